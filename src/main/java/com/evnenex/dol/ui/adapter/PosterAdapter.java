/*
 * Binds WatchHistory entries of one history section to rows with a cover, a title and a more
 * button. The section type given to the constructor is passed back with every more-button tap, so
 * one page listener can serve several adapters. A poster tap opens a movie or series detail,
 * chosen by the entry's videofrom value. setDatas copies the list and does not notify.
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
import com.evnenex.dol.data.bean.WatchHistory;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.ActivityLauncher;
import com.evnenex.dol.util.ClickGuard;
import com.evnenex.dol.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

// One section (movies, TV, anime or short) of the watch history page: a tap on a poster opens the
// title, its more button hands the entry and the section type to the page.
public class PosterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    /**
     * Used only to tell the listener which section a more tap came from.
     */
    private final int type;
    private final List<WatchHistory> datas = new ArrayList<>();
    private OnMoreClickListener listener;

    public interface OnMoreClickListener {
        void onClickMore(int type, WatchHistory bean, int position);
    }

    public PosterAdapter(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    public void setOnClickListener(OnMoreClickListener listener) {
        this.listener = listener;
    }

    public void setDatas(List<WatchHistory> list) {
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
        return new HistoryHolder(LayoutInflater.from(context).inflate(R.layout.v11sublimer_rest, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HistoryHolder h = (HistoryHolder) holder;
        WatchHistory bean = datas.get(position);
        h.title.setText(bean.title);
        ImageLoader.loadImage(context, h.cover, bean.postUrl, R.drawable.i13resume_manual);
        // The position is read when the button is tapped, so after rows above it are removed the
        // listener gets the row's current place. It can be RecyclerView.NO_POSITION if the row is
        // no longer laid out.
        h.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickMore(type, bean, h.getLayoutPosition());
                }
            }
        });
        h.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.isFastClick()) {
                    return;
                }
                // videofrom 0 opens the movie detail. Any other value opens the series detail and
                // is passed on as one of its arguments.
                if (bean.videofrom == 0) {
                    ActivityLauncher.openMovieDetail(context, bean.movieId, bean.title, 1, 6, "", "", false);
                } else {
                    ActivityLauncher.openSeriesDetail(context, bean.movieId, "", "", 6, bean.videofrom, bean.title, 3, "", "", false);
                }
            }
        });
    }

    /**
     * Static, so it holds no reference to the adapter; the more icon is set once here rather than
     * on each bind.
     */
    private static class HistoryHolder extends RecyclerView.ViewHolder {
        ImageView cover;
        TextView title;
        IconImageView more;

        HistoryHolder(View v) {
            super(v);
            cover = v.findViewById(R.id.dIiR);
            title = v.findViewById(R.id.dDtc);
            more = v.findViewById(R.id.dabx);
            more.setMyImageDrawable(481);
        }
    }
}
