package com.evnenex.dol.ui.activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import com.android.player.VideoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.evnenex.dol.R;
import com.evnenex.dol.base.App;
import com.evnenex.dol.base.BaseActivity;
import com.evnenex.dol.cache.membership.MembershipManager;
import com.evnenex.dol.core.ad.reward.InterstitialAdManager;
import com.evnenex.dol.ads.RewardedAdManager;
import com.evnenex.dol.net.ConfigKeys;
import com.evnenex.dol.data.bean.AdGuideBean;
import com.evnenex.dol.data.bean.SeriesDetailBean;
import com.evnenex.dol.data.bean.DetailResponse;
import com.evnenex.dol.data.bean.MovieTVHomeBean;
import com.evnenex.dol.data.bean.SidebarBean;
import com.evnenex.dol.data.bean.SidebarItemBean;
import com.evnenex.dol.ui.adapter.ConfigActionListener;
import com.evnenex.dol.ui.dialogs.PriceDialog;
import com.evnenex.dol.ui.dialogs.VideoUnlockDialog;
import com.evnenex.dol.ui.dialogs.ShareGridDialog;
import com.evnenex.dol.ui.dialogs.RightSlideDialog;
import com.evnenex.dol.ui.dialogs.CountdownTipDialog;
import com.evnenex.dol.ui.fragment.MovieDetailFragment;
import com.evnenex.dol.ui.fragment.VideoLoadingFragment;
import com.evnenex.dol.ui.fragment.DetailEpisodesFragment;
import com.evnenex.dol.ui.popwindow.HdBubblePopup;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.MyAnimationUtils;
import com.evnenex.dol.util.ContextHandler;
import com.evnenex.dol.util.AppHelper;
import com.evnenex.dol.util.ExitTracker;
import com.evnenex.dol.util.PromoViews;
import com.evnenex.dol.util.PathUtils;
import com.evnenex.dol.util.EncodedStringConstants;
import com.evnenex.dol.util.ScreenUtil;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.PreferenceStore;
import com.evnenex.dol.util.PreferenceUtils;
import com.evnenex.dol.util.AppStateUtils;
import com.evnenex.dol.util.ImageLoader;
import com.evnenex.dol.util.ResourceUtil;
import com.evnenex.dol.view.videogesture.VideoGestureView;

import java.util.List;

public class VideoPlayerActivity extends BaseActivity implements Player.Listener, SeekBar.OnSeekBarChangeListener, View.OnClickListener, VideoGestureView.VideoGestureListener, VideoGestureView.VideoLockGestureListener, AnalyticsListener {

    private Context context = this;
    private PlayInfo mdatabean = new PlayInfo();//页面跳转的数据

    private MovieTVHomeBean movieTVHomeBean;
    private MovieTVHomeBean.MovieTVSeriesMyflixerDetailBean4 movieTVSeasonBean4;
    private SeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 movieTVSeriesMyflixerDetailEPSBeanNew3;
    private String movie_id;
    /**
     * "1" enables the like guide fragment, and "2" enables the HD bubble and the native ad promo.
     */
    private String ori_type = "1";
    String title = "";

    DetailEpisodesFragment detailEpisodesDataFragment;
    MovieDetailFragment detailInfoDataFragment;
    CountdownTipDialog dialogRem;
    RightSlideDialog popre;
    private SidebarBean reSidebarData;
    private VideoPlayer player;

    private String floatStatus = "1";

    @BindView(R.id.dfNA)
    TextView textEpisodeTitle;
    @BindView(R.id.dcqH)
    RelativeLayout layoutLoginEntry;
    @BindView(R.id.deLm)
    IconImageView pipIcon;
    @BindView(R.id.dIeD)
    TextView tvHCommentHint;
    @BindView(R.id.dFoU)
    FrameLayout likeGuideContainer;
    @BindView(R.id.dDli)
    TextView textGuideTitle;
    @BindView(R.id.dDKP)
    TextView textGuideSubtitle;
    @BindView(R.id.decs)
    ImageView hdBubbleIcon;
    @BindView(R.id.ddWd)
    RelativeLayout layoutPlayerRoot;
    @BindView(R.id.dCbi)
    RelativeLayout layoutBottomBar2;
    @BindView(R.id.ddoK)
    RelativeLayout layoutNativeAd;
    @BindView(R.id.dayz)
    FrameLayout guideAppLayout;
    @BindView(R.id.dgNi)
    TextView clarityText;
    @BindView(R.id.dgNZ)
    IconImageView ivSubtitle;
    @BindView(R.id.dDSB)
    RelativeLayout controlsLayout;
    @BindView(R.id.dbwO)
    View castHintView;
    @BindView(R.id.dhhE)
    IconImageView collectIcon;
    @BindView(R.id.dfsH)
    IconImageView downIcon;
    @BindView(R.id.dapa)
    RelativeLayout castLayout;
    @BindView(R.id.dcWk)
    IconImageView closeIcon;
    @BindView(R.id.dfuy)
    IconImageView viewGuideCover;
    @BindView(R.id.dEqs)
    RelativeLayout playerContainer;
    @BindView(R.id.dCjL)
    LinearLayout castPanel;
    @BindView(R.id.dhTn)
    RelativeLayout castTitleTop;
    @BindView(R.id.dDYG)
    TextView castTopAction;
    @BindView(R.id.ddPd)
    ImageView castPanelClose;
    @BindView(R.id.dfik)
    ImageView castTopClose;
    @BindView(R.id.dbuk)
    TextView castTitleBottom;
    @BindView(R.id.dBWL)
    FrameLayout flHCommentLayout;
    @BindView(R.id.dhgV)
    FrameLayout h_comment_layout;
    @BindView(R.id.dEqh)
    public LinearLayout ll_container;
    @BindView(R.id.dhll)
    TextView tv_h_current_text;

    boolean isShowFindCast;
    boolean isUserClickCast;

    VideoLoadingFragment mLikeGuideViewFragment;

    private int mSource;
    private DetailResponse movieShareBean;

    boolean ss = false;
    private boolean isiVideoAdShowing = true;
    private boolean isClickPlayPause = false;
    private String lname = "0";
    long showCommentCurrentTime = 0L;
    /**
     * 0 means no clarity choice, 1 means SD and 2 means HD. Only state 1 lets the HD bubble show.
     */
    private int videoClarityState = 0;
    private boolean isExistHdResources = false;
    private boolean isExistSdResources = false;
    private boolean isClickHdBt = false;
    private boolean isClickHdBubble = false;
    HdBubblePopup wwtechHdBubblePop = null;

    /**
     * Shows the cast hint when the user asked for casting or the hint has not been shown yet.
     * Landscape uses the side panel and portrait uses the top bar. Each call attaches new
     * listeners, which replace the previous ones.
     */
    private void showFindCastLayout() {
        if (isUserClickCast || !isShowFindCast) {
            EventReporter.reportFindCastShow();
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                castPanel.setVisibility(View.VISIBLE);
            } else {
                castTitleTop.setVisibility(View.VISIBLE);
            }

            castTopClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isUserClickCast = false;
                    sendPointDLAN(4);
                    // The close time is saved so that later checks can space out the hint.
                    // Clearing isUserClickCast means only an explicit cast tap brings the hint
                    // back.
                    PreferenceUtils.putLong(App.getAppContext(), EncodedStringConstants.CAST_HINT_CLOSE_TIME, System.currentTimeMillis());
                    castTitleTop.setVisibility(View.GONE);
                }
            });

            castPanelClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isUserClickCast = false;
                    sendPointDLAN(4);
                    PreferenceUtils.putLong(App.getAppContext(), EncodedStringConstants.CAST_HINT_CLOSE_TIME, System.currentTimeMillis());
                    castPanel.setVisibility(View.GONE);
                }
            });

            castTopAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Setting this flag makes the next call show the hint again even after it has
                    // been shown once.
                    isUserClickCast = true;
                    castTitleTop.setVisibility(View.GONE);
                    controllerTimer();
                    showCastDialog();
                    sendPointDLAN(3);
                }
            });
            castTitleBottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isUserClickCast = true;
                    castPanel.setVisibility(View.GONE);
                    controllerTimer();
                    showCastDialog();
                    sendPointDLAN(4);
                }
            });
        }
    }

    /**
     * Returns "2" when no ad is shown now and "1" when an ad has been posted. Non-premium users
     * get a free counter that defaults to 2 when unset, so the first two calls skip the ad (2 -> 1
     * -> 0) and the third shows one.
     */
    private String showFirstAD() {
        try {
            if(MembershipManager.getInstance().isPremium()) return "2" ;
            if (PreferenceUtils.getInt(context, EncodedStringConstants.FREE_AD_COUNT, 2) > 0) {
                PreferenceUtils.putInt(context, EncodedStringConstants.FREE_AD_COUNT,
                        PreferenceUtils.getInt(context, EncodedStringConstants.FREE_AD_COUNT, 2) - 1);
                return "2";
            } else {
                showNormalAwardVideo();
                return "1";
            }
        } catch (Exception e) {
            showNormalAwardVideo();
        }
        return "2";
    }

    /**
     * With a non-empty page list, a dialog is shown and closing it finishes the activity.
     * Otherwise the default back handling runs at once. Both paths record the same exit tag.
     */
    private void showFollowDailg() {
        List<String> pages = MembershipManager.getInstance().list;

        if (pages != null && pages.size() > 0) {
            ShareGridDialog shareDialog = new ShareGridDialog(this, new ShareGridDialog.CloseListener() {
                @Override
                public void close() {
                    finish();
                    ExitTracker.getInstance().record("cbx3l");
                }
            }, "1");
            shareDialog.show();
        } else {
            super.onBackPressed();
            ExitTracker.getInstance().record("cbx3l");
        }
    }

    /**
     * Does nothing in portrait or when the sidebar data has no glink. A failed cover load, such as
     * an empty mls list, is ignored so the dialog still opens.
     */
    private void showGuidMoDialog(final String source) {
        if (reSidebarData != null && !TextUtils.isEmpty(reSidebarData.glink)) {
            if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                try {
                    SidebarItemBean mBean = reSidebarData.mls.get(0);
                    ImageLoader.load(ResourceUtil.getContext(), viewGuideCover, mBean.cover, R.drawable.k13timeout_available);
                } catch (Exception e) {

                }
                popre = new RightSlideDialog(source, this, reSidebarData, movie_id, new ConfigActionListener() {
                    @Override
                    public void onRefresh() {
                        EventReporter.reportRecommendClick(source, "4", "", "");
                        if (player != null && ResourceUtil.isActivityAlive(VideoPlayerActivity.this)) {
                            // Playback resumes only if the user had not paused by hand, and popre
                            // is cleared only in that case.
                            if (!isClickPlayPause) {
                                onVideoPlayStart();
                                popre = null;
                            }
                        }
                    }

                    @Override
                    public void onItemAction(int position, SidebarItemBean bean) {

                        if (position == 0) {
                            sendPoint(41);
                            EventReporter.reportRecommendClick(source, "5", bean.id, bean.title);
                        } else {
                            EventReporter.reportRecommendClick(source, "6", bean.id, bean.title);
                            Dialog shownDialog = dialogRem;
                            // An item tap is ignored while a countdown dialog is already showing,
                            // so taps cannot stack dialogs.
                            if (shownDialog != null && shownDialog.isShowing()) {
                                return;
                            }
                            dialogRem = new CountdownTipDialog(VideoPlayerActivity.this, reSidebarData.glink,
                                    reSidebarData.text3,
                                    reSidebarData.text6,
                                    reSidebarData.logo, bean);
                            dialogRem.show();
                        }

                    }
                });
                popre.show();
            }
        }
    }

    /**
     * The texts are always set. The show event and the click handler are attached only when the
     * subscription state has at least two entries.
     */
    private void showGuideXinAppView(final AdGuideBean.DataBean.D1Bean b, String source) {
        textGuideTitle.setText(b.getT1());
        textGuideSubtitle.setText(b.getT2());
        textEpisodeTitle.setText(b.getUpdate());
        String[] info = AppStateUtils.getSubscriptionState();
        if (info != null) {
            if (info == null || info.length >= 2) {
                final String first = info[0];
                final String second = info[1];
                EventReporter.reportWithDefaultExtra("1", first, second, "3");
                guideAppLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventReporter.logSixStringEvent("1", "1", first, second, b.getA1(), "3");
                        // The URL builder receives the second entry before the first.
                        PathUtils.openUrlExternally(VideoPlayerActivity.this, AppHelper.buildGuideUrl(b.getL1(), b.getA1(), second, first, movie_id,
                                "2", source));
                    }
                });
            }
        }
    }

    /**
     * Stored state "" means nothing to do, "1" means show once, and "2" means already shown. The
     * state is set to "2" right after showing, so the dialog appears at most once. Playback pauses
     * while it is open and resumes when it closes.
     */
    private void showGuideXinAppVipDialog() {
        if (!MembershipManager.getInstance().isEnabled()) {
            return;
        }
        String showType = PreferenceUtils.getString(App.getAppContext(), EncodedStringConstants.VIP_DIALOG_STATE, "");
        if (TextUtils.equals(showType, "2")) {
            return;
        }
        String price = PreferenceUtils.getString(App.getAppContext(), EncodedStringConstants.VIP_PRICE, "");
        if (TextUtils.equals(showType, "1")) {
            PriceDialog mDialog = new PriceDialog(this, ConfigKeys.PRICE_DIALOG_TYPE, price);
            mDialog.setOnCloseListener(new PriceDialog.OnCloseListener() {
                @Override
                public void onClose() {
                    onVideoPlayStart();
                }
            });
            mDialog.show();
            PreferenceUtils.putString(this, EncodedStringConstants.VIP_DIALOG_STATE, "2");
            onVideoPlayPause();
        }
    }

    /**
     * Splits the screen width into fifths: the player animates from full width to three fifths and
     * the comment panel gets two fifths. For a 1080 px screen, width is 216, so the player ends at
     * 648 and the panel at 432. Integer division drops any remainder, so a 1082 px screen also
     * gives 648 + 432 and leaves 2 px unused.
     */
    private void showHCommentLayout() {
        showCommentCurrentTime = System.currentTimeMillis();
        controlsLayout.setVisibility(View.GONE);
        setSubTitleLocation(0);
        collectIcon.setVisibility(View.GONE);
        tvHCommentHint.setVisibility(View.INVISIBLE);
        tv_h_current_text.setVisibility(View.GONE);
        flHCommentLayout.setVisibility(View.GONE);
        visibleSystemUi();
        h_comment_layout.setVisibility(View.VISIBLE);

        int screenWidth = ScreenUtil.getScreenWidth(this);

        int width = screenWidth / 5;
        LinearLayout.LayoutParams ll_containerParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        ll_container.setLayoutParams(ll_containerParams);
        MyAnimationUtils.animateWidth(playerContainer,ScreenUtil.getScreenWidth(this), width * 3, null);

        LinearLayout.LayoutParams h_comment_layoutParams = new LinearLayout.LayoutParams(
                width * 2,
                LinearLayout.LayoutParams.MATCH_PARENT);
        h_comment_layout.setLayoutParams(h_comment_layoutParams);
    }

    /**
     * The bubble needs a non-premium user, ori_type "2", SD as the current clarity (state 1), and
     * both HD and SD sources. Once the bubble has been clicked it never pops up again. Only the
     * floating icon shows, and only until the HD button in the dialog is tapped.
     */
    private void showHdBubble() {
        if (MembershipManager.getInstance().isPremium()) return;
        if (!TextUtils.equals("2", this.ori_type)) {
            return;
        }
        if (videoClarityState != 1) {
            return;
        }
        if (isExistHdResources && isExistSdResources) {
            if (isClickHdBubble) {
                if (!isClickHdBt) {//非付费会员且未点击更多弹窗,显示了气泡，则悬浮的图片要显示
                    if (!MembershipManager.getInstance().isPremium()) {
                        hdBubbleIcon.setVisibility(View.VISIBLE);
                    }
                }
                return;
            }
            // The popup is built once and then reused for every later call.
            if (wwtechHdBubblePop == null) {
                wwtechHdBubblePop = new HdBubblePopup(this, new HdBubblePopup.HdBubbleClickListener() {
                    @Override
                    public void onClick() {
                        isClickHdBubble = true;
                        showMovieClaritySwitchDialog();
                    }
                });
            }
            wwtechHdBubblePop.showAt(clarityText);
        }
    }

    /**
     * Runs only for ori_type "1", and at most once per movie id. The last stat argument tells a
     * repeat (2) from a first showing (1). The id is added to the list before the fragment
     * transaction, so if the transaction throws, the guide is not retried for that movie.
     */
    private void showLikeGuideFragment() {
        if (!TextUtils.equals(ori_type, "1")) {
            return;
        }
        if (AppStateUtils.isInT2List(movie_id)) {
            EventReporter.reportStatEvent(mSource, movie_id, title, "", "",
                    3, 0, 0, 0,
                    floatStatus, 2);
            return;
        }
        AppStateUtils.addToT2List(movie_id);
        EventReporter.reportStatEvent(mSource, movie_id, title, "", "",
                3, 0, 0, 0,
                floatStatus, 1);
        try {
            // These locals shadow the title field. The stat events above use the field, and only
            // the fragment gets the bean's title and cover.
            String title = "";
            String cover = "";
            if (movieTVHomeBean != null && movieTVHomeBean.data != null) {
                title = movieTVHomeBean.data.title;
                cover = movieTVHomeBean.data.cover;
            }
            if (null == mLikeGuideViewFragment) {
                mLikeGuideViewFragment = VideoLoadingFragment.newInstance(movie_id, cover, title, mSource, 1);
            }
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.setCustomAnimations(R.anim.a7size_initial, R.anim.g11parallax_start);
            // Adding to the back stack lets the back key pop the guide fragment before it leaves
            // the activity.
            transaction.addToBackStack(null);
            transaction.replace(R.id.dFoU, mLikeGuideViewFragment);
            transaction.commit();
            if (likeGuideContainer != null) {
                likeGuideContainer.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {

        }
    }

    /**
     * On the first call movieTVSeasonBean4 must be non-null, because its title is read here. Later
     * calls reuse the first fragment, so its arguments stay those of the first call.
     */
    private void showMoreDetailDownloadEps(MovieTVHomeBean movieTVHomeBean) {
        if (detailEpisodesDataFragment == null) {
            detailEpisodesDataFragment = DetailEpisodesFragment.newInstance(movie_id, movieTVHomeBean, movieTVSeasonBean4, movieTVSeasonBean4.title, mSource);
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.dFgx, detailEpisodesDataFragment);
        transaction.commit();
    }

    /**
     * The fragment is built once, so later beans passed in are not applied to it.
     */
    private void showMoreDetailInfo(MovieTVHomeBean movieTVHomeBean) {
        if (detailInfoDataFragment == null) {
            detailInfoDataFragment = MovieDetailFragment.newInstance(movieTVHomeBean);
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.dCcC, detailInfoDataFragment);
        transaction.commit();
    }

    /**
     * State 0 means no clarity choice, so nothing opens. Opening the dialog counts as a bubble
     * click, which stops the bubble from popping up again.
     */
    private void showMovieClaritySwitchDialog() {
        if (videoClarityState == 0) {
            return;
        }
        isClickHdBubble = true;
        hideHdBubble();
        VideoUnlockDialog dialog = new VideoUnlockDialog(this,videoClarityState,
                isExistHdResources, isExistSdResources,
                movie_id + (movieTVSeriesMyflixerDetailEPSBeanNew3 != null ?
                        "" + movieTVSeriesMyflixerDetailEPSBeanNew3.id : ""),
                isClickHdBt,
                new VideoUnlockDialog.ActionListener(){
                    @Override
                    public void onHd() {
                        if (movieShareBean != null && movieShareBean.data != null &&
                                movieShareBean.data.hd != null) {
                            initPlayer(movieShareBean.data.hd.link, mdatabean.listId, 5);
                            // The state changes only after initPlayer is called, and only when the
                            // response holds an HD entry. Otherwise the dialog leaves the current
                            // clarity as it is.
                            videoClarityState = 2;
                            setClarityLandTv(videoClarityState);
                            EventReporter.reportExtendedEvent(movie_id, title, mSource, 76,
                                    movieTVSeriesMyflixerDetailEPSBeanNew3 != null ?
                                            "" + movieTVSeriesMyflixerDetailEPSBeanNew3.id : "",
                                    movieTVSeriesMyflixerDetailEPSBeanNew3 != null ?
                                            "" + movieTVSeriesMyflixerDetailEPSBeanNew3.title : "",
                                    3, 0, lname);

                        }
                    }

                    @Override
                    public void onSd() {
                        if (movieShareBean != null && movieShareBean.data != null &&
                                movieShareBean.data.sd != null) {
                            initPlayer(movieShareBean.data.sd.link, mdatabean.listId, 6);
                            videoClarityState = 1;
                            setClarityLandTv(videoClarityState);
                            EventReporter.reportExtendedEvent(movie_id, title, mSource, 77,
                                    movieTVSeriesMyflixerDetailEPSBeanNew3 != null ?
                                            "" + movieTVSeriesMyflixerDetailEPSBeanNew3.id : "",
                                    movieTVSeriesMyflixerDetailEPSBeanNew3 != null ?
                                            "" + movieTVSeriesMyflixerDetailEPSBeanNew3.title : "",
                                    3, 0, lname);
                        }

                    }

                    @Override
                    public void onHdClick() {
                        isClickHdBt = true;
                    }

                });
        dialog.show();
        // On dismiss the clarity label is redrawn from the state even when nothing was picked.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                setClarityLandTv(videoClarityState);
            }
        });
    }

    /**
     * The promo is sized to the native ad container's current size, which is 0 if it has not been
     * laid out yet. When ads should show but ori_type is not "2", nothing happens and the ad is
     * not closed.
     */
    private void showNativeAdRemoveView() {
        if (MembershipManager.getInstance().shouldShowAds()) {
            if (TextUtils.equals("2", this.ori_type)) {
                PromoViews.showPromoDialogSized(VideoPlayerActivity.this, layoutNativeAd, layoutNativeAd.getWidth(),
                        layoutNativeAd.getHeight(), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                closeNativeAd();
                            }
                        });
            }
        } else {
            closeNativeAd();
        }
    }

    /**
     *  普通广告弹出
     */
    private void showNormalAwardVideo() {
        // Posted to a handler, so it runs after the current call returns. A rewarded ad is used
        // only when retryCount is exactly 1 and one is ready. Every other case tries an
        // interstitial.
        ContextHandler.getInstance(ResourceUtil.getContext()).post(new Runnable() {
            @Override
            public void run() {
                if (MembershipManager.getInstance().retryCount == 1) {
                    if (RewardedAdManager.getInstance().isRewardReady(VideoPlayerActivity.this)) {
                        isiVideoAdShowing = false;//广告加载完成,且页面为当前页，准备弹窗
                        RewardedAdManager.getInstance().showRewardedAd(VideoPlayerActivity.this);
                        EventReporter.reportVersion(7);
                    } else {
                        InterstitialAdManager.getInstance().tryShow(ResourceUtil.getContext(), null);
                    }

                } else {
                    InterstitialAdManager.getInstance().tryShow(ResourceUtil.getContext(), null);
                }
            }
        });
    }

    private void showNormalColView() {
        castLayout.setVisibility(View.GONE);
        castHintView.setVisibility(View.VISIBLE);
        downIcon.setVisibility(View.VISIBLE);
        layoutBottomBar2.setVisibility(View.VISIBLE);
        // Cached plan data decides whether the login entry or the player root is visible. Exactly
        // one of the two is visible.
        if (MembershipManager.getInstance().getCachedPlanData() != null) {
            layoutLoginEntry.setVisibility(View.GONE);
            layoutPlayerRoot.setVisibility(View.VISIBLE);
        } else {
            layoutLoginEntry.setVisibility(View.VISIBLE);
            layoutPlayerRoot.setVisibility(View.GONE);
        }
        closeIcon.setVisibility(View.VISIBLE);

        boolean isPlay = (Boolean) PreferenceStore.getPreference(VideoPlayerActivity.this, EncodedStringConstants.AUTO_PLAY, Boolean.TRUE);
        if (isPlay) {
            closeIcon.setMyImageDrawable(234);
        }
        ivSubtitle.setVisibility(View.VISIBLE);
        // The PiP icon shows only in portrait on devices with picture-in-picture. This method
        // never hides it.
        if (this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE
                && getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
            pipIcon.setVisibility(View.VISIBLE);
        }
    }

}
