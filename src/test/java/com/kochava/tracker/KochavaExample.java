/*
 * Runs the tracker's parts in the order a caller would use them and prints each outcome instead of
 * asserting. Settings parsed from JSON become a new profile's init response. Consent is granted
 * through a PrivacyStore with a listener. A deferred deeplink job is started and then fed an
 * attribution result, and finally an app event is queued. The run waits with sleeps and looper
 * idling, so its output depends on wall-clock timing.
 */
package com.kochava.tracker;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.kochava.core.config.internal.DataStoreConfigApi;
import com.kochava.core.json.internal.JsonObject;
import com.kochava.core.thread.manager.internal.TaskManager;
import com.kochava.core.thread.manager.internal.TaskManagerApi;
import com.kochava.tracker.attribution.internal.AttributionService;
import com.kochava.tracker.consent.ConsentState2;
import com.kochava.tracker.controller.JobEnvironment;
import com.kochava.tracker.controller.PrivacyApi;
import com.kochava.tracker.controller.PrivacyStore;
import com.kochava.tracker.datapoint.internal.PayloadGate;
import com.kochava.tracker.deeplinks.internal.DeferredDeeplinkJob;
import com.kochava.tracker.events.Events;
import com.kochava.tracker.privacy.internal.ConsentState;
import com.kochava.tracker.profile.store.ProfileApi;
import com.kochava.tracker.profile.store.TrackerProfile;
import com.kochava.tracker.settings.SdkSettings;
import com.kochava.tracker.settings.Settings2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The tracker as its controller and the app use it: init settings into the profile, consent, a
 * deferred deeplink that waits for install attribution, and an app event. Nothing is sent out.
 * Run: mvn -q test -Dtest=KochavaExample
 */
@RunWith(RobolectricTestRunner.class)
public class KochavaExample {
    @Test
    public void run() throws Exception {
        // Only the deeplink maximum and the session window are given, so the printed minimum comes
        // from the defaults. Times are in seconds (1.5 reads as 1500 ms in SettingsConsentTest),
        // so a maximum of 5 prints as 5000 ms.
        Settings2 init = SdkSettings.fromJson(JsonObject.buildWithString(
                "{\"deeplinks\":{\"timeout_maximum\":5},\"sessions\":{\"window\":120}}"));
        System.out.println("init: deeplink timeout " + init.getDeeplinks().getTimeoutMinimumMillis() + ".."
                + init.getDeeplinks().getTimeoutMaximumMillis() + " ms, session window " + init.getSessions().getWindowMillis() + " ms");

        PrivacyApi privacy = PrivacyStore.create(TaskManager.build(), 10, 100);
        // The listener hears only changes, so granting from the initial not-answered state prints
        // once.
        privacy.addStateListener(state -> System.out.println("consent state listener: " + state));
        privacy.setConsentState(ConsentState.GRANTED);
        System.out.println("gdpr consent json: " + ConsentState2.of(true, true).toJson());

        ProfileApi profile = TrackerProfile.create(RuntimeEnvironment.getApplication(), new DataStoreConfigApi() {}, System.currentTimeMillis());
        profile.load();
        // This is done before the job starts, because the job takes its timeout bounds from the
        // profile's init settings.
        profile.init().setResponse(init);
        System.out.println("profile: init ready " + profile.init().isReady() + ", first launch " + profile.getInstallProfile().isFirstLaunch());

        TaskManagerApi tasks = TaskManager.build();
        JobEnvironment env = new JobEnvironment() {
            public TaskManagerApi getTaskManager() { return tasks; }
            // Unlike the environment in DeferredDeeplinkTest, the start time here is the current
            // time.
            public long getStartTimeMillis() { return System.currentTimeMillis(); }
        };
        AttributionService attribution = new AttributionService(profile);
        // A one-element array lets the callback lambda record completion, since a captured local
        // variable must be effectively final.
        boolean[] done = {false};
        DeferredDeeplinkJob.create(job -> System.out.println("job completed"), profile, env, new PayloadGate(), attribution, 10000,
                link -> { System.out.println("deferred deeplink: " + link.toJson()); done[0] = true; }).start();
        // Waits 300 ms so the job is already waiting when attribution arrives, well within its 10
        // s timeout.
        Thread.sleep(300);
        System.out.println("waiting for install attribution...");
        attribution.onAttributionResult(JsonObject.buildWithString(
                "{\"deferred_deeplink\":{\"destination\":\"app://title/42\",\"campaign\":\"spring\"}}"), true);
        // Waits up to about 3 s in 10 ms steps, running the main looper so the callback can run.
        for (int i = 0; i < 300 && !done[0]; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // Prints the queue after sending, showing stay_status waiting in it.
        Events.getInstance().send("stay_status");
        System.out.println("events queued: " + Events.getInstance().getQueued());
    }
}
