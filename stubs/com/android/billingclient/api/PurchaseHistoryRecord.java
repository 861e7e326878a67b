// Stand-in for Play Billing's PurchaseHistoryRecord (b = getOriginalJson). The stand-in client never returns one.
package com.android.billingclient.api;

public class PurchaseHistoryRecord {
    private final String originalJson;

    public PurchaseHistoryRecord(String originalJson, String signature) {
        this.originalJson = originalJson;
    }

    public String b() {
        return originalJson;
    }
}
