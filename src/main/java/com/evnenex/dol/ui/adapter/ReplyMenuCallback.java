/*
 * Answers a first reply's menu: the edit action opens a ReportDialog with type "2" for the reply's
 * own id, and delete confirms before ReplyDeleteCallback runs.
 */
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
    public void onEdit() {
        // Type "2" marks a reply, where top-level comments pass "1".
        new ReportDialog(clickListener.outer.context, clickListener.outer.mType, "2", clickListener.replyItem.getId()).show();
    }

    @Override
    public void onDelete() {
        new WishChoicesDialog(clickListener.outer.context, new ReplyDeleteCallback(this)).show();
    }
}
