/*
 * Holds an immutable retry policy of an enabled flag, a retry count, a wait between attempts and a
 * timeout, built with fixed values by getDefault or from keyed values by fromJson, and written
 * back under the same four keys by toJson. Both times stay as double seconds; only the two
 * millisecond getters pass them through h.n, so toJson emits the stored seconds.
 */
package com.kochava.tracker.settings;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.json.internal.e;
import com.kochava.core.json.internal.f;
import com.kochava.core.o.a.h;

import org.jetbrains.annotations.Contract;

@AnyThread
public final class RequestRetryPolicy
		implements RequestRetryPolicySettings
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
	
	private RequestRetryPolicy()
	{
		enabled = true;
		// These four values equal the fallbacks fromJson passes for each key.
		retries = 1;
		retryWait = 1.0;
		timeout = 10.0;
	}
	
	private RequestRetryPolicy(final boolean enabled,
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
	public static RequestRetryPolicySettings getDefault()
	{
		return new RequestRetryPolicy();
	}
	
	@NonNull
	@Contract("_ -> new")
	public static RequestRetryPolicySettings fromJson(@NonNull final f json)
	{
		final boolean enabled = json.g("enabled", Boolean.TRUE);
		// The count is stored as read, with no range check, so zero or negative values reach
		// getRetries unchanged.
		final int retries = json.o("retries", 1);
		final double retryWait = json.q("retry_wait", 1.0);
		final double timeout = json.q("timeout", 10.0);
		return new RequestRetryPolicy(enabled, retries, retryWait, timeout);
	}
	
	@NonNull
	@Override
	public f toJson()
	{
		final f json = e.E();
		
		json.k("enabled", enabled);
		json.r("retries", retries);
		json.t("retry_wait", retryWait);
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
		// toJson writes the timeout field itself, not this result.
		return h.n(timeout);
	}
	
	@Override
	@Contract(pure = true)
	public long getRetryWaitMillis()
	{
		return h.n(retryWait);
	}
}
