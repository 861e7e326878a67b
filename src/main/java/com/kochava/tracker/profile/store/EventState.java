package com.kochava.tracker.profile.store;

import androidx.annotation.AnyThread;

/**
 * The stored event state of the profile.
 */
@AnyThread
public interface EventState
{
	void load();

	void shutdown(boolean willDelete);
}
