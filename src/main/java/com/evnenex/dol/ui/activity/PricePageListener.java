/*
 * Passes guide state changes to a SubscriptionActivity2: each flag change, whatever its value,
 * makes it reload its price data, while ready text is ignored.
 */
package com.evnenex.dol.ui.activity;

import com.evnenex.dol.billing.GuideController;

class PricePageListener implements GuideController.GuideStateListener {
    final SubscriptionActivity2 owner;

    PricePageListener(SubscriptionActivity2 subscriptionActivity) {
        owner = subscriptionActivity;
    }

    @Override
    public void onFlagChanged(boolean z) {
        owner.getPriceData();
    }

    @Override
    public void onTextReady(String str) {
    }
}
