/*
 * Holds an immutable set of twelve endpoint Uris plus a per-event-name map, parsed from string
 * values by fromJson and written back as strings by toJson. In fromJson each string is passed to
 * d.B with Uri.EMPTY as the second argument, while the no-arg constructor sets every Uri to
 * Uri.EMPTY directly. The session begin and end getters pick between their own Uri and the shared
 * session Uri using d.f, so callers get one of the two without checking themselves. Key spellings
 * are mixed (identityLink is camel case, get_attribution differs from its field name), and
 * fromJson and toJson must keep the same spelling.
 */
package com.kochava.tracker.settings;

import android.net.Uri;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.json.internal.e;
import com.kochava.core.json.internal.f;
import com.kochava.core.o.a.d;

import org.jetbrains.annotations.Contract;

/**
 * Endpoint URLs for the SDK's requests.
 */
@AnyThread
public final class UrlConfig
		implements UrlConfigSettings
{
	/**
	 * URL for init requests.
	 */
	@NonNull
	private final Uri initUri;
	
	/**
	 * URL for install requests.
	 */
	@NonNull
	private final Uri installUri;
	
	/**
	 * URL for attribution requests.
	 */
	@NonNull
	private final Uri attributionUri;
	
	/**
	 * URL for update requests.
	 */
	@NonNull
	private final Uri updateUri;
	
	/**
	 * URL for identity link requests.
	 */
	@NonNull
	private final Uri identityLinkUri;
	
	/**
	 * URL for smartlink requests.
	 */
	@NonNull
	private final Uri smartlinkUri;
	
	/**
	 * URL for adding push tokens.
	 */
	@NonNull
	private final Uri pushTokenAddUri;
	
	/**
	 * URL for removing push tokens.
	 */
	@NonNull
	private final Uri pushTokenRemoveUri;
	
	/**
	 * Generic session URL, used when the session begin or end URL isn't usable.
	 */
	@NonNull
	private final Uri sessionUri;
	
	/**
	 * URL for session begin requests.
	 */
	@NonNull
	private final Uri sessionBeginUri;
	
	/**
	 * URL for session end requests.
	 */
	@NonNull
	private final Uri sessionEndUri;
	
	/**
	 * Default event URL.
	 */
	@NonNull
	private final Uri eventUri;
	
	/**
	 * Event URLs keyed by event name.
	 */
	@NonNull
	private final f eventByName;
	
	
	private UrlConfig()
	{
		// Each line reads the field assigned just above it, so the chain must keep this order;
		// reading a blank final field before it is assigned does not compile. The result is that
		// all twelve Uri fields hold Uri.EMPTY.
		initUri = Uri.EMPTY;
		installUri = initUri;
		attributionUri = installUri;
		updateUri = attributionUri;
		identityLinkUri = updateUri;
		smartlinkUri = identityLinkUri;
		pushTokenAddUri = smartlinkUri;
		pushTokenRemoveUri = pushTokenAddUri;
		sessionUri = pushTokenRemoveUri;
		sessionBeginUri = sessionUri;
		sessionEndUri = sessionBeginUri;
		eventUri = sessionEndUri;
		
		// The event map gets its own value from e.E() instead of joining the Uri chain.
		eventByName = e.E();
	}
	
	private UrlConfig(@NonNull final Uri initUri,
					  @NonNull final Uri installUri,
					  @NonNull final Uri attributionUri,
					  @NonNull final Uri updateUri,
					  @NonNull final Uri identityLinkUri,
					  @NonNull final Uri smartlinkUri,
					  @NonNull final Uri pushTokenAddUri,
					  @NonNull final Uri pushTokenRemoveUri,
					  @NonNull final Uri sessionUri,
					  @NonNull final Uri sessionBeginUri,
					  @NonNull final Uri sessionEndUri,
					  @NonNull final Uri eventUri,
					  @NonNull final f eventByName)
	{
		this.initUri = initUri;
		this.installUri = installUri;
		this.attributionUri = attributionUri;
		this.updateUri = updateUri;
		this.identityLinkUri = identityLinkUri;
		this.smartlinkUri = smartlinkUri;
		this.pushTokenAddUri = pushTokenAddUri;
		this.pushTokenRemoveUri = pushTokenRemoveUri;
		this.sessionUri = sessionUri;
		this.sessionBeginUri = sessionBeginUri;
		this.sessionEndUri = sessionEndUri;
		this.eventUri = eventUri;
		this.eventByName = eventByName;
	}
	
	@NonNull
	@Contract(pure = true, value = " -> new")
	public static UrlConfigSettings getDefault()
	{
		return new UrlConfig();
	}
	
	@NonNull
	@Contract("_ -> new")
	public static UrlConfigSettings fromJson(@NonNull final f json)
	{
		// Every Uri below is built the same way, from the string under its key with a fallback
		// string, then d.B with Uri.EMPTY; the key, not the field name, decides what is read, as
		// with attributionUri coming from get_attribution.
		final Uri initUri = d.B(
				json.getString("init", ""), Uri.EMPTY);
		
		final Uri installUri = d.B(
				json.getString("install", ""), Uri.EMPTY);
		
		final Uri attributionUri = d.B(
				json.getString("get_attribution", ""), Uri.EMPTY);
		
		final Uri updateUri = d.B(
				json.getString("update", ""), Uri.EMPTY);
		
		final Uri identityLinkUri = d.B(
				json.getString("identityLink", ""), Uri.EMPTY);
		
		final Uri smartlinkUri = d.B(
				json.getString("smartlink", ""), Uri.EMPTY);
		
		final Uri pushTokenAddUri = d.B(
				json.getString("push_token_add", ""), Uri.EMPTY);
		
		final Uri pushTokenRemoveUri = d.B(
				json.getString("push_token_remove", ""), Uri.EMPTY);
		
		final Uri sessionUri = d.B(
				json.getString("session", ""), Uri.EMPTY);
		
		final Uri sessionBeginUri = d.B(
				json.getString("session_begin", ""), Uri.EMPTY);
		
		final Uri sessionEndUri = d.B(
				json.getString("session_end", ""), Uri.EMPTY);
		
		final Uri eventUri = d.B(
				json.getString("event", ""), Uri.EMPTY);
		
		// The event map is taken as read from event_by_name and, unlike the Uri keys, is not
		// passed through d.B.
		final f eventByName = json.h("event_by_name",
				true);
		
		// All twelve leading arguments are Uri, so swapping two still compiles but mixes
		// endpoints; keep this order equal to the constructor's parameter order.
		return new UrlConfig(
				initUri,
				installUri,
				attributionUri,
				updateUri,
				identityLinkUri,
				smartlinkUri,
				pushTokenAddUri,
				pushTokenRemoveUri,
				sessionUri,
				sessionBeginUri,
				sessionEndUri,
				eventUri,
				eventByName);
	}
	
	@NonNull
	@Override
	public f toJson()
	{
		final f json = e.E();
		
		// Each Uri goes back via toString under the key fromJson reads; for a default instance
		// every entry is the string form of Uri.EMPTY.
		json.e("init", initUri.toString());
		json.e("install", installUri.toString());
		json.e("get_attribution", attributionUri.toString());
		json.e("update", updateUri.toString());
		json.e("identityLink", identityLinkUri.toString());
		json.e("smartlink", smartlinkUri.toString());
		json.e("push_token_add", pushTokenAddUri.toString());
		json.e("push_token_remove", pushTokenRemoveUri.toString());
		json.e("session", sessionUri.toString());
		json.e("session_begin", sessionBeginUri.toString());
		json.e("session_end", sessionEndUri.toString());
		json.e("event", eventUri.toString());
		
		// The map is written under event_by_name as held, with no per-entry conversion.
		json.n("event_by_name", eventByName);
		
		return json;
	}
	
	@NonNull
	@Contract(pure = true)
	@Override
	public Uri getInitUri()
	{
		return initUri;
	}
	
	@NonNull
	@Contract(pure = true)
	@Override
	public Uri getInstallUri()
	{
		return installUri;
	}
	
	@NonNull
	@Contract(pure = true)
	@Override
	public Uri getAttributionUri()
	{
		return attributionUri;
	}
	
	@NonNull
	@Contract(pure = true)
	@Override
	public Uri getSmartlinkUri()
	{
		return smartlinkUri;
	}
	
	@NonNull
	@Contract(pure = true)
	@Override
	public Uri getUpdateUri()
	{
		return updateUri;
	}
	
	@NonNull
	@Contract(pure = true)
	@Override
	public Uri getPushTokenAddUri()
	{
		return pushTokenAddUri;
	}
	
	@NonNull
	@Contract(pure = true)
	@Override
	public Uri getPushTokenRemoveUri()
	{
		return pushTokenRemoveUri;
	}
	
	/**
	 * Example: if sessionEndUri fails d.f and sessionUri came from the session key, callers get
	 * sessionUri; on a default instance both are Uri.EMPTY, so either branch gives the same
	 * result.
	 */
	@NonNull
	@Contract(pure = true)
	@Override
	public Uri getSessionEndOrSessionUri()
	{
		// Falls back to the generic session URL when the end URL isn't usable.
		if (d.f(sessionEndUri)) {
			return sessionEndUri;
		}
		
		return sessionUri;
	}
	
	/**
	 * Makes the same choice as getSessionEndOrSessionUri for the begin Uri, falling back to the
	 * same sessionUri, so one session key serves both when neither specific Uri passes d.f.
	 */
	@NonNull
	@Contract(pure = true)
	@Override
	public Uri getSessionBeginOrSessionUri()
	{
		// Falls back to the generic session URL when the begin URL isn't usable.
		if (d.f(sessionBeginUri)) {
			return sessionBeginUri;
		}
		
		return sessionUri;
	}
	
	@NonNull
	@Contract(pure = true)
	@Override
	public Uri getEventUri()
	{
		return eventUri;
	}
	
	/**
	 * Returns the map this instance holds, the same one toJson writes, so callers see
	 * event_by_name as it was parsed.
	 */
	@NonNull
	@Contract(pure = true)
	@Override
	public f getEventByName()
	{
		return eventByName;
	}
	
	@NonNull
	@Contract(pure = true)
	@Override
	public Uri getIdentityLinkUri()
	{
		return identityLinkUri;
	}
}
