// Stand-in for Kochava core's list copy helper (a snapshot of a possibly synchronized list).
package com.kochava.core.util.internal;

import java.util.ArrayList;
import java.util.List;

public final class StringArrays {
    private StringArrays() {
    }

    public static <T> List<T> copy(List<T> list) {
        synchronized (list) {
            return new ArrayList<>(list);
        }
    }
}
