/*
 * Shows guide entries as cards in a RecyclerView, sized from the screen width so that three fit
 * across. onBindViewHolder fills the title, subtitle and cover for a position and wires a click on
 * the whole item to an optional GuideItemClickListener. setDatas copies the entries but does not
 * refresh, so the caller has to call notifyDataSetChanged after it.
 */
package com.evnenex.dol.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evnenex.dol.R;
import com.evnenex.dol.data.bean.EpisodeBean;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.ImageLoader;
import com.evnenex.dol.util.ResourceUtil;
import com.evnenex.dol.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class GuideAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private final int screenWidth;
    private Activity context;
    private List<EpisodeBean> datas = new ArrayList<>();
    private LayoutInflater inflater;
    private GuideItemClickListener onItemClickListener;

    public GuideAdapter(Activity context) {
        this.context = context;
        screenWidth = ScreenUtil.getScreenWidth(context);
    }

    /**
     * 绑定基本信息
     *
     * @param holder
     * @param positon
     */
    private void setHolder_SearHolder(GuideViewHolder holder, final int positon) {
        final EpisodeBean bean = datas.get(positon);
        // Hidden on every bind, so even a reused holder never shows this label.
        holder.hiddenLabel.setVisibility(View.GONE);
        holder.titleText.setText(bean.getTitle());
        holder.subtitleText.setText(bean.getSseps());
        // The cover is loaded with the application context from ResourceUtil rather than the
        // activity held by the adapter.
        ImageLoader.load(ResourceUtil.getAppContext(), holder.coverImage, bean.getCover(), R.drawable.i13resume_manual);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read when the click happens, so one set after binding still
                // works, and a null listener means taps do nothing.
                if(onItemClickListener != null){
                    onItemClickListener.onGuideItemClick(bean);
                }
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
        if (holder instanceof GuideViewHolder) {
            setHolder_SearHolder((GuideViewHolder) holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is created on the first holder and reused for all later ones.
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }

        View view = inflater.inflate(R.layout.u8footer_layer, parent, false);
        return new GuideViewHolder(view);
    }


    private class GuideViewHolder extends RecyclerView.ViewHolder {
        IconImageView badgeIcon;
        IconImageView frameIcon;
        FrameLayout cardFrame;
        ImageView coverImage;
        TextView hiddenLabel;
        TextView titleText;
        TextView subtitleText;


        public GuideViewHolder(View itemView) {
            super(itemView);
            badgeIcon = (IconImageView) itemView.findViewById(R.id.dHiP);
            frameIcon = (IconImageView) itemView.findViewById(R.id.dFlk);
            cardFrame = (FrameLayout) itemView.findViewById(R.id.dGxb);
            coverImage = (ImageView) itemView.findViewById(R.id.dIiR);
            hiddenLabel = (TextView) itemView.findViewById(R.id.dBAU);
            titleText = (TextView) itemView.findViewById(R.id.dDtc);
            subtitleText = (TextView) itemView.findViewById(R.id.dBNR);


            // Example: a screenWidth of 1080 gives (1080 - 64) / 3 = 338 px wide after integer
            // division, and 338 * 268 / 182 = 497 px high. That keeps a 182:268 shape.
            int width = screenWidth - 32 * 2;
            int itemWidth = width / 3;

            ViewGroup.LayoutParams params = cardFrame.getLayoutParams();
            params.width = itemWidth;
            int height = params.width * 268 / 182;
            params.height = height;
            cardFrame.setLayoutParams(params);

            // The title gets the same width as the card, so long titles wrap within the card's
            // column.
            params = titleText.getLayoutParams();
            params.width = itemWidth;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            titleText.setLayoutParams(params);
        }


    }

    /**
     * A null argument leaves the current items unchanged. A non-null argument replaces them with
     * the given elements, so later changes to the caller's list object do not show.
     */
    public void setDatas(List<EpisodeBean> datas) {
        if (datas != null) {
            this.datas.clear();
            this.datas.addAll(datas);
        }
    }

    public void setOnItemClickListener(GuideItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface GuideItemClickListener {

        void onGuideItemClick(EpisodeBean bean);
    }
}
