/*
 * A generic click callback that receives the clicked index, that index's data item, and the view
 * that was clicked.
 */
package com.evnenex.dol.ui.adapter;

import android.view.View;

public interface ItemClickListener<T> {
    void onItemClick(int index, T data, View view);
}
