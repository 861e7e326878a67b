/*
 * First step of checkFreeTrial. Once the client connects with OK, it requests subs details for the
 * week SKU plus a month ID and a year ID, passing the result to TrialPurchaseListener. The current
 * plan ID replaces either default when it contains the matching StringResolver value. A non-OK
 * setup or a disconnect answers onResult(true), so the trial is allowed whenever the lookup cannot
 * run.
 */
package com.evnenex.dol.billing;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetailsParams;
import com.evnenex.dol.net.ConfigKeys;
import com.evnenex.dol.util.StringResolver;

import java.util.ArrayList;
import java.util.List;

/**
 * 试用查询第一步: 查询当前计划相关的商品详情
 *
 * <p>步骤:
 * 1. 构建需要查询的商品ID列表:
 * - 周订阅ID
 * - 当前应用的月/年订阅ID
 * 2. 通过 querySkuDetailsAsync 查询商品详情
 * 3. 在回调中处理查询结果
 * </p>
 */
class TrialQueryListener implements BillingClientStateListener {

    final BillingManager billingManager;
    final String productId;
    final BillingManager.TrialCallback callback;

    TrialQueryListener(BillingManager billingManager, String productId, BillingManager.TrialCallback callback) {
        this.billingManager = billingManager;
        this.productId = productId;
        this.callback = callback;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        if (billingResult.b() == BillingClient.BillingResponseCode.OK) {
            // 构建商品ID列表
            List<String> skuIds = new ArrayList<>();
            // 周订阅
            skuIds.add(ConfigKeys.WEEK_SKU);
            // 当前应用或月订阅
            if (productId.contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                // If both contains tests pass, the plan ID is requested twice and neither default
                // is added.
                skuIds.add(productId);
            } else {
                skuIds.add(ConfigKeys.MONTH_SKU);
            }
            // 当前应用或年订阅
            if (productId.contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                skuIds.add(productId);
            } else {
                skuIds.add(ConfigKeys.YEAR_SKU);
            }
            SkuDetailsParams.Builder params = SkuDetailsParams.c();
            params.setSkusList(skuIds).setType("subs");
            // 查询所有相关商品详情,回调给 TrialPurchaseListener 处理
            BillingManager.billingClient.querySkuDetailsAsync(params.a(),new TrialPurchaseListener(this));
        } else {
            // A failed setup allows the trial rather than refusing it.
            callback.onResult(true);
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        System.out.println();
        // A disconnect also allows the trial, matching the failed-setup case.
        callback.onResult(true);
    }
}
