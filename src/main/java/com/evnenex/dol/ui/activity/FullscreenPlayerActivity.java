/*
 * Shows the player held in MembershipManager in an immersive full-screen view, with a control
 * overlay that hides itself five seconds after being shown and can be toggled by tapping. Channel
 * data from MembershipManager.cardInfo is copied in onCreate and setViewText into the url, id,
 * title and cover fields that the cast, share and device paths use later. Button clicks, RxBus
 * playback events and Cast session callbacks update the views and post player commands back over
 * RxBus, and many actions are reported through sendPointIPTV. Cast listeners attach in onResume
 * and detach in onPause, but only once initChromecast has created the session manager. A broadcast
 * receiver registered in onCreate and removed in onDestroy can move the screen into
 * picture-in-picture.
 */
package com.evnenex.dol.ui.activity;

import android.app.PictureInPictureParams;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Rational;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.mediarouter.app.MediaRouteButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.images.WebImage;
import com.evnenex.dol.R;
import com.evnenex.dol.base.App;
import com.evnenex.dol.base.BaseActivity;
import com.evnenex.dol.cache.membership.MembershipManager;
import com.evnenex.dol.core.user.UserManager;
import com.evnenex.dol.data.bean.ChannelResponse;
import com.evnenex.dol.data.event.PlaybackEvent;
import com.evnenex.dol.data.event.PlayerCommandEvent;
import com.evnenex.dol.dservice.mservice.MovieManager;
import com.evnenex.dol.share.ShareHelper;
import com.evnenex.dol.ui.dialogs.CastHintDialog;
import com.evnenex.dol.ui.dialogs.ShareAppDialog;
import com.evnenex.dol.ui.popwindow.DropDownPopup;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.AppStateUtils;
import com.evnenex.dol.util.ActivityLauncher;
import com.evnenex.dol.util.EncodedStringConstants;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.NetworkUtils;
import com.evnenex.dol.util.RxBus;
import com.evnenex.dol.util.StringResolver;
import com.evnenex.dol.util.chromecast.CastExpandedActivity;
import com.evnenex.dol.util.chromecast.CastPopups;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 全屏播放器
 */

public class FullscreenPlayerActivity extends BaseActivity {

    /**
     * The view that shows the shared player's output; its player is detached on close, stop and
     * back, so the shared player outlives this screen.
     */
    @BindView(R.id.dBfT) StyledPlayerView playerView;
    @BindView(R.id.dblG) LinearLayout controlsBar;
    @BindView(R.id.dGqF) MediaRouteButton castButton;
    @BindView(R.id.dgGA) MediaRouteButton secondaryCastButton;
    @BindView(R.id.dHdq) IconImageView dlanButton;
    @BindView(R.id.deLm) IconImageView closeButton;
    @BindView(R.id.dhbo) IconImageView cancelButton;
    @BindView(R.id.dIGx) TextView titleText;
    @BindView(R.id.deNO) TextView subtitleText;
    @BindView(R.id.dEyQ) IconImageView stopButton;//停止播放
    @BindView(R.id.diuS) IconImageView volumeButton;
    @BindView(R.id.dapa) RelativeLayout castColumn;
    @BindView(R.id.dGzd) View topDivider;
    @BindView(R.id.dcIs) View bottomDivider;
    @BindView(R.id.dfaE) ImageView castIcon;
    @BindView(R.id.dHNv) IconImageView mediaButton;
    @BindView(R.id.dCbi) RelativeLayout dlanContainer;
    @BindView(R.id.dHVk) Button playButton;
    @BindView(R.id.dBWw) ProgressBar loadingBar;
    @BindView(R.id.deyX) TextView hintText;
    @BindView(R.id.dghR) View castStatusView;
    @BindView(R.id.dbYH) ImageView premiumFlag;
    @BindView(R.id.dcqH) RelativeLayout topControls;
    @BindView(R.id.dAPb) IconImageView favoriteButton;
    @BindView(R.id.dAEK) TextView castLabel;

    /**
     * The pending auto-hide timer from controllerTimer; it is disposed and replaced each time the
     * timer restarts, so only the latest request can hide the controls.
     */
    private Disposable disposable;

    /**
     * Registered in initReceiver and unregistered in onDestroy; the null check there covers the
     * case where onCreate did not reach registration.
     */
    private HomeWatcherReceiver homeWatcherReceiver;

    /**
     * Set true when the first remote status update arrives after loadRemoteMedia, and false when a
     * Cast session ends; showPremFlag uses it to decide whether app-hosted urls get the cast
     * panel.
     */
    private boolean isClickChromeCast;

    /* chromecast */
    private CastContext mCastContext;
    /**
     * Cached session: chromecastPause sets it to null so that the next chromecastResume reads the
     * current session again, and onSessionStarted stores the new session here.
     */
    private CastSession mCastSession;
    private SessionManager mSessionManager;

    /**
     * Created in initChromecast and added or removed with the session listener in chromecastResume
     * and chromecastPause; it re-runs showPremFlag on every cast state change.
     */
    private CastStateListener mCastStateListener;

    /**
     * A single listener instance, so the same object that chromecastResume adds is the one
     * chromecastPause removes.
     */
    private final SessionManagerListener<CastSession> mSessionManagerListener = new CastSessionListener();
    /**
     * Created on the first picture-in-picture request and reused after that.
     */
    private PictureInPictureParams.Builder mPictureInPictureParamsBuilder;

    /**
     * The enterType extra decides how the back key behaves in onKeyDown: 0 swallows it, and other
     * values release the player, with 1 also posting EVENT_BACK_TO_SOURCE.
     */
    public static void startActivity(Context context, int enterType) {
        Intent intent = new Intent(context, FullscreenPlayerActivity.class);
        intent.putExtra("enterType", enterType);
        context.startActivity(intent);
    }

    /**
     * Keeps the default 0 when the intent has no extra, which makes the back key do nothing.
     */
    int enterType = 0;
    /**
     * The toggle state for taps on the player area. The auto-hide timer does not update it, so
     * after creation (false while the controls are visible) the first tap sets it true and shows
     * the controls again with a fresh timer, and the second tap hides them.
     */
    boolean isShowHideControls = false;

    /**
     * Stays empty when cardInfo has no m3u8 url; loadRemoteMedia then returns without casting, and
     * showPremFlag skips its cast panel logic.
     */
    String nowPlayingUrl = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the display awake for the whole life of the window, separate from the
        // keep-screen-on toggling in onVideoPlayStart and onVideoPlayPause.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (getIntent() != null) {
            enterType = getIntent().getIntExtra("enterType", 0);
        }
        // The url and id are copied once here, so the cast and share paths use the channel that
        // was current when the screen opened.
        if (MembershipManager.getInstance().cardInfo != null
                && !TextUtils.isEmpty(MembershipManager.getInstance().cardInfo.getM3u8())) {
            nowPlayingUrl = MembershipManager.getInstance().cardInfo.getM3u8();
        }

        if (MembershipManager.getInstance().cardInfo != null) {
            movie_id = MembershipManager.getInstance().cardInfo.getTvg_id();
        }
        // The order matters: the player is bound before Cast setup, the controls are shown and
        // their hide timer started, and then the receiver and immersive mode follow.
        // notifyFavState(false) only refreshes the icon and does not report or post an event.
        showVideoContent();
        initChromecast();
        showHideControls(true);
        controllerTimer();
        initReceiver();

        goneSystemUi();
        notifyFavState(false);
    }

    @Override
    protected void setViewText() {
        // Sets the unmuted volume icon at first; showHideControls corrects it through
        // getDeviceVolume once the controls are shown.
        volumeButton.setMyImageDrawable(562);
        stopButton.setMyImageDrawable(563);
        AppStateUtils.startFrameAnimation(mediaButton);
        dlanButton.setMyImageDrawable(159);
        closeButton.setMyImageDrawable(68);
        cancelButton.setMyImageDrawable(68);

        hintText.setText(StringResolver.getInstance().getString(1432));
        subtitleText.setText(StringResolver.getInstance().getString(1434));


        // Also stores the title in the title field, which the cast metadata, the share calls and
        // the event reports read later; without a title the field keeps its empty default.
        if (MembershipManager.getInstance().cardInfo != null && !TextUtils.isEmpty(MembershipManager.getInstance().cardInfo.getTitle())) {
            titleText.setText(MembershipManager.getInstance().cardInfo.getTitle());
            title = MembershipManager.getInstance().cardInfo.getTitle();
            titleText.setVisibility(View.VISIBLE);
        } else {
            titleText.setVisibility(View.GONE);
        }

        // The logo becomes the cast cover image; an empty logo leaves mCover empty, so
        // loadRemoteMedia adds no image.
        if (MembershipManager.getInstance().cardInfo != null && !TextUtils.isEmpty(MembershipManager.getInstance().cardInfo.getLogo())) {
            mCover = MembershipManager.getInstance().cardInfo.getLogo();
        }


        // Enlarges the tap targets of the small overlay icons by 10 through AppStateUtils.
        if (volumeButton != null) {
            AppStateUtils.expandTouchArea(volumeButton, 10);
        }
        if (closeButton != null) {
            AppStateUtils.expandTouchArea(closeButton, 10);
        }
        if (stopButton != null) {
            AppStateUtils.expandTouchArea(stopButton, 10);
        }
    }


    @Override
    protected String pageName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.a4full_fancy;
    }

    @Override
    public Subscription subscribeEvents() {
        // Handles PlaybackEvent states on the main thread: 1 shows the play button and hides the
        // spinner, 2 shows the spinner, and 3 hides both and rebinds the player view. Any other
        // state or event type is ignored.
        return RxBus.getInstance()
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object event) {
                        if (event == null) {
                            return;
                        }
                        if (event instanceof PlaybackEvent) {
                            PlaybackEvent playbackEvent = (PlaybackEvent) event;
                            if (playbackEvent == null) {
                                return;
                            }
                            int currentState = playbackEvent.state;
                            if (currentState == 1) {
                                playButton.setVisibility(View.VISIBLE);
                                loadingBar.setVisibility(View.GONE);
                            } else if (currentState == 2) {
                                loadingBar.setVisibility(View.VISIBLE);
                            } else if (currentState == 3) {
                                loadingBar.setVisibility(View.GONE);
                                playButton.setVisibility(View.GONE);
                                // Rebinding on state 3 lets the view pick up a shared player that
                                // was created or replaced after onCreate.
                                showVideoContent();
                            }
                        }
                    }
                })
                .subscribe(RxBus.errorHandler());
    }

    String movie_id = "";
    String title = "";

    /**
     * Passed unchanged to ShareAppDialog from the device popup.
     */
    int mSource = -1;
    String mCover = "";
    /**
     * Passed to sendPointIPTV on every call, but the report takes its type from
     * cardInfo.getmIptvType() instead.
     */
    int mIptvType = 2;

    @OnClick({R.id.dAPb, R.id.dCbi, R.id.dEyQ, R.id.dFpu, R.id.dHVk, R.id.ddET,
            R.id.deLm, R.id.diuS})
    public void handleControlClick(View view) {

        // The close, stop and back-style buttons all detach the player view before leaving, so the
        // shared player is not left bound to a view that is about to be destroyed.
        switch (view.getId()) {
            case R.id.deLm:
                // Close works only while a shared player exists; otherwise the click does nothing
                // and the screen stays open.
                if (MembershipManager.getInstance().player != null) {
                    // Setting keepPlaying before posting lets the listeners of EVENT_KEEP_PLAYING
                    // and command 2 keep the stream going after this screen closes.
                    MembershipManager.getInstance().keepPlaying = true;
                } else {
                    return;
                }

                if (playerView != null) {
                    playerView.setPlayer(null);
                    playerView.removeAllViews();
                }
                RxBus.getInstance().post(EncodedStringConstants.EVENT_KEEP_PLAYING);
                RxBus.getInstance().post(new PlayerCommandEvent(2));

                if (MembershipManager.getInstance().cardInfo != null) {
                    // Reports action 31 for close; like every sendPointIPTV call, the report is
                    // skipped when cardInfo is null.
                    sendPointIPTV(MembershipManager.getInstance().cardInfo.getCountry(),
                            mIptvType, MembershipManager.getInstance().cardInfo.getTvg_id(), 31, 2);
                }
                onBackPressed();
                break;
            case R.id.ddET:
                if (playerView != null) {
                    playerView.setPlayer(null);
                    playerView.removeAllViews();
                }
                // Playback continues elsewhere only if keepPlaying was already set, for example by
                // an earlier close; otherwise the shared player reference is cleared and command 1
                // is posted.
                if (MembershipManager.getInstance().keepPlaying) {

                    RxBus.getInstance().post(EncodedStringConstants.EVENT_KEEP_PLAYING);
                    RxBus.getInstance().post(new PlayerCommandEvent(2));
                } else {
                    MembershipManager.getInstance().keepPlaying = false;
                    MembershipManager.getInstance().player = null;
                    RxBus.getInstance().post(new PlayerCommandEvent(1));
                }
                onBackPressed();
                break;
            //显示隐藏
            case R.id.dFpu:

                // Showing the controls also restarts the five-second timer, while hiding them
                // leaves any running timer in place, and that timer will hide them again
                // harmlessly.
                isShowHideControls = !isShowHideControls;

                if (isShowHideControls) {
                    showHideControls(true);
                    controllerTimer();
                } else {
                    showHideControls(false);
                }
                break;
            //播放
            case R.id.dHVk:
                // Only swaps the button for the spinner and posts PlaybackEvent 4; the spinner
                // goes away when a PlaybackEvent state 1 or 3 comes back through subscribeEvents.
                playButton.setVisibility(View.GONE);
                loadingBar.setVisibility(View.VISIBLE);
                RxBus.getInstance().post(new PlaybackEvent(4));
                break;
            // stop
            case R.id.dEyQ:

                if (playerView != null) {
                    playerView.setPlayer(null);
                    playerView.removeAllViews();
                }
                // Same release logic as the back-style button, followed by report action 5.
                if (MembershipManager.getInstance().keepPlaying) {
                    RxBus.getInstance().post(EncodedStringConstants.EVENT_KEEP_PLAYING);
                    RxBus.getInstance().post(new PlayerCommandEvent(2));
                } else {
                    MembershipManager.getInstance().keepPlaying = false;
                    MembershipManager.getInstance().player = null;
                    RxBus.getInstance().post(new PlayerCommandEvent(1));
                }

                if (MembershipManager.getInstance().cardInfo != null) {
                    sendPointIPTV(MembershipManager.getInstance().cardInfo.getCountry(),
                            mIptvType, MembershipManager.getInstance().cardInfo.getTvg_id(), 5, 2);
                }
                onBackPressed();
                break;
            //声音
            case R.id.diuS:
                // Mute toggles through the shared player's volume and remembers the level in
                // savedVolume. For example, at volume 0.6 a tap stores 0.6 and sets 0, and the
                // next tap restores 0.6 and reports 131 instead of 130.
                if (MembershipManager.getInstance().player != null && MembershipManager.getInstance().player.getPlayer() != null) {

                    // A volume of zero or less counts as muted, which matches the check in
                    // getDeviceVolume.
                    if (MembershipManager.getInstance().player.getPlayer().getVolume() <= 0) {
                        setDeviceMutedState(false);
                        MembershipManager.getInstance().player.getPlayer().setVolume(MembershipManager.getInstance().savedVolume);
                        if (MembershipManager.getInstance().cardInfo != null) {
                            sendPointIPTV(MembershipManager.getInstance().cardInfo.getCountry(),
                                    mIptvType, MembershipManager.getInstance().cardInfo.getTvg_id(), 131, 2);
                        }
                    } else {
                        setDeviceMutedState(true);
                        MembershipManager.getInstance().savedVolume = MembershipManager.getInstance().player.getPlayer().getVolume();
                        MembershipManager.getInstance().player.getPlayer().setVolume(0f);
                        if (MembershipManager.getInstance().cardInfo != null) {
                            sendPointIPTV(MembershipManager.getInstance().cardInfo.getCountry(),
                                    mIptvType, MembershipManager.getInstance().cardInfo.getTvg_id(), 130, 2);
                        }
                    }
                }
                break;
            //外接设备
            case R.id.dCbi:
                // Restarts the hide timer so the controls stay visible while the device popup is
                // anchored to them.
                controllerTimer();
                gotoDLAN();
                if (MembershipManager.getInstance().cardInfo != null) {
                    sendPointIPTV(MembershipManager.getInstance().cardInfo.getCountry(),
                            mIptvType, MembershipManager.getInstance().cardInfo.getTvg_id(), 13, 2);
                }
                break;
            //收藏
            case R.id.dAPb:
                // Favoriting needs a channel id; without cardInfo or with an empty id the click
                // does nothing.
                if (MembershipManager.getInstance().cardInfo == null)
                    return;
                if (TextUtils.isEmpty(MembershipManager.getInstance().cardInfo.getId())) {
                    return;
                }

                // The icon and report that follow reflect whatever existsSearchKeyword returns
                // after this call.
                MovieManager.getInstance().saveSearchKeyword(movie_id, MembershipManager.getInstance().cardInfo.getId());
                notifyFavState(true);

                break;
            default:
                break;
        }
    }

    // 回家键监听接收器
    public class HomeWatcherReceiver extends BroadcastReceiver {
        private final String extraKey = StringResolver.decode(new byte[]{}, new byte[]{});
        private final String expectedValue = StringResolver.decode(new byte[]{}, new byte[]{});

        /**
         * Triggers picture-in-picture when an ACTION_CLOSE_SYSTEM_DIALOGS broadcast carries the
         * expected string extra; other extras and other actions are ignored. As an inner class it
         * can call the activity's enterPicInPic directly.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.equals(action, Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String extraValue = intent.getStringExtra(extraKey);
                if (TextUtils.equals(expectedValue, extraValue)) {

                    enterPicInPic();
                }
            }
        }
    }

    // 进入画中画模式
    @Override
    public boolean enterPicInPic() {
        // Hides the controls before the size check so that they are not in the small window. The
        // method returns false below API 26, on devices without the picture-in-picture feature, or
        // when any exception is thrown.
        boolean isComplete = false;
        try {
            showHideControls(false);
            PackageManager packageManager = getPackageManager();
            if (Build.VERSION.SDK_INT < 26
                    || !packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
                return false;
            }
            if (mPictureInPictureParamsBuilder == null) {
                mPictureInPictureParamsBuilder = new PictureInPictureParams.Builder();
            }

            // 小屏显示时候的宽高比
            Rational aspectRatio = new Rational(16, 9);
            // Requests a fixed 16:9 window whatever the stream's real aspect ratio is.
            mPictureInPictureParamsBuilder.setAspectRatio(aspectRatio);
            enterPictureInPictureMode(mPictureInPictureParamsBuilder.build());
            isComplete = true;
        } catch (Exception e) {
        }
        return isComplete;
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);

        // Leaving picture-in-picture while the lifecycle is only CREATED (stopped, rather than
        // STARTED or RESUMED as on a return to full screen) pauses and drops the shared player and
        // posts EVENT_PLAYER_RELEASED.
        if (!isInPictureInPictureMode) {
            try {
                if (getLifecycle().getCurrentState() == Lifecycle.State.CREATED) {
                    if (MembershipManager.getInstance().player != null) {
                        MembershipManager.getInstance().player.pause();
                    }
                    MembershipManager.getInstance().keepPlaying = false;
                    MembershipManager.getInstance().player = null;
                    RxBus.getInstance().post(EncodedStringConstants.EVENT_PLAYER_RELEASED);
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 110 matches the login launch in gotoDLAN, so a successful login resumes the
        // device flow; a user who is still logged out gets nothing.
        if (UserManager.isLoggedIn() && requestCode == 110) {
            gotoDLAN();
        }
    }


    //连接外接设备
    private void gotoDLAN() {
        // Without cached plan data, a popup below the device button offers three choices: device
        // selection (action 73), device selection (action 1), or a share dialog. With plan data,
        // the flow goes to the external app share instead.
        if (MembershipManager.getInstance().getCachedPlanData()==null) {
            View view = LayoutInflater.from(this).inflate(R.layout.h11title_bottom, null);
            // The popup is final so that each item's click listener can dismiss it after acting.
            final PopupWindow popup = new DropDownPopup(-160, view, dlanButton).getPopup();

            TextView textView1 = view.findViewById(R.id.dhuq);
            textView1.setText(StringResolver.getInstance().getString(977));
            textView1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (MembershipManager.getInstance().cardInfo != null) {
                        sendPointIPTV(MembershipManager.getInstance().cardInfo.getCountry(),
                                mIptvType, MembershipManager.getInstance().cardInfo.getTvg_id(), 73, 2);
                    }
                    // Passes the current url, title and id to the device selection screen along
                    // with the action 73 and source 2.
                    ActivityLauncher.startDeviceSelect(FullscreenPlayerActivity.this,
                            nowPlayingUrl, title, movie_id, 73, 2);
                    popup.dismiss();
                }
            });
            TextView textView2 = view.findViewById(R.id.dCHz);
            textView2.setText(StringResolver.getInstance().getString(991));
            textView2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityLauncher.startDeviceSelect(FullscreenPlayerActivity.this,
                            nowPlayingUrl, title, movie_id, 1, 2);
                    popup.dismiss();
                }
            });

            TextView textView3 = view.findViewById(R.id.dEvJ);
            textView3.setText(StringResolver.getInstance().getString(1077));
            textView3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (MembershipManager.getInstance().cardInfo != null) {
                        sendPointIPTV(MembershipManager.getInstance().cardInfo.getCountry(),
                                mIptvType, MembershipManager.getInstance().cardInfo.getTvg_id(), 78, 2);
                    }
                    new ShareAppDialog(FullscreenPlayerActivity.this, nowPlayingUrl,
                            movie_id, title, mSource, 2).show();
                    popup.dismiss();
                }
            });
        } else {
            // The share path requires login, then the installed partner app. Premium users always
            // share; other users share only while getCounterTwo() is below limitD, and each share
            // increments both counters. For example, with a limit of 3 and a count of 2 the share
            // goes through, and at 3 the user is sent to VideoSearchActivity with 40.
            if (UserManager.isLoggedIn()) {
                if (ShareHelper.isAppInstalled(App.getAppContext(), ShareHelper.getBundleId())) {
                    if (MembershipManager.getInstance().isPremium()) {
                        ShareHelper.shareDetail(this, title, movie_id,
                                "",
                                "", nowPlayingUrl,
                                StringResolver.decode(new byte[]{}, new byte[]{}), "", "");
                    } else {
                        if (MembershipManager.getInstance().getCounterTwo() < MembershipManager.getInstance().limitD) {
                            ShareHelper.shareDetail(this, title, movie_id,
                                    "",
                                    "", nowPlayingUrl,
                                    StringResolver.decode(new byte[]{}, new byte[]{}), "", "");
                            MembershipManager.getInstance().incrementFirstCounter(2);
                            MembershipManager.getInstance().incrementThirdCounter(2);
                        } else {
                            VideoSearchActivity.startActivity(this, 40);
                        }
                    }
                } else {
                    CastPopups.showPartnerPopup(this, title);
                }

            } else {
                // Starts login with request code 110, which onActivityResult matches to call this
                // method again.
                ActivityLauncher.startLogin(this, "29", 2, 110);
            }

        }

    }

    /**
     * Chromecase 暂停
     */
    private void chromecastPause() {
        // Removes both listeners and clears the cached session; the guard makes this a no-op when
        // initChromecast did not complete.
        if (mCastContext != null && mSessionManager != null) {
            mCastContext.removeCastStateListener(mCastStateListener);
            mSessionManager.removeSessionManagerListener(mSessionManagerListener, CastSession.class);
            mCastSession = null;
        }
    }

    /**
     * Chromecase 播放
     */
    private void chromecastResume() {
        // Obtain the current Cast Session from the SessionManager
        if (mCastSession == null && mSessionManager != null) {
            // mCastContext is non-null whenever mSessionManager is, because both are set together
            // in initChromecast. The guard on mCastSession stops the listeners from being added
            // twice between pauses.
            mCastSession = mSessionManager.getCurrentCastSession();
            mCastContext.addCastStateListener(mCastStateListener);
            mSessionManager.addSessionManagerListener(mSessionManagerListener, CastSession.class);
        }
    }

    /**
     * Called when a Cast session ends, so local playback resumes and the screen is held awake
     * again.
     */
    public void onVideoPlayStart() {

        AppStateUtils.setKeepScreenOn(this);

        if (MembershipManager.getInstance().player != null) {
            MembershipManager.getInstance().player.start();
        }
    }

    /**
     * Called from showChromeCastColView so that local playback stops while the cast panel covers
     * the player.
     */
    public void onVideoPlayPause() {

        AppStateUtils.clearKeepScreenOn(this);

        if (MembershipManager.getInstance().player != null) {
            MembershipManager.getInstance().player.pause();
        }
    }

    /**
     * chromecast监听器
     */
    private class CastSessionListener implements SessionManagerListener<CastSession> {

        @Override
        public void onSessionEnded(CastSession session, int error) {
            // The argument is ignored; the panel shown depends on whether the stored session still
            // reports a connection.
            showColView(1);
            onVideoPlayStart();

            isClickChromeCast = false;
            CastPopups.showWelcomePopup(FullscreenPlayerActivity.this);
        }

        @Override
        public void onSessionStartFailed(@NonNull CastSession session, int error) {
            // Reports the failed start with the Cast error code as a string; no UI changes.
            EventReporter.reportLongEvent("1",
                    movie_id,
                    title,
                    "2",
                    "2",
                    "2",
                    "",
                    "" + error,
                    nowPlayingUrl, "",
                    "");

        }

        @Override
        public void onSessionStarting(@NonNull CastSession session) {

        }

        @Override
        public void onSessionStarted(CastSession session, String s) {

            EventReporter.reportLongEvent("1",
                    movie_id,
                    title,
                    "2",
                    "2",
                    "1",
                    "",
                    "1",
                    nowPlayingUrl, "",
                    "");

            // Stores the session before gotoChromecast so that loadRemoteMedia uses it rather than
            // asking the session manager.
            mCastSession = session;
            gotoChromecast();

            CastPopups.showPremiumPopup(FullscreenPlayerActivity.this, 2);
        }

        @Override
        public void onSessionResuming(@NonNull CastSession session, @NonNull String s) {

        }

        @Override
        public void onSessionResumed(CastSession session, boolean wasSuspended) {
        }

        @Override
        public void onSessionResumeFailed(@NonNull CastSession session, int error) {

        }

        @Override
        public void onSessionEnding(@NonNull CastSession session) {

        }

        @Override
        public void onSessionSuspended(@NonNull CastSession session, int reason) {

        }
    }

    /**
     * 去投屏
     */
    private void gotoChromecast() {
        // Premium users always cast. Other users cast only when the cast is not blocked and
        // getCounterTwo() is below limitD, and otherwise go to VideoSearchActivity with 22 when
        // the limit is reached.
        if (MembershipManager.getInstance().isPremium()) {
            loadRemoteMedia();
        } else {
            if (!MembershipManager.getInstance().isCastBlocked()) {
                if (MembershipManager.getInstance().getCounterTwo() < MembershipManager.getInstance().limitD) {
                    loadRemoteMedia();
                } else {
                    VideoSearchActivity.startActivity(this, 22);
                }
            } else {
                MembershipManager.getInstance().isCastBlocked();
            }
        }
    }

    /**
     * Chromecase 加载资源
     */
    private void loadRemoteMedia() {
        // The action 72 report is sent before any checks, so it is recorded even when the load
        // later returns early.
        if (MembershipManager.getInstance().cardInfo != null) {
            sendPointIPTV(MembershipManager.getInstance().cardInfo.getCountry(),
                    mIptvType, MembershipManager.getInstance().cardInfo.getTvg_id(),
                    72, 2);
        }

        String mediaUrl = nowPlayingUrl;

        // Each guard returns silently: no url, no session, or no remote client means nothing is
        // sent to the receiver.
        if (TextUtils.isEmpty(mediaUrl)) {
            return;
        }

        if (mCastSession == null) {
            mCastSession = mSessionManager.getCurrentCastSession();
        }

        if (mCastSession == null) {
            return;
        }

        RemoteMediaClient remoteClient = mCastSession.getRemoteMediaClient();
        if (remoteClient == null) {
            return;
        }

        // Resumes on the receiver from the local position, or from 0 when there is no shared
        // player.
        long currentPosition = MembershipManager.getInstance().player == null
                ? 0L : MembershipManager.getInstance().player.getCurrentPosition();

        MediaMetadata movieMetadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_TV_SHOW);

        if (!TextUtils.isEmpty(title)) {
            movieMetadata.putString(MediaMetadata.KEY_TITLE, title);
        }

        if (!TextUtils.isEmpty(mCover)) {
            movieMetadata.addImage(new WebImage(Uri.parse(mCover)));
        }

        // Sent as a buffered stream with the decoded content type; the title and cover are added
        // only when they are present.
        MediaInfo mediaInfo = new MediaInfo.Builder(mediaUrl)
                .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                .setContentType(StringResolver.decode(new byte[]{}, new byte[]{}))
                .setMetadata(movieMetadata)
                .build();

        // The callback removes itself on the first status update, so the expanded controller opens
        // once per load, and it marks that the user started this cast.
        remoteClient.registerCallback(new RemoteMediaClient.Callback() {
            @Override
            public void onStatusUpdated() {
                // start chromecast activity
                isClickChromeCast = true;
                Intent intent = new Intent(FullscreenPlayerActivity.this, CastExpandedActivity.class);
                startActivity(intent);
                remoteClient.unregisterCallback(this);
            }
        });

        // Autoplay with a start time of currentPosition continues playback on the receiver where
        // the phone stopped.
        remoteClient.load(new MediaLoadRequestData.Builder()
                .setMediaInfo(mediaInfo)
                .setAutoplay(true)
                .setCurrentTime(currentPosition).build());
    }

    /**
     * 显示chromecast
     */
    private void showChromeCastColView() {
        castColumn.setVisibility(View.VISIBLE);
        onVideoPlayPause();
    }

    /**
     * 展示正常或者chromecast界面
     *
     * @param visibility 未使用
     */
    private void showColView(int visibility) {
        // Chooses the cast panel only for a stored and connected session; otherwise it shows the
        // normal controls, which also restarts nothing because no timer call is made here.
        if (mCastSession != null && mCastSession.isConnected()) {
            showChromeCastColView();
        } else {
            showNormalColView();
        }
    }

    /**
     * 显示控制面板
     */
    private void showNormalColView() {
        // Hides the cast panel and shows the controls without starting the hide timer.
        castColumn.setVisibility(View.GONE);
        showHideControls(true);
    }

    /**
     * 隐藏或展示控制面板
     *
     * @param isShowControls 如果true显示，否则隐藏
     */
    private void showHideControls(boolean isShowControls) {
        // Both branches list the same ten views. Showing the controls also syncs the volume icon
        // with the player's current volume.
        if (isShowControls) {
            controlsBar.setVisibility(View.VISIBLE);
            topControls.setVisibility(View.VISIBLE);
            dlanContainer.setVisibility(View.VISIBLE);
            volumeButton.setVisibility(View.VISIBLE);
            titleText.setVisibility(View.VISIBLE);
            closeButton.setVisibility(View.VISIBLE);
            stopButton.setVisibility(View.VISIBLE);
            topDivider.setVisibility(View.VISIBLE);
            bottomDivider.setVisibility(View.VISIBLE);
            favoriteButton.setVisibility(View.VISIBLE);
            getDeviceVolume();
        } else {
            controlsBar.setVisibility(View.GONE);
            topControls.setVisibility(View.GONE);
            dlanContainer.setVisibility(View.GONE);
            volumeButton.setVisibility(View.GONE);
            titleText.setVisibility(View.GONE);
            closeButton.setVisibility(View.GONE);
            stopButton.setVisibility(View.GONE);
            topDivider.setVisibility(View.GONE);
            bottomDivider.setVisibility(View.GONE);
            favoriteButton.setVisibility(View.GONE);
        }
    }


    /**
     * 展示视频界面
     */
    private void showVideoContent() {
        // Does nothing when there is no shared player; a later PlaybackEvent state 3 retries the
        // binding.
        if (MembershipManager.getInstance().player != null) {
            playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH);
            playerView.setPlayer(MembershipManager.getInstance().player.getPlayer());
        }

    }

    private void notifyFavState(boolean isNeedClick) {
        // Without a channel id the favorite icon keeps whatever the layout or an earlier call set.
        if (MembershipManager.getInstance().cardInfo == null || TextUtils.isEmpty(MembershipManager.getInstance().cardInfo.getId())) {
            return;
        }
        String channelId = MembershipManager.getInstance().cardInfo.getId();
        // The icon shows 620 when the id is stored and 615 when it is not; a user click also
        // reports 142 or 143 and posts EVENT_FAVORITE_CHANGED so other screens can refresh.
        if (MovieManager.getInstance().existsSearchKeyword(channelId)) {
            favoriteButton.setMyImageDrawable(620);
            if (isNeedClick) {
                // The empty country and id arguments do not matter, because sendPointIPTV takes
                // those values from cardInfo.
                sendPointIPTV("", mIptvType,
                        "", 142, 2);
            }
        } else {
            favoriteButton.setMyImageDrawable(615);
            if (isNeedClick) {
                sendPointIPTV("", mIptvType,
                        "", 143, 2);
            }
        }
        if (isNeedClick) {
            RxBus.getInstance().post(EncodedStringConstants.EVENT_FAVORITE_CHANGED);
        }
    }

    /**
     * 初始化chromecast
     */
    private void initChromecast() {
        // Cast is set up only when Google Play services reports SUCCESS; any exception is
        // swallowed and leaves the Cast fields null, which turns the pause, resume and status code
        // that guard on them into no-ops.
        try {
            int statusCode = GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(this);
            if (statusCode == ConnectionResult.SUCCESS) {
                CastButtonFactory.setUpMediaRouteButton(getApplicationContext(), castButton);
                CastButtonFactory.setUpMediaRouteButton(getApplicationContext(), secondaryCastButton);
                mCastContext = CastContext.getSharedInstance(this);
                mSessionManager = mCastContext.getSessionManager();
                // Every cast state change refreshes the flags and panels, and the main cast button
                // is made visible once any device is available.
                mCastStateListener = new CastStateListener() {
                    @Override
                    public void onCastStateChanged(int newState) {
                        showPremFlag();

                        if (newState != CastState.NO_DEVICES_AVAILABLE) {
                            castButton.setVisibility(View.VISIBLE);
                        }
                    }
                };
                castButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (MembershipManager.getInstance().cardInfo != null) {
                            sendPointIPTV(MembershipManager.getInstance().cardInfo.getCountry(),
                                    mIptvType, MembershipManager.getInstance().cardInfo.getTvg_id(),
                                    14, 2);
                        }
                        mCastContext.getCastState();
                    }
                });

                if (castLabel != null) {
                    // Tapping the label starts the same gate as a started session does, using an
                    // existing session when there is one.
                    castLabel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (MembershipManager.getInstance().cardInfo != null) {
                                sendPointIPTV(MembershipManager.getInstance().cardInfo.getCountry(),
                                        mIptvType, MembershipManager.getInstance().cardInfo.getTvg_id(),
                                        14, 2);
                            }
                            gotoChromecast();
                        }
                    });
                }

                if (mSessionManager.getCurrentCastSession() != null) {
                    mSessionManager.getCurrentCastSession().isConnected();
                }
                if (castStatusView != null) {
                    // Shows a hint dialog when no cast device is available, and otherwise opens
                    // VideoSearchActivity with 22.
                    castStatusView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (MembershipManager.getInstance().cardInfo != null) {
                                sendPointIPTV(MembershipManager.getInstance().cardInfo.getCountry(),
                                        mIptvType, MembershipManager.getInstance().cardInfo.getTvg_id(),
                                        14, 2);
                            }
                            if (mCastContext != null) {
                                if (mCastContext.getCastState() == CastState.NO_DEVICES_AVAILABLE) {
                                    new CastHintDialog(FullscreenPlayerActivity.this, "0").show();
                                } else {
                                    VideoSearchActivity.startActivity(FullscreenPlayerActivity.this, 22);
                                }
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
        }
    }

    private void initReceiver() {
        // Listens for ACTION_CLOSE_SYSTEM_DIALOGS so that HomeWatcherReceiver can enter
        // picture-in-picture.
        homeWatcherReceiver = new HomeWatcherReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(homeWatcherReceiver, intentFilter);
    }

    public void goneSystemUi() {
        // API 19 and above uses sticky immersive mode to hide the navigation and status bars, and
        // adds FLAG_FULLSCREEN. API 12 to 18 takes the older branch, and API 11 and below changes
        // nothing.
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) {
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= 19) {
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    private void controllerTimer() {
        // Disposing first means repeated calls extend the visible time instead of stacking several
        // hide events.
        if (disposable != null) {
            disposable.dispose();
        }
        // 5秒后自动隐藏控制面板
        disposable = Observable.timer(5000, TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(tick -> showHideControls(false));
    }

    private void getDeviceVolume() {
        // Without a shared player or its inner player the icon is left as it is.
        if (MembershipManager.getInstance().player != null && MembershipManager.getInstance().player.getPlayer() != null) {
            if (MembershipManager.getInstance().player.getPlayer().getVolume() <= 0) {
                setDeviceMutedState(true);
            } else {
                setDeviceMutedState(false);
            }
        }
    }

    private void setDeviceMutedState(boolean isSilentMode) {
        if (isSilentMode) {
            volumeButton.setMyImageDrawable(565);
        } else {
            volumeButton.setMyImageDrawable(562);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With enterType 0 the back key is consumed and nothing happens. Any other value detaches
        // the view, clears the shared player, posts EVENT_PLAYER_RELEASED (and
        // EVENT_BACK_TO_SOURCE for 1) and finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (enterType == 0) {
                return true;
            } else {
                if (playerView != null) {
                    playerView.setPlayer(null);
                    playerView.removeAllViews();
                }
                MembershipManager.getInstance().keepPlaying = false;
                MembershipManager.getInstance().player = null;

                if (enterType == 1) {
                    RxBus.getInstance().post(EncodedStringConstants.EVENT_BACK_TO_SOURCE);
                }

                RxBus.getInstance().post(EncodedStringConstants.EVENT_PLAYER_RELEASED);
                finish();
                return true;
            }
        }
        // All other keys go through the default handling.
        return super.onKeyDown(keyCode, event);
    }

    private void showPremFlag() {
        try {

            // The network type is used only to hide the premium flag when it equals 2.
            int netType = NetworkUtils.getNetworkType(App.getAppContext());

            // Below limitD the premium flag is hidden. At or above it, castStatusView is hidden
            // for premium users and shown otherwise, and the flag shows only when ads apply and
            // the network type is not 2.
            int countPlayRemain = MembershipManager.getInstance().getCounterTwo();
            if (countPlayRemain < MembershipManager.getInstance().limitD) {
                premiumFlag.setVisibility(View.INVISIBLE);
            } else {
                if (MembershipManager.getInstance().isPremium()) {
                    castStatusView.setVisibility(View.GONE);
                } else {
                    castStatusView.setVisibility(View.VISIBLE);
                }
                if (MembershipManager.getInstance().shouldShowAds()) {
                    if (netType != 2) {
                        premiumFlag.setVisibility(View.VISIBLE);
                    } else {
                        premiumFlag.setVisibility(View.INVISIBLE);
                    }
                } else {
                    premiumFlag.setVisibility(View.INVISIBLE);
                }
            }

            // The cast icon follows the same limit check, but uses getRemainingB(2) instead of
            // getCounterTwo().
            int countCastRemain = MembershipManager.getInstance().getRemainingB(2);
            if (countCastRemain < MembershipManager.getInstance().limitD) {
                castIcon.setVisibility(View.INVISIBLE);
            } else {
                if (MembershipManager.getInstance().shouldShowAds()) {
                    castIcon.setVisibility(View.VISIBLE);
                } else {
                    castIcon.setVisibility(View.INVISIBLE);
                }
            }

            // The cast state overrides the earlier castStatusView choice: with no devices it is
            // always shown, and with devices it is hidden for premium users or users under the
            // limit.
            if (mCastContext != null) {
                if (mCastContext.getCastState() == CastState.NO_DEVICES_AVAILABLE) {
                    castStatusView.setVisibility(View.VISIBLE);
                } else {
                    if (MembershipManager.getInstance().isPremium() || countPlayRemain < MembershipManager.getInstance().limitD) {
                        castStatusView.setVisibility(View.GONE);
                    }
                }
            }

            // Only a connected session shows the cast panel. Urls that contain the app's package
            // name get it only after the user started the cast (isClickChromeCast), while other
            // urls get it at once; without a connection the panel is hidden.
            if (!TextUtils.isEmpty(nowPlayingUrl)) {

                if (mCastSession != null && mCastSession.isConnected()) {
                    if (nowPlayingUrl.contains(getPackageName())) {
                        if (isClickChromeCast) {
                            showChromeCastColView();
                        }
                    } else {
                        showChromeCastColView();
                    }
                } else {
                    castColumn.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cast listeners are attached before the flags refresh, so the refresh sees the current
        // session.
        chromecastResume();
        showPremFlag();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Detaching on pause means cast callbacks are not delivered while the screen is in the
        // background.
        chromecastPause();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void sendPointIPTV(String country, int iptvType, String tvgId,
                               int actionVal, int source) {

        // Only actionVal and source from the arguments reach the report; country, type, tvg id,
        // title and channel id all come from the current cardInfo, and the fixed 6 is sent with
        // them. Nothing is reported when cardInfo is null.
        ChannelResponse.ChannelInfo channelInfo = MembershipManager.getInstance().cardInfo;
        if (channelInfo == null) {
            return;
        }

        EventReporter.reportTrackedEvent(channelInfo.getCountry(),
                channelInfo.getmIptvType(),
                channelInfo.getTvg_id(),
                actionVal,
                6,
                channelInfo.getTitle(), source, channelInfo.getId(), "", "",
                "", "", "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Matches the registration in initReceiver.
        if (homeWatcherReceiver != null) {
            unregisterReceiver(homeWatcherReceiver);
        }
    }
}
