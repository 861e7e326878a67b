/*
 * Starts MovieListActivity3 against a ScriptedBackend that hands out queued JSON answers, and
 * checks three paths. An answer without data shows the retry button, and a retry fills the list.
 * Collecting as a signed-in user stores the list's desc and browser as a subscription. A movie
 * with an empty m_type_2 still shows its title. Each case gets a fresh backend, started before it
 * and stopped after it.
 */
package com.evnenex.dol.ui.activity;

import static com.evnenex.dol.ScriptedBackend.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.evnenex.dol.R;
import com.evnenex.dol.ScriptedBackend;
import com.evnenex.dol.core.user.UserManager;
import com.evnenex.dol.data.bean.TopicBean;
import com.evnenex.dol.database.DatabaseHolder;
import com.evnenex.dol.dservice.mservice.MovieManager;
import com.evnenex.dol.mvc.model.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A movie list (MovieListActivity3), started directly: nothing in the app opens it. */
@RunWith(RobolectricTestRunner.class)
public class MovieListActivity3Test {
    /**
     * One-movie answer that cases edit with String.replace, so the replaced fragments must stay
     * spelled exactly as here.
     */
    private static final String LIST = "{\"status\":200,\"data\":{\"total\":1,\"desc\":\"\",\"browser\":\"1\","
            + "\"mlist_filter\":{\"country\":[],\"orderby\":[],\"pub\":[],\"genre\":[]},"
            + "\"filter_minfo\":[{\"id\":\"31\",\"title\":\"Harbour Lights\"}]}}";

    private ScriptedBackend backend;

    @Before
    public void startBackend() throws Exception {
        backend = ScriptedBackend.start();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void aRetryAfterAnAnswerWithoutDataShowsTheList() {
        // Two answers queued in turn: the first, with no data, leads to the retry state, and the
        // second serves the retry click.
        backend.answer("{\"status\":200}", LIST);
        // its extras all fall under one hidden key; an empty value there asks for the movies
        Intent open = new Intent(ApplicationProvider.getApplicationContext(), MovieListActivity3.class).putExtra("", "");
        MovieListActivity3 list = Robolectric.buildActivity(MovieListActivity3.class, open).setup().get();
        waitFor(() -> list.retryButton.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.movieRecycler.getVisibility());

        list.retryButton.performClick();
        // The retried answer arrives after the click, so the test waits for LIST's single movie
        // before checking the list's visibility.
        waitFor(() -> list.movieRecycler.getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, list.movieRecycler.getVisibility());
    }

    @Test
    public void aCollectedListIsSavedWithItsViewCount() {
        UserInfo user = new UserInfo();
        user.uid = "42";
        // Collecting needs a saved user; the finally block logs out so later cases start signed
        // out.
        UserManager.saveUser(null, user);
        try {
            backend.answer(LIST.replace("\"desc\":\"\"", "\"desc\":\"Films by the sea\""));
            Intent open = new Intent(ApplicationProvider.getApplicationContext(), MovieListActivity3.class).putExtra("", "");
            MovieListActivity3 list = Robolectric.buildActivity(MovieListActivity3.class, open).setup().get();
            waitFor(() -> list.movieRecycler.getAdapter().getItemCount() == 1);
            list.collectButton.performClick();
            TopicBean saved = MovieManager.getInstance().getSubscriptions().get(0);
            assertEquals("Films by the sea", saved.desc);
            // Comes straight from LIST's "browser":"1", which the desc replace leaves untouched.
            assertEquals("1", saved.browser);
            // the collect is also sent; its answer comes before the next case's stand-in starts
            waitFor(() -> backend.requests.size() == 2);
        } finally {
            UserManager.logout(true);
            // Deleting every stored TopicBean keeps this case's subscription from becoming get(0)
            // in a later test.
            DatabaseHolder.getInstance().deleteAll(TopicBean.class);
        }
    }

    @Test
    public void aMovieWithNoRatingIsListedWithItsTitle() {
        // Adds an empty m_type_2 to the single movie, so its row must bind with that field blank.
        backend.answer(LIST.replace("\"title\":\"Harbour Lights\"}", "\"title\":\"Harbour Lights\",\"m_type_2\":\"\"}"));
        Intent open = new Intent(ApplicationProvider.getApplicationContext(), MovieListActivity3.class).putExtra("", "");
        MovieListActivity3 list = Robolectric.buildActivity(MovieListActivity3.class, open).setup().get();
        waitFor(() -> list.movieRecycler.getAdapter().getItemCount() == 1);
        // A RecyclerView creates its child rows only when laid out, so without this getChildAt(0)
        // would return null.
        list.movieRecycler.measure(0, 0);
        list.movieRecycler.layout(0, 0, 1080, 1920); // the list is laid out on the screen
        TextView title = list.movieRecycler.getChildAt(0).findViewById(R.id.dhJG);
        assertEquals("Harbour Lights", title.getText().toString());
    }
}
