/*
 * Fills SingleProductQuery's PriceData from one kind of offer only: the first phase has f() of 2,
 * there are exactly two phases, and the first phase's price is the literal "Free". The last such
 * offer wins. A non-empty list always ends in onResult, even when nothing matched; an empty or
 * null list ends in onCancel(null).
 */
package com.evnenex.dol.billing;

import android.text.TextUtils;

import com.android.billingclient.api.ProductDetails;

import java.util.List;

class SingleProductResult implements Runnable {
    final SingleProductResponse response;
    final List productDetails;

    SingleProductResult(SingleProductResponse response, List productDetails) {
        this.response = response;
        this.productDetails = productDetails;
    }

    @Override
    public void run() {
        if (productDetails != null && productDetails.size() > 0) {
            for (ProductDetails productDetails : (List<ProductDetails>) productDetails) {
                List<ProductDetails.SubscriptionOfferDetails> list = productDetails.f();
                if (list != null) {
                    for (ProductDetails.SubscriptionOfferDetails offer : list) {
                        final String offerToken = offer.c();
                        final List<ProductDetails.PricingPhase> pricePhaseList =
                                offer.d().a();
                        // Checking size first keeps get(0) from throwing on an offer with no
                        // phases.
                        if (pricePhaseList.size() > 0 && pricePhaseList.get(0).f() == 2) {
                            // Period text comes from phase 0, so a three-day free phase gives
                            // cntNew "Free##3 days", while the name comes from phase 1's period.
                            if (pricePhaseList.size() == 2 && TextUtils.equals(pricePhaseList.get(0).c(), "Free")) {
                                String free = pricePhaseList.get(0).b();
                                String freeDay = response.query.manager.formatFreeDays(free);
                                String price = pricePhaseList.get(0).c();
                                String label = pricePhaseList.get(1).b();
                                String showLabel = response.query.manager.formatPeriod(free);

                                response.query.priceData.setFreeDays(freeDay);
                                response.query.priceData.setCntNew(price + "##" + showLabel);

                                response.query.priceData.setName(response.query.manager.getPeriodLabel(label));
                                response.query.priceData.setOfferToken(offerToken);
                                response.query.priceData.setProductDetails(productDetails);
                                response.query.priceData.setId(productDetails.d());

                                // Unlike SingleProductDetailsResult, the stored price is phase 0's
                                // value, which is "Free", not the paid phase's price.
                                response.query.priceData.setPrice(price);

                            }
                        }


                    }
                }
            }
            // Called even when no offer passed the checks, in which case priceData holds only its
            // id.
            if (null != response.query.callback) {
                response.query.callback.onResult(response.query.priceData);
            }
        } else {
            if (null != response.query.callback) {
                response.query.callback.onCancel(null);
            }
        }
    }
}
