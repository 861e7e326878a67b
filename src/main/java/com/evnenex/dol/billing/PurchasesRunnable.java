/*
 * Third step of fetchStatus. Given the active subs list, it sets the member-active flag and hides
 * trial entries matching an active product, using the same empty-ID rule as
 * PurchasesCallbackHandler. It always continues to the history lookup, so the caller's callback
 * fires only after that step.
 */
package com.evnenex.dol.billing;

import android.text.TextUtils;

import com.android.billingclient.api.Purchase;
import com.evnenex.dol.cache.membership.MembershipManager;

import java.util.List;

/**
 * 处理 Google Play 购买列表
 * (在 ActivePurchasesListener 的 onQueryPurchasesResponse 中触发)
 *
 * <p>这是 fetchStatus 流程的第二个 Runnable.</p>
 *
 * <p>流程:
 * 1. 如果用户有购买记录 -> 标记会员激活
 *    然后遍历商品, 标记已付费的商品隐藏显示
 * 2. 如果用户无购买记录 -> 标记会员未激活
 * 3. 通过 querySubscriptions 拉取订阅购买历史
 *    并在 PurchasesCallbackHandler 中回调
 * </p>
 */
class PurchasesRunnable implements Runnable {

    final ActivePurchasesListener responseListener;
    final List purchaseList;

    PurchasesRunnable(ActivePurchasesListener listener, List purchases) {
        this.responseListener = listener;
        this.purchaseList = purchases;
    }

    @Override
    public void run() {
        // An empty list only clears member-active and skips the hiding loop.
        if (purchaseList.size() > 0) {
            // 已付费, 标记会员激活
            MembershipManager.getInstance().setMemberActive(true);
            for (int i = 0; i < purchaseList.size(); i++) {
                // get(0) expects each purchase's l() to hold an entry. An empty familyProductId
                // hides familyEntry for any purchase, and primaryEntry is checked only when the
                // family test fails.
                String purchaseProductId = ((Purchase)purchaseList.get(i)).l().get(0);
                // 将已付费商品标记为隐藏(不再显示购买按钮)
                if (TextUtils.equals(responseListener.detailsRunnable.detailsListener.productsQuery.familyProductId, purchaseProductId)
		                || TextUtils.isEmpty(responseListener.detailsRunnable.detailsListener.productsQuery.familyProductId)) {
	               responseListener.detailsRunnable.detailsListener.productsQuery.familyEntry.setShow("0");
                } else if (TextUtils.equals(responseListener.detailsRunnable.detailsListener.productsQuery.primaryProductId, purchaseProductId)
		                || TextUtils.isEmpty(responseListener.detailsRunnable.detailsListener.productsQuery.primaryProductId)) {
	               responseListener.detailsRunnable.detailsListener.productsQuery.primaryEntry.setShow("0");
                }
            }
        } else {
            // 未付费, 标记会员未激活
            MembershipManager.getInstance().setMemberActive(false);
        }
        // 继续获取订阅购买历史(PurchasesCallbackHandler)
        responseListener.detailsRunnable.detailsListener.productsQuery.billingManager.querySubscriptions(new PurchasesCallbackHandler(this));
    }
}
