/*
 * Runs when the user confirms deleting a top-level comment. It requests the deletion, removes the
 * comment from the adapter's list at its bound position and refreshes the whole list.
 */
package com.evnenex.dol.ui.adapter;

import com.evnenex.dol.ui.dialogs.WishChoicesDialog;

class CommentDeleteConfirmListener implements WishChoicesDialog.ConfirmListener {
    final CommentMenuActionListener actionListener;

    CommentDeleteConfirmListener(CommentMenuActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public void onConfirm() {
        // CommentDeleteConfirmListener is only created from the CommentAdapter path, so the
        // adapter and comment reached here are set.
        CommentMenuClickListener clickListener1 = actionListener.clickListener;
        clickListener1.adapter.deleteComment(-1, clickListener1.comment);
        clickListener1.adapter.datas.remove(clickListener1.position);
        clickListener1.adapter.notifyDataSetChanged();
    }
}
