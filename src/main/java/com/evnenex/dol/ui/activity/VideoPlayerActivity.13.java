package com.evnenex.dol.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import butterknife.BindView;
import com.android.player.VideoPlayer;
import com.facebook.CallbackManager;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.evnenex.dol.R;
import com.evnenex.dol.base.BaseActivity;
import com.evnenex.dol.cache.membership.MembershipManager;
import com.evnenex.dol.core.user.UserManager;
import com.evnenex.dol.core.common.TaskRunner;
import com.evnenex.dol.data.bean.CommentBean;
import com.evnenex.dol.data.bean.SeriesDetailBean;
import com.evnenex.dol.data.bean.MovieHomeBean;
import com.evnenex.dol.share.HandlerFactory;
import com.evnenex.dol.dservice.mservice.DownloadManager3;
import com.evnenex.dol.ui.dialogs.UnlockVideoDialog;
import com.evnenex.dol.ui.fragment.CommentFragment;
import com.evnenex.dol.ui.fragment.CommentFragment2;
import com.evnenex.dol.ui.fragment.DetailEpisodesFragment;
import com.evnenex.dol.ui.popwindow.MovieListDialog;
import com.evnenex.dol.ui.popwindow.comment.SignInPopWindow;
import com.evnenex.dol.util.StringResolver;
import com.evnenex.dol.util.EncodedStringConstants;
import com.evnenex.dol.util.ScreenUtil;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.ExitTracker;
import com.evnenex.dol.util.PreferenceStore;
import com.evnenex.dol.util.ShareHelper;
import com.evnenex.dol.util.PreferenceUtils;
import com.evnenex.dol.util.ActivityLauncher;
import com.evnenex.dol.util.ResourceUtil;
import com.evnenex.dol.view.videogesture.VideoGestureView;
import com.evnenex.dol.view.videogesture.BrightnessIndicator;

import io.reactivex.disposables.Disposable;
import java.util.List;

public class VideoPlayerActivity extends BaseActivity implements Player.Listener,
        SeekBar.OnSeekBarChangeListener, View.OnClickListener,
        VideoGestureView.VideoGestureListener, VideoGestureView.VideoLockGestureListener, AnalyticsListener {

    /**
     * 投屏
     */
    @BindView(R.id.dCjL)
    LinearLayout castPanel;
    @BindView(R.id.dhTn)
    RelativeLayout castOverlay;
    /**
     * 播放手势，触摸播放器界面的手势
     */
    @BindView(R.id.dhqB)
    VideoGestureView gestureView;
    /**
     * 亮度指示
     */
    @BindView(R.id.dEaC)
    BrightnessIndicator gestureHintView;
    /**
     * 选择板块
     */
    @BindView(R.id.ddlU)
    FrameLayout boardContainer;
    /**
     * 选集板块
     */
    @BindView(R.id.dFgx)
    FrameLayout bottomPanel;
    /**
     * 评论版块
     */
    @BindView(R.id.dCcC)
    FrameLayout commentPanel;
    /**
     * 选择板块的背景
     */
    @BindView(R.id.dbAj)
    View boardOverlay;

    private boolean isLockMovie;

    private boolean isLoginRes;
    boolean isUserClickCast;
    private boolean isClickChromeCast;
    private Context context = this;
    protected Disposable progressUpdateReactor;
    DetailEpisodesFragment detailEpisodesDataFragment;
    CommentFragment2 commentFragment;
    /**
     * 首次打开时间
     */
    private long showFirstOpenTime;

    private String lockTvId;

    private Window mWindow;
    private WindowManager.LayoutParams mLayoutParams;

    /**
     * Base value the brightness gesture adds its drag fraction to.
     */
    private float brightness = 1.0f;

    /**
     * 视频名字
     */
    String title = "";

    private boolean isClickHome;

    private CallbackManager myCallbackManager;

    float posX, posY, curPosX, curPosY;

    private MovieListDialog moviesDetailPop;

    public boolean unLockDown;

    boolean ss = false;

    private VideoPlayer player;

    private String movie_id;//电影id
    private MovieHomeBean movieTVHomeBean;
    private MovieTVHomeBean.MovieTVSeriesMyflixerDetailBean4 movieTVSeasonBean4;
    private SeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 movieTVSeriesMyflixerDetailEPSBeanNew3;//剧集详情

    /**
     * Request code for the premium flow that leads to startP_And_D; 0x01c8 is 456.
     */
    private int P_AND_D_CODE = 0x01c8;
    private SignInPopWindow loginDetailPop;
    private CommentFragment movieHCommentFragment;

    private String mtitle;

    /**
     * Cleared after the first audio sink error report.
     */
    boolean isReportErrorM = true;
    private UnlockVideoDialog unLockVideoDialog;
    private String clickShareUnlockType;

    private boolean isClickPlayPause = false;
    /**
     * Cleared after a drag toggles the play layout, blocking further toggles.
     */
    boolean isLayoutChanges = true;


    @Override
    public boolean dispatchTouchEvent(final MotionEvent me) {
        // Runs 100 ms after every touch event, including each move, so each cast panel closes only
        // after the touch has been dispatched. A panel hides when the touch lands higher on screen
        // than its own height from the bottom edge.
        TaskRunner.postDelayed(new Runnable() {
            @Override
            public void run() {
                //点击屏幕其他区域，取消掉选择界面
                if (castOverlay.getVisibility() == View.VISIBLE) {
                    if (castOverlay != null && ScreenUtil.getScreenHeight(getApplicationContext()) - (int) me.getY() > castOverlay.getHeight()) {
                        isUserClickCast = false;
                        castOverlay.setVisibility(View.GONE);
                    }
                }
                if (castPanel.getVisibility() == View.VISIBLE) {
                    if (castPanel != null && ScreenUtil.getScreenHeight(getApplicationContext()) - (int) me.getY() > castPanel.getHeight()) {
                        isUserClickCast = false;
                        castPanel.setVisibility(View.GONE);
                    }
                }
            }
        }, 100);


        switch (me.getAction()) {
            case MotionEvent.ACTION_DOWN:
                posX = me.getX();
                posY = me.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                curPosX = me.getX();
                curPosY = me.getY();
                // While ss is set, move events are consumed and never reach the views. The
                // matching up event clears ss and is consumed too.
                if (ss) {
                    return true;
                }
                // isLayoutChanges is cleared once the layout toggles, so one drag changes the
                // layout at most once. Moves shorter than 15 px are still consumed here.
                if (isClickPlayPause && isLayoutChanges) {
                    // A drag of more than 15 px down shows the play layout; more than 15 px up
                    // hides it.
                    if (curPosY - posY > 0 && (Math.abs(curPosY - posY) > 15)) {
                        //向下滑动
                        isLayoutChanges = false;
                        onChangPlayLayoutShow();
                    } else if (curPosY - posY < 0 && (Math.abs(curPosY - posY) > 15)) {
                        isLayoutChanges = false;
                        onChangPlayLayoutHit();
                    }
                    return true;
                }

                break;
            case MotionEvent.ACTION_UP:

                if (ss) {
                    ss = false;
                    return true;
                }

                break;
        }

        return super.dispatchTouchEvent(me);

    }

    @Override
    public void onAudioSinkError(AnalyticsListener.EventTime eventTime, Exception e) {
        String episodeAId = "";
        String episodeATitle = "";
        if (movieTVSeriesMyflixerDetailEPSBeanNew3 != null) {
            episodeAId = movieTVSeriesMyflixerDetailEPSBeanNew3.id + "";
            episodeATitle = movieTVSeriesMyflixerDetailEPSBeanNew3.title;
        }
        // Only the first audio sink error of this activity is reported. Without a current episode,
        // its id and title are sent as empty strings.
        if (isReportErrorM) {
            isReportErrorM = false;
            EventReporter.reportIfConfigured(title, movie_id, episodeAId, episodeATitle, eventTime.currentPlaybackPositionMs + "");
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The Facebook callback manager sees every result before the request-code checks below.
        if (myCallbackManager != null)
            myCallbackManager.onActivityResult(requestCode, resultCode, data);

        // Code 112 counts only when the user is logged in. Otherwise it falls through and matches
        // none of the branches below.
        if (UserManager.isLoggedIn() && requestCode == 112) {
            isLoginRes = true;
        } else if (requestCode == SignInPopWindow.REQUEST_CODE_SIGN_IN) {
            if (loginDetailPop != null) {
                if (UserManager.isLoggedIn()) {
                    loginDetailPop.dismiss();
                } else {

                    // When sign-in did not complete, the result data is passed to the pop-up to
                    // finish the Google sign-in.
                    loginDetailPop.onGoogleResult(data);
                }
            }
        } else if (requestCode == 256
                && HandlerFactory.available) {
            //解锁视频

            if (TextUtils.equals(clickShareUnlockType, "4")) {
                isLockMovie = false;
                // The unlock is stored per lockTvId, so it outlasts this screen.
                PreferenceUtils.putBooleanPref(this, EncodedStringConstants.KEY_UNLOCKED_TV_PREFIX + lockTvId, true);
            } else if (TextUtils.equals(clickShareUnlockType, "2")) {//下载

                unLockDown = true;
                // The episode chosen in the episodes fragment is preferred over the episode bean
                // held by this activity.
                if (detailEpisodesDataFragment != null && detailEpisodesDataFragment.currentDownBean != null && movieTVSeasonBean4 != null && detailEpisodesDataFragment.ttDetailBean != null) {
                    DownloadManager3.getInstance().startDownload(ResourceUtil.getAppContext(), movie_id,
                            movieTVSeasonBean4.id + "", detailEpisodesDataFragment.currentDownBean.id + "", detailEpisodesDataFragment.ttDetailBean.data.cover, detailEpisodesDataFragment.ttDetailBean.data.title,
                            movieTVSeasonBean4.title, detailEpisodesDataFragment.currentDownBean.title);
                    // Both early returns skip dismissing the unlock dialog below, so it stays open
                    // after a download unlock.
                    return;
                } else if (movieTVHomeBean != null && movieTVSeriesMyflixerDetailEPSBeanNew3 != null) {
                    DownloadManager3.getInstance().startDownload(this, movie_id, movieTVSeasonBean4.id + "", movieTVSeriesMyflixerDetailEPSBeanNew3.id + "", movieTVHomeBean.data.cover, mtitle,
                            movieTVSeasonBean4.title, movieTVSeriesMyflixerDetailEPSBeanNew3.title);
                } else {
                    return;
                }
            } else if (TextUtils.equals(clickShareUnlockType, "3")) {
                //解锁投屏
                isClickChromeCast = true;
                // Casting resumes before the remote media loads.
                chromecastResume();
                loadRemoteMedia(false);
            }
            if (unLockVideoDialog != null && unLockVideoDialog.isShowing()) {
                unLockVideoDialog.dismiss();
            }
        } else if (requestCode == 132) {
            showNormalAwardVideo();

        } else if (requestCode == 133) {

            if (MembershipManager.getInstance().isPremium()) {
                isLockMovie = false;
                if (unLockVideoDialog != null && unLockVideoDialog.isShowing()) {
                    unLockVideoDialog.dismiss();
                }
                if (movieTVSeriesMyflixerDetailEPSBeanNew3 != null) {
                    // A new CDN token is requested for the current episode once the user is
                    // premium.
                    getCdnToken(movieTVSeriesMyflixerDetailEPSBeanNew3.id + "");
                }
            }
        } else if (requestCode == P_AND_D_CODE) {
            if (MembershipManager.getInstance().isPremium())
                startP_And_D();

        }
    }


    public void goneSystemUi() {
        // API 12 to 18 only hides through the decor view. From 19 on, immersive sticky keeps the
        // bars hidden after a swipe, and FLAG_FULLSCREEN also hides the status bar at window
        // level.
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            getWindow().getDecorView().setSystemUiVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    public Resources getResources() {
        return super.getResources();
    }

    @Override
    public void onBrightnessGesture(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

        // The drag is measured from the gesture's start, as a fraction of the gesture view's
        // height; dragging up is positive. With brightness 0.5 and a 300 px upward drag on a 1000
        // px view, the window gets 0.8 and the hint shows 80%.
        float rx = (e1.getY() - e2.getY()) / gestureView.getHeight();
        float rps = brightness;
        float increment = rps + rx;
        // Window brightness is kept within 0 to 1.
        if (increment < 0) {
            increment = 0;
        } else if (increment > 1f) {
            increment = 1;
        }
        mLayoutParams.screenBrightness = increment;

        mWindow.setAttributes(mLayoutParams);
        final int progress = (int) (increment * 100);
        gestureHintView.setProgress(progress);
        gestureHintView.setTvProgress(progress + "%");
        int volumeHintType = 260;
        gestureHintView.setMyImageDrawable(volumeHintType);
        gestureHintView.show();
    }

    public void notifyHCommentData(List<CommentBean> respoinse, List<String> mapList, boolean isUpdateClass, boolean isHotCommentEmpty, String commentUrl, String nextPageUrl, String cmtPostDataProtocol) {
        //取消dialog
        dismissProgressDialog();
        if (movieHCommentFragment != null) {
            movieHCommentFragment.setCommentListData(respoinse, isHotCommentEmpty, commentUrl, nextPageUrl, cmtPostDataProtocol);
            if (isUpdateClass) {
                // mapList must not be null when isUpdateClass is true. An empty list shows a fixed
                // text instead.
                if (mapList.size() > 0) {
                    movieHCommentFragment.filterView.startWithList(mapList);
                } else {
                    movieHCommentFragment.filterView.startWithText(StringResolver.getInstance().getString(1258));
                }
            }
        }
    }

    public void getMoreHCommentData() {
        if (commentFragment != null)
            commentFragment.getMoreComment();
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public boolean isProgressLoopRunning() {
        return progressUpdateReactor != null && !progressUpdateReactor.isDisposed();
    }

    @Override
    public void onBackPressed() {

        // 选择剧集面板
        if (boardContainer.getVisibility() == View.VISIBLE) {
            boardContainer.setVisibility(View.GONE);
            boardOverlay.setVisibility(View.GONE);
            return;
        }

        // comment panel
        if (commentPanel.getVisibility() == View.VISIBLE) {
            commentPanel.setVisibility(View.GONE);
            return;
        }
        // episode panel
        if (bottomPanel.getVisibility() == View.VISIBLE) {
            bottomPanel.setVisibility(View.GONE);
            return;
        }
        //电影的dialog
        if (moviesDetailPop != null && moviesDetailPop.isShowing()) {
            moviesDetailPop.dismiss();
            return;
        }

        // In landscape, back returns to portrait and saves the playback time instead of closing
        // the screen.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //取消横屏显示选集和评论的面板
            hideHCommentLayout(1);
            //变成竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            //保存时间
            saveHistoryTime("4");

            hideHdBubble();
        } else {

            hideLikeGuideView();

            //返回次数达到推广配置的次数时打开推广链接
            if (!MembershipManager.getInstance().isPremium() && MembershipManager.getInstance().promoData != null && !TextUtils.isEmpty(MembershipManager.getInstance().promoData.getCnt()) && !TextUtils.isEmpty(MembershipManager.getInstance().promoData.getLink())) {
                // The counter grows once per portrait back press for a non-premium user with a
                // promo set up. With a count of "3", the third press opens the link and resets the
                // counter to 0. The press still goes on to the exit checks below. A count that is
                // not a number makes parseInt throw.
                PreferenceUtils.putIntPref(this, EncodedStringConstants.KEY_BACK_PROMO_COUNT, PreferenceUtils.getIntPref(this, EncodedStringConstants.KEY_BACK_PROMO_COUNT, 0) + 1);
                if (PreferenceUtils.getIntPref(this, EncodedStringConstants.KEY_BACK_PROMO_COUNT, 0) >= Integer.parseInt(MembershipManager.getInstance().promoData.getCnt())
                ) {
                    PreferenceUtils.putIntPref(this, EncodedStringConstants.KEY_BACK_PROMO_COUNT, 0);
                    ScreenUtil.openLink(this, MembershipManager.getInstance().promoData.getLink());
                }
            }


            //如果打开超过十分钟，则显示提醒关注app
            if ((System.currentTimeMillis() - showFirstOpenTime) / 1000 > 10 * 60) {
                boolean hasShowFollowDialog = (boolean) PreferenceStore.getPreference(ResourceUtil.getAppContext(), EncodedStringConstants.KEY_FOLLOW_DIALOG_SHOWN, false);

                //是否显示推广活动
                if (ShareHelper.showPromoDialog(this)) {

                } else if (!hasShowFollowDialog) {
                    // The follow dialog is shown once per install because the flag is stored right
                    // after. Whenever the promo or follow dialog shows, this press does not close
                    // the screen.
                    showFollowDailg();
                    PreferenceStore.putPreference(ResourceUtil.getAppContext(), EncodedStringConstants.KEY_FOLLOW_DIALOG_SHOWN, true);
                } else {
                    // The exit flag is set before the activity finishes.
                    MembershipManager.getInstance().isExitFromPlay = true;

                    super.onBackPressed();
                    // The home screen is opened after this activity has been finished.
                    if (isClickHome) {
                        //回到首页
                        ActivityLauncher.openMain(this);
                        //置空
                        isClickHome = false;
                    }

                    ExitTracker.getInstance().finishActivity("cbx3l");
                }

            } else {
                MembershipManager.getInstance().isExitFromPlay = true;

                super.onBackPressed();
                if (isClickHome) {
                    //回到首页
                    ActivityLauncher.openMain(this);
                    //置空
                    isClickHome = false;
                }

                ExitTracker.getInstance().finishActivity("cbx3l");

            }


        }
    }

}
