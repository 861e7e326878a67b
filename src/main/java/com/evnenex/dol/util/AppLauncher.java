/*
 * Starts an installed app through its launch intent, optionally carrying text as EXTRA_TEXT; when
 * no launch intent is found, including for a null package, the package name goes to
 * AppHelper.openUri instead.
 */
package com.evnenex.dol.util;

import android.content.Context;
import android.content.Intent;

/**
 * Opens a partner app: the app itself when installed, else its store page.
 */
public class AppLauncher {

    public static void open(Context context, String pkg, String extra, int source, String tag) {
        Intent launch = pkg == null ? null : context.getPackageManager().getLaunchIntentForPackage(pkg);
        if (launch != null) {
            if (extra != null && !extra.isEmpty()) {
                launch.putExtra(Intent.EXTRA_TEXT, extra);
            }
            // NEW_TASK lets the start work from a context that is not an activity, such as the
            // application context.
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(launch);
        } else {
            AppHelper.openUri(context, pkg);
        }
    }

    public static void openWithType(Context context, String pkg, int type, int source, String tag) {
        // The empty extra fails the isEmpty check in open, so no EXTRA_TEXT is attached.
        open(context, pkg, "", source, tag);
    }
}
