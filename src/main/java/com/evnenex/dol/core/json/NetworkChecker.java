/*
 * Reports connectivity from the system ConnectivityManager's active network. It returns false when
 * the service is missing, when no network is active, or when the active one is not connected.
 */
package com.evnenex.dol.core.json;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.evnenex.dol.base.App;

/**
 * Whether the device has a connection.
 */
public class NetworkChecker {

    public static boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) App.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
