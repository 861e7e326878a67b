package com.evnenex.dol.util;

import android.os.SystemClock;

/**
 * Tells a click that follows the previous one too closely (also called as ClickUtil).
 */
public class ClickGuard {

    private static final long DEFAULT_INTERVAL = 500L;
    private static long lastClickTime;

    /** True when this click comes within intervalMillis of the previous one. */
    public static synchronized boolean isFastDoubleClick(long intervalMillis) {
        long now = SystemClock.elapsedRealtime();
        boolean fast = lastClickTime > 0 && now - lastClickTime < intervalMillis;
        lastClickTime = now;
        return fast;
    }

    public static boolean isFastDoubleClick() {
        return isFastDoubleClick(DEFAULT_INTERVAL);
    }

    public static boolean isFastClick() {
        return isFastDoubleClick(DEFAULT_INTERVAL);
    }

    public static boolean isDoubleClick() {
        return isFastDoubleClick(DEFAULT_INTERVAL);
    }

    public static boolean check() {
        return isFastDoubleClick(DEFAULT_INTERVAL);
    }

    public static boolean allowClick(long intervalMillis) {
        return isFastDoubleClick(intervalMillis);
    }

    public static boolean canClick(long intervalMillis) {
        return isFastDoubleClick(intervalMillis);
    }
}
