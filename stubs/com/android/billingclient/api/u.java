// Stand-in for Play Billing's PurchasesResponseListener under its shrunk name u (c = onQueryPurchasesResponse).
package com.android.billingclient.api;

import java.util.List;

public interface u {
    void c(h billingResult, List<Purchase> purchases);
}
