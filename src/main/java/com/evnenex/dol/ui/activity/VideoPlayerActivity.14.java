package com.evnenex.dol.ui.activity;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import com.android.player.VideoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.evnenex.dol.R;
import com.evnenex.dol.base.App;
import com.evnenex.dol.base.BaseActivity;
import com.evnenex.dol.ads.BannerAdManager;
import com.evnenex.dol.cache.membership.MembershipManager;
import com.evnenex.dol.core.user.UserManager;
import com.evnenex.dol.data.bean.MovieTVHomeBean;
import com.evnenex.dol.data.bean.SeriesDetailBean;
import com.evnenex.dol.data.bean.SidebarBean;
import com.evnenex.dol.ui.adapter.EpisodeAdapter;
import com.evnenex.dol.ui.fragment.DetailEpisodesDataFragment;
import com.evnenex.dol.ui.popwindow.EpisodePopup;
import com.evnenex.dol.ui.widget.CastWidget;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.ActivityLauncher;
import com.evnenex.dol.util.NotificationHelper;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.ClickGuard;
import com.evnenex.dol.util.MyAnimationUtils;
import com.evnenex.dol.util.ResourceUtil;
import com.evnenex.dol.view.videogesture.VideoGestureView;

import java.util.List;

/**
 * Single screen for playback, its controls, comments and ads; all clicks arrive in onClick and are
 * routed by view id, and gesture callbacks come through the two VideoGestureView listeners.
 */
public class VideoPlayerActivity extends BaseActivity implements Player.Listener,
        SeekBar.OnSeekBarChangeListener, View.OnClickListener, VideoGestureView.VideoGestureListener,
        VideoGestureView.VideoLockGestureListener, AnalyticsListener {

    @BindView(R.id.dhMP)
    RelativeLayout layoutAdBanner;
    @BindView(R.id.dcGB)
    CastWidget castWidget;
    @BindView(R.id.ddfR)
    ImageView imagePrevious;
    @BindView(R.id.dHbV)
    View landscapeProgressBar;
    @BindView(R.id.dcvc)
    LinearLayout commentInputLayout;
    @BindView(R.id.dCcC)
    FrameLayout commentPanel;
    @BindView(R.id.debs)
    View downloadingPopView;
    @BindView(R.id.ddYw)
    View landscapeOverlayView;
    @BindView(R.id.dHts)
    RelativeLayout landscapeSidePanel;
    @BindView(R.id.dbwO)
    View castHintView;
    @BindView(R.id.dgyn)
    View portraitOverlayView;
    @BindView(R.id.deLm)
    IconImageView ivPip;
    @BindView(R.id.dazg)
    IconImageView ivPlaybackRate;
    @BindView(R.id.dCao)
    TextView linkErrorText;
    @BindView(R.id.dhll)
    TextView tv_h_current_text;
    @BindView(R.id.dACa)
    TextView landscapeTitleText;
    @BindView(R.id.ddVA)
    TextView episodeButton;
    @BindView(R.id.dIeD)
    TextView tvHCommentHint;
    @BindView(R.id.ddCf)
    Button retryButton;
    @BindView(R.id.dHbC)
    LinearLayout toastLayout;
    @BindView(R.id.dApw)
    LinearLayout layoutTopBar;
    @BindView(R.id.dCEf)
    LinearLayout subtitleLayout;
    @BindView(R.id.deWB)
    View hintView;
    @BindView(R.id.dgDn)
    ImageView ad3Image;
    @BindView(R.id.dBzD)
    IconImageView ivNextVideoBtn;
    @BindView(R.id.dCHc)
    ImageView ivBackIcon;
    @BindView(R.id.dhhE)
    IconImageView tv_h_dislike;
    @BindView(R.id.dhqB)
    VideoGestureView myPlay;
    @BindView(R.id.dIgn)
    IconImageView ivResumePlay;
    @BindView(R.id.dDSB)
    RelativeLayout rlControllerContent;

    @BindView(R.id.dBWL)
    FrameLayout fl_h_c;
    @BindView(R.id.dEqs)
    RelativeLayout playerContainer;
    @BindView(R.id.dEqh)
    public LinearLayout ll_container;
    DetailEpisodesDataFragment detailEpisodesDataFragment;
    public EpisodeAdapter mAdapter;
    private VideoPlayer player;
    private Context context = this;
    private PlayInfo mdatabean = new PlayInfo();

    private String movie_id;
    private String ori_type = "1";
    String nowSeason;
    private MovieTVHomeBean.MovieTVSeriesMyflixerDetailBean4 movieTVSeasonBean4;
    private SeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 movieTVSeriesMyflixerDetailEPSBeanNew3;
    private boolean is_P_AND_D = false;
    private MovieTVHomeBean movieTVHomeBean;
    private int alTextbutton = 0;
    private int selectPosition = 0;
    String title = "";
    int isCanChangeLayoutHit = 0;
    private long total_len = 0;

    private LinearLayout.LayoutParams rl_playerview_container_layoutParams;
    private RelativeLayout.LayoutParams rlParamsPor_view_progress_bar;
    private RelativeLayout.LayoutParams rlParamsLand_view_progress_bar_multi_line;


    private boolean isFirstShowVideo = false;

    private boolean isClickPlayPause = false;


    private String season_id;
    String seasonname = "";
    private int process;
    private int playUrlType;
    private String lname = "0";
    private int mSource;
    private int videoClarityState = 0;
    private boolean isExistHdResources = false;
    private boolean isHdShow = false;

    private int click_playing_Type;

    private boolean isClickPip;
    private boolean isPIPMode;
    private SidebarBean reSidebarData;
    boolean isScreenLockStatus;

    @Override
    public void onClick(View view) {
        // Several ids share a branch (play/pause, back, clarity), so more than one view can
        // trigger the same action.
        int i = view.getId();

        // Never reassigned, so the reported episode title falls back to an empty string when no
        // episode is selected.
        String seriseid = "";
        // Toggles the screen lock. Exactly one gesture listener stays attached, so locked mode
        // gets only lock gestures and unlocked mode only normal ones.
        if (i == R.id.dhhE) {
            controllerTimer();
            if (isScreenLockStatus) {
                isScreenLockStatus = false;
                tv_h_dislike.setMyImageDrawable(244);
                rlControllerContent.setVisibility(View.VISIBLE);
                setSubTitleLocation(1);
                myPlay.setVideoGestureListener(this);
                myPlay.setVideoLockGestureListener(null);
                showHideLandRemoveAdIv(true);
            } else {
                isScreenLockStatus = true;
                tv_h_dislike.setMyImageDrawable(235);
                rlControllerContent.setVisibility(View.GONE);
                setSubTitleLocation(0);
                myPlay.setVideoGestureListener(null);
                myPlay.setVideoLockGestureListener(this);
                showHideLandRemoveAdIv(false);
            }
        } else if (i == R.id.ddWd) {
            controllerTimer();
            showCastDialog();
            sendPointDLAN(2);
        } else if (i == R.id.dbCn) {
            EventReporter.reportExtendedEvent(movie_id, title, mSource, 137, movieTVSeriesMyflixerDetailEPSBeanNew3 != null ? movieTVSeriesMyflixerDetailEPSBeanNew3.id + "" : "", movieTVSeriesMyflixerDetailEPSBeanNew3 != null ? movieTVSeriesMyflixerDetailEPSBeanNew3.title + "" : seriseid, 3, 0, "");
            setLikeCancleUnLike();
            hideLikeGuideView();
        } else if (i == R.id.dBRS) {
            EventReporter.reportExtendedEvent(movie_id, title, mSource, 138, movieTVSeriesMyflixerDetailEPSBeanNew3 != null ? movieTVSeriesMyflixerDetailEPSBeanNew3.id + "" : "", movieTVSeriesMyflixerDetailEPSBeanNew3 != null ? movieTVSeriesMyflixerDetailEPSBeanNew3.title + "" : seriseid, 3, 0, "");
            setUnLikeCancleLike();
            hideLikeGuideView();
        } else if (i == R.id.deLm) {
            // The flag is raised only on an entry from normal mode, so a click while already in
            // picture-in-picture does not mark a new request.
            if (!isPIPMode) {
                isClickPip = true;
            }
            controllerTimer();
            EventReporter.reportExtendedEvent(movie_id, title, mSource, 31, movieTVSeriesMyflixerDetailEPSBeanNew3 != null ? movieTVSeriesMyflixerDetailEPSBeanNew3.id + "" : "", movieTVSeriesMyflixerDetailEPSBeanNew3 != null ? movieTVSeriesMyflixerDetailEPSBeanNew3.title + "" : seriseid, 3, 0, "");
            enterPicInPic("1");
        } else if (i == R.id.dazg) {
            goScreenshot();
        } else if (i == R.id.deKm || i == R.id.dgNi) {
            showMovieClaritySwitchDialog();
            EventReporter.reportExtendedEvent(movie_id, title, mSource, 75, movieTVSeriesMyflixerDetailEPSBeanNew3 != null ? movieTVSeriesMyflixerDetailEPSBeanNew3.id + "" : "", movieTVSeriesMyflixerDetailEPSBeanNew3 != null ? movieTVSeriesMyflixerDetailEPSBeanNew3.title + "" : seriseid, 3, 0, lname);
        } else if (i == R.id.dACa) {
            showXSpeedDialog();
            sendPoint(96);
        } else if (i == R.id.dApw) {
            sendPoint(5);
            //切换为横屏
            setRequestedOrientation(6);
            saveHistoryTime("1");
        } else if (i == R.id.dcWk) {
            controllerTimer();
            setSubTitleLocation(0);
            sendPoint(11);

            // The subtitle panel opens only when total_len is non-zero. With zero, only the
            // controller timer, position and report run.
            if (total_len != 0) {
                subtitleLayout.setVisibility(View.VISIBLE);
                subtitleSetting(true);
            }
        } else if (i == R.id.dCSK) {
            startP_And_D();
        } else if (i == R.id.dBzD) {
            setNextOnePlayer(mdatabean);
        } else if (i == R.id.dbam || i == R.id.ddET || i == R.id.ddgy) {
            onBackPressed();
        } else if (i == R.id.dCbi) {
            controllerTimer();
            showCastDialog();
            sendPointDLAN(1);
        } else if (i == R.id.deWK || i == R.id.dfRE || i == R.id.dFje) {
            // Does nothing until a player exists. click_playing_Type records the state the click
            // moved away from: 1 after pausing, 0 after starting.
            if (player != null) {
                if (isPlaying()) {
                    click_playing_Type = 1;
                    //暂停中
                    isClickPlayPause = true;
                    onVideoPlayPause();
                } else {
                    click_playing_Type = 0;
                    //播放中
                    onVideoPlayStart();
                    closeNativeAd();
                }
            }
        } else if (i == R.id.dfEz) {
            if (player != null) {
                click_playing_Type = 0;//播放中
                onVideoPlayStart();
                closeNativeAd();
            }
        } else if (i == R.id.dang) {
            controllerTimer();
            progressAdjustment(1, 10);//快进10秒
        } else if (i == R.id.dGDK) {
            controllerTimer();
            progressAdjustment(2, -10); //快退10秒
        } else if (i == R.id.dbIj) {
            showBoardData();
        } else if (i == R.id.dBfT) {
            // Tap on the video surface. While locked it only reveals the lock control. A second
            // tap within 500 ms toggles play or pause, and any other tap shows the controller.
            if (isScreenLockStatus) {
                showScreenControl();
            } else if (ClickGuard.isFastDoubleClick(500L)) {
                if (isPlaying()) {
                    isClickPlayPause = true;
                    onVideoPlayPause();
                } else {
                    //播放中
                    onVideoPlayStart();
                }
            } else {
                showControl();
            }
        } else if (i == R.id.ddHg) {
            // Guests get the login dialog instead of the comment input.
            if (UserManager.isLoggedIn()) {//判断是否登录
                commentInputLayout.performClick();
            } else {
                showLoginDialog("18", 0);
            }
        } else if (i == R.id.dgDn) {
            ad3Image.setVisibility(View.GONE);
            closeNativeAd3();
        } else if (i == R.id.dBtM) {
            VideoSearchActivity.startActivity(context, 5);
            EventReporter.reportCount(1, 3);
        } else if (i == R.id.ddfR) {
            onBackPressed();
        } else if (i == R.id.dbjV) {
            //判断通知权限
            if (NotificationHelper.areNotificationsEnabled(this)) {
                saveSub();
            } else {
                showNoticeDialog();
            }
        } else if (i == R.id.dCzN) {
            commentPanel.setVisibility(View.VISIBLE);
        } else if (i == R.id.dCpY) {
            downloadingPopView.setVisibility(View.GONE);

        } else if (i == R.id.dcdk) {
            hintView.setVisibility(View.GONE);
            EventReporter.reportCount(2, 3);
        } else if (i == R.id.deci) {
            sendPoint(65);
            VideoSearchActivity.startActivity(context, 13);
        } else if (i == R.id.dHbC) {
            toastLayout.setVisibility(View.GONE);
            ActivityLauncher.openSeason(context, mSource);

        } else if (i == R.id.dIgn) {
            isCanChangeLayoutHit = 0;
            onVideoPlayStart();
            ivResumePlay.setVisibility(View.GONE);
            // Restores the player area by animating its height from 60 dp back to the saved
            // portrait height. rl_playerview_container_layoutParams must already be set here.
            MyAnimationUtils.animateHeight(ll_container, ResourceUtil.dp2px(App.getAppContext(), 60.0F), rl_playerview_container_layoutParams.height, null);
        } else if (i == R.id.dcbd) {
            //点击竖屏的剧集按钮
            showEpsPage();

        } else if (i == R.id.ddVA) {
            //点击横屏的剧集按钮
            if (mAdapter != null) {
                sendPoint(33);//点击剧集按钮
                sendTimePoint(2L);
                rlControllerContent.setVisibility(View.GONE);
                setSubTitleLocation(0);
                // Takes the season label from the fragment when it is available. Otherwise
                // nowSeason keeps its previous value.
                if (detailEpisodesDataFragment != null) {
                    if (detailEpisodesDataFragment.seasonTitleText != null) {
                        nowSeason = detailEpisodesDataFragment.seasonTitleText.getText().toString();

                    }
                }
                // Requires movieTVHomeBean.data.ssn_list to be non-null. The popup gets the
                // adapter's current episode list.
                new EpisodePopup(VideoPlayerActivity.this, movie_id).show(nowSeason, movieTVHomeBean.data.ssn_list, mAdapter.getDatas(), new EpisodePopup.EpisodeListener() {
                    @Override
                    public void onEpisodeSelected(MovieTVHomeBean.MovieTVSeriesMyflixerDetailBean4 bean4, List<SeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> newList, SeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 selected, int position) {
                        //切换剧集
                        showAdRewarded();
                        if (detailEpisodesDataFragment != null) {
                            if (detailEpisodesDataFragment.seasonTitleText != null) {
                                detailEpisodesDataFragment.seasonTitleText.setText(bean4.title);

                            }
                        }
                        // Season and episode fields are updated before loadData below, which reads
                        // them.
                        movieTVSeasonBean4 = bean4;
                        movieTVSeriesMyflixerDetailEPSBeanNew3 = selected;

                        // Seasons are matched by title. The last season in ssn_list puts the
                        // adapter in mode 0 and every other season in mode 1.
                        if (TextUtils.equals(movieTVHomeBean.data.ssn_list.get(movieTVHomeBean.data.ssn_list.size() - 1).title, bean4.title)) {
                            mAdapter.setDatas(newList, bean4, 0);
                        } else {
                            mAdapter.setDatas(newList, bean4, 1);
                        }
                        mAdapter.notifyDataSetChanged();

                        setFragmentEpsData(newList, season_id, seasonname);
                        closeLink(0);
                        sendPoint(34);//从横屏全屏切换剧集

                        setNext2PlayerData(newList, position);

                        // A newly chosen episode always clears is_P_AND_D before loading.
                        is_P_AND_D = false;
                        loadData(movieTVSeasonBean4.id + "", movieTVSeasonBean4.title, movieTVSeriesMyflixerDetailEPSBeanNew3.id + "", movieTVSeriesMyflixerDetailEPSBeanNew3.title);
                    }

                    @Override
                    public void onDismissed() {
                        sendPoint(37);

                    }
                });
            }

        } else if (i == R.id.dCHc) {
            //竖屏界面 左上角的返回箭头
            onBackPressed();

        } else if (i == R.id.dAYY) {
            goShare(52);
        } else if (i == R.id.dfsH) {
            controllerTimer();
            goShare(8);
        } else if (i == R.id.dgNZ) {
            controllerTimer();
            sendPoint(67);
            showDlDialog();
        } else if (i == R.id.ddCf) {
            // Retry resets the source index, the process stage (2) and the selected position. With
            // no episode chosen the whole detail reloads. Otherwise the current episode reloads,
            // which needs movieTVSeasonBean4 to be non-null as well.
            retryButton.setVisibility(View.GONE);
            playUrlType = 0;
            process = 2;
            selectPosition = 0;
            if (movieTVSeriesMyflixerDetailEPSBeanNew3 == null) {
                isFirstShowVideo = false;
                loadDetail();
            } else {
                loadData(movieTVSeasonBean4.id + "", movieTVSeasonBean4.title, movieTVSeriesMyflixerDetailEPSBeanNew3.id + "", movieTVSeriesMyflixerDetailEPSBeanNew3.title);
            }
        } else if (i == R.id.dbAj) {
            onBackPressed();
        } else if (i == R.id.dFbc) {
            VideoSearchActivity.startActivity(this, 3);
            EventReporter.reportExtendedEvent(movie_id, title, mSource, 32, movieTVSeriesMyflixerDetailEPSBeanNew3 != null ? movieTVSeriesMyflixerDetailEPSBeanNew3.id + "" : "", movieTVSeriesMyflixerDetailEPSBeanNew3 != null ? movieTVSeriesMyflixerDetailEPSBeanNew3.title + "" : seriseid, 3, 0, lname);
        } else if (i == R.id.dFLm) {
            saveFav(51);
        } else if (i == R.id.dCMW) {
            saveFav(7);
        } else if (i == R.id.dgAA) {
            showNativeAdRemoveView();
        } else if (i == R.id.dhMP) {
            //广告点击
            rlControllerContent.setVisibility(View.GONE);
            setSubTitleLocation(0);
            onVideoPlayPause();
            EventReporter.reportRecommendClick("10", "3", "", "");
            showGuidMoDialog("10");
        }
    }

    /**
     * <p>屏幕翻转</p>
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The layout is switched by hand here, not through resource reloading. Each branch has to
        // undo what the other one shows.
        super.onConfigurationChanged(newConfig);
        // Exceptions from any step are swallowed, so views changed before the failing step keep
        // their new state.
        try {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {//切换为横屏
                ori_type = "2";
                showHideLandRemoveAdIv(true);
                tv_h_dislike.setVisibility(View.VISIBLE);
                tvHCommentHint.setVisibility(View.VISIBLE);
                tv_h_current_text.setVisibility(View.VISIBLE);
                fl_h_c.setVisibility(View.VISIBLE);
                portraitOverlayView.setVisibility(View.GONE);
                commentInputLayout.setVisibility(View.GONE);
                layoutTopBar.setVisibility(View.GONE);
                ivBackIcon.setVisibility(View.GONE);
                imagePrevious.setVisibility(View.VISIBLE);
                landscapeTitleText.setVisibility(View.VISIBLE);
                episodeButton.setVisibility(View.VISIBLE);
                ivNextVideoBtn.setVisibility(View.VISIBLE);
                ivPip.setVisibility(View.GONE);
                ivPlaybackRate.setVisibility(View.VISIBLE);
                // -1 is MATCH_PARENT, so both containers fill the screen in landscape.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -1);
                playerContainer.setLayoutParams(params);
                ll_container.setLayoutParams(params);
                castHintView.setVisibility(View.GONE);
                landscapeProgressBar.setVisibility(View.VISIBLE);
                landscapeProgressBar.setLayoutParams(rlParamsLand_view_progress_bar_multi_line);
                setSubTitleLocation(1);
                setSubTitleLocation2();
                landscapeOverlayView.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams lp3 = landscapeSidePanel.getLayoutParams();
                // The side panel takes half the window width, e.g. 1200 px on a 2400 px wide
                // window.
                lp3.width = getMyWindowWidth() / 2;
                landscapeSidePanel.setLayoutParams(lp3);
                landscapeSidePanel.setVisibility(View.VISIBLE);
                linkErrorText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);

                goneSystemUi();
                hideControl();
                // The HD animation runs only for non-premium users when HD exists and clarity
                // state is 1, and at most while isHdShow is false. Every other case just refreshes
                // the clarity label.
                if (!MembershipManager.getInstance().isPremium() && isExistHdResources && videoClarityState == 1 ) {
                    if (!isHdShow) startHDAnimator();
                } else {
                    setClarityLandTv(videoClarityState);
                }
                RelativeLayout.LayoutParams shareParams = (RelativeLayout.LayoutParams) castWidget.getLayoutParams();
                // Adds 60 to whatever margin is current. Nothing in this branch stores the earlier
                // value, and the portrait branch restores alTextbutton only when that is non-zero.
                shareParams.bottomMargin = shareParams.bottomMargin + 60;
                castWidget.setLayoutParams(shareParams);
                sentPointCommentLen();
                hideLikeGuideView();
                // The list banner is paused in landscape and resumed in portrait below. Keep the
                // two calls paired.
                BannerAdManager.getInstance().pauseListBanner();
                // The landscape ad banner appears only when sidebar data with a non-empty glink is
                // loaded. Portrait always hides it.
                if (reSidebarData != null && !TextUtils.isEmpty(reSidebarData.glink)) {
                    layoutAdBanner.setVisibility(View.VISIBLE);
                }
            } else {
                StubActivity.start(context);
                if (alTextbutton != 0) {
                    RelativeLayout.LayoutParams shareParams = (RelativeLayout.LayoutParams) castWidget.getLayoutParams();
                    shareParams.bottomMargin = alTextbutton;
                    castWidget.setLayoutParams(shareParams);
                }
                // The picture-in-picture button is offered only on devices that report the
                // feature.
                if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
                    ivPip.setVisibility(View.VISIBLE);
                }
                ori_type = "1";
                showHideLandRemoveAdIv(false);
                ivPlaybackRate.setVisibility(View.GONE);
                tv_h_dislike.setVisibility(View.GONE);
                landscapeTitleText.setVisibility(View.GONE);
                episodeButton.setVisibility(View.GONE);
                ivNextVideoBtn.setVisibility(View.GONE);
                layoutAdBanner.setVisibility(View.GONE);
                // Leaving landscape clears the lock flag and its icon, so the next landscape
                // session starts with the unlock icon.
                isScreenLockStatus = false;
                tv_h_dislike.setMyImageDrawable(244);
                tvHCommentHint.setVisibility(View.GONE);
                portraitOverlayView.setVisibility(View.VISIBLE);
                layoutTopBar.setVisibility(View.VISIBLE);
                ivBackIcon.setVisibility(View.VISIBLE);
                imagePrevious.setVisibility(View.INVISIBLE);

                // Portrait height comes from the saved container params, so they must be set
                // before the first rotation back.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, rl_playerview_container_layoutParams.height);
                ll_container.setLayoutParams(params);
                playerContainer.setLayoutParams(params);
                landscapeProgressBar.setVisibility(View.GONE);
                castHintView.setVisibility(View.VISIBLE);
                castHintView.setLayoutParams(rlParamsPor_view_progress_bar);
                setSubTitleLocation(1);
                setSubTitleLocation2();
                landscapeOverlayView.setVisibility(View.GONE);
                visibleSystemUi();
                closeNativeAd3();
                landscapeSidePanel.setVisibility(View.GONE);
                // Error text is 22 sp in landscape and 12 sp in portrait.
                linkErrorText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                closeNativeAd();

                commentInputLayout.setVisibility(View.VISIBLE);
                showLikeGuideFragment();
                BannerAdManager.getInstance().resumeListBanner();
            }
        } catch (Exception e) {
            System.out.println();
        }
    }
}
