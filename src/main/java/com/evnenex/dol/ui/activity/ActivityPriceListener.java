/*
 * Makes a PurchaseActivity reload its price data on every guide flag change, whatever the flag's
 * value, and ignores the text-ready callback.
 */
package com.evnenex.dol.ui.activity;

import com.evnenex.dol.billing.GuideController;

class ActivityPriceListener implements GuideController.GuideStateListener {
    final PurchaseActivity owner;

    ActivityPriceListener(PurchaseActivity purchaseActivity) {
        owner = purchaseActivity;
    }

    @Override
    public void onFlagChanged(boolean z) {
        owner.getPriceData();
    }

    @Override
    public void onTextReady(String str) {
    }
}
