/*
 * Builds its own ViewPager with a bottom bar holding a subtitle and dots. setBannerAdapter wraps
 * the item adapter in a PagerAdapter that repeats the items LOOP_ROUNDS times and starts in the
 * middle. Every page change runs showItem, which folds the page position back to an item index,
 * updates the subtitle and dots, and tells the listener. Auto play is a self-reposting runnable
 * that advances one page at a time; it is paused on detach and restarted on attach while autoPlay
 * is set.
 */
package com.evnenex.dol.ui.widget.sivin;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A looping banner: pages from a {@link BaseItemAdapter}, a subtitle line and one point per item
 * at the bottom, and auto play that turns the page every few seconds.
 */
public class BannerView extends FrameLayout {
    private static final long AUTO_PLAY_INTERVAL_MS = 3000;
    /**
     * The number of times the items are repeated in the pager, which gives room to swipe far in
     * both directions.
     */
    private static final int LOOP_ROUNDS = 1000;

    private final ViewPager pager;
    private final TextView subtitleView;
    private final LinearLayout pointLayout;
    private BaseItemAdapter<?> adapter;
    private OnBannerItemChangeListener onBannerItemChangeListener;
    private boolean autoPlay;

    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            // The chain stops by itself once autoPlay is off or there are fewer than two items.
            if (autoPlay && adapter != null && adapter.getCount() > 1) {
                pager.setCurrentItem(pager.getCurrentItem() + 1);
                postDelayed(this, AUTO_PLAY_INTERVAL_MS);
            }
        }
    };

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout bottomBar = new LinearLayout(context);
        bottomBar.setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (8 * density);
        bottomBar.setPadding(padding, padding, padding, padding);
        subtitleView = new TextView(context);
        subtitleView.setSingleLine(true);
        // Weight 1 lets the single-line subtitle take all the width the dots leave.
        bottomBar.addView(subtitleView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        pointLayout = new LinearLayout(context);
        bottomBar.addView(pointLayout, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(bottomBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showItem(position);
            }
        });
    }

    public void setBannerAdapter(BaseItemAdapter<?> bannerAdapter) {
        this.adapter = bannerAdapter;
        // The field is set first because showItem and the page adapter below both read it.
        int count = bannerAdapter.getCount();
        pointLayout.removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < count; i++) {
            View point = new View(getContext());
            // Each dot is a 6dp square with a 4dp gap on its left; its colour is set by showItem.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (6 * density), (int) (6 * density));
            params.leftMargin = (int) (4 * density);
            pointLayout.addView(point, params);
        }
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                int size = adapter.getCount();
                // With 4 items the pager has 4000 pages; a single item is not repeated, so it
                // cannot be swiped.
                return size > 1 ? size * LOOP_ROUNDS : size;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // A fresh view is made for each page and serves as its own key, hence the identity
                // test in isViewFromObject.
                View itemView = adapter.createItemView(container);
                adapter.bind(itemView, position % adapter.getCount());
                container.addView(itemView);
                return itemView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        if (count > 1) {
            // With 4 items this is page 2000, and 2000 % 4 = 0, so the first item shows with 2000
            // pages on each side; showItem runs here so the subtitle and dots match the start
            // page.
            int middle = count * (LOOP_ROUNDS / 2);
            pager.setCurrentItem(middle, false);
            showItem(middle);
        } else if (count == 1) {
            showItem(0);
        }
    }

    private void showItem(int position) {
        int count = adapter.getCount();
        // An empty adapter leaves the bar as it is.
        if (count == 0) {
            return;
        }
        int current = position % count;
        adapter.bindSubtitle(subtitleView, current);
        for (int i = 0; i < pointLayout.getChildCount(); i++) {
            // The active dot is opaque white and the others half transparent; a new drawable is
            // made for each dot on every change.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == current ? 0xFFFFFFFF : 0x80FFFFFF);
            pointLayout.getChildAt(i).setBackground(dot);
        }
        if (onBannerItemChangeListener != null) {
            onBannerItemChangeListener.onItemChanged(current);
        }
    }

    public void setOnBannerItemChangeListener(OnBannerItemChangeListener onBannerItemChangeListener) {
        this.onBannerItemChangeListener = onBannerItemChangeListener;
    }

    public void startAutoPlay() {
        autoPlay = true;
        // Removing first keeps repeated starts from running two chains at once.
        removeCallbacks(nextPage);
        postDelayed(nextPage, AUTO_PLAY_INTERVAL_MS);
    }

    public void setPointStatus(int visibility) {
        pointLayout.setVisibility(visibility);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(nextPage);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the chain that was removed on detach.
        if (autoPlay) {
            removeCallbacks(nextPage);
            postDelayed(nextPage, AUTO_PLAY_INTERVAL_MS);
        }
    }

    public interface OnBannerItemChangeListener {
        void onItemChanged(int currentPosition);
    }
}
