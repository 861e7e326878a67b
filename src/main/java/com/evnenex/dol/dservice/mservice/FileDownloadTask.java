/*
 * Downloads one URL to a local file on DownloadManager2's executor and resumes from the file's
 * current length. prepareAndEnqueue probes the URL first and submits the task only after that
 * probe succeeds. call runs download, which sends a Range request starting at the local length,
 * appends to or overwrites the file depending on Content-Range, and streams chunks while reporting
 * progress. Network-type IOExceptions lead to another probe and a fresh attempt from the new local
 * length; any other IOException ends the task. Every outcome goes to DownloadListener.onError, and
 * its code tells success, cancel, retry failure and failure apart.
 */
package com.evnenex.dol.dservice.mservice;

import com.evnenex.dol.net.HttpApi;
import com.evnenex.dol.net.ResponseCallback;
import com.evnenex.dol.dservice.HttpClientProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Callable;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class FileDownloadTask implements Callable<String> {
    private File outputFile;
    private String url;
    private final String taskId;
    private String filePath;
    private DownloadListener listener;
    private String lastError = null;
    private boolean cancelled = false;

    /**
     * All outcomes go to this listener: onProgress carries total bytes, done bytes and the chunk
     * size, and onError also signals success with code 0.
     */
    public interface DownloadListener {
        void onProgress(String taskId, long totalBytes, long doneBytes, long chunkBytes);

        void onError(String taskId, int errorCode, String message);
    }

    // 状态码
    public static final int STATUS_SUCCESS = 0;
    /**
     * Reported as the code when a cancel stops the transfer loop.
     */
    public static final int STATUS_PROGRESS = 1;
    /**
     * Reported when the probe before a retry, or before the first enqueue, fails.
     */
    public static final int STATUS_RETRY = 2;
    public static final int STATUS_INTERRUPTED = 3;
    /**
     * Reported for any other IOException; DownloadManager2 uses the same value 4.
     */
    public static final int STATUS_FAILED = 4;

    public FileDownloadTask(String taskId, String url, String localFilePath, DownloadListener listener) {
        this.url = url;
        this.taskId = taskId;
        this.filePath = localFilePath;
        this.listener = listener;
    }

    /**
     * Throws on a non-2xx status after closing the response. total is the body length plus the
     * offset, so 1000 bytes already on disk and a 4000-byte body give 5000. The file is appended
     * to only when a Content-Range header mentions the offset; otherwise it is rewritten from byte
     * 0.
     */
    private void writeResponse(Call call, long offset) throws IOException {
        Response response = call.execute();
        if (!response.isSuccessful()) {
            response.close();
            throw new IOException("HTTP " + response.code());
        }
        ResponseBody body = response.body();
        String end = response.headers().get("Content-Range");
        InputStream is = body.byteStream();

        long total = offset == 0 ? body.contentLength() :
                (body.contentLength() + offset);

        FileOutputStream fos;
        // For example, offset 1000 and the header "bytes 1000-4999/5000" contain "1000", so the
        // new data is appended.
        if (end != null && end.contains(Long.toString(offset))) {
            fos = new FileOutputStream(outputFile, true);
        } else {
            fos = new FileOutputStream(outputFile, false);
        }

        byte[] buffer = new byte[2048];
        int len;

        while ((len = is.read(buffer)) != -1) {
            // The cancel flag is checked once per 2048-byte read, and a cancel returns from here
            // after reporting STATUS_PROGRESS.
            if (cancelled) {
                notifyError(STATUS_PROGRESS, null);
                return;
            }

            fos.write(buffer, 0, len);
            // The file length on disk is reported as the done bytes, and len as the chunk size.
            notifyProgress(total, outputFile.length(), len);
        }

        fos.flush();
        fos.close();
        is.close();
    }

    /**
     * Also assigns outputFile, which writeResponse needs, so this must run before writeResponse.
     * Returns 0 when no file exists yet.
     */
    private long getLocalLength() {
        outputFile = new File(filePath);
        if (outputFile.exists()) {
            return outputFile.length();
        }
        return 0;
    }

    private void notifyError(int errorCode, String message) {
        if (listener != null) {
            listener.onError(taskId, errorCode, message);
        }
    }

    private void notifyProgress(long total, long done, long speed) {
        if (listener != null) {
            listener.onProgress(taskId, total, done, speed);
        }
    }

    /**
     * Always asks for a range: "bytes=0-" for a new file, or for example "bytes=1000-" when 1000
     * bytes are on disk. Requesting identity encoding keeps the body length comparable to the
     * bytes written to disk.
     */
    private Request buildRequest(long localLen) {
        Request request;
        Request.Builder builder = new Request.Builder();
        builder.addHeader("Accept-Encoding", "identity");

        if (localLen > 0) {
            String range = "bytes=" + localLen + "-";
            request = builder.url(url)
                    .header("Range", range)
                    .build();
        } else {
            request = builder
                    .url(url)
                    .header("Range", "bytes=0-")
                    .build();
        }

        return request;
    }

    /**
     * On a normal return the task leaves runningTasks and, unless it was cancelled, reports
     * STATUS_SUCCESS. IOExceptions whose message mentions an interruption, a closed connection, an
     * unexpected end of stream or a timeout go to checkAndRetry and keep the task in runningTasks.
     * Any other IOException removes the task and reports STATUS_FAILED.
     */
    private void download() {
        long localLen = getLocalLength();
        Request request = buildRequest(localLen);
        Call call = HttpClientProvider.getClient().newCall(request);

        try {
            writeResponse(call, localLen);
            DownloadManager2.removeFileTask(this);
            if (!cancelled)
                notifyError(STATUS_SUCCESS, null);
        } catch (IOException e) {
            if (e.getMessage().contains("interrupted")) {
                checkAndRetry();
            } else if (e.getMessage().contains("Connection closed by peer")) {
                // retry
                checkAndRetry();
            } else if (e.getMessage().equals("unexpected end of stream")) {
                checkAndRetry();
            } else if (e.getMessage().contains("SSL handshake timed out") || e.getMessage().contains("timeout")) {
                // Network temp error, demands a retry
                checkAndRetry();
            } else {
                DownloadManager2.removeFileTask(this);
                notifyError(STATUS_FAILED, e.getMessage());
            }
        }
    }

    /**
     * Probes the URL again: on success download() runs again and resumes from the bytes already on
     * disk; on failure it reports STATUS_RETRY and leaves the task in runningTasks.
     */
    private void checkAndRetry() {
        HttpApi.fetchStringCallback(url, new ResponseCallback() {
            @Override
            public void onFailed(int code, String errorMsg) {
                notifyError(STATUS_RETRY, errorMsg);
            }

            @Override
            public void onSuccess(int code, String response) {
                download();
            }
        });
    }

    /**
     * Executor entry point; the String result is always null.
     */
    @Override
    public String call() throws Exception {
        download();
        return null;
    }

    /**
     * Exact, case-sensitive match that returns false when either id is null.
     */
    public boolean matchesId(String id) {
        if (id == null || taskId == null) {
            return false;
        }
        if (taskId.equals(id)) {
            return true;
        }
        return false;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /**
     * The task reaches DownloadManager2 only after the URL probe succeeds; a failed probe reports
     * STATUS_RETRY and the task is never registered.
     */
    public void prepareAndEnqueue() {
        HttpApi.fetchStringAsync(url, new ResponseCallback() {
            @Override
            public void onFailed(int code, String errorMsg) {
                notifyError(STATUS_RETRY, errorMsg);
            }

            @Override
            public void onSuccess(int code, String response) {
                DownloadManager2.addFileTask(FileDownloadTask.this);
            }
        });
    }

    /**
     * Only sets the flag; the transfer loop sees it at its next read.
     */
    public void cancel() {
        cancelled = true;
    }
}
