/*
 * Receives the active "subs" purchases queried at the end of ProductDetailsResult and moves the
 * final step onto TaskRunner by posting a SubsPurchaseResult. billingResult is ignored.
 */
package com.evnenex.dol.billing;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.evnenex.dol.core.common.TaskRunner;

import java.util.List;

class SubsPurchaseResponse implements PurchasesResponseListener {
    final ProductDetailsResult details;

    SubsPurchaseResponse(ProductDetailsResult details) {
        this.details = details;
    }

    @Override
    public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> list) {
        // The library marks list non-null, and SubsPurchaseResult calls size() on it directly.
        TaskRunner.post(new SubsPurchaseResult(this, list));
    }
}
