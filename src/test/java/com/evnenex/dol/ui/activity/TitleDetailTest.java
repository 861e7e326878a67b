/*
 * Opens the title detail screens the way the app does and drives them against a ScriptedBackend.
 * Each screen is started from a host activity. The intent the launcher produced is then taken from
 * Robolectric and built, so the screen gets exactly the launcher's extras. The backend returns
 * whatever answer() last set, so each test sets the answer before the action that sends the
 * request. Waits poll until the adapter sizes or view states change. The favourite test checks its
 * state in MovieManager, not in the screen.
 */
package com.evnenex.dol.ui.activity;

import static com.evnenex.dol.ScriptedBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.evnenex.dol.R;
import com.evnenex.dol.ScriptedBackend;
import com.evnenex.dol.dservice.mservice.MovieManager;
import com.evnenex.dol.ui.adapter.EpisodeAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A title's detail with its seasons and episodes, the season switch, the favourite and the player. */
@RunWith(RobolectricTestRunner.class)
public class TitleDetailTest {
    /**
     * One answer serves both requests: the series (its seasons) and a season (its episodes). The list fills an
     * episode's row only when the episode carries its download item.
     */
    private static final String SERIES = "{\"status\":200,\"data\":{\"title\":\"Night Ferry\","
            + "\"ssn_list\":[{\"id\":\"ssn-one\",\"title\":\"Season 1\"},{\"id\":\"ssn-two\",\"title\":\"Season 2\"}],"
            + "\"eps_list\":[{\"id\":51,\"eps_num\":1,\"title\":\"Pilot\",\"itemBean\":{\"yid\":\"e51\"}},{\"id\":52,\"eps_num\":2,\"title\":\"Crossing\"}]}}";
    /**
     * Three episodes, against two in SERIES, so a size of 3 shows that the picked season's answer
     * replaced the list.
     */
    private static final String SEASON_ONE = "{\"status\":200,\"data\":{\"eps_list\":[{\"id\":41,\"eps_num\":1,\"title\":\"One\",\"itemBean\":{\"yid\":\"e41\"}},"
            + "{\"id\":42,\"eps_num\":2,\"title\":\"Two\"},{\"id\":43,\"eps_num\":3,\"title\":\"Three\"}]}}";
    /**
     * Cover and source link are empty; the description is what the favourite test waits for before
     * tapping.
     */
    private static final String TRAILER = "{\"status\":200,\"data\":{\"title\":\"Film\",\"cover\":\"\",\"source_link\":\"\","
            + "\"description\":\"A ferry crosses at night.\"}}";

    private Application app;
    private ScriptedBackend backend;

    @Before
    public void startBackend() throws Exception {
        app = ApplicationProvider.getApplicationContext();
        // A fresh backend per test, stopped in the @After method, so one test's answer is never
        // served to the next.
        backend = ScriptedBackend.start();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void detailShowsSeasonsAndEpisodesAndAnEpisodeOpensThePlayer() {
        backend.answer(SERIES);
        MovieTvDetailActivity.startMyActivity(host(), "101", "Night Ferry", 3, "Night Ferry");
        MovieTvDetailActivity detail = Robolectric.buildActivity(MovieTvDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // Two episodes come from SERIES; waiting on the adapter size ensures the answer has been
        // applied before the header checks.
        waitFor(() -> ((EpisodeAdapter) detail.episodeList.getAdapter()).getDatas().size() == 2);

        // the newest season is shown first
        assertEquals("Night Ferry", detail.titleText.getText().toString());
        assertEquals(View.VISIBLE, detail.seasonLayout.getVisibility());
        assertEquals("Season 2", detail.seasonText.getText().toString());

        // another season: its episodes are asked for and shown, and its name
        backend.answer(SEASON_ONE);
        // The answer was switched just before the click, so the season request gets SEASON_ONE and
        // not SERIES.
        detail.seasonLayout.performClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        ListView seasonList = popup.getContentView().findViewById(R.id.dFuO);
        assertEquals(2, seasonList.getAdapter().getCount());
        // Position 0 must leave "Season 1" in the header, as the following check requires.
        seasonList.performItemClick(null, 0, 0);
        waitFor(() -> ((EpisodeAdapter) detail.episodeList.getAdapter()).getDatas().size() == 3);
        assertEquals("Season 1", detail.seasonText.getText().toString());
        assertFalse(popup.isShowing());

        // an episode opens the player and closes the detail
        RecyclerView list = detail.episodeList;
        // Measure and layout give the RecyclerView a pass that creates its view holders; without
        // it, findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Row 0 is episode 41, the only one in SEASON_ONE with an itemBean, so its row is filled
        // and the click has a target.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.dhqM).performClick();
        Intent player = shadowOf(app).getNextStartedActivity();
        assertNotNull(player);
        assertEquals(VideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertTrue(detail.isFinishing());
    }

    @Test
    public void aSeriesAnswerWithoutDataEndsLoadingAndOffersRetry() {
        // Status 500 with no data object exercises the path where parsing finds nothing to show.
        backend.answer("{\"status\":500,\"msg\":\"busy\"}");
        MovieTvDetailActivity.startMyActivity(host(), "101", "Night Ferry", 3, "Night Ferry");
        MovieTvDetailActivity detail = Robolectric.buildActivity(MovieTvDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // The retry button shows and the loading layout is hidden, so a failed answer must not
        // leave the spinner running.
        waitFor(() -> detail.retryButton.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, detail.loadingLayout.getVisibility());
    }

    @Test
    public void favouriteIsSavedShownAsSavedOnReturnAndRemovedByASecondTap() {
        backend.answer(TRAILER);
        // The key checked below joins the title id, the empty part and 3 into "2023".
        MovieDetailActivity.startMyActivity(host(), "Film", "", "202");
        Intent open = shadowOf(app).getNextStartedActivity();
        // The controller is kept so this first screen can be torn down before the second opens.
        ActivityController<MovieDetailActivity> first = Robolectric.buildActivity(MovieDetailActivity.class, open).setup();
        MovieDetailActivity detail = first.get();
        waitFor(() -> detail.descriptionText.getVisibility() == View.VISIBLE);
        assertEquals("A ferry crosses at night.", detail.descriptionText.getText().toString());
        assertFalse(detail.subscribeText.isSelected());

        detail.saveButton.performClick();
        assertTrue(MovieManager.getInstance().existsSubscription("202" + "" + 3));
        // The first screen is destroyed before a second is built from the same intent, so the
        // saved state must come from MovieManager and not from this activity's views.
        first.pause().stop().destroy();

        MovieDetailActivity again = Robolectric.buildActivity(MovieDetailActivity.class, open).setup().get();
        // Checked right after setup, before the description answer, so the saved state is read
        // when the screen is created.
        assertTrue(again.subscribeText.isSelected());
        waitFor(() -> again.descriptionText.getVisibility() == View.VISIBLE);
        again.saveButton.performClick();
        // The second tap must remove the same key the first tap added.
        assertFalse(MovieManager.getInstance().existsSubscription("202" + "" + 3));
    }

    /** The screens are started from another screen, as the app does. */
    private static FragmentActivity host() {
        // setup() takes the host through its full start so it can start the screen under test.
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }
}
