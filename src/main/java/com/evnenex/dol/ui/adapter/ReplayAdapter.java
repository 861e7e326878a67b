/*
 * Turns a flat list of ReplayItem entries into full-width rows. Rows of type 1 host a nested
 * horizontal VideoListAdapter over that entry's mReplayListData, and every other row shows a text
 * title. The setters only store state and never notify, so the caller must refresh the adapter
 * after calling them. Taps leave through OnItemClickListener: a title row with open_mode 1 calls
 * onMoreClick, and a tap in a nested episode list calls onEpisodeClick with that episode's index
 * in its own row.
 */
package com.evnenex.dol.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.evnenex.dol.R;
import com.evnenex.dol.data.bean.ChartInfo;
import com.evnenex.dol.data.bean.ReplayItem;
import com.evnenex.dol.data.bean.ReplayResponse;
import com.evnenex.dol.util.StringResolver;

import java.util.ArrayList;
import java.util.List;

// Replay player page below the player: section titles (type 0, "more" opens the full episode list
// when open_mode is 1) and the episode row of the replay (type 1).
public class ReplayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final List<ReplayItem> datas = new ArrayList<>();
    /**
     * Handed to each nested VideoListAdapter on bind so it can highlight the playing episode,
     * which means a change shows only in rows bound after it.
     */
    private String curPlayerId;
    private String replayVideoType;
    private OnItemClickListener listener;

    public ReplayAdapter(Context context) {
        this.context = context;
    }

    public interface OnItemClickListener {
        void onMoreClick(ReplayItem item, int position);

        void onEpisodeClick(ReplayResponse.ReplayDDTO.ReplayListDTO item, int position);
    }

    public void setOnItemClick(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Copies the entries into the adapter's own list, and a null list leaves it empty.
     */
    public void setDatas(List<ReplayItem> list) {
        datas.clear();
        if (list != null) {
            datas.addAll(list);
        }
    }

    public void setCurPlayerId(String curPlayerId) {
        this.curPlayerId = curPlayerId;
    }

    public void setElseParam(String topicId, String topicName, String replayVideoType, ChartInfo guideInfo) {
        this.replayVideoType = replayVideoType;
    }

    @Override
    public int getItemViewType(int position) {
        // The entry's type field is used directly as the view type, and onCreateViewHolder treats
        // 1 as an episode row and any other value as a text row.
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
        RecyclerView.ViewHolder holder;
        if (viewType == 1) {
            holder = new EpisodesHolder(inflater.inflate(R.layout.v2height_next, parent, false));
        } else {
            holder = new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_text, parent, false)) {
            };
        }
        // New params replace the inflated ones and are marked full span, so each row covers every
        // column of the staggered grid.
        StaggeredGridLayoutManager.LayoutParams params = new StaggeredGridLayoutManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setFullSpan(true);
        holder.itemView.setLayoutParams(params);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ReplayItem item = datas.get(position);
        // The nested adapter is kept in the holder and reused, so each bind replaces its data and
        // redraws the whole nested list.
        if (holder instanceof EpisodesHolder) {
            ((EpisodesHolder) holder).adapter.setDatas(item.mReplayListData, curPlayerId, replayVideoType);
            ((EpisodesHolder) holder).adapter.notifyDataSetChanged();
            return;
        }
        TextView text = holder.itemView.findViewById(R.id.item_text);
        // Entries whose type is neither 0 nor 1 get a blank text row, and the text and click are
        // reset because a recycled holder may still carry an earlier row's values.
        if (item.type != 0) {
            text.setText("");
            holder.itemView.setOnClickListener(null);
            return;
        }
        boolean more = item.open_mode == 1;
        // When open_mode is 1 the title is followed by two spaces and resolved string 443.
        text.setText(more ? item.secdisplayname + "  " + StringResolver.getInstance().getString(443) : item.secdisplayname);
        // The listener is cleared for other rows so a recycled holder cannot keep an earlier row's
        // click.
        holder.itemView.setOnClickListener(!more ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read when the tap happens, not when the row was bound.
                    listener.onMoreClick(item, holder.getLayoutPosition());
                }
            }
        });
    }

    private class EpisodesHolder extends RecyclerView.ViewHolder {
        VideoListAdapter adapter;

        EpisodesHolder(View v) {
            super(v);
            // Hides one view of the shared layout, which this row does not use.
            v.findViewById(R.id.dIAZ).setVisibility(View.GONE);
            RecyclerView recyclerView = v.findViewById(R.id.dfiv);
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            adapter = new VideoListAdapter(context);
            adapter.setLister(new VideoListAdapter.ItemClickListener() {
                @Override
                public void onItemClick(ReplayResponse.ReplayDDTO.ReplayListDTO episode) {
                    if (listener != null) {
                        // The index is found with indexOf on the row's list when the tap happens,
                        // so it is the first equal episode, or -1 if the episode is no longer in
                        // that list.
                        listener.onEpisodeClick(episode, datas.get(getLayoutPosition()).mReplayListData.indexOf(episode));
                    }
                }
            });
            recyclerView.setAdapter(adapter);
        }
    }
}
