/*
 * Connection listener for queryProductDetails. On an OK setup it requests subs details for the
 * single productId and routes the answer to SingleProductDetailsListener; a non-OK setup or a
 * disconnect calls onCancel(null). Its fields carry the BillingManager whose formatters the
 * runnable uses, the caller's callback and the PriceData that will be filled and returned.
 */
package com.evnenex.dol.billing;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetailsParams;
import com.evnenex.dol.data.bean.PriceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询单个商品详情的第一步: 构建查询参数
 * (在 queryProductDetails 中发起查询)
 *
 * <p>流程:
 * 1. 检查 Google Play Billing Client 是否就绪
 * 2. 构建包含单个 SKU ID 的查询参数
 * 3. 调用 billingClient.querySkuDetailsAsync() 发起查询
 * 4. 结果通过 SingleProductDetailsListener -> SingleProductRunnable 处理
 * </p>
 */
class SingleProductListener implements BillingClientStateListener {

    final BillingManager billingManager;
    final GuideResultCallback callback;
    final String productId;
    final PriceBean.PriceData entry;

    SingleProductListener(BillingManager billingManager, GuideResultCallback callback, String productId, PriceBean.PriceData entry) {
        this.billingManager = billingManager;
        this.callback = callback;
        this.productId = productId;
        this.entry = entry;
    }

    @Override
    public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
        if (billingResult.b() == BillingClient.BillingResponseCode.OK) {
            List<String> skus = new ArrayList<>();
            skus.add(productId);
            SkuDetailsParams.Builder params = SkuDetailsParams.c();
            params.setSkusList(skus).setType("subs");
            // The one-ID list is requested as subs on the static client; the answer keeps this
            // listener reachable through SingleProductDetailsListener.
            BillingManager.billingClient.querySkuDetailsAsync(params.a(),new SingleProductDetailsListener(this));
        } else {
            if (callback != null) callback.onCancel(null);
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        if (callback != null) callback.onCancel(null);
    }
}
