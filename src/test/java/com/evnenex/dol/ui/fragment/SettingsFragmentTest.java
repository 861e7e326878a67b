/*
 * Robolectric tests of the settings page, opened in FragmentContainerActivity by passing
 * ProfileMenu.SETTING's value under BUNDLE_KEY_PAGE, with a user saved first so the page starts
 * signed in. One test signs out through a confirm dialog, then opens the cache-clearing dialog
 * twice: its R.id.dANZ button leaves a cached file in place, and its R.id.dhSm button deletes it.
 * The other opens the share popup and follows the second share target to a chooser intent. Dialogs
 * and the popup are reached through Robolectric's shadows of the latest one shown.
 */
package com.evnenex.dol.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.evnenex.dol.R;
import com.evnenex.dol.ScriptedBackend;
import com.evnenex.dol.core.user.UserManager;
import com.evnenex.dol.mvc.model.UserInfo;
import com.evnenex.dol.ui.activity.FragmentContainerActivity;
import com.evnenex.dol.ui.activity.ProfileMenu;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    /**
     * Kept so the sign-out test can pause and resume the activity after setup.
     */
    private ActivityController<FragmentContainerActivity> controller;
    private FragmentContainerActivity settings;

    @Before
    public void setUp() throws Exception {
        ScriptedBackend.enableClicks();
        UserInfo ann = new UserInfo();
        ann.uid = "u7";
        ann.user_name = "Ann";
        // Saving user u7 makes the page open signed in, which the VISIBLE sign-out row below
        // depends on.
        UserManager.saveUser(null, ann);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentContainerActivity.class)
                .putExtra(FragmentContainerActivity.BUNDLE_KEY_PAGE, ProfileMenu.SETTING.getValue());
        // setup() moves the activity through create, start and resume, so the page is fully shown
        // before any test.
        controller = Robolectric.buildActivity(FragmentContainerActivity.class, intent).setup();
        settings = controller.get();
    }

    /** A click once the view clicks are enabled again (they stay off until the main looper runs). */
    private static void click(View view) {
        // Runs every pending main-looper task before the click, so work queued by an earlier click
        // or dialog has already run.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    @Test
    public void signOutSignsOutAndClearingTheCacheEmptiesIt() throws Exception {
        View signOut = settings.findViewById(R.id.dBPR);
        assertEquals(View.VISIBLE, signOut.getVisibility());
        click(signOut);
        // The sign-out confirm dialog's R.id.dFPB button is clicked directly, without idling the
        // looper first.
        ShadowDialog.getLatestDialog().findViewById(R.id.dFPB).performClick();
        assertFalse(UserManager.isLoggedIn());
        // The row turns GONE only after this pause and resume.
        controller.pause().resume();
        assertEquals(View.GONE, signOut.getVisibility());

        // The file sits in a subfolder of the cache dir, so clearing must reach nested files.
        File cached = new File(settings.getCacheDir(), "pages/page1.bin");
        cached.getParentFile().mkdirs();
        assertTrue(cached.createNewFile());
        click(settings.findViewById(R.id.dAHC));
        // Leaving through R.id.dANZ must not clear: the file is checked to still exist.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dANZ));
        assertTrue(cached.exists());
        click(settings.findViewById(R.id.dAHC));
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The second dialog's R.id.dhSm button clears, and the file is gone right after the click.
        click(confirm.findViewById(R.id.dhSm));
        assertFalse(cached.exists());
    }

    @Test
    public void sharingTheAppOpensTheChooserWithTheAppLink() {
        click(settings.findViewById(R.id.dAup));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = popup.getContentView();
        // The popup's content is measured and laid out by hand at 1080 by 1920, so its
        // RecyclerView creates both rows and getChildAt can reach them.
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        content.layout(0, 0, 1080, 1920);
        RecyclerView targets = content.findViewById(R.id.dArz);
        assertEquals(2, targets.getAdapter().getItemCount());
        // The second share target takes the click through its R.id.dfoW view.
        targets.getChildAt(1).findViewById(R.id.dfoW).performClick();
        // Idling runs any queued work, so the chooser's start has been recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, started.getAction());
        // The chooser carries the send intent under EXTRA_INTENT.
        Intent send = started.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text must contain the app's package name, which is how the test checks for
        // the app link.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(settings.getPackageName()));
    }
}
