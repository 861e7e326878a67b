/*
 * Receives SingleProductQuery's product details and moves their processing onto TaskRunner by
 * posting a SingleProductResult. billingResult is ignored.
 */
package com.evnenex.dol.billing;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.evnenex.dol.core.common.TaskRunner;

import java.util.List;

class SingleProductResponse implements ProductDetailsResponseListener {
    final SingleProductQuery query;

    SingleProductResponse(SingleProductQuery loader) {
        this.query = loader;
    }

    @Override
    public void onProductDetailsResponse(@NonNull BillingResult billingResult, @NonNull List<ProductDetails> productDetailsList) {
        // The list is passed unchanged.
        TaskRunner.post(new SingleProductResult(this, productDetailsList));
    }
}
