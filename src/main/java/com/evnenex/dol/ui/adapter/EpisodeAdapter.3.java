/*
 * Shows the episodes of one title as a row of numbered items and marks the one flagged as playing.
 * Each bind also looks up a download record for the episode, using a key built from the episode id
 * and `movid`, and shows a downloaded mark when that record's status is 8. A tap moves the
 * `isPlaying` flag to the tapped episode across the whole list, tells the optional listener, and
 * refreshes every row. `setDatas` replaces the items without notifying, so the caller has to
 * refresh the view after calling it.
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
import com.evnenex.dol.data.bean.DownloadRecord;
import com.evnenex.dol.data.bean.SeriesDetailBean;
import com.evnenex.dol.dservice.mservice.DownloadManager3;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.ScreenUtil;
import com.evnenex.dol.util.StringResolver;

import java.util.ArrayList;
import java.util.List;

public class EpisodeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Owned backing list: `setDatas` copies into it, and `getDatas` hands out this same list, so
     * changes made through that reference change what the adapter shows.
     */
    private List<SeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> datas = new ArrayList<>();
    private LayoutInflater inflater;
    private final int screenWidth;
    private OnEpisodeClickListener lister;
    /**
     * Title id that goes into every episode's download lookup key after the `@@` separator.
     */
    private final String movid;

    public EpisodeAdapter(Context context, String movid) {
        this.context = context;
        this.movid = movid;
        screenWidth = ScreenUtil.getScreenWidth(context);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only `EpisodeViewHolder` instances are bound; the adapter creates no other holder type.
        if (holder instanceof EpisodeViewHolder) {
            bindEpisodeHolder((EpisodeViewHolder) holder, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Keeps the default type, so all rows share one layout and one holder type.
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public List<SeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> getDatas() {
        return datas;
    }


    /**
     * Returns the first download record stored under the key, or null when the query returns null
     * or an empty list.
     */
    private DownloadRecord downStatus(String tagStr) {
        List<DownloadRecord> records2 = DownloadManager3.getInstance().queryByListKey(tagStr);
        if (records2 != null && records2.size() > 0) {
            return records2.get(0);
        }
        return null;
    }

    private void bindEpisodeHolder(EpisodeViewHolder episodeHolder, int position) {
        final SeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 epsBean = datas.get(position);
        // Concatenating with an empty string turns `eps_num` into text for `setText`.
        episodeHolder.episodeNumber.setText(epsBean.eps_num + "");
        // Only the background differs between the playing item and the others. The text color is
        // set in both branches so a recycled holder always gets a value.
        if (epsBean.isPlaying) {
            episodeHolder.itemRoot.setBackgroundResource(R.drawable.m24controls_estimable);
            episodeHolder.episodeNumber.setTextColor(context.getResources().getColor(R.color.aGC));
        } else {
            episodeHolder.itemRoot.setBackgroundResource(R.drawable.f24meta_keyboard);
            episodeHolder.episodeNumber.setTextColor(context.getResources().getColor(R.color.aGC));
        }
        // Lookup key is episode id, `@@`, `movid`, then two resolved suffixes; for example, id 12
        // and `movid` "abc" give "12@@abc" followed by those suffixes.
        String find_tag_id = epsBean.id + "@@" + movid + StringResolver.decode(new byte[]{}, new byte[]{})
                + StringResolver.decode(new byte[]{}, new byte[]{});
        DownloadRecord recordServe = downStatus(find_tag_id);
        // Every path sets the indicator's visibility because holders are recycled. `INVISIBLE`
        // keeps the layout space, so episode numbers do not shift.
        if (recordServe != null) {
            if (recordServe.getDownStatus() == 8) {
                episodeHolder.downloadedIcon.setVisibility(View.VISIBLE);
            } else {
                episodeHolder.downloadedIcon.setVisibility(View.INVISIBLE);
            }
        } else {
            episodeHolder.downloadedIcon.setVisibility(View.INVISIBLE);
        }

        episodeHolder.itemRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the flag on every item first, so after a click exactly one episode is
                // marked as playing.
                for (int i = 0; i < datas.size(); i++) {
                    datas.get(i).isPlaying = false;
                }
                epsBean.isPlaying = true;
                if (lister != null) {
                    // `position` is the index captured when this row was bound, not one re-read at
                    // click time.
                    lister.onEpisodeClick(epsBean, position);
                }
                // A full refresh rebinds every row, which removes the highlight from the
                // previously playing item.
                notifyDataSetChanged();
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // When the constructor was given no context, the parent view's context is used for
        // inflation and resources.
        if (context == null) {
            context = parent.getContext();
        }
        // The inflater is created on first use and reused for every later holder.
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View v = inflater.inflate(R.layout.w10diplomats_ease, parent, false);

        return new EpisodeViewHolder(v);
    }

    /**
     * A null list is ignored and the old items stay. Otherwise the elements are copied into the
     * owned list, with no change notification.
     */
    public void setDatas(List<SeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> list) {
        // 自定义数据
        if (list != null) {
            datas.clear();
            datas.addAll(list);
        }
    }

    public void setOnItemClick(OnEpisodeClickListener listener) {
        lister = listener;
    }


    public interface OnEpisodeClickListener {
        void onEpisodeClick(SeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 bean, int position);
    }

    /**
     * Both icon views get fixed drawables once, at creation. Binding changes only the number, the
     * background, the downloaded mark and the click handler.
     */
    private class EpisodeViewHolder extends RecyclerView.ViewHolder {
        IconImageView statusImage;
        TextView episodeNumber;
        View downloadedIcon;
        View itemRoot;


        public EpisodeViewHolder(View itemView) {
            super(itemView);
            itemRoot = itemView;
            IconImageView iconImage = itemView.findViewById(R.id.dbLK);
            iconImage.setMyImageDrawable(319);
            episodeNumber = itemView.findViewById(R.id.dCGJ);
            downloadedIcon = itemView.findViewById(R.id.dcaD);
            statusImage = itemView.findViewById(R.id.dhqM);
            statusImage.setMyImageDrawable(148);

        }
    }


}
