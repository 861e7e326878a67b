package com.evnenex.dol.ui.activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import com.android.player.VideoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.gms.cast.MediaError;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaQueueData;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.evnenex.dol.R;
import com.evnenex.dol.api.ApiRequests;
import com.evnenex.dol.base.App;
import com.evnenex.dol.base.BaseActivity;
import com.evnenex.dol.net.HttpApi;
import com.evnenex.dol.net.ResponseCallback;
import com.evnenex.dol.core.user.UserManager;
import com.evnenex.dol.core.json.JsonParser;
import com.evnenex.dol.util.ToastUtil;
import com.evnenex.dol.data.bean.HistoryItem2;
import com.evnenex.dol.data.bean.SeriesDetailBean;
import com.evnenex.dol.data.bean.SubtitleInfoBean;
import com.evnenex.dol.data.bean.ModuleBean;
import com.evnenex.dol.data.bean.MovieTVHomeBean;
import com.evnenex.dol.data.event.ApiCallback;
import com.evnenex.dol.dservice.mservice.DownloadManager3;
import com.evnenex.dol.ui.adapter.EpisodeAdapter;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.MyAnimationUtils;
import com.evnenex.dol.util.AppHelper;
import com.evnenex.dol.util.chromecast.CastExpandedActivity;
import com.evnenex.dol.util.StringResolver;
import com.evnenex.dol.util.AnimEndCallback;
import com.evnenex.dol.util.EncodedStringConstants;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.PreferenceStore;
import com.evnenex.dol.util.ResourceUtil;
import com.evnenex.dol.view.videogesture.VideoGestureView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class VideoPlayerActivity extends BaseActivity implements VideoGestureView.VideoGestureListener, View.OnClickListener, Player.Listener, AnalyticsListener, SeekBar.OnSeekBarChangeListener, VideoGestureView.VideoLockGestureListener {

    @BindView(R.id.dEqh)
    public LinearLayout ll_container;

    private VideoPlayer player;
    private LinearLayout.LayoutParams rl_playerview_container_layoutParams;

    public EpisodeAdapter mAdapter;
    private int mSource;

    private SeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 movieTVSeriesMyflixerDetailEPSBeanNew3;
    private MovieTVHomeBean movieTVHomeBean;
    private MovieTVHomeBean.MovieTVSeriesMyflixerDetailBean4 movieTVSeasonBean4;

    private SubtitleInfoBean SubittleInfoBean;
    private int process;
    private String watch_id;
    private String season_id;
    private String movie_id;

    private int page_type;

    String seasonname = "";

    private List<SeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> next2Player = new ArrayList<>();

    private String floatStatus = "1";

    boolean ss = false;

    @BindView(R.id.ddvm)
    TextView tipText;

    @BindView(R.id.dIgn)
    IconImageView dislikeIcon;

    @BindView(R.id.dBWw)
    ProgressBar loadingProgress;

    @BindView(R.id.ddCf)
    Button retryButton;

    @BindView(R.id.dElO)
    RelativeLayout layoutForbidden;

    @BindView(R.id.dCao)
    TextView linkErrorText;

    private String ori_type = "1";

    int isCanChangeLayoutHit = 0;


    private String mUseragent;

    String cdnIp = "";
    private String upLoadMovieUrl = "";

    private boolean setCC = false;

    private int tempPlayProgress = 0;

    private boolean isFirstShowVideo = false;

    private String nowPlayingUrl;

    private boolean fromPip = false;

    @BindView(R.id.dCEf)
    LinearLayout subtitleLayout;

    private CastSession mCastSession;

    private boolean isClickPlayPause = false;

    boolean cc_switch = true;

    private String subtitle_language;

    private int subtitleIsHave = 0;

    private long is_local = 0;

    @BindView(R.id.dIly)
    LinearLayout layoutInfoPanel;

    @BindView(R.id.dCnb)
    TextView textDateLabel;

    String if_may_like = "2";
    String if_related_list = "2";
    String if_genres = "2";

    private String chromecastCDNOrToUrl = "";

    String likeValue = "";
    String unlikeValue = "";

    private int localParsingmSource;
    private String mtitle;


    private interface ResultCallback {
        void onResult(List<String> next2List);
    }

    private class PlayInfo {
        private String listId;
        private String url;
        private int count;

    }

    private void loadDetail() {
        loadingProgress.setVisibility(View.VISIBLE);
        retryButton.setVisibility(View.GONE);
        ApiRequests.submitWithUid(movie_id, new ApiCallback<MovieTVHomeBean>() {
            @Override
            public void onResponse(Call<MovieTVHomeBean> call, Response<MovieTVHomeBean> response) {
                if (response.body() != null && response.body().status == 403) {
                    retryButton.setVisibility(View.GONE);
                    layoutForbidden.setVisibility(View.VISIBLE);
                    return;
                }

                if (response.body() == null || response.body().data == null) {
                    return;
                }

                movieTVHomeBean = response.body();
                if (movieTVHomeBean.data != null && movieTVHomeBean.data != null) {
                    UserManager.setLogout(movieTVHomeBean.data.logout);
                    likeValue = movieTVHomeBean.data.like;
                    unlikeValue = movieTVHomeBean.data.unlike;
                }
                if (movieTVHomeBean.data_3 != null && movieTVHomeBean.data_3.size() > 0) {
                    for (ModuleBean moduleBean : movieTVHomeBean.data_3) {
                        if (TextUtils.equals(moduleBean.getModule_key(), StringResolver.decode(new byte[]{}, new byte[]{}))) {
                            if_related_list = "1";
                        } else if (TextUtils.equals(moduleBean.getModule_key(), StringResolver.decode(new byte[]{}, new byte[]{}))) {
                            if_may_like = "1";
                        } else if (TextUtils.equals(moduleBean.getModule_key(), StringResolver.decode(new byte[]{}, new byte[]{}))) {
                            if_genres = "1";
                        }
                    }
                }


                if (movieTVHomeBean.data != null && movieTVHomeBean.data.ssn_list != null && movieTVHomeBean.data.ssn_list.size() > 0) {
                    if (!TextUtils.isEmpty(movieTVHomeBean.data.next_epsdate)) {
                        layoutInfoPanel.setVisibility(View.VISIBLE);
                        textDateLabel.setText(movieTVHomeBean.data.next_epsdate);
                    }
                }
                mUseragent = movieTVHomeBean.data.ua;

                List<MovieTVHomeBean.MovieTVSeriesMyflixerDetailBean4> ssnList = movieTVHomeBean.data.ssn_list;
                HistoryItem2 historyItem = DownloadManager3.getInstance().findHistory(movie_id);

                if (isFirstShowVideo && !fromPip) {
                    movieTVSeasonBean4 = ssnList.get(ssnList.size() - 1);
                } else {
                    if (!TextUtils.isEmpty(watch_id) && !TextUtils.isEmpty(season_id)) {
                        for (MovieTVHomeBean.MovieTVSeriesMyflixerDetailBean4 bean : ssnList) {
                            if (TextUtils.equals("" + bean.id, season_id)) {
                                movieTVSeasonBean4 = bean;
                                break;
                            }
                        }
                    } else if (historyItem != null && !TextUtils.isEmpty(historyItem.eps_cnts)) {
                        for (MovieTVHomeBean.MovieTVSeriesMyflixerDetailBean4 bean : ssnList) {

                            if (TextUtils.equals("" + bean.id, historyItem.eps_cnts)) {
                                movieTVSeasonBean4 = bean;
                                break;
                            }
                        }
                    } else {
                        movieTVSeasonBean4 = ssnList.get(ssnList.size() - 1);
                    }
                }
                if (movieTVSeasonBean4 == null) {
                    movieTVSeasonBean4 = ssnList.get(ssnList.size() - 1);
                }

                initData(movieTVHomeBean);
            }

            @Override
            public void onFailure(Call<MovieTVHomeBean> call, Throwable t) {
                EventReporter.logThirteenFieldEvent(movie_id, page_type + "", "5", t.getMessage(), localParsingmSource + "", "", 6, StringResolver.decode(new byte[]{}, new byte[]{}), "", process, 0, "", cdnIp);

                loadingProgress.setVisibility(View.GONE);
                retryButton.setVisibility(View.VISIBLE);
                tipText.setVisibility(View.GONE);
                loadData(season_id, seasonname, watch_id, mtitle);
            }
        });
    }

    private void loadMflxEps(String seasonId, String seasonName) {
        HttpApi.loadSeasonEpisodes(seasonId, new ResponseCallback() {
            @Override
            public void onFailed(int code, String message) {
                loadMflxEps(null, seasonId, seasonName, false);
            }

            @Override
            public void onSuccess(int code, String body) {
                SeriesDetailBean seriesDetailBean = JsonParser.fromJson(body, SeriesDetailBean.class);
                loadMflxEps(seriesDetailBean, seasonId, seasonName, true);
            }
        });
    }

    private void loadRemoteMedia(boolean fromTheBeginning) {
        get2Player(new ResultCallback() {
            @Override
            public void onResult(List<String> next2List) {

                String url = "";
                if (is_local == 1) {
                    url = chromecastCDNOrToUrl;
                } else {
                    url = nowPlayingUrl;
                }

                if (TextUtils.isEmpty(url)) {
                    return;
                }
                if (mCastSession == null) {
                    return;
                }

                RemoteMediaClient remoteMediaClient = mCastSession.getRemoteMediaClient();
                if (remoteMediaClient == null) {
                    return;
                }
                long playPosition = player == null ? tempPlayProgress : player.getCurrentPosition();

                if (fromTheBeginning) {
                    playPosition = 0;
                }
                remoteMediaClient.registerCallback(new RemoteMediaClient.Callback() {
                    @Override
                    public void onMediaError(@NonNull MediaError error) {
                        super.onMediaError(error);
                        System.out.println();
                    }

                    @Override
                    public void onStatusUpdated() {
                        Intent intent = new Intent(VideoPlayerActivity.this, CastExpandedActivity.class);
                        startActivity(intent);
                        remoteMediaClient.unregisterCallback(this);
                    }
                });
                MediaQueueItem mediaQueueItem = new MediaQueueItem.Builder(getMediaInfo(movieTVSeriesMyflixerDetailEPSBeanNew3, url)).setAutoplay(true).setPreloadTime(20).build();

                MediaQueueData.Builder builder = new MediaQueueData.Builder();
                List<MediaQueueItem> mediaQueueItems = new ArrayList<>();
                mediaQueueItems.add(mediaQueueItem);
                if (next2List != null && next2List.size() > 0) {
                    for (int i = 0; i < next2List.size(); i++) {
                        String tempurl = next2List.get(i);
                        mediaQueueItems.add(new MediaQueueItem.Builder(getMediaInfo(next2Player.get(i), tempurl)).setAutoplay(true).setPreloadTime(20).build());
                    }
                }
                builder.setItems(mediaQueueItems);

                remoteMediaClient.load(new MediaLoadRequestData.Builder().setQueueData(builder.build()).setAutoplay(Boolean.TRUE).setCurrentTime(playPosition).build());
            }
        });
    }

    private void loadSubTitleInfo(boolean fromClick, String mediaId) {
        cc_switch = (boolean) PreferenceStore.getPreference(this, EncodedStringConstants.CC_SWITCH, true);
        subtitle_language = (String) PreferenceStore.getPreference(this, EncodedStringConstants.SUBTITLE_LANGUAGE, "");

        HttpApi.postPairValue(mediaId, "2",
                new ResponseCallback() {
                    @Override
                    public void onFailed(int code, String message) {
                        subtitleLayout.setVisibility(View.GONE);
                        linkErrorText.setVisibility(View.GONE);
                        if (fromClick) {
                            if (code == 404 && message.equals(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                                subtitleIsHave = 2;
                                ToastUtil.show(StringResolver.getInstance().getString(278));
                            } else {
                                ToastUtil.show(StringResolver.getInstance().getString(466));
                            }
                        }
                        System.out.println();
                    }

                    @Override
                    public void onSuccess(int code, String body) {
                        subtitleIsHave = 1;
                        SubittleInfoBean = JsonParser.fromJson(body, SubtitleInfoBean.class);
                        try {

                            class SubtitleComparator implements Comparator<SubtitleInfoBean.MovieSubittleInfoBean2> {
                                @Override
                                public int compare(SubtitleInfoBean.MovieSubittleInfoBean2 s1, SubtitleInfoBean.MovieSubittleInfoBean2 s2) {
                                    if (s1.l_display.compareTo(s2.l_display) > 0) {
                                        return 1;
                                    } else {
                                        return -1;
                                    }
                                }
                            }
                            Collections.sort(SubittleInfoBean.data.subtitle, new SubtitleComparator());

                        } catch (Exception e) {
                        }

                        if (cc_switch) {
                            SubtitleInfoBean.MovieSubittleInfoBean2 openSubitle = null;
                            String languageCode = AppHelper.getLanguageCode();

                            // Prefer the subtitle language the user picked before
                            for (SubtitleInfoBean.MovieSubittleInfoBean2 subtitle : SubittleInfoBean.data.subtitle) {
                                if (!subtitle.isSclect && !TextUtils.isEmpty(subtitle_language) && TextUtils.equals(subtitle_language, subtitle.l_display)) {
                                    openSubitle = subtitle;
                                    break;
                                }
                            }

                            // Otherwise fall back to the device language
                            if (openSubitle == null) {
                                for (SubtitleInfoBean.MovieSubittleInfoBean2 subtitle : SubittleInfoBean.data.subtitle) {
                                    if (!subtitle.isSclect) {
                                        if (subtitle.l_short != null && subtitle.l_short.equals(languageCode)) {
                                            openSubitle = subtitle;
                                            break;
                                        }
                                        if (subtitle.l_short != null && subtitle.l_short.equals(AppHelper.getLanguageCode())) {
                                            openSubitle = subtitle;
                                            continue;
                                        }
                                        if (subtitleLayout != null) {
                                            subtitleLayout.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            }

                            if (openSubitle != null) {
                                openSubitle.isSclect = true;
                                getSubtitleData(openSubitle, fromClick, mediaId);
                            }
                        }
                        System.out.println();
                    }
                });
    }

    private void movieLinkShare(PlayInfo playInfoBean) {
        if (!setCC) {
            loadSubTitleInfo(false, playInfoBean.listId);
            setCC = true;
        }

        if (TextUtils.isEmpty(playInfoBean.url)) {
            return;
        }

        if (upLoadMovieUrl != null && upLoadMovieUrl.equals(playInfoBean.url)) {
            return;
        }

        upLoadMovieUrl = playInfoBean.url;

        EventReporter.logThirteenFieldEvent(movie_id, page_type + "", "5", StringResolver.decode(new byte[]{}, new byte[]{}), playInfoBean.count + "", "", 6, "", playInfoBean.listId, 0, 0, playInfoBean.url, cdnIp);
    }



    private void onChangPlayLayoutHit() {

        if (!isClickPlayPause) {
            return;
        }
        if (!TextUtils.equals(ori_type, "1")) {
            return;
        }

        if (isCanChangeLayoutHit == 0) {
            isCanChangeLayoutHit = 2;
            ss = true;
            MyAnimationUtils.animateHeight(ll_container, rl_playerview_container_layoutParams.height, ResourceUtil.dpToPx(App.getAppContext(), 60.0f), new AnimEndCallback() {
                @Override
                public void onAnimEnd(int animEndTag) {
                    isCanChangeLayoutHit = 1;
                    dislikeIcon.setVisibility(View.VISIBLE);
                }
            });
        }

    }

    private void onChangPlayLayoutShow() {
        if (!isClickPlayPause) {
            return;
        }
        if (!TextUtils.equals(ori_type, "1")) {
            return;
        }

        if (isCanChangeLayoutHit == 1) {
            ss = true;
            isCanChangeLayoutHit = 2;
            dislikeIcon.setVisibility(View.GONE);
            MyAnimationUtils.animateHeight(ll_container, ResourceUtil.dpToPx(App.getAppContext(), 60.0f), rl_playerview_container_layoutParams.height, new AnimEndCallback() {
                @Override
                public void onAnimEnd(int animEndTag) {
                    isCanChangeLayoutHit = 0;
                }
            });
        }
    }


    private void ponitSh() {
        try {
            if (!fromPip && mAdapter != null) {
                int ep_batch = mAdapter.getDatas().size();
                String new_ep = movieTVHomeBean.data.next_epsdate;
                int next_date = TextUtils.isEmpty(new_ep) ? 2 : 1;
                String hit_cn = TextUtils.isEmpty(movieTVHomeBean.data.board_id_1) ? "2" : "1";
                int tot_seas = movieTVHomeBean.data.ssn_list.size();

                EventReporter.reportFullStatEvent(mSource, movie_id, movieTVHomeBean.data.title, "" + movieTVSeriesMyflixerDetailEPSBeanNew3.id, movieTVSeriesMyflixerDetailEPSBeanNew3.title, 3, ep_batch, tot_seas, next_date, hit_cn, movieTVHomeBean.data.board, movieTVHomeBean.data.board_id_2, floatStatus, "0", if_may_like, if_related_list, if_genres);
            }
        } catch (Exception e) {

        }
    }

}
