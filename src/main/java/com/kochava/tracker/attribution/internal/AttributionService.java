package com.kochava.tracker.attribution.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.json.internal.JsonObject;
import com.kochava.tracker.attribution.InstallAttributionCallback;
import com.kochava.tracker.attribution.InstallAttributionResponse;
import com.kochava.tracker.profile.store.ProfileApi;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands out the install attribution held in the install profile. Callers that ask before it is
 * retrieved wait until onAttributionResult stores it (no attribution server is contacted here).
 */
@AnyThread
public final class AttributionService
{
	@NonNull
	private final ProfileApi profile;

	@NonNull
	private final List<InstallAttributionCallback> waiting = new ArrayList<>();

	public AttributionService(@NonNull final ProfileApi profile)
	{
		this.profile = profile;
	}

	public synchronized void retrieveInstallAttribution(@NonNull final InstallAttributionCallback callback)
	{
		final AttributionStatus status = profile.getInstallProfile().getStatus();
		if (status.isRetrieved()) {
			callback.onInstallAttributionReceived(new InstallAttributionResponse(status.getRaw()));
			return;
		}
		waiting.add(callback);
	}

	/**
	 * Stores the attribution answer in the install profile and answers every waiting caller.
	 */
	public synchronized void onAttributionResult(@NonNull final JsonObject raw, final boolean firstInstall)
	{
		profile.getInstallProfile().setStatus(new AttributionStatus(true, firstInstall, raw));
		for (final InstallAttributionCallback callback : waiting) {
			callback.onInstallAttributionReceived(new InstallAttributionResponse(raw));
		}
		waiting.clear();
	}
}
