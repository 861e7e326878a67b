/*
 * Answers the top-level comment menu: the edit action opens a ReportDialog with type "1" for the
 * comment's id, and delete asks for confirmation before CommentDeleteCallback runs.
 */
package com.evnenex.dol.ui.adapter;

import com.evnenex.dol.ui.dialogs.WishChoicesDialog;
import com.evnenex.dol.ui.popwindow.comment.CommentActionPopup;
import com.evnenex.dol.ui.popwindow.comment.ReportDialog;

class CommentMenuCallback implements CommentActionPopup.CommentMenuListener {
    final CommentMenuClickListener clickListener;

    CommentMenuCallback(CommentMenuClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void onEdit() {
        // Context and mType are read from the adapter through the click listener.
        new ReportDialog(clickListener.outer.context, clickListener.outer.mType, "1", clickListener.item.getId()).show();
    }

    @Override
    public void onDelete() {
        new WishChoicesDialog(clickListener.outer.context, new CommentDeleteCallback(this)).show();
    }
}
