/*
 * Shows each ShareData entry in the m22recovery_right row layout through BaseAdapter's convert
 * callback. Each row gets one text, one image and a tap target that forwards to an optional
 * listener, which can be set or replaced at any time because it is read only when a tap happens.
 */
package com.evnenex.dol.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.evnenex.dol.R;
import com.evnenex.dol.share.ShareData;
import com.evnenex.dol.ui.widget.refreshrecyclerview.adapter.BaseAdapter;
import com.evnenex.dol.ui.widget.refreshrecyclerview.adapter.ViewHolder;
import com.evnenex.dol.util.StringResolver;
import com.evnenex.dol.util.ImageLoader;

import java.util.List;

public class CategoryItemAdapter extends BaseAdapter<ShareData> {

    /**
     * Null until setListener is called; taps do nothing while it is null.
     */
    ItemClickListener<ShareData> listener;

    public void setListener(ItemClickListener<ShareData> listener) {
        this.listener = listener;
    }

    public CategoryItemAdapter(Context context, List<ShareData> datas) {
        super(context, R.layout.m22recovery_right, datas);
    }

    @Override
    public void convert(ViewHolder holder, ShareData model, final int i) {
        // The text view shows the value from getImage, and the image is loaded from getNote after
        // it passes through StringResolver.resolve.
        holder.setText(R.id.dHTa, model.getImage());
        ImageView img = (ImageView) holder.getView(R.id.dFCU);
        ImageLoader.displayImage(img, StringResolver.resolve(model.getNote()));
        holder.setOnclickListener(R.id.dfoW, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copying the field into a local means the null check and the call use the same
                // reference.
                ItemClickListener<ShareData> listener = CategoryItemAdapter.this.listener;
                if (listener != null)
                    listener.onItemClick(i, model, view);
            }
        });
    }
}
