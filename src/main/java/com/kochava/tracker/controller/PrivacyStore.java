/*
 * Keeps the privacy runtime state behind synchronized accessors and reports changes to four
 * listener lists. That state is three Store instances, the consent and tracking switches, the
 * consent state, an identity, named consent flags and consent items. Each setter compares the new
 * value with the current one and acts only on a real change: it then hands a Runnable to the
 * executor rather than calling listeners inline. markInitialized opens a one-shot latch that
 * isInitialized reads. reset returns every field to its constructed state, drops all listeners and
 * arms a fresh latch, so initialization can be marked again.
 */
package com.kochava.tracker.controller;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.core.store.internal.Store;
import com.kochava.core.store.internal.StoreApi;
import com.kochava.core.thread.manager.internal.TaskManagerApi;
import com.kochava.core.util.internal.StringArrays;
import com.kochava.tracker.privacy.internal.ConsentItem;
import com.kochava.tracker.privacy.internal.ConsentState;
import com.kochava.tracker.consent.Identity;

import org.jetbrains.annotations.Contract;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * Holds all runtime data relating to the privacy controller.
 */
@AnyThread
public final class PrivacyStore
		implements PrivacyApi
{
	/**
	 * The listener lists are wrapped with Collections.synchronizedList because the add and remove
	 * methods below are not synchronized on this object.
	 */
	@NonNull
	private final List<SdkEnabledListener> enabledListeners = Collections.synchronizedList(new ArrayList<SdkEnabledListener>());

	@NonNull
	private final List<TrackingListener> trackingListeners = Collections.synchronizedList(new ArrayList<TrackingListener>());

	@NonNull
	private final List<ConsentItemListener> itemListeners = Collections.synchronizedList(new ArrayList<ConsentItemListener>());

	@NonNull
	private final List<ConsentStateListener> stateListeners = Collections.synchronizedList(new ArrayList<ConsentStateListener>());

	/**
	 * Plain collections, touched only from synchronized methods; the getters return new copies, so
	 * callers never hold a reference to this list or map.
	 */
	@NonNull
	private final List<ConsentItem> consentItems = new ArrayList<>();

	@NonNull
	private final Map<String, Boolean> consentFlags = new HashMap<>();

	@NonNull
	private final TaskManagerApi executor;

	@NonNull
	private final StoreApi primaryStore;

	@NonNull
	private final StoreApi secondaryStore;

	@NonNull
	private final StoreApi tertiaryStore;

	/**
	 * Not final because reset swaps in a new latch; a CountDownLatch cannot be re-armed once it
	 * reaches zero.
	 */
	@NonNull
	private CountDownLatch initLatch;

	/**
	 * Null means never set; hasConsentEnabled tells unset apart from false, while isConsentEnabled
	 * folds null into false.
	 */
	@Nullable
	private Boolean consentEnabled;

	@Nullable
	private Boolean trackingEnabled;

	@Nullable
	private Identity identity = null;

	private boolean ready = false;

	@NonNull
	private ConsentState consentState = ConsentState.NOT_ANSWERED;

	@Contract(pure = true, value = "_, _, _ -> new")
	@NonNull
	public static PrivacyApi create(
			@NonNull final TaskManagerApi executor,
			final int initialBinSize,
			final int maxBinSize)
	{
		return new PrivacyStore(executor, initialBinSize, maxBinSize);
	}

	private PrivacyStore(
			@NonNull final TaskManagerApi executor,
			final int initialBinSize,
			final int maxBinSize)
	{
		this.initLatch = new CountDownLatch(1);
		this.executor = executor;
		this.consentEnabled = null;
		this.trackingEnabled = null;

		// Three independent stores built with the same executor and bin sizes; reset clears each
		// of them.
		this.primaryStore = Store.build(executor, initialBinSize, maxBinSize);
		this.secondaryStore = Store.build(executor, initialBinSize, maxBinSize);
		this.tertiaryStore = Store.build(executor, initialBinSize, maxBinSize);
	}

	@Override
	@Contract(pure = true)
	@NonNull
	public synchronized StoreApi getPrimaryStore()
	{
		return primaryStore;
	}

	@Override
	@Contract(pure = true)
	@NonNull
	public synchronized StoreApi getSecondaryStore()
	{
		return secondaryStore;
	}

	@Override
	@Contract(pure = true)
	@NonNull
	public synchronized StoreApi getTertiaryStore()
	{
		return tertiaryStore;
	}

	@Override
	public synchronized void markInitialized()
	{
		// The latch has a count of one, so the first call drops it to zero and later calls have no
		// further effect; isInitialized stays true until reset.
		initLatch.countDown();
	}

	@Override
	public synchronized boolean isInitialized()
	{
		return initLatch.getCount() == 0;
	}

	@Override
	public synchronized void setReady(final boolean ready)
	{
		this.ready = ready;
	}

	@Override
	public synchronized boolean isReady()
	{
		return ready;
	}

	@Override
	public synchronized void setConsentEnabled(final boolean enabled)
	{
		// Skips both the write and the notification when the value is unchanged. The first call
		// after construction or reset always notifies because the field starts null. For example,
		// set(true), set(true), set(false) notifies twice.
		if (consentEnabled != null && consentEnabled == enabled) {
			return;
		}

		consentEnabled = enabled;
		notifyEnabledChanged(enabled);
	}

	private void notifyEnabledChanged(final boolean enabled)
	{
		// Works on the result of StringArrays.copy rather than the live list, and queues no task
		// when that is empty. The value is captured in the Runnable, so listeners receive the
		// value of this change even if a later setter runs first.
		final List<SdkEnabledListener> listeners = StringArrays.copy(enabledListeners);
		if (listeners.isEmpty()) {
			return;
		}

		executor.execute(new Runnable()
		{
			@Override
			public void run()
			{
				for (final SdkEnabledListener item : listeners) {
					item.onSdkEnabledChanged(enabled);
				}
			}
		});
	}

	@Override
	@Contract(pure = true)
	public synchronized boolean hasConsentEnabled()
	{
		return consentEnabled != null;
	}

	@Override
	@Contract(pure = true)
	public synchronized boolean isConsentEnabled()
	{
		return consentEnabled == null ? false : consentEnabled;
	}

	@Override
	public synchronized void setTrackingEnabled(final boolean enabled)
	{
		// Same change check as setConsentEnabled: only a move from unset, or from the opposite
		// value, reaches the tracking listeners.
		if (trackingEnabled != null && trackingEnabled == enabled) {
			return;
		}

		trackingEnabled = enabled;
		notifyTrackingChanged(enabled);
	}

	private void notifyTrackingChanged(final boolean enabled)
	{
		final List<TrackingListener> listeners = StringArrays.copy(trackingListeners);
		if (listeners.isEmpty()) {
			return;
		}

		executor.execute(new Runnable()
		{
			@Override
			public void run()
			{
				for (final TrackingListener item : listeners) {
					item.onTrackingChanged(enabled);
				}
			}
		});
	}

	@Override
	@Contract(pure = true)
	public synchronized boolean hasTrackingEnabled()
	{
		return trackingEnabled != null;
	}

	@Override
	@Contract(pure = true)
	public synchronized boolean isTrackingEnabled()
	{
		return trackingEnabled == null ? false : trackingEnabled;
	}

	@Override
	public synchronized void setConsentState(@NonNull final ConsentState state)
	{
		// The state starts as NOT_ANSWERED, so setting NOT_ANSWERED on a new or reset store
		// notifies nobody.
		if (consentState == state) {
			return;
		}

		consentState = state;
		notifyStateListeners(state);
	}

	@Override
	@NonNull
	public synchronized ConsentState getConsentState()
	{
		return consentState;
	}

	private void notifyStateListeners(final ConsentState state)
	{
		final List<ConsentStateListener> listeners = StringArrays.copy(stateListeners);
		if (listeners.isEmpty()) {
			return;
		}

		executor.execute(new Runnable()
		{
			@Override
			public void run()
			{
				for (final ConsentStateListener item : listeners) {
					item.onConsentStateChanged(state);
				}
			}
		});
	}

	@Override
	public synchronized void setIdentity(@Nullable final Identity identity)
	{
		// Identity has no listeners and no change check; null is accepted and clears it.
		this.identity = identity;
	}

	@Override
	@Nullable
	public synchronized Identity getIdentity()
	{
		return identity;
	}

	@Override
	public synchronized void setConsentFlag(@NonNull final String key, final boolean value)
	{
		// A key seen for the first time always notifies, and writing the stored value again for a
		// key does not. Flag changes go to the item listeners through onConsentFlagChanged.
		final Boolean oldValue = consentFlags.get(key);
		if (oldValue != null && oldValue == value) {
			return;
		}

		consentFlags.put(key, value);
		notifyFlagChanged(key, value);
	}

	@Override
	@NonNull
	public synchronized Map<String, Boolean> getConsentFlags()
	{
		// Returns a copy, so edits by the caller do not reach the stored flags.
		return new HashMap<>(consentFlags);
	}

	@Override
	public synchronized void updateConsentItem(@NonNull final ConsentItem item)
	{
		// Items are keyed by name. The first stored item with the same name is removed and the
		// loop breaks at once, so it does not keep iterating a list it has just modified. The new
		// item is then appended, which moves a replaced item to the end. Unlike the other setters,
		// this one always notifies, even when an equal item is stored again.
		for (final ConsentItem storeItem : consentItems) {
			if (storeItem.getName().equals(item.getName())) {
				consentItems.remove(storeItem);
				break;
			}
		}

		consentItems.add(item);
		notifyItemChanged(item);
	}

	@Override
	@NonNull
	public synchronized List<ConsentItem> getConsentItems()
	{
		return new ArrayList<>(consentItems);
	}

	private void notifyFlagChanged(@NonNull final String key, final boolean value)
	{
		final List<ConsentItemListener> listeners = StringArrays.copy(itemListeners);
		if (listeners.isEmpty()) {
			return;
		}

		executor.execute(new Runnable()
		{
			@Override
			public void run()
			{
				for (final ConsentItemListener listener : listeners) {
					listener.onConsentFlagChanged(key, value);
				}
			}
		});
	}

	private void notifyItemChanged(@NonNull final ConsentItem item)
	{
		final List<ConsentItemListener> listeners = StringArrays.copy(itemListeners);
		if (listeners.isEmpty()) {
			return;
		}

		executor.execute(new Runnable()
		{
			@Override
			public void run()
			{
				for (final ConsentItemListener listener : listeners) {
					listener.onConsentItemChanged(item);
				}
			}
		});
	}

	@Override
	public synchronized void reset()
	{
		// Listeners are dropped first, and every field is reset directly rather than through the
		// setters, so reset itself queues no notifications.
		enabledListeners.clear();
		trackingListeners.clear();
		itemListeners.clear();
		stateListeners.clear();

		primaryStore.reset();
		secondaryStore.reset();
		tertiaryStore.reset();

		consentItems.clear();
		consentFlags.clear();
		consentEnabled = null;
		trackingEnabled = null;
		// After this, isInitialized reports false until markInitialized is called again.
		initLatch = new CountDownLatch(1);
		identity = null;
		ready = false;
		consentState = ConsentState.NOT_ANSWERED;
	}

	@Override
	public void addEnabledListener(@NonNull final SdkEnabledListener cb)
	{
		// Removing before adding keeps at most one entry per listener (by equals) and moves a
		// re-added listener to the end of the delivery order; the same pattern is used for every
		// listener kind.
		enabledListeners.remove(cb);
		enabledListeners.add(cb);
	}

	@Override
	public void removeEnabledListener(@NonNull final SdkEnabledListener cb)
	{
		enabledListeners.remove(cb);
	}

	@Override
	public void addTrackingListener(@NonNull final TrackingListener cb)
	{
		trackingListeners.remove(cb);
		trackingListeners.add(cb);
	}

	@Override
	public void removeTrackingListener(@NonNull final TrackingListener cb)
	{
		trackingListeners.remove(cb);
	}

	@Override
	public void addItemListener(@NonNull final ConsentItemListener cb)
	{
		itemListeners.remove(cb);
		itemListeners.add(cb);
	}

	@Override
	public void removeItemListener(@NonNull final ConsentItemListener cb)
	{
		itemListeners.remove(cb);
	}

	@Override
	public void addStateListener(@NonNull final ConsentStateListener cb)
	{
		stateListeners.remove(cb);
		stateListeners.add(cb);
	}

	@Override
	public void removeStateListener(@NonNull final ConsentStateListener cb)
	{
		stateListeners.remove(cb);
	}
}
