/*
 * Queues DownMovieBean items and hands them one at a time to DownloadService. enqueue adds an item
 * and posts message 0 to a Handler, which takes the head of the queue only while isReady is true.
 * startNext clears isReady and probes the item's downUrl. A reachable URL is handed over right
 * away; after a failed probe the partial file is deleted, fresh play info is fetched and the
 * returned cflink is probed. Each outcome shown here ends in launchDownload, which reopens the
 * gate, sends the item to the service and posts the next message, so the queue keeps draining.
 */
package com.evnenex.dol.dservice.mservice;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.evnenex.dol.api.ApiRequests;
import com.evnenex.dol.net.HttpApi;
import com.evnenex.dol.net.ResponseCallback;
import com.evnenex.dol.core.common.TaskRunner;
import com.evnenex.dol.core.user.UserManager;
import com.evnenex.dol.data.bean.DownMovieBean;
import com.evnenex.dol.data.bean.MovieHomeBean;
import com.evnenex.dol.data.event.ApiCallback;
import com.evnenex.dol.util.FileUtils;
import com.evnenex.dol.util.ResourceUtil;
import com.evnenex.dol.util.StringResolver;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 下载队列调度器
 */
public class DownloadScheduler {
    /**
     * Singleton created lazily by getInstance.
     */
    private static DownloadScheduler instance;
    /**
     * Gate that lets only one item be between startNext and launchDownload at a time; the handler
     * ignores messages while it is false.
     */
    private boolean isReady = true;
    /**
     * First-in, first-out list of pending items; enqueue skips an item when an equal one is
     * already queued.
     */
    private List<DownMovieBean> queue = new ArrayList<>();
    /**
     * Holds the last play-info response so that resolvePlayUrl can read it after fetchPlayInfo
     * returns.
     */
    private MovieHomeBean movieDetail;
    private Context context = ResourceUtil.getContext();

    /**
     * The no-argument Handler constructor binds to the Looper of the thread that builds the
     * scheduler. A message with what 0 pops the head of the queue and starts it. Messages that
     * arrive while the gate is closed are dropped, and the next launchDownload posts again.
     */
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            if (msg.what == 0 && queue != null && queue.size() > 0 && isReady) {
                DownMovieBean item = queue.get(0);
                queue.remove(0);
                startNext(item);
            }
        }
    };

    /**
     * Resets playingType to 0 so that resolvePlayUrl takes the cflink path, then requests play
     * info with the movie id and the current time in seconds. The logout flag in the reply is
     * passed on to UserManager.
     */
    private void fetchPlayInfo(DownMovieBean info) {
        long time = System.currentTimeMillis() / 1000l;
        info.playingType = 0;
        ApiRequests.submitSixParams(info.getMovie_id(), StringResolver.decode(new byte[]{},
                new byte[]{}), time + "", new ApiCallback<MovieHomeBean>() {
            @Override
            public void onFailure(Call<MovieHomeBean> call, Throwable t) {
                onPlayFailed(info, t.toString());
            }

            @Override
            public void onResponse(Call<MovieHomeBean> call, Response<MovieHomeBean> response) {
                if (response.body() != null && response.body().data != null) {
                    movieDetail = response.body();
                    resolvePlayUrl(info);
                    if (movieDetail != null && movieDetail.data != null) {
                        UserManager.setLogout(movieDetail.data.logout);
                    }
                } else {
                    onPlayFailed(info, response.message());
                }
            }
        });
    }

    /**
     * Copies status, file name, URL, movie id, path and rights (from getSpare3) into a new
     * DownloadItem; every other field keeps its default.
     */
    private DownloadItem toDownloadItem(DownMovieBean item) {
        DownloadItem downloadItem = new DownloadItem();
        downloadItem.status = item.downStatus;
        downloadItem.name = item.fileName;
        downloadItem.url = item.downUrl;
        downloadItem.movieId = item.getMovie_id();
        downloadItem.path = item.path;
        downloadItem.rights = item.getSpare3();
        return downloadItem;
    }

    /**
     * Creates the singleton under the class lock on the first call.
     */
    public static DownloadScheduler getInstance() {
        if (instance == null) {
            synchronized (DownloadScheduler.class) {
                if (instance == null) {
                    instance = new DownloadScheduler();
                }
            }
        }
        return instance;
    }

    /**
     * Only playingType 0 with a non-empty cflink goes ahead: playingType becomes 5 and that link
     * is probed with temp as the fallback. Every other case goes to onPlayFailed.
     */
    private void resolvePlayUrl(DownMovieBean info) {
        if (movieDetail != null && movieDetail.data != null) {
            String id = movieDetail.data.mflx_vid;
            String temp = "";
            if (info.playingType == 0) {
                if (!TextUtils.isEmpty(movieDetail.data.cflink)) {
                    String url = movieDetail.data.cflink;
                    info.playingType = 5;
                    tryPlayUrl(url, info, temp);
                } else {
                    onPlayFailed(info, StringResolver.decode(new byte[]{}, new byte[]{}));
                }
            } else {
                onPlayFailed(info, StringResolver.decode(new byte[]{},
                        new byte[]{}));
            }
        } else {
            onPlayFailed(info, StringResolver.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reopens the gate, sends the item to DownloadService with status 300 through
     * updateTaskAction, and posts message 0 so the handler starts the next queued item.
     */
    private void launchDownload(DownMovieBean info) {
        isReady = true;
        DownloadItem d = toDownloadItem(info);
        d.status = 300;
        sendIntent(DownloadService.updateTaskAction, d);
        Message message = new Message();
        message.what = 0;
        handler.sendMessage(message);
    }

    /**
     * The item travels inside the Intent as a Serializable extra.
     */
    private void sendIntent(String updateTaskAction, DownloadItem d) {
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), d);
        intent.setAction(updateTaskAction);
        // API26以上不允许后台应用启动service，需要调用startForegroundService。
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    /**
     * The error text is not used here; a failed lookup still hands the item to the service with
     * its current downUrl.
     */
    private void onPlayFailed(DownMovieBean info, String error) {
        launchDownload(info);
    }

    /**
     * On success the probed URL becomes downUrl, playingType is set to 4 and the item is launched.
     * On failure with playingType 5 and a non-empty fallbackUrl, it retries once with playingType
     * 1 and no further fallback; any other failure goes to onPlayFailed.
     */
    private void tryPlayUrl(String url, DownMovieBean item, String fallbackUrl) {
        HttpApi.fetchStringAsync(url, new ResponseCallback() {
            @Override
            public void onFailed(int code, String errorMsg) {
                if (item.playingType == 5) {
                    if (!TextUtils.isEmpty(fallbackUrl)) {
                        item.playingType = 1;
                        tryPlayUrl(fallbackUrl, item, "");
                    } else {
                        onPlayFailed(item, errorMsg);
                    }
                } else {
                    onPlayFailed(item, errorMsg);
                }
            }

            @Override
            public void onSuccess(int code, String response) {
                item.playingType = 4;
                item.downUrl = url;
                launchDownload(item);
            }
        });
    }

    /**
     * Adds the item unless an equal one is already queued, then asks the handler to start work; an
     * empty queue skips the contains check.
     */
    public void enqueue(DownMovieBean item) {
        if (queue != null && queue.size() > 0) {
            if (!queue.contains(item)) {
                queue.add(item);
            }
        } else {
            queue.add(item);
        }
        scheduleNext();
    }

    /**
     * Returns at once if another item holds the gate; otherwise it closes the gate and probes
     * downUrl. A good response launches the item unchanged. A failure deletes any file at
     * item.path in the background and refreshes the play URL through fetchPlayInfo.
     */
    public void startNext(DownMovieBean item) {
        if (!isReady) return;
        isReady = false;
        String url = item.downUrl;
        HttpApi.fetchStringAsync(url, new ResponseCallback() {

            @Override
            public void onSuccess(int code, String response) {
                launchDownload(item);

            }

            @Override
            public void onFailed(int code, String errorMsg) {

                TaskRunner.runInBackground(new Runnable() {
                    @Override
                    public void run() {
                        if (FileUtils.isFileExists(item.path)) {
                            FileUtils.deleteFile(item.path);
                        }
                    }
                });
                // fetchPlayInfo starts without waiting for the background delete to finish.
                fetchPlayInfo(item);

            }
        });
    }

    /**
     * Compiles input as a regex and returns group 1 of the last match in content. It returns an
     * empty string when input is null or empty, or when nothing matches. The pattern must contain
     * at least one capturing group, or group(1) throws IndexOutOfBoundsException.
     */
    public String extractByRegex(String input, String content) {
        String result = "";
        if (input == null || input.isEmpty()) {
            return result;
        }
        Pattern p = Pattern.compile(input);
        Matcher m = p.matcher(content);
        while (m.find()) {
            result = m.toMatchResult().group(1);
            System.out.println();
        }
        return result;
    }

    /**
     * Posts message 0; the handler acts only when the queue is non-empty and the gate is open, so
     * extra calls do nothing.
     */
    public void scheduleNext() {
        Message message = new Message();
        message.what = 0;
        handler.sendMessage(message);
    }
}
