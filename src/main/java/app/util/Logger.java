/*
 * Static helpers that log debug, info and error messages under one tag; the varargs debug applies
 * String.format first.
 */
package app.util;

import android.util.Log;

/**
 * Log output of the capture classes under one tag.
 */
public final class Logger {
    private static final String TAG = "Capture";

    private Logger() {
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void debug(String format, Object... args) {
        Log.d(TAG, String.format(format, args));
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }

    /**
     * String.valueOf turns a null message into "null"; passing e keeps its stack trace.
     */
    public static void error(Exception e) {
        Log.e(TAG, String.valueOf(e.getMessage()), e);
    }
}
