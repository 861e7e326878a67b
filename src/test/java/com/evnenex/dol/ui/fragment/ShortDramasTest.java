/*
 * Robolectric tests of the short-drama screens: HomeTabsFragment with its for-you, more-dramas and
 * history pages, the episodes page opened in ShortTvActivity, the topic page in
 * ShortDramasTopicActivity, and ChannelAdapter's topic rows. Each test starts its own
 * ScriptedBackend, directly or through show, and scripts DRAMAS, EPISODES or FAILED before the
 * action that asks for it; waitFor waits on a condition. Recovery after a failed pull runs through
 * the shared failedPullsAskAgain helper. Late answers that arrive after a page is gone are checked
 * with assertAnswersRead. After each test the backend is stopped and every saved HistoryItem is
 * deleted.
 */
package com.evnenex.dol.ui.fragment;

import static com.evnenex.dol.ScriptedBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evnenex.dol.R;
import com.evnenex.dol.ScriptedBackend;
import com.evnenex.dol.StartRig;
import com.evnenex.dol.base.App;
import com.evnenex.dol.data.bean.ChannelData;
import com.evnenex.dol.data.bean.HistoryItem;
import com.evnenex.dol.database.DatabaseHolder;
import com.evnenex.dol.dservice.mservice.MovieManager;
import com.evnenex.dol.ui.activity.ShortDramasTopicActivity;
import com.evnenex.dol.ui.activity.ShortTvActivity;
import com.evnenex.dol.ui.adapter.ChannelAdapter;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** The short-drama tab's for-you feed, swiping to the next drama, a drama's episodes page and the short history. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class ShortDramasTest {
    /**
     * Two dramas, s1 Red Tide and s2 Night Ferry; each successful feed answer therefore adds two
     * items.
     */
    private static final String DRAMAS = "{\"status\":200,\"msg\":\"\",\"data\":["
            + "{\"id\":\"s1\",\"title\":\"Red Tide\",\"cover\":\"\",\"desc\":\"A storm reaches the bay.\",\"link\":\"http://127.0.0.1/s1.m3u8\"},"
            + "{\"id\":\"s2\",\"title\":\"Night Ferry\",\"cover\":\"\",\"desc\":\"The last crossing.\",\"link\":\"http://127.0.0.1/s2.m3u8\"}]}";
    /**
     * Night Ferry's episodes: a total of 2 and the list e1 and e2.
     */
    private static final String EPISODES = "{\"status\":200,\"msg\":\"\",\"data\":{\"title\":\"Night Ferry\",\"cover\":\"\","
            + "\"desc\":\"The last crossing.\",\"total\":\"2\",\"list\":["
            + "{\"id\":\"e1\",\"num\":\"1\",\"link\":\"http://127.0.0.1/e1.m3u8\",\"lock\":\"0\"},"
            + "{\"id\":\"e2\",\"num\":\"2\",\"link\":\"http://127.0.0.1/e2.m3u8\",\"lock\":\"0\"}]}}";
    /**
     * A status of 500 with a msg, which the pages must treat as a failed load.
     */
    private static final String FAILED = "{\"status\":500,\"msg\":\"busy\"}";

    private ScriptedBackend backend;

    @After
    public void stop() {
        backend.stop();
        // Saved history is deleted, so an episode record saved by one test does not appear on
        // another test's history page.
        DatabaseHolder.getInstance().deleteAll(HistoryItem.class);
    }

    @Test
    public void forYouShowsTheDramasSwipingPlaysTheNextItsEpisodesOpenAndHistoryListsWatched() throws Exception {
        // the short-drama tab, as MainActivity makes it
        HomeTabsFragment tabs = show(HomeTabsFragment.newInstance(false, 1));
        // The host activity; the intents its pages start are read from its shadow.
        FragmentActivity main = tabs.requireActivity();
        ShortVideoFragment forYou = tabs.forYouFragment;
        // Red Tide, the first drama, must be both in the title and playing in the first row.
        waitFor(() -> "Red Tide".equals(forYou.titleView.getText().toString()) && playing(forYou.recyclerView));

        // Scrolling to position 1 plays the part of the swipe; both the title and the playing row
        // must follow to Night Ferry.
        forYou.recyclerView.smoothScrollToPosition(1);
        waitFor(() -> "Night Ferry".equals(forYou.titleView.getText().toString()) && playing(forYou.recyclerView));

        // Scripted before the cover click, since the episodes page asks for its episodes while it
        // is set up.
        backend.answer(EPISODES);
        forYou.coverView.performClick();
        // Under Robolectric the click only records the started intent; the test builds
        // ShortTvActivity from that intent itself.
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(ShortTvActivity.class.getName(), open.getComponent().getClassName());
        ShortTvActivity episodes = Robolectric.buildActivity(ShortTvActivity.class, open).setup().get();
        ShortTvPlayFragment page = (ShortTvPlayFragment) episodes.getSupportFragmentManager().getFragments().get(0);
        // page.history is the episode list: two items, e1 and e2, with the first one playing.
        waitFor(() -> page.history.getAdapter().getItemCount() == 2 && playing(page.history));
        assertEquals("Night Ferry", page.titleText.getText().toString());
        // Episode 1 is current when the page opens.
        assertEquals("1", page.currentEp.getText().toString());

        // the record the episodes page keeps of a watched drama
        HistoryItem watched = new HistoryItem();
        watched.setShortTvId("s2");
        watched.setTitle("Night Ferry");
        watched.setCurEps("1");
        // saveEpisodeRecord stores the record that the history page lists.
        MovieManager.getInstance().saveEpisodeRecord(watched);
        // Page 2 of the pager is the history.
        tabs.viewPager.setCurrentItem(2);
        RecyclerView history = tabs.historyFragment.recyclerView;
        waitFor(() -> history.getAdapter().getItemCount() == 1);
        // measure(0, 0) is UNSPECIFIED in both directions, and the fixed layout that follows gives
        // the first row a view that getChildAt(0) can return.
        history.measure(0, 0);
        history.layout(0, 0, 1080, 1920);
        assertEquals("Night Ferry", ((TextView) history.getChildAt(0).findViewById(R.id.ddBc)).getText().toString());
        // Tapping the history row opens the episodes screen again.
        history.getChildAt(0).performClick();
        assertEquals(ShortTvActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFailedPullOnTheMoreDramasPageEndsItsSpinnerSoTheNextPullAsksAgain() throws Exception {
        HomeTabsFragment tabs = show(HomeTabsFragment.newInstance(false, 1));
        FeedFragment more = tabs.moreDramasFragment;
        // The more-dramas feed is page 1, and its two dramas are waited for after the pager moves
        // there.
        tabs.viewPager.setCurrentItem(1);
        waitFor(() -> more.recyclerView.getAdapter().getItemCount() == 2);

        // Starts from the two dramas that the helper's final counts of 4 and 2 build on.
        failedPullsAskAgain(more.refreshLayout, more.recyclerView, more.retryButton, DRAMAS);
    }

    @Test
    public void theShortDramaTabAskedToLoadAtOnceShowsEachOfItsPagesOnce() throws Exception {
        // the tab with its load-at-once flag set (newInstance's source overwrites it under their shared hidden key, "")
        HomeTabsFragment tabs = new HomeTabsFragment();
        Bundle args = new Bundle();
        args.putBoolean("", true);
        tabs.setArguments(args);
        show(tabs);
        // Three pages and three tabs, with no page added twice.
        assertEquals(3, tabs.viewPager.getAdapter().getCount());
        assertEquals(3, tabs.tabLayout.getTabCount());
    }

    @Test
    public void aFailedPullOnATopicPageEndsItsSpinnerSoTheNextPullAsksAgain() throws Exception {
        backend = ScriptedBackend.start();
        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The start is only recorded on main's shadow; the next line builds the topic activity
        // from that intent.
        ShortDramasTopicActivity.startActivity(main, "Revenge", 1, "t1");
        ShortDramasTopicActivity topic = Robolectric.buildActivity(ShortDramasTopicActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ModuleFragment dramas = (ModuleFragment) topic.getSupportFragmentManager().getFragments().get(0);
        // A total of 10 is spliced in ahead of the data array, since DRAMAS itself has no total;
        // the helper's pulls for more run on this answer.
        String tenDramas = DRAMAS.replace("\"data\":[", "\"total\":10,\"data\":[");

        // the page opens with its retry button, which brings the first dramas
        backend.answer(tenDramas);
        dramas.retryButton.performClick();
        // The first answer gives the helper its starting two dramas.
        waitFor(() -> dramas.recyclerView.getAdapter().getItemCount() == 2);

        failedPullsAskAgain(dramas.refreshLayout, dramas.recyclerView, dramas.retryButton, tenDramas);
    }

    @Test
    public void theMoreDramasPageLeftBeforeItsDramasArriveTakesTheLateAnswerWithoutFailing() throws Exception {
        HomeTabsFragment tabs = show(HomeTabsFragment.newInstance(false, 1));
        FeedFragment more = tabs.moreDramasFragment;
        tabs.viewPager.setCurrentItem(1);
        waitFor(() -> more.recyclerView.getAdapter().getItemCount() == 2);

        ShadowLog.clear();
        // asked is every request made so far plus the refresh request about to be sent.
        int asked = backend.requests.size() + 1;
        // onRefresh is called directly, so a request for the first page is in flight when the tab
        // goes.
        more.onRefresh(more.refreshLayout);
        // the user leaves the short-drama tab before the answer comes
        tabs.getParentFragmentManager().beginTransaction().remove(tabs).commitNow();
        // Checked after the tab is removed, so the refresh's answer arrives with no page to show
        // it in.
        backend.assertAnswersRead(asked);
    }

    @Test
    public void aTopicPageLeftBeforeItsDramasArriveTakesTheLateAnswerWithoutFailing() throws Exception {
        backend = ScriptedBackend.start();
        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShortDramasTopicActivity.startActivity(main, "Revenge", 1, "t1");
        ActivityController<ShortDramasTopicActivity> topic = Robolectric.buildActivity(ShortDramasTopicActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        ModuleFragment dramas = (ModuleFragment) topic.get().getSupportFragmentManager().getFragments().get(0);

        backend.answer(DRAMAS);
        // The retry click sends the page's only request.
        dramas.retryButton.performClick();
        // the user goes back before the answer comes
        topic.pause().stop().destroy();
        // 1 is the number of requests made, the retry's only.
        backend.assertAnswersRead(1);
    }

    /** Shows the short-drama tab in an activity, the backend answering with the dramas; waits for For you's two. */
    private HomeTabsFragment show(HomeTabsFragment tabs) throws Exception {
        // Starts the backend itself and answers the first request with DRAMAS. The wait checks
        // forYouFragment and its recyclerView for null first, so the condition can be tested
        // before those fields are set.
        backend = ScriptedBackend.start();
        backend.answer(DRAMAS);
        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tabs).commitNow();
        waitFor(() -> tabs.forYouFragment != null && tabs.forYouFragment.recyclerView != null
                && tabs.forYouFragment.recyclerView.getAdapter().getItemCount() == 2);
        return tabs;
    }

    /** From two dramas shown: a failed pull for more, then one that brings two more; a failed pull down, then one that brings the first two. */
    private void failedPullsAskAgain(SmartRefreshLayout layout, RecyclerView list, View retry, String dramas) {
        // A failed pull up must leave the retry button showing. The next pull up must reach the
        // backend again and append two dramas, so 2 + 2 = 4.
        backend.answer(FAILED);
        StartRig.pullUp(layout, list);
        waitFor(() -> retry.getVisibility() == View.VISIBLE);
        backend.answer(dramas);
        StartRig.pullUp(layout, list);
        waitFor(() -> list.getAdapter().getItemCount() == 4);

        backend.answer(FAILED);
        // autoRefresh pulls down: a failure shows the retry button again, then a success replaces
        // all four items with the first two.
        layout.autoRefresh();
        waitFor(() -> retry.getVisibility() == View.VISIBLE);
        backend.answer(dramas);
        layout.autoRefresh();
        waitFor(() -> list.getAdapter().getItemCount() == 2);
    }

    @Test
    public void aTopicPageWithFewerThanFiveTopicsLeavesItsLastSlotsEmptyAndTheirTapsDoNothing() throws Exception {
        backend = ScriptedBackend.start();
        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // the topic pages of the more-dramas feed (MultiTypeChannelAdapter's tag row), five topics a page
        ChannelAdapter pages = new ChannelAdapter(main, "1");
        ArrayList<ArrayList<ChannelData.DataTopic>> rows = new ArrayList<>();
        rows.add(topics("Revenge", "Romance", "Office", "Fantasy", "Family"));
        rows.add(topics("Comedy", "Thriller"));
        pages.setDatas(rows);
        List<String> tapped = new ArrayList<>();
        pages.setItemClickLister((topic, index) -> tapped.add(topic.title));
        // Created with a bare FrameLayout as parent and view type 0, then bound twice to the same
        // holder, as a recycled row would be.
        RecyclerView.ViewHolder page = pages.onCreateViewHolder(new FrameLayout(main), 0);
        // Page 0 fills all five slots: Revenge, Romance, Office, Fantasy and Family.
        pages.onBindViewHolder(page, 0);
        // the page's view shown again for the second, shorter page
        pages.onBindViewHolder(page, 1);
        // The third slot: page 1 has only Comedy and Thriller, so the Office text from page 0 must
        // be cleared.
        TextView third = page.itemView.findViewById(R.id.dBjk);
        assertEquals("", third.getText().toString());
        // Tapping the emptied slot must add nothing to tapped.
        third.performClick();
        ((TextView) page.itemView.findViewById(R.id.dBIB)).performClick();
        // The R.id.dBIB click is the only tap recorded, and it is Thriller's.
        assertEquals(List.of("Thriller"), tapped);
    }

    /**
     * Builds a row of topics that carry only titles; every other field keeps its default.
     */
    private static ArrayList<ChannelData.DataTopic> topics(String... titles) {
        ArrayList<ChannelData.DataTopic> row = new ArrayList<>();
        for (String title : titles) {
            ChannelData.DataTopic topic = new ChannelData.DataTopic();
            topic.title = title;
            row.add(topic);
        }
        return row;
    }

    @Test
    public void refreshingAHistoryThatWasEmptiedShowsNoOldDramas() throws Exception {
        backend = ScriptedBackend.start();
        HistoryItem watched = new HistoryItem();
        watched.setShortTvId("s2");
        watched.setTitle("Night Ferry");
        watched.setCurEps("1");
        // The record is saved before the fragment is built, so its first load finds it.
        MovieManager.getInstance().saveEpisodeRecord(watched);
        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HistoryFragment history = HistoryFragment.newInstance(false);
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, history).commitNow();
        // shown as the pager shows its page
        history.setUserVisibleHint(true);
        // One record gives one row.
        waitFor(() -> history.recyclerView.getAdapter().getItemCount() == 1);

        // The records are deleted without telling the fragment; the refresh must read them again.
        DatabaseHolder.getInstance().deleteAll(HistoryItem.class);
        history.refreshLayout.autoRefresh();
        waitFor(() -> history.noDataView.getVisibility() == View.VISIBLE);
        // The adapter is emptied as well as the empty view shown, so the old Night Ferry row is
        // gone.
        assertEquals(0, history.recyclerView.getAdapter().getItemCount());
    }

    /** Whether the stand-in renderer of the page shown first in the list is playing. */
    private static boolean playing(RecyclerView list) {
        // Only the first child is checked, the row laid out first, which is the one these pages
        // are expected to play; an empty list counts as not playing.
        StyledPlayerView view = list.getChildCount() == 0 ? null : find(list.getChildAt(0));
        Player player = view == null ? null : view.getPlayer();
        return player != null && player.isPlaying();
    }

    /**
     * Searches depth first in child order and returns the first StyledPlayerView it meets, or null
     * if there is none.
     */
    private static StyledPlayerView find(View view) {
        if (view instanceof StyledPlayerView) {
            return (StyledPlayerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                StyledPlayerView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
