/*
 * A GridView with no added behaviour: its three constructors pass straight to GridView, so it can
 * be built in code or inflated from XML, with or without a default style.
 */
package com.evnenex.dol.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * The grid of episodes to pick for download.
 */
public class ItemListView extends GridView {

    public ItemListView(Context context) {
        super(context);
    }

    public ItemListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
