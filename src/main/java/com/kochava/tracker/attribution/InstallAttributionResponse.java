/*
 * Holds the attribution as a JsonObject; on each call, getRaw converts raw.copy() into an org.json
 * JSONObject.
 */
package com.kochava.tracker.attribution;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.json.internal.JsonObject;

import org.json.JSONObject;

/**
 * The retrieved install attribution: the raw attribution JSON.
 */
@AnyThread
public final class InstallAttributionResponse
{
	@NonNull
	private final JsonObject raw;

	public InstallAttributionResponse(@NonNull final JsonObject raw)
	{
		this.raw = raw;
	}

	@NonNull
	public JSONObject getRaw()
	{
		return raw.copy().toJSONObject();
	}
}
