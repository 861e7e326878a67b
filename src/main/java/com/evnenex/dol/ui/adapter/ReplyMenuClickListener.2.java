package com.evnenex.dol.ui.adapter;

import android.view.View;

import com.evnenex.dol.data.bean.CommentBean;
import com.evnenex.dol.data.bean.comment.BaseCommentBean;
import com.evnenex.dol.ui.popwindow.comment.CommentActionPopup;

class ReplyMenuClickListener implements View.OnClickListener {

    final CommentBean comment;
    final SearchResultAdapter8 outer;
    final int position;
    final BaseCommentBean reply;

    ReplyMenuClickListener(SearchResultAdapter8 adapter, CommentBean comment, BaseCommentBean reply, int position) {
        outer = adapter;
        this.comment = comment;
        this.reply = reply;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        new CommentActionPopup(0, outer.context, comment, new ReplyMenuCallback(this)).showPopup();
    }
}
