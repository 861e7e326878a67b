// Stand-in for the Cast framework's CastMediaOptions.
package com.google.android.gms.cast.framework.media;

public class CastMediaOptions {
    /**
     * Settings are dropped, unlike the Cast SDK's builder.
     */
    public static final class Builder {
        public Builder setImagePicker(ImagePicker imagePicker) {
            return this;
        }

        public Builder setNotificationOptions(NotificationOptions notificationOptions) {
            return this;
        }

        public Builder setExpandedControllerActivityClassName(String className) {
            return this;
        }

        public CastMediaOptions build() {
            return new CastMediaOptions();
        }
    }
}
