/*
 * Binds a list of CommentBean sections to rows that each hold their own nested poster list. Each
 * SectionHolder creates one inner adapter when it is built, and that adapter reads the holder's
 * own movies list. onBindViewHolder refills that list from the section's featureData and then
 * notifies the inner adapter, so a recycled row never shows another section's titles. The layout
 * of the inner list is fixed by the expanded flag given to the constructor. Clicks leave through
 * two optional listeners: one for section titles, and one called after a poster has opened its
 * detail screen.
 */
package com.evnenex.dol.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnenex.dol.R;
import com.evnenex.dol.data.bean.CommentBean;
import com.evnenex.dol.data.bean.MovieListResponse;
import com.evnenex.dol.util.ActivityLauncher;
import com.evnenex.dol.util.ClickGuard;
import com.evnenex.dol.util.ImageLoader;
import com.evnenex.dol.util.StringResolver;

import java.util.ArrayList;
import java.util.List;

// Sections of related titles (detail pages, movie list dialog): the section name, then its titles
// in a row (in a three-column grid when expanded). A tap on a title opens it.
public class MovieAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used to inflate rows, to start detail screens and to load covers.
     */
    private final Context context;
    /**
     * Set once in the constructor and read by each holder when it is created, so it cannot change
     * for rows already built.
     */
    private final boolean expanded;
    private final List<CommentBean> datas = new ArrayList<>();
    private OnTitleClickListener titleListener;
    /**
     * Both listeners may be null; each click handler checks before calling.
     */
    private OnMovieItemClickListener movieListener;

    public interface OnTitleClickListener {
        void onTitleClick(CommentBean bean);
    }

    public interface OnMovieItemClickListener {
        void onMovieClick();
    }

    /**
     * Same as passing expanded = false, so the inner lists scroll horizontally.
     */
    public MovieAdapter(Context context) {
        this(context, false);
    }

    public MovieAdapter(Context context, boolean expanded) {
        this.context = context;
        this.expanded = expanded;
    }

    public void setOnTitleClickListener(OnTitleClickListener titleListener) {
        this.titleListener = titleListener;
    }

    public void setOnMovieItemClick(OnMovieItemClickListener movieListener) {
        this.movieListener = movieListener;
    }

    /**
     * Copies the list into the adapter's own list, so later changes to the caller's list are not
     * seen; null clears all rows. Nothing is notified, so the caller must call
     * notifyDataSetChanged afterwards.
     */
    public void setDatas(List<CommentBean> list) {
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
        return new SectionHolder(LayoutInflater.from(context).inflate(R.layout.item_section, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SectionHolder h = (SectionHolder) holder;
        CommentBean bean = datas.get(position);
        h.title.setText(bean.secname);
        // The handler captures this position's bean, and the next bind of a recycled row replaces
        // it with the new section's bean.
        h.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (titleListener != null) {
                    titleListener.onTitleClick(bean);
                }
            }
        });
        // Clearing first means a null featureData leaves the row empty instead of keeping the
        // previous section's titles.
        h.movies.clear();
        if (bean.featureData != null) {
            h.movies.addAll(bean.featureData);
        }
        h.list.getAdapter().notifyDataSetChanged();
    }

    private class SectionHolder extends RecyclerView.ViewHolder {
        TextView title;
        RecyclerView list;
        /**
         * Owned by one holder and shared only with that holder's inner adapter; its contents are
         * replaced on every outer bind.
         */
        final List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> movies = new ArrayList<>();

        SectionHolder(View v) {
            super(v);
            title = v.findViewById(R.id.item_title);
            list = v.findViewById(R.id.item_list);
            // When expanded, the titles wrap three to a row; otherwise they form one horizontal
            // strip.
            list.setLayoutManager(expanded ? new GridLayoutManager(context, 3)
                    : new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            list.setAdapter(new RecyclerView.Adapter<PosterHolder>() {
                @NonNull
                @Override
                public PosterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                    return PosterHolder.create(parent);
                }

                @Override
                public void onBindViewHolder(@NonNull PosterHolder ph, int i) {
                    MovieListResponse.DataBeanX.DataBean.Movies20Bean movie = movies.get(i);
                    ph.title.setText(movie.getTitle());
                    ImageLoader.loadImage(context, ph.cover, movie.getCover(), R.drawable.i13resume_manual);
                    ph.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A fast repeat tap is dropped, so one tap opens only one screen.
                            if (ClickGuard.isFastClick()) {
                                return;
                            }
                            // When m_type_2 equals the string StringResolver.decode returns, the
                            // title opens as a movie; any other value opens the series detail. The
                            // numeric id becomes a string through "" + id.
                            if (TextUtils.equals(movie.getM_type_2(), StringResolver.decode(new byte[]{}, new byte[]{}))) {
                                ActivityLauncher.openMovieDetail(context, "" + movie.getId(), movie.getTitle(), 1, 14, "", "", false);
                            } else {
                                ActivityLauncher.openSeriesDetail(context, "" + movie.getId(), "", "", 14, 2, movie.getTitle(), 4, "", "", false);
                            }
                            // Reached only after a detail screen has been started, never for a tap
                            // that was dropped as too fast.
                            if (movieListener != null) {
                                movieListener.onMovieClick();
                            }
                        }
                    });
                }

                @Override
                public int getItemCount() {
                    return movies.size();
                }
            });
        }
    }
}
