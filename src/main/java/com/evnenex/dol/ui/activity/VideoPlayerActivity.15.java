package com.evnenex.dol.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import com.android.player.VideoPlayer;
import com.avery.subtitle.SubtitleEngine;
import com.connectsdk.discovery.DiscoveryManager;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.gms.cast.framework.media.widget.MiniControllerFragment;
import com.evnenex.dol.R;
import com.evnenex.dol.base.App;
import com.evnenex.dol.base.BaseActivity;
import com.evnenex.dol.cache.membership.MembershipManager;
import com.evnenex.dol.core.ads.reward.AdDisplayManager;
import com.evnenex.dol.ads.RewardedAdManager;
import com.evnenex.dol.dservice.mservice.DownloadTaskManager;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.ContextHandler;
import com.evnenex.dol.util.ExitTracker;
import com.evnenex.dol.util.StringResolver;
import com.evnenex.dol.util.AudioFocusManager;
import com.evnenex.dol.util.DateUtil;
import com.evnenex.dol.util.EncodedStringConstants;
import com.evnenex.dol.util.ScreenUtil;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.RxBus;
import com.evnenex.dol.util.PreferenceStore;
import com.evnenex.dol.util.ResourceUtil;
import com.evnenex.dol.view.videogesture.BrightnessHelper;
import com.evnenex.dol.view.videogesture.VideoGestureView;
import com.evnenex.dol.view.videogesture.BrightnessIndicator;

import java.util.Date;
import java.util.concurrent.TimeUnit;

public class VideoPlayerActivity extends BaseActivity implements Player.Listener,SeekBar.OnSeekBarChangeListener, View.OnClickListener, VideoGestureView.VideoGestureListener,VideoGestureView.VideoLockGestureListener,AnalyticsListener {
    //视频的movieid
    private String movie_id;
    //视频来源的流水号
    private String watch_id;
    //视频所属的季节id
    private String season_id;

    private String for_movielist_id;
    //视频的来源
    private int mSource;
    //视频播放相关字段
    private VideoPlayer player;
    private String mtitle;
    private String martist;
    private PlayInfo mdatabean = new PlayInfo();
    private String ori_type = "";
    private int movie_type = 0;
    private AudioManager mAudioManager;
    private int oldVolume = 0;
    private long newProgress = 0L;
    private long oldProgress = 0L;
    private BrightnessHelper mBrightnessHelper;
    private WindowManager.LayoutParams mLayoutParams;
    private float brightness = 1.0f;
    private float mPlaySpeed = 1.0f;
    private boolean is_P_AND_D = false;
    private boolean is_LocComm = false;
    boolean isShowAlreadyText = false;
    private boolean isClickHome;
    String title = "";
    private boolean clickServiceType = false;
    boolean mVideoCached = false;
    private String nowPlayingUrl;
    private String pipPlayUrl;
    private boolean isClickPip;
    private boolean isPIPMode;
    boolean isScreenLockStatus;
    private boolean shareStatus;
    private boolean shareDialogFlag;
    private HomeKeyReceiver mHomeKeyReceiver;
    private String isShowFloatM = "";
    private long total_len = 0;
    //计算视频播放的总时间和播放总市区
    private long STATE_READY_time = 0;
    private long STATE_BUFFERING_time = 0;
    private long waiting_len = 0;
    private long BUFFERING_NUM = 0;
    private boolean isFirstShowVideo = false;
    //判断是否来自于pip模式
    private boolean fromPip = false;
    private boolean isiVideoAdShowing = true;


    AudioFocusManager audioFocusManager;

    @BindView(R.id.dFrA)
    LinearLayout adContainer;
    @BindView(R.id.ddvQ)
    TextView textComments;
    //显示视频重连的显示框 mask，progressBar，和showTip
    @BindView(R.id.ddCf)
    Button retryButton;
    @BindView(R.id.ddvm)
    TextView tipText;
    @BindView(R.id.dBUH)
    View loadingMask;
    @BindView(R.id.dBWw)
    ProgressBar loadingProgress;
    @BindView(R.id.dcoB)
    SeekBar hdSeekBar;

    @BindView(R.id.dcav)
    SeekBar bottomSeekBar;
    @BindView(R.id.dEMo)
    TextView bottomSubtitleView;
    //滑动屏幕显示的提示
    @BindView(R.id.dEaC)
    BrightnessIndicator gestureHintView;
    //控制栏
    @BindView(R.id.dDSB)
    RelativeLayout controlsLayout;
    @BindView(R.id.dCrg)
    TextView dateText;
    int jiange_data = (Integer)PreferenceStore.getPreference(ResourceUtil.getContext(), EncodedStringConstants.KEY_INTERVAL, 0);
    @BindView(R.id.depi)
    TextView totalTimeText;
    @BindView(R.id.dGMl)
    IconImageView castControlView;
    @BindView(R.id.dhNE)
    SeekBar pipSeekBar;
    @BindView(R.id.dFYv)
    TextView currentTimeText;
    @BindView(R.id.dhhE)
    IconImageView collectIcon;
    private int localParsingmSource;//解析的来源
    private long showFirstOpenTime;//显示第一次打开视频的时间

    private boolean isClickPlayPause = false;
    private int clickPipType = 0;
    private int click_playing_Type;
    private SubtitleEngine mSubtitleEngine = new SubtitleEngine();
    private int process;
    private boolean isFirstPlayer=true;
    private boolean isSeekBarTo=false;
    private int if_success=3; // 1成功 3初始
    private long cache_len=0;
    private long is_local=0;
    private long firsttime=-1;
    private long firsttime2=-1;
    private long lagtimes=0;
    private long lagtimes_server=0;
    private io.reactivex.disposables.Disposable disposable;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ExitTracker.getInstance().record("");
        ExitTracker.getInstance().register("", this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        DiscoveryManager.init(getApplicationContext());
        MembershipManager.getInstance().flagC=false;
        MembershipManager.getInstance().player=null;
        MembershipManager.getInstance().flagQ=true;
        RxBus.getInstance().post(EncodedStringConstants.EVENT_PLAYER_CREATED);
        movie_id = getIntent().getStringExtra(StringResolver.decode(new byte[]{},new byte[]{}));
        watch_id = getIntent().getStringExtra(StringResolver.decode(new byte[]{},new byte[]{}));
        season_id = getIntent().getStringExtra(StringResolver.decode(new byte[]{},new byte[]{}));
        mSource = getIntent().getIntExtra(StringResolver.decode(new byte[]{},new byte[]{}), 0);
        movie_type = getIntent().getIntExtra(StringResolver.decode(new byte[]{},new byte[]{}), 0);
        mtitle = getIntent().getStringExtra(StringResolver.decode(new byte[]{},new byte[]{}));
        for_movielist_id = getIntent().getStringExtra(StringResolver.decode(new byte[]{},new byte[]{}));
        pipPlayUrl = getIntent().getStringExtra(StringResolver.decode(new byte[]{},new byte[]{}));
        martist = getIntent().getStringExtra(StringResolver.decode(new byte[]{},new byte[]{}));
        isFirstShowVideo = getIntent().getBooleanExtra(StringResolver.decode(new byte[]{},new byte[]{}),false);
        shareStatus = getIntent().getBooleanExtra(StringResolver.decode(new byte[]{},new byte[]{}),false);
        shareDialogFlag = getIntent().getBooleanExtra(StringResolver.decode(new byte[]{},new byte[]{}),false);
        fromPip = getIntent().getBooleanExtra(StringResolver.decode(new byte[]{},new byte[]{}),false);
        is_P_AND_D = getIntent().getBooleanExtra(StringResolver.decode(new byte[]{},new byte[]{}),false);
        mPlaySpeed = getIntent().getFloatExtra(StringResolver.decode(new byte[]{},new byte[]{}),1);
        is_LocComm = getIntent().getBooleanExtra(StringResolver.decode(new byte[]{},new byte[]{}),false);

        DownloadTaskManager.getInstance().removeRecordById(movie_id);
        initView();
        process = 1;
        loadDetail();
        showAD(adContainer); // load AD
        initRewarded();
        // 间隔配置以秒为单位，未配置时默认30秒
        if(jiange_data ==0){
            jiange_data = 30000;
        }else {
            jiange_data = jiange_data *1000;
        }
        IntentFilter homeFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        mHomeKeyReceiver = new HomeKeyReceiver();
        registerReceiver(mHomeKeyReceiver, homeFilter);
        waiting_len = System.currentTimeMillis();
        showFirstOpenTime = System.currentTimeMillis();
        showControl();
        regAudioFocusListener();
        initChromecast();
        initHCommentLayout();
    }

    public class HomeKeyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals(intent.getAction(), Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(StringResolver.decode(new byte[]{},new byte[]{}));
                if (!isToolsOut && TextUtils.equals(reason, StringResolver.decode(new byte[]{},new byte[]{}))) {
                    isClickHome = true;
                    enterPicInPic("");
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (disposable!=null){
            disposable.dispose();
            disposable=null;
        }

        saveHistoryTime("");
        EventReporter.reportTextEvent(isShowFloatM);
        try{
            DiscoveryManager.getInstance().stop();
            DiscoveryManager.getInstance().onDestroy();
        }catch (Exception e){}

        super.onDestroy();
        mSubtitleEngine.destroy();
        stopProgressLoop();
        releasePlayer();
        mSubtitleEngine.destroy();
        RewardedAdManager.rewardShowing = false;
        if (mHomeKeyReceiver != null) this.unregisterReceiver(mHomeKeyReceiver);
        if (audioFocusManager != null) audioFocusManager.release();
        hideHdBubble();
        descryAdLister();
    }
    io.reactivex.disposables.Disposable subscribeSpeedX;

    @Override
    public void onLongPress(MotionEvent e) {
        if (subscribeSpeedX != null) subscribeSpeedX.dispose();
        subscribeSpeedX = io.reactivex.Observable.timer(800, TimeUnit.MILLISECONDS).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(value -> {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                dateText.setTextSize(15);
            } else {
                dateText.setTextSize(10);
            }
            dateText.setVisibility(View.VISIBLE);
            setPlaySpeed(3f);
        });
    }

    @Override
    public void onEndLongPress(MotionEvent ev) {
        if (subscribeSpeedX != null) subscribeSpeedX.dispose();
        dateText.setVisibility(View.GONE);
        setPlaySpeed(mPlaySpeed);
    }

    @Override
    public void onDoubleTapGesture(MotionEvent ev) {
        if (isPlaying()) {
            isClickPlayPause = true;
            click_playing_Type = 1;
            onVideoPlayPause();
        } else {
            onVideoPlayStart();
        }
    }

    @Override
    public void onDown(MotionEvent e) {
        if (player != null) oldProgress = player.getExoPlayer().getContentPosition();
        oldVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        brightness = mLayoutParams.screenBrightness;//获取当前亮度
        if (brightness == -1) brightness = mBrightnessHelper.getBrightness() / 255f;//获取系统亮度
    }

    @Override
    public void onEndFF_REW(MotionEvent e) {
        controllerTimer();
        isSeekBarTo = true;
        saveHistoryTime("");
    }

    @Override
    public void onFF_REWGesture(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        isSeekBarTo = true;
        float x1 = e2.getX();
        float x2 = e1.getX();
        float moveDistance = x1 - x2;//原始->变化
        if (moveDistance > 5.f) {
            gestureHintView.setMyImageDrawable(277);
            newProgress = (long) (oldProgress + moveDistance * 500);
            if (player != null && newProgress > player.getDuration()) newProgress = player.getDuration();
        } else if (moveDistance < -5.f) {
            gestureHintView.setMyImageDrawable(305);
            newProgress = (long) (oldProgress + moveDistance * 500);
            if (newProgress < 0) newProgress = 0;
        }
        if (player != null) {
            isSeekBarTo = true;
            hdSeekBar.setProgress((int) newProgress);
            bottomSeekBar.setProgress((int) newProgress);

            player.seekTo(newProgress);
            String newCurrentTimeText = DateUtil.format(newProgress / 1000L);
            currentTimeText.setText(newCurrentTimeText);
            if (TextUtils.equals("", ori_type)) {
                gestureHintView.setTvProgress(newCurrentTimeText + "" + textComments.getText());
            } else if (TextUtils.equals("", ori_type)) {
                gestureHintView.setTvProgress(newCurrentTimeText + "" + totalTimeText.getText());
            }
            gestureHintView.setProgressVisibility(View.GONE);
            gestureHintView.show();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!isClickHome&&!isClickPip) {
            onVideoPlayPause();
        }
        sendTimePoint(1L);
        sentPointCommentLen();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (isScreenLockStatus) {
                    if (collectIcon != null) collectIcon.setVisibility(View.VISIBLE);
                    return true;
                }
                return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
        try {
            if (isInPictureInPictureMode) {
                pipSeekBar.setVisibility(View.VISIBLE);
                closeNativeAd();
                isPIPMode = true;
                // 进入画中画时移除投屏迷你控制栏
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                    if (TextUtils.equals(fragment.getClass().getSimpleName(), MiniControllerFragment.class.getSimpleName())) {
                        transaction.remove(fragment);
                        break;
                    }
                }
                transaction.commit();
                return;
            }
            isPIPMode = false;
            pipSeekBar.setVisibility(View.GONE);
            if (clickPipType == 0) {
                ContextHandler.get(App.getContext()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (App.currentActivity != null && isClickHome) {
                            startMyActivity(App.currentActivity, movie_id, season_id, watch_id, title, movie_type, mSource,
                                    martist, for_movielist_id, true, shareStatus,
                                    shareDialogFlag, true, nowPlayingUrl, is_P_AND_D,
                                    mPlaySpeed, false);
                            finish();
                        }
                        if (AdDisplayManager.getInstance().showAd(App.getContext(), null)) {
                            EventReporter.updateFloatState(8);
                        }
                    }
                });
            }
            isClickPip = false;
            isClickHome = false;
        } catch (Exception e) {}
    }


    @Override
    public void onPlaybackStateChanged(int state) {
        switch (state) {
            case Player.STATE_IDLE://停止状态 = 1;
                System.out.println();
                break;
            case Player.STATE_BUFFERING://缓冲状态 = 2;
                if(MembershipManager.getInstance().isPremium()){
                    tipText.setVisibility(View.GONE);
                }else{
                    tipText.setVisibility(View.VISIBLE);
                }

                loadingProgress.setVisibility(View.VISIBLE);
                bottomSubtitleView.setVisibility(View.VISIBLE);
                retryButton.setVisibility(View.GONE);
                System.out.println();
                if(isFirstPlayer) {
                    firsttime = System.currentTimeMillis();
                    firsttime2 = System.currentTimeMillis();
                }
                STATE_BUFFERING_time = System.currentTimeMillis();
                boolean b = STATE_BUFFERING_time - STATE_READY_time > 500 ? true : false;
                if (!isSeekBarTo && !isFirstPlayer && b && !clickServiceType){
                    switch (localParsingmSource){
                            case 8:
                                lagtimes_server++;
                                break;
                            case 1:
                            case 5:
                                lagtimes++;
                                break;
                        }
                }
                boolean b2 = STATE_BUFFERING_time - STATE_READY_time > 500;
                if(!isSeekBarTo && !isFirstPlayer && b && !clickServiceType && b2){
                    BUFFERING_NUM++;
                }
                STATE_READY_time = 0;
                setHistoryProgress(mdatabean);
                break;
            case Player.STATE_READY://准备状态 = 3;
                checkCastStatus();
                castControlView.setVisibility(View.GONE);
                STATE_READY_time = System.currentTimeMillis();
                if(clickServiceType) clickServiceType=false;
                boolean is5s = STATE_READY_time - STATE_BUFFERING_time > 10000 ? true : false;
                // 网速较好但卡顿较久或多次时提示边下边播
                if (ScreenUtil.getNetworkSpeed() > 2 && STATE_BUFFERING_time > 0 && !isSeekBarTo && (is5s || BUFFERING_NUM>=3)) {
                    BUFFERING_NUM = 0;
                    showPlayWhileownloadingPOP();
                }
                STATE_BUFFERING_time = 0;
                loadingMask.setVisibility(View.GONE);
                System.out.println();
                loadingProgress.setVisibility(View.GONE);
                tipText.setVisibility(View.GONE);
                bottomSubtitleView.setVisibility(View.INVISIBLE);
                retryButton.setVisibility(View.GONE);
                startProgressLoop();

                if(isFirstPlayer) {
                    isFirstPlayer = false;
                    waiting_len = System.currentTimeMillis() - waiting_len;
                    firsttime = (System.currentTimeMillis() - firsttime) / 1000;
                    firsttime2 = System.currentTimeMillis() - firsttime2;
                    showColView(0);
                    controlsLayout.setVisibility(View.VISIBLE);
                    controllerTimer();
                }
                if (player != null) {
                    long duration = player.getDuration(); //获取视频总时长
                    long currentPosition = player.getExoPlayer().getContentPosition(); //当前播放的位置
                    long totalSeconds = duration / 1000;
                    String durationTime = DateUtil.format(totalSeconds);
                    textComments.setText(durationTime);
                    totalTimeText.setText(durationTime);
                    setHistoryProgress(mdatabean);
                    if (!isFirstShowVideo) {
                        isFirstShowVideo = true;
                    }
                    if(if_success==3){
                        if_success=1;
                        cache_len = (new Date().getTime()-cache_len)/1000;
                    }
                    total_len = totalSeconds;

                    if (!ResourceUtil.isNetworkConnected(VideoPlayerActivity.this)||!isiVideoAdShowing)
                        onVideoPlayPause();
                    if (ResourceUtil.isNetworkConnected(VideoPlayerActivity.this) && !isShowAlreadyText && isPlaying()){
                        if (mVideoCached)
                            showAlreadyText(true);//已缓存
                        else if (is_local == 1)
                            showAlreadyText(false);//未缓存
                    }
                }
                if(isSeekBarTo)  isSeekBarTo = false;
                movieLinkShare(mdatabean);
                break;
            case Player.STATE_ENDED://播放结束状态 = 4;
                stopProgressLoop();
              setNextOnePlayer(mdatabean);
                System.out.println();
                break;
            default:
                break;
        }
    }
}
