/*
 * Connection listener for fetchStatus. It holds the PriceData placeholders that
 * ProductDetailsResult and SubsPurchaseResult fill in place, together with the caller's callback
 * and the PriceBean.Data that wraps them. When setup returns a b() of 0, it queries six "subs"
 * products and hands the reply to ProductDetailsResponse; any other setup result, or a disconnect,
 * calls onCancel(null).
 */
package com.evnenex.dol.billing;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.google.common.collect.ImmutableList;
import com.evnenex.dol.net.ConfigKeys;
import com.evnenex.dol.data.bean.PriceBean;

class ProductPriceLoader implements BillingClientStateListener {
    final BillingManager2 manager;
    /**
     * Filled from the family month product's multi-phase offer, and hidden by SubsPurchaseResult
     * when monthProductId matches an active purchase or is empty.
     */
    final PriceBean.PriceData familyTrial;
    /**
     * Plan id from getSubscriptionType, split on "-" when no cache marker decides the trial phase.
     */
    final String planId;
    /**
     * Regular trial placeholder. Filled from the phase chosen by cache marker or plan, and hidden
     * by SubsPurchaseResult through familyProductId.
     */
    final PriceBean.PriceData trial;
    final PriceBean.PriceData weekSub;
    final PriceBean.PriceData monthSub;
    final PriceBean.PriceData yearSub;
    final PriceBean.PriceData familyYearSub;
    final PriceBean.PriceData familyWeekSub;
    final PriceBean.PriceData familyMonthSub;

    final PriceBean.PriceData oneTimeWeek;
    final PriceBean.PriceData oneTimeMonth;
    final PriceBean.PriceData oneTimeYear;

    final PriceBean.PriceData oneTimeFamilyYear;
    final PriceBean.PriceData oneTimeFamilyWeek;
    final PriceBean.PriceData oneTimeFamilyMonth;
    final GuideResultCallback callback;
    final PriceBean.Data data;
    /**
     * Both ids start as "" and are set by ProductDetailsResult only when the matching trial is
     * filled. SubsPurchaseResult treats "" as matching any purchase.
     */
    String familyProductId = "";
    String monthProductId = "";

    /**
     * The parameter named priceData becomes the trial field, and familyTrial comes second.
     * fetchStatus passes its arguments in exactly this order.
     */
    ProductPriceLoader(BillingManager2 manager,
                       PriceBean.PriceData familyTrial,
                       String planId,
                       PriceBean.PriceData priceData,
                       PriceBean.PriceData weekSub, PriceBean.PriceData monthSub, PriceBean.PriceData yearSub,
                       PriceBean.PriceData familyYearSub,
                       PriceBean.PriceData familyWeekSub,
                       PriceBean.PriceData familyMonthSub,
                       PriceBean.PriceData oneTimeWeek, PriceBean.PriceData oneTimeMonth, PriceBean.PriceData oneTimeYear,
                       PriceBean.PriceData oneTimeFamilyYear,
                       PriceBean.PriceData oneTimeFamilyWeek,
                       PriceBean.PriceData oneTimeFamilyMonth,
                       GuideResultCallback callback, PriceBean.Data data) {
        this.manager = manager;
        this.familyTrial = familyTrial;
        this.planId = planId;
        this.trial = priceData;
        this.weekSub = weekSub;
        this.monthSub = monthSub;
        this.yearSub = yearSub;
        this.familyYearSub = familyYearSub;
        this.familyWeekSub = familyWeekSub;
        this.familyMonthSub = familyMonthSub;
        this.oneTimeWeek = oneTimeWeek;
        this.oneTimeMonth = oneTimeMonth;
        this.oneTimeYear = oneTimeYear;
        this.oneTimeFamilyYear = oneTimeFamilyYear;
        this.oneTimeFamilyWeek = oneTimeFamilyWeek;
        this.oneTimeFamilyMonth = oneTimeFamilyMonth;
        this.callback = callback;
        this.data = data;
    }

    @Override
    public void onBillingSetupFinished(@NonNull BillingResult billingResult) {

        if (billingResult.b() == 0) {
            // Queries the primary, secondary and week products plus the three family products, all
            // as "subs"; one-time placeholders are also filled from these same subscription
            // details.
            ImmutableList<QueryProductDetailsParams.Product> productList = ImmutableList.of(
                    QueryProductDetailsParams.Product
                            .a()
                            .b(ConfigKeys.getSecondaryKey())
                            .c("subs")
                            .a(),
                    QueryProductDetailsParams.Product.a()
                            .b(ConfigKeys.getPrimaryKey())
                            .c("subs")
                            .a(),
                    QueryProductDetailsParams.Product.a()
                            .b(ConfigKeys.weekProductId)
                            .c("subs")
                            .a(),
                    QueryProductDetailsParams.Product.a()
                            .b(ConfigKeys.familyWeekProductId)
                            .c("subs")
                            .a(),
                    QueryProductDetailsParams.Product.a()
                            .b(ConfigKeys.familyMonthProductId)
                            .c("subs")
                            .a(),
                    QueryProductDetailsParams.Product.a()
                            .b(ConfigKeys.familyYearProductId)
                            .c("subs")
                            .a()
            );

            //query params
            QueryProductDetailsParams queryProductDetailsParams =
                    QueryProductDetailsParams.a()
                            .setProductList(productList)
                            .a();
            //load
            BillingManager2.billingClient.queryProductDetailsAsync(queryProductDetailsParams, new ProductDetailsResponse(this));
        } else {
            // A setup result with non-zero b() cancels without querying.
            if (null != callback) {
                callback.onCancel(null);
            }
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        if (null != callback) {
            callback.onCancel(null);
        }
    }
}
