/*
 * Opens the action popup for a comment's second reply, passing index 1 and the parent comment.
 * Actions go to SubReplyMenuActionListener, which reads the adapter, reply and position kept here.
 * Unlike the other two click listeners, it only serves CommentAdapter.
 */
package com.evnenex.dol.ui.adapter;

import android.view.View;

import com.evnenex.dol.data.bean.CommentBean;
import com.evnenex.dol.ui.popwindow.comment.CommentActionPopup;

class SubReplyMenuClickListener implements View.OnClickListener {
    final CommentAdapter adapter;
    final CommentBean comment;
    final CommentBean reply;
    final int position;

    SubReplyMenuClickListener(CommentAdapter adapter, CommentBean comment, CommentBean reply, int position) {
        this.adapter = adapter;
        this.comment = comment;
        this.reply = reply;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        new CommentActionPopup(1, adapter.context, comment, new SubReplyMenuActionListener(this))
                .show();
    }
}
