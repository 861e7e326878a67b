/*
 * Holds, as a lazily created singleton, the membership, mode and usage-limit state that the app's
 * screens share. Public fields carry in-memory settings and screen state. Membership flags, the
 * mode string and the usage counters are stored through PreferenceStore and PreferenceUtils and
 * read back on each call. isPremium combines four stored flags, and the setters that grant
 * membership, purchase, subscription or privilege reset the usage counters to 3. Each counter
 * increment first tries to spend a matching unused day record from MovieManager, and the
 * remaining-count getters subtract those unused records from the stored count.
 */
package com.evnenex.dol.cache.membership;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.android.player.VideoPlayer;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.kochava.tracker.events.Events;
import com.evnenex.dol.base.App;
import com.evnenex.dol.core.json.JsonParser;
import com.evnenex.dol.net.ConfigKeys;
import com.evnenex.dol.net.HttpApi;
import com.evnenex.dol.net.ResponseCallback;
import com.evnenex.dol.core.user.UserManager;
import com.evnenex.dol.data.bean.AdBean;
import com.evnenex.dol.data.bean.ChannelResponse;
import com.evnenex.dol.data.bean.DayRecord;
import com.evnenex.dol.data.bean.HomeDataBean;
import com.evnenex.dol.data.bean.OrderBean;
import com.evnenex.dol.data.bean.PriceBean;
import com.evnenex.dol.data.bean.EigBean;
import com.evnenex.dol.data.bean.MigBean;
import com.evnenex.dol.data.bean.ResolutionResponse;
import com.evnenex.dol.data.bean.BusinessModeBean;
import com.evnenex.dol.data.bean.UserInfo;
import com.evnenex.dol.dservice.mservice.MovieManager;
import com.evnenex.dol.ui.activity.MainActivity;
import com.evnenex.dol.util.EncodedStringConstants;
import com.evnenex.dol.util.PreferenceStore;
import com.evnenex.dol.util.PreferenceUtils;
import com.evnenex.dol.util.ResourceUtil;
import com.evnenex.dol.util.RxBus;
import com.evnenex.dol.util.StringResolver;

import java.util.List;

/**
 * User info & Account info
 */
public class MembershipManager {
    private static MembershipManager instance;

    private MembershipManager() {
    }

    private String className = MembershipManager.class.getSimpleName();

    public VideoPlayer player;

    public float scale;

    public String zeroValue = "0";

    public MigBean thirdRecord;

    public EigBean firstRecord;

    public EigBean secondRecord;

    public ChannelResponse.ChannelInfo cardInfo;

    public OrderBean orderInfo;

    /**
     * 15 * 60 = 900 seconds; intervalSeconds below is 3 * 60 = 180 seconds.
     */
    public long timeoutSeconds = 15 * 60;
    public long intervalSeconds = 3 * 60;
    public int retryCount = 0;

    public int mode = 0;

    public int limitA = 10;

    public int limitB = 10;

    public int limitC = 360;

    public int limitD = 3;

    public int limitE = 3;

    /**
     * These five flags live only in memory and start false on every process start, unlike the
     * preference-backed flags that isPremium reads.
     */
    private boolean paused = false;

    private boolean reviewed = false;

    private boolean adsShown = false;

    private boolean pendingFlag = false;

    private boolean loading = false;

    public List<HomeDataBean.DataBean2> dataList;
    public List<String> items;
    public String longClickUrl;

    public List<List<String>> groups;

    /**
     * Decoded once, when the singleton is created. verifyWithCallback compares against codeOne,
     * verifyLocal against codeTwo, and verifyResolution checks the server's reply against
     * codeThree.
     */
    public String codeOne = StringResolver.decode(new byte[]{}, new byte[]{});
    public String codeTwo = StringResolver.decode(new byte[]{}, new byte[]{});
    public String codeThree = StringResolver.decode(new byte[]{}, new byte[]{});

    public BusinessModeBean.DataBean.Tab9Bean currentTab;

    public String firstText;
    public String secondText;
    public long firstTime;
    public long secondTime;

    public List<String> list;
    private long startTime;
    private long stopTime;

    public HomeDataBean.DataBean3 promoData;
    public String[] options;
    public String[] array;
    public String modeOne = "1";
    public String modeZero = "0";
    public String modeTwo = "2";
    public String modeHundred = "100";
    public String modeThree = "3";
    private int firstLaunch = 0;
    private int countB = 0;

    public boolean flagC = false;

    public boolean flagG = false;

    /**
     * Lets trackEvent send its launch events once per process unless a caller forces a resend.
     */
    public boolean firstLaunchFlag=true;

    public boolean flagU = true;

    public boolean flagI = false;

    public boolean flagK = true;

    public boolean flagV = false;

    public boolean flagW = false;

    public String keyOne;

    public String keyTwo;

    public String inputKey;

    public int header;

    public boolean flagO = true;
    public boolean flagP = false;
    public boolean flagQ = false;

    public static String tag = "";

    /** Taps and events of this run, as "name,type,seconds," entries. */
    public static String eventHistory = "";

    // Launch state Splash resets on each start.
    public boolean notFirstLaunch;
    public boolean clearedOnSplash;
    public boolean resetOnSplash;
    public boolean dailyCheckResult;

    // Remote settings and screen state the screens share.
    public boolean isVip;
    public String orderSource = "";
    public String planType = "";
    public String name;
    public String homeTabValue;
    public String manageUrl;
    public String playlistReg;
    public String[] hiddenProducts;
    public String[] links;
    public String[] contactLinks;
    public int counter;
    public int adPlaySeconds;
    public int lineSwitchSeconds;
    public int playLockLimit;
    public int hintDisplaySeconds = 3;
    public boolean adsReleased;
    public boolean autoSizeDisabled;
    public boolean floatPlaying;
    public boolean guideEnabled;
    public boolean interstitialPending;
    public boolean isExitFromPlay;
    public boolean isPlaying;
    public boolean keepPlaying;
    public boolean loginGuidePending;
    public boolean skipAdTimer;
    public boolean toolGuideShowing;
    public boolean unlockAdPending;
    public float lastVolume = 1f;
    public float savedVolume = 1f;

    // Remote switches of the plan screens: off until the server's config turns them on.
    public boolean noSubNotice;
    public boolean noticeHidden;
    public boolean priceContentHidden;
    public boolean cancelEntryHidden;
    public boolean toolsBlocked;
    public boolean toolsTrialEnabled;
    public String toolsMode = "";
    public boolean castBlocked;

    /** The member flag a notification tap brings in. */
    private boolean memberFlag;

    /** The partner app offered on leaving (AdDialog). */
    public AdBean downloadInfo;

    /**
     * The outer null test skips locking once the instance exists. The inner test, under the class
     * lock, stops two threads that both saw null from creating two instances.
     */
    public static MembershipManager getInstance() {
        if (instance == null) {
            synchronized (MembershipManager.class) {
                if (instance == null) {
                    instance = new MembershipManager();
                }
            }
        }

        return instance;
    }

    /**
     * Sends the input to the server and records the unlock only when the reply's resolution is
     * non-empty and equals codeThree. Recording means storing the verified resolution, unlock
     * source "4", the unlocked flag, in-memory adsShown and the verified flag. A failed request,
     * an unparsable reply or a different resolution changes nothing.
     */
    private void verifyResolution(String resolution, Activity activity, int type) {
        HttpApi.postStrQuery8(resolution, new ResponseCallback() {
            @Override
            public void onSuccess(int key, String content) {
                ResolutionResponse resolutions = JsonParser.fromJson(content, ResolutionResponse.class);
                if (resolutions != null && resolutions.data != null && !TextUtils.isEmpty(resolutions.data.resolution) && TextUtils.equals(resolutions.data.resolution, codeThree)) {
                    PreferenceUtils.putStringPref(App.getAppContext(), EncodedStringConstants.KEY_VERIFIED_RESOLUTION, codeThree);

                    PreferenceUtils.putStringPref(activity, EncodedStringConstants.KEY_UNLOCK_SOURCE, "4");
                    PreferenceUtils.putBooleanPref(ResourceUtil.getContext(), EncodedStringConstants.KEY_UNLOCKED, true);

                    MembershipManager.getInstance().setAdsShown(true);
                    PreferenceStore.putPreference(ResourceUtil.getContext(), EncodedStringConstants.KEY_VERIFIED, true);

                    // The version code decides how listeners hear of the unlock. At 292 or above
                    // the method posts on RxBus and stores 1 under KEY_UNLOCK_PRIMARY for either
                    // type. Below that it sends a global MainActivity.Refresh_UI broadcast with an
                    // extra of 2.
                    int code = Integer.parseInt(ConfigKeys.VERSION_CODE);

                    if (code >= 292) {
                        // Type 1 posts the primary key; any other type posts the secondary key.
                        RxBus.getInstance().post(type == 1 ? EncodedStringConstants.KEY_UNLOCK_PRIMARY : EncodedStringConstants.KEY_UNLOCK_SECONDARY);
                        PreferenceUtils.putIntPref(ResourceUtil.getContext(), EncodedStringConstants.KEY_UNLOCK_PRIMARY, 1);
                    } else {
                        Intent broadcast = new Intent();
                        broadcast.setAction(MainActivity.Refresh_UI);
                        broadcast.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), 2);
                        activity.sendBroadcast(broadcast);
                    }
                }
            }

            @Override
            public void onFailed(int key, String content) {
            }
        });
    }

    /**
     * The default passed is "1", so with nothing stored isModeOne is true and all the other mode
     * checks are false.
     */
    private String getMode() {
        return (String) PreferenceStore.getPreference(ResourceUtil.getContext(), EncodedStringConstants.KEY_MODE, "1");
    }

    /**
     * Always asks for the type-1 remote check.
     */
    public boolean verifyCode(String str, Activity activity) {
        return verifyWithCallback(str, activity, 1);
    }

    /**
     * Starts the remote resolution check and compares the local keys with the input.
     */
    public boolean verifyWithCallback(String str, Activity activity, int type) {
        // The remote check runs only with a non-null activity and finishes asynchronously, so its
        // outcome never changes what this call returns.
        if (activity != null) {
            verifyResolution(str, activity, type);
        }

        // A local match needs keyTwo equal to codeOne and inputKey equal to the input;
        // TextUtils.equals also treats two nulls as equal. A match sets the unlocked flag,
        // adsShown and the verified flag, and stores unlock source "2".
        if (TextUtils.equals(keyTwo, codeOne) && TextUtils.equals(inputKey, str)) {
            PreferenceUtils.putBooleanPref(ResourceUtil.getContext(), EncodedStringConstants.KEY_UNLOCKED, true);

            MembershipManager.getInstance().setAdsShown(true);
            PreferenceStore.putPreference(ResourceUtil.getContext(), EncodedStringConstants.KEY_VERIFIED, true);
            PreferenceUtils.putStringPref(activity, EncodedStringConstants.KEY_UNLOCK_SOURCE, "2");
            return true;
        }

        return false;
    }

    /**
     * Uses the same comparison as verifyWithCallback, but against keyOne and codeTwo and with no
     * remote check. A match sets only adsShown and the verified flag; KEY_UNLOCKED and the unlock
     * source are left untouched.
     */
    public boolean verifyLocal(String str) {
        if (TextUtils.equals(keyOne, codeTwo) && TextUtils.equals(inputKey, str)) {
            MembershipManager.getInstance().setAdsShown(true);
            PreferenceStore.putPreference(ResourceUtil.getContext(), EncodedStringConstants.KEY_VERIFIED, true);
            return true;
        }
        return false;
    }

    /**
     * True only when the stored price status is exactly "1" and the cached price JSON is present
     * and parses; if either is missing the result is false.
     */
    public boolean hasPriceData() {
        String status = PreferenceUtils.getStringPref(ResourceUtil.getContext(), EncodedStringConstants.KEY_PRICE_STATUS, "");
        PriceBean.PriceData2 priceData = MembershipManager.getInstance().getPriceData();

        return TextUtils.equals(status, "1") && priceData != null;
    }

    public boolean isModeThree() {
        return TextUtils.equals(getMode(), modeThree);
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isModeTwo() {
        return TextUtils.equals(getMode(), modeTwo);
    }

    /**
     * False only for a user who is not premium while the mode equals modeZero. For example, a
     * non-premium user in mode "2" gets true.
     */
    public boolean shouldShowAds() {
        return MembershipManager.getInstance().isPremium() || !isModeZero();
    }

    public boolean isModeZero() {
        return TextUtils.equals(getMode(), modeZero);
    }

    public boolean isAdsShown() {
        return adsShown;
    }

    public boolean isReviewed() {
        return reviewed;
    }

    /**
     * Reads only the stored member flag, whereas isPremium also weighs purchase, privilege and
     * subscription.
     */
    public boolean isMember() {
        boolean priv = (boolean) PreferenceStore.getPreference(ResourceUtil.getContext(), EncodedStringConstants.KEY_MEMBER, false);

        return priv;
    }

    public boolean isInitialized() {
        return pendingFlag;
    }

    public void setCmdButton(boolean flag) {
        this.pendingFlag = flag;
    }

    /**
     * Both methods return constants and read no state.
     */
    public boolean isEnabled() {
        return true;
    }

    public boolean isDisabled() {
        return false;
    }


    public void saveResolution(String u) {
        PreferenceUtils.putStringPref(App.getAppContext(), EncodedStringConstants.KEY_RESOLUTION, u);
    }

    /**
     * Only granting resets the counters; clearing the flag leaves them as they are.
     */
    public void setSubscribed(boolean incomingParam) {
        PreferenceUtils.putBooleanPref(ResourceUtil.getContext(), EncodedStringConstants.KEY_SUBSCRIBED, incomingParam);
        if (incomingParam) {
            resetCounters();
        }
    }

    public boolean isSubscribed() {
        return PreferenceUtils.getBooleanPref(ResourceUtil.getContext(), EncodedStringConstants.KEY_SUBSCRIBED, false);
    }

    public boolean isAutoRenew() {
        int value = (int) PreferenceStore.getPreference(ResourceUtil.getContext(), EncodedStringConstants.KEY_AUTO_RENEW, 0);
        return value == 1;
    }

    public void setPurchased(boolean incomingParam) {
        PreferenceStore.putPreference(ResourceUtil.getContext(), EncodedStringConstants.KEY_PURCHASED, incomingParam);
        if (incomingParam) {
            resetCounters();
        }

        // Posted for both true and false, so listeners also learn when a purchase is revoked.
        RxBus.getInstance().post(ConfigKeys.EVENT_PURCHASE_CHANGED);
    }

    /**
     * Any exception from the tracking calls is swallowed, so tracking never fails the caller.
     * firstLaunchFlag is cleared before sending, so a failed send is not retried unless flag is
     * true.
     */
    public void trackEvent(boolean flag) {
        try {
            if (firstLaunchFlag||flag) {
                firstLaunchFlag=false;
                Events.getInstance().send(StringResolver.decode(new byte[]{}, new byte[]{}));

                FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(App.getAppContext());
                mFirebaseAnalytics.b(StringResolver.decode(new byte[]{}, new byte[]{}), null);
            }
        } catch (Exception e) {
            // ignored
        }

    }


    /**
     * With a valid signed-in user, any of the four flags makes the user premium; otherwise only
     * member or subscribed count. For example, purchased=true with member and subscribed false
     * gives true when signed in and false when not.
     */
    public boolean isPremium() {
        boolean member = (boolean) PreferenceStore.getPreference(ResourceUtil.getContext(), EncodedStringConstants.KEY_MEMBER, false);
        boolean purchased = (boolean) PreferenceStore.getPreference(ResourceUtil.getContext(), EncodedStringConstants.KEY_PURCHASED, false);
        boolean privileged = (boolean) PreferenceStore.getPreference(ResourceUtil.getContext(), EncodedStringConstants.KEY_PRIVILEGED, false);
        boolean subscribed = PreferenceUtils.getBooleanPref(ResourceUtil.getContext(), EncodedStringConstants.KEY_SUBSCRIBED, false);

        if (UserManager.isUserValid()) {
            return member || purchased || privileged || subscribed;
        } else {
            return member || subscribed;
        }
    }

    public void setPrivileged(boolean isPrivileged) {
        PreferenceStore.putPreference(ResourceUtil.getContext(), EncodedStringConstants.KEY_PRIVILEGED, isPrivileged);

        if (isPrivileged) {
            resetCounters();
        }
    }

    public String getResolution() {
        String u = PreferenceUtils.getStringPref(App.getAppContext(), EncodedStringConstants.KEY_RESOLUTION, "");
        return u;
    }

    /**
     * Setting exactly 1 also clears any stored trial data; other values keep it.
     */
    public void setTrialDays(int days) {
        PreferenceUtils.putIntPref(App.getAppContext(), EncodedStringConstants.KEY_TRIAL_DAYS, days);
        if (days == 1 && !TextUtils.isEmpty(PreferenceUtils.getStringPref(App.getAppContext(), EncodedStringConstants.KEY_TRIAL_DATA, ""))) {
            PreferenceUtils.putStringPref(App.getAppContext(), EncodedStringConstants.KEY_TRIAL_DATA, "");
        }
    }

    public int getTrialDays() {
        int days = PreferenceUtils.getIntPref(App.getAppContext(), EncodedStringConstants.KEY_TRIAL_DAYS, 0);
        return days;
    }

    public void setMemberActive(boolean incomingParam) {
        PreferenceStore.putPreference(ResourceUtil.getContext(), EncodedStringConstants.KEY_MEMBER, incomingParam);
        if (incomingParam) {
            resetCounters();
        }
    }

    public void setMode(String value) {
        PreferenceStore.putPreference(ResourceUtil.getContext(), EncodedStringConstants.KEY_MODE, value);
    }

    /**
     * Sets seven counters to 3; KEY_DAILY_COUNT_B is not among them and keeps its value.
     */
    public void resetCounters() {
        PreferenceStore.putPreference(ResourceUtil.getContext(), EncodedStringConstants.KEY_DAILY_COUNT_A, 3);
        PreferenceStore.putPreference(ResourceUtil.getContext(), EncodedStringConstants.KEY_FIRST_COUNT, 3);
        PreferenceStore.putPreference(ResourceUtil.getContext(), EncodedStringConstants.KEY_THIRD_COUNT, 3);
        PreferenceStore.putPreference(ResourceUtil.getContext(), EncodedStringConstants.KEY_SECOND_COUNT, 3);
        PreferenceStore.putPreference(ResourceUtil.getContext(), EncodedStringConstants.KEY_FIRST_COUNT_ALT, 3);
        PreferenceStore.putPreference(ResourceUtil.getContext(), EncodedStringConstants.KEY_THIRD_COUNT_ALT, 3);
        PreferenceStore.putPreference(ResourceUtil.getContext(), EncodedStringConstants.KEY_SECOND_COUNT_ALT, 3);
    }

    /**
     * A matching unused type-1 day record is spent in place of counting. With a count of 3 and no
     * such record, the stored count becomes 4. With one such record the count stays 3 and the
     * record is marked used.
     */
    public void incrementDailyA() {
        if (!consumeMatchingCoupon(1)) {
            int count = (int) PreferenceStore.getPreference(ResourceUtil.getContext(), EncodedStringConstants.KEY_DAILY_COUNT_A, 0);
            PreferenceStore.putPreference(ResourceUtil.getContext(), EncodedStringConstants.KEY_DAILY_COUNT_A, ++count);
        }
    }

    /**
     * Works like incrementDailyA, but spends type-3 day records and counts under
     * KEY_DAILY_COUNT_B.
     */
    public void incrementDailyB() {
        if (!consumeMatchingCoupon(3)) {
            int u = (int) PreferenceStore.getPreference(ResourceUtil.getContext(), EncodedStringConstants.KEY_DAILY_COUNT_B, 0);
            PreferenceStore.putPreference(ResourceUtil.getContext(), EncodedStringConstants.KEY_DAILY_COUNT_B, ++u);
        }
    }

    /**
     * num 1 spends a type-2 day record or, if none is left, increments KEY_FIRST_COUNT. num 2
     * increments the ALT counter without checking records, and any other num does nothing.
     * incrementThirdCounter draws on the same type-2 records, so the two compete for them.
     */
    public void incrementFirstCounter(int num) {
        if (num == 1) {
            if (!consumeMatchingCoupon(2)) {
                int temp = (int) PreferenceStore.getPreference(ResourceUtil.getContext(), EncodedStringConstants.KEY_FIRST_COUNT, 0);
                PreferenceStore.putPreference(ResourceUtil.getContext(), EncodedStringConstants.KEY_FIRST_COUNT, ++temp);
            }
        } else if (num == 2) {
            int temp = (int) PreferenceStore.getPreference(ResourceUtil.getContext(), EncodedStringConstants.KEY_FIRST_COUNT_ALT, 0);
            PreferenceStore.putPreference(ResourceUtil.getContext(), EncodedStringConstants.KEY_FIRST_COUNT_ALT, ++temp);
        }
    }

    /**
     * Neither branch spends a day record; num 1 and num 2 simply increment their counters, and any
     * other value does nothing.
     */
    public void incrementSecondCounter(int num) {
        if (num == 1) {
            int temp = (int) PreferenceStore.getPreference(ResourceUtil.getContext(), EncodedStringConstants.KEY_SECOND_COUNT, 0);
            PreferenceStore.putPreference(ResourceUtil.getContext(), EncodedStringConstants.KEY_SECOND_COUNT, ++temp);
        } else if (num == 2) {
            int temp = (int) PreferenceStore.getPreference(ResourceUtil.getContext(), EncodedStringConstants.KEY_SECOND_COUNT_ALT, 0);
            PreferenceStore.putPreference(ResourceUtil.getContext(), EncodedStringConstants.KEY_SECOND_COUNT_ALT, ++temp);
        }
    }

    public void incrementThirdCounter(int num) {
        if (num == 1) {
            if (!consumeMatchingCoupon(2)) {
                int temp = (int) PreferenceStore.getPreference(ResourceUtil.getContext(), EncodedStringConstants.KEY_THIRD_COUNT, 0);
                PreferenceStore.putPreference(ResourceUtil.getContext(), EncodedStringConstants.KEY_THIRD_COUNT, ++temp);
            }
        } else if (num == 2) {
            int temp = (int) PreferenceStore.getPreference(ResourceUtil.getContext(), EncodedStringConstants.KEY_THIRD_COUNT_ALT, 0);
            PreferenceStore.putPreference(ResourceUtil.getContext(), EncodedStringConstants.KEY_THIRD_COUNT_ALT, ++temp);
        }
    }

    /**
     * Parses the stored JSON again on every call; an empty value and a parse exception both yield
     * null.
     */
    public UserInfo getCachedPlanData() {
        String response = PreferenceUtils.getStringPref(App.getAppContext(), EncodedStringConstants.KEY_PLAN_DATA, "");
        if (TextUtils.isEmpty(response)) {
            return null;
        } else {
            try {
                return JsonParser.fromJson(response, UserInfo.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    public void setGroups(List<List<String>> groups) {
        this.groups = groups;
    }

    public void setReviewed(boolean reviewed) {
        this.reviewed = reviewed;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void setAdsShown(boolean adsShown) {
        this.adsShown = adsShown;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public PriceBean.PriceData2 getPriceData() {
        String response = PreferenceUtils.getStringPref(App.getAppContext(), EncodedStringConstants.KEY_PRICE_DATA, "");
        if (TextUtils.isEmpty(response)) {
            return null;
        } else {
            try {
                return JsonParser.fromJson(response, PriceBean.PriceData2.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * The field is set even to null. The orders are stored only for a non-null tab with a
     * non-empty morder; otherwise the previously saved morder and torder remain.
     */
    public void setCurrentTab(BusinessModeBean.DataBean.Tab9Bean currentTab1) {
        this.currentTab = currentTab1;

        if (currentTab1 != null) {
            if (TextUtils.isEmpty(currentTab1.morder)) {
                return;
            }

            PreferenceStore.putPreference(ResourceUtil.getContext(), EncodedStringConstants.KEY_TAB_MORDER, currentTab1.morder);
            PreferenceStore.putPreference(ResourceUtil.getContext(), EncodedStringConstants.KEY_TAB_TORDER, currentTab1.torder);
        }
    }

    public BusinessModeBean.DataBean.Tab9Bean getCurrentTab() {
        return currentTab;
    }

    public void saveVersion(String VERSION) {
        PreferenceUtils.putStringPref(App.getAppContext(), EncodedStringConstants.KEY_SAVED_VERSION, VERSION);
    }

    public String getSavedVersion() {
        return PreferenceUtils.getStringPref(App.getAppContext(), EncodedStringConstants.KEY_SAVED_VERSION, "0");
    }

    /**
     * An argument of 1 reads KEY_SECOND_COUNT; any other value reads the ALT counter.
     */
    public int getCounterOne(int temp) {
        if (temp == 1) {
            return (int) PreferenceStore.getPreference(ResourceUtil.getContext(), EncodedStringConstants.KEY_SECOND_COUNT, 0);
        }

        return (int) PreferenceStore.getPreference(ResourceUtil.getContext(), EncodedStringConstants.KEY_SECOND_COUNT_ALT, 0);
    }

    public List<List<String>> getGroups() {
        return groups;
    }

    public int getCounterTwo() {
        return (int) PreferenceStore.getPreference(ResourceUtil.getContext(), EncodedStringConstants.KEY_FIRST_COUNT_ALT, 0);
    }

    /**
     * For 1, the result is KEY_THIRD_COUNT minus the unused type-2 day records. For example, a
     * stored 5 with unused records for days 3 and 5 gives 3, and the result goes negative when
     * records outnumber the count. Any other argument returns the raw ALT count.
     */
    public int getRemainingB(int temp) {
        if (temp == 1) {
            int count = countCoupons(2);
            int u = (int) PreferenceStore.getPreference(ResourceUtil.getContext(), EncodedStringConstants.KEY_THIRD_COUNT, 0);

            return u - count;
        }

        return (int) PreferenceStore.getPreference(ResourceUtil.getContext(), EncodedStringConstants.KEY_THIRD_COUNT_ALT, 0);
    }


    /**
     * The stored KEY_DAILY_COUNT_A minus the unused day-1 records.
     */
    public int getRemainingCount() {
        int count = countCoupons(1);

        int u = (int) PreferenceStore.getPreference(ResourceUtil.getContext(), EncodedStringConstants.KEY_DAILY_COUNT_A, 0);

        return u - count;
    }

    /**
     * getRemainingA and getRemainingB(1) subtract the same type-2 records from different counters.
     */
    public int getRemainingA() {
        int count = countCoupons(2);

        int u = (int) PreferenceStore.getPreference(ResourceUtil.getContext(), EncodedStringConstants.KEY_FIRST_COUNT, 0);

        return u - count;
    }

    public int getRemainingThird() {
        int count = countCoupons(3);

        int u = (int) PreferenceStore.getPreference(ResourceUtil.getContext(), EncodedStringConstants.KEY_DAILY_COUNT_B, 0);

        return u - count;
    }

    // Marks the first unused day record that matches the type as used and saves it.
    private boolean consumeMatchingCoupon(int type) {
        // Only records with type 1 are unused. The mapping is: type 1 matches day 1, type 2
        // matches days 3 or 5, and type 3 matches days 2, 4 or 6. The first match in list order is
        // set to 0 and saved, and the method stops there; a type outside 1 to 3 never matches and
        // returns false.
        List<DayRecord> dayRecords = MovieManager.getInstance().getDayRecordsPruned();

        for (DayRecord record : dayRecords) {
            if (record.type == 1) {
                if (type == 1 && record.day == 1) {
                    record.type = 0;

                    MovieManager.getInstance().saveDayRecord(record);
                    return true;
                } else if (type == 2) {
                    if (record.day == 3 || record.day == 5) {
                        record.type = 0;

                        MovieManager.getInstance().saveDayRecord(record);
                        return true;
                    }
                } else if (type == 3) {
                    if (record.day == 2 || record.day == 4 || record.day == 6) {
                        record.type = 0;

                        MovieManager.getInstance().saveDayRecord(record);
                        return true;
                    }
                }
            }
        }

        return false;
    }

    // Counts the unused day records that match the type.
    private int countCoupons(int type) {
        // Applies the same unused-record test and day mapping as consumeMatchingCoupon, so this
        // count drops by one after each successful consume of that type.
        int count = 0;
        List<DayRecord> dayRecords = MovieManager.getInstance().getDayRecordsPruned();

        for (DayRecord record : dayRecords) {
            if (record.type == 1) {
                if (type == 1) {
                    if (record.day == 1) {
                        count++;
                    }
                } else if (type == 2) {
                    if (record.day == 3 || record.day == 5) {
                        count++;
                    }
                } else if (type == 3) {
                    if (record.day == 2 || record.day == 4 || record.day == 6) {
                        count++;
                    }
                }
            }
        }

        return count;
    }

    /**
     * A null activity leaves startTime unchanged.
     */
    public void onActivityCreated(Activity activity) {
        if (activity == null) return;

        markStartTime(activity);
    }

    private void markStopTime(Activity activity) {
        if (activity == null) return;

        stopTime = System.currentTimeMillis();
    }

    private void markStartTime(Activity activity) {
        if (activity == null) return;

        startTime = System.currentTimeMillis();
    }

    /**
     * countB is cleared even for a null activity; only the timestamp is skipped.
     */
    public void onActivityResumed(Activity activity) {
        countB = 0;
        markStartTime(activity);
    }

    /**
     * firstLaunch is cleared even for a null activity; only stopTime is skipped.
     */
    public void onActivityStopped(Activity activity) {
        firstLaunch = 0;
        markStopTime(activity);
    }

    /** The member id the server knows this account by: the signed-in user's id. */
    public String getMemberId() {
        return UserManager.getUserId();
    }

    /**
     * Returns the same cached plan data as getToolsApp, parsed again on each call.
     */
    public UserInfo getUserInfo() {
        return getCachedPlanData();
    }

    /** The partner tools app offered with the plans: the cached plan data. */
    public UserInfo getToolsApp() {
        return getCachedPlanData();
    }

    public boolean hasNoSubNotice() {
        return noSubNotice;
    }

    public boolean isNoticeHidden() {
        return noticeHidden;
    }

    public boolean hidePriceContent() {
        return priceContentHidden;
    }

    public boolean hideCancelEntry() {
        return cancelEntryHidden;
    }

    /** The partner tools plans are offered when the tools app is known. */
    public boolean isToolsEnabled() {
        return ConfigKeys.hasToolsProducts();
    }

    public boolean isToolsBlocked() {
        return toolsBlocked;
    }

    public boolean isToolsTrialEnabled() {
        return toolsTrialEnabled;
    }

    public String getToolsMode() {
        return toolsMode;
    }

    public boolean isCastBlocked() {
        return castBlocked;
    }

    /** How many times the app was started (Splash counts them). */
    public int getLaunchCount() {
        return (int) PreferenceStore.getPreference(ResourceUtil.getContext(), EncodedStringConstants.POINT_COUNT, 0);
    }

    public void applyFlag(boolean flag) {
        memberFlag = flag;
    }

    public boolean isEligible() {
        return memberFlag;
    }

    /**
     * The raw stored mode string, or "1" when none is stored.
     */
    public String getStatus() {
        return getMode();
    }

    public boolean isModeOne() {
        return TextUtils.equals(getMode(), modeOne);
    }

    public boolean isModeHundred() {
        return TextUtils.equals(getMode(), modeHundred);
    }

}
