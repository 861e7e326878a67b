/*
 * A ProgressBar that passes its three standard constructors straight through; setProgressColor
 * tints the indeterminate spinner with one colour for every state.
 */
package com.evnenex.dol.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The loading spinner shown while a video or page loads.
 */
public class StatusView extends ProgressBar {

    public StatusView(Context context) {
        super(context);
    }

    public StatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only the indeterminate tint is set, so a determinate bar keeps its own colours.
     */
    public void setProgressColor(int color) {
        setIndeterminateTintList(ColorStateList.valueOf(color));
    }
}
