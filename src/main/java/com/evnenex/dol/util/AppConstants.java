package com.evnenex.dol.util;

/**
 * Preference keys of the download list.
 * The original values are hidden strings: each key here is its own name.
 */
public class AppConstants {
    public static final String KEY_DOWNLOAD_HINT_SHOWN = "KEY_DOWNLOAD_HINT_SHOWN";
}
