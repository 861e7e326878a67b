package com.evnenex.dol.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.connectsdk.core.Util;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.discovery.DiscoveryManager;
import com.connectsdk.discovery.DiscoveryManagerListener;
import com.connectsdk.service.command.ServiceCommandError;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.evnenex.dol.R;
import com.evnenex.dol.base.BaseActivity;
import com.evnenex.dol.cache.membership.MembershipManager;
import com.evnenex.dol.ads.BannerAdManager;
import com.evnenex.dol.ads.RewardedAdManager;
import com.evnenex.dol.core.common.TaskRunner;
import com.evnenex.dol.core.user.UserManager;
import com.evnenex.dol.data.bean.HistoryItem2;
import com.evnenex.dol.data.bean.MovieTVHomeBean;
import com.evnenex.dol.data.bean.SeriesDetailBean;
import com.evnenex.dol.dservice.mservice.DownloadManager3;
import com.evnenex.dol.ui.dialogs.ConfirmDialog2;
import com.evnenex.dol.ui.popwindow.HdBubblePopup;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.AppHelper;
import com.evnenex.dol.util.DateUtil;
import com.evnenex.dol.util.EncodedStringConstants;
import com.evnenex.dol.util.PreferenceStore;
import com.evnenex.dol.util.ResourceUtil;
import com.evnenex.dol.util.StringResolver;
import com.evnenex.dol.view.videogesture.VideoGestureView;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class VideoPlayerActivity extends BaseActivity implements Player.Listener, SeekBar.OnSeekBarChangeListener,
        View.OnClickListener, VideoGestureView.VideoGestureListener, VideoGestureView.VideoLockGestureListener, AnalyticsListener {

    private PlayInfo mdatabean = new PlayInfo();

    private String movie_id;// 电影id
    private String mtitle;
    private MovieTVHomeBean.MovieTVSeriesMyflixerDetailBean4 movieTVSeasonBean4;

    private String ori_type = "1";
    boolean isUserClickCast = false;

    private LinearLayout.LayoutParams rl_playerview_container_layoutParams;
    boolean ss = false;
    int isCanChangeLayoutHit = 0;

    private boolean localParsingIsOpen = true;

    private MovieTVHomeBean movieTVHomeBean;
    private SeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 movieTVSeriesMyflixerDetailEPSBeanNew3;
    String cdnIp = "";

    private class PlayInfo {
        private String listId;
        private String url;
        private int count;
    }

    TransferListener transferlister = new TransferListener() {
        private long lastUpdateTime = 0;
        private long transferredBytes = 0;

        @Override
        public void onTransferStart(DataSource dataSource, DataSpec dataSpec, boolean isNetwork) {

        }

        @Override
        public void onBytesTransferred(DataSource dataSource, DataSpec dataSpec, boolean isNetwork, int bytesTransferred) {
            transferredBytes += bytesTransferred;
            long time = new Date().getTime();
            if (lastUpdateTime == 0) {
                lastUpdateTime = time;
                transferredBytes = 0;
            } else if (time - lastUpdateTime > 1000) {
                // shows the bytes received during the last second
                final long speed = transferredBytes;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String s = ResourceUtil.formatSize(speed) + "";
                        bottomSubtitleView.setText(s);
                    }
                });
                lastUpdateTime = time;
                transferredBytes = 0;
            }
        }

        @Override
        public void onTransferEnd(DataSource dataSource, DataSpec dataSpec, boolean isNetwork) {

        }

        @Override
        public void onTransferInitializing(DataSource source, DataSpec dataSpec, boolean isNetwork) {

        }
    };

    private long STATE_READY_time = 0;
    private long STATE_BUFFERING_time = 0;
    private long BUFFERING_NUM = 0;

    private int tempPlayProgress = 0;

    private boolean isFirstError = true;

    private HashMap<Long, Long> startVideoAdtime = new HashMap<>();

    private boolean isFirstShowVideo = false;
    private boolean fromPip = false;

    private boolean isiVideoAdShowing = true;

    int jiange_data = (int) PreferenceStore.get(ResourceUtil.getContext(), EncodedStringConstants.KEY_JIANGE_DATA, 0);

    MaxRewardedAdListener adlistener4 = new MaxRewardedAdListener(
    ) {
        @Override
        public void onAdLoaded(MaxAd maxAd) {
        }

        @Override
        public void onAdDisplayed(MaxAd maxAd) {
        }

        @Override
        public void onAdHidden(MaxAd maxAd) {
            RewardedAdManager.rewardShowing = false;
            RewardedAdManager.getInstance().ensureLoaded(VideoPlayerActivity.this);
        }

        @Override
        public void onAdClicked(MaxAd maxAd) {
        }

        @Override
        public void onAdLoadFailed(String s, MaxError maxError) {
        }

        @Override
        public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        }

        @Override
        public void onRewardedVideoCompleted(MaxAd maxAd) {
        }

        @Override
        public void onRewardedVideoStarted(MaxAd maxAd) {
        }

        @Override
        public void onUserRewarded(MaxAd maxAd, MaxReward maxReward) {
            showTime = System.currentTimeMillis();
            isiVideoAdShowing = true;
            if(click_playing_Type == 1){
                return;
            }
            if(isiVideoAdShowing) {
                if (MembershipManager.getInstance().isModeTwo()) {
                    if (UserManager.isLogin()) {
                        onVideoPlayStart();
                    } else {
                        if (guideDetailLoginDialog == null) {
                            onVideoPlayStart();
                        }
                    }
                } else {
                    onVideoPlayStart();
                }
            }
        }
    };


    private void dealWithPipChangPlay() {
        if (isClickPlayPause) {
            if (TextUtils.equals(ori_type, "1") && isCanChangeLayoutHit == 1) {
                dislikeIcon.setVisibility(View.INVISIBLE);
                isCanChangeLayoutHit = 0;
                ss = false;
                ViewGroup.LayoutParams layoutParams = ll_container.getLayoutParams();
                layoutParams.height = rl_playerview_container_layoutParams.height;
                ll_container.setLayoutParams(layoutParams);
            }

        }
    }

    MaxAdViewAdListener adlistener3 = new MaxAdViewAdListener() {
        @Override
        public void onAdLoaded(MaxAd maxAd) {
            banner3Loaded = true;
            if (banner3Showed && banner3Loaded) {
                if (ad3Image.getVisibility() == View.GONE) {
                    ad3Image.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onAdDisplayed(MaxAd maxAd) {

        }

        @Override
        public void onAdHidden(MaxAd maxAd) {

        }

        @Override
        public void onAdClicked(MaxAd maxAd) {

        }

        @Override
        public void onAdLoadFailed(String s, MaxError maxError) {

        }

        @Override
        public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {

        }

        @Override
        public void onAdExpanded(MaxAd maxAd) {

        }

        @Override
        public void onAdCollapsed(MaxAd maxAd) {

        }
    };

    private boolean banner3Loaded = false;
    private boolean banner3Showed = false;
    MaxAdViewAdListener adlistener1 = new MaxAdViewAdListener() {
        @Override
        public void onAdLoaded(MaxAd maxAd) {
            showAD(adContainer);
        }

        @Override
        public void onAdDisplayed(MaxAd maxAd) {

        }

        @Override
        public void onAdHidden(MaxAd maxAd) {

        }

        @Override
        public void onAdClicked(MaxAd maxAd) {

        }

        @Override
        public void onAdLoadFailed(String s, MaxError maxError) {

        }

        @Override
        public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {

        }

        @Override
        public void onAdExpanded(MaxAd maxAd) {

        }

        @Override
        public void onAdCollapsed(MaxAd maxAd) {

        }
    };

    MaxAdViewAdListener adlistener2 = new MaxAdViewAdListener() {
        @Override
        public void onAdLoaded(MaxAd maxAd) {
            isOkBannnerNative = true;
        }

        @Override
        public void onAdDisplayed(MaxAd maxAd) {

        }

        @Override
        public void onAdHidden(MaxAd maxAd) {

        }

        @Override
        public void onAdClicked(MaxAd maxAd) {

        }

        @Override
        public void onAdLoadFailed(String s, MaxError maxError) {

        }

        @Override
        public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {

        }

        @Override
        public void onAdExpanded(MaxAd maxAd) {

        }

        @Override
        public void onAdCollapsed(MaxAd maxAd) {

        }
    };

    boolean isOkBannnerNative = false;

    private boolean isClickPlayPause = false;

    private int clickPipType = 0;
    String cc_lang = AppHelper.getLanguage();
    boolean cc_switch = true;
    private List<com.avery.subtitle.i.c> mSubtitles = new ArrayList<>();
    private int subtitleIsHave = 0;
    private com.avery.subtitle.b mSubtitleEngine = new com.avery.subtitle.b();


    private void AddHistoryData(String string, String string2, String listId, String episodeTitle) {
        try {
            HistoryItem2 history = new HistoryItem2();
            history.movieId = movie_id;
            history.postUrl = movieTVHomeBean.data.cover;

            history.title = movieTVHomeBean.data.title;
            history.rate = movieTVHomeBean.data.rate;
            history.videofrom = 2;

            history.listId = listId;
            history.eps_cnts = string;
            history.sName = string2;
            history.eName = episodeTitle;
            DownloadManager3.getInstance().saveHistory(history, false, false, "0");
        } catch (Exception e) {
        }
    }

    private String mBoardId1 = "";
    private String mBoardId2 = "";
    private boolean isFirstPlayer = true,
            isSeekBarTo = false;


    private int play_type = 1;
    private int if_success = 3;


    private long link_len = 0;
    private long m123_len = 0;
    private long flixer_len = 0;
    private long server_len = 0;
    private long cache_len = 0;
    private String lname = "0";
    private long is_back = 0;
    private long is_local = 0;
    private long firsttime = -1;
    private long firsttime2 = -1;
    private long lagtimes = 0;
    private long lagtimes_server = 0;

    private int if_first = 0;

    private void addDLTask() {
        if (movieTVHomeBean != null && movieTVSeriesMyflixerDetailEPSBeanNew3 != null) {
            showDToast(DownloadManager3.getInstance().addSingle(this, movie_id, movieTVSeasonBean4.id + "",
                    movieTVSeriesMyflixerDetailEPSBeanNew3.id + "",
                    movieTVHomeBean.data.cover, mtitle, movieTVSeasonBean4.title, movieTVSeriesMyflixerDetailEPSBeanNew3.title));
        }
    }


    private long total_len = 0;



    private void closeLink(int i) {
        releasePlayer();
        localParsingIsOpen = false;
        retryButton.setVisibility(View.GONE);
        loadingMask.setVisibility(View.VISIBLE);
        linkErrorText.setText("");
        linkErrorText.setVisibility(View.GONE);
        loadingProgress.setVisibility(View.VISIBLE);
        tipText.setText(StringResolver.getInstance().getString(516));
        total_len = 0;
    }

    private void closeAd() {
        BannerAdManager.getInstance().pauseListBanner();
        adContainer.removeAllViews();
    }

    private void closeNativeAd3() {
        BannerAdManager.getInstance().pauseBannerAlt();
        adContainer3.removeAllViews();
        ad3Image.setVisibility(View.GONE);
        banner3Loaded = false;
        banner3Showed = false;
    }

    private void closeNativeAd() {
        BannerAdManager.getInstance().pauseMrec();
        adLandLayout.setVisibility(View.GONE);
    }

    // hides the player controls five seconds after they were shown
    private void controllerTimer() {
        if (disposable != null) {
            disposable.dispose();
        }
        disposable = io.reactivex.Observable.timer(5000L, TimeUnit.MILLISECONDS).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(aLong -> {
                    if (collectIcon != null && collectIcon.getVisibility() == View.VISIBLE) {
                        collectIcon.setVisibility(View.GONE);
                    }
                    if (controlsLayout != null && controlsLayout.getVisibility() == View.VISIBLE) {
                        controlsLayout.setVisibility(View.GONE);
                        setSubTitleLocation(0);
                    }
                    showHideLandRemoveAdIv(false);
                    hideHdBubble();
                });
    }


    int countDownTime = 5;

    List<SeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> meps_list = new ArrayList<>();

    ArrayList<Fragment> frags = new ArrayList<>();

    String commentSource = "2";
    long showCommentCurrentTime = 0;
    int currentSelectPos = 0;
    private String currentCommentTxt = "";

    String if_may_like = "2";
    String if_related_list = "2";
    String if_genres = "2";

    private void chromecastResume() {
        if (mCastSession == null) {
            if (mSessionManager != null) {
                mCastSession = mSessionManager.getCurrentCastSession();
                mCastContext.addCastStateListener(mCastStateListener);
                mSessionManager.addSessionManagerListener(mSessionManagerListener, CastSession.class);
            }
        }
    }

    private void chromecastPause() {
        if (mCastContext != null && mSessionManager != null) {
            mCastContext.removeCastStateListener(mCastStateListener);
            mSessionManager.removeSessionManagerListener(mSessionManagerListener, CastSession.class);
            mCastSession = null;
        }
    }


    boolean audioFocusChangeBeforePlayerState = false;

    private void descryAdLister() {
        stopAd();
        BannerAdManager.getInstance().destroyListBanner();
        BannerAdManager.getInstance().destroyMrec();
        BannerAdManager.getInstance().destroyBannerAlt();
        RewardedAdManager.getInstance().destroyAd(this);
        adlistener1 = null;
        adlistener2 = null;
        adlistener3 = null;
        adlistener4 = null;
    }

    private long showTime;
    private int click_playing_Type;

    boolean checkCast = false;

    private void checkCastStatus() {
        if (!DateUtil.isCastEnabled()) {
            return;
        }
        if (TextUtils.isEmpty(currentVidId) || mdatabean == null
                || TextUtils.equals(mdatabean.listId, currentVidId) || !isUserClickCast) {
            if (checkCast) {
                return;
            } else {
                checkCast = true;
            }
        }

        if (mdatabean != null) {
            currentVidId = mdatabean.listId;
        }
        castIconLarge.setMyImageDrawable(685);
        castTitleTop.setText(StringResolver.getInstance().getString(2163));
        castHintTop.setText(StringResolver.getInstance().getString(2164));
        castTitleBottom.setText(StringResolver.getInstance().getString(2163));
        castHintBottom.setText(StringResolver.getInstance().getString(2164));
        castIconSmall.setMyImageDrawable(685);
        DiscoveryManager mDiscoveryManager = DiscoveryManager.getInstance();
        mDiscoveryManager.registerDefaultDeviceTypes();
        mDiscoveryManager.setPairingLevel(DiscoveryManager.PairingLevel.OFF);
        mDiscoveryManager.setServiceIntegration(true);
        mDiscoveryManager.addListener(discoveryManagerListener);
        DiscoveryManager.getInstance().start();
    }

    // reads the CDN address from the response headers of the given url
    private void checkUrlHeader(final String url) {
        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    URL url1 = new URL(url);
                    HttpURLConnection connection = (HttpURLConnection) url1.openConnection();
                    connection.setRequestMethod("GET");

                    Map<String, List<String>> headerFields = connection.getHeaderFields();
                    for (Map.Entry<String, List<String>> entry : headerFields.entrySet()) {
                        String headerName = entry.getKey();
                        List<String> headerValues = entry.getValue();
                        for (String value : headerValues) {
                            if (TextUtils.equals(headerName, StringResolver.decode(new byte[]{}, new byte[]{}))) {
                                cdnIp = value;
                                break;
                            }
                        }
                    }

                    connection.disconnect();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    String currentVidId;

    private int videoClarityState = 0;
    private boolean isExistHdResources = false;
    private boolean isExistSdResources = false;
    private boolean isClickHdBt = false, isClickHdBubble = false;
    private boolean isHdShow = false;
    HdBubblePopup wwtechHdBubblePop = null;


    private int tagIndex = 0;
    List<String> showCommentFlagList = new ArrayList<>();

    private void changeCurrentCommentTxt() {
        if (showCommentFlagList.size() > 0) {
            if (tagIndex < showCommentFlagList.size()) {
                tv_h_current_text.setText(showCommentFlagList.get(tagIndex));
            } else {
                tv_h_current_text.setText(showCommentFlagList.get(tagIndex % showCommentFlagList.size()));
            }
            tagIndex++;
        }
    }


    private io.reactivex.disposables.Disposable disposable;
    private ConfirmDialog2 guideDetailLoginDialog;


    private String chromecastCDNOrToUrl = "";

    private CastStateListener mCastStateListener;
    @BindView(R.id.dbss)
    TextView castHintBottom;

    @BindView(R.id.ddCf)
    Button retryButton;
    @BindView(R.id.dEqh)
    public LinearLayout ll_container;

    @BindView(R.id.dDSB)
    RelativeLayout controlsLayout;
    @BindView(R.id.dhhE)
    IconImageView collectIcon;
    @BindView(R.id.dBUH)
    View loadingMask;
    @BindView(R.id.dhll)
    TextView tv_h_current_text;
    @BindView(R.id.dEMo)
    TextView bottomSubtitleView;
    @BindView(R.id.dFrA)
    LinearLayout adContainer;
    @BindView(R.id.dBWw)
    ProgressBar loadingProgress;
    @BindView(R.id.dCao)
    TextView linkErrorText;
    @BindView(R.id.ddvm)
    TextView tipText;
    @BindView(R.id.dbuk)
    TextView castTitleBottom;

    @BindView(R.id.dggJ)
    IconImageView castIconLarge;
    @BindView(R.id.dgDn)
    ImageView ad3Image;
    @BindView(R.id.dIgn)
    IconImageView dislikeIcon;
    @BindView(R.id.dDYG)
    TextView castTitleTop;
    @BindView(R.id.dGHa)
    LinearLayout adLandLayout;
    @BindView(R.id.diRJ)
    TextView castHintTop;
    @BindView(R.id.dgDa)
    LinearLayout adContainer3;
    @BindView(R.id.dcAL)
    IconImageView castIconSmall;


    private SessionManager mSessionManager;
    private CastSession mCastSession;

    private SessionManagerListener<CastSession> mSessionManagerListener = new VideoPlayerActivity.CastSessionListener();
    private CastContext mCastContext;

    String likeValue = "";
    String unlikeValue = "";
    /**
     * 投屏设备搜索结果监听器
     */
    private final DiscoveryManagerListener discoveryManagerListener = new DiscoveryManagerListener() {
        @Override
        public void onDeviceAdded(DiscoveryManager manager, final ConnectableDevice device) {
            Util.runOnUI(new Runnable() {
                @Override
                public void run() {
                    showFindCastLayout();
                    isShowFindCast = true;
                    DiscoveryManager.getInstance().stop();
                }
            });
        }

        @Override
        public void onDeviceUpdated(DiscoveryManager manager, ConnectableDevice connectableDevice) {

        }

        @Override
        public void onDeviceRemoved(DiscoveryManager manager, ConnectableDevice connectableDevice) {

        }

        @Override
        public void onDiscoveryFailed(DiscoveryManager discoveryManager, ServiceCommandError error) {

        }
    };


    boolean isShowFindCast = false;


}
