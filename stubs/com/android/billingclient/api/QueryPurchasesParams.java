// Stand-in for Play Billing's QueryPurchasesParams (a() = newBuilder; Builder b = setProductType, a = build).
package com.android.billingclient.api;

public class QueryPurchasesParams {
    public static Builder a() {
        return new Builder();
    }

    public static class Builder {
        public Builder b(String productType) {
            return this;
        }

        public QueryPurchasesParams a() {
            return new QueryPurchasesParams();
        }
    }
}
