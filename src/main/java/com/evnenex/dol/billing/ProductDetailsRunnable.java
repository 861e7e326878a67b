/*
 * Second step of the fetchStatus chain. It copies price and SkuDetails from each returned detail
 * into the PriceData entries held by ProductsQueryListener, matching n() against the configured
 * SKU constants. It also fills the two trial entries from details whose g() is non-empty. When
 * details arrived it continues with an active-purchases query answered to ActivePurchasesListener;
 * otherwise the chain ends with onCancel(null).
 */
package com.evnenex.dol.billing;

import android.text.TextUtils;

import com.android.billingclient.api.SkuDetails;
import com.evnenex.dol.net.ConfigKeys;

import java.util.List;

/**
 * ProductDetailsListener 第二步: 处理商品详情
 * (在 ProductDetailsListener 的 onSkuDetailsResponse 中触发)
 *
 * <p>这是 fetchStatus 流程的第一个 Runnable.</p>
 *
 * <p>流程:
 * 1. 遍历获取到的所有 SKU 详情
 * 2. 根据 SKU ID 将价格信息设置到对应的 PriceData 中
 *    分为 Week/Month/Year 三种周期
 * 3. 根据订阅类型(家庭 vs 非家庭)设置对应商品信息
 * 4. 提取周期/标题, 格式化后设置到 PriceData
 * 5. 调用 billingClient.queryPurchasesAsync() 继续查询已购买记录
 *    -> 回调 ActivePurchasesListener
 * </p>
 */
class ProductDetailsRunnable implements Runnable {

    final ProductDetailsListener detailsListener;
    final List skuDetailsList;

    ProductDetailsRunnable(ProductDetailsListener listener, List skuDetails) {
        this.detailsListener = listener;
        this.skuDetailsList = skuDetails;
    }

    @Override
    public void run() {
        // A null or empty list ends the chain with onCancel(null); the purchases query is issued
        // only when details arrived.
        if (skuDetailsList != null && skuDetailsList.size() > 0) {
            for (SkuDetails skuDetails : (List<SkuDetails>) skuDetailsList) {

                // Each detail's n() is matched against the configured constants: the month entry
                // accepts four IDs and the year entry three, so whichever plan ID was queried
                // lands in the same entry. A detail matching none of them still goes through the
                // trial step below.
                ProductsQueryListener productsQuery = detailsListener.productsQuery;

                /*
                 * 根据不同的 SKU ID 设置对应价格类型的价格信息.
                 * SKU ID 分为: Week / Month / Year / Family 系列
                 */
                if (TextUtils.equals(skuDetails.n(), ConfigKeys.WEEK_SKU)) { // 周会员
                    productsQuery.weekPrice.setPrice(skuDetails.k());
                    productsQuery.weekPrice.setSkuDetails(skuDetails);
                } else if (TextUtils.equals(skuDetails.n(), ConfigKeys.MONTH_SKU)
                        || TextUtils.equals(skuDetails.n(), ConfigKeys.MONTH_SKU_V3)
                        || TextUtils.equals(skuDetails.n(), ConfigKeys.MONTH_SKU_V4)
                        || TextUtils.equals(skuDetails.n(), ConfigKeys.MONTH_SKU_V2)) { // 月会员
                    productsQuery.monthPrice.setPrice(skuDetails.k());
                    productsQuery.monthPrice.setSkuDetails(skuDetails);
                } else if (TextUtils.equals(skuDetails.n(), ConfigKeys.YEAR_SKU)
                        || TextUtils.equals(skuDetails.n(), ConfigKeys.YEAR_SKU_V2)
                        || TextUtils.equals(skuDetails.n(), ConfigKeys.YEAR_SKU_V3)) { // 年会员
                    productsQuery.yearPrice.setPrice(skuDetails.k());
                    productsQuery.yearPrice.setSkuDetails(skuDetails);
                } else if (TextUtils.equals(skuDetails.n(), ConfigKeys.FAMILY_YEAR_SKU)) { // 家庭年
                    productsQuery.familyYearPrice.setPrice(skuDetails.k());
                    productsQuery.familyYearPrice.setSkuDetails(skuDetails);
                } else if (TextUtils.equals(skuDetails.n(), ConfigKeys.FAMILY_WEEK_SKU)) { // 家庭周
                    productsQuery.familyWeekPrice.setPrice(skuDetails.k());
                    productsQuery.familyWeekPrice.setSkuDetails(skuDetails);
                } else if (TextUtils.equals(skuDetails.n(), ConfigKeys.FAMILY_MONTH_SKU)) { // 家庭月
                    productsQuery.familyMonthPrice.setPrice(skuDetails.k());
                    productsQuery.familyMonthPrice.setSkuDetails(skuDetails);
                }
                // The trial entries are chosen by g() being non-empty, independently of the price
                // match above. If several non-family details qualify, the last one processed
                // overwrites primaryEntry and primaryProductId.
                String original = skuDetails.g();
                String cnt = skuDetails.d();
                String originalTitle = skuDetails.o();
                // formatDuration runs for every detail and returns an empty string when g() is
                // empty.
                String duration = productsQuery.billingManager.formatDuration(original);
                // 设置非家庭订阅的信息
                if (!TextUtils.isEmpty(original) && !skuDetails.n().contains("family")) {
                    productsQuery.primaryProductId = skuDetails.n();
                    // The cnt field joins d() and the formatted duration with "##"; an empty
                    // duration leaves a trailing "##".
                    productsQuery.primaryEntry.setCntNew(cnt + "##" + duration);
                    productsQuery.primaryEntry.setName(productsQuery.billingManager.getProductTitle(originalTitle));
                    productsQuery.primaryEntry.setId(skuDetails.n());
                    productsQuery.primaryEntry.setSkuDetails(skuDetails);
                    productsQuery.primaryEntry.setShow("1");
                    productsQuery.primaryEntry.setPrice(skuDetails.k());
                } else if (!TextUtils.isEmpty(original) && skuDetails.n().contains("family")) {
                    // 设置家庭订阅信息
                    productsQuery.familyProductId = skuDetails.n();
                    productsQuery.familyEntry.setCntNew(cnt+ "##" + duration);
                    productsQuery.familyEntry.setName(productsQuery.billingManager.getProductTitle(originalTitle));
                    productsQuery.familyEntry.setId(skuDetails.n());
                    productsQuery.familyEntry.setSkuDetails(skuDetails);
                    productsQuery.familyEntry.setShow("1");
                    productsQuery.familyEntry.setPrice(skuDetails.k());
                }
            }
            // 继续查询 Google Play 中用户的已购买记录
            // 结果到 ActivePurchasesListener 中处理
            BillingManager.billingClient
                    .queryPurchasesAsync("subs",
                            new ActivePurchasesListener(ProductDetailsRunnable.this));
        } else {
            if (detailsListener.productsQuery.callback != null)
                detailsListener.productsQuery.callback.onCancel(null);
        }
    }
}
