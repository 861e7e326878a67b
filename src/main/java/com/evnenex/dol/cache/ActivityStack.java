/*
 * Keeps a static list of activities with no duplicates, and finishes them all at once or by type.
 * Callers push an activity when it starts and must remove it themselves, because finishing an
 * activity does not take it off the list. finishActivity and both bulk methods skip any activity
 * that is already finishing, so repeated calls finish each activity once.
 */
package com.evnenex.dol.cache;

import android.app.Activity;

import com.evnenex.dol.mvc.activity.AccountVerifyActivity;
import com.evnenex.dol.mvc.activity.CommentActivity;
import com.evnenex.dol.mvc.activity.LoginActivity;
import com.evnenex.dol.mvc.activity.PhoneVerifyActivity;
import com.evnenex.dol.mvc.activity.SignInActivity;

import java.util.ArrayList;
import java.util.List;

public class ActivityStack {
    private static List<Activity> activities = new ArrayList<>();

    public static void push(Activity activity) {
        // The contains check keeps each activity in the list at most once, so pushing the same one
        // again is ignored.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public static void finishActivity(Activity activity) {
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    public static void finishAll() {
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * The checks are separate ifs, so an activity matching more than one type reaches
     * finishActivity more than once; its isFinishing guard turns the later calls into no-ops.
     */
    public static void finishMatchingActivities() {
        for (Activity activity : activities) {
            if (activity instanceof LoginActivity) {
                finishActivity(activity);
            }
            if (activity instanceof AccountVerifyActivity) {
                finishActivity(activity);
            }
            if (activity instanceof SignInActivity) {
                finishActivity(activity);
            }

            if (activity instanceof CommentActivity) {
                finishActivity(activity);
            }

            if (activity instanceof PhoneVerifyActivity) {
                finishActivity(activity);
            }
        }
    }

    public static void remove(Activity activity) {
        if (activities.contains(activity)) {
            activities.remove(activity);
        }
    }
}
