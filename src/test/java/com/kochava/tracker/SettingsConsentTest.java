/*
 * Checks how SdkSettings reads tracker settings JSON and how consent and privacy state behave. The
 * settings test feeds partial, partly invalid JSON. Given values override, wrong-typed entries are
 * dropped or blanked, missing sections keep their defaults, and toJson followed by fromJson gives
 * the same text. The consent test covers ConsentState2 JSON and the PrivacyStore listeners. These
 * fire only on a change and may run on another thread, so the test waits before comparing.
 */
package com.kochava.tracker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.kochava.core.json.internal.JsonObject;
import com.kochava.core.thread.manager.internal.TaskManager;
import com.kochava.tracker.consent.ConsentState2;
import com.kochava.tracker.controller.PrivacyApi;
import com.kochava.tracker.controller.PrivacyStore;
import com.kochava.tracker.privacy.internal.ConsentState;
import com.kochava.tracker.settings.SdkSettings;
import com.kochava.tracker.settings.Settings2;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** L3: tracker settings, consent and privacy state, from and to JSON. */
@RunWith(RobolectricTestRunner.class)
public class SettingsConsentTest {
    @Test
    public void settingsReadOverridesKeepDefaultsAndRoundTrip() {
        Settings2 settings = SdkSettings.fromJson(JsonObject.buildWithString("{"
                + "\"deeplinks\":{\"timeout_minimum\":1.5,\"allow_deferred\":false},"
                + "\"general\":{\"sdk_disabled\":true},"
                + "\"networking\":{\"retry_waterfall\":[1,\"x\",2.5],\"urls\":{\"init\":\"https://kv.example/init\",\"event\":\"nope\"}},"
                + "\"privacy\":{\"deny_event_names\":[\"a\",2,\"b\"]}}"));
        // Times are read in seconds: a minimum of 1.5 becomes 1500 ms, and the maximum, which is
        // not given, keeps its default of 30000 ms.
        assertEquals(1500, settings.getDeeplinks().getTimeoutMinimumMillis());
        assertEquals(30000, settings.getDeeplinks().getTimeoutMaximumMillis());
        // A false value overrides the default for allowing deferred deeplinks.
        assertFalse(settings.getDeeplinks().isAllowDeferred());
        assertTrue(settings.getGeneral().isSdkDisabled());
        // Non-numeric waterfall entries are skipped, so [1, "x", 2.5] reads as 1000 and 2500 ms.
        assertArrayEquals(new long[]{1000, 2500}, settings.getNetworking().getRetryWaterfallMillis());
        assertEquals("https://kv.example/init", settings.getNetworking().getUrls().getInitUri().toString());
        // The value nope is not kept: the event URI reads as empty instead of failing the parse.
        assertEquals("", settings.getNetworking().getUrls().getEventUri().toString());
        // Non-string names are dropped from the deny list, so ["a", 2, "b"] gives a and b.
        assertEquals(List.of("a", "b"), settings.getPrivacy().getDenyEventNames());
        // The JSON has no attribution section, so its wait keeps the default of 3000 ms.
        assertEquals(3000, settings.getAttribution().getWaitMillis());
        // Serialising and reparsing must reproduce the same JSON text.
        assertEquals(settings.toJson().toString(), SdkSettings.fromJson(settings.toJson()).toJson().toString());

        Settings2 defaults = SdkSettings.defaults();
        assertArrayEquals(new long[]{7000, 30000, 300000, 1800000}, defaults.getNetworking().getRetryWaterfallMillis());
        // 4 * 3600 * 1000L is four hours in milliseconds.
        assertEquals(4 * 3600 * 1000L, defaults.getConfig().getStalenessMillis());
        // An empty object must parse to exactly the defaults.
        assertEquals(defaults.toJson().toString(), SdkSettings.fromJson(JsonObject.build()).toJson().toString());
    }

    @Test
    public void consentStatesAndTheirListeners() throws Exception {
        // An empty object reads as GDPR not enabled.
        assertFalse(ConsentState2.fromJson(JsonObject.build()).isGdprEnabled());
        // The fully qualified type is needed because the ConsentState name is already imported
        // from the privacy package.
        com.kochava.tracker.consent.ConsentState gdpr = ConsentState2.of(true, false);
        JsonObject json = JsonObject.buildWithString(gdpr.toJson().toString());
        assertTrue(ConsentState2.fromJson(json).isGdprEnabled());
        assertFalse(ConsentState2.fromJson(json).isGdprApplies());

        PrivacyApi privacy = PrivacyStore.create(TaskManager.build(), 10, 100);
        List<Object> heard = new CopyOnWriteArrayList<>();
        privacy.addStateListener(heard::add);
        privacy.addEnabledListener(heard::add);
        // A new store starts as NOT_ANSWERED, with consent not enabled.
        assertEquals(ConsentState.NOT_ANSWERED, privacy.getConsentState());
        privacy.setConsentState(ConsentState.NOT_ANSWERED);   // no change, not heard
        privacy.setConsentState(ConsentState.GRANTED);
        // A repeated GRANTED is not a change and is not heard, so GRANTED appears in the list
        // once.
        privacy.setConsentState(ConsentState.GRANTED);
        assertFalse(privacy.hasConsentEnabled());
        privacy.setConsentEnabled(false);                     // the first set is heard even when false
        privacy.setConsentEnabled(false);
        // Waits up to about 1 s for the two expected notices, then 50 ms more so that an extra
        // notice would show up in the comparison.
        for (int i = 0; i < 100 && heard.size() < 2; i++)
            Thread.sleep(10);
        Thread.sleep(50);
        assertEquals(List.of(ConsentState.GRANTED, false), heard);

        // reset returns both the state and the enabled flag to their initial values.
        privacy.reset();
        assertEquals(ConsentState.NOT_ANSWERED, privacy.getConsentState());
        assertFalse(privacy.hasConsentEnabled());
    }
}
