/*
 * Lists watch-history rows, each drawn by a HistoryRowView that receives mSource and its DataType
 * entry. The row's single-tap, double-tap and can-play callbacks are passed on to one
 * adapter-level ItemClickListener, without the item or its position. setDatas replaces the list
 * and addDatas appends to it. Neither notifies the RecyclerView, so callers must request the
 * refresh themselves.
 */
package com.evnenex.dol.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evnenex.dol.R;
import com.evnenex.dol.data.bean.EpisodeModel;
import com.evnenex.dol.view.HistoryRowView;

import java.util.ArrayList;
import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<EpisodeModel.DataType> datas = new ArrayList<>();
    private Activity context;
    private final int mSource;
    public ItemClickListener onItemClickListener;
    private LayoutInflater inflater;

    public HistoryAdapter(int mSource, Activity mContext) {
        this.context = mContext;
        this.mSource = mSource;
    }

    /**
     * Holds the row view and a title view. The holder is stored as the item view's tag, so code
     * holding only the view can get it back.
     */
    public static class HistoryHolder extends RecyclerView.ViewHolder {
        public View tv_title;
        public HistoryRowView my_rlview;

        public HistoryHolder(View v) {
            super(v);
            tv_title = v.findViewById(R.id.diEU);
            my_rlview = v.findViewById(R.id.dcOC);

            v.setTag(this);
        }
    }

    /**
     * Any exception while binding is caught and dropped, leaving the row showing its previous
     * content.
     */
    private void setHolder_HistoryHolder(HistoryHolder viewHolder, int i) {
        try {
            EpisodeModel.DataType videoModel = datas.get(i);

            viewHolder.my_rlview.setData(mSource, videoModel);
            // A fresh relay replaces the recycled row's old one on each bind. It reads
            // onItemClickListener at event time, so a listener set or cleared later takes effect
            // without a rebind.
            viewHolder.my_rlview.setOnRelativeClickListener(new HistoryRowView.OnRelativeClickListener() {
                @Override
                public void onSinClick() {
                    if (HistoryAdapter.this.onItemClickListener != null)
                        HistoryAdapter.this.onItemClickListener.onSinClick();
                }

                @Override
                public void doubleClick() {
                    if (HistoryAdapter.this.onItemClickListener != null)
                        HistoryAdapter.this.onItemClickListener.doubleClick();
                }

                @Override
                public void onCanPlay() {
                    if (HistoryAdapter.this.onItemClickListener != null)
                        HistoryAdapter.this.onItemClickListener.onCanPlay();

                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * A null list is ignored; entries are appended after the existing ones.
     */
    public void addDatas(List<EpisodeModel.DataType> videoModels) {
        if (videoModels != null)
            this.datas.addAll(videoModels);
    }

    /**
     * A null list leaves the current data unchanged instead of clearing it.
     */
    public void setDatas(List<EpisodeModel.DataType> videoModels) {
        if (videoModels != null) {
            this.datas.clear();
            this.datas.addAll(videoModels);
        }
    }

    /**
     * Returns the live backing list, so changes made through it alter the adapter's content
     * directly.
     */
    public List<EpisodeModel.DataType> getdata() {
        return datas;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        // getItemViewType always returns 0, so this case is the only one reached.
        switch (i) {
            case 0:
                View v = inflater.inflate(R.layout.j8popularly_payload, viewGroup, false);
                return new HistoryHolder(v);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof HistoryHolder) {
            setHolder_HistoryHolder((HistoryHolder) viewHolder, i);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public void setOnItemClickListener(ItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The callbacks carry no arguments, so the receiver cannot tell from them which row fired.
     */
    public interface ItemClickListener {
        void onSinClick();

        void doubleClick();

        void onCanPlay();
    }
}
