/*
 * Runs downloads one at a time from a single in-memory list drained by a Handler. enqueue adds a
 * record and posts message 0, and the handler takes the head and passes it to processNext only
 * while the ready flag is set. processNext clears ready and probes the record's download URL. On
 * success, startDownload converts the record to a DownloadItem with status 300, sends it to
 * DownloadService, sets ready again and posts another message so the next record is taken. On a
 * failed probe the local file is deleted on a background task and resolvePlayUrl requests fresh
 * detail, but every branch still ends in startDownload, so the list keeps moving.
 */
package com.evnenex.dol.dservice.mservice;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.evnenex.dol.api.ApiRequests;
import com.evnenex.dol.core.common.TaskRunner;
import com.evnenex.dol.data.bean.DetailResponse;
import com.evnenex.dol.data.bean.DownloadRecord;
import com.evnenex.dol.data.event.ApiCallback;
import com.evnenex.dol.net.HttpApi;
import com.evnenex.dol.net.ResponseCallback;
import com.evnenex.dol.util.FileUtils;
import com.evnenex.dol.util.ResourceUtil;
import com.evnenex.dol.util.StringResolver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.MatchResult;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 单例  下载队列
 */

public class DownloadQueue {
    /**
     * Created lazily by getInstance; the Handler below is built at the same time, on that thread.
     */
    private static DownloadQueue instance = null;
    /**
     * Taken once at construction and used only to start DownloadService.
     */
    private Context context = ResourceUtil.getContext();
    private String lastUrl;
    private HashMap<String, String> pathMap;
    /**
     * Created without an explicit Looper, so it binds to the Looper of the thread that first calls
     * getInstance. Each message 0 takes at most one record; it is dropped when the list is empty
     * or a probe is in flight, so extra notifications do no harm.
     */
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            if (msg.what == 0) {

                if (queue == null || queue.size() <= 0 || !ready) {
                    return;
                }
                // Reading index 0 and then removing it keeps records in the order they were
                // enqueued.
                DownloadRecord current = queue.get(0);
                queue.remove(0);
                // 启动下一个
                processNext(current);
            }
        }
    };
    /**
     * Pending records, head first; the record being probed has already been removed from it.
     */
    private List<DownloadRecord> queue = new ArrayList<>();
    /**
     * True while no record is being probed: processNext sets it false and startDownload sets it
     * back, and the handler checks it before taking a record.
     */
    private boolean ready = true;

    /**
     * Copies the record into the item sent to the service. The name joins list id, tv id, list
     * title and file name with "&&" and appends a resolved suffix, e.g. 12, 34, "A", "f.mp4" give
     * "12&&34&&A&&f.mp4" followed by that suffix.
     */
    private DownloadItem toDownloadInfo(DownloadRecord record) {
        DownloadItem info = new DownloadItem();

        info.status = record.downStatus;
        info.name = record.getList_id() + "&&" + record.getTvId() + "&&" + record.listTitle + "&&" + record.fileName + StringResolver.decode(new byte[]{}, new byte[]{});
        info.url = record.downUrl;
        info.movieId = record.getTvId();
        info.path = record.path;
        info.rights = record.getSpare3();

        return info;
    }

    /**
     * Double-checked locking, so only the first calls that race past the null check take the lock.
     */
    public static DownloadQueue getInstance() {
        if (instance == null) {
            synchronized (DownloadQueue.class) {
                if (instance == null) {
                    instance = new DownloadQueue();
                }
            }
        }
        return instance;
    }

    private void startDownload(DownloadRecord record) {
        // ready must be restored before the message below, or the handler would drop it and the
        // list would stall.
        ready = true;
        DownloadItem info = toDownloadInfo(record);
        // The status is forced to 300 whatever downStatus the record held.
        info.status = 300;
        sendServiceIntent(DownloadService.updateTaskAction, info);
        Message msg = new Message();
        msg.what = 0;
        handler.sendMessage(msg);
    }

    private void sendServiceIntent(String actionName, DownloadItem info) {
        Intent downloadIntent = new Intent(context, DownloadService.class);
        downloadIntent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), info);
        downloadIntent.setAction(actionName);
        // From API 26 a background start needs startForegroundService, and the started service
        // then has to call startForeground within the system's limit.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(downloadIntent);
        } else {
            context.startService(downloadIntent);
        }
    }

    /**
     * Each failure path ends here, handing the record to startDownload unchanged so the list still
     * advances.
     */
    private void retryAsDownload(DownloadRecord record, String errorMsg) {
        startDownload(record);
    }

    /**
     * Holds the mflx_url of the latest successful detail response.
     */
    String playUrl = "";


    /**
     * Probes the cflink. On success the record is switched to playingType 4 with that link as
     * downUrl; on failure it is passed on with its old URL.
     */
    private void resolveDownloadUrl(String url, DownloadRecord record, String id) {
        HttpApi.fetchStringAsync(url, new ResponseCallback() {
            @Override
            public void onFailed(int error, String message) {
                retryAsDownload(record, message);
            }

            @Override
            public void onSuccess(int code, String result) {
                record.playingType = 4;
                record.downUrl = url;
                startDownload(record);
            }
        });
    }

    private void resolvePlayUrl(DownloadRecord record) {
        // Seconds, not milliseconds: 5000 ms becomes "5". Only the part of the tv id before "@@"
        // is sent.
        long timestamp = System.currentTimeMillis() / 1000;
        String timeStr = timestamp + "";
        ApiRequests.submitTypeSix(extractTvId(record.getTvId()), timeStr, new ApiCallback<DetailResponse>() {
            @Override
            public void onFailure(Call<DetailResponse> call, Throwable t) {
                retryAsDownload(record, t.getMessage());
            }

            @Override
            public void onResponse(Call<DetailResponse> call, Response<DetailResponse> response) {
                // A missing body or missing data counts as a failure, so the inner checks below
                // always pass.
                if (response.body() == null || response.body().data == null) {
                    retryAsDownload(record, response.message());
                    return;
                }
                if (response.body() != null) {
                    if (response.body().data != null) {
                        DetailResponse detail = response.body();
                        DetailResponse.MovieTVSeriesMyflixerDetailShareBean2 data = detail.data;
                        String id = data.mflx_vid;
                        playUrl = data.mflx_url;
                        // Only a non-empty cflink leads to a second probe; otherwise the record is
                        // started as it is.
                        if (!TextUtils.isEmpty(data.cflink)) {
                            record.playingType = 6;
                            record.isPlayNowUrlType = 5;
                            resolveDownloadUrl(detail.data.cflink, record, id);

                        } else {
                            retryAsDownload(record, StringResolver.decode(new byte[]{},
                                    new byte[]{}));
                        }

                    }
                }
            }
        });
    }

    /**
     * Duplicates are checked with contains, i.e. DownloadRecord.equals. An empty list cannot
     * contain the record, so both branches add it. The record currently being probed is no longer
     * in the list and can be queued again.
     */
    public void enqueue(DownloadRecord record) {
        if (queue != null && queue.size() > 0) {
            if (!queue.contains(record)) {
                queue.add(record);
            }
        } else {
            queue.add(record);
        }
        notifyHandler();
    }

    public void processNext(final DownloadRecord record) {
        if (!ready) {
            return;
        }
        // Cleared before the asynchronous call so that messages arriving meanwhile are ignored
        // until startDownload runs.
        ready = false;
        HttpApi.fetchStringAsync(record.downUrl, new ResponseCallback() {
            @Override
            public void onSuccess(int requestId, String response) {
                startDownload(record);
            }

            @Override
            public void onFailed(int statusCode, String errorMessage) {
                // The file is deleted on TaskRunner, concurrently with resolvePlayUrl, not before
                // it.
                TaskRunner.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (FileUtils.exists(record.path)) {
                            FileUtils.delete(record.path);
                        }
                    }
                });
                resolvePlayUrl(record);
            }
        });
    }

    /**
     * split treats the resolved separator as a regex. The first piece is returned only when there
     * are at least two pieces; otherwise the input comes back whole.
     */
    public String getBaseId(String tvId) {
        String[] ids = tvId.split(StringResolver.decode(new byte[]{}, new byte[]{}));
        if (ids.length > 1) {
            return ids[0];
        } else {
            return tvId;
        }
    }

    public String extractTvId(String tvId) {
        String[] ids = tvId.split("@@");
        if (ids.length > 0)
            return ids[0];
        else
            return tvId;
    }

    /**
     * Returns the second piece when there are at least two, otherwise the whole input.
     */
    public String getSecondPart(String pathWithId) {
        String[] ids = pathWithId.split(StringResolver.decode(new byte[]{}, new byte[]{}));
        if (ids.length > 1) {
            return ids[1];
        } else {
            return pathWithId;
        }
    }

    /**
     * Recompiles the pattern on every call, and the pattern needs at least one capturing group or
     * group(1) throws. The result comes from the last match, e.g. "id=(\d+)" on "id=1&id=2" gives
     * "2". With no match it is "", and it is null if group 1 did not take part.
     */
    public String matchGroup(String pattern, String target) {
        Matcher matcher = null;

        String group = "";
        if (pattern == null || pattern.isEmpty()) {
            return group;
        } else {
            Pattern re = Pattern.compile(pattern);
            matcher = re.matcher(target);

            // 取最后一次匹配的第一组
            while (matcher.find()) {
                MatchResult matchResult = matcher.toMatchResult();

                group = matchResult.group(1);
                System.out.println();
            }
        }
        return group;
    }

    /**
     * Posts message 0 so the handler tries to start the head record.
     */
    public void notifyHandler() {
        Message msg = new Message();
        msg.what = 0;
        handler.sendMessage(msg);
    }

}
