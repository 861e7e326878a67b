/*
 * Exercises the downloads page of a single series: listing, edit mode with select-all, deleting
 * checked rows and opening the player. episode() writes a 1 KB file under the app's external
 * downloads directory and inserts a matching DownloadRecord for series "Show". openShow() launches
 * the page from the intent startMyActivity records, and layout() idles the main looper and lays
 * the list out at a fixed 1080 by 1920 so its rows exist. After each test every DownloadRecord is
 * deleted.
 */
package com.evnenex.dol.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnenex.dol.R;
import com.evnenex.dol.ScriptedBackend;
import com.evnenex.dol.data.bean.DownloadRecord;
import com.evnenex.dol.database.DatabaseHolder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

/** A series' downloaded episodes; edit mode checks rows, "select all" toggles, delete removes the checked ones. */
@RunWith(RobolectricTestRunner.class)
public class DownloadListActivityTest {

    @After
    public void clearDownloads() {
        DatabaseHolder.getInstance().deleteAll(DownloadRecord.class);
    }

    @Test
    public void editModeChecksRowsSelectAllTogglesAndDeleteRemovesOnlyTheCheckedEpisode() throws Exception {
        // Language strings 540 and 589 get the two texts the select-all button switches between.
        ScriptedBackend.languageStrings(Map.of(540, "Select all", 589, "Deselect all"));
        File first = episode("e1", "S1 - E1", 6);
        File second = episode("e2", "S1 - E2", 6);
        // Records of type 6 are listed and this type 3 one is not, per the count below.
        episode("e3", "S1 - E3", 3);

        DownloadListActivity page = openShow();
        RecyclerView list = page.findViewById(R.id.dfiv);
        layout(list);
        assertEquals("only finished episodes", 2, list.getAdapter().getItemCount());
        // The check box of a row stays hidden outside edit mode.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.diII).getVisibility());

        // Enters edit mode; after a relayout the check box shows.
        page.findViewById(R.id.dFNt).performClick();
        layout(list);
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.diII).getVisibility());
        TextView selectAll = page.findViewById(R.id.demU);
        // One of two rows checked keeps "Select all"; both checked switch it to "Deselect all",
        // and tapping it then unchecks every row.
        list.getChildAt(0).performClick();
        assertEquals("Select all", selectAll.getText().toString());
        list.getChildAt(1).performClick();
        assertEquals("Deselect all", selectAll.getText().toString());
        selectAll.performClick();
        assertEquals("Select all", selectAll.getText().toString());

        // Relaid out before the row is clicked again.
        layout(list);
        list.getChildAt(0).performClick();
        // Only the first episode is checked when delete is pressed.
        page.findViewById(R.id.dAVc).performClick();
        // Deletion finishes asynchronously, so the list is polled until one row is left.
        ScriptedBackend.waitFor(() -> list.getAdapter().getItemCount() == 1);
        layout(list);
        assertEquals("S1 - E2", ((TextView) list.getChildAt(0).findViewById(R.id.dFaX)).getText().toString());
        // The checked episode's file is gone and the other's is still on disk.
        assertFalse(first.exists());
        assertTrue(second.exists());
    }

    @Test
    public void tappingADownloadedEpisodeOpensThePlayer() throws Exception {
        episode("e1", "S1 - E1", 6);
        DownloadListActivity page = openShow();
        RecyclerView list = page.findViewById(R.id.dfiv);
        layout(list);
        // Outside edit mode a row tap opens the player instead of checking the row.
        list.getChildAt(0).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The downloads page of the series "Show", opened as the downloads screen opens it. */
    private static DownloadListActivity openShow() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        DownloadListActivity.startMyActivity(from, "Show", "Show", 0);
        return Robolectric.buildActivity(DownloadListActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /** A downloaded episode of the series "Show" with its file on disk, as the download service leaves it. */
    private static File episode(String id, String title, int type) throws Exception {
        // Each episode gets its own folder, "Show/<title>"; the record's path is that folder and
        // its address is the mp4 inside it.
        File dir = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "Show/" + title);
        dir.mkdirs();
        File file = new File(dir, title + ".mp4");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[1024]);
        }
        DownloadRecord record = new DownloadRecord();
        // For example "e1@@Show".
        record.setTvId(id + "@@Show");
        record.setList_id("Show");
        record.listTitle = "Show";
        record.setTitle(title);
        record.type = type;
        record.path = dir.getPath();
        record.setAddress(file.getPath());
        DatabaseHolder.getInstance().insert(record);
        return file;
    }

    private static void layout(RecyclerView list) {
        // Idle first so adapter changes posted to the main thread are applied before measuring.
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }
}
