package com.evnenex.dol.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.mediarouter.media.MediaRouter;

import com.evnenex.dol.ScriptedBackend;
import com.evnenex.dol.StartRig;
import com.evnenex.dol.cache.membership.MembershipManager;
import com.evnenex.dol.data.bean.MovieTVHomeBean;
import com.evnenex.dol.data.event.LoadEpisodesEvent;
import com.evnenex.dol.data.event.SeasonSelectedEvent;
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
import org.robolectric.android.controller.ActivityController;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Job 8: an episode opened from a list plays the link the backend gives for it. The launcher's extras all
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
        open("/hd.m3u8", "").pause().stop().destroy();
        assertEquals(Collections.singletonList("/hd.m3u8"), opened);

        opened.clear();
        MembershipManager.getInstance().setMemberActive(true);
        open("/hd.m3u8", "/sd.m3u8");
        assertEquals(Collections.singletonList("/hd.m3u8"), opened);
    }

    /** Plays the first episode of a season opened from a list, with the given HD and SD link paths. */
    private ActivityController<VideoPlayerActivity> open(String hd, String sd) {
        backend.answer("{\"status\":200,\"data\":{\"title\":\"Night Ferry\","
                + "\"eps_list\":[{\"id\":51,\"eps_num\":1,\"title\":\"Pilot\"},{\"id\":52,\"eps_num\":2,\"title\":\"Crossing\"}],"
                + "\"hd\":{\"link\":\"" + link(hd) + "\"},\"sd\":{\"link\":\"" + link(sd) + "\"}}}");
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
}
