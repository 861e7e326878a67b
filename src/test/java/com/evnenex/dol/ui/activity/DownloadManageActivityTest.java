/*
 * Exercises the downloads screen: which records it lists, pausing and resuming, deleting after a
 * confirm, and how a tapped download reacts when its detail request returns a 200 envelope without
 * data. setUp nulls the mutable static reference fields of four singletons and sets java.vm.name
 * to Dalvik. Tests that touch the network start a ScriptedBackend answering NO_DATA, which
 * tearDown stops. episode() builds a DownloadRecord of series "s1" with a given download status
 * and folder, and tapFirstRow() and layout() open the screen and lay out its list. What the screen
 * tells DownloadService is read from the services recorded as started on the shadow application.
 */
package com.evnenex.dol.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnenex.dol.R;
import com.evnenex.dol.ScriptedBackend;
import com.evnenex.dol.data.bean.DownMovieBean;
import com.evnenex.dol.data.bean.DownloadRecord;
import com.evnenex.dol.database.DatabaseHolder;
import com.evnenex.dol.dservice.mservice.DownloadManager3;
import com.evnenex.dol.dservice.mservice.DownloadQueue;
import com.evnenex.dol.dservice.mservice.DownloadService;
import com.evnenex.dol.dservice.mservice.MovieManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/** The downloads screen lists the queued episodes, pauses and resumes one, deletes one after its confirm, and a tapped download whose detail comes back without data still moves on. */
@RunWith(RobolectricTestRunner.class)
public class DownloadManageActivityTest {
    /** The detail request answered without data. */
    private static final String NO_DATA = "{\"status\":200,\"msg\":\"ok\"}";
    private Application app;
    private ScriptedBackend backend;

    @Before
    public void setUp() throws Exception {
        // app singletons outlive a test in Robolectric's sandbox: drop those holding the last test's context
        for (Class<?> c : new Class<?>[]{DatabaseHolder.class, MovieManager.class, DownloadManager3.class, DownloadQueue.class}) {
            for (java.lang.reflect.Field f : c.getDeclaredFields()) {
                // Final statics cannot be set this way and primitive fields cannot take null, so
                // only non-final reference fields are cleared.
                if (java.lang.reflect.Modifier.isStatic(f.getModifiers()) && !java.lang.reflect.Modifier.isFinal(f.getModifiers()) && !f.getType().isPrimitive()) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
        app = RuntimeEnvironment.getApplication();
        // Retrofit answers on the main thread only on Dalvik, as on a device
        System.setProperty("java.vm.name", "Dalvik");
    }

    @After
    public void tearDown() {
        // Only the tests that talk to the network start one.
        if (backend != null) {
            backend.stop();
        }
    }

    @Test
    public void listsPausesResumesAndDeletesDownloads() throws Exception {
        File root = app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // Only the second episode gets a real file, so its deletion can be seen on disk.
        File second = new File(root, "Show/S1 - E2_MP4");
        second.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(second, "S1 - E2.mp4"))) {
            out.write(new byte[4096]);
        }
        // Episode records with statuses 2 and 300 are listed; the DownMovieBean of type 6 with
        // status 8 below is not, per the count asserted later.
        DatabaseHolder.getInstance().insert(episode("e1@@s1", "S1 - E1", 2, new File(root, "Show/S1 - E1_MP4")));
        DatabaseHolder.getInstance().insert(episode("e2@@s1", "S1 - E2", 300, second));
        DownMovieBean done = new DownMovieBean();
        done.setMovie_id("m9");
        done.type = 6;
        done.setDownStatus(8);
        DatabaseHolder.getInstance().insert(done);

        // Opened directly, with no intent extras.
        DownloadManageActivity activity = Robolectric.buildActivity(DownloadManageActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.dfiv);
        layout(list);
        assertEquals("finished downloads are not on this screen", 2, list.getAdapter().getItemCount());
        assertEquals("S1 - E1", ((TextView) list.getChildAt(0).findViewById(R.id.dFaX)).getText().toString());
        assertEquals("S1 - E2", ((TextView) list.getChildAt(1).findViewById(R.id.dFaX)).getText().toString());
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.dGUS).getVisibility());

        // a tap pauses the running episode: the row says so and the service is told
        list.getChildAt(0).performClick();
        layout(list);
        // After the pause tap dApd shows and dGUS hides.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.dApd).getVisibility());
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.dGUS).getVisibility());
        // Removes this start from the queue, so the check at the end sees a later start.
        Intent sent = shadowOf(app).getNextStartedService();
        assertEquals(DownloadService.class.getName(), sent.getComponent().getClassName());

        // a second tap resumes it: it waits for its turn again
        list.getChildAt(0).performClick();
        layout(list);
        // The resume tap restores both views to their first state.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.dApd).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.dGUS).getVisibility());

        // delete the second after its confirm: the row and its files go
        list.getChildAt(1).findViewById(R.id.dhsO).performClick();
        // dFxV in the confirm dialog carries out the delete.
        ShadowDialog.getLatestDialog().findViewById(R.id.dFxV).performClick();
        // The file is removed off the main thread; polls for up to ten seconds, idling the looper
        // every 20 ms.
        long end = System.currentTimeMillis() + 10_000;
        while (second.exists() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One more idle so the list change posted after the deletion is applied.
        shadowOf(Looper.getMainLooper()).idle();
        layout(list);
        assertFalse(second.exists());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("S1 - E1", ((TextView) list.getChildAt(0).findViewById(R.id.dFaX)).getText().toString());
        // A service start was recorded after the one taken at the pause.
        assertTrue(shadowOf(app).getNextStartedService() != null);
    }

    @Test
    public void aQueuedMovieWhoseDetailComesBackWithoutDataIsMarkedFailed() throws Exception {
        backend = ScriptedBackend.start();
        backend.answer(NO_DATA);
        DownMovieBean movie = new DownMovieBean();
        movie.setMovie_id("m1");
        movie.setTitle("Harbour Lights");
        movie.setFileName("Harbour Lights");
        // Type 1 when inserted; the wait below expects 5 once the empty detail is handled.
        movie.type = 1;
        DatabaseHolder.getInstance().insert(movie);

        tapFirstRow();

        // Polls until the stored movie's type becomes 5.
        ScriptedBackend.waitFor(() -> DatabaseHolder.getInstance().query(DownMovieBean.class).get(0).type == 5);
    }

    @Test
    public void aFailedEpisodeTappedAgainWhoseDetailComesBackWithoutDataGoesBackToTheService() throws Exception {
        backend = ScriptedBackend.start();
        backend.answer(NO_DATA);
        // An episode with status 16 whose folder lies in the cache directory.
        DatabaseHolder.getInstance().insert(episode("e1@@s1", "S1 - E1", 16, new File(app.getCacheDir(), "S1 - E1_MP4")));

        DownloadManageActivity activity = Robolectric.buildActivity(DownloadManageActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.dfiv);
        layout(list);
        // getNextStartedService removes and returns the oldest recorded start and gives null when
        // none is left, so this loop empties the queue.
        while (shadowOf(app).getNextStartedService() != null) {
            // only what the tap starts counts
        }
        list.getChildAt(0).performClick();

        ScriptedBackend.waitFor(() -> {
            // Peeks without removing, so the start stays visible to later polls.
            Intent sent = shadowOf(app).peekNextStartedService();
            return sent != null && DownloadService.class.getName().equals(sent.getComponent().getClassName());
        });
    }

    @Test
    public void twoFailedEpisodesTappedOneAfterTheOtherBothGoBackToTheService() throws Exception {
        backend = ScriptedBackend.start();
        backend.answer(NO_DATA);
        DatabaseHolder.getInstance().insert(episode("e1@@s1", "S1 - E1", 16, new File(app.getCacheDir(), "S1 - E1_MP4")));
        DatabaseHolder.getInstance().insert(episode("e2@@s1", "S1 - E2", 16, new File(app.getCacheDir(), "S1 - E2_MP4")));

        DownloadManageActivity activity = Robolectric.buildActivity(DownloadManageActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.dfiv);
        layout(list);
        while (shadowOf(app).getNextStartedService() != null) {
            // only what the taps start counts
        }
        list.getChildAt(0).performClick();
        list.getChildAt(1).performClick();

        // A one-element array lets the lambda update the count.
        int[] sent = {0};
        ScriptedBackend.waitFor(() -> {
            // Each poll drains the starts recorded since the last one; if a poll ever takes the
            // count past two, the condition can no longer become true.
            while (shadowOf(app).getNextStartedService() != null) {
                sent[0]++;
            }
            return sent[0] == 2;
        });
    }

    @Test
    public void aFailedEpisodeTappedAgainWhoseDetailComesBackWithoutDataIsMarkedFailedAgain() throws Exception {
        backend = ScriptedBackend.start();
        backend.answer(NO_DATA);
        DownloadRecord failed = episode("e1@@s1", "S1 - E1", 0, new File(app.getCacheDir(), "S1 - E1_MP4"));
        // The stored type is 5 although the download status passed in is 0.
        failed.type = 5;
        DatabaseHolder.getInstance().insert(failed);

        tapFirstRow();
        // Right after the tap the stored type is 1; the wait below sees it return to 5 once the
        // empty detail is handled.
        assertEquals(1, DatabaseHolder.getInstance().query(DownloadRecord.class).get(0).type);

        ScriptedBackend.waitFor(() -> DatabaseHolder.getInstance().query(DownloadRecord.class).get(0).type == 5);
    }

    /** Opens the downloads screen and taps its first row. */
    private static void tapFirstRow() {
        DownloadManageActivity activity = Robolectric.buildActivity(DownloadManageActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.dfiv);
        layout(list);
        // Only taps; callers wait for the effects themselves.
        list.getChildAt(0).performClick();
    }

    private static DownloadRecord episode(String tvId, String title, int status, File dir) {
        DownloadRecord record = new DownloadRecord();
        record.setTvId(tvId);
        record.setList_id("s1");
        record.listTitle = "Show";
        record.setTitle(title);
        record.setFileName(title);
        // Every episode is stored with type 3 unless the caller overrides it afterwards.
        record.type = 3;
        record.setDownStatus(status);
        record.path = dir.getPath();
        // The address is "<folder>/<title>.mp4", the same name the first test writes for "S1 -
        // E2".
        record.setAddress(new File(dir, title + ".mp4").getPath());
        return record;
    }

    private static void layout(RecyclerView list) {
        // Idle first so adapter changes posted to the main thread are applied before measuring.
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }
}
