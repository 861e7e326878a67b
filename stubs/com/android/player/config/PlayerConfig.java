// Stand-in for the com.android.player wrapper's global player settings (config.PlayerConfig).
package com.android.player.config;

public class PlayerConfig {
    public static int preload;
}
