package com.kochava.tracker.profile.store;

import androidx.annotation.AnyThread;

/**
 * The stored identity state of the profile.
 */
@AnyThread
public interface IdentityState
{
	void load();

	void shutdown(boolean willDelete);
}
