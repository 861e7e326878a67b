/*
 * Holds an immutable set of overrides, a disabled flag, a server time and app and device id
 * overrides, built from fixed values by getDefault or from keyed values by fromJson, and written
 * back under the same four keys by toJson. Only getServerTime passes its value through h.n; the
 * other getters return their fields as stored.
 */
package com.kochava.tracker.settings;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.json.internal.e;
import com.kochava.core.json.internal.f;
import com.kochava.core.o.a.h;

import org.jetbrains.annotations.Contract;

@AnyThread
public final class SdkOverrides
		implements SdkOverridesSettings
{
	private final boolean sdkDisabled;
	
	private final double serverTime;
	
	@NonNull
	private final String appIdOverride;
	
	@NonNull
	private final String deviceIdOverride;
	
	private SdkOverrides()
	{
		// These values equal the fromJson fallbacks; unlike the flags in the other config classes
		// here, this one falls back to false.
		sdkDisabled = false;
		serverTime = 0.0;
		appIdOverride = "";
		deviceIdOverride = "";
	}
	
	private SdkOverrides(final boolean sdkDisabled,
						 final double serverTime,
						 @NonNull final String appIdOverride,
						 @NonNull final String deviceIdOverride)
	{
		this.sdkDisabled = sdkDisabled;
		this.serverTime = serverTime;
		this.appIdOverride = appIdOverride;
		this.deviceIdOverride = deviceIdOverride;
	}
	
	@NonNull
	@Contract(pure = true, value = " -> new")
	public static SdkOverridesSettings getDefault()
	{
		return new SdkOverrides();
	}
	
	@NonNull
	@Contract("_ -> new")
	public static SdkOverridesSettings fromJson(@NonNull final f json)
	{
		final boolean sdkDisabled = json.g("sdk_disabled", Boolean.FALSE);
		// The key is servertime with no underscore, unlike the other keys; toJson writes the same
		// spelling, so change both together.
		final double serverTime = json.q("servertime", 0.0);
		final String appIdOverride = json.getString("app_id_override", "");
		final String deviceIdOverride = json.getString("device_id_override", "");
		
		return new SdkOverrides(sdkDisabled, serverTime, appIdOverride, deviceIdOverride);
	}
	
	@NonNull
	@Override
	public f toJson()
	{
		final f json = e.E();
		
		json.k("sdk_disabled", sdkDisabled);
		json.t("servertime", serverTime);
		json.e("app_id_override", appIdOverride);
		json.e("device_id_override", deviceIdOverride);
		
		return json;
	}
	
	@Override
	@Contract(pure = true)
	public long getServerTime()
	{
		return h.n(serverTime);
	}
	
	@NonNull
	@Contract(pure = true)
	@Override
	public String getAppIdOverride()
	{
		return appIdOverride;
	}
	
	@NonNull
	@Contract(pure = true)
	@Override
	public String getDeviceIdOverride()
	{
		return deviceIdOverride;
	}
	
	@Override
	@Contract(pure = true)
	public boolean isSdkDisabled()
	{
		return sdkDisabled;
	}
}
