package com.kochava.tracker.profile.store;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.storage.internal.StorageApi;

/**
 * The identity state, stored under "identity". The start time is not kept.
 */
@AnyThread
public final class IdentityProfile
		extends StoredState
		implements IdentityState
{
	public IdentityProfile(@NonNull final StorageApi storage, final long startTimeMillis)
	{
		super(storage, "identity");
	}
}
