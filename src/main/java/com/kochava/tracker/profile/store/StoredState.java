package com.kochava.tracker.profile.store;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.json.internal.JsonObject;
import com.kochava.core.storage.internal.StorageApi;

/**
 * A profile state kept as one JSON object under its key in the profile storage. Each change is
 * saved at once.
 */
@AnyThread
abstract class StoredState
{
	@NonNull
	private final StorageApi storage;

	@NonNull
	private final String key;

	@NonNull
	protected JsonObject data = JsonObject.build();

	StoredState(@NonNull final StorageApi storage, @NonNull final String key)
	{
		this.storage = storage;
		this.key = key;
	}

	public synchronized void load()
	{
		final JsonObject stored = storage.getJsonObject(key);
		data = stored != null ? stored : JsonObject.build();
	}

	protected synchronized void save()
	{
		storage.setJsonObject(key, data);
	}

	/**
	 * willDelete forgets the values held; the storage itself is cleared by its own shutdown.
	 */
	public synchronized void shutdown(final boolean willDelete)
	{
		if (willDelete) {
			data = JsonObject.build();
		}
	}
}
