/*
 * Receives the result of the active-subscription query in the fetchStatus chain. It hands the
 * list, together with itself, to a PurchasesRunnable posted through TaskRunner rather than
 * handling it inline. Later steps reach the ProductsQueryListener state through detailsRunnable.
 */
package com.evnenex.dol.billing;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.evnenex.dol.core.common.TaskRunner;

import java.util.List;

/**
 * 查询 Google Play 已购买商品列表的回调
 * (由 ProductDetailsRunnable 发起)
 *
 * <p>当 billingClient.queryPurchasesAsync() 返回购买结果后触发.</p>
 */
class ActivePurchasesListener implements PurchasesResponseListener {

    final ProductDetailsRunnable detailsRunnable;

    ActivePurchasesListener(ProductDetailsRunnable runnable) {
        this.detailsRunnable = runnable;
    }

    @Override
    public void onQueryPurchasesResponse(@NonNull BillingResult billingResult,
                                     @NonNull List<Purchase> list) {
        TaskRunner.post(new PurchasesRunnable(this, list));
    }
}
