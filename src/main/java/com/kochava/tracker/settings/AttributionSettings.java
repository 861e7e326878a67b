/*
 * Holds the attribution section of the SDK settings: an on/off flag and a wait time kept in
 * seconds. It is built from fixed defaults or from a JSON object, written back under the same two
 * keys, and gives out the wait in milliseconds. All fields are final, so an instance never changes
 * after construction.
 */
package com.kochava.tracker.settings;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.json.internal.JsonObject;
import com.kochava.core.json.internal.JsonObjectFactory;
import com.kochava.core.util.time.TimeUtil;

import org.jetbrains.annotations.Contract;

@AnyThread
public final class AttributionSettings implements AttributionConfig
{
	private final boolean enabled;

	private final double waitSeconds;

	/**
	 * Defaults.
	 */
	private AttributionSettings()
	{
		enabled = true;
		// The default wait is 3 seconds. fromJson passes the same true and 3.0 as its fallbacks,
		// so change both places together when a default changes.
		waitSeconds = 3;
	}

	/**
	 * Defaults.
	 *
	 * @return The new instance.
	 */
	@NonNull
	@Contract(pure = true, value = " -> new")
	public static AttributionConfig defaults()
	{
		return new AttributionSettings();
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
	public static AttributionConfig fromJson(@NonNull final JsonObject content)
	{
		final boolean enabled = content.getBoolean("enabled", true);
		final double waitSeconds = content.getDouble("wait", 3.0);

		return new AttributionSettings(enabled, waitSeconds);
	}

	/**
	 * Gets the content that the Attribution was generated with.
	 *
	 * @return A json object.
	 */
	@Override
	@NonNull
	public JsonObject toJson()
	{
		final JsonObject content = JsonObjectFactory.build();
		content.setBoolean("enabled", enabled);
		content.setDouble("wait", waitSeconds);
		return content;
	}

	@Contract(pure = true)
	@Override
	public long getWaitMillis()
	{
		// The wait stays a double in seconds so a fractional value is written back by toJson as it
		// was read. Conversion to milliseconds happens on each call.
		return TimeUtil.secondsToMillis(waitSeconds);
	}

	@Contract(pure = true)
	@Override
	public boolean isEnabled()
	{
		return enabled;
	}

	private AttributionSettings(final boolean enabled, final double waitSeconds)
	{
		this.enabled = enabled;
		this.waitSeconds = waitSeconds;
	}
}
