// Stand-in for Kochava core's TaskActionListener.
package com.kochava.core.task.action.internal;

public interface TaskActionListener {
    void onTaskDoAction() throws TaskFailedException;
}
