/*
 * Returns the package name of the given context's app.
 */
package com.evnenex.dol.util;

import android.content.Context;

/**
 * The app's package.
 */
public class PackageUtils {

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
