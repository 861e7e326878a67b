/*
 * Shows live TV rows of three kinds that share one list of ChannelInfo beans. Type 0 and type 10
 * rows use the plain item_text layout, and every other type is a channel row built on
 * item_channel. Channel rows report taps and long presses to the listener, and their text colour
 * follows each bean's isSelect flag. Type 10 rows show a fixed label and report onShowAll; type 0
 * rows show their title and do nothing on a tap. Positions are read from the holder when a click
 * happens, not when the row is bound.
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
import com.evnenex.dol.data.bean.ChannelResponse;
import com.evnenex.dol.util.ImageLoader;
import com.evnenex.dol.util.StringResolver;

import java.util.ArrayList;
import java.util.List;

// Live TV channel list: group titles (type 0), "show all" rows (type 10) and channels; the
// playing channel is highlighted.
public class LiveChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final List<ChannelResponse.ChannelInfo> datas = new ArrayList<>();
    private OnChannelClickListener listener;

    public LiveChannelAdapter(Context context, String source) {
        this.context = context;
    }

    public interface OnChannelClickListener {
        void onItemClick(ChannelResponse.ChannelInfo bean, int position);

        void onItemLongClick(ChannelResponse.ChannelInfo bean, int position, View view);

        void onShowAll(ChannelResponse.ChannelInfo bean, int position);
    }

    public void setOnItemClickListener(OnChannelClickListener listener) {
        this.listener = listener;
    }

    public void setDatas(List<ChannelResponse.ChannelInfo> list) {
        datas.clear();
        if (list != null) {
            datas.addAll(list);
        }
    }

    @Override
    public int getItemViewType(int position) {
        int type = datas.get(position).type;
        // Only 0 and 10 pass through. Any other type, for example 5, becomes view type 1, the
        // channel row.
        return type == 0 || type == 10 ? type : 1;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Channel rows use PosterHolder. Group and show-all rows get an anonymous holder over the
        // same text layout.
        if (viewType == 1) {
            return new PosterHolder(LayoutInflater.from(context).inflate(R.layout.item_channel, parent, false));
        }
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_text, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ChannelResponse.ChannelInfo bean = datas.get(position);
        if (holder instanceof PosterHolder) {
            PosterHolder h = (PosterHolder) holder;
            h.title.setText(bean.getTitle());
            // The text colour follows the bean's isSelect flag, so a highlight changes only when
            // the row is bound again.
            h.title.setTextColor(context.getResources().getColor(bean.isSelect() ? R.color.aKj : R.color.aGC));
            ImageLoader.loadImage(context, h.cover, bean.getLogo(), R.drawable.k13timeout_available);
            h.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The position is read when the tap happens, so it stays correct after
                        // rows move without a rebind.
                        listener.onItemClick(bean, h.getLayoutPosition());
                    }
                }
            });
            h.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (listener != null) {
                        listener.onItemLongClick(bean, h.getLayoutPosition(), v);
                    }
                    // Returns true even without a listener, so a long press on a channel is always
                    // consumed.
                    return true;
                }
            });
            // Channel rows stop here and skip the text branch below.
            return;
        }
        TextView text = holder.itemView.findViewById(R.id.item_text);
        if (bean.type == 10) {
            // Show-all rows display string 443 and ignore the bean's title.
            text.setText(StringResolver.getInstance().getString(443));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onShowAll(bean, holder.getLayoutPosition());
                    }
                }
            });
        } else {
            text.setText(bean.getTitle());
            // Group title rows clear any click listener left over from a recycled show-all holder.
            holder.itemView.setOnClickListener(null);
        }
    }
}
