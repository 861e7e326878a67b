/*
 * Checks that a shutdown broadcast leads to one request to the local HTTP backend when its type
 * extra is ShutdownKeys.VALUE_ONE, and to none for type 2. setUp starts the backend on the port of
 * the configured API base URL and sets FLAG_PREF_KEY true. tearDown stops the backend, so the next
 * test's start builds a new server with an empty request log.
 */
package com.evnenex.dol.ui.notifications;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.evnenex.dol.R;
import com.evnenex.dol.util.EncodedStringConstants;
import com.evnenex.dol.util.PreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.LocalBackend;

@RunWith(RobolectricTestRunner.class)
public class ShutdownReceiverTest {
    private Context context;
    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        context = ApplicationProvider.getApplicationContext();
        backend = LocalBackend.start(context.getString(R.string.api_base_url));
        PreferenceUtils.putBooleanPref(context, EncodedStringConstants.FLAG_PREF_KEY, true);
    }

    @After
    public void tearDown() {
        LocalBackend.stop();
    }

    @Test
    public void shutdownOfTheExpectedTypeReportsTheExit() throws Exception {
        shutdown(ShutdownKeys.VALUE_ONE);
        assertEquals(1, backend.requests().size());
    }

    @Test
    public void shutdownOfAnotherTypeReportsNothing() throws Exception {
        // No request arrives here, so the helper runs all 50 rounds, which gives a late report
        // time to be counted.
        shutdown(2);
        assertEquals(0, backend.requests().size());
    }

    private void shutdown(int type) throws InterruptedException {
        context.sendBroadcast(new Intent(ShutdownKeys.ACTION_SHUTDOWN).putExtra(ShutdownKeys.EXTRA_SHUTDOWN_TYPE, type));
        // Polls up to 50 times, about 20 ms each plus looper work, and stops once one request is
        // logged. Sleeping lets work on other threads finish, which idle() alone would not wait
        // for.
        for (int i = 0; i < 50 && backend.requests().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
