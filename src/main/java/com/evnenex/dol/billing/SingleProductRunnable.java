/*
 * Fills the shared PriceData entry from the returned details and returns it through the callback.
 * Each detail overwrites every field, so with several details the last one wins. An empty list
 * still yields onResult with an entry holding only the requested ID; only a null list cancels.
 */
package com.evnenex.dol.billing;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

/**
 * SingleProductDetailsListener 第二步: 处理单个商品详情
 * (在 SingleProductDetailsListener 的 onSkuDetailsResponse 中触发)
 *
 * <p>流程:
 * 1. 提取商品周期、标题、价格等信息
 * 2. 提取免费天数等数据
 * 3. 将所有信息设置到 PriceData 中
 * 4. 通过 GuideResultCallback 返回给调用方
 * </p>
 */
class SingleProductRunnable implements Runnable {

    final SingleProductDetailsListener detailsListener;
    final List skuDetailsList;

    SingleProductRunnable(SingleProductDetailsListener listener, List skuDetails) {
        this.detailsListener = listener;
        this.skuDetailsList = skuDetails;
    }

    @Override
    public void run() {
        if (skuDetailsList != null) {
            for (SkuDetails skuDetails : (List<SkuDetails>) skuDetailsList) {
                String original = skuDetails.g();
                String cnt = skuDetails.d();
                String originalTitle = skuDetails.o();
                // b() goes through formatFreeDays and g() through formatDuration, so both need a
                // digit at index 1 when non-empty.
                String freeDays = skuDetails.b();
                String freeCount = detailsListener.productListener.billingManager.formatFreeDays(freeDays);
                String duration = detailsListener.productListener.billingManager.formatDuration(original);
                detailsListener.productListener.entry.setFreeDays(freeCount);
                // cnt joins d() and the formatted duration with "##", the same layout used by the
                // fetchStatus chain.
                detailsListener.productListener.entry.setCntNew(cnt+ "##"+duration);
                // 设置商品标题
                detailsListener.productListener.entry.setName(detailsListener.productListener.billingManager.getProductTitle(originalTitle));
                detailsListener.productListener.entry.setId(skuDetails.n());
                detailsListener.productListener.entry.setSkuDetails(skuDetails);
                detailsListener.productListener.entry.setShow("1");
                detailsListener.productListener.entry.setPrice(skuDetails.k());
            }
            // The callback gets the entry object that queryProductDetails created.
            if (detailsListener.productListener.callback != null)
                detailsListener.productListener.callback.onResult(detailsListener.productListener.entry);
        } else {
            if (detailsListener.productListener.callback != null)
                detailsListener.productListener.callback.onCancel(null);
        }
    }
}
