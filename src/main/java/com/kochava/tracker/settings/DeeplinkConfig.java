/*
 * Holds two immutable deeplink settings, a wait kept as double seconds and a clicks-kill flag,
 * built from fixed values by getDefault or from keyed values by fromJson, and written back under
 * the same two keys by toJson. Both fields are final and set only in the private constructors, so
 * an instance never changes after it is built.
 */
package com.kochava.tracker.settings;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.json.internal.e;
import com.kochava.core.json.internal.f;
import com.kochava.core.o.a.h;

import org.jetbrains.annotations.Contract;

@AnyThread
public final class DeeplinkConfig
		implements DeeplinkConfigSettings
{
	/**
	 * Seconds to wait for the install deeplink.
	 */
	private final double installDeeplinkWait;
	
	private final boolean installDeeplinkClicksKill;
	
	private DeeplinkConfig()
	{
		// Same values as the fallbacks fromJson passes with each key, so keep both places in step
		// when changing a default.
		installDeeplinkWait = 10.0;
		installDeeplinkClicksKill = true;
	}
	
	private DeeplinkConfig(final double installDeeplinkWait,
						   final boolean installDeeplinkClicksKill)
	{
		this.installDeeplinkWait = installDeeplinkWait;
		this.installDeeplinkClicksKill = installDeeplinkClicksKill;
	}
	
	@NonNull
	@Contract(pure = true, value = " -> new")
	public static DeeplinkConfigSettings getDefault()
	{
		return new DeeplinkConfig();
	}
	
	@NonNull
	@Contract("_ -> new")
	public static DeeplinkConfigSettings fromJson(@NonNull final f json)
	{
		final double installDeeplinkWait = json.q("install_deeplink_wait", 10.0);
		final boolean installDeeplinkClicksKill = json.g(
				"install_deeplink_clicks_kill", Boolean.TRUE);
		
		return new DeeplinkConfig(installDeeplinkWait, installDeeplinkClicksKill);
	}
	
	@NonNull
	@Override
	public f toJson()
	{
		final f json = e.E();
		
		// Writes the stored seconds value, not what getInstallDeeplinkWaitMillis returns, under
		// the key fromJson reads.
		json.t("install_deeplink_wait", installDeeplinkWait);
		json.k("install_deeplink_clicks_kill", installDeeplinkClicksKill);
		
		return json;
	}
	
	@Override
	public long getInstallDeeplinkWaitMillis()
	{
		return h.n(installDeeplinkWait);
	}
	
	@Override
	public boolean isInstallDeeplinkClicksKill()
	{
		return installDeeplinkClicksKill;
	}
}
