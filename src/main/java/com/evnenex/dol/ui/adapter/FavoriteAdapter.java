/*
 * Shows favourite titles as PosterHolder tiles, each with a title and a cover loaded through
 * ImageLoader. setData copies into the adapter's own list, so later changes to the caller's list
 * do not reach the adapter, and the caller must notify after setting data. A tap picks the detail
 * screen from the entry's videofrom value.
 */
package com.evnenex.dol.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evnenex.dol.R;
import com.evnenex.dol.data.bean.MovieFavorite;
import com.evnenex.dol.util.ActivityLauncher;
import com.evnenex.dol.util.ClickGuard;
import com.evnenex.dol.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

// Favourite titles (collection page, collection reminder strip); a tap opens the movie or the series.
public class FavoriteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final List<MovieFavorite> datas = new ArrayList<>();

    public FavoriteAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<MovieFavorite> list) {
        // A null list empties the adapter instead of failing.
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
        MovieFavorite item = datas.get(position);
        h.title.setText(item.title);
        ImageLoader.loadImage(context, h.cover, item.postUrl, R.drawable.i13resume_manual);
        h.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap for which ClickGuard.isFastClick() returns true opens nothing.
                if (ClickGuard.isFastClick()) {
                    return;
                }
                // videofrom 0 opens the movie detail screen. Any other value opens the series
                // detail screen and is passed on as one of its arguments.
                if (item.videofrom == 0) {
                    ActivityLauncher.openMovieDetail(context, item.movieId, item.title, 1, 6, "", "", false);
                } else {
                    ActivityLauncher.openSeriesDetail(context, item.movieId, "", "", 6, item.videofrom, item.title, 3, "", "", false);
                }
            }
        });
    }
}
