/*
 * Holds the push notification section of the SDK settings: an enabled flag and a resend
 * identifier. It is built from defaults or from JSON and written back under the keys enabled and
 * resend_id.
 */
package com.kochava.tracker.settings;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.json.internal.JsonObject;
import com.kochava.core.json.internal.JsonObjectFactory;

import org.jetbrains.annotations.Contract;

@AnyThread
public final class PushSettings implements PushConfig
{
	private final boolean enabled;

	@NonNull
	private final String resendId;

	private PushSettings()
	{
		// Push is off by default, unlike the session, attribution and networking blocks, which
		// default to enabled. fromJson also passes false as its fallback.
		this.enabled = false;
		this.resendId = "";
	}

	@NonNull
	@Contract(pure = true, value = " -> new")
	public static PushConfig defaults() { return new PushSettings(); }

	/**
	 * Generates an instance from json.
	 *
	 * @param content The source json.
	 *
	 * @return The new instance.
	 */
	@NonNull
	@Contract("_ -> new")
	public static PushConfig fromJson(@NonNull final JsonObject content)
	{
		final boolean enabled = content.getBoolean("enabled", false);
		// The fallback given here is non-null, matching the @NonNull field that getResendId
		// returns.
		final String resendId = content.getString("resend_id", "");

		return new PushSettings(enabled, resendId);
	}

	/**
	 * Gets the content that the PushSettings was generated with.
	 *
	 * @return A json object.
	 */
	@Override
	@NonNull
	public JsonObject toJson()
	{
		final JsonObject content = JsonObjectFactory.build();
		content.setBoolean("enabled", enabled);
		content.setString("resend_id", resendId);
		return content;
	}

	@Override
	@NonNull
	@Contract(pure = true)
	public String getResendId()
	{
		return resendId;
	}

	@Override
	@Contract(pure = true)
	public boolean isEnabled()
	{
		return enabled;
	}

	private PushSettings(final boolean enabled, @NonNull final String resendId)
	{
		this.enabled = enabled;
		this.resendId = resendId;
	}
}
