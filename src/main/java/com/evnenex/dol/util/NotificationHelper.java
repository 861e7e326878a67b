/*
 * Answers whether the app may post notifications and whether it is background restricted, opens
 * the system settings screen for the app, and subscribes to or unsubscribes from Firebase Cloud
 * Messaging topics. areNotificationsEnabled picks a reflection path by API level: on Android O and
 * later it asks the notification manager's backing service object, and on older versions it checks
 * an app-op through AppOpsManager. The method and field names for the app-op check come from
 * StringResolver. Each reflection path catches its exceptions and returns a fixed default instead
 * of throwing.
 */
package com.evnenex.dol.util;

import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class NotificationHelper {

    /**
     * Before Android P there is no background-restriction query, so false is returned there; from
     * P on, the ActivityManager answer is returned as is.
     */
    public static boolean isBackgroundRestricted(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return activityManager.isBackgroundRestricted();
        }
        return false;
    }

    /**
     * Names that isOpAllowedReflect uses to look up the app-op check method and the static field
     * holding the op code; both are resolved once, when the class loads.
     */
    private final static String opsCheckMethodName = StringResolver.resolve(new byte[]{}, new byte[]{});
    private final static String opsModeFieldName = StringResolver.resolve(new byte[]{}, new byte[]{});

    /**
     * Invokes the manager's declared getService method to reach its backing service object, then
     * calls areNotificationsEnabledForPackage on that object with this app's package name and uid.
     * Any lookup or invocation failure returns true, so an unknown state is treated as enabled.
     */
    private static boolean areNotificationsEnabledReflect(Context context) {
        final ApplicationInfo appInfo = context.getApplicationInfo();
        final String pkg = context.getApplicationContext().getPackageName();
        final int uid = appInfo.uid;
        try {
            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            Method getService = notificationManager.getClass().getDeclaredMethod("getService");
            // Declared methods found by reflection may not be public; without setAccessible,
            // invoke could throw IllegalAccessException and the result would fall back to true.
            getService.setAccessible(true);
            Object iNotificationManager = getService.invoke(notificationManager);
            Method areNotificationsEnabledForPackage = iNotificationManager.getClass()
                    .getDeclaredMethod("areNotificationsEnabledForPackage", String.class, int.class);
            areNotificationsEnabledForPackage.setAccessible(true);
            return (Boolean) areNotificationsEnabledForPackage.invoke(iNotificationManager, pkg, uid);
        } catch (Exception e) {
            return true;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    static private boolean isOpAllowedReflect(Context context) {
        final AppOpsManager ops = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        final ApplicationInfo appInfo = context.getApplicationInfo();
        final String pkg = context.getApplicationContext().getPackageName();
        final int uid = appInfo.uid;
        try {
            Class<?> appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkMethod = appOpsClass.getMethod(opsCheckMethodName, Integer.TYPE, Integer.TYPE, String.class);

            Field modeField = appOpsClass.getDeclaredField(opsModeFieldName);

            // Field.get ignores its argument for a static field, so this reads the field's static
            // value; if the field were an instance field, get would throw and the method would
            // return false.
            int value = (Integer) modeField.get(Integer.class);
            return ((Integer) checkMethod.invoke(ops, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public static boolean isNotificationAllowed(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notifManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            int importance = notifManager.getImportance();
            if (importance == NotificationManager.IMPORTANCE_NONE) {
                return false;
            }
        }
        final String checkMethodName = StringResolver.resolve(new byte[]{}, new byte[]{});
        final String modeFieldName = StringResolver.resolve(new byte[]{}, new byte[]{});
        final AppOpsManager ops = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        final ApplicationInfo appInfo = context.getApplicationInfo();
        final String pkg = context.getApplicationContext().getPackageName();
        final int uid = appInfo.uid;
        try {
            Class<?> appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkMethod = appOpsClass.getMethod(checkMethodName, Integer.TYPE, Integer.TYPE, String.class);
            Field modeField = appOpsClass.getDeclaredField(modeFieldName);

            int value = (Integer) modeField.get(Integer.class);
            return ((Integer) checkMethod.invoke(ops, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * A null context returns true. On O and later only the service query runs, and below O only
     * the app-op check runs, so the two defaults differ: an exception yields true on O and later
     * and false below it.
     */
    public static boolean areNotificationsEnabled(Context context) {
        if (context == null) {
            return true;
        }
        boolean result;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            result = areNotificationsEnabledReflect(context);
        } else {
            result = isOpAllowedReflect(context);
        }
        return result;
    }


    /**
     * The completion listener is empty, so a failed subscription is neither reported nor retried.
     */
    public static void subscribeToTopic(String topicChannel) {
        FirebaseMessaging.getInstance()
                .subscribeToTopic(topicChannel)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {

                    }
                });
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is added before the version checks, so every branch can be started
     * from a non-activity context. The branches run in this order: O and later; LOLLIPOP to below
     * O; exactly KITKAT; GINGERBREAD and later for what remains (for example API 20); FROYO and
     * earlier. For example, API 23 gets the app-notification-settings action with package and uid
     * extras.
     */
    public static void openAppNotificationSettings(Context context) {
        Intent i = new Intent();
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            i.setData(Uri.fromParts(StringResolver.resolve(new byte[]{}, new byte[]{}), context.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            i.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            i.putExtra(StringResolver.resolve(new byte[]{}, new byte[]{}), context.getPackageName());
            i.putExtra(StringResolver.resolve(new byte[]{}, new byte[]{}), context.getApplicationInfo().uid);

        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            i.addCategory(Intent.CATEGORY_DEFAULT);
            i.setData(Uri.parse(StringResolver.resolve(new byte[]{}, new byte[]{}) + context.getPackageName()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            i.setData(Uri.fromParts(StringResolver.resolve(new byte[]{}, new byte[]{}), context.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            i.setAction(Intent.ACTION_VIEW);
            // On FROYO and earlier, the intent names the Settings component explicitly and passes
            // the package as an extra instead of a data URI.
            i.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
            i.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
        }
        context.startActivity(i);
    }

    /**
     * No listener is attached, so the outcome of the unsubscribe is never observed.
     */
    public static void unsubscribeFromTopic(String topicChannel) {
        FirebaseMessaging.getInstance()
                .unsubscribeFromTopic(topicChannel);
    }

}
