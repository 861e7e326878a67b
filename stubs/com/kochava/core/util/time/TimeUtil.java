// Stand-in for Kochava core's util.time.TimeUtil.
package com.kochava.core.util.time;

public final class TimeUtil {
    private TimeUtil() {
    }

    public static long secondsToMillis(double seconds) {
        return Math.round(seconds * 1000.0);
    }
}
