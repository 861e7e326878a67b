package com.evnenex.dol.view.flowlayout;

import android.view.View;

import java.util.List;

/**
 * Supplies the tag views of a {@link FlowLayout}, one per item.
 */
public abstract class TagAdapter<T> {
    private final List<T> datas;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public abstract View getView(FlowItemHolder parent, int position, T t);
}
