/*
 * Application subclass that stores itself in a static field in onCreate so getInstance and
 * getAppContext work app-wide, starts xUtils, and registers lifecycle callbacks. Those callbacks
 * keep ActivityStack, currentActivity and mainActivity in step with the activities and pass
 * create, resume and stop on to MembershipManager. The public static flags and config carry no
 * logic here; other classes set and read them.
 */
package com.evnenex.dol.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.evnenex.dol.cache.membership.MembershipManager;
import com.evnenex.dol.util.ActivityStack;

import org.xutils.x;

import java.util.HashMap;
import java.util.Map;

/**
 * The application: the app-wide context, the launch flags the screens set and read, the activity that
 * is in front, and the screen-time marks MembershipManager keeps.
 */
public class App extends Application {

    /**
     * Null until onCreate runs; getAppContext called before then throws NullPointerException.
     */
    private static App instance;

    /** The activity last resumed. */
    public static Activity currentActivity;
    public static Activity mainActivity;
    public static boolean homeStarted;
    public static boolean isInitialized;
    public static boolean isFirebaseEnabled;
    /**
     * The only flag that starts true.
     */
    public static boolean isStartupReady = true;
    public static boolean isPendingAd;
    public static boolean isSkipStartupAd;
    public static boolean isResumedFromAd;
    public static boolean toolsFlag;
    /**
     * A plain HashMap with no synchronization, shared by every caller.
     */
    public static final Map<String, Object> config = new HashMap<>();

    public static App getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    public static Context getContext() {
        return getAppContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before x.Ext.init and the callbacks are registered, so anything run from this point
        // on can reach the instance.
        instance = this;
        x.Ext.init(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                ActivityStack.push(activity);
                MembershipManager.getInstance().onActivityCreated(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentActivity = activity;
                MembershipManager.getInstance().onActivityResumed(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                MembershipManager.getInstance().onActivityStopped(activity);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ActivityStack.remove(activity);
                // Cleared only when the destroyed activity is the one held, so an activity resumed
                // later is not lost and a destroyed one is not kept.
                if (currentActivity == activity) {
                    currentActivity = null;
                }
                // Nothing in this class assigns mainActivity; it is only cleared here.
                if (mainActivity == activity) {
                    mainActivity = null;
                }
            }
        });
    }
}
