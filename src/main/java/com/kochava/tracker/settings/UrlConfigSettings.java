/*
 * Supplies one non-null Uri per tracker request kind: init, install, attribution, smartlink,
 * update, push token add and remove, session begin and end, event and identity link, with
 * getEventByName alongside.
 */
package com.kochava.tracker.settings;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import android.net.Uri;

import com.kochava.core.json.internal.f;

/**
 * Endpoint URLs (UrlConfig).
 */
@AnyThread
public interface UrlConfigSettings
{
	@NonNull
	f toJson();

	@NonNull
	Uri getInitUri();

	@NonNull
	Uri getInstallUri();

	@NonNull
	Uri getAttributionUri();

	@NonNull
	Uri getSmartlinkUri();

	@NonNull
	Uri getUpdateUri();

	@NonNull
	Uri getPushTokenAddUri();

	@NonNull
	Uri getPushTokenRemoveUri();

	@NonNull
	Uri getSessionEndOrSessionUri();

	@NonNull
	Uri getSessionBeginOrSessionUri();

	@NonNull
	Uri getEventUri();

	@NonNull
	f getEventByName();

	@NonNull
	Uri getIdentityLinkUri();
}
