/*
 * Connection listener that starts the product lookup of fetchStatus, and the holder of shared
 * state for the whole chain. Later steps reach its PriceData entries, callback and priceBean
 * through the listener links, and ProductDetailsRunnable writes familyProductId and
 * primaryProductId. On an OK setup it requests subs details for the week SKU, a month ID, a year
 * ID and the three family SKUs. A non-OK setup or a disconnect calls onCancel(null).
 */
package com.evnenex.dol.billing;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetailsParams;
import com.evnenex.dol.net.ConfigKeys;
import com.evnenex.dol.data.bean.PriceBean;
import com.evnenex.dol.util.StringResolver;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询所有商品详情的第一步: 向 Google Play 发送 SKU 查询请求
 * (在 fetchStatus 中通过 billingClient.startConnection 触发)
 *
 * <p>流程:
 * 1. 检查 Google Play Billing Client 是否就绪
 * 2. 构建查询参数(所有 SKU ID + 商品类型)
 * 3. 调用 billingClient.querySkuDetailsAsync() 发起异步查询
 * 4. 结果通过 ProductDetailsListener 回调处理
 * </p>
 */
class ProductsQueryListener implements BillingClientStateListener {

    final BillingManager billingManager;
    final String currentPlanId;
    final PriceBean.PriceData weekPrice;
    final PriceBean.PriceData monthPrice;
    final PriceBean.PriceData yearPrice;
    final PriceBean.PriceData familyYearPrice;
    final PriceBean.PriceData familyWeekPrice;
    final PriceBean.PriceData familyMonthPrice;
    final PriceBean.PriceData primaryEntry;
    final PriceBean.PriceData familyEntry;
    final GuideResultCallback callback;
    final PriceBean.Data priceBean;
    // 家庭版商品ID
    String familyProductId;
    String primaryProductId;

    ProductsQueryListener(BillingManager billingManager, String currentPlanId, PriceBean.PriceData weekPrice, PriceBean.PriceData monthPrice, PriceBean.PriceData yearPrice, PriceBean.PriceData familyYearPrice, PriceBean.PriceData familyWeekPrice, PriceBean.PriceData familyMonthPrice, PriceBean.PriceData primaryEntry, PriceBean.PriceData familyEntry, GuideResultCallback callback, PriceBean.Data priceBean) {
        this.billingManager = billingManager;
        this.currentPlanId = currentPlanId;
        this.weekPrice = weekPrice;
        this.monthPrice = monthPrice;
        this.yearPrice = yearPrice;
        this.familyYearPrice = familyYearPrice;
        this.familyWeekPrice = familyWeekPrice;
        this.familyMonthPrice = familyMonthPrice;
        this.primaryEntry = primaryEntry;
        this.familyEntry = familyEntry;
        this.callback = callback;
        this.priceBean = priceBean;
        // Both IDs start empty, and PurchasesRunnable and PurchasesCallbackHandler treat an empty
        // ID as matching any purchase, so an entry that no detail filled can be hidden by any
        // purchase.
        familyProductId = "";
        primaryProductId = "";
    }

    @Override
    public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
        if (billingResult.b() == BillingClient.BillingResponseCode.OK) {
            List<String> skuIds = new ArrayList<>();
            //周
            skuIds.add(ConfigKeys.WEEK_SKU);
            // 月/年
            if (currentPlanId.contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                skuIds.add(currentPlanId);
            } else {
                skuIds.add(ConfigKeys.MONTH_SKU);
            }
            if (currentPlanId.contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                skuIds.add(currentPlanId);
            } else {
                skuIds.add(ConfigKeys.YEAR_SKU);
            }
            // 家庭套餐年周月
            skuIds.add(ConfigKeys.FAMILY_YEAR_SKU);
            skuIds.add(ConfigKeys.FAMILY_WEEK_SKU);
            skuIds.add(ConfigKeys.FAMILY_MONTH_SKU);
            // The six IDs are requested together as subs; the answer goes to
            // ProductDetailsListener, which keeps this listener reachable.
            SkuDetailsParams.Builder params = SkuDetailsParams.c();
            params.setSkusList(skuIds).setType("subs");
            // 查询
            BillingManager.billingClient.querySkuDetailsAsync(params.a(),new ProductDetailsListener(this));
        } else {
            // A non-OK setup ends the chain here with onCancel(null); none of the entries is
            // returned.
            if (callback != null) callback.onCancel(null);
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        if (callback != null) callback.onCancel(null);
    }
}
