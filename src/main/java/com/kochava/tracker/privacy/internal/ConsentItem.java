package com.kochava.tracker.privacy.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

/**
 * A consent item, replaced by name in PrivacyStore.
 */
@AnyThread
public final class ConsentItem
{
	@NonNull
	private final String name;

	public ConsentItem(@NonNull final String name)
	{
		this.name = name;
	}

	@NonNull
	public String getName()
	{
		return name;
	}
}
