/*
 * Receives the restore result in the guide chain and decides whether a guide screen opens now. It
 * needs the feature flag set, a live activity, showGuide true and a non-premium user. k2 must then
 * hold at least two values with k2[0] equal to 1, and more seconds than k2[1] must have passed
 * since ScreenUtil's saved time. When k12 is "0", the choice is deferred to a trial or
 * subscription check in GuideLoginCallbackA/B. Otherwise the screen is opened here, with or
 * without the trial link taken from parts.
 */
package com.evnenex.dol.billing;

import android.text.TextUtils;

import com.evnenex.dol.api.ApiRequests;
import com.evnenex.dol.ads.InterstitialAdManager2;
import com.evnenex.dol.cache.membership.MembershipManager;
import com.evnenex.dol.data.bean.PriceBean;
import com.evnenex.dol.util.ScreenUtil;

class GuideDataCallback implements GuideResultCallback {
    final PriceBean.Data data;
    final GuideRequestCallback requestCallback;
    /**
     * The k3 array from the response. The trial path needs parts[0] equal to "1" and a non-empty
     * parts[1], which then serves as the link.
     */
    final String[] parts;

    GuideDataCallback(GuideRequestCallback requestCallback, PriceBean.Data data, String[] parts) {
        this.requestCallback = requestCallback;
        this.data = data;
        this.parts = parts;
    }

    /**
     * A cancelled restore does nothing, so no guide opens on that path.
     */
    @Override public void onCancel(Object result) {

    }

    @Override public void onResult(Object result) {
        // The restore result itself is never read; only the global flag and the guards below
        // decide what happens.
        if (!ApiRequests.isFlagSet()) {
            return;
        }
        if (requestCallback.activity == null
                || requestCallback.activity.isFinishing() || !requestCallback.showGuide
                || MembershipManager.getInstance().isPremium()) {
            return;
        }
        long[] k2 = data.getK2();
        // Both the mode value and the wait time are needed, so an array with fewer than two values
        // stops here.
        if (k2 == null || k2.length <= 1) {
            return;
        }
        long in = k2[0];
        long ac = k2[1];
        if (in == 1) {
            long defaultValue = ScreenUtil.getSavedTime();
            // Seconds elapsed since the saved time must exceed k2[1]
            long diff = System.currentTimeMillis() / 1000 - defaultValue;
            if (diff > ac) {
                // Set before the ad and enabled checks below, so it can stay true even when no
                // screen is opened.
                requestCallback.controller.guideShown = true;
                // With k12 equal to "0", the trial or subscription status decides between the link
                // and plain screens. The A and B callbacks pass no guide data.
                if (TextUtils.equals("0", data.getK12())) {
                    if (BillingManager.getInstance().isSubscriptionSupported()) {
                        BillingManager2.getInstance().checkSubscriptionStatus(new GuideLoginCallbackA(
                                this));
                        return;
                    }
                    BillingManager.getInstance().checkFreeTrial(new GuideLoginCallbackB(this));
                    return;
                }
                requestCallback.controller.toolGuideData = data.getP1();
                PriceBean.ToolGuideData2 toolGuideData2 = data.getP2();
                // A ready interstitial or a disabled guide wins; toolGuideData has already been
                // stored at this point.
                if (InterstitialAdManager2.getInstance().isAdReady()
                        || !MembershipManager.getInstance().guideEnabled) {
                    return;
                }
                // Any failed condition falls back to the plain screen with no link and no trial
                // option, but still with the guide data.
                if (parts == null || parts.length <= 1 || !TextUtils.equals("1",
                        parts[0]) || TextUtils.isEmpty(parts[1])) {
                    requestCallback.controller.openGuideScreen(requestCallback.activity, "", false, requestCallback.controller.toolGuideData, toolGuideData2);
                    return;
                }
                requestCallback.controller.guideCode = parts[1];
                requestCallback.controller.openGuideScreen(requestCallback.activity, parts[1], true, requestCallback.controller.toolGuideData, toolGuideData2);
            }
        }
    }
}
