// Stand-in for ExoPlayer 2.17's HttpDataSource.
package com.google.android.exoplayer2.upstream;

public interface HttpDataSource extends DataSource {
    interface Factory extends DataSource.Factory {
    }
}
