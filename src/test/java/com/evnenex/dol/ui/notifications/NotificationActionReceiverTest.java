/*
 * Drives the notification action receiver by sending the notification broadcast with a code extra
 * and running the main looper, then checks what followed: objects posted on RxBus, a cancelled
 * notification, or which activity was started. Each test starts with NotificationHelper's static
 * instance cleared by reflection and App.currentActivity null, so results do not carry over from
 * an earlier test. tearDown clears currentActivity again because one test sets it.
 */
package com.evnenex.dol.ui.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.evnenex.dol.base.App;
import com.evnenex.dol.ui.activity.FragmentContainerActivity;
import com.evnenex.dol.ui.activity.MainActivity;
import com.evnenex.dol.ui.activity.SearchActivity;
import com.evnenex.dol.ui.activity.StubActivity;
import com.evnenex.dol.util.EncodedStringConstants;
import com.evnenex.dol.util.PreferenceStore;
import com.evnenex.dol.util.RxBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

@RunWith(RobolectricTestRunner.class)
public class NotificationActionReceiverTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Sets the private static field named instance to null, so no helper object made in an
        // earlier test is reused in this one.
        Field instance = NotificationHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        app = ApplicationProvider.getApplicationContext();
        App.currentActivity = null;
    }

    @After
    public void tearDown() {
        App.currentActivity = null;
    }

    @Test
    public void quickActionsPostTheirCodeAndCancelClearsTheNotification() {
        List<Object> events = new ArrayList<>();
        // Collects every object posted to the bus while subscribed, in order. The subscription
        // ends before the asserts, so later posts are not added.
        Subscription subscription = RxBus.getInstance().toObservable().subscribe(events::add);
        NotificationManager manager = (NotificationManager) app.getSystemService(NotificationManager.class);
        // Posts notification id 123 first so the test can show that ACTION_4 removes it. Only
        // events.get(0) is checked, so whatever ACTION_4 posts is not asserted.
        manager.notify(123, new Notification());

        press(NotificationConstants.ACTION_2);
        press(NotificationConstants.ACTION_4);
        subscription.unsubscribe();

        assertEquals(NotificationConstants.ACTION_2, events.get(0));
        assertNull(shadowOf(manager).getNotification(123));
    }

    @Test
    public void openMainOpensSearchWhileNoScreenIsOpenAndMainWhenOneIs() {
        // With this preference true and no current activity, opening main is expected to start
        // SearchActivity.
        PreferenceStore.putPreference(app, EncodedStringConstants.KEY_MOVIE_SWITCH, Boolean.TRUE);
        press(NotificationConstants.ACTION_OPEN_MAIN);
        assertEquals(SearchActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // The activity object is only built, not taken through its lifecycle. Its presence in
        // App.currentActivity is what makes the same action start MainActivity.
        App.currentActivity = Robolectric.buildActivity(StubActivity.class).get();
        press(NotificationConstants.ACTION_OPEN_MAIN);
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The default of -1 makes a missing shortcut extra fail this check.
        assertEquals(1001, main.getIntExtra(EncodedStringConstants.KEY_SHORTCUT, -1));
    }

    @Test
    public void openDetailOpensSettingsWhileNoScreenIsOpen() {
        press(NotificationConstants.ACTION_OPEN_DETAIL);
        assertEquals(FragmentContainerActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    private void press(int code) {
        // The broadcast reaches the receiver only when the main looper runs, so idle() must come
        // before any assertion. The code extra selects the action.
        app.sendBroadcast(new Intent(NotificationConstants.ACTION_BROADCAST).putExtra(NotificationConstants.EXTRA_CODE, code));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
