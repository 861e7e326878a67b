package com.evnenex.dol.ui.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.evnenex.dol.R;
import com.evnenex.dol.ScriptedBackend;
import com.evnenex.dol.cache.membership.MembershipManager;
import com.evnenex.dol.ui.activity.VideoPlayerActivity;
import com.evnenex.dol.ui.activity.VideoSearchActivity;
import com.evnenex.dol.util.ActivityLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/** A limited video is unlocked by the free daily quota, a rewarded ad or premium; billing stays unpaid. */
@RunWith(RobolectricTestRunner.class)
public class VideoUnlockTest {

    @Test
    public void thePlayersLockPromptLeadsToThePremiumPage() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        ScriptedBackend backend = ScriptedBackend.start();
        try {
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            ActivityLauncher.startPlayer(host, "101", "", 0, 1, "", 1, "", "", true);
            VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class,
                    shadowOf(app).getNextStartedActivity()).setup().get();

            // "5": the premium prompt; its button opens the premium page for a result and stays up
            player.showLockDialog("5");
            PremiumPromptDialog prompt = (PremiumPromptDialog) ShadowDialog.getLatestDialog();
            tap(prompt.findViewById(R.id.dgXz));
            ShadowActivity.IntentForResult premium = shadowOf(player).getNextStartedActivityForResult();
            assertEquals(VideoSearchActivity.class.getName(), premium.intent.getComponent().getClassName());
            assertEquals(133, premium.requestCode);
            assertTrue(prompt.isShowing());
            tap(prompt.findViewById(R.id.dilm));
            assertFalse(prompt.isShowing());

            // another lock: its second button opens the premium page too
            player.showLockDialog("1");
            PremiumPromptDialog lock = (PremiumPromptDialog) ShadowDialog.getLatestDialog();
            tap(lock.findViewById(R.id.dhBo));
            Intent page = shadowOf(player).getNextStartedActivity();
            assertEquals(VideoSearchActivity.class.getName(), page.getComponent().getClassName());
            assertFalse(lock.isShowing());
            assertFalse(MembershipManager.getInstance().isPremium());
        } finally {
            backend.stop();
        }
    }

    @Test
    public void hdUnlockGivesThreeFreeVideosADayThenThePremiumPage() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> unlocked = new ArrayList<>();
        for (String video : new String[]{"v1", "v2", "v3", "v1", "v4"}) {
            confirm(host, video, unlocked);
        }
        // three new videos and one already unlocked play in HD; the fourth new one goes to the premium page
        assertEquals(List.of("v1", "v2", "v3", "v1"), unlocked);
        assertEquals(3, MembershipManager.getInstance().getRemainingThird());
        Intent premium = null;
        for (Intent next; (next = shadowOf(host).getNextStartedActivity()) != null; ) {
            premium = next;
        }
        assertEquals(VideoSearchActivity.class.getName(), premium.getComponent().getClassName());
    }

    @Test
    public void theRewardOfferKeepsTheBackKeyOutAndWaitsForAReadyAd() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        int[] actions = {0};
        LoadingDialog offer = new LoadingDialog(host, new LoadingDialog.LoadingCallback() {
            @Override
            public void onAction() {
                actions[0]++;
            }

            @Override
            public void onClose() {
            }
        });
        offer.show();
        assertTrue(offer.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        assertTrue(offer.isShowing());
        // no rewarded ad is ready (the ad stand-in loads none): the tap tries again and the offer stays
        tap(offer.findViewById(R.id.dgrD));
        assertEquals(1, actions[0]);
        assertTrue(offer.isShowing());
        tap(offer.findViewById(R.id.dCWK));
        assertFalse(offer.isShowing());
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    /** A tap, then the main looper runs (ButterKnife lets the next click through after it). */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The HD choice as the player's clarity switch opens it for a video; its confirm button asks for HD. */
    private static void confirm(Activity host, String video, List<String> unlocked) {
        VideoUnlockDialog dialog = new VideoUnlockDialog(host, 0, true, true, video, false, new VideoUnlockDialog.ActionListener() {
            @Override
            public void onUnlocked() {
                unlocked.add(video);
            }

            @Override
            public void onSkip() {
            }

            @Override
            public void onConfirm() {
            }
        });
        dialog.show();
        tap(dialog.findViewById(R.id.ddly));
        assertFalse(dialog.isShowing());
    }
}
