/*
 * Reads the system brightness setting through the context's content resolver and returns 255 when
 * the setting is absent.
 */
package com.evnenex.dol.view.videogesture;

import android.content.Context;
import android.provider.Settings;

/**
 * Reads the system screen brightness (0 to 255).
 */
public class BrightnessHelper {
    private static final int MAX_BRIGHTNESS = 255;

    private final Context context;

    public BrightnessHelper(Context context) {
        this.context = context;
    }

    public int getBrightness() {
        return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, MAX_BRIGHTNESS);
    }
}
