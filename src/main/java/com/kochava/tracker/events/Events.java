/*
 * Keeps an in-memory, process-wide queue of named events, each held as a JSON payload with its
 * name and creation time. send checks the name and appends under the instance lock, trimming the
 * oldest entry at the cap, and getQueued hands them back as org.json objects in the order they
 * were sent.
 */
package com.kochava.tracker.events;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.core.json.internal.JsonObject;
import com.kochava.core.log.internal.Logger;
import com.kochava.core.util.internal.TimeUtil;
import com.kochava.tracker.log.internal.LogManager;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Records named events in the tracker's event queue (the 100 latest). Nothing is sent out.
 */
@AnyThread
public final class Events
{
	@NonNull private static final Logger LOG = LogManager.getInstance().buildClassLogger("Tracker", "Events");
	/**
	 * Created eagerly, so there is one queue per process, reached through getInstance; both public
	 * methods lock on this instance.
	 */
	@NonNull private static final Events INSTANCE = new Events();
	private static final int MAX_QUEUED = 100;

	@NonNull
	private final List<JsonObject> queue = new ArrayList<>();

	private Events()
	{
	}

	@NonNull
	public static Events getInstance()
	{
		return INSTANCE;
	}

	/**
	 * An event without a name is dropped.
	 */
	public synchronized void send(@Nullable final String eventName)
	{
		if (eventName == null || eventName.isEmpty()) {
			LOG.debug("send failed, invalid event name");
			return;
		}
		final JsonObject payload = JsonObject.build();
		payload.setString("event_name", eventName);
		payload.setLong("creation_time", TimeUtil.currentTimeMillis());
		// The queue is bounded to MAX_QUEUED by dropping the oldest entry first: with 100 queued,
		// the 101st send removes index 0 and then appends, leaving 100.
		if (queue.size() >= MAX_QUEUED) {
			queue.remove(0);
		}
		queue.add(payload);
		LOG.trace("queued event " + eventName);
	}

	@NonNull
	public synchronized List<JSONObject> getQueued()
	{
		// A new list is built on each call, so a caller changing it leaves the queue untouched;
		// each entry goes through copy() and then toJSONObject().
		final List<JSONObject> copies = new ArrayList<>();
		for (final JsonObject payload : queue) {
			copies.add(payload.copy().toJSONObject());
		}
		return copies;
	}
}
