/*
 * Receives the SKU details requested by ProductsQueryListener for fetchStatus. It forwards the
 * list, together with itself, to a ProductDetailsRunnable posted through TaskRunner. The runnable
 * decides from the list alone: a null or empty list ends the chain with onCancel. productsQuery is
 * the link back to the entries being filled.
 */
package com.evnenex.dol.billing;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.evnenex.dol.core.common.TaskRunner;

import java.util.List;

/**
 * 查询商品详情结果的回调
 * (内部回调链: Google Play -> ProductDetailsListener -> ProductDetailsRunnable
 *  -> ActivePurchasesListener -> PurchasesRunnable -> PurchasesCallbackHandler -> 结束)
 *
 * <p>当 billingClient.querySkuDetailsAsync() 返回商品详情后触发.</p>
 */
class ProductDetailsListener implements SkuDetailsResponseListener {
    final ProductsQueryListener productsQuery;

    ProductDetailsListener(ProductsQueryListener listener) {
        this.productsQuery = listener;
    }

    @Override
    public void onSkuDetailsResponse(@NonNull BillingResult billingResult,
                                         @Nullable List<SkuDetails> skuDetailsList) {
        TaskRunner.post(new ProductDetailsRunnable(this, skuDetailsList));
    }
}
