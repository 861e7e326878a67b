/*
 * Starts the whole app through StartRig with a catalogue answer, opens the explore tab, and
 * exercises its "all" page (MovieFilterFragment) and its boards page (MovieTabFragment2). The
 * tests cover filter chips, pulling up for more pages until an empty one, the empty and retry
 * views, the favourite heart, late answers after a page's view is gone, and pages whose views are
 * made again. openExplore builds the backend and returns the "all" page; page and boards build the
 * JSON answers; shown lays a list out at full length and collects its visible texts, and cell and
 * chip find rows by text. stopBackend also logs out and deletes saved favourites, since the heart
 * test leaves both behind.
 */
package com.evnenex.dol.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import backend.LocalBackend;

import com.evnenex.dol.R;
import com.evnenex.dol.ScriptedBackend;
import com.evnenex.dol.StartRig;
import com.evnenex.dol.base.App;
import com.evnenex.dol.core.user.UserManager;
import com.evnenex.dol.data.bean.MovieFavorite;
import com.evnenex.dol.data.event.RemoveItemEvent;
import com.evnenex.dol.database.DatabaseHolder;
import com.evnenex.dol.dservice.mservice.MovieManager;
import com.evnenex.dol.mvc.model.UserInfo;
import com.evnenex.dol.ui.activity.MainActivity;
import com.evnenex.dol.ui.activity.MoviePlayerActivity;
import com.evnenex.dol.ui.adapter.SearchResultAdapter9;
import com.evnenex.dol.ui.adapter.TabPagerAdapter;
import com.evnenex.dol.util.RxBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/** The explore tab's catalogue with its filter chips, paging, and a title opening the player. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class ExploreTest {
    /**
     * Each group's first entry has id 100 and an "All" title; genre g7, Comedy, is the chip the
     * tests tap.
     */
    private static final String FILTER = "{\"type\":[{\"id\":\"100\",\"title\":\"All types\"},{\"id\":\"1\",\"title\":\"Movies\"}],"
            + "\"country\":[{\"id\":\"100\",\"title\":\"All regions\"}],\"orderby\":[{\"id\":\"1\",\"title\":\"Popular\"}],"
            + "\"pub\":[{\"id\":\"100\",\"title\":\"All years\"}],"
            + "\"genre\":[{\"id\":\"100\",\"title\":\"All genres\"},{\"id\":\"g7\",\"title\":\"Comedy\"}]}";

    /**
     * Made in openExplore, so every test must open explore before using it.
     */
    private ScriptedBackend backend;

    @After
    public void stopBackend() {
        backend.stop();
        UserManager.logout(true);
        // The heart test saves a favourite in the database; deleting all MovieFavorite rows keeps
        // it from showing as saved in later tests.
        DatabaseHolder.getInstance().deleteAll(MovieFavorite.class);
    }

    @Test
    public void exploreListsTheCatalogueAChipFiltersItAndATitleOpensThePlayer() throws Exception {
        MovieFilterFragment all = openExplore("Harbour Lights", "Night Ferry");
        // Chips and titles are rows of the same list, so one call reads both.
        assertTrue(shown(all.recyclerView).containsAll(List.of("All genres", "Comedy", "Movies", "Harbour Lights", "Night Ferry")));

        // a genre chip asks again from the first page and shows what comes back, the chip marked
        int sent = backend.requests.size();
        backend.answer(page("Paper Moons"));
        chip(all.recyclerView, "Comedy").performClick();
        // The tapped chip's id is kept in the adapter's static GENRES.
        assertEquals("g7", SearchResultAdapter9.GENRES);
        assertTrue(StartRig.runUntil(() -> shown(all.recyclerView).contains("Paper Moons"), 5000));
        assertTrue(backend.requests.size() > sent);
        // The new page replaces the old titles instead of being added after them.
        assertFalse(shown(all.recyclerView).contains("Harbour Lights"));

        // a title opens the player
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        StartRig.run(600);
        cell(all.recyclerView, "Paper Moons").performClick();
        assertEquals(MoviePlayerActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pullingUpAtTheEndAddsTheNextPageUntilOneComesBackEmpty() throws Exception {
        MovieFilterFragment all = openExplore("Harbour Lights");

        backend.answer(page("Salt and Stone"));
        pullUp(all);
        assertTrue(StartRig.runUntil(() -> shown(all.recyclerView).contains("Salt and Stone"), 5000));
        // A pulled page is added after the titles already shown.
        assertTrue(shown(all.recyclerView).contains("Harbour Lights"));

        int sent = backend.requests.size();
        backend.answer(page());
        pullUp(all);
        StartRig.run(1000);
        // The empty page was still asked for once.
        assertEquals(sent + 1, backend.requests.size());
        pullUp(all);
        StartRig.run(1000);
        assertEquals("no more pages are asked for after an empty one", sent + 1, backend.requests.size());
    }

    @Test
    public void aFailedLoadMoreEndsItsSpinnerSoTheNextPullAsksAgain() throws Exception {
        MovieFilterFragment all = openExplore("Harbour Lights");

        backend.answer("{\"status\":500,\"msg\":\"busy\"}");
        pullUp(all);
        // A failed pull shows the retry button; the next pull must still send a request.
        assertTrue(StartRig.runUntil(() -> all.retryButton.getVisibility() == View.VISIBLE, 5000));

        backend.answer(page("Salt and Stone"));
        pullUp(all);
        assertTrue(StartRig.runUntil(() -> shown(all.recyclerView).contains("Salt and Stone"), 5000));
        assertTrue(shown(all.recyclerView).contains("Harbour Lights"));
    }

    @Test
    public void onTheBoardsPageAFailedLoadMoreEndsItsSpinnerToo() throws Exception {
        ContentTabFragment explore = (ContentTabFragment) openExplore("Harbour Lights").getParentFragment();
        // The explore tab's second page; its recyclerView stays null until the pager makes its
        // view.
        MovieTabFragment2 boards = (MovieTabFragment2) explore.frags.get(1);
        backend.answer(boards("Night Ferry"));
        // Selecting the page makes it load, answered with boards("Night Ferry").
        explore.viewPager.setCurrentItem(1);
        assertTrue(StartRig.runUntil(() -> boards.recyclerView != null && shown(boards.recyclerView).contains("Night Ferry"), 5000));

        backend.answer("{\"status\":500,\"msg\":\"busy\"}");
        StartRig.pullUp(boards.refreshLayout, boards.recyclerView);
        assertTrue(StartRig.runUntil(() -> boards.retryButton.getVisibility() == View.VISIBLE, 5000));

        backend.answer(boards("Paper Moons"));
        StartRig.pullUp(boards.refreshLayout, boards.recyclerView);
        assertTrue(StartRig.runUntil(() -> shown(boards.recyclerView).contains("Paper Moons"), 5000));
    }

    @Test
    public void onTheBoardsPageAMorePageThatComesAfterItsViewWentIsNotTakenAsUnreadable() throws Exception {
        ContentTabFragment explore = (ContentTabFragment) openExplore("Harbour Lights").getParentFragment();
        MovieTabFragment2 boards = (MovieTabFragment2) explore.frags.get(1);
        backend.answer(boards("Night Ferry"));
        explore.viewPager.setCurrentItem(1);
        assertTrue(StartRig.runUntil(() -> boards.recyclerView != null && shown(boards.recyclerView).contains("Night Ferry"), 5000));

        ShadowLog.clear();
        // One past the requests so far: the number the pull's request will have, given to
        // assertAnswersRead once the view is gone.
        int asked = backend.requests.size() + 1;
        backend.answer(boards("Paper Moons"));
        StartRig.pullUp(boards.refreshLayout, boards.recyclerView);
        // the page's view goes before the answer comes
        boards.getParentFragmentManager().beginTransaction().detach(boards).commitNow();
        backend.assertAnswersRead(asked);
    }

    @Test
    public void theBoardsPageLeftBeforeItsBoardsArriveTakesTheLateAnswerWithoutFailing() throws Exception {
        ContentTabFragment explore = (ContentTabFragment) openExplore("Harbour Lights").getParentFragment();
        MovieTabFragment2 boards = (MovieTabFragment2) explore.frags.get(1);
        backend.answer(boards("Night Ferry"));
        ShadowLog.clear();
        // The page has not asked yet; its first request is the one the pager selection below
        // triggers.
        int asked = backend.requests.size() + 1;
        explore.viewPager.setCurrentItem(1);
        // the page's view goes before the answer comes
        boards.getParentFragmentManager().beginTransaction().detach(boards).commitNow();
        backend.assertAnswersRead(asked);
    }

    @Test
    public void anEmptyAnswerShowsTheEmptyViewAFailedOneTheRetryButtonWhichAsksAgain() throws Exception {
        MovieFilterFragment all = openExplore("Harbour Lights");
        // Neither view shows while titles are listed.
        assertEquals(View.GONE, all.emptyView.getVisibility());
        assertEquals(View.GONE, all.retryButton.getVisibility());

        // no titles for the chosen chip: the list empties and the empty view shows, the chips stay
        backend.answer(page());
        chip(all.recyclerView, "Comedy").performClick();
        assertTrue(StartRig.runUntil(() -> all.emptyView.getVisibility() == View.VISIBLE, 5000));
        assertFalse(shown(all.recyclerView).contains("Harbour Lights"));
        // The chips remain even though no title came back.
        assertTrue(shown(all.recyclerView).contains("Movies"));

        // an error answer: the loading view goes and the retry button shows
        backend.answer("{\"status\":500,\"msg\":\"busy\"}");
        chip(all.recyclerView, "Movies").performClick();
        assertTrue(StartRig.runUntil(() -> all.retryButton.getVisibility() == View.VISIBLE, 5000));
        // The error answer leaves no loading view behind.
        assertEquals(View.GONE, all.loadingView.getVisibility());

        // a retry tap asks again and shows what comes back
        int sent = backend.requests.size();
        backend.answer(page("Paper Moons"));
        StartRig.run(600);
        all.retryButton.performClick();
        assertTrue(StartRig.runUntil(() -> shown(all.recyclerView).contains("Paper Moons"), 5000));
        assertTrue(backend.requests.size() > sent);
        // A good answer hides the retry and empty views again.
        assertEquals(View.GONE, all.retryButton.getVisibility());
        assertEquals(View.GONE, all.emptyView.getVisibility());
    }

    @Test
    public void theHeartSavesATitleAndASecondTapRemovesIt() throws Exception {
        MovieFilterFragment all = openExplore("Harbour Lights");
        UserInfo user = new UserInfo();
        user.uid = "42";
        user.user_name = "tester";
        UserManager.saveUser(null, user);
        // Supplies the string the saved message uses; the toast count below checks it is shown
        // once.
        ScriptedBackend.languageStrings(Map.of(1747, "Saved to favourites"));
        ImageView heart = cell(all.recyclerView, "Harbour Lights").findViewById(R.id.dDsb);

        heart.performClick();
        ShadowLooper.idleMainLooper();
        // m0 is the id page gives its first title.
        assertTrue(MovieManager.getInstance().existsFavorite("m0"));
        assertEquals(651, heart.getDrawable().getLevel());
        assertEquals(1, ShadowToast.shownToastCount());

        heart.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(MovieManager.getInstance().existsFavorite("m0"));
        assertEquals(649, heart.getDrawable().getLevel());
        // Only saving shows a message; the count stays at one.
        assertEquals("no second saved message on removing", 1, ShadowToast.shownToastCount());
    }

    @Test
    public void theExploreTabsStayTwoWhenItsViewIsMadeAgain() throws Exception {
        ContentTabFragment explore = (ContentTabFragment) openExplore("Harbour Lights").getParentFragment();
        explore.getParentFragmentManager().beginTransaction().detach(explore).commitNow();
        // Detaching and attaching makes the tab's view again; the tabs and pages must not be added
        // a second time.
        explore.getParentFragmentManager().beginTransaction().attach(explore).commitNow();
        assertEquals(2, explore.tabLayout.getTabCount());
        assertEquals(2, explore.viewPager.getAdapter().getCount());
    }

    @Test
    public void aRemoveEventAfterTheListViewIsMadeAgainTakesOnlyOneRowOff() throws Exception {
        MovieFilterFragment all = openExplore("Harbour Lights");
        madeAgain(all);
        // The "all" page's layout and list, with page answers.
        onlyTheFirstRowGoes(all.smartRefreshLayout, all.recyclerView, ExploreTest::page);
    }

    @Test
    public void onTheBoardsPageTooARemoveEventAfterItsViewIsMadeAgainTakesOnlyOneRowOff() throws Exception {
        ContentTabFragment explore = (ContentTabFragment) openExplore("Harbour Lights").getParentFragment();
        MovieTabFragment2 boards = (MovieTabFragment2) explore.frags.get(1);
        backend.answer(boards("Night Ferry"));
        explore.viewPager.setCurrentItem(1);
        assertTrue(StartRig.runUntil(() -> boards.recyclerView != null && shown(boards.recyclerView).contains("Night Ferry"), 5000));
        madeAgain(boards);
        // The same check on the boards page, with boards answers.
        onlyTheFirstRowGoes(boards.refreshLayout, boards.recyclerView, ExploreTest::boards);
    }

    /** Starts the app with the catalogue in every answer and opens the explore tab's "all" page. */
    private MovieFilterFragment openExplore(String... titles) throws Exception {
        // LocalBackend's data is the base answer; only its filter and minfo are replaced with
        // those of page(titles).
        JSONObject root = new JSONObject(LocalBackend.readData());
        JSONObject catalogue = new JSONObject(page(titles)).getJSONObject("data");
        root.getJSONObject("data").put("filter", catalogue.get("filter")).put("minfo", catalogue.get("minfo"));
        backend = ScriptedBackend.start();
        backend.answer(root.toString());
        MainActivity main = StartRig.startApp();
        main.findViewById(R.id.dgcI).performClick();
        // The pager's item at index 2 is the explore tab, reached after the tap on R.id.dgcI.
        ContentTabFragment explore = (ContentTabFragment) ((TabPagerAdapter) main.contentPager.getAdapter()).getItem(2);
        // titles[0] must exist, so callers pass at least one title; the wait needs the page, its
        // list and that title.
        assertTrue(StartRig.runUntil(() -> explore.sFragmentAll != null && explore.sFragmentAll.recyclerView != null
                && shown(explore.sFragmentAll.recyclerView).contains(titles[0]), 5000));
        return explore.sFragmentAll;
    }

    /** An answer with the filter choices and these titles (movies; the movie type's name is hidden, ""). */
    private static String page(String... titles) {
        // Ids follow the index: page("Harbour Lights", "Night Ferry") gives m0 and m1, and every
        // page starts again at m0.
        StringBuilder minfo = new StringBuilder();
        for (int i = 0; i < titles.length; i++) {
            minfo.append(i == 0 ? "" : ",").append("{\"id\":\"m").append(i).append("\",\"title\":\"").append(titles[i])
                    .append("\",\"cover\":\"\",\"m_type_2\":\"\",\"rate\":\"7.5\",\"quality\":\"HD\"}");
        }
        return "{\"status\":200,\"msg\":\"ok\",\"data\":{\"filter\":" + FILTER + ",\"minfo\":[" + minfo + "]}}";
    }

    /** An answer of the boards page: one first-level board with one second-level one, and these titles. */
    private static String boards(String... titles) {
        // Ids follow the index the same way: boards("A", "B") gives b0 and b1.
        StringBuilder data = new StringBuilder();
        for (int i = 0; i < titles.length; i++) {
            data.append(i == 0 ? "" : ",").append("{\"id\":\"b").append(i).append("\",\"title\":\"").append(titles[i]).append("\",\"cover\":\"\"}");
        }
        return "{\"status\":200,\"msg\":\"ok\",\"conf\":[{\"id\":\"100\",\"title\":\"Hot\",\"sub\":[{\"sid\":\"102\",\"title\":\"Week\"}]}],"
                + "\"data\":[" + data + "]}";
    }

    /** Takes the page's view away and makes it again, as a pager does with a page it leaves and comes back to. */
    private static void madeAgain(Fragment page) {
        // commitNow makes each step happen at once, so the view is made again before the caller
        // continues.
        page.getParentFragmentManager().beginTransaction().detach(page).commitNow();
        page.getParentFragmentManager().beginTransaction().attach(page).commitNow();
    }

    /** Pulls in two rows, posts a remove of the first, and pulls in one more: only the first row is gone. */
    private void onlyTheFirstRowGoes(SmartRefreshLayout layout, RecyclerView list, Function<String, String> answer) {
        // Each page must show before the next is pulled, so both rows are in the list before the
        // remove.
        for (String title : List.of("Salt and Stone", "Paper Moons")) {
            backend.answer(answer.apply(title));
            StartRig.pullUp(layout, list);
            assertTrue(StartRig.runUntil(() -> shown(list).contains(title), 5000));
        }
        RemoveItemEvent remove = new RemoveItemEvent();
        remove.position = 0;
        // One remove event at position 0; after the view was made again it must take off exactly
        // one row.
        RxBus.getInstance().post(remove);
        backend.answer(answer.apply("Low Tide"));
        StartRig.pullUp(layout, list);
        // The next page is pulled so the list is read again after the remove.
        assertTrue(StartRig.runUntil(() -> shown(list).contains("Low Tide"), 5000));
        assertFalse(shown(list).contains("Salt and Stone"));
        assertTrue(shown(list).contains("Paper Moons"));
    }

    /** A drag upwards at the end of the list, as the user pulls for more. */
    private static void pullUp(MovieFilterFragment all) {
        StartRig.pullUp(all.smartRefreshLayout, all.recyclerView);
    }

    /** The texts of the list laid out at full length, as the user sees them by scrolling. */
    private static List<String> shown(RecyclerView list) {
        // Exact specs of 1080 by 4000 lay out as many rows as fit, so titles further down are read
        // too.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return texts(list);
    }

    private static View chip(RecyclerView list, String title) {
        // The view R.id.dHBT inside the row showing the title; a missing title gives a
        // NullPointerException here.
        return cell(list, title).findViewById(R.id.dHBT);
    }

    /** The deepest list item showing this text. */
    private static View cell(ViewGroup group, String text) {
        // Depth first: a row's children are searched before the row is checked, so the deepest
        // list item holding the text wins.
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ViewGroup) {
                View found = cell((ViewGroup) child, text);
                if (found != null) {
                    return found;
                }
            }
            // A child counts only when its parent is a RecyclerView, so only list items are
            // returned; null means no item shows the text.
            if (group instanceof RecyclerView && texts(child).contains(text)) {
                return child;
            }
        }
        return null;
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // Only visible views count, and a group that is not visible hides its whole subtree.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
