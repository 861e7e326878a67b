// Stand-in for Kochava core's JobApi.
package com.kochava.core.job.internal;

public interface JobApi {
    /** Starts the job when it is ready; false when it is not ready yet or already started. */
    boolean start();

    boolean isStarted();

    boolean isCompleted();
}
