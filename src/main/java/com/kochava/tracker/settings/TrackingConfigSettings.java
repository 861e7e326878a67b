/*
 * Gives the tracking wait and the per-request pacing in milliseconds, the endpoint URLs, and the
 * retry waterfall through getRetryWaterfall and as a long array of milliseconds.
 */
package com.kochava.tracker.settings;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.json.internal.b;

import com.kochava.core.json.internal.f;

/**
 * Networking options (TrackingConfig).
 */
@AnyThread
public interface TrackingConfigSettings
{
	@NonNull
	f toJson();

	long getTrackingWaitMillis();

	long getSecondsPerRequestMillis();

	@NonNull
	UrlConfigSettings getUrls();

	@NonNull
	b getRetryWaterfall();

	@NonNull
	long[] getRetryWaterfallMillis();
}
