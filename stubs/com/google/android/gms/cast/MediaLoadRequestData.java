// Stand-in for the Cast SDK's MediaLoadRequestData.
package com.google.android.gms.cast;

public class MediaLoadRequestData {
    private MediaLoadRequestData() {
    }

    /**
     * Every setting is dropped; the Cast SDK's request carries them.
     */
    public static class Builder {
        public Builder setMediaInfo(MediaInfo mediaInfo) {
            return this;
        }

        public Builder setQueueData(MediaQueueData queueData) {
            return this;
        }

        public Builder setAutoplay(Boolean autoplay) {
            return this;
        }

        public Builder setCurrentTime(long currentTime) {
            return this;
        }

        public MediaLoadRequestData build() {
            return new MediaLoadRequestData();
        }
    }
}
