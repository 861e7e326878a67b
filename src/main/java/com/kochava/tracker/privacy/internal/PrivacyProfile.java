/*
 * Holds a privacy profile's name and its denied datapoint names, built from JSON and written back
 * to JSON under the keys "name" and "deny_datapoints".
 */
package com.kochava.tracker.privacy.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.json.internal.JsonObject;
import com.kochava.core.json.internal.JsonObjectApi;
import com.kochava.core.util.internal.ObjectUtil;

/**
 * A privacy profile: its name and the datapoints it denies.
 */
@AnyThread
public final class PrivacyProfile
		implements PrivacyProfileApi
{
	@NonNull
	private final String name;

	@NonNull
	private final String[] denyDatapoints;

	private PrivacyProfile(@NonNull final String name, @NonNull final String[] denyDatapoints)
	{
		this.name = name;
		this.denyDatapoints = denyDatapoints;
	}

	@NonNull
	public static PrivacyProfileApi buildWithJson(@NonNull final JsonObjectApi json)
	{
		// A missing name falls back to the default given to getString, and deny_datapoints is read
		// from the same key that toJson writes it under.
		return new PrivacyProfile(json.getString("name", ""),
				ObjectUtil.jsonArrayToStringArray(json.getJsonArray("deny_datapoints", true)));
	}

	@Override
	@NonNull
	public JsonObjectApi toJson()
	{
		final JsonObjectApi json = JsonObject.build();
		json.e("name", name);
		// The JSON array is rebuilt from the held String[] on each call.
		json.setJsonArray("deny_datapoints", ObjectUtil.stringArrayToJsonArray(denyDatapoints));
		return json;
	}
}
