/*
 * Opens the action popup for a comment's first reply. Built from CommentAdapter, it keeps adapter,
 * comment and reply and routes actions to ReplyMenuActionListener. Built from
 * SearchResultAdapter8, it keeps outer, item and replyItem and routes actions to
 * ReplyMenuCallback. onClick picks the path by whether outer is set, and both paths give the popup
 * index 0 and the parent comment, not the reply.
 */
package com.evnenex.dol.ui.adapter;

import android.view.View;

import com.evnenex.dol.data.bean.CommentBean;
import com.evnenex.dol.ui.popwindow.comment.CommentActionPopup;

class ReplyMenuClickListener implements View.OnClickListener {
    final CommentAdapter adapter;
    final CommentBean comment;
    final CommentBean reply;
    final int position;
    // the same menu on a reply of SearchResultAdapter8
    final SearchResultAdapter8 outer;
    final com.evnenex.dol.data.bean.CommentBean item;
    final CommentBean replyItem;

    ReplyMenuClickListener(CommentAdapter adapter, CommentBean comment, CommentBean reply, int position) {
        this.adapter = adapter;
        this.comment = comment;
        this.reply = reply;
        this.position = position;
        this.outer = null;
        this.item = null;
        this.replyItem = null;
    }

    ReplyMenuClickListener(SearchResultAdapter8 adapter, com.evnenex.dol.data.bean.CommentBean comment, CommentBean reply, int position) {
        this.adapter = null;
        this.comment = null;
        this.reply = null;
        this.position = position;
        outer = adapter;
        this.item = comment;
        this.replyItem = reply;
    }

    @Override
    public void onClick(View view) {
        if (outer != null) {
            // Returns early so that the CommentAdapter fields, which are null on this path, are
            // never read.
            new CommentActionPopup(0, outer.context, item, new ReplyMenuCallback(this)).show();
            return;
        }
        new CommentActionPopup(0, adapter.context, comment, new ReplyMenuActionListener(this))
                .show();
    }
}
