/*
 * Turns a list of strings into rounded TextView chips and places them in a flow layout. onMeasure
 * and onLayout walk the children with the same wrapping rule: a new line starts when the next chip
 * plus spacing would pass the inner width. onMeasure counts every line into lines but sizes the
 * height from the visible lines only. onLayout gives chips on lines past maxLines an empty
 * rectangle. spacing is used both between chips and between lines.
 */
package com.evnenex.dol.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Lays out text labels left to right, wrapping onto new lines. setMaxLines(n) shows only the
 * first n lines (0 shows all); getLines() tells how many lines all the labels take.
 */
public class LabelView extends ViewGroup {
    private final int spacing;
    /**
     * Zero or negative means no limit; it is read during measure and layout, which is why
     * setMaxLines() requests a new layout.
     */
    private int maxLines;
    /**
     * Total line count for all chips, hidden ones included; it is only valid after a measure pass.
     */
    private int lines;
    private OnLabelClickListener onLabelClickListener;

    public LabelView(Context context) {
        this(context, null);
    }

    public LabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = dp(8);
    }

    public void setLabels(List<String> labels) {
        // Old chips are removed first, so a null list leaves the view empty.
        removeAllViews();
        if (labels == null) {
            return;
        }
        for (int i = 0; i < labels.size(); i++) {
            final String label = labels.get(i);
            // Copied into finals so each click reports its own label and index.
            final int position = i;
            final TextView textView = new TextView(getContext());
            textView.setText(label);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            textView.setSingleLine(true);
            textView.setPadding(dp(10), dp(5), dp(10), dp(5));
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(dp(14));
            background.setColor(0x1A888888);
            textView.setBackground(background);
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onLabelClickListener != null) {
                        onLabelClickListener.onLabelClick(textView, label, position);
                    }
                }
            });
            addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setOnLabelClickListener(OnLabelClickListener onLabelClickListener) {
        this.onLabelClickListener = onLabelClickListener;
    }

    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
        requestLayout();
    }

    public int getLines() {
        return lines;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int shownHeight = 0;
        int usedWidth = 0;
        lines = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int childWidth = child.getMeasuredWidth();
            // A chip wider than the available space still starts a line and stays alone on it,
            // because a break needs lineWidth > 0.
            if (lines == 0 || (lineWidth > 0 && lineWidth + spacing + childWidth > maxWidth)) {
                // When a new line starts, the line just finished adds its height plus the gap
                // below it, but only if it is within maxLines.
                if (lines > 0 && (maxLines <= 0 || lines <= maxLines)) {
                    shownHeight += lineHeight + spacing;
                }
                lines++;
                lineWidth = childWidth;
                lineHeight = child.getMeasuredHeight();
            } else {
                lineWidth += spacing + childWidth;
                lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
            }
            // The width follows the widest line, hidden lines included.
            usedWidth = Math.max(usedWidth, lineWidth);
        }
        // The last line adds its height here; if it is hidden, the trailing gap of the last
        // visible line is taken back. Example: three 30 px lines, 16 px spacing, maxLines 1: 46 is
        // added at line two, nothing at line three, then 16 is removed, giving 30.
        if (lines > 0 && (maxLines <= 0 || lines <= maxLines)) {
            shownHeight += lineHeight;
        } else if (lines > 0) {
            shownHeight -= spacing;
        }
        int width = resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(shownHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        int line = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childWidth = child.getMeasuredWidth();
            // x already includes the spacing after the previous chip, so this matches onMeasure's
            // lineWidth + spacing + childWidth test.
            if (line == 0 || (x > getPaddingLeft() && x - getPaddingLeft() + childWidth > maxWidth)) {
                if (line > 0) {
                    y += lineHeight + spacing;
                }
                line++;
                x = getPaddingLeft();
                lineHeight = 0;
            }
            if (maxLines > 0 && line > maxLines) {
                // Hidden chips still get a layout call, with an empty rectangle, so they draw
                // nothing and receive no touches.
                child.layout(0, 0, 0, 0);
                continue;
            }
            child.layout(x, y, x + childWidth, y + child.getMeasuredHeight());
            x += childWidth + spacing;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }

    private int dp(int value) {
        // Adds 0.5 before truncating to round to the nearest pixel: 5 dp at density 1.5 is 7.5,
        // plus 0.5 is 8.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public interface OnLabelClickListener {
        /**
         * data is the label string the chip was built from.
         */
        void onLabelClick(TextView label, Object data, int position);
    }
}
