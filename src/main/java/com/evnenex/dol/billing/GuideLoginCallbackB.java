/*
 * Handles BillingManager's free-trial answer for the k12 "0" branch of GuideDataCallback, with the
 * same logic as GuideLoginCallbackA. A valid k3 link plus a true answer opens the screen with that
 * link and the trial option, and any other case opens it plain. Both paths pass null guide data
 * and so land on RemoveAdActivity.
 */
package com.evnenex.dol.billing;

import android.text.TextUtils;

import com.evnenex.dol.cache.membership.MembershipManager;
import com.evnenex.dol.ads.InterstitialAdManager2;

class GuideLoginCallbackB implements BillingManager.TrialCallback {

    final GuideDataCallback dataCallback;

    GuideLoginCallbackB(GuideDataCallback dataCallback) {
        this.dataCallback = dataCallback;
    }

    @Override public void onResult(boolean result) {
        // Rechecked after the asynchronous trial check, since ad readiness or the enabled flag may
        // have changed.
        if (InterstitialAdManager2.getInstance().isAdReady()
                || !MembershipManager.getInstance().guideEnabled) {
            return;
        }
        if (dataCallback.parts == null || dataCallback.parts.length <= 1 || !TextUtils.equals("1",
                dataCallback.parts[0]) || TextUtils.isEmpty(dataCallback.parts[1])) {
            dataCallback.requestCallback.controller.openGuideScreen(dataCallback.requestCallback.activity, "", false, null, null);
            return;
        }
        // Only true stores parts[1] as guideCode before opening with the trial option.
        if (result) {
            dataCallback.requestCallback.controller.guideCode = dataCallback.parts[1];
            dataCallback.requestCallback.controller.openGuideScreen(dataCallback.requestCallback.activity, dataCallback.parts[1], true, null, null);
        } else {
            dataCallback.requestCallback.controller.openGuideScreen(dataCallback.requestCallback.activity, "", false, null, null);
        }
    }
}
