/*
 * Places visible children in rows from left to right, with spacing pixels between children and
 * between rows. onMeasure finds the widest row and the sum of the row heights to size the view.
 * onLayout repeats the same wrapping at the final width, so both passes must wrap alike or
 * children fall outside the measured height.
 */
package com.evnenex.dol.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right and wraps them onto new lines when a line is full.
 */
public class FlowItemHolder extends ViewGroup {
    private final int spacing;

    public FlowItemHolder(Context context) {
        this(context, null);
    }

    public FlowItemHolder(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 8 dp rounded to whole pixels; for example, density 2.75 gives 22.
        spacing = (int) (8 * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Each child is measured against the parent's own specs, with padding taken off by
            // measureChild.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int childWidth = child.getMeasuredWidth();
            // The first child of a row always stays on it, so a child wider than the row gets a
            // row of its own.
            if (lineWidth > 0 && lineWidth + spacing + childWidth > maxWidth) {
                height += lineHeight + spacing;
                lineWidth = childWidth;
                lineHeight = child.getMeasuredHeight();
            } else {
                lineWidth += (lineWidth > 0 ? spacing : 0) + childWidth;
                lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
            }
            usedWidth = Math.max(usedWidth, lineWidth);
        }
        // Adds the last row, which the loop never closes; with no visible children the height
        // stays 0.
        height += lineHeight;
        setMeasuredDimension(resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childWidth = child.getMeasuredWidth();
            // x already includes the spacing after the previous child, so this matches the test in
            // onMeasure. For example, with width 300 and spacing 8, children of 140 and 160 wrap
            // because 148 + 160 > 300.
            if (x > 0 && x + childWidth > maxWidth) {
                x = 0;
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            int left = getPaddingLeft() + x;
            child.layout(left, y, left + childWidth, y + child.getMeasuredHeight());
            x += childWidth + spacing;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }
}
