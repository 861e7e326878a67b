/*
 * Binds channel titles into a BaseAdapter with one fixed layout. Each title is coloured by its
 * isSelect flag, and taps on it are handed to an optional ItemClickListener along with the
 * position, the item and the clicked view.
 */
package com.evnenex.dol.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evnenex.dol.R;
import com.evnenex.dol.data.bean.ChannelBean;
import com.evnenex.dol.ui.widget.refreshrecyclerview.adapter.BaseAdapter;
import com.evnenex.dol.ui.widget.refreshrecyclerview.adapter.ViewHolder;
import com.evnenex.dol.util.AppUtil;

import java.util.List;

/**
 * <p>
 *     频道标题适配器
 * </p>
 */
public class ChannelAdapter extends BaseAdapter<ChannelBean.ChannelItem> {

    public ChannelAdapter(Context context, List<ChannelBean.ChannelItem> datas) {
        super(context,R.layout.m15recovery_frames, datas);
    }
    /**
     * The listener is read at click time, so it can be set after the adapter is built; while it is
     * null, taps do nothing.
     */
    ItemClickListener<ChannelBean.ChannelItem> listener;
    public void setListener(ItemClickListener<ChannelBean.ChannelItem> listener) {
        this.listener = listener;
    }
    @Override
    public void convert(final ViewHolder holder, final ChannelBean.ChannelItem item, final int position) {
        TextView textView = (TextView) holder.getView(R.id.dHTa);
        textView.setText(item.getTitle());
        // Both branches set a colour because holders are reused. This adapter never changes
        // isSelect itself, so the highlight only moves after the listener updates the items and
        // the list is rebound.
        if (item.isSelect()){
            textView.setTextColor(AppUtil.getColor(R.color.aKj));
        }else {
            textView.setTextColor(AppUtil.getColor(R.color.aHp));
        }
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击处理 select
                if (listener!=null){
                    listener.onItemClick(position,item,v);
                }
            }
        });

    }
}
