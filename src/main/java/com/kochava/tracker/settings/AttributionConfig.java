/*
 * Gives the attribution wait time in milliseconds and an enabled flag, along with the JSON form of
 * those options.
 */
package com.kochava.tracker.settings;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.json.internal.JsonObject;

/**
 * Attribution options (AttributionSettings).
 */
@AnyThread
public interface AttributionConfig
{
	@NonNull
	JsonObject toJson();

	long getWaitMillis();

	boolean isEnabled();
}
