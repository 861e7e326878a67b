package com.kochava.tracker.profile.store;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.tracker.settings.Settings2;

/**
 * The init response as stored in the profile, and whether it is ready to use.
 */
@AnyThread
public interface SessionState
{
	void load();

	void shutdown(boolean willDelete);

	/**
	 * True while a stored init response is not older than its staleness.
	 */
	boolean isReady();

	/**
	 * The stored init response, or the default settings when none is stored.
	 */
	@NonNull
	Settings2 getResponse();

	void setResponse(@NonNull Settings2 response);
}
