// Stand-in for Kochava core's class logger (writes to android.util.Log).
package com.kochava.core.log.internal;

import android.util.Log;

public final class Logger {
    private final String tag;

    public Logger(String sdkName, String className) {
        this.tag = "KVA/" + sdkName + "/" + className;
    }

    public void trace(String message) {
        Log.v(tag, message);
    }

    public void debug(String message) {
        Log.d(tag, message);
    }
}
