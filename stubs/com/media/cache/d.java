// Stands in for the video proxy-cache library's config (com.media.cache, shrunk name): what the builder f.f_2 was given.
package com.media.cache;

import java.io.File;

public class d {
    public final File cacheRoot;
    public final boolean redirect;
    public final int readTimeout;
    public final int connTimeout;
    public final int socketTimeout;
    public final int concurrentNum;
    public final boolean ignoreCertErrors;

    d(File cacheRoot, boolean redirect, int readTimeout, int connTimeout, int socketTimeout, int concurrentNum,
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
