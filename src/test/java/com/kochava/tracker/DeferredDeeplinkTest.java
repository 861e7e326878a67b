/*
 * Tests JSON conversion for deeplinks and install attribution, and the deferred deeplink job,
 * which waits on an AttributionService and delivers a Deeplink to a callback. Results go into a
 * CopyOnWriteArrayList because the callback may run on a thread other than the test's. Each job
 * test builds a fresh profile with default settings, starts the job, and polls with await while
 * running the main looper. A result comes either from attribution data or, after the timeout, as a
 * deeplink with an empty destination.
 */
package com.kochava.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.kochava.core.config.internal.DataStoreConfigApi;
import com.kochava.core.json.internal.JsonObject;
import com.kochava.core.thread.manager.internal.TaskManager;
import com.kochava.core.thread.manager.internal.TaskManagerApi;
import com.kochava.tracker.attribution.internal.AttributionService;
import com.kochava.tracker.controller.JobEnvironment;
import com.kochava.tracker.datapoint.internal.PayloadGate;
import com.kochava.tracker.deeplinks.Deeplink;
import com.kochava.tracker.deeplinks.DeeplinkResult;
import com.kochava.tracker.deeplinks.internal.DeferredDeeplinkJob;
import com.kochava.tracker.deeplinks.internal.InstallAttribution;
import com.kochava.tracker.profile.store.ProfileApi;
import com.kochava.tracker.profile.store.TrackerProfile;
import com.kochava.tracker.settings.SdkSettings;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** L4: deeplink and install attribution JSON, and the deferred deeplink job with the profile. */
@RunWith(RobolectricTestRunner.class)
public class DeferredDeeplinkTest {
    private final List<Deeplink> results = new CopyOnWriteArrayList<>();
    private final TaskManagerApi tasks = TaskManager.build();
    /**
     * A job environment whose start time is fixed at 0 and whose tasks run on a task manager built
     * for this test object.
     */
    private final JobEnvironment env = new JobEnvironment() {
        public TaskManagerApi getTaskManager() { return tasks; }
        public long getStartTimeMillis() { return 0; }
    };

    private ProfileApi profile() {
        // The profile is loaded and then given the default settings as its init response before
        // any job uses it.
        ProfileApi profile = TrackerProfile.create(RuntimeEnvironment.getApplication(), new DataStoreConfigApi() {}, System.currentTimeMillis());
        profile.load();
        profile.init().setResponse(SdkSettings.defaults());
        return profile;
    }

    private Deeplink await(long millis) throws InterruptedException {
        // Polls every 10 ms, running the main looper each time, until a result is in or millis
        // have passed. Returns the first result, or null if none came.
        for (long end = System.currentTimeMillis() + millis; results.isEmpty() && System.currentTimeMillis() < end; Thread.sleep(10))
            shadowOf(Looper.getMainLooper()).idle();
        return results.isEmpty() ? null : results.get(0);
    }

    @Test
    public void jsonRoundTrips() {
        Deeplink link = DeeplinkResult.create(JsonObject.buildWithString("{\"destination\":\"app://raw\",\"k\":1}"), "app://orig");
        assertEquals("app://raw", link.getDestination());
        Deeplink back = DeeplinkResult.fromJson(JsonObject.buildWithString(link.toJson().toString()));
        assertEquals("app://raw", back.getDestination());
        assertEquals(1, back.getRawJson().optInt("k"));
        // Attribution JSON must survive a parse and rebuild unchanged, compared as text.
        String attribution = InstallAttribution.create("app.id", "https://i.example", 42).toJson().toString();
        assertEquals(attribution, InstallAttribution.fromJson(JsonObject.buildWithString(attribution)).toJson().toString());
    }

    @Test
    public void waitsForInstallAttributionThenGivesItsDeeplink() throws Exception {
        ProfileApi profile = profile();
        AttributionService attribution = new AttributionService(profile);
        // With a 10 s timeout and no attribution yet, the 300 ms wait must end with no result.
        DeferredDeeplinkJob.create(job -> { }, profile, env, new PayloadGate(), attribution, 10000, results::add).start();
        assertNull(await(300));

        // The job hands on the destination found in the deferred_deeplink object of the
        // attribution result.
        attribution.onAttributionResult(JsonObject.buildWithString("{\"deferred_deeplink\":{\"destination\":\"app://title/7\"}}"), true);
        assertEquals("app://title/7", await(3000).getDestination());
    }

    @Test
    public void timesOutAtTheMinimumAndIgnoresLateAttribution() throws Exception {
        ProfileApi profile = profile();
        AttributionService attribution = new AttributionService(profile);
        long start = System.currentTimeMillis();
        // With a 1 ms timeout and no attribution, the job gives up and delivers a deeplink whose
        // destination is the empty string.
        DeferredDeeplinkJob.create(job -> { }, profile, env, new PayloadGate(), attribution, 1, results::add).start();
        assertEquals("", await(3000).getDestination());
        // 1 ms is raised to the 0.25 s minimum of the default settings
        assertFalse(System.currentTimeMillis() - start < 250);

        // Attribution that arrives after the timeout must not produce a second result. After 200
        // ms and a looper run, the list still holds one.
        attribution.onAttributionResult(JsonObject.buildWithString("{\"deferred_deeplink\":{\"destination\":\"app://late\"}}"), true);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, results.size());
    }
}
