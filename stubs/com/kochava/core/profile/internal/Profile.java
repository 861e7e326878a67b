// Stand-in for Kochava core's Profile: load runs loadProfile once on a worker thread; waitUntilLoaded blocks until it has.
package com.kochava.core.profile.internal;

import android.content.Context;

import com.kochava.core.config.internal.DataStoreConfigApi;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public abstract class Profile {
    protected final Context context;
    protected final DataStoreConfigApi dataStoreConfig;
    private final CountDownLatch loaded = new CountDownLatch(1);
    private boolean loadStarted = false;

    protected Profile(Context context, DataStoreConfigApi dataStoreConfig) {
        this.context = context;
        this.dataStoreConfig = dataStoreConfig;
    }

    protected abstract void loadProfile();

    protected abstract void shutdownProfile(boolean willDelete) throws ProfileLoadException;

    public final synchronized void load() {
        if (loadStarted)
            return;
        loadStarted = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                loadProfile();
                loaded.countDown();
            }
        }, "KVA/Profile").start();
    }

    public final void shutdown(boolean willDelete) {
        shutdownProfile(willDelete);
    }

    protected final void waitUntilLoaded(long timeoutMillis) throws ProfileLoadException {
        try {
            if (loaded.await(timeoutMillis, TimeUnit.MILLISECONDS))
                return;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        throw new ProfileLoadException("Profile not loaded within " + timeoutMillis + " ms");
    }
}
