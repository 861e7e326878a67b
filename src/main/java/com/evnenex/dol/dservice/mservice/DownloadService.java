/*
 * Runs an Android service that holds download items in an insertion-ordered map keyed by movie id,
 * rebuilds that map in onCreate from two database tables, and starts items through
 * DownloadManager2 with one shared progress listener. Callers send startService intents whose
 * action picks a branch in onStartCommand (add, update, pause, resume, start, stop, delete,
 * set-current, notification), or bind for the instance. Progress and error callbacks update each
 * item's status and persist it through MovieManager and the database. They post status messages on
 * EventBus and to a registered Messenger, then call startNext, which starts at most one waiting
 * item and none while another holds status 2. A foreground notification shows remaining and
 * completed counts, and the service stops itself whenever the map is empty.
 */
package com.evnenex.dol.dservice.mservice;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.litesuits.orm.db.DataBase;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.model.ConflictAlgorithm;
import com.evnenex.dol.R;
import com.evnenex.dol.api.DataStoreFacade;
import com.evnenex.dol.api.StateCache;
import com.evnenex.dol.database.DatabaseHolder;
import com.evnenex.dol.base.App;
import com.evnenex.dol.core.cache.CacheHelper;
import com.evnenex.dol.core.common.TaskRunner;
import com.evnenex.dol.data.bean.DownloadRecord;
import com.evnenex.dol.data.bean.DownMovieBean;
import com.evnenex.dol.ui.activity.MainActivity;
import com.evnenex.dol.util.EncodedStringConstants;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.FileUtils;
import com.evnenex.dol.util.ResourceUtil;
import com.evnenex.dol.util.StringFormatter;
import com.evnenex.dol.util.StringResolver;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Bound callers get this instance through LocalBinder and can call public methods such as
 * countRemaining and showCompletedNotice directly, without going through onStartCommand.
 */
public class DownloadService extends Service {
    public static long startTime;
    /**
     * Action strings compared with equals in onStartCommand, each selecting one branch.
     * errorBroadcastAction and stopAllAction are also sent as broadcast actions by
     * sendBroadcastAction.
     */
    public static final String addTaskAction = StringResolver.decode(new byte[]{},
            new byte[]{});
    public static final String updateTaskAction = StringResolver.decode(new byte[]{},
            new byte[]{});
    public static final String updateUrlAction = StringResolver.decode(new byte[]{}, new byte[]{});
    public static final String errorBroadcastAction = StringResolver.decode(new byte[]{}, new byte[]{});
    public static final String pauseAllAction = StringResolver.decode(new byte[]{}, new byte[]{});
    public static final String resumeAllAction = StringResolver.decode(new byte[]{}, new byte[]{});
    public static final String startAllAction = StringResolver.decode(new byte[]{}, new byte[]{});
    /**
     * String extra read by the pause, resume and start-all branches. Resume and start-all do
     * nothing with the map unless it is present (non-null), and pause-all reads it but discards
     * it.
     */
    public static final String extraKey = StringResolver.decode(new byte[]{}, new byte[]{});
    public static final String deleteTaskAction = StringResolver.decode(new byte[]{}, new byte[]{});
    public static final String deleteTasksAction = StringResolver.decode(new byte[]{}, new byte[]{});
    public static final String startNextAction = StringResolver.decode(new byte[]{}, new byte[]{});
    public static final String stopAllAction = StringResolver.decode(new byte[]{}, new byte[]{});
    public static final String waitAllAction = StringResolver.decode(new byte[]{},
            new byte[]{});
    public static final String showForegroundAction = StringResolver.decode(new byte[]{}, new byte[]{});
    public static final String stopServiceAction = StringResolver.decode(new byte[]{}, new byte[]{});
    public static final String setCurrentAction = StringResolver.decode(new byte[]{},
            new byte[]{});
    public static final String showNoticeAction = StringResolver.decode(new byte[]{}, new byte[]{});
    public static final String stopForegroundAction = StringResolver.decode(new byte[]{}, new byte[]{});
    /**
     * Set to true by showCompletedNotice and to false by stopForegroundService; isForegroundShown
     * only reads it.
     */
    private boolean foregroundShown;
    /**
     * Reply target taken from a message with what 2 that reaches messageHandler. Once set,
     * notifyTaskChanged sends every status message to it as well as to EventBus.
     */
    private Messenger messenger;
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                messenger = msg.replyTo;
            }
        }
    };
    /**
     * Keyed by movieId, so adding an item with an existing id replaces the old entry. Insertion
     * order decides which waiting item startNext tries first, and onCreate inserts movie rows
     * before episode rows.
     */
    private LinkedHashMap<String, DownloadItem> taskMap = new LinkedHashMap<>();
    private NotificationManager notificationManager;
    private int maxConcurrent = 3;
    boolean destroyed = false;
    private Notification notification = null;
    private NotificationCompat.Builder notificationBuilder = null;
    /**
     * Captured from remainingCount only while it is still zero, so a count of zero leaves it open
     * to be set by a later count.
     */
    private int initialCount = 0;
    /**
     * Incremented only on the completion paths of onError, and only while inForeground is true,
     * then shown in the notification text.
     */
    private int completedCount = 0;
    private int remainingCount = 0;
    /**
     * Incremented after each buildNotification, so each refresh uses a new notification id and a
     * new PendingIntent request code. showCompletedNotice posts under this value plus 2.
     */
    int notificationId = 1;
    /**
     * Set before every buildNotification by updateForeground and cleared by cancelNotice. It gates
     * the recount of remaining rows and the completedCount increments.
     */
    boolean inForeground = false;

    /**
     * Shared by every download started through startDownload. Callbacks find their item by movieId
     * and return at once for ids no longer in taskMap, such as deleted items.
     */
    private FileDownloadTask.DownloadListener progressListener = new FileDownloadTask.DownloadListener() {
        @Override
        public void onProgress(final String movieId, long totalSize, long loadingLength, long speed) {
            DownloadItem task = taskMap.get(movieId);
            if (task == null) {
                return;
            }
            task.totalSize = totalSize;
            task.loadingLength = loadingLength;
            // Speed adds up across callbacks inside the current window and is reset whenever a
            // snapshot is flushed. The reported speed is therefore the sum of per-call speeds over
            // roughly the last second, including the call that closes the window.
            task.speed += speed;
            // Percent of bytes received; 250 of 1000 gives 25. With totalSize 0, float division
            // gives NaN for 0 bytes (cast to 0) or Infinity for more (cast to Integer.MAX_VALUE).
            task.progress = (int) ((float) loadingLength / totalSize * 100);
            long nowTime = new Date().getTime();
            // The first callback for an item only starts the timing window and drops its speed, so
            // nothing is sent until more than 1000 ms have passed since then.
            if (task.currentTime == 0) {
                task.currentTime = nowTime;
                task.speed = 0;
            } else if (nowTime - task.currentTime > 1000) {
                // A detached copy is sent and saved, so later callbacks that mutate the live item
                // do not change the message or the background write. isAudio, videoType, type and
                // errorinfo are not copied and keep their defaults in the snapshot.
                DownloadItem tempTasks = new DownloadItem();
                tempTasks.speed = task.speed;
                tempTasks.totalSize = task.totalSize;
                tempTasks.loadingLength = task.loadingLength;
                tempTasks.progress = task.progress;
                tempTasks.status = task.status;
                tempTasks.url = task.url;
                tempTasks.movieId = task.movieId;
                tempTasks.name = task.name;
                tempTasks.path = task.path;
                tempTasks.posterUrl = task.posterUrl;
                tempTasks.videoFrom = task.videoFrom;
                tempTasks.rights = task.rights;
                // Event 16 carries the throttled progress snapshot. saveProgress then writes the
                // same numbers to the database off the main thread.
                notifyTaskChanged(tempTasks, 16);
                saveProgress(tempTasks);
                task.currentTime = nowTime;
                task.speed = 0;
            }
        }

        @Override
        public void onError(String movieId, int errorCode, String error) {
            DownloadItem task = taskMap.get(movieId);
            if (task == null) {
                return;
            }
            // Error code 0 is the completion path. A download file path ending in one fixed suffix
            // counts as finished without any size check; otherwise reported and on-disk sizes must
            // agree.
            if (errorCode == 0) {
                if (task.getDownloadFilePath().endsWith(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                    task.status = 8;
                    reportFinished(task);
                    moveToCache(task);
                    StateCache.getInstance().removeSession(movieId);
                    taskMap.remove(movieId);
                    // The item is removed before startNext runs, so an empty map makes startNext
                    // call stopSelf.
                    startNext();
                    if (inForeground) {
                        completedCount++;
                        updateForeground();
                        // The service stops here only while the foreground notification is active.
                        // Otherwise startNext above has already called stopSelf if the map is
                        // empty.
                        if (taskMap.size() == 0) {
                            stopSelf();
                        }
                    }
                    return;
                }
                // Both sizes must be non-zero and equal. For example, totalSize 1000 with
                // loadingLength 1000 goes on to the file check, while 1000 with 900 falls to the
                // else branch and gets status 300.
                if (task.totalSize != 0 && task.loadingLength != 0 && task.totalSize == task.loadingLength) {
                    File file = new File(task.getDownloadFilePath());
                    long fileSize = file.length();
                    // The real file length must equal totalSize. A reported 1000 with a 900-byte
                    // file sets status 300 and keeps the item in the map.
                    if (task.totalSize != fileSize || fileSize < task.totalSize) {
                        task.status = 300;
                        MovieManager.getInstance().updateDownloadStatus(task);
                        startNext();
                        return;
                    }
                    task.status = 8;
                    // The poster fetch is started before the file checks, so it runs even when the
                    // item is then re-queued because of its size.
                    downloadPoster(task);
                    if (file.exists()) {
                        // Fewer than 50 bytes counts as not a real download. Status 1 puts the
                        // item back among startNext's candidates, so startNext may start it again.
                        if (task.loadingLength < 50) {
                            task.status = 1;
                            MovieManager.getInstance().updateDownloadStatus(task);
                            startNext();
                            return;
                        }
                        reportFinished(task);
                        moveToCache(task);
                    }
                    // When the file is missing, the item is still dropped from the map and session
                    // cache, but it is neither reported nor moved, and its rows are not marked
                    // finished.
                    StateCache.getInstance().removeSession(movieId);
                    taskMap.remove(movieId);
                    startNext();
                    if (inForeground) {
                        completedCount++;
                        updateForeground();
                        if (taskMap.size() == 0) {
                            stopSelf();
                        }
                    }
                } else {
                    task.status = 300;
                    MovieManager.getInstance().updateDownloadStatus(task);
                    startNext();
                }
            } else if (errorCode == 2) {
                task.status = 500;
                MovieManager.getInstance().updateDownloadStatus(task);
                notifyTaskChanged(task, 8);
            } else if (errorCode == 3) {
                task.status = 500;
                MovieManager.getInstance().updateDownloadStatus(task);
                notifyTaskChanged(task, 8);
                // Ids containing "@@" are looked up as episode records through DownloadManager3
                // and reported with code 14 and a formatted size. Other ids are reported with code
                // 13 and the raw byte count as text.
                if (!TextUtils.isEmpty(task.movieId) && task.movieId.contains("@@")) {
                    String part2 = "";
                    String video_msg = "";
                    String prefix = "";
                    String title = "";
                    String collectionid = "";
                    List<DownloadRecord> tempList = DownloadManager3.getInstance().queryByListKey(task.movieId);
                    if (tempList != null && tempList.size() > 0) {
                        DownloadRecord tvRecord = tempList.get(0);
                        collectionid = DownloadManager3.getInstance().getTvIdBase(tvRecord.getTvId());
                        video_msg = tvRecord.title;
                        part2 = DownloadManager3.getInstance().getSecondPart(tvRecord.getList_id());
                        title = tvRecord.title;
                        prefix = DownloadManager3.getInstance().getPrefix(tvRecord.getList_id());
                    }
                    EventReporter.reportFullPlayback(prefix, StringResolver.decode(new byte[]{}, new byte[]{}) + error, FileUtils.formatSize(App.getInstance(), task.totalSize), task.isAudio ? 1 : 2, task.videoType, 0, 14, collectionid, video_msg, part2, title, task.url);
                } else {
                    EventReporter.reportFullPlayback(task.movieId + "", StringResolver.decode(new byte[]{}, new byte[]{}) + error, task.totalSize + "", task.isAudio ? 1 : 2, task.videoType, 0, 13, "", "", "", "", task.url);
                }
            } else if (errorCode == 4) {
                // Error code 4 sets status 500 when the message contains either of two fixed
                // markers. Otherwise it records the message as an error, using status 16.
                if (!TextUtils.isEmpty(error) && error.contains(StringResolver.decode(new byte[]{}, new byte[]{})) || error.contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                    task.status = 500;
                    MovieManager.getInstance().updateDownloadStatus(task);
                    notifyTaskChanged(task, 8);
                } else {
                    // A status of 111 or 300 is kept rather than replaced by 16. The set-current
                    // and pause branches assign those values.
                    if (task.status != 111 && task.status != 300) {
                        task.status = 16;
                        task.errorinfo = error;
                        MovieManager.getInstance().updateDownloadError(task, error);
                        if (!TextUtils.isEmpty(error) && error.contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                            MovieManager.getInstance().updateDownloadError(task, error);
                        } else {
                            MovieManager.getInstance().updateDownloadStatus(task);
                        }
                        notifyTaskChanged(task, 17);
                    }
                }
                // A message with this marker returns here, skipping both the analytics report and
                // the startNext, notifyDataChanged and scheduleNext calls at the end of onError.
                if (error.contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                    return;
                }
                String part2 = "";
                String video_msg = "";
                String prefix = "";
                String title = "";
                String collectionid = "";
                if (!TextUtils.isEmpty(task.movieId) && task.movieId.contains("@@")) {
                    List<DownloadRecord> tempList = DownloadManager3.getInstance().queryByListKey(task.movieId);
                    if (tempList != null && tempList.size() > 0) {
                        DownloadRecord tvRecord = tempList.get(0);
                        collectionid = DownloadManager3.getInstance().getTvIdBase(tvRecord.getTvId());
                        video_msg = tvRecord.title;
                        part2 = DownloadManager3.getInstance().getSecondPart(tvRecord.getList_id());
                        title = tvRecord.title;
                        prefix = DownloadManager3.getInstance().getPrefix(tvRecord.getList_id());
                    }
                    EventReporter.reportFullPlayback(prefix, StringResolver.decode(new byte[]{}, new byte[]{}) + error, FileUtils.formatSize(App.getInstance(), task.totalSize), task.isAudio ? 1 : 2, task.videoType, 0, 14, collectionid, video_msg, part2, title, task.url);
                } else {
                    EventReporter.reportFullPlayback(task.movieId + "", StringResolver.decode(new byte[]{}, new byte[]{}) + error, task.totalSize + "", task.isAudio ? 1 : 2, task.videoType, 0, 13, "", "", "", "", task.url);
                }
            } else if (errorCode == 1) {
                task.status = 1;
                MovieManager.getInstance().updateDownloadStatus(task);
                notifyTaskChanged(task, 7);
            }
            // Reached by every branch that does not return early, including any error code not
            // handled above. It keeps the queue moving and refreshes both managers.
            startNext();
            MovieManager.getInstance().notifyDataChanged();
            DownloadManager3.getInstance().scheduleNext();
        }

        // Runs on TaskRunner. It writes progress, loaded bytes and total size into the first
        // DownMovieBean with that movie_id and into the first record from queryByListKey, so a
        // single id can update rows in both tables.
        public void saveProgress(final DownloadItem task) {
            TaskRunner.execute(new Runnable() {
                @Override
                public void run() {
                    ArrayList<DownMovieBean> tempList = DatabaseHolder.getInstance().query(QueryBuilder.create(DownMovieBean.class).whereIn("movie_id", task.movieId));
                    if (tempList != null && tempList.size() > 0) {
                        DownMovieBean downloadtable = tempList.get(0);
                        downloadtable.setProgress(task.progress);
                        downloadtable.setLoadingLength(task.loadingLength);
                        downloadtable.setTotalSize(task.totalSize);
                        DatabaseHolder.getInstance().update(downloadtable, ConflictAlgorithm.Replace);
                    }
                    List<DownloadRecord> recordList = DownloadManager3.getInstance().queryByListKey(task.movieId);
                    if (recordList != null && recordList.size() > 0) {
                        DownloadRecord record = recordList.get(0);
                        record.setProgress(task.progress);
                        record.setLoadingLength(task.loadingLength);
                        record.setTotalSize(task.totalSize);
                        // The whole record list is passed to update, but only its first element
                        // received the new values.
                        DatabaseHolder.getInstance().update(recordList, ConflictAlgorithm.Replace);
                    }
                }
            });
        }
    };
    /**
     * Channel used by showCompletedNotice. buildNotification registers its own channel under the
     * id "2".
     */
    private final String channelId = StringResolver.decode(new byte[]{}, new byte[]{});
    private final LocalBinder binder = new LocalBinder();

    /**
     * Builds a Message with what set to the event code, obj set to the task (null for bulk events)
     * and arg1 set to 1002, then posts it on EventBus and sends it to the Messenger. An exception
     * from either step is printed and swallowed, so callers go on with their state changes.
     */
    private void notifyTaskChanged(DownloadItem task, int event) {
        try {
            Message msg = new Message();
            msg.what = event;
            msg.obj = task;
            msg.arg1 = 1002;
            EventBus.getDefault().post(msg);
            if (messenger != null) {
                messenger.send(msg);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shows or refreshes the foreground download notification.
     */
    private void updateForeground() {
        // On Android O and later the service calls startForeground with a freshly built
        // notification each time; earlier versions only post the notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Must be set before buildNotification, because that method recounts remaining
            // downloads only while inForeground is true.
            inForeground = true;
            startForeground(notificationId, buildNotification());
        } else {
            inForeground = true;
            Notification notification = buildNotification();
            notificationManager.notify(notificationId, notification);
        }
    }

    /**
     * Removes the foreground notification, clears foregroundShown and stops the service. Any
     * exception is printed and ignored.
     */
    private final void stopForegroundService() {
        // Remove the notification from the status bar.
        try {
            stopForeground(true);
            foregroundShown = false;
            stopSelf();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Returns whether DownloadManager2 accepted the start. startNext marks an item as status 2
     * only when this is true.
     */
    private boolean startDownload(DownloadItem task) {
        return DownloadManager2.startDownload(task, progressListener);
    }

    /**
     * Checks the stored row for the task's id in DownMovieBean when videoFrom is 0, otherwise in
     * DownloadRecord. Stored 300 adds the item paused; stored 2 adds it and starts it at once,
     * bypassing startNext; stored 111 ignores the request. Anything else, or no row, turns a
     * status of 0 into 1.
     */
    private void addTask(DownloadItem task) {
        if (task != null) {
            DataBase tgdb = DatabaseHolder.getInstance();
            if (task.videoFrom == 0) {
                ArrayList<DownMovieBean> tempList = tgdb.query(QueryBuilder.create(DownMovieBean.class).whereIn(StringResolver.decode(new byte[]{}, new byte[]{}), task.movieId));
                if (tempList != null && tempList.size() > 0) {
                    DownMovieBean downloadtable = tempList.get(0);
                    if (downloadtable.downStatus == 300) {
                        task.status = 300;
                    } else if (downloadtable.downStatus == 2) {
                        task.status = 2;
                        taskMap.put(task.movieId, task);
                        startDownload(task);
                        return;
                    } else if (downloadtable.downStatus == 111) {
                        return;
                    } else {
                        if (task.status == 0) {
                            task.status = 1;
                        }
                    }
                } else {
                    if (task.status == 0) {
                        task.status = 1;
                    }
                }
            } else {
                ArrayList<DownloadRecord> tempList = tgdb.query(QueryBuilder.create(DownloadRecord.class).whereIn("", task.movieId));
                if (tempList != null && tempList.size() > 0) {
                    DownloadRecord downloadtable = tempList.get(0);
                    if (downloadtable.downStatus == 300) {
                        task.status = 300;
                    } else if (downloadtable.downStatus == 2) {
                        task.status = 2;
                        taskMap.put(task.movieId, task);
                        startDownload(task);
                        return;
                    } else if (downloadtable.downStatus == 111) {
                        return;
                    } else {
                        if (task.status == 0) {
                            task.status = 1;
                        }
                    }
                } else {
                    if (task.status == 0) {
                        task.status = 1;
                    }
                }
            }
            // Items that are not started directly are persisted with their status first, and then
            // startNext decides whether any item can begin.
            taskMap.put(task.movieId, task);
            MovieManager.getInstance().updateDownloadStatus(task);
            startNext();
        } else {
            // A null task stops the service instead of being added.
            stopSelf();
        }
    }

    /**
     * Does nothing until notificationManager has been set by buildNotification. On O and later it
     * removes the foreground notification; earlier it cancels notification id 2.
     */
    private void cancelNotice() {
        if (notificationManager != null) {
            inForeground = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                stopForeground(true);
            } else {
                notificationManager.cancel(2);
            }
        }
    }

    @Override
    @SuppressLint("WrongConstant")
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every start command, stop commands included, first refreshes the notification, which on
        // O and later also calls startForeground.
        updateForeground();
        if (intent != null && intent.getAction() != null) {
            // The item comes from a serializable extra under one fixed key for every action.
            // Actions that do not send it see null here.
            DownloadItem task = (DownloadItem) intent.getSerializableExtra(StringResolver.decode(new byte[]{}, new byte[]{}));
            if (intent.getAction().equals(addTaskAction)) {
                // A new download needs a movieId, a name and a path; otherwise an error broadcast
                // with a short message goes out and nothing is added.
                if (TextUtils.isEmpty(task.movieId) || TextUtils.isEmpty(task.name) || TextUtils.isEmpty(task.path)) {
                    sendBroadcastAction(errorBroadcastAction, "Error address");
                } else {
                    addTask(task);
                }
            } else if (intent.getAction().equals(updateTaskAction)) {
                //更新任务状态
                DownloadItem realTask = taskMap.get(task.movieId);
                if (realTask != null && realTask.url != null) {
                    // A changed, non-empty url from the intent replaces the stored one before the
                    // status toggle below.
                    if (!realTask.url.equals(task.url)) {
                        if (task != null && !TextUtils.isEmpty(task.url)) {
                            realTask.url = task.url;
                            MovieManager.getInstance().updateDownloadStatus(realTask);
                        }
                    }
                }
                if (realTask != null) {
                    // Status 2 becomes 300 and the transfer is paused. The next item starts only
                    // if no stored status-2 row is still without a url.
                    if (realTask.status == 2) {
                        realTask.status = 300;
                        notifyTaskChanged(realTask, 7);
                        DownloadManager2.pause(realTask.movieId);
                        if (taskMap.size() != 0) {
                            if (!hasPendingUrl()) {
                                startNext();
                            }
                        }
                    } else if (realTask.status != 1 && task.status != 111) {
                        realTask.status = 1;
                        notifyTaskChanged(realTask, 6);
                        if (taskMap.size() != 0) {
                            startNext();
                        }
                    } else {
                        realTask.status = 300;
                        notifyTaskChanged(realTask, 7);
                        DownloadManager2.pause(realTask.movieId);
                    }
                    MovieManager.getInstance().updateDownloadStatus(realTask);
                } else {
                    task.status = 300;
                    MovieManager.getInstance().updateDownloadStatus(task);
                    taskMap.put(task.movieId, task);
                    if (taskMap.size() != 0) {
                        startNext();
                    }
                }
                //通知数据更改
                MovieManager.getInstance().notifyDataChanged();
                DownloadManager3.getInstance().scheduleNext();
            } else if (intent.getAction().equals(pauseAllAction)) {
                intent.getStringExtra(extraKey);
                // The loop runs over a copy, so changes to taskMap during the pause calls do not
                // affect it. putAll then re-inserts every copied entry, which restores any entry
                // removed in the meantime.
                LinkedHashMap<String, DownloadItem> localMap = new LinkedHashMap<>();
                localMap.putAll(taskMap);
                for (DownloadItem tasktemp : localMap.values()) {
                    tasktemp.status = 300;
                    DownloadManager2.pause(tasktemp.movieId);
                    MovieManager.getInstance().updateDownloadStatus(tasktemp);
                }
                taskMap.putAll(localMap);
                DataBase tgdb = DatabaseHolder.getInstance();
                ArrayList<DownMovieBean> datas = tgdb.query(DownMovieBean.class);
                ArrayList<DownloadRecord> records = tgdb.query(DownloadRecord.class);
                // Every row whose type is not 6 is set to 300, including rows with no item in the
                // map. finishTask sets type 6, so finished rows are left alone.
                for (DownMovieBean newdata : datas) {
                    if (newdata.type != 6) {
                        newdata.setDownStatus(300);
                        tgdb.update(newdata);
                    }
                }
                for (DownloadRecord newdata : records) {
                    if (newdata.type != 6) {
                        newdata.setDownStatus(300);
                        tgdb.update(newdata);
                    }
                }
                //汇报下载数据更新
                notifyTaskChanged(null, 1793);
            } else if (intent.getAction().equals(resumeAllAction)) {
                String movieId = intent.getStringExtra(extraKey);
                LinkedHashMap<String, DownloadItem> localMap = new LinkedHashMap<>();
                // Acts only when no stored status-2 row lacks a url and the extra is present. The
                // first status-2 item is kept as the running one, and every other item not at 300
                // or 16 is set to 1.
                if (!hasPendingUrl() && movieId != null && taskMap != null) {
                    localMap.putAll(taskMap);
                    DownloadItem taskRunning = null;
                    for (DownloadItem tasktemp : localMap.values()) {
                        if (taskRunning == null) {
                            if (tasktemp.status == 2) {
                                taskRunning = tasktemp;
                                continue;
                            }
                        }
                        if (tasktemp.status != 300 && tasktemp.status != 16) {
                            tasktemp.status = 1;
                            MovieManager.getInstance().updateDownloadStatus(tasktemp);
                            notifyTaskChanged(tasktemp, 6);
                        }
                    }
                    // With a running item, it is restarted only when DownloadManager2 reports no
                    // active transfer. Without one, a second pass also queues items at 16, and
                    // then either startNext runs or the service stops.
                    if (taskRunning != null) {
                        if (!DownloadManager2.hasActive()) {
                            startDownload(taskRunning);
                        }
                    } else {
                        for (DownloadItem tasktemp : localMap.values()) {
                            if (tasktemp.status != 2 && tasktemp.status != 300) {
                                tasktemp.status = 1;
                                MovieManager.getInstance().updateDownloadStatus(tasktemp);
                                notifyTaskChanged(tasktemp, 6);
                            }
                        }
                        taskMap.putAll(localMap);
                        if (taskMap.size() != 0) {
                            startNext();
                        } else {
                            stopSelf();
                        }
                    }
                }
            } else if (intent.getAction().equals(startAllAction)) {
                String movieId = intent.getStringExtra(extraKey);
                LinkedHashMap<String, DownloadItem> localMap = new LinkedHashMap<>();
                if (movieId != null && taskMap != null) {
                    localMap.putAll(taskMap);
                    for (DownloadItem tasktemp : localMap.values()) {
                        if (movieId.equals(500)) {
                            if (tasktemp.status == 500 || tasktemp.status == 800) {
                                tasktemp.status = 1;
                                notifyTaskChanged(tasktemp, 8);
                            }
                        } else {
                            // In this branch every item not already at status 2 is queued as 1 and
                            // persisted.
                            if (tasktemp.status != 2) {
                                tasktemp.status = 1;
                                MovieManager.getInstance().updateDownloadStatus(tasktemp);
                            }
                        }
                    }
                    taskMap.putAll(localMap);
                    if (taskMap.size() != 0) {
                        startNext();
                    }
                }
                //更新数据库状态
                DataBase tgdb = DatabaseHolder.getInstance();
                ArrayList<DownMovieBean> datas = tgdb.query(DownMovieBean.class);
                ArrayList<DownloadRecord> records = tgdb.query(DownloadRecord.class);
                for (DownMovieBean newdata : datas) {
                    if (newdata.type != 6) {
                        newdata.setDownStatus(1);
                        tgdb.update(newdata);
                    }
                }
                for (DownloadRecord newdata : records) {
                    if (newdata.type != 6) {
                        newdata.setDownStatus(1);
                        tgdb.update(newdata);
                    }
                }
                MovieManager.getInstance().notifyDataChanged();
                DownloadManager3.getInstance().scheduleNext();
                //汇报下载数据更新
                notifyTaskChanged(null, 769);
            } else if (intent.getAction().equals(deleteTaskAction)) {
                // Removal, pause and notifications run on TaskRunner. This branch does not touch
                // the stored rows or the session cache.
                TaskRunner.execute(new Runnable() {
                    @Override
                    public void run() {
                        taskMap.remove(task.movieId);
                        DownloadManager2.pause(task.movieId);
                        MovieManager.getInstance().notifyDataChanged();
                        DownloadManager3.getInstance().scheduleNext();
                        notifyTaskChanged(null, 7);
                    }
                });
            } else if (intent.getAction().equals(deleteTasksAction)) {
                // The list comes from the same fixed extra key. Its removals run on TaskRunner,
                // while notifyDataChanged and scheduleNext run right away on the calling thread,
                // with no ordering between the two.
                final List<DownloadItem> tasks = (List<DownloadItem>) intent.getSerializableExtra(StringResolver.decode(new byte[]{}, new byte[]{}));
                TaskRunner.execute(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < tasks.size(); i++) {
                            DownloadItem tempTask = tasks.get(i);
                            StateCache.getInstance().removeSession(tempTask.movieId);
                            taskMap.remove(tempTask.movieId);
                            DownloadManager2.pause(tempTask.movieId);
                        }
                    }
                });
                MovieManager.getInstance().notifyDataChanged();
                DownloadManager3.getInstance().scheduleNext();
            } else if (intent.getAction().equals(startNextAction)) {
                startNext();
            } else if (intent.getAction().equals(stopAllAction)) {
                // Items not paused become 800, and every item is paused in DownloadManager2 and
                // persisted. Event 9 and a stopAllAction broadcast follow, but startNext is not
                // called.
                LinkedHashMap<String, DownloadItem> localMap = new LinkedHashMap<>();
                localMap.putAll(taskMap);
                for (DownloadItem tasktemp : localMap.values()) {
                    if (tasktemp.status != 300)
                        tasktemp.status = 800;
                    DownloadManager2.pause(tasktemp.movieId);
                    MovieManager.getInstance().updateDownloadStatus(tasktemp);
                }
                taskMap.putAll(localMap);
                notifyTaskChanged(null, 9);
                sendBroadcastAction(stopAllAction, StringResolver.decode(new byte[]{}, new byte[]{}));
            } else if (intent.getAction().equals(waitAllAction)) {
                // Items not paused become 1 but are still paused in DownloadManager2. With no
                // startNext here, they wait for a later action to start them.
                LinkedHashMap<String, DownloadItem> localMap = new LinkedHashMap<>();
                localMap.putAll(taskMap);
                for (DownloadItem tasktemp : localMap.values()) {
                    if (tasktemp.status != 300)
                        tasktemp.status = 1;
                    DownloadManager2.pause(tasktemp.movieId);
                    MovieManager.getInstance().updateDownloadStatus(tasktemp);
                }
                taskMap.putAll(localMap);
            } else if (intent.getAction().equals(showForegroundAction)) {
                updateForeground();
            } else if (intent.getAction().equals(stopServiceAction)) {
                stopSelf();
            } else if (intent.getAction().equals(updateUrlAction)) {
                // Any exception, including one from an id that is not in taskMap, is caught and
                // ignored, so the command simply has no effect.
                try {
                    if (task != null && task.url != null) {
                        DownloadItem realTask = taskMap.get(task.movieId);
                        realTask.url = task.url;
                        MovieManager.getInstance().updateDownloadStatus(realTask);
                    }
                } catch (Exception ex) {

                }
            } else if (intent.getAction().equals(setCurrentAction)) {
                // Every other running item becomes 111, is persisted, posts event 18 and is
                // paused. startNext treats 111 like 1, so those items become candidates again
                // later.
                DownloadItem realTask = taskMap.get(task.movieId);
                LinkedHashMap<String, DownloadItem> localMap = new LinkedHashMap<>();
                localMap.putAll(taskMap);
                for (DownloadItem tasktemp : localMap.values()) {
                    if (tasktemp.status == 2) {
                        if (!tasktemp.movieId.equals(task.movieId)) {
                            tasktemp.status = 111;
                            MovieManager.getInstance().updateDownloadStatus(tasktemp);
                            notifyTaskChanged(tasktemp, 18);
                            DownloadManager2.pause(tasktemp.movieId);
                        }
                    }
                }
                if (realTask != null) {
                    realTask.status = 2;
                    MovieManager.getInstance().updateDownloadStatus(realTask);
                    notifyTaskChanged(realTask, 18);
                    // The download is started with the intent's task object, not with the map
                    // entry that was marked 2.
                    startDownload(task);
                } else {
                    // For an id not in the map, stored rows at 2 are moved to 111 and posted as
                    // converted items. The intent's task is then marked 2 and persisted, but it is
                    // neither added to the map nor started.
                    DataBase tgdb = DatabaseHolder.getInstance();
                    ArrayList<DownMovieBean> datas = tgdb.query(DownMovieBean.class);
                    ArrayList<DownloadRecord> records = tgdb.query(DownloadRecord.class);
                    for (DownMovieBean newdata : datas) {
                        if (newdata.getDownStatus() == 2) {
                            newdata.setDownStatus(111);
                            tgdb.update(newdata);
                            notifyTaskChanged(toTask(newdata), 18);
                        }
                    }
                    for (DownloadRecord newdata : records) {
                        if (newdata.getDownStatus() == 2) {
                            newdata.setDownStatus(111);
                            tgdb.update(newdata);
                            notifyTaskChanged(toTvTask(newdata), 18);
                        }
                    }
                    task.status = 2;
                    MovieManager.getInstance().updateDownloadStatus(task);
                    tgdb.query(QueryBuilder.create(DownloadRecord.class).whereIn("", task.movieId));
                    notifyTaskChanged(task, 18);
                }
            } else if (intent.getAction().equals(showNoticeAction)) {
                showCompletedNotice();
            } else if (intent.getAction().equals(stopForegroundAction)) {
                stopForegroundService();
            }
        }
        // After any action, an empty map stops the service, even if updateForeground above has
        // just shown the notification.
        if (taskMap == null || taskMap.size() < 1) {
            stopSelf();
        }
        // Returns the Service default, which is START_STICKY for current target SDKs.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Builds a minimal item from a movie row so that event 18 can carry it; videoFrom is set to 0.
     */
    private DownloadItem toTask(DownMovieBean task) {
        DownloadItem tasktemp = new DownloadItem();
        tasktemp.status = task.downStatus;
        tasktemp.name = task.fileName;
        tasktemp.url = task.downUrl;
        tasktemp.movieId = task.getMovie_id();
        tasktemp.path = task.path;
        tasktemp.videoFrom = 0;
        tasktemp.rights = task.getSpare3();
        return tasktemp;
    }

    /**
     * Builds a minimal item from an episode row, using the tv id as movieId and videoFrom 2.
     */
    private DownloadItem toTvTask(DownloadRecord task) {
        DownloadItem tasktemp = new DownloadItem();
        tasktemp.status = task.downStatus;
        tasktemp.name = task.fileName;
        tasktemp.url = task.downUrl;
        tasktemp.movieId = task.getTvId();
        tasktemp.path = task.path;
        tasktemp.videoFrom = 2;
        tasktemp.rights = task.getSpare3();
        return tasktemp;
    }

    /**
     * The name is rewritten before getCashFilePath is read. The result of renameTo is not checked,
     * and finishTask always runs afterwards with the cache path.
     */
    private void moveToCache(DownloadItem task) {
        File file = new File(task.getDownloadFilePath());
        String regix = "";
        Pattern p = Pattern.compile(regix);
        Matcher m = p.matcher(task.name);
        task.name = m.replaceAll("");
        file.renameTo(new File(task.getCashFilePath()));
        finishTask(task, task.getCashFilePath());
    }

    /**
     * Broadcasts the given action with a single serializable extra under one fixed key.
     */
    private void sendBroadcastAction(String action, Serializable data) {
        Intent intent = new Intent();
        intent.setAction(action);
        intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), data);
        sendBroadcast(intent);
    }

    /**
     * Skips when the item's path or movieId is empty, or when a poster file already exists at the
     * path plus a fixed suffix. Otherwise it downloads on the io scheduler and observes on the
     * main thread, ignoring the result and any error.
     */
    private void downloadPoster(DownloadItem task) {
        String posterPath = task.path;
        if (posterPath.isEmpty() || task.movieId.isEmpty()) {
            return;
        }
        File posterFile = new File(posterPath + StringResolver.decode(new byte[]{}, new byte[]{}));
        if (posterFile.exists()) {
            return;
        }
        DataStoreFacade.getInstance().downloadImage(task.posterUrl, posterPath).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<File>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(File file) {

                    }
                });
    }

    /**
     * Marks the first matching row in each table as type 6, which the pause, start and counting
     * loops skip. It copies the task status, sets the read flag and stores the finish time in
     * spare2. The address is written only when task.type is 4.
     */
    private void finishTask(DownloadItem task, String path) {
        DataBase tgdb = DatabaseHolder.getInstance();
        ArrayList<DownMovieBean> tempList = tgdb.query(QueryBuilder.create(DownMovieBean.class).whereIn("movie_id", task.movieId));
        if (tempList != null && tempList.size() > 0) {
            DownMovieBean downloadtable = tempList.get(0);
            downloadtable.type = 6;
            downloadtable.downStatus = task.status;
            downloadtable.setRead(true);
            downloadtable.setSpare2(System.currentTimeMillis());
            if (task.type == 4) {
                downloadtable.setAddress(path);
            }
            tgdb.update(downloadtable, ConflictAlgorithm.Replace);
            EventReporter.logNoArgEvent();
        }
        ArrayList<DownloadRecord> recordList = tgdb.query(QueryBuilder.create(DownloadRecord.class).whereIn("", task.movieId));
        if (recordList != null && recordList.size() > 0) {
            DownloadRecord downloadtable = recordList.get(0);
            downloadtable.type = 6;
            downloadtable.downStatus = task.status;
            downloadtable.setRead(true);
            downloadtable.setSpare2(System.currentTimeMillis());
            if (task.type == 4) {
                downloadtable.setAddress(path);
            }
            tgdb.update(downloadtable, ConflictAlgorithm.Replace);
            EventReporter.logNoArgEvent();
        }
        // Event 5 is posted once, even when both tables held a matching row.
        notifyTaskChanged(task, 5);

        MovieManager.getInstance().notifyDataChanged();
        DownloadManager3.getInstance().scheduleNext();
    }

    /**
     * Whether a stored task is marked as downloading but has no url yet.
     */
    private boolean hasPendingUrl() {
        DataBase tgdb = DatabaseHolder.getInstance();
        ArrayList<DownMovieBean> datas = tgdb.query(DownMovieBean.class);
        ArrayList<DownloadRecord> records = tgdb.query(DownloadRecord.class);
        for (DownMovieBean tempdata : datas) {
            if (tempdata.getDownStatus() == 2) {
                if (TextUtils.isEmpty(tempdata.downUrl)) {
                    return true;
                }
            }
        }
        for (DownloadRecord tempdata : records) {
            if (tempdata.getDownStatus() == 2) {
                if (TextUtils.isEmpty(tempdata.downUrl)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Counts rows whose type is not 6 and whose status is neither 8 nor 300. For rows (3,1),
     * (3,300), (6,8) and (3,2), the count is 2.
     */
    private Notification buildNotification() {
        DataBase tgdb = DatabaseHolder.getInstance();
        ArrayList<DownMovieBean> tempList = tgdb.query(DownMovieBean.class);
        ArrayList<DownloadRecord> recordList = tgdb.query(DownloadRecord.class);

        if (inForeground) {
            remainingCount = 0;
            for (int i = 0; i < tempList.size(); i++) {
                DownMovieBean movieRecord = tempList.get(i);
                if (movieRecord.type != 6) {
                    if (movieRecord.downStatus == 8 || movieRecord.downStatus == 300)
                        continue;
                    remainingCount++;
                }
            }
            for (int i = 0; i < recordList.size(); i++) {
                DownloadRecord tempRecord = recordList.get(i);
                if (tempRecord.type != 6) {
                    if (tempRecord.downStatus == 8 || tempRecord.downStatus == 300)
                        continue;
                    remainingCount++;
                }
            }
            // The first non-zero count is kept as the initial total, because this check is
            // repeated on each rebuild until initialCount is no longer zero.
            if (initialCount == 0) {
                initialCount = remainingCount;
            }
        }
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setAction(EncodedStringConstants.DOWNLOAD_NOTICE_ACTION);
        PendingIntent pendingIntent = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // The request code is the current notificationId, so each rebuild gets its own
            // PendingIntent. Android S and later require FLAG_IMMUTABLE here.
            pendingIntent = PendingIntent.getActivity(this, notificationId, intent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(this, notificationId, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        }
        String title = ResourceUtil.getString(R.string.app_name);
        // Fills text 157 with the remaining count and then the completed count.
        String content = StringFormatter.format(StringResolver.getInstance().getText(157), remainingCount, completedCount);
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channel "2" is created or updated on every rebuild, with its sound cleared.
            NotificationChannel notificationChannel = new NotificationChannel("2", title, NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setSound(null, null);
            notificationManager.createNotificationChannel(notificationChannel);

            notificationBuilder = new NotificationCompat.Builder(this);
            notificationBuilder.setChannelId("2")
                    .setContentTitle(StringResolver.getInstance().getText(171))
                    .setContentIntent(pendingIntent)
                    .setContentText(content)
                    .setAutoCancel(false)
                    .setOngoing(true)
                    .setSmallIcon(R.drawable.ic_notification)
                    .build();
            Notification notification = notificationBuilder.build();
            this.notification = notification;
        } else {
            notification = new NotificationCompat.Builder(this)
                    .setContentTitle(StringResolver.getInstance().getText(171))
                    .setContentIntent(pendingIntent)
                    .setContentText(content)
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    .setAutoCancel(false)
                    .setOngoing(true)
                    .setSmallIcon(R.drawable.ic_notification)
                    .build();
        }
        //Unique Notification Id
        notificationId++;
        return notification;
    }


    /**
     * The reported size is the total size of the folder that holds the download file, not the
     * length of the file itself.
     */
    private void reportFinished(DownloadItem task) {
        long downloadSize = CacheHelper.getDirSize(new File(task.getDownloadFilePath()).getParentFile());
        if (!TextUtils.isEmpty(task.movieId) && task.movieId.contains("@@")) {
            String part2 = "";
            String video_msg = "";
            String prefix = "";
            String title = "";
            String collectionid = "";
            List<DownloadRecord> tempList = DownloadManager3.getInstance().queryByListKey(task.movieId);
            if (tempList != null && tempList.size() > 0) {
                DownloadRecord tvRecord = tempList.get(0);
                collectionid = DownloadManager3.getInstance().getTvIdBase(tvRecord.getTvId());
                video_msg = tvRecord.title;
                part2 = DownloadManager3.getInstance().getSecondPart(tvRecord.getList_id());
                title = tvRecord.title;
                prefix = DownloadManager3.getInstance().getPrefix(tvRecord.getList_id());
            }
            // The report uses the same episode and movie split as in onError: code 14 with episode
            // fields for ids containing "@@", code 13 otherwise.
            EventReporter.reportFullPlayback(prefix, StringResolver.decode(new byte[]{}, new byte[]{}), downloadSize + "", task.isAudio ? 1 : 2, task.videoType, 0, 14, collectionid, video_msg, part2, title, task.url);
        } else {
            EventReporter.reportFullPlayback(task.movieId + "", StringResolver.decode(new byte[]{}, new byte[]{}), downloadSize + "", task.isAudio ? 1 : 2, task.videoType, 0, 13, "", "", "", "", task.url);
        }
    }


    /**
     * An empty map stops the service. If any item already holds status 2 nothing starts, which
     * keeps at most one download started from here.
     */
    private void startNext() {
        if (taskMap == null || taskMap.size() < 1) {
            stopSelf();
            return;
        }
        LinkedHashMap<String, DownloadItem> localMap = new LinkedHashMap<>();
        localMap.putAll(taskMap);
        // Only one task downloads at a time
        for (DownloadItem tasktemp : localMap.values()) {
            if (tasktemp.status == 2) {
                return;
            }
        }

        // Candidates are items at 1 or 111, tried in insertion order. For [A:300, B:1 refused by
        // canStart, C:111], B is skipped and C is started.
        for (DownloadItem tasktemp : localMap.values()) {
            if (tasktemp.status == 1 || tasktemp.status == 111) {
                if (!DownloadManager2.canStart(tasktemp.movieId)) {
                    // A refused item that DownloadManager2 still reports as active is paused
                    // before the scan moves on.
                    if (DownloadManager2.isActive(tasktemp.movieId))
                        DownloadManager2.pause(tasktemp.movieId);
                    continue;
                }
                // Only an accepted start is marked 2, persisted, posted as event 6 and given a
                // poster fetch. The break makes sure one item starts per call.
                if (startDownload(tasktemp)) {
                    //重要记录下载状态
                    tasktemp.status = 2;
                    MovieManager.getInstance().updateDownloadStatus(tasktemp);
                    notifyTaskChanged(tasktemp, 6);
                    //下载保存图片
                    downloadPoster(tasktemp);
                    break;
                }
            }
        }
        // Entries removed from taskMap during the scan come back here, because putAll re-inserts
        // every copied entry.
        taskMap.putAll(localMap);
    }

    @Nullable
    @Override
    @SuppressLint("WrongConstant")
    public IBinder onBind(Intent intent) {
        // Binding returns the LocalBinder, so bound callers reach this instance without a start
        // intent.
        return binder;
    }


    /**
     * updateForeground runs first so the service enters the foreground before the database is
     * read.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        updateForeground();

        DataBase tgdb = DatabaseHolder.getInstance();
        ArrayList<DownMovieBean> tempList = tgdb.query(DownMovieBean.class);
        ArrayList<DownloadRecord> recordList = tgdb.query(DownloadRecord.class);
        if (tempList != null && tempList.size() > 0) {
            for (int i = 0; i < tempList.size(); i++) {
                DownMovieBean movieRecord = tempList.get(i);
                // Only rows of type 3 that are not at status 8 are restored, keeping their stored
                // status. startNext is not called here.
                if (movieRecord.type == 3) {
                    if (movieRecord.downStatus == 8)
                        continue;
                    DownloadItem task = new DownloadItem();
                    // A movie file name without the separator is prefixed with the movie id and
                    // the separator. The change stays in memory and is not written back to the
                    // row.
                    if (!TextUtils.isEmpty(movieRecord.fileName) && !movieRecord.fileName.contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                        movieRecord.fileName = movieRecord.getMovie_id() + StringResolver.decode(new byte[]{}, new byte[]{}) + movieRecord.fileName;
                    }
                    task.name = movieRecord.fileName + "." + movieRecord.getVideoType();
                    task.url = movieRecord.downUrl;
                    task.path = movieRecord.path;
                    task.movieId = movieRecord.getMovie_id();
                    task.status = movieRecord.downStatus;
                    task.rights = movieRecord.getSpare3();
                    task.videoType = movieRecord.getVideoType();
                    task.type = movieRecord.videoFormat;
                    task.videoFrom = 0;
                    task.posterUrl = movieRecord.downPosterUrl;
                    taskMap.put(task.movieId, task);
                }
            }
        }
        if (recordList != null && recordList.size() > 0) {
            for (int i = 0; i < recordList.size(); i++) {
                DownloadRecord tempRecord = recordList.get(i);
                if (tempRecord.type == 3) {
                    if (tempRecord.downStatus == 8)
                        continue;
                    DownloadItem task = new DownloadItem();
                    // An episode name without "&&" becomes list id, tv id, list title and file
                    // name joined by "&&". With L, T, S, F and videoType mp4, the result is
                    // "L&&T&&S&&F.mp4".
                    if (!TextUtils.isEmpty(tempRecord.fileName) && !tempRecord.fileName.contains("&&")) {
                        tempRecord.fileName = tempRecord.getList_id() + "&&" + tempRecord.getTvId() + "&&" + tempRecord.listTitle + "&&" + tempRecord.fileName;
                    }
                    task.name = tempRecord.fileName + "." + tempRecord.getVideoType();
                    task.url = tempRecord.downUrl;
                    task.path = tempRecord.path;
                    task.movieId = tempRecord.getTvId();
                    task.status = tempRecord.downStatus;
                    task.videoType = tempRecord.getVideoType();
                    task.type = tempRecord.videoFormat;
                    // Restored episode items use videoFrom 1, so addTask and other checks on
                    // videoFrom 0 treat them as episode rows.
                    task.videoFrom = 1;
                    task.posterUrl = tempRecord.downPosterUrl;
                    task.rights = tempRecord.getSpare3();
                    taskMap.put(task.movieId, task);
                }
            }
        }

    }

    @Override
    @SuppressLint("WrongConstant")
    public void onDestroy() {
        super.onDestroy();
        // Removes the notification before setting destroyed.
        cancelNotice();
        destroyed = true;
    }

    /**
     * Uses the same counting rule as buildNotification and also sets initialCount the first time.
     * When inForeground is false it returns the last stored remainingCount.
     */
    public int countRemaining() {
        DataBase tgdb = DatabaseHolder.getInstance();
        ArrayList<DownMovieBean> tempList = tgdb.query(DownMovieBean.class);
        ArrayList<DownloadRecord> recordList = tgdb.query(DownloadRecord.class);
        if (inForeground) {
            remainingCount = 0;
            for (int i = 0; i < tempList.size(); i++) {
                DownMovieBean movieRecord = tempList.get(i);
                if (movieRecord.type != 6) {
                    if (movieRecord.downStatus == 8 || movieRecord.downStatus == 300)
                        continue;
                    remainingCount++;
                }
            }
            for (int i = 0; i < recordList.size(); i++) {
                DownloadRecord tempRecord = recordList.get(i);
                if (tempRecord.type != 6) {
                    if (tempRecord.downStatus == 8 || tempRecord.downStatus == 300)
                        continue;
                    remainingCount++;
                }
            }
            if (initialCount == 0) {
                initialCount = remainingCount;
            }
        }
        return remainingCount;
    }

    /**
     * Registers channelId on Android O and later. Its name is the app name when nothing remains,
     * otherwise text 171, and its description is the counts text or the app name. It throws
     * NullPointerException if the notification service is missing.
     */
    private final void createNotificationChannel3() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            StringResolver stringResolver = StringResolver.getInstance();
            String remaining = "";
            int taskCount = countRemaining();
            String chName = ResourceUtil.getString(R.string.app_name);
            if (taskCount == 0) {
                remaining = chName;
            } else {
                remaining = StringResolver.getInstance().getText(171);
            }
            String desText = StringFormatter.format(stringResolver.getText(157), taskCount, this.completedCount);
            NotificationChannel channel = new NotificationChannel(channelId, remaining, NotificationManager.IMPORTANCE_DEFAULT);
            if (taskCount == 0) {
                desText = chName;
            }
            channel.setDescription(desText);
            Object systemService = getSystemService("notification");
            if (systemService != null) {
                ((NotificationManager) systemService).createNotificationChannel(channel);
                return;
            }
            throw new NullPointerException(StringResolver.decode(new byte[]{}, new byte[]{}));
        }
    }

    public final boolean isForegroundShown() {
        return this.foregroundShown;
    }

    /**
     * Posts a notification on channelId under notificationId plus 2 and then calls startForeground
     * with the same id and notification. When no downloads remain, the title and text fall back to
     * the app name.
     */
    public final void showCompletedNotice() {
        createNotificationChannel3();
        Intent intent = new Intent(this, MainActivity.class);
        PendingIntent pendingIntent = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            // Before Android S the PendingIntent is created with no flags.
            pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
        }
        this.foregroundShown = true;
        int taskCount = countRemaining();
        StringResolver stringResolver = StringResolver.getInstance();
        String title = "";
        String chName = ResourceUtil.getString(R.string.app_name);
        String desText = StringFormatter.format(stringResolver.getText(157), taskCount, this.completedCount);
        if (taskCount == 0) {
            title = chName;
        } else {
            title = StringResolver.getInstance().getText(171);
        }
        if (taskCount == 0) {
            desText = chName;
        }
        Notification notification = new NotificationCompat.Builder(this, this.channelId).setSmallIcon(R.drawable.ic_notification).setContentTitle(title).setContentText(desText).setContentIntent(pendingIntent).setPriority(0).build();
        NotificationManagerCompat.from(this).notify(this.notificationId + 2, notification);
        startForeground(this.notificationId + 2, notification);
    }

    /**
     * Hands bound clients in the same process a direct reference to the running service.
     */
    public final class LocalBinder extends Binder {
        public final DownloadService getService() {
            return DownloadService.this;
        }
    }
}
