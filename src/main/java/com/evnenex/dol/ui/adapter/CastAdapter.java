/*
 * Shows the cast members of a MovieTVHomeBean detail as poster rows and passes the tapped member
 * to the OnCastClickListener set by the page.
 */
package com.evnenex.dol.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evnenex.dol.R;
import com.evnenex.dol.data.bean.MovieTVHomeBean;
import com.evnenex.dol.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

// Cast of the title detail page; a tap hands the cast member to the page.
public class CastAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    /**
     * Private storage filled only by setDatas; it is never handed out.
     */
    private final List<MovieTVHomeBean.MovieTVSeriesMyflixerDetailBean3> datas = new ArrayList<>();
    private OnCastClickListener listener;

    public CastAdapter(Context context) {
        this.context = context;
    }

    public interface OnCastClickListener {
        void onCastClick(MovieTVHomeBean.MovieTVSeriesMyflixerDetailBean3 data);
    }

    public void setOnCastClickListener(OnCastClickListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces all rows with a copy of the list, and null empties them. No notify call is made, so
     * the caller refreshes the RecyclerView.
     */
    public void setDatas(List<MovieTVHomeBean.MovieTVSeriesMyflixerDetailBean3> list) {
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
        MovieTVHomeBean.MovieTVSeriesMyflixerDetailBean3 data = datas.get(position);
        // Title and cover come straight from the bean's public fields, with no getters involved.
        h.title.setText(data.title);
        ImageLoader.loadImage(context, h.cover, data.cover, R.drawable.i13resume_manual);
        // Rebuilt on each bind so the captured data matches the row currently on screen. Without a
        // listener, a tap is ignored.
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
