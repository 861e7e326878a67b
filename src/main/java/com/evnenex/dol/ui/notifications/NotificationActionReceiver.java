/*
 * Handles the app's own notification broadcasts, and acts only when the action equals
 * NotificationConstants.ACTION_BROADCAST. It reads an integer code from the intent and switches on
 * it. Codes 1–3 are posted unchanged to RxBus for in-app subscribers, and code 4 cancels a
 * notification through NotificationHelper. The two open codes either start MainActivity or go
 * through ActivityLauncher, depending on what ExitTracker reports about the app, and then collapse
 * the status bar shade by reflection. Any other code, including ACTION_6 and the 1003–1008 values,
 * matches no case and does nothing.
 */
package com.evnenex.dol.ui.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.evnenex.dol.base.App;
import com.evnenex.dol.cache.membership.MembershipManager;
import com.evnenex.dol.ui.activity.MainActivity;
import com.evnenex.dol.util.StringResolver;
import com.evnenex.dol.util.EncodedStringConstants;
import com.evnenex.dol.util.ExitTracker;
import com.evnenex.dol.util.RxBus;
import com.evnenex.dol.util.PreferenceStore;
import com.evnenex.dol.util.ActivityLauncher;

import java.lang.reflect.Method;

public class NotificationActionReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(NotificationConstants.ACTION_BROADCAST)) {
            // A missing code extra defaults to 0, which matches no case, so the broadcast is
            // ignored.
            int code = intent.getIntExtra(NotificationConstants.EXTRA_CODE, 0);
            boolean isPush = intent.getBooleanExtra(NotificationConstants.EXTRA_FLAG, false);
            String title = intent.getStringExtra(NotificationConstants.EXTRA_TEXT_1);
            String text = intent.getStringExtra(NotificationConstants.EXTRA_TEXT_2);
            String text2 = intent.getStringExtra(NotificationConstants.EXTRA_TEXT_3);
            String img = intent.getStringExtra(NotificationConstants.EXTRA_TEXT_4);
            String icon = intent.getStringExtra(NotificationConstants.EXTRA_TEXT_5);
            switch (code) {
                case NotificationConstants.ACTION_1:

                    // Subscribers get the bare int code and tell the actions apart by its value.
                    RxBus.getInstance().post(NotificationConstants.ACTION_1);
                    break;

                case NotificationConstants.ACTION_2:

                    RxBus.getInstance().post(NotificationConstants.ACTION_2);
                    break;

                case NotificationConstants.ACTION_3:

                    RxBus.getInstance().post(NotificationConstants.ACTION_3);

                    break;

                case NotificationConstants.ACTION_4:
                    //取消通知
                    NotificationHelper.getInstance(App.getAppContext()).cancelNotification();
                    break;
                case NotificationConstants.ACTION_OPEN_MAIN:
                    // When the app is active, MainActivity receives the code in EXTRA_LAUNCH_CODE
                    // so it can route itself. FLAG_ACTIVITY_NEW_TASK is required because a
                    // receiver's context is not an activity.
                    if (ExitTracker.getInstance().isAppActive(context)) {
                        Intent intent2 = new Intent(context, MainActivity.class);
                        intent2.putExtra(EncodedStringConstants.EXTRA_LAUNCH_CODE, NotificationConstants.ACTION_OPEN_MAIN);
                        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent2);
                    } else {
                        // Otherwise the stored member flag (default false) is copied into
                        // MembershipManager before the check. Home is opened with argument 6 only
                        // when that flag ends up true, so a false flag launches nothing.
                        boolean isFastLogin = (Boolean) PreferenceStore.get(context, EncodedStringConstants.PREF_MEMBER_FLAG, false);
                        MembershipManager.getInstance().setAdsShown(isFastLogin);
                        if (MembershipManager.getInstance().isAdsShown()) {
                            ActivityLauncher.openHome(context, 6);
                        }
                    }
                    // The collapse runs in both branches, so the shade closes after the tap
                    // whether or not a screen was started.
                    collapseStatusBar(context);
                    break;
                case NotificationConstants.ACTION_OPEN_DETAIL:
                    if (ExitTracker.getInstance().isAppActive(context)) {
                        Intent intent2 = new Intent(context, MainActivity.class);
                        intent2.putExtra(EncodedStringConstants.EXTRA_LAUNCH_CODE, NotificationConstants.ACTION_OPEN_DETAIL);
                        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent2);
                    } else {
                        // When the app is not active, the settings screen is opened in a new task
                        // instead of MainActivity.
                        ActivityLauncher.openSettingsNewTask(context);
                    }
                    collapseStatusBar(context);
                    break;
            }
        }
    }

    /**
     * Gets a system service by a resolved name and, if the service exists, calls a no-argument
     * method on android.app.StatusBarManager through reflection. The method name is chosen by SDK
     * level: 16 and below, or later. Any failure, such as a missing class or method, is caught and
     * only printed, so onReceive carries on.
     */
    private void collapseStatusBar(Context context) {
        try {
            Object statusBarManager = context.getSystemService(StringResolver.decode(new byte[]{}, new byte[]{}));
            if (statusBarManager != null) {
                Class<?> statusBarManagerClass = Class.forName("android.app.StatusBarManager");
                Method collapseMethod;
                if (Build.VERSION.SDK_INT <= 16) {
                    collapseMethod = statusBarManagerClass.getMethod(StringResolver.decode(new byte[]{}, new byte[]{}));
                } else {
                    collapseMethod = statusBarManagerClass.getMethod(StringResolver.decode(new byte[]{}, new byte[]{}));
                }
                collapseMethod.setAccessible(true);
                collapseMethod.invoke(statusBarManager);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
