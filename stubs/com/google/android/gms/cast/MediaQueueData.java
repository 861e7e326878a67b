// Stand-in for the Cast SDK's MediaQueueData.
package com.google.android.gms.cast;

import java.util.List;

public class MediaQueueData {
    private MediaQueueData() {
    }

    public static class Builder {
        /**
         * Items are dropped, unlike the Cast SDK.
         */
        public Builder setItems(List<MediaQueueItem> items) {
            return this;
        }

        public MediaQueueData build() {
            return new MediaQueueData();
        }
    }
}
