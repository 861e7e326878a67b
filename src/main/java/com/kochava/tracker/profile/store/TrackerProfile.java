/*
 * Builds the tracker's stored data on a worker thread and hands its pieces out to callers.
 * loadProfile opens one shared store and six payload queues, builds six state objects over that
 * store, then loads them under a static lock and runs ProfileMigrator when the install profile
 * asks for it. Each getter and shutdownProfile first call the inherited waitUntilLoaded with 5000,
 * which may throw ProfileLoadException, and then read fields under the same lock. shutdownProfile
 * passes willDelete on to every state object, the store and every queue.
 */
package com.kochava.tracker.profile.store;

import android.content.Context;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.kochava.core.profile.internal.ProfileLoadException;

import org.jetbrains.annotations.Contract;

@AnyThread
public final class TrackerProfile
	extends com.kochava.core.profile.internal.Profile
	implements ProfileApi
{
	@NonNull
	private static final Object LOCK = new Object();

	/**
	 * Passed to the install, session and identity state objects and to ProfileMigrator; the
	 * device, event and update state objects do not take it.
	 */
	private final long timeout;

	/**
	 * Null until loadProfile publishes it; only shutdownProfile uses it afterwards.
	 */
	@Nullable private com.kochava.core.storage.internal.StorageApi store;

	/**
	 * Each queue field stays null until loadProfile assigns it, so the getters return null if read
	 * before that, despite their NonNull marking.
	 */
	@Nullable private com.kochava.tracker.payload.internal.PayloadQueueApi eventsQueue;
	@Nullable private com.kochava.tracker.payload.internal.PayloadQueueApi updatesQueue;
	@Nullable private com.kochava.tracker.payload.internal.PayloadQueueApi identityLinkQueue;
	@Nullable private com.kochava.tracker.payload.internal.PayloadQueueApi tokenQueue;
	@Nullable private com.kochava.tracker.payload.internal.PayloadQueueApi sessionQueue;
	@Nullable private com.kochava.tracker.payload.internal.PayloadQueueApi clicksQueue;

	/**
	 * These six are assigned in loadProfile before the lock is taken, but they are only loaded
	 * inside it.
	 */
	@Nullable private InstallProfile installProfile;
	@Nullable private SessionState sessionState;
	@Nullable private DeviceState deviceState;
	@Nullable private EventState eventState;
	@Nullable private UpdateState updateState;
	@Nullable private IdentityState identityState;

	/**
	 * Private, so create is the only way to get an instance; it stores the timeout and hands
	 * context and config to the base class.
	 */
	private TrackerProfile(
		@NonNull final Context context,
		@NonNull final com.kochava.core.config.internal.DataStoreConfigApi dataStoreConfig,
		final long timeout)
	{
		super(context, dataStoreConfig);

		this.timeout = timeout;
	}

	@NonNull
	@Contract(pure = true, value = "_, _, _ -> new")
	public static ProfileApi create(
		@NonNull final Context context,
		@NonNull final com.kochava.core.config.internal.DataStoreConfigApi dataStoreConfig,
		final long timeout)
	{
		return new TrackerProfile(context, dataStoreConfig, timeout);
	}

	@Override
	@NonNull
	@Contract(pure = true)
	public UpdateState getUpdateState() throws ProfileLoadException
	{
		// Same pattern in every getter: call waitUntilLoaded first, then read the field under LOCK
		// so the value seen is the one loadProfile published.
		waitUntilLoaded(5000);

		synchronized (LOCK) {
			//noinspection ConstantConditions
			return updateState;
		}
	}

	@Override
	@NonNull
	@Contract(pure = true)
	public com.kochava.tracker.payload.internal.PayloadQueueApi getClicksQueue() throws ProfileLoadException
	{
		waitUntilLoaded(5000);

		synchronized (LOCK) {
			//noinspection ConstantConditions
			return clicksQueue;
		}
	}

	@Override
	@NonNull
	@Contract(pure = true)
	public com.kochava.tracker.payload.internal.PayloadQueueApi getIdentityLinkQueue() throws ProfileLoadException
	{
		waitUntilLoaded(5000);

		synchronized (LOCK) {
			//noinspection ConstantConditions
			return identityLinkQueue;
		}
	}

	@Override
	@NonNull
	@Contract(pure = true)
	public com.kochava.tracker.payload.internal.PayloadQueueApi getUpdatesQueue() throws ProfileLoadException
	{
		waitUntilLoaded(5000);

		synchronized (LOCK) {
			//noinspection ConstantConditions
			return updatesQueue;
		}
	}

	@Override
	@NonNull
	@Contract(pure = true)
	public EventState getEventState() throws ProfileLoadException
	{
		waitUntilLoaded(5000);

		synchronized (LOCK) {
			//noinspection ConstantConditions
			return eventState;
		}
	}

	@Override
	@NonNull
	@Contract(pure = true)
	public SessionState init() throws ProfileLoadException
	{
		waitUntilLoaded(5000);

		synchronized (LOCK) {
			//noinspection ConstantConditions
			return sessionState;
		}
	}

	@Override
	@NonNull
	@Contract(pure = true)
	public com.kochava.tracker.payload.internal.PayloadQueueApi getEventsQueue() throws ProfileLoadException
	{
		waitUntilLoaded(5000);

		synchronized (LOCK) {
			//noinspection ConstantConditions
			return eventsQueue;
		}
	}

	@Override
	@NonNull
	@Contract(pure = true)
	public com.kochava.tracker.payload.internal.PayloadQueueApi getSessionQueue() throws ProfileLoadException
	{
		waitUntilLoaded(5000);

		synchronized (LOCK) {
			//noinspection ConstantConditions
			return sessionQueue;
		}
	}

	@Override
	@NonNull
	@Contract(pure = true)
	public com.kochava.tracker.payload.internal.PayloadQueueApi getTokenQueue() throws ProfileLoadException
	{
		waitUntilLoaded(5000);

		synchronized (LOCK) {
			//noinspection ConstantConditions
			return tokenQueue;
		}
	}

	@Override
	@NonNull
	@Contract(pure = true)
	public IdentityState getIdentityState() throws ProfileLoadException
	{
		waitUntilLoaded(5000);

		synchronized (LOCK) {
			//noinspection ConstantConditions
			return identityState;
		}
	}

	@Override
	@NonNull
	@Contract(pure = true)
	public InstallProfile getInstallProfile() throws ProfileLoadException
	{
		waitUntilLoaded(5000);

		synchronized (LOCK) {
			//noinspection ConstantConditions
			return installProfile;
		}
	}

	@Override
	@NonNull
	@Contract(pure = true)
	public DeviceState getDeviceState() throws ProfileLoadException
	{
		waitUntilLoaded(5000);

		synchronized (LOCK) {
			//noinspection ConstantConditions
			return deviceState;
		}
	}

	@WorkerThread
	@Override
	protected void loadProfile()
	{
		// Store and queues are built before the lock is taken, so that slow storage setup does not
		// block readers of other profiles sharing LOCK.
		final com.kochava.core.storage.internal.StorageApi store = com.kochava.core.storage.internal.Storage.build(context, dataStoreConfig,
			"com.kochava.tracker.tracker.profile");

		// Each queue gets its own name under the profile's prefix, which keeps their stored
		// entries apart; all six get the same 100 argument.
		final com.kochava.tracker.payload.internal.PayloadQueueApi eventsQueue =
			com.kochava.tracker.payload.internal.PayloadQueue.build(context, dataStoreConfig,
				"com.kochava.tracker.tracker.profile.events_queue",
				100);

		final com.kochava.tracker.payload.internal.PayloadQueueApi updatesQueue =
			com.kochava.tracker.payload.internal.PayloadQueue.build(context, dataStoreConfig,
				"com.kochava.tracker.tracker.profile.updates_queue",
				100);

		final com.kochava.tracker.payload.internal.PayloadQueueApi identityLinkQueue =
			com.kochava.tracker.payload.internal.PayloadQueue.build(context, dataStoreConfig,
				"com.kochava.tracker.tracker.profile.identitylink_queue",
				100);

		final com.kochava.tracker.payload.internal.PayloadQueueApi tokenQueue =
			com.kochava.tracker.payload.internal.PayloadQueue.build(context, dataStoreConfig,
				"com.kochava.tracker.tracker.profile.token_queue",
				100);

		final com.kochava.tracker.payload.internal.PayloadQueueApi sessionQueue =
			com.kochava.tracker.payload.internal.PayloadQueue.build(context, dataStoreConfig,
				"com.kochava.tracker.tracker.profile.session_queue",
				100);

		final com.kochava.tracker.payload.internal.PayloadQueueApi clicksQueue =
			com.kochava.tracker.payload.internal.PayloadQueue.build(context, dataStoreConfig,
				"com.kochava.tracker.tracker.profile.clicks_queue",
				100);

		// All six state objects share the single store built above, so their load and shutdown act
		// on the same backing data.
		installProfile = new InstallProfileImpl(store, timeout);
		sessionState = new SessionProfileImpl(store, timeout);
		deviceState = new DeviceProfile(store);
		eventState = new EventProfile(store);
		updateState = new UpdateProfile(store);
		identityState = new IdentityProfile(store, timeout);

		synchronized (LOCK) {
			// Publishing the store and queues and loading the state objects happen in one locked
			// block, so a getter holding LOCK sees either none of it or all of it.
			this.store = store;

			this.eventsQueue = eventsQueue;
			this.updatesQueue = updatesQueue;
			this.identityLinkQueue = identityLinkQueue;
			this.tokenQueue = tokenQueue;
			this.sessionQueue = sessionQueue;
			this.clicksQueue = clicksQueue;

			//noinspection ConstantConditions
			this.installProfile.load();
			this.sessionState.load();
			this.deviceState.load();
			this.eventState.load();
			this.updateState.load();
			this.identityState.load();

			// Runs after all six loads, because the migrator is given the already loaded install,
			// device and update state objects.
			if (this.installProfile.shouldMigrate()) {
				ProfileMigrator.migrate(context, timeout, this.installProfile, this.deviceState, this.updateState);
			}
		}
	}

	@Override
	protected void shutdownProfile(final boolean willDelete) throws ProfileLoadException
	{
		// Fields are dereferenced without null checks, so this relies on loadProfile having filled
		// them in before the lock is reached.
		waitUntilLoaded(5000);

		synchronized (LOCK) {
			//noinspection ConstantConditions
			installProfile.shutdown(willDelete);
			sessionState.shutdown(willDelete);
			deviceState.shutdown(willDelete);
			eventState.shutdown(willDelete);
			updateState.shutdown(willDelete);
			identityState.shutdown(willDelete);

			// The store is shut down after the six state objects that were built over it, then the
			// six queues follow.
			store.shutdown(willDelete);

			eventsQueue.shutdown(willDelete);
			updatesQueue.shutdown(willDelete);
			identityLinkQueue.shutdown(willDelete);
			tokenQueue.shutdown(willDelete);
			sessionQueue.shutdown(willDelete);
			clicksQueue.shutdown(willDelete);
		}
	}
}
