/*
 * Binds suggestion beans into the item_text layout through the refresh-list BaseAdapter, which
 * holds the list and calls convert with each bean and its index. The click listener field is read
 * only when a row is tapped, so a listener set after binding still receives taps.
 */
package com.evnenex.dol.ui.adapter;

import android.content.Context;
import android.view.View;

import com.evnenex.dol.R;
import com.evnenex.dol.data.bean.GossipResponse.GossipBean.ResultsBean;
import com.evnenex.dol.ui.widget.refreshrecyclerview.adapter.BaseAdapter;
import com.evnenex.dol.ui.widget.refreshrecyclerview.adapter.ViewHolder;

import java.util.List;

// Search suggestions: one row per suggested key, a tap reports the row.
public class GossipAdapter extends BaseAdapter<ResultsBean> {

    ItemClickListener<ResultsBean> listener;

    public void setListener(ItemClickListener<ResultsBean> listener) {
        this.listener = listener;
    }

    public GossipAdapter(Context context, List<ResultsBean> datas) {
        super(context, R.layout.item_text, datas);
    }

    @Override
    public void convert(ViewHolder holder, ResultsBean model, final int i) {
        holder.setText(R.id.item_text, model.getKey());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The field is copied to a local so the null check and the call use the same
                // reference.
                ItemClickListener<ResultsBean> listener = GossipAdapter.this.listener;
                if (listener != null)
                    listener.onItemClick(i, model, view);
            }
        });
    }
}
