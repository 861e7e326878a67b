/*
 * Keeps static lists of running plain-file and m3u8 download tasks and decides whether a new movie
 * download may start. startDownload checks the URL and canStart. It then either asks the API for a
 * fresh link and starts an M3u8DownloadTask, or builds a FileDownloadTask that probes its URL and,
 * if the probe succeeds, is submitted to a single-thread executor through addFileTask. Tasks
 * remove themselves from the lists when they finish or fail. pause cancels the matching task,
 * notifies MovieManager and asks DownloadManager3 to schedule the next item.
 */
package com.evnenex.dol.dservice.mservice;

import android.text.TextUtils;

import com.evnenex.dol.api.ApiRequests;
import com.evnenex.dol.data.bean.CastUrlResponse;
import com.evnenex.dol.data.bean.DetailResponse;
import com.evnenex.dol.data.event.ApiCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retrofit2.Call;
import retrofit2.Response;

public class DownloadManager2 {


    /**
     * A task is added here when it is submitted to the executor and removed by the task itself
     * when it ends; lookups iterate over a snapshot copy of this list.
     */
    public static List<FileDownloadTask> runningTasks = new ArrayList<>();
    /**
     * M3u8 tasks add themselves in start() and leave through removeM3u8Task on success, on error
     * or on cancel.
     */
    public static List<M3u8DownloadTask> m3u8Tasks = new ArrayList<>();

    private static ExecutorService executor;
    /**
     * With a single worker thread, submitted file tasks run one after another.
     */
    public static final int THREAD_POOL_SIZE = 1;
    private static int pendingCount;

    public static void addM3u8Task(M3u8DownloadTask task) {
        m3u8Tasks.add(task);
    }

    /**
     * The executor is created on first use. The task is recorded before submission so that
     * findFileTask can see it while it waits or runs.
     */
    public static void addFileTask(FileDownloadTask task) {
        if (executor == null) {
            executor = Executors.newFixedThreadPool(THREAD_POOL_SIZE);
        }
        runningTasks.add(task);
        executor.submit(task);
    }

    /**
     * Returns false when the URL is empty or canStart refuses. A true result only means the start
     * was set in motion, because the link lookup and the URL probe finish asynchronously and
     * report failures through the listener.
     */
    public static boolean startDownload(DownloadItem item, FileDownloadTask.DownloadListener listener) {
        if (TextUtils.isEmpty(item.url)) {
            return false;
        }
        if (canStart(item.movieId) == false) {
            return false;
        }
        if (item.url.contains("")) {
            if (m3u8Tasks.size() > 0) {
                return false;
            }
            // When videoFrom is 0 the link comes from the cast-URL endpoint; any other value uses
            // the detail endpoint with the id that DownloadManager3.getTvIdBase returns.
            if (item.videoFrom == 0) {
                //m3u8
                resolveCdnLink(item, listener);
            } else {
                fetchMovieUrlAndDownload(item, listener);
            }
        } else {
            new FileDownloadTask(item.movieId, item.url, item.getDownloadFilePath(), listener)
                    .prepareAndEnqueue();
        }
        return true;
    }

    /**
     * Returns the first non-null running file task whose id equals taskId, or null for a null or
     * empty id. The loop walks a snapshot copy of runningTasks.
     */
    private static FileDownloadTask findFileTask(String taskId) {
        if (taskId == null || taskId.length() < 1) {
            return null;
        }
        List<FileDownloadTask> tasks = new ArrayList<>();
        tasks.addAll(runningTasks);
        for (FileDownloadTask item : tasks) {
            if (item == null) {
                continue;
            }
            boolean match = item.matchesId(taskId);
            if (match) {
                return item;
            }
        }
        return null;
    }

    /**
     * Runs the same search as findFileTask over m3u8Tasks.
     */
    private static M3u8DownloadTask findM3u8Task(String taskId) {
        if (taskId == null || taskId.length() < 1) {
            return null;
        }
        List<M3u8DownloadTask> tasks = new ArrayList<>();
        tasks.addAll(m3u8Tasks);
        for (M3u8DownloadTask item : tasks) {
            if (item == null) {
                continue;
            }
            if (item.matchesId(taskId)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Refuses when a task with this id is already registered, or when any download is active, so
     * only one download runs at a time.
     */
    public static boolean canStart(String taskId) {
        boolean noExists = findFileTask(taskId) == null && findM3u8Task(taskId) == null;
        if (!noExists) {
            // 如果已经存在的话，暂时不允许启动
            return false;
        }
        if (hasActive()) {
            // 同一时间，只允许一个下载任务
            return false;
        }
        return true;
    }

    /**
     * Returns true when either list holds a task with this id, whether or not that task is
     * cancelled.
     */
    public static boolean isActive(String taskId) {
        return (findFileTask(taskId) != null || findM3u8Task(taskId) != null);
    }

    /**
     * Counts file tasks that are not cancelled plus every non-null m3u8 task, and a count of one
     * or more means busy. A cancelled file task stays in runningTasks until its transfer loop
     * notices the cancel, but it no longer blocks a new start.
     */
    public static boolean hasActive() {
        int active = 0;
        List<FileDownloadTask> tasks = new ArrayList<>();
        tasks.addAll(runningTasks);
        for (FileDownloadTask task : tasks) {
            if (task != null && task.isCancelled() == false) {
                ++active;
            }
        }
        List<M3u8DownloadTask> tasks2 = new ArrayList<>();
        tasks2.addAll(m3u8Tasks);
        for (M3u8DownloadTask task : tasks2) {
            if (task != null) {
                ++active;
            }
        }
        return active >= 1;
    }

    /**
     * Sends the movie id and the current Unix time in seconds to the cast-URL endpoint. A
     * non-empty cflink replaces item.url and is saved through MovieManager before the m3u8 task
     * starts. Failures report code 4, the same value as FileDownloadTask.STATUS_FAILED.
     */
    private static void resolveCdnLink(DownloadItem item, FileDownloadTask.DownloadListener listener) {
        long time = System.currentTimeMillis() / 1000l;
        ApiRequests.submitTwoParamsTyped(item.movieId,
                time + "", new ApiCallback<CastUrlResponse>() {
                    @Override
                    public void onFailure(Call<CastUrlResponse> call, Throwable t) {
                        listener.onError(item.movieId, 4, t.getMessage());
                    }

                    @Override
                    public void onResponse(Call<CastUrlResponse> call,
                                  Response<CastUrlResponse> response) {
                        if (response.body() != null && response.body().data != null) {
                            String url = response.body().data.cflink;
                            if (!TextUtils.isEmpty(url)) {
                                item.url = url;
                                MovieManager.getInstance().updateDownloadStatus(item);
                            }
                            // The task starts with whatever URL the item now holds: the new
                            // cflink, or the previous url when cflink was empty.
                            new M3u8DownloadTask(item.movieId, item.url, item.getDownloadFilePath(),
                                    listener).start();
                        } else {
                            listener.onError(item.movieId, 4, response.message());
                        }
                    }
                });
    }

    /**
     * Works like resolveCdnLink, but queries the detail endpoint with the id that DownloadManager3
     * derives from movieId.
     */
    private static void fetchMovieUrlAndDownload(DownloadItem item, FileDownloadTask.DownloadListener listener) {
        long time = System.currentTimeMillis() / 1000l;
        String id = DownloadManager3.getInstance().getTvIdBase(item.movieId);
        ApiRequests.submitTypeSix(id,
                time + "", new ApiCallback<DetailResponse>() {
                    @Override
                    public void onFailure(Call<DetailResponse> call, Throwable t) {
                        System.out.println();
                        listener.onError(item.movieId, 4, t.getMessage());
                    }

                    @Override
                    public void onResponse(Call<DetailResponse> call, Response<DetailResponse> response) {
                        if (response.body() != null && response.body().data != null) {
                            DetailResponse resp = response.body();
                            if (!TextUtils.isEmpty(resp.data.cflink)) {
                                item.url = resp.data.cflink;
                                MovieManager.getInstance().updateDownloadStatus(item);
                            }
                            new M3u8DownloadTask(item.movieId, item.url, item.getDownloadFilePath(),
                                    listener).start();
                        } else {
                            listener.onError(item.movieId, 4, response.message());
                        }
                    }
                });
    }

    public static void removeM3u8Task(M3u8DownloadTask task) {
        if (m3u8Tasks.size() > 0) {
            m3u8Tasks.remove(task);
        }
    }

    public static void removeFileTask(FileDownloadTask task) {
        runningTasks.remove(task);
    }

    /**
     * Cancels the file task and the m3u8 task with this id, if they exist. A file task stops at
     * its next buffer read, while an m3u8 task leaves its list at once. MovieManager is then
     * notified and DownloadManager3 moves on to the next queued item.
     */
    public static void pause(String id) {
        FileDownloadTask task = findFileTask(id);
        if (task != null) {
            task.cancel();
        }
        M3u8DownloadTask m3u8DownloadTask = findM3u8Task(id);
        if (m3u8DownloadTask != null) {
            m3u8DownloadTask.cancel();
        }
        //最后调用下更新
        MovieManager.getInstance().notifyDataChanged();
        //通知下一个任务执行
        DownloadManager3.getInstance().scheduleNext();
    }
}
