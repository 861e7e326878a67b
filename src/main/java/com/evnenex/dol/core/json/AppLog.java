package com.evnenex.dol.core.json;

import android.util.Log;

import com.evnenex.dol.R;
import com.evnenex.dol.base.App;

/**
 * The app's log, and the backend address it reports against.
 */
public class AppLog {

    private static final String TAG = "dol";

    /** The backend's base address: the {@code api_base_url} string resource. */
    public static final String BASE_URL = App.getAppContext().getString(R.string.api_base_url);

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
