/*
 * Last step of checkFreeTrial. It scans the subscription history for the product ID recorded by
 * TrialPurchaseListener and allows the trial only if that ID never appears. An empty history
 * allows the trial, and that includes the empty list querySubscriptions passes after a failed
 * connection.
 */
package com.evnenex.dol.billing;

import com.evnenex.dol.data.bean.ServerPurchase;

import java.util.List;

/**
 * 试用查询第三步: 处理购买历史回调
 * (由 BillingManager.querySubscriptions 回调)
 *
 * <p>流程:
 * 1. 遍历购买历史中的商品ID
 * 2. 与上一步记录的商品 ID 对比
 * 3. 如果找到匹配 -> 标记 hasPurchased = true
 * 4. 回调是否允许试用(未购买过就允许)
 * </p>
 */
class TrialProductListHandler implements BillingManager.ProductListCallback {
    final TrialPurchaseListener trialPurchase;

    TrialProductListHandler(TrialPurchaseListener listener) {
        this.trialPurchase = listener;
    }

    @Override
    public void onLoaded(List<ServerPurchase> serverPurchases) {
        if (serverPurchases.size() > 0) {
            for (int i = 0; i < serverPurchases.size(); i++) {
                String productId = serverPurchases.get(i).getProductId();
                // hasPurchased was reset by checkFreeTrial, so it reflects only this scan; the
                // loop stops at the first match.
                if (trialPurchase.trialQuery.billingManager.productId.equals(productId)) {
                    trialPurchase.trialQuery.billingManager.hasPurchased = true;
                    break;
                }
            }
            trialPurchase.trialQuery.callback.onResult(!
                    trialPurchase.trialQuery.billingManager.hasPurchased);
        } else {
            trialPurchase.trialQuery.callback.onResult(true);
        }
    }
}
