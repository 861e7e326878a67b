/*
 * Converts history records into ServerPurchase objects on TaskRunner and returns the list kept by
 * PurchaseHistoryQuery.
 */
package com.evnenex.dol.billing;

import com.android.billingclient.api.PurchaseHistoryRecord;
import com.evnenex.dol.core.json.JsonParser;
import com.evnenex.dol.data.bean.ServerPurchase;

import java.util.List;

class PurchaseHistoryResult implements Runnable {
    final PurchaseHistoryResponse response;
    final List purchases;

    PurchaseHistoryResult(PurchaseHistoryResponse response, List purchases) {
        this.response = response;
        this.purchases = purchases;
    }

    @Override
    public void run() {
        if (purchases != null && purchases.size() > 0) {
            for (int i = 0; i < purchases.size(); i++) {
                PurchaseHistoryRecord purchaseHistoryRecord = (PurchaseHistoryRecord) purchases.get(i);
                // Each record's b() JSON is parsed and appended to the list that
                // queryPurchaseHistory created.
                ServerPurchase obj = JsonParser.fromJson(purchaseHistoryRecord.b(), ServerPurchase.class);
                response.query.purchases.add(obj);
            }
        }

        // Runs for null or empty replies too, delivering the list unchanged in that case.
        response.query.callback.onLoaded(response.query.purchases);
    }
}
