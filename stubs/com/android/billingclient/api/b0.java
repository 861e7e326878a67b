// Stand-in for Play Billing's SkuDetailsResponseListener under its shrunk name b0 (b = onSkuDetailsResponse).
package com.android.billingclient.api;

import java.util.List;

public interface b0 {
    void b(h billingResult, List<SkuDetails> skuDetailsList);
}
