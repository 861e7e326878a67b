/*
 * Static helpers that read strings, colours, drawables, the accent colour and the version name
 * through the app-wide context from App, plus helpers for price and size text and checks on
 * activities, the network and the soft keyboard. The methods are independent, and many are aliases
 * that call another one.
 */
package com.evnenex.dol.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.evnenex.dol.base.App;

import java.util.Locale;

/**
 * Resources and small context helpers (also called as ResUtils, ResUtil, AppUtil, UiUtil, ContextHolder,
 * AppContextProvider).
 */
public class ResourceUtil {

    public static Context getContext() {
        return App.getAppContext();
    }

    public static Context getAppContext() {
        return App.getAppContext();
    }

    public static String getPackageName() {
        return getContext().getPackageName();
    }

    public static String getString(int resId) {
        return getContext().getString(resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(getContext(), resId);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(getContext(), resId);
    }

    public static int getThemeColor() {
        // Reads the theme's accent colour, giving 0 when the theme has none; the typed array is
        // recycled once it has been read.
        TypedArray a = getContext().obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        int color = a.getColor(0, 0);
        a.recycle();
        return color;
    }

    public static int dpToPx(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static String getVersionName() {
        try {
            PackageInfo info = getContext().getPackageManager().getPackageInfo(getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static Locale getCurrentLocale() {
        return getContext().getResources().getConfiguration().locale;
    }

    /** "US$4.99" gives "US$": the text before the first digit. */
    public static String getCurrencySymbol(String price) {
        if (price == null) {
            return "";
        }
        for (int i = 0; i < price.length(); i++) {
            if (Character.isDigit(price.charAt(i))) {
                return price.substring(0, i).trim();
            }
        }
        // With no digit at all, the whole trimmed text is returned.
        return price.trim();
    }

    /** "US$1,234.99" gives 1234.99; "4,99 €" gives 4.99. */
    public static double parsePrice(String price) {
        if (price == null) {
            return 0;
        }
        // Keeps only digits, dots and commas, so currency signs and spaces are gone before the
        // decimal separator is chosen.
        String num = price.replaceAll("[^0-9.,]", "");
        int lastDot = num.lastIndexOf('.');
        int lastComma = num.lastIndexOf(',');
        // A last comma after the last dot is a decimal comma unless exactly three digits follow
        // it: "4,99" becomes 4.99, but "1,234" is read as 1234, with the comma as a thousands
        // mark.
        if (lastComma > lastDot && num.length() - lastComma - 1 != 3) {
            num = num.replace(".", "").replace(',', '.');
        } else {
            num = num.replace(",", "");
        }
        try {
            return Double.parseDouble(num);
        } catch (NumberFormatException e) {
            // Text that still doesn't parse, such as "1.2.3", gives 0.
            return 0;
        }
    }

    /**
     * Uses powers of 1024: 1536 gives "1.5KB", and gigabytes get two decimals.
     */
    public static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        } else if (bytes < 1024 * 1024) {
            return String.format(Locale.US, "%.1fKB", bytes / 1024.0);
        } else if (bytes < 1024L * 1024 * 1024) {
            return String.format(Locale.US, "%.1fMB", bytes / (1024.0 * 1024));
        }
        return String.format(Locale.US, "%.2fGB", bytes / (1024.0 * 1024 * 1024));
    }

    public static String formatSpeed(long bytesPerSecond) {
        return formatSize(bytesPerSecond) + "/s";
    }

    public static boolean isActivityAlive(Context context) {
        // A context that is not an activity counts as alive whenever it is non-null; an activity
        // must be neither finishing nor destroyed.
        if (!(context instanceof Activity)) {
            return context != null;
        }
        Activity activity = (Activity) context;
        return !activity.isFinishing() && !activity.isDestroyed();
    }

    public static boolean isAlive(Context context) {
        return isActivityAlive(context);
    }

    public static boolean isActivityValid(Context context) {
        return isActivityAlive(context);
    }

    /** An ad is skipped when the screen that would host it is gone. */
    public static boolean shouldSkipAd(Context context) {
        return !isActivityAlive(context);
    }

    public static boolean isForeground(Activity activity) {
        // True only when the activity is the one App records as current and it is still alive.
        return App.currentActivity == activity && isActivityAlive(activity);
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and the lack of an active network both count as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void showSoftInput(Context context, EditText editText) {
        if (context == null || editText == null) {
            return;
        }
        // The field takes focus first, so the keyboard has somewhere to type into.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideSoftInput(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The keyboard is hidden through the window token of the given view, so any view in
            // the same window will do.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideKeyboard(Context context, View view) {
        hideSoftInput(context, view);
    }
}
