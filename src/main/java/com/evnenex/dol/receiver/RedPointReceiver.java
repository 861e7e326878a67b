package com.evnenex.dol.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evnenex.dol.data.event.ShortRedPointEvent;
import com.evnenex.dol.util.RxBus;

/**
 * Turns a "new short drama" broadcast into the event that shows the red point on the home tab.
 */
public class RedPointReceiver extends BroadcastReceiver {

    public static final String ACTION = RedPointReceiver.class.getName() + ".ACTION";
    /** The id of the new short drama, when the broadcast carries one. */
    public static final String EXTRA_ID = RedPointReceiver.class.getName() + ".ID";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !ACTION.equals(intent.getAction())) {
            return;
        }
        ShortRedPointEvent event = new ShortRedPointEvent();
        event.id = intent.getStringExtra(EXTRA_ID);
        RxBus.getInstance().post(event);
    }
}
