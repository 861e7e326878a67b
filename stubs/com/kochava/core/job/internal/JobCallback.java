// Stand-in for Kochava core's JobCallback (told when a job completes).
package com.kochava.core.job.internal;

public interface JobCallback {
    void onJobCompleted(JobApi job);
}
