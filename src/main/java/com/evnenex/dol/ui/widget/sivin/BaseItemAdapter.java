package com.evnenex.dol.ui.widget.sivin;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * Supplies the items of a {@link BannerView}: the view of each page (an image by default) and
 * the binding of an item to its page and to the banner's subtitle line.
 */
public abstract class BaseItemAdapter<T> {
    private final List<T> items;

    public BaseItemAdapter(List<T> items) {
        this.items = items;
    }

    public abstract void bindItem(View itemView, T item);

    protected abstract void bindSubtitle(TextView subtitleView, T item);

    protected View createItemView(ViewGroup parent) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    public int getCount() {
        return items == null ? 0 : items.size();
    }

    void bind(View itemView, int position) {
        bindItem(itemView, items.get(position));
    }

    void bindSubtitle(TextView subtitleView, int position) {
        bindSubtitle(subtitleView, items.get(position));
    }
}
