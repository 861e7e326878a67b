// Stand-in for AppLovin's AppLovinPrivacySettings.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinPrivacySettings {
    /**
     * Ignored; AppLovin records the flag.
     */
    public static void setIsAgeRestrictedUser(boolean ageRestricted, Context context) {
    }
}
