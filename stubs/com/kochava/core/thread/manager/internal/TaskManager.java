// Stand-in for Kochava core's TaskManager: one background thread for the IO queue, the main looper for UI work.
package com.kochava.core.thread.manager.internal;

import android.os.Handler;
import android.os.Looper;

import com.kochava.core.task.action.internal.TaskAction;
import com.kochava.core.task.internal.TaskApi;
import com.kochava.core.task.internal.TaskQueue;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class TaskManager implements TaskManagerApi {
    private final ScheduledExecutorService io = Executors.newSingleThreadScheduledExecutor();
    private final Handler ui = new Handler(Looper.getMainLooper());

    private TaskManager() {
    }

    public static TaskManagerApi build() {
        return new TaskManager();
    }

    @Override
    public void execute(Runnable runnable) {
        io.execute(runnable);
    }

    @Override
    public void runOnUiThread(Runnable runnable) {
        ui.post(runnable);
    }

    @Override
    public TaskApi buildTask(TaskQueue queue, final TaskAction action) {
        return new TaskApi() {
            private Future<?> future;

            @Override
            public synchronized void startDelayed(long delayMillis) {
                future = io.schedule(action, delayMillis, TimeUnit.MILLISECONDS);
            }

            @Override
            public synchronized void cancel() {
                if (future != null)
                    future.cancel(false);
            }
        };
    }
}
