/*
 * Gives the session window and minimum in milliseconds and whether sessions are enabled, plus
 * their JSON form.
 */
package com.kochava.tracker.settings;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.json.internal.JsonObject;

/**
 * Session options (SessionSettings).
 */
@AnyThread
public interface SessionConfig
{
	@NonNull
	JsonObject toJson();

	long getWindowMillis();

	long getMinimumMillis();

	boolean isEnabled();
}
