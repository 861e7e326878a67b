/*
 * Refetches SubscriptionFragment's price data whenever GuideController reports a flag change,
 * whatever the flag's value, and ignores text-ready events.
 */
package com.evnenex.dol.ui.fragment;

import com.evnenex.dol.billing.GuideController;

class PriceDataListener implements GuideController.GuideStateListener {
    final SubscriptionFragment owner;

    PriceDataListener(SubscriptionFragment subscriptionFragment) {
        owner = subscriptionFragment;
    }

    @Override
    public void onFlagChanged(boolean z) {
        owner.getPriceData();
    }

    @Override
    public void onTextReady(String str) {
    }
}
