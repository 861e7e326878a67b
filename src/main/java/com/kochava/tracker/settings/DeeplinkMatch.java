/*
 * Carries the outcome of a deeplink lookup: a match flag, an optional detail string and an
 * optional deeplink JSON payload. It is built from defaults, from explicit values or from a JSON
 * object. toJson writes back only the parts that are non-null, so a null detail or deeplink stays
 * absent after a round trip. DeeplinkSettings uses fromJson to rebuild its deferred prefetch
 * entry.
 */
package com.kochava.tracker.settings;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.core.json.internal.JsonObject;
import com.kochava.core.json.internal.JsonObjectFactory;

import org.jetbrains.annotations.Contract;

@AnyThread
public final class DeeplinkMatch implements PrefetchResult
{
	private final boolean match;

	@Nullable
	private final String detail;

	@Nullable
	private final JsonObject deeplink;

	/**
	 * Defaults. To set properties must use instantiate.
	 */
	private DeeplinkMatch()
	{
		match = false;
		detail = null;
		// Unlike fromJson and of, the default sets deeplink to a freshly built object rather than
		// null. As a result, toJson on defaults() writes a deeplink entry but no detail.
		deeplink = JsonObjectFactory.build();
	}

	@NonNull
	@Contract(pure = true, value = " -> new")
	public static PrefetchResult defaults()
	{
		return new DeeplinkMatch();
	}

	@NonNull
	@Contract(pure = true, value = "_, _, _ -> new")
	public static PrefetchResult of(final boolean match, @Nullable final String detail, @Nullable final JsonObject deeplink)
	{
		return new DeeplinkMatch(match, detail, deeplink);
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
	public static PrefetchResult fromJson(@NonNull final JsonObject content)
	{
		final boolean match = content.getBoolean("match", false);
		final String detail = content.getString("detail", null);
		// The false flag pairs with the null checks in toJson, and the field is marked @Nullable,
		// so this read may leave deeplink null.
		final JsonObject deeplink = content.getJsonObject("deeplink", false);

		return new DeeplinkMatch(match, detail, deeplink);
	}

	@Override
	@NonNull
	public JsonObject toJson()
	{
		final JsonObject content = JsonObjectFactory.build();
		content.setBoolean("match", match);
		if (detail != null) {
			content.setString("detail", detail);
		}
		if (deeplink != null) {
			content.setJsonObject("deeplink", deeplink);
		}
		return content;
	}

	@Contract(pure = true)
	@Override
	public boolean isMatch()
	{
		return match;
	}

	@Nullable
	@Contract(pure = true)
	@Override
	public JsonObject getDeeplink()
	{
		return deeplink;
	}

	@Contract(pure = true)
	@Nullable
	@Override
	public String getDetail()
	{
		return detail;
	}

	private DeeplinkMatch(final boolean match, @Nullable final String detail, @Nullable final JsonObject deeplink)
	{
		this.match = match;
		this.detail = detail;
		this.deeplink = deeplink;
	}
}
