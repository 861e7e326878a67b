package com.kochava.tracker.controller;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.thread.manager.internal.TaskManagerApi;

/**
 * What a tracker job runs with: the task manager and the time the tracker started.
 */
@AnyThread
public interface JobEnvironment
{
	@NonNull
	TaskManagerApi getTaskManager();

	long getStartTimeMillis();
}
