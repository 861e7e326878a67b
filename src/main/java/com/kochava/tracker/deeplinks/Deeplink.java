package com.kochava.tracker.deeplinks;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import org.json.JSONObject;

/**
 * A processed deeplink: its destination and the raw JSON it came with (DeeplinkResult).
 */
@AnyThread
public interface Deeplink
{
	@NonNull
	String getDestination();

	@NonNull
	JSONObject getRawJson();

	@NonNull
	JSONObject toJson();
}
