/*
 * Opens the message box through ActivityLauncher while ScriptedBackend serves two notices, and
 * checks that they reach both the list and the database. It then opens MessageNoticeActivity and
 * clicks the first row. That click must hide the row's unread dot and update the stored row. The
 * backend is started before each test and stopped after it.
 */
package com.evnenex.dol.ui.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evnenex.dol.R;
import com.evnenex.dol.ScriptedBackend;
import com.evnenex.dol.data.bean.CommentBean2;
import com.evnenex.dol.database.DatabaseHolder;
import com.evnenex.dol.util.ActivityLauncher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static com.evnenex.dol.ScriptedBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    /**
     * There are two notices with distinct ids and empty root ids. The test expects n1, the one
     * with the larger date, as the first row of the notice list.
     */
    private static final String NOTICES = "{\"status\":200,\"data\":{\"list\":["
            + "{\"id\":\"n1\",\"text\":\"A new season is out\",\"date\":\"200\",\"root_id\":\"\"},"
            + "{\"id\":\"n2\",\"text\":\"Your download is ready\",\"date\":\"100\",\"root_id\":\"\"}]}}";

    private ScriptedBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = ScriptedBackend.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * RecyclerView creates its child rows only after measure and layout, so a fixed 1080 by 1920
     * pass is needed before getChildAt returns anything.
     */
    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    @Test
    public void theMessageBoxListsTheNoticesAndOpeningOneMarksItRead() {
        backend.answer(NOTICES);
        ActivityLauncher.openMessageBox(RuntimeEnvironment.getApplication());
        Intent box = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class, box).setup().get();
        RecyclerView received = messages.findViewById(R.id.ddpG);
        waitFor(() -> received.getAdapter().getItemCount() == 2);
        // Both notices must also be stored as CommentBean2.DataBean rows before the notice screen
        // opens.
        waitFor(() -> DatabaseHolder.getInstance().query(CommentBean2.DataBean.class).size() == 2);

        MessageNoticeActivity notices = Robolectric.buildActivity(MessageNoticeActivity.class).setup().get();
        RecyclerView list = notices.findViewById(R.id.ddpG);
        // The notice screen must list the same two notices.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        layOut(list);
        View dot = list.getChildAt(0).findViewById(R.id.message_dot);
        assertEquals(View.VISIBLE, dot.getVisibility());

        list.getChildAt(0).performClick();
        // Layout is run again after the click so the row reflects the change before its dot is
        // read.
        layOut(list);
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.message_dot).getVisibility());
        // waitFor polls the stored rows until n1's unread value becomes 1. If n1 is missing, the
        // predicate returns false and keeps polling.
        waitFor(() -> {
            List<CommentBean2.DataBean> stored = DatabaseHolder.getInstance().query(CommentBean2.DataBean.class);
            for (CommentBean2.DataBean notice : stored) {
                if ("n1".equals(notice.getId())) {
                    return notice.getUnread() == 1;
                }
            }
            return false;
        });
    }
}
