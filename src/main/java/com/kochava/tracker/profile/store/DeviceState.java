package com.kochava.tracker.profile.store;

import androidx.annotation.AnyThread;

/**
 * The stored device state of the profile.
 */
@AnyThread
public interface DeviceState
{
	void load();

	void shutdown(boolean willDelete);
}
