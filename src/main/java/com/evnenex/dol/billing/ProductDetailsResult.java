/*
 * Walks the product details loaded for fetchStatus and writes prices, offers and trial text into
 * ProductPriceLoader's PriceData placeholders, then queries the active "subs" purchases.
 * SubsPurchaseResponse and SubsPurchaseResult finish the chain, so callback fires only after that
 * second query. An empty or null details list ends the chain at once with onCancel(null).
 */
package com.evnenex.dol.billing;

import android.text.TextUtils;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.QueryPurchasesParams;
import com.evnenex.dol.base.App;
import com.evnenex.dol.net.ConfigKeys;
import com.evnenex.dol.cache.membership.MembershipManager;
import com.evnenex.dol.core.user.UserManager;
import com.evnenex.dol.util.EncodedStringConstants;
import com.evnenex.dol.util.PreferenceUtils;
import com.evnenex.dol.util.StringResolver;

import java.util.List;

class ProductDetailsResult implements Runnable {
    final ProductDetailsResponse response;
    /**
     * Raw list from the billing callback; it is cast to ProductDetails elements in run.
     */
    final List productDetails;

    ProductDetailsResult(ProductDetailsResponse response, List productDetails) {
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

                        // Every offer must have at least one phase, because phase 0 is read before
                        // any size check. This price is the one used for the single-phase cases.
                        String realPrice = pricePhaseList.get(0).c();

                        // Offers with more than one phase are treated as trial offers. A single
                        // phase with f() of 1 fills the subscription placeholders; any other
                        // single phase fills the one-time placeholders.
                        if (pricePhaseList.size() > 1) {

                            // The family month product, when its lowercased id also contains the
                            // resolved marker, fills familyTrial from phase 0's period and price
                            // and takes its stored price from phase 1.
                            if (productDetails.d().toLowerCase().contains(StringResolver.resolve(new byte[]{}, new byte[]{})) && TextUtils.equals(productDetails.d(), ConfigKeys.familyMonthProductId)) {
                                String free = pricePhaseList.get(0).b();
                                String price = pricePhaseList.get(0).c();
                                String label = pricePhaseList.get(1).b();
                                String showLabel = response.loader.manager.formatPeriod(free);


                                // SubsPurchaseResult compares active purchases against this id to
                                // decide whether familyTrial stays visible.
                                response.loader.monthProductId = productDetails.d();
                                // Stored as price and formatted period joined by "##": phase 0
                                // price "0.99" with period text "3 days" gives "0.99##3 days".
                                response.loader.familyTrial.setCntNew(price + "##" + showLabel);
                                response.loader.familyTrial.setName(response.loader.manager.getPeriodLabel(label));
                                response.loader.familyTrial.setOfferToken(offerToken);
                                response.loader.familyTrial.setProductDetails(productDetails);
                                response.loader.familyTrial.setId(productDetails.d());
                                response.loader.familyTrial.setShow("1");
                                response.loader.familyTrial.setPrice(pricePhaseList.get(1).c());//real price

                            } else {
                                // Chooses the trial phase for other products. With the first cache
                                // marker, a logged-in, non-premium user gets the secondary
                                // product's phase whose c() equals a resolved value. Otherwise the
                                // second cache marker selects the same kind of phase on the
                                // primary product. With neither marker, the phase comes from the
                                // plan id instead.
                                boolean match = false;
                                String cacheValue = PreferenceUtils.getStringPref(App.getAppContext(), EncodedStringConstants.purchaseCacheKey, "");
                                ProductDetails.PricingPhase selectBillingPrice = null;
                                if (!TextUtils.isEmpty(cacheValue) && cacheValue.contains(StringResolver.resolve(new byte[]{}, new byte[]{})) && UserManager.isLoggedIn() && !MembershipManager.getInstance().isPremium()) {

                                    // Once a cache marker matches, plan-based selection is
                                    // skipped, even if no phase is found for this product.
                                    match = true;
                                    for (ProductDetails.PricingPhase billingPhase : pricePhaseList
                                    ) {
                                        if (TextUtils.equals(StringResolver.resolve(new byte[]{}, new byte[]{}), billingPhase.c())) {
                                            if (TextUtils.equals(productDetails.d(), ConfigKeys.getSecondaryKey())) {
                                                selectBillingPrice = billingPhase;
                                                break;
                                            }
                                        }
                                    }
                                } else {

                                    if (!TextUtils.isEmpty(cacheValue) && cacheValue.contains(StringResolver.resolve(new byte[]{}, new byte[]{}))) {
                                        match = true;
                                        for (ProductDetails.PricingPhase billingPhase : pricePhaseList
                                        ) {
                                            if (TextUtils.equals(StringResolver.resolve(new byte[]{}, new byte[]{}), billingPhase.c())) {
                                                if (TextUtils.equals(productDetails.d(), ConfigKeys.getPrimaryKey())) {
                                                    selectBillingPrice = billingPhase;
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }

                                if (!match) {
                                    // The plan id must contain "-" for spId[1] to exist; it is
                                    // read only after the prefix check passes.
                                    String spId[] = response.loader.planId.split("-");
                                    if (TextUtils.equals("", spId[0]) && TextUtils.equals(productDetails.d(), ConfigKeys.getPrimaryKey())
                                            ||
                                            TextUtils.equals("", spId[0]) && TextUtils.equals(productDetails.d(), ConfigKeys.getSecondaryKey())) {
                                        String v = spId[1];
                                        for (ProductDetails.PricingPhase billingPhase : pricePhaseList
                                        ) {
                                            if (TextUtils.equals(v, billingPhase.b())) {
                                                selectBillingPrice = billingPhase;
                                                break;
                                            }
                                        }
                                    }
                                }

                                if (selectBillingPrice != null) {
                                    String free = selectBillingPrice.b();
                                    String price = selectBillingPrice.c();
                                    String label = pricePhaseList.get(1).b();
                                    // formatPeriod returns "" for an empty period, so computing it
                                    // before the emptiness check does not throw.
                                    String showLabel = response.loader.manager.formatPeriod(free);
                                    // Offers with an empty period on the selected phase, or
                                    // products whose id contains the resolved marker, are skipped,
                                    // leaving trial unchanged.
                                    if (TextUtils.isEmpty(free) || productDetails.d().contains(StringResolver.resolve(new byte[]{}, new byte[]{}))) {
                                        continue;
                                    }
                                    // SubsPurchaseResult compares active purchases against this id
                                    // to decide whether trial stays visible. Each later matching
                                    // offer overwrites trial, so the last match wins.
                                    response.loader.familyProductId = productDetails.d();
                                    response.loader.trial.setCntNew(price + "##" + showLabel);
                                    response.loader.trial.setName(response.loader.manager.getPeriodLabel(label));
                                    response.loader.trial.setOfferToken(offerToken);
                                    response.loader.trial.setProductDetails(productDetails);
                                    response.loader.trial.setId(productDetails.d());
                                    response.loader.trial.setShow("1");
                                    response.loader.trial.setPrice(pricePhaseList.get(1).c());//real price
                                }

                            }

                        } else if (pricePhaseList.get(0).f() == 1) {
                            // Subscription placeholders are matched by product id. A product that
                            // matches none of the six ids is ignored.
                            if (TextUtils.equals(productDetails.d(), ConfigKeys.weekProductId)) {

                                response.loader.weekSub.setPrice(realPrice);
                                response.loader.weekSub.setProductDetails(productDetails);
                                response.loader.weekSub.setOfferToken(offerToken);


                            } else if (TextUtils.equals(productDetails.d(), ConfigKeys.getPrimaryKey())) {

                                response.loader.monthSub.setPrice(realPrice);
                                response.loader.monthSub.setProductDetails(productDetails);
                                response.loader.monthSub.setOfferToken(offerToken);

                            } else if (TextUtils.equals(productDetails.d(), ConfigKeys.getSecondaryKey())) {

                                response.loader.yearSub.setPrice(realPrice);
                                response.loader.yearSub.setProductDetails(productDetails);
                                response.loader.yearSub.setOfferToken(offerToken);

                            } else if (TextUtils.equals(productDetails.d(), ConfigKeys.familyYearProductId)) {
                                response.loader.familyYearSub.setPrice(realPrice);
                                response.loader.familyYearSub.setProductDetails(productDetails);
                                response.loader.familyYearSub.setOfferToken(offerToken);
                            } else if (TextUtils.equals(productDetails.d(), ConfigKeys.familyWeekProductId)) {
                                response.loader.familyWeekSub.setPrice(realPrice);
                                response.loader.familyWeekSub.setProductDetails(productDetails);
                                response.loader.familyWeekSub.setOfferToken(offerToken);
                            } else if (TextUtils.equals(productDetails.d(), ConfigKeys.familyMonthProductId)) {
                                response.loader.familyMonthSub.setPrice(realPrice);
                                response.loader.familyMonthSub.setProductDetails(productDetails);
                                response.loader.familyMonthSub.setOfferToken(offerToken);
                            }
                        } else {
                            // One-time placeholders share product ids with the subscription ones
                            // and differ only in the phase shape that leads here.
                            if (TextUtils.equals(productDetails.d(), ConfigKeys.weekProductId)) {

                                response.loader.oneTimeWeek.setPrice(realPrice);
                                response.loader.oneTimeWeek.setProductDetails(productDetails);
                                response.loader.oneTimeWeek.setOfferToken(offerToken);


                            } else if (TextUtils.equals(productDetails.d(), ConfigKeys.getPrimaryKey())) {

                                response.loader.oneTimeMonth.setPrice(realPrice);
                                response.loader.oneTimeMonth.setProductDetails(productDetails);
                                response.loader.oneTimeMonth.setOfferToken(offerToken);

                            } else if (TextUtils.equals(productDetails.d(), ConfigKeys.getSecondaryKey())) {

                                response.loader.oneTimeYear.setPrice(realPrice);
                                response.loader.oneTimeYear.setProductDetails(productDetails);
                                response.loader.oneTimeYear.setOfferToken(offerToken);

                            } else if (TextUtils.equals(productDetails.d(), ConfigKeys.familyYearProductId)) {
                                response.loader.oneTimeFamilyYear.setPrice(realPrice);
                                response.loader.oneTimeFamilyYear.setProductDetails(productDetails);
                                response.loader.oneTimeFamilyYear.setOfferToken(offerToken);
                            } else if (TextUtils.equals(productDetails.d(), ConfigKeys.familyWeekProductId)) {
                                response.loader.oneTimeFamilyWeek.setPrice(realPrice);
                                response.loader.oneTimeFamilyWeek.setProductDetails(productDetails);
                                response.loader.oneTimeFamilyWeek.setOfferToken(offerToken);
                            } else if (TextUtils.equals(productDetails.d(), ConfigKeys.familyMonthProductId)) {
                                response.loader.oneTimeFamilyMonth.setPrice(realPrice);
                                response.loader.oneTimeFamilyMonth.setProductDetails(productDetails);
                                response.loader.oneTimeFamilyMonth.setOfferToken(offerToken);
                            }
                        }
                    }
                }
            }

            // query the active subscriptions to decide which trial offers stay visible
            QueryPurchasesParams qparams = QueryPurchasesParams.a().b("subs").a();
            // The chain continues in SubsPurchaseResult, which calls callback with the filled
            // data.
            BillingManager2.billingClient.queryPurchasesAsync(qparams, new SubsPurchaseResponse(this));
        } else {
            if (null != response.loader.callback) {
                // No purchases query is made on this path.
                response.loader.callback.onCancel(null);
            }
        }
    }
}
