package com.kochava.tracker.privacy.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.json.internal.JsonObjectApi;

/**
 * A named privacy profile from the privacy settings.
 */
@AnyThread
public interface PrivacyProfileApi
{
	@NonNull
	JsonObjectApi toJson();
}
