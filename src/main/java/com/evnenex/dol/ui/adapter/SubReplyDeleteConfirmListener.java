/*
 * Runs when the user confirms deleting a comment's second reply. It requests deletion of reply 1,
 * removes index 1 from the comment's reply list and redraws only that comment's item.
 */
package com.evnenex.dol.ui.adapter;

import com.evnenex.dol.ui.dialogs.WishChoicesDialog;

class SubReplyDeleteConfirmListener implements WishChoicesDialog.ConfirmListener {
    final SubReplyMenuActionListener actionListener;

    SubReplyDeleteConfirmListener(SubReplyMenuActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public void onConfirm() {
        SubReplyMenuClickListener clickListener1 = actionListener.clickListener;
        clickListener1.adapter.deleteComment(1, clickListener1.comment);
        clickListener1.comment.getReply().remove(1);
        clickListener1.adapter.notifyItemChanged(clickListener1.position);
    }
}
