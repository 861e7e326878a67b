// Stands in for GalleryLayoutManager (com.github.felipehjcosta.layoutmanager): a one-row gallery that centres the selected item and snaps.
package com.github.felipehjcosta.layoutmanager;

import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class GalleryLayoutManager extends RecyclerView.LayoutManager implements RecyclerView.SmoothScroller.ScrollVectorProvider {
    private final int orientation;
    private ItemTransformer itemTransformer;
    private int offset;       // scrolled distance along the row
    private int itemSize = 1; // an item's decorated size along the row
    private int pendingPosition = RecyclerView.NO_POSITION;

    public interface ItemTransformer {
        // fraction: the item's distance from the centre in items (0 = centred)
        void transformItem(GalleryLayoutManager layoutManager, View item, float fraction);
    }

    public GalleryLayoutManager(int orientation) {
        this.orientation = orientation;
    }

    public void attach(RecyclerView recyclerView, int selectedPosition) {
        pendingPosition = selectedPosition;
        recyclerView.setLayoutManager(this);
        new LinearSnapHelper().attachToRecyclerView(recyclerView);
    }

    public void setItemTransformer(ItemTransformer itemTransformer) {
        this.itemTransformer = itemTransformer;
    }

    public int getCurrentSelectedPosition() {
        return Math.max(0, Math.min(getItemCount() - 1, Math.round((float) offset / itemSize)));
    }

    private boolean horizontal() {
        return orientation == RecyclerView.HORIZONTAL;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return horizontal();
    }

    @Override
    public boolean canScrollVertically() {
        return !horizontal();
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            offset = 0;
            return;
        }
        detachAndScrapAttachedViews(recycler);
        View first = recycler.getViewForPosition(0);
        addView(first);
        measureChildWithMargins(first, 0, 0);
        itemSize = Math.max(1, horizontal() ? getDecoratedMeasuredWidth(first) : getDecoratedMeasuredHeight(first));
        detachAndScrapView(first, recycler);
        if (pendingPosition != RecyclerView.NO_POSITION) {
            offset = pendingPosition * itemSize;
            pendingPosition = RecyclerView.NO_POSITION;
        }
        offset = Math.max(0, Math.min((state.getItemCount() - 1) * itemSize, offset));
        fill(recycler);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dx, recycler);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dy, recycler);
    }

    @Override
    public void scrollToPosition(int position) {
        pendingPosition = position;
        requestLayout();
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        int direction = Integer.signum(targetPosition - getCurrentSelectedPosition());
        return horizontal() ? new PointF(direction, 0) : new PointF(0, direction);
    }

    private int scrollBy(int delta, RecyclerView.Recycler recycler) {
        if (getChildCount() == 0) return 0;
        int newOffset = Math.max(0, Math.min((getItemCount() - 1) * itemSize, offset + delta));
        int consumed = newOffset - offset;
        offset = newOffset;
        detachAndScrapAttachedViews(recycler);
        fill(recycler);
        return consumed;
    }

    // lays out the items in view around the centre; item i's centre is at centre + i * itemSize - offset
    private void fill(RecyclerView.Recycler recycler) {
        int length = horizontal() ? getWidth() : getHeight();
        int start = horizontal() ? getPaddingLeft() : getPaddingTop();
        int center = start + (length - start - (horizontal() ? getPaddingRight() : getPaddingBottom())) / 2;
        for (int i = 0; i < getItemCount(); i++) {
            int itemCenter = center + i * itemSize - offset;
            if (itemCenter + itemSize / 2 < 0 || itemCenter - itemSize / 2 > length) continue;
            View v = recycler.getViewForPosition(i);
            addView(v);
            measureChildWithMargins(v, 0, 0);
            int w = getDecoratedMeasuredWidth(v);
            int h = getDecoratedMeasuredHeight(v);
            if (horizontal()) {
                int top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - h) / 2;
                layoutDecoratedWithMargins(v, itemCenter - w / 2, top, itemCenter - w / 2 + w, top + h);
            } else {
                int left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - w) / 2;
                layoutDecoratedWithMargins(v, left, itemCenter - h / 2, left + w, itemCenter - h / 2 + h);
            }
            if (itemTransformer != null) itemTransformer.transformItem(this, v, (float) (itemCenter - center) / itemSize);
        }
        List<RecyclerView.ViewHolder> scrap = new ArrayList<>(recycler.getScrapList());
        for (RecyclerView.ViewHolder holder : scrap) {
            recycler.recycleView(holder.itemView);
        }
    }
}
