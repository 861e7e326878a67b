/*
 * Collects device and app facts, such as the Android ID, the version name and a language tag, and
 * builds query links for partner and store pages. Every build method passes its name and value
 * pairs to withParams, which appends the non-empty ones to the given link, so the methods differ
 * only in the names they send. shareToApp and openUri put such links on a store page address and
 * hand them to ScreenUtil.openUrl.
 */
package com.evnenex.dol.util;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.Locale;

/**
 * App and device facts, and the links that send the user to a partner app or page.
 */
public class AppHelper {

    public static String getAndroidId(Context context) {
        // Returns "" when the system gives no ID, so callers never get null.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getDeviceId() {
        return ScreenUtil.getDeviceId();
    }

    public static int getVersionCode(Context context) {
        return ScreenUtil.getVersionCode(context);
    }

    public static String getVersionName(Context context) {
        // Any failure, such as the package lookup throwing, gives "".
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getChannel(Context context) {
        return ScreenUtil.getChannel(context);
    }

    /** The device language, e.g. "en"; Chinese keeps its script, e.g. "zh-TW". */
    public static String getLanguageCode() {
        // zh_TW gives "zh-TW", a bare zh gives "zh", and en_US gives just "en".
        Locale locale = Locale.getDefault();
        if ("zh".equals(locale.getLanguage()) && !TextUtils.isEmpty(locale.getCountry())) {
            return locale.getLanguage() + "-" + locale.getCountry();
        }
        return locale.getLanguage();
    }

    public static String getLanguage() {
        return getLanguageCode();
    }

    public static String getLanguage2() {
        return getLanguageCode();
    }

    // ---- links ----

    /** Appends name=value pairs to the link, skipping empty values. */
    private static String withParams(String base, String... namesAndValues) {
        if (base == null) {
            base = "";
        }
        StringBuilder sb = new StringBuilder(base);
        boolean hasQuery = base.contains("?");
        // Pairs are read two at a time; a trailing name without a value is ignored.
        for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
            String value = namesAndValues[i + 1];
            // Empty or null values are skipped together with their names.
            if (TextUtils.isEmpty(value)) {
                continue;
            }
            // Only values are encoded. The first kept pair starts with '?' unless the base already
            // has a query; e.g. base "p" with id "7", title "" and source "a b" gives
            // "p?id=7&source=a%20b".
            sb.append(hasQuery ? '&' : '?').append(namesAndValues[i]).append('=').append(Uri.encode(value));
            hasQuery = true;
        }
        return sb.toString();
    }

    public static String buildQuery4(String link, String id, String title, String source) {
        return withParams(link, "id", id, "title", title, "source", source);
    }

    public static String buildQuery5(String link, String id, String title, String source, String extra) {
        return withParams(link, "id", id, "title", title, "source", source, "extra", extra);
    }

    public static String buildTypeUrl(String link, String pkg, String type, String status) {
        return withParams(link, "id", pkg, "type", type, "status", status);
    }

    public static String buildShareMessage(String link, String pkg, String type, String ref, String extra, int flag) {
        // The flag is always sent, since its text is never empty.
        return withParams(link, "id", pkg, "type", type, "ref", ref, "extra", extra, "flag", String.valueOf(flag));
    }

    public static String buildLink(String link, String pkg, String type, String ref, String extra, int flag) {
        // Gives the same result as buildShareMessage, as does buildPromoLink.
        return buildShareMessage(link, pkg, type, ref, extra, flag);
    }

    public static String buildPromoLink(String link, String pkg, String type, String ref, String extra, int flag) {
        return buildShareMessage(link, pkg, type, ref, extra, flag);
    }

    public static String buildShareMessageEncoded(String link, String pkg, String type, String ref, String extra,
                                                  String keyB, String keyA) {
        return withParams(link, "id", pkg, "type", type, "ref", ref, "extra", extra, "b", keyB, "a", keyA);
    }

    public static String buildTrackedShareMessage(String link, String pkg, String type, String ref, String message,
                                                  String log, String server, String ts) {
        return withParams(link, "id", pkg, "type", type, "ref", ref, "msg", message, "log", log, "server", server, "ts", ts);
    }

    public static String buildToolsUrl(String link, String pkg, String type, String ref, String toolsType, String extra) {
        return withParams(link, "id", pkg, "type", type, "ref", ref, "tools", toolsType, "extra", extra);
    }

    public static String buildToolsRestoreUrl(String link, String pkg, String type, String ref, String extra,
                                              String products, String more) {
        return withParams(link, "id", pkg, "type", type, "ref", ref, "extra", extra, "products", products, "more", more);
    }

    public static String buildUpdateUrl(String link, String pkg, String product, String status) {
        return withParams(link, "id", pkg, "product", product, "status", status);
    }

    public static String buildGuideUrl(String link, String pkg, String second, String first, String movieId,
                                       String type, String source) {
        return withParams(link, "id", pkg, "second", second, "first", first, "movie", movieId, "type", type, "source", source);
    }

    public static String buildReportString(String link, String appName, String clickId, String clickType, String clickTab,
                                           String clickReplay, String clickPartId, String clickGuideType) {
        return withParams(link, "app", appName, "cid", clickId, "ctype", clickType, "tab", clickTab,
                "replay", clickReplay, "part", clickPartId, "guide", clickGuideType);
    }

    /** Opens the partner app's page with the click details. */
    public static void shareToApp(Context context, String appName, String clickId, String clickType, String clickTab,
                                  String clickReplay, String clickPartId, String clickGuideType) {
        // The store link for appName already carries a query, so the click fields follow with '&';
        // the empty app value is dropped.
        ScreenUtil.openUrl(context, buildReportString(marketUri(appName), "", clickId, clickType, clickTab,
                clickReplay, clickPartId, clickGuideType));
    }

    private static String marketUri(String pkg) {
        // The package is appended without encoding.
        return "market://details?id=" + pkg;
    }

    /** Opens the store page of the given package. */
    public static void openUri(Context context, String pkg) {
        ScreenUtil.openUrl(context, marketUri(pkg));
    }

    /** Opens this app's store page. */
    public static void openMarketListing(Context context) {
        openUri(context, context.getPackageName());
    }

    /** Re-reads the remote lists MainActivity stores; they are read where they are used. */
    public static void refreshConfig(Activity activity) {
    }
}
