/*
 * Renders a feedback thread as plain text rows, one row per reply entry, all inflated from the
 * same item_text layout. Each entry's viewType is exposed to RecyclerView, but only the bind step
 * reads it: type 1 shows the original feedback in bold, and every other type shows the reply text.
 * The setters only store data, so the caller notifies afterwards. The original feedback appears
 * only if the reply list holds an entry of viewType 1.
 */
package com.evnenex.dol.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evnenex.dol.R;
import com.evnenex.dol.data.bean.FeedbackResponse;

import java.util.ArrayList;
import java.util.List;

// One feedback thread: the user's feedback (the entry of viewType 1) above the replies.
public class FeedbackDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private FeedbackResponse.DataDTO.FbDTO fbData;
    private final List<FeedbackResponse.DataDTO.ReplyDTO> replyDatas = new ArrayList<>();

    public FeedbackDetailAdapter(Context context) {
        this.context = context;
    }

    public void setFbData(FeedbackResponse.DataDTO.FbDTO fbData) {
        this.fbData = fbData;
    }

    public void setReplyDatas(List<FeedbackResponse.DataDTO.ReplyDTO> list) {
        replyDatas.clear();
        if (list != null) {
            replyDatas.addAll(list);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The type is read from the entry itself. Because RecyclerView pools holders by type,
        // holders of one kind are not reused for another even though they share a layout.
        return replyDatas.get(position).viewType;
    }

    @Override
    public int getItemCount() {
        return replyDatas.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_text, parent, false);
        // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract. The
        // TextView is looked up again on every bind.
        return new RecyclerView.ViewHolder(v) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TextView text = holder.itemView.findViewById(R.id.item_text);
        FeedbackResponse.DataDTO.ReplyDTO reply = replyDatas.get(position);
        if (reply.viewType == 1) {
            text.setTypeface(Typeface.DEFAULT_BOLD);
            // When setFbData has not been called, the row falls back to the entry's own content.
            text.setText(fbData != null ? fbData.content : reply.content);
        } else {
            // Entries of any type other than 1 are shown as replies in the normal typeface.
            text.setTypeface(Typeface.DEFAULT);
            text.setText(reply.content);
        }
    }
}
