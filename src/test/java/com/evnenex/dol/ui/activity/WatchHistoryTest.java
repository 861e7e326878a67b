/*
 * Checks watch history end to end under Robolectric: real MoviePlayerActivity instances play two
 * titles against a scripted backend, the history screen lists them, and the history adapter is
 * also checked on its own for recycled rows. Each player run goes through watch, which waits for
 * playback, seeks and pauses the activity, and the history the later asserts read through
 * DownloadManager3 is what those runs left behind. The scripted backend and the HistoryItem2 table
 * are shared state, so start must run before any player opens and clear must empty the table, or
 * counts such as the two rows here would leak between tests.
 */
package com.evnenex.dol.ui.activity;

import static com.evnenex.dol.ScriptedBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.mediarouter.media.MediaRouter;
import androidx.recyclerview.widget.RecyclerView;

import com.evnenex.dol.R;
import com.evnenex.dol.ScriptedBackend;
import com.evnenex.dol.base.App;
import com.evnenex.dol.data.bean.HistoryItem2;
import com.evnenex.dol.data.bean.WatchHistory;
import com.evnenex.dol.database.DatabaseHolder;
import com.evnenex.dol.dservice.mservice.DownloadManager3;
import com.evnenex.dol.ui.adapter.SearchResultAdapter;
import com.evnenex.dol.util.ActivityLauncher;
import com.google.android.exoplayer2.Player;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * Titles watched in the player are listed in the history newest first; edit mode deletes one; a tap
 * plays it again from where it stopped.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class WatchHistoryTest {
    /**
     * One backend per test, started in start and stopped in clear.
     */
    private ScriptedBackend backend;

    @Before
    public void start() throws Exception {
        // Retrofit answers on the main thread only on Dalvik, as on a device
        System.setProperty("java.vm.name", "Dalvik");
        backend = ScriptedBackend.start();
        // Every player here asks for a stream; this status-200 answer with an hd link lets
        // playback begin so the wait in watch can finish.
        backend.answer("{\"status\":200,\"data\":{\"hd\":{\"link\":\"http://127.0.0.1:9/movie.m3u8\"}}}");
    }

    @After
    public void clear() {
        backend.stop();
        // Without this the titles saved by one run would still be listed in the next, and the row
        // and history counts would be off.
        DatabaseHolder.getInstance().deleteAll(HistoryItem2.class);
        // Resets MediaRouter's process-wide router so each test's player activities start from a
        // fresh one.
        MediaRouter.resetGlobalRouter();
    }

    /** Watches the title the intent opens up to the position (the stand-in player moves only by seeking), then leaves it. */
    private static ActivityController<MoviePlayerActivity> watch(Intent intent, long position) {
        // setup drives the activity through create, start and resume, so the player is being built
        // before the wait below.
        ActivityController<MoviePlayerActivity> controller = Robolectric.buildActivity(MoviePlayerActivity.class, intent).setup();
        // Playback starts only after the backend's answer arrives, so this polls instead of
        // asserting at once.
        waitFor(() -> controller.get().playerView.getPlayer() != null && controller.get().playerView.getPlayer().isPlaying());
        Player player = controller.get().playerView.getPlayer();
        // A position of 0 skips the seek, leaving the player where the activity put it, which is
        // what lets the resume check read back the stored position.
        if (position > 0) {
            player.seekTo(position);
        }
        // Pausing is the step the test relies on to record the title and its position; the
        // returned controller is never destroyed here.
        controller.pause();
        return controller;
    }

    @Test
    public void listsWatchedTitlesNewestFirstEditModeDeletesOneAndATapPlaysItOnFromWhereItStopped() throws Exception {
        // A plain host activity whose started intents Robolectric captures, so each launch is read
        // back with getNextStartedActivity.
        Activity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ActivityLauncher.startVideoPlayer(home, "101", "Harbour Lights", 1, 1, "", "", false, false);
        watch(shadowOf(home).getNextStartedActivity(), 2500);
        // Keeps the two watches a few milliseconds apart, so the newest-first order checked below
        // cannot come out of a tie.
        Thread.sleep(5);
        ActivityLauncher.startVideoPlayer(home, "102", "The Long Field", 1, 1, "", "", false, false);
        watch(shadowOf(home).getNextStartedActivity(), 7000);

        // Opens the history screen from the host; the captured intent is built into
        // MovieHistoryActivity by hand on the next line.
        ActivityLauncher.openEpisodeFromActivity(home, 0, 0);
        MovieHistoryActivity page = Robolectric.buildActivity(MovieHistoryActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView list = page.findViewById(R.id.dfiv);
        // Rows load asynchronously, so wait until both are laid out; The Long Field was watched
        // last and must be row 0.
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("The Long Field", title(list, 0));
        assertEquals("Harbour Lights", title(list, 1));

        // dFNt, then row 1, then dAVc removes the older title, leaving one entry on screen and,
        // per the asserts below, one in DownloadManager3's stored history.
        page.findViewById(R.id.dFNt).performClick();
        list.getChildAt(1).performClick();
        page.findViewById(R.id.dAVc).performClick();
        // The deletion may finish after the click returns, hence the wait on the adapter's count.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("The Long Field", title(list, 0));
        assertEquals(1, DownloadManager3.getInstance().getHistory().size());

        page.findViewById(R.id.dEwv).performClick();
        list.getChildAt(0).performClick();
        // Position 0 means no seek, so a 7000 read below can only be the position restored from
        // title 102's history entry.
        MoviePlayerActivity again = watch(shadowOf(page).getNextStartedActivity(), 0).get();
        assertEquals(7000, again.playerView.getPlayer().getCurrentPosition());
        // Resuming and pausing again at the same place leaves the stored progress at 7000.
        assertEquals(7000, DownloadManager3.getInstance().findHistory("102").playProgress);
    }

    @Test
    public void aSeriesWithNewEpisodesShowsNoStatusInARowRecycledFromAnotherSeries() {
        Activity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // the history list (WatchHistoryFragment): a finished series with its episodes, then one with new episodes
        SearchResultAdapter history = new SearchResultAdapter(home, "");
        history.setDatas(List.of(series("201", "3"), series("202", "1")));
        // A detached FrameLayout parent with viewType 0 inflates one row without any RecyclerView,
        // so both binds below reuse the very same views, as a recycled row would.
        RecyclerView.ViewHolder row = history.onCreateViewHolder(new FrameLayout(home), 0);
        // Series 201 has s_update "3" and s_ss_eps "12", and its status text ends with " 12".
        history.onBindViewHolder(row, 0);
        TextView status = row.itemView.findViewById(R.id.dicT);
        assertTrue(status.getText().toString().endsWith(" 12"));
        // the row scrolled out and shown again for the second series
        history.onBindViewHolder(row, 1);
        assertEquals("", status.getText().toString());
    }

    /**
     * videofrom 2 and s_ss_eps "12" are fixed; only the id, title and s_update differ between the
     * two series.
     */
    private static WatchHistory series(String id, String update) {
        WatchHistory series = new WatchHistory();
        series.movieId = id;
        series.title = "Series " + id;
        series.videofrom = 2;
        series.s_update = update;
        series.s_ss_eps = "12";
        return series;
    }

    /**
     * Reads dDtc from a laid-out child, so index is a child position in the RecyclerView, not an
     * adapter position.
     */
    private static String title(RecyclerView list, int index) {
        return ((TextView) list.getChildAt(index).findViewById(R.id.dDtc)).getText().toString();
    }
}
