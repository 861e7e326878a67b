// Stand-in for Connect SDK's MediaInfo.
package com.connectsdk.core;

public class MediaInfo {
    private final String title;

    private MediaInfo(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public static class Builder {
        private String title;

        /**
         * URL and MIME type are dropped; only the title is kept.
         */
        public Builder(String url, String mimeType) {
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setDescription(String description) {
            return this;
        }

        public MediaInfo build() {
            return new MediaInfo(title);
        }
    }
}
