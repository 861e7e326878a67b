// Stands in for the video proxy-cache manager (com.media.cache): keeps the config; no proxy runs, a URL is played as it is.
package com.media.cache;

import android.content.Context;

import java.io.File;

public class VideoProxyCacheManager {
    private static final VideoProxyCacheManager INSTANCE = new VideoProxyCacheManager();
    private CacheConfig config;

    public static VideoProxyCacheManager getInstance() {
        return INSTANCE;
    }

    public void initProxyConfig(CacheConfig config) {
        this.config = config;
        if (config.cacheRoot != null) config.cacheRoot.mkdirs();
    }

    // the config builder
    public static class Builder {
        private File cacheRoot;
        private boolean redirect;
        private int readTimeout;
        private int connTimeout;
        private int socketTimeout;
        private int concurrentNum;
        private boolean ignoreCertErrors;

        public Builder(Context context) {
            this.cacheRoot = context.getCacheDir();
        }

        public Builder setCacheRoot(File cacheRoot) {
            this.cacheRoot = cacheRoot;
            return this;
        }

        public Builder setRedirect(boolean redirect) {
            this.redirect = redirect;
            return this;
        }

        public Builder setTimeouts(int readTimeout, int connTimeout, int socketTimeout) {
            this.readTimeout = readTimeout;
            this.connTimeout = connTimeout;
            this.socketTimeout = socketTimeout;
            return this;
        }

        public Builder setConcurrentNum(int concurrentNum) {
            this.concurrentNum = concurrentNum;
            return this;
        }

        public Builder setIgnoreCertErrors(boolean ignoreCertErrors) {
            this.ignoreCertErrors = ignoreCertErrors;
            return this;
        }

        public CacheConfig build() {
            return new CacheConfig(cacheRoot, redirect, readTimeout, connTimeout, socketTimeout, concurrentNum, ignoreCertErrors);
        }
    }
}
