/*
 * Reuses the message rows with a listener that has only two callbacks. The listener is wrapped
 * into a MessageItemListener whose deleteItem does nothing, so a long press is consumed and no
 * action follows.
 */
package com.evnenex.dol.ui.adapter;

import android.content.Context;

import com.evnenex.dol.data.bean.CommentBean2;

import java.util.List;

// Notices of the notice box: the message rows without the long-press delete.
public class MessageNewAdapter extends MessageAdapter {

    public interface ItemClickListener {
        void checkItemOnClickListener();

        void itemOnClickListener(CommentBean2.DataBean data, int position);
    }

    public MessageNewAdapter(Context context, List<CommentBean2.DataBean> datas) {
        super(context, datas, "");
    }

    /**
     * The listener must not be null, because the wrapper calls it without a check.
     */
    public void setItemOnClickListener(ItemClickListener listener) {
        setItemOnClickListener(new MessageItemListener() {
            @Override
            public void checkItemOnClickListener() {
                listener.checkItemOnClickListener();
            }

            @Override
            public void deleteItem(CommentBean2.DataBean data, int position) {
            }

            @Override
            public void itemOnClickListener(CommentBean2.DataBean data, int position) {
                listener.itemOnClickListener(data, position);
            }
        });
    }

    /**
     * Empties the list shared with the caller, so the caller's list is emptied too. Checked items
     * are pruned on the next getCheckedResources call.
     */
    public void clearDatas() {
        datas.clear();
        notifyDataSetChanged();
    }
}
