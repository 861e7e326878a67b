package com.evnenex.dol.ui.activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import com.facebook.CallbackManager;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.material.tabs.TabLayout;
import com.evnenex.dol.R;
import com.evnenex.dol.base.App;
import com.evnenex.dol.base.BaseActivity;
import com.evnenex.dol.cache.membership.MembershipManager;
import com.evnenex.dol.core.net.AccountEvents;
import com.evnenex.dol.net.HttpApi;
import com.evnenex.dol.net.ResponseCallback;
import com.evnenex.dol.core.user.UserManager;
import com.evnenex.dol.core.json.JsonParser;
import com.evnenex.dol.core.common.TaskRunner;
import com.evnenex.dol.util.ToastUtil;
import com.evnenex.dol.data.bean.CommentBean;
import com.evnenex.dol.data.bean.SeriesDetailBean;
import com.evnenex.dol.data.bean.MovieTVHomeBean;
import com.evnenex.dol.data.bean.comment.CommentResponse2;
import com.evnenex.dol.data.event.CommentCountEvent;
import com.evnenex.dol.data.event.DownloadChangedEvent;
import com.evnenex.dol.data.event.EpisodesLoadedEvent;
import com.evnenex.dol.data.event.LikeEvent;
import com.evnenex.dol.data.event.LoadEpisodesEvent;
import com.evnenex.dol.data.event.LoginCancelEvent;
import com.evnenex.dol.data.event.SeasonSelectedEvent;
import com.evnenex.dol.data.event.SubtitleSaveEvent;
import com.evnenex.dol.data.event.TitleClickEvent;
import com.evnenex.dol.ui.dialogs.PremiumPromptDialog;
import com.evnenex.dol.ui.dialogs.ConfirmDialog2;
import com.evnenex.dol.ui.popwindow.BottomGridPopup;
import com.evnenex.dol.ui.popwindow.comment.SignInPopWindow;
import com.evnenex.dol.ui.widget.CommentPanelView;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.StringResolver;
import com.evnenex.dol.util.EncodedStringConstants;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.RxBus;
import com.evnenex.dol.util.ShareHelper;
import com.evnenex.dol.util.PreferenceUtils;
import com.evnenex.dol.util.ImageLoader;
import com.evnenex.dol.util.ActivityLauncher;
import com.evnenex.dol.util.ResourceUtil;
import com.evnenex.dol.view.ClickableTextSpan;
import com.evnenex.dol.view.videogesture.VideoGestureView;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class VideoPlayerActivity extends BaseActivity implements Player.Listener, SeekBar.OnSeekBarChangeListener, View.OnClickListener, VideoGestureView.VideoGestureListener, VideoGestureView.VideoLockGestureListener, AnalyticsListener {
    private boolean is_P_AND_D = false;
    private Context context = this;
       private int mSource;
    private String movie_id;
    private MovieTVHomeBean.MovieTVSeriesMyflixerDetailBean4 movieTVSeasonBean4;
    private SeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 movieTVSeriesMyflixerDetailEPSBeanNew3;
    private String[] split;
    private SignInPopWindow loginDetailPop;
    private String clickShareUnlockType;
    String seasonname = "";
    String title = "";
    public int loginFrom;
    private PremiumPromptDialog unLockVideoDialog;
    private BottomGridPopup bottomGridPopup;
    private String mtitle;
                protected io.reactivex.disposables.Disposable progressUpdateReactor;
    private boolean isLockMovie;
    private String lockTvId;
    private boolean isLoginRes;
    private String hitTxt;
    private HistoryBean mdatabean = new HistoryBean();
        @BindView(R.id.dcsS)
    CommentPanelView contentViewPager;
    @BindView(R.id.dBHW)
    TabLayout tabLayout;
    @BindView(R.id.ddHg)
    ImageView imageMore;     @BindView(R.id.dHbC)
    LinearLayout toastLayout;
    @BindView(R.id.dEft)
    TextView textLoading;
    @BindView(R.id.dfGT)
    IconImageView backIcon;
    @BindView(R.id.dGMl)
    IconImageView castControlView;
    @BindView(R.id.dHdq)
    IconImageView ivFullscreen;
    @BindView(R.id.dhwC)
    IconImageView ivReport;
    @BindView(R.id.dhhE)
    IconImageView collectIcon;
    @BindView(R.id.deKm)
    IconImageView clarityButton;
    @BindView(R.id.dEyQ)
    IconImageView moreIcon;
    @BindView(R.id.dazg)
    IconImageView ivPlaybackRate;
    @BindView(R.id.dFbc)
    IconImageView ivSettings;
    @BindView(R.id.dIgn)
    IconImageView dislikeIcon;
    @BindView(R.id.dfEz)
    IconImageView centerPauseOverlay;
    @BindView(R.id.dGDK)
    IconImageView episodeIcon;
    @BindView(R.id.dang)
    IconImageView ivLockScreen;
    @BindView(R.id.dgNZ)
    IconImageView ivDownload;
    @BindView(R.id.dcWk)
    IconImageView closeIcon;
    @BindView(R.id.deLm)
    IconImageView ivShare;
    @BindView(R.id.dDKi)
    IconImageView replayIcon;
    @BindView(R.id.dFkb)
    IconImageView favoriteIcon;
    @BindView(R.id.dfsH)
    IconImageView downIcon;
    @BindView(R.id.dfuU)
    IconImageView likeIcon;
    @BindView(R.id.deWK)
    IconImageView centerPlayButton;
    @BindView(R.id.dfRE)
    IconImageView bottomPlayButton;
    @BindView(R.id.dBzD)
    IconImageView extraIcon;
    @BindView(R.id.dFWK)
    IconImageView castIcon;
    @BindView(R.id.ddVA)
    TextView synopsisText;
    @BindView(R.id.dDwp)
    TextView descText;
    @BindView(R.id.dCrg)
    TextView dateText;
    @BindView(R.id.dCSK)
    TextView disclaimerText;
    @BindView(R.id.ddzU)
    TextView seasonText;
    @BindView(R.id.debs)
    View downloadingPopView;
    @BindView(R.id.dhEI)
    TextView textQuality;
    @BindView(R.id.dFgx)
    FrameLayout bottomPanel;
    private boolean isHaveSaveed;
    private ConfirmDialog2 guideDetailLoginDialog;
    String defaultDes;
    private CallbackManager myCallbackManager;

    @Override
    protected void setViewText() {
        textLoading.setText(StringResolver.getInstance().getString(1431));
        backIcon.setMyImageDrawable(42);         castControlView.setMyImageDrawable(175);
        ivFullscreen.setMyImageDrawable(159);
        ivReport.setMyImageDrawable(642);
        collectIcon.setMyImageDrawable(244);
        clarityButton.setMyImageDrawable(145);
        moreIcon.setMyImageDrawable(177);         ivPlaybackRate.setMyImageDrawable(303);
        ivSettings.setMyImageDrawable(74);         dislikeIcon.setMyImageDrawable(249);         centerPauseOverlay.setMyImageDrawable(249);         episodeIcon.setMyImageDrawable(384);
        ivLockScreen.setMyImageDrawable(236);
        ivDownload.setMyImageDrawable(41);         closeIcon.setMyImageDrawable(3);
        ivShare.setMyImageDrawable(68);
        replayIcon.setMyImageDrawable(55);
        favoriteIcon.setMyImageDrawable(36);
        downIcon.setMyImageDrawable(163);
        likeIcon.setMyImageDrawable(248);
        centerPlayButton.setMyImageDrawable(248);
        bottomPlayButton.setMyImageDrawable(248);
        extraIcon.setMyImageDrawable(227);
        castIcon.setMyImageDrawable(92);
        synopsisText.setText(StringResolver.getInstance().getString(733));
        descText.setText(StringResolver.getInstance().getString(733));
        dateText.setText(StringResolver.getInstance().getString(844));
        String s = StringResolver.getInstance().getString(801);         String s1 = StringResolver.getInstance().getString(803);         String str = String.format(s,s1);         SpannableString spannableString = new SpannableString(str);         spannableString.setSpan(new ClickableTextSpan(ResourceUtil.getThemeColor(), "", new ClickableTextSpan.onClockRestore() {
            @Override
            public void clockRestore() {
                startP_And_D();
                EventReporter.reportClick(1, 8);
                downloadingPopView.setVisibility(View.GONE);
            }
        }), str.indexOf(s1), str.indexOf(s1) + s1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                disclaimerText.setMovementMethod(LinkMovementMethod.getInstance());
        disclaimerText.setHighlightColor(getResources().getColor(R.color.aAs));
        disclaimerText.setText(spannableString);
        if (MembershipManager.getInstance().options!=null&&MembershipManager.getInstance().options.length>1&&TextUtils.equals("1",  MembershipManager.getInstance().options[0])) {
            seasonText.setText(MembershipManager.getInstance().options[1]);
            if (MembershipManager.getInstance().isPremium()) {
                seasonText.setTextColor(ResourceUtil.getColor(R.color.aAA));
            }
        }
    }

    public void showDToast(boolean flag) {
        if (is_P_AND_D) {
            return;
        }
        if (flag) {
            textQuality.setText(StringResolver.getInstance().getString(126));
        } else {
            textQuality.setText(StringResolver.getInstance().getString(70));
        }
        toastLayout.setVisibility(View.VISIBLE);
        toastTimer();
    }

    public void showEpsPage() {
        bottomPanel.setVisibility(View.VISIBLE);
        EventReporter.reportEpisodeAction(movie_id,
                title,
                mSource,
                125, "", "", 1, 0, "", "", "");
    }

    public void showHideLandRemoveAdIv(boolean isLand) {
        if (ivSettings == null) {
            return;
        }
        if (!isLand) {
            if (ivSettings.getVisibility() == View.VISIBLE) {
                ivSettings.setVisibility(View.GONE);
            }
        }
if (MembershipManager.getInstance().isPremium()) {
            return;
        }
        if (isLand) {
            this.ivSettings.setVisibility(View.VISIBLE);
        }
    }

    public void showLockDialog(String unlockType) {
        clickShareUnlockType = unlockType;
        if (unLockVideoDialog != null && unLockVideoDialog.isShowing()) {
            return;
        }
        if (bottomGridPopup != null && bottomGridPopup.isShowing()) {
            return;
        }
        String season = seasonname;
        if (movieTVSeriesMyflixerDetailEPSBeanNew3 != null && !TextUtils.isEmpty(movieTVSeriesMyflixerDetailEPSBeanNew3.title)) {
            String title = movieTVSeriesMyflixerDetailEPSBeanNew3.title;
            String[] split = title.split(":");
            season = season + " " + split[0];
        }
        unLockVideoDialog = new PremiumPromptDialog(this, unlockType, TextUtils.isEmpty(title) ? mtitle : title
                , season, movie_id, new PremiumPromptDialog.PremiumPromptListener() {
            @Override
            public void onPrimary() {
                if (TextUtils.equals(unlockType, "5")) {
                    VideoSearchActivity.startActivity(VideoPlayerActivity.this,6, movie_id,  133);
                } else {
                    ShareHelper.fetchShareLink(VideoPlayerActivity.this, StringResolver.fromBytes(new byte[]{}, new byte[]{}), movie_id, title, new ShareHelper.TextCallback() {
                        @Override
                        public void onResult(String title, String translateTitle) {
                            bottomGridPopup = new BottomGridPopup(VideoPlayerActivity.this, title, translateTitle);
                            } 
                    });
                }
            }

            @Override
            public void onSecondary() {
                if (TextUtils.equals(unlockType, "3")) {
                    return;
                }
                VideoSearchActivity.startActivity(context,6);
            }
        }, getResources().getConfiguration().orientation);
        unLockVideoDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                EventReporter.reportUnlockDialog(unlockType, movie_id, title, "3");
            }
        });
        unLockVideoDialog.show();
    }

    public void showLoginDialog(String source, int loginFrom) {
        this.loginFrom = loginFrom;
        if (loginDetailPop == null) {
            myCallbackManager = CallbackManager.Factory.create();
            loginDetailPop = new SignInPopWindow(this, myCallbackManager);
        }
        loginDetailPop.showWithSource(source);
    }

    public void showOldLoginDialog(String unlockType) {
                if (!UserManager.isLoggedIn() && TextUtils.equals(PreferenceUtils.getStringPref(App.getAppContext(), EncodedStringConstants.KEY_LOGIN_GUIDE_SWITCH, ""), "1")) {
            defaultDes = StringResolver.getInstance().getString(2077);
                        if (0 == PreferenceUtils.getIntPref(this, EncodedStringConstants.KEY_LOGIN_GUIDE_TIMES, 0)) {
                return;
            }
                         // without saved content the guide is shown only once
                         if (isHaveSaveed) {
                defaultDes = StringResolver.getInstance().getString(2089);
            } else if (MembershipManager.getInstance().loginGuidePending) {
                MembershipManager.getInstance().loginGuidePending = false;
            } else {
                return;
            }
            guideDetailLoginDialog = new ConfirmDialog2(this, unlockType, defaultDes, new ConfirmDialog2.Callback2() {
                @Override
                public void onNegative() {
                    String source = "10";
                    if (TextUtils.equals(unlockType, "3")) {
                        source = "11";
                    } else if (TextUtils.equals(unlockType, "7")) {
                        source = "15";
                    } else if (TextUtils.equals(unlockType, "8")) {
                        source = "16";
                    }
                    ActivityLauncher.startPickerForResult(VideoPlayerActivity.this, source, 108);
                }

                @Override
                public void onPositive() {
                }
            });

            guideDetailLoginDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    onVideoPlayStart();
                }
            });
            guideDetailLoginDialog.show();
            onVideoPlayPause();
        }
    }

        protected void startProgressLoop() {
        if (progressUpdateReactor != null) {
            progressUpdateReactor.dispose();
        }
        progressUpdateReactor = getProgressReactor();
    }

        protected void stopProgressLoop() {
        if (progressUpdateReactor != null) {
            progressUpdateReactor.dispose();
        }
        progressUpdateReactor = null;
    }

    private String currentCommentTxt = "";

    public void submitComment(String content) {
        sendPoint(90, "", hitTxt);
        HttpApi.postSevenFieldQuery2("2",
                UserManager.getUserId(),
                "" + movieTVSeriesMyflixerDetailEPSBeanNew3.id,
                content,
                UserManager.getUserInfo().user_name,
                "" + movieTVSeasonBean4.id, movie_id,
                new ResponseCallback() {
                    @Override
                    public void onSuccess(int code, String res) {
                        final CommentResponse2 commentResponse = JsonParser.fromJson(res, CommentResponse2.class);
                        if (commentResponse != null) {
                            RxBus.getInstance().post(new CommentCountEvent(1, commentResponse.getData()));
                        }
                    }

                    @Override
                    public void onFailed(int code, String errStr) {
                    }
                });
    }

    @Override
    protected Subscription subscribeEvents() {
        return RxBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                         if (o instanceof SeasonSelectedEvent) {
                            SeasonSelectedEvent event = (SeasonSelectedEvent) o;
                            movieTVSeasonBean4 = event.season;
                            sendPoint(event.pointType);
                        } else if (o instanceof LoadEpisodesEvent) {
                            LoadEpisodesEvent event = (LoadEpisodesEvent) o;
                            loadMflxEps(event.seasonId, event.seasonName);
                        } else if (o instanceof EpisodesLoadedEvent) {
                            EpisodesLoadedEvent event = (EpisodesLoadedEvent) o;
                                                        movieTVSeriesMyflixerDetailEPSBeanNew3 = event.episode;
                                                        setFragmentEpsData(event.episodes, event.seasonId, event.seasonName);
                                                        closeLink(0);
                            sendTimePoint(2);
                            sendPoint(10);
                            is_P_AND_D = false;
                            setNext2PlayerData(event.episodes, event.position);
                            loadData(movieTVSeasonBean4.id + "", movieTVSeasonBean4.title, movieTVSeriesMyflixerDetailEPSBeanNew3.id + "", movieTVSeriesMyflixerDetailEPSBeanNew3.title);
                        } else if (o instanceof DownloadChangedEvent) {
                            if (isLoginRes) {
                                isLoginRes = false;
                                gotoDLAN();
                            }
                        } else if (o instanceof LoginCancelEvent) {
                            isLockMovie = false;
                            PreferenceUtils.putBooleanPref(context,EncodedStringConstants.KEY_UNLOCKED_PREFIX + lockTvId, true);
                        } else if (o instanceof String && TextUtils.equals((String) o, EncodedStringConstants.EVENT_PREMIUM_CHANGED)) {
                            showPremFlag();
                        } else if (o instanceof String && TextUtils.equals((String) o, EncodedStringConstants.EVENT_CLOSE_PLAYER)) {
                            finish();
                        } else if (o instanceof String && TextUtils.equals((String) o, EncodedStringConstants.EVENT_OPEN_COMMENTS)) {
                            EventReporter.reportPageAction("9","11", "","");
                            EventReporter.reportCommentEntry("2");
                            tabLayout.setScrollPosition(2, 0, true, true);
                            contentViewPager.setCurrentItem(2);
                        } else if (o instanceof CommentCountEvent) {
                            int count = ((CommentCountEvent) o).count;
                            setCommentCount(count);
                        } else if (o.equals(AccountEvents.LOGIN_SUCCESS) || o.equals(AccountEvents.USER_UPDATED)) {
                                                        setHistoryProgress(mdatabean);
                            ImageLoader.load(context, imageMore, UserManager.getUserInfo().user_face,
                                    R.drawable.f12sportive_animated);
                            // post the comment typed before the login was asked for
                            if (!TextUtils.isEmpty(currentCommentTxt) && loginFrom == 0) {
                                submitComment(currentCommentTxt);
                                currentCommentTxt = "";
                            }
                            if (loginDetailPop != null) {
                                loginDetailPop.dismiss();
                            }
                        } else if (o instanceof TitleClickEvent) {
                            CommentBean commentBean = ((TitleClickEvent) o).bean;
                            if (TextUtils.equals(commentBean.videoType, StringResolver.fromBytes(new byte[]{}, new byte[]{}))) {
                                onTitleCategoriesClick(commentBean);
                            } else {
                                onTitleClick(commentBean);
                            }
                        } else if (o instanceof SubtitleSaveEvent) {
                            ToastUtil.show(StringResolver.getInstance().getString(1399));
                            sendPoint(84);
                            saveSub();
                        } else if (o != null && o instanceof LikeEvent) {
                            final LikeEvent event = (LikeEvent) o;
                            if (event == null || event == null) {
                                return;
                            }
                            long delay = 0;
                            if (event.type == 1) {
                                setLikeCancleUnLike();
                                EventReporter.reportVideoAction(movie_id,
                                        title,
                                        mSource,
                                        139,
                                        movieTVSeriesMyflixerDetailEPSBeanNew3 == null ? "" : movieTVSeriesMyflixerDetailEPSBeanNew3.id + "",
                                        movieTVSeriesMyflixerDetailEPSBeanNew3 == null ? "" : movieTVSeriesMyflixerDetailEPSBeanNew3.title + "",
                                        3,
                                        0, "");
                                delay = 1000;
                            } else if (event.type == 2) {
                                setUnLikeCancleLike();
                                EventReporter.reportVideoAction(movie_id,
                                        title,
                                        mSource,
                                        140,
                                        movieTVSeriesMyflixerDetailEPSBeanNew3 == null ? "" : movieTVSeriesMyflixerDetailEPSBeanNew3.id + "",
                                        movieTVSeriesMyflixerDetailEPSBeanNew3 == null ? "" : movieTVSeriesMyflixerDetailEPSBeanNew3.title + "",
                                        3,
                                        0, "");
                                delay = 1000;
                            }
                            TaskRunner.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    hideLikeGuideView();
                                }
                            }, delay);
                        }
                    }
                }).subscribe(RxBus.getSubscriber());
    }
}
