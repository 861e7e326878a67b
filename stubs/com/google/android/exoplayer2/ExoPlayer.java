// Stand-in for ExoPlayer 2.17's ExoPlayer: the members called beyond Player, and its Builder.
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

public interface ExoPlayer extends Player {
    void addAnalyticsListener(AnalyticsListener listener);

    void prepare(MediaSource mediaSource);

    void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState);

    void stop(boolean reset);

    final class Builder {
        public Builder(Context context, RenderersFactory renderersFactory) {
        }

        /**
         * Returns the builder without keeping the track selector, whereas ExoPlayer's builder
         * hands it to the player it builds.
         */
        public Builder setTrackSelector(DefaultTrackSelector trackSelector) {
            return this;
        }

        public ExoPlayer build() {
            return new SimpleExoPlayer();
        }
    }
}
