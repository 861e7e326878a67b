// Stand-in for Kochava core's util.internal.TimeUtil.
package com.kochava.core.util.internal;

public final class TimeUtil {
    private TimeUtil() {
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static double millisToSeconds(long millis) {
        return millis / 1000.0;
    }

    /** Seconds from the given time to now. */
    public static double secondsSince(long timeMillis) {
        return millisToSeconds(currentTimeMillis() - timeMillis);
    }
}
