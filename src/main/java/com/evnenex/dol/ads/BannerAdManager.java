package com.evnenex.dol.ads;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.evnenex.dol.cache.membership.MembershipManager;
import com.evnenex.dol.util.EncodedStringConstants;
import com.evnenex.dol.util.PreferenceUtils;

/**
 * Banner and MREC ads of the screens: one MAX view per slot, moved into the container that shows it.
 * Premium and no-ads users get none.
 */
public class BannerAdManager {
    private static final String BANNER_AD_UNIT_ID = "BANNER_AD_UNIT_ID";
    private static final String MREC_AD_UNIT_ID = "MREC_AD_UNIT_ID";
    private static BannerAdManager instance;
    private MaxAdView banner;
    private MaxAdView bannerAlt;
    private MaxAdView listBanner;
    private MaxAdView mrec;
    private MaxAdView mrecAlt;

    /** Told whether the MREC put in a container showed. */
    public interface ShowCallback {
        default void onShown() {
        }

        default void onShowFailed() {
        }
    }

    private BannerAdManager() {
    }

    public static BannerAdManager getInstance() {
        if (instance == null) {
            synchronized (BannerAdManager.class) {
                if (instance == null) {
                    instance = new BannerAdManager();
                }
            }
        }
        return instance;
    }

    private static boolean adsOff(Context context) {
        return context == null || MembershipManager.getInstance().isPremium()
                || PreferenceUtils.getBooleanPref(context, EncodedStringConstants.NO_ADS_USER, false);
    }

    // Puts the slot's view (made on first use) into the container and loads an ad into it.
    private static MaxAdView show(MaxAdView view, String adUnitId, ViewGroup container, Context context, MaxAdViewAdListener listener) {
        if (container == null || adsOff(context)) {
            return view;
        }
        if (view == null) {
            view = new MaxAdView(adUnitId, context);
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        view.setListener(listener);
        view.loadAd();
        return view;
    }

    private static MaxAdView destroy(MaxAdView view) {
        if (view != null) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            view.destroy();
        }
        return null;
    }

    public void showBanner(ViewGroup container, Context context) {
        banner = show(banner, BANNER_AD_UNIT_ID, container, context, null);
    }

    public void showBannerAlt(ViewGroup container, Activity activity, MaxAdViewAdListener listener) {
        bannerAlt = show(bannerAlt, BANNER_AD_UNIT_ID, container, activity, listener);
    }

    public void showListBanner(ViewGroup container, Activity activity, MaxAdViewAdListener listener) {
        listBanner = show(listBanner, BANNER_AD_UNIT_ID, container, activity, listener);
    }

    public void loadBanner(ViewGroup container, Activity activity, MaxAdViewAdListener listener) {
        banner = show(banner, BANNER_AD_UNIT_ID, container, activity, listener);
    }

    public void showMrec(ViewGroup container, Activity activity, MaxAdViewAdListener listener) {
        mrec = show(mrec, MREC_AD_UNIT_ID, container, activity, listener);
    }

    public void showMrecAlt(ViewGroup container, Activity activity, MaxAdViewAdListener listener) {
        mrecAlt = show(mrecAlt, MREC_AD_UNIT_ID, container, activity, listener);
    }

    /** An MREC of its own in the container; the callback hears whether it showed. */
    public void showMrecWithCallback(ViewGroup container, ShowCallback callback, Context context) {
        show(null, MREC_AD_UNIT_ID, container, context, new MaxAdViewAdListener() {
            @Override public void onAdLoaded(MaxAd ad) {
                callback.onShown();
            }

            @Override public void onAdLoadFailed(String adUnitId, MaxError error) {
                callback.onShowFailed();
            }

            @Override public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                callback.onShowFailed();
            }

            @Override public void onAdDisplayed(MaxAd ad) {
            }

            @Override public void onAdHidden(MaxAd ad) {
            }

            @Override public void onAdClicked(MaxAd ad) {
            }

            @Override public void onAdExpanded(MaxAd ad) {
            }

            @Override public void onAdCollapsed(MaxAd ad) {
            }
        });
    }

    public void pauseBanner() {
        if (banner != null) banner.stopAutoRefresh();
    }

    public void pauseBannerAlt() {
        if (bannerAlt != null) bannerAlt.stopAutoRefresh();
    }

    public void pauseListBanner() {
        if (listBanner != null) listBanner.stopAutoRefresh();
    }

    public void pauseMrec() {
        if (mrec != null) mrec.stopAutoRefresh();
    }

    public void pauseMrecAlt() {
        if (mrecAlt != null) mrecAlt.stopAutoRefresh();
    }

    public void resumeBannerAlt() {
        if (bannerAlt != null) bannerAlt.startAutoRefresh();
    }

    public void resumeListBanner() {
        if (listBanner != null) listBanner.startAutoRefresh();
    }

    public void resumeMrec() {
        if (mrec != null) mrec.startAutoRefresh();
    }

    public void destroyBanner() {
        banner = destroy(banner);
    }

    public void destroyBannerAlt() {
        bannerAlt = destroy(bannerAlt);
    }

    public void destroyListBanner() {
        listBanner = destroy(listBanner);
    }

    public void destroyMrec() {
        mrec = destroy(mrec);
    }

    public void release() {
        destroyBanner();
        destroyBannerAlt();
        destroyListBanner();
        destroyMrec();
        mrecAlt = destroy(mrecAlt);
    }
}
