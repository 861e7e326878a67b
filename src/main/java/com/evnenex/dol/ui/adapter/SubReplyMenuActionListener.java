/*
 * Handles the popup actions for a comment's second reply. onEdit opens a ReportDialog of type "2"
 * for the reply's own id. onDelete shows WishChoicesDialog, and its confirmation is handed to
 * SubReplyDeleteConfirmListener.
 */
package com.evnenex.dol.ui.adapter;

import com.evnenex.dol.ui.dialogs.WishChoicesDialog;
import com.evnenex.dol.ui.popwindow.comment.CommentActionPopup;
import com.evnenex.dol.ui.popwindow.comment.ReportDialog;

class SubReplyMenuActionListener implements CommentActionPopup.CommentMenuListener {
    final SubReplyMenuClickListener clickListener;

    SubReplyMenuActionListener(SubReplyMenuClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onEdit() {
        new ReportDialog(clickListener.adapter.context, clickListener.adapter.mType, "2", clickListener.reply.getId()).show();
    }

    @Override
    public void onDelete() {
        new WishChoicesDialog(clickListener.adapter.context, new SubReplyDeleteConfirmListener(this)).show();
    }

}
