/*
 * Maps each CommentBean entry to a row by its type field. Type 2 inflates an ad layout, and every
 * other type gets a StarsHolder whose three-column grid hosts an ActorAdapter. On bind, that
 * nested adapter receives the entry's featureData together with the videoType, itemType and listId
 * values stored by the last setDatas call. setDatas does not notify, so the caller must refresh
 * after it.
 */
package com.evnenex.dol.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnenex.dol.R;
import com.evnenex.dol.data.bean.CommentBean;

import java.util.ArrayList;
import java.util.List;

// Star list page: each type 8 entry is a three-column grid of stars, type 2 entries are ad slots.
public class StarListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Activity context;
    private final String tabName;
    private final List<CommentBean> datas = new ArrayList<>();
    /**
     * Stored by setDatas and handed to the nested adapters on bind, so a change shows only in rows
     * bound after it.
     */
    private String videoType, itemType, listId;
    /**
     * Overwritten each time an ad row is created, so it points at the ad container of the most
     * recently created ad row.
     */
    public RelativeLayout adView;

    public StarListAdapter(Activity context, String tabName, String source) {
        this.context = context;
        this.tabName = tabName;
    }

    public void setDatas(List<CommentBean> list, String videoType, String itemType, String listId, String source, String word) {
        this.videoType = videoType;
        this.itemType = itemType;
        this.listId = listId;
        // Copies the entries, and a null list leaves the adapter empty.
        datas.clear();
        if (list != null) {
            datas.addAll(list);
        }
    }

    public void startADRefresh() {
    }

    public void destroyAd() {
    }

    @Override
    public int getItemViewType(int position) {
        return datas.get(position).type;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Only 2 produces the ad row, and every other value falls through to the star grid.
        if (viewType == 2) {
            View v = inflater.inflate(R.layout.a3longest_unnerved, parent, false);
            adView = v.findViewById(R.id.dFrA);
            return new RecyclerView.ViewHolder(v) {
            };
        }
        return new StarsHolder(inflater.inflate(R.layout.v2height_next, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Ad rows need nothing on bind, so only star rows are filled.
        if (holder instanceof StarsHolder) {
            StarsHolder h = (StarsHolder) holder;
            // Replaces the nested adapter's data and redraws the whole grid for this entry.
            h.adapter.setDatas(datas.get(position).featureData, videoType, itemType, listId);
            h.adapter.notifyDataSetChanged();
        }
    }

    private class StarsHolder extends RecyclerView.ViewHolder {
        ActorAdapter adapter;

        StarsHolder(View v) {
            super(v);
            RecyclerView recyclerView = v.findViewById(R.id.dfiv);
            recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            adapter = new ActorAdapter(context, tabName);
            recyclerView.setAdapter(adapter);
            v.findViewById(R.id.dIAZ).setVisibility(View.GONE);
        }
    }
}
