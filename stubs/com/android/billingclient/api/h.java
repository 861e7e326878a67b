// Stand-in for Play Billing's BillingResult under its shrunk name h (b() = getResponseCode).
package com.android.billingclient.api;

public class h {
    private final int responseCode;

    h(int responseCode) {
        this.responseCode = responseCode;
    }

    public int b() {
        return responseCode;
    }
}
