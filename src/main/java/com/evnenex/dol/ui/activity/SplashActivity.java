/*
 * Shows a full-screen launch screen while it resets start-up state, fetches remote configuration
 * and then opens the main screen. onCreate resets flags shared through App, MembershipManager and
 * GuideController, records the first launch time, starts a 20-second progress animation, and sends
 * a ping whose outcome is passed to setPointData. It then starts a background task that reads the
 * advertising ID and calls loadBusinessMode. loadBusinessMode copies the server answer into
 * preferences and MembershipManager fields. It then calls gotoMain directly or through
 * getLanguageStringData. gotoMain reinitialises StringResolver, starts the main screen with this
 * intent's extras and data, and finishes this activity.
 */
package com.evnenex.dol.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.evnenex.dol.R;
import com.evnenex.dol.api.ApiRequests;
import com.evnenex.dol.base.App;
import com.evnenex.dol.base.BaseActivity;
import com.evnenex.dol.billing.GuideController;
import com.evnenex.dol.cache.membership.MembershipManager;
import com.evnenex.dol.core.json.JsonParser;
import com.evnenex.dol.core.common.TaskRunner;
import com.evnenex.dol.net.HttpApi;
import com.evnenex.dol.net.ResponseCallback;
import com.evnenex.dol.data.bean.BusinessModeBean;
import com.evnenex.dol.data.bean.BusinessModeItem;
import com.evnenex.dol.util.AppHelper;
import com.evnenex.dol.util.AppStateUtils;
import com.evnenex.dol.util.EncodedStringConstants;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.FileUtils;
import com.evnenex.dol.util.ImageLoader;
import com.evnenex.dol.util.PackageUtils;
import com.evnenex.dol.util.PathUtils;
import com.evnenex.dol.util.PreferenceStore;
import com.evnenex.dol.util.PreferenceUtils;
import com.evnenex.dol.util.ResourceUtil;
import com.evnenex.dol.util.ScreenUtil;
import com.evnenex.dol.util.StringResolver;
import com.evnenex.dol.util.ActivityLauncher;

import java.io.File;
import java.util.Date;

public class SplashActivity extends BaseActivity {

    private String TAG = SplashActivity.class.getSimpleName();
    /**
     * Filled by SplashActivity_ViewBinding. check777Status may replace its image with a cached
     * remote one.
     */
    @BindView(R.id.dfus)
    ImageView splashImage;
    @BindView(R.id.dgvj)
    ProgressBar progressBar;
    /**
     * Reference value that server "resolution" fields are compared with. A field equal to it
     * counts as switched on and is stored as 1 or true; anything else counts as off.
     */
    private String RESS_S = "15712*174";

    /**
     * Created and started in initCountDownTimer. setProgressBarValue cancels it once the
     * configuration answer arrives, so later ticks cannot pull the bar back below 100.
     */
    CountDownTimer countDownTimer;
    /**
     * Counts failed language fetches. The first failure raises it from 0 to 1 and retries. The
     * second failure sees 1 and goes to gotoMain, so at most two requests are made.
     */
    int getLanguageRetryCount = 0;
    /**
     * Passed as the last argument of every switch report. Nothing here changes it, so it stays 1.
     */
    private int movie_switch_source =1;


    @Override
    protected int getLayoutId() {
        return R.layout.k6access_fleshy;
    }

    @Override
    protected String pageName() {
        return null;
    }

    @Override
    protected void setViewText() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initNewPlayer();
        initCountDownTimer();
        // These process-wide flags are reset on every launch of this screen. App.isInitialized
        // stays false until onDestroy sets it true.
        App.isFirebaseEnabled = false;
        App.isInitialized = false;
        // Assumed true here, then set back to false below only when no first-launch time has been
        // stored yet.
        MembershipManager.getInstance().notFirstLaunch = true;
        GuideController.getInstance().guideShown = false;
        MembershipManager.getInstance().clearedOnSplash = false;
        MembershipManager.getInstance().resetOnSplash = false;
        App.isPendingAd = false;
        MembershipManager.getInstance().dailyCheckResult = AppStateUtils.checkAndMarkDailyDate();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        check777Status();
        AppStateUtils.syncPermissionFlags();
        // A stored value of 0 means no launch has been recorded, so the current time is saved
        // once. Later launches keep that first value.
        if ((long) PreferenceStore.get(App.getInstance(), EncodedStringConstants.FIRST_LAUNCH_TIME, 0L) == 0) {
            PreferenceStore.put(App.getInstance(), EncodedStringConstants.FIRST_LAUNCH_TIME, System.currentTimeMillis());
            MembershipManager.getInstance().notFirstLaunch = false;
        }
        // Runs on a background thread and continues into loadBusinessMode, which drives the rest
        // of start-up.
        getIdfaInfo();
        // Fire-and-forget ping that only affects setPointData: success records type 1, failure
        // records type 2.
        HttpApi.request(StringResolver.decode(new byte[]{112, 21, 108, 17, 107, 91, 55, 78, 111, 22, 111, 79, 127, 14, 119, 6, 116, 4, 54, 2, 119, 12, 55}, new byte[]{24, 97}), new ResponseCallback() {
            @Override
            public void onFailed(int errorCode, String msg) {
                SplashActivity.this.setPointData(2);
                System.out.println();
            }

            @Override
            public void onSuccess(int returnCode, String result) {
                SplashActivity.this.setPointData(1);
                System.out.println();
            }
        });

    }

    /**
     * Loads the stored splash image URL only when three conditions hold: the status preference is
     * 1, ApiRequests reports its flag set, and more than a day has passed since the save time. The
     * save time is in seconds, so it is multiplied by 1000. Example: a save time of 1,000,000 s is
     * 1,000,000,000 ms; at 1,090,000,000 ms the gap of 90,000,000 exceeds 86,400,000, so the image
     * loads. Otherwise the layout's own image stays.
     */
    private void check777Status() {


        if (PreferenceUtils.getIntPref(SplashActivity.this, EncodedStringConstants.SPLASH_IMAGE_STATUS, 0) == 1) {
            if (ApiRequests.isFlagSet()) {
                long saveDate = ScreenUtil.getSaveTime();
                long oneDay = 1000L * 60 * 60 * 24;
                long currentTimeL = System.currentTimeMillis() - saveDate * 1000L;
                if (currentTimeL > oneDay) {
                    String imageUrl = PreferenceUtils.getStringPref(SplashActivity.this, EncodedStringConstants.SPLASH_IMAGE_URL, "");
                    ImageLoader.load(SplashActivity.this, splashImage, imageUrl);
                }
            }
        }


    }

    /**
     * AdvertisingIdClient.getAdvertisingIdInfo blocks and may not be called on the main thread, so
     * the work runs through TaskRunner. Every branch, including an exception, calls
     * loadBusinessMode, so a missing or failing ID lookup does not stop start-up.
     */
    private void getIdfaInfo() {

        TaskRunner.runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    GoogleApiAvailabilityLight googleAPI = GoogleApiAvailabilityLight.getInstance();
                    int result = googleAPI.isGooglePlayServicesAvailable(SplashActivity.this);
                    if (result == ConnectionResult.SUCCESS) {
                        AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(ResourceUtil.getContext());
                        // The ID is stored only when an Info object comes back. A null result
                        // skips the write but still continues.
                        if (adInfo != null)
                            PreferenceUtils.putStringPref(App.getAppContext(), EncodedStringConstants.ADVERTISING_ID, adInfo.getId());
                        loadBusinessMode();
                    } else {
                        loadBusinessMode();
                    }
                } catch (Exception e) {
                    loadBusinessMode();
                    e.printStackTrace();
                }

            }
        });

    }


    @Override
    protected void onDestroy() {
        // Counterpart of the reset in onCreate: start-up counts as done once this screen is
        // destroyed.
        App.isInitialized = true;
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }


    /**
     * Looks for a cached file named by the package and the current language code, such as
     * "<package><code>.txt", under the package folder of the root path. Non-empty content means
     * gotoMain runs at once. An empty or missing file triggers a download.
     */
    private void getLanguageStringData(boolean reloadEcpm) {
        String rootPath = PathUtils.getRootPath() + File.separator + PackageUtils.getPackageName(ResourceUtil.getContext()) + File.separator;
        String langStringFileName = PackageUtils.getPackageName(ResourceUtil.getContext()) + AppHelper.getLanguageCode() + ".txt";
        File langStringFile = new File(rootPath + langStringFileName);
        String langStringContent = FileUtils.readFile(langStringFile);
        if (TextUtils.isEmpty(langStringContent)) {
            HttpApi.fetchLanguageStrings(new ResponseCallback() {
                @Override
                public void onSuccess(int statusCode, String content) {
                    // The first argument is 1 for non-empty content, 2 for empty content and 3 for
                    // failure. The second argument 3 marks this language step; 1 is used for the
                    // Tab1 step and 2 for the ads switch.
                    if (!TextUtils.isEmpty(content)) {
                        EventReporter.reportSwitch(1, 3, movie_switch_source);
                    } else {
                        EventReporter.reportSwitch(2, 3, movie_switch_source);
                    }
                    dismissProgressDialog();
                    // The content is written even when it is empty. The main screen is opened only
                    // from the write callback, so it starts after the file exists.
                    FileUtils.writeFile(content, rootPath, langStringFileName, new FileUtils.WriteCallback() {
                        @Override
                        public void onWritten(String path) {
                            gotoMain();
                        }
                    });
                }

                @Override
                public void onFailed(int errorCode, String msg) {
                    EventReporter.reportSwitch(3, 3, movie_switch_source);
                    // Retries once with a fresh call. The retry count is a field, so the second
                    // failure goes to the main screen without the language file.
                    if (getLanguageRetryCount > 0) {
                        gotoMain();
                        dismissProgressDialog();
                    } else {
                        getLanguageRetryCount++;
                        getLanguageStringData(false);
                    }

                }
            });
        } else {
            gotoMain();
        }
    }

    /**
     * Posted to the UI thread because callers arrive from network callbacks and background work.
     * StringResolver is reset and initialised again before the main screen starts. The launch
     * intent's extras and data are forwarded unchanged. finish() keeps this screen out of the back
     * stack.
     */
    private void gotoMain() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 进入主页
                StringResolver.getInstance().reset();
                StringResolver.getInstance().init();
                ActivityLauncher.startMain(SplashActivity.this, SplashActivity.this.getIntent().getExtras(), SplashActivity.this.getIntent().getData());
                finish();
            }
        });
    }

    /**
     * Sends the stored BUSINESS_MODE_ARG, or "0" when none is saved, and processes the answer
     * below.
     */
    private void loadBusinessMode() {
        HttpApi.fetchBusinessMode(PreferenceUtils.getStringPref(SplashActivity.this, EncodedStringConstants.BUSINESS_MODE_ARG, "0"), new ResponseCallback() {
            @Override
            public void onSuccess(int statusCode, String content) {
                // The answer is used only when it parses, its status is 200 and its data is
                // present. Any other answer skips straight to gotoMain.
                BusinessModeBean businessModeBean = JsonParser.fromJson(content, BusinessModeBean.class);
                // Set only when Tab1 carries at least one item. That branch hands off to
                // getLanguageStringData; otherwise gotoMain is called after the progress bar is
                // filled.
                boolean proceeded = false;
                if (businessModeBean != null && businessModeBean.getStatus() == 200 && businessModeBean.getData() != null) {
                    if (businessModeBean != null && businessModeBean.getData() != null) {
                        // Becomes true when a stored switch (Tab5, ads or Tab9 tt) changes during
                        // this launch. It is then passed on to getLanguageStringData.
                        boolean voicOpen = false;
                        if (businessModeBean.getData() != null) {
                            BusinessModeBean.DataBean.Tab1Bean tab1 = businessModeBean.getData().getTab1();
                            if (tab1 != null) {
                                PreferenceUtils.putStringPref(SplashActivity.this, EncodedStringConstants.TAB1_MSG, tab1.getMsg());
                            }
                            PreferenceStore.put(SplashActivity.this, EncodedStringConstants.PRIZE_VIDEO_TIME, businessModeBean.getData().prize_video_time);
                        }
                        MembershipManager.getInstance().mode = businessModeBean.getData().search_union;
                        BusinessModeBean.DataBean.Tab7Bean tab7Bean = businessModeBean.getData().getTab7();

                        if (tab7Bean != null) {
                            // Tab7 decides the reviewed flag. Without Tab7 the flag keeps whatever
                            // value MembershipManager already held.
                            if (businessModeBean.getData().getTab7().resolution.equals(RESS_S)) {
                                MembershipManager.getInstance().setReviewed(true);
                            } else {
                                MembershipManager.getInstance().setReviewed(false);
                            }
                        }


                        if (businessModeBean.getData().getTab5() != null) {
                            // Stored as 1 or 0. Example: the stored value is 0 and the server
                            // field matches, so arfi is 1; 1 is written and voicOpen becomes true.
                            // An unchanged value writes nothing.
                            boolean arf = businessModeBean.getData().getTab5().resolution.equals(RESS_S);
                            int arfi = arf ? 1 : 0;
                            if (arfi != (int) PreferenceStore.get(SplashActivity.this, EncodedStringConstants.TAB5_SWITCH, 0)) {
                                voicOpen = true;
                                PreferenceStore.put(SplashActivity.this, EncodedStringConstants.TAB5_SWITCH, arfi);
                            }
                        }

                        if (businessModeBean.getData().getTab9() != null) {
                            MembershipManager.getInstance().setCurrentTab(businessModeBean.getData().getTab9());
                        }


                        if (businessModeBean.getData().getTab9() != null) {
                            //ads 开关
                            boolean bon = businessModeBean.getData().getTab9().resolution.equals(RESS_S);
                            MembershipManager.getInstance().keyOne = businessModeBean.getData().getTab9().resolution;

                            boolean bon_s = businessModeBean.getData().getTab9().resolution_tmp.equals(RESS_S);
                            int bofFromNet = businessModeBean.getData().getTab9().resolution_tmp_tt.equals(RESS_S) ? 1 : 0;
                            boolean bonOldAds = (boolean) PreferenceStore.get(SplashActivity.this, EncodedStringConstants.ADS_SWITCH, false);
                            if (bonOldAds) {
                                if (!bon_s) {
                                    MembershipManager.getInstance().setAdsShown(false);
                                    PreferenceStore.put(SplashActivity.this, EncodedStringConstants.ADS_SWITCH, false);
                                    voicOpen = true;
                                }
                            } else {
                                if (bon && bon_s && !MembershipManager.getInstance().isAdsShown()) {
                                    EventReporter.reportSwitch(1, 2, movie_switch_source);
                                    MembershipManager.getInstance().setAdsShown(true);
                                    PreferenceStore.put(SplashActivity.this, EncodedStringConstants.ADS_SWITCH, true);
                                    voicOpen = true;
                                } else {
                                    // Only turning the ads on marks voicOpen; this off branch
                                    // writes false without doing so.
                                    EventReporter.reportSwitch(2, 2, movie_switch_source);
                                    MembershipManager.getInstance().setAdsShown(false);
                                    PreferenceStore.put(SplashActivity.this, EncodedStringConstants.ADS_SWITCH, false);
                                }

                            }

                            // A third field, resolution_tmp_tt, is tracked separately as 1 or 0.
                            // Any change from the stored value is written and sets voicOpen.
                            int booabonOld = (int) PreferenceStore.get(SplashActivity.this, EncodedStringConstants.TAB9_TT_SWITCH, 0);
                            if (bofFromNet != booabonOld) {
                                PreferenceStore.put(SplashActivity.this, EncodedStringConstants.TAB9_TT_SWITCH, bofFromNet);
                                voicOpen = true;
                            }

                        }

                        // In the success path, getLanguageStringData, which leads to gotoMain, is
                        // reached only inside this block; any other answer goes to gotoMain below.
                        if (businessModeBean.getData().getTab1() != null && businessModeBean.getData().getTab1().getData() != null && !businessModeBean.getData().getTab1().getData().isEmpty()) {
                            proceeded = true;
                            boolean arf = false;
                            // Only the first Tab1 item is read. Its resolution and sword are
                            // always copied into MembershipManager, even when already matched.
                            BusinessModeItem tabTop = businessModeBean.getData().getTab1().getData().get(0);
                            String rresolution = businessModeBean.getData().getTab1().getData().get(0).getResolution();
                            MembershipManager.getInstance().keyTwo = rresolution;
                            MembershipManager.getInstance().inputKey = businessModeBean.getData().getTab1().getData().get(0).getSword();

                            // TAB1_MATCHED is sticky: once the first item has matched, later
                            // launches skip this check and pass only voicOpen on. TAB1_STATE
                            // records "1" for a match and "3" for no match.
                            if (!PreferenceUtils.getBooleanPref(SplashActivity.this, EncodedStringConstants.TAB1_MATCHED, false)) {
                                arf = businessModeBean.getData().getTab1().getData().get(0).getResolution().equals(RESS_S);
                                rresolution = businessModeBean.getData().getTab1().getData().get(0).getResolution();
                                PreferenceUtils.putStringPref(SplashActivity.this, EncodedStringConstants.TAB1_RESOLUTION, rresolution);

                                if (arf) {
                                    EventReporter.reportSwitch(1, 1, movie_switch_source);
                                    PreferenceUtils.putBooleanPref(SplashActivity.this, EncodedStringConstants.TAB1_MATCHED, true);
                                    PreferenceUtils.putStringPref(SplashActivity.this, EncodedStringConstants.TAB1_STATE, "1");
                                } else {
                                    PreferenceUtils.putStringPref(SplashActivity.this, EncodedStringConstants.TAB1_STATE, "3");
                                    EventReporter.logFourFieldEvent(2, 1, movie_switch_source, businessModeBean.getData().getTab1().getMsg());
                                }
                                getLanguageStringData(arf || voicOpen);
                            } else {


                                getLanguageStringData(voicOpen);
                            }


                            // These writes run after getLanguageStringData has been started. They
                            // store the first image and, when ApiRequests reports its flag set,
                            // any non-empty api1 and dp values.
                            if (tabTop.getImg2() != null && tabTop.getImg2().size() > 0) {
                                PreferenceUtils.putStringPref(App.getAppContext(), EncodedStringConstants.TAB1_IMAGE, tabTop.getImg2().get(0));
                            }
                            if (ApiRequests.isFlagSet()) {
                                if (!TextUtils.isEmpty(tabTop.getApi1())) {
                                    PreferenceUtils.putStringPref(App.getAppContext(), EncodedStringConstants.TAB1_API, tabTop.getApi1());
                                }
                                if (!TextUtils.isEmpty(tabTop.getDp())) {
                                    PreferenceUtils.putStringPref(App.getAppContext(), EncodedStringConstants.TAB1_DP, tabTop.getDp());
                                }
                            }
                        }
                    }
                }
                // Runs for every successful response, valid or not. It stops the timer and fills
                // the bar before any direct jump to the main screen.
                setProgressBarValue();
                if (!proceeded) {
                    gotoMain();
                }
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                // On failure the stored configuration is left untouched. The screen fills the bar,
                // reports (3, 1) and moves on.
                setProgressBarValue();
                EventReporter.reportSwitch(3, 1, movie_switch_source);
                gotoMain();
                System.out.println();
            }
        });
    }


    /***
     * Increments the launch counter, reports the previously stored point data
     * and stores the current network type, time and result type.
     */
    private void setPointData(int type) {
        // Exceptions are swallowed, so a bad preference type cannot break the ping callbacks. The
        // counter is only stored here, not reported.
        try {
            int pointData = (int) PreferenceStore.get(App.getInstance(), EncodedStringConstants.POINT_COUNT, 0);

            PreferenceStore.put(App.getInstance(), EncodedStringConstants.POINT_COUNT, pointData + 1);

            int networkType = 0;
            int networkTypei = ScreenUtil.getNetworkType(this);
            // Maps ScreenUtil codes 1 to 5 unchanged, 0 to 6 and anything else to 0. Example: a
            // code of 0 is stored as 6.
            switch (networkTypei) {
                case 0:
                    networkType = 6;
                    break;
                case 1:
                    networkType = 1;
                    break;
                case 2:
                    networkType = 2;
                    break;
                case 3:
                    networkType = 3;
                    break;
                case 4:
                    networkType = 4;
                    break;
                case 5:
                    networkType = 5;
                    break;
                default:
                    networkType = 0;
                    break;
            }
            long tshi = (long) PreferenceStore.get(App.getInstance(), EncodedStringConstants.POINT_LAST_TIME, 0L);
            int ttpi = (int) PreferenceStore.get(App.getInstance(), EncodedStringConstants.POINT_LAST_TYPE, 0);
            int tnt = (int) PreferenceStore.get(App.getInstance(), EncodedStringConstants.POINT_LAST_NETWORK, 0);

            // Reports the values saved by the previous launch before they are overwritten. On the
            // very first launch the defaults (0, 0, 0) are sent.
            EventReporter.reportPoint(tnt, ttpi, tshi);

            long current = new Date().getTime();
            PreferenceStore.put(App.getInstance(), EncodedStringConstants.POINT_LAST_NETWORK, networkType);
            PreferenceStore.put(App.getInstance(), EncodedStringConstants.POINT_LAST_TIME, current);
            PreferenceStore.put(App.getInstance(), EncodedStringConstants.POINT_LAST_TYPE, type);
        } catch (Exception e) {

        }
    }

    /**
     * The system property switches Java sorting to the legacy merge sort, which does not throw
     * when a comparator breaks its contract. The image loader is then given a default
     * configuration before check777Status can load through it.
     */
    private void initNewPlayer() {
        System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(App.getAppContext()).build();
        com.evnenex.dol.util.ImageLoader.getInstance().init(config);
    }


    /**
     * Cancels the timer, sets the bar to 100 and hides it 200 ms later, so the full bar is briefly
     * visible. A null bar skips both steps.
     */
    private void setProgressBarValue() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (progressBar != null) {
            progressBar.setProgress(100);
            TaskRunner.postDelayed(new Runnable() {
                @Override
                public void run() {
                    progressBar.setVisibility(View.GONE);
                }
            }, 200);
        }
    }


    /**
     * Runs for 20 s with a tick every 100 ms. Progress is 100 minus the remaining milliseconds
     * divided by 200. Example: 20,000 ms remaining gives 0, 10,000 gives 50 and 200 gives 99;
     * onFinish sets the final 100. progressBar must already be bound, because setMax runs first.
     */
    private void initCountDownTimer() {
        progressBar.setMax(100);
        countDownTimer = new CountDownTimer(20 * 1000, 100) {
            public void onTick(final long millisUntilFinished) {
                final int progress = 100 - (int) (millisUntilFinished / 200);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setProgress(progress);
                    }
                });
            }

            public void onFinish() {
                progressBar.setProgress(100);
            }
        };
        if (countDownTimer != null) {
            countDownTimer.start();
        }
    }

}
