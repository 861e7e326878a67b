/*
 * Gives the two GDPR flags, whether GDPR applies and whether it is enabled, with their JSON form.
 */
package com.kochava.tracker.settings;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.json.internal.JsonObject;

/**
 * GDPR flags (GdprSettings).
 */
@AnyThread
public interface IntelligentConsent
{
	@NonNull
	JsonObject toJson();

	boolean isGdprApplies();

	boolean isGdprEnabled();
}
