// Stand-in for the Cast SDK's LaunchOptions.
package com.google.android.gms.cast;

public class LaunchOptions {
    public static final class Builder {
        /**
         * Ignored here, unlike the Cast SDK.
         */
        public Builder setAndroidReceiverCompatible(boolean compatible) {
            return this;
        }

        public LaunchOptions build() {
            return new LaunchOptions();
        }
    }
}
