/*
 * Builds explicit ACTION_SEND intents for another package and launches them in a fresh, cleared
 * task. The extras carry the user id, app id, app name, Android ID, base key and channel
 * preference, with the premium flag and Base64 cached signature in shareDetail and shareCode.
 * Their target comes from getBundleId, the cached plan's bundleid or ConfigKeys.BUNDLE_ID, while
 * shareText takes the package from its caller. Every public method swallows exceptions, so
 * failures are silent.
 */
package com.evnenex.dol.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.evnenex.dol.R;
import com.evnenex.dol.base.App;
import com.evnenex.dol.cache.membership.MembershipManager;
import com.evnenex.dol.core.user.UserManager;
import com.evnenex.dol.data.bean.UserInfo;
import com.evnenex.dol.net.ConfigKeys;
import com.evnenex.dol.util.AppHelper;
import com.evnenex.dol.util.EncodedStringConstants;
import com.evnenex.dol.util.PreferenceUtils;
import com.evnenex.dol.util.ResourceUtil;
import com.evnenex.dol.util.StringResolver;
import com.evnenex.dol.util.ToastUtil;

public class ShareHelper {
    /**
     * These keys are resolved once when the class loads and stay public and mutable; ChatShare
     * uses extraKeyI as its target package.
     */
    public static String extraKeyA = StringResolver.decode(new byte[]{}, new byte[]{});
    public static String extraKeyB = StringResolver.decode(new byte[]{}, new byte[]{});
    public static String extraKeyC = StringResolver.decode(new byte[]{},
            new byte[]{});
    public static String extraKeyD = StringResolver.decode(new byte[]{},
            new byte[]{});
    public static String extraKeyE = StringResolver.decode(new byte[]{}, new byte[]{});
    public static String extraKeyF = StringResolver.decode(new byte[]{}, new byte[]{});
    public static String extraKeyG = StringResolver.decode(new byte[]{}, new byte[]{});
    public static String extraKeyH = StringResolver.decode(new byte[]{}, new byte[]{});
    public static String extraKeyI = StringResolver.decode(new byte[]{}, new byte[]{});
    public static String extraKeyJ = StringResolver.decode(new byte[]{}, new byte[]{});
    public static String extraKeyK = StringResolver.decode(new byte[]{}, new byte[]{});

    /**
     * An empty bottomAdsSwitch stops the share with a toast before any intent is built. Two extras
     * are fixed at "1" and the premium flag is "1" or "0". The signature extra is added only when
     * the cached plan has a non-empty l2.
     */
    public static void shareDetail(Activity activity, String title, String tvId, String note, String image, String bottomAdsSwitch, String strWeb, String mflx_url, String cflink){
        try {
            if (activity == null || activity.isFinishing()) return;

            if (TextUtils.isEmpty(bottomAdsSwitch)) {
                ToastUtil.show(activity, StringResolver.decode(new byte[]{}, new byte[]{}));
                return;
            }

            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setPackage(getBundleId());
            intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), tvId);
            intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), title);
            intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), note);
            intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), image);
            intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), cflink);
            intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), ConfigKeys.getBaseKey());
            intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), AppHelper.getAndroidId(App.getAppContext()));
            intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), bottomAdsSwitch);
            intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), UserManager.getUserId());
            intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), ConfigKeys.APP_ID);
            intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), ResourceUtil.getString(R.string.app_name));
            intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), activity.getPackageName());
            intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), strWeb);
            intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), PreferenceUtils.getStringPref(App.getAppContext(), EncodedStringConstants.PREF_CHANNEL, ""));
            intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), "1");
            intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), "1");

            String premium = MembershipManager.getInstance().isPremium() ? "1" : "0";
            intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), premium);


            UserInfo userInfo = MembershipManager.getInstance().getCachedPlanData();
            if (userInfo != null && !TextUtils.isEmpty(userInfo.l2)) {
                // Base64.DEFAULT wraps lines and ends with a newline, so the receiver must accept
                // those line breaks.
                String encodedSignature = Base64.encodeToString(userInfo.l2.getBytes(), Base64.DEFAULT);
                intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), encodedSignature);
            }
            intent.setType(StringResolver.decode(new byte[]{}, new byte[]{}));
            // CLEAR_TASK with NEW_TASK starts the target in a new task and clears any activities
            // already in it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * The package is the caller's argument, not getBundleId. Share text is sent Base64 encoded, or
     * as "" when empty.
     */
    public static void shareText(Activity activity, String tag, String packageName, String shareTitle, String shareText, String status, String code, String shareChannel) {
        try {
            if (activity == null || activity.isFinishing()) return;

            String encodeShareText = "";
            if (!TextUtils.isEmpty(shareText)) {
                encodeShareText = Base64.encodeToString(shareText.getBytes(), Base64.DEFAULT);
            }
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setPackage(packageName);
            intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), UserManager.getUserId());
            intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), ConfigKeys.APP_ID);
            intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), ResourceUtil.getString(R.string.app_name));
            intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), ResourceUtil.getVersionName());
            intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), shareTitle);
            intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), ConfigKeys.getBaseKey());
            intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), PreferenceUtils.getStringPref(App.getAppContext(), EncodedStringConstants.PREF_CHANNEL, ""));
            intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), status);
            intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), encodeShareText);
            intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), AppHelper.getAndroidId(App.getAppContext()));
            intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), code);
            intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), shareChannel);
            intent.setType(StringResolver.decode(new byte[]{}, new byte[]{}));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * Sends to getBundleId, while the packageName argument travels only as an extra. One extra is
     * fixed at "2" and status is sent as its decimal text.
     */
    public static void shareCode(Activity activity, String packageName, int status) {
        try {
            if (activity == null || activity.isFinishing()) return;

            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setPackage(getBundleId());
            intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), UserManager.getUserId());
            intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), ConfigKeys.APP_ID);
            intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), ResourceUtil.getString(R.string.app_name));
            intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), "2");
            intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), ConfigKeys.getBaseKey());
            intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), PreferenceUtils.getStringPref(App.getAppContext(), EncodedStringConstants.PREF_CHANNEL, ""));
            intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), packageName);
            intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), AppHelper.getAndroidId(App.getAppContext()));
            intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), activity.getPackageName());

            String premium = MembershipManager.getInstance().isPremium() ? "1" : "0";
            intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), premium);
            intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), String.valueOf(status));

            UserInfo userInfo = MembershipManager.getInstance().getCachedPlanData();
            if (userInfo != null && !TextUtils.isEmpty(userInfo.l2)) {
                String encodedSignature = Base64.encodeToString(userInfo.l2.getBytes(), Base64.DEFAULT);
                intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), encodedSignature);
            }

            intent.setType(StringResolver.decode(new byte[]{}, new byte[]{}));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * The cached plan's bundleid wins when present and non-empty; otherwise the configured default
     * is used.
     */
    public static String getBundleId() {
        UserInfo userInfo = MembershipManager.getInstance().getCachedPlanData();
        if (userInfo != null && !TextUtils.isEmpty(userInfo.bundleid)) {
            return userInfo.bundleid;
        }
        return ConfigKeys.BUNDLE_ID;
    }

    /** Opens the installed app of the package on the link built from the parameters. */
    public static void launchApp(Activity activity, String link, String pkg, String type, String ref, String extra,
                                 String keyB, String keyA) {
        // The intent is limited to pkg, so a missing app raises ActivityNotFoundException, which
        // is swallowed like a null activity.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppHelper.buildShareMessageEncoded(link, pkg, type, ref, extra, keyB, keyA)));
            intent.setPackage(pkg);
            activity.startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * getApplicationInfo throws NameNotFoundException for an unknown package. Any exception, a
     * null context included, yields false.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            PackageManager pm = context.getPackageManager();
            pm.getApplicationInfo(packageName, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
