/*
 * Lists feedback entries, each showing its text and a red-dot marker controlled by isShowRedPoint,
 * and passes taps on to a listener with the tapped entry and its index. Every row has one view
 * type and one layout, and the LayoutInflater is created lazily on the first onCreateViewHolder.
 * setDatas copies into the adapter's own list but does not notify, so the caller refreshes
 * afterwards.
 */
package com.evnenex.dol.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evnenex.dol.R;
import com.evnenex.dol.data.bean.FeedbackBean;
import com.evnenex.dol.ui.widget.IconImageView;

import java.util.ArrayList;
import java.util.List;

public class FeedbackListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    private List<FeedbackBean> datas= new ArrayList<>();
    private OnItemClickListener iItemOnClickListener;
    private Activity context;

    public FeedbackListAdapter(Activity context) {
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // The type is constant and onCreateViewHolder always builds a MessageViewHolder, so the
        // instanceof check in onBindViewHolder always passes.
        return 1;
    }

    private void setHolder_ListItemHolder(final MessageViewHolder holder, final int position) {

        FeedbackBean item = datas.get(position);
        holder.contentText.setText(item.content);

        // Both branches set the visibility, so a recycled holder does not keep a dot from an
        // earlier entry.
        if(item.isShowRedPoint){
            holder.redDot.setVisibility(View.VISIBLE);
        }else{
            holder.redDot.setVisibility(View.GONE);
        }


        // The listener field is read at tap time, so a listener set after binding still receives
        // the tap.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(iItemOnClickListener!=null){
                    iItemOnClickListener.itemOnClickListener(datas.get(position),position);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MessageViewHolder) {
            setHolder_ListItemHolder((MessageViewHolder)holder,position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View view= inflater.inflate(R.layout.t7prompt_timer, parent, false);
        return new MessageViewHolder(view);
    }

    private class MessageViewHolder extends RecyclerView.ViewHolder{
        TextView contentText;
        IconImageView redDot;

        public MessageViewHolder(View vi) {
            super(vi);
            contentText=(TextView)vi.findViewById(R.id.dABi);
            redDot=(IconImageView)vi.findViewById(R.id.dAvk);
            // The marker's drawable is set once per holder. Binding changes only its visibility.
            redDot.setMyImageDrawable(20);
        }
    }


    ///////////////////////////////////////
    //刷新数据
    public void setDatas(List<FeedbackBean> newDatas) {
        // A null list is ignored and the current entries stay. An empty list clears them.
        if(newDatas!=null){
            datas.clear();
            datas.addAll(newDatas);
        }
    }

    public void setItemOnClickListener(OnItemClickListener iItemOnClickListener) {
        this.iItemOnClickListener = iItemOnClickListener;
    }

    public interface OnItemClickListener {
        void itemOnClickListener(FeedbackBean feedbackBean, int position);
    }

}
