/*
 * Runs work through one shared cached thread pool for the background and one Handler on the main
 * looper for the UI. Both are created when the class loads and are never shut down.
 */
package com.evnenex.dol.core.common;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work on a background thread or on the main thread.
 */
public class TaskRunner {

    /**
     * A cached pool starts a new thread whenever none is idle, so a burst of tasks runs in
     * parallel with no queue limit.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void runInBackground(Runnable task) {
        EXECUTOR.execute(task);
    }

    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }

    public static void runOnMainThread(Runnable task) {
        // On the main thread the task runs at once, before this method returns. From any other
        // thread it is queued, whereas post always queues, even from the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }

    public static void runOnMain(Runnable task) {
        runOnMainThread(task);
    }

    public static void post(Runnable task) {
        MAIN.post(task);
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        MAIN.postDelayed(task, delayMillis);
    }
}
