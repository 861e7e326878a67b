/*
 * Defines the tracker profile contract: one load and shutdown for the whole profile, init for the
 * stored session state, getters for five other stored states and six payload queues. Every getter
 * and init can throw ProfileLoadException.
 */
package com.kochava.tracker.profile.store;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.profile.internal.ProfileLoadException;
import com.kochava.tracker.payload.internal.PayloadQueueApi;

/**
 * The tracker profile (TrackerProfile): its payload queues and stored states. Load it first; each
 * getter waits for the load.
 */
@AnyThread
public interface ProfileApi
{
	void load();

	void shutdown(boolean willDelete);

	/**
	 * Returns the session state, which holds the stored init response and whether it is still
	 * ready.
	 */
	@NonNull
	SessionState init() throws ProfileLoadException;

	@NonNull
	InstallProfile getInstallProfile() throws ProfileLoadException;

	@NonNull
	DeviceState getDeviceState() throws ProfileLoadException;

	@NonNull
	EventState getEventState() throws ProfileLoadException;

	@NonNull
	UpdateState getUpdateState() throws ProfileLoadException;

	@NonNull
	IdentityState getIdentityState() throws ProfileLoadException;

	/**
	 * The six queue getters each return a separate PayloadQueueApi, so each kind of payload is
	 * queued on its own.
	 */
	@NonNull
	PayloadQueueApi getEventsQueue() throws ProfileLoadException;

	@NonNull
	PayloadQueueApi getUpdatesQueue() throws ProfileLoadException;

	@NonNull
	PayloadQueueApi getIdentityLinkQueue() throws ProfileLoadException;

	@NonNull
	PayloadQueueApi getTokenQueue() throws ProfileLoadException;

	@NonNull
	PayloadQueueApi getSessionQueue() throws ProfileLoadException;

	@NonNull
	PayloadQueueApi getClicksQueue() throws ProfileLoadException;
}
