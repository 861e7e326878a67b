/*
 * Static request builders for the app's server calls. Each builder makes an xUtils RequestParams
 * for a URL. The URL is usually HttpRequests.getBaseUrl() plus a path from StringResolver.decode.
 * The builder then adds named values from its arguments, fixed literals and app-wide state such as
 * UserManager, MembershipManager, BillingManager, preferences and device info. It passes the
 * request, the caller's ResponseCallback and a third decoded string to HttpRequests.post, or to
 * get or download in a few cases. Nothing is cached between calls, so every builder reads shared
 * state when it is called. Each argument's server-side name depends only on which addParameter
 * line it sits on.
 */
package com.evnenex.dol.net;

import android.net.Uri;
import android.text.TextUtils;

import com.android.billingclient.api.Purchase;
import com.evnenex.dol.R;
import com.evnenex.dol.base.App;
import com.evnenex.dol.billing.BillingManager;
import com.evnenex.dol.cache.membership.MembershipManager;
import com.evnenex.dol.core.common.TaskRunner;
import com.evnenex.dol.core.user.UserManager;
import com.evnenex.dol.data.bean.ActionBean;
import com.evnenex.dol.util.AppStateUtils;
import com.evnenex.dol.util.EncodedStringConstants;
import com.evnenex.dol.util.NetworkUtils;
import com.evnenex.dol.util.PreferenceStore;
import com.evnenex.dol.util.PreferenceUtils;
import com.evnenex.dol.util.ResourceUtil;
import com.evnenex.dol.util.ScreenUtil;
import com.evnenex.dol.util.ShareHelper;
import com.evnenex.dol.util.StringResolver;

import java.util.ArrayList;
import java.util.Map;

import org.xutils.http.RequestParams;

/**
 * Has no fields and no instance state. Two identical calls made before and after a login or a
 * membership change can send different device, user or membership values, because those are read
 * fresh inside each method.
 */
public class HttpApi {
    /**
     * Reports a launch payload together with a snapshot of the device. It is one of two builders
     * here that use HttpRequests.getReportUrl() as the host instead of the base URL; the other
     * host getter, getTrackUrl, appears only in postMapParams.
     */
    public static void postAppStartInfo(String appStartInfo, final ResponseCallback responseCallback) {
        String url = HttpRequests.getReportUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        // Appending an empty string turns the int version code into its decimal text, so a version
        // code of 57 is sent as "57" rather than as a boxed number.
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), ScreenUtil.getVersionCode() + "");
        // The referrer comes from ShareHelper at call time, so a call made before ShareHelper has
        // a referrer sends whatever value it returns then.
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), ShareHelper.getReferrer());
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), ScreenUtil.getDeviceId());
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), ScreenUtil.getOsVersion());
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), ScreenUtil.getLanguage(App.getContext()));
        // The emulator check is reduced to the text flags "1" for true and "0" for false, in line
        // with the other yes/no values in this class.
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), ScreenUtil.isEmulator() ? "1" : "0");
        // Network type and channel are both read through App.getContext(), so the application
        // context must be available before launch reporting runs.
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), NetworkUtils.getNetworkType(App.getContext()));
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), ScreenUtil.getChannel(App.getContext()));
        // The caller's appStartInfo goes through unchanged; nothing here checks its length, format
        // or null.
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), appStartInfo);
        // The package name is concatenated with an empty string, which has no effect on a non-null
        // name but makes the value a String like the ones around it.
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), App.getInstance().getPackageName() + "");
        // The third argument is a decoded string, like the parameter names; postListQuery and
        // postParamsList show this slot can also take the caller-supplied endpoint path.
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Binds the caller's token, did and uid to this install. The device token is read from
     * UserManager here instead of coming from the caller, so only the three arguments change from
     * call to call.
     */
    public static void postBindInfo(String token, String did, String uid, final ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        // Listed first so the device token always sits ahead of the caller's values; each value is
        // tied to its own decoded name, so the order matters only if the server reads positions.
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), UserManager.getDeviceToken());
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), token);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), did);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), uid);
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Sends just the token the caller passes. postDeviceQuery and postDeviceOnly, by contrast,
     * read UserManager.getDeviceToken() themselves.
     */
    public static void postTokenInfo(String deviceToken, final ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), deviceToken);
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * The stored device token goes first, then val1 and val2 under separate names. Swapping the
     * two arguments at a call site would swap their meaning on the server, because each name is
     * fixed to its line.
     */
    public static void postUserQuery(String val1, String val2, final ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), UserManager.getDeviceToken());
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), val1);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), val2);
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * A fixed string "2" comes before the caller's page and size. Page and size are added as boxed
     * ints rather than strings, unlike the "+ \"\"" conversions used in postIndexedItem.
     */
    public static void postPageRequest(int page, int size, final ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), "2");
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), page);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), size);
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Carries no parameters of its own, so the endpoint path and anything HttpRequests adds make
     * up the whole request.
     */
    public static void getAppConfig(final ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * The only builder that checks its input before building anything.
     */
    public static void postSearchKeyword(String keyword, final ResponseCallback responseCallback) {
        // TextUtils.isEmpty is true for both null and "". In that case the method returns before
        // any request exists and responseCallback is never called, so a caller waiting on the
        // callback to clear a loading state must handle that itself.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), keyword);
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Same shape as getAppConfig, with no arguments beyond the callback; only the decoded endpoint
     * path tells the two apart.
     */
    public static void getHomeData(final ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Page and size go out as boxed ints with no fixed extras, unlike postSortedPage, which adds
     * two constant values after them.
     */
    public static void postListPage(int page, int size, final ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), page);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), size);
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Sends one caller value under one decoded name.
     */
    public static void fetchBusinessMode(String paramVal, final ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), paramVal);
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * carrier and index are turned into text with + "", so carrier 3 and index 0 become "3" and
     * "0", while paramVal goes through as given.
     */
    public static void postIndexedItem(int carrier, int index, String paramVal, final ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), carrier + "");
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), index + "");
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), paramVal);
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * After page and size it appends EncodedStringConstants.LIST_LIMIT and the literal int 2. Both
     * are the same on every call, so callers control only the first two values.
     */
    public static void postSortedPage(int page, int size, final ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), page);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), size);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedStringConstants.LIST_LIMIT);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), 2);
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * The only builder whose host comes from an Android string resource rather than from
     * HttpRequests.
     */
    public static void getSearchSuggestions(String keyword, final ResponseCallback responseCallback) {
        // Uri.encode escapes everything except unreserved characters, so a keyword "a b&c" becomes
        // "a%20b%26c" and cannot add extra query fields. The suggest_host resource is joined
        // directly to "sg/", so it must end with whatever separator the path needs.
        String url = App.getAppContext().getString(R.string.suggest_host) + "sg/?output=json&nresults=10&command=" + Uri.encode(keyword);
        // The full query, including the fixed result count of 10, is already in the URL, so no
        // parameters are added to params.
        RequestParams params = new RequestParams(url);
        // The request still goes through HttpRequests.post even though every value is in the URL,
        // unlike request(), which uses HttpRequests.get.
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * The caller's size comes after the two fixed values, SEARCH_LIMIT and 2. The add order is
     * therefore val, page, limit, 2, size, not the order of the arguments.
     */
    public static void postPagedSearch(String val, int page, int size, final ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), val);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), page);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedStringConstants.SEARCH_LIMIT);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), 2);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), size);
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Mixes caller strings with three fixed values: the int 1, the string "7" and
     * HttpRequests.sourceCode. That static field is read at call time, so a later change to it
     * affects this request.
     */
    public static void postDetailInfo(String val, String prefix, String value, final ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), val);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), prefix);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), 1);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), value);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), "7");
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), HttpRequests.sourceCode);
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * One caller value under a single decoded name; nothing is added from UserManager even though
     * the argument is named userId.
     */
    public static void postIdQuery(String userId, final ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), userId);
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Same layout as postPagedSearch but without a size, so the server gets value, page,
     * SEARCH_LIMIT and 2.
     */
    public static void postKeywordPage(String paramVal, int page, final ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), paramVal);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), page);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedStringConstants.SEARCH_LIMIT);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), 2);
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * The page size is not a parameter here; it is always EncodedStringConstants.PAGE_LIMIT, and
     * only page and cat come from the caller.
     */
    public static void postCategoryPage(int page, int cat, final ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), page);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedStringConstants.PAGE_LIMIT);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), cat);
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Two caller strings under two decoded names, added in argument order.
     */
    public static void postPairQuery(String str1, String str2, final ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str1);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str2);
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Sends only the given userName, with no device token or stored user fields.
     */
    public static void postNameQuery(String userName, final ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), userName);
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * userId is converted with + "" before sending, so 42 goes out as the text "42", while
     * nickname is passed unchanged.
     */
    public static void postIdNameQuery(int userId, String nickname, final ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), userId + "");
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), nickname);
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * number is added as a boxed int between the strings, so second and third come before and
     * after it.
     */
    public static void postMixedRequest(String first, String second, int number, String third, final ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), first);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), second);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), number);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), third);
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * val1 is sent as a boxed int and val2 as a string, in that order.
     */
    public static void postIntStrQuery(int val1, String val2, final ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), val1);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), val2);
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * The four caller strings are followed by three fixed strings, "1", "2" and "1". Each has its
     * own decoded name, so the repeated "1" values do not collide.
     */
    public static void postQuadQuery(String str1, String str2, String str3, String str4, final ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str1);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str2);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str3);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str4);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), "1");
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), "2");
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), "1");
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Sends only the device token that UserManager holds when the call is made.
     */
    public static void postDeviceQuery(final ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), UserManager.getDeviceToken());
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * After the two caller values, four fixed ints follow: 30, 2, 0 and 2. None of them can be
     * changed from a call site.
     */
    public static void postTimedQuery(String val1, int val2, final ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), val1);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), val2);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), 30);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), 2);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), 0);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), 2);
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Five caller strings, each tied in argument order to its own decoded name.
     */
    public static void postFiveFieldQuery(String str1, String str2, String str3, String str4, String str5, final ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str1);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str2);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str3);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str4);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str5);
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * The three strings come first, then val as a boxed int.
     */
    public static void postQuadIntQuery(String str1, String str2, String str3, int val, final ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str1);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str2);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str3);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), val);
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Takes a complete URL from the caller instead of building one. It is one of only two builders
     * here that use HttpRequests.get; the other is postMapParams.
     */
    public static void request(String url, final ResponseCallback responseCallback) {
        RequestParams params = new RequestParams(url);
        HttpRequests.get(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * A string and a boxed int in argument order, sent to their own decoded path.
     */
    public static void postStrIntQuery(String val1, int val2, final ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), val1);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), val2);
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * The stored device token comes first and the caller's key second.
     */
    public static void postDeviceKeyQuery(String key, final ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), UserManager.getDeviceToken());
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), key);
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * One caller string under one decoded name.
     */
    public static void postSingleValue(String val, final ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), val);
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Sends the fixed int 5 and a "1"/"0" flag for whether AppStateUtils finds any installed app.
     * That check runs on every call, so its answer can change between calls.
     */
    public static void postSettingsInfo(final ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), 5);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), AppStateUtils.hasAnyInstalledApp(App.getContext()) ? "1" : "0");
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * No arguments beyond the callback, so the request is only the decoded endpoint.
     */
    public static void getStatus(final ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * One caller value; the same shape as postStrValue and postStrQuery, each with its own decoded
     * path and name.
     */
    public static void postSimpleValue(String paramValue, final ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), paramValue);
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Two caller strings in argument order.
     */
    public static void postPairValue(String str1, String str2, final ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str1);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str2);
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Seven caller strings in the order they appear in the signature, each tied to its own decoded
     * name.
     */
    public static void postSevenFieldQuery(String str1, String str2, String str3, String str4, String str5, String str6, String str7, final ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str1);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str2);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str3);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str4);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str5);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str6);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str7);
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * A single int, sent boxed rather than converted to text.
     */
    public static void postIntValue(int val, final ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), val);
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * The two caller strings are followed by a fixed "1". Unlike the flag in
     * postTripleBooleanQuery, this one is always present.
     */
    public static void postPairWithFlag(String str1, String str2, final ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str1);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str2);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), "1");
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * page is added first, then the fixed int 30, and str last. The add order is the reverse of
     * the argument order for the two caller values.
     */
    public static void postStrIntWithPage(String str, int page, final ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), page);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), 30);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str);
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Another request with only an endpoint.
     */
    public static void getPlainStatus(final ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * One caller string under one decoded name.
     */
    public static void postStrValue(String str, final ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str);
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * No parameters; it differs from getPlainStatus only by its decoded path.
     */
    public static void getPlainInfo(final ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Sends eight values despite its name. The add order is age, gender and region, then the ints
     * sex and birth as boxed numbers, then area, filter and extra.
     */
    public static void postSixFieldQuery(int sex, int birth, String age, String gender, String region, String area, String filter, String extra, final ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), age);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), gender);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), region);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), sex);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), birth);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), area);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), filter);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), extra);
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * userId and val2 as strings, then pages and size as boxed ints.
     */
    public static void postPairIntQuery(String userId, String val2, int pages, int size, final ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), userId);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), val2);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), pages);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), size);
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * skey comes first, then page and size, then str1 to str4. The ints sit in the middle of the
     * request even though they come near the end of the signature.
     */
    public static void postFiveStrTwoIntQuery(String skey, String str1, String str2, String str3, String str4, int page, int size, final ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), skey);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), page);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), size);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str1);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str2);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str3);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str4);
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * id becomes text with + "" while value passes unchanged, the same as postIdNameQuery but with
     * a different path.
     */
    public static void postIdNameValue(int id, String value, final ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), id + "");
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), value);
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * One caller string; postStrQuery2 differs only in its decoded path and name.
     */
    public static void postStrQuery(String str, final ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str);
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Same shape as postStrQuery, a single string under its own decoded name and path.
     */
    public static void postStrQuery2(String str, final ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str);
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * id and val2 as boxed ints, then val3 as a string, then size as a boxed int.
     */
    public static void postIntsStrIntQuery(int id, int val2, String val3, int size, final ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), id);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), val2);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), val3);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), size);
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Mixes caller values with fixed numbers and live app state. str2 is followed by the fixed
     * ints 30 and 3, the boxed long timestamp, str4, the int 14 and the string "1". Then come
     * str3, a membership flag, an installed-app flag and str5.
     */
    public static void postPlayInfo(String str1, String str2, String str3, long timestamp, String str4, String str5, ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str1);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str2);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), 30);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), 3);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), timestamp);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str4);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), 14);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), "1");
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str3);
        // isVip is read straight from the MembershipManager singleton, so the flag shows
        // membership at the moment of the call: "1" for a member, "0" otherwise.
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), MembershipManager.getInstance().isVip ? "1" : "0");
        // The form !x ? "0" : "1" gives the same result as x ? "1" : "0". With any installed app
        // found the value is "1", with none it is "0", matching the flag in postSettingsInfo.
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), !AppStateUtils.hasAnyInstalledApp(App.getContext()) ? "0" : "1");
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str5);
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * skey, page and size first, then g1 to g3, then str1 and str2. postSixStrTwoIntQuery2 has the
     * same layout under different decoded names.
     */
    public static void postSixStrTwoIntQuery(String skey, String g1, String g2, String g3, String str1, String str2, int page, int size, ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), skey);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), page);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), size);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), g1);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), g2);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), g3);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str1);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str2);
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * One caller string under one decoded name.
     */
    public static void postStrParam(String str, ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str);
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * The string first, then page and size as boxed ints.
     */
    public static void postStrTwoIntQuery(String str, int page, int size, ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), page);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), size);
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Same shape as postStrParam, with its own decoded path.
     */
    public static void postStrParam2(String str, ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str);
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Same layout as postStrTwoIntQuery: string, page, size.
     */
    public static void postStrTwoIntQuery2(String str, int page, int size, ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), page);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), size);
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Two boxed ints in argument order.
     */
    public static void postTwoIntQuery(int val1, int val2, final ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), val1);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), val2);
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * val1 and page as ints, key as a string, size as an int, sent in argument order.
     */
    public static void postIntsStrIntQuery2(int val1, int page, String key, int size, ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), val1);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), page);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), key);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), size);
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * A third single-string builder, separate from postStrParam and postStrParam2 only by its
     * decoded path.
     */
    public static void postStrParam3(String str, ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str);
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Matches postSixStrTwoIntQuery parameter for parameter; only the decoded names and path can
     * differ.
     */
    public static void postSixStrTwoIntQuery2(String skey, String g1, String g2, String g3, String str1, String str2, int page, int size, ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), skey);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), page);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), size);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), g1);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), g2);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), g3);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str1);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str2);
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Builds a list request whose endpoint and extra filters come from the caller, so new server
     * queries can be expressed through ActionBean.Params without new code here.
     */
    public static void postListQuery(String str, ArrayList<ActionBean.Params> arrayList, int page, int size, String str2, final ResponseCallback responseCallback) {
        // The path is the caller's str rather than a decoded constant, and the same str is passed
        // as the third argument to HttpRequests.post below.
        String url = HttpRequests.getBaseUrl() + str;
        RequestParams params = new RequestParams(url);
        // page, LIST_LIMIT and size are always sent before any caller-supplied pairs.
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), page);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedStringConstants.LIST_LIMIT);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), size);
        // A null or empty list skips the loop. Otherwise each entry adds its getKey1() name and
        // getVal1() value in list order, between the fixed leading values and the fixed trailing
        // ones.
        if (arrayList != null && arrayList.size() > 0) {
            for (ActionBean.Params it : arrayList) {
                params.addParameter(it.getKey1(), it.getVal1());
            }
        }
        // str2 and the fixed values "1" and 3 follow the dynamic pairs, so they are present
        // whatever the list holds.
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str2);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), "1");
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), 3);
        // The endpoint suffix is reused as the third argument, unlike most builders, which pass a
        // decoded string there.
        HttpRequests.post(params, responseCallback, str);
    }

    /**
     * Same layout as postIntsStrIntQuery2: int, page, key, size.
     */
    public static void postIntsStrIntQuery3(int val1, int page, String key, int size, ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), val1);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), page);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), key);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), size);
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Like postListQuery but without the fixed limit and trailing values; only page, size and the
     * list's pairs are sent to the caller's path.
     */
    public static void postParamsList(String str, ArrayList<ActionBean.Params> arrayList, int page, int size, ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + str;
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), page);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), size);
        // A null or empty list leaves just page and size; each entry otherwise adds one name/value
        // pair in list order.
        if (arrayList != null && arrayList.size() > 0) {
            for (ActionBean.Params it : arrayList) {
                params.addParameter(it.getKey1(), it.getVal1());
            }
        }
        // As in postListQuery, the caller's path is also the third argument.
        HttpRequests.post(params, responseCallback, str);
    }

    /**
     * Another int/int/string/int builder with the same order as its siblings.
     */
    public static void postIntsStrIntQuery4(int val1, int page, String key, int size, ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), val1);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), page);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), key);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), size);
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * The device token first, then the two caller strings.
     */
    public static void postPairWithInfo(String str1, String str2, final ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), UserManager.getDeviceToken());
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str1);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str2);
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Uses the same live membership and installed-app flags as postPlayInfo, after str1, str2,
     * page, LIST_LIMIT, size and the fixed ints 3 and 14. The caller's type is added last.
     */
    public static void postSixFieldPageQuery(String str1, String str2, String str3, int page, int size, String type, final ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str1);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str2);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), page);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedStringConstants.LIST_LIMIT);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), size);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), 3);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), 14);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str3);
        // Read at call time, so a change in membership between page loads changes the flag on the
        // next page.
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), MembershipManager.getInstance().isVip ? "1" : "0");
        // "1" when any installed app is found, "0" otherwise, the same rule as in postPlayInfo.
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), !AppStateUtils.hasAnyInstalledApp(App.getContext()) ? "0" : "1");
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), type);
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Same int/int/string/int layout as the other postIntsStrIntQuery variants.
     */
    public static void postIntsStrIntQuery5(int val1, int page, String key, int size, ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), val1);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), page);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), key);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), size);
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * The three values go first and the two keys last, so key1 and key2 are sent after val3 even
     * though they lead the signature.
     */
    public static void postFiveFieldQuery2(String key1, String val1, String key2, String val2, String val3, final ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), val1);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), val2);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), val3);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), key1);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), key2);
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * The four strings, page and size from the caller, then SEARCH_LIMIT and the fixed int 2.
     */
    public static void postFourStrTwoIntQuery(String str1, String str2, String str3, String str4, int page, int size, final ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str1);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str2);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str3);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str4);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), page);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), size);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedStringConstants.SEARCH_LIMIT);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), 2);
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * A string and two boxed ints in argument order.
     */
    public static void postStrTwoIntQuery3(String val, int val1, int size, ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), val);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), val1);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), size);
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * The add order is g1, g3, g4, skey, g2, str1, str2. Each argument still reaches its own
     * decoded name, so call sites must follow the signature, not the request order.
     */
    public static void postSevenFieldQuery2(String skey, String g1, String g2, String g3, String g4, String str1, String str2, final ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), g1);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), g3);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), g4);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), skey);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), g2);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str1);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str2);
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * No arguments beyond the callback.
     */
    public static void getBasicInfo11(final ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Two caller strings in argument order.
     */
    public static void postStrPairValue(String str1, String str2, final ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str1);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str2);
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * The stored device token replaces str1 in first place, and str1 is added last. count goes out
     * as a boxed int and time as a boxed long.
     */
    public static void postDeviceDetailInfo(String str1, String str2, String str3, String str4, String str5, String str6, int count, long time, final ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), UserManager.getDeviceToken());
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str2);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str3);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str4);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str5);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str6);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), count);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), time);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str1);
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * String, page, size in argument order.
     */
    public static void postStrTwoIntQuery4(String str, int page, int size, ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), page);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), size);
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * One caller string under its own decoded name.
     */
    public static void postStrQuery3(String str, final ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str);
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Eleven values in the order g1, g3, str1, str2, str3, skey, g2, str4 to str7. That order
     * differs from the signature, so only argument position decides which name each value gets.
     */
    public static void postElevenFieldQuery(String skey, String g1, String g2, String g3, String str1, String str2, String str3, String str4, String str5, String str6, String str7, final ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), g1);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), g3);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str1);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str2);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str3);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), skey);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), g2);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str4);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str5);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str6);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str7);
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * String, page, size.
     */
    public static void postStrTwoIntQuery5(String val, int page, int size, ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), val);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), page);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), size);
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * A string key and a boxed int.
     */
    public static void postStrIntQuery2(String key, int val2, final ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), key);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), val2);
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Two strings in argument order.
     */
    public static void postPairQuery2(String str1, String str2, final ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str1);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str2);
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * One caller string.
     */
    public static void postStrQuery4(String str, final ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str);
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * One caller string, with a decoded path separate from postStrQuery4.
     */
    public static void postStrQuery5(String str, final ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str);
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    // Fetches on a background thread and reports the result on the main thread.
    public static void fetchStringAsync(final String url, final ResponseCallback responseCallback) {
        // The worker thread does the blocking fetch so the caller's thread is never held up.
        TaskRunner.runInBackground(new Runnable() {
            @Override
            public void run() {
                // s is assigned once and never changed, which is what lets the inner Runnable
                // capture it.
                String s = HttpRequests.fetchString(url);
                // The result is moved to the main thread, so both callback methods can safely
                // update views here.
                TaskRunner.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // Null and empty both count as failure: onFailed gets code -1 and a
                        // decoded message. Any non-empty text goes to onSuccess with code 0.
                        if (TextUtils.isEmpty(s)) {
                            responseCallback.onFailed(-1, StringResolver.decode(new byte[]{}, new byte[]{}));
                        } else {
                            responseCallback.onSuccess(0, s);
                        }
                    }
                });
            }
        });
    }

    /**
     * A boxed int followed by the fixed string "1".
     */
    public static void postIntStrValue2(int val, final ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), val);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), "1");
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * A string and a boxed int.
     */
    public static void postStrIntQuery3(String val1, int val2, final ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), val1);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), val2);
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    // Fetches and reports the result on the background thread.
    public static void fetchStringCallback(final String url, final ResponseCallback responseCallback) {
        // Unlike fetchStringAsync, there is no switch to the main thread. Both callback methods
        // run on the worker thread, so callers must post any view updates themselves.
        TaskRunner.runInBackground(new Runnable() {
            @Override
            public void run() {
                String str = HttpRequests.fetchString(url);
                // Same outcome rule as fetchStringAsync: null or empty gives onFailed(-1,
                // message), anything else gives onSuccess(0, text).
                if (TextUtils.isEmpty(str)) {
                    responseCallback.onFailed(-1, StringResolver.decode(new byte[]{}, new byte[]{}));
                } else {
                    responseCallback.onSuccess(0, str);
                }
            }
        });
    }

    /**
     * str1 and str2 always, then an optional flag, then the fixed int 1, str3 and the fixed int
     * 30.
     */
    public static void postTripleBooleanQuery(String str1, String str2, String str3, boolean flag, final ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str1);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str2);
        // When flag is false the entry is left out entirely rather than sent as "0", so the server
        // sees the name missing, not a false value.
        if (flag) {
            params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), "1");
        }
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), 1);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str3);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), 30);
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * One caller string.
     */
    public static void postStrQuery6(String str, final ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str);
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * The add order is str3, str2, str4, str5, str1, the stored device token and then str6. The
     * token is always read from UserManager and cannot be supplied by the caller.
     */
    public static void postSixFieldQuery2(String str1, String str2, String str3, String str4, String str5, String str6, final ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str3);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str2);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str4);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str5);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str1);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), UserManager.getDeviceToken());
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str6);
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * The same optional-flag rule as postTripleBooleanQuery, without a third string. The fixed
     * ints 1 and 30 follow the flag whether or not it is present.
     */
    public static void postPairBooleanQuery(String str1, String str2, boolean flag, final ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str1);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str2);
        // With flag false, this name does not appear in the request at all.
        if (flag) {
            params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), "1");
        }
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), 1);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), 30);
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * String, page, size.
     */
    public static void postStrTwoIntQuery6(String val, int page, int size, ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), val);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), page);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), size);
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * str2 comes before str1, then str3 to str6. A user-agent string built by ScreenUtil from the
     * application instance is added last.
     */
    public static void postSixFieldClientQuery(String str1, String str2, String str3, String str4, String str5, String str6, final ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str2);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str1);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str3);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str4);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str5);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str6);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), ScreenUtil.getUserAgent(App.getInstance()));
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Three strings, then page and size as boxed ints.
     */
    public static void postStrTwoIntQuery7(String skey, String g1, String uid, int page, int size, ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), skey);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), g1);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), uid);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), page);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), size);
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * g2 is added before g1, and the stored device token follows both.
     */
    public static void postPairDeviceQuery(String g1, String g2, final ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), g2);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), g1);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), UserManager.getDeviceToken());
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Combines the caller's values with stored account preferences, the first current purchase and
     * the membership order source.
     */
    public static void postPurchaseDetail(int type, String str1, int count, String str2, String str3, String str4, final ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        // The only parameter name in this class that is run through StringResolver.convert after
        // decoding. Keep both steps if the name changes.
        params.addParameter(StringResolver.convert(StringResolver.decode(new byte[]{}, new byte[]{})), type);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str1);
        // The stored suffix defaults to "", so str3 "abc" with a stored "_x" becomes "abc_x", and
        // with nothing stored stays "abc". A null str3 becomes the text "null" plus the suffix
        // under Java string concatenation.
        String value = str3 + PreferenceUtils.getString(App.getInstance(), EncodedStringConstants.KEY_EXTRA_SUFFIX, "");
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), value);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str4);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), count);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str2);
        // The purchase value is added only when BillingManager currently holds at least one
        // purchase; with none, that name is left out.
        if (BillingManager.getInstance().getPurchases().size() > 0) {
            // Takes the value returned by i() on the first element, cast to Purchase. Purchases
            // after the first are not sent.
            params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}),
                    ((Purchase) BillingManager.getInstance().getPurchases().get(0)).i());
        }
        // Each stored preference defaults to "", so an unset key is sent as an empty string rather
        // than left out.
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), PreferenceUtils.getString(ResourceUtil.getContext(), EncodedStringConstants.KEY_ACCOUNT_VALUE, ""));
        // orderSource is read directly from the MembershipManager singleton at call time.
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), MembershipManager.getInstance().orderSource);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), PreferenceUtils.getString(App.getContext(), EncodedStringConstants.KEY_SOURCE_VALUE, ""));
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Same parameters as postParamsList, but the third argument to post is a decoded string rather
     * than the caller's path.
     */
    public static void postParamsListQuery(String str, ArrayList<ActionBean.Params> arrayList, int page, int size, final ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + str;
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), page);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), size);
        // A null or empty list sends only page and size; otherwise each pair is added in list
        // order.
        if (arrayList != null && arrayList.size() > 0) {
            for (ActionBean.Params it : arrayList) {
                params.addParameter(it.getKey1(), it.getVal1());
            }
        }
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Sends only the stored device token, the same payload as postDeviceQuery.
     */
    public static void postDeviceOnly(final ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), UserManager.getDeviceToken());
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Sends page, str1, str2 and then the same tail as postPurchaseDetail: str3 with the stored
     * suffix, the first purchase's i() value if there is one, the two stored preferences and the
     * order source.
     */
    public static void postSessionQuery(int page, String str1, String str2, String str3, ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), page);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str1);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str2);
        // Same default rule as in postPurchaseDetail: an unset suffix leaves str3 unchanged.
        String value = str3 + PreferenceUtils.getString(App.getInstance(), EncodedStringConstants.KEY_EXTRA_SUFFIX, "");
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), value);
        // Without any current purchase this entry is skipped rather than sent empty.
        if (BillingManager.getInstance().getPurchases().size() > 0) {
            params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}),
                    ((Purchase) BillingManager.getInstance().getPurchases().get(0)).i());
        }
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), PreferenceUtils.getString(ResourceUtil.getContext(), EncodedStringConstants.KEY_ACCOUNT_VALUE, ""));
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), MembershipManager.getInstance().orderSource);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), PreferenceUtils.getString(App.getContext(), EncodedStringConstants.KEY_SOURCE_VALUE, ""));
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * page is followed by str5, then size, SEARCH_LIMIT and the caller's sort. The request order
     * therefore differs from the signature.
     */
    public static void postEightFieldQuery(String str1, String str2, String str3, String str4, int page, int size, String str5, int sort, ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str1);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str2);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str3);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str4);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), page);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str5);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), size);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedStringConstants.SEARCH_LIMIT);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), sort);
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * The stored device token, the caller's string and the fixed string "3".
     */
    public static void postStrDeviceQuery(String str, ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), UserManager.getDeviceToken());
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), "3");
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * No parameters beyond the decoded endpoint.
     */
    public static void fetchLanguageStrings(final ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Same as postEightFieldQuery except for a fixed "1" added right after page, which shifts
     * nothing else.
     */
    public static void postEightFieldQuery2(String str1, String str2, String str3, String str4, int page, int size, String str5, int sort, ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str1);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str2);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str3);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str4);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), page);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), "1");
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str5);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), size);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedStringConstants.SEARCH_LIMIT);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), sort);
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * The caller's string, then the stored device token.
     */
    public static void postStrDeviceQuery2(String str, ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), UserManager.getDeviceToken());
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * No arguments beyond the callback.
     */
    public static void getBasicInfo2(final ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * No arguments beyond the callback.
     */
    public static void getBasicInfo3(final ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * The caller's string, then the stored device token, as in postStrDeviceQuery2.
     */
    public static void postStrDeviceQuery3(String str, ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), UserManager.getDeviceToken());
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * The device token first, then the two caller strings.
     */
    public static void postDeviceAndPair(String str1, String str2, final ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), UserManager.getDeviceToken());
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str1);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str2);
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * A single skey value.
     */
    public static void postStrQuery7(String skey, final ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), skey);
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * The caller's string, then the stored device token.
     */
    public static void postStrDeviceQuery4(String str, final ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), UserManager.getDeviceToken());
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * The add order is str2, str3, str1, str5, str6, str4, so each argument's server name depends
     * on its line, not on its place in the signature.
     */
    public static void postSixFieldQuery4(String str1, String str2, String str3, String str4, String str5, String str6, final ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str2);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str3);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str1);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str5);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str6);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str4);
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * page and size as boxed ints.
     */
    public static void postTwoIntQuery2(int page, int size, final ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), page);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), size);
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * The stored device token, the five caller strings and then the fixed string "0".
     */
    public static void postFiveFieldZeroFlag(String str1, String str2, String str3, String str4, String str5, final ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), UserManager.getDeviceToken());
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str1);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str2);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str3);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str4);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str5);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), "0");
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * The device token first, then val1 and val2.
     */
    public static void postDeviceAndPair2(String val1, String val2, final ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), UserManager.getDeviceToken());
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), val1);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), val2);
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Builds the request entirely from a caller map and sends it as a GET to the tracking host.
     */
    public static void postMapParams(Map<String, String> paramsMap, final ResponseCallback responseCallback) {
        // Any exception while building or handing off the request is caught and dropped, including
        // the one a null paramsMap causes. Such failures never reach responseCallback.
        try {
            // An empty or null tracking URL ends the call quietly, and the callback is never
            // called.
            if (TextUtils.isEmpty(HttpRequests.getTrackUrl())) {
                return;
            }

            // The tracking host is read twice, once for the check and once here.
            String url = HttpRequests.getTrackUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
            RequestParams params = new RequestParams(url);

            // Every map entry becomes a parameter in the map's iteration order, for example
            // insertion order for a LinkedHashMap. No decoded names are used.
            for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
                params.addParameter(entry.getKey(), entry.getValue());
            }

            // Uses HttpRequests.get, like request(), instead of post.
            HttpRequests.get(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));

        } catch (Exception e) {
        }
    }

    /**
     * No arguments beyond the callback.
     */
    public static void getBasicInfo4(final ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * No arguments beyond the callback.
     */
    public static void getBasicInfo5(final ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * page and size are turned into text with "" + page and "" + size, so page 2 is sent as "2",
     * unlike the sibling builders that add boxed ints.
     */
    public static void postStrTwoIntQuery8(String skey, String g1, String key, int page, int size, ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), skey);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), g1);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), key);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), "" + page);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), "" + size);
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * No arguments beyond the callback.
     */
    public static void getBasicInfo6(final ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Passes the caller's URL and output path straight to HttpRequests.download. Progress and
     * results arrive through FileCallback, not ResponseCallback.
     */
    public static void downloadFile(String url, String outputFile, FileCallback fileCallback) {
        RequestParams params = new RequestParams(url);
        HttpRequests.download(params, outputFile, fileCallback);
    }

    /**
     * The caller's string, then the stored device token.
     */
    public static void postDeviceAndStr(String str, final ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), UserManager.getDeviceToken());
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Two strings in argument order.
     */
    public static void postStrPairQuery(String str1, String str2, final ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str1);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str2);
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * The caller's type, then the fid field of the user UserManager returns at call time. Nothing
     * here checks that user for null.
     */
    public static void postFidQuery(String type, final ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), type);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), UserManager.getUser().fid);
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * No arguments beyond the callback.
     */
    public static void getBasicInfo7(final ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Mixes caller strings with the membership id and the stored user's app_id.
     */
    public static void postAppIdQuery(String str, String val, String shape, String skey, final ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), val);
        // getMemberId() is called on the MembershipManager singleton each time, so the value
        // follows the current membership.
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), MembershipManager.getInstance().getMemberId());
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), shape);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), skey);
        // A null or empty app_id is sent as "". Any other value is read again from
        // UserManager.getUser() for the actual parameter.
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}),
                TextUtils.isEmpty(UserManager.getUser().app_id) ? "" : UserManager.getUser().app_id);
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * The same two values as postFidQuery, type and the current user's fid, sent to its own
     * decoded path.
     */
    public static void postFidQuery2(String type, final ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), type);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), UserManager.getUser().fid);
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * One caller string.
     */
    public static void postStrQuery8(String str, final ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str);
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Three caller strings in argument order.
     */
    public static void postStrTripleQuery(String val, String paramName2, String paramVal2, final ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), val);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), paramName2);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), paramVal2);
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Takes no caller data. uid and fid both come from UserManager.getUser(), which is called once
     * for each field.
     */
    public static void postUidFidQuery(final ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), UserManager.getUser().uid);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), UserManager.getUser().fid);
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * One caller string.
     */
    public static void postStrQuery9(String str, final ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str);
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Same layout as postStrTripleQuery: three strings in argument order.
     */
    public static void postStrTripleQuery2(String val, String paramName2, String paramVal2, final ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), val);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), paramName2);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), paramVal2);
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * The caller's value, then the current user's fid.
     */
    public static void postFidQuery3(String val, final ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), val);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), UserManager.getUser().fid);
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * A string and a boxed int.
     */
    public static void postStrIntQuery4(String val, int paramVal2, final ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), val);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), paramVal2);
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Two strings in argument order.
     */
    public static void postPairQuery4(String str1, String str2, final ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str1);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str2);
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * No arguments beyond the callback.
     */
    public static void getBasicInfo8(final ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * One caller string.
     */
    public static void postStrQuery10(String str, final ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), str);
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * val1 and count are boxed ints placed between the caller strings in argument order.
     */
    public static void postMixedFiveQuery(int val1, String paramName2, String paramVal2, int count, String paramVal3, final ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), val1);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), paramName2);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), paramVal2);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), count);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), paramVal3);
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * No arguments beyond the callback.
     */
    public static void getBasicInfo9(final ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * ConfigKeys.CLIENT_TYPE goes first, then the caller's value.
     */
    public static void postTypedQuery(String val, final ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), ConfigKeys.CLIENT_TYPE);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), val);
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * val1, then paramName3 before paramName2, then paramVal3, page and the remaining values, then
     * two stored switches sent as ints.
     */
    public static void postNineFieldQuery(int val1, String paramName2, String paramName3, String paramVal3, int page, String paramVal4, String paramVal5, String paramVal6, final ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), val1);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), paramName3);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), paramName2);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), paramVal3);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), page);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), paramVal4);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), paramVal5);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), paramVal6);
        // PreferenceStore.get defaults to Boolean.FALSE, so an unset switch is sent as 0. The
        // stored value must be a Boolean for the cast to succeed.
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}),
                ((Boolean) PreferenceStore.get(App.getContext(), EncodedStringConstants.KEY_SWITCH_ENABLED, Boolean.FALSE)).booleanValue() ? 1 : 0);
        // Read through PreferenceUtils with default false, so it is sent as 1 only when the option
        // is stored as true.
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), PreferenceUtils.getBoolean(App.getContext(), EncodedStringConstants.KEY_OPTION_ENABLED, false) ? 1 : 0);
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Sends only ConfigKeys.CLIENT_TYPE, the same leading value as postTypedQuery without the
     * caller's value.
     */
    public static void postTypedBasic(final ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), ConfigKeys.CLIENT_TYPE);
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * No arguments beyond the callback.
     */
    public static void getBasicInfo10(final ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Same layout as postMixedFiveQuery, sent to its own decoded path.
     */
    public static void postMixedFiveQuery2(int val1, String paramName2, String paramVal2, int count, String paramVal3, final ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), val1);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), paramName2);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), paramVal2);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), count);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), paramVal3);
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }
    /**
     * The stored device token, six caller strings, then ctime and atime as boxed ints.
     */
    public static void postDetailWithTime(String type, String id, String sid, String eid, String st, String et, int ctime, int atime, final ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), UserManager.getDeviceToken());
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), type);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), id);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), sid);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), eid);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), st);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), et);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), ctime);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), atime);
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Six values in argument order. time is a boxed long, while utcTime and timestamp are strings
     * supplied by the caller.
     */
    public static void requestHomeData(String yMid, String yMids, String history, long time, String utcTime, String timestamp, final ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), yMid);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), yMids);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), history);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), time);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), utcTime);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), timestamp);
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Eleven caller strings in argument order. Nothing is filled in from UserManager, so the
     * caller must supply userId and userName itself.
     */
    public static void addReply(String type, String userId, String movieId, String content, String commentId, String parentId, String userName, String replyId, String toUserName, String sId, String tId, final ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), type);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), userId);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), movieId);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), content);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), commentId);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), parentId);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), userName);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), replyId);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), toUserName);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), sId);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), tId);
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Six caller strings in argument order, with no device token or stored user fields added.
     */
    public static void deleteComment(String type, String userId, String commentId, String movieId, String action, String rootId, final ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), type);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), userId);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), commentId);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), movieId);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), action);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), rootId);
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Six caller strings in argument order, including the target toUid. The liking user is not
     * added here.
     */
    public static void likeComment(String movieId, String type, String replyId, String topicType, String replyType, String toUid, final ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), movieId);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), type);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), replyId);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), topicType);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), replyType);
        params.addParameter(StringResolver.decode(new byte[]{}, new byte[]{}), toUid);
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }
}
