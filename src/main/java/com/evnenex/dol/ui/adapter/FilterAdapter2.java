/*
 * Shows filter labels as a single-select list. Each label is styled by its own isselect flag. A
 * tap clears isselect on every bean, sets it on the tapped bean, redraws all rows and then reports
 * the bean to the FilterClickListener. The selection state lives in the beans themselves, which
 * getDatas exposes directly.
 */
package com.evnenex.dol.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evnenex.dol.R;
import com.evnenex.dol.data.bean.ChannelListResponse2;
import com.evnenex.dol.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class FilterAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    /**
     * setDatas copies bean references into this list, so the beans are shared with the caller.
     */
    private List<ChannelListResponse2.FilterDTO.FilterBean> datas = new ArrayList<>();
    private Context context;
    public FilterAdapter2(Context context) {
        this.context = context;screenWidth= ScreenUtil.getScreenWidth(context);
    }
    private  final int screenWidth;
    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Returns the live list, so changes made through it show on the next refresh.
     */
    public List<ChannelListResponse2.FilterDTO.FilterBean> getDatas() {
        return datas;
    }

    /**
     * 根据当前位置返回要填充数据的viewType
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    private class FilterViewHolder extends RecyclerView.ViewHolder {

        TextView label;
        LinearLayout container;



        public FilterViewHolder(View itemView) {
            super(itemView);
            label = (TextView) itemView.findViewById(R.id.dGjK);
            container = itemView.findViewById(R.id.dHBT);
        }
    }

    /**
     * Binds one filter: the name is always shown, and the text colour and background switch on
     * isselect.
     */
    private void setHolder_SearHolder(FilterViewHolder holder, int position) {

        ChannelListResponse2.FilterDTO.FilterBean bean = datas.get(position);


        holder.label.setText(bean.name);
        if(bean.isselect){

            holder.label.setTextColor(context.getResources().getColor(R.color.aKj));
            holder.label.setBackground(context.getResources().getDrawable(R.drawable.b10height_inlaid));

        }else{

            holder.label.setTextColor(context.getResources().getColor(R.color.acV));
            holder.label.setBackground(context.getResources().getDrawable(R.drawable.l5paths_magnify));
        }


        // The listener sits on the container rather than the label, so the whole row area reacts
        // to a tap.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clearing every flag before setting one leaves at most one selected bean in the
                // list.
                for(ChannelListResponse2.FilterDTO.FilterBean b:datas){

                    b.isselect = false;
                }
                bean.isselect=true;
                // The whole list is redrawn because the row that was selected before could be
                // anywhere.
                notifyDataSetChanged();
                if(lister!=null){

                    // The listener runs after the flags change, so it already sees the new
                    // selection.
                    lister.onFilterSelected(bean);
                }
            }
        });


    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FilterViewHolder) {
            setHolder_SearHolder((FilterViewHolder) holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Falls back to the parent's context when the adapter was given none.
        if(context==null)
        {
            context = parent.getContext();
        }
        if(inflater==null){
            inflater = LayoutInflater.from(context);
        }
        View view = inflater.inflate(R.layout.q9resume_available, parent, false);
        return new FilterViewHolder(view);
    }

    /**
     * A null list is ignored and the current items stay. No redraw is triggered here.
     */
    public void setDatas(List<ChannelListResponse2.FilterDTO.FilterBean> data){
        if (data != null) {
            datas.clear();
            datas.addAll(data);
        }

    }


    public interface  FilterClickListener{
        public void onFilterSelected(ChannelListResponse2.FilterDTO.FilterBean item);
    }

    private FilterClickListener lister;
    public void setItemClickLister(FilterClickListener lister){

        this.lister = lister;

    }

}
