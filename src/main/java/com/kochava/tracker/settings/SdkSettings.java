/*
 * Gathers the SDK's settings into one immutable object of thirteen sections, each held through its
 * own interface type. fromJson reads each section as a sub-object under a fixed key and passes it
 * to that section's factory. toJson asks each section for its JSON and stores it under the same
 * key, so the output of toJson can be fed back to fromJson. defaults() fills every section from
 * that section's own defaults factory, and the public constructor lets callers assemble a settings
 * object from sections built elsewhere.
 */
package com.kochava.tracker.settings;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.json.internal.JsonObject;
import com.kochava.core.json.internal.JsonObjectFactory;

import org.jetbrains.annotations.Contract;

@AnyThread
public final class SdkSettings implements Settings2
{
	/**
	 * Field names follow the JSON keys, not the implementing classes. For example, networking
	 * holds a TrackingConfigSettings, while samsungReferrer is built by NetworkingSettings.
	 */
	@NonNull
	private final AttributionConfig attribution;

	@NonNull
	private final DeeplinkOptions deeplinks;

	@NonNull
	private final SdkOverridesSettings general;

	@NonNull
	private final RetryPolicySettings huaweiReferrer;

	/**
	 * Filled from the config key by InitSettings and returned by getConfig.
	 */
	@NonNull
	private final InitConfig config;

	@NonNull
	private final ResendConfigSettings install;

	@NonNull
	private final RequestRetryPolicySettings installReferrer;

	@NonNull
	private final DeeplinkConfigSettings instantApps;

	@NonNull
	private final TrackingConfigSettings networking;

	@NonNull
	private final PrivacyConfig privacy;

	@NonNull
	private final PushConfig pushNotifications;

	@NonNull
	private final SessionConfig sessions;

	@NonNull
	private final SamsungReferrerConfig samsungReferrer;

	/**
	 * When instantiating a new SdkSettings instance there are no valid parameter defaults so
	 * instead sane defaults are assigned instead.
	 */
	private SdkSettings()
	{
		// Each default comes from that section's own factory rather than from values written here.
		attribution = AttributionSettings.defaults();
		deeplinks = DeeplinkSettings.defaults();
		general = SdkOverrides.getDefault();
		huaweiReferrer = RetryPolicy.getDefault();
		config = InitSettings.defaults();
		install = ResendConfig.getDefault();
		installReferrer = RequestRetryPolicy.getDefault();
		instantApps = DeeplinkConfig.getDefault();
		networking = TrackingConfig.getDefault();
		privacy = PrivacyConfigImpl.createDefault();
		pushNotifications = PushSettings.defaults();
		sessions = SessionSettings.defaults();
		samsungReferrer = NetworkingSettings.defaults();
	}

	@NonNull
	@Contract("-> new")
	public static Settings2 defaults() { return new SdkSettings(); }

	/**
	 * Instantiates a new instance of SdkSettings.
	 *
	 * @param attribution     the attribution settings
	 * @param deeplinks       the deeplink config
	 * @param general         the general settings
	 * @param huaweiReferrer  the huawei referrer retry policy settings
	 * @param config          the remote configuration settings
	 * @param install         the install settings
	 * @param installReferrer the install referrer retry policy settings
	 * @param instantApps     the instant apps settings
	 * @param networking      the networking settings
	 * @param privacy         the privacy settings
	 * @param pushNotifications the push notifications settings
	 * @param sessions        the session options
	 * @param samsungReferrer the samsung referrer config
	 */
	public SdkSettings(
			@NonNull final AttributionConfig attribution,
			@NonNull final DeeplinkOptions deeplinks,
			@NonNull final SdkOverridesSettings general,
			@NonNull final RetryPolicySettings huaweiReferrer,
			@NonNull final InitConfig config,
			@NonNull final ResendConfigSettings install,
			@NonNull final RequestRetryPolicySettings installReferrer,
			@NonNull final DeeplinkConfigSettings instantApps,
			@NonNull final TrackingConfigSettings networking,
			@NonNull final PrivacyConfig privacy,
			@NonNull final PushConfig pushNotifications,
			@NonNull final SessionConfig sessions,
			@NonNull final SamsungReferrerConfig samsungReferrer)
	{
		// Callers must pass every section non-null, as the annotations state, because toJson and
		// the getters use the stored references directly.
		this.attribution = attribution;
		this.deeplinks = deeplinks;
		this.general = general;
		this.huaweiReferrer = huaweiReferrer;
		this.config = config;
		this.install = install;
		this.installReferrer = installReferrer;
		this.instantApps = instantApps;
		this.networking = networking;
		this.privacy = privacy;
		this.pushNotifications = pushNotifications;
		this.sessions = sessions;
		this.samsungReferrer = samsungReferrer;
	}

	/**
	 * Generates a SdkSettings instance from json.
	 *
	 * @return The instance.
	 */
	@NonNull
	@Contract("_ -> new")
	public static Settings2 fromJson(@NonNull final JsonObject content)
	{
		// Every section key is read with the flag set to true and passed straight into a factory
		// whose parameter is marked @NonNull. DeeplinkSettings differs: it reads deferred_prefetch
		// with false and then checks for null.
		final AttributionConfig attribution = AttributionSettings.fromJson(content.getJsonObject("attribution", true));
		// The key is deeplinks, plural, the same key toJson writes, even though the local name is
		// singular.
		final DeeplinkOptions deeplink = DeeplinkSettings.fromJson(content.getJsonObject("deeplinks", true));
		final SdkOverridesSettings general = SdkOverrides.fromJson(content.getJsonObject("general", true));
		final RetryPolicySettings huaweiReferrer = RetryPolicy.fromJson(content.getJsonObject("huawei_referrer", true));
		// The section under config becomes the InitConfig that getConfig returns.
		final InitConfig config = InitSettings.fromJson(content.getJsonObject("config", true));
		final ResendConfigSettings install = ResendConfig.fromJson(content.getJsonObject("install", true));
		final RequestRetryPolicySettings installReferrer = RequestRetryPolicy.fromJson(content.getJsonObject("install_referrer", true));
		final DeeplinkConfigSettings instantApps = DeeplinkConfig.fromJson(content.getJsonObject("instant_apps", true));
		// The networking key feeds TrackingConfig, while NetworkingSettings is used for
		// samsung_referrer below. Keep each key paired with the same factory here and in toJson.
		final TrackingConfigSettings networking = TrackingConfig.fromJson(content.getJsonObject("networking", true));
		// Privacy uses createFromJson here, and the defaults constructor uses createDefault,
		// instead of the fromJson and defaults names used by most sections.
		final PrivacyConfig privacy = PrivacyConfigImpl.createFromJson(content.getJsonObject("privacy", true));
		final PushConfig pushNotifications = PushSettings.fromJson(content.getJsonObject("push_notifications", true));
		final SessionConfig sessions = SessionSettings.fromJson(content.getJsonObject("sessions", true));
		final SamsungReferrerConfig samsungReferrer = NetworkingSettings.fromJson(content.getJsonObject("samsung_referrer", true));

		return new SdkSettings(
				attribution,
				deeplink,
				general,
				huaweiReferrer,
				config,
				install,
				installReferrer,
				instantApps,
				networking,
				privacy,
				pushNotifications,
				sessions,
				samsungReferrer);
	}

	/**
	 * Gets the content that the SdkSettings was generated with.
	 *
	 * @return A json object.
	 */
	@Override
	@NonNull
	public JsonObject toJson()
	{
		// Each section writes its own JSON, nested under the key fromJson reads it from. A key
		// renamed in one of these two methods must be renamed in the other as well.
		final JsonObject content = JsonObjectFactory.build();
		content.setJsonObject("attribution", attribution.toJson());
		content.setJsonObject("deeplinks", deeplinks.toJson());
		content.setJsonObject("general", general.toJson());
		content.setJsonObject("huawei_referrer", huaweiReferrer.toJson());
		content.setJsonObject("config", config.toJson());
		content.setJsonObject("install", install.toJson());
		content.setJsonObject("install_referrer", installReferrer.toJson());
		content.setJsonObject("instant_apps", instantApps.toJson());
		content.setJsonObject("networking", networking.toJson());
		content.setJsonObject("privacy", privacy.toJson());
		content.setJsonObject("push_notifications", pushNotifications.toJson());
		content.setJsonObject("sessions", sessions.toJson());
		content.setJsonObject("samsung_referrer", samsungReferrer.toJson());
		return content;
	}

	/**
	 * The getters hand out the stored section objects themselves; no copy is made here.
	 */
	@Override
	@NonNull
	@Contract(pure = true)
	public DeeplinkOptions getDeeplinks()
	{
		return deeplinks;
	}

	@Override
	@NonNull
	@Contract(pure = true)
	public PushConfig getPushNotifications()
	{
		return pushNotifications;
	}

	@Override
	@NonNull
	@Contract(pure = true)
	public InitConfig getConfig()
	{
		return config;
	}

	@Override
	@NonNull
	@Contract(pure = true)
	public PrivacyConfig getPrivacy()
	{
		return privacy;
	}

	@Override
	@NonNull
	@Contract(pure = true)
	public AttributionConfig getAttribution()
	{
		return attribution;
	}

	/**
	 * Returns the section read from samsung_referrer, which was built by NetworkingSettings.
	 */
	@Override
	@NonNull
	@Contract(pure = true)
	public SamsungReferrerConfig getSamsungReferrer()
	{
		return samsungReferrer;
	}

	@Override
	@NonNull
	@Contract(pure = true)
	public RequestRetryPolicySettings getInstallReferrer()
	{
		return installReferrer;
	}

	@Override
	@NonNull
	@Contract(pure = true)
	public ResendConfigSettings getInstall()
	{
		return install;
	}

	@Override
	@NonNull
	@Contract(pure = true)
	public RetryPolicySettings getHuaweiReferrer()
	{
		return huaweiReferrer;
	}

	@Override
	@NonNull
	@Contract(pure = true)
	public DeeplinkConfigSettings getInstantApps()
	{
		return instantApps;
	}

	@Override
	@NonNull
	@Contract(pure = true)
	public SdkOverridesSettings getGeneral()
	{
		return general;
	}

	@Override
	@NonNull
	@Contract(pure = true)
	public SessionConfig getSessions()
	{
		return sessions;
	}

	/**
	 * Returns the section read from the networking key, a TrackingConfigSettings rather than the
	 * NetworkingSettings class.
	 */
	@Override
	@NonNull
	@Contract(pure = true)
	public TrackingConfigSettings getNetworking()
	{
		return networking;
	}
}
