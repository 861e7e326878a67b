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
        clickV.outer.deleteComment(0, clickV.item);
        menuCallback.clickListener.item.getReply().remove(0);
        clickV.outer.notifyItemChanged(clickV.outer.getHeaderView() != null ? clickV.position + 1 : clickV.position);
    }
}
