/*
 * Runs SplashActivity under Robolectric and checks which screen it opens and what it stores. A
 * local backend is started at the app's API base URL, and its switch value decides the outcome:
 * the exact on value sets the request flag and a tab1 state of "1", while any other value leaves
 * the flag clear and stores "3". Before each test the cached root path is cleared so the test gets
 * its own files dir. After each test the local backend is stopped. runSplash drives the activity,
 * waits for the next screen and returns its intent.
 */
package com.evnenex.dol.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import backend.LocalBackend;

import com.evnenex.dol.R;
import com.evnenex.dol.ScriptedBackend;
import com.evnenex.dol.StartRig;
import com.evnenex.dol.api.ApiRequests;
import com.evnenex.dol.base.App;
import com.evnenex.dol.util.EncodedStringConstants;
import com.evnenex.dol.util.PathUtils;
import com.evnenex.dol.util.PreferenceStore;
import com.evnenex.dol.util.PreferenceUtils;
import com.evnenex.dol.util.StringResolver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class SplashActivityTest {

    /**
     * Taken from Robolectric's runtime so preferences and string resources are read from the same
     * application the activity runs in.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshFilesDir() {
        // getRootPath() keeps the files dir of the first test run in this class loader; each test has its own.
        PathUtils.rootPath = null;
    }

    @After
    public void stopBackend() {
        // Static, so it runs even for the test that started no backend.
        LocalBackend.stop();
    }

    /**
     * Started at the URL from the app's own resources so the splash's requests reach it; the
     * switch value is set before runSplash, because the splash reads it during its start.
     */
    private LocalBackend backend(String switchValue) throws Exception {
        LocalBackend backend = LocalBackend.start(app.getString(R.string.api_base_url));
        backend.setSwitchValue(switchValue);
        return backend;
    }

    private Intent runSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Polls for up to 30000 ms, since the splash opens its next screen only after its requests
        // finish.
        assertTrue("SplashActivity opened no screen", StartRig.runUntil(() -> StartRig.nextStarted() != null, 30000));
        assertTrue(splash.isFinishing());
        return StartRig.nextStarted();
    }

    @Test
    public void appliesTheSwitchesStoresTheLanguageFileAndOpensMain() throws Exception {
        LocalBackend backend = backend(LocalBackend.SWITCH_ON);

        Intent next = runSplash();

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // A stored value of 0, the default, would mean the first launch time was never written.
        assertNotEquals(0L, (long) PreferenceStore.get(app, EncodedStringConstants.FIRST_LAUNCH_TIME, 0L));
        assertTrue(ApiRequests.isFlagSet());
        assertEquals("1", PreferenceUtils.getStringPref(app, EncodedStringConstants.TAB1_STATE, ""));
        assertEquals("Home", StringResolver.getInstance().getString(764));
        // At least two, the business mode and language requests; with switches on there can be
        // more, so the count is not fixed.
        assertTrue(backend.requests().size() >= 2);
    }

    @Test
    public void switchIsOnOnlyOnTheExactValue() throws Exception {
        // A value that starts with the on value but is not equal to it must act exactly like off:
        // flag clear, tab1 "3", ads switch false.
        backend(LocalBackend.SWITCH_ON + "0");

        runSplash();

        assertFalse(ApiRequests.isFlagSet());
        assertEquals("3", PreferenceUtils.getStringPref(app, EncodedStringConstants.TAB1_STATE, ""));
        assertFalse((boolean) PreferenceStore.get(app, EncodedStringConstants.ADS_SWITCH, false));
    }

    @Test
    public void languageDownloadIsRetriedOnce() throws Exception {
        // Switches off: no report requests, so the requests are business mode, language, language again.
        LocalBackend backend = backend("0");
        // Even with this failure the language string still resolves and exactly three requests
        // arrive, which shows the failed download was sent again once and not more.
        backend.failRequest(2);

        runSplash();

        assertEquals(3, backend.requests().size());
        assertEquals("Home", StringResolver.getInstance().getString(764));
    }

    @Test
    public void anAnswerWithoutTab1StillOpensMain() throws Exception {
        // Every request gets {"status":200,"msg":"ok","data":{}}: a business mode answer with no tab1.
        ScriptedBackend backend = ScriptedBackend.start();
        // ScriptedBackend is not stopped in the @After method, so finally stops it even when an
        // assertion fails.
        try {
            Intent next = runSplash();

            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            assertFalse(backend.requests.isEmpty());
        } finally {
            backend.stop();
        }
    }

    @Test
    public void withoutTheBackendSplashGoesStraightToMain() {
        // No backend is started, so every request fails; the splash must still reach MainActivity
        // and leave the flag clear.
        Intent next = runSplash();

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(ApiRequests.isFlagSet());
    }
}
