/*
 * Shows filter options whose look follows each item's isselect flag, which picks a text colour and
 * background pair at bind time. A tap clears the flag on every item, sets it on the tapped one,
 * redraws all rows and then reports the item, so after any tap exactly one option is selected.
 * setDatas copies into the adapter's own list, keeps the old items on null and does not notify.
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

import java.util.ArrayList;
import java.util.List;

public class FilterAdapter3 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    private List<FilterItem> datas = new ArrayList<>();
    private Context context;
    private OnFilterItemClickListener lister;

    public FilterAdapter3(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    private class FilterViewHolder extends RecyclerView.ViewHolder {
        TextView label;
        LinearLayout container;

        public FilterViewHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.dGjK);
            container = itemView.findViewById(R.id.dHBT);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FilterViewHolder h = (FilterViewHolder) holder;
        FilterItem bean = datas.get(position);
        h.label.setText(bean.title);
        // Both branches set the colour and the background, so a recycled row never keeps the look
        // of a previously selected item.
        if (bean.isselect) {
            h.label.setTextColor(context.getResources().getColor(R.color.aKj));
            h.label.setBackground(context.getResources().getDrawable(R.drawable.b10height_inlaid));
        } else {
            h.label.setTextColor(context.getResources().getColor(R.color.acV));
            h.label.setBackground(context.getResources().getDrawable(R.drawable.l5paths_magnify));
        }
        h.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing every flag first keeps the selection single. For items A, B and C with
                // A selected, tapping C leaves only C set.
                for (FilterItem b : datas) {
                    b.isselect = false;
                }
                bean.isselect = true;
                // A full refresh is needed because the previously selected row, wherever it is in
                // the list, must be redrawn as well.
                notifyDataSetChanged();
                if (lister != null) {
                    // The listener is called after the flags change, so the data it can read
                    // already shows the new selection.
                    lister.onItemClick(bean);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        // The inflater is created once and reused for every later holder.
        return new FilterViewHolder(inflater.inflate(R.layout.q9resume_available, parent, false));
    }

    public void setDatas(List<FilterItem> data) {
        if (data != null) {
            datas.clear();
            datas.addAll(data);
        }
    }

    public interface OnFilterItemClickListener {
        void onItemClick(FilterItem item);
    }

    public void setItemClickLister(OnFilterItemClickListener lister) {
        this.lister = lister;
    }
}
