package com.evnenex.dol.ui.activity;
import android.app.PictureInPictureParams;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Rational;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import com.android.player.VideoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.common.images.WebImage;
import com.evnenex.dol.R;
import com.evnenex.dol.base.BaseActivity;
import com.evnenex.dol.cache.download.DownloadListener;
import com.evnenex.dol.cache.download.FileDownloader;
import com.evnenex.dol.cache.membership.MembershipManager;
import com.evnenex.dol.data.bean.MovieHomeBean;
import com.evnenex.dol.data.bean.SeriesDetailBean;
import com.evnenex.dol.data.bean.DetailResponse;
import com.evnenex.dol.data.bean.SubtitleInfoBean;
import com.evnenex.dol.data.bean.MovieTVHomeBean;
import com.evnenex.dol.ui.dialogs.TimeErrorDialog;
import com.evnenex.dol.ui.dialogs.SettingsPromptDialog;
import com.evnenex.dol.ui.fragment.DetailEpisodesFragment;
import com.evnenex.dol.ui.popwindow.comment.CommentPopWindow;
import com.evnenex.dol.util.StringResolver;
import com.evnenex.dol.util.StringCallback;
import com.evnenex.dol.util.PathUtils;
import com.evnenex.dol.util.EncodedStringConstants;
import com.evnenex.dol.util.ScreenUtil;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.PreferenceUtils;
import com.evnenex.dol.util.ZipUtils;
import com.evnenex.dol.view.videogesture.VideoGestureView;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class VideoPlayerActivity extends BaseActivity implements
        Player.Listener, SeekBar.OnSeekBarChangeListener, View.OnClickListener,
        VideoGestureView.VideoGestureListener, VideoGestureView.VideoLockGestureListener, AnalyticsListener {

    private Context context = VideoPlayerActivity.this;

    private PictureInPictureParams.Builder mPictureInPictureParamsBuilder;
    DetailEpisodesFragment detailEpisodesDataFragment;
    private int mSource;
    private String lockTvId;
    private boolean isLockMovie;
    private int page_type;
    private DetailResponse movieShareBean;
    private MovieTVHomeBean.MovieTVSeriesMyflixerDetailBean4 movieTVSeasonBean4;

    private SeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 movieTVSeriesMyflixerDetailEPSBeanNew3;
    private VideoPlayer player;
    private List<SeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> next2Player = new ArrayList<>();
    private CommentPopWindow popComment;

    private int selectPosition = 0;
    @BindView(R.id.ddCf)
    Button retryButton;
    @BindView(R.id.dBWw)
    ProgressBar loadingProgress;
    @BindView(R.id.ddvm)
    TextView tipText;

    String title = "";
    private MovieTVHomeBean movieTVHomeBean;
    private long link_len = 0;//获取链接时间
    private int playUrlType;
    private int localParsingmSource;

    private String chromecastCDNOrToUrl = "";

    private int videoClarityState = 0;
    private boolean isExistHdResources = false;
    private boolean isExistSdResources = false;

    @BindView(R.id.dCEf)
    LinearLayout subtitleContainer;

    @BindView(R.id.dgNi)
    TextView clarityText;

    public boolean unLockDown;

    private String subtitlePath;
    private String MOVIE_SUBTITLE;
    private long currentTime;

    private int getMyWindowHeight() {
        return ScreenUtil.getWindowHeight(this);
    }

    private int getMyWindowWidth() {
        return ScreenUtil.getWindowWidth(this);
    }

    private boolean enterPicInPic(String name) {
        try {
            if (player != null) {
                if (player.getDuration() <= 0) {
                    return false;
                }
            }
            hideLikeGuideView();
            if (popComment != null) {
                popComment.dismiss();
            }
            dealWithPipChangPlay();
            saveHistoryTime("6");
            PackageManager packageManager = getPackageManager();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
                EventReporter.reportFavorite(name);

                if (mPictureInPictureParamsBuilder == null) {
                    mPictureInPictureParamsBuilder = new PictureInPictureParams.Builder();
                }

                Rational rl = new Rational(16, 9);
                mPictureInPictureParamsBuilder.setAspectRatio(rl);
                enterPictureInPictureMode(mPictureInPictureParamsBuilder.build());
                return true;
            }
        } catch (Exception e) {
            System.out.println();
        }
        return false;
    }


    private io.reactivex.disposables.Disposable getProgressReactor() {
        return io.reactivex.Observable.interval(500, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .filter(new Predicate<Long>() {
                    @Override
                    public boolean test(@io.reactivex.annotations.NonNull Long along) throws Exception {
                        return isProgressLoopRunning();
                    }
                })
                .subscribe(new Consumer<Long>() {

                    @Override
                    public void accept(Long along) throws Exception {
                        triggerProgressUpdate();
                    }
                });
    }

    private MediaInfo getMediaInfo(SeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 episode, String url) {
        MediaMetadata movieMetadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);
        movieMetadata.putString(MediaMetadata.KEY_TITLE, title);
        if (movieTVSeasonBean4 != null && episode != null) {
            movieMetadata.putString(MediaMetadata.KEY_SUBTITLE, movieTVSeasonBean4.title + " " + episode.title);
        }
        if (movieTVHomeBean != null && movieTVHomeBean.data != null && !TextUtils.isEmpty(movieTVHomeBean.data.cover)) {
            movieMetadata.addImage(new WebImage(Uri.parse(movieTVHomeBean.data.cover)));
        }
        return new MediaInfo.Builder(url)
                .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                .setContentType(StringResolver.resolveString(new byte[]{}, new byte[]{}))
                .setMetadata(movieMetadata)
                .build();
    }

    private void get2Player(ResultCallback callback) {
        final List<String> list = new ArrayList<>();
        if (next2Player.size() > 0) {
            getCastCDNUrl2(next2Player.get(0).id + "", list, 1, callback);
        } else {
            callback.onResult(list);
        }
    }

    private void getCastCDNUrl2(String tvid, final List<String> castCDNUrlBeans, final int defIndex, ResultCallback callback) {
        long time = System.currentTimeMillis() / 1000;
        com.evnenex.dol.api.ApiRequests.submitTypeSix(tvid, "" + time, new com.evnenex.dol.data.event.ApiCallback<DetailResponse>() {
            @Override
            public void onFailure(retrofit2.Call<DetailResponse> call, Throwable t) {
                callback.onResult(castCDNUrlBeans);
            }

            @Override
            public void onSuccess(retrofit2.Call<DetailResponse> call, retrofit2.Response<DetailResponse> response) {
                if (response.body() != null && response.body().data != null) {
                    DetailResponse szAuthTokenBean = response.body();
                    if (szAuthTokenBean != null) {

                        DetailResponse.MovieTVSeriesMyflixerDetailShareBean2 mos = szAuthTokenBean.data;
                        if (mos != null) {
                            String link = "";
                            if (!TextUtils.isEmpty(szAuthTokenBean.data.hd.link)) {
                                link = szAuthTokenBean.data.hd.link;
                            } else if (!TextUtils.isEmpty(szAuthTokenBean.data.sd.link)) {
                                link = szAuthTokenBean.data.sd.link;
                            }

                            castCDNUrlBeans.add(link);

                            if (defIndex == 2) {
                                callback.onResult(castCDNUrlBeans);
                            } else {
                                if (defIndex < 2) {
                                    if (next2Player.size() > defIndex) {
                                        getCastCDNUrl2("" + next2Player.get(defIndex).id, castCDNUrlBeans, defIndex + 1, callback);
                                    } else {
                                        callback.onResult(castCDNUrlBeans);
                                    }
                                } else {
                                    callback.onResult(castCDNUrlBeans);
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    private void getCastToolCDNUrl(final StringCallback callback) {
        showProgressDialog(0);
        if (movieTVSeriesMyflixerDetailEPSBeanNew3 != null) {
            long time = System.currentTimeMillis() / 1000;
            com.evnenex.dol.api.ApiRequests.submitTypeSix(movieTVSeriesMyflixerDetailEPSBeanNew3.id + "", "" + time, new com.evnenex.dol.data.event.ApiCallback<DetailResponse>() {
                @Override
                public void onFailure(retrofit2.Call<DetailResponse> call, Throwable t) {
                    callback.onResult("");
                }

                @Override
                public void onSuccess(retrofit2.Call<DetailResponse> call, retrofit2.Response<DetailResponse> response) {
                    String link = "";
                    if (response.body() != null && response.body().data != null) {
                        DetailResponse szAuthTokenBean = response.body();
                        if (szAuthTokenBean != null) {
                            DetailResponse.MovieTVSeriesMyflixerDetailShareBean2 mos = szAuthTokenBean.data;
                            if (mos != null) {
                                if (!TextUtils.isEmpty(szAuthTokenBean.data.hd.link)) {
                                    link = szAuthTokenBean.data.hd.link;
                                } else if (!TextUtils.isEmpty(szAuthTokenBean.data.sd.link)) {
                                    link = szAuthTokenBean.data.sd.link;
                                }
                            }
                        }
                    }
                    callback.onResult(link);
                }
            });
        } else {
            callback.onResult("");
        }
    }

    private void getCdnToken(String tvid) {
        link_len = new Date().getTime();
        long time = System.currentTimeMillis() / 1000;
        selectPosition = 0;
        videoClarityState = 0;
        isExistHdResources = false;
        isExistSdResources = false;
        ponitSh();
        com.evnenex.dol.api.ApiRequests.submitTypeSix(tvid, "" + time, new com.evnenex.dol.data.event.ApiCallback<DetailResponse>() {
            @Override
            public void onFailure(retrofit2.Call<DetailResponse> call, Throwable t) {
                portPlayError(StringResolver.resolveString(new byte[]{}, new byte[]{}) + t.getMessage());
                loadingProgress.setVisibility(View.GONE);
                retryButton.setVisibility(View.VISIBLE);
                tipText.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(retrofit2.Call<DetailResponse> call, retrofit2.Response<DetailResponse> response) {
                if (response.body() != null && response.body().data != null) {
                    link_len = (new Date().getTime() - link_len) / 1000;
                    if (movieTVSeriesMyflixerDetailEPSBeanNew3 != null && TextUtils.equals(tvid, movieTVSeriesMyflixerDetailEPSBeanNew3.id + "")) {
                        movieShareBean = response.body();

                        if (detailEpisodesDataFragment != null) {
                            detailEpisodesDataFragment.setShareBean(movieShareBean);
                        }

                        if (movieShareBean != null && movieShareBean.data != null) {
                            if (!TextUtils.isEmpty(movieShareBean.data.hd.link)) {
                                chromecastCDNOrToUrl = movieShareBean.data.hd.link;
                            } else if (!TextUtils.isEmpty(movieShareBean.data.sd.link)) {
                                chromecastCDNOrToUrl = movieShareBean.data.sd.link;
                            }

                            showColView(1);

                            if (TextUtils.isEmpty(movieShareBean.data.cflink)) {
                                EventReporter.logFourFieldEvent(3, 4, 0, StringResolver.resolveString(new byte[]{}, new byte[]{}));
                            }

                            showOldLoginDialog(mSource == 5 ? "3" : "2");

                            lockTvId = tvid;
                            if (!MembershipManager.getInstance().isPremium()) {
                                if (TextUtils.equals(movieShareBean.data.lock, "1")) {
                                    isLockMovie = true;
                                    showLockDialog("5");
                                    return;
                                } else if (TextUtils.equals(movieShareBean.data.play_lock, "1")) {
                                    if (!PreferenceUtils.getBooleanPref(VideoPlayerActivity.this, EncodedStringConstants.LOCK_KEY_PREFIX + tvid, false)) {
                                        isLockMovie = true;
                                    } else {
                                        isLockMovie = false;
                                    }
                                } else {
                                    isLockMovie = false;
                                }
                            }

                            String url = null;

                            if (page_type != 2) {
                                MovieHomeBean.MovieDetailBean3 hd = movieShareBean.data.hd;
                                String hdUrl = null;
                                if (hd != null) {
                                    hdUrl = movieShareBean.data.hd.link;
                                    if (!TextUtils.isEmpty(hdUrl)) {
                                        isExistHdResources = true;
                                    }
                                }

                                String sdUrl = null;
                                if (movieShareBean.data.sd != null) {
                                    sdUrl = movieShareBean.data.sd.link;
                                    if (!TextUtils.isEmpty(sdUrl)) {
                                        isExistSdResources = true;
                                    }
                                }

                                if (isExistHdResources && isExistSdResources) {
                                    clarityText.setVisibility(View.VISIBLE);
                                }

                                if (MembershipManager.getInstance().isPremium()) {
                                    if (!TextUtils.isEmpty(hdUrl)) {
                                        url = hdUrl;
                                        videoClarityState = 2;
                                    } else {
                                        if (!TextUtils.isEmpty(sdUrl)) {
                                            url = sdUrl;
                                            videoClarityState = 1;
                                        }
                                    }
                                } else {
                                    if (!MembershipManager.getInstance().isPremium()) {
                                        if (!TextUtils.isEmpty(sdUrl)) {
                                            url = sdUrl;
                                            videoClarityState = 1;
                                        } else {
                                            if (!TextUtils.isEmpty(hdUrl)) {
                                                url = hdUrl;
                                                videoClarityState = 2;
                                            }
                                        }
                                    }
                                }

                                if (TextUtils.equals(movieShareBean.data.quality, StringResolver.resolveString(new byte[]{}, new byte[]{}))){
                                    videoClarityState = 3;
                                }

                                setClarityLandTv(videoClarityState);

                                if (TextUtils.equals("1", movieShareBean.data.status)) {
                                    loadingProgress.setVisibility(View.GONE);
                                    tipText.setVisibility(View.GONE);
                                    long now = System.currentTimeMillis();
                                    long second = movieShareBean.data.k5 * 1000L;
                                    if ((now - second) > 1000 * 60 * 60 || second > now + 1000 * 60 * 10) {
                                        new TimeErrorDialog(context).show();
                                    }
                                }

                                playUrlType = 10;
                                localParsingmSource = 8;
                                initPlayer(url, tvid, 2);
                            }
                        } else {
                            loadingProgress.setVisibility(View.GONE);
                            retryButton.setVisibility(View.VISIBLE);
                            tipText.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
    }

    private void getSubtitleData(final SubtitleInfoBean.MovieSubittleInfoBean2 subtitleInfo, final boolean enable, String keyPrefix) {
        if (!isInSubtitleDir(subtitleInfo.t_name)) {
            if (subtitleContainer != null) {
                subtitleContainer.setVisibility(View.GONE);
            }
            return;
        }
        subtitlePath = PathUtils.getSubtitleDir() + File.separator + subtitleInfo.t_name;
        MOVIE_SUBTITLE = keyPrefix + subtitleInfo.lang;
        if (new File(PathUtils.getSubtitleDir() + File.separator + subtitleInfo.t_name).exists()) {
            currentTime = PreferenceUtils.getLongPref(getApplicationContext(), MOVIE_SUBTITLE, 0L)
                    + PreferenceUtils.getLongPref(getApplicationContext(), MOVIE_SUBTITLE + StringResolver.resolveString(new byte[]{}, new byte[]{}), 0L);
            setSubtitle(enable);
        } else {
            FileDownloader.download(subtitleInfo.sub, PathUtils.getSubtitleDir() + File.separator + subtitleInfo.t_name + ".zip", new DownloadListener() {
                @Override
                public void onDownloaded(File file) {
                    try {
                        ZipUtils.unzip(file.getAbsolutePath(), PathUtils.getSubtitleDir(), true);
                        // sources 5 and 1 (with url types 7/8) use the mflx offsets, the rest the m123 ones
                        boolean useMflxOffset = localParsingmSource == 5
                                || (localParsingmSource == 1 && (playUrlType == 7 || playUrlType == 8));
                        double offset = 0.0;
                        if (useMflxOffset) {
                            if (subtitleInfo.mflx_forward > 0.0) {
                                offset = subtitleInfo.mflx_forward;
                            } else if (subtitleInfo.mflx_delay > 0.0) {
                                offset = -subtitleInfo.mflx_delay;
                            }
                        } else {
                            if (subtitleInfo.m123_forward > 0.0) {
                                offset = subtitleInfo.m123_forward;
                            } else if (subtitleInfo.m123_delay > 0.0) {
                                offset = -subtitleInfo.m123_delay;
                            }
                        }
                        long offsetMs = (long) (offset * 1000.0);
                        currentTime = offsetMs;
                        PreferenceUtils.putLongPref(getApplicationContext(),
                                MOVIE_SUBTITLE + StringResolver.resolveString(new byte[]{}, new byte[]{}), offsetMs);
                        setSubtitle(enable);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    System.out.println();
                }

                @Override
                public void onFailed(String msg) {
                    if (subtitleContainer != null) {
                        subtitleContainer.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    private void goDownload(int mode) {
        String size = "";
        if (movieShareBean != null) {
            DetailResponse.MovieTVSeriesMyflixerDetailShareBean2 mos = movieShareBean.data;
            if (mos != null) {
                MovieHomeBean.MovieDetailBean3 hd = mos.hd;
                MovieHomeBean.MovieDetailBean3 sd = mos.sd;
                if (hd != null && !TextUtils.isEmpty(hd.link) && !TextUtils.isEmpty(hd.size)) {
                    size = hd.size;
                } else {
                    if (sd != null && !TextUtils.isEmpty(sd.link) && !TextUtils.isEmpty(sd.size)) {
                        size = sd.size;
                    }
                }
            }
        }

        if (!TextUtils.isEmpty(size)) {
            double tvSize = Double.parseDouble(size) / 1024;
            long availableStorage = ScreenUtil.getAvailableStorage();
            DecimalFormat df_two = new DecimalFormat("##0.00");
            String format = df_two.format(tvSize - availableStorage);

            if (availableStorage < tvSize) {
                new SettingsPromptDialog(context, new SettingsPromptDialog.SettingsListener() {
                    @Override
                    public void onSettingsRequested() {

                    }
                }, getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE ? 1 : 2, format).show();
                return;
            }
        }

        sendPoint(mode);

        int i = MembershipManager.getInstance().getRemainingCount();

        if (MembershipManager.getInstance().isPremium()) {
            addDLTask();
        } else {
            if (!MembershipManager.getInstance().isModeZero()) {
                if (i < MembershipManager.getInstance().limitE) {
                    addDLTask();
                } else {
                    VideoSearchActivity.startActivity(this, 10);
                }
            } else {
                if (MembershipManager.getInstance().isModeZero()) {
                    if (i < 3) {
                        addDLTask();
                    } else {
                        if (unLockDown) {
                            addDLTask();
                        } else {
                            showLockDialog("2");
                        }
                    }
                }
            }
        }
    }

    private static boolean isInSubtitleDir(String name) {
        try {
            String dir = PathUtils.getSubtitleDir();
            String basePath = new File(dir + File.separator).getCanonicalPath();
            if (!basePath.endsWith(File.separator)) {
                basePath = basePath + File.separator;
            }
            String targetPath = new File(dir + File.separator + name).getCanonicalPath();
            return targetPath.startsWith(basePath) && targetPath.length() > basePath.length();
        } catch (IOException e) {
            return false;
        }
    }

    private interface ResultCallback {
        void onResult(List<String> todo);
    }
}
