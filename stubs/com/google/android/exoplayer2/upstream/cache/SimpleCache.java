// Stand-in for ExoPlayer 2.17's SimpleCache: the folder it would cache into (nothing is cached here).
package com.google.android.exoplayer2.upstream.cache;

import java.io.File;

public final class SimpleCache {
    public SimpleCache(File cacheDir, LeastRecentlyUsedCacheEvictor evictor) {
    }
}
