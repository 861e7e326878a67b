// Stand-in for the native signing library com.libsign.libsign.SU: it holds no built-in secret, so ig() gives no signature and ig2() hands its seed back as the key.
package com.libsign.libsign;

public final class SU {
    private SU() {
    }

    public static String ig() {
        return "";
    }

    public static String ig2(String seed) {
        return seed;
    }
}
