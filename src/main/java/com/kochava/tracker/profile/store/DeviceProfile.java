/*
 * Keeps the device state as one JSON object under the "device" key of the given storage; loading,
 * saving and shutdown come from StoredState.
 */
package com.kochava.tracker.profile.store;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.storage.internal.StorageApi;

/**
 * The device state, stored under "device".
 */
@AnyThread
public final class DeviceProfile
		extends StoredState
		implements DeviceState
{
	public DeviceProfile(@NonNull final StorageApi storage)
	{
		super(storage, "device");
	}
}
