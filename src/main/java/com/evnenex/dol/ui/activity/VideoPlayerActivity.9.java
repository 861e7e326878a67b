package com.evnenex.dol.ui.activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import com.android.player.VideoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.gms.cast.framework.CastSession;
import com.evnenex.dol.R;
import com.evnenex.dol.base.BaseActivity;
import com.evnenex.dol.cache.membership.MembershipManager;
import com.evnenex.dol.ads.BannerAdManager;
import com.evnenex.dol.ads.InterstitialAdManager2;
import com.evnenex.dol.ads.RewardedAdManager;
import com.evnenex.dol.core.json.JsonParser;
import com.evnenex.dol.net.HttpApi;
import com.evnenex.dol.net.ResponseCallback;
import com.evnenex.dol.data.bean.CommentBean;
import com.evnenex.dol.data.bean.CastDetailResponse;
import com.evnenex.dol.data.bean.MovieListResponse;
import com.evnenex.dol.data.bean.BoardConfResponse;
import com.evnenex.dol.data.bean.ModuleBean;
import com.evnenex.dol.data.bean.MovieTVHomeBean;
import com.evnenex.dol.ui.dialogs.ActionMenuDialog;
import com.evnenex.dol.ui.dialogs.SubtitleSelectDialog;
import com.evnenex.dol.ui.fragment.MovieTabsFragment;
import com.evnenex.dol.ui.popwindow.MovieListDialog;
import com.evnenex.dol.ui.widget.CastWidget;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.StringResolver;
import com.evnenex.dol.util.EncodedStringConstants;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.PreferenceUtils;
import com.evnenex.dol.util.AppStateUtils;
import com.evnenex.dol.util.ResourceUtil;
import com.evnenex.dol.view.videogesture.VideoGestureView;

import java.util.ArrayList;
import java.util.List;

public class VideoPlayerActivity extends BaseActivity implements
        Player.Listener,
        SeekBar.OnSeekBarChangeListener,
        View.OnClickListener,
        VideoGestureView.VideoGestureListener,
        VideoGestureView.VideoLockGestureListener, AnalyticsListener {
    private String subtitlePath;
    private String movie_id;
    private MovieListDialog moviesDetailPop;
    private MovieListDialog moviesDetailPop2;
    private boolean isPIPMode;
    private String mBoardId1 = "";
    private String mBoardId2 = "";
    private String mBoardName;
    private long currentTime;
    @BindView(R.id.dgDn)
    ImageView ad3Image;
    @BindView(R.id.dbAj)
    View boardHeader;
    @BindView(R.id.dgAA)
    ImageView adLandIcon;
    @BindView(R.id.dGHa)
    LinearLayout adLandLayout;
    @BindView(R.id.dcGB)
    CastWidget alreadyTextView;
    @BindView(R.id.dgDa)
    LinearLayout ad3Layout;
    private VideoPlayer player;
    @BindView(R.id.ddlU)
    FrameLayout boardContainer;
    @BindView(R.id.ddzU)
    TextView seasonText;
    @BindView(R.id.dCao)
    TextView linkErrorText;
    @BindView(R.id.dCEf)
    LinearLayout boardLayout;
    @BindView(R.id.dFrA)
    LinearLayout adContainer;
    @BindView(R.id.dDSB)
    RelativeLayout controlsLayout;
    private int mSource;
    private boolean isClickEspToChromecast;
    @BindView(R.id.dbwO)
    View castHintView;
    @BindView(R.id.dGMl)
    IconImageView castControlView;
    @BindView(R.id.dhhE)
    IconImageView collectIcon;
    @BindView(R.id.dapa)
    RelativeLayout castLayout;
    @BindView(R.id.dEqs)
    RelativeLayout playerContainer;
    private String ori_type = "1";
    private boolean loadSubtitleStatus;
    private CastSession mCastSession;

    SubtitleSelectDialog movieSubtitleDialog;
    private boolean is_P_AND_D = false;
    boolean isShowAlreadyText = false;
    private int alTextbutton = 0;
    String title = "";
    private long total_len = 0;
    private boolean isiVideoAdShowing = true;
    private boolean banner3Loaded = false;
    private boolean banner3Showed = false;
    boolean isOkBannnerNative = false;
    boolean cc_switch = true;
    private List<com.avery.subtitle.i.c> mSubtitles = new ArrayList<>();
    private com.avery.subtitle.b mSubtitleEngine = new com.avery.subtitle.b();
    private long is_local = 0L;
    private String chromecastCDNOrToUrl = "";

    private void setSubtitle(boolean fromPause) {
        mSubtitleEngine.b(player.getPlayer());
        mSubtitleEngine.setSubtitlePath(subtitlePath);
        mSubtitleEngine.setOnSubtitlePreparedListener(new com.avery.subtitle.c.b() {
            @Override
            public void a(@Nullable List<com.avery.subtitle.i.c> subtitles) {
                mSubtitleEngine.start();
                mSubtitles.clear();
                mSubtitles.addAll(subtitles);
                loadSubtitleStatus = true;
                if (movieSubtitleDialog != null && player != null && total_len != 0) {
                    movieSubtitleDialog.updateLyrics(mSubtitles, 0);
                }
                mSubtitleEngine.v(currentTime);
            }
        });
        mSubtitleEngine.setOnSubtitleChangeListener(new com.avery.subtitle.c.a() {
            @Override
            public void c(@Nullable com.avery.subtitle.i.c subtitle) {
                if (cc_switch) {
                    if (!isPIPMode) {
                        if (subtitle != null && !TextUtils.isEmpty(subtitle.f)) {
                            linkErrorText.setVisibility(View.VISIBLE);
                            linkErrorText.setText(subtitle.f);
                        } else {
                            linkErrorText.setVisibility(View.GONE);
                            linkErrorText.setText("");
                        }
                    }
                }
                System.out.println();
            }
        });
        if (fromPause) {
            subtitleSetting(true);
        }
    }

    private void setUnLikeCancleLike() {

        AppStateUtils.addToT2List(movie_id);
        if (!AppStateUtils.isInV2List(movie_id)) {
            setUnLikeData(1, movie_id);
        } else {
            setUnLikeData(2, movie_id);
        }
        if (AppStateUtils.isInU2List(movie_id)) {
            setLikeData(2, movie_id);
        }
    }

    private void setWaterMarkLocation(int value) {

        if (MembershipManager.getInstance().isPremium()) {
            if (value == 0) {
                seasonText.setVisibility(View.GONE);
            } else if (value == 1) {
                seasonText.setVisibility(View.VISIBLE);
                ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) seasonText.getLayoutParams();
                if (TextUtils.equals("1", ori_type)) {
                    p.setMargins(0, 0, 0, ResourceUtil.dpToPx(this, 45));
                } else if (TextUtils.equals("2", ori_type)) {
                    p.setMargins(0, 0, 0, ResourceUtil.dpToPx(this, 75));
                }
                seasonText.setLayoutParams(p);
            }
        }
    }


    private void showAD(LinearLayout layout) {
        BannerAdManager.getInstance().showListBanner(layout, VideoPlayerActivity.this, adlistener1);
    }

    private void showAD2(RelativeLayout layout) {
        if (getResources().getConfiguration().orientation == 2) {  //land
            if (MembershipManager.getInstance().isPremium()) {
                return;
            }
            adLandLayout.setVisibility(View.VISIBLE);
            adLandIcon.setVisibility(View.VISIBLE);
            BannerAdManager.getInstance().showMrec(layout, VideoPlayerActivity.this, adlistener2);
            if (isOkBannnerNative) {
                BannerAdManager.getInstance().resumeMrec();
            }
        }
    }

    private void showAD3() {
        if (MembershipManager.getInstance().isPremium()) {
            return;
        }
        banner3Showed = true;
        BannerAdManager.getInstance().showBannerAlt(ad3Layout, VideoPlayerActivity.this, adlistener3);
        if (banner3Showed && banner3Loaded && ad3Image.getVisibility() == View.GONE) {
            ad3Image.setVisibility(View.VISIBLE);
        }
    }

    private void showAdRewarded() {
        if (MembershipManager.getInstance().isPremium()) {
            return;
        }
        if (PreferenceUtils.getBooleanPref(ResourceUtil.getContext(), EncodedStringConstants.KEY_AD_SHOWN, false)) {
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

    private void showAlreadyText(boolean isWaitAddVideo) {
        isShowAlreadyText = true;
        alreadyTextView.setVisibility(View.VISIBLE);
        if (alTextbutton == 0) {
            alTextbutton = ((RelativeLayout.LayoutParams) alreadyTextView.getLayoutParams()).bottomMargin;
        }
        if (isWaitAddVideo) {
            alreadyTextView.start(StringResolver.getInstance().getString(772));
        } else {
            alreadyTextView.start(StringResolver.getInstance().getString(191));
        }
        alreadyTextView.setOnTypeViewListener(new CastWidget.OnTypeViewListener() {
                                                  @Override
                                                  public void onTypeFinished() {
                                                      new Handler().postDelayed((new Runnable() {
                                                          @Override
                                                          public void run() {
                                                              if (alreadyTextView != null) {
                                                                  alreadyTextView.setVisibility(View.GONE);
                                                              }
                                                          }
                                                      }), 3000);
                                                  }
                                              }
        );
    }

    private void showBoardData() {
        EventReporter.reportSessionEventWithTrace(movie_id, title, mSource,
                41, "", "", 3,  0, "", "1", mBoardName, mBoardId2);
        boardLayout.setVisibility(View.VISIBLE);
        boardHeader.setVisibility(View.VISIBLE);
        boardContainer.setVisibility(View.VISIBLE);
        HttpApi.postPairBooleanQuery(mBoardId1, mBoardId2, true, new ResponseCallback() {
            @Override
            public void onFailed(int error, String message) {
                boardLayout.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(int statusCode, String response) {
                final BoardConfResponse confResponse = JsonParser.parse(response,
                        BoardConfResponse.class);
                if (confResponse != null && confResponse.getConf() != null) {
                    for (final BoardConfResponse.ConfBean confBean : confResponse.getConf()) {
                        boardLayout.setVisibility(View.GONE);
                        if (TextUtils.equals(mBoardId1, confBean.getId())) {
                            final FragmentTransaction transaction =
                                    getSupportFragmentManager().beginTransaction();
                            transaction.replace(R.id.ddlU,
                                    MovieTabsFragment.newInstance(movie_id, title, mSource,
                                            3, mBoardId1, mBoardId2, confResponse.getData(),
                                            confBean.getSub()));
                            transaction.commit();
                            break;
                        }
                    }
                }
            }
        });
    }

    private void showCastDialog() {
        gotoDLAN();
    }

    private void showCastPop(final MovieTVHomeBean.MovieTVSeriesMyflixerDetailBean3 moviesTVSeriesMyflixerDetailBean3) {
        moviesDetailPop = new MovieListDialog(this, moviesTVSeriesMyflixerDetailBean3.star_name, false);
        moviesDetailPop.showAsDropDown(playerContainer);

        moviesDetailPop.setTitleListener(titleData -> {
            moviesDetailPop2 = new MovieListDialog(this, moviesTVSeriesMyflixerDetailBean3.star_name);
            moviesDetailPop2.showAsDropDown(playerContainer);
            List<CommentBean> commentBeanList = new ArrayList<>();
            titleData.type = 0;
            titleData.moreTitle = moviesTVSeriesMyflixerDetailBean3.star_name;
            commentBeanList.add(titleData);
            moviesDetailPop2.setMovies(commentBeanList);
            moviesDetailPop2.setMovieClickListener(() -> moviesDetailPop.dismiss());
        });
        moviesDetailPop.setMovieClickListener(() -> showAD(adContainer));

        final List<CommentBean> commentBeanList = new ArrayList<>();
        HttpApi.postStrQuery(moviesTVSeriesMyflixerDetailBean3.id + "", new ResponseCallback() {
            @Override
            public void onFailed(int error, String message) {
                if (!isFinishing()) {
                    moviesDetailPop.setMovies(null);
                }
            }

            @Override
            public void onSuccess(int statusCode, String response) {
                final CastDetailResponse detailResponse = JsonParser.parse(response, CastDetailResponse.class);
                if (detailResponse != null) {
                    CastDetailResponse.DataBean info = detailResponse.getData();
                    List<ModuleBean> movieModel = info.getCast_movie_20();
                    List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> movieMovieBeans = info.getCast_movie();

                    List<ModuleBean> tvShowModel = info.getCast_tvshow_20();
                    List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> tvMovieBeans = info.getCast_tvshow();
                    if (movieModel != null && movieModel.size() > 0) {
                        for (ModuleBean remMovieModel : movieModel) {
                            CommentBean bean = new CommentBean();
                            bean.type = 3;
                            bean.mlist_id = moviesTVSeriesMyflixerDetailBean3.id + "";
                            bean.videoType = remMovieModel.getInfo_type();
                            bean.data_type = remMovieModel.getData_type();
                            bean.secdisplayname = StringResolver.getInstance().getString(124);
                            bean.secname = remMovieModel.getSecname();
                            if (TextUtils.equals("1", remMovieModel.getSeeall())) {
                                bean.moreTitle = remMovieModel.getSeeall_value();
                            }
                            if (movieMovieBeans != null && movieMovieBeans.size() > 0) {
                                bean.featureData = movieMovieBeans;
                            }
                            commentBeanList.add(bean);
                            bean = new CommentBean();
                            bean.type = 0;
                            bean.mlist_id = moviesTVSeriesMyflixerDetailBean3.id + "";
                            bean.secdisplayname = remMovieModel.getName();
                            bean.secname = remMovieModel.getSecname();
                            bean.videoType = remMovieModel.getInfo_type();
                            bean.moreTitle = moviesTVSeriesMyflixerDetailBean3.star_name;
                            bean.display_type = remMovieModel.getDisplay_type();
                            bean.data_type = remMovieModel.getData_type();
                            bean.featureData = remMovieModel.getData();
                            commentBeanList.add(bean);
                        }
                    }
                    if (tvShowModel != null && tvShowModel.size() > 0) {
                        for (ModuleBean remTVShowModel : tvShowModel) {
                            CommentBean bean = new CommentBean();
                            bean.type = 3;
                            bean.mlist_id = moviesTVSeriesMyflixerDetailBean3.id + "";
                            bean.videoType = remTVShowModel.getInfo_type();
                            bean.data_type = remTVShowModel.getData_type();
                            bean.secdisplayname = StringResolver.getInstance().getString(204);
                            bean.secname = remTVShowModel.getSecname();
                            if (TextUtils.equals("1", remTVShowModel.getSeeall()))
                                bean.moreTitle = remTVShowModel.getSeeall_value();
                            if (tvMovieBeans != null && tvMovieBeans.size() > 0) {
                                bean.featureData = tvMovieBeans;
                            }
                            commentBeanList.add(bean);

                            bean = new CommentBean();
                            bean.type = 0;
                            bean.mlist_id = moviesTVSeriesMyflixerDetailBean3.id + "";
                            bean.secdisplayname = remTVShowModel.getName();
                            bean.secname = remTVShowModel.getSecname();
                            bean.videoType = remTVShowModel.getInfo_type();
                            bean.moreTitle = moviesTVSeriesMyflixerDetailBean3.star_name;
                            bean.display_type = remTVShowModel.getDisplay_type();
                            bean.data_type = remTVShowModel.getData_type();
                            bean.featureData = remTVShowModel.getData();
                            commentBeanList.add(bean);
                        }
                    }
                    moviesDetailPop.setMovies(commentBeanList);
                }
            }
        });


    }

    private void showChromeCastColView() {
        castLayout.setVisibility(View.VISIBLE);
        castHintView.setVisibility(View.GONE);
        castControlView.setVisibility(View.GONE);
        onVideoPlayPause();
        if (isClickEspToChromecast) {
            isClickEspToChromecast = false;
            gotoChromecast(true);
        }
    }


    private void showColView(int value) {
        if (is_local == 1) {
            if (value == 0) {
                return;
            } else if (value == 1) {
                if (!TextUtils.isEmpty(chromecastCDNOrToUrl)) {
                    showNormalColView();
                    return;
                }
            } else if (value == 2) {
                if (!TextUtils.isEmpty(chromecastCDNOrToUrl)) {
                    showNormalColView();
                    showControl();
                    return;
                }
            }
        }

        if (mCastSession != null && mCastSession.isConnected()) {
            showChromeCastColView();
        } else {
            showNormalColView();
        }

    }





    private void showControl() {
        if (controlsLayout.getVisibility() == View.VISIBLE) {
            controlsLayout.setVisibility(View.GONE);
            setSubTitleLocation(0);
            if (getResources().getConfiguration().orientation == 2) {
                collectIcon.setVisibility(View.GONE);
                showHideLandRemoveAdIv(false);
                hideHdBubble();
            }
        } else {
            changeCurrentCommentTxt();
            controlsLayout.setVisibility(View.VISIBLE);
            setSubTitleLocation(1);
            if (getResources().getConfiguration().orientation == 2) {
                collectIcon.setVisibility(View.VISIBLE);
                showHideLandRemoveAdIv(true);
                showHdBubble();
            }
            controllerTimer();
        }
    }

    private void showDlDialog() {
        ViewGroup.LayoutParams lp;
        int ori;
        if (getResources().getConfiguration().orientation == 2) {
            ori = 2;
        } else {
            ori = 1;
        }
        lp = playerContainer.getLayoutParams();
        ActionMenuDialog dialog = new ActionMenuDialog(this, new ActionMenuDialog.Listener() {
            @Override
            public void onOptionA() {
                controllerTimer();
                VideoSearchActivity.startActivity(VideoPlayerActivity.this, 3);
                EventReporter.reportExtendedEvent(movie_id, title, mSource, 32, "", "", 1, 0, StringResolver.joinBytes(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onOptionB() {
                controllerTimer();
                saveFav(7);
            }

            @Override
            public void onOptionC() {
                controllerTimer();
                goDownload(68);

            }

            @Override
            public void onOptionD() {
                goFeedBack(FeedbackPage.FEEDBACK_FAQ);
            }

            @Override
            public void onOptionE() {
                controllerTimer();
                sendPoint(69);
                startP_And_D();
            }

            @Override
            public void onCancel() {

            }
        }, ori, lp.height, movie_id + StringResolver.joinBytes(new byte[]{}, new byte[]{}) + "2", is_P_AND_D);
        dialog.show();

    }
}
