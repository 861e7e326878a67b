package com.evnenex.dol.core.feedback;

import com.evnenex.dol.common.cache.FeedbackCache;
import com.evnenex.dol.common.net.ApiService;
import com.evnenex.dol.core.json.JsonParser;
import com.evnenex.dol.data.bean.FeedbackBean;
import com.evnenex.dol.data.bean.FeedbackListResponse;
import com.evnenex.dol.net.ResponseCallback;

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

    /**
     * Replaces the registered callback, then fetches this device's feedback list and calls the callback (on a
     * background thread) with the first feedback whose update time differs from the stored copy's.
     */
    public void register(FeedbackCallback callback) {
        this.callback = callback;
        ApiService.getFeedbackList(new ResponseCallback() {
            @Override
            public void onSuccess(int code, String body) {
                FeedbackListResponse bean = JsonParser.fromJson(body, FeedbackListResponse.class);
                if (bean == null || bean.data == null) return;
                FeedbackCache.getInstance().checkUpdates(bean, new FeedbackCache.FeedbackCacheListener() {
                    private FeedbackBean updated;

                    @Override
                    public void onCacheReady() {
                        FeedbackCallback current = FeedbackCacheListener.this.callback;
                        if (updated != null && current != null) {
                            current.onFeedback(updated);
                        }
                    }

                    @Override
                    public void onItemUpdated(FeedbackBean item, int position) {
                        if (updated == null) {
                            updated = item;
                        }
                    }
                });
            }

            @Override
            public void onFailed(int code, String message) {
            }
        });
    }
}
