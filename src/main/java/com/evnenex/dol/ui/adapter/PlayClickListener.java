/*
 * On click, hands the stored favorite and the holder's adapter context to
 * MovieManager.toggleFavorite with the flags true and false.
 */
package com.evnenex.dol.ui.adapter;

import android.view.View;

import com.evnenex.dol.data.bean.MovieFavorite;
import com.evnenex.dol.dservice.mservice.MovieManager;

class PlayClickListener implements View.OnClickListener {
    /**
     * Kept only to reach the adapter's context when clicked.
     */
    final CollectionAdapter.CollectHolder holder;
    final MovieFavorite item;

    PlayClickListener(CollectionAdapter.CollectHolder holder, MovieFavorite item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        MovieManager.getInstance().toggleFavorite(holder.adapter.context, item, true, false);
    }
}
