/*
 * Shows a two-column grid of movie cards with cover, title, rate, a board label or tags, a quality
 * badge and an episode or date line. Cover size is set once per holder from the screen width.
 * Binding resets the optional views on each pass because holders are reused. Tapping the board
 * label opens TabbedListActivity for that board's two ids. Tapping the card is throttled by
 * ClickGuard, reports a movie-click event and then, depending on m_type_2, opens the detail screen
 * or starts playback. setDatas replaces the list.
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
import androidx.recyclerview.widget.RecyclerView;

import com.evnenex.dol.R;
import com.evnenex.dol.data.bean.MovieListResponse;
import com.evnenex.dol.ui.activity.TabbedListActivity;
import com.evnenex.dol.util.ActivityLauncher;
import com.evnenex.dol.util.ClickGuard;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.ImageLoader;
import com.evnenex.dol.util.ResourceUtil;
import com.evnenex.dol.util.ScreenUtil;
import com.evnenex.dol.util.StringResolver;

import java.util.ArrayList;
import java.util.List;

public class LongDataAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> datas = new ArrayList<>();
    private Activity context;
    private String mSource;
    private LayoutInflater inflater;
    /**
     * Read once in the constructor; holders use it to size their covers.
     */
    private final int screenWidth;

    public LongDataAdapter(Activity mContext, String source) {
        this.context = mContext;
        this.mSource = source;
        this.screenWidth = ScreenUtil.getScreenWidth(mContext);
    }

    /**
     * Each holder fixes its cover size once at creation, so binding never re-measures.
     */
    private class LongDataViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout coverLayout;
        ImageView coverImage;
        TextView rateText;
        TextView episodeText;
        TextView titleText;
        TextView qualityText;
        TextView subtitleText;
        TextView boardText;
        LinearLayout footerRow;

        public LongDataViewHolder(View v) {
            super(v);
            subtitleText = v.findViewById(R.id.ddGP);
            boardText = v.findViewById(R.id.deAj);
            coverLayout = v.findViewById(R.id.dGxb);
            coverImage = v.findViewById(R.id.dIiR);
            rateText = v.findViewById(R.id.dBAU);
            episodeText = v.findViewById(R.id.dicT);
            titleText = v.findViewById(R.id.dDtc);
            qualityText = v.findViewById(R.id.ddsl);
            footerRow = v.findViewById(R.id.dEGa);

            // With a 1080px screen: width (1080 - 48) / 2 = 516, height 516 * 268 / 182 = 759
            // using integer division.
            final int coverWidth = (screenWidth - 48) / 2;//得到电影封面宽
            ViewGroup.LayoutParams layoutParams = coverLayout.getLayoutParams();
            layoutParams.width = coverWidth;
            layoutParams.height = (coverWidth * 268) / 182;
            coverLayout.setLayoutParams(layoutParams);
        }
    }

    private void setHolder_LongDataHolder(LongDataViewHolder holder, final int i) {
        final MovieListResponse.DataBeanX.DataBean.Movies20Bean data = datas.get(i);
        holder.titleText.setText(data.getTitle());
        holder.rateText.setText(data.getRate());
        // A single-character rate is set again with the resolved suffix appended; longer or empty
        // rates are shown as given.
        if (!TextUtils.isEmpty(data.getRate()) && data.getRate().length() == 1) {
            holder.rateText.setText(data.getRate() + StringResolver.decode(new byte[]{}, new byte[]{}));
        }
        // The placeholder drawable covers the image slot while loading.
        ImageLoader.loadImage(ResourceUtil.getContext(), holder.coverImage, data.getCover(), R.drawable.i13resume_manual);
        // Both labels are hidden first so a recycled holder does not keep the previous movie's
        // label.
        holder.boardText.setVisibility(View.GONE);
        holder.subtitleText.setVisibility(View.GONE);
        // The board label needs all three values: the name and both board ids. Otherwise tags are
        // shown if present. At most one of the two is visible.
        if (!TextUtils.isEmpty(data.getBoard()) && !TextUtils.isEmpty(data.getBoard_id_1()) && !TextUtils.isEmpty(data.getBoard_id_2())) {
            holder.boardText.setVisibility(View.VISIBLE);
            holder.boardText.setText(data.getBoard());
            holder.boardText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //点击标签事件 使用movie里board_id_1、board_id_2去加载新的 tabbedListActivity
                    TabbedListActivity.startActivity(context, "2", data.getBoard_id_1(), data.getBoard_id_2());
                }
            });
        } else if (!TextUtils.isEmpty(data.getTags())) {
            holder.subtitleText.setVisibility(View.VISIBLE);
            holder.subtitleText.setText(data.getTags());
        }
        // The quality badge is shown only when quality equals the resolved constant; otherwise it
        // is hidden.
        if (TextUtils.equals(data.getQuality(), StringResolver.decode(new byte[]{}, new byte[]{}))) {
            holder.qualityText.setVisibility(View.VISIBLE);
        } else {
            holder.qualityText.setVisibility(View.GONE);
        }
        // With no new flag, the episode line is plain text in the normal color. With a new flag,
        // it is bold, accent-colored and prefixed with a resolved string.
        if (TextUtils.isEmpty(data.getNew_flag())) {
            holder.episodeText.setTextColor(context.getResources().getColor(R.color.aEs));
            holder.episodeText.setText(data.getSs_eps());
            holder.episodeText.setTypeface(Typeface.DEFAULT);
        } else {
            holder.episodeText.setTextColor(context.getResources().getColor(R.color.adZ));
            holder.episodeText.setText(StringResolver.getInstance().getString(444) + "" + data.getSs_eps());
            holder.episodeText.setTypeface(Typeface.DEFAULT_BOLD);
        }
        // When m_type_2 matches, the publish date replaces the episode text set above and is
        // always shown. Otherwise the line is hidden when ss_eps is empty.
        if (TextUtils.equals(data.getM_type_2(), StringResolver.decode(new byte[]{}, new byte[]{}))) {
            holder.episodeText.setVisibility(View.VISIBLE);
            holder.episodeText.setText(data.getPub_date());
        } else {
            if (TextUtils.isEmpty(data.getSs_eps())) {
                holder.episodeText.setVisibility(View.GONE);
            } else {
                holder.episodeText.setVisibility(View.VISIBLE);
            }
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps that come too soon after the previous one are dropped before any event or
                // navigation.
                if (ClickGuard.isFastClick()) return;
                // Each branch reports the click with a different third argument ("0" or "2")
                // before launching its screen; a type matching neither branch does nothing.
                if (TextUtils.equals(data.getM_type_2(), StringResolver.decode(new byte[]{}, new byte[]{}))) {
                    EventReporter.reportMovieClick("2", mSource, "0", data.getId(), data.getTitle(), "0");
                    ActivityLauncher.startMovieDetail(context, data.getId(), data.getTitle(), 1, 1, "", "", false);
                } else if (TextUtils.equals(data.getM_type_2(), StringResolver.decode(new byte[]{}, new byte[]{}))) {
                    EventReporter.reportMovieClick("2", mSource, "2", data.getId(), data.getTitle(), "0");
                    ActivityLauncher.playAndCloseDefault(context, data.getId(), "", "", 1, 2, data.getTitle(),3, "", "", false);
                }
            }
        });
    }

    /**
     * Replaces the contents without notifying the RecyclerView.
     */
    public void setDatas(List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> dataBean) {
        this.datas.clear();
        this.datas.addAll(dataBean);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View v = inflater.inflate(R.layout.a20ding_expected, viewGroup, false);
        return new LongDataViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof LongDataViewHolder) {
            setHolder_LongDataHolder((LongDataViewHolder) viewHolder, i);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Uses the default type, so all cards share one holder pool.
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }
}
