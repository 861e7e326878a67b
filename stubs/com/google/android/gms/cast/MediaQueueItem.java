// Stand-in for the Cast SDK's MediaQueueItem.
package com.google.android.gms.cast;

public class MediaQueueItem {
    private MediaQueueItem() {
    }

    public static class Builder {
        /**
         * Media and settings are dropped, unlike the Cast SDK.
         */
        public Builder(MediaInfo media) {
        }

        public Builder setAutoplay(boolean autoplay) {
            return this;
        }

        public Builder setPreloadTime(double preloadTime) {
            return this;
        }

        public MediaQueueItem build() {
            return new MediaQueueItem();
        }
    }
}
