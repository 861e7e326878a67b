// Stand-in for ExoPlayer 2.17's DataSource (nothing is ever read here).
package com.google.android.exoplayer2.upstream;

public interface DataSource {
    interface Factory {
    }
}
