/*
 * Wraps the MAX rewarded ad for one unit ID, fetching it through MaxRewardedAd.getInstance with
 * the caller's Activity on most calls instead of relying only on the cached field. ensureLoaded
 * starts a load when the ad is not ready, and the first load requests an Amazon video bid and
 * passes the result to MAX. setRewardListener must run for reward events to be handled; the
 * built-in listener clears rewardShowing on close and posts USER_REWARDED_EVENT. showRewardedAd
 * sets the static rewardShowing, which InterstitialAdManager2.tryShow reads to refuse
 * interstitials.
 */
package com.evnenex.dol.ads;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdRequest;
import com.amazon.device.ads.DTBAdResponse;
import com.amazon.device.ads.DTBAdSize;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.evnenex.dol.R;
import com.evnenex.dol.cache.membership.MembershipManager;
import com.evnenex.dol.net.ConfigKeys;
import com.evnenex.dol.util.ContextHandler;
import com.evnenex.dol.util.EncodedStringConstants;
import com.evnenex.dol.util.PreferenceUtils;
import com.evnenex.dol.util.ResourceUtil;
import com.evnenex.dol.util.RxBus;
import com.evnenex.dol.util.StringResolver;

import java.lang.ref.WeakReference;

public class RewardedAdManager {

    private static RewardedAdManager instance = null;
    private MaxRewardedAd rewardedAd;
    private String logTag = RewardedAdManager.class.getSimpleName();
    /**
     * Set true when a show is posted; in this file only the built-in listener clears it, on close.
     */
    public static boolean rewardShowing;


    private RewardedAdManager() {

    }

    public static RewardedAdManager getInstance() {

        if (instance == null) {
            synchronized (RewardedAdManager.class) {
                if (instance == null) {
                    instance = new RewardedAdManager();
                }
            }
        }

        return instance;
    }


    /**
     * When the cached field is null it fetches the ad, requests an Amazon bid and loads from the
     * bid callbacks; otherwise it loads directly.
     */
    private void loadRewardedAd(Activity mActivity) {


        if (rewardedAd == null) {
            rewardedAd = MaxRewardedAd.getInstance(ConfigKeys.REWARDED_AD_UNIT_ID, (mActivity));

            DTBAdRequest loader = new DTBAdRequest();
            loader.setSizes(new DTBAdSize.DTBVideo(320, 480,
                    ResourceUtil.getString(R.string.amazon_RewardedAdSlotId)));
            // Both callbacks call loadAd, so a failed bid still leads to a MAX load.
            loader.loadAd(new DTBAdCallback() {
                @Override
                public void onFailure(@NonNull AdError adError) {
                    if (rewardedAd != null) {
                        // Send this signal into MAX so that the adapter can load an ad
                        rewardedAd.setLocalExtraParameter(StringResolver.decode(new byte[] {}, new byte[] {}), adError);
                        rewardedAd.loadAd();
                    }
                }

                @Override
                public void onSuccess(@NonNull final DTBAdResponse dtbAdResponse) {
                    if (rewardedAd != null) {
                        // Send Amazon response into MAX so that the adapter can complete the request
                        rewardedAd.setLocalExtraParameter(StringResolver.decode(new byte[] {}, new byte[] {}), dtbAdResponse);
                        rewardedAd.loadAd();
                    }
                }
            });

        } else {
            rewardedAd.loadAd();
        }
    }

    /**
     * Clearing the field first means the next ensureLoaded repeats the Amazon bid path; the
     * instance for the unit ID is then destroyed.
     */
    public void destroyAd(Activity activity) {
        rewardedAd = null;
        WeakReference<Activity> mActivity = new WeakReference<Activity>(activity);
        MaxRewardedAd.getInstance(ConfigKeys.REWARDED_AD_UNIT_ID, mActivity.get()).destroy();
    }

    public String getTag() {
        return logTag;
    }

    /**
     * A null listener installs the built-in one; otherwise the caller's listener replaces it on
     * the shared instance.
     */
    public void setRewardListener(MaxRewardedAdListener listener,Activity activity) {

        WeakReference<Activity> mActivity = new WeakReference<Activity>(activity);

        if (listener == null) {
            MaxRewardedAdListener internalListener = new MaxRewardedAdListener() {
                @Override
                public void onAdLoaded(final MaxAd ad) {

                }

                @Override
                public void onAdDisplayed(final MaxAd ad) {
                }

                // Clearing the flag lets tryShow show interstitials again.
                @Override
                public void onAdHidden(final MaxAd ad) {
                    rewardShowing = false;
                }

                @Override
                public void onAdClicked(final MaxAd ad) {
                }

                @Override
                public void onAdLoadFailed(final String adUnitId, final MaxError error) {
                }

                @Override
                public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {

                }

                @Override
                public void onUserRewarded(final MaxAd ad, MaxReward reward) {
                    RxBus.getInstance().post(EncodedStringConstants.USER_REWARDED_EVENT);
                }

                @Override
                public void onRewardedVideoStarted(final MaxAd ad) {
                }

                @Override
                public void onRewardedVideoCompleted(final MaxAd ad) {

                }
            };

            MaxRewardedAd.getInstance(ConfigKeys.REWARDED_AD_UNIT_ID, mActivity.get()).setListener(internalListener);
        } else {

            // The weak reference is read at once, so the caller's listener itself is what MAX
            // receives.
            WeakReference<MaxRewardedAdListener> mListener = new WeakReference<MaxRewardedAdListener>(listener);

            MaxRewardedAd.getInstance(ConfigKeys.REWARDED_AD_UNIT_ID, mActivity.get()).setListener(mListener.get());
        }


    }

    /**
     * Premium and NO_ADS_USER users get false without MAX being queried.
     */
    public boolean isRewardReady(Activity activity) {

        boolean isPremiumUser = MembershipManager.getInstance().isPremium();
        boolean noAddsUser = PreferenceUtils.getBooleanPref(ResourceUtil.getAppContext(), EncodedStringConstants.NO_ADS_USER, false);
        if (!isPremiumUser && !noAddsUser) {

            WeakReference<Activity> mActivity = new WeakReference<Activity>(activity);


            return MaxRewardedAd.getInstance(ConfigKeys.REWARDED_AD_UNIT_ID, mActivity.get()).isReady();
        } else {
            return false;
        }
    }

    /**
     * Loads only when MAX reports no ad ready, so calling it repeatedly while an ad waits does
     * nothing.
     */
    public void ensureLoaded(Activity activity) {

        WeakReference<Activity> mActivity = new WeakReference<Activity>(activity);

        if (!MaxRewardedAd.getInstance(ConfigKeys.REWARDED_AD_UNIT_ID, mActivity.get()).isReady()) {
            loadRewardedAd(mActivity.get());
        }
    }

    /**
     * Checks the user gates twice, here and in isRewardReady. rewardShowing is set before the show
     * is posted so interstitials are blocked at once; when no ad is ready nothing happens and the
     * flag is untouched.
     */
    public void showRewardedAd(Activity activity) {

        boolean isPremiumUser = MembershipManager.getInstance().isPremium();
        boolean noAddsUser = PreferenceUtils.getBooleanPref(ResourceUtil.getAppContext(), EncodedStringConstants.NO_ADS_USER, false);

        if (!isPremiumUser && !noAddsUser) {
            WeakReference<Activity> mActivity = new WeakReference<Activity>(activity);
            if (isRewardReady(mActivity.get())) {
                rewardShowing = true;
                ContextHandler.getInstance(ResourceUtil.getAppContext()).post(new Runnable() {
                    @Override
                    public void run() {
                        MaxRewardedAd.getInstance(ConfigKeys.REWARDED_AD_UNIT_ID, mActivity.get()).showAd();
                    }
                });
            }
        }


    }
}
