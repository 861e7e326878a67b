/*
 * Wraps the com.hdl.m3u8 downloader for one playlist URL and reports to the same DownloadListener
 * type that FileDownloadTask uses. start registers the task with DownloadManager2, points segment
 * and playlist output at the target directory and launches the download. Segment counts are cached
 * from onSegmentDone and sent out with each speed update. Success and error both unregister the
 * task and report code 0 or 4 through onError; cancel unregisters the task and stops the
 * downloader.
 */
package com.evnenex.dol.dservice.mservice;

import android.text.TextUtils;

import com.evnenex.dol.base.App;

import java.io.File;

public class M3u8DownloadTask {

    private String taskId;
    private String url;
    private String saveDir;
    /**
     * Latest segment totals from onSegmentDone, read later in onSpeedUpdate.
     */
    private int totalSegments;
    private boolean finished = false;
    private String lastError = null;
    private long lastTime = 0l;
    private com.hdl.m3u8.M3U8DownloadTask m3u8Downloader;
    private int doneSegments;
    private FileDownloadTask.DownloadListener listener;
    private File outputFile;

    public M3u8DownloadTask(String token, String url, String targetDirectory, FileDownloadTask.DownloadListener listener) {
        this.url = url;
        this.taskId = token;
        this.saveDir = targetDirectory;
        this.listener = listener;
        this.m3u8Downloader = new com.hdl.m3u8.M3U8DownloadTask(token);
    }

    private void notifyError(int errorCode, String message) {
        if (listener != null) {
            listener.onError(taskId, errorCode, message);
        }
    }

    private void notifyProgress(long segments, long segmentsdone, long speed) {
        if (listener != null)
            listener.onProgress(taskId, segments, segmentsdone, speed);
    }

    /**
     * Unlike FileDownloadTask.matchesId, an empty id never matches here.
     */
    public boolean matchesId(String id) {
        return !TextUtils.isEmpty(id) && taskId.equals(id);
    }

    /**
     * Registers the task before the download begins, so DownloadManager2 counts it as active right
     * away.
     */
    public void start() {
        DownloadManager2.addM3u8Task(this);
        m3u8Downloader.setSegmentPrefix(saveDir);
        m3u8Downloader.setPlaylistPath(saveDir);
        //启动下载任务
        m3u8Downloader.start(App.getAppContext(), url,
                new com.hdl.m3u8.DownloadListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSegmentDone(long totalSize, int tsTotal, int tsDone) {
                        totalSegments = tsTotal;
                        doneSegments = tsDone;
                    }

                    @Override
                    public void onSpeedUpdate(long speed) {
                        // Speed updates that arrive after the downloader stops are dropped, so no
                        // progress is reported after a stop.
                        if (!m3u8Downloader.isRunning()) {
                            return;
                        }
                        // Progress is counted in segments, not bytes: the total and done segment
                        // counts go where FileDownloadTask sends byte sizes, for example 120 and
                        // 30.
                        int totalNum = totalSegments;
                        int doneNum = doneSegments;
                        notifyProgress(totalNum, doneNum, speed);
                    }

                    @Override
                    public void onError(Throwable errorMsg) {
                        DownloadManager2.removeM3u8Task(M3u8DownloadTask.this);
                        notifyError(4, errorMsg.getMessage());
                    }

                    @Override
                    public void onSuccess() {
                        DownloadManager2.removeM3u8Task(M3u8DownloadTask.this);
                        notifyError(0, null);
                    }
                });
    }

    /**
     * Unregisters the task before stopping the downloader, so hasActive no longer counts it and a
     * new download may start.
     */
    public void cancel() {
        if (m3u8Downloader != null) {
            DownloadManager2.removeM3u8Task(M3u8DownloadTask.this);
            m3u8Downloader.stop();
        }
    }
}
