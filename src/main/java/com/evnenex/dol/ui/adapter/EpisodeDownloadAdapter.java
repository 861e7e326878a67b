/*
 * Lists the episodes of a series and marks each one whose download record has a particular status.
 * A row's title and background come from the episode itself. The badge comes from querying
 * DownloadManager3 with a key built from the episode id, "@@", the source key given at
 * construction, and two resolved strings. setEpisodes only swaps the list reference, so the caller
 * must call notifyDataSetChanged for the rows to redraw.
 */
package com.evnenex.dol.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnenex.dol.R;
import com.evnenex.dol.data.bean.DownloadRecord;
import com.evnenex.dol.data.bean.SeriesDetailBean;
import com.evnenex.dol.dservice.mservice.DownloadManager3;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.StringResolver;

import java.util.List;

public class EpisodeDownloadAdapter extends BaseAdapter {
    private Context context;
    private List<SeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> episodes;
    /**
     * Fixed for each adapter instance and part of every lookup key, so one adapter only reports
     * downloads stored under this source.
     */
    private final String sourceKey;

    public EpisodeDownloadAdapter(Context context, String sourceKey) {
        this.context = context;
        this.sourceKey = sourceKey;
    }


    /**
     * Returns the first record stored under the key. It returns null when the query gives null or
     * an empty list, and any further records with the same key are ignored.
     */
    private DownloadRecord queryDownloadRecord(String listKey) {
        List<DownloadRecord> records = DownloadManager3.getInstance().queryByListKey(listKey);
        if(records != null && records.size() > 0){
            return records.get(0);
        }
        return null;
    }

    @Override
    public int getCount() {
        // Stays at zero until setEpisodes supplies a list.
        return episodes == null ? 0 : episodes.size();
    }

    public List<SeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> getEpisodes() {
        return episodes;
    }

    public void setEpisodes(List<SeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> episodes) {
        this.episodes = episodes;
    }

    @Override
    public Object getItem(int position) {
        return episodes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DownloadEpisodeHolder holder = null;
        // Child views are looked up only for a fresh row. The two side icons get their fixed
        // drawables once here because they are the same for every position. The cover icon is
        // instead reset on every bind.
        if (convertView == null) {
            holder = new DownloadEpisodeHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.g23screen_next, null, false);
            holder.titleText = (TextView) convertView.findViewById(R.id.dDtc);
            holder.background = (LinearLayout) convertView.findViewById(R.id.dHIy);
            holder.downloadBadge = convertView.findViewById(R.id.dcaD);
            holder.coverImage = (IconImageView) convertView.findViewById(R.id.dbLK);

            IconImageView lIconImageView = (IconImageView) convertView.findViewById(R.id.dFRn);
            IconImageView rIconImageView = (IconImageView) convertView.findViewById(R.id.dhqM);
            lIconImageView.setMyImageDrawable(194);
            rIconImageView.setMyImageDrawable(148);

            convertView.setTag(holder);
        } else {
            holder = (DownloadEpisodeHolder) convertView.getTag();
        }
        holder.coverImage.setMyImageDrawable(319);

        holder.titleText.setText(episodes.get(position).title);
        // A background is set on both branches, so a reused row never keeps the playing highlight
        // of the episode it showed before.
        if(episodes.get(position).isPlaying){
            holder.background.setBackground(context.getResources().getDrawable(R.drawable.j12concern_cross));
        }else{
            holder.background.setBackground(context.getResources().getDrawable(R.drawable.r8directed_inhale));
        }
        // Example: an episode id of 42 with a source key of "abc" gives a key that starts with
        // "42@@abc", followed by the two resolved strings. Records match only on the whole key, so
        // any change to this format leaves every lookup empty and every badge hidden.
        String downloadKey = episodes.get(position).id
                + "@@"
                + sourceKey
                + StringResolver.resolve(new byte[]{}, new byte[]{})
                + StringResolver.resolve(new byte[]{}, new byte[]{});
        DownloadRecord mRecord = queryDownloadRecord(downloadKey);
        // Only a record with status 8 shows the badge. Any other status, or no record at all, sets
        // the badge INVISIBLE, so the row keeps the badge's layout space.
        if(mRecord != null){
            if(mRecord.getDownStatus() == 8){
                holder.downloadBadge.setVisibility(View.VISIBLE);
            }else{
                holder.downloadBadge.setVisibility(View.INVISIBLE);
            }

        }else{
            holder.downloadBadge.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    static class DownloadEpisodeHolder {
        public TextView titleText;
        public IconImageView coverImage;
        public LinearLayout background;
        public View downloadBadge;
    }

}
