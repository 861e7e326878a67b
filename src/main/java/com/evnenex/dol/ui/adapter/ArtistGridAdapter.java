/*
 * Binds the artist entries of a MovieListResponse section into poster rows and opens the item
 * detail screen on a tap, dropping any tap that ClickGuard reports as too fast.
 */
package com.evnenex.dol.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evnenex.dol.R;
import com.evnenex.dol.data.bean.MovieListResponse;
import com.evnenex.dol.util.ActivityLauncher;
import com.evnenex.dol.util.ClickGuard;
import com.evnenex.dol.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

// Artists of a home feed section: photo and name, a tap opens the artist's page.
public class ArtistGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Typed as Activity because it is handed to ActivityLauncher to start the detail screen. It is
     * protected so ArtistListAdapter works on the same state.
     */
    protected final Activity context;
    protected final String tabName;
    private final List<MovieListResponse.DataBeanX.DataBean> datas = new ArrayList<>();

    public ArtistGridAdapter(Activity context, String tabName) {
        this.context = context;
        this.tabName = tabName;
    }

    /**
     * The list is copied into the adapter's own storage, and null leaves the grid empty. No notify
     * call is made, so the caller refreshes the list.
     */
    public void setDatas(List<MovieListResponse.DataBeanX.DataBean> list, String secdisplayname, String mlistId, String videoType, String dataType, String secname) {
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
        MovieListResponse.DataBeanX.DataBean item = datas.get(position);
        h.title.setText(item.getTitle());
        ImageLoader.loadImage(context, h.cover, item.getCover(), R.drawable.i13resume_manual);
        // Rebuilt on every bind, capturing this row's item, so a recycled holder opens the artist
        // it now shows.
        h.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When ClickGuard.isFastClick returns true, the tap is dropped before anything
                // opens.
                if (ClickGuard.isFastClick()) {
                    return;
                }
                // The detail screen receives the artist's id, title and cover exactly as they are
                // held in the bean.
                ActivityLauncher.openItemDetail(context, item.getId(), item.getTitle(), item.getCover());
            }
        });
    }
}
