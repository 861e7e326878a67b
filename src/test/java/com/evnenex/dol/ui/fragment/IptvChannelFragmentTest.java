/*
 * Robolectric tests for the channel search: reaching the search from the main screen, the results
 * shown as channels, and a pick that becomes the current channel and the first recent search. They
 * also cover the no-result message and refreshes that search again or bring a programme. Before
 * each test the membership's current channel is cleared and clicks are enabled; after it, any
 * ScriptedBackend and the LocalBackend are stopped. Tests either open SearchActivity and type a
 * word through search(), or host IptvChannelFragment alone in a plain AppCompatActivity.
 */
package com.evnenex.dol.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import backend.LocalBackend;

import com.evnenex.dol.R;
import com.evnenex.dol.ScriptedBackend;
import com.evnenex.dol.StartRig;
import com.evnenex.dol.base.App;
import com.evnenex.dol.cache.membership.MembershipManager;
import com.evnenex.dol.dservice.mservice.MovieManager;
import com.evnenex.dol.ui.activity.MainActivity;
import com.evnenex.dol.ui.activity.SearchActivity;
import com.evnenex.dol.ui.widget.SearchEditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;

/** From the start: the main screen's search shows its results as channels (IptvChannelFragment). */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class IptvChannelFragmentTest {

    /**
     * Two channels, each with a stream address; the first test picks the second and checks that
     * its id and address become the current channel.
     */
    private static final String CHANNELS = "{\"status\":200,\"msg\":\"\",\"data\":["
            + "{\"id\":\"c1\",\"title\":\"Harbour News\",\"tvg_id\":\"hn\",\"m3u8\":\"http://127.0.0.1:8089/live/c1.m3u8\"},"
            + "{\"id\":\"c2\",\"title\":\"Coast Sport\",\"tvg_id\":\"cs\",\"m3u8\":\"http://127.0.0.1:8089/live/c2.m3u8\"}]}";

    private ScriptedBackend backend;

    @Before
    public void noChannelYet() throws Exception {
        // Cleared so that any current channel seen after a pick can only come from that pick.
        MembershipManager.getInstance().cardInfo = null;
        ScriptedBackend.enableClicks();
    }

    @After
    public void stopBackends() {
        if (backend != null) {
            backend.stop();
        }
        // Stopped after every test, including tests that never started it.
        LocalBackend.stop();
    }

    private static void search(SearchActivity activity, String word) {
        // Lets the activity settle before typing. The search action on the editor then sends the
        // word as the keyboard's search key would.
        StartRig.run(1000);
        SearchEditText input = activity.findViewById(R.id.dFaH);
        input.setText(word);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static RecyclerView results(SearchActivity activity) {
        return activity.findViewById(R.id.daPC);
    }

    @Test
    public void searchListsTheAnswersChannelsAndThePickedOneBecomesTheCurrentAndFirstRecentChannel() throws Exception {
        // The local backend at the app's base URL, with its switch on, serves start-up. The
        // channel answer comes from a ScriptedBackend started only after the main screen is up.
        LocalBackend.start(RuntimeEnvironment.getApplication().getString(R.string.api_base_url))
                .setSwitchValue(LocalBackend.SWITCH_ON);
        MainActivity main = StartRig.startApp();
        main.findViewById(R.id.dcdM).performClick();
        StartRig.run(300);
        // The click only records an intent, so SearchActivity is built from it below.
        Intent intent = StartRig.nextStarted();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());

        backend = ScriptedBackend.start();
        backend.answer(CHANNELS);
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        search(activity, "coast");
        // Waits for the list to exist and to hold both channels, then lets it settle before its
        // texts are read.
        assertTrue(StartRig.runUntil(() -> results(activity) != null
                && results(activity).getAdapter().getItemCount() == 2, 10000));
        StartRig.run(300);
        assertTrue(StartRig.texts(activity).containsAll(Arrays.asList("Harbour News", "Coast Sport")));

        // Clicking the second row must make Coast Sport the current channel and the first recent
        // search, and must finish the activity.
        results(activity).findViewHolderForAdapterPosition(1).itemView.performClick();
        StartRig.run(300);

        assertEquals("c2", MembershipManager.getInstance().cardInfo.getId());
        assertEquals("http://127.0.0.1:8089/live/c2.m3u8", MembershipManager.getInstance().cardInfo.getM3u8());
        assertEquals("c2", MovieManager.getInstance().getRecentSearches().get(0).getId());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aSearchWithoutChannelsShowsTheNoResultMessageWithTheWord() throws Exception {
        // Sets the language string for the no-result message, which should read that string
        // followed by the searched word.
        ScriptedBackend.languageStrings(Collections.singletonMap(1459, "No channel matches "));
        backend = ScriptedBackend.start();
        backend.answer("{\"status\":200,\"msg\":\"\",\"data\":[]}");
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)).setup().get();
        search(activity, "nowhere");

        assertTrue(StartRig.runUntil(() -> activity.findViewById(R.id.dABs) != null
                && activity.findViewById(R.id.dABs).getVisibility() == View.VISIBLE, 10000));
        // The message is the set string with the word appended.
        assertEquals("No channel matches nowhere", ((TextView) activity.findViewById(R.id.dCHR)).getText().toString());
        assertEquals(0, results(activity).getAdapter().getItemCount());
    }

    @Test
    public void aResultsPageRecreatedByTheSystemSearchesItsWordAgainOnRefresh() throws Exception {
        ScriptedBackend.languageStrings(Collections.singletonMap(1459, "No channel matches "));
        backend = ScriptedBackend.start();
        backend.answer("{\"status\":200,\"msg\":\"\",\"data\":[]}");
        // the search page replaces its restored pages, so the results page is hosted on its own here
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, IptvChannelFragment.newInstance(0, "nowhere")).commitNow();
        assertTrue(StartRig.runUntil(() -> host.get().findViewById(R.id.dABs).getVisibility() == View.VISIBLE, 10000));

        host.recreate(); // a rotation
        // After recreation the fragment is found again by its container. Its refresh must search
        // for the word given to newInstance, which fragment arguments keep, and so produce the
        // same message.
        IptvChannelFragment page = (IptvChannelFragment) host.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
        page.refreshLayout.autoRefresh();
        TextView message = host.get().findViewById(R.id.dCHR);
        assertTrue(StartRig.runUntil(() -> "No channel matches nowhere".equals(message.getText().toString()), 10000));
    }

    @Test
    public void aChannelWhoseProgrammeComesOnARefreshShowsItInsteadOfItsTitleLine() throws Exception {
        backend = ScriptedBackend.start();
        backend.answer(CHANNELS);
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, IptvChannelFragment.newInstance(0, "harbour")).commitNow();
        assertTrue(StartRig.runUntil(() -> StartRig.texts(host.get()).contains("Harbour News"), 10000));

        // the refreshed answer gives the channel its programme: the row it is shown in again drops the title line
        backend.answer("{\"status\":200,\"msg\":\"\",\"data\":[{\"id\":\"c1\",\"title\":\"Harbour News\","
                + "\"list\":[{\"name\":\"Morning Tide\",\"description\":\"The first news\",\"start\":0,\"end\":3600}]}]}");
        IptvChannelFragment page = (IptvChannelFragment) host.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
        page.refreshLayout.autoRefresh();
        assertTrue(StartRig.runUntil(() -> StartRig.texts(host.get()).contains("Morning Tide"), 10000));
        // The row drops the channel's title line, so only the programme shows.
        assertFalse(StartRig.texts(host.get()).contains("Harbour News"));
    }
}
