/*
 * Declares the privacy controller's runtime state: three stores, initialized and ready markers,
 * consent and tracking enabled flags, the consent state, an identity, per-key consent flags and
 * consent items. Each kind of change has its own listener type with an add and remove pair.
 * Callers only read and write through these methods; where the values live and when listeners are
 * called is up to the implementing class.
 */
package com.kochava.tracker.controller;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.core.store.internal.StoreApi;
import com.kochava.tracker.consent.Identity;
import com.kochava.tracker.privacy.internal.ConsentItem;
import com.kochava.tracker.privacy.internal.ConsentState;

import java.util.List;
import java.util.Map;

/**
 * The privacy controller's runtime data (PrivacyStore).
 */
@AnyThread
public interface PrivacyApi
{
	@NonNull
	StoreApi getPrimaryStore();

	@NonNull
	StoreApi getSecondaryStore();

	@NonNull
	StoreApi getTertiaryStore();

	/**
	 * markInitialized takes no argument, so initialized can only be marked here, while ready can
	 * be set either way through setReady.
	 */
	void markInitialized();

	boolean isInitialized();

	void setReady(boolean ready);

	boolean isReady();

	void setConsentEnabled(boolean enabled);

	boolean hasConsentEnabled();

	boolean isConsentEnabled();

	void setTrackingEnabled(boolean enabled);

	boolean hasTrackingEnabled();

	boolean isTrackingEnabled();

	void setConsentState(@NonNull ConsentState state);

	@NonNull
	ConsentState getConsentState();

	/**
	 * The identity may be null, both when it is set and when it is read back.
	 */
	void setIdentity(@Nullable Identity identity);

	@Nullable
	Identity getIdentity();

	void setConsentFlag(@NonNull String key, boolean value);

	@NonNull
	Map<String, Boolean> getConsentFlags();

	void updateConsentItem(@NonNull ConsentItem item);

	@NonNull
	List<ConsentItem> getConsentItems();

	void reset();

	/**
	 * Each listener kind has its own add and remove pair; removing takes the instance that was
	 * added.
	 */
	void addEnabledListener(@NonNull SdkEnabledListener cb);

	void removeEnabledListener(@NonNull SdkEnabledListener cb);

	void addTrackingListener(@NonNull TrackingListener cb);

	void removeTrackingListener(@NonNull TrackingListener cb);

	void addItemListener(@NonNull ConsentItemListener cb);

	void removeItemListener(@NonNull ConsentItemListener cb);

	void addStateListener(@NonNull ConsentStateListener cb);

	void removeStateListener(@NonNull ConsentStateListener cb);
}
