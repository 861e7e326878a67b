package com.evnenex.dol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import backend.LocalBackend;

import com.evnenex.dol.base.App;
import com.evnenex.dol.ui.activity.MainActivity;
import com.evnenex.dol.util.PathUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Walks the app by touch from its start on a phone of 360 by 740 dp, as a user does: each bottom tab, the
 * home tabs' page picker dialog, the toolbar's screens, sign-in from the Me tab, a title from the home feed and a
 * short drama from the shorts tab. On each screen every control
 * (a view code answers a click on, an input, a text with words) must have a size, lie on the screen and take
 * a touch at its middle; each way in is a real touch on the control's middle.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class, qualifiers = "w360dp-h740dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenWalkTest {

    private final List<String> faults = new ArrayList<>();

    @After
    public void stopBackend() {
        LocalBackend.stop();
    }

    @Test
    public void everyControlWithinThreeTouchesCanBeSeenAndTouched() throws Exception {
        PathUtils.rootPath = null;
        // Retrofit answers on the main thread only on Dalvik, as on a device
        System.setProperty("java.vm.name", "Dalvik");
        LocalBackend.start(RuntimeEnvironment.getApplication().getString(R.string.api_base_url)).setSwitchValue(LocalBackend.SWITCH_ON);
        MainActivity main = StartRig.startApp();
        int[] tabs = {R.id.dfDT, R.id.dcVn, R.id.dgcI, R.id.dgZv, R.id.dbiX};
        for (int i = tabs.length - 1; i >= 0; i--) {
            touch(main, main.findViewById(tabs[i]));
            assertEquals("tab " + i, i, main.contentPager.getCurrentItem());
            check(main, "tab " + i);
        }
        // the feed's first page loads when shown again (its force-load argument is hidden), as after a swipe
        ViewPager feed = ((FragmentPagerAdapter) main.contentPager.getAdapter()).getItem(0).getView().findViewById(R.id.dFgp);
        feed.setCurrentItem(1, false);
        feed.setCurrentItem(0, false);
        StartRig.run(2000);
        check(main, "home feed");
        touch(main, main.findViewById(R.id.dDDr));
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue("the page picker opened no dialog", picker != null && picker.isShowing());
        check(picker.getWindow().getDecorView(), "page picker");
        picker.dismiss();

        opens(main, main.findViewById(R.id.dcdM), "SearchActivity");
        opens(main, main.findViewById(R.id.dDRs), "MessageActivity");
        opens(main, main.findViewById(R.id.dHFj), "DownloadManageActivity");
        opens(main, shown(main, "Harbour Lights"), "VideoPlayerActivity");
        touch(main, main.findViewById(R.id.dgZv));
        opens(main, shown(main, "Sign in"), "SignUpActivity");
        touch(main, main.findViewById(R.id.dcVn));
        opens(main, main.findViewById(R.id.dBct), "ShortTvActivity");
        assertTrue(String.join("\n", faults), faults.isEmpty());
    }

    /** Touches the control, opens the screen it starts, which must be the named one, and checks that screen. */
    private void opens(Activity from, View control, String screen) throws Exception {
        Intent before = StartRig.nextStarted();
        touch(from, control);
        Intent opened = StartRig.nextStarted();
        assertTrue("a touch on " + control + " opened no screen", opened != null && opened != before);
        assertEquals(screen, opened.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(opened.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, opened).setup().get();
        StartRig.run(1500);
        check(activity, screen);
    }

    private void check(Activity activity, String screen) {
        check(activity.getWindow().getDecorView(), screen);
    }

    private void check(View window, String screen) {
        for (String fault : ScreenCheck.faults(window)) {
            faults.add(screen + ": " + fault);
        }
    }

    /** A real touch, down and up, at the middle of the control as it lies on the screen. */
    private static void touch(Activity activity, View control) {
        assertNotNull(control);
        int[] at = new int[2];
        control.getLocationOnScreen(at);
        float x = at[0] + control.getWidth() / 2f;
        float y = at[1] + control.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        activity.dispatchTouchEvent(down);
        activity.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        StartRig.run(1500);
    }

    private static View shown(Activity activity, String text) {
        View view = StartRig.find(activity.getWindow().getDecorView(), text);
        assertNotNull("nothing on " + activity.getClass().getSimpleName() + " reads " + text, view);
        return view;
    }
}
