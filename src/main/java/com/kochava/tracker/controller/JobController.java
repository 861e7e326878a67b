/*
 * Defines a job on the IO task queue whose hooks do nothing: it asks for no start delay, reports
 * that it is never ready to start, and its action is empty. Instances come only from create, which
 * takes the task manager from the supplied environment and passes the app-state callback through
 * to the base Job.
 */
package com.kochava.tracker.controller;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.kochava.core.job.internal.Job;
import com.kochava.core.job.internal.JobApi;
import com.kochava.core.job.internal.JobCallback;
import com.kochava.core.log.internal.Logger;
import com.kochava.core.task.action.internal.TaskFailedException;
import com.kochava.core.task.internal.TaskQueue;
import com.kochava.tracker.log.internal.LogManager;

import org.jetbrains.annotations.Contract;

public class JobController
		extends Job
{
	@NonNull public static final String JOB_NAME = "JobController";
	@NonNull private static final Logger LOG = LogManager.getInstance().buildClassLogger("Tracker", JOB_NAME);

	@Contract("_, _ -> new")
	@NonNull
	public static JobApi create(
			@NonNull final JobCallback appState,
			@NonNull final JobEnvironment environment)
	{
		return new JobController(appState, environment);
	}

	private JobController(
	        @NonNull final JobCallback appState,
			@NonNull final JobEnvironment environment)
	{
		super(JOB_NAME, environment.getTaskManager(), TaskQueue.IO, appState);
    }

	@Contract(pure = true)
	@Override
	protected final long getStartDelayMillis()
	{
		return 0;
	}

	@Override
	protected final boolean isReadyToStart()
	{
		// Always false, so this class never tells the base Job that it may begin.
		return false;
	}

	@WorkerThread
	@Override
	protected final void doJobAction() throws TaskFailedException
	{
		// This job does no work of its own.
    }
}
