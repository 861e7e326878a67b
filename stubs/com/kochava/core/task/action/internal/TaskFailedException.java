// Stand-in for Kochava core's TaskFailedException.
package com.kochava.core.task.action.internal;

public class TaskFailedException extends Exception {
    public TaskFailedException(String message) {
        super(message);
    }
}
