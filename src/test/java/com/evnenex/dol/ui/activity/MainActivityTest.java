/*
 * Starts MainActivity through StartRig against LocalBackend, whose switch value selects either the
 * full five-tab layout or a two-tab review layout. The tests check tab switching, page rebuilding,
 * the red dot raised by a ShortRedPointEvent, and the feedback reply prompt. start() points the
 * backend at the app's API base URL before launching, and tap() clicks a view and then runs 500 ms
 * of posted work. Two tests build SplashActivity themselves and feed the intent it starts into
 * MainActivity. One of them swaps the ScriptedBackend answer between the two launches, and the
 * other adds an extra. LocalBackend is stopped after each test.
 */
package com.evnenex.dol.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import backend.LocalBackend;

import com.evnenex.dol.R;
import com.evnenex.dol.ScriptedBackend;
import com.evnenex.dol.StartRig;
import com.evnenex.dol.base.App;
import com.evnenex.dol.data.bean.FeedbackBean;
import com.evnenex.dol.storage.db.FeedbackDb;
import com.evnenex.dol.ui.adapter.TabPagerAdapter;
import com.evnenex.dol.ui.dialogs.ConfirmDialog3;
import com.evnenex.dol.data.event.ShortRedPointEvent;
import com.evnenex.dol.ui.fragment.ContentTabFragment;
import com.evnenex.dol.ui.fragment.HomeTabsFragment;
import com.evnenex.dol.ui.fragment.MainTabFragment;
import com.evnenex.dol.ui.fragment.MineFragment;
import com.evnenex.dol.ui.fragment.SubscriptionFragment;
import com.evnenex.dol.ui.search.results.SearchResultFragment;
import com.evnenex.dol.ui.x.SearchFragment;
import com.evnenex.dol.util.EncodedStringConstants;
import com.evnenex.dol.util.PathUtils;
import com.evnenex.dol.util.PreferenceStore;
import com.evnenex.dol.util.RxBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class MainActivityTest {

    @Before
    public void freshFilesDir() {
        // getRootPath() keeps the files dir of the first test run in this class loader; each test has its own.
        PathUtils.rootPath = null;
    }

    @After
    public void stopBackend() {
        LocalBackend.stop();
    }

    /**
     * The switch value is set before StartRig.startApp runs, so the layout chosen at start-up
     * reflects it: SWITCH_ON gives five pages and "0" gives two in the tests below.
     */
    private MainActivity start(String switchValue) throws Exception {
        LocalBackend.start(RuntimeEnvironment.getApplication().getString(R.string.api_base_url)).setSwitchValue(switchValue);
        return StartRig.startApp();
    }

    private static void tap(MainActivity main, int id) {
        main.findViewById(id).performClick();
        StartRig.run(500);
    }

    @Test
    public void bottomTabsSwitchTheFivePages() throws Exception {
        MainActivity main = start(LocalBackend.SWITCH_ON);

        assertEquals(5, main.contentPager.getAdapter().getCount());
        Class<?>[] pages = {MainTabFragment.class, HomeTabsFragment.class, ContentTabFragment.class, MineFragment.class, SubscriptionFragment.class};
        int[] tabs = {R.id.dfDT, R.id.dcVn, R.id.dgcI, R.id.dgZv, R.id.dbiX};
        assertTrue(StartRig.texts(main).contains("Featured"));
        // Tabs are tapped in reverse order. After each tap, the pager's current item must equal
        // that tab's index, and the adapter's page at that index must be the matching fragment
        // class.
        for (int i = tabs.length - 1; i >= 0; i--) {
            tap(main, tabs[i]);
            assertEquals(i, main.contentPager.getCurrentItem());
            assertEquals(pages[i], ((TabPagerAdapter) main.contentPager.getAdapter()).getItem(i).getClass());
        }
    }

    @Test
    public void theMeTabKeepsOnePageWhenItsViewIsMadeAgain() throws Exception {
        MainActivity main = start(LocalBackend.SWITCH_ON);
        // Index 3 is the Me page. Detaching and reattaching it recreates its view while keeping
        // the same fragment instance.
        MineFragment me = (MineFragment) ((TabPagerAdapter) main.contentPager.getAdapter()).getItem(3);
        me.getParentFragmentManager().beginTransaction().detach(me).commitNow();
        me.getParentFragmentManager().beginTransaction().attach(me).commitNow();
        // After its view is recreated, the inner pager must still hold one page and the other view
        // must stay GONE, so rebuilding does not add pages.
        assertEquals(1, ((ViewPager) me.getView().findViewById(R.id.dFgp)).getAdapter().getCount());
        assertEquals(View.GONE, me.getView().findViewById(R.id.ddHP).getVisibility());
    }

    @Test
    public void shortDramasRedDotIsClearedByItsTab() throws Exception {
        MainActivity main = start(LocalBackend.SWITCH_ON);
        ShortRedPointEvent event = new ShortRedPointEvent();
        event.id = "s1";

        // The event is posted on RxBus, and the 200 ms run lets the subscriber show the dot.
        RxBus.getDefault().post(event);
        StartRig.run(200);
        assertEquals(View.VISIBLE, main.findViewById(R.id.dFYe).getVisibility());
        tap(main, R.id.dcVn);

        // The tab tap hides the dot and stores the flag "1" together with the event's id, s1, in
        // preferences.
        assertEquals(View.GONE, main.findViewById(R.id.dFYe).getVisibility());
        assertEquals("1", PreferenceStore.getPreference(main, EncodedStringConstants.KEY_SHORT_RED_FLAG, ""));
        assertEquals("s1", PreferenceStore.getPreference(main, EncodedStringConstants.KEY_SHORT_NEW_ID, ""));
    }

    @Test
    public void aFeedbackWithANewReplyBringsTheReplyPrompt() throws Exception {
        // The stored feedback with update time 1 is the local copy. The backend later reports time
        // 2 for the same id, and that difference is the new reply.
        FeedbackBean sent = new FeedbackBean();
        sent.feedbackId = "f1";
        sent.update_time = "1";
        FeedbackDb.getDao().insert(sent);
        ScriptedBackend backend = ScriptedBackend.start();
        try {
            // During the splash, the backend serves the standard launch data from
            // LocalBackend.readData.
            backend.answer(LocalBackend.readData());
            Robolectric.buildActivity(SplashActivity.class).setup();
            assertTrue(StartRig.runUntil(() -> StartRig.nextStarted() != null, 30000));
            // from here on the backend's feedback list holds a reply to f1 (a newer update time)
            backend.answer("{\"status\":200,\"data\":[{\"feedbackId\":\"f1\",\"content\":\"Subtitles are late\",\"update_time\":\"2\"}]}");
            // MainActivity is built from the intent the splash started, so its feedback request
            // receives the second answer.
            Robolectric.buildActivity(MainActivity.class, StartRig.nextStarted()).setup();

            assertTrue(StartRig.runUntil(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog3, 10000));
            TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.dAwM);
            assertEquals("Subtitles are late", message.getText().toString());
        } finally {
            // This stops the ScriptedBackend even when an assertion fails; the class teardown only
            // stops LocalBackend.
            backend.stop();
        }
    }

    @Test
    public void reviewModeShowsTheTwoTrailerTabs() throws Exception {
        // Switch value "0" gives the review layout: two pages, the first a SearchResultFragment,
        // plus a list with four items.
        MainActivity main = start("0");

        assertEquals(2, main.contentPager.getAdapter().getCount());
        assertTrue(((TabPagerAdapter) main.contentPager.getAdapter()).getItem(0) instanceof SearchResultFragment);
        assertEquals(4, ((RecyclerView) main.findViewById(R.id.dfiv)).getAdapter().getItemCount());
        // Tapping this tab moves the pager to page 1, which must be a SearchFragment.
        tap(main, R.id.dDXD);
        assertEquals(1, main.contentPager.getCurrentItem());
        assertTrue(((TabPagerAdapter) main.contentPager.getAdapter()).getItem(1) instanceof SearchFragment);
    }

    @Test
    public void reviewModeOpenedFromTheToolsShowsItsLastTab() throws Exception {
        // This test builds the splash itself instead of using start(), because the extra has to be
        // added to the splash's intent before MainActivity is built.
        LocalBackend.start(RuntimeEnvironment.getApplication().getString(R.string.api_base_url)).setSwitchValue("0");
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertTrue(StartRig.runUntil(() -> StartRig.nextStarted() != null, 30000));
        Intent open = StartRig.nextStarted();
        open.putExtra("", "MQ=="); // the tools extra: any value under its hidden key, which the base64 launch data shares

        // Built with the extra, MainActivity must open on its last page, index 1 of the two, after
        // 1000 ms of posted work.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, open).setup().get();
        StartRig.run(1000);
        assertEquals(2, main.contentPager.getAdapter().getCount());
        assertEquals(1, main.contentPager.getCurrentItem());
    }
}
