/*
 * Keeps the install state under "install": the first start time, a migrated flag and the stored
 * attribution. load marks first launch when no non-negative first start time is stored and records
 * the start time; every setter saves at once.
 */
package com.kochava.tracker.profile.store;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.json.internal.JsonObject;
import com.kochava.core.storage.internal.StorageApi;
import com.kochava.tracker.attribution.internal.AttributionStatus;

/**
 * The install state, stored under "install". The first load on a device records the start time
 * as the first start, and that launch is the first launch.
 */
@AnyThread
public final class InstallProfileImpl
		extends StoredState
		implements InstallProfile
{
	private final long startTimeMillis;

	/**
	 * Stays false until load runs, so isFirstLaunch called before load reports false.
	 */
	private boolean firstLaunch = false;

	public InstallProfileImpl(@NonNull final StorageApi storage, final long startTimeMillis)
	{
		super(storage, "install");
		this.startTimeMillis = startTimeMillis;
	}

	@Override
	public synchronized void load()
	{
		super.load();
		// super.load runs first so data matches storage; a missing key reads as -1. Example: empty
		// storage gives -1, so firstLaunch is true and the start time is saved, and the next load
		// reads that time back and gets false.
		firstLaunch = data.getLong("first_start_time", -1) < 0;
		if (firstLaunch) {
			data.setLong("first_start_time", startTimeMillis);
			save();
		}
	}

	@Override
	public synchronized boolean isFirstLaunch()
	{
		return firstLaunch;
	}

	@Override
	public synchronized boolean shouldMigrate()
	{
		// A missing flag reads as false, so a fresh profile needs migrating until setMigrated has
		// saved true.
		return !data.getBoolean("migrated", false);
	}

	@Override
	public synchronized void setMigrated()
	{
		data.setBoolean("migrated", true);
		save();
	}

	@Override
	@NonNull
	public synchronized AttributionStatus getStatus()
	{
		final JsonObject attribution = data.getJsonObject("attribution", true);
		return new AttributionStatus(attribution.getBoolean("retrieved", false),
				attribution.getBoolean("first_install", false),
				attribution.getJsonObject("raw", true));
	}

	@Override
	public synchronized void setStatus(@NonNull final AttributionStatus status)
	{
		// A new object is built rather than editing the stored one, so all three attribution
		// fields are replaced together.
		final JsonObject attribution = JsonObject.build();
		attribution.setBoolean("retrieved", status.isRetrieved());
		attribution.setBoolean("first_install", status.isFirstInstall());
		attribution.setJsonObject("raw", status.getRaw());
		data.setJsonObject("attribution", attribution);
		save();
	}
}
