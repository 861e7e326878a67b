/*
 * Binds ShortItem entries to the shared PosterHolder, setting the title text and loading postUrl
 * into the cover. A tap that passes ClickGuard opens ShortTvActivity for the item's movie id.
 * setData does not notify, so the caller must refresh after it.
 */
package com.evnenex.dol.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evnenex.dol.R;
import com.evnenex.dol.data.bean.ShortItem;
import com.evnenex.dol.ui.activity.ShortTvActivity;
import com.evnenex.dol.util.ClickGuard;
import com.evnenex.dol.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

// Collected short dramas of the collection page; a tap opens the drama.
public class ShortAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final List<ShortItem> datas = new ArrayList<>();

    public ShortAdapter(Context context) {
        this.context = context;
    }

    /**
     * Accepts only an ArrayList. It copies the entries, and null leaves the adapter empty.
     */
    public void setData(ArrayList<ShortItem> list) {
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
        // onBindViewHolder casts every holder to PosterHolder, so this adapter must keep creating
        // only that holder type.
        return PosterHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PosterHolder h = (PosterHolder) holder;
        ShortItem item = datas.get(position);
        h.title.setText(item.title);
        ImageLoader.loadImage(context, h.cover, item.postUrl, R.drawable.i13resume_manual);
        h.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that come too fast after an earlier one are dropped, so the activity is not
                // started twice.
                if (ClickGuard.isFastClick()) {
                    return;
                }
                ShortTvActivity.startActivity(context, item.getMovieId(), 0, 0);
            }
        });
    }
}
