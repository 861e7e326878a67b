// Stand-in for Play Billing's BillingClient: connects, answers product queries with prices from /billing-prices.properties, owns no purchase, and every purchase flow ends as USER_CANCELED.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * Setup always reports OK and onBillingServiceDisconnected is never called, whereas Play Billing
 * can fail or drop the connection.
 */
public class BillingClient {
    private static Properties prices;
    private final PurchasesUpdatedListener purchasesUpdatedListener;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.purchasesUpdatedListener = listener;
    }

    public interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_NOT_OWNED = 8;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder b() {
            return this;
        }

        public BillingClient a() {
            return new BillingClient(listener);
        }
    }

    public void startConnection(BillingClientStateListener listener) {
        post(() -> listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK)));
    }

    /**
     * Reports OK for any feature name, whereas Play Billing answers by device support.
     */
    public BillingResult e(String feature) {
        return new BillingResult(BillingResponseCode.OK);
    }

    public void queryPurchasesAsync(String productType, PurchasesResponseListener listener) {
        post(() -> listener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK), new ArrayList<>()));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        // The params are ignored, so a query for any product type behaves like a subscription
        // query.
        queryPurchasesAsync("subs", listener);
    }

    public void queryPurchaseHistoryAsync(String productType, PurchaseHistoryResponseListener listener) {
        post(() -> listener.onPurchaseHistoryResponse(new BillingResult(BillingResponseCode.OK), new ArrayList<>()));
    }

    public void queryPurchaseHistoryAsync(QueryPurchaseHistoryParams params, PurchaseHistoryResponseListener listener) {
        queryPurchaseHistoryAsync("subs", listener);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        post(() -> listener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.ITEM_NOT_OWNED)));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        List<SkuDetails> list = skuDetailsFor(params.skus);
        post(() -> listener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), list));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        List<ProductDetails> list = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.products) {
            String[] price = priceOf(product.productId);
            if (price != null) {
                list.add(new ProductDetails(product.productId, price[0], price[1]));
            }
        }
        post(() -> listener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK), list));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        post(() -> {
            if (purchasesUpdatedListener != null) {
                purchasesUpdatedListener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null);
            }
        });
        return new BillingResult(BillingResponseCode.OK);
    }

    static List<SkuDetails> skuDetailsFor(List<String> skus) {
        List<SkuDetails> list = new ArrayList<>();
        for (String sku : skus) {
            String[] price = priceOf(sku);
            if (price != null) {
                list.add(new SkuDetails(sku, price[0], price[1]));
            }
        }
        return list;
    }

    // {formatted price, billing period} for a product id (or the "*" line), or null: unknown products are left out
    static synchronized String[] priceOf(String productId) {
        if (prices == null) {
            prices = new Properties();
            try (InputStream in = BillingClient.class.getResourceAsStream("/billing-prices.properties")) {
                if (in != null) {
                    prices.load(in);
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        // A null id, or an id missing from the file, falls back to the "*" line when there is one;
        // Play Billing leaves unknown products out.
        String line = prices.getProperty(productId == null ? "*" : productId, prices.getProperty("*"));
        return line == null ? null : line.split(",", 2);
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
