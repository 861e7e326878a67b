/*
 * Robolectric tests for the home tab, run under App: the featured feed and its sections, a title
 * opening the player, the "more" link, the genre button, the trending lists, and the paging, retry
 * and remove-event behaviour of the tab's list pages. Each test starts a ScriptedBackend, directly
 * or through openHome, and queues JSON answers built by homeData from the local backend's data or
 * by page(). It then drives the real screens through StartRig and waits with runUntil for what
 * should show. Helpers lay a RecyclerView out at a fixed size and walk its visible TextViews, so
 * assertions read what a user would see. The last three tests bind adapters directly to check what
 * a reused card shows.
 */
package com.evnenex.dol.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import androidx.recyclerview.widget.RecyclerView;

import backend.LocalBackend;

import com.evnenex.dol.R;
import com.evnenex.dol.ScriptedBackend;
import com.evnenex.dol.StartRig;
import com.evnenex.dol.base.App;
import com.evnenex.dol.core.json.JsonParser;
import com.evnenex.dol.data.bean.MovieListResponse;
import com.evnenex.dol.data.event.RemoveItemEvent;
import com.evnenex.dol.data.event.RemoveItemEvent3;
import com.evnenex.dol.ui.activity.GenreListActivity;
import com.evnenex.dol.ui.activity.MainActivity;
import com.evnenex.dol.ui.activity.MoviePlayerActivity;
import com.evnenex.dol.ui.activity.TabbedListActivity;
import com.evnenex.dol.ui.adapter.ChartMovieAdapter;
import com.evnenex.dol.ui.adapter.MovieListAdapter2;
import com.evnenex.dol.ui.adapter.TabPagerAdapter;
import com.evnenex.dol.util.RxBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The home tab's movie/TV feed, a title opening the player, a section's "more" and the genre button. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class HomeFeedTest {

    /** The trending lists: their tabs and the first tab's titles. */
    private static final String BOARD = "{\"status\":200,\"msg\":\"ok\",\"bgcover\":\"\","
            + "\"conf\":[{\"id\":\"100\",\"title\":\"Trending\",\"sub\":[{\"sid\":\"101\",\"title\":\"This week\"}]},"
            + "{\"id\":\"200\",\"title\":\"Classics\",\"sub\":[{\"sid\":\"201\",\"title\":\"All time\"}]}],"
            + "\"data\":[{\"id\":\"m1\",\"title\":\"Harbour Lights\",\"cover\":\"\",\"rate\":\"7.9\",\"m_type_2\":\"\"},"
            + "{\"id\":\"t1\",\"title\":\"Night Ferry\",\"cover\":\"\",\"rate\":\"8.2\",\"m_type_2\":\"tv\"}]}";
    /**
     * One choice of each kind; page() puts it under data.filter in every list answer it builds.
     */
    private static final String FILTER = "{\"type\":[{\"id\":\"100\",\"title\":\"All types\"}],\"country\":[{\"id\":\"100\",\"title\":\"All regions\"}],"
            + "\"orderby\":[{\"id\":\"1\",\"title\":\"Popular\"}],\"pub\":[{\"id\":\"100\",\"title\":\"All years\"}],"
            + "\"genre\":[{\"id\":\"100\",\"title\":\"All genres\"}]}";

    /**
     * Set by each test, directly or through openHome, before any answer is queued; stopBackend
     * stops it after the test.
     */
    private ScriptedBackend backend;

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void featuredShowsTheSectionsATitleOpensThePlayerAndMoreAndGenresOpenTheirLists() throws Exception {
        backend = ScriptedBackend.start();
        // Queued before the app starts, so the home tab's first request reads this answer.
        backend.answer(homeData());
        MainActivity main = StartRig.startApp();

        // tab 0 builds its sub-pages from the home answer; "Featured" shows the sections of the same answer once
        // shown again (its first showing finds its view not yet marked as made, and its force-load flag is lost)
        MainTabFragment home = (MainTabFragment) ((TabPagerAdapter) main.contentPager.getAdapter()).getItem(0);
        // Two frags means the tab built both of its sub-pages from the answer; runUntil allows
        // 5000 for that.
        assertTrue(StartRig.runUntil(() -> home.frags.size() == 2, 5000));
        home.viewPager.setCurrentItem(1);
        home.viewPager.setCurrentItem(0);
        // Having child views in contentPanel shows that Featured has bound its sections after
        // being shown again.
        assertTrue(StartRig.runUntil(() -> ((MovieTabFragment) home.frags.get(0)).contentPanel.getChildCount() > 0, 5000));
        MovieTabFragment featured = (MovieTabFragment) home.frags.get(0);
        assertTrue(home.frags.get(1) instanceof MovieListFragment2);
        RecyclerView feed = featured.contentPanel;
        // A fixed 1080 by 4000 layout makes the feed create and bind child rows, which texts()
        // then walks. The height leaves room for every section checked below.
        feed.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        feed.layout(0, 0, 1080, 4000);
        List<String> shown = texts(feed, new ArrayList<>());
        assertTrue(shown.containsAll(List.of("Popular now", "Harbour Lights", "Night Ferry", "New this week", "Paper Moons")));

        // a title opens the player
        RecyclerView grid = findGrid(feed, "Harbour Lights");
        // Clearing first means started() returns the screen this click opened, not one opened
        // during start-up.
        clearStarted();
        findTitle(grid, "Harbour Lights").performClick();
        assertEquals(MoviePlayerActivity.class.getName(), started().getComponent().getClassName());

        // the section's title row with its "more" (a trending list) opens the tabbed lists, their tabs from the answer
        StartRig.run(600);
        clearStarted();
        View title = findRow(feed, "Popular now");
        // The section's row must also show the "View all" label that homeData set through
        // seeall_value.
        assertTrue(texts(title, new ArrayList<>()).contains("View all"));
        title.findViewById(R.id.dGlw).performClick();
        Intent more = started();
        assertEquals(TabbedListActivity.class.getName(), more.getComponent().getClassName());
        // Queued after the intent is caught and before the tabbed screen is built, so that
        // screen's first request reads BOARD.
        backend.answer(BOARD);
        TabbedListActivity lists = Robolectric.buildActivity(TabbedListActivity.class, more).setup().get();
        // Both tab names come from BOARD's conf array, so seeing both means the answer was read.
        assertTrue(StartRig.runUntil(() -> texts(lists.getWindow().getDecorView(), new ArrayList<>())
                .containsAll(List.of("Trending", "Classics")), 5000));

        // the genre button opens the genre lists
        StartRig.run(600);
        clearStarted();
        main.findViewById(R.id.dEYE).performClick();
        assertEquals(GenreListActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void theTrendingListsWithNoTabsShowNoFailure() throws Exception {
        backend = ScriptedBackend.start();
        // An answer with an empty conf and empty data. The wait ends once either view is gone, and
        // the asserts then check that it was the error view that went while the content stayed.
        backend.answer("{\"status\":200,\"msg\":\"ok\",\"bgcover\":\"\",\"conf\":[],\"data\":[]}");
        TabbedListActivity lists = Robolectric.buildActivity(TabbedListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TabbedListActivity.class)).setup().get();
        View error = lists.findViewById(R.id.dCaS);
        View content = lists.findViewById(R.id.dCDo);
        ScriptedBackend.waitFor(() -> error.getVisibility() == View.GONE || content.getVisibility() == View.GONE);
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(View.VISIBLE, content.getVisibility());
    }

    @Test
    public void aSectionHiddenFromItsTitleRowStaysHiddenWhenTheFeaturedFeedLoadsAgain() throws Exception {
        // The home answer is edited before start: the section at index 1 gets data_type 4, the
        // type whose title row the test hides.
        JSONObject start = new JSONObject(homeData());
        JSONObject sections = start.getJSONObject("").getJSONObject("");
        sections.getJSONArray("data").getJSONObject(1).put("data_type", "4");
        MainTabFragment home = openHome(start.toString());
        // Switching away and back makes Featured show its sections, as in the first test.
        home.viewPager.setCurrentItem(1);
        home.viewPager.setCurrentItem(0);
        assertTrue(StartRig.runUntil(() -> ((MovieTabFragment) home.frags.get(0)).contentPanel.getChildCount() > 0, 5000));
        MovieTabFragment featured = (MovieTabFragment) home.frags.get(0);
        assertTrue(shown(featured.contentPanel).contains("New this week"));

        // the hide link on the type-4 section's title row (well after the fast-click guard's interval of any click
        // before), then a pull down that brings the same sections
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        findRow(featured.contentPanel, "New this week").findViewById(R.id.dgQi).performClick();
        assertTrue(StartRig.runUntil(() -> !shown(featured.contentPanel).contains("New this week"), 5000));
        // The refresh answer is the same sections object with status 200 and its first section
        // renamed. Seeing "Popular today" proves the reload landed, while the hidden section must
        // stay absent even though the answer still lists it.
        sections.put("status", 200).getJSONArray("data").getJSONObject(0).put("name", "Popular today");
        backend.answer(sections.toString());
        featured.refreshLayout.autoRefresh();
        assertTrue(StartRig.runUntil(() -> shown(featured.contentPanel).contains("Popular today"), 5000));
        assertFalse(shown(featured.contentPanel).contains("New this week"));
    }

    @Test
    public void aFailedPullOnTheAllTitlesPageEndsItsSpinnerSoTheNextPullAsksAgain() throws Exception {
        MovieListFragment2 all = (MovieListFragment2) showSecondPage(homeData());
        assertTrue(StartRig.runUntil(() -> all.movieRecycler != null && shown(all.movieRecycler).contains("Harbour Lights"), 5000));
        // Runs the shared failed-then-successful pull sequence against this page's own layout,
        // list and retry button.
        failedPullsAskAgain(all.refreshLayout, all.movieRecycler, all.retryButton);
    }

    @Test
    public void aFailedPullOnAListPageEndsItsSpinnerSoTheNextPullAsksAgain() throws Exception {
        JSONObject start = new JSONObject(homeData());
        // Giving the second flex entry dp_type 10 and api "list" makes the second sub-page a
        // MovieListFragment, which the cast below relies on.
        start.getJSONObject("data").getJSONArray("flex").getJSONObject(1).put("dp_type", "10").put("api", "list");
        MovieListFragment list = (MovieListFragment) showSecondPage(start.toString());
        assertTrue(StartRig.runUntil(() -> list.recyclerView != null && shown(list.recyclerView).contains("Harbour Lights"), 5000));
        failedPullsAskAgain(list.refreshLayout, list.recyclerView, list.retryButton);
    }

    @Test
    public void aRemoveEventAfterTheAllTitlesViewIsMadeAgainTakesOnlyOneRowOff() throws Exception {
        MovieListFragment2 all = (MovieListFragment2) showSecondPage(homeData());
        assertTrue(StartRig.runUntil(() -> all.movieRecycler != null && shown(all.movieRecycler).contains("Harbour Lights"), 5000));
        // Detaching and then attaching with commitNow destroys and rebuilds the page's view while
        // keeping the same fragment, which is the state the remove event is tested in.
        all.getParentFragmentManager().beginTransaction().detach(all).commitNow();
        all.getParentFragmentManager().beginTransaction().attach(all).commitNow();
        RemoveItemEvent remove = new RemoveItemEvent();
        remove.position = 1; // the row between the two pages
        removeAfterTheViewIsMadeAgainTakesOneRow(all.refreshLayout, all.movieRecycler, remove);
    }

    @Test
    public void aRemoveEventAfterAListPageViewIsMadeAgainTakesOnlyOneRowOff() throws Exception {
        JSONObject start = new JSONObject(homeData());
        start.getJSONObject("data").getJSONArray("flex").getJSONObject(1).put("dp_type", "10").put("api", "list");
        MovieListFragment list = (MovieListFragment) showSecondPage(start.toString());
        assertTrue(StartRig.runUntil(() -> list.recyclerView != null && shown(list.recyclerView).contains("Harbour Lights"), 5000));
        list.getParentFragmentManager().beginTransaction().detach(list).commitNow();
        list.getParentFragmentManager().beginTransaction().attach(list).commitNow();
        removeAfterTheViewIsMadeAgainTakesOneRow(list.refreshLayout, list.recyclerView, new RemoveItemEvent3(1)); // the row between the two pages
    }

    @Test
    public void anAllTitlesAnswerThatComesAfterItsViewWentIsNotTakenAsUnreadable() throws Exception {
        MovieListFragment2 all = (MovieListFragment2) showSecondPage(homeData());
        assertTrue(StartRig.runUntil(() -> all.movieRecycler != null && shown(all.movieRecycler).contains("Harbour Lights"), 5000));
        // The log is cleared so only output from this refresh counts. asked is the number of the
        // request this refresh will make, one past those made so far.
        ShadowLog.clear();
        int asked = backend.requests.size() + 1;
        all.onRefresh(all.refreshLayout);
        // the page's view goes before the answer comes
        all.getParentFragmentManager().beginTransaction().detach(all).commitNow();
        backend.assertAnswersRead(asked);
    }

    @Test
    public void aListPageAnswerThatComesAfterItsViewWentIsNotTakenAsUnreadable() throws Exception {
        JSONObject start = new JSONObject(homeData());
        start.getJSONObject("data").getJSONArray("flex").getJSONObject(1).put("dp_type", "10").put("api", "list");
        MovieListFragment list = (MovieListFragment) showSecondPage(start.toString());
        assertTrue(StartRig.runUntil(() -> list.recyclerView != null && shown(list.recyclerView).contains("Harbour Lights"), 5000));
        ShadowLog.clear();
        int asked = backend.requests.size() + 1;
        list.onRefresh(list.refreshLayout);
        // the page's view goes before the answer comes
        list.getParentFragmentManager().beginTransaction().detach(list).commitNow();
        backend.assertAnswersRead(asked);
    }

    /** After the page's view is made again: two pages loaded, then one remove event: only that row goes. */
    private void removeAfterTheViewIsMadeAgainTakesOneRow(SmartRefreshLayout layout, RecyclerView list, Object remove) {
        // A pull down first, so the list starts from its first page with Harbour Lights.
        layout.autoRefresh();
        assertTrue(StartRig.runUntil(() -> shown(list).contains("Harbour Lights"), 5000));
        backend.answer(page("Salt and Stone"));
        StartRig.pullUp(layout, list);
        assertTrue(StartRig.runUntil(() -> shown(list).contains("Salt and Stone"), 5000));
        // The event is posted on RxBus between the second and third page loads. The test passes
        // only if, after the third page, both earlier titles are still shown.
        RxBus.getInstance().post(remove);
        backend.answer(page("Paper Moons"));
        StartRig.pullUp(layout, list);
        assertTrue(StartRig.runUntil(() -> shown(list).contains("Paper Moons"), 5000));
        assertTrue(shown(list).containsAll(List.of("Harbour Lights", "Salt and Stone")));
    }

    /** A failed pull for more, then one that brings the next page; a failed pull down, then one that brings the first. */
    private void failedPullsAskAgain(SmartRefreshLayout layout, RecyclerView list, View retry) {
        // A 500 status makes the pull up fail, which shows the retry button. The next pull up must
        // ask again and add Salt and Stone after Harbour Lights.
        backend.answer("{\"status\":500,\"msg\":\"busy\"}");
        StartRig.pullUp(layout, list);
        assertTrue(StartRig.runUntil(() -> retry.getVisibility() == View.VISIBLE, 5000));
        backend.answer(page("Salt and Stone"));
        StartRig.pullUp(layout, list);
        assertTrue(StartRig.runUntil(() -> shown(list).containsAll(List.of("Harbour Lights", "Salt and Stone")), 5000));

        // The same holds for pulling down: after a failure, the next pull down must request again.
        // Its page replaces the list rather than adding to it, so Harbour Lights must be gone.
        backend.answer("{\"status\":500,\"msg\":\"busy\"}");
        layout.autoRefresh();
        assertTrue(StartRig.runUntil(() -> retry.getVisibility() == View.VISIBLE, 5000));
        backend.answer(page("Paper Moons"));
        layout.autoRefresh();
        assertTrue(StartRig.runUntil(() -> shown(list).contains("Paper Moons") && !shown(list).contains("Harbour Lights"), 5000));
    }

    @Test
    public void aTitleWithNoRatingShowsNoneInACardRecycledFromARatedOne() throws Exception {
        backend = ScriptedBackend.start();
        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // the list of a home page's sub-tab (MovieListFragment2): a rated title, then one not yet rated
        MovieListAdapter2 list = new MovieListAdapter2(main);
        // A rated title followed by one whose rate is empty; the card must clear the rating it
        // showed before.
        list.setDatas(List.of(movie("m1", "8"), movie("m2", "")));
        // One card is created with a bare FrameLayout as parent and bound twice, which plays a
        // card being recycled.
        RecyclerView.ViewHolder card = list.onCreateViewHolder(new FrameLayout(main), 0);
        list.onBindViewHolder(card, 0);
        TextView rate = card.itemView.findViewById(R.id.dBAU);
        // A rate of "8" is shown as 8.0.
        assertEquals("8.0", rate.getText().toString());
        // the card scrolled out and shown again for the second title
        list.onBindViewHolder(card, 1);
        assertEquals("", rate.getText().toString());
    }

    @Test
    public void aCardRecycledForATitleOfAnotherTypeShowsNoNewFlag() throws Exception {
        backend = ScriptedBackend.start();
        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // a title of the type whose card shows the new flag, then one of another type
        MovieListAdapter2 list = new MovieListAdapter2(main);
        // Parsed so that only id and m_type_2 are set: an empty m_type_2 is the type that shows
        // the flag, and "2" is another type.
        list.setDatas(List.of(
                JsonParser.parse("{\"id\":\"m1\",\"m_type_2\":\"\"}", MovieListResponse.DataBeanX.DataBean.Movies20Bean.class),
                JsonParser.parse("{\"id\":\"m2\",\"m_type_2\":\"2\"}", MovieListResponse.DataBeanX.DataBean.Movies20Bean.class)));
        RecyclerView.ViewHolder card = list.onCreateViewHolder(new FrameLayout(main), 0);
        list.onBindViewHolder(card, 0);
        View newFlag = card.itemView.findViewById(R.id.dEGa);
        assertEquals(View.VISIBLE, newFlag.getVisibility());
        // the card scrolled out and shown again for the second title
        list.onBindViewHolder(card, 1);
        assertEquals(View.GONE, newFlag.getVisibility());
    }

    @Test
    public void aChartTitleWithNoRatingIsListedWithItsTitle() throws Exception {
        backend = ScriptedBackend.start();
        FragmentActivity lists = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // a chart list of the tabbed lists (MovieListFragment4): a movie not yet rated
        ChartMovieAdapter chart = new ChartMovieAdapter(lists, 1, "This week", "101", "");
        chart.setDatas(List.of(JsonParser.parse("{\"id\":\"m1\",\"title\":\"Harbour Lights\",\"m_type_2\":\"\"}",
                MovieListResponse.DataBeanX.DataBean.Movies20Bean.class)));
        RecyclerView.ViewHolder row = chart.onCreateViewHolder(new FrameLayout(lists), 0);
        chart.onBindViewHolder(row, 0);
        assertEquals("Harbour Lights", ((TextView) row.itemView.findViewById(R.id.dhJG)).getText().toString());
    }

    /**
     * Only id and rate are set; every other field keeps the bean's default.
     */
    private static MovieListResponse.DataBeanX.DataBean.Movies20Bean movie(String id, String rate) {
        MovieListResponse.DataBeanX.DataBean.Movies20Bean movie = new MovieListResponse.DataBeanX.DataBean.Movies20Bean();
        movie.setId(id);
        movie.setRate(rate);
        return movie;
    }

    /** Starts the app with this home answer in every answer and waits for the home tab's pages. */
    /** The home opened with this data and its second page shown, with a first page of one title ("Harbour Lights"). */
    private Fragment showSecondPage(String start) throws Exception {
        // Queued before the switch to the second page, since showing that page is what sends its
        // first request. The page is returned without waiting, so callers wait for its titles
        // themselves.
        MainTabFragment home = openHome(start);
        backend.answer(page("Harbour Lights"));
        home.viewPager.setCurrentItem(1);
        return home.frags.get(1);
    }

    /**
     * Starts its own backend, so a test that calls this must not start another one first.
     */
    private MainTabFragment openHome(String start) throws Exception {
        backend = ScriptedBackend.start();
        backend.answer(start);
        MainActivity main = StartRig.startApp();
        MainTabFragment home = (MainTabFragment) ((TabPagerAdapter) main.contentPager.getAdapter()).getItem(0);
        assertTrue(StartRig.runUntil(() -> home.frags.size() == 2, 5000));
        return home;
    }

    /** A list answer with the filter choices and these titles (movies; the movie type's name is hidden, ""). */
    private static String page(String... titles) {
        StringBuilder minfo = new StringBuilder();
        // Ids follow position as m0, m1 and so on, and every title gets rate 7.5; each entry after
        // the first is preceded by a comma. For example, page("Harbour Lights") gives one minfo
        // entry with id m0.
        for (int i = 0; i < titles.length; i++) {
            minfo.append(i == 0 ? "" : ",").append("{\"id\":\"m").append(i).append("\",\"title\":\"").append(titles[i])
                    .append("\",\"cover\":\"\",\"m_type_2\":\"\",\"rate\":\"7.5\"}");
        }
        return "{\"status\":200,\"msg\":\"ok\",\"data\":{\"filter\":" + FILTER + ",\"minfo\":[" + minfo + "]}}";
    }

    /** The texts of the list laid out at full length, as the user sees them by scrolling. */
    private static List<String> shown(RecyclerView list) {
        // Uses the same fixed layout as the featured feed, so rows bind before their texts are
        // read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return texts(list, new ArrayList<>());
    }

    /** The stand-in's data (its first home page is the featured feed); the first title a movie. */
    static String homeData() throws Exception {
        // Edits the first section of the local backend's data. Its first movie's m_type_2 and its
        // playlist_key are emptied, and seeall is turned on with the label "View all", which the
        // first test looks for on that section's title row.
        JSONObject root = new JSONObject(LocalBackend.readData());
        JSONObject popular = root.getJSONObject("").getJSONObject("").getJSONArray("data").getJSONObject(0);
        // the movie type's name is hidden (""), as is the trending list's id
        JSONArray movies = popular.getJSONArray("data").getJSONObject(0).getJSONArray("movies_20");
        movies.getJSONObject(0).put("m_type_2", "");
        popular.put("playlist_key", "").put("seeall", "1").put("seeall_value", "View all");
        return root.toString();
    }

    private static RecyclerView findGrid(RecyclerView feed, String title) {
        // Only rows already laid out as children of the feed are searched, so the feed must be
        // laid out first. If no grid holds the title, this fails with an AssertionError.
        for (int i = 0; i < feed.getChildCount(); i++) {
            RecyclerView grid = feed.getChildAt(i).findViewById(R.id.dfiv);
            if (grid != null && findTitle(grid, title) != null) {
                return grid;
            }
        }
        throw new AssertionError("no row shows " + title);
    }

    private static View findRow(RecyclerView feed, String text) {
        // Returns the first laid-out child whose visible texts include this exact text.
        for (int i = 0; i < feed.getChildCount(); i++) {
            if (texts(feed.getChildAt(i), new ArrayList<>()).contains(text)) {
                return feed.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /**
     * Returns null instead of failing, so findGrid can move on to the next row.
     */
    private static View findTitle(RecyclerView grid, String title) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            TextView text = cell.findViewById(R.id.item_title);
            if (text != null && title.equals(text.getText().toString())) {
                return cell;
            }
        }
        return null;
    }

    /**
     * Collects text depth first, in child order. Any view that is not VISIBLE, text or group, is
     * skipped along with everything under it.
     */
    private static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    private static void clearStarted() {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    private static Intent started() {
        // Takes the next recorded intent from the application's shadow. It fails at once when none
        // is there, so a click that opened nothing is reported as such.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no screen opened");
        }
        return intent;
    }
}
