/*
 * Runs when the user confirms deleting a comment's first reply. It requests deletion of reply 0,
 * removes index 0 from the comment's reply list and redraws only that comment's item.
 */
package com.evnenex.dol.ui.adapter;

import com.evnenex.dol.ui.dialogs.WishChoicesDialog;

class ReplyDeleteConfirmListener implements WishChoicesDialog.ConfirmListener {
    final ReplyMenuActionListener actionListener;

    ReplyDeleteConfirmListener(ReplyMenuActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public void onConfirm() {
        ReplyMenuClickListener clickListener1 = actionListener.clickListener;
        clickListener1.adapter.deleteComment(0, clickListener1.comment);
        clickListener1.comment.getReply().remove(0);
        clickListener1.adapter.notifyItemChanged(clickListener1.position);
    }
}
