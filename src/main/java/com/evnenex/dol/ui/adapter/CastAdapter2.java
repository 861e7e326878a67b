/*
 * Uses the same poster-row binding as CastAdapter, but for MovieListResponse Movies20Bean entries
 * read through getters. Taps are forwarded to this class's own OnCastClickListener.
 */
package com.evnenex.dol.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evnenex.dol.R;
import com.evnenex.dol.data.bean.MovieListResponse;
import com.evnenex.dol.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

// Cast row of the detail header list; a tap hands the cast member to the list.
public class CastAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> datas = new ArrayList<>();
    private OnCastClickListener listener;

    public CastAdapter2(Context context) {
        this.context = context;
    }

    /**
     * Distinct from CastAdapter.OnCastClickListener because the item type differs. A class that
     * implements both needs two onCastClick overloads.
     */
    public interface OnCastClickListener {
        void onCastClick(MovieListResponse.DataBeanX.DataBean.Movies20Bean data);
    }

    public void setOnCastClickListener(OnCastClickListener listener) {
        this.listener = listener;
    }

    /**
     * Copies the list into the adapter, and null empties it. Nothing is notified here, so the
     * caller must refresh the list.
     */
    public void setDatas(List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> list) {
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
        MovieListResponse.DataBeanX.DataBean.Movies20Bean data = datas.get(position);
        h.title.setText(data.getTitle());
        ImageLoader.loadImage(context, h.cover, data.getCover(), R.drawable.i13resume_manual);
        // A new listener is attached on each bind, capturing the data at this position. With no
        // listener set, a tap does nothing.
        h.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCastClick(data);
                }
            }
        });
    }
}
