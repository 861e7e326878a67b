/*
 * Holds a set of denied payload types, filled once from the constructor arguments;
 * isPayloadAllowed answers true for every type not in that set.
 */
package com.kochava.tracker.datapoint.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.tracker.payload.internal.PayloadType;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.Set;

/**
 * Decides which payload types may be built: all but the denied ones.
 */
@AnyThread
public final class PayloadGate
{
	@NonNull
	private final Set<PayloadType> denied = EnumSet.noneOf(PayloadType.class);

	public PayloadGate(@NonNull final PayloadType... denied)
	{
		// Duplicate arguments collapse into one entry in the EnumSet, and calling with no
		// arguments leaves every type allowed.
		this.denied.addAll(Arrays.asList(denied));
	}

	public boolean isPayloadAllowed(@NonNull final PayloadType type)
	{
		return !denied.contains(type);
	}
}
