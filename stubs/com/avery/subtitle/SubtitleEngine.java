// Stands in for the subtitle engine (com.avery.subtitle): parses an SRT file or URL and reports the cue for the current play time.
package com.avery.subtitle;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SubtitleEngine {
    private static final Pattern TIME = Pattern.compile(
            "(\\d+):(\\d{2}):(\\d{2})[,.](\\d{1,3})\\s*-->\\s*(\\d+):(\\d{2}):(\\d{2})[,.](\\d{1,3})");

    private final Handler main = new Handler(Looper.getMainLooper());
    private Object player;
    private List<Subtitle> subtitles;
    private OnSubtitlePreparedListener preparedListener;
    private OnSubtitleChangeListener changeListener;
    private boolean started;
    private long offset;
    private long position;
    private Subtitle current;

    /**
     * Only stores the player, which nothing here reads, so cues move only on updatePosition, start
     * or setTimeOffset; the library engine follows the bound player's position itself.
     */
    public void bindToMediaPlayer(Object player) {
        this.player = player;
    }

    public void setSubtitlePath(final String path) {
        subtitles = null;
        current = null;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final List<Subtitle> parsed = parse(path);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            subtitles = parsed;
                            if (preparedListener != null) preparedListener.onSubtitlePrepared(parsed);
                        }
                    });
                } catch (IOException e) {
                    Log.e("SubtitleEngine", "cannot load " + path, e);
                }
            }
        }, "subtitle").start();
    }

    public void setOnSubtitlePreparedListener(OnSubtitlePreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnSubtitleChangeListener(OnSubtitleChangeListener listener) {
        changeListener = listener;
    }

    public void start() {
        started = true;
        refresh();
    }

    // the time shift (ms) added to the play position
    public void setTimeOffset(long offset) {
        this.offset = offset;
        refresh();
    }

    // the player's state and position (ms)
    public void updatePosition(boolean playing, long position) {
        this.position = position;
        if (playing) refresh();
    }

    public void destroy() {
        started = false;
        player = null;
        subtitles = null;
        preparedListener = null;
        changeListener = null;
        current = null;
    }

    private void refresh() {
        if (!started || subtitles == null) return;
        long time = position + offset;
        Subtitle found = null;
        for (Subtitle cue : subtitles) {
            if (cue.start <= time && time < cue.end) {
                found = cue;
                break;
            }
        }
        if (found != current) {
            current = found;
            if (changeListener != null) changeListener.onSubtitleChanged(found);
        }
    }

    private static List<Subtitle> parse(String path) throws IOException {
        InputStream in = path.startsWith("http://") || path.startsWith("https://")
                ? new URL(path).openStream() : new FileInputStream(path);
        List<Subtitle> list = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"))) {
            Subtitle cue = null;
            StringBuilder text = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.replace("\uFEFF", "").trim();
                Matcher m = TIME.matcher(line);
                if (m.find()) {
                    cue = new Subtitle();
                    cue.start = millis(m, 1);
                    cue.end = millis(m, 5);
                    text.setLength(0);
                } else if (line.isEmpty()) {
                    if (cue != null) {
                        cue.text = text.toString();
                        list.add(cue);
                    }
                    cue = null;
                } else if (cue != null) {
                    if (text.length() > 0) text.append('\n');
                    text.append(line);
                }
            }
            if (cue != null) {
                cue.text = text.toString();
                list.add(cue);
            }
        }
        return list;
    }

    private static long millis(Matcher m, int group) {
        String ms = m.group(group + 3);
        while (ms.length() < 3) ms += "0";
        return ((Long.parseLong(m.group(group)) * 60 + Long.parseLong(m.group(group + 1))) * 60
                + Long.parseLong(m.group(group + 2))) * 1000 + Long.parseLong(ms);
    }
}
