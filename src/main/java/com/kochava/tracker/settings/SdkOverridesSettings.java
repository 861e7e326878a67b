/*
 * Gives general overrides: a server time, non-null app id and device id overrides, and whether the
 * SDK is disabled, plus toJson.
 */
package com.kochava.tracker.settings;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.json.internal.f;

/**
 * General overrides (SdkOverrides).
 */
@AnyThread
public interface SdkOverridesSettings
{
	@NonNull
	f toJson();

	long getServerTime();

	@NonNull
	String getAppIdOverride();

	@NonNull
	String getDeviceIdOverride();

	boolean isSdkDisabled();
}
