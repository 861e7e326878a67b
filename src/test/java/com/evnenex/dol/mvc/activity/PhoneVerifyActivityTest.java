/*
 * Tests the two phone screens and the country picker against a ScriptedBackend that returns a
 * three-country list. setUp reports the network country as "gb", and each test waits until the
 * country view's tag holds "+44", showing that the country was preselected from the list. The
 * first test goes from number entry to the code screen through the intent that was started,
 * counting backend requests at each step. The second opens the picker popup and checks how its
 * list narrows as search text changes.
 */
package com.evnenex.dol.mvc.activity;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnenex.dol.R;
import com.evnenex.dol.ScriptedBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import static com.evnenex.dol.ScriptedBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhoneVerifyActivityTest {

    /**
     * Three rows so that filtering gives distinct counts: two names contain "un" and one dial code
     * contains "49".
     */
    private static final String COUNTRIES = "{\"status\":200,\"data\":[[\"1\",\"United Kingdom\",\"GB\",\"+44\"],"
            + "[\"2\",\"United States\",\"US\",\"+1\"],[\"3\",\"Germany\",\"DE\",\"+49\"]]}";

    private ScriptedBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = ScriptedBackend.start();
        TelephonyManager telephony = (TelephonyManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.TELEPHONY_SERVICE);
        // Makes the device report the network country so the screen can preselect a country on
        // open.
        shadowOf(telephony).setNetworkCountryIso("gb");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void aPhoneOfFourDigitsGetsACodeAndTheCodeIsNeededBeforeItIsSent() throws Exception {
        ScriptedBackend.languageStrings(Collections.singletonMap(850, "Enter the code"));
        // Two answers: the country list on open, then the reply to the code request.
        backend.answer(COUNTRIES, "{\"status\":200,\"data\":{}}");
        PhoneVerifyActivity2 phone = Robolectric.buildActivity(PhoneVerifyActivity2.class).setup().get();
        TextView country = phone.findViewById(R.id.dArC);
        waitFor(() -> "+44".equals(country.getTag()));

        EditText number = phone.findViewById(R.id.dinj);
        View send = phone.findViewById(R.id.dFNa);
        // Three digits leave the send button unclickable and four enable it, so four is the
        // shortest number accepted.
        number.setText("123");
        assertFalse(send.isClickable());
        number.setText("1234");
        assertTrue(send.isClickable());
        send.performClick();

        waitFor(() -> shadowOf(phone).peekNextStartedActivity() != null);
        // One call for the country list and one for the code request.
        assertEquals(2, backend.requests.size());
        Intent next = shadowOf(phone).getNextStartedActivity();
        PhoneVerifyActivity verify = Robolectric.buildActivity(PhoneVerifyActivity.class, next).setup().get();
        // Request count before the code step, so the empty-code click can be shown to send
        // nothing.
        int sent = backend.requests.size();
        verify.findViewById(R.id.daLV).performClick();
        // Submitting with no code shows the registered prompt text and makes no request.
        assertEquals("Enter the code", ((TextView) verify.findViewById(R.id.dCVt)).getText().toString());
        assertEquals(sent, backend.requests.size());

        ((EditText) verify.findViewById(R.id.dGHl)).setText("5678");
        verify.findViewById(R.id.daLV).performClick();
        // With a code entered, the same click must send a new request.
        waitFor(() -> backend.requests.size() > sent);
    }

    @Test
    public void theCountryListFiltersAsTyped() {
        backend.answer(COUNTRIES);
        PhoneVerifyActivity2 phone = Robolectric.buildActivity(PhoneVerifyActivity2.class).setup().get();
        TextView country = phone.findViewById(R.id.dArC);
        waitFor(() -> "+44".equals(country.getTag()));

        country.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View list = popup.getContentView();
        RecyclerView countries = list.findViewById(R.id.dfiv);
        EditText search = list.findViewById(R.id.daPj);
        assertEquals(3, countries.getAdapter().getItemCount());
        // "un" matches both United names despite their capital U, so matching ignores case; "49"
        // matches Germany's dial code only, and empty text restores all three.
        search.setText("un");
        assertEquals(2, countries.getAdapter().getItemCount());
        search.setText("49");
        assertEquals(1, countries.getAdapter().getItemCount());
        search.setText("");
        assertEquals(3, countries.getAdapter().getItemCount());
    }
}
