/*
 * Binds flex tag entries into a tag row layout. Each entry's title goes into a text view whose
 * background shows the entry's selected flag. Taps on a second view go to a listener set through
 * setListener, along with the position and entry. The adapter does not change the selected flag
 * itself, so callers update entries and rebind them to change the highlighting.
 */
package com.evnenex.dol.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evnenex.dol.R;
import com.evnenex.dol.data.bean.ActionBean;
import com.evnenex.dol.ui.widget.refreshrecyclerview.adapter.BaseAdapter;
import com.evnenex.dol.ui.widget.refreshrecyclerview.adapter.ViewHolder;

import java.util.List;

public class FlexTagAdapter extends BaseAdapter<ActionBean.DataBean.FlexBean> {
    /**
     * Optional listener; while it is null, taps are ignored.
     */
    ItemClickListener<ActionBean.DataBean.FlexBean> listener;
    public FlexTagAdapter(Context context, List<ActionBean.DataBean.FlexBean> datas) {
        super(context,R.layout.x13declined_task,datas);
    }

    public void setListener(ItemClickListener<ActionBean.DataBean.FlexBean> listener) {
        this.listener = listener;
    }

    @Override
    public void convert(ViewHolder holder, ActionBean.DataBean.FlexBean obj, int position) {

        holder.setText(R.id.dDtc,obj.getTitle());
        TextView textView=holder.getView(R.id.dDtc);
        // A background is set in both branches because recycled views keep the drawable from the
        // entry they showed before.
        if(obj.isSelect()){
            textView.setBackground(context.getResources().getDrawable(R.drawable.r3playback_decompress));
        }else{
            textView.setBackground(context.getResources().getDrawable(R.drawable.r12item_right));
        }
        // The click target is a separate view from the title, so taps on the title text alone are
        // not reported.
        holder.setOnclickListener(R.id.dfoW, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener!=null){
                    listener.onItemClick(position,obj,view);
                }
            }
        });
    }
}
