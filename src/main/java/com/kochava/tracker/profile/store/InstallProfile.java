package com.kochava.tracker.profile.store;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.tracker.attribution.internal.AttributionStatus;

/**
 * The stored install state: first launch, migration and install attribution.
 */
@AnyThread
public interface InstallProfile
{
	void load();

	void shutdown(boolean willDelete);

	boolean isFirstLaunch();

	boolean shouldMigrate();

	void setMigrated();

	@NonNull
	AttributionStatus getStatus();

	void setStatus(@NonNull AttributionStatus status);
}
