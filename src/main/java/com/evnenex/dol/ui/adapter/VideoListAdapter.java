/*
 * Shows each replay episode as a text row whose label is ep_name, or title when ep_name is empty.
 * The row is coloured aKj when its id equals curPlayId and aGC otherwise. A tap only passes the
 * episode to the listener and does not move the highlight, so the owner must call setCurPlayId and
 * refresh the list to show the new episode.
 */
package com.evnenex.dol.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evnenex.dol.R;
import com.evnenex.dol.data.bean.ReplayResponse;

import java.util.ArrayList;
import java.util.List;

// Episodes of a replay; the playing one is highlighted, a tap hands the episode to the listener.
public class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final List<ReplayResponse.ReplayDDTO.ReplayListDTO> datas = new ArrayList<>();
    private String curPlayId;
    private ItemClickListener lister;

    public VideoListAdapter(Context context) {
        this.context = context;
    }

    public interface ItemClickListener {
        void onItemClick(ReplayResponse.ReplayDDTO.ReplayListDTO item);
    }

    public void setLister(ItemClickListener lister) {
        this.lister = lister;
    }

    /**
     * Stores the playing id and copies the episodes, and a null list leaves the adapter empty. It
     * does not notify, so the caller must refresh after it.
     */
    public void setDatas(List<ReplayResponse.ReplayDDTO.ReplayListDTO> list, String curPlayId, String replayVideoType) {
        this.curPlayId = curPlayId;
        datas.clear();
        if (list != null) {
            datas.addAll(list);
        }
    }

    /**
     * Only stores the id, so rows repaint with the new highlight only after they are rebound.
     */
    public void setCurPlayId(String curPlayId) {
        this.curPlayId = curPlayId;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_text, parent, false);
        return new RecyclerView.ViewHolder(v) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TextView text = holder.itemView.findViewById(R.id.item_text);
        ReplayResponse.ReplayDDTO.ReplayListDTO item = datas.get(position);
        // TextUtils.isEmpty treats null and "" alike, so an ep_name of "" with the title "Ep 3"
        // shows "Ep 3".
        text.setText(TextUtils.isEmpty(item.ep_name) ? item.title : item.ep_name);
        // TextUtils.equals also returns true when both values are null, so with no playing id set,
        // episodes with a null id are highlighted.
        text.setTextColor(context.getResources().getColor(TextUtils.equals(item.id, curPlayId) ? R.color.aKj : R.color.aGC));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lister != null) {
                    lister.onItemClick(item);
                }
            }
        });
    }
}
