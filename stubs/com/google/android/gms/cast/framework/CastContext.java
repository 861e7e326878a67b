// Stand-in for the Cast framework's CastContext: no Cast device is ever found.
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.view.KeyEvent;

public class CastContext {
    private static CastContext instance;
    private final SessionManager sessionManager = new SessionManager();

    private CastContext() {
    }

    public static synchronized CastContext getSharedInstance(Context context) {
        if (instance == null) {
            instance = new CastContext();
        }
        return instance;
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }

    public int getCastState() {
        return CastState.NO_DEVICES_AVAILABLE;
    }

    /**
     * Stores no listener; the Cast SDK calls registered ones on each state change.
     */
    public void addCastStateListener(CastStateListener listener) {
    }

    public void removeCastStateListener(CastStateListener listener) {
    }

    public boolean onDispatchVolumeKeyEventBeforeJellyBean(KeyEvent event) {
        return false;
    }
}
