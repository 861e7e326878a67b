/*
 * Holds the session section of the SDK settings: an enabled flag plus a minimum duration and a
 * window length, both kept in seconds and given out in milliseconds. It is built from defaults or
 * from a JSON object with the keys enabled, minimum and window, and toJson writes the same keys
 * back.
 */
package com.kochava.tracker.settings;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.json.internal.JsonObject;
import com.kochava.core.json.internal.JsonObjectFactory;
import com.kochava.core.util.time.TimeUtil;

import org.jetbrains.annotations.Contract;

@AnyThread
public final class SessionSettings implements SessionConfig
{
	private final boolean enabled;

	private final double minimumSeconds;

	private final double windowSeconds;

	/**
	 * Defaults.
	 */
	private SessionSettings()
	{
		enabled = true;
		minimumSeconds = 30.0;
		// The defaults are enabled, a 30 second minimum and a 600 second (ten minute) window.
		// fromJson passes the same values as its fallbacks, so change both together.
		windowSeconds = 600.0;
	}

	/**
	 * Defaults.
	 *
	 * @return The new instance.
	 */
	@NonNull
	@Contract(pure = true, value = " -> new")
	public static SessionConfig defaults()
	{
		return new SessionSettings();
	}

	/**
	 * Generates an instance from json.
	 *
	 * @param source The source json.
	 *
	 * @return The new instance.
	 */
	@NonNull
	@Contract("_ -> new")
	public static SessionConfig fromJson(@NonNull final JsonObject source)
	{
		// The parameter is named source here rather than content as in the other sections; only
		// the name differs.
		final boolean enabled = source.getBoolean("enabled", true);
		final double minimumSeconds = source.getDouble("minimum", 30.0);
		final double windowSeconds = source.getDouble("window", 600.0);

		return new SessionSettings(enabled, minimumSeconds, windowSeconds);
	}

	/**
	 * Generates a sessions config json object.
	 *
	 * @return A json object.
	 */
	@Override
	@NonNull
	public JsonObject toJson()
	{
		final JsonObject content = JsonObjectFactory.build();
		content.setBoolean("enabled", enabled);
		content.setDouble("minimum", minimumSeconds);
		content.setDouble("window", windowSeconds);
		return content;
	}

	@Contract(pure = true)
	@Override
	public long getWindowMillis()
	{
		// Conversion happens on each call. The stored value stays in seconds, so toJson writes
		// back exactly what was read.
		return TimeUtil.secondsToMillis(windowSeconds);
	}


	@Contract(pure = true)
	@Override
	public long getMinimumMillis()
	{
		return TimeUtil.secondsToMillis(minimumSeconds);
	}


	@Contract(pure = true)
	@Override
	public boolean isEnabled()
	{
		return enabled;
	}

	private SessionSettings(final boolean enabled, final double minimumSeconds, final double windowSeconds)
	{
		this.enabled = enabled;
		this.minimumSeconds = minimumSeconds;
		this.windowSeconds = windowSeconds;
	}
}
