/*
 * Gives a retry policy: whether retries are on, how many, the timeout and the wait between retries
 * in milliseconds, plus toJson.
 */
package com.kochava.tracker.settings;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.json.internal.f;

/**
 * Retry policy (RetryPolicy).
 */
@AnyThread
public interface RetryPolicySettings
{
	@NonNull
	f toJson();

	boolean isEnabled();

	int getRetries();

	long getTimeoutMillis();

	long getRetryWaitMillis();
}
