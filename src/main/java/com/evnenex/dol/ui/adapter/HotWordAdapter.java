/*
 * Shows a list of words as numbered text rows. Tapping a row passes its word and the tab's ptype
 * to the search fragment's TagClickListener.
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
import com.evnenex.dol.ui.fragment.SearchHomeFragment;

import java.util.ArrayList;
import java.util.List;

// Ranked hot words of one search home tab; a tap searches the word.
public class HotWordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final int ptype;
    private final SearchHomeFragment.TagClickListener lister;
    private final List<String> datas = new ArrayList<>();

    public HotWordAdapter(Context context, int ptype, SearchHomeFragment.TagClickListener lister, int source) {
        this.context = context;
        this.ptype = ptype;
        this.lister = lister;
    }

    /**
     * Clears and then copies, so a null list empties the rows. The caller must notify the adapter
     * afterwards.
     */
    public void setDatas(List<String> list) {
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
        View v = LayoutInflater.from(context).inflate(R.layout.item_text, parent, false);
        return new RecyclerView.ViewHolder(v) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TextView text = holder.itemView.findViewById(R.id.item_text);
        String word = datas.get(position);
        // Ranks count from 1. For example, position 0 with "news" shows "1  news", with two
        // spaces.
        text.setText((position + 1) + "  " + word);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, a tap does nothing.
                if (lister != null) {
                    lister.onTagClickListener(word, ptype);
                }
            }
        });
    }
}
