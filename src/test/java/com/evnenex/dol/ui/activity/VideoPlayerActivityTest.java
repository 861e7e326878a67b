package com.evnenex.dol.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.mediarouter.media.MediaRouter;
import androidx.recyclerview.widget.RecyclerView;

import com.evnenex.dol.R;
import com.evnenex.dol.ScriptedBackend;
import com.evnenex.dol.StartRig;
import com.evnenex.dol.cache.membership.MembershipManager;
import com.evnenex.dol.data.bean.GuideInfo;
import com.evnenex.dol.data.bean.MovieTVHomeBean;
import com.evnenex.dol.data.bean.SeriesDetailBean;
import com.evnenex.dol.data.event.LoadEpisodesEvent;
import com.evnenex.dol.data.event.SeasonSelectedEvent;
import com.evnenex.dol.ui.adapter.EpisodeAdapter;
import com.evnenex.dol.ui.fragment.GuideListFragment;
import com.evnenex.dol.ui.popwindow.EpisodePopup;
import com.evnenex.dol.util.ActivityLauncher;
import com.evnenex.dol.util.RxBus;
import com.google.android.exoplayer2.Player;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * An episode opened from a list plays the link the backend gives for it. The launcher's extras all
 * fall under one hidden key, so the player can't read the title id and its detail stays unasked; the
 * season's episodes are asked for as the player's season panel asks (a season pick, then its episodes).
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerActivityTest {

    private ScriptedBackend backend;
    private HttpServer media;
    private String mediaBase;
    /** The paths of the video links the player opened (it checks each link's headers when it plays it). */
    private final List<String> opened = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void start() throws Exception {
        // Retrofit answers on the main thread only on Dalvik, as on a device
        System.setProperty("java.vm.name", "Dalvik");
        backend = ScriptedBackend.start();
        media = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        media.createContext("/", exchange -> {
            opened.add(exchange.getRequestURI().getPath());
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        media.start();
        mediaBase = "http://127.0.0.1:" + media.getAddress().getPort();
    }

    @After
    public void stop() {
        MembershipManager.getInstance().setMemberActive(false);
        backend.stop();
        media.stop(0);
        MediaRouter.resetGlobalRouter();
    }

    @Test
    public void anEpisodePlaysItsSdLinkAndPlayPauseTogglesThePlayer() {
        ActivityController<VideoPlayerActivity> controller = open("/hd.m3u8", "/sd.m3u8");
        VideoPlayerActivity screen = controller.get();

        assertEquals(Collections.singletonList("/sd.m3u8"), opened);
        Player player = screen.playerView.getPlayer();
        assertEquals(Player.STATE_READY, player.getPlaybackState());
        assertTrue(player.isPlaying());

        screen.centerPlayButton.performClick();
        assertFalse(player.isPlaying());
        assertEquals(View.VISIBLE, screen.centerPauseOverlay.getVisibility());
        screen.centerPlayButton.performClick();
        assertTrue(player.isPlaying());
        assertEquals(View.GONE, screen.centerPauseOverlay.getVisibility());

        // leaving the screen pauses the video
        controller.pause();
        assertFalse(player.isPlaying());
        controller.stop().destroy();
    }

    @Test
    public void theHdLinkPlaysForAPaidViewerOrWhenThereIsNoSdLink() {
        // left paused, not destroyed: its subtitle answer may still come, and a destroyed screen's views are unbound
        open("/hd.m3u8", "").pause();
        assertEquals(Collections.singletonList("/hd.m3u8"), opened);

        opened.clear();
        MembershipManager.getInstance().setMemberActive(true);
        open("/hd.m3u8", "/sd.m3u8");
        assertEquals(Collections.singletonList("/hd.m3u8"), opened);
    }

    @Test
    public void anAnswerWithOnlyAnSdEntryPlaysItsLink() {
        open("\"sd\":{\"link\":\"" + link("/sd.m3u8") + "\"}").pause();
        assertEquals(Collections.singletonList("/sd.m3u8"), opened);
    }

    /**
     * Next episode. The title detail never comes (its id is under a hidden extra), so the player has no episode
     * list and next does nothing. With the season's list in place, as the detail and episode panel leave it, next
     * plays the following episode, and when the last one ends the first plays again.
     */
    @Test
    public void nextPlaysTheFollowingEpisodeAndAfterTheLastTheFirst() {
        VideoPlayerActivity screen = open("", "/sd.m3u8").get();
        View next = screen.findViewById(R.id.dBzD);
        assertNull(screen.mAdapter);
        next.performClick();
        assertEquals(Collections.singletonList("/sd.m3u8"), opened);

        screen.mAdapter = new EpisodeAdapter(screen);
        screen.mAdapter.setDatas(Arrays.asList(episode(51), episode(52)));
        playsNext(screen, next::performClick, "/e2.m3u8");
        assertTrue(screen.mAdapter.getDatas().get(1).isPlaying);

        playsNext(screen, () -> screen.onPlaybackStateChanged(Player.STATE_ENDED), "/e1.m3u8");
        assertTrue(screen.mAdapter.getDatas().get(0).isPlaying);
        assertFalse(screen.mAdapter.getDatas().get(1).isPlaying);
    }

    /** A season picked while the first episode plays, before the title has a history entry: its episodes are listed. */
    @Test
    public void aSeasonPickedBeforeTheTitleHasAHistoryEntryListsItsEpisodes() {
        VideoPlayerActivity screen = open("", "/sd.m3u8").get();
        assertEquals(2, screen.meps_list.size());
        backend.answer("{\"status\":200,\"data\":{\"eps_list\":[{\"id\":61,\"eps_num\":1,\"title\":\"Harbour\"}],"
                + "\"sd\":{\"link\":\"" + link("/sd.m3u8") + "\"}}}");
        RxBus.getDefault().post(new LoadEpisodesEvent("8", "Season 2", true));
        assertTrue(StartRig.runUntil(() -> screen.meps_list.size() == 1, 15000));
        assertEquals(View.GONE, screen.retryButton.getVisibility());
    }

    /** Full screen: the lock hides the controls and keeps drags and the back key out; unlocking gives them back. */
    @Test
    public void theLockKeepsDragsAndBackOutUntilUnlocked() {
        ActivityController<VideoPlayerActivity> controller = open("", "/sd.m3u8");
        VideoPlayerActivity screen = controller.get();
        screen.findViewById(R.id.dApw).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, screen.getRequestedOrientation());
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        Player player = screen.playerView.getPlayer();
        player.seekTo(100000);
        View lock = screen.findViewById(R.id.dhhE);
        assertEquals(View.VISIBLE, lock.getVisibility());
        assertEquals(View.VISIBLE, screen.boardContainer.getVisibility());

        lock.performClick();
        assertEquals(View.GONE, screen.rlControllerContent.getVisibility());
        drag(screen.findViewById(R.id.dhqB), -100);
        assertEquals(100000, player.getCurrentPosition());
        back(screen);
        assertEquals(View.VISIBLE, screen.boardContainer.getVisibility());

        lock.performClick();
        assertEquals(View.VISIBLE, screen.rlControllerContent.getVisibility());
        drag(screen.findViewById(R.id.dhqB), -100); // 500 ms back per pixel
        assertEquals(50000, player.getCurrentPosition());
        back(screen); // back closes the open side panel first
        assertEquals(View.GONE, screen.boardContainer.getVisibility());
    }

    /**
     * Full screen's episode panel, opened as the player opens it (the title's seasons come with its detail, which
     * stays unasked here): a season whose episodes fail to load leaves none of the season before to tap.
     */
    @Test
    public void aSeasonPickWhoseEpisodesFailToLoadLeavesNoEpisodesOfTheSeasonBefore() {
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MovieTVHomeBean.MovieTVSeriesMyflixerDetailBean4 first = new MovieTVHomeBean.MovieTVSeriesMyflixerDetailBean4();
        first.id = "7";
        first.title = "Season 1";
        MovieTVHomeBean.MovieTVSeriesMyflixerDetailBean4 second = new MovieTVHomeBean.MovieTVSeriesMyflixerDetailBean4();
        second.id = "8";
        second.title = "Season 2";
        new EpisodePopup(screen, "101").show("Season 1", Arrays.asList(first, second), Arrays.asList(episode(51), episode(52)),
                new EpisodePopup.EpisodeListener() {
                    @Override
                    public void onEpisodeSelected(MovieTVHomeBean.MovieTVSeriesMyflixerDetailBean4 season,
                                                  List<SeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> episodes,
                                                  SeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 episode, int position) {
                    }

                    @Override
                    public void onDismissed() {
                    }
                });
        View panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView episodes = panel.findViewById(R.id.dfiv);
        assertEquals(2, episodes.getAdapter().getItemCount());

        backend.answer("{\"status\":500,\"msg\":\"busy\"}");
        panel.findViewById(R.id.dGMJ).performClick();
        ListView seasons = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.dFuO);
        seasons.performItemClick(null, 1, 1);
        assertEquals("Season 2", ((TextView) panel.findViewById(R.id.daUs)).getText().toString());
        ScriptedBackend.waitFor(() -> episodes.getAdapter().getItemCount() == 0);
    }

    /**
     * The player's recommendations tab, added as the player adds it (it comes with the title's detail, which stays
     * unasked here): a failed pull for more ends its spinner, so the next pull brings the next titles.
     */
    @Test
    public void aFailedPullForMoreRecommendationsEndsItsSpinnerSoTheNextPullAsksAgain() {
        String titles = "{\"status\":200,\"msg\":\"ok\",\"data\":[{\"id\":\"m1\",\"title\":\"Harbour Lights\"}]}";
        backend.answer(titles);
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GuideListFragment guide = GuideListFragment.newInstance(true, new GuideInfo());
        screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, guide).commitNow();
        guide.setUserVisibleHint(true); // the tab is shown
        RecyclerView list = screen.findViewById(R.id.dfiv);
        View retry = screen.findViewById(R.id.ddCf);
        ScriptedBackend.waitFor(() -> list.getAdapter().getItemCount() == 1);

        backend.answer("{\"status\":500,\"msg\":\"busy\"}");
        StartRig.pullUp(screen.findViewById(R.id.dCeh), list);
        ScriptedBackend.waitFor(() -> retry.getVisibility() == View.VISIBLE);
        backend.answer(titles);
        StartRig.pullUp(screen.findViewById(R.id.dCeh), list);
        ScriptedBackend.waitFor(() -> list.getAdapter().getItemCount() == 2);
    }

    @Test
    public void recommendationsThatComeAfterTheTabWentAreNotTakenAsUnreadable() {
        backend.answer("{\"status\":200,\"msg\":\"ok\",\"data\":[{\"id\":\"m1\",\"title\":\"Harbour Lights\"}]}");
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GuideListFragment guide = GuideListFragment.newInstance(true, new GuideInfo());
        screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, guide).commitNow();
        ShadowLog.clear();
        guide.setUserVisibleHint(true); // the tab is shown
        // the player is closed before the answer comes
        screen.getSupportFragmentManager().beginTransaction().remove(guide).commitNow();
        backend.assertAnswersRead(1);
    }

    /** Plays the first episode of a season opened from a list, with the given HD and SD link paths. */
    private ActivityController<VideoPlayerActivity> open(String hd, String sd) {
        return open("\"hd\":{\"link\":\"" + link(hd) + "\"},\"sd\":{\"link\":\"" + link(sd) + "\"}");
    }

    /** The same, with the answer's link entries as given. */
    private ActivityController<VideoPlayerActivity> open(String links) {
        backend.answer("{\"status\":200,\"data\":{\"title\":\"Night Ferry\","
                + "\"eps_list\":[{\"id\":51,\"eps_num\":1,\"title\":\"Pilot\"},{\"id\":52,\"eps_num\":2,\"title\":\"Crossing\"}],"
                + links + "}}");
        FragmentActivity list = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ActivityLauncher.playAndCloseDefault(list, "101", "", "", 4, 2, "Night Ferry", 3, "", "", false);
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), intent.getComponent().getClassName());

        ActivityController<VideoPlayerActivity> controller = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup();
        VideoPlayerActivity screen = controller.get();
        assertEquals(View.VISIBLE, screen.loadingProgress.getVisibility());

        MovieTVHomeBean.MovieTVSeriesMyflixerDetailBean4 season = new MovieTVHomeBean.MovieTVSeriesMyflixerDetailBean4();
        season.id = "7";
        season.title = "Season 1";
        RxBus.getDefault().post(new SeasonSelectedEvent(season, 127));
        RxBus.getDefault().post(new LoadEpisodesEvent("7", "Season 1", true));
        assertTrue(StartRig.runUntil(() -> !opened.isEmpty() && screen.playerView.getPlayer() != null
                && screen.playerView.getPlayer().isPlaying(), 15000));
        return controller;
    }

    private String link(String path) {
        return path.isEmpty() ? "" : mediaBase + path;
    }

    /** Runs the action with the next episode's links queued, and waits until the given link plays. */
    private void playsNext(VideoPlayerActivity screen, Runnable action, String sd) {
        backend.answer("{\"status\":200,\"data\":{\"hd\":{\"link\":\"\"},\"sd\":{\"link\":\"" + link(sd) + "\"}}}");
        action.run();
        assertTrue(StartRig.runUntil(() -> opened.contains(sd) && screen.playerView.getPlayer().isPlaying(), 15000));
    }

    private static SeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 episode(int id) {
        SeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 episode = new SeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3();
        episode.id = id;
        return episode;
    }

    /** A sideways finger drag over the view. */
    private static void drag(View view, float dx) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 500 + dx, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 500 + dx, 300, 0));
    }

    private static void back(VideoPlayerActivity screen) {
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}
