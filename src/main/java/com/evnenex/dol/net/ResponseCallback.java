/*
 * Pair of outcomes for a network request; each outcome carries the response code and the body as
 * text.
 */
package com.evnenex.dol.net;

/**
 * 响应回调
 */
public interface ResponseCallback {

    void onSuccess(int respCode, String result);

    void onFailed(int respCode, String result);
}
