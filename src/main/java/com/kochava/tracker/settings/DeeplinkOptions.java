/*
 * Gives the deeplink timeout bounds in milliseconds, whether deferred deeplinks are allowed, and a
 * deferred prefetch result that may be null, plus their JSON form.
 */
package com.kochava.tracker.settings;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.core.json.internal.JsonObject;

/**
 * Deeplink options (DeeplinkSettings).
 */
@AnyThread
public interface DeeplinkOptions
{
	@NonNull
	JsonObject toJson();

	long getTimeoutMinimumMillis();

	long getTimeoutMaximumMillis();

	@Nullable
	PrefetchResult getDeferredPrefetch();

	boolean isAllowDeferred();
}
