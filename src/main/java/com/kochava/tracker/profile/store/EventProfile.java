/*
 * Keeps the event state as one JSON object under the "event" key; loading, saving and shutdown
 * come from StoredState.
 */
package com.kochava.tracker.profile.store;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.storage.internal.StorageApi;

/**
 * The event state, stored under "event".
 */
@AnyThread
public final class EventProfile
		extends StoredState
		implements EventState
{
	public EventProfile(@NonNull final StorageApi storage)
	{
		super(storage, "event");
	}
}
