/*
 * Receives the purchase history reply and moves its processing onto TaskRunner by posting a
 * PurchaseHistoryResult. billingResult is ignored.
 */
package com.evnenex.dol.billing;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.evnenex.dol.core.common.TaskRunner;

import java.util.List;

class PurchaseHistoryResponse implements PurchaseHistoryResponseListener {
    final PurchaseHistoryQuery query;

    PurchaseHistoryResponse(PurchaseHistoryQuery loader) {
        this.query = loader;
    }

    @Override
    public void onPurchaseHistoryResponse(@NonNull BillingResult billingResult, @Nullable List<PurchaseHistoryRecord> purchasesList) {
        // A null list is passed through; PurchaseHistoryResult handles it.
        TaskRunner.post(new PurchaseHistoryResult(this, purchasesList));
    }
}
