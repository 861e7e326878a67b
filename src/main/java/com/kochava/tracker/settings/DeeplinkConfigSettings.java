/*
 * Gives the wait for an install deeplink in milliseconds and the install deeplink clicks kill
 * flag, plus toJson.
 */
package com.kochava.tracker.settings;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.json.internal.f;

/**
 * Instant app deeplink options (DeeplinkConfig).
 */
@AnyThread
public interface DeeplinkConfigSettings
{
	@NonNull
	f toJson();

	long getInstallDeeplinkWaitMillis();

	boolean isInstallDeeplinkClicksKill();
}
