/*
 * Drives RewardActivity's claim view in two states. Signed out, a click shows an
 * IdiomPromptDialog, and a tap in it starts another activity. Signed in, a ScriptedBackend answers
 * in turn. A start-up status of 0 leaves the claim clickable and unmarked. A claim then goes
 * through a quiz dialog and an InfoDialog whose check ends in a "Not verified" toast. A second
 * claim, answered with status 1, shows the claimed text, stops the view being clickable and stores
 * the claimed flag.
 */
package com.evnenex.dol.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.evnenex.dol.R;
import com.evnenex.dol.ScriptedBackend;
import com.evnenex.dol.core.user.UserManager;
import com.evnenex.dol.mvc.model.UserInfo;
import com.evnenex.dol.ui.dialogs.IdiomPromptDialog;
import com.evnenex.dol.ui.dialogs.InfoDialog;
import com.evnenex.dol.util.EncodedStringConstants;
import com.evnenex.dol.util.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/** Claiming the reward while signed out prompts and leads to signing in; signed in, the backend decides. */
@RunWith(RobolectricTestRunner.class)
public class RewardActivityTest {

    @Test
    public void aSignedOutClaimPromptsAndThePromptOpensSignIn() {
        // Clears any user an earlier test saved, since the prompt appears only when signed out.
        UserManager.logout(true);
        RewardActivity activity = Robolectric.buildActivity(RewardActivity.class).setup().get();
        activity.findViewById(R.id.dhDo).performClick();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof IdiomPromptDialog);
        assertTrue(prompt.isShowing());

        prompt.findViewById(R.id.daYv).performClick();
        // Runs pending main-thread work so a start queued by the tap is recorded before the
        // started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent signIn = shadowOf(activity).getNextStartedActivity();
        assertNotNull(signIn);
    }

    @Test
    public void theBackendSaysWhetherTodayIsClaimedAndVerifiesTheQuizAnswer() throws Exception {
        // ScriptedBackend serves these numbered language strings once started, so the texts
        // asserted below are the ones set here.
        Map<Integer, String> strings = new HashMap<>();
        strings.put(237, "Claimed");
        strings.put(958, "Check your subscription");
        strings.put(970, "Not verified");
        strings.put(972, "Verified");
        ScriptedBackend.languageStrings(strings);
        ScriptedBackend backend = ScriptedBackend.start();
        try {
            UserInfo user = new UserInfo();
            user.uid = "u1";
            UserManager.saveUser(null, user);
            backend.answer("{\"status\":200,\"data\":{\"status\":0}}");
            RewardActivity activity = Robolectric.buildActivity(RewardActivity.class).setup().get();
            TextView claim = activity.findViewById(R.id.dhDo);
            // Waits until the request made on creation has reached the backend; its status 0
            // answer leaves the claim open.
            ScriptedBackend.waitFor(() -> backend.requests.size() == 1);
            assertTrue(claim.isClickable());
            assertFalse(PreferenceUtils.getBoolean(activity, EncodedStringConstants.KEY_REWARD_CLAIMED, false));

            // Not yet verified: the claim asks the quiz, whose answer the backend checks.
            claim.performClick();
            // The first dialog after the claim is the quiz; tapping this view makes the InfoDialog
            // the latest dialog.
            ShadowDialog.getLatestDialog().findViewById(R.id.daYv).performClick();
            Dialog check = ShadowDialog.getLatestDialog();
            assertTrue(check instanceof InfoDialog);
            assertEquals("Check your subscription", ((TextView) check.findViewById(R.id.dHRv)).getText().toString());
            // Queued before the tap so the check request receives it; ubt true gives the Not
            // verified toast and sets the saved user's ubt.
            backend.answer("{\"status\":200,\"data\":[{\"tbu\":false,\"ubt\":true}]}");
            ScriptedBackend.enableClicks();
            check.findViewById(R.id.daWC).performClick();
            ScriptedBackend.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("Not verified", ShadowToast.getTextOfLatestToast());
            assertTrue(UserManager.getUser().ubt);

            // Verified: the claim sends the check-in and the answer marks today claimed.
            backend.answer("{\"status\":200,\"data\":{\"status\":1}}");
            claim.performClick();
            ScriptedBackend.waitFor(() -> "Claimed".contentEquals(claim.getText()));
            // Three requests in all: the start-up status, the quiz check and this check-in.
            assertEquals(3, backend.requests.size());
            assertFalse(claim.isClickable());
            assertTrue(PreferenceUtils.getBoolean(activity, EncodedStringConstants.KEY_REWARD_CLAIMED, false));
        } finally {
            // The backend is started inside this test rather than in a @Before, so it is stopped
            // here even when an assertion fails.
            backend.stop();
        }
    }
}
