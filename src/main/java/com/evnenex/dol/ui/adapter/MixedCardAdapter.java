/*
 * Shows ChannelData.DataDTO entries in a RecyclerView with two row kinds, chosen by each entry's
 * flag. Flag 1 gets a fixed image-and-label row whose content is set once, when its holder is
 * created. Every other flag gets a card row that is refilled from its entry on each bind. Callers
 * load entries with setDatas and register a tap listener with setItemClickLister, and a card tap
 * reports the entry and its position.
 */
package com.evnenex.dol.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evnenex.dol.R;
import com.evnenex.dol.data.bean.ChannelData;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.StringResolver;
import com.evnenex.dol.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MixedCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity context;
    private LayoutInflater inflater;
    /**
     * The adapter owns this list, and setDatas replaces its contents rather than the reference, so
     * it is never null.
     */
    private List<ChannelData.DataDTO> datas = new ArrayList<>();

    private OnItemClickListener lister;
    private String mSource;

    public MixedCardAdapter(Activity context, String source) {
        this.context = context;
        mSource = source;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The flag doubles as the view type that onCreateViewHolder switches on.
        return datas.get(position).flag;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only card rows are bound; the image-and-label row keeps what its constructor set.
        if (holder instanceof CardHolder) {
            setHolder_NewChannelItemHolder((CardHolder) holder, position);
        }
    }

    @Override
    public @NonNull
    RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Created on first use and reused for every later holder.
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        // Flag 1 is the only value with its own layout; any other value, including unknown ones,
        // falls through to the card layout.
        if (viewType == 1) {
            View itemView = inflater.inflate(R.layout.k17pouches_animated, parent, false);
            return new ImageTextHolder(itemView);
        } else {
            View itemView = inflater.inflate(R.layout.s18feller_scroll, parent, false);
            return new CardHolder(itemView);
        }
    }

    public void setDatas(ArrayList<ChannelData.DataDTO> datas) {
        // The entries are copied into the adapter's own list, but the RecyclerView is not
        // notified, so the caller must call a notify method afterwards for rows to refresh.
        this.datas.clear();
        this.datas.addAll(datas);
    }

    public void setItemClickLister(OnItemClickListener mclickListener) {
        this.lister = mclickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(ChannelData.DataDTO data, int pos);
    }

    private void setHolder_NewChannelItemHolder(CardHolder holder, int position) {
        final ChannelData.DataDTO data = datas.get(position);
        // Only the last card hides its separator. The else branch is needed because a recycled
        // holder may come from a middle row where the separator was hidden.
        if (position == datas.size() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        ImageLoader.loadRoundImage(context, 8, holder.cover,
                data.cover, R.drawable.i13resume_manual);

        holder.desc.setText(data.desc);
        holder.title.setText(data.title);
        holder.alias.setText(data.alias);
        // TextUtils.equals treats null as unequal, so a missing newFlag hides the badge.
        if (TextUtils.equals(data.newFlag, "1")) {
            holder.badge.setText(StringResolver.decrypt(new byte[]{}, new byte[]{}));
            holder.badge.setVisibility(View.VISIBLE);
        } else {
            holder.badge.setVisibility(View.GONE);
        }

        // Each bind sets a new listener that captures this bind's entry and position. It reads
        // lister at tap time, so a listener set after binding still receives taps.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lister != null) {
                    lister.onItemClick(data, position);
                }
            }
        });

    }

    private class CardHolder extends RecyclerView.ViewHolder {
        ImageView cover;
        TextView title;
        TextView desc, badge;
        TextView alias;
        View rootView;
        View divider;

        public CardHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            divider = rootView.findViewById(R.id.dgyn);
            cover = itemView.findViewById(R.id.dboG);
            title = itemView.findViewById(R.id.ddBc);
            alias = itemView.findViewById(R.id.dgHZ);
            desc = itemView.findViewById(R.id.dhwL);
            badge = itemView.findViewById(R.id.dDmA);
        }
    }

    private class ImageTextHolder extends RecyclerView.ViewHolder {
        IconImageView image;
        TextView label;

        public ImageTextHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.dcih);
            image = itemView.findViewById(R.id.dBzd);
            // These values are set once here and never rebound, so every image-and-label row shows
            // the same label and image.
            label.setText(StringResolver.getInstance().getString(2166));
            image.setMyImageDrawable(682);
        }
    }
}
