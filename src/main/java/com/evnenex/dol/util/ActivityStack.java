/*
 * Keeps one static list of activities, each at most once, so they can all be finished together.
 * Activities enter only through push and leave only through remove, and neither finish method
 * takes anything out of the list.
 */
package com.evnenex.dol.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ActivityStack {

    private static List<Activity> activities = new ArrayList<>();

    public static void push(Activity activity) {
        if (!activities.contains(activity)) activities.add(activity);
    }

    public static void finishActivity(Activity activity) {
        if (!activity.isFinishing()) activity.finish();
    }

    public static void finishAll() {
        for (Activity activity : activities) {
            if (!activity.isFinishing()) activity.finish();
        }
    }

    public static void remove(Activity activity) {
        if (activities.contains(activity)) activities.remove(activity);
    }
}
