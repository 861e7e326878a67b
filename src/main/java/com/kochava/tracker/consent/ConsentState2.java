package com.kochava.tracker.consent;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.json.internal.JsonObject;
import com.kochava.core.json.internal.JsonObjectFactory;

import org.jetbrains.annotations.Contract;
import org.json.JSONObject;

/**
 * Immutable: both flags are final and are set only in a constructor.
 */
@AnyThread
public final class ConsentState2 implements ConsentState
{
	private final boolean gdprEnabled;

	private final boolean gdprApplies;

	/**
	 * Defaults.
	 */
	private ConsentState2()
	{
		this.gdprEnabled = false;
		this.gdprApplies = false;
	}

	/**
	 * Defaults.
	 *
	 * @return The new instance.
	 */
	@NonNull
	@Contract(" -> new")
	public static ConsentState defaults()
	{
		return new ConsentState2();
	}

	/**
	 * Generates an instance from values.
	 *
	 * @param gdprEnabled The gdpr enabled value.
	 * @param gdprApplies The gdpr applies value.
	 *
	 * @return The new instance.
	 */
	@NonNull
	@Contract(pure = true, value = "_, _ -> new")
	public static ConsentState of(final boolean gdprEnabled, final boolean gdprApplies) { return new ConsentState2(gdprEnabled, gdprApplies); }

	/**
	 * Generates an instance from json.
	 *
	 * @return The new instance.
	 */
	@NonNull
	@Contract("_ -> new")
	public static ConsentState fromJson(@NonNull final JsonObject content)
	{
		// These keys are camel-case, unlike the snake-case "gdpr_enabled"/"gdpr_applies" keys in
		// GdprSettings. A missing key reads as false, so empty content gives the same state as
		// defaults().
		final boolean gdprEnabled = content.getBoolean("consentGdprEnabled", false);
		final boolean gdprApplies = content.getBoolean("consentGdprApplies", false);

		return new ConsentState2(gdprEnabled, gdprApplies);
	}

	/**
	 * Extracts a json object properties.
	 *
	 * @return The json object.
	 */
	@Override
	@NonNull
	@Contract(pure = true)
	public JSONObject toJson()
	{
		// Writes the same two keys that fromJson reads. Returns an org.json JSONObject, not the
		// internal JsonObject that the settings classes return.
		final JsonObject content = JsonObjectFactory.build();
		content.setBoolean("consentGdprEnabled", gdprEnabled);
		content.setBoolean("consentGdprApplies", gdprApplies);
		return content.toJSONObject();
	}

	/**
	 * Is gdpr enabled.
	 *
	 * @return True if enabled.
	 */
	@Override
	@Contract(pure = true)
	public boolean isGdprEnabled()
	{
		return gdprEnabled;
	}

	/**
	 * Does gdpr apply.
	 *
	 * @return True if applies.
	 */
	@Override
	@Contract(pure = true)
	public boolean isGdprApplies()
	{
		return gdprApplies;
	}

	private ConsentState2(final boolean gdprEnabled, final boolean gdprApplies)
	{
		this.gdprEnabled = gdprEnabled;
		this.gdprApplies = gdprApplies;
	}
}
