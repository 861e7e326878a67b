/*
 * Handles a confirmed delete of a top-level comment: it posts a count change of -1, sends the
 * delete request and drops the row from the adapter's datas.
 */
package com.evnenex.dol.ui.adapter;

import com.evnenex.dol.data.event.CommentCountEvent;
import com.evnenex.dol.ui.dialogs.WishChoicesDialog;
import com.evnenex.dol.util.RxBus;

class CommentDeleteCallback implements WishChoicesDialog.ConfirmListener {
    final CommentMenuCallback menuCallback;

    CommentDeleteCallback(CommentMenuCallback menuCallback) {
        this.menuCallback = menuCallback;
    }

    @Override
    public void onConfirm() {
        RxBus.getInstance().post(new CommentCountEvent(-1, null));
        CommentMenuClickListener click = this.menuCallback.clickListener;
        click.outer.deleteComment(-1, click.item);
        // position is already a datas index, so no header offset is applied here.
        click.outer.datas.remove(click.position);
        this.menuCallback.clickListener.outer.notifyDataSetChanged();
    }
}
