/*
 * Hosts the app's home screen: a pager of tab fragments, with a five-page set when
 * ApiRequests.isFlagSet() holds and a two-page set (called examine here) when it does not.
 * onCreate wires everything in a fixed order: billing and Cast, intent extras, toolbar and pages,
 * receivers, remote settings, deferred deep links, download restore, ads, dialogs, push topics and
 * permission checks. Server answers are copied into MembershipManager fields, preference keys and
 * static fields of other classes, which later calls here and elsewhere read back. Signals from
 * other screens arrive through the RxBus subscription in subscribeEvents and two broadcast
 * receivers, and mostly toggle badges, switch pages or open dialogs.
 */
package com.evnenex.dol.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.DTBAdNetwork;
import com.amazon.device.ads.DTBAdNetworkInfo;
import com.amazon.device.ads.MRAIDPolicy;
import com.android.billingclient.api.a0;
import com.android.billingclient.api.b0;
import com.android.billingclient.api.h;
import com.android.billingclient.api.m;
import com.android.billingclient.api.u;
import com.android.billingclient.api.v;
import com.android.billingclient.api.SkuDetails;
import com.android.player.config.PlayerConfig;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.applinks.AppLinkData;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.widget.MiniControllerFragment;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.google.firebase.messaging.FirebaseMessaging;
import com.hdl.m3u8.SharedPreferencesHelper;
import com.kochava.tracker.events.Events;
import com.litesuits.orm.db.DataBase;
import com.evnenex.dol.R;
import com.evnenex.dol.api.ApiRequests;
import com.evnenex.dol.api.DataStoreFacade;
import com.evnenex.dol.database.DatabaseHolder;
import com.evnenex.dol.base.App;
import com.evnenex.dol.base.BaseActivity;
import com.evnenex.dol.ads.BannerAdManager;
import com.evnenex.dol.ads.InterstitialAdManager2;
import com.evnenex.dol.core.business.ads.PreloadAdManager;
import com.evnenex.dol.ads.RewardedAdManager;
import com.evnenex.dol.billing.BillingManager;
import com.evnenex.dol.billing.GuideController;
import com.evnenex.dol.cache.membership.MembershipManager;
import com.evnenex.dol.core.feedback.FeedbackCacheListener;
import com.evnenex.dol.net.ConfigKeys;
import com.evnenex.dol.net.HttpApi;
import com.evnenex.dol.net.ResponseCallback;
import com.evnenex.dol.core.json.JsonParser;
import com.evnenex.dol.core.common.TaskRunner;
import com.evnenex.dol.core.user.UserManager;
import com.evnenex.dol.data.bean.AdGuideBean;
import com.evnenex.dol.data.bean.AdTimeResponse;
import com.evnenex.dol.data.bean.BusinessModeBean;
import com.evnenex.dol.data.bean.DownMovieBean;
import com.evnenex.dol.data.bean.DownloadRecord;
import com.evnenex.dol.data.bean.EventConstants;
import com.evnenex.dol.data.bean.FeedbackBean;
import com.evnenex.dol.data.bean.NoticeList;
import com.evnenex.dol.data.bean.PointBean;
import com.evnenex.dol.data.bean.CommentBean2;
import com.evnenex.dol.data.bean.PushMessage;
import com.evnenex.dol.data.bean.SearchMovieResponse;
import com.evnenex.dol.data.bean.BusinessModeItem;
import com.evnenex.dol.data.bean.UserInfo;
import com.evnenex.dol.data.bean.WatchHistory;
import com.evnenex.dol.data.bean.YoutubeConfigResponse;
import com.evnenex.dol.data.event.BackPressEvent;
import com.evnenex.dol.data.event.DataChangedEvent;
import com.evnenex.dol.data.event.DeepLinkEvent;
import com.evnenex.dol.data.event.DownloadChangedEvent;
import com.evnenex.dol.data.event.MessagesReadEvent;
import com.evnenex.dol.data.event.PageEvent;
import com.evnenex.dol.data.event.PointsEvent;
import com.evnenex.dol.data.event.RefreshEvent;
import com.evnenex.dol.data.event.SearchTagsEvent;
import com.evnenex.dol.data.event.ShortRedPointEvent;
import com.evnenex.dol.data.event.UnsubscribeEvent;
import com.evnenex.dol.data.event.UserUpdateEvent;
import com.evnenex.dol.dservice.mservice.DownloadService;
import com.evnenex.dol.dservice.mservice.MovieManager;
import com.evnenex.dol.dservice.mservice.DownloadManager3;
import com.evnenex.dol.receiver.ReceiverConstants;
import com.evnenex.dol.receiver.RedPointReceiver;
import com.evnenex.dol.share.FacebookShare;
import com.evnenex.dol.share.HandlerFactory;
import com.evnenex.dol.share.ShareHelper;
import com.evnenex.dol.ui.adapter.TabPagerAdapter;
import com.evnenex.dol.ui.dialogs.AboutDialog;
import com.evnenex.dol.ui.dialogs.AdDialog;
import com.evnenex.dol.ui.dialogs.AnimeGuideDialog;
import com.evnenex.dol.ui.dialogs.ConfirmDialog3;
import com.evnenex.dol.ui.dialogs.FinalCommandDialog;
import com.evnenex.dol.ui.dialogs.LoggingDialog;
import com.evnenex.dol.ui.dialogs.NoticeDialog;
import com.evnenex.dol.ui.dialogs.PriceDialog;
import com.evnenex.dol.ui.dialogs.FinalCommandDialog;
import com.evnenex.dol.ui.dialogs.PromptDialog;
import com.evnenex.dol.ui.dialogs.ShareDialog2;
import com.evnenex.dol.ui.dialogs.StatusDialog;
import com.evnenex.dol.ui.dialogs.ToastDialog;
import com.evnenex.dol.ui.dialogs.UpdateDialog;
import com.evnenex.dol.ui.dialogs.UpdateGuideDialog;
import com.evnenex.dol.ui.x.SearchFragment;
import com.evnenex.dol.ui.search.results.SearchResultFragment;
import com.evnenex.dol.ui.fragment.BrowserFragment;
import com.evnenex.dol.ui.fragment.ContentTabFragment;
import com.evnenex.dol.ui.fragment.FeedbackDetailFragment;
import com.evnenex.dol.ui.fragment.HomeTabsFragment;
import com.evnenex.dol.ui.fragment.MainTabFragment;
import com.evnenex.dol.ui.fragment.MineFragment;
import com.evnenex.dol.ui.fragment.SubscriptionFragment;
import com.evnenex.dol.ui.widget.CommentPanelView;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.ActivityLauncher;
import com.evnenex.dol.util.AppHelper;
import com.evnenex.dol.util.AppLauncher;
import com.evnenex.dol.util.AppStateUtils;
import com.evnenex.dol.util.BeanConverter;
import com.evnenex.dol.util.ClickGuard;
import com.evnenex.dol.util.DateUtil;
import com.evnenex.dol.util.EncodedStringConstants;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.FileUtils;
import com.evnenex.dol.util.ImageLoader;
import com.evnenex.dol.util.NotificationHelper;
import com.evnenex.dol.util.PathUtils;
import com.evnenex.dol.util.PreferenceStore;
import com.evnenex.dol.util.PreferenceUtils;
import com.evnenex.dol.util.PushFlagHandler;
import com.evnenex.dol.util.ResourceUtil;
import com.evnenex.dol.util.RxBus;
import com.evnenex.dol.util.ScreenUtil;
import com.evnenex.dol.util.StringResolver;
import com.evnenex.dol.util.ToastUtil;
import com.evnenex.dol.util.chromecast.CastPopups;

import org.jetbrains.annotations.NotNull;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import me.jessyan.autosize.AutoSizeCompat;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MainActivity extends BaseActivity {
    /**
     * Static so other classes can read it without holding this activity; only getAdTimeTimes
     * assigns it, from head_link.link_3, and it stays null until that request succeeds with a
     * non-null link.
     */
    public static String type_video;
    public static final String KEY_TITLE = StringResolver.decode(new byte[]{}, new byte[]{});
    /**
     * Set to true in onResume and false in onPause; the RxBus handler shows the tip dialog only
     * while it is true, so that event has no effect while the activity is in the background.
     */
    public static boolean isForeground = false;
    /**
     * Custom broadcast action registered in initReceiver; HomeWatcherReceiver reacts to it by
     * recording a dialog type and recreating the activity.
     */
    public static String Refresh_UI = StringResolver.decode(new byte[]{}, new byte[]{});
    /**
     * Last page selected in the content pager, written by both page-change listeners and read by
     * search logging, toolbar clicks, feedback, Cast popups and picture-in-picture toolbar
     * handling. The same number means different tabs in the two page sets.
     */
    public static int currentIndex = 0;
    /**
     * Non-empty when the launching intent carried the matching extra; initNavitaion and
     * initNormalPage then move the pager to its last page.
     */
    String fromTools;
    /**
     * Intent action used as the key into navigationMap by loadEverything; a null or unmapped
     * action runs nothing.
     */
    String action;
    int type;
    public Toolbar toolbar;
    private DownloadService mService;
    private boolean mBound;
    /**
     * Binding callback for DownloadService. On connect it keeps the service from the local binder
     * and immediately calls bringServiceToForeground, which needs mService and does nothing before
     * the binding completes. On disconnect only mBound is cleared; mService keeps its last value.
     */
    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(@NotNull ComponentName className, @NotNull IBinder service) {
            DownloadService.LocalBinder binder = (DownloadService.LocalBinder) service;
            mService = binder.getService();
            mBound = true;
            bringServiceToForeground();
        }

        @Override
        public void onServiceDisconnected(@NotNull ComponentName arg0) {
            mBound = false;
        }
    };

    private String TAG = MainActivity.class.getSimpleName();
    private Context mcontext = this;
    private boolean isClickSetting = false;
    /**
     * Id of the newest short-drama item seen through ShortRedPointEvent but not yet acknowledged;
     * getNormalId persists it when the short-drama tab is tapped and then empties it.
     */
    private String recordShortNewId = "";
    /**
     * Position of the tab tapped last; onTabSelected compares it with the new one so a quick
     * second tap on the same tab becomes a refresh request.
     */
    private int currentId = 0;
    /**
     * Ever-growing counter used by changeSearchTags; the shown tag is the counter modulo the tag
     * count.
     */
    private int tagIndex = 0;
    /**
     * 6 marks a search opened from the launcher shortcut so onSearchClick skips its timed log;
     * onSearchClick resets it to 1 afterwards.
     */
    private int quickSearchSource = 1;
    private int movie_switch_source = 1;
    /**
     * Marker compared with server resolution fields in loadBusinessMode; equality means the
     * matching feature is switched on.
     */
    private String RESS_S = StringResolver.decode(new byte[]{}, new byte[]{});
    /**
     * Origin code for the deep-link dialog flow: getDeepLinkDataQuery sets "5" and the Facebook
     * deferred-link path sets "3".
     */
    String bigCardFrom = "5";
    /**
     * Becomes true only after the AppLovin SDK finishes initializing in initAD; showInterstitialAD
     * does nothing before that, and for premium users it stays false.
     */
    private boolean isInItAd = false;
    /**
     * Source code reported with the VIP guide events and passed to the login screen.
     */
    private int toolGuideVipLoginSource = 47;
    /**
     * Time of the last back press in the two-page mode, used by gettimeoutType for double-press
     * exit.
     */
    private long mPreTime;
    /**
     * Stays null when Google Play services are unavailable or Cast setup throws, and then the Cast
     * pause and resume steps are skipped.
     */
    private CastContext mCastContext;
    private CastSession mCastSession;
    private CastStateListener mCastStateListener;
    com.android.billingclient.api.d billingClient;
    /**
     * Last StatusDialog opened by getShareData; guide-update and DataChangedEvent bus events
     * refresh its status while it is non-null.
     */
    private StatusDialog guideNewAppDialog;
    /**
     * Fragments live in fields so a later call to initNormalPage or initExaminePage reuses the
     * same instances instead of creating new ones.
     */
    private MainTabFragment myMovieFragment;
    private HomeTabsFragment shortDramasFragment;
    /**
     * Page list handed to TabPagerAdapter; its order defines the pager indices that getNormalId,
     * initNormalTabPos and the bus handlers rely on.
     */
    private List<Fragment> pages;
    RedPointReceiver receiver;

    /**
     * BIND_IMPORTANT raises the service's priority to this activity's while bound; sendAllMStart
     * calls this right after starting the service, so the binding attaches to a service that is
     * already started.
     */
    private void bindWithService() {
        Intent intent = new Intent(this, DownloadService.class);
        bindService(intent, connection, BIND_IMPORTANT);
    }

    /**
     * Does nothing until the service is bound, or while its foreground notice is already shown;
     * otherwise it starts the service with the show-notice action through startForegroundService
     * and then calls showCompletedNotice on it.
     */
    private void bringServiceToForeground() {
        if (mService != null && !mService.isForegroundShown()) {
            Intent intent = new Intent(this, DownloadService.class);
            intent.setAction(DownloadService.showNoticeAction);
            ContextCompat.startForegroundService(this, intent);
            mService.showCompletedNotice();
        }
    }

    /**
     * Removes the listeners that chromecastResume added, so Cast state and session changes are not
     * delivered while the activity is paused.
     */
    private void chromecastPause() {
        if (mCastContext != null) {
            mCastContext.removeCastStateListener(mCastStateListener);
            mCastContext.getSessionManager().removeSessionManagerListener(
                    mSessionManagerListener, CastSession.class);
        }
    }

    /**
     * Re-adds the Cast listeners on every resume and picks up a running session, then decides
     * whether the Cast guide or the whole Cast area is visible.
     */
    private void chromecastResume() {
        if (mCastContext != null) {
            mCastContext.addCastStateListener(mCastStateListener);
            mCastContext.getSessionManager().addSessionManagerListener(
                    mSessionManagerListener, CastSession.class);
            if (mCastSession == null) {
                // Picks up a Cast session started while this activity was not listening, so later
                // session callbacks can compare against it.
                mCastSession = CastContext.getSharedInstance(this).getSessionManager().getCurrentCastSession();
            }
        }
        // Without cached plan data the guide appears after enough launches: the threshold is 3 in
        // mode one and 10 otherwise, so a launch count of 5 reveals it only in mode one, and
        // premium users get it hidden. With cached plan data the Cast layout and route button are
        // hidden instead.
        if (MembershipManager.getInstance().getCachedPlanData() == null) {
            int num = MembershipManager.getInstance().getLaunchCount();
            int min = MembershipManager.getInstance().isModeOne() ? 3 : 10;
            if (num >= min) {
                if (MembershipManager.getInstance().isPremium()) {
                    castGuideView.setVisibility(View.GONE);
                } else {
                    castGuideView.setVisibility(View.VISIBLE);
                }
            }
        } else {
            castLayout.setVisibility(View.GONE);
            castRouteButton.setVisibility(View.GONE);
        }
    }

    /**
     * Sends a retention event at most once per install, and only when the app is opened between 12
     * hours (43200 s) and 48 hours (172800 s) after install; an install 20 hours ago gives diff
     * 72000 and fires. If the first opening comes after 48 hours, the check fails on every launch
     * and nothing is sent.
     */
    private void countStayStatus() {
        boolean isShowen = (boolean) PreferenceStore.getPreference(App.getInstance(), EncodedStringConstants.KEY_STAY_STATUS_SHOWN, Boolean.FALSE);
        if (!isShowen) {
            long current = System.currentTimeMillis() / 1000;
            long installTime = ScreenUtil.getInstallTime();
            long diff = current - installTime;
            if (diff > 43200 && diff < 172800) {
                // Failures from either reporter are swallowed so the shown-flag below is still
                // written and the event is not sent again.
                try {
                    String event_key = StringResolver.decode(new byte[]{}, new byte[]{});
                    Events.getInstance().send(event_key);
                    FirebaseAnalytics.getInstance(this).b(event_key, null);
                } catch (Exception e) {
                }
                PreferenceStore.putPreference(App.getInstance(), EncodedStringConstants.KEY_STAY_STATUS_SHOWN, Boolean.TRUE);
            }
        }
    }


    /**
     * Saves the server's region tag, reports it with the notification state (1 enabled, 2
     * disabled, tag "0" when none), and subscribes to a topic made of a fixed prefix plus the tag
     * with hyphens turned into underscores, so "ab-cd" yields prefix plus "ab_cd". A null tag
     * subscribes to the bare prefix; any exception, such as missing data, skips the rest silently.
     */
    private void dealWithFCMSub(AdGuideBean adGuideBean) {
        try {
            if (!TextUtils.isEmpty(adGuideBean.getData().getRegion_tag())) {
                PreferenceUtils.putStringPref(ResourceUtil.getContext(), EncodedStringConstants.KEY_REGION_TAG, adGuideBean.getData().getRegion_tag());
                EventReporter.reportPushRegion(adGuideBean.getData().getRegion_tag(), notificationEnabled ? 1 : 2);
            } else {
                EventReporter.reportPushRegion("0", notificationEnabled ? 1 : 2);
            }
            String region_tag = StringResolver.decode(new byte[]{}, new byte[]{});
            if (adGuideBean.getData().getRegion_tag() == null) {
                region_tag = region_tag + "";
            } else {
                region_tag = region_tag + adGuideBean.getData().getRegion_tag().replace("-", "_");
            }
            subscription_theme(region_tag);
        } catch (Exception e) {
        }
    }


    /**
     * Fetches runtime settings and copies them into MembershipManager fields, preferences and
     * static fields that ad, player and Cast code read later; copying happens only when the
     * response has a data block. On failure only the interstitial interval preference is reset to
     * 0.
     */
    private void getAdTimeTimes() {
        HttpApi.getPlainStatus(new ResponseCallback() {
            @Override
            public void onSuccess(int statusCode, String response) {
                AdTimeResponse adTimeResponse = JsonParser.fromJson(response, AdTimeResponse.class);
                AdTimeResponse.DataBean dataBean = adTimeResponse.data;
                if (dataBean != null) {
                    // brand_ad 1 pauses and any other value unpauses; cmdbtn 0 disables the
                    // command button and any other value enables it.
                    if (dataBean.brand_ad == 1) {
                        MembershipManager.getInstance().setPaused(true);
                    } else {
                        MembershipManager.getInstance().setPaused(false);
                    }
                    if (dataBean.cmdbtn == 0) {
                        MembershipManager.getInstance().setCmdButton(false);
                    } else {
                        MembershipManager.getInstance().setCmdButton(true);
                    }
                    MembershipManager.getInstance().counter = dataBean.xcd_availble;
                    MembershipManager.getInstance().playlistReg = dataBean.playlist_reg;
                    MembershipManager.getInstance().timeoutSeconds = dataBean.banner_ad_secs;
                    MembershipManager.getInstance().retryCount = dataBean.mreward;
                    MembershipManager.getInstance().intervalSeconds = dataBean.mbanner_secs;
                    MembershipManager.getInstance().items = dataBean.myd;
                    MembershipManager.getInstance().adPlaySeconds = dataBean.ad_play_sec;
                    MembershipManager.getInstance().lineSwitchSeconds = dataBean.line_sw_sec;
                    MembershipManager.getInstance().playLockLimit = dataBean.play_lock_tlimit;
                    MembershipManager.getInstance().name = dataBean.c1;
                    MembershipManager.getInstance().options = dataBean.c4;
                    MembershipManager.getInstance().list = dataBean.tel1;
                    MembershipManager.getInstance().firstTime = dataBean.k5;
                    MembershipManager.getInstance().secondTime = dataBean.k8;
                    MembershipManager.getInstance().dataList = dataBean.i2;
                    MembershipManager.getInstance().promoData = dataBean.l2;

                    // k12 equal to 1 hides every Cast control, and the same test is reported as
                    // "1", otherwise "2".
                    if (dataBean.k12 == 1L) {
                        castLayout.setVisibility(View.GONE);
                        castRouteButton.setVisibility(View.GONE);
                    }
                    EventReporter.reportCastSupport("1", dataBean.k12 == 1L ? "1" : "2");
                    // AirPlay info is stored as JSON only when it names a bundle id; otherwise the
                    // preference is cleared so an older value does not survive.
                    if (dataBean.airplay != null && !TextUtils.isEmpty(dataBean.airplay.bundleid)) {
                        String val = JsonParser.toJson(dataBean.airplay);
                        PreferenceUtils.putStringPref(App.getAppContext(), EncodedStringConstants.KEY_AIRPLAY_INFO, val);
                    } else {
                        PreferenceUtils.putStringPref(App.getAppContext(), EncodedStringConstants.KEY_AIRPLAY_INFO, "");
                    }
                    PreferenceUtils.putStringPref(App.getAppContext(), EncodedStringConstants.KEY_K17, dataBean.k17);

                    // The s1 list is saved and the config refreshed only when the list is
                    // non-empty, so an empty or missing list keeps what was stored before.
                    if (dataBean.s1 != null && dataBean.s1.size() > 0) {
                        SharedPreferencesHelper.putList(MainActivity.this, EncodedStringConstants.KEY_S1_LIST, dataBean.s1);
                        AppHelper.refreshConfig(MainActivity.this);
                    }
                    if (dataBean.whale_regular != null) {
                        MembershipManager.getInstance().setGroups(dataBean.whale_regular);
                    }
                    PreferenceStore.putPreference(MainActivity.this, EncodedStringConstants.KEY_INTER_AD_SECS, dataBean.inter_screen_ad_secs);
                    if (dataBean.head_link != null) {
                        if (dataBean.head_link.link_3 != null) {
                            type_video = dataBean.head_link.link_3;
                        }
                    }
                    // PlayerConfig.preload is a static shared with the player code.
                    PlayerConfig.preload = dataBean.preload;
                }
            }

            // A failed request sets the interstitial interval to 0 rather than keeping an older
            // value.
            @Override
            public void onFailed(int statusCode, String errorMessage) {
                PreferenceStore.putPreference(MainActivity.this, EncodedStringConstants.KEY_INTER_AD_SECS, 0);
            }
        });
    }

    /**
     * Runs the business-mode request only in the two-page mode; initGooglePay calls this once an
     * active purchase is found.
     */
    private void getDLInfo() {
        if (!ApiRequests.isFlagSet()) {
            loadBusinessMode();
        }
    }

    /**
     * Handles a deep link only when ApiRequests.isFlagSet() holds and the uri is non-null; a null
     * uri does nothing. Any exception, including a non-numeric timestamp, abandons the rest
     * silently.
     */
    private void getDeepLinkDataQuery(Uri uri, String source, String campaign, String medium) {

        try {
            if (!ApiRequests.isFlagSet()) {
                return;
            }

            String utm;
            if (uri != null) {
                // The first parameter is a Unix time in seconds; links more than 86400 seconds
                // (one day) old are ignored, so a stamp 90000 seconds in the past returns here
                // while one 1000 seconds old continues.
                utm = uri.getQueryParameter(StringResolver.decode(new byte[]{}, new byte[]{}));
                if (!TextUtils.isEmpty(utm)) {
                    int times = Integer.parseInt(utm);
                    long current = System.currentTimeMillis() / 1000;
                    long diff = current - times;
                    if (diff > 86400) {
                        return;
                    }
                }


                String k1 = uri.getQueryParameter(StringResolver.decode(new byte[]{}, new byte[]{}));
                // The code parameter is passed on even when absent, in which case the value is
                // null.
                UserManager.setDeepLinkCode(k1);
                String link = uri.getQueryParameter(StringResolver.decode(new byte[]{}, new byte[]{}));
                String bigFrom = uri.getQueryParameter(StringResolver.decode(new byte[]{}, new byte[]{}));
                String videoId = uri.getQueryParameter(StringResolver.decode(new byte[]{}, new byte[]{}));
                String playerType = uri.getQueryParameter(StringResolver.decode(new byte[]{}, new byte[]{}));
                String extraId = uri.getQueryParameter(StringResolver.decode(new byte[]{}, new byte[]{}));
                // The traffic source is saved only when present, so a link without it keeps the
                // earlier source.
                if (!TextUtils.isEmpty(bigFrom)) {
                    PreferenceUtils.putStringPref(this, EncodedStringConstants.KEY_TRACK_SOURCE, bigFrom);
                }
                // The link must contain one of four markers to be acted on. Without a video id, a
                // link free of two further markers is stored and opens the price dialog, while a
                // link carrying them is stored only when the source is "2". With a video id the
                // same storing rule applies, plus a one-time first-link flag, and a player screen
                // opens.
                if (!TextUtils.isEmpty(link)) {
                    boolean cond = link.trim().contains(StringResolver.decode(new byte[]{}, new byte[]{}))
                            || link.trim().contains(StringResolver.decode(new byte[]{}, new byte[]{}))
                            || link.trim().contains(StringResolver.decode(new byte[]{}, new byte[]{}))
                            || link.trim().contains(StringResolver.decode(new byte[]{}, new byte[]{}));
                    if (cond) {
                        if (TextUtils.isEmpty(videoId)) {
                            if (!link.contains(StringResolver.decode(new byte[]{}, new byte[]{}))
                                    && !link.trim().contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                                PreferenceUtils.putStringPref(this, EncodedStringConstants.KEY_DEEP_LINK_DATA, link);
                                new PriceDialog(this, ConfigKeys.getPrimaryKey(), bigFrom).show();
                            } else if (TextUtils.equals(bigFrom, "2")) {
                                PreferenceUtils.putStringPref(this, EncodedStringConstants.KEY_DEEP_LINK_DATA, link);
                            }
                        } else {
                            if (!link.contains(StringResolver.decode(new byte[]{}, new byte[]{}))
                                    && !link.trim().contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                                PreferenceUtils.putStringPref(this, EncodedStringConstants.KEY_DEEP_LINK_DATA, link);
                                // The flag and its source value are written only the first time,
                                // so later links never replace the source recorded for the first
                                // one.
                                if (TextUtils.isEmpty(PreferenceUtils.getStringPref(App.getAppContext(), EncodedStringConstants.KEY_DEEP_LINK_FLAG, ""))) {
                                    PreferenceUtils.putStringPref(this, EncodedStringConstants.KEY_DEEP_LINK_FLAG, "1");
                                    PreferenceUtils.putStringPref(this, EncodedStringConstants.KEY_DEEP_LINK_FLAG_VALUE, bigFrom);
                                }
                            } else if (TextUtils.equals(bigFrom, "2")) {
                                PreferenceUtils.putStringPref(this, EncodedStringConstants.KEY_DEEP_LINK_DATA, link);
                            }

                            // The player-type parameter picks the screen: one value opens
                            // MoviePlayerActivity, any other value or none opens
                            // VideoPlayerActivity with the extra id.
                            if (TextUtils.equals(playerType, StringResolver.decode(new byte[]{}, new byte[]{}))) {
                                MoviePlayerActivity.startMyActivity(this, videoId, "", 1, -1, "", "", false, false, false, false, "", false, 1f, false);
                            } else {
                                VideoPlayerActivity.startMyActivity(this, videoId, "", extraId, "", 2, -1, "", "", false, false, false, false, "", false, 1f, false);
                            }
                        }
                    }
                }
                // Marked handled for every accepted uri, whether or not the link matched any
                // marker.
                PreferenceStore.putPreference(this, EncodedStringConstants.KEY_DEEP_LINK_HANDLED, Boolean.TRUE);

                // The full uri with medium, source and campaign appended is saved only if no
                // deep-link uri exists yet, so the first attribution wins; RefreshEvent then
                // notifies bus subscribers.
                if (TextUtils.isEmpty(PreferenceUtils.getStringPref(this, EncodedStringConstants.KEY_DEEP_LINK_URI, ""))) {
                    String deepurl = uri.toString() + StringResolver.decode(new byte[]{}, new byte[]{}) + medium + StringResolver.decode(new byte[]{}, new byte[]{}) + source + StringResolver.decode(new byte[]{}, new byte[]{}) + campaign;
                    PreferenceUtils.putStringPref(this, EncodedStringConstants.KEY_DEEP_LINK_URI, deepurl);
                    RxBus.getDefault().post(new RefreshEvent());
                }

                // The origin is set before showDeepLinkDialog reads the stored uri; the report
                // then carries source, link and whether a code was present ("1") or not ("0").
                bigCardFrom = "5";
                showDeepLinkDialog();
                EventReporter.reportDeepLink(bigFrom, link, TextUtils.isEmpty(k1) ? "0" : "1");
            }
        } catch (Exception e) {
        }
    }


    /**
     * Maps the two tab views of the two-page mode to pages 1 and 0; any other view returns the
     * value passed in, which callers give as 0.
     */
    private int getExamineId(View view, int current) {
        switch (view.getId()) {
            case R.id.dDXD:
                current = 1;
                break;
            case R.id.dDyj:
                current = 0;
                break;
        }
        return current;
    }

    /**
     * Runs in two phases. First, a stored deep link holding a marker offers the price dialog once
     * to logged-in non-premium users. Then, after fully initializing the Facebook SDK, it asks
     * Firebase Dynamic Links and Facebook deferred App Links for an install link, unless a
     * deep-link uri is already stored.
     */
    private void getGoogleAndFBDeepLinkData() {

        String deepdata = PreferenceUtils.getStringPref(this, EncodedStringConstants.KEY_DEEP_LINK_DATA, "");
        if (!TextUtils.isEmpty(deepdata)) {
            if (deepdata.contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                if (UserManager.isLoggedIn()) {
                    if (!MembershipManager.getInstance().isPremium()) {
                        // The preference defaults to true, meaning not yet shown; it is flipped to
                        // false before the dialog opens, so the dialog appears once per install.
                        boolean firstDialogShown = PreferenceUtils.getBooleanPref(App.getAppContext(), EncodedStringConstants.KEY_FIRST_DIALOG_SHOWN, true);
                        if (firstDialogShown) {
                            PreferenceUtils.putBooleanPref(App.getAppContext(), EncodedStringConstants.KEY_FIRST_DIALOG_SHOWN, false);
                            new PriceDialog(this, ConfigKeys.getSecondaryKey(), "").show();
                        }
                    }
                }
            }
        }

        // Facebook is initialized here, ahead of the fetchDeferredAppLinkData call below.
        FacebookSdk.setAutoInitEnabled(true);
        FacebookSdk.fullyInitialize();

        String uri = PreferenceUtils.getStringPref(this, EncodedStringConstants.KEY_DEEP_LINK_URI, "");
        // Once any source has stored a uri, neither lookup runs again, so attribution stays fixed
        // on the first result.
        if (!TextUtils.isEmpty(uri)) {
            return;
        }

        FirebaseDynamicLinks.getInstance()
                .getDynamicLink(getIntent())
                .addOnSuccessListener(this, new OnSuccessListener<PendingDynamicLinkData>() {
                    @Override
                    public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
                        String source = "";
                        String campaign = "";
                        String medium = "";
                        Uri deepLink = null;
                        // With no pending link the uri stays null and getDeepLinkDataQuery does
                        // nothing; the utm parameters become the suffix of the stored uri.
                        if (pendingDynamicLinkData != null) {
                            source = pendingDynamicLinkData.getUtmParameters().getString("utm_source");
                            campaign = pendingDynamicLinkData.getUtmParameters().getString("utm_campaign");
                            medium = pendingDynamicLinkData.getUtmParameters().getString("utm_medium");
                            deepLink = pendingDynamicLinkData.getLink();
                        }
                        getDeepLinkDataQuery(deepLink, source, campaign, medium);
                    }
                })
                .addOnFailureListener(this, new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {

                    }
                });

        // Runs alongside the Firebase lookup; each path writes the uri only when none is stored
        // yet, so whichever finishes first is kept. This path stores the raw target uri and sets
        // origin "3".
        AppLinkData.fetchDeferredAppLinkData(this, new AppLinkData.CompletionHandler() {
            @Override
            public void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {
                if (appLinkData != null) {
                    Uri targetUri = appLinkData.getTargetUri();
                    if (targetUri != null) {
                        String url = PreferenceUtils.getStringPref(MainActivity.this, EncodedStringConstants.KEY_DEEP_LINK_URI, "");
                        if (TextUtils.isEmpty(url)) {
                            PreferenceUtils.putStringPref(MainActivity.this, EncodedStringConstants.KEY_DEEP_LINK_URI, targetUri.toString());
                            bigCardFrom = "3";
                            showDeepLinkDialog();
                            RxBus.getDefault().post(new RefreshEvent());
                        }
                    }
                }
            }
        });
    }

    /**
     * Does two jobs. A one-time migration moves stored notices into the comment store, capped at
     * 30, then empties the notice table. Then it asks the server for pushes since the last sync
     * and last push time, stores the visible ones and posts their count as a PointsEvent for the
     * badge. Exceptions are swallowed.
     */
    private void getMessageData() {
        try {
            boolean notices_pending = PreferenceUtils.getBooleanPref(ResourceUtil.getContext(), EncodedStringConstants.KEY_NOTICE_PENDING, true);
            if (notices_pending) {
                DataStoreFacade.getInstance().getNotices().map(new Func1<List<NoticeList.DataBean>, List<CommentBean2.DataBean>>() {
                    @Override
                    public List<CommentBean2.DataBean> call(List<NoticeList.DataBean> dataBeans) {
                        List<CommentBean2.DataBean> beans = new ArrayList<>();
                        if (dataBeans != null) {
                            // Lists of 31 or more are cut to the first 30; shorter lists,
                            // including exactly 30, pass unchanged, so at most 30 notices migrate.
                            // For example 45 notices become 30.
                            if (dataBeans.size() >= 31) {
                                dataBeans = dataBeans.subList(0, 30);
                                beans.addAll(BeanConverter.toPushBeans(dataBeans));
                            } else {
                                beans.addAll(BeanConverter.toPushBeans(dataBeans));
                            }
                        }
                        return beans;
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<CommentBean2.DataBean>>() {
                    @Override
                    public void call(List<CommentBean2.DataBean> dataBeans) {
                        if (dataBeans.size() > 0) {
                            DataStoreFacade.getInstance().insertComments(dataBeans).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe();
                        }
                        // The notice table is emptied and the pending flag cleared even when the
                        // list was empty, so the migration runs once.
                        DataBase dbOperator = DatabaseHolder.getDatabase();
                        dbOperator.deleteAll(NoticeList.DataBean.class);
                        PreferenceUtils.putBooleanPref(ResourceUtil.getContext(), EncodedStringConstants.KEY_NOTICE_PENDING, false);
                    }
                });
            }
            long lastSyncTime = ScreenUtil.getLastSyncTime();
            long diff = System.currentTimeMillis() - lastSyncTime;
            // Throttle: if the last sync was under one hour ago and the checked flag is still set,
            // the flag is cleared and the server call skipped; the next call within that hour goes
            // through because the flag is already false.
            if (diff < 1 * 60 * 60 * 1000L && PreferenceUtils.getBooleanPref(ResourceUtil.getContext(), EncodedStringConstants.KEY_MESSAGE_CHECKED, true)) {
                PreferenceUtils.putBooleanPref(ResourceUtil.getContext(), EncodedStringConstants.KEY_MESSAGE_CHECKED, false);
                return;
            }
            long lastPushTime = PreferenceUtils.getLongPref(this, EncodedStringConstants.KEY_LAST_PUSH_TIME, 0L);
            HttpApi.postUserQuery("" + ScreenUtil.getLastSyncTime() / 1000L, "" + lastPushTime, new ResponseCallback() {
                @Override
                public void onSuccess(int statusCode, String response) {
                    CommentBean2 bean = JsonParser.fromJson(response, CommentBean2.class);
                    if (bean != null) {
                        if (bean.getData() != null) {
                            List<CommentBean2.DataBean> all = bean.getData().getPush();
                            if (all != null && all.size() > 0) {
                                // The first item's push time becomes the lower bound sent with the
                                // next query.
                                PreferenceUtils.putLongPref(getApplicationContext(), EncodedStringConstants.KEY_LAST_PUSH_TIME, all.get(0).getPush_time());
                                List<CommentBean2.DataBean> list = new ArrayList<>();
                                for (CommentBean2.DataBean dataBean : all) {
                                    // Silent and data pushes are excluded so only user-visible
                                    // messages are stored and counted; 5 pushes with 2 silent give
                                    // a PointsEvent of 3.
                                    if (!TextUtils.equals(dataBean.getFlag(), ReceiverConstants.FLAG_SILENT_PUSH) && !TextUtils.equals(dataBean.getFlag(), ReceiverConstants.FLAG_DATA_PUSH)) {
                                        list.add(dataBean);
                                    }
                                }
                                if (list.size() > 0) {
                                    DataStoreFacade.getInstance().insertComments(list).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe();
                                    RxBus.getDefault().post(new PointsEvent(list.size()));
                                }
                            }

                        }
                    }
                }

                @Override
                public void onFailed(int statusCode, String errorMessage) {

                }
            });
        } catch (Exception e) {

        }
    }


    /**
     * Maps bottom-bar views to the five normal pages: one view goes to 3 and clears its badges,
     * others to 0, 2 and 4, and the short-drama view to 1 after settling its badges. Unknown views
     * return the passed-in value.
     */
    private int getNormalId(View view, int current) {
        switch (view.getId()) {
            case R.id.dgZv:
                current = 3;
                tvMeDownedNew.setVisibility(View.GONE);
                tvReadPointMassageBox.setVisibility(View.GONE);
                break;
            case R.id.dfDT:
                current = 0;
                break;
            case R.id.dgcI:
                current = 2;
                break;
            case R.id.dbiX:
                current = 4;
                break;
            case R.id.dcVn:
                // A visible new flag means an unseen item: it is hidden and its id stored as read.
                // A visible red dot means the first visit: it is hidden, the id stored if any and
                // red flag "1" written, which switches shortDramasRedPoint to id comparison. With
                // neither badge, read is set false.
                if (tvShortNewFlag.getVisibility() == View.VISIBLE) {
                    tvShortNewFlag.setVisibility(View.GONE);
                    PreferenceStore.putPreference(App.getAppContext(), EncodedStringConstants.KEY_SHORT_NEW_ID, this.recordShortNewId);
                    PreferenceStore.putPreference(App.getAppContext(), EncodedStringConstants.KEY_SHORT_READ, Boolean.TRUE);
                } else if (tvShortRedFlag.getVisibility() == View.VISIBLE) {
                    tvShortRedFlag.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(this.recordShortNewId)) {
                        PreferenceStore.putPreference(App.getAppContext(), EncodedStringConstants.KEY_SHORT_NEW_ID, this.recordShortNewId);
                    }
                    PreferenceStore.putPreference(App.getAppContext(), EncodedStringConstants.KEY_SHORT_RED_FLAG, "1");
                    PreferenceStore.putPreference(App.getAppContext(), EncodedStringConstants.KEY_SHORT_READ, Boolean.TRUE);
                } else {
                    PreferenceStore.putPreference(App.getAppContext(), EncodedStringConstants.KEY_SHORT_READ, Boolean.FALSE);
                }
                recordShortNewId = "";
                current = 1;
                break;
        }
        return current;
    }

    /**
     * Runs only in normal mode. Sends the subscription state to the server and applies the answer:
     * cached guide image, the static beans of FinalCommandDialog, one guide or upgrade dialog, the
     * push-topic region and several preference values. initGooglePay calls it once billing
     * settles.
     */
    private void getShareData() {
        if (!ApiRequests.isFlagSet()) {
            return;
        }
        String[] stringArray = AppStateUtils.getSubscriptionState();
        if (stringArray != null) {
            if (stringArray != null) {
                // Fewer than three entries abort the request.
                if (stringArray.length < 3) {
                    return;
                }
            }
            // Kept in fields so dialogs opened later, including from onSearchClick and bus events,
            // receive the same status and product.
            u_status = stringArray[0];
            u_product = stringArray[1];
            HttpApi.postAppIdQuery(stringArray[1], stringArray[0], stringArray[2], stringArray[3], new ResponseCallback() {
                @Override
                public void onSuccess(int statusCode, String response) {
                    AdGuideBean adGuideBean = JsonParser.fromJson(response, AdGuideBean.class);
                    if (adGuideBean.getData() != null) {
                        // The image url is saved and loaded into an ImageView that is never
                        // attached; only the loading side effect is used.
                        if (!TextUtils.isEmpty(adGuideBean.getData().getLoad2())) {
                            PreferenceUtils.putStringPref(MainActivity.this, EncodedStringConstants.KEY_LOAD2, adGuideBean.getData().getLoad2());
                            ImageView imageView = new ImageView(MainActivity.this);
                            ImageLoader.load(MainActivity.this, imageView, adGuideBean.getData().getLoad2());
                        }
                        PreferenceUtils.putIntPref(MainActivity.this, EncodedStringConstants.KEY_LOAD1, adGuideBean.getData().getLoad1());
                        AdGuideBean.DataBean.GdNstllBean gdNstllBean = adGuideBean.getData().getGd_nstll();
                        AdGuideBean.DataBean.D1Bean d1Bean = adGuideBean.getData().getD1();
                        // When both blocks exist, update, cancel, link, icon and title from
                        // gd_nstll overwrite those in d1 before d1 is published to
                        // FinalCommandDialog.
                        if (d1Bean != null) {
                            if (gdNstllBean != null) {
                                d1Bean.setUpdate(gdNstllBean.getUpdate());
                                d1Bean.setCancel(gdNstllBean.getCancel());
                                d1Bean.setL1(gdNstllBean.getL1());
                                d1Bean.setA1(gdNstllBean.getA1());
                                d1Bean.setTitle(gdNstllBean.getTitle());
                            }
                            FinalCommandDialog.setD1Bean(d1Bean);
                        }
                        if (gdNstllBean != null) {
                            FinalCommandDialog.setGuideBean(gdNstllBean);
                        }
                        AdGuideBean.DataBean.D2Bean d2Bean = adGuideBean.getData().getD2();
                        // && binds tighter than ||, so this reads (gd_nstll present with non-zero
                        // status) or (d2 present with non-zero status); otherwise the upgrade
                        // block is considered instead.
                        if (gdNstllBean != null && gdNstllBean.getStatus() != 0 || d2Bean != null && d2Bean.getStatus() != 0) {
                            FinalCommandDialog.setGuideBean(gdNstllBean);
                            // Dialogs appear only when MembershipManager is enabled. A gd_nstll
                            // block with the marker k1 and status 2 shows once per install, a d2
                            // block with the marker and status 2 likewise under its own key, and
                            // any other qualifying case shows the dialog on every call.
                            if (MembershipManager.getInstance().isEnabled()) {
                                if (gdNstllBean != null && TextUtils.equals(gdNstllBean.getK1(), StringResolver.decode(new byte[]{}, new byte[]{})) && gdNstllBean.getStatus() == 2) {
                                    String s = PreferenceUtils.getStringPref(App.getAppContext(), EncodedStringConstants.KEY_GUIDE_SHOWN_GD, "");
                                    if (TextUtils.isEmpty(s)) {
                                        PathUtils.guideDialogShown = true;
                                        guideNewAppDialog = new StatusDialog(MainActivity.this, MainActivity.this.u_status, MainActivity.this.u_product, "1", gdNstllBean, d2Bean);
                                        guideNewAppDialog.show();
                                        PreferenceUtils.putStringPref(MainActivity.this, EncodedStringConstants.KEY_GUIDE_SHOWN_GD, "1");
                                    }
                                } else if (d2Bean != null && TextUtils.equals(d2Bean.getK1(), StringResolver.decode(new byte[]{}, new byte[]{})) && d2Bean.getStatus() == 2) {
                                    String s = PreferenceUtils.getStringPref(App.getAppContext(), EncodedStringConstants.KEY_GUIDE_SHOWN_D2, "");
                                    if (TextUtils.isEmpty(s)) {
                                        PathUtils.guideDialogShown = true;
                                        guideNewAppDialog = new StatusDialog(MainActivity.this, MainActivity.this.u_status, MainActivity.this.u_product, "1", gdNstllBean, d2Bean);
                                        guideNewAppDialog.show();
                                        PreferenceUtils.putStringPref(MainActivity.this, EncodedStringConstants.KEY_GUIDE_SHOWN_D2, "1");
                                    }
                                } else {
                                    PathUtils.guideDialogShown = true;
                                    guideNewAppDialog = new StatusDialog(MainActivity.this, MainActivity.this.u_status, MainActivity.this.u_product, "1", gdNstllBean, d2Bean);
                                    guideNewAppDialog.show();
                                }
                            }
                        } else {
                            // The upgrade dialog in mode 2 is considered only when neither guide
                            // block qualified.
                            AdGuideBean.DataBean.GdNstllBean uapgrade = adGuideBean.getData().getUpgrade();
                            if (uapgrade != null && uapgrade.getStatus() != 0 && MembershipManager.getInstance().isEnabled()) {
                                new UpdateGuideDialog(MainActivity.this, uapgrade, 2).show();
                            }
                        }
                        // Runs for every response with data, whichever dialog branch was taken.
                        dealWithFCMSub(adGuideBean);
                        PreferenceStore.putPreference(MainActivity.this, EncodedStringConstants.KEY_C1, adGuideBean.getData().getC1());
                        PreferenceStore.putPreference(MainActivity.this, EncodedStringConstants.KEY_L1, adGuideBean.getData().getL1());
                        PreferenceStore.putPreference(MainActivity.this, EncodedStringConstants.KEY_C2, adGuideBean.getData().getC2());
                        SharedPreferencesHelper.putList(MainActivity.this, EncodedStringConstants.KEY_C3, adGuideBean.getData().getC3());
                        SharedPreferencesHelper.putList(MainActivity.this, EncodedStringConstants.KEY_L3, adGuideBean.getData().getL3());
                    }
                }

                @Override
                public void onFailed(int statusCode, String errorMessage) {
                    System.out.println();
                }
            });
        }
    }


    /**
     * Replaces the browser start url, a static on BrowserFragment, only when the server sends a
     * non-empty value; otherwise the existing value stays.
     */
    private void getYoutubeBaseUrl() {
        HttpApi.getBasicInfo11(new ResponseCallback() {
            @Override
            public void onSuccess(int statusCode, String response) {
                YoutubeConfigResponse youtubeConfigResponse = JsonParser.fromJson(response, YoutubeConfigResponse.class);
                if (youtubeConfigResponse != null) {
                    if (youtubeConfigResponse.data != null) {
                        if (!TextUtils.isEmpty(youtubeConfigResponse.data.ymainpage)) {
                            BrowserFragment.mBaseurl = youtubeConfigResponse.data.ymainpage;
                        }
                    }
                }
            }

            @Override
            public void onFailed(int statusCode, String errorMessage) {
                System.out.println();
            }
        });
    }


    /**
     * Logs, on a background thread, the Base64 SHA-1 digest of each certificate the app package is
     * signed with; failures are printed and ignored.
     */
    public static void getkey(Activity activity) {
        TaskRunner.runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    for (Signature signature : activity.getPackageManager().getPackageInfo(ResourceUtil.getPackageName(), PackageManager.GET_SIGNATURES).signatures) {
                        MessageDigest md = MessageDigest.getInstance("SHA");
                        md.update(signature.toByteArray());
                        String content = Base64.encodeToString(md.digest(), Base64.DEFAULT);
                        Log.e(StringResolver.decode(new byte[]{}, new byte[]{}), content);
                    }
                } catch (PackageManager.NameNotFoundException e1) {
                    e1.printStackTrace();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        });
    }


    /**
     * Back handling for the two-page mode. The timeout flag is cleared on every press; a press
     * more than 2000 ms after the last hint shows the hint again and restarts the window, a press
     * inside it finishes. Presses at 0 ms and 1500 ms exit; presses at 0 ms and 2500 ms show the
     * hint twice.
     */
    private void gettimeoutType() {
        PreferenceStore.putPreference(App.getInstance(), EncodedStringConstants.KEY_TIMEOUT_FLAG, Boolean.FALSE);
        if ((System.currentTimeMillis() - mPreTime) > 2000) {// 2秒内按下返回键，则退出应用
            ToastUtil.show(this, getString(R.string.double_click_exit));
            mPreTime = System.currentTimeMillis();
        } else {
            super.onBackPressed();
        }
    }


    /**
     * Treats intent data either as a deep link, which a marker in the uri only marks handled, or
     * as a file: the path is resolved, retried with the real-path lookup when the first result is
     * neither audio nor video, and opened in the local player only if it is video. Audio files are
     * resolved but not opened; errors are ignored.
     */
    private void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        Uri data = intent.getData();

        if (data != null) {
            if (data.toString().contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                PreferenceStore.putPreference(MainActivity.this, EncodedStringConstants.KEY_DEEP_LINK_HANDLED, Boolean.TRUE);
            } else {
                try {
                    String path = FileUtils.getPath(this, data);
                    if (!FileUtils.isAudio(path) && !FileUtils.isVideo(path)) {
                        path = FileUtils.getRealPath(this, data);
                    }
                    if (FileUtils.isVideo(path)) {
                        EventReporter.reportOpenFile(2, 118, path);
                        LocalPlayerActivity.startMyActivity(this, FileUtils.getFileName(path), path);
                    }
                } catch (Exception e) {

                }
            }
        }
    }


    /**
     * Hides the VIP/login guide strip and clears the shared showing flag in MembershipManager.
     */
    private void hideToolGuideVipLogin() {
        if (toolGuideLayout != null) {
            toolGuideLayout.setVisibility(View.GONE);
        }
        MembershipManager.getInstance().toolGuideShowing = false;
    }


    /**
     * Premium users skip all ad SDK setup. Otherwise Amazon publisher ads are registered for
     * AppLovin MAX mediation with MRAID 1.0 to 3.0 and a custom policy, and AppLovin is
     * initialized; only its completion callback loads rewarded, preload and interstitial ads and
     * sets isInItAd.
     */
    private void initAD() {
        if (MembershipManager.getInstance().isPremium()) {
            return;
        }
        AdRegistration.getInstance(ResourceUtil.getString(R.string.amazon_key), this);
        AdRegistration.setAdNetworkInfo(new DTBAdNetworkInfo(DTBAdNetwork.MAX));
        AdRegistration.setMRAIDSupportedVersions(new String[]{"1.0", "2.0", "3.0"});
        AdRegistration.setMRAIDPolicy(MRAIDPolicy.CUSTOM);
        AppLovinPrivacySettings.setIsAgeRestrictedUser(false, MainActivity.this);
        AppLovinSdk.getInstance(this).setMediationProvider("max");
        AppLovinSdk.initializeSdk(this, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
                RewardedAdManager.getInstance().setRewardListener(null, MainActivity.this);
                RewardedAdManager.getInstance().ensureLoaded(MainActivity.this);
                PreloadAdManager.getInstance().load(MainActivity.this);
                InterstitialAdManager2.getInstance().initAd(MainActivity.this);
                isInItAd = true;

            }
        });
    }

    /**
     * Restores the download queue on a background thread in normal mode: flags are reset, queued
     * tasks re-queued, listeners notified, the next task scheduled, and the download service
     * started if anything remains.
     */
    private void initAllDownload() {
        TaskRunner.runInBackground(new Runnable() {
            @Override
            public void run() {
                if (!ApiRequests.isFlagSet()) {
                    return;
                }
                MovieManager.getInstance().resetDownloadFlags();
                DownloadManager3.getInstance().resetQueued();
                MovieManager.getInstance().notifyDataChanged();
                DownloadManager3.getInstance().scheduleNext();
                sendAllMStart();
            }
        });
    }


    /**
     * Sets up Cast only when Google Play services report success; otherwise, or when any step
     * throws, mCastContext stays null. The state listener shows the Cast area whenever devices are
     * available, unless cached plan data exists.
     */
    private void initChromecast() {
        try {
            int result = GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(this);
            if (result == ConnectionResult.SUCCESS) {
                CastButtonFactory.setUpMediaRouteButton(this, castRouteButton);
                mCastContext = CastContext.getSharedInstance(this);
                mCastStateListener = new CastStateListener() {
                    @Override
                    public void onCastStateChanged(int newState) {
                        if (MembershipManager.getInstance().getCachedPlanData() == null) {
                            if (newState == CastState.NO_DEVICES_AVAILABLE) {
                                castLayout.setVisibility(View.GONE);
                            } else {
                                castLayout.setVisibility(View.VISIBLE);
                                castRouteButton.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                };
                if (castGuideView != null) {
                    castGuideView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Both click handlers read myMovieFragment, which only initNormalPage
                            // creates.
                            String name = myMovieFragment.getTabFragmentPageName();
                            EventReporter.reportTabAction(name, "17");
                            VideoSearchActivity.startActivity(MainActivity.this, 22);
                        }
                    });
                }
                castRouteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String name = myMovieFragment.getTabFragmentPageName();
                        EventReporter.reportTabAction(name, "17");
                    }
                });
            }
        } catch (Exception e) {
        }
    }


    /**
     * Builds the two-page set, search results then search, with the main content and toolbar
     * hidden. Fragments other than the Cast mini controller are removed first, so pages from an
     * earlier build, such as after recreate, do not stay attached beside the new adapter.
     */
    private void initExaminePage() {
        normalContentLayout.setVisibility(View.GONE);
        examineHeaderLayout.setVisibility(View.VISIBLE);

        toolbar.setVisibility(View.GONE);
        pages = new ArrayList<>();
        examineFirstIcon.setMyImageDrawable(387);
        examineSecondIcon.setMyImageDrawable(61);
        examineTabLabel.setTextColor(ContextCompat.getColor(this, R.color.aGC));
        examineTabLabel.setText(ResourceUtil.getString(R.string.Trailer));
        if (deviceStorageFragment == null) {
            deviceStorageFragment = SearchResultFragment.newInstance();
        }
        pages.add(deviceStorageFragment);
        if (searchFragment == null) {
            searchFragment = SearchFragment.newInstance();
            pages.add(searchFragment);
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        List<Fragment> list = fm.getFragments();
        if (list != null) {
            for (Fragment fragment : list) {
                String fragmentName = fragment.getClass().getSimpleName();
                if (TextUtils.equals(fragmentName, MiniControllerFragment.class.getSimpleName())) {
                    continue;
                }
                ft.remove(fragment);
            }
            ft.commit();
        }
        // An offscreen limit equal to the page count keeps every page alive while switching.
        contentPager.setOffscreenPageLimit(pages.size());
        contentPager.setAdapter(new TabPagerAdapter(fm, pages));
        headerTitle.setVisibility(View.VISIBLE);
        // Each selection updates the static currentIndex, the tab highlight and the header.
        contentPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
                codeGiftIcon.setVisibility(View.GONE);
                tabBarBottomLayout.setVisibility(View.GONE);
                extraTabBottom.setVisibility(View.GONE);
                MainActivity.currentIndex = i;
                synSelect(i);
                initTabPos(i);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Applied by hand because setting the adapter does not call onPageSelected for the first
        // page.
        initTabPos(0);
        String customtab2 = MembershipManager.getInstance().keyTwo;
        String tab2 = MembershipManager.getInstance().homeTabValue;
        // When the two server keys match, the pager opens on page 1.
        if (TextUtils.equals(customtab2, tab2)) {
            contentPager.setCurrentItem(1);
        }
    }

    /**
     * Resets every tab icon and label, then highlights the one for the selected page.
     */
    private void initExamineSelect(int position) {
        resetNormalUi();
        switch (position) {
            case 0:
                examineFirstIcon.setMyImageDrawable(387);
                examineTabLabel.setTextColor(ContextCompat.getColor(this, R.color.aGC));
                break;
            case 1:
                examineSecondIcon.setMyImageDrawable(365);
                secondTabLabel.setTextColor(ContextCompat.getColor(this, R.color.aGC));
                break;
        }
    }

    /**
     * Header for the two-page mode: search and tab bars are hidden and the title follows page 0 or
     * 1; any other position keeps the previous title.
     */
    private void initExamineTabPos(int position) {
        examineDivider.setImageResource(R.drawable.w14separator_tube);
        secondTabLabel.setText(ResourceUtil.getString(R.string.MSearch));
        headerTitle.setVisibility(View.VISIBLE);
        tabBarLayout.setVisibility(View.GONE);
        giftBadgeIcon.setVisibility(View.GONE);
        searchBarLayout.setVisibility(View.GONE);
        examineDivider.setVisibility(View.VISIBLE);
        if (position == 0) {
            headerTitle.setText(ResourceUtil.getString(R.string.Trailer));
        } else if (position == 1) {
            headerTitle.setText(ResourceUtil.getString(R.string.text_audio));
        }
    }

    /**
     * Builds the billing client and, when billingResult.b() returns 0 after setup, runs in
     * sequence: a call with an empty listener, a "subs" details query for SKU_PLAN_3 and
     * SKU_PLAN_1 that stores a SKU_PLAN_3 value into PathUtils.subscriptionPrice, and a "subs"
     * purchase query. getShareData runs after the purchase query and also when the billing service
     * disconnects.
     */
    private void initGooglePay() {
        // Purchase updates delivered to this listener are ignored; purchase state comes from the
        // query further down.
        v purchaseUpdatedListener = new v() {
            @Override
            public void d(h billingResult, List<com.android.billingclient.api.Purchase> list) {
            }
        };
        billingClient = com.android.billingclient.api.d.i(this).c(purchaseUpdatedListener).b().a();
        billingClient.q(new com.android.billingclient.api.f() {
            @Override
            public void a(h billingResult) {
                if (billingResult.b() == 0) {
                    billingClient.p(MainActivity.this, com.android.billingclient.api.k.b().a().c(), new com.android.billingclient.api.l() {
                        @Override
                        public void a(@NonNull m acknowledgePurchaseResult) {

                        }
                    });
                    List<String> list = new ArrayList<>();
                    list.add(ConfigKeys.SKU_PLAN_3);
                    list.add(ConfigKeys.SKU_PLAN_1);
                    a0.a params = a0.c();
                    params.b(list).c("subs");
                    billingClient.o(params.a(), new b0() {
                        @Override
                        public void b(h billingResult, List<SkuDetails> list) {
                            System.out.println();
                            if (list != null) {
                                if (list.size() > 0) {
                                    for (int i = 0; i < list.size(); i++) {
                                        SkuDetails skuDetailed = list.get(i);
                                        if (skuDetailed != null) {
                                            if (TextUtils.equals(skuDetailed.n(), ConfigKeys.SKU_PLAN_3)) {
                                                PathUtils.subscriptionPrice = skuDetailed.k();
                                            }
                                        }
                                    }
                                }
                            }


                            billingClient.n("subs", new u() {
                                @Override
                                public void c(@NonNull h billingResult, @NonNull List<com.android.billingclient.api.Purchase> list) {
                                    // Purchase results are applied through
                                    // TaskRunner.runOnMainThread, since they change UI-facing
                                    // state and may open dialogs.
                                    TaskRunner.runOnMainThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            BillingManager.savePurchases(list);
                                            GuideController.getInstance().loadGuideConfig(MainActivity.this, list.size() > 0, true);
                                            // Any purchase marks membership active and runs
                                            // getDLInfo. planType follows the first entry of
                                            // purchase.l() for each purchase in turn, so the last
                                            // matching one wins: a PLAN_1 then a PLAN_3 purchase
                                            // leave "3". With no purchases membership is set
                                            // inactive.
                                            if (list.size() > 0) {
                                                MembershipManager.getInstance().setMemberActive(true);
                                                getDLInfo();
                                                for (int i = 0; i < list.size(); i++) {
                                                    com.android.billingclient.api.Purchase purchase = list.get(i);
                                                    String skuproduct = (String) purchase.l().get(0);
                                                    if (TextUtils.equals(skuproduct, ConfigKeys.SKU_PLAN_1)) {
                                                        MembershipManager.getInstance().planType = "1";
                                                    } else if (TextUtils.equals(skuproduct, ConfigKeys.SKU_PLAN_3)) {
                                                        MembershipManager.getInstance().planType = "3";
                                                    } else if (TextUtils.equals(skuproduct, ConfigKeys.SKU_PLAN_2)) {
                                                        MembershipManager.getInstance().planType = "2";
                                                    } else if (TextUtils.equals(skuproduct, ConfigKeys.SKU_PLAN_4)) {
                                                        MembershipManager.getInstance().planType = "4";
                                                    } else if (TextUtils.equals(skuproduct, ConfigKeys.SKU_PLAN_5)) {
                                                        MembershipManager.getInstance().planType = "5";
                                                    } else if (TextUtils.equals(skuproduct, ConfigKeys.SKU_PLAN_6)) {
                                                        MembershipManager.getInstance().planType = "6";
                                                    }

                                                }
                                            } else {
                                                MembershipManager.getInstance().setMemberActive(false);
                                            }
                                            getShareData();
                                        }
                                    });

                                }
                            });
                        }
                    });

                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                getShareData();
            }
        });
    }


    /**
     * Chooses between the two page sets with the same flag used throughout this class; launch
     * source 7 is reported first.
     */
    private void initHomepages() {
        int from = getIntent().getIntExtra(EncodedStringConstants.KEY_FROM, 1);
        if (from == 7) {
            EventReporter.reportLaunchFrom(2, 5);
        }
        if (isExamine()) {
            initExaminePage();
        } else {
            initNormalPage();
        }
    }



    /**
     * Applies launch extras: stores decoded from-params, handles the tools entry, runs the
     * navigation runnable for the intent action, then checks notification, shortcut and action
     * codes in order, the first match winning. Called from onCreate before pages exist and again
     * from onNewIntent.
     */
    private void initNavitaion(Intent intent, int flag) {

        fromTools = intent.getStringExtra(StringResolver.decode(new byte[]{}, new byte[]{}));
        String data = intent.getStringExtra(StringResolver.decode(new byte[]{}, new byte[]{}));

        if (!TextUtils.isEmpty(data)) {
            // The extra is Base64; the decoded bytes become text with the platform default
            // charset.
            byte[] by = Base64.decode(data, Base64.DEFAULT);
            String fr = new String(by);
            PreferenceUtils.putStringPref(App.getInstance(), EncodedStringConstants.KEY_FROM_PARAMS, fr);
        }

        if (!TextUtils.isEmpty(fromTools)) {
            App.isResumedFromAd = true;
            BillingManager.VerifyCallback verifycallback = new BillingManager.VerifyCallback() {
                @Override
                public void onSuccess() {
                    if (!UserManager.isLoggedIn()) {
                        ActivityLauncher.openVip(MainActivity.this, "37", 3, 0);
                    }
                }

                @Override
                public void onFail() {

                }
            };
            // Order verification runs first; a success for a user who is not logged in opens the
            // VIP page.
            BillingManager.getInstance().verifyOrder("1", verifycallback);
            if (contentPager != null) {
                // Posted so it runs after onCreate has built pages, which is still null when this
                // method first runs.
                contentPager.post(new Runnable() {
                    @Override
                    public void run() {
                        contentPager.setCurrentItem(pages.size() - 1);
                    }
                });
            }
        }

        action = intent.getAction();
        type = intent.getIntExtra(EncodedStringConstants.KEY_NAV_TYPE, 0);
        // Filled on every call before loadEverything looks up the current action. From onCreate,
        // pages is still null, so the downloads entry has no effect there.
        navigationMap.put(EncodedStringConstants.KEY_NAV_MSGBOX, navigatemsgBox);
        navigationMap.put(EncodedStringConstants.KEY_NAV_DOWNLOAD, navigateDownloadding);
        loadEverything();
        // Id 1007 marks a tapped push: its notification is cancelled when the id is numeric, then
        // its flag is handled.
        if (intent.getIntExtra(EncodedStringConstants.KEY_NOTIFY_ID, -1) == 1007) {
            PushMessage message = (PushMessage) intent.getSerializableExtra(EncodedStringConstants.KEY_PUSH_MESSAGE);
            if (com.evnenex.dol.ui.notifications.NotificationHelper.isIntId(message.getFb_Id()))
                com.evnenex.dol.ui.notifications.NotificationHelper.getInstance(App.getAppContext()).cancelById(Integer.parseInt(message.getFb_Id()));
            PushFlagHandler.handlePushFlag(this, message);
        } else if (intent.getIntExtra(EncodedStringConstants.KEY_SHORTCUT, -1) == 1001) {
            // Launcher search shortcut: source becomes 6, the saved movie switch is loaded, and
            // search opens only when isAdsShown then holds.
            quickSearchSource = 6;
            boolean switchs = (boolean) PreferenceStore.getPreference(this, EncodedStringConstants.KEY_MOVIE_SWITCH, Boolean.FALSE);
            MembershipManager.getInstance().setAdsShown(switchs);
            if (MembershipManager.getInstance().isAdsShown()) {
                onSearchClick();
            }
        } else if (intent.getIntExtra(EncodedStringConstants.KEY_SHORTCUT, -1) == 1002) {
            ActivityLauncher.openSettings(this);
        } else if (intent.getIntExtra(EncodedStringConstants.KEY_ACTION_TYPE, -1) == 1006) {
            ActivityLauncher.openDownloads(this, 4);
        } else if (intent.getIntExtra(EncodedStringConstants.KEY_ACTION_TYPE, -1) == 1005) {
            EventReporter.reportWidgetAction("1", "");
        } else if (intent.getIntExtra(EncodedStringConstants.KEY_ACTION_TYPE, -1) == 1004) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                SearchMovieResponse.SearchMovieDetailBean2 bean = (SearchMovieResponse.SearchMovieDetailBean2) extras.getSerializable(StringResolver.decode(new byte[]{}, new byte[]{}));
                if (bean != null) {
                    EventReporter.reportWidgetAction("3", bean.id);
                    if (TextUtils.equals(bean.m_type_2, StringResolver.resolve(StringResolver.decode(new byte[]{}, new byte[]{})))) {
                        ActivityLauncher.openMovieDetail(this, bean.id, bean.title, 1, 19, "", "", false);
                    } else if (TextUtils.equals(bean.m_type_2, StringResolver.resolve(StringResolver.decode(new byte[]{}, new byte[]{})))) {
                        ActivityLauncher.openTvDetail(this, bean.id, "", "", 19, 2, bean.title, 3, "", "", false);
                    }
                }
            }
        } else if (intent.getIntExtra(EncodedStringConstants.KEY_ACTION_TYPE, -1) == 1008) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                WatchHistory videoBean = (WatchHistory) extras.getSerializable(StringResolver.decode(new byte[]{}, new byte[]{}));
                if (videoBean != null) {
                    int videofrom = videoBean.videofrom;
                    if (videofrom == 0) {
                        ActivityLauncher.openMovieDetail(this, videoBean.movieId, videoBean.title, 1, 19, "", "", false);
                    } else if (videofrom == 2) {
                        ActivityLauncher.openTvDetail(this, videoBean.movieId, "", "", 19, 2, videoBean.title, 3, "", "", false);
                    } else if (videofrom == 3) {
                        ActivityLauncher.openDailymotion(this, videoBean.movieId, videoBean.title);
                    }
                }
            }
        } else if (intent.getIntExtra(EncodedStringConstants.KEY_ACTION_TYPE, -1) == 1001) {
            ActivityLauncher.openSearch(this, 14, "");
        } else {
            // Any other intent with extras is treated as a push payload.
            Bundle extras = intent.getExtras();
            if (extras != null) {
                PushFlagHandler.handleFlagNoJob(this, com.evnenex.dol.ui.notifications.NotificationHelper.getInstance(App.getAppContext()).bundleToMessage(extras));
            }
        }
    }


    /**
     * Builds the five-page set in fixed order: main tab (0), short dramas (1), explore (2), mine
     * (3) and subscription (4); getNormalId, initNormalTabPos and the bus handlers rely on these
     * indices. Like initExaminePage it first detaches old fragments except the Cast mini
     * controller.
     */
    private void initNormalPage() {
        boolean msgFlag = PreferenceUtils.getBooleanPref(App.getAppContext(), EncodedStringConstants.KEY_MSG_FLAG, false);
        if (msgFlag) {
            tvReadPointMassageBox.setVisibility(View.VISIBLE);
        }
        normalContentLayout.setVisibility(View.VISIBLE);
        examineHeaderLayout.setVisibility(View.GONE);
        getMessageData();
        pages = new ArrayList<>();
        firstTabIcon.setVisibility(View.VISIBLE);
        boolean switchs = (boolean) PreferenceStore.getPreference(this, EncodedStringConstants.KEY_MOVIE_SWITCH, Boolean.FALSE);
        MembershipManager.getInstance().setAdsShown(switchs);
        homeTabLayout.setVisibility(View.VISIBLE);
        playTabLayout.setVisibility(View.VISIBLE);
        extraTabLayout.setVisibility(View.VISIBLE);
        if (myMovieFragment == null) {
            myMovieFragment = MainTabFragment.newInstance(true);
        }
        pages.add(myMovieFragment);
        if (shortDramasFragment == null) {
            shortDramasFragment = HomeTabsFragment.newInstance(false, 1);
        }
        pages.add(shortDramasFragment);
        if (exploreFragment == null) {
            // showtype is static and is assigned only by the Refresh_UI broadcast, which recreates
            // the activity so the explore page is built again with the new value.
            exploreFragment = ContentTabFragment.newInstance(showtype == 0 ? false : true, "0");
        }
        pages.add(exploreFragment);
        if (myMusicFragment == null) {
            myMusicFragment = new MineFragment();
        }
        pages.add(myMusicFragment);
        if (removeADFragment2 == null) {
            removeADFragment2 = SubscriptionFragment.newInstance(false, 7, "");
        }
        pages.add(removeADFragment2);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        List<Fragment> list = fm.getFragments();
        if (list != null) {
            for (Fragment fragment : list) {
                String fragmentName = fragment.getClass().getSimpleName();
                if (TextUtils.equals(fragmentName, MiniControllerFragment.class.getSimpleName())) {
                    continue;
                }
                ft.remove(fragment);
            }
            ft.commit();
        }
        contentPager.setOffscreenPageLimit(pages.size());
        contentPager.setAdapter(new TabPagerAdapter(fm, pages));
        headerTitle.setVisibility(View.VISIBLE);
        contentPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Besides the shared updates, the toolbar color follows the selected page and the
            // search source is reset.
            @Override
            public void onPageSelected(int i) {
                codeGiftIcon.setVisibility(View.GONE);
                tabBarBottomLayout.setVisibility(View.GONE);
                extraTabBottom.setVisibility(View.GONE);
                MainActivity.currentIndex = i;
                synSelect(i);
                initTabPos(i);

                setToolbarBg(pages.get(i));
                UserManager.setSearchFrom(0);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        initTabPos(0);
        String customtab2 = MembershipManager.getInstance().keyTwo;
        String tab2 = MembershipManager.getInstance().homeTabValue;
        if (TextUtils.equals(customtab2, tab2)) {
            // Posted so the jump runs after the adapter has laid out its pages.
            contentPager.post(new Runnable() {
                @Override
                public void run() {
                    contentPager.setCurrentItem(0);
                }
            });
        }
        // A launch from the tools entry opens the last page, the subscription page.
        if (!TextUtils.isEmpty(fromTools)) {
            contentPager.post(new Runnable() {
                @Override
                public void run() {
                    contentPager.setCurrentItem(pages.size() - 1);
                }
            });
        }
    }

    /**
     * Resets all tabs and highlights the selected one; positions above 4 leave everything reset.
     */
    private void initNormalSelect(int position) {
        resetNormalUi();
        switch (position) {
            case 0:
                firstTabIconAlt.setMyImageDrawable(681);
                firstTabText.setTextColor(ContextCompat.getColor(this, R.color.aGC));
                break;
            case 1:
                fourthTabIconAlt.setMyImageDrawable(683);
                fourthTabText.setTextColor(ContextCompat.getColor(this, R.color.aGC));
                break;
            case 2:
                secondTabIcon.setMyImageDrawable(572);
                secondTabText.setTextColor(ContextCompat.getColor(this, R.color.aGC));
                break;
            case 3:
                thirdTabIcon.setMyImageDrawable(567);
                thirdTabText.setTextColor(ContextCompat.getColor(this, R.color.aGC));
                break;
            case 4:
                fifthTabIcon.setMyImageDrawable(571);
                fourthTabLabel.setTextColor(ContextCompat.getColor(this, R.color.aGC));
                break;
        }
    }

    /**
     * Per-page header layout for the five-page set. Pages 1 and 3 show the fragment container and
     * hide the toolbar, pages 0 and 2 show the tab bar, and page 4 shows the toolbar with an empty
     * title and refreshes the gift badge. setExploreFlag runs first on every change.
     */
    private void initNormalTabPos(int position) {
        fragmentContainer.setVisibility(View.GONE);
        examineDivider.setVisibility(View.GONE);
        toolbar.setVisibility(View.VISIBLE);
        setExploreFlag();
        if (position == 0) {
            giftBadgeIcon.setVisibility(View.GONE);
            firstTabIcon.setVisibility(View.VISIBLE);
            headerTitle.setVisibility(View.GONE);
            headerTitle.setText(ResourceUtil.getString(R.string.app_name));
            examineDivider.setVisibility(View.GONE);
            searchBarLayout.setVisibility(View.GONE);
            tabBarLayout.setVisibility(View.VISIBLE);
            tabBarBottomLayout.setVisibility(View.VISIBLE);
        } else if (position == 2) {
            newBadge.setVisibility(View.GONE);
            giftBadgeIcon.setVisibility(View.GONE);
            firstTabIcon.setVisibility(View.GONE);
            tabBarLayout.setVisibility(View.GONE);
            searchBarLayout.setVisibility(View.GONE);
            headerTitle.setVisibility(View.GONE);
            headerTitle.setText(StringResolver.getInstance().getString(124));
            tabBarLayout.setVisibility(View.VISIBLE);
            tabBarBottomLayout.setVisibility(View.VISIBLE);
            extraTabBottom.setVisibility(View.GONE);
        } else if (position == 1) {
            giftBadgeIcon.setVisibility(View.GONE);
            fragmentContainer.setVisibility(View.VISIBLE);
            tvMeDownedNew.setVisibility(View.GONE);
            firstTabIcon.setVisibility(View.GONE);
            headerTitle.setText(StringResolver.getInstance().getString(539));
            headerTitle.setVisibility(View.VISIBLE);
            tabBarLayout.setVisibility(View.GONE);
            searchBarLayout.setVisibility(View.GONE);
            examineDivider.setVisibility(View.VISIBLE);
            codeGiftIcon.setVisibility(View.GONE);
            toolbar.setVisibility(View.GONE);
        } else if (position == 3) {
            giftBadgeIcon.setVisibility(View.GONE);
            fragmentContainer.setVisibility(View.VISIBLE);
            tvMeDownedNew.setVisibility(View.GONE);
            tvReadPointMassageBox.setVisibility(View.GONE);
            firstTabIcon.setVisibility(View.GONE);
            headerTitle.setText(StringResolver.getInstance().getString(539));
            headerTitle.setVisibility(View.VISIBLE);
            tabBarLayout.setVisibility(View.GONE);
            searchBarLayout.setVisibility(View.GONE);
            examineDivider.setVisibility(View.VISIBLE);
            codeGiftIcon.setVisibility(View.GONE);
            toolbar.setVisibility(View.GONE);
        } else if (position == 4) {
            showCodeGift();
            badgeText.setVisibility(View.GONE);
            fragmentContainer.setVisibility(View.GONE);
            tvMeDownedNew.setVisibility(View.GONE);
            firstTabIcon.setVisibility(View.GONE);
            headerTitle.setText("");
            headerTitle.setVisibility(View.VISIBLE);
            tabBarLayout.setVisibility(View.GONE);
            searchBarLayout.setVisibility(View.GONE);
            examineDivider.setVisibility(View.GONE);
            codeGiftIcon.setVisibility(View.GONE);
            toolbar.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Stores the Firebase token when fetched and subscribes to topics for the device id without
     * '#', the language, the install date, and versionCode plus "_" plus channel, so version "300"
     * and channel "gp" give "300_gp". In the two-page mode subscription_theme skips each topic and
     * only region "0" is reported.
     */
    private void initPushTopic() {
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(@io.reactivex.annotations.NonNull Task<String> task) {
                if (!task.isSuccessful()) {
                    return;
                }
                String token = task.getResult();
                PreferenceUtils.putStringPref(ResourceUtil.getContext(), EncodedStringConstants.KEY_PUSH_TOKEN, token);
            }
        });
        String lang = Locale.getDefault().getLanguage();
        subscription_theme(ScreenUtil.getDeviceId() != null ? ScreenUtil.getDeviceId().replace("#", "") : "");
        subscription_theme(lang);
        subscription_theme(DateUtil.formatDate(ScreenUtil.getInstallTime() * 1000L));
        String ads = ScreenUtil.getChannel(ResourceUtil.getContext());

        subscription_theme(ConfigKeys.versionCode + "_" + ads);
        if (!ApiRequests.isFlagSet()) {
            EventReporter.reportPushRegion("0", notificationEnabled ? 1 : 2);
        }
    }

    /**
     * Registered in onCreate and unregistered in onDestroy; listens for
     * ACTION_CLOSE_SYSTEM_DIALOGS and the Refresh_UI action.
     */
    private void initReceiver() {
        homeWatcherReceiver = new HomeWatcherReceiver();
        IntentFilter homeFilter = new IntentFilter();
        homeFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        homeFilter.addAction(Refresh_UI);
        registerReceiver(homeWatcherReceiver, homeFilter);
    }

    private void initRedPointLocal() {
        PreferenceUtils.getIntPref(App.getInstance().getApplicationContext(), EncodedStringConstants.KEY_RED_POINT_LOCAL, -1);
    }

    /**
     * Unregistered in onDestroy through unregRedPointReceiver.
     */
    private void initRedPointReceiver() {
        receiver = new RedPointReceiver();
        IntentFilter filter = new IntentFilter(RedPointReceiver.ACTION);
        registerReceiver(receiver, filter);
    }

    /**
     * Both page sets share this entry point; the flag chooses which layout applies.
     */
    private void initTabPos(int position) {
        if (isExamine()) {
            initExamineTabPos(position);
        } else {
            initNormalTabPos(position);
        }
    }

    /**
     * The toolbar is looked up by id rather than bound, and must exist before initHomepages
     * because tab setup changes its visibility.
     */
    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.dcuk);
        setSupportActionBar(toolbar);
        headerTitle.setText(ResourceUtil.getString(R.string.app_name));

        headerTitle.setVisibility(View.GONE);

        searchBarLayout.setVisibility(View.GONE);
    }

    /**
     * True when ApiRequests.isFlagSet() is false; it selects the two-page set and turns off most
     * network steps in this class.
     */
    private boolean isExamine() {
        return !ApiRequests.isFlagSet();
    }


    /**
     * Runs only in the two-page mode. Sends the stored deep-link uri, or "0", and applies the
     * answer only when status is 200 with data: prize time, search mode, review state, tab5 and
     * tab9 switches, tab1 resources and a one-time plan decision that can recreate the activity.
     */
    private void loadBusinessMode() {
        if (ApiRequests.isFlagSet()) {
            return;
        }
        HttpApi.fetchBusinessMode(PreferenceUtils.getStringPref(MainActivity.this, EncodedStringConstants.KEY_DEEP_LINK_URI, "0"), new ResponseCallback() {
            @Override
            public void onSuccess(int statusCode, String response) {
                BusinessModeBean configResponse = JsonParser.fromJson(response, BusinessModeBean.class);
                if (configResponse != null && configResponse.getStatus() == 200 && configResponse.getData() != null) {
                    boolean needRecreate = false;
                    if (configResponse.getData() != null) {
                        PreferenceStore.putPreference(MainActivity.this, EncodedStringConstants.KEY_PRIZE_TIME, configResponse.getData().prize_video_time);
                    }
                    MembershipManager.getInstance().mode = configResponse.getData().search_union;
                    BusinessModeBean.DataBean.Tab7Bean tab7Bean = configResponse.getData().getTab7();
                    if (tab7Bean != null) {
                        // Tab7 sets the reviewed flag to whether its resolution equals the marker.
                        if (configResponse.getData().getTab7().resolution.equals(RESS_S)) {
                            MembershipManager.getInstance().setReviewed(true);
                        } else {
                            MembershipManager.getInstance().setReviewed(false);
                        }
                    }
                    if (configResponse.getData().getTab5() != null) {
                        // Tab5 state is 1 when its resolution matches the marker, and is written
                        // only when it differs from the stored value.
                        int tab5State = configResponse.getData().getTab5().resolution.equals(RESS_S) ? 1 : 0;
                        int tempState = (int) PreferenceStore.getPreference(MainActivity.this, EncodedStringConstants.KEY_TAB5_STATE, 0);
                        if (tab5State != tempState) {
                            PreferenceStore.putPreference(MainActivity.this, EncodedStringConstants.KEY_TAB5_STATE, tab5State);
                        }
                    }
                    if (configResponse.getData().getTab9() != null) {
                        MembershipManager.getInstance().setCurrentTab(configResponse.getData().getTab9());
                    }
                    // Movie switch: while stored off, it turns on only if both resolution fields
                    // match and ads are not shown yet, and is otherwise written off again; while
                    // on, it turns off only when resolution_tmp stops matching. Each off-path and
                    // on-path decision while off is reported with reportSwitch, 1 for on and 2 for
                    // off.
                    if (configResponse.getData().getTab9() != null) {
                        boolean open = configResponse.getData().getTab9().resolution.equals(RESS_S);
                        MembershipManager.getInstance().keyOne = configResponse.getData().getTab9().resolution;
                        boolean open_video_switch = configResponse.getData().getTab9().resolution_tmp.equals(RESS_S);
                        int open_theme = configResponse.getData().getTab9().resolution_tmp_tt.equals(RESS_S) ? 1 : 0;
                        boolean movie_switch = (boolean) PreferenceStore.getPreference(MainActivity.this, EncodedStringConstants.KEY_MOVIE_SWITCH, Boolean.FALSE);
                        if (!movie_switch) {
                            if (open && open_video_switch && !MembershipManager.getInstance().isAdsShown()) {
                                EventReporter.reportSwitch(1, 2, movie_switch_source);
                                MembershipManager.getInstance().setAdsShown(true);
                                PreferenceStore.putPreference(MainActivity.this, EncodedStringConstants.KEY_MOVIE_SWITCH, Boolean.TRUE);
                            } else {
                                EventReporter.reportSwitch(2, 2, movie_switch_source);
                                MembershipManager.getInstance().setAdsShown(false);
                                PreferenceStore.putPreference(MainActivity.this, EncodedStringConstants.KEY_MOVIE_SWITCH, Boolean.FALSE);
                            }
                        } else if (!open_video_switch) {
                            MembershipManager.getInstance().setAdsShown(false);
                            PreferenceStore.putPreference(MainActivity.this, EncodedStringConstants.KEY_MOVIE_SWITCH, Boolean.FALSE);
                        }
                        // Theme state, 1 or 0, is stored only on change; setViewText reads it to
                        // pick the search hint.
                        int tempState = (int) PreferenceStore.getPreference(MainActivity.this, EncodedStringConstants.KEY_TAB9_STATE, 0);
                        if (open_theme != tempState) {
                            PreferenceStore.putPreference(MainActivity.this, EncodedStringConstants.KEY_TAB9_STATE, open_theme);
                        }
                    }
                    if (configResponse.getData().getTab1() != null && configResponse.getData().getTab1().getData() != null) {
                        // Only the first tab1 item is used; image, api and dp values are saved
                        // only when present.
                        BusinessModeItem tab1Item = (BusinessModeItem) configResponse.getData().getTab1().getData().get(0);
                        if (tab1Item.getImg2() != null && tab1Item.getImg2().size() > 0) {
                            PreferenceUtils.putStringPref(App.getAppContext(), EncodedStringConstants.KEY_IMG_URL, (String) tab1Item.getImg2().get(0));
                        }
                        if (!TextUtils.isEmpty(tab1Item.getApi1())) {
                            PreferenceUtils.putStringPref(App.getAppContext(), EncodedStringConstants.KEY_API1, tab1Item.getApi1());
                        }
                        if (!TextUtils.isEmpty(tab1Item.getDp())) {
                            PreferenceUtils.putStringPref(App.getAppContext(), EncodedStringConstants.KEY_DP, tab1Item.getDp());
                        }
                        MembershipManager.getInstance().keyTwo = ((BusinessModeItem) configResponse.getData().getTab1().getData().get(0)).getResolution();
                        MembershipManager.getInstance().inputKey = ((BusinessModeItem) configResponse.getData().getTab1().getData().get(0)).getSword();
                        // The plan decision repeats until a matching resolution arrives. A match
                        // stores done, plan code "1" and asks for recreate; a mismatch stores plan
                        // code "3" and logs an event, and the next response is checked again.
                        boolean resolution = PreferenceUtils.getBooleanPref(MainActivity.this, EncodedStringConstants.KEY_RESOLUTION_DONE, false);
                        if (!resolution) {
                            boolean vipmode = ((BusinessModeItem) configResponse.getData().getTab1().getData().get(0)).getResolution().equals(RESS_S);
                            String memebershipTypeInfo = ((BusinessModeItem) configResponse.getData().getTab1().getData().get(0)).getResolution();
                            PreferenceUtils.putStringPref(MainActivity.this, EncodedStringConstants.KEY_RESOLUTION, memebershipTypeInfo);
                            if (vipmode) {
                                EventReporter.reportSwitch(1, 1, movie_switch_source);
                                PreferenceUtils.putBooleanPref(MainActivity.this, EncodedStringConstants.KEY_RESOLUTION_DONE, true);
                                PreferenceUtils.putStringPref(MainActivity.this, EncodedStringConstants.KEY_PLAN_CODE, "1");
                                needRecreate = true;
                            } else {
                                PreferenceUtils.putStringPref(MainActivity.this, EncodedStringConstants.KEY_PLAN_CODE, "3");
                                EventReporter.logFourFieldEvent(2, 1, movie_switch_source, configResponse.getData().getTab1().getMsg());
                            }
                        }
                    }
                    // recreate rebuilds the activity so onCreate sets up pages again from the new
                    // preferences.
                    if (needRecreate) {
                        recreate();
                    }
                }
            }

            @Override
            public void onFailed(int statusCode, String errorMessage) {
                System.out.println();
            }
        });
    }

    /**
     * Shows the next search tag in rotation: tagIndex modulo the tag count, so 3 tags and index 4
     * show the tag at position 1. The index grows on every call, even with no tags.
     */
    public void changeSearchTags() {

        if (PathUtils.searchTags != null) {
            if (PathUtils.searchTags.size() > 0) {
                if (tagIndex < PathUtils.searchTags.size()) {
                    searchTagText.setText(PathUtils.searchTags.get(tagIndex));
                } else {
                    int index = tagIndex % PathUtils.searchTags.size();
                    searchTagText.setText(PathUtils.searchTags.get(index));
                }
            }
        }
        tagIndex++;
    }


    /**
     * Runs the navigation runnable mapped to the last intent action, if there is one.
     */
    private void loadEverything() {
        Runnable runable = navigationMap.get(action);
        if (runable != null) {
            runable.run();
        }
    }

    /**
     * Maps intent actions to navigation; initNavitaion adds the entries before each lookup.
     */
    Map<String, Runnable> navigationMap = new HashMap<>();
    Runnable navigatemsgBox = new Runnable() {
        @Override
        public void run() {
            ActivityLauncher.openMessageBox(MainActivity.this);
        }
    };
    /**
     * Moves to the first MineFragment page without animation; does nothing while pages is null.
     */
    Runnable navigateDownloadding = new Runnable() {
        @Override
        public void run() {
            if (pages != null) {
                if (pages.size() > 0) {
                    for (int i = 0; i < pages.size(); i++) {
                        Fragment fragment = pages.get(i);
                        if (fragment instanceof MineFragment) {
                            contentPager.setCurrentItem(i, false);
                            break;
                        }
                    }
                }
            }
        }
    };

    /**
     * Releases the shared ad managers on destroy and records the release in
     * MembershipManager.adsReleased.
     */
    private void releaseAdSourse() {
        PreloadAdManager.getInstance().release();
        BannerAdManager.getInstance().release();
        InterstitialAdManager2.getInstance().destroyAd();
        MembershipManager.getInstance().adsReleased = true;
    }


    /**
     * On Android 13 and later, asks for notification permission only when notifications are off
     * and no earlier denial was recorded; -1 is PackageManager.PERMISSION_DENIED, and request code
     * 101 is matched in onRequestPermissionsResult.
     */
    private void requestNotifyPer() {
        boolean isNotifyPerShown = PreferenceUtils.getBooleanPref(this, EncodedStringConstants.KEY_NOTIFY_PERMISSION, false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (!NotificationHelper.areNotificationsEnabled(this)) {
                if (!isNotifyPerShown) {
                    if (ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") == -1) {
                        ActivityCompat.requestPermissions(this, new String[]{"android.permission.POST_NOTIFICATIONS"}, 101);
                    }
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // remembers a denial so the permission is not requested again
        int[] grandAry = {PackageManager.PERMISSION_DENIED};
        // Only the exact single-result array {PERMISSION_DENIED} is recorded; a grant, or an empty
        // array from a cancelled request, leaves the flag unset so the request can be made again.
        if (requestCode == 101) {
            if (Arrays.equals(grantResults, grandAry)) {
                PreferenceUtils.putBooleanPref(this, EncodedStringConstants.KEY_NOTIFY_PERMISSION, true);
            }
        }
    }


    /**
     * Resets every tab icon and label of both page sets to the unselected look; the select methods
     * then highlight one.
     */
    private void resetNormalUi() {
        examineFirstIcon.setMyImageDrawable(79);
        examineSecondIcon.setMyImageDrawable(61);
        firstTabIconAlt.setMyImageDrawable(680);
        secondTabIcon.setMyImageDrawable(569);
        fourthTabIconAlt.setMyImageDrawable(684);
        thirdTabIcon.setMyImageDrawable(578);
        fifthTabIcon.setMyImageDrawable(574);
        secondTabText.setTextColor(ContextCompat.getColor(this, R.color.akN));
        fourthTabText.setTextColor(ContextCompat.getColor(this, R.color.akN));
        fourthTabLabel.setTextColor(ContextCompat.getColor(this, R.color.akN));
        thirdTabText.setTextColor(ContextCompat.getColor(this, R.color.akN));
        fifthTabText.setTextColor(ContextCompat.getColor(this, R.color.akN));
        firstTabText.setTextColor(ContextCompat.getColor(this, R.color.akN));
        examineTabLabel.setTextColor(ContextCompat.getColor(this, R.color.akN));
        secondTabLabel.setTextColor(ContextCompat.getColor(this, R.color.akN));
    }

    /**
     * Shows the explore badge when the explore count is exactly 1 and the shown flag still has its
     * default true; the flag is set false on the first call whatever happens, so the badge can
     * appear only on that first tab change.
     */
    private void setExploreFlag() {

        int exploreint = PreferenceUtils.getIntPref(ResourceUtil.getContext(), EncodedStringConstants.KEY_EXPLORE_COUNT, 0);
        boolean flag = PreferenceUtils.getBooleanPref(ResourceUtil.getContext(), EncodedStringConstants.KEY_EXPLORE_SHOWN, true);

        if (exploreint == 1 && flag) {
            newBadge.setVisibility(View.VISIBLE);
        }

        PreferenceUtils.putBooleanPref(ResourceUtil.getContext(), EncodedStringConstants.KEY_EXPLORE_SHOWN, false);
    }

    /**
     * The main tab supplies its current color; every other page uses a fixed color. Errors are
     * ignored and keep the old background.
     */
    private void setToolbarBg(Fragment fragment) {
        try {
            if (fragment instanceof MainTabFragment) {
                MainTabFragment movieFragment = ((MainTabFragment) fragment);
                int currentColor = movieFragment.mCurrentColor;
                toolbar.setBackgroundColor(currentColor);
            } else {
                toolbar.setBackgroundColor(getResources().getColor(R.color.aFS));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Two phases. Until the short-drama tab has been opened once (red flag empty), any event shows
     * the red dot and remembers its id. Afterwards an event without id is ignored, and one whose
     * id differs from the last acknowledged id shows the new flag: stored "12" and event "13" show
     * it, event "12" does not.
     */
    private void shortDramasRedPoint(final ShortRedPointEvent event) {
        String flag = (String) PreferenceStore.getPreference(ResourceUtil.getContext(), EncodedStringConstants.KEY_SHORT_RED_FLAG, "");
        if (TextUtils.isEmpty(flag)) {
            tvShortRedFlag.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(event.id)) {
                recordShortNewId = event.id;
            }
        } else {
            if (TextUtils.isEmpty(event.id)) {
                return;
            }
            String shortId = (String) PreferenceStore.getPreference(ResourceUtil.getContext(), EncodedStringConstants.KEY_SHORT_NEW_ID, "");
            if (TextUtils.isEmpty(shortId)) {
                recordShortNewId = event.id;
                tvShortNewFlag.setVisibility(View.VISIBLE);
            } else if (!TextUtils.equals(shortId, event.id)) {
                recordShortNewId = event.id;
                tvShortNewFlag.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * For version codes 292 and up, the prompt shows once when the counter is 1 and the counter
     * moves to 2; older versions use the static show777 set by the Refresh_UI broadcast and clear
     * it before showing.
     */
    private void show777DialogDecide() {
        if (Integer.parseInt(ConfigKeys.versionCode) >= 292) {
            int mShowTime = PreferenceUtils.getIntPref(ResourceUtil.getContext(), EncodedStringConstants.KEY_SHOW777_COUNT, 0);
            if (mShowTime == 1) {
                show777dailog(2);
                PreferenceUtils.putIntPref(ResourceUtil.getContext(), EncodedStringConstants.KEY_SHOW777_COUNT, 2);
            }
        } else {
            if (show777) {
                show777 = false;
                show777dailog(showtype);
            }
        }
    }


    /**
     * Confirming opens another app through AppLauncher with the dialog type; cancel and close do
     * nothing.
     */
    private synchronized void show777dailog(int dialogType) {
        new PromptDialog(MainActivity.this, new PromptDialog.PromptListener() {
            @Override
            public void onConfirm() {
                String pn = StringResolver.decode(new byte[]{}, new byte[]{});
                AppLauncher.openWithType(MainActivity.this, pn, dialogType, 3, "");
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onClose() {
            }
        }).show();
    }

    /**
     * In normal mode, until the done flag is set, loads a promo image for the stored deep-link
     * uri. Links older than a day are skipped as in getDeepLinkDataQuery. The image url comes from
     * a query parameter, or failing that the second "&"-separated segment, so "x?a=1&b=2" gives
     * "b=2"; amount and currency go to BitmapCallback.
     */
    private void showDeepLinkDialog() {
        if (ApiRequests.isFlagSet()) {
            boolean isShown = PreferenceUtils.getBooleanPref(MainActivity.this, EncodedStringConstants.KEY_DEEP_LINK_DONE, false);
            if (!isShown) {
                String uri = PreferenceUtils.getStringPref(MainActivity.this, EncodedStringConstants.KEY_DEEP_LINK_URI, "");
                if (!TextUtils.isEmpty(uri)) {
                    String timesLine = "";
                    Uri parseUri = Uri.parse(uri);
                    String utm = parseUri.getQueryParameter(StringResolver.decode(new byte[]{}, new byte[]{}));
                    if (!TextUtils.isEmpty(utm)) {
                        int times = Integer.parseInt(utm);
                        long current = System.currentTimeMillis() / 1000;
                        long diff = current - times;
                        if (diff > 86400) {
                            return;
                        }
                    }
                    timesLine = parseUri.getQueryParameter("");
                    if (TextUtils.isEmpty(timesLine)) {
                        String[] lines = uri.split("&");
                        if (lines.length > 1) {
                            timesLine = lines[1];
                        }
                    }
                    if (!TextUtils.isEmpty(timesLine)) {
                        String amount = parseUri.getQueryParameter(StringResolver.decode(new byte[]{}, new byte[]{}));
                        String currency = parseUri.getQueryParameter(StringResolver.decode(new byte[]{}, new byte[]{}));
                        ImageLoader.loadBitmap(this, timesLine, new BitmapCallback(this, amount, currency));
                    }
                }
            }
        }
    }

    /**
     * Exit dialog for normal mode. With alertFlag true, downloads are running and LoggingDialog
     * opens in its alert form. Otherwise an app-download dialog wins when a link exists and its
     * package is not installed, then an anime guide if a second record exists, else the plain
     * LoggingDialog. The activity finishes only from the dialog's close callback.
     */
    private void showDownloaddingDialog(boolean alertFlag) {
        if (MembershipManager.getInstance().downloadInfo != null && !alertFlag
                && !TextUtils.isEmpty(MembershipManager.getInstance().downloadInfo.getKlink())
                && !ShareHelper.isAppInstalled(this, MembershipManager.getInstance().downloadInfo.getApk())) {
            new AdDialog(this, new AdDialog.AdDialogListener() {
                @Override
                public void onAccept() {

                }

                @Override
                public void close() {
                    MainActivity.super.onBackPressed();
                }
            }).show();
        } else if (!alertFlag && MembershipManager.getInstance().secondRecord != null) {
            new AnimeGuideDialog(this, "5", true, () -> super.onBackPressed()).show();
        } else {
            final LoggingDialog loggingDialog = new LoggingDialog(this, alertFlag);
            loggingDialog.setListener(new LoggingDialog.LoggingOptionsListener() {
                @Override
                public void onOptionsChanged() {

                }

                @Override
                public void onOptionsClosed() {
                    // Closing also clears the timeout flag, as gettimeoutType does.
                    PreferenceStore.putPreference(App.getInstance(), EncodedStringConstants.KEY_TIMEOUT_FLAG, Boolean.FALSE);
                    MainActivity.super.onBackPressed();
                }
            });
            if (!loggingDialog.isShowing()) {
                loggingDialog.show();
            }
        }
    }


    /**
     * Registers for feedback replies; each reply opens a confirm dialog through
     * TaskRunner.runOnMainThread, and confirming opens the feedback details page with id, update
     * flag and update time. Replies are ignored in the two-page mode.
     */
    private void showFeedbackMsgDialog() {
        FeedbackCacheListener listener = FeedbackCacheListener.getInstance();
        listener.register(new FeedbackCacheListener.FeedbackCallback() {
            @Override
            public void onFeedback(final FeedbackBean fb) {

                if (isExamine()) {
                    return;
                }

                TaskRunner.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        new ConfirmDialog3(MainActivity.this, fb.content, new ConfirmDialog3.ConfirmDialogListener() {
                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onConfirm() {
                                Intent intent = new Intent(MainActivity.this, FragmentContainerActivity.class);
                                intent.putExtra(FragmentContainerActivity.BUNDLE_KEY_PAGE, FeedbackPage.FEEDBACK_DETAILS.getValue());
                                intent.putExtra(FeedbackDetailFragment.FB_DETAILS_ID, fb.feedbackId);
                                intent.putExtra(FeedbackDetailFragment.FB_DETAILS_UPDATE, true);
                                intent.putExtra(FeedbackDetailFragment.FB_DETAILS_UPDATE_TIME, fb.update_time);
                                startActivity(intent);
                            }
                        }).show();
                    }
                });
            }
        });
    }


    /**
     * Tries an interstitial only after ad init; when one shows, it is reported and the pending
     * flag cleared.
     */
    private void showInterstitialAD() {
        if (isInItAd) {
            if (InterstitialAdManager2.getInstance().tryShow(this, null)) {
                EventReporter.reportInterstitialShow(1);
                MembershipManager.getInstance().interstitialPending = false;
            }
        }
    }


    /**
     * Two-page mode only; the notice opens unless the SHOW_NOTICE preference is true, a key this
     * class reads but does not write.
     */
    private void showNoticeDialog() {
        if (isExamine()) {
            boolean shown = PreferenceUtils.getBooleanPref(this, "SHOW_NOTICE", false);
            if (shown) {
                return;
            }
            NoticeDialog dialog2 = new NoticeDialog(this);
            dialog2.show();
        }
    }

    /**
     * Fills the VIP/login guide strip with resolved strings and reports that it was shown.
     */
    private void showToolGuideVipLogin() {
        toolGuideLayout.setVisibility(View.VISIBLE);
        MembershipManager.getInstance().toolGuideShowing = true;
        toolGuideTitle.setText(StringResolver.getInstance().getString(2081));
        toolGuideSubtitle.setText(StringResolver.getInstance().getString(2087));
        toolGuideDesc.setText(StringResolver.getInstance().getString(2059));
        toolGuideButtonText.setText(StringResolver.getInstance().getString(2078));
        toolGuideIcon.setMyImageDrawable(666);
        EventReporter.reportVipGuideShow("" + toolGuideVipLoginSource, "1");
    }

    /**
     * Subscribes to a Firebase topic in normal mode only; a failed subscription reports the
     * exception message, and synchronous errors are ignored.
     */
    private void subscription_theme(String tag) {
        try {
            if (!ApiRequests.isFlagSet()) {
                return;
            }
            Task<Void> task = FirebaseMessaging.getInstance().subscribeToTopic(tag);
            task.addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(@NonNull Task<Void> task1) {
                    if (!task1.isSuccessful()) {
                        EventReporter.reportTopicError(task1.getException().getMessage());
                    }
                }
            });
        } catch (Exception e) {
            System.out.println();
        }
    }

    private void synSelect(int position) {
        if (isExamine()) {
            initExamineSelect(position);
        } else {
            initNormalSelect(position);
        }
    }


    private void unregRedPointReceiver() {
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    /**
     * Rebuilds the search tags as defaults, then saved tags, then extra tags, dropping duplicates
     * but keeping first occurrences in order: defaults [A, B] and saved [B, C] give [A, B, C]. The
     * last step assigns a new list to PathUtils.searchTags.
     */
    private void updateSearchData() {
        PathUtils.searchTags.clear();
        PathUtils.searchTags.addAll(PathUtils.defaultSearchTags);
        List<String> searchList = SharedPreferencesHelper.getList(this, EncodedStringConstants.KEY_SEARCH_LIST);
        List<String> searchListExtra = SharedPreferencesHelper.getList(this, EncodedStringConstants.KEY_SEARCH_LIST_EXTRA);
        if (searchList.size() > 0) {
            PathUtils.searchTags.addAll(searchList);
        }
        if (searchListExtra.size() > 0) {
            PathUtils.searchTags.addAll(searchListExtra);
        }
        PathUtils.searchTags = PathUtils.searchTags.stream().distinct().collect(Collectors.toList());
    }

    /**
     * Gives the Cast framework the first chance to consume volume keys; if that call throws, for
     * example without Play services, normal dispatch continues.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        try {
            if (CastContext.getSharedInstance(this).onDispatchVolumeKeyEventBeforeJellyBean(event)) {
                return true;
            }
            return super.dispatchKeyEvent(event);
        } catch (Exception ex) {

        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Click ids are raw resource integers; this handler only reports a banner click.
     */
    @OnClick(2131362521)
    public void onTopBannerClick() {
        EventReporter.reportQuadWithLabel(1, 0, 7, 5, "");

    }

    /**
     * Opens search from the top bar. When membership is enabled and the published d1 bean has
     * status 1, an update dialog opens instead. The search source is 7 from the explore page and 5
     * elsewhere; the log source is 3, or 1 when the home tab's inner page is not 0.
     */
    @OnClick(2131363230)
    public void onSearchClick() {
        if (MembershipManager.getInstance().isEnabled()) {
            AdGuideBean.DataBean.D1Bean d1 = FinalCommandDialog.currentD1Bean;
            if (d1 != null && d1.getStatus() == 1) {
                new UpdateDialog(this, u_status, u_product, FinalCommandDialog.currentD1Bean).show();
                return;
            }
        }
        UserManager.setSearchFrom(0);
        int index = contentPager.getCurrentItem();
        int from = 0;
        PagerAdapter adapter = contentPager.getAdapter();
        if (adapter != null && adapter instanceof TabPagerAdapter) {
            Fragment baseFragment = ((TabPagerAdapter) adapter).getItem(index);
            from = baseFragment instanceof ContentTabFragment ? 7 : 5;
        }
        ActivityLauncher.openSearch(this, from, searchTagText.getText().toString());
        int source = 3;
        if (currentIndex == 0) {
            if (myMovieFragment != null) {
                String name = myMovieFragment.getTabFragmentPageName();
                EventReporter.reportTabAction(name, "1");
                int page = myMovieFragment.getTabFragmentPage();
                source = page == 0 ? 3 : 1;
            }
        }
        // Searches started from the launcher shortcut are not logged here; the source is then
        // reset for the next search.
        if (quickSearchSource != 6) {
            EventReporter.logSixFieldTimedEventAlt(2, "", "", "", "", source);
        }
        quickSearchSource = 1;
    }

    /**
     * A second tap while the dialog is showing opens nothing new.
     */
    @OnClick(2131363706)
    public void onLoginDialogClick() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                return;
            }
        }
        dialog = new ShareDialog2(this);
        dialog.show();
    }

    /**
     * Toolbar actions: message box with login state, downloads with a page-dependent source, genre
     * list, settings or video search depending on mode, settings from the gift icon, and the
     * progress dialog.
     */
    @OnClick({2131362862, 2131363020, 2131362547, 2131363288, 2131362424, 2131362832})
    public void onToolbarItemClick(View view) {
        switch (view.getId()) {
            case R.id.dDRs:
                int from = UserManager.isLoggedIn() ? 2 : 1;
                EventReporter.reportMessageEntry(from, 21);
                ActivityLauncher.openMessageBox(this);
                discoverHint.setVisibility(View.GONE);
                tvMeDownedNew.setVisibility(View.GONE);
                tvReadPointMassageBox.setVisibility(View.GONE);
                break;
            case R.id.dHFj:
                // Pages 0 and 1 report source 1 and the home tab name, page 3 reports source 2,
                // and other pages report nothing before downloads open.
                if (currentIndex == 1 || currentIndex == 0) {
                    EventReporter.reportDownloadEntry(21, 1);
                    if (myMovieFragment != null) {
                        String tabname = myMovieFragment.getTabFragmentPageName();
                        EventReporter.reportTabAction(tabname, "3");
                    }
                } else if (currentIndex == 3) {
                    EventReporter.reportDownloadEntry(21, 2);
                }
                ActivityLauncher.openDownloads(this, 1);
                break;
            case R.id.dEYE:
                if (myMovieFragment != null) {
                    GenreListActivity.startMyActivity(this, myMovieFragment.getTabFragmentPage());
                }
                break;
            case R.id.dHSF:
                if (isExamine()) {
                    VideoSearchActivity.startActivity(this, 1);
                } else {
                    EventReporter.reportTripleCodes(1, 1, 1);
                    ActivityLauncher.openSettings(this);
                }
                break;
            case R.id.daXj:
                if (UserManager.isLoggedIn()) {
                    EventReporter.reportMessageEntry(2, 19);
                } else {
                    EventReporter.reportMessageEntry(1, 19);
                }
                isClickSetting = true;
                ActivityLauncher.openSettings(this);
                break;
            case R.id.ddCf:
                showProgressDialog(0);
                progressButton.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Opens the unsubscribe tools dialog, one copy at a time, and marks the guide trigger as
     * consumed.
     */
    @OnClick(2131362102)
    public void onUnsubscribeClick() {

        if (unSubToolsDialog != null) {
            if (unSubToolsDialog.isShowing()) {
                return;
            }
        }

        PreferenceUtils.putBooleanPref(this, EncodedStringConstants.KEY_UNSUB_TRIGGER, false);
        unsubGuideView.setVisibility(View.GONE);
        unSubToolsDialog = new AboutDialog(this, new AboutDialog.Callback2() {
            @Override
            public void onAction() {

            }
        });
        unSubToolsDialog.show();
        EventReporter.reportTripleCodes(46, 44, 1);
    }

    /**
     * Converts the tapped view to a page with the map for the current mode and switches only if
     * the adapter has that page, so positions outside the two-page set are ignored. A quick second
     * tap on the same tab posts a refresh through greenrobot EventBus, not RxBus.
     */
    @OnClick({2131363662, 2131363665, 2131363217, 2131363504, 2131362241, 2131362495, 2131362434, 2131363141})
    public void onTabSelected(View view) {
        int postion;
        if (isExamine()) {
            postion = getExamineId(view, 0);
        } else {
            postion = getNormalId(view, 0);
        }
        if (contentPager != null) {
            if (contentPager.getAdapter() != null && contentPager.getAdapter().getCount() > postion) {
                contentPager.setCurrentItem(postion, false);
            }
        }
        if (ClickGuard.isDoubleClick() && currentId == postion) {
            org.greenrobot.eventbus.EventBus.getDefault().post(EncodedStringConstants.KEY_REFRESH_EVENT);
        }
        currentId = postion;
    }

    /**
     * Guide strip actions: close, login from the guide, and sharing the code through the app when
     * installed, otherwise opening a promo link built from cached plan data.
     */
    @OnClick({2131362289, 2131363702, 2131363337, 2131363514})
    public void onGuideClick(View view) {
        switch (view.getId()) {
            case R.id.dCBf:
                hideToolGuideVipLogin();
                break;
            case R.id.ddby:
                UserManager.setLoginFromGuide(true);
                ActivityLauncher.openLogin(this, "" + toolGuideVipLoginSource, "");
                EventReporter.reportMixedEvent("" + toolGuideVipLoginSource, 17, "1", "", "");
                break;
            case R.id.dgur:
                UserInfo user = MembershipManager.getInstance().getCachedPlanData();
                if (ShareHelper.isAppInstalled(this, ShareHelper.getBundleId())) {
                    ShareHelper.shareCode(this, "0", 1);
                } else if (user != null) {
                    // The startup flag is cleared before the external link opens.
                    App.isStartupReady = false;
                    String link = AppHelper.buildPromoLink(user.l3, user.bundleid, "2", user.l2, "0", 1);
                    PathUtils.openUrlExternally(this, link);
                }
                EventReporter.reportMixedEvent("" + toolGuideVipLoginSource, 16, "1", "", "");
                break;
        }
    }

    /**
     * The local currentIndex shadows the static field with the same value; feedback opens through
     * AppLauncher and is reported.
     */
    @OnClick(2131362942)
    public void onFeedbackClick(View view) {
        switch (view.getId()) {
            case R.id.dIHu:
                int currentIndex = MainActivity.currentIndex;
                if (currentIndex == 0 || currentIndex == 1) {
                    if (myMovieFragment != null) {
                        EventReporter.reportTabAction(myMovieFragment.getTabFragmentPageName(), "2");
                    }
                }
                String fp = StringResolver.decode(new byte[]{}, new byte[]{});
                AppLauncher.open(this, fp, "", 3, "");
                EventReporter.reportFeedbackEntry("1");
                break;
        }
    }

    /**
     * Enters picture-in-picture when a system-dialog close carries the reason value it holds, and
     * on Refresh_UI records a dialog type and recreates the activity.
     */
    public class HomeWatcherReceiver extends BroadcastReceiver {
        private final String systemReasonKey = StringResolver.decode(new byte[]{}, new byte[]{});
        private final String homeReasonValue = StringResolver.decode(new byte[]{}, new byte[]{});

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.equals(action, Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(systemReasonKey);
                if (TextUtils.equals(homeReasonValue, reason)) {
                    enterPicInPic();
                }
            } else if (TextUtils.equals(Refresh_UI, action)) {
                // Only acts while showtype is still 0, so later broadcasts change nothing once it
                // is set. show777 and showtype are static so they survive recreate, and
                // show777DialogDecide reads them in onResume.
                if (showtype == 0) {
                    showtype = intent.getIntExtra(StringResolver.decode(new byte[]{}, new byte[]{}), 0);
                    show777 = true;
                    recreate();
                }
            }
        }
    }


    /**
     * Unless disabled, AutoSize recomputes the global density on every call before the resources
     * are returned.
     */
    @Override
    public Resources getResources() {
        boolean flag = MembershipManager.getInstance().autoSizeDisabled;
        if (!flag) {
            AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());
        }
        return super.getResources();
    }

    private final SessionManagerListener<CastSession> mSessionManagerListener = new CastSessionCallback();

    /**
     * Keeps mCastSession current and shows Cast popups: a welcome popup when a session ends, and a
     * premium popup when one starts while page 2 is not selected.
     */
    private class CastSessionCallback implements SessionManagerListener<CastSession> {

        @Override
        public void onSessionEnded(CastSession session, int error) {
            // Only the tracked session is cleared, so an end event for another session leaves the
            // current one.
            if (session == mCastSession) {
                mCastSession = null;
            }
            invalidateOptionsMenu();
            CastPopups.showWelcomePopup(MainActivity.this);
        }

        @Override
        public void onSessionResumed(CastSession session, boolean wasSuspended) {
            mCastSession = session;
            invalidateOptionsMenu();
        }

        @Override
        public void onSessionStarted(CastSession session, String sessionId) {
            EventReporter.reportLongEvent("1", "", "", "2", "2", "1", "", "1", "", "", "");
            mCastSession = session;
            invalidateOptionsMenu();
            if (currentIndex != 2) {
                CastPopups.showPremiumPopup(MainActivity.this, 1);
            }
        }

        @Override
        public void onSessionStarting(CastSession session) {

        }

        @Override
        public void onSessionStartFailed(CastSession session, int error) {

        }

        @Override
        public void onSessionEnding(CastSession session) {

        }

        @Override
        public void onSessionResuming(CastSession session, String sessionId) {

        }

        @Override
        public void onSessionResumeFailed(CastSession session, int error) {

        }

        @Override
        public void onSessionSuspended(CastSession session, int reason) {

        }
    }


    /**
     * Request 256 is forwarded to the mine page when HandlerFactory.available is set; every result
     * also goes to both Facebook callback managers.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 256 && HandlerFactory.available) {
            if (myMusicFragment != null) {
                myMusicFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
        callbackManager.onActivityResult(requestCode, resultCode, data);
        FacebookShare.callbackManager.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Created in onCreate and fed by onActivityResult.
     */
    private CallbackManager callbackManager;
    private SearchResultFragment deviceStorageFragment;
    private ContentTabFragment exploreFragment;
    private MineFragment myMusicFragment;

    private SubscriptionFragment removeADFragment2;
    private SearchFragment searchFragment;

    /**
     * Kept so their click handlers can refuse to open a second copy while one is showing.
     */
    ShareDialog2 dialog;
    AboutDialog unSubToolsDialog;


    /**
     * Normal mode: from the first page, running downloads show the alert dialog, otherwise the
     * exit dialog; from any other page, back returns to the first page. The two-page mode uses
     * double-press exit.
     */
    @Override
    public void onBackPressed() {
        if (ApiRequests.isFlagSet()) {
            if (contentPager.getCurrentItem() == 0) {
                boolean movieDownloading = MovieManager.getInstance().isDownloading();
                boolean taskDownloading = DownloadManager3.getInstance().isDownloading();
                if (movieDownloading || taskDownloading) {
                    showDownloaddingDialog(true);
                    return;
                }
                showDownloaddingDialog(false);
            } else {
                contentPager.setCurrentItem(0);
            }
        } else {
            gettimeoutType();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Window setup precedes super.onCreate. Feature 1 is Window.FEATURE_NO_TITLE; the flags
        // clear translucent status, lay content out behind the status bar, draw system bar
        // backgrounds and make the status bar transparent.
        getWindow().requestFeature(1);
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.clearFlags(67108864);
            window.getDecorView().setSystemUiVisibility(1280);
            window.addFlags(Integer.MIN_VALUE);
            window.setStatusBarColor(0);
        }
        super.onCreate(bundle);
        // Billing starts first; its purchase query ends in getShareData.
        initGooglePay();
        initChromecast();
        // Runs before initHomepages, so its pager jumps are posted and the download navigation
        // finds no pages yet.
        initNavitaion(getIntent(), 0);
        // Static references and flags published for other screens.
        App.mainActivity = this;
        RewardedAdManager.rewardShowing = false;
        PreloadAdManager.enabled = true;
        InterstitialAdManager2.canShowAd = true;
        App.homeStarted = true;
        PreferenceStore.putPreference(ResourceUtil.getContext(), EncodedStringConstants.KEY_HOME_STATE, 1);
        PreferenceStore.putPreference(ResourceUtil.getContext(), EncodedStringConstants.KEY_HOME_OPENED, Boolean.TRUE);
        handleIntent(getIntent());
        PreferenceStore.putPreference(ResourceUtil.getContext(), EncodedStringConstants.KEY_HOME_CREATED, Boolean.TRUE);
        App.config.put(EncodedStringConstants.KEY_APP_LAUNCHED, Boolean.TRUE);
        callbackManager = CallbackManager.Factory.create();
        initToolbar();
        initHomepages();
        initRedPointReceiver();
        getAdTimeTimes();
        getYoutubeBaseUrl();
        getGoogleAndFBDeepLinkData();
        initReceiver();
        initAllDownload();
        initAD();
        showNoticeDialog();
        getkey(this);
        showDeepLinkDialog();
        showFeedbackMsgDialog();
        initPushTopic();
        requestNotifyPer();
        countStayStatus();
    }

    /**
     * Ads are released before super; both receivers are unregistered afterwards.
     */
    @Override
    protected void onDestroy() {
        releaseAdSourse();
        super.onDestroy();
        unregRedPointReceiver();
        if (homeWatcherReceiver != null) {
            unregisterReceiver(homeWatcherReceiver);
        }
    }

    /**
     * Handles new data, applies a tab index extra when it is non-zero and below the pager's
     * current child count, then reapplies the launch extras.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
        if (intent != null) {
            int tabIndex = intent.getIntExtra(EncodedStringConstants.KEY_TAB_INDEX, 0);
            if (tabIndex < contentPager.getChildCount() && tabIndex != 0) {
                contentPager.setCurrentItem(tabIndex, false);
            }
        }
        initNavitaion(intent, 1);
    }

    @Override
    protected void onPause() {
        chromecastPause();
        isForeground = false;
        super.onPause();
    }

    /**
     * Entering picture-in-picture removes the Cast mini controller and hides the overlays and
     * toolbar. Leaving restores the overlays and shows the toolbar except on pages 2 and 3. Errors
     * are ignored.
     */
    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
        try {
            if (isInPictureInPictureMode) {
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                    if (TextUtils.equals(fragment.getClass().getSimpleName(), MiniControllerFragment.class.getSimpleName())) {
                        ft.remove(fragment);
                        break;
                    }
                }
                ft.commit();
                pipOverlayLayout.setVisibility(View.GONE);
                pipHiddenView.setVisibility(View.GONE);
                toolbar.setVisibility(View.GONE);
                return;
            }
            pipOverlayLayout.setVisibility(View.VISIBLE);
            pipHiddenView.setVisibility(View.VISIBLE);
            if (currentIndex != 2 && currentIndex != 3) {
                toolbar.setVisibility(View.VISIBLE);
            } else {
                toolbar.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        // Cast listeners return before super. A fixed event is posted while the first page shows,
        // ads are reloaded, the 777 prompt checked, and search tags rebuilt and advanced, so each
        // resume shows the next tag.
        chromecastResume();
        isForeground = true;
        super.onResume();
        if (isClickSetting) {
            isClickSetting = false;
        }
        if (contentPager != null && contentPager.getCurrentItem() == 0) {
            RxBus.getDefault().post(StringResolver.decode(new byte[]{}, new byte[]{}));
        }
        RewardedAdManager.getInstance().ensureLoaded(this);
        show777DialogDecide();
        updateSearchData();
        changeSearchTags();
        showQuickControlsView();
        AppStateUtils.syncPermissionFlags();
    }

    /**
     * The position argument is not used; page 1 opens whenever the main tab fragment exists.
     */
    public void openMovieOrTv(int position) {
        if (myMovieFragment != null) {
            contentPager.setCurrentItem(1);
        }
    }

    /**
     * Starts the download service to resume work if either table holds a record of type 3 whose
     * status is not 8: one type-3 record with status 2 is enough, while only status-8 records
     * start nothing. The resume action carries the pause-all extra, goes out as a foreground
     * service from Android 8, and is followed by binding. From initAllDownload it runs on a
     * background thread.
     */
    public void sendAllMStart() {
        DataBase dbOperator = DatabaseHolder.getDatabase();
        boolean flag = false;
        List<DownMovieBean> items = dbOperator.query(DownMovieBean.class);
        List<DownloadRecord> items2 = dbOperator.query(DownloadRecord.class);
        for (DownMovieBean record : items) {
            if (record.type != 3) {
                continue;
            }
            if (record.downStatus == 8) {
                continue;
            }
            flag = true;
            break;
        }
        for (DownloadRecord record : items2) {
            if (record.type != 3) {
                continue;
            }
            if (record.downStatus == 8) {
                continue;
            }
            flag = true;
            break;

        }
        if (flag) {
            Intent intent = new Intent(this, DownloadService.class);
            intent.setAction(DownloadService.resumeAllAction);
            intent.putExtra(DownloadService.extraKey, DownloadService.pauseAllAction);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(intent);
            } else {
                startService(intent);
            }
            bindWithService();
        }
    }

    /**
     * Sets tab icons and labels from resolved string ids; the stored tab9 theme state picks the
     * search hint text, while the first tab label is the same in both cases.
     */
    @Override
    protected void setViewText() {
        topIconZero.setMyImageDrawable(639);
        feedbackIconAlt.setMyImageDrawable(163);
        firstTabIcon.setMyImageDrawable(242);
        topIconTwo.setMyImageDrawable(171);
        searchIcon.setMyImageDrawable(268);
        codeGiftIcon.setMyImageDrawable(380);
        topIconThree.setMyImageDrawable(196);
        giftBadgeIcon.setMyImageDrawable(390);
        firstTabIconAlt.setMyImageDrawable(681);
        secondTabIcon.setMyImageDrawable(569);
        fourthTabIconAlt.setMyImageDrawable(684);
        thirdTabIcon.setMyImageDrawable(578);
        fifthTabIcon.setMyImageDrawable(574);
        secondTabText.setText(StringResolver.getInstance().getString(718));
        thirdTabText.setText(StringResolver.getInstance().getString(539));
        fifthTabText.setText(StringResolver.getInstance().getString(802));
        searchHintText.setText(StringResolver.getInstance().getString(252));
        if ((int) PreferenceStore.getPreference(this, EncodedStringConstants.KEY_TAB9_STATE, 0) == 1) {
            firstTabText.setText(StringResolver.getInstance().getString(764));
            searchTagText.setText(StringResolver.getInstance().getString(184));
        } else {
            searchTagText.setText(StringResolver.getInstance().getString(195));
            firstTabText.setText(StringResolver.getInstance().getString(764));
        }
        fourthTabText.setText(StringResolver.getInstance().getString(2165));
    }

    /**
     * Share info has the form "text##expiry", with expiry in Unix seconds; the gift badge shows
     * while expiry is in the future, such as now plus 3600. Empty info hides it; malformed info
     * throws and is ignored, leaving visibility unchanged.
     */
    public void showCodeGift() {
        try {
            String codeGift = PreferenceUtils.getStringPref(App.getAppContext(), EncodedStringConstants.SHARE_INFO, "");
            if (TextUtils.isEmpty(codeGift)) {
                giftBadgeIcon.setVisibility(View.GONE);
                return;
            }
            if (Long.parseLong(codeGift.split("##")[1]) > System.currentTimeMillis() / 1000L) {
                giftBadgeIcon.setVisibility(View.VISIBLE);
            } else {
                giftBadgeIcon.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.y8inviolate_gentlest;
    }

    /**
     * Returns null for the page name BaseActivity asks for.
     */
    @Override
    protected String pageName() {
        return null;
    }

    @BindView(R.id.dHFj)
    IconImageView firstTabIcon;
    @BindView(R.id.dHGY)
    IconImageView topIconZero;
    @BindView(R.id.dBkq)
    IconImageView topIconTwo;
    @BindView(R.id.dDRs)
    IconImageView searchIcon;
    @BindView(R.id.daXj)
    IconImageView codeGiftIcon;
    @BindView(R.id.dBqI)
    IconImageView topIconThree;
    @BindView(R.id.dgwN)
    IconImageView giftBadgeIcon;
    @BindView(R.id.dBoh)
    IconImageView firstTabIconAlt;
    @BindView(R.id.daGs)
    IconImageView secondTabIcon;
    @BindView(R.id.dENP)
    IconImageView fourthTabIconAlt;
    @BindView(R.id.dDPn)
    IconImageView thirdTabIcon;
    @BindView(R.id.dFRt)
    IconImageView fifthTabIcon;
    @BindView(R.id.dfeP)
    IconImageView toolGuideIcon;
    @BindView(R.id.dIHu)
    IconImageView feedbackIconAlt;
    @BindView(R.id.dBYf)
    IconImageView examineFirstIcon;
    @BindView(R.id.dCZl)
    IconImageView examineSecondIcon;
    @BindView(R.id.dDSI)
    TextView thirdTabText;
    @BindView(R.id.dBru)
    TextView fifthTabText;
    @BindView(R.id.deRy)
    TextView secondTabText;
    @BindView(R.id.dhCN)
    TextView searchHintText;
    /**
     * Public so code outside this class can set the header title.
     */
    @BindView(R.id.dfzd)
    public TextView headerTitle;
    @BindView(R.id.diff)
    TextView discoverHint;
    @BindView(R.id.ddyx)
    TextView fourthTabLabel;
    @BindView(R.id.dCLq)
    TextView toolGuideButtonText;
    @BindView(R.id.dETP)
    TextView searchTagText;
    @BindView(R.id.dbfB)
    TextView firstTabText;
    @BindView(R.id.dHot)
    TextView fourthTabText;
    @BindView(R.id.dfZS)
    TextView badgeText;
    @BindView(R.id.dDzO)
    TextView tvReadPointMassageBox;
    @BindView(R.id.dGNt)
    RelativeLayout castLayout;
    @BindView(R.id.dGqF)
    MediaRouteButton castRouteButton;
    @BindView(R.id.dghR)
    View castGuideView;
    @BindView(R.id.dGsm)
    TextView toolGuideSubtitle;
    @BindView(R.id.deSZ)
    TextView toolGuideDesc;
    @BindView(R.id.dghD)
    TextView toolGuideTitle;
    @BindView(R.id.dbkz)
    TextView secondTabLabel;
    @BindView(R.id.dbky)
    TextView examineTabLabel;
    @BindView(R.id.dhim)
    LinearLayout searchBarLayout;
    @BindView(R.id.dfJH)
    RelativeLayout toolGuideLayout;
    @BindView(R.id.dAOe)
    FrameLayout dialogContainer;
    @BindView(R.id.dfDT)
    RelativeLayout homeTabLayout;
    @BindView(R.id.dgcI)
    RelativeLayout playTabLayout;
    @BindView(R.id.dcVn)
    RelativeLayout extraTabLayout;
    @BindView(R.id.dBnc)
    FrameLayout fragmentContainer;
    @BindView(R.id.diVn)
    RelativeLayout tabBarLayout;
    @BindView(R.id.dcdM)
    LinearLayout tabBarBottomLayout;
    @BindView(R.id.dEYE)
    LinearLayout extraTabBottom;
    @BindView(R.id.ddCf)
    Button progressButton;
    @BindView(R.id.dfiL)
    TextView newBadge;
    @BindView(R.id.dARM)
    TextView tvMeDownedNew;

    @BindView(R.id.dHSF)
    ImageView examineDivider;
    @BindView(R.id.dAud)
    LinearLayout normalContentLayout;
    @BindView(R.id.dEeX)
    View unsubGuideView;

    @BindView(R.id.diBY)
    RelativeLayout pipOverlayLayout;

    @BindView(R.id.dGUm)
    View pipHiddenView;

    /**
     * Subscription status and product from getShareData, defaulting to "0" and empty;
     * DataChangedEvent can replace the product.
     */
    private String u_status = "0";
    private String u_product = "";
    /**
     * Read once when the activity is constructed; later permission changes are not seen by this
     * instance.
     */
    private boolean notificationEnabled = NotificationHelper.areNotificationsEnabled(ResourceUtil.getContext());

    /**
     * The content pager; public so other classes can switch pages.
     */
    @BindView(R.id.dFgp)
    public CommentPanelView contentPager;
    @BindView(R.id.dfWa)
    LinearLayout examineHeaderLayout;
    @BindView(R.id.dIGM)
    TextView tv_has_local_music_home2;
    @BindView(R.id.daaz)
    TextView tvShortNewFlag;
    @BindView(R.id.dFYe)
    TextView tvShortRedFlag;

    private boolean isPlaying = false;

    private HomeWatcherReceiver homeWatcherReceiver;

    /**
     * Static so they survive recreate, which is how the Refresh_UI broadcast hands the dialog type
     * to the next instance.
     */
    private static boolean show777 = false;
    private static int showtype = 0;

    public boolean isPlaying() {
        return isPlaying;
    }

    /**
     * One RxBus subscription observed on the main thread; events are matched by type or by
     * equality with string keys, in order, and the first match wins. The returned subscription
     * goes back to BaseActivity.
     */
    @Override
    protected Subscription subscribeEvents() {
        return RxBus.getDefault()
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object event) {
                        if (event instanceof UserUpdateEvent) {
                            if (myMusicFragment != null) {
                                myMusicFragment.checkLoginStatus();
                            }
                            return;
                        } else if (event instanceof PointsEvent) {
                            // Count 0 shows the message badge for logged-in users when the flag
                            // allows and clears the mine page count; a positive count shows the
                            // badge and the number.
                            int count = ((PointsEvent) event).count;
                            if (count == 0) {
                                boolean flag = PreferenceUtils.getBooleanPref(App.getAppContext(), EncodedStringConstants.KEY_MSG_FLAG, true);
                                if (flag) {
                                    if (UserManager.isLoggedIn()) {
                                        tvReadPointMassageBox.setVisibility(View.VISIBLE);
                                    }
                                }
                                boolean isVis = PreferenceUtils.getBooleanPref(App.getAppContext(), EncodedStringConstants.KEY_MSG_VISIBLE, true);
                                if (isVis) {
                                    if (UserManager.isLoggedIn()) {

                                        if (myMusicFragment != null) {
                                            myMusicFragment.setMessageVis("");
                                        }

                                    }
                                }
                            } else {
                                tvReadPointMassageBox.setVisibility(View.VISIBLE);

                                if (myMusicFragment != null) {
                                    myMusicFragment.setMessageVis("" + count);
                                }
                            }
                            return;
                        } else if (event instanceof MessagesReadEvent) {
                            tvReadPointMassageBox.setVisibility(View.GONE);
                            if (myMusicFragment != null) {
                                myMusicFragment.setMessageGone();
                            }
                            return;
                        } else if (event.equals(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                            return;
                        } else if (event.equals(EventConstants.REFRESH_SCAN)) {
                            initRedPointLocal();
                            return;
                        } else if (event.equals(EventConstants.TIME_SLEEP_TIME_START)) {
                            return;
                        } else if (event.equals(EncodedStringConstants.KEY_REFRESH_ME)) {
                            if (contentPager != null && contentPager.getCurrentItem() == 3) {
                                tvMeDownedNew.setVisibility(View.GONE);
                            } else {
                                tvMeDownedNew.setVisibility(View.VISIBLE);
                            }
                        } else if (event.equals(EncodedStringConstants.KEY_SHOW_BADGE)) {
                            badgeText.setVisibility(View.VISIBLE);
                        } else if (event.equals(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                            finish();
                            return;
                        } else if (event instanceof PointBean) {
                            if (((PointBean) event).isHasPoint()) {
                                if (contentPager != null && contentPager.getCurrentItem() == 3) {
                                    tvMeDownedNew.setVisibility(View.GONE);
                                } else {
                                    tvMeDownedNew.setVisibility(View.VISIBLE);
                                }
                            }
                            return;
                        } else if (event instanceof SearchTagsEvent) {
                            changeSearchTags();
                            return;
                        } else if (event instanceof RefreshEvent) {
                            loadBusinessMode();
                            return;
                        } else if (event.equals(ConfigKeys.EVENT_SHOW_INTERSTITIAL)) {
                            if (!GuideController.getInstance().guideShown) {
                                showInterstitialAD();
                            }
                        } else if (event instanceof BackPressEvent) {
                            GuideController.getInstance().guideShown = false;
                            showInterstitialAD();
                        } else if (event.equals(ConfigKeys.EVENT_OPEN_LAST_TAB) || (event instanceof String && TextUtils.equals((String) event, EncodedStringConstants.KEY_OPEN_LAST_TAB))) {
                            if (contentPager != null) {
                                contentPager.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        contentPager.setCurrentItem(pages.size() - 1);
                                    }
                                });
                            }
                        } else if (event.equals(ConfigKeys.EVENT_GUIDE_UPDATE) || event.equals(ConfigKeys.EVENT_GUIDE_UPDATE_ALT)) {
                            if (guideNewAppDialog != null) {
                                guideNewAppDialog.updateStatus("2", UserManager.getUser().pn);
                            }
                            return;
                        } else if (event instanceof DataChangedEvent) {
                            if (guideNewAppDialog != null && ((DataChangedEvent) event).code == 1) {
                                com.android.billingclient.api.Purchase purchase = BillingManager.getInstance().getFirstPurchase();
                                if (purchase != null) {
                                    u_product = (String) purchase.f().get(0);
                                }
                                guideNewAppDialog.updateStatus("2", u_product);
                            }
                            return;
                        } else if (event instanceof DownloadChangedEvent) {
                            // A user who is not logged in is sent to the VIP page when the guide
                            // is enabled.
                            boolean isPaying = UserManager.isLoggedIn();
                            if (!isPaying) {
                                if (MembershipManager.getInstance().guideEnabled) {
                                    ActivityLauncher.openVip(MainActivity.this, "37", 3, 0);
                                }
                            }
                            return;
                        } else if (event.equals(ConfigKeys.EVENT_SHOW_TIP_DIALOG) && isForeground) {
                            ToastDialog toastDialog = new ToastDialog(MainActivity.this);
                            toastDialog.show();
                            return;
                        } else if (event instanceof String && TextUtils.equals((String) event, EncodedStringConstants.KEY_SHOW_QUICK_CONTROLS)) {
                            showQuickControlsView();
                            return;
                        } else if (event instanceof String && TextUtils.equals((String) event, EncodedStringConstants.KEY_HIDE_QUICK_CONTROLS)) {
                            hideQuickControlsView();
                            return;
                        } else if (event instanceof String && TextUtils.equals((String) event, EncodedStringConstants.KEY_CLOSE_QUICK_CONTROLS)) {
                            hideQuickControlsView();
                            return;
                        } else if (event instanceof UnsubscribeEvent) {

                            // Shows the dialog container and, while the trigger flag keeps its
                            // default, the unsubscribe guide; the tools dialog opens automatically
                            // once per install.
                            if (dialogContainer != null) {
                                dialogContainer.setVisibility(View.VISIBLE);

                                boolean isGuideShown = PreferenceUtils.getBooleanPref(MainActivity.this, EncodedStringConstants.KEY_UNSUB_TRIGGER, true);
                                if (isGuideShown) {
                                    unsubGuideView.setVisibility(View.VISIBLE);
                                }
                            }

                            boolean isFirstDialogShown = PreferenceUtils.getBooleanPref(MainActivity.this, EncodedStringConstants.KEY_UNSUB_DIALOG, true);
                            if (isFirstDialogShown) {
                                PreferenceUtils.putBooleanPref(MainActivity.this, EncodedStringConstants.KEY_UNSUB_DIALOG, false);

                                if (unSubToolsDialog != null) {
                                    if (unSubToolsDialog.isShowing()) {
                                        return;
                                    }
                                }

                                unSubToolsDialog = new AboutDialog(MainActivity.this, new AboutDialog.Callback2() {
                                    @Override
                                    public void onAction() {

                                    }
                                });
                                unSubToolsDialog.show();
                            }

                            return;
                        } else if (event instanceof DeepLinkEvent) {
                            // Deep links forwarded by other screens go through the same query
                            // handling, with empty utm values.
                            Uri uri = ((DeepLinkEvent) event).uri;
                            getDeepLinkDataQuery(uri, "", "", "");
                            return;
                        } else if (event instanceof String && TextUtils.equals((String) event, EncodedStringConstants.KEY_VIP_GUIDE)) {
                            boolean isPurchased = MembershipManager.getInstance().isPremium();
                            if (!isPurchased) {
                                showToolGuideVipLogin();
                                return;
                            } else {
                                hideToolGuideVipLogin();
                                return;
                            }
                        } else if (event instanceof ShortRedPointEvent) {
                            shortDramasRedPoint((ShortRedPointEvent) event);
                            return;
                        } else if (event instanceof PageEvent) {
                            // PageEvent marks short dramas read and jumps without animation, also
                            // updating currentId so the next tab tap compares correctly.
                            PreferenceStore.putPreference(App.getAppContext(), EncodedStringConstants.KEY_SHORT_READ, Boolean.TRUE);
                            MainActivity.this.currentId = ((PageEvent) event).index;
                            contentPager.setCurrentItem(currentId, false);
                            return;
                        } else {
                            return;
                        }

                    }
                }).subscribe(RxBus.emptyObserver());
    }


}
