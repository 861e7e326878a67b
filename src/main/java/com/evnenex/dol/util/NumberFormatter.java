/*
 * Turns a count into short text by dividing by a thousand, million or billion and keeping one
 * decimal, which is dropped when it is zero.
 */
package com.evnenex.dol.util;

import java.util.Locale;

/**
 * Counts as short text: 950, 1.2K, 3.4M, 1.1B.
 */
public class NumberFormatter {

    public static String format(long count) {
        if (count < 1000) {
            return String.valueOf(count);
        } else if (count < 999_950) {
            return trim(count / 1000.0) + "K";
        } else if (count < 999_950_000) {
            return trim(count / 1000_000.0) + "M";
        }
        return trim(count / 1000_000_000.0) + "B";
    }

    public static String formatCount(long count) {
        return format(count);
    }

    private static String trim(double value) {
        String s = String.format(Locale.US, "%.1f", value);
        return s.endsWith(".0") ? s.substring(0, s.length() - 2) : s;
    }
}
