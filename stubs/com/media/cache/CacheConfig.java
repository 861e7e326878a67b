// Stands in for the video proxy-cache library's config (com.media.cache): what VideoProxyCacheManager.Builder was given.
package com.media.cache;

import java.io.File;

public class CacheConfig {
    public final File cacheRoot;
    public final boolean redirect;
    public final int readTimeout;
    public final int connTimeout;
    public final int socketTimeout;
    public final int concurrentNum;
    public final boolean ignoreCertErrors;

    CacheConfig(File cacheRoot, boolean redirect, int readTimeout, int connTimeout, int socketTimeout, int concurrentNum,
      boolean ignoreCertErrors) {
        this.cacheRoot = cacheRoot;
        this.redirect = redirect;
        this.readTimeout = readTimeout;
        this.connTimeout = connTimeout;
        this.socketTimeout = socketTimeout;
        this.concurrentNum = concurrentNum;
        this.ignoreCertErrors = ignoreCertErrors;
    }
}
