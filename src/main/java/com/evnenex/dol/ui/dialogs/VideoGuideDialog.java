/*
 * Shows a full-screen promotional guide dialog: a cover (GIF, image or logo), an HTML title and
 * buttons filled from a GuideInfo, and, when the guide data allows it, an ExoPlayer video that
 * starts muted. newInstance stores its arguments in fields. onViewCreated then parses them
 * (dealData), fills the cover and player labels, and, if the video applies, builds the player,
 * observes the host activity's lifecycle, listens for audio focus and starts playback. A
 * once-per-second RxJava loop counts playback seconds until the guide's duration is reached, then
 * pauses and shows the end overlay. Most clicks, and a 5-second timer when closing is not allowed,
 * report an event and leave through jumpGp, which opens the target and dismisses; dismiss releases
 * the player and clears the shared pending flags.
 */
package com.evnenex.dol.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.Util;
import com.evnenex.dol.R;
import com.evnenex.dol.base.App;
import com.evnenex.dol.cache.membership.MembershipManager;
import com.evnenex.dol.data.bean.GuideInfo;
import com.evnenex.dol.ui.activity.MainActivity;
import com.evnenex.dol.util.AppStateUtils;
import com.evnenex.dol.util.AudioFocusManager;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.ImageLoader;
import com.evnenex.dol.util.StringResolver;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Implements LifecycleEventObserver so that, when hosted by MainActivity, the video pauses and
 * resumes with the activity. Its onKey always returns true, while back presses are blocked by a
 * separate listener set in onViewCreated.
 */
public class VideoGuideDialog extends DialogFragment implements DialogInterface.OnKeyListener,
        LifecycleEventObserver {

    /**
     * Every view field below is assigned by ButterKnife.bind in onCreateView and is unset before
     * that; the player callbacks null-check several of them before use.
     */
    @BindView(R.id.dGIJ)
    com.evnenex.dol.ui.widget.IconImageView bottomIcon;
    @BindView(R.id.dbaq)
    RelativeLayout coverContainer;
    @BindView(R.id.dHnQ)
    View coverOverlay;
    @BindView(R.id.dBfT)
    StyledPlayerView playerView;
    @BindView(R.id.dhBm)
    RelativeLayout playerContainer;
    @BindView(R.id.dfTO)
    TextView btt4Text;
    @BindView(R.id.dcyk)
    ImageView topIcon;
    @BindView(R.id.dhIp)
    ImageView coverImage;
    @BindView(R.id.diZM)
    com.evnenex.dol.ui.widget.IconImageView typeOneIcon;
    @BindView(R.id.deNO)
    TextView typeOneLabel;
    @BindView(R.id.dgYX)
    com.evnenex.dol.ui.widget.IconImageView typeTwoIcon;
    @BindView(R.id.dCPV)
    TextView typeTwoLabel;
    @BindView(R.id.diuS)
    com.evnenex.dol.ui.widget.IconImageView muteIcon;
    @BindView(R.id.dHwf)
    ImageView smallCoverImage;
    @BindView(R.id.dbdy)
    com.evnenex.dol.ui.widget.IconImageView guideIcon;
    @BindView(R.id.dHtQ)
    LinearLayout typeTwoControls;
    @BindView(R.id.dCXT)
    LinearLayout typeOneControls;
    @BindView(R.id.dHYc)
    TextView closeLaterText;
    @BindView(R.id.divP)
    TextView titleText;
    @BindView(R.id.ditR)
    TextView primaryButtonText;
    @BindView(R.id.dDbc)
    com.evnenex.dol.ui.widget.IconImageView titleIcon;
    @BindView(R.id.dhHN)
    TextView descriptionText;
    @BindView(R.id.dFHV)
    RelativeLayout controlsPanel;
    @BindView(R.id.dEyQ)
    com.evnenex.dol.ui.widget.IconImageView progressIcon;
    @BindView(R.id.dfus)
    ImageView logoImage;
    @BindView(R.id.dByK)
    ProgressBar progressBar;
    @BindView(R.id.dBWw)
    ProgressBar playerLoading;
    @BindView(R.id.dfba)
    TextView actionLabel;
    @BindView(R.id.diiN)
    TextView helpLink;
    @BindView(R.id.dFvE)
    View loadingMask;
    @BindView(R.id.dHVk)
    Button retryButton;
    @BindView(R.id.dCeF)
    RelativeLayout pausedOverlay;
    @BindView(R.id.dFpJ)
    RelativeLayout endOverlay;
    @BindView(R.id.deka)
    RelativeLayout bufferOverlay;
    /**
     * Each tick of the end-of-play loop adds one to playerTime, so playerTime counts whole seconds
     * and is compared directly with duration.
     */
    protected static final int PROGRESS_LOOP_INTERVAL  = 1000;// 进度循环更新时间间隔默认为1000
    /**
     * Holds the interval subscription from getAudoEndReactor; the loop counts as running only
     * while this is non-null and not disposed.
     */
    protected Disposable mAudoEndReactor;
    private Disposable mConDisposable;// 控制控件循环体

    /**
     * The volume saved just before muting, written back when the mute control (dFHV) turns sound
     * on again.
     */
    private float mVolume;// 当前视频播放音量
    /**
     * Set only by newInstance and cast to Activity in several places, so callers must pass an
     * Activity.
     */
    private Context context;
    private GuideInfo guideBean;
    private String mCover;
    private String mGif;
    private String mTitle;
    private String type;
    private String cLogo;
    private String mediaVersion;
    private String link;
    /**
     * Raw progress text, turned into liveProgress by dealData.
     */
    private String mProgress;
    /**
     * Set from guideBean.k5 in initCover: "0" makes it true, "1" false, and with no guideBean it
     * stays false. While false, onViewCreated schedules the 5-second auto jump and the dHYc text
     * only reports an event.
     */
    private boolean isCloseDialog = false;
    /**
     * Stays empty unless type matches one of the two checked values; onViewCreated then sets "1",
     * "3", "4" or "5", and it is sent with every reported event.
     */
    private String pointType = "";
    private String source = "2";
    /**
     * -1 means no progress; only values from 0 to 100 are shown on progressBar, the others hide
     * it.
     */
    private int liveProgress = -1;
    /**
     * True only when guideBean.k6 matches the resolved string; it decides whether a player is
     * built at all.
     */
    private boolean isSupPlayer = false;
    /**
     * Playback length in whole seconds from guideBean.d1; 0 when d1 is empty.
     */
    private int duration = 0;
    /**
     * Seconds counted by the end-of-play loop. It is not reset when the loop restarts, so after a
     * pause the count continues from where it stopped.
     */
    private int playerTime = 0;
    /**
     * Set once in onViewCreated; checkSTime measures the seconds reported with each click event
     * from this moment.
     */
    private long enterDialogTime = 0;
    /**
     * Whole seconds since the dialog appeared, never below 1, as computed by checkSTime.
     */
    private int sTime = 0;
    /**
     * Set just before the dHYc path dismisses, so that dismiss leaves flagU and isPendingAd set
     * while StreamProxyDialog is shown.
     */
    private boolean isClickLater = false;

    private ExoPlayer mExoPlayer;
    /**
     * Time of the first error in a run of matching playback errors; 0 means no run is active. It
     * goes back to 0 once the retry button is shown.
     */
    private long playErrorTime = 0;
    /**
     * Runs the 5-second auto jump on the main looper; jumpGp removes its callbacks and clears it,
     * so the jump fires at most once.
     */
    private Handler handler;

    /**
     * Stores the arguments straight into fields rather than a Bundle. The flag argument becomes
     * the video link, and the caller must pass an Activity context.
     */
    public static VideoGuideDialog newInstance(Context context, String cover, String gif,
                                               String title, String type, String logo, String mediaVersion,
                                               String flag, String progress,
                                               GuideInfo guideBean) {
        VideoGuideDialog dialog = new VideoGuideDialog();
        dialog.context = context;
        dialog.mCover = cover;
        dialog.mGif = gif;
        dialog.mTitle = title;
        dialog.type = type;
        dialog.cLogo = logo;
        dialog.mediaVersion = mediaVersion;
        dialog.link = flag;
        dialog.mProgress = progress;
        dialog.guideBean = guideBean;
        return dialog;
    }

    @io.reactivex.annotations.Nullable
    @Override
    public View onCreateView(@io.reactivex.annotations.NonNull LayoutInflater inflater, @io.reactivex.annotations.Nullable ViewGroup container,
                             @io.reactivex.annotations.Nullable Bundle savedInstanceState) {
        // Inflates the layout and binds every @BindView field and @OnClick handler; all later view
        // access relies on this bind.
        View view = inflater.inflate(R.layout.h5sportive_vendor, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * The order matters: dealData sets isSupPlayer and duration before they are read, and
     * initCover sets isCloseDialog before the auto-jump check below.
     */
    @Override
    public void onViewCreated(@io.reactivex.annotations.NonNull View view,
                              @io.reactivex.annotations.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 数据处理
        dealData();
        // 初始化封面,并赋值数据
        initCover();
        // 初始化播放界面
        initPlayView();
        // 初始化播放控件
        if (isSupPlayer && context != null && !((Activity) context).isFinishing() && !TextUtils.isEmpty(link)) {
            // Only a MainActivity host gets this observer, and dismiss removes it under the same
            // condition.
            if (context instanceof MainActivity) {
                ((MainActivity) context).getLifecycle().addObserver(this);
            }
            // 构建ExoPlayer
            mExoPlayer = getExoPlayer();
            // 显示播放
            showPlayerVIew();
            // 注册音频焦点监听
            regAudioFocusListener();
            // 设置播放链接
            goPlayer(link);
        } else {
            // Without a playable video, both player views are hidden and only the cover and text
            // remain.
            playerContainer.setVisibility(View.GONE);
            playerView.setVisibility(View.GONE);
        }
        // With closing not allowed, the dialog jumps on its own after 5000 ms unless a click has
        // already gone through jumpGp.
        if (!isCloseDialog) {
            handler = new Handler(App.getAppContext().getMainLooper());
            handler.postDelayed(new Runnable() { // 延迟5000毫秒自动跳转到GP
                @Override
                public void run() {
                    jumpGp();
                }
            }, 5000L);
        }
        // The type and player flag choose the event point: the first type gives "4" with video and
        // "1" without, the second gives "5" and "3", and any other type leaves pointType empty.
        if (TextUtils.equals(type, StringResolver.resolve(new byte[]{}, new byte[]{}))) {
            if (isSupPlayer) {
                pointType = "4";
            } else {
                pointType = "1";
            }
        } else if (TextUtils.equals(type, StringResolver.resolve(new byte[]{}, new byte[]{}))) {
            if (isSupPlayer) {
                pointType = "5";
            } else {
                pointType = "3";
            }
        }
        // Reports that the dialog was shown, before enterDialogTime is stamped.
        EventReporter.reportSourceEvent(source, pointType, mTitle);
        enterDialogTime = System.currentTimeMillis();
        // Consumes only the back key, so back cannot close the dialog; every other key returns
        // false and is handled normally.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
        // Shared flags stay set while the dialog is up; dismiss clears them unless the user chose
        // the later path.
        MembershipManager.getInstance().flagU = true;
        App.isPendingAd = true;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Width -1 is MATCH_PARENT and the height is the full display height read from the
        // activity, so the window covers the screen behind a 50% dim.
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        getDialog().getWindow().setLayout(-1, metrics.heightPixels);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = 0.5f;
        window.setAttributes(params);
    }

    /**
     * Created lazily by regAudioFocusListener and kept for the dialog's lifetime.
     */
    AudioFocusManager audioFocusManager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar and a style without a background, so the layout alone defines the look.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.NoBackGroundDialog);
    }

    /**
     * Flags are cleared first, then the window is closed, then the player is released. The
     * lifecycle observer is removed under the same condition that added it in onViewCreated.
     */
    @Override
    public void dismiss() {
        if (!isClickLater) {
            MembershipManager.getInstance().flagU = false;
            App.isPendingAd = false;
        }
        super.dismiss();
        releasePlayer();
        if (isSupPlayer && context != null && !((Activity) context).isFinishing() && !TextUtils.isEmpty(link)) {
            if (context instanceof MainActivity) {
                ((MainActivity) context).getLifecycle().removeObserver(this);
            }
        }
    }

    /**
     * 保存当前播放音量并静音
     */
    private void getDeviceVolume() {
        // Saves the current volume before muting so unmuting can restore it; the video therefore
        // always starts silent and the mute icon shows the muted state.
        if (mExoPlayer != null) {
            mVolume = mExoPlayer.getVolume();
            mExoPlayer.setVolume(0);
            setDeviceMutedState(true);
        }
    }

    /**
     * Remembers whether the video was playing when audio focus was lost, so regaining focus
     * resumes only a video that was actually playing.
     */
    boolean audioFocusChangeBeforePlayerState = false;

    /**
     * On focus loss, pause records the playing state and pauses; on focus gain, play resumes only
     * if that recorded state was true.
     */
    private void regAudioFocusListener() {
        // 音频焦点引用
        if (audioFocusManager == null) {
            audioFocusManager = new AudioFocusManager(context);
        }
        audioFocusManager.setListener(new AudioFocusManager.AudioFocusListener() {
            @Override
            public void pause() {
                if (mExoPlayer != null) {
                    audioFocusChangeBeforePlayerState = mExoPlayer.isPlaying();
                }
                if (audioFocusChangeBeforePlayerState) {
                    onVideoPlayPause();
                }
            }

            @Override
            public void play() {
                if (audioFocusChangeBeforePlayerState) {
                    onVideoPlayStart();
                }
            }
        });
    }

    /**
     * 构建exoplayer播放器对象
     */
    private ExoPlayer getExoPlayer() {
        // 创建轨道选择
        AdaptiveTrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory();
        // Uses adaptive track selection, and decoder fallback lets the renderer try another
        // decoder when the first one fails to initialise.
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(context, trackSelectionFactory);
        DefaultRenderersFactory renderersFactory =
                new DefaultRenderersFactory(context.getApplicationContext())
                        .setEnableDecoderFallback(true);
        // 创建ExoPlayer
        return new ExoPlayer.Builder(context, renderersFactory)
                .setTrackSelector(trackSelector)
                .build();
    }

    /**
     * 设置播放链接
     *
     * @param url
     */
    public void goPlayer(String url) {
        // Mutes first, then attaches the view, sets up the progress bar, starts the seconds loop
        // and finally prepares and starts the source. For the matching type, liveProgress 40 shows
        // 40 of 100, and -1 hides the bar.
        if (mExoPlayer == null || playerView == null) {
            return;
        }
        getDeviceVolume();
        playerView.setPlayer(mExoPlayer);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        AppStateUtils.setKeepScreenOn((Activity) context);
        progressBar.setVisibility(View.VISIBLE);
        if (TextUtils.equals(type, StringResolver.resolve(new byte[]{}, new byte[]{}))) {
            if (liveProgress >= 0 && liveProgress <= 100) {
                progressBar.setProgress(liveProgress);
                progressBar.setMax(100);
            } else {
                progressBar.setVisibility(View.GONE);
            }
        }
        // 播放结束控制循环体启动
        startAudoEndLoop();
        MediaSource mediaSource = buildMediaSource(url, null);
        // 自动播放
        mExoPlayer.prepare(mediaSource, true, false);
        mExoPlayer.setPlayWhenReady(true);
        mExoPlayer.addListener(playerListener);
    }

    // 判断是否开启播放结束监听
    public boolean isAudoEndRunning() {
        // Checked by the loop's filter, so ticks that arrive after stopAudoEndLoop are dropped.
        return (mAudoEndReactor != null && !mAudoEndReactor.isDisposed());
    }

    // 开启播放结束监听
    protected void startAudoEndLoop() {
        // Disposes any earlier loop first so that only one interval ever increments playerTime.
        if (mAudoEndReactor != null) {
            mAudoEndReactor.dispose();
        }
        mAudoEndReactor = getAudoEndReactor();
    }

    // 停止播放结束监听
    protected void stopAudoEndLoop() {
        if (mAudoEndReactor != null) {
            mAudoEndReactor.dispose();
        }
        mAudoEndReactor = null;
    }

    // 播放结束监听
    private Disposable getAudoEndReactor() {
        // Observable.interval emits on RxJava's computation scheduler, and observeOn moves each
        // tick to the main thread before views are touched. For example, with duration 15 the 15th
        // tick, about 15 s in, pauses the video, shows the end overlay and stops the loop.
        return Observable.interval(PROGRESS_LOOP_INTERVAL, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Predicate<Long>() {
                    @Override
                    public boolean test(@io.reactivex.annotations.NonNull Long aLong) throws Exception {
                        return isAudoEndRunning();
                    }
                })
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        playerTime++;
                        // An exact equality test, so the end logic fires once, on the tick where
                        // the count reaches duration.
                        if (playerTime == duration) {
                            AudoEndPlayerLogic();
                            stopAudoEndLoop();
                        }
                        // For the matching type, each tick also rescales the progress bar to the
                        // player's real position.
                        if (TextUtils.equals(type, StringResolver.resolve(new byte[]{}, new byte[]{}))) {
                            // 更新进度条
                            triggerProgressUpdate();
                        }
                    }
                });
    }


    /**
     * Picks the source type from the URL, or from the extension when one is given. Both callers
     * here pass null. HTTP uses 8 s connect and read timeouts and follows redirects between http
     * and https, and a bandwidth meter observes transfers. A type other than SS, DASH, HLS or
     * OTHER throws IllegalStateException carrying the type number.
     */
    private MediaSource buildMediaSource(String url, String extension) {
        Uri uri = Uri.parse(url);
        @C.ContentType int type;
        if (TextUtils.isEmpty(extension)) {
            type = Util.inferContentType(uri);
        } else {
            type = Util.inferContentType("." + extension);
        }
        DefaultBandwidthMeter.Builder builder = new DefaultBandwidthMeter.Builder(context);
        // 配置Http超时和重定向
        HttpDataSource.Factory httpDataSourceFactory = new DefaultHttpDataSource.Factory();
        ((DefaultHttpDataSource.Factory) httpDataSourceFactory).setConnectTimeoutMs(8 * 1000);
        ((DefaultHttpDataSource.Factory) httpDataSourceFactory).setReadTimeoutMs(8 * 1000);
        ((DefaultHttpDataSource.Factory) httpDataSourceFactory).setAllowCrossProtocolRedirects(true);
        // 构建Default媒体数据源工厂
        DataSource.Factory dataSourceFactory = new DefaultDataSource.Factory(context, httpDataSourceFactory);
        // 构建TransferListener 监听器
        ((DefaultDataSource.Factory) dataSourceFactory).setTransferListener(builder.build().getTransferListener());
        MediaSource mediaSource;
        switch (type) {
            case C.TYPE_SS:
                mediaSource = new SsMediaSource.Factory(
                        new DefaultSsChunkSource.Factory(dataSourceFactory), httpDataSourceFactory)
                        .createMediaSource(MediaItem.fromUri(uri));
                break;
            case C.TYPE_DASH:
                mediaSource = new DashMediaSource.Factory(
                        new DefaultDashChunkSource.Factory(dataSourceFactory), httpDataSourceFactory)
                        .createMediaSource(MediaItem.fromUri(uri));
                break;
            case C.TYPE_HLS:
                mediaSource =
                        new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri));
                break;
            case C.TYPE_OTHER:
                mediaSource =
                        new ProgressiveMediaSource.Factory(dataSourceFactory)
                                .createMediaSource(MediaItem.fromUri(uri));
                break;
            default: {
                throw new IllegalStateException("" + type);
            }
        }
        return new WeakReference<>(mediaSource).get();
    }

    /**
     * 恢复数据到播放界面
     */
    public void retryPlayer(String url) {
        // Re-prepares the same link without muting again, touching the progress bar or restarting
        // the seconds loop; it is used after errors and by the retry button.
        if (mExoPlayer == null) {
            return;
        }
        if (playerView == null) {
            return;
        }
        playerView.setPlayer(mExoPlayer);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        AppStateUtils.setKeepScreenOn((Activity) context);
        MediaSource mediaSource = buildMediaSource(url, null);
        mExoPlayer.prepare(mediaSource, true, false);
        mExoPlayer.setPlayWhenReady(true);
        mExoPlayer.addListener(playerListener);
    }

    /**
     * Shared by goPlayer and retryPlayer and removed in releasePlayer before the player is
     * released.
     */
    private Player.Listener playerListener = new Player.Listener() {
        @Override
        public void onPlayerError(PlaybackException error) {
            // A live stream that fell behind its window is moved to the default position and
            // prepared again, with no error shown.
            if (error.errorCode == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW) {
                if (mExoPlayer != null) {
                    mExoPlayer.seekToDefaultPosition();
                    mExoPlayer.prepare();
                }
            } else {
                if (playErrorTime == 0) {
                    playErrorTime = System.currentTimeMillis();
                }
                // Errors whose text contains the resolved marker retry in a loop. If the first
                // error came at time t, every later one retries until one arrives more than 20000
                // ms after t, which shows the retry button instead. Other errors only hide the
                // loading views.
                if (error != null && !TextUtils.isEmpty(error.toString()) && error.toString().contains(StringResolver.resolve(new byte[]{}, new byte[]{}))) {
                    // 超过20秒仍出错则显示重试按钮，否则继续重试
                    if (playErrorTime > 0 && System.currentTimeMillis() - playErrorTime > 20000) {
                        playErrorTime = 0;
                        if (playerLoading != null) {
                            playerLoading.setVisibility(View.GONE);
                        }
                        if (loadingMask != null) {
                            loadingMask.setVisibility(View.GONE);
                        }
                        retryButton.setVisibility(View.VISIBLE);
                    } else {
                        retryPlayer(link);
                    }
                    return;
                }
            }
            if (playerLoading != null) {
                playerLoading.setVisibility(View.GONE);
            }
            if (loadingMask != null) {
                loadingMask.setVisibility(View.GONE);
            }
        }

        // Buffering shows the spinner; ready and ended hide the buffer overlay, the spinner and
        // the mask.
        @Override
        public void onPlaybackStateChanged(int playbackState) {
            switch (playbackState) {
                case com.google.android.exoplayer2.Player.STATE_IDLE:
                    break;
                case com.google.android.exoplayer2.Player.STATE_BUFFERING:
                    if (playerLoading != null) {
                        playerLoading.setVisibility(View.VISIBLE);
                    }
                    if (loadingMask != null) {
                        loadingMask.setVisibility(View.GONE);
                    }
                    break;
                case com.google.android.exoplayer2.Player.STATE_READY:
                    if (bufferOverlay != null) {
                        bufferOverlay.setVisibility(View.GONE);
                    }
                    if (playerLoading != null) {
                        playerLoading.setVisibility(View.GONE);
                    }
                    if (loadingMask != null) {
                        loadingMask.setVisibility(View.GONE);
                    }
                    // If the seconds count already reached duration, a player that becomes ready,
                    // for example after a retry, is paused again and the loop is stopped.
                    if (playerTime >= duration) { // 当前播放到结束
                        mExoPlayer.pause();
                        stopAudoEndLoop();
                    }
                    break;
                case com.google.android.exoplayer2.Player.STATE_ENDED:
                    if (bufferOverlay != null) {
                        bufferOverlay.setVisibility(View.GONE);
                    }
                    if (playerLoading != null) {
                        playerLoading.setVisibility(View.GONE);
                    }
                    if (loadingMask != null) {
                        loadingMask.setVisibility(View.GONE);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 视频播放暂停
     */
    public void onVideoPlayPause() {
        // Used for audio focus loss; unlike playerStop it leaves the seconds loop running.
        if (mExoPlayer != null) {
            mExoPlayer.pause();
        }
    }

    /**
     * 视频播放开始
     */
    public void onVideoPlayStart() {
        // Resumes through playWhenReady and does not restart the seconds loop, unlike playerStart.
        if (mExoPlayer != null) {
            mExoPlayer.setPlayWhenReady(true);
        }
    }

    /**
     * Each tapped view reports an event made of a code, source, pointType and seconds on screen;
     * most then leave through jumpGp. The codes are 1 for ditR, 3 for dDHl, 4 for dhBm and deka, 5
     * for dFpJ, 6 for dHYc and 8 for dEyQ.
     */
    @OnClick({R.id.ditR, R.id.deka, R.id.dHYc, R.id.diiN, R.id.dEyQ, R.id.dhBm, R.id.dFHV, R.id.dFpJ, R.id.dDHl, R.id.dfba, R.id.dHVk})
    public void onClickView(View view) {
        switch (view.getId()) {
            // When the end overlay is up, the retry button is only hidden, because replaying would
            // start past the counted duration.
            case R.id.dHVk:
                if (endOverlay.getVisibility() == View.VISIBLE) {
                    retryButton.setVisibility(View.GONE);
                } else {
                    retryPlayer(link);
                }
                break;
            // Reports code 1 with "5" in the source position instead of the source field.
            case R.id.dfba:
                checkSTime();
                EventReporter.reportDetailedEvent(1, "5", pointType, sTime + "");
                jumpGp();
                break;
            case R.id.dDHl:
                clickJump(3);
                break;
            case R.id.dFpJ:
                clickJump(5);
                break;
            case R.id.dhBm:
                clickJump(4);
                break;
            // Toggles mute: at volume 0 it restores the saved volume, otherwise it saves the
            // current volume and sets 0, updating the icon both times.
            case R.id.dFHV:
                if (mExoPlayer != null) {
                    if (mExoPlayer.getVolume() <= 0) {
                        mExoPlayer.setVolume(mVolume);
                        setDeviceMutedState(false);
                    } else {
                        mVolume = mExoPlayer.getVolume();
                        mExoPlayer.setVolume(0);
                        setDeviceMutedState(true);
                    }
                }
                break;
            // Pauses only a video that is playing. The paused overlay it shows also stops
            // playerStart from resuming on activity resume until diiN is tapped.
            case R.id.dEyQ:
                checkSTime();
                EventReporter.reportDetailedEvent(8, source, pointType, sTime + "");
                if (mExoPlayer != null && mExoPlayer.isPlaying()) {
                    if (endOverlay.getVisibility() == View.VISIBLE) {
                        retryButton.setVisibility(View.GONE);
                    } else {
                        pausedOverlay.setVisibility(View.VISIBLE);
                        playerStop();
                    }
                }
                break;
            case R.id.diiN:
                // The overlay must be hidden first, since playerStart returns early while it is
                // visible.
                pausedOverlay.setVisibility(View.GONE);
                playerStart();
                break;
            case R.id.deka:
                clickJump(4);
                break;
            case R.id.ditR:
                clickJump(1);
                break;
            // Always reports code 6. When closing is not allowed nothing else happens; otherwise
            // it opens StreamProxyDialog with the same data when a guideBean exists and dismisses
            // this dialog with the flags kept.
            case R.id.dHYc:
                checkSTime();
                EventReporter.reportDetailedEvent(6, source, pointType, sTime + "");
                if (!isCloseDialog) { //gp 无视关闭
                    return;
                }
                if (guideBean != null) {
                    StreamProxyDialog localDialog = new StreamProxyDialog(context, mCover, mGif,
                            mTitle, type, cLogo, mediaVersion, isSupPlayer, guideBean);
                    localDialog.show();
                }
                isClickLater = true;
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Shared path for the jump clicks: stamp the seconds, report with the given code, then open
     * the target.
     */
    private void clickJump(int code) {
        checkSTime();
        EventReporter.reportDetailedEvent(code, source, pointType, sTime + "");
        jumpGp();
    }

    /**
     * Rounds down to whole seconds with a floor of 1: 450 ms gives 1, 2999 ms gives 2, 61500 ms
     * gives 61.
     */
    private void checkSTime() {
        long sTimes = System.currentTimeMillis() - enterDialogTime;
        if (sTimes < 1000) {
            sTime = 1;
        } else {
            sTime = (int) (sTimes / 1000);
        }
    }

    // 初始化封面
    private void initCover() {
        // A GIF takes priority over a still cover, and the logo is used only when both are empty.
        // For a still cover, mediaVersion decides whether the overlay and small cover copy are
        // shown too.
        if (!TextUtils.isEmpty(mGif)) {
            logoImage.setVisibility(View.GONE);
            coverImage.setVisibility(View.VISIBLE);
            ImageLoader.loadGif(context, coverImage, (mGif), R.drawable.t5view_action);
        } else if (!TextUtils.isEmpty(mCover)) {
            logoImage.setVisibility(View.GONE);
            coverImage.setVisibility(View.VISIBLE);
            if (TextUtils.equals(mediaVersion, StringResolver.resolve(new byte[]{}, new byte[]{}))) {
                coverOverlay.setVisibility(View.GONE);
                coverContainer.setVisibility(View.GONE);
                ImageLoader.loadImage(context, coverImage, (mCover), R.drawable.t5view_action);
            } else if (TextUtils.equals(mediaVersion, StringResolver.resolve(new byte[]{}, new byte[]{}))) {
                coverOverlay.setVisibility(View.VISIBLE);
                coverContainer.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(context, coverImage, (mCover), R.drawable.t5view_action);
                ImageLoader.loadImage(context, smallCoverImage, (mCover), R.drawable.t5view_action);
            }
        } else {
            logoImage.setVisibility(View.VISIBLE);
            coverImage.setVisibility(View.GONE);
            ImageLoader.loadImage(context, logoImage, cLogo, 0);
        }
        // Everything below depends on guideBean; without it the icon, title and buttons keep their
        // layout defaults.
        if (guideBean != null) {
            if (!TextUtils.isEmpty(guideBean.icon1)) {
                ImageLoader.loadWithSize(context, 8, topIcon, guideBean.icon1, 0);
            }
            // Two spaces separate the title from the description, and are the whole description
            // when type matches neither value.
            final String line = "  ";
            String desc = line;
            if (TextUtils.equals(type, StringResolver.resolve(new byte[]{}, new byte[]{}))) {
                AppStateUtils.startFrameAnimation(typeOneIcon);
                typeOneLabel.setText(StringResolver.getInstance().getString(1434));
                typeOneControls.setVisibility(View.VISIBLE);
                typeTwoControls.setVisibility(View.GONE);
                desc = line + guideBean.text12;
            } else if (TextUtils.equals(type, StringResolver.resolve(new byte[]{}, new byte[]{}))) {
                typeTwoIcon.setMyImageDrawable(652);
                typeTwoLabel.setText(StringResolver.getInstance().getString(1844));
                typeOneControls.setVisibility(View.GONE);
                typeTwoControls.setVisibility(View.VISIBLE);
                desc = line + guideBean.text6;
            }
            // The title is parsed as HTML, using the legacy mode flag on API 24 and later and the
            // older one-argument call below that.
            String titleContent = StringResolver.resolve(new byte[]{}, new byte[]{}) + mTitle + StringResolver.resolve(new byte[]{}, new byte[]{}) + desc;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                titleText.setText(Html.fromHtml(titleContent, Html.FROM_HTML_MODE_LEGACY));
            } else {
                titleText.setText(Html.fromHtml(titleContent));
            }
            titleIcon.setMyImageDrawable(657);

            // k3 "0" shows the primary button and "1" hides it; any other value leaves its layout
            // visibility.
            if (TextUtils.equals(guideBean.k3, "0")) {
                primaryButtonText.setVisibility(View.VISIBLE);
            } else if (TextUtils.equals(guideBean.k3, "1")) {
                primaryButtonText.setVisibility(View.GONE);
            }

            // Premium users with none of the checked apps installed see bttext3; everyone else
            // sees bttext1.
            if (MembershipManager.getInstance().isPremium() && !AppStateUtils.hasAnyInstalledApp(App.getAppContext())) {
                primaryButtonText.setText(guideBean.bttext3);
            } else {
                primaryButtonText.setText(guideBean.bttext1);
            }
            // k5 "0" shows text8 underlined and allows closing; k5 "1" shows text7 and keeps the
            // auto jump scheduled.
            if (TextUtils.equals(guideBean.k5, "0")) {
                closeLaterText.setText(guideBean.text8);
                isCloseDialog = true;
                closeLaterText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                closeLaterText.getPaint().setAntiAlias(true);
            } else if (TextUtils.equals(guideBean.k5, "1")) {
                closeLaterText.setText(guideBean.text7);
                isCloseDialog = false;
            }
        }
    }

    // 初始化播放界面
    private void initPlayView() {
        // Fills the player's labels and icons from guideBean whether or not a video will play.
        if (guideBean != null) {
            muteIcon.setMyImageDrawable(562);
            btt4Text.setText(guideBean.btt4);
            bottomIcon.setMyImageDrawable(657);
            progressIcon.setMyImageDrawable(177);
            if (guideBean != null && !TextUtils.isEmpty(guideBean.icon1)) {
                ImageLoader.loadImage(context, guideIcon, guideBean.icon1, 0);
            }
            descriptionText.setText(guideBean.text17);
            actionLabel.setText(StringResolver.getInstance().getString(1274).toUpperCase(Locale.ROOT));
            helpLink.setText(StringResolver.getInstance().getString(589));
            helpLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            helpLink.getPaint().setAntiAlias(true);
        }
    }

    /**
     * Opens the target, then dismisses and cancels the pending auto jump. Any exception from the
     * launch is swallowed, and the dialog still dismisses and clears the handler.
     */
    private void jumpGp() {
        try {
            AppStateUtils.launchAppOrLink(context, guideBean);
            dismiss();
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
                handler = null;
            }
            return;
        } catch (Exception e) {
        }
        dismiss();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * 处理数据
     */
    private void dealData() {
        // Values are parsed as doubles and truncated, so "12.7" becomes 12. Non-numeric text
        // throws NumberFormatException out of onViewCreated.
        if (!TextUtils.isEmpty(mProgress)) {
            liveProgress = (int) Double.parseDouble(mProgress);
        }
        if (guideBean != null && TextUtils.equals(guideBean.k6, StringResolver.resolve(new byte[]{}, new byte[]{}))) {
            isSupPlayer = true;
        }
        if (guideBean != null && !TextUtils.isEmpty(guideBean.d1)) {
            duration = (int) Double.parseDouble(guideBean.d1);
        }
    }

    /**
     * 控制播放界面显示隐藏
     *
     * @param show
     */
    private void showHideControls(boolean show) {
        // Showing restores only the control row that matches type; hiding removes the panel and
        // both rows.
        if (show) {
            controlsPanel.setVisibility(View.VISIBLE);
            if (TextUtils.equals(type, StringResolver.resolve(new byte[]{}, new byte[]{}))) {
                typeOneControls.setVisibility(View.VISIBLE);
                typeTwoControls.setVisibility(View.GONE);
            } else if (TextUtils.equals(type, StringResolver.resolve(new byte[]{}, new byte[]{}))) {
                typeOneControls.setVisibility(View.GONE);
                typeTwoControls.setVisibility(View.VISIBLE);
            }
        } else {
            controlsPanel.setVisibility(View.GONE);
            typeOneControls.setVisibility(View.GONE);
            typeTwoControls.setVisibility(View.GONE);
        }
    }

    // 播放结束逻辑
    private void AudoEndPlayerLogic() {
        // 停止播放
        if (mExoPlayer != null) mExoPlayer.pause();
        // 显示结束界面
        endOverlay.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    // 设置设备静音状态
    private void setDeviceMutedState(boolean isMuted) {
        // Icon 565 marks muted and 562 marks sound on; 562 is also the initial icon set in
        // initPlayView.
        if (isMuted) {
            muteIcon.setMyImageDrawable(565);
        } else {
            muteIcon.setMyImageDrawable(562);
        }
    }

    // 生命周期监听
    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        // Resume restarts playback and stop pauses it. Destroy while still showing releases the
        // player and dismisses; dismiss calls releasePlayer again, which then finds mExoPlayer
        // null.
        if (Lifecycle.Event.ON_RESUME == event) {
            // 启动播放
            playerStart();
        } else if (Lifecycle.Event.ON_STOP == event) {
            // 暂停播放
            playerStop();
        } else if (Lifecycle.Event.ON_DESTROY == event && getDialog() != null && getDialog().isShowing()) {
            releasePlayer();
            dismiss();
        }
    }

    // 播放开始
    private void playerStart() {
        // Either overlay blocks resuming, so an ended or user-paused video stays paused across
        // activity resume.
        if (endOverlay.getVisibility() == View.VISIBLE) return;
        if (pausedOverlay.getVisibility() == View.VISIBLE) return;

        if (getDialog() != null && getDialog().isShowing()) {
            if (mExoPlayer != null) {
                mExoPlayer.setPlayWhenReady(true);
                startAudoEndLoop();
            }
        }
    }

    // 暂停播放
    private void playerStop() {
        // Acts only while the dialog is showing and the video is playing; any exception, such as
        // from a dialog already gone, is ignored.
        try {
            if (getDialog() != null && getDialog().isShowing()) {
                if (mExoPlayer != null) {
                    if (mExoPlayer.isPlaying()) {
                        mExoPlayer.pause();
                        stopAudoEndLoop();
                    }
                }
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * 释放player内存
     */
    private void releasePlayer() {
        // Removes the listener before release so no callbacks arrive afterwards. It also stops
        // both Rx loops and clears keep-screen-on, and a second call finds mExoPlayer null and
        // does only that cleanup.
        if (mExoPlayer != null) {
            mExoPlayer.stop();
            if (playerListener != null) {
                mExoPlayer.removeListener(playerListener);
            }
            mExoPlayer.release();
            mExoPlayer = null;
        }
        stopAudoEndLoop();
        if (mConDisposable != null) {
            mConDisposable.dispose();
            mConDisposable = null;
        }
        AppStateUtils.clearKeepScreenOn((Activity) context);
    }

    // 当播放视图出现的时候启动控件自动隐藏循环体
    private void controllerTimer() {
        // A one-shot 5000 ms timer that hides the controls; any earlier timer is disposed so only
        // the latest one fires.
        if (mConDisposable != null) {
            mConDisposable.dispose();
        }
        mConDisposable = Observable.timer(5000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(l -> showHideControls(false));
    }


    // 显示播放controls
    private void showPlayerVIew() {
        // Shows the spinner, mask and controls until onPlaybackStateChanged reports buffering or
        // ready.
        playerLoading.setVisibility(View.VISIBLE);
        loadingMask.setVisibility(View.VISIBLE);
        controlsPanel.setVisibility(View.VISIBLE);
        progressIcon.setVisibility(View.VISIBLE);
    }

    // 更新进度条
    private void triggerProgressUpdate() {
        // Replaces the 0-100 scale set in goPlayer with milliseconds: position 12000 of duration
        // 30000 sets max 30000 and progress 12000.
        if (mExoPlayer == null) {
            return;
        }
        long position = mExoPlayer.getContentPosition();
        int duration = (int) mExoPlayer.getDuration();
        progressBar.setMax(duration);
        progressBar.setProgress((int) position);
    }

    /**
     * Returns true for every key, consuming all of them.
     */
    @Override
    public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        return true;
    }
}
