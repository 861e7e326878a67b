// Stand-in for Kochava core's TaskQueue (the queue a task or job runs on).
package com.kochava.core.task.internal;

public enum TaskQueue {
    IO
}
