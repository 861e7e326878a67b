/*
 * Holds the deeplink section of the SDK settings: whether deferred deeplinks are allowed, a
 * minimum and maximum timeout in seconds, and an optional stored prefetch result. fromJson reads
 * the flat values and, when a deferred_prefetch object is present, hands it to
 * DeeplinkMatch.fromJson. toJson reverses this, nesting the prefetch result's own JSON under the
 * same key. Timeouts are kept in seconds and converted to milliseconds in the getters.
 */
package com.kochava.tracker.settings;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.core.json.internal.JsonObject;
import com.kochava.core.json.internal.JsonObjectFactory;
import com.kochava.core.util.time.TimeUtil;

import org.jetbrains.annotations.Contract;

@AnyThread
public final class DeeplinkSettings implements DeeplinkOptions
{
	private final boolean allowDeferred;

	private final double timeoutMinimumSeconds;

	private final double timeoutMaximumSeconds;

	/**
	 * Null means no prefetch result is stored. The no-argument constructor sets it to null,
	 * fromJson may as well, and toJson then leaves the key out.
	 */
	@Nullable
	private final PrefetchResult deferredPrefetch;

	/**
	 * Defaults.
	 */
	private DeeplinkSettings()
	{
		this.allowDeferred = true;
		// The defaults are a 0.25 second minimum and a 30 second maximum. fromJson repeats these
		// as its fallbacks, so change both together.
		this.timeoutMinimumSeconds = 0.25;
		this.timeoutMaximumSeconds = 30.0;
		this.deferredPrefetch = null;
	}

	/**
	 * Default instance.
	 *
	 * @return The default instance.
	 */
	@NonNull
	@Contract(pure = true, value = " -> new")
	public static DeeplinkOptions defaults() { return new DeeplinkSettings(); }

	/**
	 * Generates an instance from json.
	 *
	 * @param content The source json.
	 *
	 * @return The new instance.
	 */
	@NonNull
	@Contract("_ -> new")
	public static DeeplinkOptions fromJson(@NonNull final JsonObject content)
	{
		final boolean allowDeferred = content.getBoolean("allow_deferred", true);
		final double timeoutMinimumSeconds = content.getDouble("timeout_minimum", 0.25);
		final double timeoutMaximumSeconds = content.getDouble("timeout_maximum", 30.0);
		final JsonObject deeplinkMatchJson = content.getJsonObject("deferred_prefetch", false);
		// Only a non-null object is parsed, so getDeferredPrefetch returns null, not a default
		// match, when this read yields nothing.
		final PrefetchResult deferredPrefetch = (deeplinkMatchJson != null) ? DeeplinkMatch.fromJson(deeplinkMatchJson) : null;

		return new DeeplinkSettings(allowDeferred, timeoutMinimumSeconds, timeoutMaximumSeconds, deferredPrefetch);
	}

	/**
	 * Generates a deeplinks config json object.
	 *
	 * @return A json object.
	 */
	@Override
	@NonNull
	public JsonObject toJson()
	{
		final JsonObject content = JsonObjectFactory.build();
		content.setBoolean("allow_deferred", allowDeferred);
		content.setDouble("timeout_minimum", timeoutMinimumSeconds);
		content.setDouble("timeout_maximum", timeoutMaximumSeconds);
		if (deferredPrefetch != null) {
			// The nested object uses the result's own keys (match, detail, deeplink), which is the
			// shape fromJson expects when it reads deferred_prefetch back.
			content.setJsonObject("deferred_prefetch", deferredPrefetch.toJson());
		}
		return content;
	}

	@Contract(pure = true)
	@Override
	public long getTimeoutMinimumMillis()
	{
		return TimeUtil.secondsToMillis(timeoutMinimumSeconds);
	}


	@Override
	@Nullable
	@Contract(pure = true)
	public PrefetchResult getDeferredPrefetch()
	{
		return deferredPrefetch;
	}

	@Contract(pure = true)
	@Override
	public boolean isAllowDeferred()
	{
		return allowDeferred;
	}

	@Contract(pure = true)
	@Override
	public long getTimeoutMaximumMillis()
	{
		return TimeUtil.secondsToMillis(timeoutMaximumSeconds);
	}

	private DeeplinkSettings(
			final boolean allowDeferred,
			final double timeoutMinimumSeconds,
			final double timeoutMaximumSeconds,
			@Nullable final PrefetchResult deferredPrefetch)
	{
		this.allowDeferred = allowDeferred;
		this.timeoutMinimumSeconds = timeoutMinimumSeconds;
		this.timeoutMaximumSeconds = timeoutMaximumSeconds;
		this.deferredPrefetch = deferredPrefetch;
	}
}
