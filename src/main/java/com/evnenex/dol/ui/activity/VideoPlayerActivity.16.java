package com.evnenex.dol.ui.activity;
import android.content.Context;
import android.media.AudioManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import com.android.player.VideoPlayer;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.evnenex.dol.R;
import com.evnenex.dol.base.BaseActivity;
import com.evnenex.dol.core.json.JsonParser;
import com.evnenex.dol.cache.membership.MembershipManager;
import com.evnenex.dol.net.HttpApi;
import com.evnenex.dol.net.ResponseCallback;
import com.evnenex.dol.data.bean.CommentBean;
import com.evnenex.dol.data.bean.CollectionResponse;
import com.evnenex.dol.data.bean.SeriesDetailBean;
import com.evnenex.dol.data.bean.MovieListResponse;
import com.evnenex.dol.data.bean.ModuleBean;
import com.evnenex.dol.data.bean.MovieTVHomeBean;
import com.evnenex.dol.ui.adapter.EpisodeAdapter;
import com.evnenex.dol.ui.dialogs.SubtitleSelectDialog;
import com.evnenex.dol.ui.dialogs.RightSlideDialog;
import com.evnenex.dol.ui.popwindow.MovieListDialog;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.StringResolver;
import com.evnenex.dol.util.DateUtil;
import com.evnenex.dol.util.EncodedStringConstants;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.PreferenceUtils;
import com.evnenex.dol.util.AppStateUtils;
import com.evnenex.dol.view.videogesture.VideoGestureView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class VideoPlayerActivity extends BaseActivity
        implements Player.Listener,
        SeekBar.OnSeekBarChangeListener, View.OnClickListener,
        VideoGestureView.VideoGestureListener,
        VideoGestureView.VideoLockGestureListener,
        AnalyticsListener {

    private int click_playing_Type;
    SubtitleSelectDialog movieSubtitleDialog;
    private VideoPlayer player;
    @BindView(R.id.deWK)
    IconImageView centerPlayButton;      // play icon in the center
    @BindView(R.id.dfEz)
    IconImageView centerPauseOverlay;    // shown while playback is paused
    @BindView(R.id.dhqB)
    VideoGestureView gestureView;
    @BindView(R.id.dFrA)
    LinearLayout adContainer;
    @BindView(R.id.dBWw)
    ProgressBar loadingProgress;
    @BindView(R.id.ddoK)
    RelativeLayout pauseAdLayout;
    @BindView(R.id.dcoB)
    SeekBar hdSeekBar;

    @BindView(R.id.dfuU)
    IconImageView likeIcon;
    @BindView(R.id.ddCf)
    Button retryButton;

    @BindView(R.id.ddvm)
    TextView tipText;

    @BindView(R.id.dcav)
    SeekBar bottomSeekBar;

    @BindView(R.id.dHFC)
    TextView seekTimeText;

    @BindView(R.id.dFYv)
    TextView currentTimeText;

    @BindView(R.id.dfRE)
    IconImageView bottomPlayButton;

    @BindView(R.id.dEqh)
    public LinearLayout ll_container;  // anchor for the title pop-ups

    public EpisodeAdapter mAdapter;
    private MovieListDialog moviesDetailPopTitle;
    private MovieListDialog moviesDetailPopTitleCategories;

    private AudioManager mAudioManager;
    private int maxVolume = 0;
    private int oldVolume = 0;   // base volume for the volume gesture
    String seasonname = "";
    String title = "";
    private boolean isToolsOut = false;
    private boolean isLockMovie;
    private Context context = this;
    private PlaySource mdatabean = new PlaySource();
    private boolean clickServiceType = false;
    String cdnIp = "";
    boolean isFirstDecoderFailed = false;
    private boolean isiVideoAdShowing = true;
    private long openTime;
    private int page_load, process, localParsingmSource;
    private int mSource;
    private int page_type;
    private boolean isSetHistory;
    private int clickPipType = 0;
    private boolean isSeekBarTo = false;
    private String ori_type = "1";
    private int play_type = 1;
    long showCommentCurrentTime = 0L;
    int currentSelectPos = 0;
    private SeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 movieTVSeriesMyflixerDetailEPSBeanNew3;
    private String movie_id;
    RightSlideDialog popre;

    private class PlaySource {
        private String listId;
        private String url;
        private int sourceType;
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        Throwable cause = error.getCause();
        String errorMsg = cause != null ? cause.getMessage() : error.getMessage();

        for (StackTraceElement s : error.getStackTrace()) {
            String methodName = s.getMethodName();
            errorMsg += "\n" + s.toString();
        }

        if (!isFirstDecoderFailed && errorMsg.contains(StringResolver.resolve(new byte[]{}, new byte[]{}))) {
            isFirstDecoderFailed = true;
            if (mdatabean != null && !TextUtils.isEmpty(mdatabean.listId)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initPlayer(mdatabean.url, mdatabean.listId, 4);
                    }
                });
            }
            return;
        }
        clickServiceType = true;
        if (movieTVSeasonBean4 != null) {
            EventReporter.logThirteenFieldEvent(movie_id, page_type + "", "5", errorMsg,
                    localParsingmSource + "", "", 6, StringResolver.resolve(new byte[]{}, new byte[]{}),
                    mdatabean.listId, process, page_load, mdatabean.url, cdnIp);
        }
        loadingProgress.setVisibility(View.GONE);
        retryButton.setVisibility(View.VISIBLE);
        tipText.setVisibility(View.GONE);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            String currentTime;
            currentTime = DateUtil.formatTime(progress / 1000);
            currentTimeText.setText(currentTime);
            seekTimeText.setText(currentTime);
            controllerTimer();
        }
    }

    private boolean isPIPMode;

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    private boolean isClickPlayPause = false;
    private boolean isClickHome;
    private boolean isClickPip;

    @Override
    protected void onResume() {
        super.onResume();
        chromecastResume();
        if (MembershipManager.getInstance().isPremium()) {
            isLockMovie = false;
        }
        openTime = new Date().getTime();
        if (click_playing_Type != 1 && isiVideoAdShowing) {
            if (popre != null) return;
            onVideoPlayStart();
        }
        isToolsOut = false;
        showPremFlag();

        if (currentSelectPos == 1 && TextUtils.equals(ori_type, "1")) {
            showCommentCurrentTime = System.currentTimeMillis();
        }
        startAd();
    }

    @Override
    public void onSingleLockTapGesture(MotionEvent e) {
        showScreenControl();
    }

    @Override
    public void onSingleTapGesture(MotionEvent e) {
        showControl();
    }

    @Override
    protected void onStop() {
        super.onStop();
        chromecastPause();
        if (!isClickHome && !isClickPip) {
            onVideoPlayPause();
        }

        if (isPIPMode) {
            isSetHistory = false;
            clickPipType = 1;
            finish();
        }
        stopAd();
        saveHistoryTime("7");
        if (PreferenceUtils.getIntPref(this, EncodedStringConstants.KEY_PLAYER_STOPPED_ONCE, 0)
                == 0) {
            PreferenceUtils.putIntPref(this, EncodedStringConstants.KEY_PLAYER_STOPPED_ONCE, 1);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        play_type = 2;
        isSeekBarTo = true;

        if (player != null) {
            player.seekTo(seekBar.getProgress());
        }
        if (movieSubtitleDialog != null) {
            movieSubtitleDialog.updateLyricTime(seekBar.getProgress());
        }
        saveHistoryTime("3");
        controllerTimer();
    }

    public void onTitleCategoriesClick(CommentBean dataBean) {
        if (movieTVHomeBean == null || movieTVHomeBean.data_4 == null) {
            return;
        }
        List<CommentBean> dataBeanList = new ArrayList<>();
        List<ModuleBean> data = movieTVHomeBean.data_4;
        if (data != null && data.size() > 0) {
            for (ModuleBean moduleBean : data) {
                if (moduleBean.getData() == null || moduleBean.getData().size() < 1) {
                    continue;
                }

                CommentBean dataBean1 = new CommentBean();
                dataBean1.type = 3;
                dataBean1.mlist_id = moduleBean.getPlaylist_key();
                dataBean1.videoType = moduleBean.getInfo_type();
                dataBean1.data_type = moduleBean.getData_type();
                dataBean1.secdisplayname = moduleBean.getName();
                dataBean1.secname = moduleBean.getSecname();
                if (TextUtils.equals("1", moduleBean.getSeeall())) {
                    dataBean1.moreTitle = moduleBean.getSeeall_value();
                }
                dataBeanList.add(dataBean1);

                CommentBean dataBean2 = new CommentBean();
                dataBean2.type = 0;
                dataBean2.mlist_id = moduleBean.getPlaylist_key();
                dataBean2.secdisplayname = moduleBean.getName();
                dataBean2.secname = moduleBean.getSecname();
                dataBean2.videoType = moduleBean.getInfo_type();
                if (TextUtils.equals("1", moduleBean.getSeeall())) {
                    dataBean2.moreTitle = moduleBean.getSeeall_value();
                }
                dataBean2.display_type = moduleBean.getDisplay_type();
                dataBean2.data_type = moduleBean.getData_type();
                dataBean2.featureData = moduleBean.getData();
                dataBean2.moreflag = moduleBean.getModule_key();
                dataBeanList.add(dataBean2);

            }
        }
        int action = 22;
        if (TextUtils.equals(StringResolver.resolve(new byte[]{}, new byte[]{}), dataBean.secname)) {
            action = 129;
        }
        EventReporter.reportSessionEvent(movie_id, title, mSource, action, "", "", 1, 0, "", dataBean.mlist_id, "");
        closeAd();

        moviesDetailPopTitleCategories = new MovieListDialog(this, dataBean.secdisplayname);
        moviesDetailPopTitleCategories.showAsDropDown(ll_container);
        moviesDetailPopTitleCategories.setMovieClickListener(() -> showAD(adContainer));
        moviesDetailPopTitleCategories.setMovies(dataBeanList);
    }

    public void onTitleClick(CommentBean dataBean) {
        if (dataBean == null) return;
        if (TextUtils.equals(StringResolver.resolve(new byte[]{}, new byte[]{}), dataBean.secname)) {
            EventReporter.reportSessionEvent(movie_id, title, mSource, 72, "", "", 1, 0, "", dataBean.mlist_id, "");
            MovieListActivity2.startMyActivity(context, dataBean.mlist_id, "", movie_id, title);
        } else {
            int action = 22;
            if (TextUtils.equals(StringResolver.resolve(new byte[]{}, new byte[]{}), dataBean.secname)
                    || TextUtils.equals(StringResolver.resolve(new byte[]{}, new byte[]{}), dataBean.secname)) {
                action = 20;
                EventReporter.reportSessionEvent(movie_id, title, mSource, action, "", "", 1, 0, "", dataBean.mlist_id, "");
            } else {
                if (TextUtils.equals(StringResolver.resolve(new byte[]{}, new byte[]{}), dataBean.secname)) {
                    action = 129;
                }
                EventReporter.reportSessionEvent(movie_id, title, mSource, action, "", "", 1, 0, "", dataBean.mlist_id, "");
            }
            closeAd();

            moviesDetailPopTitle = new MovieListDialog(this, dataBean.secdisplayname);
            moviesDetailPopTitle.showAsDropDown(ll_container);
            moviesDetailPopTitle.setMovieClickListener(new MovieListDialog.OnMovieClickListener() {
                @Override
                public void onClick() {
                    showAD(adContainer);
                    if (moviesDetailPopTitleCategories != null) {
                        moviesDetailPopTitleCategories.dismiss();
                    }
                }
            });
            List<CommentBean> dataBeanList = new ArrayList<>();
            HttpApi.requestPlaylistMovies(dataBean.mlist_id, 1, 30, new ResponseCallback() {
                @Override
                public void onSuccess(int code, String result) {
                    CollectionResponse response =
                            JsonParser.fromJson(result, CollectionResponse.class);
                    if (response != null && response.getData() != null) {
                        List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> movies20Beans =
                                response.getData().getMovies_info();
                        if (movies20Beans != null && movies20Beans.size() > 0) {
                            CommentBean dataBean2 = new CommentBean();
                            dataBean2.type = 0;
                            dataBean2.mlist_id = dataBean.mlist_id;
                            dataBean2.secdisplayname = dataBean.secdisplayname;
                            dataBean2.secname = dataBean.secname;
                            dataBean2.videoType = dataBean.videoType;
                            dataBean2.moreTitle = dataBean.moreTitle;
                            dataBean2.display_type = dataBean.display_type;
                            dataBean2.data_type = dataBean.data_type;
                            dataBean2.featureData = movies20Beans;
                            dataBeanList.add(dataBean2);
                            moviesDetailPopTitle.setMovies(dataBeanList);
                        }
                    }
                }

                @Override
                public void onFailed(int code, String errMsg) {
                    moviesDetailPopTitle.setMovies(dataBeanList);
                }
            });
        }
    }

    public void onVideoPlayPause() {
        if (player != null) {
            AppStateUtils.clearKeepScreenOn(this);
            stopProgressLoop();
            centerPauseOverlay.setVisibility(View.VISIBLE);
            player.pause();
            likeIcon.setMyImageDrawable(249);
            bottomPlayButton.setMyImageDrawable(249);
            centerPlayButton.setImageDrawable(null);
            if (isClickPlayPause) {
                showAD2(pauseAdLayout);
            }
        }
        saveHistoryTime("2");
    }

    public void onVideoPlayStart() {
        AppStateUtils.setKeepScreenOn(this);
        startProgressLoop();
        isiVideoAdShowing = true;
        isClickPlayPause = false;
        if (MembershipManager.getInstance().retryCount == 1) {
            if (isiVideoAdShowing) {
                if (player != null) {
                    centerPauseOverlay.setVisibility(View.GONE);
                    player.start();
                    likeIcon.setMyImageDrawable(248);
                    bottomPlayButton.setMyImageDrawable(248);
                    centerPlayButton.setMyImageDrawable(248);
                }
            } else {
                showAdRewarded();
                if (player != null) {
                    centerPauseOverlay.setVisibility(View.GONE);
                    player.start();
                    likeIcon.setMyImageDrawable(248);
                    bottomPlayButton.setMyImageDrawable(248);
                    centerPlayButton.setMyImageDrawable(248);
                }
            }
        } else {
            if (player != null) {
                centerPauseOverlay.setVisibility(View.GONE);
                player.start();
                likeIcon.setMyImageDrawable(248);
                bottomPlayButton.setMyImageDrawable(248);
                centerPlayButton.setMyImageDrawable(248);
            }
        }
    }

    // The volume follows the vertical distance between the gesture's start and current position.
    @Override
    public void onVolumeGesture(MotionEvent startEvent, MotionEvent currentTapEvent, float ignoredDistanceX, float ignoredDistanceY) {
        float stepValue = (float) (gestureView.getHeight() * 0.5 / maxVolume);
        int changeVolume = (int) ((startEvent.getY() - currentTapEvent.getY()) / stepValue + oldVolume);
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, changeVolume, AudioManager.FLAG_SHOW_UI);
    }

    public void progressAdjustment(int direction, int second) {
        isSeekBarTo = true;
        long cTime = player != null ? player.getExoPlayer().getContentPosition() : 0;
        long newTime = 0;
        if (direction == 1) {
            newTime = cTime + second * 1000;
            if (player != null && newTime > player.getDuration()) {
                newTime = player.getDuration();
            }
        } else if (direction == 2) {
            newTime = cTime + second * 1000;
            if (newTime < 0) {
                newTime = 0;
            }
        }
        if (player != null) {
            hdSeekBar.setProgress((int) newTime);
            bottomSeekBar.setProgress((int) newTime);
            player.seekTo(newTime);
            String currentTime = DateUtil.formatTime(newTime / 1000);
            currentTimeText.setText(currentTime);
        }
    }

    public void sendPoint(int pointname) {
        try {
            int totalEpisodes = 0;
            if (mAdapter != null) {
                totalEpisodes = mAdapter.getItemCount();
            }
            String mdur = "";
            String mLLT = "";
            String title = "";
            String number = "";
            if (player != null && player.getDuration() > 0) {
                mdur = player.getDuration() / 1000 + "";
                mLLT = player.getCurrentPosition() / 1000 + "";
            } else {
                mdur = "0";
                mLLT = "0";
            }
            EventReporter.reportPlayEvent(movie_id,
                    movieTVHomeBean.data.title, mSource,
                    pointname,
                    movieTVSeriesMyflixerDetailEPSBeanNew3 == null ? title : movieTVSeriesMyflixerDetailEPSBeanNew3.id + "",
                    movieTVSeriesMyflixerDetailEPSBeanNew3 == null ? title : movieTVSeriesMyflixerDetailEPSBeanNew3.title,
                    3, 2, seasonname, totalEpisodes, movieTVHomeBean.data.ssn_list.size(),
                    ori_type, number, "", mdur, mLLT);
        } catch (Exception e) {
        }
    }

    public void sendPointDLAN(int pointname) {
        try {
            int totalEpisodes = 0;
            if (mAdapter != null) {
                totalEpisodes = mAdapter.getItemCount();
            }
            String mdur = "";
            String mLLT = "";
            String title = "";
            String number = "";
            if (player != null && player.getDuration() > 0) {
                mdur = player.getDuration() / 1000 + "";
                mLLT = player.getCurrentPosition() / 1000 + "";
            } else {
                mdur = "0";
                mLLT = "0";
            }
            EventReporter.reportPlayDetail(movie_id,
                    movieTVHomeBean.data.title, mSource,
                    pointname,
                    movieTVSeriesMyflixerDetailEPSBeanNew3 == null ? title : movieTVSeriesMyflixerDetailEPSBeanNew3.id + "",
                    movieTVSeriesMyflixerDetailEPSBeanNew3 == null ? title : movieTVSeriesMyflixerDetailEPSBeanNew3.title,
                    3, 2, seasonname, totalEpisodes, movieTVHomeBean.data.ssn_list.size(),
                    ori_type, number, "", mdur, mLLT);
        } catch (Exception e) {

        }
    }

    String likeValue = "";
    String unlikeValue = "";

    public void setLikeData(int action, String value) {
        HttpApi.postLike(action, value,
                new ResponseCallback() {
                    @Override
                    public void onSuccess(int code, String message) {
                    }

                    @Override
                    public void onFailed(int code, String errMsg) {
                    }
                });
        if (action == 1) {
            AppStateUtils.updateLikeList(movie_id, 1);
        } else if (action == 2) {
            AppStateUtils.updateLikeList(movie_id, 2);
        }
        updateLikeUnLikeState();
        String value1 = "0";
        if (!TextUtils.isEmpty(likeValue)) {
            long value_new_long = Long.parseLong(likeValue);
            if (action == 1) {
                value_new_long = value_new_long + 1;
            } else if (action == 2) {
                value_new_long = value_new_long - 1;
            }
            if (value_new_long < 0) {
                value_new_long = 0;
            }
            value1 = String.valueOf(value_new_long);
        }
        if (!TextUtils.equals(value1, likeValue)) {
            likeValue = value1;
        }
        updateLikeState(value1);
    }

    public void setUnLikeData(int action, String value) {
        HttpApi.postIdNameQuery(action, value, new ResponseCallback() {
            @Override
            public void onSuccess(int code, String json) {
            }

            @Override
            public void onFailed(int code, String errMsg) {
            }
        });
        if (action == 1) {
            AppStateUtils.updateUnlikeList(movie_id, 1);
        } else if (action == 2) {
            AppStateUtils.updateUnlikeList(movie_id, 2);
        }
        updateLikeUnLikeState();

        String value1 = "0";

        if (!TextUtils.isEmpty(unlikeValue)) {
            long value_new_long = Long.parseLong(unlikeValue);
            if (action == 1) {
                value_new_long = value_new_long + 1;
            } else if (action == 2) {
                value_new_long = value_new_long - 1;
            }
            if (value_new_long < 0) {
                value_new_long = 0;
            }
            value1 = String.valueOf(value_new_long);
        }
        if (!TextUtils.equals(value1, unlikeValue)) {
            unlikeValue = value1;
        }
        updateUnLikeState(value1);
    }

    private MovieTVHomeBean.MovieTVSeriesMyflixerDetailBean4 movieTVSeasonBean4;
    private MovieTVHomeBean movieTVHomeBean;
}
