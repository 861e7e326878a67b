package app.util;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * A named HandlerThread with its Handler: work posted here runs in order on that one thread.
 */
public final class BackgroundHandler {
    private final HandlerThread thread;
    private final Handler handler;

    private BackgroundHandler(String name) {
        thread = new HandlerThread(name);
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public static BackgroundHandler create(String name) {
        return new BackgroundHandler(name);
    }

    public Handler getHandler() {
        return handler;
    }

    public void post(Runnable task) {
        handler.post(task);
    }

    /** Ends the thread once the work already posted has run. */
    public void quit() {
        thread.quitSafely();
    }
}
