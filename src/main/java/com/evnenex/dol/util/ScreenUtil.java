/*
 * Static helpers that read screen size and density, device and app facts, times and traffic
 * counts, and start view or share intents. Most take a context; the forms with no arguments use
 * the app-wide context from App, and many methods are aliases that call another. The only shared
 * state is the last received-byte count and its time, which getNetworkSpeed reads and replaces on
 * each call.
 */
package com.evnenex.dol.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.TrafficStats;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.PowerManager;
import android.os.Process;
import android.os.StatFs;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.Toast;

import com.evnenex.dol.base.App;

import java.io.File;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Screen sizes, device facts and a few intents (also called as ScreenUtils and ScreenUtils2).
 */
public class ScreenUtil {

    /**
     * Received bytes of this app's uid at the previous getNetworkSpeed call; 0 before the first.
     */
    private static long lastRxBytes;
    /**
     * Elapsed-realtime milliseconds of that call; 0 means there is no earlier sample.
     */
    private static long lastRxTime;

    // ---- screen ----

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** The screen width in pixels, as text for reports. */
    public static String getScreenWidth() {
        return String.valueOf(getScreenWidth(App.getAppContext()));
    }

    public static String getScreenHeight() {
        return String.valueOf(getScreenHeight(App.getAppContext()));
    }

    public static float getScreenDensity() {
        return App.getAppContext().getResources().getDisplayMetrics().density;
    }

    /** "width*height" in pixels. */
    public static String getResolution(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels + "*" + dm.heightPixels;
    }

    public static String getScreenSize(Context context) {
        return getResolution(context);
    }

    public static int getWindowWidth(Activity activity) {
        // The decor view's width is 0 until the window has been laid out; before that, the display
        // width is used.
        return activity.getWindow().getDecorView().getWidth() > 0
                ? activity.getWindow().getDecorView().getWidth() : getScreenWidth(activity);
    }

    public static int getWindowHeight(Activity activity) {
        return activity.getWindow().getDecorView().getHeight() > 0
                ? activity.getWindow().getDecorView().getHeight() : getScreenHeight(activity);
    }

    public static int getHeight(Context context) {
        return getScreenHeight(context);
    }

    /** The longer side of the screen, which is the width in landscape. */
    public static int getLandscapeWidth(Context context) {
        // Takes the larger of the two display dimensions, so the result is the same in either
        // orientation: 1080 by 2340 gives 2340.
        return Math.max(getScreenWidth(context), getScreenHeight(context));
    }

    /** The shorter side of the screen, which is the width in portrait. */
    public static int getPortraitWidth(Context context) {
        return Math.min(getScreenWidth(context), getScreenHeight(context));
    }

    public static int dp2px(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static boolean isScreenOn() {
        PowerManager pm = (PowerManager) App.getAppContext().getSystemService(Context.POWER_SERVICE);
        // isInteractive is true while the device is ready for user interaction, which includes the
        // screen being on.
        return pm != null && pm.isInteractive();
    }

    public static String getBrightness(Context context) {
        try {
            // Reads the system brightness setting; any failure, such as the setting not being
            // found, gives "-1".
            return String.valueOf(Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));
        } catch (Exception e) {
            return "-1";
        }
    }

    // ---- intents ----

    public static void openUrl(Context context, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // Starting an activity from a context that is not an activity needs a new task, or the
            // platform refuses the start.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            // Failures, such as no app being able to open the link, are printed and ignored.
            e.printStackTrace();
        }
    }

    public static void openLink(Context context, String url) {
        openUrl(context, url);
    }

    public static void open(Context context, String url) {
        openUrl(context, url);
    }

    public static void shareText(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // The chooser lets the user pick the sharing app each time, and it has no title.
        Intent chooser = Intent.createChooser(intent, null);
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }

    public static void showMessage(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    // ---- device and app ----

    public static String getDeviceId() {
        return getDeviceId(App.getAppContext());
    }

    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // An absent Android ID gives an empty string rather than null.
        return id == null ? "" : id;
    }

    public static String getDeviceName(Context context) {
        // Manufacturer and model joined with a space; the context is not used.
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getOsType() {
        return "android";
    }

    public static boolean isEmulator() {
        // True when the build fingerprint, model or product string contains any of these markers
        // of an emulator image.
        return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for")
                || Build.PRODUCT.contains("sdk");
    }

    public static boolean isRooted() {
        // Looks for an su binary in four common system directories; finding it in any one counts
        // as rooted.
        for (String dir : new String[]{"/system/bin/", "/system/xbin/", "/sbin/", "/system/sd/xbin/"}) {
            if (new File(dir + "su").exists()) {
                return true;
            }
        }
        return false;
    }

    public static String getAppPackage(Context context) {
        return context.getPackageName();
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // A package that cannot be found gives version code 0.
            return 0;
        }
    }

    public static int getVersionCode() {
        return getVersionCode(App.getAppContext());
    }

    /** The store the app was installed from, or "" when unknown. */
    public static String getInstallChannel(Context context) {
        try {
            // The installer package name is null for apps not installed through a store, and that
            // gives an empty string.
            String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
            return installer == null ? "" : installer;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getChannel(Context context) {
        return getInstallChannel(context);
    }

    public static String getUserAgent(Context context) {
        // The http.agent system property, or an empty string when it is unset.
        String agent = System.getProperty("http.agent");
        return agent == null ? "" : agent;
    }

    public static String getLanguage(Context context) {
        Configuration config = context.getResources().getConfiguration();
        return config.locale.getLanguage();
    }

    public static String getCountry() {
        return Locale.getDefault().getCountry();
    }

    public static String getCountryCode(Locale locale) {
        return locale == null ? "" : locale.getCountry();
    }

    public static String getCountryIso(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Network and SIM country codes are each empty when the telephony service is missing or
        // reports none.
        String iso = tm == null ? null : tm.getNetworkCountryIso();
        return iso == null ? "" : iso;
    }

    public static String getSimCountryIso(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String iso = tm == null ? null : tm.getSimCountryIso();
        return iso == null ? "" : iso;
    }

    public static String getTimeZone() {
        return TimeZone.getDefault().getID();
    }

    public static int getNetworkType(Context context) {
        return NetworkUtils.getNetworkType(context);
    }

    /** Download speed since the previous call, in KB/s. */
    public static synchronized long getNetworkSpeed() {
        // Elapsed realtime keeps running through sleep and is unaffected by clock changes, so the
        // measured interval stays true.
        long now = SystemClock.elapsedRealtime();
        long rx = TrafficStats.getUidRxBytes(Process.myUid());
        long speed = 0;
        // The first call, a second call within the same millisecond, or a byte counter that went
        // down all give 0.
        if (lastRxTime > 0 && now > lastRxTime && rx >= lastRxBytes) {
            // Bytes over milliseconds, scaled to seconds and then to KB: 2,048,000 bytes in 2,000
            // ms gives 2048000 * 1000 / 2000 / 1024 = 1000 KB/s.
            speed = (rx - lastRxBytes) * 1000 / (now - lastRxTime) / 1024;
        }
        // Each call becomes the next call's starting sample, so every speed covers the time since
        // the previous call.
        lastRxBytes = rx;
        lastRxTime = now;
        return speed;
    }

    public static long getAvailableStorage() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        // Free bytes available to the app on the data partition.
        return stat.getAvailableBytes();
    }

    // ---- times ----

    public static long getCurrentMillis() {
        return System.currentTimeMillis();
    }

    public static long getTimestampSeconds() {
        // Whole seconds, truncated.
        return System.currentTimeMillis() / 1000;
    }

    /** How long this run of the app has lasted, in milliseconds. */
    public static long getUseTime() {
        // Process.getStartElapsedRealtime is on the same clock as elapsedRealtime, so their
        // difference is this process's age.
        return SystemClock.elapsedRealtime() - Process.getStartElapsedRealtime();
    }

    /** When the app was first installed, in seconds. */
    public static long getInstallTime() {
        try {
            Context context = App.getAppContext();
            // firstInstallTime is in milliseconds; dividing by 1000 drops the fraction, and a
            // failed lookup gives 0.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime / 1000;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static long getSaveTime() {
        return getInstallTime();
    }

    public static long getSavedTime() {
        return getInstallTime();
    }

    public static long getUserRecordTime() {
        return getInstallTime();
    }

    /** The start of the message window, in milliseconds: the install time. */
    public static long getLastSyncTime() {
        // Converted back to milliseconds, so the value is always a whole second: an install at
        // 1,500,250 ms gives 1,500,000.
        return getInstallTime() * 1000L;
    }
}
