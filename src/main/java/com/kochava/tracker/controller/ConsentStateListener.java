package com.kochava.tracker.controller;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.tracker.privacy.internal.ConsentState;

/**
 * Told when the consent state changes (PrivacyStore.setConsentState).
 */
@AnyThread
public interface ConsentStateListener
{
	void onConsentStateChanged(@NonNull ConsentState state);
}
