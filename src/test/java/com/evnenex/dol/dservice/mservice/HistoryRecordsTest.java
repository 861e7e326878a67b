/*
 * Exercises the watch-history and short-drama record stores through their singleton managers,
 * reading the lists back the way the history screens do. Each test saves records through small
 * helpers, then reads through the same manager or DownloadManager3 and checks order, row count and
 * stored progress. All state lives in the database, so the @Before step empties the three record
 * tables before every test. The helpers pause after each save, and the newest-first assertions
 * depend on later saves counting as newer.
 */
package com.evnenex.dol.dservice.mservice;

import static org.junit.Assert.assertEquals;

import com.evnenex.dol.base.App;
import com.evnenex.dol.data.bean.HistoryItem;
import com.evnenex.dol.data.bean.HistoryItem2;
import com.evnenex.dol.data.bean.WatchHistory;
import com.evnenex.dol.database.DatabaseHolder;
import com.evnenex.dol.util.BeanConverter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The record rules the history screens rest on: newest first, one row per title, delete, progress. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class HistoryRecordsTest {
    /**
     * One shared singleton across all tests; it carries no per-test state of its own, so clearing
     * the tables is enough to isolate tests.
     */
    private final MovieManager manager = MovieManager.getInstance();

    /**
     * Runs before every test so size and order assertions see only that test's rows.
     */
    @Before
    public void clear() {
        DatabaseHolder.getInstance().deleteAll(WatchHistory.class);
        DatabaseHolder.getInstance().deleteAll(HistoryItem2.class);
        DatabaseHolder.getInstance().deleteAll(HistoryItem.class);
    }

    /**
     * Saves a movie record whose title is derived from the id, then pauses so the next save is
     * later than this one.
     */
    private void watch(String id, int progress) throws InterruptedException {
        WatchHistory record = new WatchHistory();
        record.movieId = id;
        record.title = "title " + id;
        record.playProgress = progress;
        manager.saveWatchHistory(record, false, false, "0");
        Thread.sleep(5);
    }

    private static List<String> ids(List<WatchHistory> list) {
        List<String> ids = new ArrayList<>();
        for (WatchHistory record : list) {
            ids.add(record.movieId);
        }
        return ids;
    }

    /**
     * Reads the stored list and passes it through BeanConverter.prepareList, as the screens do;
     * order assertions go through this rather than getWatchHistory alone.
     */
    private List<WatchHistory> history() {
        ArrayList<WatchHistory> list = manager.getWatchHistory();
        BeanConverter.prepareList(list);
        return list;
    }

    @Test
    public void aTitleWatchedAgainKeepsOneRowMovesToTheTopAndKeepsItsProgress() throws Exception {
        // Sequence m1@1000, m2@2000, m1@0: the repeat of m1 goes back on top without a second row,
        // and its zero progress leaves the stored 1000 in place.
        watch("m1", 1000);
        watch("m2", 2000);
        watch("m1", 0);

        List<WatchHistory> list = history();
        assertEquals(Arrays.asList("m1", "m2"), ids(list));
        assertEquals(1000, list.get(0).playProgress);
    }

    @Test
    public void aNewProgressReplacesTheStoredOne() throws Exception {
        // Unlike a zero, a nonzero progress overwrites: 1000 then 4000 leaves one row holding
        // 4000.
        watch("m1", 1000);
        watch("m1", 4000);

        assertEquals(4000, manager.findWatchHistory("m1").playProgress);
        assertEquals(1, manager.getWatchHistory().size());
    }

    @Test
    public void anEpisodePlayedAgainTakesTheNewPositionAndMovesToTheTop() throws Exception {
        // Episodes go through DownloadManager3 and are read back converted into WatchHistory
        // records; t1's replay at 9000 replaces its earlier 2500.
        play("t1", 2500);
        play("t2", 7000);
        play("t1", 9000);

        List<WatchHistory> list = BeanConverter.toWatchRecords(DownloadManager3.getInstance().getHistory());
        BeanConverter.prepareList(list);
        assertEquals(Arrays.asList("t1", "t2"), ids(list));
        assertEquals(9000, list.get(0).playProgress);
    }

    private void play(String id, int position) throws InterruptedException {
        HistoryItem2 item = new HistoryItem2();
        item.movieId = id;
        item.listId = "list" + id;
        item.playProgress = position;
        DownloadManager3.getInstance().saveHistory(item, false, false, "0");
        Thread.sleep(5);
    }

    @Test
    public void deletingSelectedEntriesLeavesTheOthers() throws Exception {
        watch("m1", 1000);
        watch("m2", 2000);
        HistoryItem2 episode = new HistoryItem2();
        episode.movieId = "t1";
        episode.listId = "l1";
        // The same episode object is saved and then passed for deletion, so deletion is matched
        // against a stored item.
        DownloadManager3.getInstance().saveHistory(episode, false, false, "0");
        ArrayList<HistoryItem2> episodes = new ArrayList<>();
        episodes.add(episode);

        // One movie and one episode are deleted in a single call; m2 must survive and the episode
        // store must end empty.
        manager.deleteHistoryEntries(Arrays.asList(manager.findWatchHistory("m1")), episodes);

        assertEquals(Arrays.asList("m2"), ids(history()));
        assertEquals(0, DownloadManager3.getInstance().getHistory().size());
    }

    @Test
    public void shortDramaHistoryIsNewestFirstWithOneRowPerDrama() throws Exception {
        // s1 ep1@3000, s2 ep4@500, s1 ep2@0 yields two rows: s1 first with episode "2" but
        // progress still 3000, because the zero did not replace it; then s2.
        saveEpisode("s1", "1", 3000);
        saveEpisode("s2", "4", 500);
        saveEpisode("s1", "2", 0);

        List<HistoryItem> list = manager.getSortedEpisodeRecords();
        assertEquals(2, list.size());
        assertEquals("s1", list.get(0).getShortTvId());
        assertEquals("2", list.get(0).getCurEps());
        assertEquals(3000, list.get(0).getCurEpsProgress());
        assertEquals("s2", list.get(1).getShortTvId());
    }

    private void saveEpisode(String id, String episode, int progress) throws InterruptedException {
        HistoryItem item = new HistoryItem();
        item.setShortTvId(id);
        item.setCurEps(episode);
        item.setCurEpsProgress(progress);
        manager.saveEpisodeRecord(item);
        Thread.sleep(5);
    }
}
