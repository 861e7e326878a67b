/*
 * Describes a deferred deeplink fetched along with init: whether it matched, plus the deeplink and
 * a detail, either of which may be null.
 */
package com.kochava.tracker.settings;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.core.json.internal.JsonObject;

/**
 * Deferred deeplink prefetched with init (DeeplinkMatch).
 */
@AnyThread
public interface PrefetchResult
{
	@NonNull
	JsonObject toJson();

	boolean isMatch();

	@Nullable
	JsonObject getDeeplink();

	@Nullable
	String getDetail();
}
