// Stand-in for Kochava core's TaskAction: runs its listener; a failed action is logged.
package com.kochava.core.task.action.internal;

import android.util.Log;

public final class TaskAction implements Runnable {
    private final TaskActionListener listener;

    private TaskAction(TaskActionListener listener) {
        this.listener = listener;
    }

    public static TaskAction build(TaskActionListener listener) {
        return new TaskAction(listener);
    }

    @Override
    public void run() {
        try {
            listener.onTaskDoAction();
        } catch (TaskFailedException e) {
            Log.w("KVA/Task", "Task failed: " + e.getMessage());
        }
    }
}
