/*
 * Checks two rules in the app's utilities. AppStateUtils.checkAndMarkDailyDate returns true only
 * on its first call of a day. A promo push handled by PushMessageService is dropped for an active
 * member and shown for a non-member with a stored price offer. App.getAppContext() is read when
 * the test object is built, and all preferences here are written through that context.
 */
package com.evnenex.dol.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.evnenex.dol.base.App;
import com.evnenex.dol.cache.membership.MembershipManager;
import com.evnenex.dol.service.PushMessageService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

/** Rules the start and the push jobs rest on: the once-a-day mark, and who counts as a premium-offer user. */
@RunWith(RobolectricTestRunner.class)
public class FoundationRulesTest {

    private final Context app = App.getAppContext();

    @Test
    public void theDailyMarkIsTrueOnceADayAndAgainOnTheNextDay() {
        assertTrue(AppStateUtils.checkAndMarkDailyDate());
        // Further calls on the same day stay false, which shows the first call stored the mark.
        assertFalse(AppStateUtils.checkAndMarkDailyDate());
        assertFalse(AppStateUtils.checkAndMarkDailyDate());

        // Writing yesterday's date under the daily key, formatted by DateUtil.formatDate, makes
        // the next call see a new day. 24 * 3600 * 1000L is one day in milliseconds, computed as a
        // long.
        PreferenceUtils.putStringPref(app, EncodedStringConstants.dailyDateKey,
                DateUtil.formatDate(System.currentTimeMillis() - 24 * 3600 * 1000L));
        assertTrue(AppStateUtils.checkAndMarkDailyDate());
        assertFalse(AppStateUtils.checkAndMarkDailyDate());
    }

    @Test
    public void aPromoPushSkipsAMemberAndIsShownAtOnceToAUserWithAStoredOffer() {
        ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // The flag, the price status and a price-data JSON with a month entry set up the stored
        // offer that lets a non-member get the notification.
        PreferenceUtils.putBooleanPref(app, EncodedStringConstants.FLAG_PREF_KEY, true);
        PreferenceUtils.putStringPref(app, EncodedStringConstants.KEY_PRICE_STATUS, "1");
        PreferenceUtils.putStringPref(app, EncodedStringConstants.KEY_PRICE_DATA, "{\"month\":{}}");

        MembershipManager.getInstance().setMemberActive(true);
        push();
        // While membership is active, the push produces no notification.
        assertEquals(0, notifications.size());

        MembershipManager.getInstance().setMemberActive(false);
        push();
        assertEquals(1, notifications.size());
    }

    /** A promo push (type 7); its hidden data keys all resolve to "", so one value stands under them all. */
    private static void push() {
        Bundle data = new Bundle();
        data.putString("", "7");
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT").putExtras(data);
        // Delivers the messaging-event intent through a built service's startCommand.
        Robolectric.buildService(PushMessageService.class, intent).create().startCommand(0, 1);
        // Runs the looper and sleeps about one second in all, a fixed wait rather than a poll, so
        // that work on other threads can post its notification before the count is checked.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
