package com.evnenex.dol.ui.adapter;

import android.view.View;

import com.evnenex.dol.data.bean.CommentBean;
import com.evnenex.dol.ui.popwindow.comment.CommentActionPopup;

class CommentMenuClickListener implements View.OnClickListener {
    final SearchResultAdapter8 outer;
    final CommentBean comment;
    final int position;

    CommentMenuClickListener(SearchResultAdapter8 adapter, CommentBean comment, int position) {
        this.outer = adapter;
        this.comment = comment;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        new CommentActionPopup(-1, outer.context, comment, new CommentMenuCallback(this)).showPopup();
    }
}
