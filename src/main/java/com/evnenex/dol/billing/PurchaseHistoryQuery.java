/*
 * Connection listener for queryPurchaseHistory. On a setup result with b() of 0, it queries "subs"
 * purchase history and hands the reply to PurchaseHistoryResponse. With any other result it calls
 * nothing, and a disconnect returns the list as it stands.
 */
package com.evnenex.dol.billing;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryPurchaseHistoryParams;
import com.evnenex.dol.data.bean.ServerPurchase;

import java.util.List;

class PurchaseHistoryQuery implements BillingClientStateListener {
    final BillingManager2 manager;
    final List<ServerPurchase> purchases;
    final BillingManager2.PurchaseListCallback callback;

    PurchaseHistoryQuery(BillingManager2 manager, List<ServerPurchase> purchases, BillingManager2.PurchaseListCallback callback) {
        this.manager = manager;
        this.purchases = purchases;
        this.callback = callback;
    }

    @Override
    public void onBillingSetupFinished(@NonNull BillingResult billingResult) {

        // With a non-zero b(), callback is never called.
        if (billingResult.b() == 0) {
            QueryPurchaseHistoryParams params = QueryPurchaseHistoryParams.a().b("subs").a();
            BillingManager2.billingClient.queryPurchaseHistoryAsync(params, new PurchaseHistoryResponse(this));

        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        // The list may still be empty, or only partly filled if records were already added.
        callback.onLoaded(purchases);
    }

}
