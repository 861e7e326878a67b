package com.evnenex.dol.ui.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.evnenex.dol.R;
import com.evnenex.dol.core.user.UserManager;
import com.evnenex.dol.ui.dialogs.IdiomPromptDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 23: claiming the reward while signed out prompts, and the prompt leads to signing in. */
@RunWith(RobolectricTestRunner.class)
public class RewardActivityTest {

    @Test
    public void aSignedOutClaimPromptsAndThePromptOpensSignIn() {
        UserManager.logout(true);
        RewardActivity activity = Robolectric.buildActivity(RewardActivity.class).setup().get();
        activity.findViewById(R.id.dhDo).performClick();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof IdiomPromptDialog);
        assertTrue(prompt.isShowing());

        prompt.findViewById(R.id.daYv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent signIn = shadowOf(activity).getNextStartedActivity();
        assertNotNull(signIn);
    }
}
