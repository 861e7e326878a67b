/*
 * Gives the push resend id, never null, and whether push is enabled, plus their JSON form.
 */
package com.kochava.tracker.settings;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.json.internal.JsonObject;

/**
 * Push options (PushSettings).
 */
@AnyThread
public interface PushConfig
{
	@NonNull
	JsonObject toJson();

	@NonNull
	String getResendId();

	boolean isEnabled();
}
