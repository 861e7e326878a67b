// Stand-in for Kochava core's TaskApi.
package com.kochava.core.task.internal;

public interface TaskApi {
    void startDelayed(long delayMillis);

    void cancel();
}
