// Stand-in for ExoPlayer 2.17's DefaultSsChunkSource (its factory).
package com.google.android.exoplayer2.source.smoothstreaming;

import com.google.android.exoplayer2.upstream.DataSource;

public class DefaultSsChunkSource {
    private DefaultSsChunkSource() {
    }

    public static final class Factory {
        /**
         * Keeps nothing, whereas ExoPlayer reads chunks through this factory.
         */
        public Factory(DataSource.Factory dataSourceFactory) {
        }
    }
}
