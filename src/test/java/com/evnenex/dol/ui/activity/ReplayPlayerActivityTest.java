package com.evnenex.dol.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnenex.dol.R;
import com.evnenex.dol.ScriptedBackend;
import com.evnenex.dol.StartRig;
import com.evnenex.dol.data.bean.MovieListResponse;
import com.evnenex.dol.data.bean.ReplayHistory;
import com.evnenex.dol.data.bean.ReplayResponse;
import com.evnenex.dol.dservice.mservice.MovieManager;
import com.evnenex.dol.ui.adapter.ReplayListAdapter;
import com.google.android.exoplayer2.Player;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

/**
 * A replay row opens the replay player, which asks for the replay's list, and an episode picked from
 * the side list plays its link and is remembered. The side list itself can't be shown here: its arguments
 * share one hidden key, so the test answers the list with an error and taps episodes through the callback
 * the side list calls.
 */
@RunWith(RobolectricTestRunner.class)
public class ReplayPlayerActivityTest {

    private ScriptedBackend backend;

    @Before
    public void start() throws Exception {
        // Retrofit answers on the main thread only on Dalvik, as on a device
        System.setProperty("java.vm.name", "Dalvik");
        ScriptedBackend.enableClicks();
        backend = ScriptedBackend.start();
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void aReplayRowOpensThePlayerAndEachEpisodePickedPlaysAndIsRemembered() {
        backend.answer("{\"status\":500,\"data\":[]}", "{\"status\":200,\"data\":{\"link\":\"http://127.0.0.1:1/e2.m3u8\"}}");
        ActivityController<ReplayPlayerActivity> controller =
                Robolectric.buildActivity(ReplayPlayerActivity.class, openFromRow()).setup();
        ReplayPlayerActivity screen = controller.get();

        // the list is asked for; an error answer offers a reload and nothing plays
        assertTrue(StartRig.runUntil(() -> screen.reloadButton.getVisibility() == View.VISIBLE, 10000));
        assertNull(screen.playerView.getPlayer());

        screen.onVideoListItemClick(episode("e2", "Round Two"));
        assertTrue(StartRig.runUntil(() -> playing(screen), 10000));
        assertTrue(StartRig.runUntil(() -> MovieManager.getInstance().findReplayRecord("e2") != null, 5000));

        Player player = screen.playerView.getPlayer();
        screen.playPauseIcon.performClick();
        assertFalse(player.isPlaying());
        StartRig.run(100);
        screen.playPauseIcon.performClick();
        assertTrue(player.isPlaying());

        // another episode replaces the one playing
        backend.answer("{\"status\":200,\"data\":{\"link\":\"http://127.0.0.1:1/e3.m3u8\"}}");
        screen.onVideoListItemClick(episode("e3", "Round Three"));
        assertTrue(StartRig.runUntil(() -> screen.playerView.getPlayer() != player && playing(screen), 10000));
        assertTrue(StartRig.runUntil(() -> MovieManager.getInstance().findReplayRecord("e3") != null, 5000));

        controller.pause();
        assertFalse(screen.playerView.getPlayer().isPlaying());
        controller.stop().destroy();
    }

    @Test
    public void eachEpisodeOpenedResumesAtItsSavedPosition() {
        ReplayHistory saved = new ReplayHistory();
        saved.setReplayId("e3");
        saved.setPlayProgress(7000);
        MovieManager.getInstance().saveReplayRecord(saved);
        ActivityController<ReplayPlayerActivity> controller = playingRoundTwo();
        ReplayPlayerActivity screen = controller.get();
        Player first = screen.playerView.getPlayer();

        // the second episode picked has a saved position and starts there
        backend.answer("{\"status\":200,\"data\":{\"link\":\"http://127.0.0.1:1/e3.m3u8\"}}");
        screen.onVideoListItemClick(episode("e3", "Round Three"));
        assertTrue(StartRig.runUntil(() -> screen.playerView.getPlayer() != first && playing(screen), 10000));
        assertEquals(7000, screen.playerView.getPlayer().getCurrentPosition());
        assertEquals(7000, MovieManager.getInstance().findReplayRecord("e3").getPlayProgress());
        controller.pause().stop().destroy();
    }

    @Test
    public void anEpisodePausedByACallPlaysOnWhenTheCallEnds() {
        ActivityController<ReplayPlayerActivity> controller = playingRoundTwo();
        ReplayPlayerActivity screen = controller.get();

        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        AudioManager.OnAudioFocusChangeListener focus =
                shadowOf(audio).getLastAudioFocusRequest().audioFocusRequest.getOnAudioFocusChangeListener();
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        StartRig.run(100);
        assertFalse(playing(screen));
        // the focus is kept, so the system gives it back when the call ends
        assertNull(shadowOf(audio).getLastAbandonedAudioFocusRequest());
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        StartRig.run(100);
        assertTrue(playing(screen));
        controller.pause().stop().destroy();
    }

    /** Opens the player from a replay row (its list answer fails) and plays the episode picked, "Round Two". */
    private ActivityController<ReplayPlayerActivity> playingRoundTwo() {
        backend.answer("{\"status\":500,\"data\":[]}", "{\"status\":200,\"data\":{\"link\":\"http://127.0.0.1:1/e2.m3u8\"}}");
        ActivityController<ReplayPlayerActivity> controller =
                Robolectric.buildActivity(ReplayPlayerActivity.class, openFromRow()).setup();
        ReplayPlayerActivity screen = controller.get();
        assertTrue(StartRig.runUntil(() -> screen.reloadButton.getVisibility() == View.VISIBLE, 10000));
        screen.onVideoListItemClick(episode("e2", "Round Two"));
        assertTrue(StartRig.runUntil(() -> playing(screen), 10000));
        return controller;
    }

    /** Taps a replay row in the live TV list; returns the intent it starts. */
    private static Intent openFromRow() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecyclerView rows = new RecyclerView(host);
        rows.setLayoutManager(new LinearLayoutManager(host));
        host.setContentView(rows);
        ReplayListAdapter adapter = new ReplayListAdapter(host);
        adapter.setDatas(Collections.singletonList(new Gson().fromJson(
                "{\"id\":\"r1\",\"title\":\"Final Night\",\"ss_id\":\"s9\"}", MovieListResponse.DataBeanX.DataBean.class)), null);
        rows.setAdapter(adapter);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        // a finger on the row's title where it is shown
        View title = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.dGLn);
        Rect at = new Rect();
        title.getDrawingRect(at);
        rows.offsetDescendantRectToMyCoords(title, at);
        long t = SystemClock.uptimeMillis();
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at.centerX(), at.centerY(), 0));
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, at.centerX(), at.centerY(), 0));
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(ReplayPlayerActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static ReplayResponse.ReplayDDTO.ReplayListDTO episode(String id, String name) {
        ReplayResponse.ReplayDDTO.ReplayListDTO episode = new ReplayResponse.ReplayDDTO.ReplayListDTO();
        episode.id = id;
        episode.ep_name = name;
        return episode;
    }

    private static boolean playing(ReplayPlayerActivity screen) {
        return screen.playerView.getPlayer() != null && screen.playerView.getPlayer().isPlaying();
    }
}
