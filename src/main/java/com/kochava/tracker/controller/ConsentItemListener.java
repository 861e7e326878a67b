package com.kochava.tracker.controller;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.tracker.privacy.internal.ConsentItem;

/**
 * Told when a consent flag or a consent item changes.
 */
@AnyThread
public interface ConsentItemListener
{
	void onConsentFlagChanged(@NonNull String key, boolean value);

	void onConsentItemChanged(@NonNull ConsentItem item);
}
