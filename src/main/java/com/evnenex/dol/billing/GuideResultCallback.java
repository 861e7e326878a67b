/*
 * Untyped result or cancel outcome for billing and guide calls.
 */
package com.evnenex.dol.billing;

public interface GuideResultCallback {

    void onResult(Object result);

    void onCancel(Object result);
}
