/*
 * Receives the subs details for the single SKU requested by SingleProductListener. It forwards the
 * list, with itself, to a SingleProductRunnable posted through TaskRunner. The runnable reaches
 * the target entry and callback through productListener and treats only a null list as failure.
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
 * 查询单个商品详情的回调
 * (内部回调链: Google Play -> SingleProductDetailsListener -> SingleProductRunnable)
 *
 * <p>当 queryProductDetails 发起查询后, Google Play 在此接口中返回结果.</p>
 */
class SingleProductDetailsListener implements SkuDetailsResponseListener {

    final SingleProductListener productListener;

    SingleProductDetailsListener(SingleProductListener listener) {
        this.productListener = listener;
    }

    @Override
    public void onSkuDetailsResponse(@NonNull BillingResult billingResult, @Nullable List<SkuDetails> list) {
        TaskRunner.post(new SingleProductRunnable(this, list));
    }
}
