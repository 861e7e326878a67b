/*
 * Shows a list's movies as grid tiles and can append one placeholder tile. The nine-argument
 * setDatas stores the list title and ids, then calls the two-argument setDatas, which copies the
 * rows and, when asked, adds a bean whose id is "-100". bindMovieHolder checks for that id to draw
 * the placeholder instead of loading a cover. Both kinds of tile open MovieListActivity with the
 * stored mlistId, movie_id and tilte, first sending a report point when the host is a
 * ReportActivity. The screen width is read once in the constructor and is used by every holder to
 * size its cover.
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
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import com.hdl.m3u8.SharedPreferencesHelper;
import com.evnenex.dol.R;
import com.evnenex.dol.data.bean.MovieListResponse;
import com.evnenex.dol.ui.activity.MovieListActivity;
import com.evnenex.dol.ui.activity.ReportActivity;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.StringResolver;
import com.evnenex.dol.util.Constants;
import com.evnenex.dol.util.ScreenUtil;
import com.evnenex.dol.util.ClickGuard;
import com.evnenex.dol.util.ImageLoader;
import com.evnenex.dol.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 *     movielist格子视图布局适配器
 * </p>
 */
public class MovieGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity context;
    private LayoutInflater inflater;
    private List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> datas = new ArrayList<>();
    private final int screenWidth;
    private String videoType;
    private String itemType;
    private String moduleKey;
    private String mlistId;
    private String artistName;
    private String movie_id;
    private String tilte;

    public MovieGridAdapter(Activity c) {
        context = c;
        screenWidth = ScreenUtil.getScreenWidth(c);
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the default type, so a holder used for the placeholder can later be
        // rebound as a normal tile and vice versa.
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View v = inflater.inflate(R.layout.p18topic_position, parent, false);
        holder = new MovieViewHolder(v);

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MovieViewHolder) {
            bindMovieHolder((MovieViewHolder) holder, position);

        }
    }

    private void bindMovieHolder(MovieViewHolder holder, int position) {
        final MovieListResponse.DataBeanX.DataBean.Movies20Bean item = datas.get(position);
        // The "-100" id marks the placeholder added by setDatas. It has no title or cover, so it
        // shows a fixed drawable centred on a background colour and returns before the image load
        // below.
        if (TextUtils.equals(item.getId(), "-100")) {
            holder.titleView.setText("");
            holder.cover.setScaleType(ImageView.ScaleType
                    .CENTER_INSIDE);
            holder.cover.setBackgroundColor(context.getResources().getColor(R.color.aFS));
            holder.cover.setImageDrawable(AppCompatResources.getDrawable(context,R.drawable.h9tearless_test));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // sendPoint(72) runs only when the hosting Activity is a ReportActivity; other
                    // hosts just open the list.
                    if(context instanceof ReportActivity) {
                        ((ReportActivity) context).sendPoint(72);
                    }
                    // An empty item id is passed here, whereas normal tiles pass their own id.
                    MovieListActivity.startMyActivity(context, mlistId, "", movie_id, tilte);

                }
            });
            // Without this return, the placeholder would fall through and get a normal tile's
            // title, cover load and click listener.
            return;
        }
        // Restores the crop that an earlier placeholder bind may have switched to CENTER_INSIDE on
        // this recycled holder.
        holder.cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        holder.titleView.setText(item.getTitle());
        ImageLoader.load(ResourceUtil.getContext(), holder.cover, item.getCover(), R.drawable.k13timeout_available);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A repeated tap within ClickGuard's window is dropped.
                if (ClickGuard.isFastClick()) {
                    return;
                }
                if(context instanceof ReportActivity) {
                    ((ReportActivity) context).sendPoint(72);
                }
                MovieListActivity.startMyActivity(context, mlistId, item.getId(), movie_id, tilte);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Replaces the rows. The placeholder is added only when bool is true and the new list is
     * non-empty, so 4 movies with bool true give 5 tiles, while an empty list gives none. A null
     * list leaves the old rows in place, and the RecyclerView is not notified here.
     */
    public void setDatas(List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> datas, boolean bool) {
        if (datas != null) {
            this.datas.clear();
            this.datas.addAll(datas);
            if (datas.size() > 0) {
                if (bool) {
                    MovieListResponse.DataBeanX.DataBean.Movies20Bean item = new MovieListResponse.DataBeanX.DataBean.Movies20Bean();
                    item.setId("-100");
                    this.datas.add(item);
                }
            }
        }
    }

    private OnMovieItemClickListener onMovieItemClick;

    public void setOnMovieItemClick(OnMovieItemClickListener onMovieItemClick) {
        this.onMovieItemClick = onMovieItemClick;
    }

    /**
     * Saves the list context first, because the click handlers read mlistId, movie_id and tilte at
     * tap time, then delegates to the two-argument setDatas. These fields are set even when datas
     * is null.
     */
    public void setDatas(List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> datas, boolean bool, String tilte, String mlistID, String videoType, String itemType, String moduleKeyID, String artistName,String movie_id) {
        this.tilte = tilte;
        this.mlistId = mlistID;
        this.videoType = videoType;
        this.itemType = itemType;
        this.moduleKey = moduleKeyID;
        this.artistName = artistName;
        this.movie_id = movie_id;
        setDatas(datas, bool);
    }

    public interface OnMovieItemClickListener {
        void onClick();
    }

    /**
     * 影片item
     */
    private class MovieViewHolder extends RecyclerView.ViewHolder {

        View hiddenView;
        IconImageView iconImage;
        RelativeLayout container;
        ImageView cover;
        TextView labelView;
        TextView titleView;
        LinearLayout infoLayout;

        public MovieViewHolder(View itemView) {
            super(itemView);
            hiddenView = itemView.findViewById(R.id.dhRb);
            // The holder hides this view once, at creation, and bindMovieHolder never shows it
            // again.
            hiddenView.setVisibility(View.GONE);
            iconImage = (IconImageView) itemView.findViewById(R.id.dCVG);
            iconImage.setMyImageDrawable(262);
            container = (RelativeLayout) itemView.findViewById(R.id.dGxb);
            cover = (ImageView) itemView.findViewById(R.id.dIiR);
            labelView = (TextView) itemView.findViewById(R.id.dIeD);
            titleView = (TextView) itemView.findViewById(R.id.dDtc);
            infoLayout = (LinearLayout) itemView.findViewById(R.id.dDGz);
            // The width is split into two columns with 160 px removed in total. On a 1080 px
            // screen each cover is (1080 − 160) / 2 = 460 px wide, with a fixed height of 102 dp
            // converted to pixels.
            int containerWidth = (screenWidth - 160) / 2;
            int containerHight = (int) ScreenUtil.dp2px(context, 102);
            ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
            layoutParams.width = containerWidth;
            layoutParams.height = containerHight;
            container.setLayoutParams(layoutParams);
            ViewGroup.LayoutParams layoutParams2 = infoLayout.getLayoutParams();
            layoutParams2.width = containerWidth;
            // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the info block fills its parent's
            // height.
            layoutParams2.height = -1;
            infoLayout.setLayoutParams(layoutParams2);
            labelView.setVisibility(View.VISIBLE);

            // The label is read from SharedPreferences when the holder is created, not on each
            // bind, so a recycled holder keeps the text from that moment. When the stored list has
            // entries, its first entry is followed by a decoded suffix.
            List<String> mArtistName = SharedPreferencesHelper.getList(context, Constants.LABEL_LIST_KEY);
            if (mArtistName.size() > 0) {
                labelView.setText(mArtistName.get(0) + StringResolver.decode(new byte[]{}, new byte[]{}));
            } else {
                labelView.setText(StringResolver.decode(new byte[]{}, new byte[]{}));
            }

        }
    }

}
