/*
 * Wraps xUtils and HttpURLConnection for calls to the backend at AppLog.BASE_URL. post() stamps
 * every request with the device and app fields from buildCommonParams(), while get() sends the
 * request as given. Both check the network before sending and time each call through logElapsed().
 * Both turn each outcome into a status code on ResponseCallback: 200 success, 0 empty body, -1
 * parse or callback failure, -2 network failure. fetchFromUrl() is a blocking probe that reports
 * only a length read from the response headers.
 */
package com.evnenex.dol.net;

import android.os.Build;
import android.text.TextUtils;

import com.libsign.libsign.SU;
import com.evnenex.dol.base.App;
import com.evnenex.dol.cache.membership.MembershipManager;
import com.evnenex.dol.data.bean.ApiResponse;
import com.evnenex.dol.data.bean.RequestLog;
import com.evnenex.dol.data.bean.ResponseInfo;
import com.evnenex.dol.core.json.AppLog;
import com.evnenex.dol.core.json.JsonParser;
import com.evnenex.dol.core.json.NetworkChecker;
import com.evnenex.dol.util.AppHelper;
import com.evnenex.dol.util.EncodedStringConstants;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.PreferenceStore;
import com.evnenex.dol.util.PreferenceUtils;
import com.evnenex.dol.util.ResourceUtil;
import com.evnenex.dol.util.ScreenUtil;
import com.evnenex.dol.util.StringFormatter;
import com.evnenex.dol.util.StringResolver;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.common.util.KeyValue;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class HttpRequests {

    public static String sourceCode = "7";

    /** The backend's address; the report and track services stand at the same place. */
    public static String getBaseUrl() {
        return AppLog.BASE_URL;
    }

    public static String getReportUrl() {
        return AppLog.BASE_URL;
    }

    public static String getTrackUrl() {
        return AppLog.BASE_URL;
    }

    /**
     * Saves the body to filePath with a GET request. Only success and error reach cbk: a cancelled
     * download calls neither, so the caller is never told, and progress events are dropped.
     */
    public static void download(RequestParams rqst, String filePath, final FileCallback cbk) {
        rqst.setSaveFilePath(filePath);
        org.xutils.common.Callback.ProgressCallback<File> downloadCallback = new org.xutils.common.Callback.ProgressCallback<File>() {
            @Override
            public void onSuccess(File result) {
                cbk.onSuccess(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Only the exception's toString() text is passed on, not the Throwable itself.
                cbk.onFailed(ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onWaiting() {
            }

            @Override
            public void onStarted() {
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
            }
        };
        x.http().get(rqst, downloadCallback);
    }


    /**
     * Reads the key saved in preferences; until one is stored, the backend base URL is returned
     * instead.
     */
    public static String getStoredKey() {
        return PreferenceUtils.getString(App.getAppContext(), EncodedStringConstants.KEY_STORED_KEY, getBaseUrl());
    }

    public static String getDefaultKey() {
        return ConfigKeys.DEFAULT_KEY;
    }


    /**
     * 上报路径和耗时
     *
     * @param startTime
     * @param endTime
     * @param url
     * @param requestParam
     */
    private static void logElapsed(long startTime, long endTime, String url, String requestParam) {
        EventReporter.reportStringTriple(url, requestParam, StringFormatter.format("", (endTime - startTime) / 1000.0));
    }

    /**
     * build common parameters
     *
     * @return parameters Map
     */
    public static Map<String, String> buildCommonParams() {
        // Each key is decoded at call time; if two decoded keys were equal, the later put would
        // replace the earlier value. Being a HashMap, iteration order, and so the order in which
        // addCommonParams appends them, is not the insertion order.
        Map<String, String> mapCommon = new HashMap<String, String>();
        mapCommon.put(StringResolver.decode(new byte[]{}, new byte[]{}), SU.ig());
        // Unix time in whole seconds, e.g. 1700000000123 ms becomes "1700000000".
        mapCommon.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + System.currentTimeMillis() / 1000);
        mapCommon.put(StringResolver.decode(new byte[]{}, new byte[]{}), StringResolver.decode(new byte[]{}, new byte[]{}));
        mapCommon.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + AppHelper.getVersionCode(App.getInstance()));
        mapCommon.put(StringResolver.decode(new byte[]{}, new byte[]{}), Build.VERSION.RELEASE);
        mapCommon.put(StringResolver.decode(new byte[]{}, new byte[]{}), AppHelper.getVersionName(App.getInstance()));
        mapCommon.put(StringResolver.decode(new byte[]{}, new byte[]{}), AppHelper.getChannel(App.getInstance()));
        mapCommon.put(StringResolver.decode(new byte[]{}, new byte[]{}), ScreenUtil.getScreenSize(ResourceUtil.getContext()));
        mapCommon.put(StringResolver.decode(new byte[]{}, new byte[]{}), AppHelper.getDeviceId());
        mapCommon.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + ConfigKeys.CLIENT_ID);
        // Usage time is reported in seconds, truncated by integer division.
        long useTimeSec = ScreenUtil.getUseTime() / 1000;
        mapCommon.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + useTimeSec);
        String bootTimeStr = PreferenceUtils.getString(App.getInstance(), EncodedStringConstants.KEY_BOOT_TIME, "");
        mapCommon.put(StringResolver.decode(new byte[]{}, new byte[]{}), bootTimeStr);
        String savedTimeStr = (String) PreferenceStore.get(App.getInstance(), StringResolver.decode(new byte[]{}, new byte[]{}), "");
        // Uses the value stored in PreferenceStore when one exists; otherwise it falls back to the
        // current time in milliseconds, not seconds like the timestamp above.
        if (!TextUtils.isEmpty(savedTimeStr)) {
            mapCommon.put(StringResolver.decode(new byte[]{}, new byte[]{}), savedTimeStr);
        } else {
            mapCommon.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + System.currentTimeMillis());
        }

        String latestUpdateTimeStr = PreferenceUtils.getString(App.getAppContext(), EncodedStringConstants.KEY_LATEST_UPDATE_TIME, "");
        mapCommon.put(StringResolver.decode(new byte[]{}, new byte[]{}), latestUpdateTimeStr);
        // Flags are sent as the strings "1" or "0" rather than booleans.
        mapCommon.put(StringResolver.decode(new byte[]{}, new byte[]{}), ScreenUtil.isRooted() ? "1" : "0");
        mapCommon.put(StringResolver.decode(new byte[]{}, new byte[]{}), ScreenUtil.getCountry());
        mapCommon.put(StringResolver.decode(new byte[]{}, new byte[]{}), ScreenUtil.getTimeZone());
        mapCommon.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + ScreenUtil.getNetworkType(App.getInstance()));

        String languageStr = PreferenceUtils.getString(ResourceUtil.getContext(), EncodedStringConstants.KEY_LANGUAGE, "");
        mapCommon.put(StringResolver.decode(new byte[]{}, new byte[]{}), languageStr);
        // Same lookup as getStoredToken(), so a device with no saved token sends
        // ConfigKeys.DEFAULT_TOKEN.
        mapCommon.put(StringResolver.decode(new byte[]{}, new byte[]{}), PreferenceUtils.getString(App.getAppContext(), EncodedStringConstants.KEY_STORED_TOKEN, ConfigKeys.DEFAULT_TOKEN));
        try {
            // Install time is converted to seconds; any failure to read package info, such as a
            // missing package, sends "0" instead of dropping the field.
            long firstInstallTime = ResourceUtil.getContext().getPackageManager().getPackageInfo(ResourceUtil.getPackageName(), 0).firstInstallTime / 1000;
            mapCommon.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + firstInstallTime);
        } catch (Exception e) {
            mapCommon.put(StringResolver.decode(new byte[]{}, new byte[]{}), "0");
            e.printStackTrace();
        }
        mapCommon.put(StringResolver.decode(new byte[]{}, new byte[]{}), MembershipManager.getInstance().isPremium() ? "1" : "0");

        return mapCommon;
    }

    /**
     * Falls back to ConfigKeys.DEFAULT_TOKEN until a token has been saved under KEY_STORED_TOKEN.
     */
    public static String getStoredToken() {
        return PreferenceUtils.getString(App.getAppContext(), EncodedStringConstants.KEY_STORED_TOKEN, ConfigKeys.DEFAULT_TOKEN);
    }

    /**
     * add common parameters to Request Object
     *
     * @param rqst Request Object
     * @return Request Object
     */
    public static RequestParams addCommonParams(RequestParams rqst) {
        // Built fresh on each call, so time-based fields reflect the moment the request is
        // prepared.
        Map<String, String> commonParams = buildCommonParams();
        for (Map.Entry<String, String> item : commonParams.entrySet()) rqst.addParameter(item.getKey(), item.getValue());

        return rqst;
    }

    /**
     * Make a http Get Request
     *
     * @param rqst Request Object of xUtils
     * @param cbk  Callback Object
     */
    public static void get(RequestParams rqst, final ResponseCallback cbk, final String tag) {
        // The URL and parameter string are captured before sending so the callbacks can log timing
        // and errors even after rqst changes.
        final String url = getRequestUrl(rqst);
        final String requestParam = buildParamString(rqst);
        final long startTime = System.currentTimeMillis();

        // 设置10秒连接超时时间
        rqst.setConnectTimeout(10 * 1000);


        Callback.CommonCallback<String> callback = new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The tag only prefixes log lines; it does not affect routing.
                if (TextUtils.isEmpty(tag)) {
                    AppLog.info("[netAccess success]: " + result);
                } else {
                    AppLog.info("[" + tag + "]-[netAccess success]: " + result);
                }

                long endTime = System.currentTimeMillis();

                logElapsed(startTime, endTime, url, requestParam);

                try {
                    // An empty or null body counts as a failure with code 0; any non-empty text is
                    // handed on with code 200 without checking its content.
                    if (TextUtils.isEmpty(result)) {
                        cbk.onFailed(0, "no_result");
                    } else {
                        cbk.onSuccess(200, result);
                    }
                } catch (Exception rpe) {
                    // TextResponseCallback receivers also get the raw body so they can inspect it;
                    // other callbacks get only code and message.
                    if (cbk instanceof TextResponseCallback) {
                        ((TextResponseCallback) cbk).onTextResponse(-1, "json fail\uff1a" + rpe.toString(), result);
                    } else {
                        cbk.onFailed(-1, "json fail\uff1a" + rpe.toString());
                    }
                    // The failed exchange is also forwarded through JsonParser.reportError with
                    // its timing, so the message is not the only trace.
                    RequestLog error_log = new RequestLog();
                    error_log.url = url;
                    error_log.requestParam = requestParam;
                    error_log.result = result;
                    error_log.errorMsg = rpe.toString();
                    error_log.startTime = "" + startTime;
                    error_log.endTime = "" + System.currentTimeMillis();
                    JsonParser.reportError(error_log);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (TextUtils.isEmpty(tag)) {
                    AppLog.error("[netAccess faile]: " + ex.toString());
                } else {
                    AppLog.error("[" + tag + "]-[netAccess faile]: " + ex.toString());
                }

                if (cbk instanceof TextResponseCallback) {
                    ((TextResponseCallback) cbk).onTextResponse(-2, "net error:" + ex.toString(), "exp");
                } else {
                    cbk.onFailed(-2, "net error:" + ex.toString());
                }

                long endTime = System.currentTimeMillis();

                logElapsed(startTime, endTime, url, requestParam);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        };

        // The network check runs after the callback is built but before sending; when offline,
        // cbk.onFailed(-2, …) is called directly and no timing is logged.
        if (!NetworkChecker.isNetworkAvailable()) {
            cbk.onFailed(-2, StringResolver.getInstance().getString(334));
            return;
        }

        // The request is asynchronous; the callback methods above run later, not during this call.
        x.http().request(HttpMethod.GET, rqst, callback);
    }

    private static String getRequestUrl(RequestParams rqst) {
        String url = rqst.getUri();
        AppLog.debug("[url] == [" + url + "]");
        return url;
    }

    /**
     * Make a HTTP Post Request
     *
     * @param rqst Request Object of xUtils
     * @param cbk  Callback Object
     */
    public static void post(RequestParams rqst, final ResponseCallback cbk, final String tag) {
        // The common parameters are added before the URL and parameter string are captured, so the
        // logs include them.
        RequestParams rqstCommonParams = addCommonParams(rqst);

        final String url = getRequestUrl(rqstCommonParams);

        final String requestParam = buildParamString(rqstCommonParams);

        final long startTime = System.currentTimeMillis();

        // 设置10秒连接超时时间
        rqstCommonParams.setConnectTimeout(10 * 1000);

        Callback.CommonCallback<String> callback = new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                long endTime = System.currentTimeMillis();

                logElapsed(startTime, endTime, url, requestParam);

                try {
                    // The body must parse as ApiResponse; success is decided by its status field
                    // being 200, not by the HTTP status. A failed parse, or a null ApiResponse,
                    // lands in the catch below with code -1.
                    ApiResponse apiResponse = JsonParser.fromJson(result, ApiResponse.class);
                    if (apiResponse.status == 200) {
                        cbk.onSuccess(apiResponse.status, result);
                    } else {
                        if (cbk instanceof TextResponseCallback) {
                            ((TextResponseCallback) cbk).onTextResponse(apiResponse.status, apiResponse.msg, result);
                        } else {
                            cbk.onFailed(apiResponse.status, apiResponse.msg);
                        }
                    }
                } catch (Exception rpe) {
                    if (cbk instanceof TextResponseCallback) {
                        ((TextResponseCallback) cbk).onTextResponse(-1, "json fail\uff1a" + rpe.toString(), result);
                    } else {
                        cbk.onFailed(-1, "json fail\uff1a" + rpe.toString());
                    }
                    RequestLog error_log = new RequestLog();
                    error_log.url = url;
                    error_log.requestParam = requestParam;
                    error_log.result = result;
                    error_log.errorMsg = rpe.toString();
                    error_log.startTime = "" + startTime;
                    error_log.endTime = "" + System.currentTimeMillis();

                    JsonParser.reportError(error_log);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (cbk instanceof TextResponseCallback) {
                    ((TextResponseCallback) cbk).onTextResponse(-2, "net error:" + ex.toString(), "exp");
                } else {
                    cbk.onFailed(-2, "net error:" + ex.toString());
                }

                long endTime = System.currentTimeMillis();

                logElapsed(startTime, endTime, url, requestParam);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        };

        // When offline, only this path writes an error log line before reporting -2; no request is
        // sent.
        if (!NetworkChecker.isNetworkAvailable()) {
            if (TextUtils.isEmpty(tag)) {
                AppLog.error("[netAccess faile]:");
            } else {
                AppLog.error("[" + tag + "]-" + StringResolver.decode(new byte[]{}, new byte[]{}));
            }
            cbk.onFailed(-2, StringResolver.getInstance().getString(334));
            return;
        }

        x.http().request(HttpMethod.POST, rqstCommonParams, callback);
    }

    /**
     * 构建请求参数
     */
    private static String buildParamString(RequestParams rqst) {
        StringBuffer requestParam = new StringBuffer("");
        List<KeyValue> stringParams = rqst.getStringParams();
        for (int i = 0; i < stringParams.size(); i++) {
            KeyValue kv = stringParams.get(i);
            if (i != 0) {
                requestParam.append("&");
            }
            requestParam.append(kv.key + "=" + kv.getValueStr());

            AppLog.debug("[" + kv.key + "] == [" + kv.getValueStr() + "]");
        }
        return requestParam.toString();
    }

    /**
     * Fetch data from Url
     *
     * @param suffixUrl http suffix Url
     */
    public static String fetchString(String suffixUrl) {
        return fetchFromUrl(AppLog.BASE_URL, suffixUrl);
    }

    /**
     * fetch data from Url
     *
     * @param baseUrl http base Url, not used for the request
     * @param suffix  Url that is requested
     * @return content length as JSON, or an empty string on failure
     */
    public static String fetchFromUrl(String baseUrl, String suffix) {

        URL mURL = null;
        HttpURLConnection connection = null;
        try {
            // The suffix is opened as the full URL and must be absolute; a relative path throws
            // here, is caught, and yields "".
            mURL = new URL(suffix);
            connection = (HttpURLConnection) mURL.openConnection();
            connection.setRequestProperty(StringResolver.decode(new byte[]{}, new byte[]{}), StringResolver.decode(new byte[]{}, new byte[]{}));
            connection.setUseCaches(false);
            connection.setInstanceFollowRedirects(true);
            // Read and connect timeouts are 5 seconds each, shorter than the 10 second connect
            // timeout used by get() and post().
            connection.setReadTimeout(5 * 1000);
            connection.setConnectTimeout(5 * 1000);

            // Only HTTP 200 produces output; other codes and all exceptions fall through to the
            // empty string.
            if (connection.getResponseCode() == 200) {
                ResponseInfo responseInfo = new ResponseInfo();
                responseInfo.contentLength = getContentLength(connection);
                return JsonParser.toJson(responseInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Disconnects in finally so the connection is released on every path, including the
            // early return above.
            if (connection != null) {
                try {
                    connection.disconnect();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }

        return "";

    }

    /**
     * Returns -1 when the connection is null, when the header is absent or empty, or when its
     * value is not a valid long, so -1 also stands for unknown.
     */
    private static long getContentLength(HttpURLConnection connection) {
        long length = -1;
        if (connection == null) {
            return length;
        }

        String field = connection.getHeaderField(StringResolver.decode(new byte[]{}, new byte[]{}));
        // The null check comes first, so a missing header never reaches Long.parseLong.
        if (field != null && !TextUtils.isEmpty(field)) {
            try {
                length = Long.parseLong(field);
            } catch (NumberFormatException nfe) {
                nfe.printStackTrace();
            }
        }

        return length;
    }
}
