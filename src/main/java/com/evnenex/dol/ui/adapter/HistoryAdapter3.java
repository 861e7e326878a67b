/*
 * Shows history entries in a RecyclerView, one row per item, each with a cover image and a title.
 * The caller fills the adapter through setDatas. onCreateViewHolder inflates a single row layout
 * and wraps it in a HistoryHolder, and onBindViewHolder copies the item at that position into that
 * holder's views. The LayoutInflater is created on the first row and reused after that.
 */
package com.evnenex.dol.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evnenex.dol.R;
import com.evnenex.dol.data.bean.HistoryData;
import com.evnenex.dol.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class HistoryAdapter3 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The adapter keeps its own list. setDatas empties it and refills it, so later changes to the
     * caller's list do not affect these rows.
     */
    private List<HistoryData.HistoryItem> datas = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;

    public HistoryAdapter3(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the default view type, so one holder class serves all positions.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HistoryHolder) {
            setHolder_HistoryHolder((HistoryHolder) holder, position);
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Created from the stored context on the first call and reused for later rows.
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View view = inflater.inflate(R.layout.s5comers_start, parent, false);
        return new HistoryHolder(view);
    }


    private void setHolder_HistoryHolder(HistoryHolder holder, int position) {
        HistoryData.HistoryItem item = datas.get(position);
        ImageLoader.loadImage(context, holder.coverView, item.cover, R.drawable.i13resume_manual);

        holder.titleView.setText(item.title);

    }

    private class HistoryHolder extends RecyclerView.ViewHolder {
        View itemView;
        ImageView coverView;
        TextView titleView;

        public HistoryHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            coverView = itemView.findViewById(R.id.dfWg);
            titleView = itemView.findViewById(R.id.dGjK);


        }
    }

    /**
     * Replaces every row. data must not be null, because addAll throws on null. RecyclerView is
     * not notified here, so the caller must refresh the adapter afterwards.
     */
    public void setDatas(List<HistoryData.HistoryItem> data) {
        datas.clear();
        datas.addAll(data);
    }
}
