package com.evnenex.dol.ui.activity;

import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import com.android.player.VideoPlayer;
import com.avery.subtitle.SubtitleEngine;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.evnenex.dol.R;
import com.evnenex.dol.base.BaseActivity;
import com.evnenex.dol.cache.membership.MembershipManager;
import com.evnenex.dol.core.user.UserManager;
import com.evnenex.dol.core.common.TaskRunner;
import com.evnenex.dol.data.bean.SubscribeBean;
import com.evnenex.dol.data.bean.MovieFavorite;
import com.evnenex.dol.data.bean.HistoryItem2;
import com.evnenex.dol.data.bean.SeriesDetailBean;
import com.evnenex.dol.data.bean.MovieTVHomeBean;
import com.evnenex.dol.dservice.mservice.DownloadManager3;
import com.evnenex.dol.dservice.mservice.MovieManager;
import com.evnenex.dol.ui.adapter.EpisodeAdapter;
import com.evnenex.dol.ui.fragment.CommentFragment;
import com.evnenex.dol.ui.fragment.EpisodeListFragment;
import com.evnenex.dol.ui.fragment.EpisodesDataFragment;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.StringResolver;
import com.evnenex.dol.util.AudioFocusManager;
import com.evnenex.dol.util.EncodedStringConstants;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.RxBus;
import com.evnenex.dol.util.PreferenceUtils;
import com.evnenex.dol.util.AppStateUtils;
import com.evnenex.dol.util.ResourceUtil;
import com.evnenex.dol.view.videogesture.VideoGestureView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VideoPlayerActivity extends BaseActivity implements Player.Listener, SeekBar.OnSeekBarChangeListener, View.OnClickListener, VideoGestureView.VideoGestureListener,
        VideoGestureView.VideoLockGestureListener, AnalyticsListener {
    private String movie_id;
    private SubtitleEngine mSubtitleEngine = new SubtitleEngine();
    private boolean isSeekBarTo =false;
    private List<SeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> next2Player = new ArrayList<>();
    String commentSource = "2";
    private String mtitle;
    long showCommentCurrentTime = 0;

    private boolean is_P_AND_D = false;

    AudioFocusManager audioFocusManager;
    private int localParsingmSource;


    TextView tv_comment_count;
    private CommentFragment movieHCommentFragment;

    private int mSource;
    private String ori_type = "1";
    private String season_id;
    private MovieTVHomeBean.MovieTVSeriesMyflixerDetailBean4 movieTVSeasonBean4;
    String seasonname = "";
    String title = "";
    private int page_load;
    private int page_type;

    private class PlayInfo {
        private String listId;
        private String url;
        private int count;



    }
    private PlayInfo mdatabean
            = new PlayInfo();

    private void portPlayError(String errorReason) {
        try {
            EventReporter.logThirteenFieldEvent(movie_id, page_type + "", "5", errorReason, localParsingmSource + "", "", 6, StringResolver.decode(new byte[]{}, new byte[]{}), mdatabean.listId, process, page_load, mdatabean.url, cdnIp);
        } catch (Exception e) {
        }
    }

    public EpisodeAdapter mAdapter;


    private float mPlaySpeed = 1.0f;

    private void regAudioFocusListener() {
        if (audioFocusManager == null) {
            audioFocusManager = new AudioFocusManager(this);
        }
        audioFocusManager.setAudioFocusListener(new AudioFocusManager.AudioFocusListener() {
            @Override
            public void pause() {
                audioFocusChangeBeforePlayerState=isPlaying();
                if(audioFocusChangeBeforePlayerState)
                onVideoPlayPause();
            }

            @Override
            public void play() {
                if(audioFocusChangeBeforePlayerState)
                onVideoPlayStart();
            }
        });
    }




    private void releasePlayer(){
        if (player != null) {
            player.removeListener(this);
            player.stop();
            player.release();
            player = null;
        }
        mSubtitleEngine.destroy();
    }
    EpisodesDataFragment detailEpisodesDataFragment;
    private EpisodeListFragment episodeFragment;
    IconImageView iv_collect;
    private void saveFav(int points) {
        try {
            MovieFavorite item = new MovieFavorite();
            item.videofrom = 2;
            item.movieId = movie_id + StringResolver.decode(new byte[]{}, new byte[]{}) + item.videofrom;
            item.postUrl = movieTVHomeBean.data.cover;
            item.title = movieTVHomeBean.data.title;
            boolean isC = MovieManager.getInstance().toggleFavorite(this, item, true, false);
            if (isC) {
                boolean existC = MovieManager.getInstance().existsFavorite(item.movieId);
                if (existC) {
                    sendPoint(points);
                    //小红点点亮
                    PreferenceUtils.putBooleanPref(ResourceUtil.getContext(), EncodedStringConstants.RED_DOT, true);
                } else {
                    sendPoint(9);
                }

                if (existC) {
                    favButton.setMyImageDrawable(327);
                } else {
                    favButton.setMyImageDrawable(8);
                }
                if (existC) {
                    iv_collect.setMyImageDrawable(589);
                } else {
                    iv_collect.setMyImageDrawable(576);
                }
            }
        } catch (Exception e) {

        }

    }

    @BindView(R.id.dgNi)
    TextView clarityText;

    @BindView(R.id.decs)
    ImageView hdBubbleImage;

    @BindView(R.id.deKm)
    IconImageView clarityIcon;

    private boolean isClickHdBt = false;
    private boolean isClickHdBubble = false;

    private void saveHistoryTime(String source) {
        // save play progress
        Runnable runnable = new Runnable() {
            @Override
            public void run() {

                if(TextUtils.equals("1",ori_type)){

                    if(hdSeekBar.getProgress()>0){
                        HistoryItem2 item = DownloadManager3.getInstance().findHistory(movie_id);
                        if (item != null ) {
                            item.playProgress = hdSeekBar.getProgress();
                            item.totalPlayProgress = hdSeekBar.getMax();
                            DownloadManager3.getInstance().saveHistory(item,
                                    true, false, source);
                        }
                    }
                }else {
                    if(TextUtils.equals("2",ori_type)) {
                        if(bottomSeekBar.getProgress()>0){
                            HistoryItem2 item = DownloadManager3.getInstance().findHistory(movie_id);
                            if (item != null ) {
                                item.playProgress = bottomSeekBar.getProgress();
                                item.totalPlayProgress = bottomSeekBar.getMax();
                                DownloadManager3.getInstance().saveHistory(item,
                                        true, false, source);
                            }
                        }
                    }
                }

            }
        };
        TaskRunner.execute(runnable);
    }

    /**
     * 模拟追剧
     */
    private void saveSub() {
        try {
            SubscribeBean item = new SubscribeBean();
            item.videofrom = 2;
            item.movieId = movie_id + StringResolver.decode(new byte[]{}, new byte[]{}) + item.videofrom;
            item.postUrl = movieTVHomeBean.data.cover;
            item.title = movieTVHomeBean.data.title;
            item.season_id = movieTVSeasonBean4.id;

            sendPoint(35);
            boolean isC = MovieManager.getInstance().existsSubscription(item.movieId);
            if (isC == false) {
                //小红点点亮
                PreferenceUtils.putBooleanPref(ResourceUtil.getContext(), EncodedStringConstants.RED_DOT, true);
                RxBus.getInstance().post(EncodedStringConstants.SUBSCRIPTION_UPDATED);
                MovieManager.getInstance().saveItemLocal(item, true, false);
            }
        } catch (Exception e) {

        }

    }

    private long openTime;

    private void setCommentCount(int count) {

        if (null == tv_comment_count) {
            return;
        }

        String currentS = tv_comment_count.getText().toString();
        String result = "";
        if(!TextUtils.isEmpty(currentS)){
            int i = Integer.parseInt(currentS);
            int result_i = i + count;
            result = result_i + "";
        }else {
            result = "1";
        }
        tv_comment_count.setText(result);
        tv_h_comment_count.setText(result);
        if(null!=movieHCommentFragment){
            movieHCommentFragment.countText.setText(result);
        }
    }

    private long stayTime;
    private MovieTVHomeBean movieTVHomeBean;
    private VideoPlayer player;
    String cdnIp= "";
    private int process;
    private long total_len = 0;
    private int if_success = 3;
    private long link_len = 0;
    private long m123_len = 0;
    private long flixer_len = 0;
    private long server_len = 0;
    private long cache_len = 0;
    private String lname = "0";
    private long is_local = 0;
    private long firsttime = -1;
    private long firsttime2 = -1;
    private long lagtimes = 0;
    private long lagtimes_server = 0;
    private int if_first = 0;

    List<SeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> meps_list = new ArrayList<>();
    private int tempPlayProgress = 0;
    private HashMap<Long,Long> startVideoAdtime = new HashMap<>();

    private void sendTimePoint(long progress) {
        stayTime = 0;
        stayTime = (System.currentTimeMillis() - openTime) / (1000);
        if (stayTime < 0) {
            stayTime = Math.abs(stayTime);
        }
        if (stayTime < 0) {
            stayTime = Math.abs(stayTime);
        }
        if (movieTVSeriesMyflixerDetailEPSBeanNew3!=null) {
            if(stayTime!=0){
                EventReporter.reportMetricsEvent(movie_id, title,
                        movieTVSeriesMyflixerDetailEPSBeanNew3.id + "", movieTVSeriesMyflixerDetailEPSBeanNew3.title, 3, stayTime,
                        if_success, total_len, link_len, m123_len, flixer_len, server_len, cache_len, lname, progress, is_local, mSource + "", firsttime, lagtimes , lagtimes_server , if_first,firsttime2);
                firsttime = -1;
                firsttime2 = -1;
                openTime = System.currentTimeMillis();
                lagtimes = 0;
                lagtimes_server = 0;
            }
        }
    }

    private void sentPointCommentLen(){
        if(showCommentCurrentTime==0){
            return;
        }
        String str = "";
        if(tv_comment_count!=null){
            str = tv_comment_count.getText().toString();
        }
        if(TextUtils.isEmpty(str)||TextUtils.equals(str,"0")){
            showCommentCurrentTime = 0;
            return;
        }

        long duration = (System.currentTimeMillis()-showCommentCurrentTime);
        if(duration<1000){
            showCommentCurrentTime = 0;
            return;
        }
        String eps = "";
        String eptitle = "";
        if(movieTVSeriesMyflixerDetailEPSBeanNew3 != null){
            eps =  movieTVSeriesMyflixerDetailEPSBeanNew3.id+"";
            eptitle = movieTVSeriesMyflixerDetailEPSBeanNew3.title;
        }
        EventReporter.reportDownload(movie_id,mtitle, eps, eptitle,
                "3", duration/(1000), ori_type, commentSource);
        showCommentCurrentTime = 0;
    }

    private SeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 movieTVSeriesMyflixerDetailEPSBeanNew3;

    private void setClarityLandTv(int clarity) {
        // the HD bubble is only handled in landscape
        if (clarity != 0 && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (isExistHdResources && isExistSdResources) {
                clarityText.setVisibility(View.VISIBLE);
            }
            if (isClickHdBt) {
                hdBubbleImage.setVisibility(View.GONE);
                hideHdBubble();
            } else {
                if (isExistHdResources && !isExistSdResources) {
                    return;
                }
                if (isClickHdBubble && !MembershipManager.getInstance().isPremium()) {
                    hdBubbleImage.setVisibility(View.VISIBLE);
                }
            }
        }
        if (clarity == 1) {
            clarityText.setText(StringResolver.getInstance().getString(987));
        } else if (clarity == 2) {
            clarityText.setText(StringResolver.getInstance().getString(984));
        } else if (clarity == 3) {
            clarityText.setText(StringResolver.getInstance().getString(983));
        } else {
            clarityText.setVisibility(View.GONE);
            clarityIcon.setVisibility(View.GONE);
        }
    }

    private void setNextOnePlayer(PlayInfo databean) {


        if (mAdapter == null || TextUtils.isEmpty(databean.listId)
                || TextUtils.isEmpty(databean.url))
            return;
        List<SeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> datas = mAdapter.getDatas();
        // get next episode, wrapping to the first one after the last
        int position = 0;



        for (int i = 0; i < datas.size(); i++) {
            SeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 detail = datas.get(i);
            if (databean.listId.equals(detail.id + "")) {
                if (i != datas.size() - 1)
                    position = i + 1;
                break;
            }
        }
        for (int i = 0; i < datas.size(); i++) {
            datas.get(i).isPlaying = false;
        }
        mAdapter.getDatas().get(position).isPlaying = true;
        mAdapter.notifyDataSetChanged();
        showAdRewarded();
        setNext_player(position);
        return;


    }

    private void setNext_player(int position){
        if (mAdapter != null) {
            if (player == null) return;
            startVideoAdtime.clear();

            List<SeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> datas = mAdapter.getDatas();
            SeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 detail = datas.get(position);
            movieTVSeriesMyflixerDetailEPSBeanNew3 = detail;
            String listId = detail.id + "";
            player.stop();

            mdatabean.listId = listId;
            mdatabean.url = "";

            setFragmentEpsData(datas, season_id, seasonname);
            setNext2PlayerData(datas,position);
            is_P_AND_D = false;
            loadData(movieTVSeasonBean4.id + "", movieTVSeasonBean4.title, listId, movieTVSeriesMyflixerDetailEPSBeanNew3.title);

        }
    }

    private void setNext2PlayerData(List<SeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> mdatas,int currentID) {
        next2Player.clear();
        List<SeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> list = mdatas;
        for (int i = 0; i < list.size(); i++) {
            if (i == currentID + 1) {
                next2Player.add(list.get(i));
            } else if (i == currentID + 2) {
                next2Player.add(list.get(i));
            }
        }
    }


    boolean audioFocusChangeBeforePlayerState=false;

    private void setFragmentEpsData(List<SeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> mdatas,String season_id,String oriTitle){
        try {
            meps_list.clear();
            meps_list.addAll(mdatas);

            if(detailEpisodesDataFragment!=null){
                detailEpisodesDataFragment.setEpsData(meps_list, season_id, oriTitle, movieTVSeasonBean4);
            }

            if(episodeFragment!=null){
                episodeFragment.setEpsData(meps_list, season_id, oriTitle);
            }
        } catch (Exception e) {
        }
    }

    private void setLikeCancleUnLike() {
        AppStateUtils.addToT2List(movie_id);
        if (!AppStateUtils.isInU2List(movie_id)) {
            setLikeData(1, movie_id);
        }else {
            setLikeData(2, movie_id);
        }
        if (AppStateUtils.isInV2List(movie_id)) {
            setUnLikeData(2, movie_id);
        }
    }

    private boolean isSetHistoryLogin;
    private boolean isSetHistory;

    private void setHistoryProgress(PlayInfo databean) {
        if (UserManager.isLoggedIn()) {
            if (!isSetHistoryLogin) {
                String listId = databean.listId;
                HistoryItem2 item = DownloadManager3.getInstance().findHistory(movie_id);
                if (tempPlayProgress > 0) {

                    if (player != null) {
                        isSeekBarTo =true;
                        player.seekTo(tempPlayProgress);
                    }

                    if_first = 2;
                    isSetHistoryLogin = true;
                } else {

                    if (item != null && TextUtils.equals(item.listId, listId)
                            && item.playProgress > 0) {
                        int progress = item.playProgress;
                        if (player != null) {
                            isSeekBarTo =true;
                            player.seekTo(progress);
                        }
                        if_first = 2;
                        isSetHistoryLogin = true;

                    } else {
                        if_first = 1;
                    }

                }
            }
        } else { // for anonymous
            if (!isSetHistory) {
                HistoryItem2 item = DownloadManager3.getInstance().findHistory(movie_id);
                if (item != null && TextUtils.equals(item.listId, databean.listId)
                        && item.playProgress > 0) {
                    int progress = item.playProgress;
                    tempPlayProgress = progress;

                    if_first = 2;
                    isSetHistory = true;
                } else {
                    if_first = 1;
                }
            }
        }

    }

    @BindView(R.id.dcoB)
    SeekBar hdSeekBar;

    @BindView(R.id.dcav)
    SeekBar bottomSeekBar;

    @BindView(R.id.dACa)
    TextView landscapeTitleText;

    private void setPlaySpeed(float speedlevel) {
        if (player == null) return;
        landscapeTitleText.setText(speedlevel+"");
        if (speedlevel != 3) {
            mPlaySpeed = speedlevel;
        }


        PlaybackParameters playbackParameters3 = new PlaybackParameters(speedlevel, 1.0f);
        player.getExoPlayer().setPlaybackParameters(playbackParameters3);

    }

    @BindView(R.id.dCMW)
    IconImageView  favButton;

    private void setSubTitleLocation(int type) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) linkErrorText.getLayoutParams();
        if (type == 0) {
            layoutParams.setMargins(0, 0, 0, ResourceUtil.dp2px(this, 10));
        } else if (type == 1) {
            if(TextUtils.equals("1",ori_type)){
                layoutParams.setMargins(0, 0, 0, ResourceUtil.dp2px(this, 45));
            }else if(TextUtils.equals("2",ori_type)){
                layoutParams.setMargins(0, 0, 0, ResourceUtil.dp2px(this, 75));
            }
        }
        linkErrorText.setLayoutParams(layoutParams);
        setWaterMarkLocation(type);
    }

    @BindView(R.id.dEMo)
    TextView bottomSubtitleView;

    private void setSubTitleLocation2() {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) bottomSubtitleView.getLayoutParams();


        if(TextUtils.equals("1",ori_type)){
            layoutParams.setMargins(0, ResourceUtil.dp2px(this, 5), 0, 0);
        }else if(TextUtils.equals("2",ori_type)){
            layoutParams.setMargins(0, ResourceUtil.dp2px(this, 50), 0, 0);
        }


        bottomSubtitleView.setLayoutParams(layoutParams);


    }


    @BindView(R.id.dhdq)
    TextView priceText;

    private void setPrice(String free_expired_time) {
        if (TextUtils.isEmpty(free_expired_time)) {
            priceText.setVisibility(View.GONE);
        } else {
            try {
                // first character is the currency sign, the rest is the yearly price
                String s1 = free_expired_time.substring(0, 1);
                String s2 = free_expired_time.substring(1, free_expired_time.length());
                float s3 = Float.valueOf(s2) / 365;
                DecimalFormat decimalFormat = new DecimalFormat("##0.00");
                String s4 = decimalFormat.format(s3);
                priceText.setText(String.format(StringResolver.getInstance().getString(783), s1 + s4));
            } catch (Exception e) {
                priceText.setVisibility(View.GONE);
                System.out.println();
            }
        }
    }


    private boolean isExistHdResources = false;
    private boolean isExistSdResources = false;



    @BindView(R.id.dCao)
    TextView linkErrorText;




    @BindView(R.id.dEBc)
    TextView tv_h_comment_count;


}
