package com.evnenex.dol.core.feedback;

import com.evnenex.dol.data.bean.FeedbackBean;

/**
 * Hands a feedback that got a new reply to the screen registered for it (the main screen, which offers
 * to open the reply).
 */
public class FeedbackCacheListener {

    private static final FeedbackCacheListener instance = new FeedbackCacheListener();

    private FeedbackCallback callback;

    public interface FeedbackCallback {
        void onFeedback(FeedbackBean feedback);
    }

    public static FeedbackCacheListener getInstance() {
        return instance;
    }

    /** Replaces the registered callback. */
    public void register(FeedbackCallback callback) {
        this.callback = callback;
    }
}
