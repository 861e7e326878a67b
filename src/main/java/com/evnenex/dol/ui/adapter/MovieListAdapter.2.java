/*
 * Feeds a RecyclerView with the movies of one list, all rows using a single layout that is sized
 * so three covers fit across the screen. setDatas copies the items and stores the list-wide values
 * (videoType, itemType, movielistID, listType, word). Binding and the click handlers read those
 * values later. Binding picks the badges and subtitle from each item's quality, rate, m_type_2 and
 * update fields. A row click reports through EventReporter and then opens a screen chosen by
 * m_type_2 and itemType. When itemType is "6", rows also show a subscribe button whose state is
 * read from and written to TrailerService.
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
import com.evnenex.dol.data.bean.TrailerRecord;
import com.evnenex.dol.data.bean.MovieListResponse;
import com.evnenex.dol.dservice.mservice.TrailerService;
import com.evnenex.dol.ui.activity.VideoListActivity;
import com.evnenex.dol.util.StringResolver;
import com.evnenex.dol.util.Constants;
import com.evnenex.dol.util.ScreenUtil;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.ClickGuard;
import com.evnenex.dol.util.PreferenceUtils;
import com.evnenex.dol.util.ImageLoader;
import com.evnenex.dol.util.ActivityLauncher;
import com.evnenex.dol.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 *     movielist影片列表适配器
 * </p>
 */
public class MovieListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity context;
    private List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> datas = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * Read once in the constructor; every ListViewHolder derives its cover size from it, so a
     * later change in screen width does not resize rows.
     */
    private final int screenWidth;
    /**
     * These stay null until setDatas runs. Click handlers read them at click time rather than bind
     * time, so a later setDatas changes the routing and reporting of rows that are already on
     * screen.
     */
    private String videoType;
    private String itemType;
    private String movielistID;
    private String listType;
    private String word;
    private String source;
    private String tabName;//用于上报hos

    public MovieListAdapter(Activity c, String tabName, String source) {
        context = c;
        this.tabName = tabName;
        this.source = source;
        screenWidth = ScreenUtil.getScreenWidth(c);

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        // Every row inflates the same layout and viewType is ignored, even though getItemViewType
        // returns per-item values.
        View v = inflater.inflate(R.layout.a22icon_date, parent, false);
        holder = new ListViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ListViewHolder) {
            bindMovieHolder((ListViewHolder) holder, position);
        }
    }

    private void bindMovieHolder(ListViewHolder holder, int position) {
        final MovieListResponse.DataBeanX.DataBean.Movies20Bean item = datas.get(position);
        holder.rateView.setVisibility(View.VISIBLE);
        holder.cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The badge is set both ways on every bind because holders are recycled. Otherwise a
        // reused row could keep the previous item's badge.
        if (TextUtils.equals(item.getQuality(), StringResolver.decode(new byte[]{}, new byte[]{}))) {
            holder.qualityBadge.setVisibility(View.VISIBLE);
        } else {
            holder.qualityBadge.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(item.getRate())) {
            holder.rateLayout.setVisibility(View.GONE);
        } else {
            // reset visibility for recycled holders
            holder.rateLayout.setVisibility(View.VISIBLE);
            // A one-character rate is padded, so "8" becomes "8.0". The result is written back
            // into the item, so later binds see length 3 and skip the padding.
            if (item.getRate().length() == 1) {
                item.setRate(item.getRate() + ".0");
            }
        }
        // The test uses contains rather than equals, unlike the click handler below. An m_type_2
        // that merely includes the decoded value gets the episode-style subtitle, showing ss_eps
        // in colour aEs.
        if (item.getM_type_2().contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {
            holder.subtitleView.setText(item.getSs_eps());
            holder.subtitleView.setTextColor(context.getResources().getColor(R.color.aEs));
            // An update of empty or "0" hides the badge. "1" and "2" pick string 1332 or 1328. "3"
            // picks 1329 and also rewrites the subtitle to "Update to <ss_eps>".
            if (TextUtils.isEmpty(item.getUpdate()) || TextUtils.equals(item.getUpdate(), "0")) {
                holder.updateBadge.setVisibility(View.GONE);
            } else {
                holder.updateBadge.setVisibility(View.VISIBLE);
                if (TextUtils.equals(item.getUpdate(), "1")) {
                    holder.updateBadge.setText(StringResolver.getInstance().getString(1332));
                } else if (TextUtils.equals(item.getUpdate(), "2")) {
                    holder.updateBadge.setText(StringResolver.getInstance().getString(1328));
                } else if (TextUtils.equals(item.getUpdate(), "3")) {
                    holder.subtitleView.setText("Update to " + item.getSs_eps());
                    holder.updateBadge.setText(StringResolver.getInstance().getString(1329));
                }
            }
        } else {
            // For the other types the update badge is hidden. The subtitle becomes string 1330 or
            // 1333 followed by a space and the quality for update "1" or "2", and is cleared
            // otherwise so recycled text does not linger.
            holder.updateBadge.setVisibility(View.GONE);
            holder.subtitleView.setTextColor(context.getResources().getColor(R.color.aKj));
            if (TextUtils.equals(item.getUpdate(), "1")) {
                holder.subtitleView.setText(StringResolver.getInstance().getString(1330)
                        + " "
                        + item.getQuality());
            } else if (TextUtils.equals(item.getUpdate(), "2")) {
                holder.subtitleView.setText(StringResolver.getInstance().getString(1333)
                        + " "
                        + item.getQuality());
            } else {
                holder.subtitleView.setText("");
            }
        }
        holder.rateView.setText(item.getRate());
        holder.titleView.setText(item.getTitle());
        // The placeholder drawable is shown until the cover loads, and again if the load does not
        // succeed.
        ImageLoader.load(ResourceUtil.getContext(), holder.cover, item.getCover(), R.drawable.k13timeout_available);

        // A new listener is attached on every bind and captures this row's item. Reassigning it
        // each time keeps a recycled holder from opening the previous item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ClickGuard swallows taps that come too close together, which keeps one tap from
                // opening a screen twice.
                if (ClickGuard.isFastClick()) {
                    return;
                }
                // The click is reported with type "1". itemType "1", "4", "7" and any unlisted
                // value all call openMovie with identical arguments. "2" opens VideoListActivity
                // and "6" opens the trailer screen.
                if (TextUtils.equals(item.getM_type_2(), StringResolver.decode(new byte[]{}, new byte[]{}))) {
                    EventReporter.reportItemClick(source, movielistID, 1, item.getId(), item.getTitle(), "1", listType, word, tabName);
                    if (TextUtils.equals(itemType, "1") || TextUtils.equals(itemType, "4") || TextUtils.equals(itemType, "7")) {
                        ActivityLauncher.openMovie(context, item.getId() + "", item.getTitle(), 1, 10, "", movielistID, false);
                    } else if (TextUtils.equals(itemType, "2")) {
                        VideoListActivity.startMyActivity(context, item.getId() + "", item.getTitle(), videoType, itemType, "", "");
                    } else if (TextUtils.equals(itemType, "6")) {
                        ActivityLauncher.openTrailer(context, item.getId() + "", item.getTitle());
                    } else {
                        ActivityLauncher.openMovie(context, item.getId() + "", item.getTitle(), 1, 10, "", movielistID, false);
                    }
                } else if (TextUtils.equals(item.getM_type_2(), StringResolver.decode(new byte[]{}, new byte[]{}))) {
                    // The click is reported with type "2". For itemType "1" the m_type value picks
                    // one of two openTv argument sets; itemType "2" opens VideoListActivity. Any
                    // other itemType only reports the click.
                    EventReporter.reportItemClick(source, movielistID, 1, item.getId(), item.getTitle(), "2", listType, word, tabName);
                    if (TextUtils.equals(itemType, "1")) {
                        if (TextUtils.equals(item.getM_type(), StringResolver.decode(new byte[]{}, new byte[]{}))) {
                            ActivityLauncher.openTv(context, item.getId() + "", "", "", 10, 2, item.getTitle(), 3, "", movielistID, false);
                        } else if (TextUtils.equals(item.getM_type(), StringResolver.decode(new byte[]{}, new byte[]{}))) {
                            ActivityLauncher.openTv(context, item.getId() + "", "", "", 10, 1, item.getTitle(), 2, "", movielistID, false);
                        }
                    } else if (TextUtils.equals(itemType, "2")) {
                        VideoListActivity.startMyActivity(context, item.getId() + "", item.getTitle(), videoType, itemType, "", "");
                    }
                }
            }
        });
        // The subscribe controls exist only for itemType "6". Both views are hidden in the else
        // branch so recycled rows of other lists do not show them.
        if (TextUtils.equals(itemType, "6")) {
            holder.subscribeButton.setVisibility(View.VISIBLE);
            holder.bookmarkIcon.setVisibility(View.VISIBLE);
            setSubscribeType(item, holder.subscribeButton, holder.bookmarkIcon);
            holder.subscribeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saveTrailer(item, holder.subscribeButton, holder.bookmarkIcon);
                }
            });
        } else {
            holder.bookmarkIcon.setVisibility(View.GONE);
            holder.subscribeButton.setVisibility(View.GONE);
        }
    }

    /**
     * The button's selected state mirrors the subscription returned by TrailerService, and the
     * text and colour switch between string 471 with aHJ and string 292 with aeS.
     */
    private void setSubscribeType(MovieListResponse.DataBeanX.DataBean.Movies20Bean item, TextView subscribeButton, ImageView iconImage) {
        boolean bool = TrailerService.getInstance().isSubscribed(item.getId());
        subscribeButton.setSelected(bool);
        if (bool) {
            subscribeButton.setText(StringResolver.getInstance().getString(471));
            subscribeButton.setTextColor(ResourceUtil.getColor(R.color.aHJ));
        } else {
            subscribeButton.setText(StringResolver.getInstance().getString(292));
            subscribeButton.setTextColor(ResourceUtil.getColor(R.color.aeS));
        }
    }

    /**
     * The outcome is judged by re-querying isSubscribed after saveTrailer, not by the state before
     * it. True reports action 4 and sets the SUBSCRIBED_KEY preference; false reports action 5.
     * Any exception skips both the report and the button refresh.
     */
    private void saveTrailer(MovieListResponse.DataBeanX.DataBean.Movies20Bean item, TextView subscribeButton, ImageView iconImage) {

        try {
            TrailerRecord trailer = new TrailerRecord();
            trailer.videofrom = 0;
            trailer.movieId = item.getId();
            trailer.postUrl = item.getCover();
            trailer.title = item.getTitle();

            TrailerService.getInstance().saveTrailer(trailer);

            boolean bool = TrailerService.getInstance().isSubscribed(trailer.movieId);
            if (bool) {//添加订阅
                EventReporter.reportSubscribe("1", movielistID, 4, item.getId(), item.getTitle(), "1", listType);
                PreferenceUtils.putBoolean(ResourceUtil.getContext(), Constants.SUBSCRIBED_KEY, true);
            } else {
                EventReporter.reportSubscribe("1", movielistID, 5, item.getId(), item.getTitle(), "1", listType);
            }
            setSubscribeType(item, subscribeButton, iconImage);
        } catch (Exception ex) {

        }
    }

    @Override
    public int getItemViewType(int position) {
        if (datas.size() > 0) {
            return TextUtils.isEmpty(datas.get(position).getId()) ? 0 : Integer.parseInt(datas.get(position).getId());
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * A null list is ignored entirely, including the five context strings. The list is copied, so
     * the caller's later edits do not reach the adapter. Nothing here notifies the RecyclerView,
     * so the caller must refresh it.
     */
    public void setDatas(List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> datas, String videoType, String itemType, String movielistID, String listType, String word) {
        if (datas != null) {
            this.videoType = videoType;
            this.itemType = itemType;
            this.word = word;
            this.listType = listType;
            this.movielistID = movielistID;
            this.datas.clear();
            this.datas.addAll(datas);
        }
    }

    /**
     * Looks up the row's views once and sizes the cover container and info area from screenWidth.
     */
    private class ListViewHolder extends RecyclerView.ViewHolder {
        TextView qualityBadge;
        TextView updateBadge;
        RelativeLayout container;
        ImageView cover;
        TextView subtitleView;
        TextView rateView;
        TextView titleView;
        LinearLayout infoLayout;
        LinearLayout rateLayout;
        TextView subscribeButton;
        ImageView bookmarkIcon;

        public ListViewHolder(View itemView) {
            super(itemView);
            qualityBadge = (TextView) itemView.findViewById(R.id.ddsl);
            updateBadge = (TextView) itemView.findViewById(R.id.dFnh);
            container = (RelativeLayout) itemView.findViewById(R.id.dGxb);
            cover = (ImageView) itemView.findViewById(R.id.dIiR);
            subtitleView = (TextView) itemView.findViewById(R.id.dicT);
            rateView = (TextView) itemView.findViewById(R.id.dBAU);
            titleView = (TextView) itemView.findViewById(R.id.dDtc);
            infoLayout = (LinearLayout) itemView.findViewById(R.id.dDGz);
            rateLayout = (LinearLayout) itemView.findViewById(R.id.dEGa);
            subscribeButton = (TextView) itemView.findViewById(R.id.dEOb);
            // This text is only the initial value; setSubscribeType overwrites it whenever the
            // button is shown.
            subscribeButton.setText(StringResolver.getInstance().getString(471));
            bookmarkIcon = (ImageView) itemView.findViewById(R.id.dGPk);
            // Worked example: with screenWidth 1080, the width is (1080 - 64) / 3 = 338 and the
            // height is 338 * 268 / 182 = 497, using integer division throughout.
            int containerWidth = (screenWidth - 32 * 2) / 3;
            int containerHight = containerWidth * 268 / 182;
            ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
            layoutParams.width = containerWidth;
            layoutParams.height = containerHight;
            container.setLayoutParams(layoutParams);
            ViewGroup.LayoutParams layoutParams2 = infoLayout.getLayoutParams();
            layoutParams2.width = containerWidth;
            // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the info area matches the cover width
            // but takes its own height.
            layoutParams2.height = -2;
            infoLayout.setLayoutParams(layoutParams2);
        }
    }
}
