// Stand-in for the Cast framework's RemoteMediaClient (no session hands one out here).
package com.google.android.gms.cast.framework.media;

import com.google.android.gms.cast.MediaError;
import com.google.android.gms.cast.MediaLoadRequestData;

public class RemoteMediaClient {
    private RemoteMediaClient() {
    }

    public abstract static class Callback {
        public void onStatusUpdated() {
        }

        public void onMediaError(MediaError error) {
        }
    }

    public void registerCallback(Callback callback) {
    }

    public void unregisterCallback(Callback callback) {
    }

    /**
     * Sends nothing and never calls callbacks, unlike the Cast SDK.
     */
    public void load(MediaLoadRequestData loadRequestData) {
    }
}
