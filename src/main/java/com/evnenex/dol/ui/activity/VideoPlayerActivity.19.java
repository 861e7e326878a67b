package com.evnenex.dol.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.TracksInfo;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.video.VideoSize;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.evnenex.dol.base.BaseActivity;
import com.evnenex.dol.util.StringResolver;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.chromecast.CastPopups;
import com.evnenex.dol.view.videogesture.VideoGestureView;
import java.util.List;

public class VideoPlayerActivity extends BaseActivity implements Player.Listener, SeekBar.OnSeekBarChangeListener, View.OnClickListener,
        VideoGestureView.VideoGestureListener, VideoGestureView.VideoLockGestureListener, AnalyticsListener {

    String title = "";
    private String movie_id;

    private CastSession mCastSession;
    private boolean isClickEspToChromecast;

    private String nowPlayingUrl;

    @Override
    public void onSurfaceSizeChanged(int width, int height) {
        Player.Listener.super.onSurfaceSizeChanged(width, height);
    }

    @Override
    public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
        Player.Listener.super.onSkipSilenceEnabledChanged(skipSilenceEnabled);
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        Player.Listener.super.onShuffleModeEnabledChanged(shuffleModeEnabled);
    }

    @Override
    public void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {
        Player.Listener.super.onSeekForwardIncrementChanged(seekForwardIncrementMs);
    }

    @Override
    public void onSeekBackIncrementChanged(long seekBackIncrementMs) {
        Player.Listener.super.onSeekBackIncrementChanged(seekBackIncrementMs);
    }

    @Override
    @Deprecated
    public void onSeekProcessed() {
        Player.Listener.super.onSeekProcessed();
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
        Player.Listener.super.onRepeatModeChanged(repeatMode);
    }

    @Override
    public void onRenderedFirstFrame() {
        Player.Listener.super.onRenderedFirstFrame();
    }

    @Override
    @Deprecated
    public void onPositionDiscontinuity(int reason) {
        Player.Listener.super.onPositionDiscontinuity(reason);
    }

    @Override
    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        Player.Listener.super.onPositionDiscontinuity(oldPosition, newPosition, reason);
    }

    @Override
    public void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {
        Player.Listener.super.onPlaylistMetadataChanged(mediaMetadata);
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        Player.Listener.super.onTimelineChanged(timeline, reason);
    }

    @Override
    public void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {
        Player.Listener.super.onTrackSelectionParametersChanged(parameters);
    }

    @Override
    @Deprecated
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        Player.Listener.super.onTracksChanged(trackGroups, trackSelections);
    }

    @Override
    public void onTracksInfoChanged(TracksInfo tracksInfo) {
        Player.Listener.super.onTracksInfoChanged(tracksInfo);
    }

    @Override
    @Deprecated
    public void onSeekStarted(@NonNull EventTime eventTime) {
        AnalyticsListener.super.onSeekStarted(eventTime);
    }

    @Override
    @Deprecated
    public void onPositionDiscontinuity(@NonNull EventTime eventTime, int reason) {
        AnalyticsListener.super.onPositionDiscontinuity(eventTime, reason);
    }

    @Override
    public void onPositionDiscontinuity(@NonNull EventTime eventTime, @NonNull Player.PositionInfo oldPosition, @NonNull Player.PositionInfo newPosition, int reason) {
        AnalyticsListener.super.onPositionDiscontinuity(eventTime, oldPosition, newPosition, reason);
    }

    @Override
    public void onSkipSilenceEnabledChanged(@NonNull EventTime eventTime, boolean skipSilenceEnabled) {
        AnalyticsListener.super.onSkipSilenceEnabledChanged(eventTime, skipSilenceEnabled);
    }

    @Override
    public void onVideoDecoderReleased(@NonNull EventTime eventTime, @NonNull String decoderName) {
        AnalyticsListener.super.onVideoDecoderReleased(eventTime, decoderName);
    }

    @Override
    public void onSurfaceSizeChanged(@NonNull EventTime eventTime, int width, int height) {
        AnalyticsListener.super.onSurfaceSizeChanged(eventTime, width, height);
    }

    @Override
    public void onSeekBackIncrementChanged(@NonNull EventTime eventTime, long seekBackIncrementMs) {
        AnalyticsListener.super.onSeekBackIncrementChanged(eventTime, seekBackIncrementMs);
    }

    @Override
    public void onVideoFrameProcessingOffset(@NonNull EventTime eventTime, long totalProcessingOffsetUs, int frameCount) {
        AnalyticsListener.super.onVideoFrameProcessingOffset(eventTime, totalProcessingOffsetUs, frameCount);
    }

    @Override
    @Deprecated
    public void onSeekProcessed(@NonNull EventTime eventTime) {
        AnalyticsListener.super.onSeekProcessed(eventTime);
    }

    @Override
    public void onSeekForwardIncrementChanged(@NonNull EventTime eventTime, long seekForwardIncrementMs) {
        AnalyticsListener.super.onSeekForwardIncrementChanged(eventTime, seekForwardIncrementMs);
    }

    @Override
    public void onVideoCodecError(@NonNull EventTime eventTime, @NonNull Exception videoCodecError) {
        AnalyticsListener.super.onVideoCodecError(eventTime, videoCodecError);
    }

    @Override
    @Deprecated
    public void onVideoSizeChanged(@NonNull EventTime eventTime, int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        AnalyticsListener.super.onVideoSizeChanged(eventTime, width, height, unappliedRotationDegrees, pixelWidthHeightRatio);
    }

    @Override
    public void onVideoSizeChanged(@NonNull EventTime eventTime, @NonNull VideoSize videoSize) {
        AnalyticsListener.super.onVideoSizeChanged(eventTime, videoSize);
    }

    @Override
    public void onShuffleModeChanged(@NonNull EventTime eventTime, boolean shuffleModeEnabled) {
        AnalyticsListener.super.onShuffleModeChanged(eventTime, shuffleModeEnabled);
    }

    @Override
    public void onRepeatModeChanged(@NonNull EventTime eventTime, int repeatMode) {
        AnalyticsListener.super.onRepeatModeChanged(eventTime, repeatMode);
    }

    @Override
    public void onTimelineChanged(@NonNull EventTime eventTime, int reason) {
        AnalyticsListener.super.onTimelineChanged(eventTime, reason);
    }

    @Override
    public void onVolumeChanged(@NonNull EventTime eventTime, float volume) {
        AnalyticsListener.super.onVolumeChanged(eventTime, volume);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onTrackSelectionParametersChanged(@NonNull EventTime eventTime, @NonNull TrackSelectionParameters trackSelectionParameters) {
        AnalyticsListener.super.onTrackSelectionParametersChanged(eventTime, trackSelectionParameters);
    }

    @Override
    public void onPlaylistMetadataChanged(@NonNull EventTime eventTime, @NonNull MediaMetadata mediaMetadata) {
        AnalyticsListener.super.onPlaylistMetadataChanged(eventTime, mediaMetadata);
    }

    @Override
    public void onTracksInfoChanged(@NonNull EventTime eventTime, @NonNull TracksInfo tracksInfo) {
        AnalyticsListener.super.onTracksInfoChanged(eventTime, tracksInfo);
    }

    @Override
    public void onRenderedFirstFrame(@NonNull EventTime eventTime, @NonNull Object output, long renderTimeMs) {
        AnalyticsListener.super.onRenderedFirstFrame(eventTime, output, renderTimeMs);
    }

    @Override
    public void onUpstreamDiscarded(@NonNull EventTime eventTime, @NonNull MediaLoadData mediaLoadData) {
        AnalyticsListener.super.onUpstreamDiscarded(eventTime, mediaLoadData);
    }

    @Override
    @Deprecated
    public void onVideoDecoderInitialized(@NonNull EventTime eventTime, @NonNull String decoderName, long initializationDurationMs) {
        AnalyticsListener.super.onVideoDecoderInitialized(eventTime, decoderName, initializationDurationMs);
    }

    @Override
    public void onVideoDecoderInitialized(@NonNull EventTime eventTime, @NonNull String decoderName, long initializationDurationMs, long initializationTimestampMs) {
        AnalyticsListener.super.onVideoDecoderInitialized(eventTime, decoderName, initializationDurationMs, initializationTimestampMs);
    }

    @Override
    @Deprecated
    public void onVideoInputFormatChanged(@NonNull EventTime eventTime, @NonNull Format format) {
        AnalyticsListener.super.onVideoInputFormatChanged(eventTime, format);
    }

    @Override
    public void onVideoInputFormatChanged(@NonNull EventTime eventTime, @NonNull Format format, @Nullable DecoderReuseEvaluation decoderReuseEvaluation) {
        AnalyticsListener.super.onVideoInputFormatChanged(eventTime, format, decoderReuseEvaluation);
    }

    @Override
    public void onVideoDisabled(@NonNull EventTime eventTime, @NonNull DecoderCounters decoderCounters) {
        AnalyticsListener.super.onVideoDisabled(eventTime, decoderCounters);
    }

    @Override
    @Deprecated
    public void onTracksChanged(@NonNull EventTime eventTime, @NonNull TrackGroupArray trackGroups, @NonNull TrackSelectionArray trackSelections) {
        AnalyticsListener.super.onTracksChanged(eventTime, trackGroups, trackSelections);
    }

    @Override
    public void onVideoEnabled(@NonNull EventTime eventTime, @NonNull DecoderCounters decoderCounters) {
        AnalyticsListener.super.onVideoEnabled(eventTime, decoderCounters);
    }

    private interface ResultCallback {
        void onResult(List<String> stringList);
    }

    @Override
    protected String pageName() {
        return null;
    }


    private class PlayInfo {
        private String url;
        private String listId;
        private int count;
    }


    // Enters picture-in-picture when the home key closes the system dialogs
    public class HomeKeyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.equals(action, Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(StringResolver.decode(new byte[]{}, new byte[]{}));
                if (!isToolsOut && TextUtils.equals(reason, StringResolver.decode(new byte[]{}, new byte[]{}))) {
                    isClickHome = true;
                    enterPicInPic("2");
                }
            }
        }
    }

    private boolean isClickHome, isToolsOut = false;

    @Override
    public void onVideoSizeChanged(@NonNull VideoSize videoSize) {
        Player.Listener.super.onVideoSizeChanged(videoSize);
    }

    @Override
    public void onVolumeChanged(float volume) {
        Player.Listener.super.onVolumeChanged(volume);
    }

    private class CastSessionListener implements SessionManagerListener<CastSession> {

        @Override
        public void onSessionEnded(CastSession session, int error) {
            isClickEspToChromecast = false;
            showColView(1);
            onVideoPlayStart();
            CastPopups.showWelcomePopup(VideoPlayerActivity.this);
        }

        @Override
        public void onSessionResumed(CastSession session, boolean wasSuspended) {

        }

        @Override
        public void onSessionResumeFailed(@NonNull CastSession session, int error) {
        }

        @Override
        public void onSessionStarted(CastSession session, String sessionId) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            EventReporter.reportLongEvent("1", movie_id, title, "2", "2", "1", "", "1", nowPlayingUrl, "", "");
            mCastSession = session;
            gotoChromecast(false);
            CastPopups.showPremiumPopup(VideoPlayerActivity.this, 1);
        }

        @Override
        public void onSessionStarting(@NonNull CastSession session) {
        }

        @Override
        public void onSessionStartFailed(@NonNull CastSession session, int error) {
            EventReporter.reportLongEvent("1", movie_id, title, "2", "2", "2", "", "" + error, nowPlayingUrl, "", "");
        }

        @Override
        public void onSessionEnding(@NonNull CastSession session) {
        }

        @Override
        public void onSessionResuming(@NonNull CastSession session, @NonNull String sessionId) {
        }

        @Override
        public void onSessionSuspended(@NonNull CastSession session, int reason) {
        }
    }

}
