/*
 * Checks the collection page and the collection-row adapter. Each test runs with App as the
 * application. start() points a local backend at the api base url, saves user 42 as logged in and
 * sets MembershipManager.tag; stop() logs out, stops the backend and deletes every favourite and
 * subscription row. The first test favourites two titles through MovieManager.toggleFavorite,
 * follows a film from its detail screen, then reads each collection tab by laying out its list.
 * The other two bind one view holder to two items in turn, checking that a rebinding resets what
 * the first item set.
 */
package com.evnenex.dol.ui.activity;

import static com.evnenex.dol.ScriptedBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.evnenex.dol.R;
import com.evnenex.dol.base.App;
import com.evnenex.dol.cache.membership.MembershipManager;
import com.evnenex.dol.core.user.UserManager;
import com.evnenex.dol.data.bean.CollectItem;
import com.evnenex.dol.data.bean.MovieFavorite;
import com.evnenex.dol.data.bean.SubscribeBean;
import com.evnenex.dol.database.DatabaseHolder;
import com.evnenex.dol.dservice.mservice.MovieManager;
import com.evnenex.dol.mvc.model.UserInfo;
import com.evnenex.dol.ui.adapter.CollectionAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import backend.LocalBackend;

/** Favourites and a followed title show in the collection; unfavouriting removes one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class CollectionTest {
    private Application app;

    @Before
    public void start() throws Exception {
        app = ApplicationProvider.getApplicationContext();
        // The backend serves the url the app reads from api_base_url, so requests made during a
        // test reach it.
        LocalBackend.start(app.getString(R.string.api_base_url));
        UserInfo user = new UserInfo();
        user.uid = "42";
        user.user_name = "tester";
        UserManager.saveUser(null, user);
        // the events reported since the start; the detail's request is signed with them
        MembershipManager.tag = "start,";
    }

    @After
    public void stop() {
        UserManager.logout(true);
        LocalBackend.stop();
        // Removes the favourites and follows this test stored, so a later test starts from an
        // empty collection.
        DatabaseHolder.getInstance().deleteAll(MovieFavorite.class);
        DatabaseHolder.getInstance().deleteAll(SubscribeBean.class);
    }

    /** What the detail's heart does with a title (VideoPlayerActivity.saveFav). */
    private static boolean heart(FragmentActivity detail, String id, String title) {
        MovieFavorite item = new MovieFavorite();
        item.videofrom = 2;
        // The stored id is the given id followed by videofrom: "101" with 2 gives "1012".
        item.movieId = id + "" + item.videofrom;
        item.title = title;
        // The tests assert true when a title is added; calling this again for the same title
        // removes it.
        return MovieManager.getInstance().toggleFavorite(detail, item, true, false);
    }

    @Test
    public void favouritesAndAFollowShowInTheCollectionAndUnfavouritingRemovesOne() throws Exception {
        FragmentActivity detail = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        assertTrue(heart(detail, "101", "Harbour Lights"));
        // A short pause so the two favourites are stored at different times; the collection lists
        // the later one first, as asserted below.
        Thread.sleep(5);
        assertTrue(heart(detail, "102", "The Long Field"));
        MovieDetailActivity.startMyActivity(detail, "Film", "", "202");
        MovieDetailActivity movie = Robolectric.buildActivity(MovieDetailActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        // The save button is only tapped after the detail has shown its description, that is,
        // after the detail request was answered.
        waitFor(() -> movie.descriptionText.getVisibility() == android.view.View.VISIBLE);
        movie.saveButton.performClick();

        MyCollectionActivity.startActivity(detail);
        // The controller is kept to pause and resume the page later.
        ActivityController<MyCollectionActivity> controller = Robolectric.buildActivity(MyCollectionActivity.class, shadowOf(detail).getNextStartedActivity()).setup();
        MyCollectionActivity page = controller.get();
        // Polls until the first tab's view exists and shows both favourites.
        waitFor(() -> titles(page, 0).size() == 2);
        assertEquals(List.of("The Long Field", "Harbour Lights"), titles(page, 0));

        // A second toggle of "101" removes that favourite.
        heart(detail, "101", "Harbour Lights");
        // Pausing and resuming makes the page show the change; the wait below expects one title.
        controller.pause().resume();
        waitFor(() -> titles(page, 0).size() == 1);
        assertEquals(List.of("The Long Field"), titles(page, 0));

        ((ViewPager) page.findViewById(R.id.dcsS)).setCurrentItem(1);
        // The second tab lists the film followed from the detail screen.
        waitFor(() -> titles(page, 1).size() == 1);
        // The follow is stored under "2023": the detail's id "202" followed by 3.
        assertTrue(MovieManager.getInstance().existsSubscription("202" + "" + 3));
    }

    @Test
    public void aFollowedSeriesWithNoNewEpisodesShowsNoInfoInARecycledCard() {
        FragmentActivity library = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // the library page's collection row (HomeAdapter): a followed series with new episodes, then one without
        CollectionAdapter row = new CollectionAdapter(library);
        // Two followed series: "301" with update "3" and "302" with update "0"; both have episodes
        // "12".
        row.setDatas(List.of(followed("301", "3"), followed("302", "0")));
        // One holder of view type 2, created once and bound to both items in turn.
        RecyclerView.ViewHolder card = row.onCreateViewHolder(new FrameLayout(library), 2);
        row.onBindViewHolder(card, 0);
        TextView info = card.itemView.findViewById(R.id.dicT);
        // With an update present the info text ends in the episodes value, " 12".
        assertTrue(info.getText().toString().endsWith(" 12"));
        // the card scrolled out and shown again for the second series
        row.onBindViewHolder(card, 1);
        // Binding the series with update "0" must clear the text left by the first one.
        assertEquals("", info.getText().toString());
    }

    @Test
    public void aFavouriteShowsItsBadgeInACardRecycledFromOneWithout() {
        FragmentActivity library = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // the library page's collection row (HomeAdapter): a favourite saved with videofrom 1, then another
        CollectionAdapter row = new CollectionAdapter(library);
        row.setDatas(List.of(favourite("401", 1), favourite("402", 2)));
        // View type 1 for favourites; the holder is reused for both.
        RecyclerView.ViewHolder card = row.onCreateViewHolder(new FrameLayout(library), 1);
        row.onBindViewHolder(card, 0);
        View badge = card.itemView.findViewById(R.id.dEGa);
        // A favourite with videofrom 1 hides the badge.
        assertEquals(View.GONE, badge.getVisibility());
        // the card scrolled out and shown again for the second favourite
        row.onBindViewHolder(card, 1);
        // One with videofrom 2 must show it again on the same holder.
        assertEquals(View.VISIBLE, badge.getVisibility());
    }

    private static CollectItem favourite(String id, int videofrom) {
        MovieFavorite movie = new MovieFavorite();
        movie.movieId = id;
        movie.title = "Title " + id;
        movie.videofrom = videofrom;
        CollectItem item = new CollectItem();
        // Type 1 pairs with favoriteBean here; followed() uses type 2 with subscribeBean.
        item.type = 1;
        item.favoriteBean = movie;
        return item;
    }

    private static CollectItem followed(String id, String update) {
        SubscribeBean series = new SubscribeBean();
        series.movieId = id;
        series.title = "Series " + id;
        series.videofrom = 2;
        series.s_update = update;
        series.s_ss_eps = "12";
        CollectItem item = new CollectItem();
        item.type = 2;
        item.subscribeBean = series;
        return item;
    }

    /** The titles shown on a tab of the collection page. */
    private static List<String> titles(MyCollectionActivity page, int tab) {
        List<String> out = new ArrayList<>();
        // Takes the tab's fragment by its position in the fragment manager's list.
        Fragment fragment = page.getSupportFragmentManager().getFragments().get(tab);
        // Before the fragment has a view the result is empty, so waitFor keeps polling.
        if (fragment.getView() == null) {
            return out;
        }
        RecyclerView list = fragment.getView().findViewById(R.id.daPC);
        // Only children laid out within the 1080 by 1920 bounds are read.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.item_title)).getText().toString());
        }
        return out;
    }
}
