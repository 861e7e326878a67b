/*
 * Builds the multipart requests this client sends through ApiClient's Retrofit service and
 * enqueues them with the caller's callback. Every request starts from buildCommonParams, which
 * turns the shared string pairs from HttpRequests into text parts. Each method then adds its own
 * parts under decoded names. Most methods also cap the shared static MembershipManager.tag at 2000
 * characters and add a part signed by PayloadSigner over that tag, so later calls read the trimmed
 * tag. Results arrive asynchronously on the callbacks, and fetchSuggestions also times its request
 * and reports it through EventReporter.
 */
package com.evnenex.dol.api;

import android.text.TextUtils;

import com.libsign.libsign.SU;
import com.evnenex.dol.R;
import com.evnenex.dol.base.App;
import com.evnenex.dol.cache.membership.MembershipManager;
import com.evnenex.dol.net.HttpRequests;
import com.evnenex.dol.core.user.UserManager;
import com.evnenex.dol.data.bean.CastUrlResponse;
import com.evnenex.dol.data.bean.ApiResultBean;
import com.evnenex.dol.data.bean.BatchResult;
import com.evnenex.dol.data.bean.DetailResponse;
import com.evnenex.dol.data.bean.GossipResponse;
import com.evnenex.dol.data.bean.MovieHomeBean;
import com.evnenex.dol.data.bean.ReplayResponse;
import com.evnenex.dol.data.bean.MovieTVHomeBean;
import com.evnenex.dol.data.event.ApiCallback;
import com.evnenex.dol.data.event.ProgressCallback;
import com.evnenex.dol.util.EncodedStringConstants;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.PayloadSigner;
import com.evnenex.dol.util.PreferenceUtils;
import com.evnenex.dol.util.ShareHelper;
import com.evnenex.dol.util.StringResolver;
import com.evnenex.dol.util.StringFormatter;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Has only static methods and keeps no state of its own; the shared state it reads and writes is
 * MembershipManager.tag.
 */
public class ApiRequests {

    /**
     * Sends the two given values plus the signed tag, then enqueues getReplay. An exception thrown
     * while building the parts is swallowed, so in that case nothing is sent and apiCallback is
     * never called.
     */
    public static void submitTwoParams(String cpsUrlEncoded, String machineId, ApiCallback<ReplayResponse> apiCallback) {
        try {
            HashMap<String, RequestBody> params = buildCommonParams();
            // A null media type makes OkHttp send the value as a UTF-8 text part with no
            // Content-Type, which is how every text part in this class is made.
            params.put(StringResolver.decode(new byte[]{}, new byte[]{}), RequestBody.create((MediaType) null, cpsUrlEncoded));
            params.put(StringResolver.decode(new byte[]{}, new byte[]{}), RequestBody.create((MediaType) null, machineId));

            // The shared tag is capped at 2000 characters before it is signed.
            if (MembershipManager.tag.length() > 2000) {
                // The trim writes back to the shared field, so later readers see the cap too: a
                // 2500-character tag becomes its first 2000 characters, and a shorter one is left
                // as is.
                MembershipManager.tag = MembershipManager.tag.substring(0, 2000);
            }

            // The signature covers the tag's bytes in the platform default charset, keyed by
            // SU.ig2 of the same tag; because the trim runs first, the signed value is always the
            // capped tag.
            params.put(StringResolver.decode(new byte[]{}, new byte[]{}),
                    RequestBody.create((MediaType) null, PayloadSigner.sign(MembershipManager.tag.getBytes(), SU.ig2(MembershipManager.tag))));

            // enqueue returns at once, and the response or failure reaches apiCallback later.
            ApiClient.getInstance().getReplay(params).enqueue(apiCallback);
        } catch (Exception ignore) {

        }
    }

    /**
     * Same flow as submitTwoParams with one caller value, ending in getBatchResult; exceptions
     * again end the call without invoking the callback.
     */
    public static void submitOneParam(String url, ApiCallback<BatchResult> apiCallback) {
        try {
            HashMap<String, RequestBody> params = buildCommonParams();
            params.put(StringResolver.decode(new byte[]{}, new byte[]{}), RequestBody.create((MediaType) null, url));

            if (MembershipManager.tag.length() > 2000) {
                MembershipManager.tag = MembershipManager.tag.substring(0, 2000);
            }

            params.put(StringResolver.decode(new byte[]{}, new byte[]{}),
                    RequestBody.create((MediaType) null, PayloadSigner.sign(MembershipManager.tag.getBytes(), SU.ig2(MembershipManager.tag))));

            ApiClient.getInstance().getBatchResult(params).enqueue(apiCallback);

        } catch (Exception ignore) {

        }
    }

    /**
     * Same flow with two caller values, ending in getCastUrl.
     */
    public static void submitTwoParamsTyped(String url, String identificationId, ApiCallback<CastUrlResponse> apiCallback) {
        try {
            HashMap<String, RequestBody> params = buildCommonParams();
            params.put(StringResolver.decode(new byte[]{}, new byte[]{}), RequestBody.create((MediaType) null, url));
            params.put(StringResolver.decode(new byte[]{}, new byte[]{}), RequestBody.create((MediaType) null, identificationId));

            if (MembershipManager.tag.length() > 2000) {
                MembershipManager.tag = MembershipManager.tag.substring(0, 2000);
            }
            params.put(StringResolver.decode(new byte[]{}, new byte[]{}), RequestBody.create((MediaType) null, PayloadSigner.sign(MembershipManager.tag.getBytes(), SU.ig2(MembershipManager.tag))));

            ApiClient.getInstance().getCastUrl(params).enqueue(apiCallback);
        } catch (Exception ignore) {

        }
    }

    /**
     * Makes eight puts after the common parts: the two caller values, three fixed values, appVer,
     * the signed tag and a user id.
     */
    public static void submitSixParams(String param1, String param2, String appVer, ApiCallback<MovieHomeBean> apiCallback) {
        try {
            HashMap<String, RequestBody> params = buildCommonParams();
            params.put(StringResolver.decode(new byte[]{}, new byte[]{}), RequestBody.create((MediaType) null, param1));
            params.put(StringResolver.decode(new byte[]{}, new byte[]{}), RequestBody.create((MediaType) null, "4"));
            params.put(StringResolver.decode(new byte[]{}, new byte[]{}), RequestBody.create((MediaType) null, param2));
            params.put(StringResolver.decode(new byte[]{}, new byte[]{}), RequestBody.create((MediaType) null, "6"));
            params.put(StringResolver.decode(new byte[]{}, new byte[]{}), RequestBody.create((MediaType) null, "2"));

            params.put(StringResolver.decode(new byte[]{}, new byte[]{}), RequestBody.create((MediaType) null, appVer));
            if (MembershipManager.tag.length() > 2000) {
                MembershipManager.tag = MembershipManager.tag.substring(0, 2000);
            }
            params.put(StringResolver.decode(new byte[]{}, new byte[]{}),
                    RequestBody.create((MediaType)null, PayloadSigner.sign(MembershipManager.tag.getBytes(), SU.ig2(MembershipManager.tag))));
            // A logged-in user with no stored user object and a logged-out user both send "0", so
            // a uid part is always present.
            if (UserManager.isLoggedIn()) {
                params.put(StringResolver.decode(new byte[]{}, new byte[]{}), RequestBody.create((MediaType) null, UserManager.getUser() == null ? "0" : UserManager.getUser().uid));
            } else {
                params.put(StringResolver.decode(new byte[]{}, new byte[]{}), RequestBody.create((MediaType) null, "0"));
            }

            ApiClient.getInstance().getMovieHome(params).enqueue(apiCallback);
        } catch (Exception ignore) {

        }
    }

    // Wraps the shared request parameters as multipart text parts.
    private static HashMap<String, RequestBody> buildCommonParams() {
        HashMap<String, RequestBody> params = new HashMap<>();
        Map<String, String> newParams = HttpRequests.buildCommonParams();

        for (Map.Entry<String, String> param : newParams.entrySet()) {
            String key = param.getKey();
            String value = param.getValue();
            // Values are wrapped without a media type, like the parts the callers add, and a later
            // put under the same key replaces the common one.
            params.put(key, RequestBody.create((MediaType) null, value));
        }
        return params;
    }

    /**
     * Sends param1, a fixed "6", param2 and the signed tag, then enqueues getDetail; an exception
     * ends the call without invoking the callback.
     */
    public static void submitTypeSix(String param1, String param2, ApiCallback<DetailResponse> apiCallback) {
        try {
            HashMap<String, RequestBody> params = buildCommonParams();
            params.put(StringResolver.decode(new byte[]{}, new byte[]{}), RequestBody.create((MediaType) null, param1));
            params.put(StringResolver.decode(new byte[]{}, new byte[]{}), RequestBody.create((MediaType) null, "6"));
            params.put(StringResolver.decode(new byte[]{}, new byte[]{}), RequestBody.create((MediaType) null, param2));

            if (MembershipManager.tag.length() > 2000) {
                MembershipManager.tag = MembershipManager.tag.substring(0, 2000);
            }
            params.put(StringResolver.decode(new byte[]{}, new byte[]{}),
                    RequestBody.create((MediaType)  null, PayloadSigner.sign(MembershipManager.tag.getBytes(), SU.ig2(MembershipManager.tag))));

            ApiClient.getInstance().getDetail(params).enqueue(apiCallback);
        } catch (Exception ignore) {

        }
    }

    /**
     * Adds the uid part before the tag is trimmed and signed; only the trim-before-sign order
     * matters, since the HashMap keeps no insertion order.
     */
    public static void submitWithUid(String param1, ApiCallback<MovieTVHomeBean> apiCallback) {
        try {
            HashMap<String, RequestBody> params = buildCommonParams();
            params.put(StringResolver.decode(new byte[]{}, new byte[]{}), RequestBody.create((MediaType) null, "4"));
            params.put(StringResolver.decode(new byte[]{}, new byte[]{}), RequestBody.create((MediaType) null, param1));

            if (UserManager.isLoggedIn()) {
                params.put(StringResolver.decode(new byte[]{}, new byte[]{}), RequestBody.create((MediaType) null, UserManager.getUser() == null ? "0" : UserManager.getUser().uid));
            } else {
                params.put(StringResolver.decode(new byte[]{}, new byte[]{}), RequestBody.create((MediaType) null, "0"));
            }

            if (MembershipManager.tag.length() > 2000) {
                MembershipManager.tag = MembershipManager.tag.substring(0, 2000);
            }

            params.put(StringResolver.decode(new byte[]{}, new byte[]{}),
                    RequestBody.create((MediaType) null, PayloadSigner.sign(MembershipManager.tag.getBytes(), SU.ig2(MembershipManager.tag))));

            ApiClient.getInstance().getUidResponse(params).enqueue(apiCallback);
        } catch (Exception ignore) {

        }
    }

    /**
     * Requests suggestions for query from the host in the suggest_host string resource, asking for
     * JSON and up to 10 results; ApiService sends query as the command parameter.
     */
    public static void fetchSuggestions(String query, ProgressCallback<GossipResponse> complete) {
        // Taken before the call is built, so the reported duration covers setup as well as the
        // network round trip.
        long start = System.currentTimeMillis();
        final retrofit2.Call<GossipResponse> call = ApiClient.getInstance().getSuggestions(App.getAppContext().getString(R.string.suggest_host) + "sg/?output=json&nresults=10", query);
        // The listener is set before enqueue so that it is in place when the call finishes.
        complete.setListener(new ProgressCallback.Listener() {
            @Override
            public void onFinish(long timestamp) {
                // Converts milliseconds to seconds: a finish 1500 ms after start gives 1.5, which
                // is then formatted with a decoded pattern.
                double duration = ((double) timestamp - start) / 1000.0;
                String durationStr = StringFormatter.format(StringResolver.decode(new byte[]{}, new byte[]{}), duration);
                String url = call.request().url().toString();
                String json = ShareHelper.encodeFormBody(call);
                // Reports the request URL, its encoded form body and the formatted duration
                // together.
                EventReporter.reportStringTriple(url, json , durationStr);
            }
        });
        call.enqueue(complete);
    }

    /**
     * Reads a boolean preference and gives false when it has never been written.
     */
    public static boolean isFlagSet() {
        return PreferenceUtils.getBooleanPref(App.getInstance(), EncodedStringConstants.FLAG_PREF_KEY, false);
    }

    /**
     * Unlike the other senders this method has no try/catch, so an exception such as one from a
     * null uri reaches the caller. It also adds no signed tag part.
     */
    public static void uploadFile(String tagName, String uploaderName, String authorName, String epsNumber, String uri, int isSvip, String note, ApiCallback<ApiResultBean> callback) {
        long start = System.currentTimeMillis();
        HashMap<String, RequestBody> params = buildCommonParams();

        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), RequestBody.create((MediaType) null, tagName));
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), RequestBody.create((MediaType) null, uploaderName));
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), RequestBody.create((MediaType) null, authorName));
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), RequestBody.create((MediaType) null, epsNumber));


        // The note part is sent only when note is neither null nor empty.
        if (!TextUtils.isEmpty(note)) {
            params.put(StringResolver.decode(new byte[]{}, new byte[]{}), RequestBody.create((MediaType) null, note));
        }

        // isSvip is sent as its decimal text, so 1 becomes "1".
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), RequestBody.create((MediaType) null, String.valueOf(isSvip)));

        MultipartBody.Part filePart = null;
        // An empty uri leaves filePart null, and Retrofit skips a null @Part, so the upload then
        // carries only text parts.
        if (!uri.isEmpty()) {
            File file = new File(uri);
            // The uri is used as a filesystem path, and the part's filename is its last segment:
            // "/a/b/clip.mp4" gives "clip.mp4".
            RequestBody requestBody = RequestBody.create(MediaType.parse(StringResolver.decode(new byte[]{}, new byte[]{})), file);
            filePart = MultipartBody.Part.createFormData(StringResolver.decode(new byte[]{}, new byte[]{}), file.getName(), requestBody);
        }

        ApiClient.getInstance().uploadFile(params, filePart).enqueue(callback);
    }
}
