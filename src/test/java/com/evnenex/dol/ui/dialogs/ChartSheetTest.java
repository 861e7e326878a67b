/*
 * Shows BottomSheetFragment for a ChartInfo parsed from JSON, recreates the host activity as a
 * rotation would, and checks that the sheet the fragment manager brings back still shows the
 * chart's texts. The looper is idled after showing and after recreating so the fragment
 * transactions and the rebuild finish before the sheet is looked up.
 */
package com.evnenex.dol.ui.dialogs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.evnenex.dol.R;
import com.evnenex.dol.core.json.JsonParser;
import com.evnenex.dol.data.bean.ChartInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The chart bottom sheet shows its chart, also after the screen is made again (a rotation). */
@RunWith(RobolectricTestRunner.class)
public class ChartSheetTest {

    @Test
    public void theSheetShowsTheSameChartAfterARotation() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        ChartInfo chart = JsonParser.fromJson("{\"t1\":\"Top 10\",\"t2\":\"This week\",\"t3\":\"See all\",\"icon\":\"\"}", ChartInfo.class);
        // The tag "chart" is how the sheet is found again after recreation, when the instance
        // built here is gone.
        new BottomSheetFragment(chart).show(controller.get().getSupportFragmentManager(), "chart");
        shadowOf(Looper.getMainLooper()).idle();

        // recreate tears the activity down and builds a new one, so controller.get() below returns
        // the new activity.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        BottomSheetFragment sheet = (BottomSheetFragment) controller.get().getSupportFragmentManager().findFragmentByTag("chart");
        // t1 and t3 are read back, so the chart data must survive the rebuild and not live only in
        // the constructor argument.
        assertEquals("Top 10", ((TextView) sheet.requireView().findViewById(R.id.ddNK)).getText().toString());
        assertEquals("See all", ((TextView) sheet.requireView().findViewById(R.id.dgiL)).getText().toString());
    }
}
