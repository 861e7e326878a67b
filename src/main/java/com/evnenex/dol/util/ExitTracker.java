package com.evnenex.dol.util;

import android.app.Activity;
import android.content.Context;

import com.evnenex.dol.base.App;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps screens by tag so another screen can close them, and tells whether the app has a screen open.
 */
public class ExitTracker {

    private static final ExitTracker INSTANCE = new ExitTracker();

    private final Map<String, Activity> screens = new HashMap<>();

    public static ExitTracker getInstance() {
        return INSTANCE;
    }

    public synchronized void register(String tag, Activity activity) {
        screens.put(tag, activity);
    }

    /** Records that the screen under the tag has gone. */
    public synchronized void record(String tag) {
        screens.remove(tag);
    }

    public synchronized void finishActivity(String tag) {
        Activity activity = screens.remove(tag);
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    /** True while one of the app's screens is open. */
    public boolean isAppActive(Context context) {
        return App.currentActivity != null;
    }
}
