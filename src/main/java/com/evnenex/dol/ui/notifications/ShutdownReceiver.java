/*
 * Listens for the package-scoped shutdown action and calls EventReporter.handleShutdown only when
 * the type extra equals VALUE_ONE. Any other action or type is ignored.
 */
package com.evnenex.dol.ui.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evnenex.dol.util.EventReporter;

public class ShutdownReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(ShutdownKeys.ACTION_SHUTDOWN)) {
            // A missing type extra defaults to 0, which never equals VALUE_ONE, so such a
            // broadcast does nothing.
            int shutdownType =
                    intent.getIntExtra(ShutdownKeys.EXTRA_SHUTDOWN_TYPE, 0);
            if (shutdownType == ShutdownKeys.VALUE_ONE) {
                EventReporter.handleShutdown();
            }
        }
    }
}
