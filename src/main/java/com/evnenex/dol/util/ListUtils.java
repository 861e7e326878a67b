package com.evnenex.dol.util;

import java.util.ArrayList;
import java.util.List;

/**
 * List helpers.
 */
public class ListUtils {

    public static String[] toArray(List<String> list) {
        return list == null ? new String[0] : list.toArray(new String[0]);
    }

    /** The list followed by the given number of copies of itself, so a looping banner has enough pages. */
    public static <T> List<T> repeat(List<T> list, int copies) {
        List<T> result = new ArrayList<>(list);
        for (int i = 0; i < copies; i++) {
            result.addAll(list);
        }
        return result;
    }

    public static <T> List<T> group(List<T> list, int copies) {
        return repeat(list, copies);
    }
}
