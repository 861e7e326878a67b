/*
 * Builds UpdateDialog directly from a D1Bean parsed from JSON, shows it on a bare activity, and
 * checks its t3 text, that it consumes the back key, and that its button opens the l3 link as an
 * ACTION_VIEW intent and dismisses the dialog.
 */
package com.evnenex.dol.ui.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import com.evnenex.dol.R;
import com.evnenex.dol.core.json.JsonParser;
import com.evnenex.dol.data.bean.AdGuideBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The update prompt shows the server's texts, keeps the back key out and opens the update link. */
@RunWith(RobolectricTestRunner.class)
public class UpdatePromptTest {

    @Test
    public void theUpdatePromptOpensItsLinkAndCannotBeBackedOutOf() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdGuideBean.DataBean.D1Bean update = JsonParser.fromJson("{\"status\":1,\"t3\":\"New version\",\"t4\":\"Update now\","
                + "\"update\":\"Update\",\"l3\":\"https://example.com/app\",\"a1\":\"pkg\"}", AdGuideBean.DataBean.D1Bean.class);
        UpdateDialog dialog = new UpdateDialog(activity, "1", "2", update);
        dialog.show();
        assertEquals("New version", ((TextView) dialog.findViewById(R.id.diIY)).getText().toString());
        // A true result means the back key is consumed, so the prompt stays up and the user cannot
        // back out of it.
        assertTrue(dialog.onKey(dialog, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));

        dialog.findViewById(R.id.dduS).performClick();
        // Idling runs any work the click posted, so the started intent and the dismissal are in
        // place before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertTrue(opened.getDataString().startsWith("https://example.com/app"));
        assertFalse(dialog.isShowing());
    }
}
