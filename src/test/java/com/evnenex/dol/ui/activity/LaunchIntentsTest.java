/*
 * Opens MainActivity from outside the app in several ways: through the notification that
 * PushMessageService posts, intents built by a notification quick action, the shortcuts declared
 * in the launcher's XML, and a dynamic link routed through SplashActivity. Each test starts
 * LocalBackend with its switch on and builds the activity through open, which also runs StartRig
 * for 500 ms. The test then drains the application's started-activity queue with started() to see
 * which screens were requested. Setup resets PathUtils' root path and, by reflection,
 * NotificationHelper's singleton. The last test drives the toolbar gift share and the link checks
 * in ActivityLauncher.openShare.
 */
package com.evnenex.dol.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.net.Uri;
import android.widget.FrameLayout;

import androidx.mediarouter.media.MediaRouter;

import backend.LocalBackend;

import com.evnenex.dol.R;
import com.evnenex.dol.ScriptedBackend;
import com.evnenex.dol.StartRig;
import com.evnenex.dol.base.App;
import com.evnenex.dol.core.user.UserManager;
import com.evnenex.dol.service.PushMessageService;
import com.evnenex.dol.ui.dialogs.ShareDialog2;
import com.evnenex.dol.ui.notifications.NotificationConstants;
import com.evnenex.dol.ui.notifications.NotificationHelper;
import com.evnenex.dol.util.ActivityLauncher;
import com.evnenex.dol.util.EncodedStringConstants;
import com.evnenex.dol.util.PathUtils;
import com.evnenex.dol.util.PreferenceStore;
import com.evnenex.dol.util.PreferenceUtils;
import com.google.firebase.messaging.FirebaseMessagingService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.List;

/** MainActivity opened from outside: a tapped push, a shortcut, a deep link; and the gift share on its toolbar. */
@RunWith(RobolectricTestRunner.class)
public class LaunchIntentsTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        PathUtils.rootPath = null;
        // NotificationHelper keeps its singleton in a static field named instance; setting it to
        // null through reflection makes the next use build a helper for this test's application.
        java.lang.reflect.Field helper = NotificationHelper.class.getDeclaredField("instance");
        helper.setAccessible(true);
        helper.set(null, null);
        ScriptedBackend.enableClicks();
        app = RuntimeEnvironment.getApplication();
        // The backend serves the app's configured API base URL and reports the switch on, the
        // state each test starts from unless it changes a preference itself.
        LocalBackend.start(app.getString(R.string.api_base_url)).setSwitchValue(LocalBackend.SWITCH_ON);
    }

    @After
    public void tearDown() {
        MediaRouter.resetGlobalRouter();
        LocalBackend.stop();
    }

    /**
     * The activity is built and started on the given intent, then StartRig runs for 500 ms so
     * start-up work finishes before the caller inspects anything.
     */
    private MainActivity open(Intent intent) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        StartRig.run(500);
        return main;
    }

    /** The screens the app asked to open since the last call. */
    private List<String> started() {
        List<String> names = new ArrayList<>();
        // The loop pops the queue until it is empty, so a later call sees only what was started
        // after this one. An intent with no component is recorded by its action.
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            names.add(next.getComponent() == null ? next.getAction() : next.getComponent().getClassName());
        }
        return names;
    }

    @Test
    public void aTappedPushOpensItsTargetAndANewTokenIsKept() {
        // These two preferences are the state in which the pushed message is expected to produce
        // notification 13.
        PreferenceUtils.putBooleanPref(app, EncodedStringConstants.FLAG_PREF_KEY, true);
        PreferenceUtils.putStringPref(app, EncodedStringConstants.ANNOUNCEMENT_PUSH_FLAG, "0");
        // This delivers a new-token intent the way the messaging service receives one; the token
        // is read back from UserManager at the end.
        Robolectric.buildService(PushMessageService.class, new Intent(FirebaseMessagingService.ACTION_NEW_TOKEN)
                .putExtra(FirebaseMessagingService.EXTRA_TOKEN, "token-7")).create().startCommand(0, 1);
        // The message event carries one extra under an empty key, and its value 13 is also the
        // notification id polled for below.
        Robolectric.buildService(PushMessageService.class, new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("", "13")).create().startCommand(0, 1);
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        assertTrue(StartRig.runUntil(() -> shadowOf(manager).getNotification(13) != null, 5000));
        // The notification's custom content view is inflated into a throwaway FrameLayout and a
        // view inside it is clicked, as a tap would be, which queues the target intent.
        shadowOf(manager).getNotification(13).contentView.apply(app, new FrameLayout(app)).findViewById(R.id.dEnR).performClick();

        // Opening the queued intent must both remove notification 13 and start MainActivity.
        open(shadowOf(app).getNextStartedActivity());
        assertNull(shadowOf(manager).getNotification(13));
        assertTrue(started().contains(MainActivity.class.getName()));
        assertEquals("token-7", UserManager.getDeviceToken());
    }

    @Test
    public void shortcutsOpenSearchWhileTheAdsSwitchIsOnAndSettings() {
        // With the switch preference unset, the search action must not reach SearchActivity; once
        // it is stored as TRUE, the same intent does.
        Intent search = fromNotificationAction(NotificationConstants.ACTION_OPEN_MAIN);
        open(search);
        assertFalse(started().contains(SearchActivity.class.getName()));
        PreferenceStore.putPreference(app, EncodedStringConstants.KEY_MOVIE_SWITCH, Boolean.TRUE);
        open(search);
        assertTrue(started().contains(SearchActivity.class.getName()));

        open(fromNotificationAction(NotificationConstants.ACTION_OPEN_DETAIL));
        assertTrue(started().contains(FragmentContainerActivity.class.getName()));
        // Action type 1006 is passed straight as an extra, with no notification involved, and
        // leads to DownloadManageActivity.
        open(new Intent(app, MainActivity.class).putExtra(EncodedStringConstants.KEY_ACTION_TYPE, 1006));
        assertTrue(started().contains(DownloadManageActivity.class.getName()));
    }

    @Test
    public void theLauncherShortcutsOpenSearchAndSettings() throws Exception {
        PreferenceStore.putPreference(app, EncodedStringConstants.KEY_MOVIE_SWITCH, Boolean.TRUE);
        // the shortcuts the launcher activity declares, their intents read as a launcher reads them
        int shortcuts = app.getPackageManager().getActivityInfo(new ComponentName(app, SplashActivity.class),
                PackageManager.GET_META_DATA).metaData.getInt("android.app.shortcuts");
        XmlResourceParser xml = app.getResources().getXml(shortcuts);
        List<Intent> intents = new ArrayList<>();
        for (int event; (event = xml.next()) != XmlPullParser.END_DOCUMENT; ) {
            if (event == XmlPullParser.START_TAG && xml.getName().equals("intent")) {
                intents.add(Intent.parseIntent(app.getResources(), xml, xml));
            }
        }
        // Exactly two shortcuts are expected. The switch is set first because, as the previous
        // test shows, search only opens while it is TRUE.
        assertEquals(2, intents.size());
        open(intents.get(0));
        assertTrue(started().contains(SearchActivity.class.getName()));
        open(intents.get(1));
        assertTrue(started().contains(FragmentContainerActivity.class.getName()));
    }

    /** The MainActivity intent the notification's quick action builds while a screen is open. */
    private Intent fromNotificationAction(int code) {
        // App.currentActivity is set to a built stub so an activity is present when the broadcast
        // is handled. The 100 ms run then lets the receiver start the intent this method returns.
        App.currentActivity = Robolectric.buildActivity(StubActivity.class).get();
        app.sendBroadcast(new Intent(NotificationConstants.ACTION_BROADCAST).putExtra(NotificationConstants.EXTRA_CODE, code));
        StartRig.run(100);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void aDeepLinkIsKeptAndHandledOnce() {
        launch("https://dol.example/watch?v=1");
        String kept = PreferenceUtils.getStringPref(app, EncodedStringConstants.KEY_DEEP_LINK_URI, "");
        // The stored value only has to begin with the link, and the handled flag must be TRUE
        // after the first launch.
        assertTrue(kept, kept.startsWith("https://dol.example/watch?v=1"));
        assertEquals(Boolean.TRUE, PreferenceStore.getPreference(app, EncodedStringConstants.KEY_DEEP_LINK_HANDLED, Boolean.FALSE));

        launch("https://dol.example/watch?v=2");
        // A second launch with a different link leaves the stored value unchanged, so only the
        // first link is kept.
        assertEquals(kept, PreferenceUtils.getStringPref(app, EncodedStringConstants.KEY_DEEP_LINK_URI, ""));
    }

    /** Opens the app on a dynamic link as ActivityLauncher.openDeepLink does: Splash, then the main screen. */
    private void launch(String link) {
        // Earlier starts are drained so the queue holds only what this launch produces.
        started();
        // The target is URL-encoded into the link parameter of a dynamic-link URI, with a source
        // parameter appended.
        ActivityLauncher.openDeepLink(Robolectric.buildActivity(StubActivity.class).get(), null, Uri.parse("https://dol.page.link/?link=" + Uri.encode(link) + "&utm_source=fb"));
        // SplashActivity is built on the intent that openDeepLink queued, and it may take up to
        // 30000 ms to start the main screen.
        Robolectric.buildActivity(SplashActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        assertTrue(StartRig.runUntil(() -> StartRig.nextStarted() != null, 30000));
        open(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void theGiftShareSendsTheStoredTextAndEmptyOrOwnLinksAreNotShared() {
        MainActivity main = open(new Intent(app, MainActivity.class));
        started();
        main.findViewById(R.id.dgwN).performClick();
        // With no share info stored, the gift button must not open ShareDialog2.
        assertFalse(ShadowDialog.getLatestDialog() instanceof ShareDialog2);

        // The share info is three parts joined by ##: the text, an epoch-seconds time 3600 seconds
        // from now, and 7. Only the first part is expected in the sent text.
        PreferenceUtils.putStringPref(app, EncodedStringConstants.SHARE_INFO, "Code GIFT42##" + (System.currentTimeMillis() / 1000 + 3600) + "##7");
        // The 1000 ms run lets pending work see the stored value before the second tap.
        StartRig.run(1000);
        main.findViewById(R.id.dgwN).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dcOw).performClick();
        // The share button starts a chooser, and the ACTION_SEND inside it carries only the text
        // part.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Code GIFT42", send.getStringExtra(Intent.EXTRA_TEXT));

        // An empty link, or one containing the app's own package name, starts nothing; a stream
        // link opens CastDeviceActivity.
        ActivityLauncher.openShare(main, "", "c1", "", 0, 2);
        ActivityLauncher.openShare(main, "http://127.0.0.1/" + main.getPackageName() + "/c1", "c1", "", 0, 2);
        assertEquals(List.of(), started());
        ActivityLauncher.openShare(main, "http://127.0.0.1/live/c1.m3u8", "c1", "", 0, 2);
        assertEquals(List.of(CastDeviceActivity.class.getName()), started());
    }
}
