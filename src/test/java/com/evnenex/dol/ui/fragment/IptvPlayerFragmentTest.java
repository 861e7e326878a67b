/*
 * Robolectric tests that host IptvPlayerFragment in a bare AppCompatActivity, feed it the GROUPS
 * answer through a ScriptedBackend, and drive it with clicks, pager moves and audio focus changes.
 * Setup waits until c1, the first channel of the first group, is the one playing, so every test
 * starts from that channel. Tests script each further answer before the action that asks for it.
 * Recent channels and favourites are read back through MovieManager, and the played channel's
 * genre through MembershipManager's cardInfo. The backend is stopped after each test.
 */
package com.evnenex.dol.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evnenex.dol.R;
import com.evnenex.dol.ScriptedBackend;
import com.evnenex.dol.StartRig;
import com.evnenex.dol.base.App;
import com.evnenex.dol.cache.membership.MembershipManager;
import com.evnenex.dol.data.bean.ChannelResponse;
import com.evnenex.dol.dservice.mservice.MovieManager;
import com.google.android.exoplayer2.Player;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The live TV screen (IptvPlayerFragment with LiveTvFragment), which nothing in the app opens: hosted here
 * as a pager would show it; it plays the first channel of the answer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class IptvPlayerFragmentTest {

    /** Two groups of live channels, as the live TV list reads them. */
    private static final String GROUPS = "{\"status\":200,\"msg\":\"\",\"data\":["
            + "{\"name\":\"News\",\"iptv_info\":["
            + "{\"id\":\"c1\",\"title\":\"Harbour News\",\"tvg_id\":\"hn\",\"type\":1,\"m3u8\":\"http://127.0.0.1:8089/live/c1.m3u8\"},"
            + "{\"id\":\"c3\",\"title\":\"Valley Weather\",\"tvg_id\":\"vw\",\"type\":1,\"m3u8\":\"http://127.0.0.1:8089/live/c3.m3u8\"}]},"
            + "{\"name\":\"Sport\",\"iptv_info\":["
            + "{\"id\":\"c2\",\"title\":\"Coast Sport\",\"tvg_id\":\"cs\",\"type\":1,\"m3u8\":\"http://127.0.0.1:8089/live/c2.m3u8\"}]}]}";

    /**
     * Started fresh in setup and stopped after each test; each test sets what it answers next with
     * answer.
     */
    private ScriptedBackend backend;
    private AppCompatActivity host;
    /**
     * The fragment under test; tests read its fields (nowPlayingUrl, player, viewPager,
     * onDemandFragment) directly instead of going through views.
     */
    private IptvPlayerFragment screen;

    @Before
    public void showLiveTv() throws Exception {
        // Nulled before the fragment is built, so no genre of an earlier played channel is
        // recorded when the screen starts.
        MembershipManager.getInstance().cardInfo = null;
        // Clicks are switched on before the activity is built, since performClick is how every
        // test drives the screen.
        ScriptedBackend.enableClicks();
        backend = ScriptedBackend.start();
        // The screen's first request, for its channel groups, gets GROUPS: News holds c1 and c3,
        // and Sport holds c2.
        backend.answer(GROUPS);
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        screen = IptvPlayerFragment.newInstance(true, 0);
        // commitNow attaches the fragment synchronously, so its views exist before the visible
        // hint is set on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
        screen.setUserVisibleHint(true);
        // The condition is met once c1's stream, the first channel of the first group in GROUPS,
        // has been chosen; the assert fails the setup if runUntil reports it never was.
        assertTrue(StartRig.runUntil(() -> screen.nowPlayingUrl.endsWith("/live/c1.m3u8"), 10000));
        // A further run lets the player and views settle before any test acts.
        StartRig.run(300);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /**
     * Clicks the channel row whose title matches. Each position is scrolled to and the looper is
     * run briefly, so its view holder is bound before it is read. A row without an item_title view
     * is passed over. The 300 ms run after the click lets the new channel start. If no row
     * matches, the test fails and names the title.
     */
    private void pick(String title) {
        RecyclerView list = host.findViewById(R.id.dDdU);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            StartRig.run(50);
            TextView text = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.item_title);
            // contentEquals compares against whatever CharSequence the TextView holds, without
            // building a String first.
            if (text != null && title.contentEquals(text.getText())) {
                list.findViewHolderForAdapterPosition(i).itemView.performClick();
                StartRig.run(300);
                return;
            }
        }
        throw new AssertionError("no channel " + title);
    }

    /**
     * Ids of MovieManager's recent channels in the order it returns them; the tests read index 0
     * as the newest.
     */
    private static List<String> recentIds() {
        List<String> ids = new ArrayList<>();
        for (ChannelResponse.ChannelInfo channel : MovieManager.getInstance().getRecentSearches()) {
            ids.add(channel.getId());
        }
        return ids;
    }

    @Test
    public void aPickedChannelPlaysAndLeadsTheRecentChannelsNewestFirst() {
        // Coast Sport (c2) is in the Sport group, so this pick moves playback off the c1 that
        // setup started.
        pick("Coast Sport");

        assertEquals("http://127.0.0.1:8089/live/c2.m3u8", screen.nowPlayingUrl);
        // The player must itself have reached STATE_READY, not only have had its URL field
        // changed.
        assertEquals(Player.STATE_READY, screen.player.getExoPlayer().getPlaybackState());
        assertEquals("Coast Sport", ((TextView) host.findViewById(R.id.dIGx)).getText().toString());
        // c2 leads because it was picked last, and c1 follows from the play in setup, so that
        // automatic play also counts as recent.
        assertEquals(Arrays.asList("c2", "c1"), recentIds().subList(0, 2));

        pick("Valley Weather");
        pick("Harbour News");
        // Picks in the order c2, c3, c1 read back newest first as c1, c3, c2; only the first three
        // entries are compared.
        assertEquals(Arrays.asList("c1", "c3", "c2"), recentIds().subList(0, 3));
    }

    @Test
    public void aChannelPickedInTheChannelListTabPlaysUnderItsGenreEvenBeforeAnyChannelHasPlayed() {
        MembershipManager.getInstance().cardInfo = null; // no channel played yet
        // The channel-list tab's answer carries a filter whose g1 group holds one genre, Movies
        // (id 100), and one channel, d1.
        backend.answer("{\"status\":200,\"msg\":\"\",\"filter\":{\"g1\":[{\"id\":\"100\",\"name\":\"Movies\"}]},"
                + "\"data\":[{\"id\":\"d1\",\"title\":\"River Cinema\",\"m3u8\":\"http://127.0.0.1:8089/live/d1.m3u8\"}]}");
        // Page 1 of the pager is the channel-list tab; passing false moves there without a scroll
        // animation.
        screen.viewPager.setCurrentItem(1, false);
        RecyclerView list = screen.onDemandFragment.recyclerView;
        // One channel gives two items: position 0 holds the row with the genres button (clicked in
        // the next test), so d1 sits at position 1.
        assertTrue(StartRig.runUntil(() -> list.getAdapter().getItemCount() == 2, 10000));
        list.scrollToPosition(1);
        StartRig.run(300);

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        StartRig.run(300);
        assertEquals("http://127.0.0.1:8089/live/d1.m3u8", screen.nowPlayingUrl);
        assertEquals("River Cinema", ((TextView) host.findViewById(R.id.dIGx)).getText().toString());
        // The genre recorded for the played channel is Movies, the only name in the filter,
        // although cardInfo was null before the click.
        assertEquals("Movies", MembershipManager.getInstance().cardInfo.getmIptvType());
    }

    @Test
    public void theGenresButtonOfAChannelListAnsweredWithoutFiltersLeavesTheListShown() {
        // This answer has no filter key, so there are no genres to list.
        backend.answer("{\"status\":200,\"msg\":\"\",\"data\":[{\"id\":\"d1\",\"title\":\"River Cinema\",\"m3u8\":\"http://127.0.0.1:8089/live/d1.m3u8\"}]}");
        screen.viewPager.setCurrentItem(1, false);
        RecyclerView list = screen.onDemandFragment.recyclerView;
        assertTrue(StartRig.runUntil(() -> list.getAdapter().getItemCount() == 2, 10000));
        StartRig.run(300);

        // Clicks the R.id.dduU button inside the first row; the count staying at 2 shows the
        // channel list was not hidden or replaced.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.dduU).performClick();
        StartRig.run(300);
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void aGenrePickedFromTheGenresListAfterMoreChannelsLoadedShowsOnlyThatGenreFromItsFirstPage() {
        // The shared start of every answer in this test: two genres, Movies (100) and Sport (101).
        String genres = "{\"status\":200,\"msg\":\"\",\"filter\":{\"g1\":[{\"id\":\"100\",\"name\":\"Movies\"},{\"id\":\"101\",\"name\":\"Sport\"}]},";
        backend.answer(genres + "\"data\":[{\"id\":\"d1\",\"title\":\"River Cinema\",\"m3u8\":\"http://127.0.0.1:8089/live/d1.m3u8\"}]}");
        screen.viewPager.setCurrentItem(1, false);
        ChannelListFragment channels = screen.onDemandFragment;
        RecyclerView list = channels.recyclerView;
        assertTrue(StartRig.runUntil(() -> list.getAdapter().getItemCount() == 2, 10000));
        backend.answer(genres + "\"data\":[{\"id\":\"d2\",\"title\":\"Lake Cinema\",\"m3u8\":\"http://127.0.0.1:8089/live/d2.m3u8\"}]}");
        // Calls the load-more handler directly instead of scrolling; the second page adds d2,
        // giving three items.
        channels.onLoadMore(channels.refreshLayout); // the end of the list was reached
        assertTrue(StartRig.runUntil(() -> list.getAdapter().getItemCount() == 3, 10000));
        StartRig.run(300);

        // The answer to the request sent once a genre is picked: one channel, s1.
        backend.answer(genres + "\"data\":[{\"id\":\"s1\",\"title\":\"Coast Sport\",\"m3u8\":\"http://127.0.0.1:8089/live/s1.m3u8\"}]}");
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.dduU).performClick();
        StartRig.run(300);
        // Clicks the R.id.dHBT view in the second row of the genres list.
        channels.rvFilterG.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.dHBT).performClick();
        assertTrue(StartRig.runUntil(() -> list.getAdapter().getItemCount() != 3, 10000));
        // Two items: the first row plus s1. The list was replaced from the genre's first page, not
        // appended to the three already shown, which would have made four.
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void aFailedPullForMoreChannelsEndsItsSpinnerSoTheNextPullAsksAgain() {
        String channels = "{\"status\":200,\"msg\":\"\",\"data\":[{\"id\":\"d1\",\"title\":\"River Cinema\",\"m3u8\":\"http://127.0.0.1:8089/live/d1.m3u8\"}]}";
        backend.answer(channels);
        screen.viewPager.setCurrentItem(1, false);
        ChannelListFragment channelList = screen.onDemandFragment;
        assertTrue(StartRig.runUntil(() -> channelList.recyclerView.getAdapter().getItemCount() == 2, 10000));

        // A status of 500 makes this load-more fail; the retry button turning VISIBLE shows the
        // failure was handled.
        backend.answer("{\"status\":500,\"msg\":\"busy\"}");
        StartRig.pullUp(channelList.refreshLayout, channelList.recyclerView);
        assertTrue(StartRig.runUntil(() -> channelList.retryButton.getVisibility() == View.VISIBLE, 10000));
        backend.answer(channels);
        StartRig.pullUp(channelList.refreshLayout, channelList.recyclerView);
        // Three items, the first row, the first d1 and this pull's d1, prove the second pull sent
        // a new request.
        assertTrue(StartRig.runUntil(() -> channelList.recyclerView.getAdapter().getItemCount() == 3, 10000));
    }

    @Test
    public void moreChannelsThatComeAfterTheScreenWentAreNotTakenAsUnreadable() {
        String channels = "{\"status\":200,\"msg\":\"\",\"data\":[{\"id\":\"d1\",\"title\":\"River Cinema\",\"m3u8\":\"http://127.0.0.1:8089/live/d1.m3u8\"}]}";
        backend.answer(channels);
        screen.viewPager.setCurrentItem(1, false);
        ChannelListFragment channelList = screen.onDemandFragment;
        assertTrue(StartRig.runUntil(() -> channelList.recyclerView.getAdapter().getItemCount() == 2, 10000));

        // ShadowLog is cleared, so only log lines written from here on are present when the
        // answers are checked.
        ShadowLog.clear();
        // asked is every request made so far plus the load-more request about to be sent.
        int asked = backend.requests.size() + 1;
        channelList.onLoadMore(channelList.refreshLayout); // the end of the list was reached
        // the user leaves the live TV screen before the answer comes
        host.getSupportFragmentManager().beginTransaction().remove(screen).commitNow();
        // The check runs after the screen is removed, so the answer to the load-more arrives with
        // no screen to show it in.
        backend.assertAnswersRead(asked);
    }

    @Test
    public void theFavouriteButtonKeepsThePlayingChannelInFavouritesUntilTappedAgain() {
        // c1, playing since setup, starts outside favourites; existsSearchKeyword is how this test
        // checks that it is in them.
        assertFalse(MovieManager.getInstance().existsSearchKeyword("c1"));

        // The R.id.dAPb button acts on the playing channel, c1; the second click must undo the
        // first.
        host.findViewById(R.id.dAPb).performClick();
        StartRig.run(300);
        assertTrue(MovieManager.getInstance().existsSearchKeyword("c1"));

        host.findViewById(R.id.dAPb).performClick();
        StartRig.run(300);
        assertFalse(MovieManager.getInstance().existsSearchKeyword("c1"));
    }

    @Test
    public void aChannelPausedByACallPlaysOnWhenTheCallEnds() {
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        // The listener comes from the last focus request the fragment made when it started c1, so
        // calling it delivers focus changes as the system would.
        AudioManager.OnAudioFocusChangeListener focus =
                shadowOf(audio).getLastAudioFocusRequest().audioFocusRequest.getOnAudioFocusChangeListener();
        assertTrue(screen.isPlaying());

        // LOSS_TRANSIENT is the short focus loss a phone call causes; the screen must pause.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        StartRig.run(100);
        assertFalse(screen.isPlaying());
        // the focus is kept, so the system gives it back when the call ends
        assertNull(shadowOf(audio).getLastAbandonedAudioFocusRequest());
        // GAIN after the transient loss must resume play without any tap.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        StartRig.run(100);
        assertTrue(screen.isPlaying());
    }
}
