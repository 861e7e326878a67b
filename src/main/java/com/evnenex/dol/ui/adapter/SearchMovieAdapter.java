/*
 * Binds movie search results into cards built from the same row layout as the search list.
 * setDatas replaces the rows and records the is_Mat_list flag, and setItemClickLister installs an
 * optional listener. The item's m_type_2 field, compared with a decoded constant, decides two
 * things: whether the subtitle shows the release date or the episode text, and whether a tap opens
 * the release-date page or the detail page. On click, the item's data_type is overwritten before
 * the listener receives the item.
 */
package com.evnenex.dol.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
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
import com.evnenex.dol.data.bean.SearchResultBean;
import com.evnenex.dol.util.ActivityLauncher;
import com.evnenex.dol.util.ImageLoader;
import com.evnenex.dol.util.MovieItemClickListener;
import com.evnenex.dol.util.ResourceUtil;
import com.evnenex.dol.util.ScreenUtil;
import com.evnenex.dol.util.StringResolver;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索影片列表适配器
 */
public class SearchMovieAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<SearchResultBean.SearceAllSearchMovieDetail> datas = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    private final int screenWidth;
    private String word;
    private MovieItemClickListener lister;
    /**
     * Set by setDatas. On click it selects data_type 12 when true and 6 when false.
     */
    private boolean is_Mat_list;

    public SearchMovieAdapter(Context context) {
        this.context = context;
        screenWidth = ScreenUtil.getScreenWidth(context);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SearchHolder) {
            setHolder_SearHolder(((SearchHolder) holder), position);
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View view = inflater.inflate(R.layout.n19request_prefers, parent, false);
        return new SearchHolder(view);

    }

    /**
     * Null data leaves both the rows and the flag as they were. Otherwise the rows are replaced.
     * No change notification is sent.
     */
    public void setDatas(List<SearchResultBean.SearceAllSearchMovieDetail> data,boolean is_Mat_list) {
        if (data != null) {
            datas.clear();
            this.is_Mat_list = is_Mat_list;
            datas.addAll(data);
        }
    }

    private void setHolder_SearHolder(SearchHolder holder, int position) {
        final SearchResultBean.SearceAllSearchMovieDetail item = datas.get(position);
        if (!TextUtils.isEmpty(item.board)) {
            holder.boardView.setVisibility(View.VISIBLE);
            holder.boardView.setText(item.board);
        } else {
            holder.boardView.setVisibility(View.GONE);
        }

        // The quality text is reset on each bind and the label is shown only when item.quality
        // matches the decoded constant.
        holder.qualityView.setText(StringResolver.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.equals(item.quality, StringResolver.decode(new byte[]{}, new byte[]{}))) {
            holder.qualityView.setVisibility(View.VISIBLE);
        } else {
            holder.qualityView.setVisibility(View.GONE);
        }
        holder.subtitleView.setVisibility(View.VISIBLE);
        holder.ratingView.setText(item.rate);

        // The rating is first set raw, then adjusted. A one-character rate gets ".0" appended, so
        // "8" shows as "8.0", while "7.5" is kept as is. An empty rate keeps the raw value set
        // above.
        if (!TextUtils.isEmpty(item.rate)) {
            if (item.rate.length() == 1) {
                holder.ratingView.setText(item.rate + ".0");
            } else {
                holder.ratingView.setText(item.rate);
            }
        }

        holder.titleView.setText(item.title);

        ImageLoader.loadImage(ResourceUtil.getAppContext(), holder.coverView, item.cover, R.drawable.i13resume_manual);
        // When m_type_2 matches the decoded constant, the card shows pub_date and the date row.
        // Otherwise it shows ss_eps, styled according to new_flag.
        if (TextUtils.equals(item.m_type_2, StringResolver.decode(new byte[]{},new byte[]{}))) {
            holder.subtitleView.setVisibility(View.VISIBLE);
            holder.subtitleView.setText(item.pub_date);
            holder.dateLayout.setVisibility(View.VISIBLE);
        } else {
            // An empty new_flag gives plain text in the aEs color. A non-empty one gives bold text
            // in the adZ color, with string 444 placed before ss_eps.
            if (TextUtils.isEmpty(item.new_flag)) {
                holder.subtitleView.setTextColor(context.getResources().getColor(R.color.aEs));
                holder.subtitleView.setTypeface(Typeface.DEFAULT);
                holder.subtitleView.setText(item.ss_eps);
            } else {
                holder.subtitleView.setTextColor(context.getResources().getColor(R.color.adZ));
                holder.subtitleView.setTypeface(Typeface.DEFAULT_BOLD);
                holder.subtitleView.setText(StringResolver.getInstance().getString(444) + "" + item.ss_eps);
            }
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When a listener is set, the item's data_type is overwritten first. The listener
                // therefore receives 12 or 6 instead of the original value.
                if (lister != null) {
                    if(is_Mat_list){
                        item.data_type = 12;
                    }else{
                        item.data_type = 6;
                    }

                    lister.itemClick(item, position);
                }

                // Navigation runs whether or not a listener is set, using the same m_type_2 test
                // as binding.
                if (TextUtils.equals(item.m_type_2, StringResolver.decode(new byte[]{},new byte[]{}))) {
                    ActivityLauncher.openReleaseDatePage(context, item.id, item.title, 1, 4, "", "",false);
                } else {
                    ActivityLauncher.openDetailPage(context, item.id, "", "", 4, 2,
                            item.title, 3, "", "",false);
                }
            }
        });
    }


    /**
     * Finds each card view once per holder so binding only has to set values. The badge text is
     * fixed when the holder is created.
     */
    private class SearchHolder extends RecyclerView.ViewHolder {
        TextView boardView;
        RelativeLayout container;
        ImageView coverView;
        TextView subtitleView;
        TextView ratingView;
        TextView titleView;
        TextView infoView;
        LinearLayout detailLayout;
        LinearLayout dateLayout;
        TextView qualityView;
        TextView badgeView;

        public SearchHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.dGxb);
            coverView = itemView.findViewById(R.id.dIiR);
            qualityView = itemView.findViewById(R.id.ddsl);
            subtitleView = itemView.findViewById(R.id.dfke);
            infoView = itemView.findViewById(R.id.dicT);
            ratingView = itemView.findViewById(R.id.dBAU);
            titleView = itemView.findViewById(R.id.dDtc);
            detailLayout = itemView.findViewById(R.id.dDGz);
            dateLayout = itemView.findViewById(R.id.dEGa);
            badgeView = itemView.findViewById(R.id.dGhP);
            boardView = itemView.findViewById(R.id.dBZp);
            badgeView.setText(StringResolver.getInstance().getString(568));
        }
    }

    /**
     * Pass null to stop notifications. Clicks still navigate.
     */
    public void setItemClickLister(MovieItemClickListener lister) {
        this.lister = lister;
    }
}
