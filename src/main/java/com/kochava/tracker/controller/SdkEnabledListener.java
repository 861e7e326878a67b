package com.kochava.tracker.controller;

import androidx.annotation.AnyThread;

/**
 * Told when the SDK is enabled or disabled (PrivacyStore.setConsentEnabled).
 */
@AnyThread
public interface SdkEnabledListener
{
	void onSdkEnabledChanged(boolean enabled);
}
