/*
 * Handles a confirmed delete of a first inline reply: it sends the delete by the reply's index in
 * its parent, removes the reply from that list and redraws the parent row.
 */
package com.evnenex.dol.ui.adapter;

import com.evnenex.dol.ui.dialogs.WishChoicesDialog;

class ReplyDeleteCallback implements WishChoicesDialog.ConfirmListener {
    final ReplyMenuCallback menuCallback;

    ReplyDeleteCallback(ReplyMenuCallback callback) {
        this.menuCallback = callback;
    }

    @Override
    public void onConfirm() {
        ReplyMenuClickListener clickV = menuCallback.clickListener;
        // The index is read before the removal below, because deleteComment looks the reply up at
        // that index.
        clickV.outer.deleteComment(clickV.item.getReply().indexOf(clickV.replyItem), clickV.item);
        menuCallback.clickListener.item.getReply().remove(clickV.replyItem);
        clickV.outer.notifyItemChanged(clickV.outer.getHeaderView() != null ? clickV.position + 1 : clickV.position);
    }
}
