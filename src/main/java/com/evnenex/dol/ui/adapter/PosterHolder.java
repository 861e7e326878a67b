/*
 * Holds the cover and title views of one poster row and inflates that row for MovieAdapter's inner
 * lists, NewTopicAdapter and PlayerListAdapter.
 */
package com.evnenex.dol.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnenex.dol.R;

// Row of a poster list: a cover over a title (R.layout.item_poster).
class PosterHolder extends RecyclerView.ViewHolder {
    ImageView cover;
    TextView title;

    PosterHolder(View v) {
        super(v);
        cover = v.findViewById(R.id.item_cover);
        title = v.findViewById(R.id.item_title);
    }

    /**
     * Inflates with the parent's context and without attaching, because RecyclerView adds the row
     * itself.
     */
    static PosterHolder create(ViewGroup parent) {
        return new PosterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_poster, parent, false));
    }
}
