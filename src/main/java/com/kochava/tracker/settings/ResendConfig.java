/*
 * Holds an immutable resend id and an updates-enabled flag, built from fixed values by getDefault
 * or from keyed values by fromJson, and written back under resend_id and updates_enabled by
 * toJson.
 */
package com.kochava.tracker.settings;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.json.internal.e;
import com.kochava.core.json.internal.f;

import org.jetbrains.annotations.Contract;

@AnyThread
public final class ResendConfig
		implements ResendConfigSettings
{
	/**
	 * Empty in the default state.
	 */
	@NonNull
	private final String resendId;
	
	private final boolean updatesEnabled;
	
	private ResendConfig()
	{
		resendId = "";
		updatesEnabled = true;
	}
	
	private ResendConfig(@NonNull final String resendId,
						 final boolean updatesEnabled)
	{
		this.resendId = resendId;
		this.updatesEnabled = updatesEnabled;
	}
	
	@NonNull
	@Contract(pure = true, value = " -> new")
	public static ResendConfigSettings getDefault()
	{
		return new ResendConfig();
	}
	
	@NonNull
	@Contract("_ -> new")
	public static ResendConfigSettings fromJson(@NonNull final f json)
	{
		// Both fallbacks equal the no-arg constructor's values, so input lacking these keys gives
		// an instance matching getDefault; the id is kept as given, with no trimming or checks.
		final String resendId = json.getString("resend_id", "");
		final boolean updatesEnabled = json.g("updates_enabled", Boolean.TRUE);
		return new ResendConfig(resendId, updatesEnabled);
	}
	
	@NonNull
	@Override
	public f toJson()
	{
		final f json = e.E();
		
		json.e("resend_id", resendId);
		json.k("updates_enabled", updatesEnabled);
		
		return json;
	}
	
	@NonNull
	@Contract(pure = true)
	@Override
	public String getResendId()
	{
		// Returned as stored; toJson writes this same string under resend_id.
		return resendId;
	}
	
	@Override
	@Contract(pure = true)
	public boolean isUpdatesEnabled()
	{
		return updatesEnabled;
	}
}
