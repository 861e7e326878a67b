/*
 * Shows one text row per title entry in a list. setTitles only swaps the list reference, so the
 * caller must call notifyDataSetChanged for the rows to redraw, and getCount treats a missing list
 * as empty.
 */
package com.evnenex.dol.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evnenex.dol.R;
import com.evnenex.dol.data.bean.MovieTVHomeBean;

import java.util.List;

public class TitleAdapter extends BaseAdapter {
    private Context context;
    private List<MovieTVHomeBean.MovieTVSeriesMyflixerDetailBean4> titles;

    public TitleAdapter(Context context) {
        this.context = context;
    }

    public void setTitles(List<MovieTVHomeBean.MovieTVSeriesMyflixerDetailBean4> titles) {
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // Stays at zero until setTitles supplies a list.
        return titles == null ? 0 : titles.size();
    }

    @Override
    public Object getItem(int position) {
        return titles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TitleViewHolder holder = null;
        // A row is inflated only when there is none to reuse, and its holder is cached in the tag.
        // A reused row takes its holder back from the tag.
        if (convertView == null) {
            holder = new TitleViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.r12diplomats_delete, null, false);
            holder.titleText = (TextView) convertView.findViewById(R.id.didb);


            convertView.setTag(holder);
        } else {
            holder = (TitleViewHolder) convertView.getTag();
        }

        // The text is set on every call, so a reused row never keeps an earlier title.
        holder.titleText.setText(titles.get(position).title);
        return convertView;
    }

    static class TitleViewHolder {
        public TextView titleText;
    }
}
