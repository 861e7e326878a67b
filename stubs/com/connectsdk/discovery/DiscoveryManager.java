// Stand-in for Connect SDK's DiscoveryManager: discovery runs but never finds a device, so no listener is ever called.
package com.connectsdk.discovery;

import android.content.Context;

public class DiscoveryManager {
    private static DiscoveryManager instance;
    private boolean serviceIntegrationEnabled;

    public enum PairingLevel {
        OFF, ON
    }

    public static void init(Context context) {
        getInstance();
    }

    public static synchronized DiscoveryManager getInstance() {
        if (instance == null) {
            instance = new DiscoveryManager();
        }
        return instance;
    }

    public static synchronized void destroy() {
        instance = null;
    }

    public void onDestroy() {
    }

    public void registerDefaultDeviceTypes() {
    }

    /**
     * Ignored here; Connect SDK applies it to services that pair.
     */
    public void setPairingLevel(PairingLevel pairingLevel) {
    }

    public void setServiceIntegration(boolean enabled) {
        this.serviceIntegrationEnabled = enabled;
    }

    public boolean isServiceIntegrationEnabled() {
        return serviceIntegrationEnabled;
    }

    public void addListener(DiscoveryManagerListener listener) {
    }

    public void removeListener(DiscoveryManagerListener listener) {
    }

    public void start() {
    }

    public void stop() {
    }
}
