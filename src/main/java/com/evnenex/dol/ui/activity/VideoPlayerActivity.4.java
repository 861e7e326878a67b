package com.evnenex.dol.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.mediarouter.app.MediaRouteButton;

import butterknife.BindView;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.evnenex.dol.R;
import com.evnenex.dol.base.App;
import com.evnenex.dol.base.BaseActivity;
import com.evnenex.dol.cache.membership.MembershipManager;
import com.evnenex.dol.data.bean.SeriesDetailBean;
import com.evnenex.dol.data.bean.MovieTVHomeBean;
import com.evnenex.dol.data.bean.SidebarBean;
import com.evnenex.dol.dservice.mservice.MovieManager;
import com.evnenex.dol.external.CastToolHelper;
import com.evnenex.dol.ui.dialogs.ShareAppDialog;
import com.evnenex.dol.ui.dialogs.CastPromptDialog;
import com.evnenex.dol.ui.fragment.VideoLoadingFragment;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.MyAnimationUtils;
import com.evnenex.dol.util.StringResolver;
import com.evnenex.dol.util.BitmapUtils;
import com.evnenex.dol.util.AnimEndCallback;
import com.evnenex.dol.util.ResultCallback;
import com.evnenex.dol.util.EncodedStringConstants;
import com.evnenex.dol.util.ScreenUtil;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.PreferenceStore;
import com.evnenex.dol.util.ShareHelper;
import com.evnenex.dol.util.AppStateUtils;
import com.evnenex.dol.util.ImageLoader;
import com.evnenex.dol.util.ActivityLauncher;
import com.evnenex.dol.util.chromecast.ChromecastHelper;
import com.evnenex.dol.view.videogesture.VideoGestureView;

public class VideoPlayerActivity extends BaseActivity implements
        Player.Listener, SeekBar.OnSeekBarChangeListener,
        View.OnClickListener,
        VideoGestureView.VideoGestureListener,
        VideoGestureView.VideoLockGestureListener,
        AnalyticsListener
 {

    private boolean isPIPMode;
    private boolean isClickChromeCast;
    String title = "";

    @BindView(R.id.dDSB)
    RelativeLayout controlsLayout;


    @BindView(R.id.deWB)
    View hintView;
    @BindView(R.id.dFkb)
    IconImageView favoriteIcon;
    @BindView(R.id.dCEf)
    LinearLayout extraInfoLayout;
    @BindView(R.id.dEOb)
    TextView textSubtitleLanguage;
    @BindView(R.id.dHdq)
    IconImageView anchorView;
    @BindView(R.id.dgGA)
    MediaRouteButton buttonCastRoute;

    @BindView(R.id.dAEK)
    TextView textWatchCount;

    @BindView(R.id.dbwO)
    View castHintView;

    @BindView(R.id.dghR)
    View castDividerView;


    @BindView(R.id.dGMl)
    IconImageView castControlView;
    @BindView(R.id.dGqF)
    MediaRouteButton buttonCastMini;
    @BindView(R.id.dCao)
    TextView linkErrorText;
    @BindView(R.id.dhll)
    TextView tv_h_current_text;

    @BindView(R.id.dIeD)
    TextView tvHCommentHint;

    @BindView(R.id.dCMW)
    IconImageView favButton;

    @BindView(R.id.dhhE)
    IconImageView collectIcon;

    @BindView(R.id.dFoU)
    FrameLayout likeGuideContainer;
    @BindView(R.id.dhgV)
    FrameLayout h_comment_layout;

    @BindView(R.id.dBWL)
    FrameLayout fl_h_c;
    @BindView(R.id.dEqs)
    RelativeLayout playerContainer;
    @BindView(R.id.dBfT)
    StyledPlayerView playerView;

    /***
     * 操作提示
     */
    VideoLoadingFragment mLikeGuideViewFragment;

    TextView tv_like;
    TextView tv_unlike;
    TextView tv_movie_board;
    TextView tv_title;
    TextView tv_movie_info1;
    LinearLayout ly_movie_info;
    IconImageView iv_collect;
    private String mtitle;
    private String mBoardName;
    private String mBoardId1 = "";
    private String mBoardId2 = "";
    private CastContext mCastContext;
    private CastStateListener mCastStateListener;
    private SessionManager mSessionManager;

    private SidebarBean reSidebarData;
    private int mSource;
    private String movie_id;
    private String nowPlayingUrl;
    private Context context = this;
    private String floatStatus = "1";
    private boolean isToolsOut = false;
    private boolean isClickPlayPause = false;
    com.evnenex.dol.ui.popwindow.HdBubblePopup wwtechHdBubblePop = null;

    private long is_local = 0L;

    private String chromecastCDNOrToUrl = "";


    private void hideHCommentLayout(int goneHLayout) {
        sentPointCommentLen();
        tvHCommentHint.setVisibility(View.VISIBLE);
        tv_h_current_text.setVisibility(View.VISIBLE);
        fl_h_c.setVisibility(View.VISIBLE);
        goneSystemUi();
        if (goneHLayout == 0) {
            int closeH = ScreenUtil.getScreenWidth(VideoPlayerActivity.this) / 5;
            MyAnimationUtils.animateLayout(playerContainer, closeH * 3, ScreenUtil.getScreenWidth(VideoPlayerActivity.this), new AnimEndCallback() {
                @Override
                public void onAnimationEnd(int value) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    playerContainer.setLayoutParams(layoutParams);
                    h_comment_layout.setVisibility(View.GONE);
                }
            });
        } else {
            h_comment_layout.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            playerContainer.setLayoutParams(layoutParams);
        }
    }

    private void goShare(int shareTag) {
        sendPoint(shareTag);
        ShareHelper.shareTypedText(VideoPlayerActivity.this, StringResolver.resolveBytes(new byte[]{}, new byte[]{}), movie_id, title, 3);

    }

    private void goneTime() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (hintView.getVisibility() == View.VISIBLE) {
                    hintView.setVisibility(View.GONE);
                }
            }
        }, MembershipManager.getInstance().hintDisplaySeconds * 1000);
    }

    private void goFeedBack(FeedbackPage page) {
        sendPoint(60);
        String feedBackInfo;
        if (movieTVSeriesMyflixerDetailEPSBeanNew3 != null && !TextUtils.isEmpty(movieTVSeriesMyflixerDetailEPSBeanNew3.id + "")) {
            feedBackInfo = movie_id + "_" + movieTVSeriesMyflixerDetailEPSBeanNew3.id;
        } else {
            feedBackInfo = movie_id + "_" + "0";
        }
        Intent intent = new Intent(context, com.evnenex.dol.ui.activity.FragmentContainerActivity.class);
        intent.putExtra(FragmentContainerActivity.BUNDLE_KEY_PAGE, page.getValue());
        intent.putExtra(StringResolver.resolveBytes(new byte[]{}, new byte[]{}), feedBackInfo);
        context.startActivity(intent);
    }

    private void goScreenshot() {
        if (isPlaying()) {
            onVideoPlayPause();
        }
        View cardView = LayoutInflater.from(VideoPlayerActivity.this).inflate(R.layout.g8slider_grumpily, null);
        com.evnenex.dol.ui.popwindow.FullScreenPopup fullScreenPopup = new com.evnenex.dol.ui.popwindow.FullScreenPopup(cardView, null);
        PopupWindow popupWindow = fullScreenPopup.getPopup();
        ImageView imgScreenshotView = cardView.findViewById(R.id.dfWg);
        ImageView backgroundImage = cardView.findViewById(R.id.deja);
        IconImageView icon = cardView.findViewById(R.id.dilm);
        icon.setMyImageDrawable(299);
        ((IconImageView) cardView.findViewById(R.id.dbkG)).setMyImageDrawable(378);
        TextView tv_app_title = cardView.findViewById(R.id.deqs);
        LinearLayout btn_share = cardView.findViewById(R.id.dAsw);
        tv_app_title.setText(StringResolver.getInstance().getString(765));
        View videoSurfaceView = playerView.getVideoSurfaceView();
        if (videoSurfaceView instanceof TextureView) {
            TextureView textureView = (TextureView) videoSurfaceView;
            Bitmap bitmap = textureView.getBitmap();
            ImageLoader.displayBitmap(VideoPlayerActivity.this, backgroundImage, bitmap);

            String mWaterMarkUrl = (String) PreferenceStore.getPreference(VideoPlayerActivity.this, EncodedStringConstants.KEY_WATERMARK_URL, "");
            /**
             * 截图水印
             */
            Bitmap markedBitmap = BitmapUtils.processImage(mWaterMarkUrl, bitmap, 50, 164, VideoPlayerActivity.this);

            imgScreenshotView.setImageBitmap(markedBitmap);
            //分享截图
            btn_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Uri shareUri = BitmapUtils.getShareUri(context, markedBitmap);
                    ShareHelper.shareImage(context, StringResolver.resolveBytes(new byte[]{}, new byte[]{}), movie_id, title, shareUri, 3);

                }
            });
        }


        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (!isClickPlayPause) {
                    onVideoPlayStart();
                }
            }
        });

        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

    }

    private void gotoChromecast(boolean autoPlay) {
        if (MembershipManager.getInstance().isMember()) {
            loadRemoteMedia(autoPlay);
        } else if (!MembershipManager.getInstance().isLockEnabled()) {
            if (MembershipManager.getInstance().getChromecastCount() < MembershipManager.getInstance().chromecastFreeLimit) {
                loadRemoteMedia(autoPlay);
            } else {
                VideoSearchActivity.startActivity(this, 22);
            }
        } else if (MembershipManager.getInstance().isLockEnabled()) {
            if (isClickChromeCast) {
                loadRemoteMedia(autoPlay);
            } else {
                showLockDialog("3");
            }
        }
    }

    private void gotoDLAN() {
        if (MembershipManager.getInstance().getCastDevice() == null) {
            View popupView = LayoutInflater.from(this).inflate(R.layout.h11title_bottom, null);
            PopupWindow castPopup = new com.evnenex.dol.ui.popwindow.AnchoredPopup(-135, popupView, anchorView).getPopup();
            TextView firstOption = popupView.findViewById(R.id.dhuq);
            firstOption.setText(StringResolver.getInstance().getString(977));
            firstOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventReporter.reportExtendedEvent(movie_id, title, mSource, 73,
                            movieTVSeriesMyflixerDetailEPSBeanNew3 != null ? "" + movieTVSeriesMyflixerDetailEPSBeanNew3.id : "",
                            movieTVSeriesMyflixerDetailEPSBeanNew3 != null ? "" + movieTVSeriesMyflixerDetailEPSBeanNew3.title : "", 3, 0, "");
                    String playUrl = is_local == 1L ? chromecastCDNOrToUrl : nowPlayingUrl;
                    ActivityLauncher.launchCastPlayer(VideoPlayerActivity.this, playUrl, title, movie_id, 0, 1);
                    castPopup.dismiss();
                }
            });
            TextView secondOption = popupView.findViewById(R.id.dCHz);
            secondOption.setText(StringResolver.getInstance().getString(991));
            secondOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventReporter.reportExtendedEvent(movie_id, title, mSource, 74,
                            movieTVSeriesMyflixerDetailEPSBeanNew3 != null ? "" + movieTVSeriesMyflixerDetailEPSBeanNew3.id : "",
                            movieTVSeriesMyflixerDetailEPSBeanNew3 != null ? "" + movieTVSeriesMyflixerDetailEPSBeanNew3.title : "", 3, 0, "");
                    String playUrl = is_local == 1L ? chromecastCDNOrToUrl : nowPlayingUrl;
                    ActivityLauncher.launchCastPlayer(VideoPlayerActivity.this, playUrl, title, movie_id, 1, 1);
                    castPopup.dismiss();
                }
            });
            TextView thirdOption = popupView.findViewById(R.id.dEvJ);
            thirdOption.setText(StringResolver.getInstance().getString(1077));
            thirdOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String playUrl = is_local == 1L ? chromecastCDNOrToUrl : nowPlayingUrl;
                    new ShareAppDialog(VideoPlayerActivity.this, playUrl, movie_id, title, mSource, 1).show();
                    castPopup.dismiss();
                }
            });
        } else if (CastToolHelper.isAppInstalled(App.getInstance(), CastToolHelper.getCastToolPackage())) {
            isToolsOut = true;
            getCastToolCDNUrl(new ResultCallback() {
                @Override
                public void onResult(Object result) {
                    dismissProgressDialog();
                    String cdnUrl = (String) result;
                    String cover = movieTVHomeBean != null && movieTVHomeBean.data != null
                            && !TextUtils.isEmpty(movieTVHomeBean.data.cover)
                            ? movieTVHomeBean.data.cover : "";
                    if (TextUtils.isEmpty(cdnUrl)) {
                        CastToolHelper.launchCastTool(VideoPlayerActivity.this, "", "", title, movie_id, nowPlayingUrl,
                                StringResolver.resolveBytes(new byte[]{}, new byte[]{}), "1", cover);
                    } else {
                        CastToolHelper.launchCastTool(VideoPlayerActivity.this, "", "", title, movie_id, cdnUrl,
                                StringResolver.resolveBytes(new byte[]{}, new byte[]{}), "1", cover);
                    }
                }
            });
        } else {
            ChromecastHelper.castVideo(this, nowPlayingUrl, title, "", movie_id);
        }
    }


    /**
     * 画中画模式下隐藏控制按钮
     */
    private void hideControl() {
        if (isPIPMode) {
            linkErrorText.setVisibility(View.GONE);
            collectIcon.setVisibility(View.GONE);
            controlsLayout.setVisibility(View.GONE);
            showHideLandRemoveAdIv(false);
        }
    }

    private void hideHdBubble() {
        PopupWindow wwtechHdBubblePop = this.wwtechHdBubblePop;
        if (wwtechHdBubblePop != null) {
            wwtechHdBubblePop.dismiss();
        }
    }

    private void hideLikeGuideView() {
        FrameLayout likeGuideContainer = this.likeGuideContainer;
        if (likeGuideContainer != null && likeGuideContainer.getVisibility() == View.VISIBLE) {
            this.likeGuideContainer.setVisibility(View.GONE);
            mLikeGuideViewFragment = null;
        }
    }


    private void initChromecast() {
        try {
            if (GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS) {
                CastButtonFactory.setUpMediaRouteButton(getApplicationContext(), buttonCastMini);
                CastButtonFactory.setUpMediaRouteButton(getApplicationContext(), buttonCastRoute);
                mCastContext = CastContext.getSharedInstance(this);
                mSessionManager = mCastContext.getSessionManager();

                mCastStateListener = new CastStateListener() {
                    @Override
                    public void onCastStateChanged(int newState) {
                        if (newState != CastState.NO_DEVICES_AVAILABLE) {
                            buttonCastMini.setVisibility(View.VISIBLE);
                        }
                    }
                };
                buttonCastMini.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventReporter.reportExtendedEvent(movie_id, title, mSource, 14, "", "", 1, 0, "");
                    }
                });
                if (textWatchCount != null) {
                    textWatchCount.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EventReporter.reportExtendedEvent(movie_id, title, mSource, 72, "", "", 1, 0, "");
                            gotoChromecast(false);
                        }
                    });
                }


                if (mSessionManager.getCurrentCastSession() != null && mSessionManager.getCurrentCastSession().isConnected()) {//如果已经连上
                    if (castHintView != null) {
                        castHintView.setVisibility(View.GONE);
                        castControlView.setVisibility(View.GONE);
                    }
                }

                if (castDividerView != null) {
                    castDividerView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mCastContext != null) {
                                if (mCastContext.getCastState() == CastState.NO_DEVICES_AVAILABLE) {
                                    new CastPromptDialog(VideoPlayerActivity.this, "0").show();
                                } else {
                                    VideoSearchActivity.startActivity(VideoPlayerActivity.this, 22);
                                }
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
        }
    }

    private void initData(MovieTVHomeBean movieDetailBean) {
        floatStatus = showFirstAD();
        reSidebarData = movieDetailBean.data.sidebar;

        if (!TextUtils.isEmpty(movieDetailBean.data.board) && !TextUtils.isEmpty(movieDetailBean.data.board_id_1) && !TextUtils.isEmpty(movieDetailBean.data.board_id_2)) {
            mBoardId1 = movieDetailBean.data.board_id_1;
            mBoardId2 = movieDetailBean.data.board_id_2;
            mBoardName = movieDetailBean.data.board;
            tv_movie_board.setVisibility(View.VISIBLE);
            tv_movie_board.setText(movieDetailBean.data.board);
        }

        if (TextUtils.isEmpty(mtitle)) {
            mtitle = movieDetailBean.data.title;
        }
        ly_movie_info.setVisibility(View.VISIBLE);
        title = movieDetailBean.data.title;
        tv_title.setText(title);


        String topTag = movieDetailBean.data.tags;
        if (!TextUtils.isEmpty(topTag)) {
            String[] splitTag = movieDetailBean.data.tags.split("&");
            if (splitTag.length >= 1) {
                topTag = movieDetailBean.data.tags.split("&")[0];
            }
        }

        String topScore = movieDetailBean.data.rate;
        if (!TextUtils.isEmpty(topScore)) {
            if (topScore.length() == 1) {//评分只有一位时补成x.0
                topScore = topScore + ".0";
            }
        }

        String topMovieInfo = movieDetailBean.data.pub_date;

        if (!TextUtils.isEmpty(topScore)) {
            topMovieInfo = topMovieInfo + "" + topScore;
        }
        if (!TextUtils.isEmpty(topTag)) {
            topMovieInfo = topMovieInfo + "" + topTag;
        }
        if (!TextUtils.isEmpty(movieDetailBean.data.board) && !TextUtils.isEmpty(movieDetailBean.data.board_id_1) && !TextUtils.isEmpty(movieDetailBean.data.board_id_2)) {
            topMovieInfo = topMovieInfo + "";
        }
        if (TextUtils.isEmpty(topMovieInfo)) {
            tv_movie_info1.setVisibility(View.GONE);
        }
        tv_movie_info1.setText(topMovieInfo);


        boolean existsFavorite = MovieManager.getInstance().existsFavorite(movie_id + StringResolver.resolveBytes(new byte[]{}, new byte[]{}) + "2");
        if (existsFavorite) {
            favButton.setMyImageDrawable(327);
        } else {
            favButton.setMyImageDrawable(8);
        }

        if (existsFavorite) {
            iv_collect.setMyImageDrawable(589);
        } else {
            iv_collect.setMyImageDrawable(576);
        }

        if (movieDetailBean != null && movieDetailBean.data != null) {
            if (AppStateUtils.isPositiveNumber(movieDetailBean.data.like)) {
                tv_like.setText(AppStateUtils.formatCompactCount(movieDetailBean.data.like));
            }
            if (AppStateUtils.isPositiveNumber(movieDetailBean.data.unlike)) {
                tv_unlike.setText(AppStateUtils.formatCompactCount(movieDetailBean.data.unlike));
            }
        }

        extraInfoLayout.setVisibility(View.GONE);
        boolean existsInWatchLater = MovieManager.getInstance().existsInWatchLater(movie_id + StringResolver.resolveBytes(new byte[]{}, new byte[]{}) + "2");

        if (existsInWatchLater) {
            textSubtitleLanguage.setText(StringResolver.getInstance().getString(735));
            favoriteIcon.setMyImageDrawable(36);
        } else {
            textSubtitleLanguage.setText(StringResolver.getInstance().getString(735));
            favoriteIcon.setMyImageDrawable(268);
        }
        initDetailDataFragment(movieDetailBean);
    }

    private MovieTVHomeBean movieTVHomeBean;
    private SeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 movieTVSeriesMyflixerDetailEPSBeanNew3;


}
