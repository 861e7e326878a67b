// Stand-in for the Cast framework's CastOptions.
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.LaunchOptions;
import com.google.android.gms.cast.framework.media.CastMediaOptions;

public class CastOptions {
    /**
     * Settings are dropped; the Cast SDK's options keep them.
     */
    public static final class Builder {
        public Builder setLaunchOptions(LaunchOptions launchOptions) {
            return this;
        }

        public Builder setReceiverApplicationId(String receiverApplicationId) {
            return this;
        }

        public Builder setCastMediaOptions(CastMediaOptions mediaOptions) {
            return this;
        }

        public CastOptions build() {
            return new CastOptions();
        }
    }
}
