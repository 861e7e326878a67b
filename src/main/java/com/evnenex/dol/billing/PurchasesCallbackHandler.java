/*
 * Final step of fetchStatus. It receives the subscription history from querySubscriptions and
 * hides the trial entries that the history shows were already bought. It then hands the shared
 * priceBean to the caller's callback. All state is reached through the links PurchasesRunnable,
 * ActivePurchasesListener, ProductDetailsRunnable, ProductDetailsListener and
 * ProductsQueryListener.
 */
package com.evnenex.dol.billing;

import android.text.TextUtils;

import com.evnenex.dol.data.bean.ServerPurchase;

import java.util.List;

/**
 * PurchasesRunnable 之后: 处理订阅购买历史并标记
 * (由 BillingManager.querySubscriptions 回调)
 *
 * <p>流程:
 * 1. 遍历购买历史中的 ServerPurchase
 * 2. 与家庭版/主订阅的 productId 对比
 * 3. 标记已购买过的商品为 Show="0"(不再显示)
 * 4. 通过 GuideResultCallback 返回给 UI
 * </p>
 */
class PurchasesCallbackHandler implements BillingManager.ProductListCallback {

    final PurchasesRunnable purchasesRunnable;

    PurchasesCallbackHandler(PurchasesRunnable runnable) {
        this.purchasesRunnable = runnable;
    }

    @Override
    public void onLoaded(List<ServerPurchase> purchases) {
        // 将已付费商品的显示状态设为隐藏
        if (purchases != null) {
            for (ServerPurchase serverPurchase : purchases) {
                String productId = serverPurchase.getProductId();
        		// An empty familyProductId counts as a match. So when no family trial detail was
        		// found, any history entry hides the family entry, and the primaryEntry branch is
        		// never reached for that entry.
        		if (TextUtils.equals(purchasesRunnable.responseListener.detailsRunnable.detailsListener.productsQuery.familyProductId, productId)
						|| TextUtils.isEmpty(purchasesRunnable.responseListener.detailsRunnable.detailsListener.productsQuery.familyProductId)) {
					purchasesRunnable.responseListener.detailsRunnable.detailsListener.productsQuery.familyEntry.setShow("0");
				} else if (TextUtils.equals(purchasesRunnable.responseListener.detailsRunnable.detailsListener.productsQuery.primaryProductId, productId)
						|| TextUtils.isEmpty(purchasesRunnable.responseListener.detailsRunnable.detailsListener.productsQuery.primaryProductId)) {
					purchasesRunnable.responseListener.detailsRunnable.detailsListener.productsQuery.primaryEntry.setShow("0");
				}
            }
            // onResult receives the same priceBean built in fetchStatus, now carrying the prices
            // and show flags set along the chain.
            if (purchasesRunnable.responseListener.detailsRunnable.detailsListener.productsQuery.callback != null)
                purchasesRunnable.responseListener.detailsRunnable.detailsListener.productsQuery.callback.onResult(purchasesRunnable.responseListener.detailsRunnable.detailsListener.productsQuery.priceBean);
        }
    }
}
