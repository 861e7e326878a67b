/*
 * Second step of checkFreeTrial: picks a product from the returned details and decides whether the
 * history check is needed. Each detail in turn is written into productId and purchaseToken on
 * BillingManager. The loop stops at the first detail with a non-empty g() whose ID equals the plan
 * ID; otherwise the last detail's values remain.
 */
package com.evnenex.dol.billing;

import android.text.TextUtils;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

/**
 * 试用查询第二步: 处理商品详情列表
 * (TrialQueryListener 的内部回调)
 *
 * <p>流程:
 * 1. 遍历查询到的商品详情
 * 2. 记录商品ID, 找到与当前计划ID匹配的可用商品即停止
 * 3. 若有可用商品, 进入 querySubscriptions 查询购买历史
 * 4. 否则回调不允许试用
 * </p>
 */
class TrialPurchaseListener implements SkuDetailsResponseListener {

    final TrialQueryListener trialQuery;

    TrialPurchaseListener(TrialQueryListener listener) {
        this.trialQuery = listener;
    }

    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
        // No details at all allows the trial without a history check.
        if (list == null || list.size() == 0) {
            // 无商品详情, 允许试用
            trialQuery.callback.onResult(true);
        } else {
            String purchaseToken = "";
            String productId = "";
            for (int i = 0; i < list.size(); i++) {
                SkuDetails sku = list.get(i);
                productId = sku.n();
                trialQuery.billingManager.productId = productId;
                purchaseToken = sku.g();
                trialQuery.billingManager.purchaseToken = purchaseToken;
                if (!TextUtils.isEmpty(trialQuery.billingManager.purchaseToken)
                        && TextUtils.equals(productId, trialQuery.productId)) {
                    break;
                }
            }
            // The decision uses whatever the loop left behind, even without a plan match. For
            // example, details A with a non-empty g() and B with an empty one, neither matching,
            // leave B's empty value and the trial is refused.
            if(!TextUtils.isEmpty(trialQuery.billingManager.purchaseToken)) {
                // 继续查询购买历史
                trialQuery.billingManager.verifying = true;
                trialQuery.billingManager.querySubscriptions(new TrialProductListHandler(this));
            } else {
                trialQuery.callback.onResult(false);
            }
        }
    }
}
