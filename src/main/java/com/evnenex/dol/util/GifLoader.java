package com.evnenex.dol.util;

import android.widget.ImageView;

/**
 * Loads animated pictures into their views (the first frame, through ImageLoader).
 */
public class GifLoader {

    public static void load(ImageView view, String url) {
        ImageLoader.loadImage(view, url);
    }

    public static void preload(String url) {
        ImageLoader.preload(url);
    }
}
