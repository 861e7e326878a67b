/*
 * Binds the caller's own message list, not a copy, and tracks checked messages in a separate list.
 * setEditAll shows or hides the check icons. A tap toggles a message's check state in edit mode
 * and opens the message otherwise; setCheckAlls fills or empties the checked list in one step. The
 * listener hears of every change in the checked list, and getCheckedResources prunes checked items
 * that have left the data list. A long press outside edit mode passes the item to the listener's
 * deleteItem.
 */
package com.evnenex.dol.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evnenex.dol.R;
import com.evnenex.dol.data.bean.CommentBean2;
import com.evnenex.dol.ui.widget.IconImageView;

import java.util.ArrayList;
import java.util.List;

// Messages of the message box. In edit mode a tap checks or unchecks a row, otherwise it opens it;
// a long press asks to delete it.
public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected final Context context;
    /**
     * This is the caller's list object itself. Changes made through it, including
     * MessageNewAdapter.clearDatas, appear after a notify.
     */
    protected final List<CommentBean2.DataBean> datas;
    /**
     * Membership is tested with contains and remove, so it relies on the beans' equals.
     */
    private final List<CommentBean2.DataBean> checked = new ArrayList<>();
    private boolean editAll;
    private MessageItemListener listener;

    public interface MessageItemListener {
        void checkItemOnClickListener();

        void deleteItem(CommentBean2.DataBean data, int position);

        void itemOnClickListener(CommentBean2.DataBean data, int position);
    }

    public MessageAdapter(Context context, List<CommentBean2.DataBean> datas, String source) {
        this.context = context;
        this.datas = datas;
    }

    public void setItemOnClickListener(MessageItemListener listener) {
        this.listener = listener;
    }

    /**
     * Shows or hides the check icons on all rows. The checked list is kept either way.
     */
    public void setEditAll(boolean editAll) {
        this.editAll = editAll;
        notifyDataSetChanged();
    }

    /**
     * Selects every message or none, redraws, then lets the listener recount.
     */
    public void setCheckAlls(boolean check) {
        checked.clear();
        if (check) {
            checked.addAll(datas);
        }
        notifyDataSetChanged();
        if (listener != null) {
            listener.checkItemOnClickListener();
        }
    }

    public List<CommentBean2.DataBean> getCheckedResources() {
        // First drops checked items that are no longer in the data list, for example deleted ones.
        // The returned list is the internal one, so changing it changes the check state.
        checked.retainAll(datas);
        return checked;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MessageHolder(LayoutInflater.from(context).inflate(R.layout.item_message, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MessageHolder h = (MessageHolder) holder;
        CommentBean2.DataBean item = datas.get(position);
        h.title.setText(item.getMname());
        h.text.setText(item.getText());
        // An unread value of 1 hides the dot; any other value shows it.
        h.dot.setVisibility(item.getUnread() == 1 ? View.GONE : View.VISIBLE);
        h.check.setVisibility(editAll ? View.VISIBLE : View.GONE);
        h.check.setMyImageDrawable(checked.contains(item) ? 485 : 352);
        h.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = h.getLayoutPosition();
                if (editAll) {
                    // remove returns false when the item was not checked, and then it is added, so
                    // one tap toggles the state.
                    if (!checked.remove(item)) {
                        checked.add(item);
                    }
                    // Only this row is redrawn, and then the listener is told so it can recount.
                    notifyItemChanged(pos);
                    if (listener != null) {
                        listener.checkItemOnClickListener();
                    }
                } else if (listener != null) {
                    listener.itemOnClickListener(item, pos);
                }
            }
        });
        h.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // In edit mode, or with no listener, the long press is left unconsumed.
                if (editAll || listener == null) {
                    return false;
                }
                listener.deleteItem(item, h.getLayoutPosition());
                return true;
            }
        });
    }

    private static class MessageHolder extends RecyclerView.ViewHolder {
        IconImageView check;
        TextView title, text;
        View dot;

        MessageHolder(View v) {
            super(v);
            check = v.findViewById(R.id.message_check);
            title = v.findViewById(R.id.message_title);
            text = v.findViewById(R.id.message_text);
            dot = v.findViewById(R.id.message_dot);
        }
    }
}
