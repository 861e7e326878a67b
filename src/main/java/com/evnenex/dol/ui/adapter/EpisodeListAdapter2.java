/*
 * Shows episode cards in a RecyclerView. setDatas copies the given episodes into the adapter's own
 * list and refreshes the view. onCreateViewHolder inflates a card whose size is fixed from the
 * screen width, and onBindViewHolder fills in the divider, marker icon, title and cover for a
 * position. Taps are passed with the tapped episode to an optional EpisodeClickListener.
 */
package com.evnenex.dol.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evnenex.dol.R;
import com.evnenex.dol.data.bean.EpisodeBean;
import com.evnenex.dol.data.bean.SeasonBean;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.ImageLoader;
import com.evnenex.dol.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class EpisodeListAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Returns the adapter's live internal list, so any change made through it skips
     * notifyDataSetChanged.
     */
    public List<EpisodeBean> getDatas() {
        return datas;
    }

    private final int screenWidth;
    private Context context;
    /**
     * Starts non-null and is only changed in place by setDatas, so getItemCount needs no null
     * check.
     */
    private List<EpisodeBean> datas = new ArrayList<>();
    private LayoutInflater inflater;
    private EpisodeClickListener lister;
    private SeasonBean seriesData;

    public EpisodeListAdapter2(Context context) {
        this.context = context;
        screenWidth = ScreenUtil.getScreenWidth(context);
    }

    /**
     * 绑定基本信息
     *
     * @param holder
     * @param positon
     */
    private void setHolder_SearHolder(EpisodeViewHolder holder, final int positon) {
        final EpisodeBean bean = datas.get(positon);
        // The first item hides its divider, so dividers only appear between items.
        if (positon == 0) {
            holder.divider.setVisibility(View.GONE);

        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        // The icon is made visible first because a recycled holder may still be hidden. An unc
        // value of "1" takes priority over a dub value of "1", and if neither equals "1" the icon
        // is hidden again.
        holder.skipIcon.setVisibility(View.VISIBLE);
        if (TextUtils.equals(bean.getUnc(), "1")) {
            holder.skipIcon.setImageResource(R.drawable.p18disobeyed_keys);
        } else if (TextUtils.equals(bean.getDub(), "1")) {
            holder.skipIcon.setImageResource(R.drawable.i21button_skipped);
        } else {
            holder.skipIcon.setVisibility(View.GONE);
        }
        holder.titleText.setText(bean.getTitle());
        ImageLoader.load(context, holder.unlockIcon, bean.getCover(), R.drawable.i13resume_manual);

        // The listener field is read when the click happens, not at bind time, so a listener set
        // after binding still receives clicks. A null listener means clicks are ignored.
        holder.itemView.setOnClickListener(view -> {
            if (lister != null) {
                lister.onEpisodeClick(bean);
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Only one view type exists; the base implementation returns 0 for every position.
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof EpisodeViewHolder) {
            setHolder_SearHolder((EpisodeViewHolder) holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is created on the first holder and reused for all later ones.
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }

        View view = inflater.inflate(R.layout.y10days_moon, parent, false);
        return new EpisodeViewHolder(view);
    }


    private class EpisodeViewHolder extends RecyclerView.ViewHolder {
        LinearLayout containerLayout;
        RelativeLayout cardLayout;
        IconImageView unlockIcon;
        IconImageView skipIcon;
        TextView titleText;
        View divider;


        public EpisodeViewHolder(View itemView) {
            super(itemView);
            containerLayout = (LinearLayout) itemView.findViewById(R.id.dDGz);
            cardLayout = (RelativeLayout) itemView.findViewById(R.id.dGxb);
            unlockIcon = (IconImageView) itemView.findViewById(R.id.dfus);
            skipIcon = (IconImageView) itemView.findViewById(R.id.dGFG);
            titleText = (TextView) itemView.findViewById(R.id.dDtc);
            divider = itemView.findViewById(R.id.dgxi);


            // 180 is subtracted before the width is split into three columns. Example: a
            // screenWidth of 1080 gives 900 / 3 = 300 px wide and 300 * 268 / 182 = 441 px high
            // after integer division, which keeps a 182:268 shape.
            int width = screenWidth - 180;
            int itemWidth = width / 3;

            ViewGroup.LayoutParams params = cardLayout.getLayoutParams();
            params.width = itemWidth;
            int height = params.width * 268 / 182;
            params.height = height;
            cardLayout.setLayoutParams(params);

            // The container gets the same width as the card, so the title below the card wraps to
            // the card's width.
            params = containerLayout.getLayoutParams();
            params.width = itemWidth;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            containerLayout.setLayoutParams(params);
        }


    }

    /**
     * A null argument keeps the current items but still calls notifyDataSetChanged. A non-null
     * argument replaces the contents with the given elements, so later changes to the caller's
     * list object do not show.
     */
    public void setDatas(List<EpisodeBean> datas) {
        if (datas != null) {
            this.datas.clear();
            this.datas.addAll(datas);
        }
        notifyDataSetChanged();

    }


    public void setLister(EpisodeClickListener lister) {
        this.lister = lister;
    }

    /**
     * item点击事件
     *
     */
    public interface EpisodeClickListener {
        void onEpisodeClick(EpisodeBean bean);
    }
}
