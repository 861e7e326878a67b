/*
 * Shows short toasts. Every overload ends in show(Context, String), which ignores empty text,
 * picks an application context and passes the toast to TaskRunner.runOnMainThread; the String-only
 * overloads use App.getAppContext().
 */
package com.evnenex.dol.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.evnenex.dol.base.App;
import com.evnenex.dol.core.common.TaskRunner;

/**
 * Short messages on screen (also called as ToastHelper and MessageToast).
 */
public class ToastUtil {

    public static void show(final Context context, final String msg) {
        // Null or empty text shows nothing, so callers can pass optional messages straight in.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // The application context is used so the queued toast does not keep an Activity
        // referenced; a null context falls back to the app's own.
        final Context ctx = context != null ? context.getApplicationContext() : App.getAppContext();
        TaskRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void show(Context context, int resId) {
        // The text comes from ResourceUtil.getString; if that result is empty, nothing is shown.
        show(context, ResourceUtil.getString(resId));
    }

    public static void show(String msg) {
        show(App.getAppContext(), msg);
    }

    public static void showToast(Context context, String msg) {
        show(context, msg);
    }

    public static void showToast(String msg) {
        show(msg);
    }

    public static void showTip(String msg) {
        show(msg);
    }

    public static void showMessage(String msg) {
        show(msg);
    }
}
