/*
 * Shows one cover image per pushed entry, loaded through ImageLoader with a fallback drawable.
 * Taps are reported with the tapped view and its current layout position. setDatas keeps a
 * reference to the caller's list instead of copying it, so later changes to that list show after a
 * refresh, and a null argument keeps the current list.
 */
package com.evnenex.dol.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evnenex.dol.R;
import com.evnenex.dol.data.bean.ActionBean;
import com.evnenex.dol.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

// Posters of the gallery dialog; a tap reports the view and its position.
public class GalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Starts as an empty list, so getItemCount returns 0 before any data is set.
     */
    private List<ActionBean.PUshBean> datas = new ArrayList<>();
    private OnItemClickListener listener;

    public GalleryAdapter(Context context) {
        this.context = context;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setDatas(List<ActionBean.PUshBean> data) {
        if (data != null) {
            // Only the reference is replaced. Nothing is notified here, so the caller must
            // refresh.
            datas = data;
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GalleryHolder(LayoutInflater.from(context).inflate(R.layout.item_gallery, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GalleryHolder h = (GalleryHolder) holder;
        // The fallback drawable is passed with every load, so a row without a cover still shows an
        // image.
        ImageLoader.loadImage(context, h.cover, datas.get(position).cover, R.drawable.k13timeout_available);
        h.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read at tap time instead of using the bound position, so the
                    // reported index follows any shifts since binding.
                    listener.onItemClick(v, h.getLayoutPosition());
                }
            }
        });
    }

    private static class GalleryHolder extends RecyclerView.ViewHolder {
        ImageView cover;

        GalleryHolder(View v) {
            super(v);
            cover = v.findViewById(R.id.gallery_cover);
        }
    }
}
