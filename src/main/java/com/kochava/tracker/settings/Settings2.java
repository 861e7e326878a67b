/*
 * Declares the read side of the whole SDK settings object: one getter per section plus toJson to
 * write the whole tree. SdkSettings implements it.
 */
package com.kochava.tracker.settings;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.json.internal.JsonObject;

@AnyThread
public interface Settings2
{
	/**
	 * Gets the content that the settings were generated with.
	 *
	 * @return A json object.
	 */
	@NonNull
	JsonObject toJson();


	@NonNull
	DeeplinkOptions getDeeplinks();

	@NonNull
	PushConfig getPushNotifications();

	@NonNull
	InitConfig getConfig();


	@NonNull
	PrivacyConfig getPrivacy();

	@NonNull
	AttributionConfig getAttribution();

	@NonNull
	SamsungReferrerConfig getSamsungReferrer();

	@NonNull
	RequestRetryPolicySettings getInstallReferrer();

	@NonNull
	ResendConfigSettings getInstall();

	@NonNull
	RetryPolicySettings getHuaweiReferrer();


	@NonNull
	DeeplinkConfigSettings getInstantApps();


	@NonNull
	SdkOverridesSettings getGeneral();

	@NonNull
	SessionConfig getSessions();

	@NonNull
	TrackingConfigSettings getNetworking();
}
