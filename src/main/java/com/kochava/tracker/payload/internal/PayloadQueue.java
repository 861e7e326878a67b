/*
 * Backs a payload queue with a private SharedPreferences file named by the caller; build is the
 * only way to create one, and shutdown can wipe the file's contents.
 */
package com.kochava.tracker.payload.internal;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.config.internal.DataStoreConfigApi;

/**
 * A payload queue kept in its own SharedPreferences file.
 */
@AnyThread
public final class PayloadQueue
		implements PayloadQueueApi
{
	@NonNull
	private final SharedPreferences preferences;

	private PayloadQueue(@NonNull final SharedPreferences preferences)
	{
		this.preferences = preferences;
	}

	@NonNull
	public static PayloadQueueApi build(@NonNull final Context context,
			@NonNull final DataStoreConfigApi dataStoreConfig,
			@NonNull final String name,
			final int maxLength)
	{
		return new PayloadQueue(context.getSharedPreferences(name, Context.MODE_PRIVATE));
	}

	/**
	 * willDelete drops every queued payload.
	 */
	@Override
	public void shutdown(final boolean willDelete)
	{
		if (willDelete) {
			// apply clears the in-memory preferences at once and writes to disk in the background;
			// with willDelete false nothing changes.
			preferences.edit().clear().apply();
		}
	}
}
