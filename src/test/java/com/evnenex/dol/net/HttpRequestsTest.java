/*
 * Runs the app's HTTP helpers against a scripted local backend and records each callback as one
 * string: "ok <code>" on success, "<code> <message>" on failure. A new backend is started before
 * each test and stopped after it. next() runs one request and blocks until one more entry appears,
 * so outcomes are read in the order the calls were made. The tests pin the codes for a 200
 * envelope, a non-200 status, an unparsable body, a refused connection and an empty GET body, and
 * check that the backend receives nothing while no network is active.
 */
package com.evnenex.dol.net;

import static com.evnenex.dol.ScriptedBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.evnenex.dol.ScriptedBackend;
import com.evnenex.dol.base.App;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The answers every screen's request rests on: only a 200 envelope reaches onSuccess, every other answer onFailed. */
@RunWith(RobolectricTestRunner.class)
public class HttpRequestsTest {

    private ScriptedBackend backend;
    /**
     * Appended from the callbacks while the test thread polls its size and reads entries, so a
     * copy-on-write list is used.
     */
    private final List<String> got = new CopyOnWriteArrayList<>();
    private final ResponseCallback callback = new ResponseCallback() {
        @Override
        public void onSuccess(int respCode, String result) {
            got.add("ok " + respCode);
        }

        @Override
        public void onFailed(int respCode, String result) {
            got.add(respCode + " " + result);
        }
    };

    @Before
    public void setUp() throws Exception {
        backend = ScriptedBackend.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Takes the size before the call and returns the entry at that old index, so the result is the
     * first outcome this request produced and not an earlier one.
     */
    private String next(Runnable request) {
        int before = got.size();
        request.run();
        waitFor(() -> got.size() > before);
        return got.get(before);
    }

    @Test
    public void aPostSucceedsOnlyOnA200EnvelopeAndFailsWithTheServersStatusBadJsonOrNoConnection() {
        // Three canned answers for the next three requests: a 200 envelope, a 503 envelope
        // carrying a msg, and an HTML page.
        backend.answer("{\"status\":200,\"data\":{}}", "{\"status\":503,\"msg\":\"busy\"}", "<html>oops</html>");
        // The callback receives the envelope's status, not the HTTP status line.
        assertEquals("ok 200", next(() -> HttpApi.getHomeData(callback)));
        // The server's own status and msg become the failure's code and text, here "503 busy".
        assertEquals("503 busy", next(() -> HttpApi.getHomeData(callback)));
        // A body that is not JSON fails with code -1 and a message beginning "json fail".
        assertTrue(next(() -> HttpApi.getHomeData(callback)).startsWith("-1 json fail"));

        // With the backend stopped the connection fails, which is reported as -2 "net error".
        backend.stop();
        assertTrue(next(() -> HttpApi.getHomeData(callback)).startsWith("-2 net error"));
        // Of the four calls, exactly one reached onSuccess.
        assertEquals(1, got.stream().filter(s -> s.startsWith("ok")).count());
    }

    @Test
    public void anEmptyGetAnswerFailsAndWithoutANetworkNothingIsSent() throws Exception {
        // Gives language string 334 a readable text, so the no-network failure below can be
        // matched as "No network".
        ScriptedBackend.languageStrings(Collections.singletonMap(334, "No network"));
        backend.answer("");
        // An empty body to a GET is a failure with code 0 and text "no_result".
        assertEquals("0 no_result", next(() -> HttpApi.request(HttpRequests.getBaseUrl(), callback)));
        assertEquals(1, backend.requests.size());

        ConnectivityManager cm = (ConnectivityManager) App.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info the app sees no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        // Both the POST helper and the plain GET fail at once with -2 and the looked-up text.
        assertEquals("-2 No network", next(() -> HttpApi.getHomeData(callback)));
        assertEquals("-2 No network", next(() -> HttpApi.request(HttpRequests.getBaseUrl(), callback)));
        // The count is still the one request from before, so neither call reached the backend.
        assertEquals(1, backend.requests.size());
    }
}
