/*
 * Keeps one shared AppLovin MAX interstitial, fetches an Amazon video bid on its first load and
 * decides in tryShow whether to show it. initAd must run with an Activity before anything loads:
 * it creates the ad, attaches a listener that reloads after each close and retries failed loads
 * after six seconds, then starts the first load. tryShow reads cooldown, per-show timer, user and
 * flag preferences, opens the screen described by an AdShowEvent, and posts showAd to a handler
 * only when every gate passes. Static canShowAd and adPending, and
 * RewardedAdManager.rewardShowing, are shared with other code and gate or reset between calls.
 */
package com.evnenex.dol.ads;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdRequest;
import com.amazon.device.ads.DTBAdResponse;
import com.amazon.device.ads.DTBAdSize;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.evnenex.dol.R;
import com.evnenex.dol.cache.BroadcastHelper;
import com.evnenex.dol.cache.membership.MembershipManager;
import com.evnenex.dol.data.event.AdShowEvent;
import com.evnenex.dol.core.common.TaskRunner;
import com.evnenex.dol.net.ConfigKeys;
import com.evnenex.dol.util.ContextHandler;
import com.evnenex.dol.util.EncodedStringConstants;
import com.evnenex.dol.util.PreferenceStore;
import com.evnenex.dol.util.PreferenceUtils;
import com.evnenex.dol.util.ActivityLauncher;
import com.evnenex.dol.util.ResourceUtil;
import com.evnenex.dol.util.RxBus;

import java.util.Date;

public class InterstitialAdManager2 {
    /**
     * Static gate read by tryShow, which sets it back to true each time it declines to show.
     */
    public static boolean canShowAd = true;
    /**
     * Set true by resetPending after an ad closes and false when tryShow declines.
     */
    public static boolean adPending = false;
    private static InterstitialAdManager2 instance = null;
    private MaxInterstitialAd interstitialAd;
    private String logTag = InterstitialAdManager2.class.getSimpleName();
    private int retryCount = 0;
    /**
     * Compared with the per-show timer in tryShow; a show stamps it 30 seconds into the future, so
     * the next show waits the timer plus 30 seconds.
     */
    public long lastShownTime;
    private boolean skipOnce;
    private boolean interstitialEnabled;
    /**
     * Recomputed from the stored completion time on every tryShow call.
     */
    private boolean intervalPassed = true;
    /**
     * True until the first load, which alone goes through the Amazon bid; destroyAd sets it back
     * to true.
     */
    private boolean canRequest = true;
    private AdShowEvent pendingEvent;

    private InterstitialAdManager2() {

    }

    /**
     * Creates the single instance lazily, checking again inside the class lock so two threads do
     * not both construct one.
     */
    public static InterstitialAdManager2 getInstance() {

        if (instance == null) {
            synchronized (InterstitialAdManager2.class) {
                if (instance == null) {
                    instance = new InterstitialAdManager2();
                }
            }
        }

        return instance;
    }

    /**
     * Returns true when no completion time is stored; otherwise compares elapsed milliseconds with
     * the cooldown in hours converted to milliseconds, e.g. the 4.0 default gives 14,400,000 ms,
     * so a completion 3 hours ago returns false.
     */
    public static boolean isCooldownOver(Context context) {
        float Cooldownhours = (Float) PreferenceStore.getPreference(context, EncodedStringConstants.AD_COOLDOWN_HOURS, 4.0f);
        long adCompletedTime = (Long) PreferenceStore.getPreference(context, EncodedStringConstants.AD_COMPLETED_TIME, 0L);
        if (adCompletedTime == 0) {
            return true;
        }
        return new Date().getTime() - adCompletedTime >= (Cooldownhours * 1000 * 60 * 60);
    }


    /**
     * Only the first call while canRequest is true asks Amazon for a bid; later calls load
     * straight from MAX.
     */
    private void loadInterstitial(MaxInterstitialAd interstitial) {
        if (canRequest) {
            canRequest = false;

            // The first request asks Amazon for a bid and hands the result to MAX before loading.
            DTBAdRequest loader = new DTBAdRequest();
            loader.setSizes(new DTBAdSize.DTBVideo(320,
                    480,
                    ResourceUtil.getString(R.string.amazon_InterstitialAdSlotId)));
            // Both callbacks end in loadAd, so MAX loads whether the bid succeeds or fails; only
            // the extra key and value passed to the adapter differ.
            loader.loadAd(new DTBAdCallback() {
                @Override
                public void onFailure(@NonNull AdError adError) {
                    if (interstitial != null) {
                        // Send this signal into MAX so that the adapter can load an ad
                        interstitial.setLocalExtraParameter("amazon_ad_error", adError);
                        interstitial.loadAd();
                    }
                }

                @Override
                public void onSuccess(@NonNull final DTBAdResponse dtbAdResponse) {
                    if (interstitial != null) {
                        // Send Amazon response into MAX so that the adapter can complete the request
                        interstitial.setLocalExtraParameter("amazon_ad_response", dtbAdResponse);
                        interstitial.loadAd();
                    }
                }
            });

        } else {
            if (interstitial != null) {
                interstitial.loadAd();
            }
        }
    }

    /**
     * Run when an ad closes; it clears the event that tryShow recorded with the show.
     */
    public void resetPending() {
        adPending = true;
        pendingEvent = null;
    }

    /**
     * Does nothing when no ad exists; otherwise it releases the MAX ad and resets canRequest, so
     * the next initAd builds a new ad and repeats the Amazon bid.
     */
    public void destroyAd() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
            canRequest = true;
        }
    }

    /**
     * Premium users and a null activity return before anything is created. The listener is
     * attached only when the ad is built, so repeated calls just start another load.
     */
    public void initAd(Activity mActivity) {

        if (MembershipManager.getInstance().isPremium()) {
            return;
        }

        if (mActivity == null) {
            return;
        }

        if (interstitialAd == null) {
            interstitialAd = new MaxInterstitialAd(ConfigKeys.INTERSTITIAL_AD_UNIT_ID, mActivity);
            interstitialAd.setListener(new MaxAdListener() {

                @Override
                public void onAdLoaded(final MaxAd ad) {
                    // The loaded broadcast goes out only if MAX also reports the ad ready.
                    if (interstitialAd.isReady()) {
                        BroadcastHelper.sendAction(ConfigKeys.INTERSTITIAL_LOADED_ACTION);
                    }
                }

                @Override
                public void onAdDisplayed(final MaxAd ad) {
                }

                @Override
                public void onAdHidden(final MaxAd ad) {
                    // Reloads right after a close with the retry counter cleared, so a fresh ad is
                    // prepared for the next tryShow.
                    if (interstitialAd != null) {
                        retryCount = 0;
                        loadInterstitial(interstitialAd);
                    }
                    resetPending();

                    // skipAdTimer selects which close event subscribers receive.
                    if (!MembershipManager.getInstance().skipAdTimer) {
                        RxBus.getInstance().post(ConfigKeys.INTERSTITIAL_CLOSED_EVENT);
                    } else {
                        RxBus.getInstance().post(EncodedStringConstants.INTERSTITIAL_CLOSED_BYPASS_EVENT);
                    }
                }

                @Override
                public void onAdClicked(final MaxAd ad) {
                }

                @Override
                public void onAdLoadFailed(final String adUnitId, final MaxError error) {
                    // Retries after 6 seconds while retryCount is 0 to 5, so at most six retries
                    // run until a close or tryShow resets the counter to 0.
                    TaskRunner.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (interstitialAd != null && retryCount <= 5) {
                                retryCount += 1;
                                loadInterstitial(interstitialAd);
                            }
                        }
                    }, 6000L);
                }

                @Override
                public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
                    // Display failures use the same delayed, counted retry as load failures.
                    TaskRunner.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (interstitialAd != null && retryCount <= 5) {
                                retryCount += 1;
                                loadInterstitial(interstitialAd);
                            }
                        }
                    }, 6000L);
                }
            });
        }

        loadInterstitial(interstitialAd);
    }

    /**
     * False before initAd and after destroyAd, as well as while MAX has no ad ready.
     */
    public boolean isAdReady() {
        return interstitialAd != null && interstitialAd.isReady();
    }

    /**
     * Returns true only when a show has been posted. A non-null event's screen is opened first,
     * whether or not an ad follows; a null event is a plain show request that also triggers a
     * reload.
     */
    public boolean tryShow(Context mContext, AdShowEvent event) {

        if (ResourceUtil.shouldSkipAd(mContext)) {
            return false;
        }

        interstitialEnabled = PreferenceUtils.getBooleanPref(mContext, EncodedStringConstants.INTERSTITIAL_ENABLED, false);
        boolean noAddsUser = PreferenceUtils.getBooleanPref(mContext, EncodedStringConstants.NO_ADS_USER, false);
        int adShowTimerSec = (Integer) PreferenceStore.getPreference(mContext, EncodedStringConstants.AD_SHOW_TIMER, 0);
        float Cooldownhours = (Float) PreferenceStore.getPreference(mContext, EncodedStringConstants.AD_COOLDOWN_HOURS, 4.0f);
        long adCompletedTime = (Long) PreferenceStore.getPreference(mContext, EncodedStringConstants.AD_COMPLETED_TIME, 0L);
        boolean isPremiumUser = MembershipManager.getInstance().isPremium();

        // A stored timer of 0 falls back to 30 seconds; the value is in seconds and becomes
        // milliseconds next, e.g. 45 becomes 45000.
        if (adShowTimerSec == 0) {
            adShowTimerSec = 30;
        }


        adShowTimerSec = adShowTimerSec * 1000;

        // Same cooldown rule as isCooldownOver, but stored in the field.
        if (adCompletedTime != 0) {
            intervalPassed = (new Date().getTime() - adCompletedTime) >= (Cooldownhours * 1000 * 60 * 60);
        } else {
            intervalPassed = true;
        }

        boolean firstADShow = PreferenceUtils.getBooleanPref(mContext, EncodedStringConstants.FIRST_AD_SHOW, false);
        boolean isViPORPro = (boolean) PreferenceStore.getPreference(mContext, EncodedStringConstants.IS_VIP_USER, Boolean.FALSE);

        boolean canShowForUser;
        // The user must have the FIRST_AD_SHOW flag or the IS_VIP_USER flag for any ad to show.
        canShowForUser = firstADShow || isViPORPro;

        if (event != null) {

            event.getShowType();

            // Show types 9, 10, 12, 14, 15 and 16 each launch a different screen and any other
            // value launches none; navigation happens before the ad gates, so an ad appears over
            // the new screen.
            if (event.getShowType() == 9) {
                ActivityLauncher.openSourcePage(mContext, "", event.getSource1(), event.getPage_type());
            }

            if (event.getShowType() == 10) {
                ActivityLauncher.openTypedSourcePage(event.getContext(), "", event.getType(), event.getSource(), event.getSource1(), event.getPage_type());
            }
            if (event.getShowType() == 12) {
                ActivityLauncher.startVideoAndCloseWithFlag(mContext, event.getMovieId(), event.gettitle(),
                        event.getType(), event.getSource(), event.getName(),
                        event.getMlistId(), false, false);

            }
            if (event.getShowType() == 14) {

                ActivityLauncher.launchPlayerFromList(mContext, event.getTVtitle(), event.gettitle(),
                        event.getCover(), event.getPath(), event.getMovieId(),
                        event.getWatch_id(), event.getSeason_id(), event.getSource(),
                        event.getBeanlist(), false, 0, event.getTtsource());

            }
            if (event.getShowType() == 15) {
                ActivityLauncher.openVideoPlayer(mContext, event.getPath(), event.gettitle(), "0");
            }
            if (event.getShowType() == 16) {
                ActivityLauncher.openItemDetail(mContext, event.getid(), event.gettitle(), event.getCover());
            }


        } else {
            // Without an event, a rewarded ad on screen ends the call at once; otherwise an
            // unready ad is reloaded with a cleared retry counter.
            if (RewardedAdManager.rewardShowing) {
                return false;
            }

            if (interstitialAd != null) {
                if (!isAdReady()) {
                    retryCount = 0;
                    loadInterstitial(interstitialAd);
                }
            }
        }

        boolean isTimeOut;

        // skipAdTimer bypasses only the per-show timer, not the cooldown or the other gates.
        if (MembershipManager.getInstance().skipAdTimer) {
            isTimeOut = true;
        } else {
            isTimeOut = System.currentTimeMillis() - lastShownTime > adShowTimerSec;
        }

        if (RewardedAdManager.rewardShowing) {
            return false;
        } else {
            // All seven conditions must hold, and a rewarded ad on screen blocks the show before
            // any of them is checked.
            if (canShowForUser && intervalPassed && isTimeOut && isAdReady() && canShowAd && !noAddsUser && !isPremiumUser) {
                // showAd runs later on the handler, so lastShownTime changes only when that
                // runnable executes, and not at all if the ad was destroyed meanwhile.
                ContextHandler.getInstance(mContext).post(new Runnable() {
                    @Override
                    public void run() {
                        if (interstitialAd != null) {
                            interstitialAd.showAd();
                            lastShownTime = System.currentTimeMillis() + 30 * 1000;
                        }
                    }
                });
                // Kept until resetPending clears it when the ad closes.
                pendingEvent = event;

                return true;
            }
        }
        // On decline the flags are reset and an unready ad is reloaded, so a later call may find
        // one ready.
        canShowAd = true;
        adPending = false;
        if (interstitialAd != null) {
            if (!isAdReady()) {
                retryCount = 0;
                loadInterstitial(interstitialAd);
            }
        }

        return false;
    }
}
