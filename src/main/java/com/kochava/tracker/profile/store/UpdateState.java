package com.kochava.tracker.profile.store;

import androidx.annotation.AnyThread;

/**
 * The stored update state of the profile.
 */
@AnyThread
public interface UpdateState
{
	void load();

	void shutdown(boolean willDelete);
}
