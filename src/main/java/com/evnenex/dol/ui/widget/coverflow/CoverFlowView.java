/*
 * Lays out a fan of item views in a FrameLayout. refresh builds the front view and its neighbours
 * from the binder, farthest first, scales them down by distance and records each one's signed
 * distance in offsets; onLayout then shifts each child sideways by that distance. All touches are
 * intercepted and fed to one GestureDetector, whose fling changes current and calls refresh, and
 * whose tap reports the front view. setAdapter and setVisibleImage change no views, so refresh
 * must be called after them.
 */
package com.evnenex.dol.ui.widget.coverflow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the current item in front and up to visibleImage items on each side behind it, smaller
 * and shifted outwards. A horizontal fling moves to the next or previous item (wrapping round); a
 * tap on the front item goes to the CoverFlowClickListener.
 */
public class CoverFlowView extends FrameLayout {
    private static final float SIDE_SCALE_STEP = 0.15f;

    private CoverFlowItemBinder adapter;
    private CoverFlowClickListener onTopViewClickListener;
    private int visibleImage = 1;
    private int current;
    private View topView;
    /**
     * Signed distance from the front item for each child, in child order; onLayout reads it by
     * child index.
     */
    private final List<Integer> offsets = new ArrayList<>();
    private final GestureDetector gestureDetector;

    public CoverFlowView(Context context) {
        this(context, null);
    }

    public CoverFlowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event is what lets the detector receive the rest of the
                // gesture.
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Mostly vertical flings are ignored.
                if (adapter == null || adapter.getCount() == 0 || Math.abs(velocityX) < Math.abs(velocityY)) {
                    return false;
                }
                int count = adapter.getCount();
                // A leftward fling (negative velocity) moves to the next item; with 5 items, 4
                // wraps to 0 and 0 goes back to 4.
                current = (current + (velocityX < 0 ? 1 : -1) + count) % count;
                refresh();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // The bounds include the view's translation, which for the front view is zero.
                if (topView != null && onTopViewClickListener != null
                        && e.getX() >= topView.getLeft() + topView.getTranslationX()
                        && e.getX() <= topView.getRight() + topView.getTranslationX()) {
                    onTopViewClickListener.onTopViewClick(current, topView);
                    return true;
                }
                return false;
            }
        });
    }

    public void setVisibleImage(int visibleImage) {
        this.visibleImage = visibleImage;
    }

    public void setAdapter(CoverFlowItemBinder adapter) {
        this.adapter = adapter;
        current = 0;
    }

    public void setOnTopViewClickListener(CoverFlowClickListener onTopViewClickListener) {
        this.onTopViewClickListener = onTopViewClickListener;
    }

    /** Rebuilds the item views around the current item. */
    public void refresh() {
        removeAllViews();
        offsets.clear();
        topView = null;
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        int count = adapter.getCount();
        // Halving count − 1 keeps the two sides from showing the same item twice: 4 items allow 1
        // per side, and 2 items show only the front.
        int side = Math.min(visibleImage, (count - 1) / 2);
        // the farthest items first, so that nearer ones lie above them
        for (int distance = side; distance >= 0; distance--) {
            for (int sign = -1; sign <= 1; sign += 2) {
                if (distance == 0 && sign == 1) {
                    break;
                }
                // The double modulo keeps the position in range for negative sums, e.g. current 0,
                // sign −1 and distance 1 with 5 items give 4.
                int position = ((current + sign * distance) % count + count) % count;
                View view = adapter.getView(position, null, this);
                adapter.bindView(view, position);
                LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
                addView(view, params);
                // Distance 1 scales to 0.85 and distance 2 to 0.70.
                float scale = 1 - SIDE_SCALE_STEP * distance;
                view.setScaleX(scale);
                view.setScaleY(scale);
                offsets.add(sign * distance);
                if (distance == 0) {
                    topView = view;
                }
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // A child at distance −1 that is 200 pixels wide moves 100 pixels left.
            child.setTranslationX(offsets.get(i) * child.getWidth() * 0.5f);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Children never receive touches; every event goes to the gesture detector.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    public interface CoverFlowClickListener {
        void onTopViewClick(int position, View view);
    }
}
