// Stand-in for Kochava core's StoreApi.
package com.kochava.core.store.internal;

public interface StoreApi {
    void reset();
}
