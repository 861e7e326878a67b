/*
 * Gives the non-null init token and a staleness window in milliseconds, plus the JSON form of
 * those options.
 */
package com.kochava.tracker.settings;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.json.internal.JsonObject;

/**
 * Init options (InitSettings).
 */
@AnyThread
public interface InitConfig
{
	@NonNull
	JsonObject toJson();

	@NonNull
	String getInitToken();

	long getStalenessMillis();
}
