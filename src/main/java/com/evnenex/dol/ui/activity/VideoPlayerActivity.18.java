package com.evnenex.dol.ui.activity;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.Nullable;

import butterknife.BindView;
import com.android.player.VideoPlayer;
import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.text.Cue;
import com.evnenex.dol.R;
import com.evnenex.dol.base.BaseActivity;
import com.evnenex.dol.data.bean.HistoryItem2;
import com.evnenex.dol.data.bean.MovieTVHomeBean;
import com.evnenex.dol.data.bean.SeriesDetailBean;
import com.evnenex.dol.dservice.mservice.DownloadManager3;
import com.evnenex.dol.ui.adapter.EpisodeAdapter;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.view.videogesture.VideoGestureView;
import java.io.IOException;
import java.util.List;

/**
 * Screen that plays a movie or series episode, chooses which episode to show, and reports play and
 * stat events. It listens to the player through both Player.Listener and AnalyticsListener.
 * Overloads that take an EventTime come from AnalyticsListener and the rest from Player.Listener.
 * Every listener override here only calls that interface's default, so each behaves as if it were
 * not overridden.
 */
public class VideoPlayerActivity extends BaseActivity implements Player.Listener, SeekBar.OnSeekBarChangeListener, View.OnClickListener, VideoGestureView.VideoGestureListener, VideoGestureView.VideoLockGestureListener, AnalyticsListener {

    @BindView(R.id.ddvm)
    TextView tipText;
    @BindView(R.id.dBWw)
    ProgressBar loadingProgress;
    @BindView(R.id.ddCf)
    Button retryButton;

    private String watch_id;
    private VideoPlayer player;
    public EpisodeAdapter mAdapter;
    private SeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 movieTVSeriesMyflixerDetailEPSBeanNew3;
    private MovieTVHomeBean movieTVHomeBean;
    /**
     * Sent unchanged as ori_type with every play event.
     */
    private String ori_type = "1";
    private int mSource;
    private String movie_id;

    /**
     * Set to false after the first successful load that did not come from picture-in-picture.
     */
    private boolean isFirstShow = true;
    /**
     * Passed as-is to the stat event reported when loading fails.
     */
    private String floatStatus = "1";

    /**
     * Selects the history-only branch of loadMflxEps when true and fromPip is false.
     */
    private boolean isFirstShowVideo = false;
    /**
     * When true, the failure stat event and the history-only first-open branch are skipped.
     */
    private boolean fromPip = false;

    private MovieTVHomeBean.MovieTVSeriesMyflixerDetailBean4 movieTVSeasonBean4;

    /**
     * API 12 to 18 clears all system UI flags. API 19 and later sets the fullscreen flag. API 11
     * and below leaves the flags untouched.
     */
    public void visibleSystemUi() {
        int sdk = Build.VERSION.SDK_INT;
        if (sdk > 11 && sdk < 19) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        } else if (Build.VERSION.SDK_INT >= 19) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

    /**
     * Kept so sendPoint can report the season name of the last loaded episode list.
     */
    String seasonname = "";
    /**
     * Takes the series detail result, picks the episode to play, marks it as playing and passes
     * the episode list to the fragment.
     */
    private void loadMflxEps(SeriesDetailBean seriesDetailBean, String playid, String seasonname, boolean isSuccess) {
        this.seasonname = seasonname;
        // On failure, a stat event is reported unless the screen came from picture-in-picture. The
        // spinner and tip are hidden and only the retry button stays visible.
        if (!isSuccess || seriesDetailBean == null) {
            if (!fromPip && movieTVHomeBean != null && movieTVHomeBean.data != null) {
                MovieTVHomeBean.MovieTVSeriesMyflixerDetailBean2 data = movieTVHomeBean.data;
                String latestAirTime = data.next_epsdate;
                // The last flag is 2 when no next air date is known and 1 when one is present.
                EventReporter.reportStatEvent(mSource, movie_id, data.title, "", "", 3, 0, 0, TextUtils.isEmpty(latestAirTime) ? 2 : 1, floatStatus, 0);
            }
            loadingProgress.setVisibility(View.GONE);
            retryButton.setVisibility(View.VISIBLE);
            tipText.setVisibility(View.GONE);

            return;
        }
        // The first-open branch only marks the episode saved in history and fills the episode
        // list. It does not call setNext2PlayerData or loadData, unlike the branch below.
        if (isFirstShowVideo && !fromPip) {//如果是第一次打开视频
            final HistoryItem2 findHistory = DownloadManager3.getInstance().findHistory(movie_id);
            for (SeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 epsdodeBean : seriesDetailBean.data.eps_list) {
                // The numeric id is joined with an empty string so it can be compared as text with
                // the stored listId.
                if (TextUtils.equals(epsdodeBean.id + "", findHistory.listId)) {
                    movieTVSeriesMyflixerDetailEPSBeanNew3 = epsdodeBean;
                    epsdodeBean.isPlaying = true;
                    break;
                }
            }
            setFragmentEpsData(seriesDetailBean.data.eps_list, playid, seasonname);
        } else {//如果不是第一次打开视频
            final HistoryItem2 findHistory = DownloadManager3.getInstance().findHistory(movie_id);
            // Episode choice runs in priority order: watch_id when both it and playid are set,
            // then the episode last recorded in history, then the first episode of the list.
            if (!TextUtils.isEmpty(watch_id) && !TextUtils.isEmpty(playid)) {
                for (SeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 epsdodeBean : seriesDetailBean.data.eps_list) {
                    if (TextUtils.equals(epsdodeBean.id + "", watch_id)) {
                        movieTVSeriesMyflixerDetailEPSBeanNew3 = epsdodeBean;
                        epsdodeBean.isPlaying = true;
                        break;
                    }
                }
            } else if (findHistory != null && !TextUtils.isEmpty(findHistory.listId)) {//历史记录列表中查看播放集到那一集
                for (SeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 epsdodeBean : seriesDetailBean.data.eps_list) {
                    if (TextUtils.equals(epsdodeBean.id + "", findHistory.listId)) {
                        movieTVSeriesMyflixerDetailEPSBeanNew3 = epsdodeBean;
                        epsdodeBean.isPlaying = true;
                        break;
                    }
                }
            } else {
                movieTVSeriesMyflixerDetailEPSBeanNew3 = seriesDetailBean.data.eps_list.get(0);
            }
            // The field is not cleared at the start of this method, so an episode picked by an
            // earlier call is kept when no id matches here. The first entry is used only when the
            // field is still null.
            if(movieTVSeriesMyflixerDetailEPSBeanNew3 == null){//都没找到时默认给集表的第一个
                movieTVSeriesMyflixerDetailEPSBeanNew3 = seriesDetailBean.data.eps_list.get(0);
            }
            // This is set again because the first-episode fallback above assigns the field without
            // setting the flag.
            movieTVSeriesMyflixerDetailEPSBeanNew3.isPlaying = true;

            setNext2PlayerData(seriesDetailBean.data.eps_list, 0);
            loadData(movieTVSeasonBean4.id + "", movieTVSeasonBean4.title, movieTVSeriesMyflixerDetailEPSBeanNew3.id + "", movieTVSeriesMyflixerDetailEPSBeanNew3.title);
            // isFirstShow changes only from true to false, and only after a successful load that
            // did not come from picture-in-picture.
            if (isFirstShow && !fromPip) {
                isFirstShow = false;
            }
            setFragmentEpsData(seriesDetailBean.data.eps_list, playid, seasonname);
        }

        // This redraws the list so the isPlaying flags set above show up.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Reports a play event with the current episode id and title, or empty strings when no episode
     * is chosen.
     */
    public void sendPoint(int event, String link, String type) {
        // Any exception, including one from a null movieTVHomeBean, its data or ssn_list, is
        // swallowed, so sending a point never interrupts the caller.
        try {
            String total = "0";
            String play = "0";
            int itemCount = 0;
            // Without an adapter, the episode count is reported as 0.
            if (mAdapter != null) {
                itemCount = mAdapter.getItemCount();
            }
            // Duration and position stay "0" when there is no player or the duration is not
            // positive. Both are cut to whole seconds, so 125,900 ms becomes "125".
            if (player != null && player.getDuration() > 0) {
                total = player.getDuration() / 1000 + "";
                play = player.getCurrentPosition() / 1000 + "";
            }

            EventReporter.reportPlayEvent(
                    movie_id,
                    movieTVHomeBean.data.title,
                    mSource, event, movieTVSeriesMyflixerDetailEPSBeanNew3 != null ? movieTVSeriesMyflixerDetailEPSBeanNew3.id + "" : "",
                    movieTVSeriesMyflixerDetailEPSBeanNew3 != null ? movieTVSeriesMyflixerDetailEPSBeanNew3.title : "",
                    3, 2, this.seasonname, itemCount, movieTVHomeBean.data.ssn_list.size(), ori_type, link, type, total, play);
        } catch (Exception e) {

        }
    }

    /**
     * Supplies the layout that BaseActivity inflates. The bound views above must exist in it.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.p0fatigue_width;
    }

    @Override
    public void onAudioAttributesChanged(EventTime eventTime, AudioAttributes audioAttributes) {
        AnalyticsListener.super.onAudioAttributesChanged(eventTime, audioAttributes);
    }

    @Override
    public void onAudioAttributesChanged(AudioAttributes audioAttributes) {
        Player.Listener.super.onAudioAttributesChanged(audioAttributes);
    }

    @Override
    public void onAudioCodecError(EventTime eventTime, Exception e) {
        AnalyticsListener.super.onAudioCodecError(eventTime, e);
    }

    /**
     * Deprecated overloads are still overridden because the interface still declares them. Each
     * one only forwards to the default.
     */
    @Override
    @Deprecated
    public void onAudioDecoderInitialized(EventTime eventTime, String s, long l) {
        AnalyticsListener.super.onAudioDecoderInitialized(eventTime, s, l);
    }

    @Override
    public void onAudioDecoderInitialized(EventTime eventTime, String s, long l, long l1) {
        AnalyticsListener.super.onAudioDecoderInitialized(eventTime, s, l, l1);
    }

    @Override
    public void onAudioDecoderReleased(EventTime eventTime, String s) {
        AnalyticsListener.super.onAudioDecoderReleased(eventTime, s);
    }

    @Override
    public void onAudioDisabled(EventTime eventTime, DecoderCounters decoderCounters) {
        AnalyticsListener.super.onAudioDisabled(eventTime, decoderCounters);
    }

    @Override
    public void onAudioEnabled(EventTime eventTime, DecoderCounters decoderCounters) {
        AnalyticsListener.super.onAudioEnabled(eventTime, decoderCounters);
    }

    @Override
    @Deprecated
    public void onAudioInputFormatChanged(EventTime eventTime, Format format) {
        AnalyticsListener.super.onAudioInputFormatChanged(eventTime, format);
    }

    @Override
    public void onAudioInputFormatChanged(EventTime eventTime, Format format, @Nullable DecoderReuseEvaluation decoderReuseEvaluation) {
        AnalyticsListener.super.onAudioInputFormatChanged(eventTime, format, decoderReuseEvaluation);
    }

    @Override
    public void onAudioPositionAdvancing(EventTime eventTime, long l) {
        AnalyticsListener.super.onAudioPositionAdvancing(eventTime, l);
    }

    @Override
    public void onAudioSessionIdChanged(int i) {
        Player.Listener.super.onAudioSessionIdChanged(i);
    }

    @Override
    public void onAudioSessionIdChanged(EventTime eventTime, int i) {
        AnalyticsListener.super.onAudioSessionIdChanged(eventTime, i);
    }

    @Override
    public void onAudioUnderrun(EventTime eventTime, int i, long l, long l1) {
        AnalyticsListener.super.onAudioUnderrun(eventTime, i, l, l1);
    }

    @Override
    public void onAvailableCommandsChanged(Player.Commands commands) {
        Player.Listener.super.onAvailableCommandsChanged(commands);
    }

    @Override
    public void onAvailableCommandsChanged(EventTime eventTime, Player.Commands commands) {
        AnalyticsListener.super.onAvailableCommandsChanged(eventTime, commands);
    }

    @Override
    public void onBandwidthEstimate(EventTime eventTime, int i, long l, long l1) {
        AnalyticsListener.super.onBandwidthEstimate(eventTime, i, l, l1);
    }

    @Override
    public void onCues(EventTime eventTime, List<Cue> list) {
        AnalyticsListener.super.onCues(eventTime, list);
    }

    @Override
    public void onCues(List<Cue> list) {
        Player.Listener.super.onCues(list);
    }

    @Override
    @Deprecated
    public void onDecoderDisabled(EventTime eventTime, int i, DecoderCounters decoderCounters) {
        AnalyticsListener.super.onDecoderDisabled(eventTime, i, decoderCounters);
    }

    @Override
    @Deprecated
    public void onDecoderEnabled(EventTime eventTime, int i, DecoderCounters decoderCounters) {
        AnalyticsListener.super.onDecoderEnabled(eventTime, i, decoderCounters);
    }

    @Override
    @Deprecated
    public void onDecoderInitialized(EventTime eventTime, int i, String s, long l) {
        AnalyticsListener.super.onDecoderInitialized(eventTime, i, s, l);
    }

    @Override
    @Deprecated
    public void onDecoderInputFormatChanged(EventTime eventTime, int i, Format format) {
        AnalyticsListener.super.onDecoderInputFormatChanged(eventTime, i, format);
    }


    @Override
    public void onDeviceInfoChanged(DeviceInfo deviceInfo) {
        Player.Listener.super.onDeviceInfoChanged(deviceInfo);
    }

    @Override
    public void onDeviceInfoChanged(EventTime eventTime, DeviceInfo deviceInfo) {
        AnalyticsListener.super.onDeviceInfoChanged(eventTime, deviceInfo);
    }

    @Override
    public void onDeviceVolumeChanged(int i, boolean b) {
        Player.Listener.super.onDeviceVolumeChanged(i, b);
    }

    @Override
    public void onDeviceVolumeChanged(EventTime eventTime, int i, boolean b) {
        AnalyticsListener.super.onDeviceVolumeChanged(eventTime, i, b);
    }

    @Override
    public void onDownstreamFormatChanged(EventTime eventTime, MediaLoadData mediaLoadData) {
        AnalyticsListener.super.onDownstreamFormatChanged(eventTime, mediaLoadData);
    }

    @Override
    public void onDrmKeysLoaded(EventTime eventTime) {
        AnalyticsListener.super.onDrmKeysLoaded(eventTime);
    }

    @Override
    public void onDrmKeysRemoved(EventTime eventTime) {
        AnalyticsListener.super.onDrmKeysRemoved(eventTime);
    }

    @Override
    public void onDrmKeysRestored(EventTime eventTime) {
        AnalyticsListener.super.onDrmKeysRestored(eventTime);
    }

    @Override
    @Deprecated
    public void onDrmSessionAcquired(EventTime eventTime) {
        AnalyticsListener.super.onDrmSessionAcquired(eventTime);
    }

    @Override
    public void onDrmSessionAcquired(EventTime eventTime, int i) {
        AnalyticsListener.super.onDrmSessionAcquired(eventTime, i);
    }

    @Override
    public void onDrmSessionManagerError(EventTime eventTime, Exception e) {
        AnalyticsListener.super.onDrmSessionManagerError(eventTime, e);
    }

    @Override
    public void onDrmSessionReleased(EventTime eventTime) {
        AnalyticsListener.super.onDrmSessionReleased(eventTime);
    }

    @Override
    public void onDroppedVideoFrames(EventTime eventTime, int i, long l) {
        AnalyticsListener.super.onDroppedVideoFrames(eventTime, i, l);
    }

    /**
     * Two onEvents overloads exist because Player.Events and AnalyticsListener.Events are
     * different types. This one belongs to Player.Listener.
     */
    @Override
    public void onEvents(Player player, Player.Events events) {
        Player.Listener.super.onEvents(player, events);
    }

    /**
     * This overload takes AnalyticsListener.Events.
     */
    @Override
    public void onEvents(Player player, Events events) {
        AnalyticsListener.super.onEvents(player, events);
    }

    @Override
    public void onIsLoadingChanged(EventTime eventTime, boolean b) {
        AnalyticsListener.super.onIsLoadingChanged(eventTime, b);
    }

    @Override
    public void onIsLoadingChanged(boolean b) {
        Player.Listener.super.onIsLoadingChanged(b);
    }

    @Override
    public void onIsPlayingChanged(EventTime eventTime, boolean b) {
        AnalyticsListener.super.onIsPlayingChanged(eventTime, b);
    }

    @Override
    public void onIsPlayingChanged(boolean b) {
        Player.Listener.super.onIsPlayingChanged(b);
    }

    @Override
    public void onLoadCanceled(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        AnalyticsListener.super.onLoadCanceled(eventTime, loadEventInfo, mediaLoadData);
    }

    @Override
    public void onLoadCompleted(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        AnalyticsListener.super.onLoadCompleted(eventTime, loadEventInfo, mediaLoadData);
    }

    @Override
    public void onLoadError(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException e, boolean b) {
        AnalyticsListener.super.onLoadError(eventTime, loadEventInfo, mediaLoadData, e, b);
    }

    @Override
    public void onLoadStarted(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        AnalyticsListener.super.onLoadStarted(eventTime, loadEventInfo, mediaLoadData);
    }

    @Override
    @Deprecated
    public void onLoadingChanged(EventTime eventTime, boolean b) {
        AnalyticsListener.super.onLoadingChanged(eventTime, b);
    }

    @Override
    @Deprecated
    public void onLoadingChanged(boolean b) {
        Player.Listener.super.onLoadingChanged(b);
    }

    @Override
    public void onMaxSeekToPreviousPositionChanged(long l) {
        Player.Listener.super.onMaxSeekToPreviousPositionChanged(l);
    }

    @Override
    public void onMaxSeekToPreviousPositionChanged(EventTime eventTime, long l) {
        AnalyticsListener.super.onMaxSeekToPreviousPositionChanged(eventTime, l);
    }

    @Override
    public void onMediaItemTransition(@Nullable MediaItem mediaItem, int i) {
        Player.Listener.super.onMediaItemTransition(mediaItem, i);
    }

    @Override
    public void onMediaItemTransition(EventTime eventTime, @Nullable MediaItem mediaItem, int i) {
        AnalyticsListener.super.onMediaItemTransition(eventTime, mediaItem, i);
    }

    @Override
    public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
        Player.Listener.super.onMediaMetadataChanged(mediaMetadata);
    }

    @Override
    public void onMediaMetadataChanged(EventTime eventTime, MediaMetadata mediaMetadata) {
        AnalyticsListener.super.onMediaMetadataChanged(eventTime, mediaMetadata);
    }

    @Override
    public void onMetadata(EventTime eventTime, Metadata metadata) {
        AnalyticsListener.super.onMetadata(eventTime, metadata);
    }

    @Override
    public void onMetadata(Metadata metadata) {
        Player.Listener.super.onMetadata(metadata);
    }

    @Override
    public void onPlayWhenReadyChanged(EventTime eventTime, boolean b, int i) {
        AnalyticsListener.super.onPlayWhenReadyChanged(eventTime, b, i);
    }

    @Override
    public void onPlayWhenReadyChanged(boolean b, int i) {
        Player.Listener.super.onPlayWhenReadyChanged(b, i);
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        Player.Listener.super.onPlaybackParametersChanged(playbackParameters);
    }

    @Override
    public void onPlaybackParametersChanged(EventTime eventTime, PlaybackParameters playbackParameters) {
        AnalyticsListener.super.onPlaybackParametersChanged(eventTime, playbackParameters);
    }

    @Override
    public void onPlaybackStateChanged(EventTime eventTime, int i) {
        AnalyticsListener.super.onPlaybackStateChanged(eventTime, i);
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int i) {
        Player.Listener.super.onPlaybackSuppressionReasonChanged(i);
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(EventTime eventTime, int i) {
        AnalyticsListener.super.onPlaybackSuppressionReasonChanged(eventTime, i);
    }

    @Override
    public void onPlayerError(EventTime eventTime, PlaybackException error) {
        AnalyticsListener.super.onPlayerError(eventTime, error);
    }

    @Override
    public void onPlayerErrorChanged(@Nullable PlaybackException error) {
        Player.Listener.super.onPlayerErrorChanged(error);
    }

    @Override
    public void onPlayerErrorChanged(EventTime eventTime, @Nullable PlaybackException e) {
        AnalyticsListener.super.onPlayerErrorChanged(eventTime, e);
    }

    @Override
    public void onPlayerReleased(EventTime eventTime) {
        AnalyticsListener.super.onPlayerReleased(eventTime);
    }

    @Override
    @Deprecated
    public void onPlayerStateChanged(EventTime eventTime, boolean b, int i) {
        AnalyticsListener.super.onPlayerStateChanged(eventTime, b, i);
    }

    @Override
    @Deprecated
    public void onPlayerStateChanged(boolean b, int i) {
        Player.Listener.super.onPlayerStateChanged(b, i);
    }

}
