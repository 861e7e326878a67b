/*
 * Reserves a strip below every item of a horizontal list and, after the items are drawn, paints a
 * centred row of short rounded lines in it, one per adapter item. The highlighted line follows the
 * first fully visible item of the LinearLayoutManager, so the row updates on each redraw while
 * scrolling.
 */
package com.evnenex.dol.ui.widget;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws one short line per item under a paged horizontal list, the current page's line in full
 * white and the others faded.
 */
public class LinePagerIndicatorDecoration extends RecyclerView.ItemDecoration {
    private static final int ACTIVE_COLOR = 0xFFFFFFFF;
    private static final int INACTIVE_COLOR = 0x66FFFFFF;

    /**
     * Sizes use the system display density, so 16 becomes 32 pixels at density 2.
     */
    private final float density = Resources.getSystem().getDisplayMetrics().density;
    private final int indicatorHeight = (int) (16 * density);
    private final float strokeWidth = 2 * density;
    private final float itemLength = 16 * density;
    private final float itemPadding = 4 * density;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LinePagerIndicatorDecoration() {
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        if (adapter == null || !(parent.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        int itemCount = adapter.getItemCount();
        if (itemCount == 0) {
            return;
        }
        // With 3 items at density 2: 3 × 32 + 2 × 8 = 112 pixels, and on a 1080-pixel-wide list
        // the row starts at x = 484.
        float totalLength = itemLength * itemCount + itemPadding * Math.max(0, itemCount - 1);
        float startX = (parent.getWidth() - totalLength) / 2f;
        // The lines sit in the middle of the bottom strip reserved by getItemOffsets.
        float y = parent.getHeight() - indicatorHeight / 2f;
        int active = ((LinearLayoutManager) parent.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
        // While no item is fully visible mid-swipe, the first partly visible one is used; if there
        // is none at all, no line is highlighted.
        if (active == RecyclerView.NO_POSITION) {
            active = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        }
        float x = startX;
        for (int i = 0; i < itemCount; i++) {
            paint.setColor(i == active ? ACTIVE_COLOR : INACTIVE_COLOR);
            c.drawLine(x, y, x + itemLength, y, paint);
            x += itemLength + itemPadding;
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Every item gets this bottom offset, which gives the lines room below the items.
        outRect.bottom = indicatorHeight;
    }
}
