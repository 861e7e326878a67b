/*
 * Holds a private copy of a list of title beans and binds each one into a PosterHolder with its
 * title and cover image. A tap that ClickGuard does not flag as a repeat compares the item's
 * second type field with a string from StringResolver, then opens either the movie detail screen
 * or the series detail screen. setDatas only swaps the list, so the caller has to notify the
 * adapter afterwards.
 */
package com.evnenex.dol.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evnenex.dol.R;
import com.evnenex.dol.data.bean.MovieListResponse;
import com.evnenex.dol.util.ActivityLauncher;
import com.evnenex.dol.util.ClickGuard;
import com.evnenex.dol.util.ImageLoader;
import com.evnenex.dol.util.StringResolver;

import java.util.ArrayList;
import java.util.List;

// Three-column title grid of a home feed section: a tap opens the movie or the series.
public class GridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Activity context;
    private final String tabName;
    private final List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> datas = new ArrayList<>();

    public GridAdapter(Activity context, String tabName) {
        this.context = context;
        this.tabName = tabName;
    }

    /**
     * The old items are cleared first, so a null list leaves the grid empty rather than showing
     * stale titles. Nothing is redrawn here.
     */
    public void setDatas(List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> list, String secdisplayname, String mlistId, String videoType, String dataType, String secname) {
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
        MovieListResponse.DataBeanX.DataBean.Movies20Bean item = datas.get(position);
        h.title.setText(item.getTitle());
        ImageLoader.loadImage(context, h.cover, item.getCover(), R.drawable.i13resume_manual);
        h.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that ClickGuard reports as coming too soon after a previous one are
                // dropped, so a double tap cannot launch two detail screens.
                if (ClickGuard.isFastClick()) {
                    return;
                }
                // The movie screen is chosen only on an exact match. Any other type value opens
                // the series screen.
                if (TextUtils.equals(item.getM_type_2(), StringResolver.decode(new byte[]{}, new byte[]{}))) {
                    // The numeric id is turned into a string by concatenating it with "", because
                    // both launch methods take the id as text.
                    ActivityLauncher.openMovieDetail(context, "" + item.getId(), item.getTitle(), 1, 14, "", "", false);
                } else {
                    ActivityLauncher.openSeriesDetail(context, "" + item.getId(), "", "", 14, 2, item.getTitle(), 4, "", "", false);
                }
            }
        });
    }
}
