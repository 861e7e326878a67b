/*
 * Turns a movie or TV-episode download request into a queued task. Each download method loads an
 * existing database row by id and fills it with title, quality, url and fixed type values. When
 * external storage is mounted, it builds a per-title folder, records the folder and file address
 * on the row, and sends a DownloadItem to DownloadService. It then saves the row with replace
 * semantics and posts a REFRESH_MYLOCAL event. Any exception on the way is shown only as a toast
 * of its message.
 */
package com.evnenex.dol.util;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.litesuits.orm.db.DataBase;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.model.ConflictAlgorithm;
import com.evnenex.dol.data.bean.EventConstants;
import com.evnenex.dol.data.bean.DownloadRecord;
import com.evnenex.dol.data.bean.DownMovieBean;
import com.evnenex.dol.dservice.DownloadTaskInfo;
import com.evnenex.dol.dservice.mservice.DownloadService;
import com.evnenex.dol.dservice.mservice.DownloadItem;
import com.evnenex.dol.dservice.mservice.MovieManager;
import com.evnenex.dol.database.DatabaseHolder;

import java.io.File;
import java.util.regex.Pattern;

public class DownloadHelper {

    /**
     * volatile so that, with the double-checked lock below, another thread never sees a partly
     * built instance.
     */
    private volatile static DownloadHelper instance;

    private Context appContext;
    DownloadManager downloadManager;

    private DownloadHelper(Context context) {
        this.appContext = context;
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    private void ensureDirectory(String dirPath) {
        File dir = new File(dirPath);
        if (!dir.exists()) dir.mkdirs();
    }

    /**
     * The context passed on the first call is kept for the life of the process; contexts from
     * later calls are ignored.
     */
    public static DownloadHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadHelper.class) {
                if (instance == null) instance = new DownloadHelper(context);
            }
        }
        return instance;
    }

    /**
     * True when the flag is set in the default shared preferences; only if it is not there is the
     * PreferenceStore file read, with false as the fallback in both.
     */
    public static boolean isEnabled(Context context) {
        return PreferenceUtils.getBooleanPref(context, Constants.ENABLE_FLAG_KEY, false)
                || (Boolean) PreferenceStore.getPreference(context, Constants.STORED_ENABLE_FLAG_KEY, false);
    }

    private static void onDownloadEvent(Context context, DownloadTaskInfo info) {
    }

    /**
     * From Android O, a service started from the background must go through
     * startForegroundService, which requires the service to call startForeground shortly after.
     */
    private static void startDownloadService(Context context, DownloadItem task) {
        Intent i = new Intent(context, DownloadService.class);
        i.putExtra(StringResolver.j(new byte[]{}, new byte[]{}), task);
        i.setAction(DownloadService.addTaskAction);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(i);
        } else {
            context.startService(i);
        }
    }

    /**
     * ConflictAlgorithm.Replace overwrites an existing row with the same key instead of failing.
     */
    private void updateMovieRecord(DownMovieBean movie) {
        DatabaseHolder.getInstance().update(movie, ConflictAlgorithm.Replace);
    }

    private void updateTvRecord(DownloadRecord record) {
        DatabaseHolder.getInstance().update(record, ConflictAlgorithm.Replace);
    }

    /**
     * Needs a DownMovieBean row with this movie_id to exist already: get(0) on an empty result
     * throws, and the catch turns that into a toast with no record saved.
     */
    public void downloadMovie(Context context, String title, String movieId, String quality, String url) {
        try {
            String qualityTag = StringResolver.j(new byte[]{}, new byte[]{});

            String cleanTitle = MovieManager.getInstance().stripPattern(title);
            String cleanId = MovieManager.getInstance().stripPattern(title);
            String fileName = cleanTitle + "." + quality;
            String movieName = cleanTitle + "." + quality;
            // movieName is built before this null check, so a null quality gives a name ending in
            // ".null".
            if (quality != null) {
                qualityTag = quality.toUpperCase();
            }

            DownMovieBean movie = (DownMovieBean) DatabaseHolder.getInstance().query(QueryBuilder.create(DownMovieBean.class).whereIn("movie_id", movieId)).get(0);

            movie.setFileName(title);
            if (movieId != null) movie.setMovie_id(movieId);
            if (quality != null) movie.setVideoType(quality);
            // Concatenating with "" turns a null url into the text "null".
            movie.setDownUrl("" + url);
            movie.type = 3;
            movie.videoFormat = 1;

            // Both cleanTitle and cleanId come from title; with a stripped title "Foo" and quality
            // "hd" the folder part is "/Foo_HD/".
            String filePath = "/" + cleanId + "_" + qualityTag + "/";

            // If storage is not mounted, no folder or task is made, but the updated row is still
            // saved and the refresh event posted.
            if (PathUtils.isExternalStorageMounted()) {
                String dlPath = PathUtils.getFilesDownloadsPath(context) + filePath;
                File downloadDir = new File(dlPath);
                ensureDirectory(downloadDir.getAbsolutePath());

                // If mkdirs failed and the folder is still missing, the method returns without
                // saving the row or posting the event.
                if (!downloadDir.exists()) {
                    return;
                }

                DownloadItem task = new DownloadItem();
                task.url = url;
                task.path = downloadDir.getAbsolutePath();
                task.name = movie.getMovie_id() + StringResolver.j(new byte[]{}, new byte[]{}) + movieName;
                task.posterUrl = movie.downPosterUrl;
                task.movieId = movie.getMovie_id();
                task.isAudio = false;
                task.videoType = movie.getVideoType();
                task.type = 3;
                task.videoFrom = 0;
                task.rights = movie.getSpare3();

                // The stored address is the folder path, a slash, and the task name built from the
                // movie id and movieName.
                movie.setAddress(task.path + "/" + task.name);
                movie.path = task.path;

                // A row whose videofrom is nonzero gets type 6 and download status 8 and is not
                // handed to the service; only videofrom 0 starts a download here.
                if (movie.videofrom != 0) {
                    movie.type = 6;
                    movie.setDownStatus(8);
                } else {
                    startDownloadService(context, task);
                }
            }

            updateMovieRecord(movie);
            RxBus.getInstance().post(EventConstants.REFRESH_MYLOCAL);
        } catch (Exception e) {
            String errMsg = e.getMessage();
            ToastUtil.show(ResourceUtil.getContext(), errMsg);
        }
    }

    /**
     * Follows the same flow as downloadMovie for a DownloadRecord, but nests the episode folder
     * under one named after the record's listTitle and starts the service without a videofrom
     * check.
     */
    public void downloadTvEpisode(Context context, String title, String tvId, String quality, String url) {
        try {
            DataBase db = DatabaseHolder.getInstance();
            db.query(QueryBuilder.create(DownMovieBean.class).whereIn("", tvId));
            DownloadRecord record = (DownloadRecord) db.query(QueryBuilder.create(DownloadRecord.class).whereIn("", tvId)).get(0);

            String qualityTag = StringResolver.j(new byte[]{}, new byte[]{});
            Pattern pattern = Pattern.compile("");

            String cleanTitle = pattern.matcher(title).replaceAll("");
            record.listTitle = pattern.matcher(record.listTitle).replaceAll("");
            String cleanId = pattern.matcher(title).replaceAll("");
            // fileName becomes the last part of the task name below; a null quality makes it end
            // in ".null".
            String fileName = cleanTitle + "." + quality;

            if (quality != null) {
                qualityTag = quality.toUpperCase();
            }

            record.setFileName(title);
            if (tvId != null) record.setTvId(tvId);
            if (quality != null) record.setVideoType(quality);
            record.setDownUrl("" + url);
            record.type = 3;
            record.videoFormat = 1;

            String filePath = "/" + cleanId + "_" + qualityTag + "/";

            if (PathUtils.isExternalStorageMounted()) {
                String dirName = record.listTitle;
                // The resulting path is the alternate files directory, then listTitle, then the
                // cleanId_QUALITY folder, e.g. ".../Show/Ep1_HD/".
                String dlPath = PathUtils.getFilesDirPathAlt(context) + "/" + dirName + filePath;
                File downloadDir = new File(dlPath);
                ensureDirectory(downloadDir.getAbsolutePath());

                if (!downloadDir.exists()) {
                    return;
                }

                DownloadItem task = new DownloadItem();
                task.url = url;
                task.path = downloadDir.getAbsolutePath();

                String sep = "&&";
                // For list id 12, tv id 34, list title "Show" and file name "Ep1.hd", the name is
                // "12&&34&&Show&&Ep1.hd".
                task.name = record.getList_id() + sep + record.getTvId() + sep + record.listTitle + sep + fileName;

                task.movieId = record.getTvId();
                task.isAudio = false;
                task.videoType = record.getVideoType();
                task.type = 3;
                // videoFrom is 1 for episodes, where downloadMovie sets 0.
                task.videoFrom = 1;
                task.posterUrl = record.downPosterUrl;
                task.rights = record.getSpare3();

                record.setAddress(task.path + "/" + task.name);
                record.path = task.path;

                startDownloadService(context, task);
            }

            updateTvRecord(record);
            RxBus.getInstance().post(EventConstants.REFRESH_MYLOCAL);
        } catch (Exception e) {
            String errMsg = e.getMessage();
            ToastUtil.show(ResourceUtil.getContext(), errMsg);
        }
    }
}
