/*
 * Shows search results as cards with a title and a cover image. Tapping a card opens
 * DetailActivity with that item's link, title, genres, release and description, plus the
 * adapter-wide vreg. setDatas replaces the item list and vreg, and the caller must notify the
 * adapter afterwards. Each new holder sizes its card from the screen width captured in the
 * constructor.
 */
package com.evnenex.dol.ui.search;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.evnenex.dol.R;
import com.evnenex.dol.data.bean.SearchResponse;
import com.evnenex.dol.util.ImageLoader;
import com.evnenex.dol.util.ResourceUtil;
import com.evnenex.dol.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Used both to inflate rows and as the starting point for DetailActivity.
     */
    private Activity context;   //必需
    private LayoutInflater inflater;
    /**
     * Comes from the latest response and is passed unchanged to every detail launch, so it is
     * shared by all items.
     */
    private String vreg;
    private final int screenWidth;

    public SearchResultAdapter(Activity context) {
        this.context = context;
        screenWidth = ScreenUtil.getScreenWidth(context);
    }

    /**
     * The item is captured as final so that the listener, which is replaced on every bind, opens
     * the item shown at bind time.
     */
    private void setHolder_SearHolder(SearchResultViewHolder holder, int position) {
        final SearchResponse.SearchItem item = datas.get(position);
        holder.title.setText(item.title);
        ImageLoader.display(ResourceUtil.getContext(),holder.coverImage,item.cover,R.mipmap.k22innately_shape);
        // jump to details
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DetailActivity.startMyActivity(context, item.video_link,item.title,item.genres,item.release,item.description,vreg);
            }
        });
    }

    private List<SearchResponse.SearchItem> datas = new ArrayList<>();
    @Override
    public int getItemCount() {
        return datas ==null ? 0 : datas.size();
    }

    @Override
    public int getItemViewType(int position) {

        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // onCreateViewHolder only ever returns SearchResultViewHolder, so this check passes for
        // every holder this adapter creates.
        if (holder instanceof SearchResultViewHolder) {
            SearchResultViewHolder holder_radioPlay = (SearchResultViewHolder) holder;
            setHolder_SearHolder(holder_radioPlay, position);
        }

    }

    private class SearchResultViewHolder extends RecyclerView.ViewHolder {
        ImageView coverImage;
        TextView badgeText;
        TextView metaText;
        TextView title;
        CardView card;

        public SearchResultViewHolder(View itemView) {
            super(itemView);
            this.coverImage = itemView.findViewById(R.id.dINI);
            this.badgeText = itemView.findViewById(R.id.ddDF);
            this.metaText = itemView.findViewById(R.id.dgvA);
            this.title = itemView.findViewById(R.id.dGQd);
            this.card = itemView.findViewById(R.id.dDIB);
            // Three cards fit per row after 64 is taken off the screen width, and the height keeps
            // a 182:268 ratio. For a width of 1080: w = 1016/3 = 338, and the height is
            // 338*268/182 = 497 with integer division.
            int w = (screenWidth - 64) / 3;
            ViewGroup.LayoutParams lp = card.getLayoutParams();
            lp.width = w;
            lp.height = (w * 268) / 182;
            card.setLayoutParams(lp);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is created on the first holder and reused for all later ones.
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View view = inflater.inflate(R.layout.e19play_pages, parent, false);
        SearchResultViewHolder holderRecyclerItem = new SearchResultViewHolder(view);
        return holderRecyclerItem;
    }

    public void setDatas(List<SearchResponse.SearchItem> searchItems,String vreg) {
        // A null list keeps the items already shown, but vreg is still replaced.
        if(searchItems!=null) {
            datas.clear();
            datas.addAll(searchItems);
        }
        this.vreg = vreg;
    }

}
