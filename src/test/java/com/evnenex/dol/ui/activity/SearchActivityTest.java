package com.evnenex.dol.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import backend.LocalBackend;

import com.evnenex.dol.R;
import com.evnenex.dol.ScriptedBackend;
import com.evnenex.dol.StartRig;
import com.evnenex.dol.base.App;
import com.evnenex.dol.cache.membership.MembershipManager;
import com.evnenex.dol.data.bean.SearchResultBean;
import com.evnenex.dol.data.bean.SeriesDetailBean;
import com.evnenex.dol.database.DatabaseHolder;
import com.evnenex.dol.dservice.mservice.DownloadManager3;
import com.evnenex.dol.dservice.mservice.MovieManager;
import com.evnenex.dol.ui.adapter.SearchMovieAdapter2;
import com.evnenex.dol.ui.fragment.IptvChannelFragment;
import com.evnenex.dol.ui.fragment.SearchFragment;
import com.evnenex.dol.ui.fragment.SearchHistoryFragment;
import com.evnenex.dol.ui.fragment.SearchMovieFragment2;
import com.evnenex.dol.ui.fragment.SearchResultFragment3;
import com.evnenex.dol.util.ActivityLauncher;
import com.evnenex.dol.util.PathUtils;
import com.evnenex.dol.view.LabelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Search by keyword from the toolbar, with the search history. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class SearchActivityTest {

    /** What the backend answers once the main screen is up: one channel matching the keyword. */
    private static final String RESULTS = "{\"status\":200,\"msg\":\"ok\",\"data\":[{\"id\":\"c1\",\"title\":\"Harbour News\","
            + "\"channelDes\":\"News from the harbour\",\"m3u8\":\"http://127.0.0.1:8089/c1.m3u8\",\"tvg_id\":\"hn\",\"logo\":\"\"}]}";

    private ScriptedBackend backend;
    private MainActivity main;

    @Before
    public void startApp() throws Exception {
        // app singletons outlive a test in Robolectric's sandbox: drop those holding the last test's files
        PathUtils.rootPath = null;
        for (Class<?> c : new Class<?>[]{DatabaseHolder.class, MovieManager.class, DownloadManager3.class}) {
            for (java.lang.reflect.Field f : c.getDeclaredFields()) {
                if (java.lang.reflect.Modifier.isStatic(f.getModifiers()) && !java.lang.reflect.Modifier.isFinal(f.getModifiers()) && !f.getType().isPrimitive()) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
        // Retrofit answers on the main thread only on Dalvik, as on a device
        System.setProperty("java.vm.name", "Dalvik");
        backend = ScriptedBackend.start();
        // the start gets the backend stand-in's data (its switches on), then every request gets the results
        backend.answer(LocalBackend.readData());
        main = StartRig.startApp();
        backend.answer(RESULTS);
    }

    @After
    public void stopBackend() {
        backend.stop();
        LocalBackend.stop();
    }

    @Test
    public void keywordIsSearchedSavedAndSearchedAgainFromTheHistory() {
        SearchActivity search = openFromToolbar();
        int sent = backend.requests.size();

        submit(search, "harbour");

        // the request's parameter names are hidden (all ""), so xUtils sends only the last value as the body and
        // the keyword can't be seen in the log; the list shows what the backend answered to that request
        assertTrue(backend.requests.size() > sent);
        assertEquals(1, results(search).getAdapter().getItemCount());
        assertTrue(StartRig.texts(search).contains("Harbour News"));
        search.finish();

        SearchActivity again = openFromToolbar();
        TextView label = (TextView) labels(again).getChildAt(0);
        assertEquals("harbour", label.getText().toString());
        label.performClick();
        StartRig.runUntil(() -> results(again) != null && results(again).getAdapter().getItemCount() > 0, 5000);

        assertEquals("harbour", ((EditText) again.findViewById(R.id.dFaH)).getText().toString());
        results(again).findViewHolderForAdapterPosition(0).itemView.performClick();
        StartRig.run(300);

        assertEquals("c1", MembershipManager.getInstance().cardInfo.getId());
        assertEquals("c1", MovieManager.getInstance().getRecentSearches().get(0).getId());
        assertTrue(again.isFinishing());
    }

    @Test
    public void twoTypedLettersListTheStandInsSuggestionsThatContainThem() throws Exception {
        SearchActivity search = openFromToolbar();
        // the suggestions as the start command gets them: from the backend stand-in
        backend.stop();
        LocalBackend.start(RuntimeEnvironment.getApplication().getString(R.string.api_base_url));
        EditText input = search.findViewById(R.id.dFaH);
        // the first letter opens the suggestion list; its answer may come back before the list is there
        input.append("f");
        StartRig.run(500);
        input.append("e");

        // the typed letters come first, then the stand-in's keys that contain them: "the long field" (an f) is not one
        assertTrue(StartRig.runUntil(() -> ((RecyclerView) child(search).getView().findViewById(R.id.dECz))
                .getAdapter().getItemCount() == 2, 5000));
        StartRig.run(200);
        assertTrue(StartRig.texts(search).containsAll(List.of("fe", "night ferry")));
        assertFalse(StartRig.texts(search).contains("the long field"));
    }

    @Test
    public void historyShowsTheTenNewestKeywordsOnceEachNewestFirst() {
        for (int i = 1; i <= 12; i++) {
            MovieManager.getInstance().saveSearchHistory("w" + i);
        }
        MovieManager.getInstance().saveSearchHistory("w5");

        LabelView labels = labels(openFromToolbar());

        List<String> shown = new ArrayList<>();
        for (int i = 0; i < labels.getChildCount(); i++) {
            shown.add(((TextView) labels.getChildAt(i)).getText().toString());
        }
        assertEquals(List.of("w5", "w12", "w11", "w10", "w9", "w8", "w7", "w6", "w4", "w3"), shown);
    }

    @Test
    public void clearingTheHistoryEmptiesIt() {
        MovieManager.getInstance().saveSearchHistory("harbour");
        SearchActivity search = openFromToolbar();

        search.findViewById(R.id.dIhy).performClick();
        StartRig.run(300);

        assertTrue(MovieManager.getInstance().getSearchHistory().isEmpty());
        assertEquals(View.GONE, labels(search).getVisibility());
        search.finish();
        assertEquals(0, labels(openFromToolbar()).getChildCount());
    }

    @Test
    public void emptyKeywordShowsTheMessageAndSendsNothing() {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ActivityLauncher.openSearch(main, 14, "");
        SearchActivity search = open();

        submit(search, "");

        // the search request is sent only by the results page, which never opens
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.empty), ShadowToast.getTextOfLatestToast());
        assertFalse(child(search) instanceof IptvChannelFragment);
        assertTrue(MovieManager.getInstance().getSearchHistory().isEmpty());
    }

    @Test
    public void emptyKeywordOnAScreenOpenedWithNoWordShowsTheMessage() {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ActivityLauncher.openSearch(main, 7, null);
        SearchActivity search = open();

        submit(search, "");

        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.empty), ShadowToast.getTextOfLatestToast());
        assertFalse(child(search) instanceof IptvChannelFragment);
    }

    @Test
    public void aSeriesRowReusedForASeriesOfFourEpisodesShowsTheirNumbers() {
        SearchMovieAdapter2 titles = new SearchMovieAdapter2(main);
        titles.setDatas(List.of(series(8), series(4)));
        RecyclerView.ViewHolder row = titles.onCreateViewHolder(new FrameLayout(main), 0);
        titles.onBindViewHolder(row, 0);
        titles.onBindViewHolder(row, 1); // the row scrolled out is shown again for the next title
        RecyclerView boxes = row.itemView.findViewById(R.id.dfiv);
        boxes.measure(0, 0);
        boxes.layout(0, 0, 1080, 1920);

        List<String> shown = new ArrayList<>();
        for (int i = 0; i < boxes.getChildCount(); i++) {
            shown.add(((TextView) boxes.getChildAt(i).findViewById(R.id.dCGJ)).getText().toString());
        }
        assertEquals(List.of("1", "2", "3", "4"), shown);
    }

    @Test
    public void aKeywordPageAnsweredWithNoDataShowsNoTitlesAndNoRetry() throws Exception {
        View page = host(SearchResultFragment3.newInstance("harbour"), "{\"status\":200,\"msg\":\"ok\"}");

        assertTrue(StartRig.runUntil(() -> !backend.requests.isEmpty() && page.findViewById(R.id.dCDo).getVisibility() == View.GONE, 5000));
        StartRig.run(300);
        // a successful answer without titles is no failed request: the retry button stays hidden
        assertEquals(View.GONE, page.findViewById(R.id.ddCf).getVisibility());
        assertEquals(0, ((RecyclerView) page.findViewById(R.id.dfiv)).getAdapter().getItemCount());
    }

    @Test
    public void aFailedAnswerForTheTabLeftShowsNoRetryUnderTheTabNowChosen() throws Exception {
        // each tab sends a usage report beside its search, in either order: each answer is queued for both
        String failed = "{\"status\":500,\"msg\":\"busy\"}";
        SearchMovieFragment2 titles = SearchMovieFragment2.newInstance("0", "harbour", 1);
        View page = host(titles, failed, failed, titles("Night Ferry"), titles("Night Ferry"));

        titles.setClickRadioButton(1);
        sentWithoutAnswering(2);
        titles.setClickRadioButton(2); // the user picks another tab before the first one's answer is shown

        assertTrue(StartRig.runUntil(() -> backend.requests.size() == 4 && count(page) > 0, 5000));
        StartRig.run(300);
        // the second tab shows its titles; the first tab's failure is not shown under it as a retry
        assertEquals(View.GONE, page.findViewById(R.id.ddCf).getVisibility());
    }

    private static int count(View page) {
        return ((RecyclerView) page.findViewById(R.id.dfiv)).getAdapter().getItemCount();
    }

    private static String titles(String title) {
        return "{\"status\":200,\"msg\":\"ok\",\"data\":{\"mtt_list\":[{\"id\":\"m1\",\"title\":\"" + title + "\"}]}}";
    }

    /** Waits until the backend has the requests, leaving their answers unhandled on the main thread. */
    private void sentWithoutAnswering(int count) throws InterruptedException {
        for (int i = 0; i < 100 && backend.requests.size() < count; i++) {
            Thread.sleep(50);
        }
        assertEquals(count, backend.requests.size());
        Thread.sleep(300);
    }

    /** Shows the page on its own, with a backend that gives it these answers in turn. */
    private View host(Fragment page, String... answers) throws Exception {
        backend.stop();
        backend = ScriptedBackend.start();
        backend.answer(answers);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return page.getView();
    }

    private static SearchResultBean.SearceAllSearchMovieDetail series(int episodes) {
        SearchResultBean.SearceAllSearchMovieDetail series = new SearchResultBean.SearceAllSearchMovieDetail();
        series.data_type = 2;
        series.eps_list = new ArrayList<>();
        for (int i = 1; i <= episodes; i++) {
            SeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 episode = new SeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3();
            episode.eps_num = i;
            series.eps_list.add(episode);
        }
        return series;
    }

    private SearchActivity openFromToolbar() {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        main.findViewById(R.id.dcdM).performClick();
        return open();
    }

    private static SearchActivity open() {
        Intent intent = StartRig.nextStarted();
        assertNotNull(intent);
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        StartRig.runUntil(() -> child(search) instanceof SearchHistoryFragment && labels(search) != null, 3000);
        StartRig.run(700);
        return search;
    }

    private static void submit(SearchActivity search, String keyword) {
        EditText input = search.findViewById(R.id.dFaH);
        input.setText(keyword);
        StartRig.run(200);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        StartRig.runUntil(() -> keyword.isEmpty() || results(search) != null && results(search).getAdapter() != null
                && results(search).getAdapter().getItemCount() > 0, 5000);
        StartRig.run(300);
    }

    private static Fragment child(SearchActivity search) {
        Fragment host = search.getSupportFragmentManager().findFragmentById(R.id.dgpH);
        if (!(host instanceof SearchFragment) || !host.isAdded()) {
            return null;
        }
        return host.getChildFragmentManager().findFragmentById(R.id.dgpH);
    }

    private static RecyclerView results(SearchActivity search) {
        Fragment child = child(search);
        return child instanceof IptvChannelFragment && child.getView() != null ? child.getView().findViewById(R.id.daPC) : null;
    }

    private static LabelView labels(SearchActivity search) {
        Fragment child = child(search);
        return child instanceof SearchHistoryFragment && child.getView() != null ? child.getView().findViewById(R.id.dCQi) : null;
    }
}
