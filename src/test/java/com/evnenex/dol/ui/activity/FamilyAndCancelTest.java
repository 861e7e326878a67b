/*
 * Drives two membership screens under Robolectric against local fake backends: the
 * cancel-subscription screen and the add-member screen. The cancel test flips MembershipManager's
 * shared member flag between clicks and counts the requests the backend recorded, which shows
 * whether a submit reached the server. The flag and the backend are process-wide, so the test puts
 * both back at the end. The add-member tests set the input text and press submit. They then either
 * wait on a scripted two-answer sequence (add, then share) or idle the main looper and read the
 * error view.
 */
package com.evnenex.dol.ui.activity;

import static com.evnenex.dol.ScriptedBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import backend.LocalBackend;

import com.evnenex.dol.R;
import com.evnenex.dol.ScriptedBackend;
import com.evnenex.dol.cache.membership.MembershipManager;
import com.evnenex.dol.core.user.UserManager;
import com.evnenex.dol.net.HttpRequests;
import com.evnenex.dol.ui.dialogs.MessageDialog;
import com.evnenex.dol.util.ResourceUtil;
import com.evnenex.dol.util.StringResolver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The cancel screen and the family member's input. */
@RunWith(RobolectricTestRunner.class)
public class FamilyAndCancelTest {

    @Test
    public void theCancelScreenRefusesANonPremiumUserAndSendsAPremiumUsersReason() throws Exception {
        // LocalBackend is started on the same base URL that HttpRequests uses, so the screen's
        // calls land on this fake server and show up in requests().
        LocalBackend backend = LocalBackend.start(HttpRequests.getBaseUrl());
        // Logging out and clearing the member flag puts the screen in the non-premium state before
        // it is built.
        UserManager.logout(true);
        MembershipManager.getInstance().setMemberActive(false);
        CancelSubscriptionActivity2 activity = Robolectric.buildActivity(CancelSubscriptionActivity2.class).setup().get();
        // The request count before submitting is the baseline: a refused submit must leave it
        // unchanged.
        int before = backend.requests().size();
        // The first click selects a reason and the second presses submit.
        activity.findViewById(R.id.ddTT).performClick();
        activity.findViewById(R.id.dCnX).performClick();
        // Idling the main looper runs any posted work, so the toast exists before its text is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ResourceUtil.getString(R.string.Not_subscribed), ShadowToast.getTextOfLatestToast());
        assertEquals(before, backend.requests().size());

        // The flag is turned on without rebuilding the activity, so the check must be made at
        // click time rather than when the screen opens.
        MembershipManager.getInstance().setMemberActive(true);
        activity.findViewById(R.id.dCnX).performClick();
        // waitFor polls until the server has seen at least one request past the baseline; only
        // after that is the screen expected to close itself.
        waitFor(() -> backend.requests().size() > before);
        assertTrue(activity.isFinishing());
        // The member flag and the backend are shared with later tests, so both are reset here.
        MembershipManager.getInstance().setMemberActive(false);
        LocalBackend.stop();
    }

    @Test
    public void sharingAfterAddingAMemberEndsTheSpinnerWhenTheServerSendsNoShareText() throws Exception {
        ScriptedBackend backend = ScriptedBackend.start();
        // Answers are served in order: the first confirms the add, and the second is the share
        // reply with null data, which is the case under test.
        backend.answer("{\"status\":200,\"msg\":\"added\"}", "{\"status\":200,\"data\":null}");
        AddMemberActivity activity = Robolectric.buildActivity(AddMemberActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.dGli)).setText("ann@example.com");
        activity.findViewById(R.id.dfqA).performClick();
        // The message dialog appears once the first answer is handled, and its button starts the
        // share.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.dBQs).performClick();

        // The application's latest popup window is read as the loading spinner that the share
        // shows.
        PopupWindow spinner = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(spinner.isShowing());
        // Both scripted answers must be consumed before the spinner is expected to go, so it is
        // the null share reply that has to close it.
        waitFor(() -> backend.requests.size() == 2);
        waitFor(() -> !spinner.isShowing());
        backend.stop();
    }

    @Test
    public void aMemberIsAnEmailAPlusPhoneOrALongIdAndNothingElse() {
        AddMemberActivity activity = Robolectric.buildActivity(AddMemberActivity.class).setup().get();
        EditText input = activity.findViewById(R.id.dGli);
        TextView error = activity.findViewById(R.id.dFCE);
        // The boundaries are probed from both sides. A plus number is accepted with 8 and 15
        // digits and refused with 7 and 17 digits or with a letter. A bare number is accepted with
        // 15 and 17 digits and refused with 14 and 18. An address needs a dot after the at sign.
        for (String accepted : new String[]{"ann@example.com", "+12345678", "+123456789012345", "123456789012345", "12345678901234567"}) {
            input.setText(accepted);
            activity.findViewById(R.id.dfqA).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The input value is the assertion message, so a failure names the value that broke;
            // GONE means no error was shown.
            assertEquals(accepted, View.GONE, error.getVisibility());
        }
        for (String refused : new String[]{"ann@example", "+1234567", "+12345678901234567", "12345678901234", "123456789012345678", "+12a45678"}) {
            input.setText(refused);
            activity.findViewById(R.id.dfqA).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(refused, View.VISIBLE, error.getVisibility());
            // Every refused value must show the same message, looked up by its numeric key in
            // StringResolver.
            assertEquals(StringResolver.getInstance().getString(971), error.getText().toString());
        }
    }
}
