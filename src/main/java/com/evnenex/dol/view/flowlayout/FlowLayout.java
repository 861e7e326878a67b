/*
 * setAdapter clears the views and adds one view per adapter item, in order, skipping items whose
 * getView returns null.
 */
package com.evnenex.dol.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A flow of tag views taken from a {@link TagAdapter}.
 */
public class FlowLayout extends FlowItemHolder {

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter<?> adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View view = getTagView(adapter, i);
            if (view != null) {
                addView(view);
            }
        }
    }

    /**
     * This generic helper lets getItem's result reach getView with the adapter's own item type,
     * which a TagAdapter<?> parameter cannot do directly.
     */
    private <T> View getTagView(TagAdapter<T> adapter, int position) {
        return adapter.getView(this, position, adapter.getItem(position));
    }
}
