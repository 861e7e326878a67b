/*
 * Renders a list of FilterItem tabs, colored by their isselect flag, with the divider hidden after
 * the last tab. A tap clears isselect on every item and sets it on the tapped one. It then rebinds
 * the whole list through notifyDataSetChanged and passes the item to the ItemClickListener, if one
 * is set. Tab sizes come from the screen width read once in the constructor.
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
import com.evnenex.dol.data.bean.FilterItem;
import com.evnenex.dol.util.ClickGuard;
import com.evnenex.dol.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchTabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<FilterItem> datas = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    private final int screenWidth;

    public interface ItemClickListener {
        void onItemClick(FilterItem bean);
    }
    private ItemClickListener itemClickListener;

    public SearchTabAdapter(Context context) {
        this.context = context;
        screenWidth = ScreenUtil.getScreenWidth(context);
    }

    /**
     * A null list is ignored and the old tabs stay; there is no notify here.
     */
    public void setDatas(List<FilterItem> list) {
        if (list != null) {
            this.datas.clear();
            this.datas.addAll(list);
        }
    }

    @Override
    public int getItemViewType(int position) {

        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {

        return datas.size();
    }

    public List<FilterItem> getDatas() {
        return datas;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TabHolder) {
            bindTab((TabHolder) holder, position);
        }
    }

    private void bindTab(TabHolder tabHolder, int position) {
        final FilterItem item = datas.get(position);
            tabHolder.titleText.setText(item.title);
            // Selected tabs use color ahF and the rest aEs. The color is set on every bind so
            // recycled rows are recolored.
            if (item.isselect){
                tabHolder.titleText.setTextColor(context.getResources().getColor(R.color.ahF));
            }else{
                tabHolder.titleText.setTextColor(context.getResources().getColor(R.color.aEs));
            }
            tabHolder.tabButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // ClickGuard ignores rapid repeat taps.
                    if (ClickGuard.isFastClick()) {
                        return;
                    }
                    //更新数据
                    for (FilterItem i: datas) {
                        i.isselect = false;
                    }
                    item.isselect = true;
                    notifyDataSetChanged();
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(item);
                    }
                }
            });
        // Only the last tab hides its divider; every other tab shows it.
        if (datas.size() - 1 == position) {
            tabHolder.dividerView.setVisibility(View.GONE);
        } else {
            tabHolder.dividerView.setVisibility(View.VISIBLE);
        }

    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View view = inflater.inflate(R.layout.r19font_called, parent, false);
        TabHolder holder = new TabHolder(view);
        return holder;
    }
    public void setItemClickLister(ItemClickListener listener) {
        this.itemClickListener = listener;
    }
    //占位显示
    private class PlaceholderHolder extends RecyclerView.ViewHolder {
        public PlaceholderHolder(View itemView) {
            super(itemView);
        }
    }
    private class TabHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        View dividerView;
        LinearLayout tabButton;
        public TabHolder(View itemView) {
            super(itemView);
            titleText = (TextView)itemView.findViewById(R.id.dGjK);
            dividerView = itemView.findViewById(R.id.ddWl);
            tabButton = (LinearLayout)itemView.findViewById(R.id.dHBT);

            // Tab width is a quarter of the screen width minus 64, and height a third of that. For
            // example, 1080 gives (1080 - 64) / 4 = 254 wide and 84 high.
            int buttonWidth = (screenWidth - 64) / 4;
            ViewGroup.LayoutParams params = titleText.getLayoutParams();
            params.width = buttonWidth;
            params.height = buttonWidth/3;
            titleText.setLayoutParams(params);
        }
    }
}
