/*
 * Keeps the update state as one JSON object under the "update" key; loading, saving and shutdown
 * come from StoredState.
 */
package com.kochava.tracker.profile.store;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.storage.internal.StorageApi;

/**
 * The update state, stored under "update".
 */
@AnyThread
public final class UpdateProfile
		extends StoredState
		implements UpdateState
{
	public UpdateProfile(@NonNull final StorageApi storage)
	{
		super(storage, "update");
	}
}
