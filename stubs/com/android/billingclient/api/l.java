// Stand-in for Play Billing's InAppMessageResponseListener under its shrunk name l (a = onInAppMessageResponse).
package com.android.billingclient.api;

public interface l {
    void a(m inAppMessageResult);
}
