/*
 * Exposes two GDPR consent flags, whether GDPR is enabled and whether it applies, plus a JSON form
 * of them.
 */
package com.kochava.tracker.consent;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import org.json.JSONObject;

/**
 * The GDPR consent flags (ConsentState2).
 */
@AnyThread
public interface ConsentState
{
	@NonNull
	JSONObject toJson();

	boolean isGdprEnabled();

	boolean isGdprApplies();
}
