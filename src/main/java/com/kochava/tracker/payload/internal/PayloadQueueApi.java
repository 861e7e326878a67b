package com.kochava.tracker.payload.internal;

import androidx.annotation.AnyThread;

/**
 * A stored queue of payloads waiting to be sent.
 */
@AnyThread
public interface PayloadQueueApi
{
	void shutdown(boolean willDelete);
}
