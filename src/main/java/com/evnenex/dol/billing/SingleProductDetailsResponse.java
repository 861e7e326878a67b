/*
 * Receives SingleProductLoader's product details and moves their processing onto TaskRunner by
 * posting a SingleProductDetailsResult. billingResult is ignored.
 */
package com.evnenex.dol.billing;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.evnenex.dol.core.common.TaskRunner;

import java.util.List;

class SingleProductDetailsResponse implements ProductDetailsResponseListener {
    final SingleProductLoader loader;

    SingleProductDetailsResponse(SingleProductLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onProductDetailsResponse(@NonNull BillingResult billingResult, @NonNull List<ProductDetails> productDetailsList) {
        // The list is passed unchanged; an empty list leads to onCancel(null) in the result.
        TaskRunner.post(new SingleProductDetailsResult(this, productDetailsList));
    }
}
