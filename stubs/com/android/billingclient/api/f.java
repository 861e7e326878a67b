// Stand-in for Play Billing's BillingClientStateListener under its shrunk name f (a = onBillingSetupFinished).
package com.android.billingclient.api;

public interface f {
    void a(h billingResult);

    void onBillingServiceDisconnected();
}
