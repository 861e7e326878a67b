/*
 * Sends and receives in-process broadcasts through LocalBroadcastManager bound to the application
 * context, so these intents stay inside the app. A receiver added with registerActions stays
 * registered until the same instance is passed to unregisterReceiver2.
 */
package com.evnenex.dol.cache;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evnenex.dol.base.App;

/**
 * Broadcast
 */
public class BroadcastHelper {

    public static void registerActions(String[] actions, BroadcastReceiver receiver) {
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(App.getAppContext());
        // Create filters for your actions
        IntentFilter filter = new IntentFilter();
        // All actions go into one filter, so the receiver fires for any of them; an empty array
        // registers a filter that matches nothing.
        for (int i = 0; i < actions.length; i++) {
            filter.addAction(actions[i]);
        }
        broadcastManager.registerReceiver(receiver, filter);
    }

    public static void sendAction(String action) {
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(App.getAppContext());
        // The intent carries only the action, with no extras, so receivers can tell events apart
        // only by action.
        Intent intentToSend = new Intent();
        intentToSend.setAction(action);
        broadcastManager.sendBroadcast(intentToSend);
    }

    public static void unregisterReceiver2(BroadcastReceiver receiver) {
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(App.getAppContext());
        broadcastManager.unregisterReceiver(receiver);
    }

}
