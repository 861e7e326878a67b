package com.evnenex.dol.ui.widget.coverflow;

import android.view.View;
import android.view.ViewGroup;

/**
 * Supplies and fills the item views of a {@link CoverFlowView}.
 */
public interface CoverFlowItemBinder {
    void bindView(View convertView, int position);

    int getCount();

    Object getItem(int position);

    long getItemId(int position);

    View getView(int position, View convertView, ViewGroup parent);
}
