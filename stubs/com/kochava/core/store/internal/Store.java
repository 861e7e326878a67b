// Stand-in for Kochava core's Store: an in-memory bin of values; reset empties it.
package com.kochava.core.store.internal;

import com.kochava.core.thread.manager.internal.TaskManagerApi;

import java.util.ArrayList;
import java.util.List;

public final class Store implements StoreApi {
    private final List<Object> bin;

    private Store(int initialBinSize) {
        bin = new ArrayList<>(initialBinSize);
    }

    public static StoreApi build(TaskManagerApi taskManager, int initialBinSize, int maxBinSize) {
        return new Store(Math.min(initialBinSize, maxBinSize));
    }

    @Override
    public synchronized void reset() {
        bin.clear();
    }
}
