// Stand-in for Kochava core's ObjectUtil under its shrunk name d (URI and list conversions).
package com.kochava.core.o.a;

import android.net.Uri;

import java.util.List;

public final class d {
    private d() {
    }

    /** optUri: the parsed URI, or fallback when the text is empty or not a URI with a scheme. */
    public static Uri B(String text, Uri fallback) {
        if (text == null || text.isEmpty())
            return fallback;
        Uri uri = Uri.parse(text);
        return isUsable(uri) ? uri : fallback;
    }

    /** isUriValid: a URI with a scheme and a host. */
    public static boolean f(Uri uri) {
        return uri != null && isUsable(uri);
    }

    private static boolean isUsable(Uri uri) {
        String scheme = uri.getScheme();
        String host = uri.getHost();
        return scheme != null && !scheme.isEmpty() && host != null && !host.isEmpty();
    }

    /** toDoubleArray */
    public static double[] b(List<Double> values) {
        double[] result = new double[values.size()];
        for (int i = 0; i < result.length; i++)
            result[i] = values.get(i);
        return result;
    }
}
