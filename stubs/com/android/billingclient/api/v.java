// Stand-in for Play Billing's PurchasesUpdatedListener under its shrunk name v (d = onPurchasesUpdated).
package com.android.billingclient.api;

import java.util.List;

public interface v {
    void d(h billingResult, List<Purchase> purchases);
}
