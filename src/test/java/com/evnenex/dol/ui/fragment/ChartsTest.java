/*
 * Robolectric tests for the home screen's tab pages (featured, trailers, stars, topics and their
 * variants) against ScriptedBackend, a local server that replies with whatever JSON was last
 * queued with answer(). openHome starts the backend, queues the start answer and launches the app
 * through StartRig, then waits until MainTabFragment holds four tab fragments. startData derives
 * that answer from HomeFeedTest.homeData. Tests switch pages and poll with StartRig.runUntil on
 * texts(). Then they post ItemDeleteEvent or RemoveItemEvent4 on RxBus and check that exactly the
 * targeted row disappears, including after detach/attach has destroyed and recreated a fragment's
 * view. Every test assigns backend, either directly or through openHome, because stopBackend stops
 * it after each test.
 */
package com.evnenex.dol.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evnenex.dol.R;
import com.evnenex.dol.ScriptedBackend;
import com.evnenex.dol.StartRig;
import com.evnenex.dol.base.App;
import com.evnenex.dol.data.event.ItemDeleteEvent;
import com.evnenex.dol.data.event.RemoveItemEvent4;
import com.evnenex.dol.ui.activity.MainActivity;
import com.evnenex.dol.ui.activity.MovieListActivity4;
import com.evnenex.dol.ui.activity.SubtitleActivity;
import com.evnenex.dol.ui.adapter.TabPagerAdapter;
import com.evnenex.dol.util.RxBus;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The home's charts (a section opening the chart lists), trailers, stars and topics pages. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class ChartsTest {
    /**
     * One topic, "Rainy day films" (key p9), with an empty item list.
     */
    private static final String TOPICS = "{\"status\":200,\"msg\":\"ok\",\"data\":[{\"name\":\"Rainy day films\","
            + "\"playlist_key\":\"p9\",\"data_type\":\"1\",\"info_type\":\"\",\"top_coll\":\"0\",\"data\":[]}]}";
    /**
     * Replacing the only "[{" puts "Quiet westerns" (p8) before the existing topic, so position 0
     * is "Quiet westerns" and position 1 is "Rainy day films".
     */
    private static final String TWO_TOPICS = TOPICS.replace("[{", "[{\"name\":\"Quiet westerns\",\"playlist_key\":\"p8\","
            + "\"data_type\":\"1\",\"info_type\":\"\",\"top_coll\":\"0\",\"data\":[]},{");

    /**
     * JUnit makes a new instance per test, so each test's server lives only in its own field.
     */
    private ScriptedBackend backend;

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void chartsSectionOpensTheChartListsAndTheTrailerStarAndTopicPagesShowTheirRows() throws Exception {
        backend = ScriptedBackend.start();
        backend.answer(startData());
        MainActivity main = StartRig.startApp();
        MainTabFragment home = (MainTabFragment) ((TabPagerAdapter) main.contentPager.getAdapter()).getItem(0);
        // runUntil keeps running the app until the condition holds or 5000 ms pass, returning
        // whether it held.
        assertTrue(StartRig.runUntil(() -> home.frags.size() == 4, 5000));
        // The pager goes to page 1 and back to 0 before the wait; the featured-page test further
        // down does the same.
        home.viewPager.setCurrentItem(1);
        home.viewPager.setCurrentItem(0);
        assertTrue(StartRig.runUntil(() -> ((MovieTabFragment) home.frags.get(0)).contentPanel.getChildCount() > 0, 5000));

        // a chart section opens the chart lists (whose tab pages can't read their arguments: their hidden keys are all "")
        RecyclerView feed = laidOut(((MovieTabFragment) home.frags.get(0)).contentPanel);
        // Intents queued during startup are cleared, so the next read returns the one started by
        // this click.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // "Top charts" is the name startData gives the first section entry, with open_mode "23";
        // the click goes to that row's dGlw view.
        row(feed, "Top charts").findViewById(R.id.dGlw).performClick();
        assertEquals(SubtitleActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // the trailers and stars pages show the start's answer, the topics page its own
        home.viewPager.setCurrentItem(1);
        assertTrue(StartRig.runUntil(() -> texts(home.frags.get(1).getView()).contains("Harbour Lights trailer"), 5000));
        home.viewPager.setCurrentItem(2);
        assertTrue(StartRig.runUntil(() -> texts(home.frags.get(2).getView()).contains("Ada Reed"), 5000));
        // The topics answer is queued before page 3 is shown, so it is there when that page makes
        // its request.
        backend.answer(TOPICS);
        home.viewPager.setCurrentItem(3);
        assertTrue(StartRig.runUntil(() -> texts(home.frags.get(3).getView()).contains("Rainy day films"), 5000));
        StartRig.run(600);
        row(home.frags.get(3).getView(), "Rainy day films").performClick();
        assertEquals(MovieListActivity4.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theStarsPageShowsWhatARetryBringsAfterAnEmptyFirstAnswer() throws Exception {
        MainTabFragment home = openHome(startData());
        StarListFragment stars = (StarListFragment) home.frags.get(2);
        // An empty stars_info list is expected to leave the stars page showing its retry button.
        backend.answer("{\"status\":200,\"msg\":\"ok\",\"data\":{\"stars_info\":[]}}");
        home.viewPager.setCurrentItem(2);
        assertTrue(StartRig.runUntil(() -> stars.retryButton != null && stars.retryButton.getVisibility() == View.VISIBLE, 5000));

        // The full start answer is queued before the tap, so the retry's request returns "Ada
        // Reed".
        backend.answer(startData());
        StartRig.run(600);
        stars.retryButton.performClick();
        assertTrue(StartRig.runUntil(() -> texts(stars.getView()).contains("Ada Reed"), 5000));
    }

    @Test
    public void theChartListsWithNoTabsEndLoadingAndShowNoFailure() throws Exception {
        backend = ScriptedBackend.start();
        backend.answer("{\"status\":200,\"msg\":\"ok\",\"conf\":[],\"data\":[],\"dl\":{}}");
        SubtitleActivity charts = Robolectric.buildActivity(SubtitleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SubtitleActivity.class)).setup().get();
        View loading = charts.findViewById(R.id.dCaS);
        View content = charts.findViewById(R.id.dCDo);
        // The wait ends when either view goes GONE; the asserts then require that loading is the
        // one hidden.
        ScriptedBackend.waitFor(() -> loading.getVisibility() == View.GONE || content.getVisibility() == View.GONE);
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(View.VISIBLE, content.getVisibility());
    }

    @Test
    public void aRemoveEventAfterTheStarsViewIsMadeAgainTakesOnlyOneRowOff() throws Exception {
        MainTabFragment home = openHome(startData());
        StarListFragment stars = (StarListFragment) home.frags.get(2);
        home.viewPager.setCurrentItem(2);
        assertTrue(StartRig.runUntil(() -> texts(stars.getView()).contains("Ada Reed"), 5000));
        // Detach then attach destroys and recreates only the fragment's view while the fragment
        // instance and its event subscriptions stay, which is the case this test covers.
        stars.getParentFragmentManager().beginTransaction().detach(stars).commitNow();
        stars.getParentFragmentManager().beginTransaction().attach(stars).commitNow();

        // ten stars: the first nine in one row, an ad row, the tenth in a row of its own
        JSONArray ten = new JSONArray();
        // Ids and names run from "1"/"Star 1" to "10"/"Star 10", each with an empty cover and an
        // empty s_mlist.
        for (int i = 1; i <= 10; i++) {
            ten.put(new JSONObject().put("id", "" + i).put("star_name", "Star " + i).put("cover", "").put("s_mlist", new JSONArray()));
        }
        backend.answer(new JSONObject().put("status", 200).put("data", new JSONObject().put("stars_info", ten)).toString());
        // pullDown drags from y 300 to 1500 to start a refresh, which loads the ten stars.
        pullDown(stars.refreshLayout, stars.contentPanel);
        assertTrue(StartRig.runUntil(() -> texts(stars.getView()).contains("Star 10"), 5000));
        // Position 1 is the ad row in the layout described above, so removing it must leave Star
        // 10's row in place.
        RemoveItemEvent4 remove = new RemoveItemEvent4();
        remove.position = 1;
        RxBus.getInstance().post(remove);
        backend.answer(startData());
        // Pulling up loads more, appending the start answer's "Ada Reed". Star 10 must still be
        // there afterwards, showing that the event took off one row and no more.
        StartRig.pullUp(stars.refreshLayout, stars.contentPanel);
        assertTrue(StartRig.runUntil(() -> texts(stars.getView()).contains("Ada Reed"), 5000));
        assertTrue(texts(stars.getView()).contains("Star 10"));
    }

    @Test
    public void aDeleteEventForAListPageTakesItsRowOff() throws Exception {
        JSONObject start = new JSONObject(startData());
        // Giving flex entry 3 dp_type "8" and api "topics" makes the fourth page a
        // TabTopicFragment, as checked below.
        start.getJSONObject("data").getJSONArray("flex").getJSONObject(3).put("dp_type", "8").put("api", "topics");
        MainTabFragment home = openHome(start.toString());
        backend.answer(TOPICS.replace("[{", "[{\"name\":\"Quiet westerns\",\"playlist_key\":\"p8\",\"data_type\":\"1\","
                + "\"info_type\":\"\",\"top_coll\":\"0\",\"data\":[]},{"));
        home.viewPager.setCurrentItem(3);
        assertTrue(home.frags.get(3) instanceof TabTopicFragment);
        View topics = home.frags.get(3).getView();
        assertTrue(StartRig.runUntil(() -> texts(topics).containsAll(List.of("Quiet westerns", "Rainy day films")), 5000));

        // pageType 1 targets the TabTopicFragment list; position 0 is "Quiet westerns", the first
        // topic in the answer.
        ItemDeleteEvent event = new ItemDeleteEvent();
        event.pageType = 1;
        event.position = 0;
        RxBus.getInstance().post(event);
        assertTrue(StartRig.runUntil(() -> !texts(topics).contains("Quiet westerns"), 5000));
        assertTrue(texts(topics).contains("Rainy day films"));
    }

    @Test
    public void aDeleteEventAfterTheTopicsViewIsMadeAgainTakesOnlyItsRowOff() throws Exception {
        JSONObject start = new JSONObject(startData());
        start.getJSONObject("data").getJSONArray("flex").getJSONObject(3).put("dp_type", "8").put("api", "topics");
        MainTabFragment home = openHome(start.toString());
        backend.answer(TOPICS);
        home.viewPager.setCurrentItem(3);
        TabTopicFragment topics = (TabTopicFragment) home.frags.get(3);
        assertTrue(StartRig.runUntil(() -> texts(topics.getView()).contains("Rainy day films"), 5000));
        topics.getParentFragmentManager().beginTransaction().detach(topics).commitNow();
        topics.getParentFragmentManager().beginTransaction().attach(topics).commitNow();
        // TabTopicFragment handles delete events with pageType 1; the LatestTopicFragment test
        // below passes 3.
        deleteAfterTheViewIsMadeAgainTakesOnlyItsRow(topics, topics.refreshLayout, topics.recyclerView, 1);
    }

    @Test
    public void aDeleteEventAfterTheCollectionsViewIsMadeAgainTakesOnlyItsRowOff() throws Exception {
        MainTabFragment home = openHome(startData());
        backend.answer(TOPICS);
        home.viewPager.setCurrentItem(3);
        // With the default dp_type "5" from startData, the fourth page is a LatestTopicFragment.
        LatestTopicFragment topics = (LatestTopicFragment) home.frags.get(3);
        assertTrue(StartRig.runUntil(() -> texts(topics.getView()).contains("Rainy day films"), 5000));
        topics.getParentFragmentManager().beginTransaction().detach(topics).commitNow();
        topics.getParentFragmentManager().beginTransaction().attach(topics).commitNow();
        deleteAfterTheViewIsMadeAgainTakesOnlyItsRow(topics, topics.refreshLayout, topics.recyclerView, 3);
    }

    /** After the topics view is made again: two topics pulled in, then one delete event: only its row goes. */
    private void deleteAfterTheViewIsMadeAgainTakesOnlyItsRow(Fragment topics, View layout, View list, int pageType) {
        backend.answer(TWO_TOPICS);
        StartRig.pullUp(layout, list);
        assertTrue(StartRig.runUntil(() -> texts(topics.getView()).containsAll(List.of("Quiet westerns", "Rainy day films")), 5000));
        postDelete(0, pageType, 0);
        assertTrue(StartRig.runUntil(() -> !texts(topics.getView()).contains("Quiet westerns"), 5000));
        assertTrue(texts(topics.getView()).contains("Rainy day films"));
    }

    @Test
    public void aDeleteEventForTheFeaturedOrTopicsPageTakesItsRowOff() throws Exception {
        MainTabFragment home = openHome(startData());
        home.viewPager.setCurrentItem(1);
        home.viewPager.setCurrentItem(0);
        View featured = home.frags.get(0).getView();
        assertTrue(StartRig.runUntil(() -> texts(featured).containsAll(List.of("Top charts", "New this week")), 5000));
        postDelete(2, 0, 1); // the row under the (empty) first one
        assertTrue(StartRig.runUntil(() -> !texts(featured).contains("Top charts"), 5000));
        assertTrue(texts(featured).contains("New this week"));

        backend.answer(TWO_TOPICS);
        home.viewPager.setCurrentItem(3);
        View topics = home.frags.get(3).getView();
        assertTrue(StartRig.runUntil(() -> texts(topics).containsAll(List.of("Quiet westerns", "Rainy day films")), 5000));
        // pageType 3 is the same value the LatestTopicFragment test uses for this default topics
        // page.
        postDelete(0, 3, 0);
        assertTrue(StartRig.runUntil(() -> !texts(topics).contains("Quiet westerns"), 5000));
        assertTrue(texts(topics).contains("Rainy day films"));
    }

    @Test
    public void aDeleteEventForAFeedPageTakesItsRowOff() throws Exception {
        JSONObject start = new JSONObject(startData());
        // dp_type "9" makes the fourth page a TabFeedFragment.
        start.getJSONObject("data").getJSONArray("flex").getJSONObject(3).put("dp_type", "9");
        MainTabFragment home = openHome(start.toString());
        // Both topics hold the only "\"data\":[]" occurrences, so each one gains display_type "1".
        backend.answer(TWO_TOPICS.replace("\"data\":[]", "\"display_type\":\"1\",\"data\":[]"));
        home.viewPager.setCurrentItem(3);
        assertTrue(home.frags.get(3) instanceof TabFeedFragment);
        View feed = home.frags.get(3).getView();
        assertTrue(StartRig.runUntil(() -> texts(feed).containsAll(List.of("Quiet westerns", "Rainy day films")), 5000));
        postDelete(5, 0, 0);
        assertTrue(StartRig.runUntil(() -> !texts(feed).contains("Quiet westerns"), 5000));
        assertTrue(texts(feed).contains("Rainy day films"));
    }

    @Test
    public void aDeleteEventAfterTheFeedViewIsMadeAgainTakesOnlyItsRowOff() throws Exception {
        JSONObject start = new JSONObject(startData());
        start.getJSONObject("data").getJSONArray("flex").getJSONObject(3).put("dp_type", "9");
        MainTabFragment home = openHome(start.toString());
        String twoRows = TWO_TOPICS.replace("\"data\":[]", "\"display_type\":\"1\",\"data\":[]");
        backend.answer(twoRows);
        home.viewPager.setCurrentItem(3);
        TabFeedFragment feed = (TabFeedFragment) home.frags.get(3);
        assertTrue(StartRig.runUntil(() -> texts(feed.getView()).contains("Rainy day films"), 5000));
        feed.getParentFragmentManager().beginTransaction().detach(feed).commitNow();
        feed.getParentFragmentManager().beginTransaction().attach(feed).commitNow();

        StartRig.pullUp(feed.refreshLayout, feed.contentPanel);
        assertTrue(StartRig.runUntil(() -> texts(feed.getView()).containsAll(List.of("Quiet westerns", "Rainy day films")), 5000));
        // The row count is taken after loading, so the check does not depend on how many other
        // rows the feed adds around the two topics.
        int rows = feed.contentPanel.getAdapter().getItemCount();
        postDelete(5, 0, 0);
        // Waiting for the count to drop and then running another 600 ms lets any further removal
        // happen, so the exact check catches more than one row being taken off.
        assertTrue(StartRig.runUntil(() -> feed.contentPanel.getAdapter().getItemCount() < rows, 5000));
        StartRig.run(600);
        assertEquals(rows - 1, feed.contentPanel.getAdapter().getItemCount());
    }

    @Test
    public void aTabOfAPageTypeTheHomeDoesNotShowIsLeftOutAndTheOtherTabsKeepTheirTitlesAndPages() throws Exception {
        JSONObject start = new JSONObject(startData());
        JSONArray flex = start.getJSONObject("data").getJSONArray("flex");
        // A dp_type "14" tab is inserted at index 1. The expected titles leave it out, and page 1
        // must still be the trailers page, so the remaining pages are not shifted against their
        // tabs.
        start.getJSONObject("data").put("flex", new JSONArray().put(flex.get(0))
                .put(new JSONObject().put("id", "14").put("title", "Short TV").put("dp_type", "14"))
                .put(flex.get(1)).put(flex.get(2)).put(flex.get(3)));
        MainTabFragment home = openHome(start.toString());
        List<String> tabs = new ArrayList<>();
        for (int i = 0; i < home.tabLayout.getTabCount(); i++) {
            tabs.add(home.tabLayout.getTabAt(i).getText().toString());
        }
        assertEquals(List.of("Featured", "Trailers", "Stars", "Topics"), tabs);

        home.viewPager.setCurrentItem(1);
        assertTrue(StartRig.runUntil(() -> texts(home.frags.get(1).getView()).contains("Harbour Lights trailer"), 5000));
        // getTabFragmentPageName is expected to return the selected page's tab title.
        assertEquals("Trailers", home.getTabFragmentPageName());
    }

    /**
     * Every test that uses this helper gets its backend from here, so stopBackend has a server to
     * stop.
     */
    private MainTabFragment openHome(String start) throws Exception {
        backend = ScriptedBackend.start();
        backend.answer(start);
        MainActivity main = StartRig.startApp();
        MainTabFragment home = (MainTabFragment) ((TabPagerAdapter) main.contentPager.getAdapter()).getItem(0);
        assertTrue(StartRig.runUntil(() -> home.frags.size() == 4, 5000));
        return home;
    }

    /** The home answer with a chart section, a trailers, a stars and a topics page. */
    private static String startData() throws Exception {
        JSONObject root = new JSONObject(HomeFeedTest.homeData());
        JSONObject data = root.getJSONObject("data");
        JSONArray flex = data.getJSONArray("flex");
        // put at an existing index replaces it, so flex keeps entry 0 from homeData and entries 1
        // to 3 become trailers (dp_type 7), stars (6) and topics (5).
        flex.put(1, new JSONObject().put("id", "7").put("title", "Trailers").put("dp_type", "7"));
        flex.put(2, new JSONObject().put("id", "6").put("title", "Stars").put("dp_type", "6"));
        flex.put(3, new JSONObject().put("id", "5").put("title", "Topics").put("dp_type", "5"));
        // The trailers and stars pages read these arrays from the start answer itself, with no
        // request of their own.
        data.put("trailer", new JSONArray().put(new JSONObject().put("yid", "y1").put("name", "Harbour Lights trailer").put("cover", "")));
        data.put("stars_info", new JSONArray().put(new JSONObject().put("id", "31").put("star_name", "Ada Reed").put("cover", "")));
        // The first entry of this nested data list becomes the "Top charts" section that the first
        // test clicks to open the chart lists.
        root.getJSONObject("").getJSONObject("").getJSONArray("data").getJSONObject(0)
                .put("name", "Top charts").put("open_mode", "23");
        return root.toString();
    }

    /**
     * Fills an ItemDeleteEvent and posts it on RxBus for the subscribed pages to handle.
     */
    private static void postDelete(int type, int pageType, int position) {
        ItemDeleteEvent event = new ItemDeleteEvent();
        event.type = type;
        event.pageType = pageType;
        event.position = position;
        RxBus.getInstance().post(event);
    }

    /** A drag downwards at the top of the list inside this pull-to-refresh layout, as the user pulls to refresh. */
    private static void pullDown(View layout, View list) {
        // The list is laid out first so the layout can tell that it is scrolled to the top.
        laidOut((RecyclerView) list);
        long t = SystemClock.uptimeMillis();
        // Events are 50 ms apart at x 500: down at 300, moves to 400 and 900, up at 1500, a 1200
        // px drag in total.
        int[] ys = {300, 400, 900, 1500};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, actions[i], 500, ys[i], 0));
        }
    }

    /**
     * Measures and lays out the list at exactly 1080x4000 so the RecyclerView binds enough rows
     * for the text searches.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /** The deepest list item showing this text. */
    private static View row(View view, String text) {
        // The search is depth-first and checks a child's subtree before the child itself. A nested
        // RecyclerView's row is therefore returned ahead of the outer row that contains it, and
        // only children of a RecyclerView can match.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = row(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
                if (group instanceof RecyclerView && texts(group.getChildAt(i)).contains(text)) {
                    return group.getChildAt(i);
                }
            }
        }
        return null;
    }

    /**
     * A view that is not VISIBLE hides its whole subtree, even if its children are visible. Each
     * RecyclerView is laid out again on every call, so rows for data that arrived since the last
     * poll are bound and counted.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            if (view instanceof RecyclerView) {
                laidOut((RecyclerView) view);
            }
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
