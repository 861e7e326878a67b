package com.evnenex.dol.common.cache;

import android.text.TextUtils;

import com.evnenex.dol.core.common.TaskRunner;
import com.evnenex.dol.data.bean.FeedbackBean;
import com.evnenex.dol.data.bean.FeedbackListResponse;
import com.evnenex.dol.storage.db.FeedbackDb;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.model.ConflictAlgorithm;

import java.util.List;

/**
 * Compares the feedback list from the server with the copies stored on the device: a feedback whose
 * update time changed got a reply. The stored copies are then brought up to date.
 */
public class FeedbackCache {

    private static final FeedbackCache instance = new FeedbackCache();

    public interface FeedbackCacheListener {
        /** Called on a background thread once every item was compared. */
        void onCacheReady();

        void onItemUpdated(FeedbackBean item, int position);
    }

    public static FeedbackCache getInstance() {
        return instance;
    }

    public void checkUpdates(final FeedbackListResponse response, final FeedbackCacheListener listener) {
        TaskRunner.runInBackground(new Runnable() {
            @Override
            public void run() {
                List<FeedbackBean> items = response.data;
                for (int i = 0; i < items.size(); i++) {
                    FeedbackBean item = items.get(i);
                    List<FeedbackBean> found = FeedbackDb.getDao().query(
                            QueryBuilder.create(FeedbackBean.class).whereIn("feedbackId", item.feedbackId));
                    FeedbackBean stored = found.isEmpty() ? null : found.get(0);
                    if (stored != null && !TextUtils.equals(stored.update_time, item.update_time)) {
                        listener.onItemUpdated(item, i);
                    }
                    if (stored == null || !TextUtils.equals(stored.update_time, item.update_time)) {
                        FeedbackDb.getDao().insert(item, ConflictAlgorithm.Replace);
                    }
                }
                listener.onCacheReady();
            }
        });
    }
}
