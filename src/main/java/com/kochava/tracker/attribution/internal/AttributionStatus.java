package com.kochava.tracker.attribution.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.json.internal.JsonObject;

/**
 * Install attribution as held by the install profile: whether it was retrieved, whether the
 * install was a first install (not a reinstall), and the raw response.
 */
@AnyThread
public final class AttributionStatus
{
	private final boolean retrieved;

	private final boolean firstInstall;

	@NonNull
	private final JsonObject raw;

	public AttributionStatus(final boolean retrieved, final boolean firstInstall, @NonNull final JsonObject raw)
	{
		this.retrieved = retrieved;
		this.firstInstall = firstInstall;
		this.raw = raw;
	}

	public boolean isRetrieved()
	{
		return retrieved;
	}

	public boolean isFirstInstall()
	{
		return firstInstall;
	}

	@NonNull
	public JsonObject getRaw()
	{
		return raw;
	}
}
