/*
 * Reads and writes typed values in the app's default SharedPreferences, reaching them through
 * App.getInstance(), so every Context argument is ignored. All writes use apply. The short-named
 * methods at the end only forward to the matching Pref methods and share their keys, such as the
 * entry CacheManager.clearCache blanks.
 */
package com.evnenex.dol.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.evnenex.dol.base.App;

public class PreferenceUtils {

    /**
     * Clears whichever preferences object is passed in, not necessarily the default one; the
     * context is not used.
     */
    public static void clearPreferences(Context context, SharedPreferences prefs) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        editor.apply();
    }

    /**
     * Like the other getters, this throws ClassCastException if the key holds a value of another
     * type, and returns the default only when the key is absent.
     */
    public static boolean getBooleanPref(Context context, String key, boolean defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(App.getInstance()).getBoolean(key, defaultValue);
    }

    public static float getFloatPref(Context context, String key, float defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(App.getInstance()).getFloat(key, defaultValue);
    }

    public static int getIntPref(Context context, String key, int defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(App.getInstance()).getInt(key, defaultValue);
    }

    public static long getLongPref(Context context, String key, long defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(App.getInstance()).getLong(key, defaultValue);
    }

    public static String getStringPref(Context context, String key, String defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(App.getInstance()).getString(key, defaultValue);
    }

    /**
     * True for any stored type under this key.
     */
    public static boolean hasPref(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(App.getInstance()).contains(key);
    }

    public static void putBooleanPref(Context context, String key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(App.getInstance()).edit().putBoolean(key, value).apply();
    }

    public static void putFloatPref(Context context, String key, float value) {
        PreferenceManager.getDefaultSharedPreferences(App.getInstance()).edit().putFloat(key, value).apply();
    }

    public static void putIntPref(Context context, String key, int value) {
        PreferenceManager.getDefaultSharedPreferences(App.getInstance()).edit().putInt(key, value).apply();
    }

    public static void putLongPref(Context context, String key, long value) {
        PreferenceManager.getDefaultSharedPreferences(App.getInstance()).edit().putLong(key, value).apply();
    }

    /**
     * The new value is visible to readers at once; the disk write happens in the background.
     */
    public static void putStringPref(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(App.getInstance()).edit().putString(key, value).apply();
    }
    /**
     * Alias of getBooleanPref; the int, long and String aliases below work the same way.
     */
    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return getBooleanPref(context, key, defaultValue);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return getIntPref(context, key, defaultValue);
    }

    public static long getLong(Context context, String key, long defaultValue) {
        return getLongPref(context, key, defaultValue);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return getStringPref(context, key, defaultValue);
    }

    /**
     * Alias of putBooleanPref; the other put aliases below likewise forward to their Pref
     * versions.
     */
    public static void putBoolean(Context context, String key, boolean value) {
        putBooleanPref(context, key, value);
    }

    public static void putInt(Context context, String key, int value) {
        putIntPref(context, key, value);
    }

    public static void putLong(Context context, String key, long value) {
        putLongPref(context, key, value);
    }

    public static void putString(Context context, String key, String value) {
        putStringPref(context, key, value);
    }
}
