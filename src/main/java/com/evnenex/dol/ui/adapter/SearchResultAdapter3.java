/*
 * Shows search results as cover cards sized so that four fit across the screen width, and binds
 * each card's title and cover. A click logs an event that carries the search id and title given to
 * the constructor together with the item's own id and title, then opens that item through
 * ActivityLauncher.openReport. setDatas replaces the list without notifying, so the caller
 * refreshes the view.
 */
package com.evnenex.dol.ui.adapter;

import android.app.Activity;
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
import com.evnenex.dol.util.ActivityLauncher;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.ImageLoader;
import com.evnenex.dol.util.ResourceUtil;
import com.evnenex.dol.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter3 extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private Activity context;
    private OnMovieItemClickListener onMovieItemClick;
    private List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> datas = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * Measured once in the constructor; a later change in screen width does not resize existing
     * cards.
     */
    private final int screenWidth;
    /**
     * The search context sent with every click event.
     */
    private String mID;
    private String mtitle;
    public SearchResultAdapter3(Activity context,String id,String title) {
        this.context = context;
        this.screenWidth = ScreenUtil.getScreenWidth(context);
        this.mID = id;
        this.mtitle = title;

    }
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SearchHolder){
            setHolder_SearHolder((SearchHolder) holder,position);
        }
    }

    private void setHolder_SearHolder(SearchHolder holder, int position) {
        final MovieListResponse.DataBeanX.DataBean.Movies20Bean movies20Bean = datas.get(position);
        holder.titleText.setText(movies20Bean.getTitle());
        ImageLoader.loadCover(ResourceUtil.getContext(),holder.coverImage,movies20Bean.getCover(),R.drawable.k13timeout_available);
        // The listener is set again on each bind and captures the bean, so a recycled holder
        // always opens its current item.
        holder.clickArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventReporter.logIntFourFieldEvent(3,
                        SearchResultAdapter3.this.mID,
                        SearchResultAdapter3.this.mtitle,
                        movies20Bean.getId(),
                        movies20Bean.getTitle());

                ActivityLauncher.openReport(context,movies20Bean.getId(),movies20Bean.getTitle(),movies20Bean.getCover());

            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Created lazily from the activity given to the constructor, not from the parent.
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }

        View view = inflater.inflate(R.layout.t19fatigue_alignment, parent, false);

        return new SearchHolder(view);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Copies the elements without notifying; a null argument makes addAll throw.
     */
    public void setDatas(List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> movies20Beans) {
        datas.clear();
        datas.addAll(movies20Beans);
    }

    public void setOnMovieItemClick(OnMovieItemClickListener onMovieItemClick) {
        this.onMovieItemClick = onMovieItemClick;
    }

    public interface OnMovieItemClickListener {
        void onClick();
    }

    private class SearchHolder extends RecyclerView.ViewHolder {

        ImageView coverImage;
        TextView titleText;
        RelativeLayout cardLayout;
        LinearLayout infoLayout;
        View clickArea;

        public SearchHolder(View itemView) {
            super(itemView);

            cardLayout = (RelativeLayout) itemView.findViewById(R.id.dGxb);
            coverImage = (ImageView) itemView.findViewById(R.id.dIiR);
            titleText = (TextView) itemView.findViewById(R.id.dDtc);
            infoLayout = (LinearLayout) itemView.findViewById(R.id.dDGz);
            clickArea = itemView;

            // four covers per row, keeping the cover's aspect ratio
            int imagew = (screenWidth - 160) / 4;
            ViewGroup.LayoutParams layoutParams = cardLayout.getLayoutParams();
            layoutParams.width = imagew;
            // Multiplying before dividing keeps precision. For a width of 1080: (1080 − 160) / 4 =
            // 230 wide, and 230 × 268 / 182 = 338 high after integer division.
            layoutParams.height = imagew * 268 / 182;
            cardLayout.setLayoutParams(layoutParams);

            ViewGroup.LayoutParams layoutParamstext = infoLayout.getLayoutParams();
            layoutParamstext.width = imagew;
            // The text area matches the card width and fills its parent's height.
            layoutParamstext.height = ViewGroup.LayoutParams.MATCH_PARENT;
            infoLayout.setLayoutParams(layoutParamstext);
        }

    }
}
