// Stand-in for Play Billing's QueryPurchaseHistoryParams (a() = newBuilder; Builder b = setProductType, a = build).
package com.android.billingclient.api;

public class QueryPurchaseHistoryParams {
    public static Builder a() {
        return new Builder();
    }

    public static class Builder {
        public Builder b(String productType) {
            return this;
        }

        public QueryPurchaseHistoryParams a() {
            return new QueryPurchaseHistoryParams();
        }
    }
}
