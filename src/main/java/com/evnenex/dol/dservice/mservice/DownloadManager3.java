/*
 * Keeps a queue of episode downloads as DownloadRecord rows in a LiteOrm database, and also stores
 * watch history and favorites. addSingle and addEpisodes build the records; addTask and saveTasks
 * store them with type 1 and call scheduleNext. scheduleNext posts message 0 to a main-looper
 * handler, which hands the first type-1 record to startDownload. startDownload claims the shared
 * idle flag and a runningCount slot, then fetchShareInfo asks the server for a link.
 * resolveAndPlay passes that link to DownloadHelper, while any failure goes through markFailed,
 * which stores type 5 and schedules the next record. The singleton's idle, runningCount and
 * mflxUrl fields are shared by all of these calls.
 */
package com.evnenex.dol.dservice.mservice;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.DataBase;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.model.ConflictAlgorithm;
import com.evnenex.dol.R;
import com.evnenex.dol.api.ApiRequests;
import com.evnenex.dol.database.DatabaseHolder;
import com.evnenex.dol.cache.membership.MembershipManager;
import com.evnenex.dol.ads.BannerAdManager;
import com.evnenex.dol.ads.RewardedAdManager;
import com.evnenex.dol.core.common.TaskRunner;
import com.evnenex.dol.net.HttpApi;
import com.evnenex.dol.net.ResponseCallback;
import com.evnenex.dol.core.user.UserManager;
import com.evnenex.dol.data.bean.DetailResponse;
import com.evnenex.dol.data.bean.DownloadRecord;
import com.evnenex.dol.data.bean.DownMovieBean;
import com.evnenex.dol.data.bean.HistoryItem2;
import com.evnenex.dol.data.bean.HistorySyncResponse;
import com.evnenex.dol.data.bean.MovieTVHomeBean;
import com.evnenex.dol.data.bean.MovieFavorite;
import com.evnenex.dol.data.event.ApiCallback;
import com.evnenex.dol.ui.activity.VideoSearchActivity;
import com.evnenex.dol.ui.popwindow.FullScreenPopup;
import com.evnenex.dol.util.ContextHandler;
import com.evnenex.dol.util.DownloadHelper;
import com.evnenex.dol.util.EncodedStringConstants;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.ListUtils;
import com.evnenex.dol.util.PathUtils;
import com.evnenex.dol.util.PreferenceUtils;
import com.evnenex.dol.util.ResourceUtil;
import com.evnenex.dol.util.RxBus;
import com.evnenex.dol.util.StringFormatter;
import com.evnenex.dol.util.StringResolver;
import com.evnenex.dol.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.jsoup.Jsoup;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Callers reach the shared state through getInstance; the constructor is public, but only a single
 * instance keeps idle and runningCount consistent.
 */
public class DownloadManager3 {
    /**
     * Static throttle for saveHistory's upload: a new report is considered only when more than
     * 1000 ms have passed since this value was last set.
     */
    private static long lastReportTime;
    /**
     * Connection captured once in the constructor; hasAnyTask, refreshCounter and addTask read
     * through it, while the other methods call DatabaseHolder.getInstance() each time.
     */
    private LiteOrm database;

    private static DownloadManager3 instance;

    private String lastUrl;

    private HashMap<String, String> headers;
    /**
     * Application context taken when the field is set up; handler message 1 returns early when it
     * is null.
     */
    private Context context = ResourceUtil.getContext();
    /**
     * Cap used by saveHistory: when the loaded history already holds 1000 or more rows, its last
     * entry is dropped before the new item is appended.
     */
    private static final int MAX_HISTORY_SIZE = 1000;
    /**
     * Number of downloads allowed at once; startDownload compares runningCount against it.
     */
    private final int baseCount = 1;   //并发数
    /**
     * Starts at baseCount (1), and startDownload only proceeds while runningCount is not above 1.
     * Trace: 1 → first start passes and makes it 2 → the next start sees 2 > 1 and backs off. The
     * count comes back down through markFailed's decrement or through the resets in scheduleNext
     * and refreshCounter.
     */
    public int runningCount = baseCount;  //正在缓存的任务
    /**
     * Runs on the main looper so that record scanning and state changes triggered by messages
     * happen on one thread. Message 0 starts the first queued record, and message 2 marks the
     * record it carries as downloading. dispatchMessage is overridden, so every message is handled
     * here directly.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Rereads every stored record on each message, so the scan always sees the
                    // latest types written by other methods.
                    ArrayList<DownloadRecord> downloadRecords = DatabaseHolder.getInstance().query(DownloadRecord.class);//数据库转list
                    for (int i = 0; i < downloadRecords.size(); i++) {
                        final DownloadRecord obj = downloadRecords.get(i);
                        if (obj.type == 1) {
                            // Only the first type-1 record is offered per message, and the method
                            // returns right away. startDownload may still refuse it, in which case
                            // nothing else starts until another message 0 arrives.
                            startDownload(obj);
                            return;
                        }
                    }
                    break;

                case 1:

                    if (context == null) {
                        return;
                    }
                    String newAddTvId = (String) msg.obj;

                    break;

                case 2:
                    // Sent by enqueue; unlike message 0, this path skips startDownload's idle and
                    // capacity checks.
                    final DownloadRecord obj = (DownloadRecord) msg.obj;
                    markDownloading(obj);
                    break;
                default:
                    break;
            }
        }

        ;
    };
    /**
     * Lets only one startDownload through at a time. It is set to false when a start is claimed,
     * and back to true on capacity refusal, on resolve success, in markFailed, in enqueue and in
     * resetQueued.
     */
    private boolean idle = true;
    /**
     * Overwritten with mflx_url by every successful share-info response, so it reflects only the
     * most recent request.
     */
    String mflxUrl = "";
    ;

    public DownloadManager3() {
        database = DatabaseHolder.getInstance();
    }

    /**
     * Returns capture group 1 of every match, in order, and returns null for a null or empty
     * regex. The regex needs at least one group, or group(1) throws. Example: "id=(\\d+)" on
     * "id=3&id=7" gives ["3", "7"].
     */
    private List<String> matchAllGroups(String regex, String content) {
        if (regex == null || regex.isEmpty()) {
            return null;
        }
        List<String> results = new ArrayList<>();
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(content);


        while (m.find()) {
            results.add(m.toMatchResult().group(1));
            System.out.println("");
        }

        return results;
    }

    /**
     * Posts the bare tvId string on the default EventBus, so subscribers to String events learn
     * which record changed.
     */
    private void postEvent(String tvId) {
        EventBus.getDefault().post(tvId);
    }

    /**
     * Failure path shared by the share request, the resolve request and scrapeDetail, which calls
     * it from a background thread. It frees the idle flag, reports the error, writes type 5 and
     * the error text onto the stored row, releases a running slot, and schedules the next record
     * through the handler.
     */
    private void markFailed(DownloadRecord obj, String srt) {



        idle = true;

        EventReporter.reportVideoDetail(
                obj.getList_id(),
                obj.listTitle,
                StringResolver.decode(new byte[]{}, new byte[]{}),
                "1",
                srt,
                obj.playingType == 1 ? 1 : 2,
                12,
                obj.getTvId(),
                obj.title,
                getInstance().getSecondPart(obj.getList_id()),
                obj.title
        );




        // Searches the stored rows by tvId rather than updating obj directly, so the persisted
        // copy gets the failure state; only the first row with that tvId is changed.
        DataBase conn = DatabaseHolder.getInstance();
        ArrayList<DownloadRecord> downloadRecords = conn.query(DownloadRecord.class);
        for (int i = 0; i < downloadRecords.size(); i++) {
            final DownloadRecord download = downloadRecords.get(i);
            if (download != null && download.getTvId() != null && download.getTvId().equals(obj.getTvId())) {
                download.type = 5;
                download.error_Analytical_Info = srt;
                conn.update(download, ConflictAlgorithm.Replace);
                break;
            }
        }
        // Releases the slot taken by startDownload, so the start triggered by the next message 0
        // can pass the capacity check.
        runningCount--;

        // The next start goes through the main-looper handler, even when markFailed runs on a
        // background thread.
        Message message = new Message();
        message.what = 0;
        handler.sendMessage(message);


        postEvent(obj.getTvId());



    }

    /**
     * Premium users see nothing. When ads are not due, only the daily counter is incremented.
     * Otherwise the popup appears only when remaining is 2 or less, and it is built from a layout
     * whose views are looked up by id.
     */
    private void showPremiumPopup(Context context) {
        int remaining = MembershipManager.getInstance().getRemainingCount();

        if (MembershipManager.getInstance().isPremium()) return;
        if (!MembershipManager.getInstance().shouldShowAds()) {
            MembershipManager.getInstance().incrementDailyA();
            return;
        }

        if (remaining <= 2) {
            View contentView = LayoutInflater.from(context).inflate(R.layout.h7started_array, null);
            FullScreenPopup fullScreenPopup = new FullScreenPopup(contentView, null);
            PopupWindow popupWindow = fullScreenPopup.getPopup();
            TextView messageText = contentView.findViewById(R.id.dDtc);
            TextView descText = contentView.findViewById(R.id.dHRv);
            RelativeLayout bannerContainer = contentView.findViewById(R.id.dFrA);
            LinearLayout premiumButton = contentView.findViewById(R.id.dFiq);
            TextView premiumText = contentView.findViewById(R.id.daWC);
            TextView cancelText = contentView.findViewById(R.id.dCWK);
            cancelText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            //剩余次数
            int count = 2 - remaining;
            String countStr = count == 1 ? (count + " time") : (count + " times");
            messageText.setText(String.format(StringResolver.getInstance().getText(791), countStr));
            descText.setText(StringResolver.getInstance().getText(792));
            premiumText.setText(ResourceUtil.getString(R.string.Get_Premium));

            // The premium button logs event (5, 5), opens VideoSearchActivity with code 15 and
            // then closes the popup.
            premiumButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventReporter.logTwoIntEvent(5, 5);

                    VideoSearchActivity.startActivity(context, 15);
                    popupWindow.dismiss();
                }
            });
            // A tap on the popup's root view logs (6, 5) and dismisses it, while the cancel text
            // logs (2, 5).
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventReporter.logTwoIntEvent(6, 5);
                    popupWindow.dismiss();
                }
            });
            cancelText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    EventReporter.logTwoIntEvent(2, 5);
                }
            });
            //横屏不加载
            if (context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
                // The MREC banner loads only outside landscape, and closing the popup pauses it.
                // The cast requires context to be an Activity whenever this branch runs.
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        BannerAdManager.getInstance().pauseMrecAlt();
                    }
                });
                BannerAdManager.getInstance().showMrecAlt(
                        bannerContainer, (Activity) context, new MaxAdViewAdListener() {
                            @Override
                            public void onAdLoaded(MaxAd ad) {
                                // The banner container is made visible only once an ad has loaded,
                                // so a failed load leaves the popup without an empty ad area.
                                if (bannerContainer != null)
                                    bannerContainer.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAdLoadFailed(String adUnitId, MaxError error) {
                            }

                            @Override
                            public void onAdDisplayed(MaxAd ad) {
                            }

                            @Override
                            public void onAdHidden(MaxAd ad) {
                            }

                            @Override
                            public void onAdClicked(MaxAd ad) {
                            }

                            @Override
                            public void onAdExpanded(MaxAd ad) {
                            }

                            @Override
                            public void onAdCollapsed(MaxAd ad) {
                            }

                            @Override
                            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                            }
                        });
            }
            // Counts the popup as shown for the day, separately from the increment on the no-ads
            // path.
            MembershipManager.getInstance().incrementDailyA();

            EventReporter.logIntEvent(5);
        }
    }

    /**
     * Requests str asynchronously and treats any success as ready to download. Both success
     * branches report, save obj and pass the original link str, not the response body, to
     * DownloadHelper.downloadTvEpisode.
     */
    private void resolveAndPlay(String str, final DownloadRecord obj, String srt) {

        HttpApi.fetchStringAsync(str, new ResponseCallback() {
            @Override
            public void onFailed(int code, String err) {
                // A network failure marks the record failed, which also schedules the next queued
                // record.
                markFailed(obj, err);
            }

            @Override
            public void onSuccess(int code, String body) {

                // Frees the idle flag without decrementing runningCount; that slot stays taken
                // until scheduleNext or refreshCounter resets the counter.
                idle = true;

                if (str.contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {

                    EventReporter.reportVideoDetail(
                            obj.getList_id(),
                            obj.listTitle,
                            StringResolver.decode(new byte[]{}, new byte[]{}),
                            "1",
                            StringResolver.decode(new byte[]{}, new byte[]{}),
                            obj.playingType == 1 ? 1 : 2,
                            12,
                            obj.getTvId(),
                            obj.title,
                            getInstance().getSecondPart(obj.getList_id()),
                            obj.title
                    );

                    // Saves the playingType and isPlayNowUrlType values that fetchShareInfo set
                    // before calling here.
                    DatabaseHolder.getInstance().update(obj, ConflictAlgorithm.Replace);


                    DownloadHelper.getInstance(ResourceUtil.getContext()).downloadTvEpisode(
                            ResourceUtil.getContext(),
                            obj.title,
                            obj.getTvId(),
                            StringResolver.decode(new byte[]{}, new byte[]{}),
                            str
                    );

                } else {
                    EventReporter.reportVideoDetail(
                            obj.getList_id(),
                            obj.listTitle,
                            StringResolver.decode(new byte[]{}, new byte[]{}),
                            "1",
                            StringResolver.decode(new byte[]{}, new byte[]{}),
                            obj.playingType == 1 ? 1 : 2,
                            12,
                            obj.getTvId(),
                            obj.title,
                            getInstance().getSecondPart(obj.getList_id()),
                            obj.title
                    );
                    DatabaseHolder.getInstance().update(obj, ConflictAlgorithm.Replace);

                    DownloadHelper.getInstance(ResourceUtil.getContext()).downloadTvEpisode(
                            ResourceUtil.getContext(),
                            obj.title,
                            obj.getTvId(),
                            StringResolver.decode(new byte[]{}, new byte[]{}),
                            str
                    );
                }
            }
        });
    }


    /**
     * Rejects null records, records without a tvId, and any call made while another start still
     * holds the idle flag. An accepted call claims a slot, fires the share request and writes type
     * 2 straight away, without waiting for that request.
     */
    private void startDownload(DownloadRecord obj) {

        if (obj == null || obj.getTvId() == null || idle != true) {
            return;
        }
        idle = false;
        // Over capacity the flag is handed back and the record keeps type 1, so a later message 0
        // can offer it again.
        if (runningCount > baseCount) {
            idle = true;
            return;
        }
        runningCount++;

        fetchShareInfo(obj);

        obj.type = 2;
        DatabaseHolder.getInstance().update(obj, ConflictAlgorithm.Replace);
        postEvent(obj.getTvId());


    }

    /**
     * Starts a record the same way startDownload does but ignores idle and runningCount. It is
     * reached through handler message 2 from enqueue.
     */
    private void markDownloading(DownloadRecord obj) {
        if (obj == null || obj.getTvId() == null) {
            return;
        }

        fetchShareInfo(obj);

        obj.type = 2;
        DatabaseHolder.getInstance().update(obj, ConflictAlgorithm.Replace);
        postEvent(obj.getTvId());


    }

    /**
     * Sets playingType 3 and then loads the page on a background thread, using detail.rq to choose
     * between POST and GET. Any exception goes to markFailed from that background thread.
     */
    private void scrapeDetail(final MovieTVHomeBean.MovieTVSeriesMyflixerDetailBean2 detail, final DownloadRecord obj) {
        obj.playingType = 3;
        TaskRunner.runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    fetchHtml(detail.rq, detail.api_url, detail.tt_123_params);
                    TaskRunner.runOnMain(new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
                }

                catch (Exception e) {
                    e.printStackTrace();
                    markFailed(obj, e.getMessage());
                }

            }

        });
    }


    /**
     * Asks the detail endpoint about the episode part of tvId, the text before "@@". A request
     * failure, or a body or data that is null, ends in markFailed. A non-empty cflink moves on to
     * resolveAndPlay with mflx_vid as the error text to report, and an empty cflink ends in
     * markFailed.
     */
    private void fetchShareInfo(final DownloadRecord obj) {
        // The timestamp is sent in whole seconds; for example, 5999 ms becomes "5".
        long current = System.currentTimeMillis() / 1000L;

        ApiRequests.submitTypeSix(getTvIdBase(obj.getTvId()), current + "", new ApiCallback<DetailResponse>() {
            @Override
            public void onFailure(Call<DetailResponse> call, Throwable t) {
                markFailed(obj, t.getMessage());
            }

            @Override
            public void onResponse(Call<DetailResponse> call, Response<DetailResponse> response) {
                if (response.body() == null || response.body().data == null) {
                    markFailed(obj, response.message());
                    return;
                }

                final DetailResponse detail = response.body();
                final DetailResponse.MovieTVSeriesMyflixerDetailShareBean2 detailBean = detail.data;

                String srt = detailBean.mflx_vid;
                mflxUrl = detailBean.mflx_url;
                if (!TextUtils.isEmpty(detail.data.cflink)) {
                    // These values are persisted by resolveAndPlay's update once the link
                    // resolves.
                    obj.playingType = 6;
                    obj.isPlayNowUrlType = 5;
                    String cfLink = detail.data.cflink;

                    resolveAndPlay(cfLink, obj, srt);
                } else {
                    markFailed(obj, StringResolver.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
    }

    /**
     * Lazily creates the shared instance on the first call; the class lock serializes creation
     * when several threads arrive at once.
     */
    public static DownloadManager3 getInstance() {
        if (instance == null) {
            synchronized (DownloadManager3.class) {
                if (instance == null) {
                    instance = new DownloadManager3();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the first history row whose movie_id matches id, or null when none does.
     */
    public HistoryItem2 findHistory(String id) {
        QueryBuilder<HistoryItem2> builder = QueryBuilder
                .create(HistoryItem2.class)
                .whereIn("movie_id", id);

        ArrayList<HistoryItem2> items = DatabaseHolder.getInstance().query(builder);
        if (items != null && items.size() > 0) {
            return items.get(0);
        }
        return null;
    }

    //从str中根据正则表达式提取最后一次匹配的第1组
    public String matchFirstGroup(String regex, String content) {
        // Returns "" for an empty regex and when nothing matches. Example: "a(\\d)" on "a1a2"
        // gives "2", because each find overwrites result.
        if (regex == null || regex.isEmpty()) {
            return "";
        }
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(content);

        String result = "";

        while (m.find()) {
            result = m.toMatchResult().group(1);
            System.out.println("");
        }
        return result;
    }

    /**
     * Returns "" for null or empty input. When the separator occurs anywhere in s, the last three
     * characters are cut, whatever they are, so s must then be at least three characters long.
     */
    public String stripSuffix(String s) {
        if (TextUtils.isEmpty(s)) {
            return "";
        }
        if (s.contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {
            return s.substring(0, s.length() - 3);
        }
        return s;
    }


    /**
     * Sends a POST with headers1 as Jsoup request data when callback equals the separator, and a
     * GET otherwise. maxBodySize(0) removes Jsoup's body size limit, and the timeout is 10000 ms.
     * IOExceptions reach the caller, and a null callback throws.
     */
    public String fetchHtml(String callback, String url, HashMap<String, String> headers1) throws IOException {
        if (callback.equals(StringResolver.decode(new byte[]{}, new byte[]{}))) {
            return Jsoup.connect(url)
                    .data(headers1)
                    .maxBodySize(0)
                    .timeout(10000)
                    .post()
                    .html();
        }
        return Jsoup.connect(url)
                .maxBodySize(0)
                .timeout(10000)
                .get()
                .html();
    }

    //正在缓存数据
    public boolean isDownloading() {

        // Returns true as soon as any stored record has type 3; an empty or null table gives
        // false.
        ArrayList<DownloadRecord> listLocal = DatabaseHolder.getInstance().query(DownloadRecord.class);
        if (listLocal == null || listLocal.size() <= 0) {
            return false;
        }

        for (int i = 0; i < listLocal.size(); i++) {
            DownloadRecord downloadRecord = listLocal.get(i);
            if (downloadRecord.type == 3 &&
                    downloadRecord.type != 6) {
                return true;
            }
        }
        return false;
    }

    /**
     * Counts every stored record except those of type 6; applyDownStatus also leaves type 6 rows
     * alone.
     */
    public boolean hasAnyTask() {
        ArrayList<DownloadRecord> listLocal = database.query(DownloadRecord.class);
        if (listLocal != null && listLocal.size() > 0) {
            for (int i = 0; i < listLocal.size(); i++) {
                DownloadRecord record = listLocal.get(i);
                if (record.type != 6) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True when at least one favorite row has a movie_id equal to id.
     */
    public boolean isFavorite(String id) {
        QueryBuilder<MovieFavorite> favs = QueryBuilder.create(MovieFavorite.class).whereIn("movie_id", id);
        List<MovieFavorite> list = DatabaseHolder.getInstance().query(favs);
        return list != null && list.size() > 0;
    }

    /**
     * Adds the movie when it is not yet a favorite, and otherwise removes its first stored row.
     */
    public void toggleFavorite(MovieFavorite favorite) {

        DataBase conn = DatabaseHolder.getInstance();

        System.out.println("");
        if (!isFavorite(favorite.movieId)) {
            // Stamps the time of adding; the whole table is then rewritten with the new item
            // first.
            favorite.savedate = new Date();
            ArrayList<MovieFavorite> movieFavoriteArrayList = conn.query(MovieFavorite.class);//自动建表
            if (movieFavoriteArrayList.isEmpty()) {
                movieFavoriteArrayList = new ArrayList<>();
            }
            movieFavoriteArrayList.add(0, favorite);
            // Replace on conflict lets the existing favorites be written again alongside the new
            // one.
            conn.insert(movieFavoriteArrayList, ConflictAlgorithm.Replace);
            ToastUtil.show(StringResolver.getInstance().getText(68));
        } else {
            QueryBuilder<MovieFavorite> favs = QueryBuilder.create(MovieFavorite.class).whereIn("movie_id", favorite.movieId);
            List<MovieFavorite> list = conn.query(favs);
            // isFavorite has just found a match, so the list holds at least one row here.
            conn.delete(list.get(0));
        }

    }

    /**
     * Stores one history item, and optionally uploads it. X requests the upload. isFromSync keeps
     * the savedate supplied by importHistory instead of using the current time. historyType picks
     * the remote category, and types 1, 4 and 6 are never sent.
     */
    public void saveHistory(HistoryItem2 item, boolean X, boolean isFromSync, String historyType) {
        DataBase conn = DatabaseHolder.getInstance();
        String movieId = item.movieId;
        if (!isFromSync) {
            item.savedate = new Date();
        }
        HistoryItem2 exist = findHistory(movieId);
        // When the same episode list is saved again with progress 0, the stored progress is kept,
        // so opening an item does not reset where playback stopped.
        if (exist != null && item.listId.equals(exist.listId) && item.playProgress == 0) {
            item.playProgress = exist.playProgress;
        }
        ArrayList<HistoryItem2> historyList = getHistory();
        // Drops the last entry of the loaded list so that the list written back holds no more than
        // 1000 items after the append.
        if (historyList.size() >= MAX_HISTORY_SIZE) {
            historyList.remove(historyList.size() - 1);
        }
        historyList.add(item);
        // Writes back the whole loaded list plus the new item, relying on Replace to overwrite
        // rows that already exist.
        conn.insert(historyList, ConflictAlgorithm.Replace);
        // Uploads at most about once per second for logged-in users. Trace: saves at 0 ms and 1200
        // ms are considered, while a save at 500 ms is not. The time is recorded before the type
        // check, so a skipped type also restarts the one-second window.
        if (X && UserManager.isLoggedIn() && (System.currentTimeMillis() - lastReportTime > 1000)) {
            lastReportTime = System.currentTimeMillis();
            if (TextUtils.equals(historyType, "1") || TextUtils.equals(historyType, "4")
                    || TextUtils.equals(historyType, "6")) {
                return;
            }
            HttpApi.postDetailWithTime(historyType, item.getMovieId(), item.eps_cnts,
                    item.listId, item.sName, item.eName, item.playProgress, item.totalPlayProgress, new ResponseCallback() {
                        @Override
                        public void onFailed(int code, String err) {

                        }

                        @Override
                        public void onSuccess(int code, String body) {

                        }
                    });
        }
        System.out.println("");
    }

    /*     合并记录
     *      没有的则新增
      */
    public void importHistory(List<HistorySyncResponse.DataBean.Tab1Bean> rawHistory) {
        // A null list is ignored. Each item is saved on its own through saveHistory, which rereads
        // and rewrites the history each time.
        if (rawHistory == null) {
            return;
        }
        for (HistorySyncResponse.DataBean.Tab1Bean raw : rawHistory) {
            HistoryItem2 item = new HistoryItem2();
            item.movieId = raw.getId();
            item.postUrl = raw.getCover();
            item.title = raw.getTitle();
            item.rate = raw.getRate();
            item.totalPlayProgress = raw.getAtime();
            item.playProgress = raw.getCtime();
            item.eps_cnts = raw.getSid();
            item.listId = raw.getEid();
            item.sName = raw.getSt();
            item.eName = raw.getEt();
            item.videofrom = 2;
            // Server uptime is in seconds and becomes milliseconds; for example, 5 becomes 5000.
            item.savedate = new Date(raw.getUptime() * 1000L);
            // X is false so that imported items are not uploaded back, and isFromSync is true so
            // the converted savedate is kept.
            saveHistory(item, false, true, "0");
        }
    }

    public String joinWithSeparator(String seasonEps, String link) {
        // Joins the two parts with the separator that getPrefix and getSecondPart split on.
        return seasonEps + StringResolver.decode(new byte[]{}, new byte[]{}) + link;
    }

    /**
     * Resets the running count to one and asks the handler to start the first queued record.
     */
    public void scheduleNext() {
        runningCount = 1;
        Message message = new Message();
        message.what = 0;
        // sendMessage returns false when the main looper is exiting. The same scan then runs
        // directly on the calling thread.
        if (handler.sendMessage(message)) {

        } else {
            ArrayList<DownloadRecord> downloadRecords = DatabaseHolder.getInstance().query(DownloadRecord.class);//数据库转list
            for (int i = 0; i < downloadRecords.size(); i++) {
                final DownloadRecord obj = downloadRecords.get(i);
                if (obj.type == 1) {
                    startDownload(obj);
                    return;
                }
            }
        }
    }

    /**
     * Queues obj with type 1, frees the idle flag and saves the record. It then sends message 2,
     * which starts this record through markDownloading without a capacity check.
     */
    public void enqueue(Context context, DownloadRecord obj) {
        obj.type = 1;
        idle = true;
        DatabaseHolder.getInstance().update(obj, ConflictAlgorithm.Replace);

        Message message = new Message();
        message.what = 2;
        message.obj = obj;
        handler.sendMessage(message);

    }

    /**
     * Maps a global download status onto stored records. Rows with downStatus 8, type 6 or type 2
     * are skipped. A status of 300 moves type 1 to 7, and any other status moves type 7 back to 1;
     * type 5 is left as it is.
     */
    public void applyDownStatus(int downStatus) {

        ArrayList<DownloadRecord> recordLocal = DatabaseHolder.getInstance().query(DownloadRecord.class);
        if (recordLocal == null || recordLocal.size() <= 0) {
            return;
        }
        for (int i = 0; i < recordLocal.size(); i++) {
            DownloadRecord record = recordLocal.get(i);
            if (record.getDownStatus() == 8) {
                continue;
            }
            if (record.type == 6) {
                continue;
            }
            if (record.type == 2) {
                continue;
            }
            if (record.type == 1 || record.type == 7 || record.type == 5) {
                if (record.type == 1) {
                    // Example: with downStatus 300 a queued record (type 1) becomes type 7 and is
                    // saved at once; a later call with 200 turns it back into type 1.
                    if (300 == downStatus) {
                        record.type = 7;
                        DatabaseHolder.getInstance().update(record, ConflictAlgorithm.Replace);
                    }
                } else if (record.type == 7) {
                    if (300 != downStatus) {
                        record.type = 1;
                        DatabaseHolder.getInstance().update(record, ConflictAlgorithm.Replace);
                    }
                }
            } else {
                // Records of any other type become type 3. Status 300 is always applied; any other
                // status is applied only when the current downStatus is not 2. For example,
                // downStatus 2 survives a call with 5 but not a call with 300.
                record.setType(3);
                if (300 == downStatus) {
                    record.setDownStatus(downStatus);
                } else if (record.getDownStatus() != 2) {
                    record.setDownStatus(downStatus);
                }
            }
        }
        // Bulk write of every loaded row, including the ones changed above and the skipped ones,
        // so the type 3 changes are persisted here.
        DatabaseHolder.getInstance().update(recordLocal);
    }


    /**
     * Puts runningCount back to baseCount when nothing is active: no record of type 2 and no
     * record with downStatus 2 outside type 6. Otherwise the counter is left untouched.
     */
    public void refreshCounter() {
        List<DownloadRecord> all = database.query(DownloadRecord.class);

        if (all != null) {
            boolean someCachingIs2 = false;//是否有缓存中的任务

            //获取正在缓存中的任务
            for (int i = 0; i < all.size(); i++) {
                final DownloadRecord record = all.get(i);
                // The first type-2 record is enough, so the loop stops there.
                if (record.type == 2) {
                    someCachingIs2 = true;
                    break;
                }
            }
            boolean hasPendingStatus = false;
            for (int i = 0; i < all.size(); i++) {
                final DownloadRecord record = all.get(i);
                if (record.downStatus == 2 && record.type != 6) {
                    hasPendingStatus = true;
                    break;
                }
            }

            if (someCachingIs2 == false && hasPendingStatus == false) {
                if (runningCount != baseCount) {//当不是默认值时 赋值默认值
                    runningCount = baseCount;
                }
            }
        } else {
            //没任务时 返回最初值
            runningCount = baseCount;
        }
    }


    /**
     * Frees the idle flag and turns every type-2 record back into type 1. No start is scheduled
     * here; a later scheduleNext or message 0 picks those records up.
     */
    public void resetQueued() {
        idle = true;


        DataBase connection = DatabaseHolder.getInstance();

        ArrayList<DownloadRecord> recordList = connection.query(DownloadRecord.class);

        for (int i = 0; i < recordList.size(); i++) {
            final DownloadRecord obj = recordList.get(i);
            if (obj.type == 2) {
                obj.type = 1;
            }
        }

        // Every loaded row is written back, not only the ones changed above.
        connection.update(recordList, ConflictAlgorithm.Replace);

    }


    public void addEpisodes(Context context, String movieId, String listId,
                            List<String> episodeIds, String downPosterUrl,
                            String listTitle, String seasonTitle, List<String> episodeNames) {
        // Once membership is initialized, a rewarded ad is preloaded through ContextHandler, and
        // only when context is an Activity.
        if (MembershipManager.getInstance().isInitialized()) {
            ContextHandler.getInstance(context)
                    .post(new Runnable() {
                        @Override
                        public void run() {
                            if (context instanceof Activity) {
                                RewardedAdManager.getInstance().ensureLoaded((Activity) context);
                            }
                        }
                    });
        }

        // episodeNames must hold at least as many entries as episodeIds, because names are read by
        // the same index. Nothing happens for a null or empty id list.
        if (episodeIds != null && episodeIds.size() > 0) {
            ArrayList<DownloadRecord> records = new ArrayList<>();
            String listTitleCopy = listTitle;
            for (int i = 0; i < episodeIds.size(); i++) {
                String id = episodeIds.get(i);
                String title = episodeNames.get(i);
                // The cleaned listTitleCopy is reused across iterations and feeds the folder path,
                // the file name and each record's listTitle.
                Matcher p2 = Pattern.compile("")
                        .matcher(listTitleCopy);
                listTitleCopy = p2.replaceAll("");
                // The folder is the app files directory plus "/" plus the cleaned list title.
                String path = PathUtils.getFilesDirPathAlt(context) +
                        "/" + listTitleCopy;
                //加文件记录数
                DownMovieBean myFileBean = new DownMovieBean();
                myFileBean.setMovie_id(movieId +
                        StringResolver.decode(new byte[]{}, new byte[]{}) +
                        listId);

                myFileBean.videofrom = 2;
                myFileBean.downPosterUrl = downPosterUrl;
                myFileBean.setFileName(listTitleCopy);
                myFileBean.setTitle(listTitleCopy);
                myFileBean.type = 6;
                myFileBean.setDownStatus(8);
                myFileBean.setAddress(path);

                MovieManager.getInstance().addDownloadTask(myFileBean, context);


                DownloadRecord entity = new DownloadRecord();
                // tvId begins with the episode id followed by "@@". getTvIdBase later cuts at
                // "@@", so "e12@@m3…" yields "e12" for the share request.
                entity.setTvId(id + "@@" + movieId +
                        StringResolver.decode(new byte[]{}, new byte[]{}) +
                        StringResolver.decode(new byte[]{}, new byte[]{}));
                entity.setList_id(movieId +
                        StringResolver.decode(new byte[]{}, new byte[]{}) +
                        listId);

                entity.videofrom = 2;
                entity.downPosterUrl = downPosterUrl;
                entity.setVideoType(StringResolver.decode(new byte[]{}, new byte[]{}));
                entity.setFileName(seasonTitle + " - " + title);
                entity.setTitle(seasonTitle + " - " + title);
                entity.listTitle = listTitleCopy;
                // The creation time goes into spare1; addTask stamps the same field for single
                // additions.
                entity.setSpare1(System.currentTimeMillis());

                records.add(entity);
            }
            // The whole batch is deduplicated and stored together, and one toast reports the
            // result.
            saveTasks(records, context);
        }
    }

    /**
     * Sorts a batch into new records and records that already exist, comparing tvIds with stored
     * rows. New records are inserted with type 1. Stored matches still at type 0 are moved to type
     * 1, and other matches are left as they are.
     */
    public void saveTasks(List<DownloadRecord> records, Context context) {
        if (records == null || records.size() < 1) {
            return;
        }
        final List<DownloadRecord> newEntities = new ArrayList<>();//需要插入数据的条目列表。
        final List<DownloadRecord> entitiesToUpdate = new ArrayList<>();/// 需要更新状态的条目列表
        final LiteOrm db = DatabaseHolder.getInstance();
        ArrayList<DownloadRecord> existingEntities = db.query(DownloadRecord.class);

        int newlyAddedCount = 0;

        // A new record with a null tvId never matches, so it stays counted as new. Two identical
        // tvIds in one batch are both inserted.
        if (existingEntities != null && existingEntities.size() > 0) {
            for (int i = 0; i < records.size(); i++) {
                DownloadRecord newEntity = records.get(i);
                boolean isNew = true;
                for (int j = 0; j < existingEntities.size(); j++) {
                    DownloadRecord existingEntity = existingEntities.get(j);
                    if (newEntity == null || newEntity.getTvId() == null) {
                        continue;
                    }
                    if (existingEntity == null || existingEntity.getTvId() == null) {
                        continue;
                    }
                    if (existingEntity.getTvId().equals(newEntity.getTvId())) {
                        isNew = false;
                        // Only a stored match still at type 0 is put back in the queue; a match at
                        // any other type is counted as an overlap but left unchanged.
                        if (existingEntity.type == 0) {
                            existingEntity.type = 1; //更新数据库
                            entitiesToUpdate.add(existingEntity);
                        }
                    }
                }

                if (isNew) {
                    newlyAddedCount++;
                    newEntity.type = 1;
                    newEntities.add(newEntity);
                }
            }
        }
        else {
            // With an empty table every record is new, so the new count equals the batch size.
            for (int i = 0; i < records.size(); i++) {
                DownloadRecord newEntity = records.get(i);
                newEntity.type = 1;
                newEntities.add(newEntity);
            }
            newlyAddedCount = newEntities.size();

        }


        if (newEntities.size() > 0) {
            // Database writes run in the background. Each one is followed by a list-changed event
            // and scheduleNext, so queued records start once they are stored.
            TaskRunner.runInBackground(new Runnable() {
                @Override
                public void run() {
                    db.insert(newEntities);
                    RxBus.getInstance().post(EncodedStringConstants.DOWNLOAD_LIST_CHANGED);
                    scheduleNext();
                }
            });

        }

        if (entitiesToUpdate.size() > 0) {
            TaskRunner.runInBackground(new Runnable() {
                @Override
                public void run() {
                    db.update(entitiesToUpdate);
                    RxBus.getInstance().post(EncodedStringConstants.DOWNLOAD_LIST_CHANGED);
                    scheduleNext();

                }
            });

        }


        // Example: a batch of 5 in which 2 tvIds were already stored gives the toast the values 3
        // and 2. The toast is posted without waiting for the background writes.
        int overlapCount = records.size() - newlyAddedCount;
        final String toastText = StringFormatter.format(StringResolver.getInstance().getText(323), newlyAddedCount, overlapCount);
        TaskRunner.runOnMain(new Runnable() {
            @Override
            public void run() {
                ToastUtil.show(ResourceUtil.getContext(), toastText);
            }
        });
    }

    /**
     * 插入单部，分别放入数据库                                tvId   子集id
     */
    public boolean addSingle(Context context, String maintainId, String listId, String tvId, String downPosterUrl, String listTitle, String seasonTitle, String title) {
        // addSingle follows addEpisodes for a single episode, with two differences: the parent
        // entry's name also carries seasonTitle, and storage goes through addTask. Its boolean
        // therefore reports whether the record was queued.
        if (MembershipManager.getInstance().isInitialized()) {
            ContextHandler.getInstance(context)
                    .post(new Runnable() {
                        @Override
                        public void run() {
                            if (context instanceof Activity) {
                                RewardedAdManager.getInstance()
                                        .ensureLoaded((Activity) context);
                            }
                        }
                    });
        }
        String listTitleCopy = listTitle;
        Matcher p2 = Pattern.compile("")
                .matcher(listTitleCopy);
        listTitleCopy = p2.replaceAll("");
        String path = PathUtils.getFilesDirPathAlt(context) +
                "/" + listTitleCopy;
        //加文件记录数
        DownMovieBean myFileBean = new DownMovieBean();
        myFileBean.setMovie_id(maintainId +
                StringResolver.decode(new byte[]{}, new byte[]{}) +
                listId);
        myFileBean.videofrom = 2;
        myFileBean.downPosterUrl = downPosterUrl;
        myFileBean.setFileName(listTitleCopy + " " + seasonTitle);
        myFileBean.setTitle(listTitleCopy + " " + seasonTitle);
        myFileBean.type = 6;
        myFileBean.setDownStatus(8);
        myFileBean.setAddress(path);
        MovieManager.getInstance().addDownloadTask(myFileBean, context);

        // spare1 is left unset here because addTask stamps it.
        DownloadRecord task = new DownloadRecord();
        task.setTvId(tvId + "@@" + maintainId +
                StringResolver.decode(new byte[]{}, new byte[]{}) +
                StringResolver.decode(new byte[]{}, new byte[]{}));
        task.setList_id(maintainId +
                StringResolver.decode(new byte[]{}, new byte[]{}) +
                listId);
        task.videofrom = 2;
        task.downPosterUrl = downPosterUrl;
        task.setVideoType(StringResolver.decode(new byte[]{}, new byte[]{}));

        task.setFileName(seasonTitle + " - " + title);
        task.setTitle(seasonTitle + " - " + title);
        task.listTitle = listTitleCopy;
        return getInstance().addTask(task, context);
    }

    /**
     * Returns false for a null task or an empty tvId. title, listTitle and fileName are cleaned
     * with the pattern and must be non-null.
     */
    public boolean addTask(DownloadRecord task, Context context) {
        if (task == null || task.getTvId() == null || task.getTvId().length() < 1) {
            return false;
        }
        task.setSpare1(System.currentTimeMillis());
        Pattern pattern = Pattern.compile("");
        Matcher m = pattern.matcher(task.getTitle());
        task.setTitle(m.replaceAll(""));
        m = pattern.matcher(task.listTitle);
        task.listTitle = m.replaceAll("");

        m = pattern.matcher(task.getFileName());
        task.setFileName(m.replaceAll(""));

        // t1 is the second separator-delimited piece of list_id, and it goes into the report
        // together with the title.
        String t1 = getInstance().getSecondPart
                (task.getList_id());
        String t2 = task.title;

        EventReporter.reportVideoDetail(
                task.getList_id(),
                task.listTitle,
                StringResolver.decode(new byte[]{}, new byte[]{}),
                "1", "", 1, 12, task.getTvId(), task.title, t1, t2);

        DataBase dataBase = database;
        ArrayList<DownloadRecord> oldTasks = dataBase.query(DownloadRecord.class);//自动建表

        //去重     不同videofrom 不去重
        if (oldTasks != null && oldTasks.size() > 0) {
            for (int i = 0; i < oldTasks.size(); i++) {
                DownloadRecord oldTask = oldTasks.get(i);
                if (oldTask == null || oldTask.getTvId() == null) {
                    continue;
                }
                if (oldTask.getTvId().equals(task.getTvId()) && oldTask.videofrom == task.videofrom) {
                    if (oldTask.type == 0) {
                        oldTask.type = 1;
                        dataBase.update(oldTask, ConflictAlgorithm.Replace);
                        ToastUtil.show(ResourceUtil.getContext(), StringResolver.getInstance().getText(126));
                        RxBus.getInstance().post(EncodedStringConstants.DOWNLOAD_LIST_CHANGED);
                        return true;
                    }
                    return false;
                }
            }

        }
        // Unlike saveTasks, the insert happens on the calling thread, and scheduleNext is called
        // right after it.
        task.type = 1;
        dataBase.insert(task, ConflictAlgorithm.Replace);

        scheduleNext();

        // Records that a download has ever been added.
        PreferenceUtils.putBoolean(context, EncodedStringConstants.HAS_DOWNLOAD, true);

        RxBus.getInstance().post(EncodedStringConstants.DOWNLOAD_LIST_CHANGED);
        // Can show the premium popup; when it does so outside landscape, context must be an
        // Activity.
        showPremiumPopup(context);
        return true;
    }

    /**
     * Always deletes locally first. The server is told only when remote is true, a user is logged
     * in and targets is non-null.
     */
    public void deleteHistory(List<HistoryItem2> targets, boolean remote) {
        DatabaseHolder.getInstance().delete(targets);
        if (!remote || !UserManager.isLoggedIn() || targets == null) {
            return;
        }

        List<String> movieIds = new ArrayList<>();
        for (HistoryItem2 item : targets) {
            movieIds.add(item.getMovieId());
        }
        // The ids are sent as one bracketed string; for example, ids a and b become "[a, b]".
        String movieIdsStr = Arrays.toString(ListUtils.toArray(movieIds));

        HttpApi.postDeviceAndPair2(movieIdsStr, "0", new ResponseCallback() {
            @Override
            public void onFailed(int code, String err) {

            }

            @Override
            public void onSuccess(int code, String body) {

            }
        });
    }

    /**
     * Returns every record whose list_id equals listId, that is, all episodes stored under one
     * movieId and listId pair.
     */
    public List<DownloadRecord> queryByListId(String listId) {
        QueryBuilder<DownloadRecord> builder = QueryBuilder
                .create(DownloadRecord.class)
                .whereIn("list_id", listId);
        return DatabaseHolder.getInstance().query(builder);
    }

    public List<DownloadRecord> queryByListKey(String key) {
        QueryBuilder<DownloadRecord> builder = QueryBuilder
                .create(DownloadRecord.class)
                .whereIn("", key);
        return DatabaseHolder.getInstance().query(builder);
    }

    /**
     * Returns every stored favorite, in the order the database returns them.
     */
    public ArrayList<MovieFavorite> getFavorites() {
        return DatabaseHolder.getInstance().query(MovieFavorite.class);
    }

    /**
     * Splits on "&&". Empty input gives an empty list, and input without "&&" gives a single
     * entry. "a&&b" gives [a, b], and "a&&" gives [a] because String.split drops trailing empty
     * pieces.
     */
    public List<String> splitUrls(String rqRfrAt) {
        List<String> result = new ArrayList<>();
        if (TextUtils.isEmpty(rqRfrAt)) {
            return result;
        }
        if (!rqRfrAt.contains("&&")) {
            result.add(rqRfrAt);
            return result;
        }
        String[] urls = rqRfrAt.split("&&");
        if (urls != null && urls.length > 0) {
            result.addAll(Arrays.asList(urls));
        }
        return result;
    }

    /**
     * Returns the text before the first separator when splitting gives more than one piece, and
     * the whole title otherwise. String.split treats the separator as a regex, and a null title
     * throws.
     */
    public String getPrefix(String seasonTitle) {
        String[] pair = seasonTitle.split(StringResolver.decode(new byte[]{}, new byte[]{}));
        return pair.length > 1 ? pair[0] : seasonTitle;
    }

    public String getTvIdBase(String tvId) {
        String[] parts = tvId.split("@@");
        if (parts.length > 0) {
            return parts[0];
        }
        return tvId;
    }

    /**
     * Returns the second separator-delimited piece, or the whole input when there is no separator;
     * any later pieces are ignored.
     */
    public String getSecondPart(String seasonTitle) {
        String[] parts = seasonTitle.split(StringResolver.decode(new byte[]{}, new byte[]{}));
        return parts.length > 1 ? parts[1] : seasonTitle;
    }

    /**
     * Returns all history rows; saveHistory appends to this list and writes it back.
     */
    public ArrayList<HistoryItem2> getHistory() {
        return DatabaseHolder.getInstance().query(HistoryItem2.class);
    }
}
