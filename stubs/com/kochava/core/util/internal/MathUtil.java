// Stand-in for Kochava core's MathUtil.
package com.kochava.core.util.internal;

public final class MathUtil {
    private MathUtil() {
    }

    public static long clamp(long value, long minimum, long maximum) {
        return Math.max(minimum, Math.min(maximum, value));
    }
}
