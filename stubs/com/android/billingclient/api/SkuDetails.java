// Stand-in for Play Billing's SkuDetails (b = getFreeTrialPeriod, d = getIntroductoryPrice, g = getIntroductoryPricePeriod, k = getPrice, n = getSku, o = getSubscriptionPeriod).
package com.android.billingclient.api;

public class SkuDetails {
    private final String sku;
    private final String price;
    private final String subscriptionPeriod;

    SkuDetails(String sku, String price, String subscriptionPeriod) {
        this.sku = sku;
        this.price = price;
        this.subscriptionPeriod = subscriptionPeriod;
    }

    public String b() {
        return "";
    }

    public String d() {
        return "";
    }

    public String g() {
        return "";
    }

    public String k() {
        return price;
    }

    public String n() {
        return sku;
    }

    public String o() {
        return subscriptionPeriod;
    }
}
