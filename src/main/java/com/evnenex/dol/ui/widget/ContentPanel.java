/*
 * A RecyclerView subclass with no behaviour of its own: each of its three constructors only
 * forwards its arguments, so it lays out, scrolls and recycles as RecyclerView does.
 */
package com.evnenex.dol.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The content list of the feed and list screens.
 */
public class ContentPanel extends RecyclerView {

    public ContentPanel(Context context) {
        super(context);
    }

    public ContentPanel(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ContentPanel(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
