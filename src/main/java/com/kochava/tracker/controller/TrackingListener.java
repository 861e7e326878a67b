package com.kochava.tracker.controller;

import androidx.annotation.AnyThread;

/**
 * Told when tracking is enabled or disabled (PrivacyStore.setTrackingEnabled).
 */
@AnyThread
public interface TrackingListener
{
	void onTrackingChanged(boolean enabled);
}
