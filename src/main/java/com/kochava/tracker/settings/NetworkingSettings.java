/*
 * Holds one block of network behavior: an enabled flag, a retry count, the wait between retries
 * and a request timeout, the last two kept in seconds. It is exposed through
 * SamsungReferrerConfig. SdkSettings builds its samsung_referrer section from it, reading the
 * block with fromJson and writing it back with toJson under the same four keys.
 */
package com.kochava.tracker.settings;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.json.internal.JsonObject;
import com.kochava.core.json.internal.JsonObjectFactory;
import com.kochava.core.util.time.TimeUtil;

import org.jetbrains.annotations.Contract;

@AnyThread
public final class NetworkingSettings implements SamsungReferrerConfig
{
	private final boolean enabled;

	/**
	 * The count is stored and returned as given. Neither factory limits its range, so whatever
	 * integer the JSON holds reaches getRetries unchanged.
	 */
	private final int retries;

	private final double retryWaitSeconds;

	private final double timeoutSeconds;

	/**
	 * Defaults.
	 */
	private NetworkingSettings()
	{
		enabled = true;
		retries = 1;
		retryWaitSeconds = 1.0;
		// The defaults are enabled, 1 retry, 1 second between retries and a 10 second timeout.
		// fromJson passes the same values as its fallbacks, so keep the two in step.
		timeoutSeconds = 10;
	}

	/**
	 * Defaults.
	 *
	 * @return The new instance.
	 */
	@NonNull
	@Contract(pure = true, value = " -> new")
	public static SamsungReferrerConfig defaults()
	{
		return new NetworkingSettings();
	}

	/**
	 * Generates an instance from json.
	 *
	 * @param content The source json.
	 *
	 * @return The new instance.
	 */
	@NonNull
	@Contract("_ -> new")
	public static SamsungReferrerConfig fromJson(@NonNull final JsonObject content)
	{
		final boolean enabled = content.getBoolean("enabled", true);
		// The count is read with getInt because it is whole. The two time values are doubles so
		// fractions of a second are kept.
		final int retries = content.getInt("retries", 1);
		final double retryWaitSeconds = content.getDouble("retry_wait", 1.0);
		final double timeoutSeconds = content.getDouble("timeout", 10.0);

		return new NetworkingSettings(enabled, retries, retryWaitSeconds, timeoutSeconds);
	}

	/**
	 * Gets the content that the samsung referrer options were generated with.
	 *
	 * @return A json object.
	 */
	@Override
	@NonNull
	public JsonObject toJson()
	{
		final JsonObject content = JsonObjectFactory.build();
		content.setBoolean("enabled", enabled);
		content.setInt("retries", retries);
		content.setDouble("retry_wait", retryWaitSeconds);
		content.setDouble("timeout", timeoutSeconds);
		return content;
	}

	@Contract(pure = true)
	@Override
	public int getRetries()
	{
		return retries;
	}


	@Contract(pure = true)
	@Override
	public long getTimeoutMillis()
	{
		return TimeUtil.secondsToMillis(timeoutSeconds);
	}


	@Contract(pure = true)
	@Override
	public long getRetryWaitMillis()
	{
		return TimeUtil.secondsToMillis(retryWaitSeconds);
	}


	@Contract(pure = true)
	@Override
	public boolean isEnabled()
	{
		return enabled;
	}

	private NetworkingSettings(
			final boolean enabled,
			final int retries,
			final double retryWaitSeconds,
			final double timeoutSeconds)
	{
		this.enabled = enabled;
		this.retries = retries;
		this.retryWaitSeconds = retryWaitSeconds;
		this.timeoutSeconds = timeoutSeconds;
	}
}
