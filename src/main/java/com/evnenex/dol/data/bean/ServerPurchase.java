/*
 * Exposes one product id string read-only; getProductId returns null until it is assigned.
 */
package com.evnenex.dol.data.bean;

public class ServerPurchase {
    private String productId;

    public String getProductId() {
        return productId;
    }
}
