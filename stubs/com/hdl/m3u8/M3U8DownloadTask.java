// Stands in for the m3u8 downloader task (com.hdl.m3u8): fetches a playlist and its segments over HTTP, writes a local playlist.
package com.hdl.m3u8;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class M3U8DownloadTask {
    private final String taskId;
    private final Handler main = new Handler(Looper.getMainLooper());
    private String segmentPrefix; // segment files are <prefix>.<n>.ts
    private String playlistPath;  // the local playlist written when all segments are in
    private volatile boolean running;
    private volatile long bytes;

    public M3U8DownloadTask(String taskId) {
        this.taskId = taskId;
    }

    // where the segment files go: path prefix of <prefix>.<n>.ts
    public void setSegmentPrefix(String prefix) {
        segmentPrefix = prefix;
    }

    // the local playlist file
    public void setPlaylistPath(String path) {
        playlistPath = path;
    }

    public boolean isRunning() {
        return running;
    }

    public void stop() {
        running = false;
    }

    public void start(Context context, final String url, final DownloadListener listener) {
        if (running) return;
        running = true;
        bytes = 0;
        listener.onStart();
        main.postDelayed(new Runnable() {
            long last = 0;

            @Override
            public void run() {
                if (!running) return;
                long now = bytes;
                listener.onSpeedUpdate(now - last);
                last = now;
                main.postDelayed(this, 1000);
            }
        }, 1000);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    download(url, listener);
                    if (running) {
                        running = false;
                        main.post(listener::onSuccess);
                    }
                } catch (final Exception e) {
                    if (running) {
                        running = false;
                        main.post(() -> listener.onError(e));
                    }
                }
            }
        }, "m3u8-" + taskId).start();
    }

    private void download(String url, final DownloadListener listener) throws IOException {
        URL base = new URL(url);
        List<String> lines = readLines(base);
        // a master playlist: follow its first variant
        for (int i = 0; i < lines.size(); i++) {
            if (lines.get(i).startsWith("#EXT-X-STREAM-INF")) {
                for (int k = i + 1; k < lines.size(); k++) {
                    if (!lines.get(k).isEmpty() && !lines.get(k).startsWith("#")) {
                        base = new URL(base, lines.get(k));
                        lines = readLines(base);
                        i = lines.size();
                        break;
                    }
                }
            }
        }
        if (lines.isEmpty() || !lines.get(0).startsWith("#EXTM3U")) throw new IOException("not an m3u8 playlist: " + url);
        final List<String> segments = new ArrayList<>();
        for (String line : lines) {
            if (!line.isEmpty() && !line.startsWith("#")) segments.add(line);
        }
        File prefix = new File(segmentPrefix);
        File dir = prefix.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
        StringBuilder local = new StringBuilder();
        int n = 0;
        for (String line : lines) {
            if (line.isEmpty()) continue;
            if (line.startsWith("#")) {
                local.append(line).append('\n');
                continue;
            }
            if (!running) return;
            File segment = new File(segmentPrefix + "." + n + ".ts");
            if (!segment.exists()) fetch(new URL(base, line), segment);
            local.append(segment.getName()).append('\n');
            final long size = segment.length();
            final int done = ++n;
            main.post(() -> listener.onSegmentDone(size, segments.size(), done));
        }
        FileWriter out = new FileWriter(playlistPath);
        try {
            out.write(local.toString());
        } finally {
            out.close();
        }
    }

    private static HttpURLConnection open(URL url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(30000);
        if (conn.getResponseCode() >= 400) {
            conn.disconnect();
            throw new IOException("HTTP " + conn.getResponseCode() + " for " + url);
        }
        return conn;
    }

    private static List<String> readLines(URL url) throws IOException {
        HttpURLConnection conn = open(url);
        List<String> lines = new ArrayList<>();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"))) {
            String line;
            while ((line = in.readLine()) != null) lines.add(line.trim());
        } finally {
            conn.disconnect();
        }
        return lines;
    }

    // a segment is written to <file>.part and renamed when complete, so a restart skips finished ones
    private void fetch(URL url, File file) throws IOException {
        File part = new File(file.getPath() + ".part");
        HttpURLConnection conn = open(url);
        try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(part)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                if (!running) return;
                out.write(buffer, 0, len);
                bytes += len;
            }
        } finally {
            conn.disconnect();
        }
        if (!part.renameTo(file)) throw new IOException("cannot write " + file);
    }
}
