// Stand-in for Play services' AdvertisingIdClient: without Play services there is no advertising id.
package com.google.android.gms.ads.identifier;

import android.content.Context;

import java.io.IOException;

public class AdvertisingIdClient {
    public static Info getAdvertisingIdInfo(Context context) throws IOException {
        throw new IOException("Google Play services not available");
    }

    public static final class Info {
        private final String id;

        public Info(String id, boolean limitAdTrackingEnabled) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }
}
