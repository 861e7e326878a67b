/*
 * Displays episode entries as RecyclerView rows, each showing a title and a cover image, and
 * passes taps on to an OnItemSelectListener. setDatas copies the given items into the adapter's
 * own list and refreshes the whole view. onCreateViewHolder inflates a single layout, and the
 * holder sizes each card from the screen width measured in the constructor. onBindViewHolder fills
 * a holder from the item at its position and hides the divider on the first row.
 */
package com.evnenex.dol.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evnenex.dol.R;
import com.evnenex.dol.data.bean.EpisodeItem;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.ImageLoader;
import com.evnenex.dol.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class EpisodeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    private List<EpisodeItem> datas = new ArrayList<>();
    private Context context;
    /**
     * Measured once in the constructor; every holder created afterwards uses it to compute its
     * card width.
     */
    private final int screenWidth;
    /**
     * Optional; while it is null, taps on rows are ignored.
     */
    private OnItemSelectListener lister;

    public interface OnItemSelectListener {
        void onSelect(EpisodeItem item);
    }

    public EpisodeAdapter(Context context) {
        this.context = context;
        screenWidth = ScreenUtil.getScreenWidth(context);
    }

    private void setHolder_SearHolder(EpisodeViewHolder holder, int position) {

        final EpisodeItem myData = datas.get(position);
        // Both branches are needed because a recycled holder keeps whatever divider visibility its
        // previous row had.
        if (position == 0) {
            holder.dividerView.setVisibility(View.GONE);
        } else {
            holder.dividerView.setVisibility(View.VISIBLE);
        }
        holder.titleText.setText(myData.getTitle());
        ImageLoader.loadImage(context, holder.posterImage, myData.getCover(), R.drawable.i13resume_manual);
        // The lambda captures the item bound at this moment, so a tap reports that item, while the
        // listener field is read at tap time, so a listener set later still receives it.
        holder.itemView.setOnClickListener(view -> {
            if (lister != null) {
                lister.onSelect(myData);
            }
        });
    }


    /**
     * Returns the adapter's internal list itself, so changes made through it alter what the
     * adapter shows.
     */
    public List<EpisodeItem> getDatas() {
        return datas;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EpisodeViewHolder) {
            setHolder_SearHolder((EpisodeViewHolder) holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Created lazily on the first holder creation and reused for every later one.
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View view = inflater.inflate(R.layout.m16message_checking, parent, false);
        return new EpisodeViewHolder(view);
    }

    public void setDatas(List<EpisodeItem> datas) {
        // A null argument leaves the current items in place but still triggers a full refresh.
        if (datas != null) {
            this.datas.clear();
            this.datas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    private class EpisodeViewHolder extends RecyclerView.ViewHolder {
        LinearLayout infoLayout;
        IconImageView posterImage;
        RelativeLayout cardLayout;
        TextView titleText;
        View dividerView;

        public EpisodeViewHolder(View itemView) {
            super(itemView);
            infoLayout = itemView.findViewById(R.id.dDGz);
            dividerView = itemView.findViewById(R.id.dgxi);
            cardLayout = itemView.findViewById(R.id.dGxb);
            posterImage = itemView.findViewById(R.id.dfus);
            titleText = itemView.findViewById(R.id.dDtc);


            // Example: on a 1080-pixel-wide screen, width = (1080 - 180) / 3 = 300, and the card
            // height is 300 * 268 / 182 = 441 after integer division, keeping a 182:268 aspect
            // ratio.
            int width = (screenWidth - 180) / 3;

            ViewGroup.LayoutParams layoutParams = cardLayout.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = width * 268 / 182;
            cardLayout.setLayoutParams(layoutParams);

            // The info block takes the card's width so the title lines up under the poster, while
            // its height follows its content.
            ViewGroup.LayoutParams layoutParams2 = infoLayout.getLayoutParams();
            layoutParams2.width = width;
            layoutParams2.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            infoLayout.setLayoutParams(layoutParams2);
        }
    }

    /**
     * Replaces any earlier listener; passing null stops tap reporting.
     */
    public void setLister(OnItemSelectListener lister) {
        this.lister = lister;
    }
}
