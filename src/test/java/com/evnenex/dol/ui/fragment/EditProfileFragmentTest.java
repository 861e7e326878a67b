/*
 * Tests profile editing on the PROFILE page of FragmentContainerActivity and the nickname step
 * after the email code is verified, against a scripted backend. setUp signs in a user named Ann
 * before any activity is built, so the profile page starts from her data. Each test gives the
 * backend its answers, taps the page, and uses typeInDialog to fill and confirm the latest dialog;
 * the final count of sent requests shows which names reached the backend.
 */
package com.evnenex.dol.ui.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.evnenex.dol.R;
import com.evnenex.dol.ScriptedBackend;
import com.evnenex.dol.core.user.UserManager;
import com.evnenex.dol.mvc.activity.AccountVerifyActivity;
import com.evnenex.dol.mvc.model.UserInfo;
import com.evnenex.dol.ui.activity.FragmentContainerActivity;
import com.evnenex.dol.ui.activity.ProfileMenu;
import com.evnenex.dol.ui.dialogs.TopicsDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.evnenex.dol.ScriptedBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EditProfileFragmentTest {

    /**
     * Started in setUp and stopped in tearDown for each test.
     */
    private ScriptedBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = ScriptedBackend.start();
        // Called once here for every tap in these tests.
        ScriptedBackend.enableClicks();
        UserInfo ann = new UserInfo();
        ann.uid = "u7";
        ann.user_name = "Ann";
        ann.user_gender = "2";
        ann.user_birth = "1990-01-01";
        ann.phone = "447700900123";
        // Saved before the activity is built, so the name field reads "Ann" when the page opens.
        UserManager.saveUser(null, ann);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static void typeInDialog(String name) {
        // Runs the main looper so the dialog opened by the preceding tap exists before it is
        // fetched.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.didF)).setText(name);
        // R.id.dhSm confirms the text just typed into R.id.didF.
        dialog.findViewById(R.id.dhSm).performClick();
    }

    @Test
    public void aNewNicknameIsSentAndShown() {
        // Two answers in turn; the second carries user_name Bea, which the final wait reads back
        // from UserManager.
        backend.answer("{\"status\":200,\"data\":\"1\"}",
                "{\"status\":200,\"data\":{\"uid\":\"u7\",\"user_name\":\"Bea\"}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentContainerActivity.class)
                .putExtra(FragmentContainerActivity.BUNDLE_KEY_PAGE, ProfileMenu.PROFILE.getValue());
        FragmentContainerActivity profile = Robolectric.buildActivity(FragmentContainerActivity.class, intent).setup().get();
        TextView name = profile.findViewById(R.id.dFqj);
        assertEquals("Ann", name.getText().toString());

        profile.findViewById(R.id.dAeP).performClick();
        typeInDialog("");
        // A blank name is not applied: the field keeps "Ann".
        assertEquals("Ann", name.getText().toString());

        profile.findViewById(R.id.dAeP).performClick();
        typeInDialog("Bea");
        assertEquals("Bea", name.getText().toString());

        profile.onBackPressed();
        // Leaving the page is followed by the saved user becoming Bea; the wait covers the
        // backend's answer.
        waitFor(() -> "Bea".equals(UserManager.getUser().user_name));
        // Two requests in all, the blank entry among the taps.
        assertEquals(2, backend.requests.size());
    }

    @Test
    public void tappingThePhotoOffersCameraOrGalleryAndTheGalleryOpensThePicker() {
        // Read storage is granted before the page opens; the test then expects the gallery choice
        // to start a pick.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentContainerActivity.class)
                .putExtra(FragmentContainerActivity.BUNDLE_KEY_PAGE, ProfileMenu.PROFILE.getValue());
        FragmentContainerActivity profile = Robolectric.buildActivity(FragmentContainerActivity.class, intent).setup().get();

        profile.findViewById(R.id.delb).performClick();
        // The choice dialog opened by the tap on R.id.delb is shown only after the looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog choice = ShadowDialog.getLatestDialog();
        assertTrue(choice instanceof TopicsDialog && choice.isShowing());
        choice.findViewById(R.id.dgeV).performClick();
        // The gallery row of the choice dialog must start an activity with ACTION_PICK.
        assertEquals(Intent.ACTION_PICK, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
    }

    @Test
    public void anUnchangedNicknameIsNotSentAfterSignUp() {
        // Answers for verifying the code and for the user, whose user_name is Cy.
        backend.answer("{\"status\":200,\"data\":{\"uid\":\"u8\"}}",
                "{\"status\":200,\"data\":{\"uid\":\"u8\",\"user_name\":\"Cy\"}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountVerifyActivity.class)
                .putExtra(AccountVerifyActivity.EMAIL_ACCOUNT, "cy@example.com");
        AccountVerifyActivity verify = Robolectric.buildActivity(AccountVerifyActivity.class, intent).setup().get();
        ((EditText) verify.findViewById(R.id.dagz)).setText("4321");
        verify.findViewById(R.id.dFdy).performClick();

        // Waits for the signed-in user to hold Cy and for the name dialog to show, both needed
        // before typing.
        waitFor(() -> "Cy".equals(UserManager.getUser().user_name) && ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing());
        // The same name the backend already gave.
        typeInDialog("Cy");
        waitFor(verify::isFinishing);
        // Only the two answered requests: the unchanged name added none, yet the activity still
        // finished.
        assertEquals(2, backend.requests.size());
    }
}
