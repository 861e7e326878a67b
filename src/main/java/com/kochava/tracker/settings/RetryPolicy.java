/*
 * Holds an immutable retry policy that matches RequestRetryPolicy field for field, with the same
 * four keys and the same defaults, created by getDefault or fromJson and written back by toJson.
 * Retry wait and timeout are kept as double seconds and pass through h.n only in their millisecond
 * getters, so toJson writes the seconds as stored.
 */
package com.kochava.tracker.settings;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.json.internal.e;
import com.kochava.core.json.internal.f;
import com.kochava.core.o.a.h;

import org.jetbrains.annotations.Contract;

@AnyThread
public final class RetryPolicy
		implements RetryPolicySettings
{
	/**
	 * Whether this instance is enabled.
	 */
	private final boolean enabled;
	
	/**
	 * Number of retries to attempt.
	 */
	private final int retries;
	
	/**
	 * Seconds to wait between each attempt.
	 */
	private final double retryWait;
	
	/**
	 * Seconds until timeout.
	 */
	private final double timeout;
	
	private RetryPolicy()
	{
		enabled = true;
		// Defaults match the fromJson fallbacks: enabled, one retry, 1.0 and 10.0 seconds.
		retries = 1;
		retryWait = 1.0;
		timeout = 10.0;
	}
	
	private RetryPolicy(final boolean enabled,
						final int retries,
						final double retryWait,
						final double timeout)
	{
		this.enabled = enabled;
		this.retries = retries;
		this.retryWait = retryWait;
		this.timeout = timeout;
	}
	
	@NonNull
	@Contract(pure = true, value = " -> new")
	public static RetryPolicySettings getDefault()
	{
		return new RetryPolicy();
	}
	
	@NonNull
	@Contract("_ -> new")
	public static RetryPolicySettings fromJson(@NonNull final f json)
	{
		final boolean enabled = json.g("enabled", Boolean.TRUE);
		// Any int is accepted here, so a zero or negative retry count passes straight to
		// getRetries.
		final int retries = json.o("retries", 1);
		final double retryWait = json.q("retry_wait", 1.0);
		final double timeout = json.q("timeout", 10.0);
		return new RetryPolicy(enabled, retries, retryWait, timeout);
	}
	
	@NonNull
	@Override
	public f toJson()
	{
		final f json = e.E();
		
		json.k("enabled", enabled);
		json.r("retries", retries);
		json.t("retry_wait", retryWait);
		// Keys must stay spelled exactly as fromJson reads them.
		json.t("timeout", timeout);
		
		return json;
	}
	
	@Override
	@Contract(pure = true)
	public boolean isEnabled()
	{
		return enabled;
	}
	
	@Override
	@Contract(pure = true)
	public int getRetries()
	{
		return retries;
	}
	
	@Override
	@Contract(pure = true)
	public long getTimeoutMillis()
	{
		return h.n(timeout);
	}
	
	@Override
	@Contract(pure = true)
	public long getRetryWaitMillis()
	{
		return h.n(retryWait);
	}
}
