// Stand-in for the Cast framework's NotificationOptions.
package com.google.android.gms.cast.framework.media;

import java.util.List;

public class NotificationOptions {
    /**
     * Settings are dropped, unlike the Cast SDK.
     */
    public static final class Builder {
        public Builder setActions(List<String> actions, int[] compatActionIndices) {
            return this;
        }

        public Builder setTargetActivityClassName(String className) {
            return this;
        }

        public NotificationOptions build() {
            return new NotificationOptions();
        }
    }
}
