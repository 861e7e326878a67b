/*
 * Click handler for the second inline reply's menu icon: it keeps the adapter, parent comment,
 * reply and datas index from bind time and opens a CommentActionPopup whose actions
 * SecondReplyMenuCallback handles.
 */
package com.evnenex.dol.ui.adapter;

import android.view.View;

import com.evnenex.dol.data.bean.CommentBean;
import com.evnenex.dol.ui.popwindow.comment.CommentActionPopup;

class SecondReplyMenuClickListener implements View.OnClickListener {
    final CommentBean comment;
    final SearchResultAdapter8 outer;
    final int position;
    final CommentBean reply;

    SecondReplyMenuClickListener(SearchResultAdapter8 adapter, CommentBean comment, CommentBean reply, int position) {
        this.outer = adapter;
        this.comment = comment;
        this.reply = reply;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        new CommentActionPopup(1, outer.context, comment, new SecondReplyMenuCallback(this)).show();
    }
}
