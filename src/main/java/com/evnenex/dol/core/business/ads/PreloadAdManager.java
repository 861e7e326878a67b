package com.evnenex.dol.core.business.ads;

import android.app.Activity;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.evnenex.dol.cache.membership.MembershipManager;
import com.evnenex.dol.net.ConfigKeys;

/**
 * Loads an interstitial ahead of time, once the ad SDK is ready, so that it is ready when shown; the main
 * screen releases it when it goes.
 */
public class PreloadAdManager {

    /** Whether loading is allowed; the main screen turns it on. */
    public static boolean enabled;

    private static PreloadAdManager instance;
    private MaxInterstitialAd interstitialAd;

    public static synchronized PreloadAdManager getInstance() {
        if (instance == null) {
            instance = new PreloadAdManager();
        }
        return instance;
    }

    public void load(Activity activity) {
        if (!enabled || MembershipManager.getInstance().isPremium()) {
            return;
        }
        if (interstitialAd == null) {
            interstitialAd = new MaxInterstitialAd(ConfigKeys.INTERSTITIAL_AD_UNIT_ID, activity);
        }
        interstitialAd.loadAd();
    }

    public void release() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
    }
}
