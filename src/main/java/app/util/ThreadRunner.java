package app.util;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * Thread and byte helpers for the capture loops.
 */
public final class ThreadRunner {
    private ThreadRunner() {
    }

    /** Starts the task on a new thread and returns that thread. */
    public static Thread start(Runnable task) {
        Thread thread = new Thread(task);
        thread.start();
        return thread;
    }

    public static byte[] copy(byte[] bytes) {
        return bytes == null ? null : Arrays.copyOf(bytes, bytes.length);
    }

    /** Reads up to length bytes; a failed read (e.g. the pipe was closed) counts as end of stream, -1. */
    public static int read(FileInputStream in, byte[] buffer, int offset, int length) {
        try {
            return in.read(buffer, offset, length);
        } catch (IOException e) {
            return -1;
        }
    }
}
