/*
 * Keeps the last init response and the time it was stored under "session"; readiness is computed
 * from that time and the staleness found in the stored response itself.
 */
package com.kochava.tracker.profile.store;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.storage.internal.StorageApi;
import com.kochava.core.util.internal.TimeUtil;
import com.kochava.tracker.settings.SdkSettings;
import com.kochava.tracker.settings.Settings2;

/**
 * The init response and the time it was received, stored under "session". The start time is not
 * kept.
 */
@AnyThread
public final class SessionProfileImpl
		extends StoredState
		implements SessionState
{
	public SessionProfileImpl(@NonNull final StorageApi storage, final long startTimeMillis)
	{
		super(storage, "session");
	}

	@Override
	public synchronized boolean isReady()
	{
		final long receivedTime = data.getLong("response_time", 0);
		// A missing time reads as 0 and is never ready. Example: stored at 1000 with a staleness
		// of 60000, the response is ready at 30000 (age 29000) and not at 61000 (age 60000 is not
		// below 60000).
		return receivedTime > 0
				&& TimeUtil.currentTimeMillis() - receivedTime < getResponse().getConfig().getStalenessMillis();
	}

	@Override
	@NonNull
	public synchronized Settings2 getResponse()
	{
		return SdkSettings.fromJson(data.getJsonObject("response", true));
	}

	@Override
	public synchronized void setResponse(@NonNull final Settings2 response)
	{
		data.setJsonObject("response", response.toJson());
		// Stamping the time together with the response, then saving once, keeps the two from
		// drifting apart in storage.
		data.setLong("response_time", TimeUtil.currentTimeMillis());
		save();
	}
}
