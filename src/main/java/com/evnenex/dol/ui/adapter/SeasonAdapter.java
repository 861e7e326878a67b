/*
 * Shows SeasonItemBean entries as text chips and keeps the single selection in each bean's own
 * isPlaying flag. The list holds the same bean objects the caller passed in, so the flag changes
 * are visible to the caller as well. A tap on a chip that is not playing clears every flag, marks
 * that chip, redraws all chips and then reports the chip's num to the listener.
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
import com.evnenex.dol.data.bean.MovieTVHomeBean;
import com.evnenex.dol.data.bean.SeasonItemBean;

import java.util.ArrayList;
import java.util.List;

// Season chips of a series; the playing season is marked, a tap selects another season.
public class SeasonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final List<SeasonItemBean> datas = new ArrayList<>();
    private SeasonSelectListener lister;

    public SeasonAdapter(Context context, String source) {
        this.context = context;
    }

    public interface SeasonSelectListener {
        void onSeasonClick(MovieTVHomeBean.MovieTVSeriesMyflixerDetailBean4 num);
    }

    public void setLister(SeasonSelectListener lister) {
        this.lister = lister;
    }

    /**
     * Copies the entries, and a null list leaves the adapter empty. It does not notify, so the
     * caller must refresh the adapter afterwards.
     */
    public void setDatas(List<SeasonItemBean> list) {
        datas.clear();
        if (list != null) {
            datas.addAll(list);
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.q9resume_available, parent, false);
        return new RecyclerView.ViewHolder(v) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TextView label = holder.itemView.findViewById(R.id.dGjK);
        SeasonItemBean item = datas.get(position);
        label.setText(item.num.title);
        // The playing chip gets one colour and background pair, and every other chip gets the
        // second pair.
        if (item.isPlaying) {
            label.setTextColor(context.getResources().getColor(R.color.aKj));
            label.setBackground(context.getResources().getDrawable(R.drawable.b10height_inlaid));
        } else {
            label.setTextColor(context.getResources().getColor(R.color.acV));
            label.setBackground(context.getResources().getDrawable(R.drawable.l5paths_magnify));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the chip that is already playing changes nothing and sends no callback.
                if (item.isPlaying) {
                    return;
                }
                // Clearing every flag first leaves exactly one playing chip after the tap.
                for (SeasonItemBean b : datas) {
                    b.isPlaying = false;
                }
                item.isPlaying = true;
                // All rows are rebound so that both the old chip and the new chip are redrawn.
                notifyDataSetChanged();
                if (lister != null) {
                    lister.onSeasonClick(item.num);
                }
            }
        });
    }
}
