package com.kochava.tracker.deeplinks.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.json.internal.JsonObject;

/**
 * Install app id, url and time (InstallAttribution).
 */
@AnyThread
public interface InstallAttributionInfo
{
	@NonNull
	JsonObject toJson();
}
