package com.kochava.tracker.settings;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.json.internal.JsonObject;
import com.kochava.core.json.internal.JsonObjectFactory;

import org.jetbrains.annotations.Contract;

/**
 * Immutable pair of GDPR flags under snake-case keys. ConsentState2 holds the same pair under
 * camel-case keys, so one format's content does not parse as the other.
 */
@AnyThread
public final class GdprSettings implements IntelligentConsent
{
	private final boolean gdprEnabled;

	private final boolean gdprApplies;

	/**
	 * When instantiating a new GdprSettings instance there are no valid parameter defaults so
	 * instead sane defaults are assigned instead.
	 */
	private GdprSettings()
	{
		this.gdprEnabled = false;
		this.gdprApplies = false;
	}

	@NonNull
	@Contract(pure = true, value = " -> new")
	public static IntelligentConsent defaults() { return new GdprSettings(); }

	/**
	 * Instantiates the gdpr settings from values.
	 *
	 * @param gdprEnabled the gdpr enabled value
	 * @param gdprApplies the gdpr applies value
	 */
	private GdprSettings(final boolean gdprEnabled, final boolean gdprApplies)
	{
		this.gdprEnabled = gdprEnabled;
		this.gdprApplies = gdprApplies;
	}

	/**
	 * Generates a GdprSettings instance from json.
	 *
	 * @return The instance.
	 */
	@Contract("_ -> new")
	public static @NonNull IntelligentConsent fromJson(@NonNull final JsonObject content)
	{
		// An absent key reads as false, so empty content gives the same flags as defaults().
		final boolean gdprEnabled = content.getBoolean("gdpr_enabled", false);
		final boolean gdprApplies = content.getBoolean("gdpr_applies", false);
		return new GdprSettings(gdprEnabled, gdprApplies);
	}

	/**
	 * Gets the content that the GdprSettings was generated with.
	 *
	 * @return A json object.
	 */
	@Override
	@NonNull
	public JsonObject toJson()
	{
		final JsonObject content = JsonObjectFactory.build();
		content.setBoolean("gdpr_enabled", gdprEnabled);
		content.setBoolean("gdpr_applies", gdprApplies);
		return content;
	}

	@Override
	@Contract(pure = true)
	public boolean isGdprApplies()
	{
		return gdprApplies;
	}

	@Override
	@Contract(pure = true)
	public boolean isGdprEnabled()
	{
		return gdprEnabled;
	}
}
