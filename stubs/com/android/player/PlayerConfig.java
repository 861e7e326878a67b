// Stand-in for the com.android.player wrapper's PlayerConfig.
package com.android.player;

public class PlayerConfig {
    public PlayerConfig(String cacheDir) {
    }

    public void setEnabled(boolean enabled) {
    }

    public void setCached(boolean cached) {
    }
}
