/*
 * Shows FilterItem titles as single-select tabs. Each tab label is sized from the screen width
 * when its holder is created. A tap, unless ClickGuard reports it as too fast, clears isselect on
 * every item, sets it on the tapped one, redraws all tabs and reports the item to the
 * TabSelectListener. The selection lives in the FilterItem objects, which getDatas exposes
 * directly.
 */
package com.evnenex.dol.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evnenex.dol.R;
import com.evnenex.dol.data.bean.FilterItem;
import com.evnenex.dol.util.ClickGuard;
import com.evnenex.dol.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class TabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    private List<FilterItem> datas = new ArrayList<>();
    private Context context;
    public TabAdapter(Context context) {
        // The screen width is read once here, so every holder created later uses the same value.
        this.context = context;screenWidth= ScreenUtil.getScreenWidth(context);
    }
    private  final int screenWidth;
    @Override
    public int getItemCount() {
        return datas.size();
    }

    private class EmptyViewHolder extends RecyclerView.ViewHolder {


        public EmptyViewHolder(View itemView) {
            super(itemView);

        }
    }

    /**
     * Returns the live list, so changes made through it show on the next refresh.
     */
    public List<FilterItem> getDatas() {
        return datas;
    }

    /**
     * 根据当前位置返回要填充数据的viewType
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    private class TabViewHolder extends RecyclerView.ViewHolder {

        TextView label;
        View divider;



        public TabViewHolder(View itemView) {
            super(itemView);
            label = (TextView) itemView.findViewById(R.id.dGjK);
            divider = itemView.findViewById(R.id.ddWl);
            // The divider is hidden once at creation, and binding never shows it again.
            divider.setVisibility(View.GONE);


            // Each tab takes 30% of the screen width, with a 3:1 aspect ratio
            int item_wd = screenWidth*3/10;
            ViewGroup.LayoutParams lp = label.getLayoutParams();
            lp.width = item_wd;
            lp.height = item_wd/3;
            label.setLayoutParams(lp);

        }
    }

    /**
     * Binds one tab: the title is always set, and the colour and background switch on isselect.
     */
    private void setHolder_SearHolder(TabViewHolder holder, int position) {

        FilterItem bean = datas.get(position);


        holder.label.setText(bean.title);
        if(bean.isselect){

            holder.label.setTextColor(context.getResources().getColor(R.color.ahF));
            holder.label.setBackground(context.getResources().getDrawable(R.drawable.v12crosses_simples));

        }else{

            holder.label.setTextColor(context.getResources().getColor(R.color.aEs));
            holder.label.setBackground(context.getResources().getDrawable(R.drawable.l5paths_magnify));
        }

        holder.label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A tap that ClickGuard flags as too fast returns before any flag changes, so the
                // selection and the listener stay untouched.
                if (ClickGuard.isFastClick()) return;
                // Clearing every flag first leaves at most one selected item in the list.
                for(FilterItem b:datas){

                    b.isselect = false;
                }
                bean.isselect=true;
                // The whole list is redrawn because the tab that was selected before could be
                // anywhere.
                notifyDataSetChanged();
                if(lister!=null){

                    lister.onTabSelected(bean);
                }
            }
        });


    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TabViewHolder) {
            setHolder_SearHolder((TabViewHolder) holder, position);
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
        View view = inflater.inflate(R.layout.r19font_called, parent, false);
        return new TabViewHolder(view);
    }

    /**
     * A null list is ignored and the current items stay. No redraw is triggered here.
     */
    public void setDatas(List<FilterItem> data){
        if (data != null) {
            datas.clear();
            datas.addAll(data);
        }

    }


    /**
     * Called after the selection flags have been updated and the tabs redrawn.
     */
    public interface TabSelectListener{

        public void onTabSelected(FilterItem tab);
    }

    private TabSelectListener lister;

    public void setItemClickLister(TabSelectListener lister){

        this.lister = lister;
    }

}
