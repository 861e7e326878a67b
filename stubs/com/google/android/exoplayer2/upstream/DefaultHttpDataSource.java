// Stand-in for ExoPlayer 2.17's DefaultHttpDataSource (its factory's settings).
package com.google.android.exoplayer2.upstream;

public class DefaultHttpDataSource {
    private DefaultHttpDataSource() {
    }

    /**
     * These setters store nothing, unlike ExoPlayer, which applies them.
     */
    public static final class Factory implements HttpDataSource.Factory {
        public Factory setConnectTimeoutMs(int connectTimeoutMs) {
            return this;
        }

        public Factory setReadTimeoutMs(int readTimeoutMs) {
            return this;
        }

        public Factory setAllowCrossProtocolRedirects(boolean allowCrossProtocolRedirects) {
            return this;
        }
    }
}
