/*
 * Fills SingleProductLoader's PriceData from the offers of the queried product, on TaskRunner.
 * Only offers whose first phase has f() of 1 are used, and each such offer overwrites the previous
 * one's fields. A non-empty details list always ends in onResult(priceData), even when no offer
 * matched and priceData holds only its id.
 */
package com.evnenex.dol.billing;

import com.android.billingclient.api.ProductDetails;

import java.util.List;

class SingleProductDetailsResult implements Runnable {
    final SingleProductDetailsResponse response;
    final List productDetails;

    SingleProductDetailsResult(SingleProductDetailsResponse response, List productDetails) {
        this.response = response;
        this.productDetails = productDetails;
    }

    @Override
    public void run() {
        SingleProductLoader loader = response.loader;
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
                        if (pricePhaseList.size() > 0 && pricePhaseList.get(0).f() == 1) {


                            // Three phases: free days and period text come from phases 0 and 1,
                            // and the name and stored price come from phase 2. Phase 1 price
                            // "1.99" with period text "1st month" gives cntNew "1.99##1st month".
                            if (pricePhaseList.size() == 3) {
                                String free = pricePhaseList.get(0).b();
                                String freeDay = loader.manager.formatFreeDays(free);
                                String label = pricePhaseList.get(1).b();
                                String price = pricePhaseList.get(1).c();
                                String lb = pricePhaseList.get(2).b();
                                String showLabel = loader.manager.formatPeriod(label);
                                loader.priceData.setFreeDays(freeDay);
                                loader.priceData.setCntNew(price + "##" + showLabel);

                                loader.priceData.setName(loader.manager.getPeriodLabel(lb));

                                loader.priceData.setOfferToken(offerToken);
                                loader.priceData.setProductDetails(productDetails);
                                loader.priceData.setId(productDetails.d());
                                loader.priceData.setPrice(pricePhaseList.get(2).c());//真实价格
                            } else if (pricePhaseList.size() == 2) {
                                String free = pricePhaseList.get(0).b();
                                String price = pricePhaseList.get(0).c();
                                String label = pricePhaseList.get(1).b();
                                String showLabel = loader.manager.formatPeriod(free);
                                loader.priceData.setCntNew(price + "##" + showLabel);
                                loader.priceData.setName(loader.manager.getPeriodLabel(label));
                                loader.priceData.setOfferToken(offerToken);
                                loader.priceData.setProductDetails(productDetails);
                                loader.priceData.setId(productDetails.d());
                                loader.priceData.setPrice(pricePhaseList.get(1).c());//真实价格
                            } else if (pricePhaseList.size() == 1) {
                                String label = pricePhaseList.get(0).b();
                                loader.priceData.setName(loader.manager.getPeriodLabel(label));
                                loader.priceData.setOfferToken(offerToken);
                                loader.priceData.setProductDetails(productDetails);
                                loader.priceData.setId(productDetails.d());
                                loader.priceData.setPrice(pricePhaseList.get(0).c());//真实价格
                            }

                        }


                    }
                }
            }
            if (null != loader.callback) {
                // priceData is returned even if no offer passed the f() check.
                loader.callback.onResult(loader.priceData);
            }
        } else {
            // An empty or null details list cancels.
            if (null != loader.callback) {
                loader.callback.onCancel(null);
            }
        }
    }
}
