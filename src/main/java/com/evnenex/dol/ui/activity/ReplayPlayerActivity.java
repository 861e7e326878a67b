/*
 * Plays one replay episode of a topic and lists the topic's other episodes beside it. On create it
 * requests the topic's content, builds the recycler-view rows and the side list fragment, and
 * picks the current episode (curPlayerId and curPlayerName). It then requests that episode's
 * stream link and hands the link to an ExoPlayer-backed VideoPlayer. While a player exists, a 500
 * ms Rx loop refreshes the time labels, seek bars, guide pop-ups and ad checks, and player state
 * callbacks record startup time, stall counts and success, then move to the next episode when one
 * ends. Lifecycle hooks pause or resume playback, save progress history on background tasks, and
 * enter picture-in-picture from the home key or the PiP button.
 */
package com.evnenex.dol.ui.activity;

import android.app.PictureInPictureParams;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Rational;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.player.PlayerType;
import com.android.player.PlayerConfig;
import com.android.player.VideoPlayer;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.gms.cast.framework.media.widget.MiniControllerFragment;
import com.evnenex.dol.R;
import com.evnenex.dol.api.ApiRequests;
import com.evnenex.dol.ads.InterstitialAdManager2;
import com.evnenex.dol.ads.RewardedAdManager;
import com.evnenex.dol.base.App;
import com.evnenex.dol.base.BaseActivity;
import com.evnenex.dol.cache.membership.MembershipManager;
import com.evnenex.dol.core.common.TaskRunner;
import com.evnenex.dol.data.bean.ChartInfo;
import com.evnenex.dol.data.bean.ReplayResponse;
import com.evnenex.dol.data.bean.ReplayItem;
import com.evnenex.dol.data.bean.TopicHistory;
import com.evnenex.dol.data.bean.ReplayHistory;
import com.evnenex.dol.data.bean.GuideInfo;
import com.evnenex.dol.data.bean.BatchResult;
import com.evnenex.dol.data.event.ApiCallback;
import com.evnenex.dol.dservice.mservice.MovieManager;
import com.evnenex.dol.ui.adapter.ReplayAdapter;
import com.evnenex.dol.ui.fragment.ReplayListFragment;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.ui.widget.ContentPanel;
import com.evnenex.dol.util.ContextHandler;
import com.evnenex.dol.util.StringResolver;
import com.evnenex.dol.util.AudioFocusManager;
import com.evnenex.dol.util.DateUtil;
import com.evnenex.dol.util.EncodedStringConstants;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.PreferenceStore;
import com.evnenex.dol.util.PreferenceUtils;
import com.evnenex.dol.util.AppStateUtils;
import com.evnenex.dol.util.ImageLoader;
import com.evnenex.dol.util.ResourceUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

/**
 * Acts as its own ExoPlayer listener, as the change listener for both seek bars (portrait and
 * landscape), and as the receiver of episode clicks from the side list fragment.
 */
public class ReplayPlayerActivity extends BaseActivity implements Player.Listener, SeekBar.OnSeekBarChangeListener, ReplayListFragment.OnVideoListItemClickListener {

    /**
     * Milliseconds between progress refreshes; getProgressReactor uses it as the Rx interval
     * period.
     */
    protected static final int PROGRESS_LOOP_INTERVAL = 500;
    /**
     * Created on the first regAudioFocusListener call and reused for every later focus request and
     * release.
     */
    AudioFocusManager audioFocusManager;
    /**
     * Holds the one-second guide countdown started by startGuideTimer; each start cancels and
     * replaces it.
     */
    Timer guideTimer;
    @BindView(R.id.dDOi)
    TextView titleText;
    @BindView(R.id.dhhE)
    IconImageView lockButton;
    @BindView(R.id.dFbc)
    IconImageView sidebarButton;
    @BindView(R.id.deWK)
    IconImageView playPauseIcon;
    @BindView(R.id.dcBA)
    IconImageView playPauseIconBig;
    @BindView(R.id.dcIs)
    View bottomShade;
    @BindView(R.id.dBfT)
    StyledPlayerView playerView;
    @BindView(R.id.diNP)
    TextView speedText;
    @BindView(R.id.dBWw)
    ProgressBar loadingProgress;
    @BindView(R.id.dbTh)
    RelativeLayout pipOverlay;
    @BindView(R.id.dGZa)
    RelativeLayout loadingOverlay;
    @BindView(R.id.dFpu)
    RelativeLayout playerContainer;
    @BindView(R.id.dHVk)
    Button retryPlayButton;
    @BindView(R.id.dGDK)
    IconImageView rewindButton;
    @BindView(R.id.dhJP)
    RelativeLayout landscapeControls;
    @BindView(R.id.dang)
    IconImageView forwardButton;
    @BindView(R.id.depi)
    TextView durationLabel;
    @BindView(R.id.dHFC)
    TextView currentTimeLabel;
    @BindView(R.id.davn)
    Button reloadButton;
    @BindView(R.id.depW)
    SeekBar progressSeekBarLandscape;
    @BindView(R.id.dEyQ)
    IconImageView orientationButton;
    @BindView(R.id.dEoh)
    LinearLayout portraitControls;
    @BindView(R.id.dcav)
    SeekBar progressSeekBar;
    @BindView(R.id.deLm)
    IconImageView pipButton;
    @BindView(R.id.dEqs)
    RelativeLayout playerContainerLayout;
    @BindView(R.id.dhHj)
    TextView hintText;
    @BindView(R.id.dFKk)
    TextView currentTimeLabelAlt;
    @BindView(R.id.deBs)
    TextView durationLabelAlt;
    @BindView(R.id.dFQf)
    IconImageView smallGuideButton;
    @BindView(R.id.dGzd)
    View topShade;
    @BindView(R.id.dGOs)
    IconImageView bigGuideButton;
    @BindView(R.id.dBcx)
    TextView smallGuideText;
    @BindView(R.id.dexT)
    IconImageView smallGuideIcon;
    @BindView(R.id.dbxt)
    LinearLayout smallGuideLayout;
    @BindView(R.id.dBSl)
    LinearLayout bigGuideLayout;
    @BindView(R.id.dfiv)
    ContentPanel contentPanel;
    @BindView(R.id.dbDr)
    IconImageView bigGuideIcon;
    @BindView(R.id.dAfD)
    IconImageView playPauseIconSmall;
    @BindView(R.id.dEjb)
    LinearLayout landscapeBottomBar;
    @BindView(R.id.dAxn)
    TextView bigGuideText;
    @BindView(R.id.ddmF)
    FrameLayout replayListContainer;
    @BindView(R.id.dFGR)
    View listLoadingView;
    @BindView(R.id.dEcA)
    TextView bigGuideTitle;
    /**
     * Built on the first successful picture-in-picture entry and reused afterwards, with the
     * aspect ratio set again on each entry.
     */
    private PictureInPictureParams.Builder mPictureInPictureParamsBuilder;
    private static final String TAG = StringResolver.decode(new byte[]{}, new byte[]{});
    /**
     * Remembers whether playback was running when audio focus was lost, so that regaining focus
     * resumes only a video that had been playing.
     */
    boolean audioFocusChangeBeforePlayerState = false;
    /**
     * Incremented once per second by the guide timer; once it reaches 10 the big guide collapses
     * to the small one. stopGuideTimer resets it to 0.
     */
    int guideCount = 0;
    /**
     * Flipped on each tap of the player container to decide whether that tap shows or hides the
     * controls.
     */
    private boolean isShowHideControls = false;
    private String mTopicName = "";
    private String mTopicId = "";
    private String mReplayVideoType = "";
    /**
     * Launch source from the intent (0 when absent), sent with the page-open and timing reports.
     */
    private int source = 1;
    /**
     * Set when the home key or the PiP button sends the screen away, so onPause keeps the video
     * running; both flags are cleared when picture-in-picture ends.
     */
    private boolean isClickHome;
    private boolean isClickPip;
    private int clickPipType = 0;
    private boolean isClickPlayPause = false;
    private HomeKeyReceiver mHomeKeyReceiver;
    private VideoPlayer player;
    private RelativeLayout.LayoutParams rl_playerview_container_layoutParams;
    private String mUseragent = "";
    private ChartInfo guideInfo;
    /**
     * Set before each user or programmatic seek so that the buffering that follows is not counted
     * as a stall; the next READY state clears it.
     */
    private boolean isSeekBarTo = false;
    /**
     * 1 for portrait and 2 for landscape, kept in step by onConfigurationChanged and sent with
     * every sendPointIPTV report.
     */
    private int ori_type = 1;
    private int iptv_type;
    /**
     * Play outcome sent by sendTimePoint: each new player resets it to "3", and the first READY
     * state changes it to "1".
     */
    private String if_success = "3";
    /**
     * Start of the current timing window in ms; onResume and every sendTimePoint reset it.
     */
    private long openTime;
    /**
     * Holds -1 until the first buffering, then that buffering's timestamp, then at the first READY
     * the startup delay. For example, buffering at 10,000 ms and ready at 10,850 ms leaves 850.
     */
    private long firsttime2 = -1;
    private boolean isFirstPlayer = true;
    /**
     * Number of stalls in the current timing window; sendTimePoint reports it and resets it to 0.
     */
    private long lagtimes_server = 0;
    private long STATE_READY_time = 0;
    private long STATE_BUFFERING_time = 0;
    private List<ReplayItem> dataList;
    private ReplayAdapter radioAdapter;
    private boolean isSetHistory;
    /**
     * Speed applied to each newly built player; setPlaySpeed stores every speed except 3x.
     */
    private float mPlaySpeed = 1f;
    /**
     * Adapter position of the last episode row added by dealWithData, so switchEps redraws only
     * that row.
     */
    private int type1Pos = 0;
    private boolean isPIPMode;
    /**
     * Link of the current player; retryPlayIptv rebuilds from it and the error and success events
     * report it.
     */
    private String nowPlayingUrl = "";
    private String curPlayerId;
    private String curPlayerName;
    private ReplayListFragment replayDVideoListFragment;
    /**
     * Last link for which a success event was sent, so each distinct link is reported once.
     */
    private String upLoadMovieUrl = "";
    /**
     * Playhead seconds at which an ad was already handled, keyed and valued by the same second, so
     * a mark that the 500 ms loop sees twice triggers only once.
     */
    private HashMap<Long, Long> startVideoAdtime = new HashMap<>();
    /**
     * Minimum gap in ms between rewarded ads. The preference holds seconds and is read when the
     * activity object is built; onCreate converts it, and 0 becomes 30,000.
     */
    int jiange_data = (int) PreferenceStore.getPreference(ResourceUtil.getContext(), EncodedStringConstants.AD_INTERVAL_KEY, 0);
    /**
     * Cleared while a rewarded ad started by this screen is up and set again when the reward
     * arrives.
     */
    private boolean isiVideoAdShowing = true;

    /**
     * Passed to the VideoPlayer in initExoPlayer so it receives data-transfer callbacks from the
     * stream.
     */
    TransferListener transferlister = new TransferListener() {
        @Override
        public void onTransferInitializing(DataSource source, DataSpec dataSpec, boolean isNetwork) {

        }

        @Override
        public void onTransferStart(DataSource source, DataSpec dataSpec, boolean isNetwork) {

        }


        private long windowBytes = 0;
        private long windowStartTime = 0;

        @Override
        public void onBytesTransferred(DataSource source, DataSpec dataSpec, boolean isNetwork, int bytesTransferred) {
            // Bytes are added to the current window first; the window restarts at the current
            // time, with the count back at 0, on the first callback or once more than 1000 ms have
            // passed since it began.
            windowBytes += bytesTransferred;

            long nowTime = new Date().getTime();
            if (windowStartTime == 0) {
                windowStartTime = nowTime;
                windowBytes = 0;
            } else if (nowTime - windowStartTime > 1000) {
                windowStartTime = nowTime;
                windowBytes = 0;
            }
        }

        @Override
        public void onTransferEnd(DataSource source, DataSpec dataSpec, boolean isNetwork) {

        }
    };
    /**
     * While true, a tap on the player container only brings back the lock button, and every other
     * control stays hidden.
     */
    private boolean isScreenLockStatus;
    /**
     * Set after the first player error whose text holds the retry marker. The rebuilt player then
     * uses the alternate decoder order, and any later error is reported rather than retried.
     */
    private boolean isFirstDecoderFailed = false;
    /**
     * 1 after the user pauses and 0 after the user plays; onResume and the reward callback resume
     * playback only when it is not 1.
     */
    private int click_playing_Type;
    /**
     * Time of the last earned reward; startVideoAd needs more than jiange_data ms since then
     * before offering another rewarded ad.
     */
    private long showTime;
    /**
     * Pending five-second auto-hide of the controls; controllerTimer disposes and replaces it.
     */
    private Disposable disposable;
    /**
     * The progress loop is running exactly while this is non-null and not disposed, which is what
     * the loop's filter checks.
     */
    protected Disposable progressUpdateReactor;
    /**
     * Rewarded-ad callbacks, registered with the shared ad manager in initRewardAd.
     */
    MaxRewardedAdListener adListener = new MaxRewardedAdListener() {
        @Override
        public void onAdHidden(MaxAd ad) {
            // Clears the shared showing flag and loads the next ad at once, so it can be ready for
            // the next ad mark.
            RewardedAdManager.rewardShowing = false;
            RewardedAdManager.getInstance().ensureLoaded(ReplayPlayerActivity.this);
        }

        @Override
        public void onUserRewarded(MaxAd ad, MaxReward reward) {
            // Restarts the gap counted from showTime and resumes the video unless the user had
            // paused it.
            showTime = System.currentTimeMillis();
            isiVideoAdShowing = true;
            if (click_playing_Type != 1) {
                if (isiVideoAdShowing) {
                    onVideoPlayStart();
                }
            }
        }

        @Override
        public void onAdClicked(MaxAd ad) {
        }

        @Override
        public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        }

        @Override
        public void onAdDisplayed(MaxAd ad) {
        }

        @Override
        public void onAdLoadFailed(String adUnitId, MaxError error) {
        }

        @Override
        public void onAdLoaded(MaxAd ad) {
        }

        @Override
        public void onRewardedVideoCompleted(MaxAd ad) {
        }

        @Override
        public void onRewardedVideoStarted(MaxAd ad) {
        }
    };

    /**
     * Packs the five launch values into extras whose keys onCreate reads back. When called from an
     * existing player screen, that screen is finished so only one remains.
     */
    public static void startActivity(Context host, int type, String replayTitle, String topicType, int source, String topicId) {
        Intent startActivity = new Intent(host, ReplayPlayerActivity.class);
        startActivity.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), type);
        startActivity.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), replayTitle);
        startActivity.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), topicType);
        startActivity.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), source);
        startActivity.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), topicId);
        host.startActivity(startActivity);
        if (host instanceof ReplayPlayerActivity) ((ReplayPlayerActivity) host).finish();
    }

    /**
     * Reads the launch extras, registers the home-key receiver, converts the ad gap, starts the
     * content request, shows the controls with their auto-hide, builds the list view and adapter
     * that dealWithData fills, and registers the rewarded-ad listener.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            mTopicName = getIntent().getStringExtra(StringResolver.decode(new byte[]{}, new byte[]{}));
            iptv_type = getIntent().getIntExtra(StringResolver.decode(new byte[]{}, new byte[]{}), -1);
            mReplayVideoType = getIntent().getStringExtra(StringResolver.decode(new byte[]{}, new byte[]{}));
            mTopicId = getIntent().getStringExtra(StringResolver.decode(new byte[]{}, new byte[]{}));
            source = getIntent().getIntExtra(StringResolver.decode(new byte[]{}, new byte[]{}), 0);
            // Outside types 102 and 103 the topic itself is the playable item, so its id and name
            // become current now; for those two types loadData chooses the episode after the list
            // arrives.
            if (!isWweUfcVideo()) {
                curPlayerId = mTopicId;
                curPlayerName = mTopicName;
            }
        }
        // Catches the close-system-dialogs broadcast, which HomeKeyReceiver uses to detect a home
        // press; onDestroy unregisters it.
        IntentFilter filter = new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS");
        mHomeKeyReceiver = new HomeKeyReceiver();
        registerReceiver(mHomeKeyReceiver, filter);
        // 0 means the preference was never set and becomes 30 seconds; otherwise seconds become
        // ms, so 45 becomes 45,000.
        if (jiange_data == 0) {
            jiange_data = 30000;
        } else {
            jiange_data = jiange_data * 1000;
        }
        loadData();
        showHideControls(true);
        controllerTimer();
        initRv();
        initRewardAd();
        // Page-open report; the last value is "4" for type 103 and "3" for any other type, the
        // same rule sendPointIPTV uses.
        EventReporter.reportTimedStat("" + source, mTopicId, mTopicName, "7", (TextUtils.equals(mReplayVideoType, "103")) ? "4" : "3");


    }

    /**
     * Each call cancels the pending hide and schedules a new one 5000 ms later on the main thread,
     * so any interaction restarts the countdown and repeated calls keep the controls up.
     */
    private void controllerTimer() {
        if (disposable != null) {
            disposable.dispose();
        }
        disposable = Observable.timer(5000L, TimeUnit.MILLISECONDS).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                showHideControls(false);
            }
        });
    }

    /**
     * Sets the starting label texts and icon ids, attaches both seek bars to this activity, and
     * keeps the portrait layout params of the player container so onConfigurationChanged can
     * restore that height.
     */
    @Override
    protected void setViewText() {
        currentTimeLabel.setText(StringResolver.decode(new byte[]{}, new byte[]{}));
        currentTimeLabelAlt.setText(StringResolver.decode(new byte[]{}, new byte[]{}));
        durationLabel.setText(StringResolver.decode(new byte[]{}, new byte[]{}));
        durationLabelAlt.setText(StringResolver.decode(new byte[]{}, new byte[]{}));
        titleText.setText(StringResolver.decode(new byte[0], new byte[]{}));
        hintText.setText(StringResolver.getInstance().getString(1607));
        lockButton.setMyImageDrawable(133);
        sidebarButton.setMyImageDrawable(132);
        rewindButton.setMyImageDrawable(384);
        forwardButton.setMyImageDrawable(236);
        playPauseIcon.setMyImageDrawable(248);
        playPauseIconSmall.setMyImageDrawable(248);
        playPauseIconBig.setMyImageDrawable(248);
        orientationButton.setMyImageDrawable(177);
        pipButton.setMyImageDrawable(68);
        // Enlarges the orientation button's touch area by 10 beyond its drawn bounds.
        if (null != orientationButton) {
            AppStateUtils.expandTouchArea(orientationButton, 10);
        }
        progressSeekBar.setOnSeekBarChangeListener(this);
        progressSeekBarLandscape.setOnSeekBarChangeListener(this);
        if (playerContainerLayout != null) {
            rl_playerview_container_layoutParams = (RelativeLayout.LayoutParams) playerContainerLayout.getLayoutParams();
        }

    }

    /**
     * Turns the response into adapter rows. The rows are an optional header for the topic name,
     * then a named header plus a content row for each section of type 1, then a closing row of
     * type 2. For example, topic "A" with one type-1 section "S" gives rows [header A, header S,
     * episodes, footer], and type1Pos becomes 2.
     */
    private void dealWithData(ReplayResponse response) {
        List<ReplayResponse.ReplayDDTO> data = response.data;
        // The side list fragment gets the whole response before the rows are built, so it can show
        // every episode.
        showRVideoList(response);
        ReplayItem replayItem = new ReplayItem();
        replayItem.type = 0;
        replayItem.secdisplayname = mTopicName;
        if (!TextUtils.isEmpty(mTopicName)) {
            dataList.add(replayItem);
        }

        for (int i = 0; i < data.size(); i++) {
            ReplayResponse.ReplayDDTO dDTO = data.get(i);
            if(dDTO.type == 1){
                ReplayItem replayItem1 = new ReplayItem();
                replayItem1.type = 0;
                replayItem1.open_mode = dDTO.type;
                replayItem1.secdisplayname = dDTO.name;
                replayItem1.moreTitle = dDTO.seeall_value2;
                // A header row is added only when its section has a name, but the content row is
                // always added.
                if (!TextUtils.isEmpty(dDTO.name)) {
                    dataList.add(replayItem1);
                }

                ReplayItem replayItem2 = new ReplayItem();
                replayItem2.type = dDTO.type;
                replayItem2.mReplayListData = dDTO.ep_list;
                replayItem2.mVipChannelData = dDTO.channel;
                if (dDTO.data != null) replayItem2.mReplayRecData = dDTO.data.reply;
                if (replayItem2.type == 3) {
                    if (!TextUtils.isEmpty(mReplayVideoType)) {
                        replayItem2.mType3ReplayVideoType = Integer.parseInt(mReplayVideoType);
                    }
                }
                dataList.add(replayItem2);
                if (dDTO.type == 1) {
                    type1Pos = dataList.size() - 1;
                }
            }
        }
        // Every list ends with this type-2 row, even when the response has no type-1 section.
        ReplayItem replayItem2 = new ReplayItem();
        replayItem2.type = 2;
        replayItem2.secdisplayname = "";
        dataList.add(replayItem2);
        // The adapter also gets the current episode id so it can mark the episode now playing,
        // plus topic and guide data for its own rows.
        radioAdapter.setDatas(dataList);
        radioAdapter.setCurPlayerId(curPlayerId);
        radioAdapter.setElseParam(mTopicId, mTopicName, mReplayVideoType, guideInfo);
        radioAdapter.notifyDataSetChanged();
    }

    /**
     * Returns false without entering when a player exists but has no positive duration yet, when
     * the device lacks the picture-in-picture feature, when the API level is below O, or on any
     * exception. Before entering in 16:9 it reports the trigger, "1" for the button and "2" for
     * the home key.
     */
    private boolean enterPicInPic(String type) {
        boolean supportsPIP = false;
        try {
            if (player != null) {
                if (player.getDuration() <= 0) {
                    return false;
                }
            }
            PackageManager packageManager = getPackageManager();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                supportsPIP = packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE);
            }
            if (supportsPIP) {
                EventReporter.reportFavorite(type);
                if (mPictureInPictureParamsBuilder == null) {
                    mPictureInPictureParamsBuilder = new PictureInPictureParams.Builder();
                }
                Rational aspectRatio = new Rational(16, 9);
                mPictureInPictureParamsBuilder.setAspectRatio(aspectRatio);
                enterPictureInPictureMode(mPictureInPictureParamsBuilder.build());
                return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * Hides the status and navigation bars. On API 19 and up it uses immersive sticky mode plus
     * the window fullscreen flag, so a swipe shows the bars only for a moment; visibleSystemUi
     * undoes this.
     */
    public void goneSystemUi() {
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Requests the stream link for curPlayerId. Status 500 or a failed call shows the retry
     * button; any other response runs the first-play ad check and shows the player area. When the
     * body carries data it also builds the player and saves history. The spinner stays on in every
     * branch and the READY state hides it.
     */
    private void getPlayUrlData() {
        loadingOverlay.setVisibility(View.GONE);
        if (loadingProgress != null) loadingProgress.setVisibility(View.VISIBLE);
        ApiRequests.submitOneParam(curPlayerId, new ApiCallback<BatchResult>() {
            @Override
            public void onResponse(retrofit2.Call<BatchResult> call, retrofit2.Response<BatchResult> response) {
                loadingProgress.setVisibility(View.VISIBLE);
                retryPlayButton.setVisibility(View.GONE);
                if (response.body() != null && response.body().getStatus() == 500) {
                    if (retryPlayButton != null) retryPlayButton.setVisibility(View.VISIBLE);
                } else {
                    // Runs before the data check, so any response other than 500 counts as a play
                    // for the skip counter in showFirstAD.
                    showFirstAD();
                    playerContainer.setVisibility(View.VISIBLE);
                    if (response.body() != null && response.body().getData() != null) {
                        BatchResult channelBean = response.body();
                        initPlayer(channelBean.getData().getLink());
                        // History is written only once a link came back. The topic-to-episode
                        // record is kept only for types 102 and 103, the types whose loadData
                        // reads it to resume the last episode.
                        saveReplayHistory();
                        if (isWweUfcVideo()) {
                            saveReplayTopicHistory();
                        }
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<BatchResult> call, Throwable t) {
                loadingProgress.setVisibility(View.VISIBLE);
                if (retryPlayButton != null) retryPlayButton.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Emits every 500 ms on the main thread, and each tick runs triggerProgressUpdate only while
     * the progress field holds an undisposed subscription.
     */
    private Disposable getProgressReactor() {
        return Observable.interval(PROGRESS_LOOP_INTERVAL, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Predicate<Long>() {
                    @Override
                    public boolean test(@io.reactivex.annotations.NonNull Long aLong) throws Exception {
                        return isProgressLoopRunning();
                    }
                })
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        triggerProgressUpdate();
                    }
                });
    }

    /**
     * Looks up the topic's last played episode id in the movie store; it returns "" when there is
     * no topic id, no record, or a record without an episode id.
     */
    private String getReplayTopicHistoryById() {
        if (TextUtils.isEmpty(mTopicId)) {
            return "";
        }
        TopicHistory findRecord = MovieManager.getInstance().findNoteById(mTopicId);
        if (findRecord != null && !TextUtils.isEmpty(findRecord.getReplayId())) {
            return findRecord.getReplayId();
        }
        return "";
    }

    //初始化播放器
    private void initExoPlayer(String url) {
        // Builds a renderer factory and then the player. Normally decoder fallback is turned on;
        // after a decoder failure, extension renderers are preferred and the H.264 decoder list is
        // reversed so it is tried from its end. The player starts with play-when-ready set, is
        // bound to the view with this activity as listener, gets its source and is prepared; parse
        // or prepare exceptions are only printed.
        PlayerConfig playerConfig = new PlayerConfig("");
        try {
            playerConfig.setEnabled(false);
        } catch (Exception e) {
            playerConfig.setEnabled(false);
        }
        DefaultRenderersFactory render = null;
        if (isFirstDecoderFailed) {
            render = new DefaultRenderersFactory(this.getApplicationContext()).setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER).setMediaCodecSelector(new MediaCodecSelector() {
                @Override
                public List<MediaCodecInfo> getDecoderInfos(String mimeType, boolean requiresSecureDecoder, boolean requiresTunnelingDecoder) throws MediaCodecUtil.DecoderQueryException {
                    List<MediaCodecInfo> defaultDecoderInfos = MediaCodecSelector.DEFAULT.getDecoderInfos(mimeType, requiresSecureDecoder, requiresTunnelingDecoder);
                    if (MimeTypes.VIDEO_H264.equals(mimeType)) {
                        List<MediaCodecInfo> mediaCodecInfos = new ArrayList<>(defaultDecoderInfos);
                        Collections.reverse(mediaCodecInfos);
                        defaultDecoderInfos = mediaCodecInfos;
                    }
                    return defaultDecoderInfos;
                }
            });
        } else {
            render = new DefaultRenderersFactory(this.getApplicationContext()).setEnableDecoderFallback(true);
        }
        player = new VideoPlayer(this, PlayerType.EXO_PLAYER, playerConfig, transferlister, mUseragent, render);
        VideoPlayer videoPlayer = player;
        videoPlayer.getExoPlayer().setPlayWhenReady(true);
        playerView.setPlayer(player.getExoPlayer());
        player.addListener(this);
        try {
            Uri uri = Uri.parse(url);
            player.setDataSource(this, uri);
            player.prepare();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The stored speed is applied again because each new ExoPlayer starts at normal speed.
        setPlaySpeed(mPlaySpeed);
    }

    /**
     * Releases any old player first, so only one VideoPlayer lives at a time and the old listener
     * and loop are gone. It then resets the per-play history and success flags and records the
     * link. An empty link leaves no player and no progress loop.
     */
    private void initPlayer(String url) {
        if (loadingProgress != null) loadingProgress.setVisibility(View.VISIBLE);
        titleText.setText(mTopicName);
        regAudioFocusListener();
        releasePlayer(1);
        isSetHistory = false;
        this.nowPlayingUrl = url;
        if_success = "3";
        if (!TextUtils.isEmpty(url)) {
            initExoPlayer(url);
            startProgressLoop();
        }
    }

    /**
     * Registers adListener with the shared rewarded-ad manager and starts loading, so an ad can be
     * ready by the first ad mark.
     */
    private void initRewardAd() {
        RewardedAdManager.getInstance().setRewardListener(adListener, this);
        RewardedAdManager.getInstance().ensureLoaded(this);
    }

    /**
     * Sets up a two-column vertical staggered grid with a view cache of 300 and a shared pool
     * holding up to 5 views of type 101. The "more" click opens the side list with the current
     * episode marked; an episode click reports, closes the old episode's timing window and
     * switches.
     */
    private void initRv() {
        dataList = new ArrayList<>();
        contentPanel.setFocusableInTouchMode(false);
        contentPanel.setFocusable(false);
        contentPanel.setHasFixedSize(true);
        contentPanel.setNestedScrollingEnabled(false);
        contentPanel.setItemViewCacheSize(300);
        final RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
        pool.setMaxRecycledViews(101, 5);
        contentPanel.setRecycledViewPool(pool);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        contentPanel.setLayoutManager(layoutManager);
        radioAdapter = new ReplayAdapter(this);
        contentPanel.setAdapter(radioAdapter);
        radioAdapter.setOnItemClick(new ReplayAdapter.OnItemClickListener() {
            @Override
            public void onMoreClick(ReplayItem item, int p) {
                sendPointIPTV(125);
                replayListContainer.setVisibility(View.VISIBLE);
                if (replayDVideoListFragment != null) {
                    replayDVideoListFragment.setCurPlayId(curPlayerId);
                }
            }

            @Override
            public void onEpisodeClick(ReplayResponse.ReplayDDTO.ReplayListDTO item, int position) {
                sendPointIPTV(25);
                // Must run before curPlayerId changes, so the elapsed time is reported under the
                // episode being left.
                sendTimePoint();
                curPlayerId = item.id;
                curPlayerName = item.ep_name;
                switchEps();
            }
        });

    }

    /**
     * True only for type strings "102" and "103"; these start with no current episode and take it
     * from the loaded list.
     */
    private boolean isWweUfcVideo() {
        if (TextUtils.equals(mReplayVideoType, "102") || TextUtils.equals(mReplayVideoType, "103")) {
            return true;
        }
        return false;
    }

    /**
     * Requests the topic's content. Status 500 or a failed call shows reload; a body without data
     * only hides the spinner. For types 102 and 103 it stores the guide info and picks the episode
     * from the first type-1 section with episodes: the saved episode when one is stored and still
     * listed, otherwise the first episode. A saved id missing from the list leaves the episode
     * unset.
     */
    private void loadData() {
        listLoadingView.setVisibility(View.VISIBLE);
        ApiRequests.submitTwoParams(mTopicId, mReplayVideoType, new ApiCallback<ReplayResponse>() {
            @Override
            public void onResponse(retrofit2.Call<ReplayResponse> call, retrofit2.Response<ReplayResponse> response) {
                listLoadingView.setVisibility(View.GONE);
                if (response.body() != null && response.body().status == 500) {
                    if (reloadButton != null) reloadButton.setVisibility(View.VISIBLE);
                } else {
                    if (response.body() != null && response.body().data != null) {
                        ReplayResponse replayResponse = response.body();
                        //wwe和ufc 需要打开页面时自动播放上次播放的视频
                        if (isWweUfcVideo()) {
                            ChartInfo pageInfo = replayResponse.dl;
                            if (pageInfo != null) {
                                guideInfo = pageInfo;
                            }

                            //1 获取ep_list
                            List<ReplayResponse.ReplayDDTO.ReplayListDTO> epList = null;
                            if (replayResponse.data.size() > 0) {
                                for (ReplayResponse.ReplayDDTO dDTO : replayResponse.data) {
                                    if (dDTO.type == 1) {
                                        if (dDTO.ep_list != null && dDTO.ep_list.size() > 0) {
                                            epList = dDTO.ep_list;
                                            break;
                                        }
                                    }
                                }
                            }

                            if (epList != null && epList.size() > 0) {
                                String topicId = getReplayTopicHistoryById();
                                if (!TextUtils.isEmpty(topicId)) {
                                    for (ReplayResponse.ReplayDDTO.ReplayListDTO listDTO : epList) {
                                        if (TextUtils.equals(topicId, listDTO.id)) {
                                            curPlayerId = listDTO.id;
                                            curPlayerName = listDTO.ep_name;
                                            break;
                                        }
                                    }
                                } else {
                                    ReplayResponse.ReplayDDTO.ReplayListDTO listDTO = epList.get(0);
                                    curPlayerId = listDTO.id;
                                    curPlayerName = listDTO.ep_name;
                                }
                            }
                        }
                        // Also empty when another type was launched without a topic id; in that
                        // case only the reload button appears and no rows are built.
                        if (TextUtils.isEmpty(curPlayerId)) {
                            reloadButton.setVisibility(View.VISIBLE);
                        } else {
                            dealWithData(replayResponse);
                            getPlayUrlData();
                        }
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ReplayResponse> call, Throwable t) {
                listLoadingView.setVisibility(View.GONE);
                if (reloadButton != null) reloadButton.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.x5quote_skipped;
    }

    @Override
    protected String pageName() {
        return null;
    }

    /**
     * False while no player exists, so callers need no null check.
     */
    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public boolean isProgressLoopRunning() {
        return progressUpdateReactor != null && !progressUpdateReactor.isDisposed();
    }

    /**
     * A single handler serves every bound control, and the switch dispatches on the clicked view's
     * id.
     */
    @OnClick({2131362688, 2131363293, 2131362902, 2131363780, 2131362657, 2131362714, 2131363046, 2131363429,
            2131362135, 2131363178, 2131363844, 2131362867, 2131363063, 2131362597, 2131363725, 2131363409, 2131362737,
            2131362634, 2131363171, 2131363408, 2131362170})
    public void onControlClicked(View view) {
        switch (view.getId()) {
            case R.id.deWK:
            case R.id.dcBA:
            case R.id.dAfD:
                // The three play/pause icons share this path. Pausing sets click_playing_Type to
                // 1, so returning to the screen or earning a reward does not start the video
                // again.
                if (player == null) return;
                if (isPlaying()) {
                    isClickPlayPause = true;
                    click_playing_Type = 1;
                    onVideoPlayPause();
                } else {
                    click_playing_Type = 0;
                    onVideoPlayStart();
                }
                break;
            // Forward and rewind jump 10 seconds and restart the auto-hide countdown so the
            // controls stay up while the user taps.
            case R.id.dang:
                controllerTimer();
                progressAdjustment(1, 10);
                break;
            case R.id.dGDK:
                controllerTimer();
                progressAdjustment(2, -10);
                break;
            // A container tap toggles the controls and schedules an auto-hide only when showing
            // them; while locked it only brings back the lock button.
            case R.id.dFpu:
                //判断当前是否是锁屏状态，锁屏状态就出现解锁判断
                if (isScreenLockStatus) {
                    lockButton.setVisibility(View.VISIBLE);
                } else {
                    isShowHideControls = !isShowHideControls;
                    if (isShowHideControls) {
                        showHideControls(true);
                        //自动隐藏
                        controllerTimer();
                    } else {
                        showHideControls(false);
                    }
                }
                break;
            case R.id.dEyQ:
                //切换横竖屏
                sendPointIPTV(5);
                // Chooses the orientation from the current configuration, and
                // onConfigurationChanged then resizes the player.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    setConfigPortrait();
                } else {
                    setConfigLandScape();
                }
                break;
            // The back controls first return from landscape to portrait, and only in portrait do
            // they leave the screen through onBackPressed.
            case R.id.dHmg:
            case R.id.deLr:
            case R.id.ddET:
                //横屏切竖屏
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    setConfigPortrait();
                } else {
                    onBackPressed();
                }
                break;
            // Runs the content request again from scratch.
            case R.id.davn:
                //重试
                reloadButton.setVisibility(View.GONE);
                loadData();
                break;
            // Unlocking restores the open-lock icon and the controls with their auto-hide. Locking
            // hides every control but keeps the lock button visible so the lock can be undone.
            case R.id.dhhE:
                //锁屏
                if (isScreenLockStatus) {
                    isScreenLockStatus = false;
                    lockButton.setMyImageDrawable(133);
                    showHideControls(true);
                    controllerTimer();
                } else {
                    isScreenLockStatus = true;
                    lockButton.setMyImageDrawable(125);
                    showHideControls(false);
                    lockButton.setVisibility(View.VISIBLE);
                }
                break;
            // Flagging the click before entry keeps onPause from pausing the video while it moves
            // into the small window.
            case R.id.deLm:
                sendPointIPTV(31);
                if (!isPIPMode) {
                    isClickPip = true;
                }
                enterPicInPic("1");
                break;
            // Saves the current position before the search screen takes over.
            case R.id.dFbc:
                //记录历史
                VideoSearchActivity.startActivity(this, -1);
                saveReplayHistoryTime();
                break;
            // The small guide's button opens the big pop-up by force, even when one is already up,
            // while the big guide's button collapses it to the small one.
            case R.id.dFQf:
                sendPointIPTV(160);
                openBigGuidePopUp(true);
                break;
            case R.id.dGOs:
                sendPointIPTV(161);
                openSmallGuidePopUp();
                break;
            // Both guide layouts launch the guide's link or app with this topic and episode
            // attached; guideInfo is filled only by loadData for types 102 and 103.
            case R.id.dbxt:
            case R.id.dAxn:
                sendPointIPTV(159);
                GuideInfo btnGuideInfo = new GuideInfo();
                btnGuideInfo.icon1 = guideInfo.getIcon();
                btnGuideInfo.link1 = guideInfo.getKlink();
                btnGuideInfo.app_name = guideInfo.getApk();
                btnGuideInfo.cId = mTopicId;
                btnGuideInfo.type = "2";
                btnGuideInfo.repaly_name = mTopicName;
                btnGuideInfo.tab_id = mReplayVideoType;
                btnGuideInfo.partid = curPlayerId;
                btnGuideInfo.guide_type = 3;
                AppStateUtils.launchAppOrLink(this, btnGuideInfo);
                break;
            // Requests the current episode's link again without reloading the list.
            case R.id.dHVk:
                retryPlayButton.setVisibility(View.GONE);
                getPlayUrlData();
                break;
        }
    }

    /**
     * Tears down in order: the auto-hide, the guide timer, the home receiver, the progress loop,
     * the player, then audio focus, held references and the rewarded ad.
     */
    @Override
    protected void onDestroy() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        if (guideTimer != null) {
            guideTimer.cancel();
        }
        if (mHomeKeyReceiver != null) {
            unregisterReceiver(mHomeKeyReceiver);
        }
        stopProgressLoop();
        releasePlayer(2);
        super.onDestroy();
        if (audioFocusManager != null) {
            audioFocusManager.abandonFocus();
        }
        if (playerContainerLayout != null) {
            playerContainerLayout = null;
        }
        if (dataList != null) {
            dataList.clear();
            dataList = null;
        }
        if (radioAdapter != null) {
            radioAdapter = null;
        }
        if (replayDVideoListFragment != null) {
            replayDVideoListFragment = null;
        }
        RewardedAdManager.getInstance().destroyAd(this);
    }

    /**
     * An open side list is closed first; otherwise the position is saved and the system bars
     * restored before the screen closes.
     */
    @Override
    public void onBackPressed() {
        if (replayListContainer.getVisibility() == View.VISIBLE) {
            replayListContainer.setVisibility(View.GONE);
        } else {
            saveReplayHistoryTime();
            visibleSystemUi();
            super.onBackPressed();
        }
    }

    /**
     * Landscape makes the player fill the screen and hides the system bars; portrait restores the
     * height saved in setViewText. ori_type follows for reports, and any exception, such as
     * missing saved params, is swallowed.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        try {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                RelativeLayout.LayoutParams rl_playerview_container_layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                playerContainerLayout.setLayoutParams(rl_playerview_container_layoutParams);
                goneSystemUi();
                ori_type = 2;
            } else {
                RelativeLayout.LayoutParams rl_playerview_container_layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, this.rl_playerview_container_layoutParams.height);
                playerContainerLayout.setLayoutParams(rl_playerview_container_layoutParams);
                visibleSystemUi();
                ori_type = 1;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Pauses only when leaving for another screen; after the home key or the PiP button the video
     * keeps playing into the small window. The timing window is reported in every case.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (!isClickHome && !isClickPip) {
            //说明是正常跳转到其他活动
            onVideoPlayPause();
        }
        sendTimePoint();
    }

    /**
     * On entry it hides the controls and the overlay and removes the cast mini controller
     * fragment, matched by simple class name. On exit it restores the overlay, tries an
     * interstitial when clickPipType is 0 and reports it if one showed, and clears both exit
     * flags.
     */
    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
        try {
            if (isInPictureInPictureMode) {
                //隐藏控件
                isPIPMode = true;
                showHideControls(false);
                pipOverlay.setVisibility(View.GONE);
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                List<Fragment> fragments = fragmentManager.getFragments();
                for (Fragment fragment : fragments) {
                    if (TextUtils.equals(fragment.getClass().getSimpleName(), MiniControllerFragment.class.getSimpleName())) {
                        fragmentTransaction.remove(fragment);
                        break;
                    }
                }
                fragmentTransaction.commit();
            } else {
                //显示控件
                pipOverlay.setVisibility(View.VISIBLE);
                isPIPMode = false;
                if (clickPipType == 0) {
                    ContextHandler.getInstance(App.getAppContext()).post(new Runnable() {
                        public void run() {
                            boolean result = InterstitialAdManager2.getInstance().tryShow(App.getAppContext(), null);
                            if (result) EventReporter.reportIndexEvent(8);
                        }
                    });
                }
                isClickPip = false;
                isClickHome = false;
            }
        } catch (Exception e) {

        }
    }

    /**
     * Only drags by the user update the labels live; the seek itself waits for
     * onStopTrackingTouch. Progress is in ms, so 95,400 shows as 95 seconds.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            //手动进度改变后更新的下标
            String formatted = DateUtil.format(progress / 1000);
            currentTimeLabel.setText(formatted);
            currentTimeLabelAlt.setText(formatted);
            controllerTimer();
        }
    }

    /**
     * Opens a new timing window, then resumes unless the user's last action was a pause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        openTime = System.currentTimeMillis();
        //说明没有点击暂停，回到当前活动还是播放
        if (click_playing_Type != 1) {
            onVideoPlayStart();
        }
    }

    /**
     * Pauses unconditionally, unlike onPause, which spares home and PiP exits.
     */
    @Override
    protected void onStop() {
        super.onStop();
        onVideoPlayPause();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Seeks to the released position in ms; the flag keeps the buffering that follows out of the
     * stall count.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

        isSeekBarTo = true;
        if (player != null) {
            player.seekTo(seekBar.getProgress());
        }
        //拖动后控件的展示
        controllerTimer();
    }


    /**
     * Same flow as an episode click in the adapter but with its own report id; a null item is
     * ignored.
     */
    @Override
    public void onVideoListItemClick(ReplayResponse.ReplayDDTO.ReplayListDTO item) {
        if (item == null) {
            return;
        }
        sendPointIPTV(126);
        sendTimePoint();
        curPlayerId = item.id;
        curPlayerName = item.ep_name;
        switchEps();
    }

    /**
     * Drops keep-screen-on, pauses, shows the paused icon (249) on all three buttons and gives up
     * audio focus; without a player only the screen and focus steps run.
     */
    public void onVideoPlayPause() {
        AppStateUtils.clearKeepScreenOn(ReplayPlayerActivity.this);
        if (player != null) {
            player.pause();
            playPauseIcon.setMyImageDrawable(249);
            playPauseIconSmall.setMyImageDrawable(249);
            playPauseIconBig.setMyImageDrawable(249);
        }
        if (audioFocusManager != null) {
            audioFocusManager.abandonFocus();
        }
    }

    /**
     * Mirror of onVideoPlayPause: keeps the screen on, starts the player with the playing icon
     * (248), and asks for audio focus again each time.
     */
    public void onVideoPlayStart() {
        AppStateUtils.setKeepScreenOn(ReplayPlayerActivity.this);
        if (player != null) {
            player.start();
            playPauseIcon.setMyImageDrawable(248);
            playPauseIconSmall.setMyImageDrawable(248);
            playPauseIconBig.setMyImageDrawable(248);
        }
        regAudioFocusListener();
    }

    /**
     * which 1 moves forward and is capped at the duration; which 2 moves back and is floored at 0;
     * any other value goes to 0. The difference is in seconds: at 5,000 ms a rewind of 10 gives
     * -5,000, stored as 0. Both bars and labels update before the seek, so the UI does not wait
     * for the next tick.
     */
    public void progressAdjustment(int which, int progressDifference) {
        isSeekBarTo = true;
        long currentProgress = player != null ? player.getExoPlayer().getContentPosition() : 0;
        long newProgress;
        if (which == 1) {
            newProgress = currentProgress + progressDifference * 1000;
            if (player != null && newProgress > player.getDuration()) {
                newProgress = player.getDuration();
            }
        } else if (which == 2) {
            newProgress = currentProgress + progressDifference * 1000;
            if (newProgress < 0) {
                newProgress = 0;
            }
        } else {
            newProgress = 0;
        }
        if (player != null) {
            progressSeekBar.setProgress((int) newProgress);
            progressSeekBarLandscape.setProgress((int) newProgress);
            currentTimeLabel.setText(DateUtil.format(newProgress / 1000));
            currentTimeLabelAlt.setText(DateUtil.format(newProgress / 1000));
            player.seekTo(newProgress);
        }
    }

    /**
     * The final value follows the same type 103 rule as the page-open report.
     */
    public void sendPointIPTV(int btnid) {
        //打点
        EventReporter.reportLevelEvent(mTopicId, mTopicName, btnid, 7, "" + ori_type, TextUtils.equals(mReplayVideoType, "103") ? "4" : "3");
    }

    /**
     * When focus is lost, it pauses only a playing video without abandoning focus or touching
     * click_playing_Type. When focus returns, it resumes only if the video was playing at the
     * loss.
     */
    private void regAudioFocusListener() {
        if (audioFocusManager == null) {
            audioFocusManager = new AudioFocusManager(this);
        }
        audioFocusManager.requestFocus(new AudioFocusManager.AudioFocusListener() {
            @Override
            public void play() {
                if (audioFocusChangeBeforePlayerState) {
                    onVideoPlayStart();
                }
            }

            @Override
            public void pause() {
                audioFocusChangeBeforePlayerState = isPlaying();
                if (audioFocusChangeBeforePlayerState) {
                    AppStateUtils.clearKeepScreenOn(ReplayPlayerActivity.this);
                    // Reaching here means isPlaying returned true, which needs a non-null player.
                    player.pause();
                    playPauseIcon.setMyImageDrawable(249);
                    playPauseIconSmall.setMyImageDrawable(249);
                    playPauseIconBig.setMyImageDrawable(249);
                }
            }
        });
    }

    /**
     * Removes the listener before stop and release so those calls do not report state changes to
     * this activity, then also stops the progress loop.
     */
    private void releasePlayer(int type) {
        if (player != null) {
            VideoPlayer videoPlayer = player;
            videoPlayer.removeListener(this);
            videoPlayer.stop();
            videoPlayer.release();
            player = null;
        }
        stopProgressLoop();
    }

    /**
     * Rebuilds the player on the UI thread from the last link; the decoder flag set by the caller
     * makes initExoPlayer use the alternate decoder order.
     */
    private void retryPlayIptv(int type) {
        runOnUiThread(new Runnable() {
            public void run() {
                if (!TextUtils.isEmpty(nowPlayingUrl)) {
                    initPlayer(nowPlayingUrl);
                }
            }
        });
    }

    /**
     * On a background task, writes a record for the current episode under the topic title, keeping
     * the total duration of any existing record.
     */
    private void saveReplayHistory() {
        if (TextUtils.isEmpty(curPlayerId)) {
            return;
        }
        TaskRunner.execute(new Runnable() {
            public void run() {
                final ReplayHistory history = new ReplayHistory();
                history.setReplayId(curPlayerId);
                history.setTitle(mTopicName);
                ReplayHistory findRecord = MovieManager.getInstance().findReplayRecord(curPlayerId);
                if (findRecord != null) {
                    history.totalPlayProgress = findRecord.totalPlayProgress;
                }
                MovieManager.getInstance().saveReplayRecord(history);
            }
        });
    }

    /**
     * On a background task, stores the seek bar's position and maximum, both in ms, into the
     * existing record; nothing is saved at position 0 or when saveReplayHistory never created a
     * record.
     */
    private void saveReplayHistoryTime() {
        if (TextUtils.isEmpty(curPlayerId)) {
            return;
        }
        TaskRunner.execute(new Runnable() {
            public void run() {
                if (progressSeekBar.getProgress() > 0) {
                    ReplayHistory findRecord = MovieManager.getInstance().findReplayRecord(curPlayerId);
                    if (findRecord != null) {
                        findRecord.setPlayProgress(progressSeekBar.getProgress());
                        findRecord.setTotalPlayProgress(progressSeekBar.getMax());
                        findRecord.totalPlayProgress = progressSeekBar.getMax();
                        MovieManager.getInstance().saveReplayRecord(findRecord);
                    }
                }
            }
        });
    }

    /**
     * Stores which episode a topic last played; getReplayTopicHistoryById reads it when the topic
     * opens again.
     */
    private void saveReplayTopicHistory() {
        if (TextUtils.isEmpty(mTopicId) || TextUtils.isEmpty(curPlayerId)) {
            return;
        }
        TaskRunner.execute(new Runnable() {
            public void run() {
                final TopicHistory history = new TopicHistory();
                history.setTopicId(mTopicId);
                history.setReplayId(curPlayerId);
                MovieManager.getInstance().saveTimedRecord(history);
            }
        });
    }

    /**
     * Logs the given text with the current link and episode id.
     */
    private void sendPointMshError(String s) {
        EventReporter.logNineFieldEvent(mTopicId, "7", "", s, "", "", 0, nowPlayingUrl, curPlayerId);
    }

    /**
     * READY fires again after every seek and stall, so this guard keeps the success event to one
     * per link.
     */
    private void sendPointMshSuccess() {
        if (TextUtils.isEmpty(nowPlayingUrl) || TextUtils.equals(upLoadMovieUrl, nowPlayingUrl))
            return;
        upLoadMovieUrl = nowPlayingUrl;
        sendPointMshError(StringResolver.decode(new byte[]{}, new byte[]{}));
    }


    /**
     * Reports whole seconds since openTime; a negative span is made positive and a span under one
     * second is skipped without resetting anything. For example, opened at 1,000,000 ms and called
     * at 1,125,500 ms reports 125. The window, startup value and stall count then reset.
     */
    private void sendTimePoint() {
        long nowTime = System.currentTimeMillis();
        long total_time = (nowTime - openTime) / 1000;
        if (total_time < 0) {
            total_time = Math.abs(total_time);
        }
        if (total_time == 0) return;
        EventReporter.reportDetailEvent(if_success, mTopicName, 6, String.valueOf(total_time), mTopicId, String.valueOf(iptv_type), source, curPlayerId, curPlayerName, firsttime2 + "", lagtimes_server + "");
        openTime = System.currentTimeMillis();
        firsttime2 = -1;
        lagtimes_server = 0;
    }

    //设置为横屏
    private void setConfigLandScape() {
        // Sensor landscape allows both landscape directions; the title adds the episode name to
        // the topic name.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        landscapeControls.setVisibility(View.VISIBLE);
        portraitControls.setVisibility(View.GONE);
        landscapeBottomBar.setVisibility(View.VISIBLE);
        titleText.setText(mTopicName + " " + curPlayerName);
    }

    //设置为竖屏
    private void setConfigPortrait() {
        // Also hides both guide pop-ups, which are shown only in landscape.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        landscapeControls.setVisibility(View.GONE);
        portraitControls.setVisibility(View.VISIBLE);
        landscapeBottomBar.setVisibility(View.GONE);
        bigGuideLayout.setVisibility(View.GONE);
        smallGuideLayout.setVisibility(View.GONE);
        titleText.setText(mTopicName);
    }

    /**
     * Finds the current episode in the first type-1 row and takes the next index. Being on the
     * last episode, or the current one not being found, leaves 0 and stops, so playback does not
     * wrap around. With 4 episodes, playing index 1 moves to index 2, and playing index 3 stops.
     */
    private void setNextOnePlayer() {
        if (dataList == null || dataList.size() == 0) return;
        List<ReplayResponse.ReplayDDTO.ReplayListDTO> epList = null;
        for (ReplayItem replayItem : dataList) {
            if (replayItem.type == 1) {
                epList = replayItem.mReplayListData;
                break;
            }
        }
        if (epList == null || epList.size() == 0) return;
        int position = 0;
        for (int i = 0; i < epList.size(); i++) {
            ReplayResponse.ReplayDDTO.ReplayListDTO data = epList.get(i);
            if (TextUtils.equals(curPlayerId, data.id)) {
                if (i == epList.size() - 1) {
                    position = 0;
                } else {
                    position = i + 1;
                }
                break;
            }

        }
        if (position == 0) {
            //全部播放完成
            return;
        }
        sendTimePoint();
        if (position < epList.size()) {
            ReplayResponse.ReplayDDTO.ReplayListDTO data = epList.get(position);
            curPlayerId = data.id;
            curPlayerName = data.ep_name;
        }
        // An open side list is told about the new episode so its marker moves too.
        switchEps();
        if (replayListContainer.getVisibility() == View.VISIBLE) {
            if (replayDVideoListFragment != null) {
                replayDVideoListFragment.setCurPlayId(curPlayerId);
            }
        }
    }

    /**
     * Updates the label and the playback parameters with pitch left at 1; 3x is applied but not
     * stored, so a new player does not inherit it. Without a player nothing happens, not even the
     * store.
     */
    private void setPlaySpeed(float speed) {
        if (player != null) {
            speedText.setText(speed + StringResolver.decode(new byte[]{}, new byte[]{}));
            if (3f != speed) {
                this.mPlaySpeed = speed;
            }
            PlaybackParameters newParameters = new PlaybackParameters(speed, 1f);
            player.getExoPlayer().setPlaybackParameters(newParameters);
        }
    }

    /**
     * Runs once per player, since initPlayer resets the flag, on the first READY state: seeks to
     * the saved position in ms when it is positive. The store is read on the calling thread.
     */
    private void setReplayHistoryProgress() {
        if (TextUtils.isEmpty(curPlayerId)) {
            return;
        }
        if (!isSetHistory) {
            ReplayHistory findRecord = MovieManager.getInstance().findReplayRecord(curPlayerId);
            if (findRecord != null) {
                if (findRecord.getPlayProgress() > 0) {
                    if (player != null) {
                        isSeekBarTo = true;
                        player.seekTo(findRecord.getPlayProgress());
                    }
                }
            }
            isSetHistory = true;
        }
    }

    /**
     * Skipped for premium members. When retryCount is 1, a ready rewarded ad pauses the video and
     * shows it; if none is ready, one is loaded. For any other retryCount an interstitial is tried
     * instead.
     */
    private void showAdRewarded() {
        if (MembershipManager.getInstance().isPremium()) {
            return;
        }
        if (MembershipManager.getInstance().retryCount == 1) {
            if (RewardedAdManager.getInstance().isRewardReady(this)) {
                isiVideoAdShowing = false;
                onVideoPlayPause();
                RewardedAdManager.getInstance().showRewardedAd(this);
                EventReporter.reportVersion(6);
            } else {
                RewardedAdManager.getInstance().ensureLoaded(this);
            }
        } else {
            InterstitialAdManager2.getInstance().tryShow(ResourceUtil.getContext(), null);
        }

    }

    /**
     * For non-premium users a stored counter, 2 by default, skips the ad and is lowered by one per
     * call. With the default, the first two link loads skip and the third shows an ad. It returns
     * "1" only when an ad was requested on the normal path; an exception also requests one but
     * returns "2".
     */
    private String showFirstAD() {
        try {
            if (!MembershipManager.getInstance().isPremium()) {
                int num = PreferenceUtils.getIntPref(App.getAppContext(), EncodedStringConstants.FIRST_AD_SKIP_KEY, 2);
                if (num > 0) {
                    PreferenceUtils.putIntPref(App.getAppContext(), EncodedStringConstants.FIRST_AD_SKIP_KEY, PreferenceUtils.getIntPref(App.getAppContext(), EncodedStringConstants.FIRST_AD_SKIP_KEY, 2) - 1);
                    return "2";
                }
                showNormalAwardVideo();
                return "1";
            } else {
                return "2";
            }
        } catch (Exception e) {
            showNormalAwardVideo();
            return "2";
        }

    }

    /**
     * 方便展示与隐藏控件
     * 每次点击与显示后的隐藏
     *
     * @param isShow
     */
    private void showHideControls(boolean isShow) {
        // Does nothing while the player area is still hidden before the first link response. Only
        // the controls of the current orientation change, and the lock button follows.
        if (playerContainer.getVisibility() == View.GONE) return;
        if (isShow) {
            titleText.setVisibility(View.VISIBLE);
            bottomShade.setVisibility(View.VISIBLE);
            topShade.setVisibility(View.VISIBLE);
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                landscapeControls.setVisibility(View.VISIBLE);
                landscapeBottomBar.setVisibility(View.VISIBLE);
            } else {
                portraitControls.setVisibility(View.VISIBLE);
            }
            lockButton.setVisibility(View.VISIBLE);
        } else {
            titleText.setVisibility(View.GONE);
            bottomShade.setVisibility(View.GONE);
            topShade.setVisibility(View.GONE);
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                landscapeControls.setVisibility(View.GONE);
                landscapeBottomBar.setVisibility(View.GONE);
            } else {
                portraitControls.setVisibility(View.GONE);
            }
            lockButton.setVisibility(View.GONE);
        }
    }

    /**
     * Posted to the handler: a ready rewarded ad when retryCount is 1, otherwise an interstitial
     * attempt. Unlike showAdRewarded it does not pause the video.
     */
    private void showNormalAwardVideo() {
        ContextHandler.getInstance(ResourceUtil.getContext()).post(new Runnable() {
            public void run() {
                if (MembershipManager.getInstance().retryCount == 1) {
                    if (RewardedAdManager.getInstance().isRewardReady(ReplayPlayerActivity.this)) {
                        isiVideoAdShowing = false;
                        RewardedAdManager.getInstance().showRewardedAd(ReplayPlayerActivity.this);
                        EventReporter.reportVersion(7);
                    } else {
                        InterstitialAdManager2.getInstance().tryShow(ResourceUtil.getContext(), null);
                    }
                } else {
                    InterstitialAdManager2.getInstance().tryShow(ResourceUtil.getContext(), null);
                }
            }
        });
    }

    /**
     * The fragment is built once, from the first response and current episode; later calls attach
     * the same instance to the container again.
     */
    private void showRVideoList(ReplayResponse response) {
        if (replayDVideoListFragment == null) {
            replayDVideoListFragment = ReplayListFragment.newInstance(response, curPlayerId, mTopicName, mReplayVideoType);
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.ddmF, replayDVideoListFragment);
        ft.commit();
    }

    /**
     * Ticks every second on the timer's thread starting now. After 10 increments, about ten
     * seconds, it calls openSmallGuidePopUp, which stops this timer and moves the view work to the
     * UI thread.
     */
    private void startGuideTimer() {
        stopGuideTimer();
        guideTimer = new Timer();
        TimerTask guideTask = new TimerTask() {
            public void run() {
                if (guideCount >= 10) {
                    openSmallGuidePopUp();
                } else {
                    guideCount++;
                }
            }
        };
        guideTimer.schedule(guideTask, 0, 1000);
    }

    /**
     * Disposes the previous loop first, so player setup and every READY state leave exactly one
     * loop running.
     */
    protected void startProgressLoop() {
        if (progressUpdateReactor != null) {
            progressUpdateReactor.dispose();
        }
        progressUpdateReactor = getProgressReactor();
    }

    /**
     * progress is playhead seconds and nothing runs in picture-in-picture. Ad marks are positive
     * multiples of timeoutSeconds. When retryCount is 1, a rewarded ad also needs more than
     * jiange_data ms since the last reward, and the mark is recorded only when an ad is ready.
     * Otherwise an interstitial is tried and the mark recorded only if it showed, so a failed
     * second retries on the next tick. With timeoutSeconds 300, the marks are 300, 600, 900 and so
     * on.
     */
    private void startVideoAd(long progress) {
        if (isPIPMode) {
            return;
        }
        long yushu = progress % MembershipManager.getInstance().timeoutSeconds;
        if (MembershipManager.getInstance().retryCount == 1) {
            Long contains = startVideoAdtime.get(progress);
            if (progress > 0 && yushu == 0 && System.currentTimeMillis() - showTime > jiange_data && contains == null) {
                if (RewardedAdManager.getInstance().isRewardReady(this)) {
                    startVideoAdtime.put(progress, progress);
                    showAdRewarded();
                } else {
                    RewardedAdManager.getInstance().ensureLoaded(this);
                }
            }
        } else {
            Long contains = startVideoAdtime.get(progress);
            if (progress <= 0 || yushu != 0 || contains != null) {
            } else {
                boolean result = InterstitialAdManager2.getInstance().tryShow(ResourceUtil.getContext(), null);
                if (result) startVideoAdtime.put(progress, progress);
            }
        }

        long jiangeTime = MembershipManager.getInstance().intervalSeconds;
        if (progress <= jiangeTime) {
            long yu = progress % jiangeTime;
        } else {
            long yu = (progress - 360) % MembershipManager.getInstance().timeoutSeconds;
        }
        int she = progress < 0 ? -1 : (progress == 0 ? 0 : 1);

    }

    /**
     * Resets the count as well, so the next start waits the full ten seconds.
     */
    private void stopGuideTimer() {
        guideCount = 0;
        if (guideTimer != null) {
            guideTimer.cancel();
        }
    }

    /**
     * Setting the field to null, not just disposing it, is what makes isProgressLoopRunning false.
     */
    protected void stopProgressLoop() {
        if (progressUpdateReactor != null) {
            progressUpdateReactor.dispose();
        }
        progressUpdateReactor = null;
    }

    /**
     * Marks the new episode in its row, requests its link, sets the playing state and tries an ad;
     * the new player is built when the link response arrives.
     */
    private void switchEps() {
        if (radioAdapter != null) {
            radioAdapter.setCurPlayerId(curPlayerId);
            radioAdapter.notifyItemChanged(type1Pos);
        }
        getPlayUrlData();
        onVideoPlayStart();
        showNormalAwardVideo();
    }

    /**
     * Reads position, buffered percent and duration from the player. Both bars get the duration in
     * ms as maximum and the position as progress. Their secondary progress is maximum times
     * percent, so a maximum of 600,000 with 25% buffered gives 150,000. Afterwards it checks the
     * guide pop-up without forcing it and runs the ad check with whole seconds.
     */
    private void triggerProgressUpdate() {
        if (player == null) return;
        int progress = (int) (player.getCurrentPosition());
        int buffered = player.getExoPlayer().getBufferedPercentage();
        long mPlayheadTime = player.getExoPlayer().getContentPosition();
        long duration = player.getDuration();
        long mPlayheadTime2 = mPlayheadTime / 1000l;
        String formatted = DateUtil.format(mPlayheadTime2);
        currentTimeLabel.setText(formatted);
        currentTimeLabelAlt.setText(formatted);
        progressSeekBar.setMax((int) (duration));
        progressSeekBarLandscape.setMax((int) (duration));
        progressSeekBar.setProgress((int) mPlayheadTime);
        progressSeekBarLandscape.setProgress((int) mPlayheadTime);
        progressSeekBar.setSecondaryProgress((int) (progressSeekBar.getMax() * (buffered / 100f)));
        progressSeekBarLandscape.setSecondaryProgress((int) (progressSeekBarLandscape.getMax() * (buffered / 100f)));
        int six = (int) ((player.getExoPlayer().getContentPosition() / 60 / 1000));
        if (six >= 5) {
            openBigGuidePopUp(false);
        }
        openBigGuidePopUp(false);
        startVideoAd(mPlayheadTime2);
    }

    /**
     * Clears the fullscreen flag and shows the system bars again, undoing goneSystemUi.
     */
    public void visibleSystemUi() {
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View decorView = getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_VISIBLE;
        decorView.setSystemUiVisibility(uiOptions);
    }

    /**
     * Reacts to a close-system-dialogs broadcast whose reason extra matches the expected value. It
     * sets isClickHome so onPause keeps playing, then tries picture-in-picture with trigger "2".
     */
    public class HomeKeyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            String extraKey = StringResolver.decode(new byte[]{}, new byte[]{});
            if (TextUtils.equals(action, "android.intent.action.CLOSE_SYSTEM_DIALOGS")) {
                String expectedValue = StringResolver.decode(new byte[]{}, new byte[]{});
                String reason = intent.getStringExtra(extraKey);
                if (TextUtils.equals(reason, expectedValue)) {
                    isClickHome = true;
                    enterPicInPic("2");
                }
            }
        }
    }

    /**
     * Orientation value 1 is portrait, where both pop-ups are hidden. Automatic calls from the
     * progress loop leave an open pop-up alone, so its countdown is not restarted every 500 ms,
     * while clicks replace it. Showing the big pop-up starts the ten-second collapse countdown.
     */
    private void openBigGuidePopUp(boolean isClick) {
        if (getResources().getConfiguration().orientation == 1) {
            bigGuideLayout.setVisibility(View.GONE);
            smallGuideLayout.setVisibility(View.GONE);
            return;
        }
        if (guideInfo != null) {
            if (!isClick) {
                if (bigGuideLayout.getVisibility() == View.VISIBLE || smallGuideLayout.getVisibility() == View.VISIBLE) {
                    return;
                }
            }
            smallGuideLayout.setVisibility(View.GONE);
            ImageLoader.loadImage(bigGuideIcon, guideInfo.getIcon());
            bigGuideTitle.setText(guideInfo.getT1());
            bigGuideText.setText(guideInfo.getT2());
            bigGuideButton.setMyImageDrawable(655);
            bigGuideLayout.setVisibility(View.VISIBLE);
            startGuideTimer();
        }
    }

    /**
     * May be called from the guide timer's thread, so the orientation check and timer stop run
     * there while the view changes go to the UI thread.
     */
    private void openSmallGuidePopUp() {
        if (getResources().getConfiguration().orientation == 1) {
            bigGuideLayout.setVisibility(View.GONE);
            smallGuideLayout.setVisibility(View.GONE);
            return;
        }
        stopGuideTimer();
        runOnUiThread(() -> {
            bigGuideLayout.setVisibility(View.GONE);
            smallGuideLayout.setVisibility(View.VISIBLE);
            smallGuideText.setText(guideInfo.getT2());
            ImageLoader.loadImage(smallGuideIcon, guideInfo.getIcon());
            smallGuideButton.setMyImageDrawable(653);

        });

    }

    @Override
    public void onVolumeChanged(float volume) {
        Player.Listener.super.onVolumeChanged(volume);
    }

    /**
     * 播放状态回调
     */
    @Override
    public void onPlaybackStateChanged(int playbackState) {
        // BUFFERING shows the spinner, records the startup start and counts a stall. READY hides
        // it, restarts the loop, restores history, marks success and computes startup time. ENDED
        // stops the loop, pauses and moves to the next episode.
        switch (playbackState) {
            case Player.STATE_IDLE:
                break;
            case Player.STATE_BUFFERING:
                loadingProgress.setVisibility(View.VISIBLE);
                if (isFirstPlayer) {
                    firsttime2 = System.currentTimeMillis();
                }
                STATE_BUFFERING_time = System.currentTimeMillis();
                // A stall needs more than 500 ms since the last READY. READY at 20,000 ms then
                // buffering at 20,300 ms is not a stall, but buffering at 21,000 ms is; since the
                // READY time resets to 0 below, buffering again without a READY also counts.
                boolean isLags = STATE_BUFFERING_time - STATE_READY_time > 500;

                if (!isSeekBarTo && !isFirstPlayer && isLags) {
                    lagtimes_server += 1;
                }
                STATE_READY_time = 0;
                break;
            case Player.STATE_READY:
                STATE_READY_time = System.currentTimeMillis();
                STATE_BUFFERING_time = 0;
                if (loadingProgress != null) loadingProgress.setVisibility(View.GONE);
                startProgressLoop();
                if (player != null) {
                    long length = player.getDuration();
                    long position = player.getExoPlayer().getContentPosition();
                    String formattedDuration = DateUtil.format(length / 1000L);
                    durationLabel.setText(formattedDuration);
                    durationLabelAlt.setText(formattedDuration);
                    // A player that became ready while the app is not in the foreground is paused,
                    // so it does not play unseen.
                    if (!ResourceUtil.isForeground(this)) {
                        onVideoPlayPause();
                    }
                }
                if (isSeekBarTo) {
                    isSeekBarTo = false;

                }
                if (player != null) {
                    //设置上次播放记录
                    setReplayHistoryProgress();
                    //设置播放状态
                    if (TextUtils.equals(if_success, "3")) {
                        if_success = "1";
                    }
                    if (isFirstPlayer) {
                        isFirstPlayer = false;
                        firsttime2 = System.currentTimeMillis() - firsttime2;
                    }
                }
                sendPointMshSuccess();
                break;
            case Player.STATE_ENDED:
                //自动播放下一个
                stopProgressLoop();
                onVideoPlayPause();
                setNextOnePlayer();
                break;
        }
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        stopProgressLoop();
        String result = "";
        if (error.getCause() != null) {
            result += StringResolver.decode(new byte[]{}, new byte[]{}) + error.getCause().getMessage();
        } else {
            result += StringResolver.decode(new byte[]{}, new byte[]{}) + error.getMessage();
        }
        for (StackTraceElement element : error.getStackTrace()) {
            element.getMethodName();
            result += StringResolver.decode(new byte[]{}, new byte[]{}) + element.toString();
        }
        String retryMarker = StringResolver.decode(new byte[]{}, new byte[]{});
        if (!isFirstDecoderFailed && result.contains(retryMarker)) {
            isFirstDecoderFailed = true;
            retryPlayIptv(6);
        } else {
            sendPointMshError(result);
        }
    }

    @Override
    public void onSeekProcessed() {
        Player.Listener.super.onSeekProcessed();
    }
}
