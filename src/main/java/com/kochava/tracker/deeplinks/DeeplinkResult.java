/*
 * Holds a deeplink's destination together with its raw JSON and keeps the two in step: the
 * constructors always write the chosen destination back into the raw object under "destination".
 * create, createEmpty and fromJson are the only ways to build one. toJson produces the shape that
 * fromJson reads, wrapping the destination and the raw object.
 */
package com.kochava.tracker.deeplinks;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.core.json.internal.JsonObject;
import com.kochava.core.json.internal.JsonObjectFactory;

import org.jetbrains.annotations.Contract;
import org.json.JSONObject;

@AnyThread
public final class DeeplinkResult
		implements Deeplink
{
	@Contract(value = "_, _ -> new")
	@NonNull
	public static Deeplink create(@Nullable final JsonObject rawJson,
			@NonNull final String origDest)
	{
		// A null raw object is replaced by an empty one, so the destination then falls back to
		// origDest.
		if (rawJson != null) {
			return new DeeplinkResult(rawJson, origDest);
		}
		return new DeeplinkResult(JsonObjectFactory.build(), origDest);
	}

	@Contract(value = " -> new")
	@NonNull
	public static Deeplink createEmpty()
	{
		return new DeeplinkResult();
	}

	@Contract(value = "_ -> new")
	@NonNull
	public static Deeplink fromJson(@NonNull final JsonObject response)
	{
		// The outer destination is only a fallback; if the raw object carries its own destination,
		// the constructor keeps that one.
		final String destination = response.getString("destination", "");
		final JsonObject rawJson = response.getJsonObject("raw", true);
		return new DeeplinkResult(rawJson, destination);
	}

	@NonNull
	private final JsonObject rawJson;

	@NonNull
	private final String destination;

	private DeeplinkResult(@NonNull final JsonObject rawJson,
			@NonNull final String origDest)
	{
		// A destination already present in the raw object wins over origDest. For example, raw
		// {"destination":"a"} with origDest "b" gives "a", while an empty raw object gives "b".
		this.destination = rawJson.getString("destination", origDest);

		// Guarantee destination is inside rawJson.
		rawJson.setString("destination", this.destination);
		this.rawJson = rawJson;
	}

	private DeeplinkResult()
	{
		this.destination = "";
		this.rawJson = JsonObjectFactory.build();
		this.rawJson.setString("destination", destination);
	}

	@Override
	@Contract(pure = true)
	@NonNull
	public String getDestination()
	{
		return destination;
	}

	@Override
	@Contract(pure = true)
	@NonNull
	public JSONObject getRawJson()
	{
		// Hands out a converted copy, so changing the returned JSONObject does not alter this
		// result's raw data.
		return rawJson.copy().toJSONObject();
	}

	@Override
	@NonNull
	public JSONObject toJson()
	{
		final JsonObject jsonObject = JsonObjectFactory.build();
		jsonObject.setString("destination", destination);
		jsonObject.setJsonObject("raw", rawJson);
		return jsonObject.toJSONObject();
	}
}
