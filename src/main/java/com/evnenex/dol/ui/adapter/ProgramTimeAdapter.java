/*
 * Lists a channel's programmes, one row each with the programme name and a start–end time range
 * formatted from second timestamps. Only a tap on the name text reaches the listener, which
 * receives the bound position and programme. While no listener is set, taps are ignored.
 */
package com.evnenex.dol.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evnenex.dol.R;
import com.evnenex.dol.data.bean.ChannelListResponse;
import com.evnenex.dol.ui.widget.refreshrecyclerview.adapter.BaseAdapter;
import com.evnenex.dol.ui.widget.refreshrecyclerview.adapter.ViewHolder;
import com.evnenex.dol.util.DateUtil;

import java.util.List;

public class ProgramTimeAdapter extends BaseAdapter<ChannelListResponse.DataDTO.ListDTO> {
    ItemClickListener<ChannelListResponse.DataDTO.ListDTO> listener;
    public ProgramTimeAdapter(Context context, List<ChannelListResponse.DataDTO.ListDTO> datas) {
        super(context,R.layout.r3click_scale,datas);

    }

    public void setListener(ItemClickListener<ChannelListResponse.DataDTO.ListDTO> listener) {
        this.listener = listener;
    }

    @Override
    public void convert(ViewHolder holder, ChannelListResponse.DataDTO.ListDTO obj, final int position) {
        TextView tv=holder.getView(R.id.dHTa);
        TextView timeTextView= holder.getView(R.id.dffE);
        tv.setText(obj.name);
        // start and end are seconds; multiplying by 1000L turns them into milliseconds in long
        // arithmetic, for example 7200 becomes 7,200,000.
        timeTextView.setText(DateUtil.formatTime(obj.start*1000L)+"-"+DateUtil.formatTime(obj.end*1000L));
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener!=null){
                    listener.onItemClick(position,obj,view);
                }
            }
        });
    }
}
