/*
 * Handles the two actions chosen in a top-level comment's popup. onEdit opens a ReportDialog of
 * type "1" for the comment's id. onDelete shows WishChoicesDialog, and its confirmation is handed
 * to CommentDeleteConfirmListener.
 */
package com.evnenex.dol.ui.adapter;

import com.evnenex.dol.ui.dialogs.WishChoicesDialog;
import com.evnenex.dol.ui.popwindow.comment.CommentActionPopup;
import com.evnenex.dol.ui.popwindow.comment.ReportDialog;

class CommentMenuActionListener implements CommentActionPopup.CommentMenuListener {
    final CommentMenuClickListener clickListener;

    CommentMenuActionListener(CommentMenuClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onEdit() {
        new ReportDialog(clickListener.adapter.context, clickListener.adapter.mType, "1", clickListener.comment
                .getId()).show();
    }

    @Override
    public void onDelete() {
        new WishChoicesDialog(clickListener.adapter.context, new CommentDeleteConfirmListener(this)).show();
    }

}
