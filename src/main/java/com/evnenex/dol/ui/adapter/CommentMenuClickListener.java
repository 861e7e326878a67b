package com.evnenex.dol.ui.adapter;

import android.view.View;

import com.evnenex.dol.data.bean.comment.CommentBean;
import com.evnenex.dol.ui.popwindow.comment.CommentActionPopup;

class CommentMenuClickListener implements View.OnClickListener {
    final CommentAdapter adapter;
    final CommentBean comment;
    final int position;

    CommentMenuClickListener(CommentAdapter adapter, CommentBean comment, int position) {
        this.adapter = adapter;
        this.comment = comment;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        new CommentActionPopup(-1, adapter.context, comment, new CommentMenuActionListener(this))
                .show();
    }
}
