/*
 * Builds a plain host activity and has MovieListActivity2.startMyActivity start the list from it.
 * It then runs the captured intent as a real MovieListActivity2 and checks two things: the share
 * view opens a ShareDialog, and that dialog's close view dismisses it.
 */
package com.evnenex.dol.ui.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.evnenex.dol.R;
import com.evnenex.dol.ScriptedBackend;
import com.evnenex.dol.StartRig;
import com.evnenex.dol.ui.dialogs.ShareDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A list seen from a title's page (MovieListActivity2), opened as the player page and the topic rows open it. */
@RunWith(RobolectricTestRunner.class)
public class MovieListActivity2Test {

    @Test
    public void theShareButtonShowsTheShareDialogAndItsCloseShutsIt() throws Exception {
        Activity titlePage = Robolectric.buildActivity(Activity.class).setup().get();
        MovieListActivity2.startMyActivity(titlePage, "7", "", "31", "Harbour Lights");
        // Robolectric records the start instead of launching the activity, so reading the intent
        // back builds the list with exactly the extras startMyActivity put in.
        Intent open = shadowOf(titlePage).getNextStartedActivity();
        MovieListActivity2 list = Robolectric.buildActivity(MovieListActivity2.class, open).setup().get();

        list.findViewById(R.id.diCn).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        // getLatestDialog returns the most recently created dialog, so the type check makes sure
        // it is the share dialog and not another one the page opened.
        assertTrue(share instanceof ShareDialog && share.isShowing());

        StartRig.run(100);
        share.findViewById(R.id.dilm).performClick();
        assertFalse(share.isShowing());
        ScriptedBackend.enableClicks();
    }
}
