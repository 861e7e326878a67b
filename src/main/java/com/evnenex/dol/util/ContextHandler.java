/*
 * Lazily creates one shared Handler that keeps the application context weakly; later getInstance
 * calls return it and ignore their context argument.
 */
package com.evnenex.dol.util;

import android.content.Context;
import android.os.Handler;

import java.lang.ref.WeakReference;

public class ContextHandler extends Handler {
	private static ContextHandler instance = null;
	WeakReference<Context> contextRef;

	ContextHandler(Context c) {
		this.contextRef = new WeakReference<>(c);
	}

	public static ContextHandler getInstance(Context context) {
		if (instance == null) {
			// The no-argument Handler constructor binds to the Looper of whichever thread calls
			// first.
			instance = new ContextHandler(context.getApplicationContext());
		}
		return instance;
	}
}
