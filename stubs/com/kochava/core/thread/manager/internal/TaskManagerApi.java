// Stand-in for Kochava core's TaskManagerApi.
package com.kochava.core.thread.manager.internal;

import com.kochava.core.task.action.internal.TaskAction;
import com.kochava.core.task.internal.TaskApi;
import com.kochava.core.task.internal.TaskQueue;

public interface TaskManagerApi {
    void execute(Runnable runnable);

    void runOnUiThread(Runnable runnable);

    TaskApi buildTask(TaskQueue queue, TaskAction action);
}
