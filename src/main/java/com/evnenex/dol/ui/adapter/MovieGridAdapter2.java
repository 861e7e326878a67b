/*
 * Binds movie entries to poster tiles in a RecyclerView and sizes each tile from the screen width
 * so four fit across. setDatas stores the rows and four list-level values: title, list id, scene
 * name and cover. When more than three entries arrive, it also appends a sentinel entry with id
 * "-100". Binding splits on that id: the sentinel becomes a "more" tile that opens the whole list,
 * and real entries show cover, rating, quality badge and episode text. Each tile's click listener
 * reports an event through EventReporter before launching the next screen.
 */
package com.evnenex.dol.ui.adapter;

import android.app.Activity;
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
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import com.evnenex.dol.R;
import com.evnenex.dol.data.bean.MovieListResponse;
import com.evnenex.dol.util.StringResolver;
import com.evnenex.dol.util.ScreenUtil;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.ClickGuard;
import com.evnenex.dol.util.ImageLoader;
import com.evnenex.dol.util.ActivityLauncher;
import com.evnenex.dol.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 影片转菜单 recyclerView适配器
 */
public class MovieGridAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Created on the first onCreateViewHolder call and reused for every later row.
     */
    private LayoutInflater inflater;
    /**
     * Replaced only by setDatas with non-empty input, so its last row may be the sentinel "more"
     * entry.
     */
    private List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> mDatas = new ArrayList<>();
    private Activity context;
    private String tabName;
    /**
     * Read once in the constructor; every MovieHolder derives its tile width from it, so later
     * changes in screen width are not picked up.
     */
    private final int screenWidth;
    /**
     * These four values come from setDatas and are read by the click listeners at tap time, not at
     * bind time, so a later setDatas call changes what already bound tiles report and open.
     */
    private String tilte;
    private String mlistId;
    private String scename;
    private String cover;

    /**
     * The activity serves for inflating, resources and as the launch context; tabName goes into
     * every reported event.
     */
    public MovieGridAdapter2(Activity context, String tabName) {
        this.context = context;
        this.tabName = tabName;
        screenWidth = ScreenUtil.getScreenWidth(context);
    }


    /**
     * Delegates to the default, so all rows share one type and onCreateViewHolder always inflates
     * the same layout.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //创建ViewHolder
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View v = inflater.inflate(R.layout.m2rating_running, parent, false);
        return new MovieHolder(v);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MovieHolder) {
            setHolder_SearHolder(((MovieHolder) holder), position);
        }
    }

    /**
     * Looks up the entry by adapter position, which getItemCount keeps below mDatas.size().
     */
    private void setHolder_SearHolder(final MovieHolder holder, final int position) {
        MovieListResponse.DataBeanX.DataBean.Movies20Bean movies20Bean = mDatas.get(position);
        holder.ratingLayout.setVisibility(View.GONE);
        holder.ratingLayout.setVisibility(View.VISIBLE);
        dealWithView1(holder, movies20Bean);
    }

    /**
     * Holders are recycled, so both branches set visibility, scale type, image and click listener
     * explicitly rather than relying on layout defaults.
     */
    private void dealWithView1(final MovieHolder holder, final MovieListResponse.DataBeanX.DataBean.Movies20Bean movies20Bean) {
        // The "-100" id marks the sentinel added by setDatas; it has no title, cover or rating, so
        // its text views are hidden and a fixed drawable is centred on a solid background.
        if (TextUtils.equals(movies20Bean.getId(), "-100")) {
            holder.tvTitle.setText("");
            holder.tvRating.setVisibility(View.GONE);
            holder.tagLayout.setVisibility(View.GONE);
            holder.tvEpisode.setVisibility(View.GONE);
            holder.ivCover.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            holder.ivCover.setBackgroundColor(context.getResources().getColor(R.color.aFS));
            holder.ivCover.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.h9tearless_test));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickGuard.isFastClick()) return;
                    // Uses the list title for both the title and scene slots, then opens the full
                    // list with the id, title and cover stored by setDatas.
                    EventReporter.reportMovieListAction(tabName, "7", "", "", "3", tilte, mlistId, tilte);
                    ActivityLauncher.openMovieList(context, mlistId, tilte, cover);

                }
            });
        } else {
            holder.tvTitle.setText(movies20Bean.getTitle());
            // Restores centre crop, because this holder may last have shown the sentinel with
            // CENTER_INSIDE.
            holder.ivCover.setScaleType(ImageView.ScaleType.CENTER_CROP);//重设为原来的样式
            ImageLoader.loadImage(
                    ResourceUtil.getContext(),
                    holder.ivCover,
                    movies20Bean.getCover(),
                    R.drawable.i13resume_manual);
            // Only an exact match with the runtime-resolved value shows the quality badge.
            if (TextUtils.equals(movies20Bean.getQuality(), StringResolver.decode(new byte[]{}, new byte[]{}))) {
                holder.tvQuality.setVisibility(View.VISIBLE);
            } else {
                holder.tvQuality.setVisibility(View.GONE);
            }
            holder.tvRating.setVisibility(View.VISIBLE);
            holder.tagLayout.setVisibility(View.VISIBLE);
            holder.tvEpisode.setVisibility(View.VISIBLE);
            // All three views were just made visible; the tag row is hidden again when there is no
            // rating.
            if (TextUtils.isEmpty(movies20Bean.getRate())) {
                holder.tagLayout.setVisibility(View.GONE);
            } else if (movies20Bean.getRate().length() == 1) {
                movies20Bean.setRate(movies20Bean.getRate() + ".0");
            }
            holder.tvRating.setText(movies20Bean.getRate());
            // This is a substring match, unlike the exact matches in the click listener;
            // getM_type_2 must return non-null here.
            if (movies20Bean.getM_type_2().contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                // An empty new flag shows plain episode text; otherwise the text is prefixed with
                // resolved string 444, uses another colour and is bold.
                if (TextUtils.isEmpty(movies20Bean.getNew_flag())) {
                    holder.tvEpisode.setTextColor(context.getResources().getColor(R.color.aEs));
                    holder.tvEpisode.setText(movies20Bean.getSs_eps());
                    holder.tvEpisode.setTypeface(Typeface.DEFAULT);
                } else {
                    holder.tvEpisode.setTextColor(context.getResources().getColor(R.color.adZ));
                    holder.tvEpisode.setText(StringResolver.getInstance().getString(444) + movies20Bean.getSs_eps());
                    holder.tvEpisode.setTypeface(Typeface.DEFAULT_BOLD);
                }
            } else {
                // Other types get an empty episode label drawn over a background drawable.
                holder.tvEpisode.setTextColor(context.getResources().getColor(R.color.aEs));
                holder.tvEpisode.setBackground(context.getResources().getDrawable(R.drawable.v1news_actions));
                holder.tvEpisode.setText("");
                holder.tvEpisode.setTypeface(Typeface.DEFAULT);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickGuard.isFastClick()) return;
                    // The type is matched exactly against runtime-resolved values. The first two
                    // open the movie detail screen with action code "1", the third opens the
                    // series detail screen with "2", and any other type does nothing.
                    if (TextUtils.equals(movies20Bean.getM_type_2(), StringResolver.decode(new byte[]{}, new byte[]{})) ||
                            TextUtils.equals(movies20Bean.getM_type_2(), StringResolver.decode(new byte[]{}, new byte[]{}))) {
                        EventReporter.reportMovieListAction(tabName, "6", movies20Bean.getId(), movies20Bean.getTitle(), "1", scename, mlistId, tilte);
                        ActivityLauncher.openMovieDetail(context, "" + movies20Bean.getId(), movies20Bean.getTitle(), 1, 14, "", "", false);
                    } else if (TextUtils.equals(movies20Bean.getM_type_2(), StringResolver.decode(new byte[]{}, new byte[]{}))) {
                        EventReporter.reportMovieListAction(tabName, "6", movies20Bean.getId(), movies20Bean.getTitle(), "2", scename, mlistId, tilte);
                        ActivityLauncher.openSeriesDetail(context, "" + movies20Bean.getId(), "", "", 14,
                                2,
                                movies20Bean.getTitle(), 4, "", "", false);
                    }
                }
            });
        }
    }

    /**
     * The four list-level values are stored even for null or empty data; in that case the early
     * return keeps the previous rows.
     */
    public void setDatas(List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> data, String tilte, String mlistId, String scename, String cover) {
        this.tilte = tilte;
        this.mlistId = mlistId;
        this.scename = scename;
        this.cover = cover;
        if (data == null || data.size() <= 0) return;
        mDatas.clear();
        // Five entries become six rows whose last is the "more" tile; three or fewer entries get
        // no sentinel.
        if (data.size() > 3) {
            MovieListResponse.DataBeanX.DataBean.Movies20Bean movies20Bean = new MovieListResponse.DataBeanX.DataBean.Movies20Bean();
            movies20Bean.setId("-100");
            // The sentinel is appended to the caller's list itself.
            data.add(movies20Bean);
        }
        mDatas.addAll(data);
    }

    /**
     * Non-static so it can read screenWidth from the adapter; sizing happens once per holder, not
     * on every bind.
     */
    private class MovieHolder extends RecyclerView.ViewHolder {
        RelativeLayout coverContainer;
        ImageView ivCover;
        TextView tvRating;
        TextView tvEpisode;
        TextView tvTitle;
        LinearLayout ratingLayout;
        LinearLayout tagLayout;
        TextView tvMore;
        TextView tvQuality;
        ImageView ivBadge;

        public MovieHolder(View v) {
            super(v);
            coverContainer = (RelativeLayout) v.findViewById(R.id.dGxb);
            ivCover = (ImageView) v.findViewById(R.id.dIiR);
            tvRating = (TextView) v.findViewById(R.id.dBAU);
            tvEpisode = (TextView) v.findViewById(R.id.dicT);
            tvTitle = (TextView) v.findViewById(R.id.dDtc);
            ratingLayout = (LinearLayout) v.findViewById(R.id.dDGz);
            tagLayout = (LinearLayout) v.findViewById(R.id.dEGa);
            tvMore = (TextView) v.findViewById(R.id.dEOb);
            tvQuality = v.findViewById(R.id.ddsl);
            tvMore.setText(StringResolver.getInstance().getString(471));
            ivBadge = v.findViewById(R.id.dGPk);
            // Reserves 160 pixels of screen width and splits the rest four ways: 1080 gives (1080
            // - 160) / 4 = 230.
            final int width = (screenWidth - 160) / 4;
            ViewGroup.LayoutParams coverParams = coverContainer.getLayoutParams();
            coverParams.width = width;
            // Keeps a 182:268 portrait ratio with integer division, so width 230 gives 230 * 268 /
            // 182 = 338.
            coverParams.height = width * 268 / 182;
            coverContainer.setLayoutParams(coverParams);

            ViewGroup.LayoutParams ratingParams = ratingLayout.getLayoutParams();
            ratingParams.width = width;
            ratingParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            ratingLayout.setLayoutParams(ratingParams);
        }
    }


}
