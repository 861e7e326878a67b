/*
 * Opens the action popup for a top-level comment when its menu icon is tapped, and it serves two
 * adapters. Built from CommentAdapter, it sets adapter and comment and routes actions to
 * CommentMenuActionListener. Built from SearchResultAdapter8, it sets outer and item and routes
 * actions to CommentMenuCallback. Only one of adapter and outer is non-null, and onClick picks the
 * path by checking outer.
 */
package com.evnenex.dol.ui.adapter;

import android.view.View;

import com.evnenex.dol.data.bean.CommentBean;
import com.evnenex.dol.ui.popwindow.comment.CommentActionPopup;

class CommentMenuClickListener implements View.OnClickListener {
    final CommentAdapter adapter;
    final CommentBean comment;
    final int position;
    // the same menu on a comment of SearchResultAdapter8
    final SearchResultAdapter8 outer;
    final com.evnenex.dol.data.bean.CommentBean item;

    CommentMenuClickListener(CommentAdapter adapter, CommentBean comment, int position) {
        this.adapter = adapter;
        this.comment = comment;
        this.position = position;
        this.outer = null;
        this.item = null;
    }

    CommentMenuClickListener(SearchResultAdapter8 adapter, com.evnenex.dol.data.bean.CommentBean comment, int position) {
        this.adapter = null;
        this.comment = null;
        this.position = position;
        this.outer = adapter;
        this.item = comment;
    }

    @Override
    public void onClick(View view) {
        if (outer != null) {
            // -1 is passed to the popup here, where the listeners for the two reply rows pass 0
            // and 1.
            new CommentActionPopup(-1, outer.context, item, new CommentMenuCallback(this)).show();
            return;
        }
        new CommentActionPopup(-1, adapter.context, comment, new CommentMenuActionListener(this))
                .show();
    }
}
