/*
 * Connection listener for loadPriceById. When setup returns a b() of 0, it queries the single
 * product id as "subs" and hands the reply to SingleProductDetailsResponse. Any other setup
 * result, or a disconnect, calls onCancel(null).
 */
package com.evnenex.dol.billing;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.google.common.collect.ImmutableList;
import com.evnenex.dol.data.bean.PriceBean;

class SingleProductLoader implements BillingClientStateListener {
    final BillingManager2 manager;
    final GuideResultCallback callback;
    final String productId;
    /**
     * Created by loadPriceById with only its id set; it is filled in place and returned through
     * callback.
     */
    final PriceBean.PriceData priceData;

    SingleProductLoader(BillingManager2 manager, GuideResultCallback callback, String productId, PriceBean.PriceData priceData) {
        this.manager = manager;
        this.callback = callback;
        this.productId = productId;
        this.priceData = priceData;
    }

    @Override
    public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
        // Only the requested product is queried, so the reply holds at most that product's
        // details.
        if (billingResult.b() == 0) {

            ImmutableList<QueryProductDetailsParams.Product> productList = ImmutableList.of(
                    QueryProductDetailsParams.Product
                            .a()
                            .b(productId)
                            .c("subs")
                            .a());

            //query params
            QueryProductDetailsParams queryProductDetailsParams =
                    QueryProductDetailsParams.a()
                            .setProductList(productList)
                            .a();
            //load
            BillingManager2.billingClient.queryProductDetailsAsync(queryProductDetailsParams, new SingleProductDetailsResponse(this));
        } else {
            // With a non-zero b(), no query is made.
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
