/*
 * Renders movie cards from a list of `Movies20Bean`, showing cover, title, rating, a quality tag,
 * a badge on the first card, and a date or episode line. The content and style of that line depend
 * on the item's `m_type_2` and `new_flag`. A tap first hands an optional listener a search-detail
 * object carrying the movie id, then starts playback through `ActivityLauncher`. The `m_type_2`
 * check also chooses between two launcher calls with different arguments. `setDatas` copies the
 * items without notifying the view.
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
import com.evnenex.dol.data.bean.MovieListResponse;
import com.evnenex.dol.data.bean.SearchResultBean;
import com.evnenex.dol.util.ActivityLauncher;
import com.evnenex.dol.util.ImageLoader;
import com.evnenex.dol.util.MovieItemClickListener;
import com.evnenex.dol.util.ResourceUtil;
import com.evnenex.dol.util.ScreenUtil;
import com.evnenex.dol.util.StringResolver;

import java.util.ArrayList;
import java.util.List;

public class MovieListAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> datas = new ArrayList<>();
    private LayoutInflater inflater;
    private final int screenWidth;
    /**
     * Optional listener; the click handler calls it before navigating.
     */
    private MovieItemClickListener lister;
    private String word;

    public MovieListAdapter2(Context context) {
        this.context = context;
        screenWidth = ScreenUtil.getScreenWidth(context);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MovieCardHolder) {
            bindMovieHolder((MovieCardHolder) holder, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    private void bindMovieHolder(MovieCardHolder holder, int position) {
        MovieListResponse.DataBeanX.DataBean.Movies20Bean movieBean = datas.get(position);
        // The quality label text is reset on every bind; the check below decides whether it is
        // visible.
        holder.qualityText.setText(StringResolver.decode(new byte[]{}, new byte[]{}));
        // Only the first card shows the top badge. The other cards set it to `GONE` explicitly so
        // a recycled holder does not keep it.
        if (position == 0) {
            holder.topBadge.setVisibility(View.VISIBLE);
        } else {
            holder.topBadge.setVisibility(View.GONE);
        }

        // Shows the quality label only when the item's quality equals the resolved value.
        // `TextUtils.equals` is null-safe and treats two nulls as equal.
        if (TextUtils.equals(movieBean.getQuality(), StringResolver.decode(new byte[]{}, new byte[]{}))) {
            holder.qualityText.setVisibility(View.VISIBLE);
        } else {
            holder.qualityText.setVisibility(View.GONE);
        }

        holder.dateText.setVisibility(View.VISIBLE);

        // A one-character rating gets ".0" appended, so "7" shows as "7.0" while "7.5" is kept. A
        // null or empty rating writes an empty string, which clears text left from a recycled
        // card.
        if (!TextUtils.isEmpty(movieBean.getRate())) {
            if (movieBean.getRate().length() == 1) {
                holder.rateText.setText(movieBean.getRate() + ".0");
            } else {
                holder.rateText.setText(movieBean.getRate());
            }
        } else {
            holder.rateText.setText("");
        }

        holder.titleText.setText(movieBean.getTitle());

        // Loads the cover with the application context from `ResourceUtil` instead of the
        // adapter's context, showing the placeholder drawable until it arrives.
        ImageLoader.loadImage(ResourceUtil.getAppContext(), holder.coverImage, movieBean.getCover(), R.drawable.i13resume_manual);

        // A match on `m_type_2` shows the publish date and the new-flag block. Otherwise the block
        // is hidden and the line shows `ss_eps`, styled by `new_flag`.
        if (TextUtils.equals(movieBean.getM_type_2(), StringResolver.decode(new byte[]{}, new byte[]{}))) {
            holder.dateText.setVisibility(View.VISIBLE);
            holder.dateText.setText(movieBean.getPub_date());
            holder.newFlagLayout.setVisibility(View.VISIBLE);
        } else {
            holder.newFlagLayout.setVisibility(View.GONE);
            // An empty `new_flag` gives normal color and weight. A non-empty one gives bold text
            // in the other color, prefixed with resolved string 444; for example, an `ss_eps` of
            // "EP 5" is shown after that prefix.
            if (TextUtils.isEmpty(movieBean.getNew_flag())) {
                holder.dateText.setTextColor(context.getResources().getColor(R.color.aEs));
                holder.dateText.setTypeface(Typeface.DEFAULT);
                holder.dateText.setText(movieBean.getSs_eps());
            } else {
                holder.dateText.setTextColor(context.getResources().getColor(R.color.adZ));
                holder.dateText.setTypeface(Typeface.DEFAULT_BOLD);
                holder.dateText.setText(StringResolver.getInstance().resolve(444) + "" + movieBean.getSs_eps());
            }
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lister != null) {
                    // The detail object passed to the listener carries only `data_type` 8 and the
                    // movie id.
                    SearchResultBean.SearceAllSearchMovieDetail searceAllSearchMovieDetail = new SearchResultBean.SearceAllSearchMovieDetail();
                    searceAllSearchMovieDetail.data_type = 8;
                    searceAllSearchMovieDetail.id = movieBean.getId();
                    lister.itemClick(searceAllSearchMovieDetail, position);
                }
                // Repeats the `m_type_2` test from binding to choose which launcher call starts
                // playback.
                if (TextUtils.equals(movieBean.getM_type_2(), StringResolver.decode(new byte[]{}, new byte[]{}))) {
                    ActivityLauncher.startVideoAndClose(context, movieBean.getId(), movieBean.getTitle(), 1, 4, "", "", false);
                } else {
                    ActivityLauncher.playAndCloseDefault(context, movieBean.getId(), "", "", 4, 2, movieBean.getTitle(), 3, "", "", false);
                }
            }
        });

    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is built once from the constructor's context and reused.
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View v = inflater.inflate(R.layout.n19request_prefers, parent, false);
        return new MovieCardHolder(v);
    }


    /**
     * A null list is ignored. Otherwise the items are replaced by copying, and the caller triggers
     * the refresh.
     */
    public void setDatas(List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> list) {
        // 自定义数据
        if (list != null) {
            datas.clear();
            datas.addAll(list);
        }
    }

    public void setItemClickLister(MovieItemClickListener lister) {
        this.lister = lister;
    }

    /**
     * Views are looked up once per holder. `newLabel` gets its text here because it is the same on
     * every card.
     */
    private class MovieCardHolder extends RecyclerView.ViewHolder {
        ImageView coverImage;
        TextView qualityText;
        TextView dateText;
        TextView statusText;
        TextView rateText;
        TextView titleText;
        RelativeLayout cardLayout;
        LinearLayout rateLayout;

        LinearLayout newFlagLayout;

        View topBadge;
        TextView newLabel;


        public MovieCardHolder(View itemView) {
            super(itemView);
            topBadge = itemView.findViewById(R.id.dgRE);
            cardLayout = itemView.findViewById(R.id.dGxb);
            coverImage = itemView.findViewById(R.id.dIiR);
            qualityText = itemView.findViewById(R.id.ddsl);
            dateText = itemView.findViewById(R.id.dfke);
            statusText = itemView.findViewById(R.id.dicT);
            rateText = itemView.findViewById(R.id.dBAU);
            titleText = itemView.findViewById(R.id.dDtc);

            rateLayout = itemView.findViewById(R.id.dDGz);
            newFlagLayout = itemView.findViewById(R.id.dEGa);
            newLabel = itemView.findViewById(R.id.dGhP);
            newLabel.setText(StringResolver.getInstance().resolve(568));

        }
    }
}
