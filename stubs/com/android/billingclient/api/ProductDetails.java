// Stand-in for Play Billing's ProductDetails (d = getProductId, f = getSubscriptionOfferDetails; offer c = getOfferToken, d = getPricingPhases; phases a = getPricingPhaseList; phase b = getBillingPeriod, c = getFormattedPrice, f = getRecurrenceMode).
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

/**
 * Every product gets one subscription offer with token productId + ":base" and a single pricing
 * phase with recurrence mode 1, unlike Play Billing, which returns the store's real offers and
 * phases.
 */
public class ProductDetails {
    private final String productId;
    private final List<SubscriptionOfferDetails> offers;

    ProductDetails(String productId, String formattedPrice, String billingPeriod) {
        this.productId = productId;
        this.offers = Collections.singletonList(new SubscriptionOfferDetails(productId + ":base",
                new PricingPhases(Collections.singletonList(new PricingPhase(billingPeriod, formattedPrice, 1)))));
    }

    public String d() {
        return productId;
    }

    public List<SubscriptionOfferDetails> f() {
        return offers;
    }

    public static class SubscriptionOfferDetails {
        private final String offerToken;
        private final PricingPhases pricingPhases;

        SubscriptionOfferDetails(String offerToken, PricingPhases pricingPhases) {
            this.offerToken = offerToken;
            this.pricingPhases = pricingPhases;
        }

        public String c() {
            return offerToken;
        }

        public PricingPhases d() {
            return pricingPhases;
        }
    }

    public static class PricingPhases {
        private final List<PricingPhase> list;

        PricingPhases(List<PricingPhase> list) {
            this.list = list;
        }

        public List<PricingPhase> a() {
            return list;
        }
    }

    public static class PricingPhase {
        private final String billingPeriod;
        private final String formattedPrice;
        private final int recurrenceMode;

        PricingPhase(String billingPeriod, String formattedPrice, int recurrenceMode) {
            this.billingPeriod = billingPeriod;
            this.formattedPrice = formattedPrice;
            this.recurrenceMode = recurrenceMode;
        }

        public String b() {
            return billingPeriod;
        }

        public String c() {
            return formattedPrice;
        }

        public int f() {
            return recurrenceMode;
        }
    }
}
