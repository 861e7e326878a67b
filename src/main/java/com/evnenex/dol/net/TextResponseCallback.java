/*
 * Extends ResponseCallback with a third outcome that carries an extra string next to the code and
 * result.
 */
package com.evnenex.dol.net;

/**
 * 响应回调
 */
public interface TextResponseCallback extends ResponseCallback {

    /**
     * Implementers must handle this method as well as onSuccess and onFailed.
     */
    void onTextResponse(int respCode, String respo, String result);
}
