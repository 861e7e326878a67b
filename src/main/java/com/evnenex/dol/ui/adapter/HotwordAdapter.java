/*
 * Shows a list of words as single text rows with one view type. Each tap passes the tapped word to
 * the listener registered through setItemClickLister.
 */
package com.evnenex.dol.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evnenex.dol.R;
import com.evnenex.dol.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class HotwordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity context;
    private final int screenWidth;
    /**
     * Own copy of the words, refilled in place by setDatas.
     */
    private List<String> datas = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * Receives taps; setItemClickLister must be called before any word can be tapped, because the
     * click handler calls it directly.
     */
    private RadioAdapter.RadioClickListener lister;
    public HotwordAdapter(Activity context) {
        this.context = context;
        screenWidth = ScreenUtil.getScreenWidth(context);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HotwordHolder) {
            setHolder_SearHolder((HotwordHolder) holder, position);
        }
    }

    private void setHolder_SearHolder(HotwordHolder myHolder, int position) {
        String title = datas.get(position);
        myHolder.wordView.setText(title);
        // The listener is set on every bind so that a recycled row passes its current word, not
        // the one it showed before.
        myHolder.wordView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              lister.hotwordclick(title);
            }
        });
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null)
            inflater = LayoutInflater.from(context);
        RecyclerView.ViewHolder holder = null;
        View view = null;

        // Every row inflates the same layout, whatever the view type.
        view = inflater.inflate(R.layout.l20active_bottom,
                parent, false);
        holder = new HotwordHolder(view);
        return holder;
    }

    /**
     * A null list is ignored; no change is notified here, so the caller refreshes the adapter
     * afterwards.
     */
    public void setDatas(List<String> datas) {
        if (datas != null) {
            this.datas.clear();
            this.datas.addAll(datas);
        }
    }

    private class HotwordHolder extends RecyclerView.ViewHolder {
        TextView wordView;

        public HotwordHolder(@NonNull View v1) {
            super(v1);
            wordView = v1.findViewById(R.id.dfxz);
        }
    }

    /**
     * Stores the listener; its hotwordclick method receives each tapped word.
     */
    public void setItemClickLister(RadioAdapter.RadioClickListener listener) {
        this.lister = listener;
    }
}
