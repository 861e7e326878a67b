/*
 * Binds topic entries (MovieListResponse.DataBeanX) to shared PosterHolder rows, using the topic's
 * name as the title and the image of its first data item as the cover. A tap, unless dropped as a
 * fast repeat, starts MovieListActivity4 with the topic's playlist key, name, info type and data
 * type, plus the tab name given to the constructor. setDatas replaces the rows without notifying.
 */
package com.evnenex.dol.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evnenex.dol.R;
import com.evnenex.dol.data.bean.MovieListResponse;
import com.evnenex.dol.ui.activity.MovieListActivity4;
import com.evnenex.dol.util.ClickGuard;
import com.evnenex.dol.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

// Topic cards of the topics page: the topic's first picture and its name; a tap opens the topic's list.
public class NewTopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Activity context;
    private final String tabName;
    private final List<MovieListResponse.DataBeanX> datas = new ArrayList<>();

    public NewTopicAdapter(Activity context, String tabName) {
        this.context = context;
        this.tabName = tabName;
    }

    public void setDatas(List<MovieListResponse.DataBeanX> list) {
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
        MovieListResponse.DataBeanX topic = datas.get(position);
        h.title.setText(topic.getName());
        // A topic with a null or empty data list still gets a load call with an empty URL and the
        // placeholder, so every bind requests a cover.
        if (topic.getData() != null && !topic.getData().isEmpty()) {
            ImageLoader.loadImage(context, h.cover, topic.getData().get(0).getImg(), R.drawable.i13resume_manual);
        } else {
            ImageLoader.loadImage(context, h.cover, "", R.drawable.i13resume_manual);
        }
        h.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.isFastClick()) {
                    return;
                }
                // The listener captures the topic bound at this position, so it stays correct
                // after the row is recycled.
                MovieListActivity4.startMyActivity(context, topic.getPlaylist_key(), topic.getName(), topic.getInfo_type(), topic.getData_type(), "1", tabName);
            }
        });
    }
}
