// Stand-in for Play Billing's BillingFlowParams (a() = newBuilder, Builder a = build; SubscriptionUpdateParams b/c = old purchase token, d/e = replacement mode).
package com.android.billingclient.api;

import java.util.List;

/**
 * Every setter drops its argument and each build returns an empty object, so no product, offer or
 * old-purchase detail reaches the flow, unlike Play Billing.
 */
public class BillingFlowParams {
    public static Builder a() {
        return new Builder();
    }

    public static class Builder {
        public Builder setSubscriptionUpdateParams(SubscriptionUpdateParams params) {
            return this;
        }

        public Builder setSkuDetails(SkuDetails skuDetails) {
            return this;
        }

        public Builder setProductDetailsParamsList(List<ProductDetailsParams> list) {
            return this;
        }

        public BillingFlowParams a() {
            return new BillingFlowParams();
        }
    }

    public static class SubscriptionUpdateParams {
        public static Builder a() {
            return new Builder();
        }

        public static class Builder {
            public Builder b(String oldPurchaseToken) {
                return this;
            }

            public Builder c(String oldSkuPurchaseToken) {
                return this;
            }

            public Builder d(int replaceProrationMode) {
                return this;
            }

            public Builder e(int replaceSkusProrationMode) {
                return this;
            }

            public SubscriptionUpdateParams a() {
                return new SubscriptionUpdateParams();
            }
        }
    }

    public static class ProductDetailsParams {
        public static Builder a() {
            return new Builder();
        }

        public static class Builder {
            public Builder setProductDetails(ProductDetails productDetails) {
                return this;
            }

            public Builder b(String offerToken) {
                return this;
            }

            public ProductDetailsParams a() {
                return new ProductDetailsParams();
            }
        }
    }
}
