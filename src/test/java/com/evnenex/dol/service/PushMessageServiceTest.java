/*
 * Drives the push-message service with data bundles and checks the notifications it posts. setUp
 * clears two static singletons by reflection, so each test builds them from its own context, takes
 * the shadow NotificationManager and turns the flag preference on. push() starts the service with
 * a messaging-event intent whose data holds the push kind under HIDDEN. awaitNotification() polls
 * the main looper until a notification with the given id exists, and text() inflates the
 * notification's custom view to read its title field. Each kind relies on state stored beforehand
 * in preferences or in the watch history.
 */
package com.evnenex.dol.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.evnenex.dol.R;
import com.evnenex.dol.ScriptedBackend;
import com.evnenex.dol.data.bean.PushMessage;
import com.evnenex.dol.data.bean.WatchHistory;
import com.evnenex.dol.database.DatabaseHolder;
import com.evnenex.dol.dservice.mservice.MovieManager;
import com.evnenex.dol.ui.activity.MainActivity;
import com.evnenex.dol.ui.notifications.NotificationHelper;
import com.evnenex.dol.util.EncodedStringConstants;
import com.evnenex.dol.util.PreferenceUtils;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class PushMessageServiceTest {
    // The push's data keys are hidden strings, which resolve to "": one value stands under them all.
    private static final String HIDDEN = "";

    private Context context;
    private ShadowNotificationManager notifications;

    @Before
    public void setUp() throws Exception {
        // Reset so the next access creates the instance again for this test's application instead
        // of keeping one from an earlier test.
        clearStatic(NotificationHelper.class, "instance");
        clearStatic(DatabaseHolder.class, "liteOrm");
        context = ApplicationProvider.getApplicationContext();
        notifications = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
        // Needed by every test but the drop test, which turns it off and then sees no notification
        // at all.
        PreferenceUtils.putBooleanPref(context, EncodedStringConstants.FLAG_PREF_KEY, true);
    }

    @Test
    public void announcementShowsItsTextAndTapOpensMain() {
        // The drop test stores the same value, so there the flag preference is the only
        // difference.
        PreferenceUtils.putStringPref(context, EncodedStringConstants.ANNOUNCEMENT_PUSH_FLAG, "0");
        push("13");

        // The announcement's notification id equals the pushed kind, 13.
        Notification notification = awaitNotification(13);
        // contentView is a RemoteViews; applying it inflates real views whose TextViews can be
        // read.
        View view = notification.contentView.apply(context, new FrameLayout(context));
        assertEquals("13", ((TextView) view.findViewById(R.id.dIEu)).getText().toString());
        assertEquals("13", ((TextView) view.findViewById(R.id.dIeD)).getText().toString());

        // Clicking the applied view fires its click intent, which Robolectric records as an
        // activity started from the application.
        view.findViewById(R.id.dEnR).performClick();
        Intent tap = shadowOf((android.app.Application) context).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        // The tap carries notify id 1007, not the notification id 13.
        assertEquals(1007, tap.getIntExtra(EncodedStringConstants.KEY_NOTIFY_ID, -1));
        // The whole push message travels serialized in the tap intent; its fb id is the pushed
        // value.
        PushMessage message = (PushMessage) tap.getSerializableExtra(EncodedStringConstants.KEY_PUSH_MESSAGE);
        assertEquals("13", message.getFb_Id());
    }

    @Test
    public void episodeUpdateShowsTheStoredTitle() {
        // Fields separated by "@@": the first becomes the notification id (42) and the second the
        // title, shown in angle brackets.
        PreferenceUtils.putStringPref(context, EncodedStringConstants.MOVIE_PUSH, "42@@Night Train@@none");
        push("3");
        assertEquals("<Night Train>", text(awaitNotification(42)));
        // Only the episode notification is posted, no second one.
        assertEquals(1, notifications.size());
    }

    @Test
    public void resumeReminderShowsTheLastUnfinishedTitle() {
        // Kind "1" looks up the watch history and posts for the title, using its id 55 as the
        // notification id.
        halfWatched("55");
        push("1");
        assertEquals("<Half Way>", text(awaitNotification(55)));
    }

    @Test
    public void resumeReminderForATitleWithALetteredIdIsStillShown() {
        // "tt55" is not a number, so the test cannot await it by id and waits for any single
        // notification instead.
        halfWatched("tt55");
        push("1");
        ScriptedBackend.waitFor(() -> notifications.size() == 1);
        assertEquals("<Half Way>", text(notifications.getAllNotifications().get(0)));
    }

    @Test
    public void subscriptionUpdateShowsTheMatchedEpisode() {
        WatchHistory record = new WatchHistory();
        record.movieId = "77";
        record.title = "Followed";
        record.postUrl = "none";
        // Subscription updates are matched against titles stored in the watch history.
        MovieManager.getInstance().saveWatchHistory(record, false, false, "0");
        Bundle data = new Bundle();
        // A JSON array of updates; the entry whose id is 77 matches the stored record and gives
        // the notification id.
        data.putString(HIDDEN, "[{\"id\":\"77\",\"eps\":\"S1 E2\",\"eid\":\"\"}]");
        // Calls the static handler directly with kind "8" instead of starting the service.
        PushMessageService.showSubscriptionUpdates("8", new RemoteMessage(data));
        assertEquals("<Followed>", text(awaitNotification(77)));
    }

    @Test
    public void subscriptionUpdateForAShowIsKeyedByTheShowsId() {
        WatchHistory record = new WatchHistory();
        record.movieId = "78";
        record.title = "Followed Show";
        record.postUrl = "none";
        // Same as the previous test except videofrom is 2; the notification still uses the plain
        // id 78.
        record.videofrom = 2;
        MovieManager.getInstance().saveWatchHistory(record, false, false, "0");
        Bundle data = new Bundle();
        data.putString(HIDDEN, "[{\"id\":\"78\",\"eps\":\"S1 E3\",\"eid\":\"\"}]");
        PushMessageService.showSubscriptionUpdates("8", new RemoteMessage(data));
        awaitNotification(78);
    }

    @Test
    public void pushIsDroppedWhileTheFlagIsOff() {
        PreferenceUtils.putBooleanPref(context, EncodedStringConstants.FLAG_PREF_KEY, false);
        PreferenceUtils.putStringPref(context, EncodedStringConstants.ANNOUNCEMENT_PUSH_FLAG, "0");
        push("13");
        // Drains pending main-thread work once; with nothing to await, the count is checked right
        // after.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, notifications.size());
    }

    /** A title stored as watched to 10 of 100, as the player leaves it. */
    private static void halfWatched(String movieId) {
        WatchHistory record = new WatchHistory();
        record.movieId = movieId;
        record.title = "Half Way";
        record.postUrl = "none";
        record.playProgress = 10;
        record.totalPlayProgress = 100;
        MovieManager.getInstance().saveWatchHistory(record, false, false, "0");
    }

    private void push(String kind) {
        Bundle data = new Bundle();
        data.putString(HIDDEN, kind);
        // The Firebase messaging event action; the data bundle rides as extras.
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT").putExtras(data);
        // Creates the service and delivers the intent with flags 0 and start id 1.
        Robolectric.buildService(PushMessageService.class, intent).create().startCommand(0, 1);
    }

    private Notification awaitNotification(int id) {
        // Up to 250 rounds of 20 ms, about five seconds, each idling the main looper so work
        // posted by the service can run.
        for (int i = 0; i < 250 && notifications.getNotification(id) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        Notification notification = notifications.getNotification(id);
        // Fails naming the id when nothing appeared in time.
        assertTrue("notification " + id + " shown", notification != null);
        return notification;
    }

    private String text(Notification notification) {
        View view = notification.contentView.apply(context, new FrameLayout(context));
        // R.id.dIeD is the field every title assertion reads.
        return ((TextView) view.findViewById(R.id.dIeD)).getText().toString();
    }

    private static void clearStatic(Class<?> type, String name) throws Exception {
        // A renamed or missing field throws NoSuchFieldException and fails setUp.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }
}
