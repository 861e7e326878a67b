/*
 * Handles a confirmed delete of the second inline reply the same way as the first: a request by
 * the reply's current index, removal from the parent's list, then a redraw of the parent row with
 * the header offset added.
 */
package com.evnenex.dol.ui.adapter;

import com.evnenex.dol.ui.dialogs.WishChoicesDialog;

class SecondReplyDeleteCallback implements WishChoicesDialog.ConfirmListener {
    final SecondReplyMenuCallback menuCallback;

    SecondReplyDeleteCallback(SecondReplyMenuCallback callback) {
        this.menuCallback = callback;
    }

    @Override
    public void onConfirm() {
        SecondReplyMenuClickListener clickV = menuCallback.clickListener;
        // indexOf runs before remove, because deleteComment reads the reply at that index.
        clickV.outer.deleteComment(clickV.comment.getReply().indexOf(clickV.reply), clickV.comment);
        menuCallback.clickListener.comment.getReply().remove(clickV.reply);
        clickV.outer.notifyItemChanged(clickV.outer.getHeaderView() != null ? clickV.position + 1 : clickV.position);
    }
}
