/*
 * Builds and posts the three feedback requests. Each method appends a path from
 * StringResolver.decode to HttpRequests' base address and adds its form fields to an xUtils
 * RequestParams. It then hands the params to HttpRequests.post with the caller's callback. The
 * class keeps no state and the methods return nothing, so results arrive only through the
 * ResponseCallback.
 */
package com.evnenex.dol.common.net;

import com.evnenex.dol.net.HttpRequests;
import com.evnenex.dol.net.ResponseCallback;
import com.evnenex.dol.util.StringResolver;

import org.xutils.http.RequestParams;

/**
 * The feedback requests: a feedback, a subtitle problem, and the list of this device's feedback with its replies.
 */
public class ApiService {

    /**
     * The path suffix and the extra post argument both come from StringResolver.decode. The four
     * values go under the keys type, mid, email and advice exactly as given, with no check for
     * null or empty values.
     */
    public static void submitFeedback(int type, String mid, String email, String advice, final ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        params.addParameter("type", type);
        params.addParameter("mid", mid);
        params.addParameter("email", email);
        params.addParameter("advice", advice);
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Sends source and cc_lang besides the four fields submitFeedback sends. The Java arguments
     * take advice before email, so callers must pass them in that order.
     */
    public static void submitSubtitleFeedback(int type, String mid, int source, String ccLang, String advice, String email, final ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        params.addParameter("type", type);
        params.addParameter("mid", mid);
        params.addParameter("source", source);
        params.addParameter("cc_lang", ccLang);
        params.addParameter("advice", advice);
        params.addParameter("email", email);
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Adds no form fields of its own. The callback gets the raw body, which FeedbackCacheListener
     * parses as a FeedbackListResponse.
     */
    public static void getFeedbackList(final ResponseCallback responseCallback) {
        String url = HttpRequests.getBaseUrl() + StringResolver.decode(new byte[]{}, new byte[]{});
        RequestParams params = new RequestParams(url);
        HttpRequests.post(params, responseCallback, StringResolver.decode(new byte[]{}, new byte[]{}));
    }
}
