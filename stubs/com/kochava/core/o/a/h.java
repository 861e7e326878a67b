// Stand-in for Kochava core's TimeUtil under its shrunk name h (n = secondsToMillis).
package com.kochava.core.o.a;

public final class h {
    private h() {
    }

    public static long n(double seconds) {
        return Math.round(seconds * 1000.0);
    }
}
