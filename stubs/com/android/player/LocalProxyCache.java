// Stand-in for the com.android.player wrapper's LocalProxyCache: no local proxy here, a URL is served as itself.
package com.android.player;

public class LocalProxyCache {
    public interface CacheListener {
        void onCacheError(LocalProxyCache cache, String errorMessage);

        void onCacheFinished(LocalProxyCache cache);

        void onCacheProgress(LocalProxyCache cache, int percentsAvailable, long increment);

        void onCachedUrlReady(LocalProxyCache cache, String url);

        void onSpeedChanged(LocalProxyCache cache, float speed);
    }

    LocalProxyCache() {
    }
}
