/*
 * Checks that StubActivity, after only its create step, has placed a view in the content frame and
 * is already finishing.
 */
package com.evnenex.dol.ui.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StubActivityTest {
    @Test
    public void showsItsLayoutAndFinishes() {
        // Only create() runs, with no start or resume, so finishing must already be set inside
        // onCreate.
        ActivityController<StubActivity> controller = Robolectric.buildActivity(StubActivity.class).create();
        StubActivity activity = controller.get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertNotNull(content.getChildAt(0));
        assertTrue(activity.isFinishing());
    }
}
