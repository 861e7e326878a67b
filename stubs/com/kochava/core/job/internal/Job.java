// Stand-in for Kochava core's Job: runs doJobAction on its queue after the start delay; the job completes when the action returns unpaused, a paused job waits for resume.
package com.kochava.core.job.internal;

import android.util.Log;

import com.kochava.core.task.action.internal.TaskAction;
import com.kochava.core.task.action.internal.TaskActionListener;
import com.kochava.core.task.action.internal.TaskFailedException;
import com.kochava.core.task.internal.TaskQueue;
import com.kochava.core.thread.manager.internal.TaskManagerApi;

public abstract class Job implements JobApi {
    protected final TaskManagerApi jobTaskManager;
    private final String id;
    private final TaskQueue queue;
    private final JobCallback callback;
    private boolean started = false;
    private boolean paused = false;
    private boolean completed = false;

    protected Job(String id, TaskManagerApi taskManager, TaskQueue queue, JobCallback callback) {
        this.id = id;
        this.jobTaskManager = taskManager;
        this.queue = queue;
        this.callback = callback;
    }

    protected abstract long getStartDelayMillis();

    protected abstract boolean isReadyToStart();

    protected abstract void doJobAction() throws TaskFailedException;

    @Override
    public final synchronized boolean start() {
        if (started || !isReadyToStart())
            return false;
        started = true;
        runAction(getStartDelayMillis());
        return true;
    }

    private void runAction(long delayMillis) {
        jobTaskManager.buildTask(queue, TaskAction.build(new TaskActionListener() {
            @Override
            public void onTaskDoAction() {
                try {
                    doJobAction();
                } catch (TaskFailedException e) {
                    Log.w("KVA/Job", id + " failed: " + e.getMessage());
                }
                synchronized (Job.this) {
                    if (paused || completed)
                        return;
                }
                setCompleted(true);
            }
        })).startDelayed(delayMillis);
    }

    protected final synchronized void pause() {
        paused = true;
    }

    protected final synchronized void resume() {
        if (!paused || completed)
            return;
        paused = false;
        runAction(0);
    }

    @Override
    public final synchronized boolean isStarted() {
        return started;
    }

    @Override
    public final synchronized boolean isCompleted() {
        return completed;
    }

    protected final void setCompleted(boolean completed) {
        synchronized (this) {
            if (this.completed == completed)
                return;
            this.completed = completed;
        }
        if (completed)
            callback.onJobCompleted(this);
    }
}
