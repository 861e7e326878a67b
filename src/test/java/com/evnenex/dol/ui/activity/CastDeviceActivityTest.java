/*
 * Opens the cast screen the way the app does, through ActivityLauncher.openSeason from a plain
 * activity and then building the intent it recorded, and feeds it devices through the discovery
 * listener the screen keeps in a private field. TestTv is a ConnectableDevice that acts as its own
 * MediaPlayer and records each MediaInfo it is asked to play. After each simulated event the main
 * looper is idled, and row() forces a layout so view holders exist to read and click. One test
 * covers listing and picks up to the premium page; the other covers a device leaving and coming
 * back.
 */
package com.evnenex.dol.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.connectsdk.core.MediaInfo;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.discovery.DiscoveryManager;
import com.connectsdk.discovery.DiscoveryManagerListener;
import com.connectsdk.service.capability.MediaPlayer;
import com.evnenex.dol.R;
import com.evnenex.dol.util.ActivityLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** The cast screen lists the devices discovery finds; a pick sends the video, three free casts, then premium. */
@RunWith(RobolectricTestRunner.class)
public class CastDeviceActivityTest {

    @Test
    public void aDiscoveredTvIsListedAndAPickSendsTheVideoUntilTheFreeCastsRunOut() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // A bare activity used only as the context that opens the cast screen.
        FragmentActivity player = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The intent this call records is the one the cast screen is built from.
        ActivityLauncher.openSeason(player, 1);
        Intent open = shadowOf(app).getNextStartedActivity();
        CastDeviceActivity cast = Robolectric.buildActivity(CastDeviceActivity.class, open).setup().get();
        RecyclerView list = cast.findViewById(R.id.dfQc);
        assertEquals(4, list.getAdapter().getItemCount()); // the other ways to play: header, two cast apps, another player

        // discovery reports a TV (the SDK calls the listener the screen registered)
        TestTv tv = new TestTv("Living room TV");
        // Read by reflection, so renaming the field breaks both tests.
        Field registered = CastDeviceActivity.class.getDeclaredField("discoveryManagerListener");
        registered.setAccessible(true);
        ((DiscoveryManagerListener) registered.get(cast)).onDeviceAdded(DiscoveryManager.getInstance(), tv);
        // Lets any list update the listener posted to the main thread run before the count is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // The four other ways to play plus the TV.
        assertEquals(5, list.getAdapter().getItemCount());
        // The discovered TV takes position 0, ahead of the other ways to play.
        TextView first = row(list, 0).findViewById(R.id.dfOt);
        assertEquals("Living room TV", first.getText().toString());

        // each pick sends the video and the free-cast popup counts down
        for (int i = 0; i < 3; i++) {
            // Each pick clicks the name view of row 0 and idles so the send and the popup update
            // run.
            row(list, 0).findViewById(R.id.dfOt).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One MediaInfo per pick, three in all.
        assertEquals(3, tv.sent.size());
        // The latest popup shown through the application, the free-cast countdown.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertNotNull(popup);
        assertTrue(popup.isShowing());

        // the fourth pick goes to the premium page and sends nothing
        row(list, 0).findViewById(R.id.dfOt).performClick();
        // Still three: the fourth pick sent nothing.
        assertEquals(3, tv.sent.size());
        // The premium page is started from the cast activity, not from the application.
        Intent premium = shadowOf(cast).getNextStartedActivity();
        assertEquals(VideoSearchActivity.class.getName(), premium.getComponent().getClassName());
    }

    @Test
    public void aTvThatGoesOfflineLeavesTheListAndIsListedOnceWhenFoundAgain() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        FragmentActivity player = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ActivityLauncher.openSeason(player, 1);
        CastDeviceActivity cast = Robolectric.buildActivity(CastDeviceActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView list = cast.findViewById(R.id.dfQc);
        Field registered = CastDeviceActivity.class.getDeclaredField("discoveryManagerListener");
        registered.setAccessible(true);
        // The same listener object is used for both adds and the removal.
        DiscoveryManagerListener discovery = (DiscoveryManagerListener) registered.get(cast);
        TestTv tv = new TestTv("Living room TV");

        discovery.onDeviceAdded(DiscoveryManager.getInstance(), tv);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, list.getAdapter().getItemCount());

        discovery.onDeviceRemoved(DiscoveryManager.getInstance(), tv);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("the TV that went offline is no longer offered", 4, list.getAdapter().getItemCount());

        // The same device object again; a count of 5 rather than 6 means no second entry was kept.
        discovery.onDeviceAdded(DiscoveryManager.getInstance(), tv);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("found again, it is listed once", 5, list.getAdapter().getItemCount());
    }

    private static android.view.View row(RecyclerView list, int position) {
        // Without a measure and layout the RecyclerView has bound no holders and
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A TV on the network as Connect SDK presents it: it plays what it is sent. */
    private static class TestTv extends ConnectableDevice implements MediaPlayer {
        /**
         * Every MediaInfo passed to playMedia, in call order.
         */
        final List<MediaInfo> sent = new ArrayList<>();

        TestTv(String name) {
            // A fixed id, so the device added a second time carries the same id as before.
            setId("tv-1");
            setIpAddress("127.0.0.1");
            setFriendlyName(name);
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T> T getCapability(Class<T> capabilityClass) {
            // Only the MediaPlayer capability is offered; any other class gets null.
            return capabilityClass == MediaPlayer.class ? (T) this : null;
        }

        @Override
        public MediaPlayer getMediaPlayer() {
            return this;
        }

        @Override
        public void playMedia(MediaInfo mediaInfo, boolean shouldLoop, LaunchListener listener) {
            sent.add(mediaInfo);
            // Reports success at once, inside the click, with a new MediaLaunchObject.
            listener.onSuccess(new MediaLaunchObject());
        }

        @Override
        public void getMediaInfo(MediaInfoListener listener) {
        }
    }
}
