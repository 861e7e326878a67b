/*
 * Hosts the live TV fragment in a bare AppCompatActivity and waits for it to play a one-channel
 * list served by ScriptedBackend. It then follows the full-screen button's intent into
 * FullscreenPlayerActivity. The test checks that the new screen holds the very same ExoPlayer
 * instance as the fragment. It then drives the favourite, volume and stop controls, reading their
 * effects through MovieManager, the player's volume and MembershipManager. Setup clears the shared
 * card info and enables clicks before the backend starts. Teardown stops the backend and resets
 * MediaRouter's global router so the next test does not inherit it.
 */
package com.evnenex.dol.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.mediarouter.media.MediaRouter;

import com.evnenex.dol.R;
import com.evnenex.dol.ScriptedBackend;
import com.evnenex.dol.StartRig;
import com.evnenex.dol.base.App;
import com.evnenex.dol.cache.membership.MembershipManager;
import com.evnenex.dol.dservice.mservice.MovieManager;
import com.evnenex.dol.ui.fragment.IptvPlayerFragment;
import com.google.android.exoplayer2.ExoPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The live TV player's full-screen button opens the full-screen player on the same playing channel. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class FullscreenPlayerActivityTest {

    private ScriptedBackend backend;

    @Before
    public void start() throws Exception {
        // The card info lives on the shared MembershipManager instance, so clearing it keeps one
        // test's membership data out of the next.
        MembershipManager.getInstance().cardInfo = null;
        ScriptedBackend.enableClicks();
        backend = ScriptedBackend.start();
    }

    @After
    public void stop() {
        backend.stop();
        MediaRouter.resetGlobalRouter();
    }

    @Test
    public void fullScreenShowsThePlayingChannelKeepsItAsFavouriteMutesAndStops() {
        // The only answer is one group holding one channel, c1, titled Harbour News. That id and
        // title are what the full-screen title and the favourites check expect later.
        backend.answer("{\"status\":200,\"msg\":\"\",\"data\":[{\"name\":\"News\",\"iptv_info\":["
                + "{\"id\":\"c1\",\"title\":\"Harbour News\",\"tvg_id\":\"hn\",\"type\":1,\"m3u8\":\"http://127.0.0.1:1/live/c1.m3u8\"}]}]}");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        IptvPlayerFragment live = IptvPlayerFragment.newInstance(true, 0);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, live).commitNow();
        live.setUserVisibleHint(true);
        // runUntil polls isPlaying for up to 10000 ms, and the further 300 ms run lets pending
        // work settle before the button is pressed.
        assertTrue(StartRig.runUntil(live::isPlaying, 10000));
        StartRig.run(300);

        host.findViewById(R.id.dEyQ).performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(FullscreenPlayerActivity.class.getName(), intent.getComponent().getClassName());
        FullscreenPlayerActivity screen = Robolectric.buildActivity(FullscreenPlayerActivity.class, intent).setup().get();
        ExoPlayer player = live.player.getExoPlayer();
        // assertSame compares identity, so this passes only if the full-screen view is bound to
        // the fragment's own player object.
        assertSame(player, screen.playerView.getPlayer());
        assertEquals("Harbour News", screen.titleText.getText().toString());

        // Favouriting stores the channel id c1, checked before and after the click through
        // existsSearchKeyword.
        assertFalse(MovieManager.getInstance().existsSearchKeyword("c1"));
        screen.favoriteButton.performClick();
        StartRig.run(100);
        assertTrue(MovieManager.getInstance().existsSearchKeyword("c1"));

        // The volume button toggles: the first tap sets the volume to 0 and the second restores it
        // to 1.
        screen.volumeButton.performClick();
        StartRig.run(100);
        assertEquals(0f, player.getVolume(), 0f);
        screen.volumeButton.performClick();
        StartRig.run(100);
        assertEquals(1f, player.getVolume(), 0f);

        // stop: the screen closes and the live player is no longer shared
        screen.findViewById(R.id.dEyQ).performClick();
        StartRig.run(100);
        assertTrue(screen.isFinishing());
        assertNull(MembershipManager.getInstance().player);
    }
}
