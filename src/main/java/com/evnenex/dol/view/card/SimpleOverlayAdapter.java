/*
 * Feeds a looping pager of topic covers. With two or more topics, getCount multiplies the topic
 * count by LOOP_ROUNDS, and instantiateItem maps any page back to a topic by position modulo the
 * count. Each page is a new ImageView added to the container and returned as its own key, which
 * isViewFromObject relies on.
 */
package com.evnenex.dol.view.card;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.evnenex.dol.R;
import com.evnenex.dol.data.bean.MovieListResponse;
import com.evnenex.dol.ui.widget.OverlayView;
import com.evnenex.dol.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The cover cards of the topic pager: one card per topic, repeated so that the pager can keep
 * going round (page position % topic count is the topic).
 */
public class SimpleOverlayAdapter extends PagerAdapter {
    private static final int LOOP_ROUNDS = 1000;

    private final Context context;
    private List<MovieListResponse.DataBeanX> topics = new ArrayList<>();

    public SimpleOverlayAdapter(Context context, String tabName) {
        this.context = context;
    }

    /** Sets the topics and keeps layerCount cards stacked behind the current one. */
    public void setImgUrlsAndBindViewPager(OverlayView pager, List<MovieListResponse.DataBeanX> topics, int layerCount) {
        // A null list becomes empty, so the count is zero and no page is built.
        this.topics = topics == null ? new ArrayList<MovieListResponse.DataBeanX>() : topics;
        pager.setOffscreenPageLimit(layerCount);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // For example, 3 topics give 3000 pages, while a single topic gives one page that does not
        // loop.
        return topics.size() > 1 ? topics.size() * LOOP_ROUNDS : topics.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView cover = new ImageView(context);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // For example, page 1004 with 3 topics shows topic 2.
        MovieListResponse.DataBeanX topic = topics.get(position % topics.size());
        // The cover comes from the topic's first entry; a topic with no entries leaves the image
        // empty.
        if (topic.getData() != null && !topic.getData().isEmpty()) {
            ImageLoader.loadImage(context, cover, topic.getData().get(0).getImg(), R.drawable.i13resume_manual);
        }
        container.addView(cover);
        return cover;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
