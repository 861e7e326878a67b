package com.evnenex.dol.ui.activity;

import static com.evnenex.dol.ScriptedBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evnenex.dol.R;
import com.evnenex.dol.base.App;
import com.evnenex.dol.data.bean.HistoryItem2;
import com.evnenex.dol.database.DatabaseHolder;
import com.evnenex.dol.dservice.mservice.DownloadManager3;
import com.evnenex.dol.util.ActivityLauncher;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 16: the watch history lists played titles newest first with their progress; edit mode deletes one; a tap plays it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class WatchHistoryTest {

    @After
    public void clear() {
        DatabaseHolder.getInstance().deleteAll(HistoryItem2.class);
    }

    /** Stores a title as the player does while it plays one: the episode's title and the position reached. */
    private static void played(String id, String title, int position) throws InterruptedException {
        HistoryItem2 item = new HistoryItem2();
        item.movieId = id;
        item.title = title;
        item.videofrom = 2;
        item.listId = "list" + id;
        item.playProgress = position;
        item.totalPlayProgress = 10000;
        DownloadManager3.getInstance().saveHistory(item, false, false, "0");
        Thread.sleep(5);
    }

    @Test
    public void listsPlayedTitlesNewestFirstEditModeDeletesOneAndATapPlaysIt() throws Exception {
        played("101", "Harbour Lights", 2500);
        played("102", "The Long Field", 7000);
        Activity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ActivityLauncher.openEpisodeFromActivity(home, 0, 0);
        MovieHistoryActivity page = Robolectric.buildActivity(MovieHistoryActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView list = page.findViewById(R.id.dfiv);
        waitFor(() -> list.getChildCount() == 2);

        assertEquals("The Long Field", title(list, 0));
        assertEquals(70, progress(list, 0));
        assertEquals("Harbour Lights", title(list, 1));
        assertEquals(25, progress(list, 1));

        page.findViewById(R.id.dFNt).performClick();
        list.getChildAt(1).performClick();
        page.findViewById(R.id.dAVc).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("The Long Field", title(list, 0));
        assertEquals(1, DownloadManager3.getInstance().getHistory().size());

        page.findViewById(R.id.dEwv).performClick();
        list.getChildAt(0).performClick();
        Intent play = shadowOf(page).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(7000, DownloadManager3.getInstance().findHistory("102").playProgress);
    }

    private static String title(RecyclerView list, int index) {
        return ((TextView) list.getChildAt(index).findViewById(R.id.dDtc)).getText().toString();
    }

    private static int progress(RecyclerView list, int index) {
        return ((ProgressBar) list.getChildAt(index).findViewById(R.id.dcTM)).getProgress();
    }
}
