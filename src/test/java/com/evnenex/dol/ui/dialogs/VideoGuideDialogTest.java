/*
 * Robolectric tests that show VideoGuideDialog inside a bare FragmentActivity and check three
 * things: the back key, the helper link, and the "later" path to StreamProxyDialog and its
 * picture, as well as pausing and resuming the guide video on audio focus changes. Each test
 * builds a GuideInfo with guide() and shows the dialog through show() or through newInstance plus
 * the fragment manager. The dialog's views exist and its posted work has run before any assertion.
 * tap() clicks a view and then idles the main looper, so click handlers and any follow-up dialog
 * run before the next check.
 */
package com.evnenex.dol.ui.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.evnenex.dol.R;
import com.evnenex.dol.data.bean.GuideInfo;
import com.google.android.exoplayer2.Player;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The video guide (and its stream-proxy follow-up) keeps the back key out and opens the helper app's link. */
@RunWith(RobolectricTestRunner.class)
public class VideoGuideDialogTest {

    @Test
    public void theGuideOpensTheHelperLinkAndLaterLeadsToTheProxyPrompt() {
        FragmentActivity search = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        // the guide as a search result opens it; the helper app is not installed, so its link opens
        VideoGuideDialog guide = show(search, guide("0"));
        View root = guide.getView();
        // A true result means the dialog consumed the back key; the next assertion confirms it did
        // not close.
        assertTrue(guide.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        assertTrue(guide.getDialog().isShowing());
        tap(root.findViewById(R.id.ditR));
        // getNextStartedActivity removes the intent from the shadow's queue, so the later check in
        // this test sees only the intent started by the proxy prompt.
        Intent link = shadowOf(search).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertTrue(link.getDataString().startsWith("https://example.com/helper"));
        // A DialogFragment's getDialog() is null once it has been dismissed, so this shows that
        // tapping the link also closed the guide.
        assertNull(guide.getDialog());

        // "later" closes the guide and shows the proxy prompt, which also keeps the back key out and opens the link
        VideoGuideDialog again = show(search, guide("0"));
        tap(again.getView().findViewById(R.id.dHYc));
        assertNull(again.getDialog());
        // getLatestDialog returns the most recently created dialog, so the cast also checks that
        // "later" opened a StreamProxyDialog and not some other dialog.
        StreamProxyDialog proxy = (StreamProxyDialog) ShadowDialog.getLatestDialog();
        assertTrue(proxy.isShowing());
        // The prompt's button shows bttext2 from guide(), not bttext1 ("Install").
        assertEquals("Get the helper", ((android.widget.TextView) proxy.findViewById(R.id.ditR)).getText().toString());
        assertTrue(proxy.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        assertTrue(proxy.isShowing());
        tap(proxy.findViewById(R.id.ditR));
        assertFalse(proxy.isShowing());
        assertTrue(shadowOf(search).getNextStartedActivity().getDataString().startsWith("https://example.com/helper"));

        // when "later" is not offered (k5 = 1) the button does nothing
        VideoGuideDialog fixed = show(search, guide("1"));
        tap(fixed.getView().findViewById(R.id.dHYc));
        assertTrue(fixed.getDialog().isShowing());
    }

    @Test
    public void theProxyPromptShowsTheGuidesAnimatedPicture() {
        FragmentActivity search = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Unlike show(), this passes a .gif address as the third argument; the checks below expect
        // the proxy prompt to show dhIp and hide dfus for it.
        VideoGuideDialog guide = VideoGuideDialog.newInstance(search, "", "http://127.0.0.1:1/guide.gif", "Night Ferry",
                "1", "", "0", "", "", guide("0"));
        guide.show(search.getSupportFragmentManager(), "1");
        search.getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        tap(guide.getView().findViewById(R.id.dHYc));

        StreamProxyDialog proxy = (StreamProxyDialog) ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, proxy.findViewById(R.id.dhIp).getVisibility());
        assertEquals(View.GONE, proxy.findViewById(R.id.dfus).getVisibility());
    }

    @Test
    public void theGuideVideoPausedWhileAnotherAppSoundsPlaysOnWhenTheSoundEnds() {
        FragmentActivity search = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GuideInfo info = guide("0");
        info.k6 = ""; // the guide plays its video
        info.d1 = "60";
        VideoGuideDialog guide = VideoGuideDialog.newInstance(search, "", "", "Night Ferry", "1", "", "0",
                "http://127.0.0.1:1/guide.m3u8", "", info);
        guide.show(search.getSupportFragmentManager(), "1");
        search.getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        // playerView is read as a field of the dialog, so the test drives the same player the
        // dialog created.
        Player player = guide.playerView.getPlayer();
        assertTrue(player.isPlaying());

        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        // The listener registered with the dialog's last audio focus request is called directly to
        // simulate another app taking and returning the sound.
        AudioManager.OnAudioFocusChangeListener focus =
                shadowOf(audio).getLastAudioFocusRequest().audioFocusRequest.getOnAudioFocusChangeListener();
        // Each focus change is followed by idling the looper, so any handling the dialog posts has
        // run before isPlaying is checked.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(player.isPlaying());
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.isPlaying());
    }

    /**
     * Passes empty addresses and tag "1". executePendingTransactions makes show() take effect at
     * once, so getView() and getDialog() are non-null when this returns.
     */
    private static VideoGuideDialog show(FragmentActivity host, GuideInfo info) {
        VideoGuideDialog dialog = VideoGuideDialog.newInstance(host, "", "", "Night Ferry", "1", "", "0", "", "", info);
        dialog.show(host.getSupportFragmentManager(), "1");
        host.getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    /**
     * The argument becomes k5: "0" offers "later", "1" does not, as the first test checks.
     */
    private static GuideInfo guide(String later) {
        GuideInfo info = new GuideInfo();
        info.app_name = "com.example.helper";
        info.link1 = "https://example.com/helper";
        info.bttext1 = "Install";
        info.bttext2 = "Get the helper";
        info.text7 = "Close";
        info.text8 = "Later";
        info.k5 = later;
        return info;
    }

    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
