/*
 * Shows search-result cards with a wide cover, title, formatted view count and rate. Tapping a
 * card does nothing except, when source is "2", reporting a click event. That event uses the tab
 * name from the constructor and the title, scene id, scene name and source from setDatas. setDatas
 * always clears and then refills only from a non-empty list. getItemViewType returns the row id
 * parsed as an int.
 */
package com.evnenex.dol.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evnenex.dol.R;
import com.evnenex.dol.data.bean.MovieListResponse;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.ClickGuard;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.ImageLoader;
import com.evnenex.dol.util.NumberFormatter;
import com.evnenex.dol.util.ResourceUtil;
import com.evnenex.dol.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> datas = new ArrayList<>();
    private Activity context;
    private String mlistId;
    private String tabName;
    private String tilte;
    private String scename;
    private String source;
    private LayoutInflater inflater;
    private final int screenWidth;
    private boolean isF;

    /**
     * This constructor leaves tabName null and isF false; the report on tap then gets a null tab
     * name.
     */
    public SearchResultAdapter2(Activity mContext) {
        this.context = mContext;
        screenWidth = ScreenUtil.getScreenWidth(mContext);
    }

    /**
     * Each holder sets its corner icon and fixes its cover size once when created.
     */
    private class SearchViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout coverLayout;
        ImageView coverImage;
        TextView rateText;
        TextView titleText;
        TextView viewsText;
        TextView tagText;
        IconImageView cornerImage;
        LinearLayout infoRow;
        LinearLayout badgeRow;

        public SearchViewHolder(View v) {
            super(v);
            coverLayout = v.findViewById(R.id.dGxb);
            coverImage = v.findViewById(R.id.dIiR);
            rateText = v.findViewById(R.id.dBAU);
            titleText = v.findViewById(R.id.dDtc);
            viewsText = v.findViewById(R.id.dalF);
            tagText = v.findViewById(R.id.dicT);
            infoRow = v.findViewById(R.id.dDGz);
            badgeRow = v.findViewById(R.id.dEGa);
            cornerImage = v.findViewById(R.id.dGez);
            cornerImage.setMyImageDrawable(194);

            // Dividing before multiplying truncates first. A 1080px screen gives 1080 / 40 = 27,
            // times 19 = 513 wide and 513 / 2 = 256 high.
            int coverWidth = (screenWidth / 40) * 19;
            ViewGroup.LayoutParams layoutParams = coverLayout.getLayoutParams();
            layoutParams.width = coverWidth;
            layoutParams.height = (int) (coverWidth / 2);
            coverLayout.setLayoutParams(layoutParams);
        }
    }

    private void setHolder_SearHolder(SearchViewHolder holder, final int i) {
        final MovieListResponse.DataBeanX.DataBean.Movies20Bean data = datas.get(i);
        // Center-crop fills the wide cover box, trimming the image where its aspect ratio differs.
        holder.coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        holder.titleText.setText(data.getTitle());
        // Empty or "0" view counts hide the text but keep its space (INVISIBLE). Any other value
        // must be a decimal long, because Long.parseLong throws on anything else.
        if (!TextUtils.isEmpty(data.getViews()) && !TextUtils.equals(data.getViews(), "0")) {
            holder.viewsText.setVisibility(View.VISIBLE);
            holder.viewsText.setText(NumberFormatter.format(Long.parseLong(data.getViews())));
        } else {
            holder.viewsText.setVisibility(View.INVISIBLE);
        }

        ImageLoader.loadImage(ResourceUtil.getContext(), holder.coverImage, data.getCover(), R.drawable.k13timeout_available);
        // An empty or "0" rate removes the rate view from layout entirely (GONE), unlike the view
        // count.
        if (!TextUtils.isEmpty(data.getRate()) && !TextUtils.equals("0", data.getRate())) {
            holder.rateText.setText(data.getRate());
            holder.rateText.setVisibility(View.VISIBLE);
        } else {
            holder.rateText.setVisibility(View.GONE);
        }
        holder.badgeRow.setVisibility(View.VISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickGuard.isFastClick()) return;
                // source, tabName, scename, mlistId and tilte are read at tap time, so a later
                // setDatas call changes what earlier-bound cards report.
                if (TextUtils.equals(source, "2")) {
                    EventReporter.reportClick(tabName, "6", data.getYid(), data.getTitle(), "4", scename, mlistId, tilte);
                }
            }
        });
    }

    /**
     * Metadata is stored even when the list is null or empty, and the old rows are cleared in
     * every case.
     */
    public void setDatas(List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> dataBean, String title, String scene_list_id, String scene_name,
                         String source) {
        this.tilte = title;
        this.mlistId = scene_list_id;
        this.scename = scene_name;
        this.source = source;
        this.datas.clear();
        if (dataBean != null && dataBean.size() > 0)
            this.datas.addAll(dataBean);
    }

    /**
     * This constructor also sets the tab name sent with click reports and the isF flag.
     */
    public SearchResultAdapter2(Activity mContext, boolean isF, String tabName) {
        this.context = mContext;
        this.tabName = tabName;
        this.isF = isF;
        screenWidth = ScreenUtil.getScreenWidth(mContext);
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View v = inflater.inflate(R.layout.i6vertical_timestamp, viewGroup, false);
        return new SearchViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof SearchViewHolder) {
            setHolder_SearHolder((SearchViewHolder) viewHolder, i);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // An empty id gives type 0. Otherwise the id must parse as an int or Integer.parseInt
        // throws. Each distinct id is its own view type, so holders are recycled only between rows
        // with equal ids.
        if (datas.size() > 0) return TextUtils.isEmpty(datas.get(position).getId()) ? 0 : Integer.parseInt(datas.get(position).getId());
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }
}
