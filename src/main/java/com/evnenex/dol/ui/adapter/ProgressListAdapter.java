/*
 * Lists HistoryItem entries in a single row layout showing cover, title, current and total episode
 * labels, and a progress bar filled from those two counts. Entries are copied in through setDatas,
 * and the caller must notify the adapter afterwards. A row tap passes the entry and its position
 * to the listener set with setItemClickLister.
 */
package com.evnenex.dol.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evnenex.dol.R;
import com.evnenex.dol.data.bean.HistoryItem;
import com.evnenex.dol.util.StringResolver;
import com.evnenex.dol.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ProgressListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity context;
    private LayoutInflater inflater;
    private List<HistoryItem> datas = new ArrayList<>();
    private OnItemClickListener lister;
    private String mSource;

    public ProgressListAdapter(Activity context, String source) {
        this.context = context;
        mSource = source;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the default view type, so onCreateViewHolder inflates the same layout for
        // each one.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ProgressItemHolder) {
            setHolder_NewChannelItemHolder((ProgressItemHolder) holder, position);
        }
    }

    @Override
    public @NonNull
    RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View itemView = inflater.inflate(R.layout.h0declined_front, parent, false);
        return new ProgressItemHolder(itemView);

    }

    /**
     * The given entries are copied into the adapter's own list, and no change notification is
     * sent.
     */
    public void setDatas(List<HistoryItem> datas) {
        this.datas.clear();
        this.datas.addAll(datas);
    }

    public void setItemClickLister(OnItemClickListener mclickListener) {
        this.lister = mclickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(HistoryItem data, int pos);
    }

    private void setHolder_NewChannelItemHolder(ProgressItemHolder holder, int position) {
        final HistoryItem data = datas.get(position);
        ImageLoader.loadRoundImage(context, 1, holder.cover, data.getCover(), R.drawable.i13resume_manual);
        holder.title.setText(data.getTitle());
        // The counts stay raw strings here: the labels show them as given, and the bar below
        // parses them only when both are non-empty.
        String curEp = data.getCurEps();
        String totalEP = data.getTotalEps();

        // Each label is the StringResolver.decrypt result followed by the raw count, so a null
        // count appears as the text "null".
        holder.curEps.setText(StringResolver.decrypt(new byte[]{}, new byte[]{}) + data.getCurEps());
        holder.totalEps.setText(StringResolver.decrypt(new byte[]{}, new byte[]{}) + data.getTotalEps());
        // If Integer.parseInt rejects a count, the NumberFormatException lands in the catch after
        // the bar has already been made visible. A bad total leaves the old max and progress, and
        // a bad current count leaves the old progress under the new max.
        try {
            // With curEps "3" and totalEps "10", the bar gets max 10 and progress 3, about 30
            // percent filled. If either count is empty or null, the bar is hidden.
            if (!TextUtils.isEmpty(curEp) && !TextUtils.isEmpty(totalEP)) {
                holder.progressBar.setVisibility(View.VISIBLE);
                // max first, so progress is not clamped to the previous max
                holder.progressBar.setMax(Integer.parseInt(totalEP));
                holder.progressBar.setProgress(Integer.parseInt(curEp));
            } else {
                holder.progressBar.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
        }
        // The listener captures this bind's entry and position and reads lister only when a tap
        // happens.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (lister != null) {
                    lister.onItemClick(data, position);
                }
            }
        });


    }

    private class ProgressItemHolder extends RecyclerView.ViewHolder {
        ImageView cover;
        TextView title;
        TextView curEps;
        TextView totalEps;
        ProgressBar progressBar;
        View rootView;

        public ProgressItemHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            cover = itemView.findViewById(R.id.dboG);
            title = itemView.findViewById(R.id.ddBc);
            curEps = itemView.findViewById(R.id.dcHh);
            totalEps = itemView.findViewById(R.id.dcHI);
            progressBar = itemView.findViewById(R.id.dByK);
        }
    }
}
