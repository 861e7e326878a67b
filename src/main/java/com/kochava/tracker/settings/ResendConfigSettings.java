/*
 * Gives the non-null resend id and whether updates are enabled for install resends, plus toJson.
 */
package com.kochava.tracker.settings;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.json.internal.f;

/**
 * Install resend options (ResendConfig).
 */
@AnyThread
public interface ResendConfigSettings
{
	@NonNull
	f toJson();

	@NonNull
	String getResendId();

	boolean isUpdatesEnabled();
}
