/*
 * A Robolectric test that puts MovieListFragment3 into SectionActivity's container, loads two
 * sections from a ScriptedBackend and checks that an ItemDeleteEvent posted on RxBus takes off the
 * first row. Rows are read back by laying the list out at a tall fixed size and collecting the
 * text of every visible TextView, so the check works on what is drawn rather than on adapter data.
 */
package com.evnenex.dol.ui.fragment;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnenex.dol.R;
import com.evnenex.dol.ScriptedBackend;
import com.evnenex.dol.StartRig;
import com.evnenex.dol.base.App;
import com.evnenex.dol.data.event.ItemDeleteEvent;
import com.evnenex.dol.ui.activity.SectionActivity;
import com.evnenex.dol.util.RxBus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The section list page (MovieListFragment3), shown in the section screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class SectionListTest {
    /**
     * Two sections whose inner data arrays are empty; only their names are expected on screen.
     */
    private static final String SECTIONS = "{\"status\":200,\"msg\":\"ok\",\"data\":["
            + "{\"name\":\"Rainy day films\",\"secname\":\"s1\",\"playlist_key\":\"p1\",\"data_type\":\"1\",\"display_type\":\"1\",\"info_type\":\"\",\"data\":[]},"
            + "{\"name\":\"Quiet westerns\",\"secname\":\"s2\",\"playlist_key\":\"p2\",\"data_type\":\"1\",\"display_type\":\"1\",\"info_type\":\"\",\"data\":[]}]}";

    private ScriptedBackend backend;

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void aDeleteEventForTheSectionListTakesItsRowOff() throws Exception {
        // Started before the activity is built, so the page's first request is answered with
        // SECTIONS.
        backend = ScriptedBackend.start();
        backend.answer(SECTIONS);
        SectionActivity activity = Robolectric.buildActivity(SectionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SectionActivity.class)).setup().get();
        MovieListFragment3 sections = MovieListFragment3.newInstance(false, null, "Sections");
        // commitNow attaches the page at once, so its recyclerView exists before the visible hint
        // is set.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.dCUD, sections).commitNow();
        sections.setUserVisibleHint(true); // as a pager does when it shows the page
        // containsAll passes only when both names are drawn.
        assertTrue(StartRig.runUntil(() -> texts(sections.recyclerView).containsAll(List.of("Rainy day films", "Quiet westerns")), 5000));

        ItemDeleteEvent event = new ItemDeleteEvent();
        event.type = 4;
        // Position 0 is the first section, Rainy day films.
        event.position = 0;
        RxBus.getInstance().post(event);
        assertTrue(StartRig.runUntil(() -> !texts(sections.recyclerView).contains("Rainy day films"), 5000));
        // The second name remains, so the event took off a single row, not the whole list.
        assertTrue(texts(sections.recyclerView).contains("Quiet westerns"));
    }

    /** The texts of the list laid out at full length. */
    private static List<String> texts(RecyclerView list) {
        // Exactly 1080 by 4000, tall enough for both rows to be laid out; a RecyclerView creates
        // views only for rows inside its bounds.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<String> out = new ArrayList<>();
        collect(list, out);
        return out;
    }

    /**
     * Walks the tree depth first in child order. A view that is not VISIBLE is skipped along with
     * its whole subtree, and a TextView ends its branch.
     */
    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
