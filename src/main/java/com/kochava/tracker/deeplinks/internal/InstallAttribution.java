package com.kochava.tracker.deeplinks.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.json.internal.JsonObject;
import com.kochava.core.json.internal.JsonObjectFactory;

/**
 * Install app id, url and time. fromJson and toJson use the same keys, so toJson output reads back
 * into equal values.
 */
@AnyThread
public final class InstallAttribution
		implements InstallAttributionInfo
{
	/**
	 * Builds a new object from known values.
	 *
	 * @param appId The install app id.
	 * @param url   The install url.
	 * @param time  The install time.
	 * @return A new {@link InstallAttribution} object.
	 */
	@NonNull
	public static InstallAttributionInfo create(@NonNull final String appId,
			@NonNull final String url,
			final long time)
	{
		return new InstallAttribution(appId, url, time);
	}

	/**
	 * Builds a new object from a json object.
	 *
	 * @param response The {@link JsonObject} to use.
	 * @return A new {@link InstallAttribution} object.
	 */
	@NonNull
	public static InstallAttributionInfo fromJson(@NonNull final JsonObject response)
	{
		// Missing keys default to "" for the strings and 0 for the time.
		final String appId = response.getString("install_app_id", "");
		final String url = response.getString("install_url", "");
		final long time = response.getLong("install_time", 0);
		return new InstallAttribution(appId, url, time);
	}

	@NonNull
	private final String appId;

	@NonNull
	private final String url;

	private final long installTime;

	private InstallAttribution(@NonNull final String appId,
			@NonNull final String url,
			final long installTime)
	{
		this.appId = appId;
		this.url = url;
		this.installTime = installTime;
	}

	/**
	 * Uses the same values that fromJson falls back to for an empty response.
	 */
	private InstallAttribution()
	{
		this.appId = "";
		this.url = "";
		this.installTime = 0;
	}

	@Override
	@NonNull
	public JsonObject toJson()
	{
		final JsonObject jsonObject = JsonObjectFactory.build();
		jsonObject.setString("install_app_id", appId);
		jsonObject.setString("install_url", url);
		jsonObject.setLong("install_time", installTime);
		return jsonObject;
	}
}
