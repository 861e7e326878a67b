// Stand-in for ExoPlayer 2.17's Player: the members called (state, listeners, constants).
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.video.VideoSize;

import java.util.List;

public interface Player {
    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    int REPEAT_MODE_OFF = 0;

    int PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST = 1;

    /**
     * Empty in this stub, whereas ExoPlayer's Events holds the set of event flags that changed in
     * one iteration and can be queried with contains.
     */
    final class Events {
    }

    /**
     * Empty in this stub, whereas ExoPlayer's Commands holds the set of commands the player
     * currently accepts.
     */
    final class Commands {
    }

    /**
     * Empty in this stub, whereas ExoPlayer's PositionInfo carries the window and period indices,
     * the media item, and the content and ad positions of a playback position.
     */
    final class PositionInfo {
    }

    interface Listener {
        default void onAudioAttributesChanged(AudioAttributes audioAttributes) {
        }

        default void onAudioSessionIdChanged(int audioSessionId) {
        }

        default void onAvailableCommandsChanged(Commands availableCommands) {
        }

        default void onCues(List<Cue> cues) {
        }

        default void onDeviceInfoChanged(DeviceInfo deviceInfo) {
        }

        default void onDeviceVolumeChanged(int volume, boolean muted) {
        }

        default void onEvents(Player player, Events events) {
        }

        default void onIsLoadingChanged(boolean isLoading) {
        }

        default void onIsPlayingChanged(boolean isPlaying) {
        }

        default void onLoadingChanged(boolean isLoading) {
        }

        default void onMaxSeekToPreviousPositionChanged(long maxSeekToPreviousPositionMs) {
        }

        default void onMediaItemTransition(MediaItem mediaItem, int reason) {
        }

        default void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
        }

        default void onMetadata(Metadata metadata) {
        }

        default void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        }

        default void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        }

        default void onPlaybackStateChanged(int playbackState) {
        }

        default void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
        }

        default void onPlayerError(PlaybackException error) {
        }

        default void onPlayerErrorChanged(PlaybackException error) {
        }

        default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        }

        default void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {
        }

        default void onPositionDiscontinuity(int reason) {
        }

        default void onPositionDiscontinuity(PositionInfo oldPosition, PositionInfo newPosition, int reason) {
        }

        default void onRenderedFirstFrame() {
        }

        default void onRepeatModeChanged(int repeatMode) {
        }

        default void onSeekBackIncrementChanged(long seekBackIncrementMs) {
        }

        default void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {
        }

        default void onSeekProcessed() {
        }

        default void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        }

        default void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
        }

        default void onSurfaceSizeChanged(int width, int height) {
        }

        default void onTimelineChanged(Timeline timeline, int reason) {
        }

        default void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {
        }

        default void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        }

        default void onTracksInfoChanged(TracksInfo tracksInfo) {
        }

        default void onVideoSizeChanged(VideoSize videoSize) {
        }

        default void onVolumeChanged(float volume) {
        }
    }

    void addListener(Listener listener);

    void removeListener(Listener listener);

    void setMediaItem(MediaItem mediaItem);

    void prepare();

    int getPlaybackState();

    boolean isPlaying();

    void setPlayWhenReady(boolean playWhenReady);

    boolean getPlayWhenReady();

    void pause();

    void setRepeatMode(int repeatMode);

    void seekToDefaultPosition();

    void seekTo(long positionMs);

    void setPlaybackParameters(PlaybackParameters playbackParameters);

    void stop();

    void release();

    long getDuration();

    long getCurrentPosition();

    long getContentPosition();

    int getBufferedPercentage();

    void setVolume(float volume);

    float getVolume();
}
