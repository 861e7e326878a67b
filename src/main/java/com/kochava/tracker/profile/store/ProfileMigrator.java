package com.kochava.tracker.profile.store;

import android.content.Context;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

/**
 * Brings a profile stored by an older tracker up to the current format. No older format exists
 * in this project, so migrating only marks the install profile as current.
 */
@AnyThread
public final class ProfileMigrator
{
	private ProfileMigrator()
	{
	}

	public static void migrate(@NonNull final Context context,
			final long startTimeMillis,
			@NonNull final InstallProfile installProfile,
			@NonNull final DeviceState deviceState,
			@NonNull final UpdateState updateState)
	{
		installProfile.setMigrated();
	}
}
