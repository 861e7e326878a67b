// Stand-in for Amazon APS's AdRegistration (no bids are served here).
package com.amazon.device.ads;

import android.content.Context;

/**
 * Ignores the app key and every setting, which the real SDK registers.
 */
public class AdRegistration {
    private static AdRegistration instance;

    public static synchronized AdRegistration getInstance(String appKey, Context context) {
        if (instance == null) {
            instance = new AdRegistration();
        }
        return instance;
    }

    public static void setAdNetworkInfo(DTBAdNetworkInfo info) {
    }

    public static void setMRAIDSupportedVersions(String[] versions) {
    }

    public static void setMRAIDPolicy(MRAIDPolicy policy) {
    }
}
