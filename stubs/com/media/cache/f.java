// Stands in for the video proxy-cache manager (com.media.cache, shrunk name): keeps the config; no proxy runs, a URL is played as it is.
package com.media.cache;

import android.content.Context;

import java.io.File;

public class f {
    private static final f INSTANCE = new f();
    private d config;

    public static f l() {
        return INSTANCE;
    }

    // initProxyConfig
    public void m(d config) {
        this.config = config;
        if (config.cacheRoot != null) config.cacheRoot.mkdirs();
    }

    // the config builder
    public static class f_2 {
        private File cacheRoot;
        private boolean redirect;
        private int readTimeout;
        private int connTimeout;
        private int socketTimeout;
        private int concurrentNum;
        private boolean ignoreCertErrors;

        public f_2(Context context) {
            this.cacheRoot = context.getCacheDir();
        }

        public f_2 d(File cacheRoot) {
            this.cacheRoot = cacheRoot;
            return this;
        }

        public f_2 l(boolean redirect) {
            this.redirect = redirect;
            return this;
        }

        public f_2 k(int readTimeout, int connTimeout, int socketTimeout) {
            this.readTimeout = readTimeout;
            this.connTimeout = connTimeout;
            this.socketTimeout = socketTimeout;
            return this;
        }

        public f_2 f(int concurrentNum) {
            this.concurrentNum = concurrentNum;
            return this;
        }

        public f_2 i(boolean ignoreCertErrors) {
            this.ignoreCertErrors = ignoreCertErrors;
            return this;
        }

        public d b() {
            return new d(cacheRoot, redirect, readTimeout, connTimeout, socketTimeout, concurrentNum, ignoreCertErrors);
        }
    }
}
