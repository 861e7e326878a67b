/*
 * Gives the referrer lookup options: an enabled flag, a retry count, and the timeout and wait
 * between retries in milliseconds, plus their JSON form.
 */
package com.kochava.tracker.settings;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.json.internal.JsonObject;

/**
 * Samsung referrer options (NetworkingSettings).
 */
@AnyThread
public interface SamsungReferrerConfig
{
	@NonNull
	JsonObject toJson();

	boolean isEnabled();

	int getRetries();

	long getTimeoutMillis();

	long getRetryWaitMillis();
}
