package com.kochava.tracker.deeplinks;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

/**
 * Receives the result of deeplink processing, on the UI thread.
 */
public interface DeeplinkListener
{
	@UiThread
	void onDeeplink(@NonNull Deeplink deeplink);
}
