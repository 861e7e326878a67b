// Stand-in for ExoPlayer 2.17's DefaultDataSource (its factory).
package com.google.android.exoplayer2.upstream;

import android.content.Context;

/**
 * Drops the listener; ExoPlayer's factory keeps it.
 */
public class DefaultDataSource {
    private DefaultDataSource() {
    }

    public static final class Factory implements DataSource.Factory {
        public Factory(Context context, DataSource.Factory baseDataSourceFactory) {
        }

        public Factory setTransferListener(TransferListener transferListener) {
            return this;
        }
    }
}
