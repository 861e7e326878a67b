// Stand-in for the com.android.player wrapper's VideoPlayer: drives the stand-in ExoPlayer (keeps state, renders nothing).
package com.android.player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.util.Map;

public class VideoPlayer {
    private final ExoPlayer exoPlayer;
    private LocalProxyCache.CacheListener cacheListener;

    public VideoPlayer(Context context, PlayerType type, PlayerConfig config, TransferListener transferListener,
                       String userAgent, RenderersFactory renderersFactory) {
        exoPlayer = new ExoPlayer.Builder(context, renderersFactory).build();
    }

    public ExoPlayer getExoPlayer() {
        return exoPlayer;
    }

    public ExoPlayer getPlayer() {
        return exoPlayer;
    }

    public void setDataSource(Context context, Uri uri) {
        setDataSource(context, uri, null);
    }

    public void setDataSource(Context context, Uri uri, Map<String, String> headers) {
        exoPlayer.setMediaItem(MediaItem.fromUri(uri));
    }

    public void setLocalProxyCacheListener(LocalProxyCache.CacheListener listener) {
        this.cacheListener = listener;
    }

    public void playCached(String url) {
        LocalProxyCache cache = new LocalProxyCache();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (cacheListener != null) {
                cacheListener.onCachedUrlReady(cache, url);
            }
        });
    }

    public void prepare() {
        exoPlayer.prepare();
    }

    public void start() {
        if (exoPlayer.getPlaybackState() == Player.STATE_IDLE) {
            exoPlayer.prepare();
        }
        exoPlayer.setPlayWhenReady(true);
    }

    public void pause() {
        exoPlayer.setPlayWhenReady(false);
    }

    public void stop() {
        exoPlayer.stop();
    }

    public void release() {
        exoPlayer.release();
    }

    public void seekTo(long positionMs) {
        exoPlayer.seekTo(positionMs);
    }

    public long getDuration() {
        return exoPlayer.getDuration();
    }

    public long getCurrentPosition() {
        return exoPlayer.getCurrentPosition();
    }

    public boolean isPlaying() {
        return exoPlayer.isPlaying();
    }

    public void addListener(Player.Listener listener) {
        exoPlayer.addListener(listener);
    }

    public void removeListener(Player.Listener listener) {
        exoPlayer.removeListener(listener);
    }

    public void addAnalyticsListener(AnalyticsListener listener) {
        exoPlayer.addAnalyticsListener(listener);
    }
}
