/*
 * Answers the second reply's menu: the edit action opens a ReportDialog with type "2" and the
 * reply's id, while delete shows a confirmation whose confirm runs SecondReplyDeleteCallback.
 */
package com.evnenex.dol.ui.adapter;

import com.evnenex.dol.ui.dialogs.WishChoicesDialog;
import com.evnenex.dol.ui.popwindow.comment.CommentActionPopup;
import com.evnenex.dol.ui.popwindow.comment.ReportDialog;

class SecondReplyMenuCallback implements CommentActionPopup.CommentMenuListener {
    final SecondReplyMenuClickListener clickListener;

    SecondReplyMenuCallback(SecondReplyMenuClickListener secondReplyMenuClickListener) {
        this.clickListener = secondReplyMenuClickListener;
    }

    @Override
    public void onEdit() {
        new ReportDialog(clickListener.outer.context, clickListener.outer.mType, "2", clickListener.reply.getId()).show();
    }

    @Override
    public void onDelete() {
        new WishChoicesDialog(clickListener.outer.context, new SecondReplyDeleteCallback(this)).show();
    }
}
