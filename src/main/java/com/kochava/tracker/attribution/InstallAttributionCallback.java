package com.kochava.tracker.attribution;

import androidx.annotation.NonNull;

/**
 * Receives the install attribution once it is retrieved.
 */
public interface InstallAttributionCallback
{
	void onInstallAttributionReceived(@NonNull InstallAttributionResponse installAttributionResponse);
}
