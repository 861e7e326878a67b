package com.evnenex.dol.util;

import com.evnenex.dol.core.json.JsonParser;
import com.evnenex.dol.data.bean.CommentBean;
import com.evnenex.dol.data.bean.CommentBean2;
import com.evnenex.dol.data.bean.HistoryItem;
import com.evnenex.dol.data.bean.HistoryItem2;
import com.evnenex.dol.data.bean.MovieListResponse;
import com.evnenex.dol.data.bean.NoticeList;
import com.evnenex.dol.data.bean.SearchMovieResponse;
import com.evnenex.dol.data.bean.WatchHistory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Conversions and ordering of history beans.
 */
public class BeanConverter {

    /** Orders watch records newest first (by savedate), so the oldest is last. */
    public static void prepareList(List<WatchHistory> list) {
        Collections.sort(list, new Comparator<WatchHistory>() {
            @Override
            public int compare(WatchHistory o1, WatchHistory o2) {
                long t1 = o1.savedate == null ? 0 : o1.savedate.getTime();
                long t2 = o2.savedate == null ? 0 : o2.savedate.getTime();
                return Long.compare(t2, t1);
            }
        });
    }

    /** The server-side history items as watch records, in the same order. */
    public static ArrayList<WatchHistory> toWatchRecords(List<HistoryItem2> items) {
        ArrayList<WatchHistory> list = new ArrayList<>();
        if (items == null) {
            return list;
        }
        for (HistoryItem2 item : items) {
            WatchHistory record = new WatchHistory();
            record.movieId = item.movieId;
            record.title = item.title;
            record.postUrl = item.postUrl;
            record.rate = item.rate;
            record.sName = item.sName;
            record.eName = item.eName;
            record.playProgress = item.playProgress;
            record.totalPlayProgress = item.totalPlayProgress;
            record.videofrom = item.videofrom;
            record.savedate = item.savedate;
            list.add(record);
        }
        return list;
    }

    /** A watch record as the server-side history item of the same title. */
    public static HistoryItem2 toHistoryItem(WatchHistory record) {
        HistoryItem2 item = new HistoryItem2();
        item.movieId = record.movieId;
        item.title = record.title;
        item.postUrl = record.postUrl;
        item.rate = record.rate;
        item.sName = record.sName;
        item.eName = record.eName;
        item.playProgress = record.playProgress;
        item.totalPlayProgress = record.totalPlayProgress;
        item.videofrom = record.videofrom;
        item.savedate = record.savedate;
        return item;
    }

    /** The titles of a "more" page as items of a section (the fields of the same name are copied). */
    public static List<MovieListResponse.DataBeanX.DataBean> toDataBeans(List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> movies) {
        List<MovieListResponse.DataBeanX.DataBean> list = new ArrayList<>();
        for (MovieListResponse.DataBeanX.DataBean.Movies20Bean movie : movies) {
            list.add(JsonParser.fromJson(JsonParser.toJson(movie), MovieListResponse.DataBeanX.DataBean.class));
        }
        return list;
    }

    /** Recommended titles as rows of the home feed, shown as its long items (data type "100"). */
    public static ArrayList<CommentBean> toCommentBeans(List<SearchMovieResponse.SearchMovieDetailBean2> movies) {
        ArrayList<CommentBean> list = new ArrayList<>();
        for (SearchMovieResponse.SearchMovieDetailBean2 movie : movies) {
            CommentBean bean = JsonParser.fromJson(JsonParser.toJson(movie), CommentBean.class);
            bean.data_type = "100";
            list.add(bean);
        }
        return list;
    }

    /** The stored notices as push messages (the fields of the same name are copied). */
    public static List<CommentBean2.DataBean> toPushBeans(List<NoticeList.DataBean> notices) {
        List<CommentBean2.DataBean> list = new ArrayList<>();
        for (NoticeList.DataBean notice : notices) {
            list.add(JsonParser.fromJson(JsonParser.toJson(notice), CommentBean2.DataBean.class));
        }
        return list;
    }

    /** Watch records as the server-side history items of the same titles. */
    public static List<HistoryItem2> toHistoryItems(List<WatchHistory> records) {
        List<HistoryItem2> list = new ArrayList<>();
        for (WatchHistory record : records) {
            list.add(toHistoryItem(record));
        }
        return list;
    }

    /** The short-drama history as watch records: the drama's id, title, cover, episode and progress. */
    public static ArrayList<WatchHistory> fromShortHistory(List<HistoryItem> items) {
        ArrayList<WatchHistory> list = new ArrayList<>();
        if (items == null) {
            return list;
        }
        for (HistoryItem item : items) {
            WatchHistory record = new WatchHistory();
            record.movieId = item.getShortTvId();
            record.title = item.getTitle();
            record.postUrl = item.getCover();
            record.eName = item.getCurEps();
            record.playProgress = item.getCurEpsProgress();
            record.savedate = new Date(item.getInsertTime());
            list.add(record);
        }
        return list;
    }
}
