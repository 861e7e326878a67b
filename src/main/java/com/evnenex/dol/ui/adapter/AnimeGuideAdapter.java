/*
 * Shows EpisodeBean guides as poster rows, with the title and the cover loaded through
 * ImageLoader, and hands the tapped bean to the OnItemClickListener if one is set.
 */
package com.evnenex.dol.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evnenex.dol.R;
import com.evnenex.dol.data.bean.EpisodeBean;
import com.evnenex.dol.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

// Anime guides of a home feed section; a tap is handed to the section (it opens the guide dialog).
public class AnimeGuideAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    /**
     * The adapter's own copy of the caller's list, so later changes to that list do not reach the
     * rows until setDatas is called again.
     */
    private final List<EpisodeBean> datas = new ArrayList<>();
    private OnItemClickListener lister;

    public AnimeGuideAdapter(Context context) {
        this.context = context;
    }

    public interface OnItemClickListener {
        void onItemClick(EpisodeBean dataBean);
    }

    public void setLister(OnItemClickListener lister) {
        this.lister = lister;
    }

    /**
     * Replaces every row with a copy of the list, and null empties it. No change notification is
     * sent here, so the caller must refresh the RecyclerView afterwards.
     */
    public void setDatas(List<EpisodeBean> list) {
        datas.clear();
        if (list != null) {
            datas.addAll(list);
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return PosterHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PosterHolder h = (PosterHolder) holder;
        EpisodeBean item = datas.get(position);
        h.title.setText(item.getTitle());
        ImageLoader.loadImage(context, h.cover, item.getCover(), R.drawable.i13resume_manual);
        // A new listener is attached on each bind and captures this position's item, so a recycled
        // view always reports the item it currently shows.
        h.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap does nothing.
                if (lister != null) {
                    lister.onItemClick(item);
                }
            }
        });
    }
}
