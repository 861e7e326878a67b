package com.evnenex.dol.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager that holds the main tabs and the player's detail/comment pages.
 */
public class CommentPanelView extends ViewPager {

    public CommentPanelView(Context context) {
        super(context);
    }

    public CommentPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
