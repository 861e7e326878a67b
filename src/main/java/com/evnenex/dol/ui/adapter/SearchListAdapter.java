/*
 * Binds search-result movies into cards whose size comes from the screen width, so three fit
 * across. setDatas supplies the rows and also records a moreType, and setItemClickLister installs
 * an optional listener. On bind, each card gets its board badge, quality label, rating, title and
 * cover, and data_type decides how the subtitle reads and which page a tap opens. A click first
 * notifies the listener, after setting the item's dub field according to moreType, and then always
 * launches a page through ActivityLauncher.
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

public class SearchListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<SearchResultBean.SearceAllSearchMovieDetail> datas = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    /**
     * Read once in the constructor. Each MoreHolder uses it to size its card.
     */
    private final int screenWidth;
    private String word;
    private MovieItemClickListener lister;
    /**
     * Set by setDatas and read on click to choose the dub value written into the item before the
     * listener is called.
     */
    private int moreType;

    public SearchListAdapter(Context context) {
        this.context = context;
        screenWidth = ScreenUtil.getScreenWidth(context);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MoreHolder) {
            setHolder_SearHolder(((MoreHolder) holder), position);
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
        return new MoreHolder(view);


    }

    /**
     * A null list is ignored, leaving the current rows and the previous moreType in place.
     * Otherwise the rows are replaced. RecyclerView is not notified here.
     */
    public void setDatas(List<SearchResultBean.SearceAllSearchMovieDetail> data, int moreType) {
        if (data != null) {
            this.moreType = moreType;
            datas.clear();
            datas.addAll(data);
        }
    }

    private void setHolder_SearHolder(final MoreHolder holder, int position) {
        final SearchResultBean.SearceAllSearchMovieDetail item = datas.get(position);
        // The board badge appears only when board text is non-empty. Otherwise it is hidden with
        // GONE, so it takes no space.
        if (!TextUtils.isEmpty(item.board)) {
            holder.boardView.setVisibility(View.VISIBLE);
            holder.boardView.setText(item.board);
        } else {
            holder.boardView.setVisibility(View.GONE);
        }

        // The quality label text is reset on every bind and shown only when item.quality equals
        // the decoded constant. The data_type 4 branch below overrides both the text and the
        // visibility.
        holder.qualityView.setText(StringResolver.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.equals(item.quality, StringResolver.decode(new byte[]{}, new byte[]{}))) {
            holder.qualityView.setVisibility(View.VISIBLE);
        } else {
            holder.qualityView.setVisibility(View.GONE);
        }
        // Holders are recycled, so visibility and text are set again on each bind rather than left
        // over from the previous item.
        holder.subtitleView.setVisibility(View.VISIBLE);
        holder.ratingView.setText(item.rate);

        holder.titleView.setText(item.title);

        ImageLoader.loadImage(ResourceUtil.getAppContext(), holder.coverView, item.cover, R.drawable.i13resume_manual);
        // data_type 1 shows pub_date in the subtitle and shows the date row. Type 4 does the same
        // and also forces the quality label on with resource string 736. Any other type shows
        // ss_eps instead.
        if (item.data_type == 1) {
            holder.subtitleView.setVisibility(View.VISIBLE);
            holder.subtitleView.setText(item.pub_date);
            holder.dateLayout.setVisibility(View.VISIBLE);
        } else if (item.data_type == 4) {
            holder.subtitleView.setText(item.pub_date);
            holder.dateLayout.setVisibility(View.VISIBLE);
            holder.qualityView.setVisibility(View.VISIBLE);
            holder.qualityView.setText(StringResolver.getInstance().getString(736));
        } else {
            // An empty new_flag gives plain text in the aEs color. A non-empty new_flag gives bold
            // text in the adZ color with string 444 placed before ss_eps.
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
                // The listener is optional and runs before navigation. Navigation below happens
                // whether or not a listener is set.
                if (lister != null) {
                    // moreType 9 and 8 each write a dub value into the shared item before it is
                    // passed on. Any other moreType leaves dub unchanged.
                    if (moreType == 9) {
                        item.dub = StringResolver.decode(new byte[]{}, new byte[]{});
                    } else if (moreType == 8) {
                        item.dub = StringResolver.decode(new byte[]{}, new byte[]{});
                    }
                    lister.itemClick(item, position);
                }

                // data_type 1 opens the release-date page and 4 opens openDailymotion. Type 3
                // opens the detail page with arguments 2 and 3, and every other type opens it with
                // 1 and 2.
                if (item.data_type == 1) {
                    ActivityLauncher.openReleaseDatePage(context, item.id, item.title, 1, 4, "", "",false);
                } else if (item.data_type == 4) {
                    ActivityLauncher.openDailymotion(context, item.id, item.title);
                } else if (item.data_type == 3) {
                    ActivityLauncher.openDetailPage(context, item.id, "", "", 4, 2,
                            item.title, 3, "", "",false);
                } else {
                    ActivityLauncher.openDetailPage(context, item.id, "", "", 4, 1,
                            item.title, 2, "", "",false);
                }
            }
        });
    }


    /**
     * Finds each card view once and sizes the card at creation, since all cards share the same
     * width. Binding then only sets values.
     */
    private class MoreHolder extends RecyclerView.ViewHolder {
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

        public MoreHolder(View itemView) {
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

            // 三列布局，封面按 182:268 比例
            int itemWidth = (screenWidth - 120) / 3;
            ViewGroup.LayoutParams lp = container.getLayoutParams();
            lp.width = itemWidth;
            // Multiplying before dividing keeps precision. For example, a 1080 px screen gives
            // itemWidth (1080 - 120) / 3 = 320, so the height is 320 * 268 / 182 = 471 after
            // integer division.
            lp.height = itemWidth * 268 / 182;
            container.setLayoutParams(lp);

            // The detail area below the cover matches the cover width and grows with its text.
            ViewGroup.LayoutParams lp2 = detailLayout.getLayoutParams();
            lp2.width = itemWidth;
            lp2.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            detailLayout.setLayoutParams(lp2);
        }
    }

    /**
     * May be null. The click handler checks for null before calling it, and navigation still
     * happens without a listener.
     */
    public void setItemClickLister(MovieItemClickListener lister) {
        this.lister = lister;
    }
}
