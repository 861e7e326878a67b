package com.evnenex.dol.ui.adapter;

import com.evnenex.dol.ui.dialogs.WishChoicesDialog;
import com.evnenex.dol.ui.popwindow.comment.CommentActionPopup;
import com.evnenex.dol.ui.popwindow.comment.ReportDialog;

class ReplyMenuCallback implements CommentActionPopup.CommentMenuListener {

    final ReplyMenuClickListener clickListener;

    ReplyMenuCallback(ReplyMenuClickListener l) {
        clickListener = l;
    }

    @Override
    public void onReport() {
        new ReportDialog(clickListener.outer.context, clickListener.outer.mType, "2", clickListener.reply.getId()).showReport();
    }

    @Override
    public void onDelete() {
        new WishChoicesDialog(clickListener.outer.context, new ReplyDeleteCallback(this)).show();
    }
}
