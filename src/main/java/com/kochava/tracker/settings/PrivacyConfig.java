/*
 * Gives the privacy settings: the GDPR flags, lists of denied datapoints, identity links and event
 * names, allowed custom ids and named privacy profiles, every list non-null, plus their JSON form.
 */
package com.kochava.tracker.settings;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.json.internal.JsonObjectApi;
import com.kochava.tracker.privacy.internal.PrivacyProfileApi;

import java.util.List;

/**
 * Privacy options (PrivacyConfigImpl).
 */
@AnyThread
public interface PrivacyConfig
{
	@NonNull
	JsonObjectApi toJson();

	@NonNull
	IntelligentConsent getIntelligentConsent();

	@NonNull
	List<String> getDenyDatapoints();

	@NonNull
	List<String> getDenyIdentityLinks();

	@NonNull
	List<String> getAllowCustomIds();

	@NonNull
	List<PrivacyProfileApi> getProfiles();

	@NonNull
	List<String> getDenyEventNames();
}
