// Stand-in for Play Billing's AcknowledgePurchaseParams (b() = newBuilder; Builder b = setPurchaseToken, a = build).
package com.android.billingclient.api;

public class AcknowledgePurchaseParams {
    public static Builder b() {
        return new Builder();
    }

    public static class Builder {
        public Builder b(String purchaseToken) {
            return this;
        }

        public AcknowledgePurchaseParams a() {
            return new AcknowledgePurchaseParams();
        }
    }
}
