/*
 * Resolves a deferred deeplink for a job run and delivers it to a DeeplinkListener on the UI
 * thread. doJobAction checks the SDK and feature gates, arms a single timeout and returns an empty
 * result on any launch but the first. resolveDeeplink then uses a matching prefetch from the init
 * response; failing that, it requests install attribution and pauses until
 * onInstallAttributionReceived resumes the job. Every exit goes through completeProcessing, which
 * cancels the pending timeout and ignores calls once the job is marked completed or the timeout
 * has fired.
 */
package com.kochava.tracker.deeplinks.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.kochava.core.job.internal.Job;
import com.kochava.core.job.internal.JobApi;
import com.kochava.core.job.internal.JobCallback;
import com.kochava.core.json.internal.JsonObjectFactory;
import com.kochava.core.log.internal.Logger;
import com.kochava.core.task.action.internal.TaskAction;
import com.kochava.core.task.action.internal.TaskActionListener;
import com.kochava.core.task.action.internal.TaskFailedException;
import com.kochava.core.task.internal.TaskApi;
import com.kochava.core.task.internal.TaskQueue;
import com.kochava.core.util.internal.MathUtil;
import com.kochava.core.util.internal.TimeUtil;
import com.kochava.tracker.attribution.InstallAttributionCallback;
import com.kochava.tracker.attribution.InstallAttributionResponse;
import com.kochava.tracker.attribution.internal.AttributionService;
import com.kochava.tracker.attribution.internal.AttributionStatus;
import com.kochava.tracker.controller.JobEnvironment;
import com.kochava.tracker.datapoint.internal.PayloadGate;
import com.kochava.tracker.deeplinks.Deeplink;
import com.kochava.tracker.deeplinks.DeeplinkListener;
import com.kochava.tracker.deeplinks.DeeplinkResult;
import com.kochava.tracker.log.internal.LogManager;
import com.kochava.tracker.payload.internal.PayloadType;
import com.kochava.tracker.profile.store.ProfileApi;
import com.kochava.tracker.settings.PrefetchResult;

import org.jetbrains.annotations.Contract;

/**
 * Job that processes a deferred deeplink on first launch.
 */
@AnyThread
public final class DeferredDeeplinkJob
		extends Job
		implements InstallAttributionCallback
{
	@NonNull public static final String JOB_NAME = "JobProcessDeferredDeeplink";
	@NonNull private static final Logger LOG = LogManager.getInstance().buildClassLogger("Tracker", JOB_NAME);

	@Contract(value = "_, _, _, _, _, _, _ -> new")
	@NonNull
	public static JobApi create(@NonNull final JobCallback appState,
			@NonNull final ProfileApi controller,
			@NonNull final JobEnvironment environment,
			@NonNull final PayloadGate payloadGate,
			@NonNull final AttributionService attributionProvider,
			final long timeoutMs,
			@NonNull final DeeplinkListener cb)
	{
		return new DeferredDeeplinkJob(appState, controller, environment, payloadGate, attributionProvider, timeoutMs, cb);
	}

	@NonNull private final ProfileApi controller;
	@NonNull private final JobEnvironment environment;
	@NonNull private final PayloadGate payloadGate;
	@NonNull private final AttributionService attributionProvider;
	@NonNull private final DeeplinkListener listener;
	private final long timeoutMillis;

	/**
	 * startTime is set when the timeout is armed and feeds the duration logged at completion. A
	 * non-null timeoutTask marks the timeout as already armed, and finished is set only by the
	 * timeout path after it has reported.
	 */
	private long startTime = 0;
	@Nullable private TaskApi timeoutTask = null;
	private transient boolean finished = false;

	private DeferredDeeplinkJob(@NonNull final JobCallback appState,
			@NonNull final ProfileApi controller,
			@NonNull final JobEnvironment environment,
			@NonNull final PayloadGate payloadGate,
			@NonNull final AttributionService attributionProvider,
			final long timeoutMillis,
			@NonNull final DeeplinkListener listener)
	{
		super(JOB_NAME, environment.getTaskManager(), TaskQueue.IO, appState);
		this.controller = controller;
		this.environment = environment;
		this.payloadGate = payloadGate;
		this.attributionProvider = attributionProvider;
		this.timeoutMillis = timeoutMillis;
		this.listener = listener;
	}

	private void completeProcessing(@NonNull final Deeplink result,
			@NonNull final String source)
	{
		// The check of isCompleted and finished and the call to setCompleted sit in one locked
		// block, so the timeout task and the job thread cannot both pass the check at once.
		synchronized (this) {
			// Remove any pending timeout task.
			if (timeoutTask != null) {
				timeoutTask.cancel();
				timeoutTask = null;
			}

			// Complete this job.
			if (!isCompleted() && !finished) {
				final long duration = TimeUtil.currentTimeMillis() - startTime;
				final double durationSec = TimeUtil.millisToSeconds(duration);
				final double endTimeSec = TimeUtil.secondsSince(environment.getStartTimeMillis());
				// An empty destination is logged as the original destination, anything else as an
				// enhanced one.
				final boolean origDest = "".equals(result.getDestination());

				LOG.debug("Completed processing a deferred deeplink at " + endTimeSec + " seconds with a duration of " + durationSec + " seconds");
				LOG.debug("Deeplink result was " + (origDest ? "the original" : "an enhanced") + " destination");
				LOG.debug("Deeplink result was " + source);

				LOG.trace("Process deeplink completed, notifying listener");
				// setCompleted is called only for a started job, but the listener is notified
				// either way.
				if (isStarted()) {
					setCompleted(true);
				}
			} else {
				LOG.trace("Already completed, aborting");
				return;
			}
		}

		// Send out the result.
		environment.getTaskManager().runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				listener.onDeeplink(result);
			}
		});
	}

	@Override
	@Contract(pure = true)
	protected long getStartDelayMillis()
	{
		return 0;
	}

	@Override
	@Contract(pure = true)
	protected boolean isReadyToStart()
	{
		// The job waits until the init controller reports ready, because every decision below
		// reads the init response.
		return controller.init().isReady();
	}

	@Override
	public void onInstallAttributionReceived(@NonNull final InstallAttributionResponse installAttributionResponse)
	{
		// Attribution that arrives after completion or after the timeout is ignored rather than
		// resuming a finished job.
		if (isCompleted() || finished) {
			LOG.trace("Already completed, ignoring install attribution response");
			return;
		}

		LOG.trace("Retrieved install attribution, resuming");
		resume();
	}

	@WorkerThread
	@Override
	protected void doJobAction() throws TaskFailedException
	{
		LOG.debug("Started at " + TimeUtil.secondsSince(environment.getStartTimeMillis()) + " seconds");

		// Bail out early if the SDK is disabled.
		if (controller.init().getResponse().getGeneral().isSdkDisabled()) {
			LOG.trace("SDK disabled, aborting");
			completeProcessing(DeeplinkResult.create(JsonObjectFactory.build(), ""), "ignored because the sdk is disabled");
			return;
		}

		// Bail out early if this feature isn't enabled.
		if (!payloadGate.isPayloadAllowed(PayloadType.Smartlink)) {
			LOG.trace("Payload disabled, aborting");
			completeProcessing(DeeplinkResult.create(JsonObjectFactory.build(), ""), "ignored because the feature is disabled");
			return;
		}

		// On all retries after the first, we don't want to retrigger the timeout job.
		if (timeoutTask == null) {
			// Set up timeout limiter.
			final long sdkMinimum = controller.init().getResponse().getDeeplinks().getTimeoutMinimumMillis();
			final long sdkMaximum = controller.init().getResponse().getDeeplinks().getTimeoutMaximumMillis();
			final long requestedMillis = MathUtil.clamp(timeoutMillis, sdkMinimum, sdkMaximum);
			startTime = TimeUtil.currentTimeMillis();

			LogManager.diagnostic(LOG, "Processing a deferred deeplink with a timeout of " + TimeUtil.millisToSeconds(requestedMillis) + " seconds");

			timeoutTask = environment.getTaskManager().buildTask(TaskQueue.IO, TaskAction.build(new TaskActionListener() {
				@Override
				public void onTaskDoAction() {
					LOG.trace("Deeplink process timed out, aborting");
					completeProcessing(DeeplinkResult.create(JsonObjectFactory.build(), ""), "unavailable because the process request timed out");
					// finished is set after completeProcessing returns, so later attribution
					// callbacks are ignored and later results are dropped.
					finished = true;
				}
			}));
			timeoutTask.startDelayed(requestedMillis);
		}

		// Ensure this is the first launch.
		if (!controller.getInstallProfile().isFirstLaunch()) {
			completeProcessing(DeeplinkResult.createEmpty(), "ignored because it's not the first launch");
			return;
		}

		resolveDeeplink();
	}

	private void resolveDeeplink()
	{
		final boolean deferredEnabled = controller.init().getResponse().getDeeplinks().isAllowDeferred();

		// Deferred deeplink needs to be explicitly enabled.
		if (!deferredEnabled) {
			completeProcessing(DeeplinkResult.createEmpty(), "ignored because the deferred feature is disabled");
			return;
		}

		// First try the deeplink prefetched with init.
		final PrefetchResult prefetchResult = controller.init().getResponse().getDeeplinks().getDeferredPrefetch();
		// A prefetch is used only when it is present and marked as a match; otherwise resolution
		// falls through to install attribution.
		if (prefetchResult != null && prefetchResult.isMatch()) {
			LOG.trace("First launch, using init deeplink");
			completeProcessing(DeeplinkResult.create(prefetchResult.getDeeplink(), ""), "from the prefetch service");
			return;
		}

		// If we're not going to be using the prefetch, we may need to wait for attribution.
		final AttributionStatus attributionStatus = controller.getInstallProfile().getStatus();

		// If install attribution hasn't been retrieved yet, request it and wait.
		if (!attributionStatus.isRetrieved()) {
			// The job pauses until onInstallAttributionReceived calls resume. The timeout stays
			// armed meanwhile, so slow attribution still ends in the timeout result.
			LOG.trace("First launch, requesting install attribution");
			requestInstallAttribution();
			pause();
		}

		// If it's not the first install, install attribution isn't used.
		else if (!attributionStatus.isFirstInstall()) {
			// Attribution has been retrieved but does not mark a first install, so no deferred
			// deeplink is taken from it.
			LOG.trace("First launch, reinstall, not using install attribution");
			completeProcessing(DeeplinkResult.createEmpty(), "ignored because it's not the first install");
		}

		else {
			LOG.trace("First launch, using install attribution");
			// Builds the result from the attribution's deferred_deeplink object; a destination
			// inside that object becomes the result's destination.
			completeProcessing(DeeplinkResult.create(attributionStatus.getRaw().getJsonObject("deferred_deeplink", true), ""), "from the attribution service");
		}
	}

	private void requestInstallAttribution()
	{
		// Retrieval is handed to the job's task manager with this job as the
		// InstallAttributionCallback.
		jobTaskManager.execute(new Runnable()
		{
			@WorkerThread
			@Override
			public void run()
			{
				attributionProvider.retrieveInstallAttribution(DeferredDeeplinkJob.this);
			}
		});
	}
}
