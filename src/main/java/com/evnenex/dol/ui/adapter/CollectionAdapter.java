/*
 * Shows stored collection entries in a RecyclerView as three kinds of card: MovieFavorite cards
 * (type 1), SubscribeBean cards (type 2) and TopicBean cards (type 3), picked by each
 * CollectItem's type field. setDatas copies a list into the adapter's own list. getItemViewType
 * reads the item's type, onCreateViewHolder inflates the matching layout and holder, and
 * onBindViewHolder dispatches on the holder class to the method that fills that card. Each holder
 * sizes its card from the screen width read in the constructor and wires a delete button and a
 * card tap. Deleting goes through setDeleteItem, which on confirmation removes the row, runs the
 * holder's follow-up action, posts a change event on RxBus and redraws the list.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.evnenex.dol.R;
import com.evnenex.dol.data.bean.SubscribeBean;
import com.evnenex.dol.data.bean.MovieFavorite;
import com.evnenex.dol.data.bean.TopicBean;
import com.evnenex.dol.data.bean.CollectItem;
import com.evnenex.dol.dservice.mservice.DownloadManager3;
import com.evnenex.dol.dservice.mservice.MovieManager;
import com.evnenex.dol.ui.activity.MovieListActivity4;
import com.evnenex.dol.ui.dialogs.DeleteConfirmDialog;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.StringResolver;
import com.evnenex.dol.util.EncodedStringConstants;
import com.evnenex.dol.util.ScreenUtil;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.ClickGuard;
import com.evnenex.dol.util.RxBus;
import com.evnenex.dol.util.ImageLoader;
import com.evnenex.dol.util.ActivityLauncher;
import com.evnenex.dol.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

public class CollectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used for inflating, reading colors, opening the delete dialog and launching detail screens,
     * so it must be a live Activity.
     */
    Activity context;
    /**
     * Read once here; every holder derives its card width and height from this value, so a later
     * rotation does not resize holders.
     */
    private final int screenWidth;
    /**
     * The adapter's own list: setDatas refills it in place, a confirmed delete removes from it,
     * and every click handler indexes into it by layout position.
     */
    private List<CollectItem> datas = new ArrayList<>();
    /**
     * Created lazily on the first onCreateViewHolder call and reused afterwards.
     */
    private LayoutInflater inflater;

    public CollectionAdapter(Activity context) {
        this.context = context;
        screenWidth = ScreenUtil.getScreenWidth(context);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type stored in each CollectItem must be 1, 2 or 3 to match the cases in
        // onCreateViewHolder; the default type is returned only while the list is empty.
        if (datas.size() > 0)
            return datas.get(position).type;
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by holder class rather than by view type, so each bind method only ever
        // receives the holder it expects.
        if (holder instanceof CollectHolder) {
            setHolder_CollectHolder((CollectHolder) holder, position);
        } else if (holder instanceof SubscribeHolder) {
            setHolder_SubscribeHolder((SubscribeHolder) holder, position);
        } else if (holder instanceof SpecialHolder) {
            setHolder_SpecialHolder((SpecialHolder) holder, position);
        }
    }

    /**
     * Topic cards show only a title and an image, with a placeholder drawable passed to the image
     * loader.
     */
    private void setHolder_SpecialHolder(SpecialHolder myHolder, int position) {
        TopicBean result = datas.get(position).topicBean;
        myHolder.titleView.setText(result.title);
        ImageLoader.loadImage(context, myHolder.posterView, result.postUrl,
                R.drawable.t5view_action);
    }

    /**
     * Fills a subscription card: an optional status label, then an info line whose text depends on
     * videofrom and s_update.
     */
    private void setHolder_SubscribeHolder(SubscribeHolder myHolder, int position) {
        SubscribeBean result;
        result = datas.get(position).subscribeBean;

        myHolder.titleView.setText(result.title);
        ImageLoader.loadPoster(ResourceUtil.getContext(),
                myHolder.posterView, result.postUrl,
                R.drawable.k13timeout_available);
        // The label is hidden first because holders are recycled; without this a label shown for
        // an earlier row would stay on this one.
        myHolder.statusView.setVisibility(View.GONE);
        // The label appears when s_quality equals a decoded constant; only if that test fails is
        // videofrom 3 checked, so at most one text is set.
        if (TextUtils.equals(result.s_quality,
                StringResolver.decode(new byte[]{}, new byte[]{}))) {
            myHolder.statusView.setText(
                    StringResolver.decode(new byte[]{},
                    new byte[]{}));
            myHolder.statusView.setVisibility(View.VISIBLE);
        } else if (result.videofrom == 3) {
            myHolder.statusView.setText(StringResolver.decode(new byte[]{}, new byte[]{}));
            myHolder.statusView.setVisibility(View.VISIBLE);
        }

        // For videofrom 2 only s_update "3" gives text, the string for 1330 plus s_ss_eps. For any
        // other source, s_update "1" gives the 1330 string plus s_quality and "2" gives the 1333
        // string plus s_quality; for example, s_update "2" with quality "HD" gives that string, a
        // space, then "HD".
        if (result.videofrom == 2) {
            if (TextUtils.equals(result.s_update, "" + 3)) {
                myHolder.infoView.setText(StringResolver.getInstance().getString(1330) + " " + result.s_ss_eps);
            } else {
                // Blanking the text, here and below, clears what a recycled holder showed for
                // another row.
                myHolder.infoView.setText("");
            }
        } else {
            if (TextUtils.equals(result.s_update, "" + 1)) {
                myHolder.infoView.setText(StringResolver.getInstance().getString(1330) + " " + result.s_quality);
            } else if (TextUtils.equals(result.s_update, "" + 2)) {
                myHolder.infoView.setText(StringResolver.getInstance().getString(1333) + " " + result.s_quality);
            } else {
                myHolder.infoView.setText("");
            }
        }
    }

    /**
     * Fills a favorite card: title, badge, poster and an episode line styled by whether the item
     * carries a new flag.
     */
    private void setHolder_CollectHolder(CollectHolder myHolder, int position) {
        MovieFavorite result = datas.get(position).favoriteBean;
        myHolder.titleView.setText(result.title);
        // The badge is hidden only for videofrom 1; every other value, including 0, shows it.
        if (result.videofrom == 1) {
            myHolder.badgeLayout.setVisibility(View.GONE);
        } else {
            myHolder.badgeLayout.setVisibility(View.VISIBLE);
        }

        ImageLoader.loadPoster(ResourceUtil.getContext(), myHolder.posterView, result.postUrl, R.drawable.k13timeout_available);
        // Without a new flag the line uses plain colors and typeface and shows the episode text
        // alone; with one it switches colors, goes bold and prefixes the string for 444.
        if (TextUtils.isEmpty(result.getNew_flag())) {
            myHolder.infoView.setTextColor(context.getResources().getColor(R.color.aEs));
            myHolder.infoView.setBackgroundColor(context.getResources().getColor(R.color.agC));
            myHolder.infoView.setText(result.getSs_eps());
            myHolder.infoView.setTypeface(Typeface.DEFAULT);
        } else {
            myHolder.infoView.setTextColor(context.getResources().getColor(R.color.aDI));
            myHolder.infoView.setBackgroundColor(context.getResources().getColor(R.color.adZ));
            myHolder.infoView.setText(StringResolver.getInstance().getString(
                    444) +
                    "" + result.getSs_eps());
            myHolder.infoView.setTypeface(Typeface.DEFAULT_BOLD);
        }

        // Visibility is decided after the text, so an empty episode value hides the line in both
        // styles, even though the flagged style would still have shown the prefix.
        if (TextUtils.isEmpty(result.getSs_eps())) {
            myHolder.infoView.setVisibility(View.GONE);
        } else {
            myHolder.infoView.setVisibility(View.VISIBLE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Holder creation switches on the view type from getItemViewType: 1 inflates the favorite
        // layout, 2 the subscription layout, 3 the topic layout.
        if (inflater == null)
            inflater = LayoutInflater.from(context);
        RecyclerView.ViewHolder holder = null;
        View view = null;
        switch (viewType) {
            case 1:
                view = inflater.inflate(R.layout.v1figures_newest,
                        parent, false);
                holder = new CollectHolder(view);
                break;
            case 2:
                view = inflater.inflate(R.layout.g20scotched_bourbons,
                        parent, false);
                holder = new SubscribeHolder(view);
                break;
            case 3:
                view = inflater.inflate(R.layout.h4full_lock,
                        parent, false);
                holder = new SpecialHolder(view);
                break;
        }
        return holder;
    }

    /**
     * A null list is ignored and the old content kept. No change is notified here, so the caller
     * refreshes the adapter after calling it.
     */
    public void setDatas(List<CollectItem> datas) {
        if (datas != null) {
            this.datas.clear();
            this.datas.addAll(datas);
        }
    }

    /**
     * Opens a DeleteConfirmDialog for one row; index is the layout position read when the delete
     * button was tapped, and onDeleted is the holder's follow-up action.
     */
    private void setDeleteItem(String movieId, String title, int index, View.OnClickListener
            onDeleted) {
        DeleteConfirmDialog dia =
                new DeleteConfirmDialog(context, movieId, title, 0, 0, true);

        dia.setCallback(new DeleteConfirmDialog.Callback2() {
            @Override
            public void onDelete() {
                // The size check skips the removal if the list has shrunk below index since the
                // dialog opened; the follow-up and the event below still run.
                if (datas != null && datas.size() > index)
                    datas.remove(index);
                // The follow-up is called with a null view, so any listener passed here must not
                // use its view argument.
                onDeleted.onClick(null);
                RxBus.getInstance().post(EncodedStringConstants.COLLECTION_CHANGED);
                // A full notifyDataSetChanged is used, so the removal is not animated and every
                // visible row is rebound.
                CollectionAdapter.this.notifyDataSetChanged();
            }

            @Override
            public void onConfirm() {

            }
        });
        dia.show();
    }

    /**
     * Holder for favorite cards (type 1).
     */
    class CollectHolder extends RecyclerView.ViewHolder {
        final CollectionAdapter adapter = CollectionAdapter.this;
        TextView infoView;
        IconImageView bannerImage;
        LinearLayout badgeLayout;
        TextView titleView;
        ImageView posterView;
        RelativeLayout container;
        LinearLayout contentLayout;
        IconImageView deleteButton;

        public CollectHolder(@NonNull View v1) {
            super(v1);
            container = v1.findViewById(R.id.dGxb);
            posterView = v1.findViewById(R.id.dIiR);
            infoView = v1.findViewById(R.id.dicT);
            titleView = v1.findViewById(R.id.dDtc);
            deleteButton = v1.findViewById(R.id.dcKT);
            badgeLayout = v1.findViewById(R.id.dEGa);
            contentLayout = v1.findViewById(R.id.dDGz);
            deleteButton.setMyImageDrawable(481);
            // Three cards share the width left after 144 pixels of spacing, with a 182:268 aspect
            // ratio. For a 1080 px screen: w = (1080 - 144) / 3 = 312, height = 312 * 268 / 182 =
            // 459 by integer division.
            int w = (screenWidth - 48 * 3) / 3;
            ViewGroup.LayoutParams lp1 = container.getLayoutParams();
            lp1.width = w;
            lp1.height = w * 268 / 182;
            container.setLayoutParams(lp1);
            ViewGroup.LayoutParams lp2 = contentLayout.getLayoutParams();
            lp2.width = w;
            lp2.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            contentLayout.setLayoutParams(lp2);
            bindClicks();
        }

        private void bindClicks() {
            deleteButton.setOnClickListener(v1 -> {
                // The position is read at tap time rather than captured at bind time, so after
                // earlier rows are deleted the tap still maps to the row now shown.
                int index = getLayoutPosition();
                MovieFavorite dat = datas.get(index).favoriteBean;
                // For favorites the follow-up is a PlayClickListener built from this holder and
                // the item.
                setDeleteItem(dat.movieId, dat.title, index,
                        new PlayClickListener(this, dat));
            });
            container.setOnClickListener(v1 -> {
                int index = getLayoutPosition();
                MovieFavorite dat = datas.get(index).favoriteBean;
                String clearID =
                        DownloadManager3.getInstance().stripSuffix(dat.movieId);
                EventReporter.reportItemClick(20, dat.movieId, dat.title);
                // Routing: videofrom 0, or an id shorter than 7 characters after stripSuffix,
                // opens the movie detail screen. Otherwise videofrom 2 opens series detail with 3
                // in its eighth argument and any other source uses 2 there.
                if (dat.videofrom == 0 || clearID.length() < 7) {
                    ActivityLauncher.openMovieDetail(context, clearID, dat.title, 1
                            , 3, "", "", false);
                } else {
                    if (dat.videofrom == 2) {
                        ActivityLauncher.openSeriesDetail(context, clearID
                                , "", "",
                                3, dat.videofrom,
                                dat.title,
                                3, "", "",
                                false);
                    } else {
                        ActivityLauncher.openSeriesDetail(context, clearID, "", "", 3,
                                dat.videofrom,
                                dat.title, 2, "", "",
                                false);
                    }

                }
            });
        }
    }

    /**
     * Holder for subscription cards (type 2); its sizing and routing match the favorite holder
     * apart from the videofrom 3 branch.
     */
    private class SubscribeHolder extends RecyclerView.ViewHolder {
        TextView infoView;
        ImageView posterView;
        TextView statusView;
        TextView titleView;
        LinearLayout container;
        IconImageView deleteButton;
        CardView cardView;

        public SubscribeHolder(@NonNull View v1) {
            super(v1);
            statusView = v1.findViewById(R.id.ddsl);
            cardView = v1.findViewById(R.id.dGCP);
            container = v1.findViewById(R.id.dGxb);
            posterView = v1.findViewById(R.id.dIiR);
            titleView = v1.findViewById(R.id.dDtc);
            infoView = v1.findViewById(R.id.dicT);
            deleteButton = v1.findViewById(R.id.dabx);
            deleteButton.setMyImageDrawable(481);

            // Same three-column size as favorite cards, applied to the CardView instead of the
            // outer container.
            int w = (screenWidth - 48 * 3) / 3;
            ViewGroup.LayoutParams lp = cardView.getLayoutParams();
            lp.width = w;
            lp.height = w * 268 / 182;
            cardView.setLayoutParams(lp);
            ViewGroup.LayoutParams lp2 = container.getLayoutParams();
            lp2.width = w;
            lp2.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            container.setLayoutParams(lp2);
            bindClicks();
        }

        private void bindClicks() {
            deleteButton.setOnClickListener(v1 -> {
                int index = getLayoutPosition();
                SubscribeBean dat = datas.get(index).subscribeBean;
                setDeleteItem(dat.movieId, dat.title, index,
                        view -> MovieManager.getInstance().saveCollectionItem(dat, true, false));
            });
            container.setOnClickListener(v -> {
                int index = getLayoutPosition();
                SubscribeBean dat = datas.get(index).subscribeBean;
                String clearID =
                        DownloadManager3.getInstance().stripSuffix(dat.movieId);
                EventReporter.reportItemClick(20, dat.movieId, dat.title);
                if (dat.videofrom == 0 || clearID.length() < 7) {
                    ActivityLauncher.openMovieDetail(context, clearID, dat.title, 1
                            , 3, "", "", false);
                } else {
                    // Subscriptions add one route the favorite cards lack: videofrom 3 opens the
                    // Dailymotion screen. It is reached only when the id passed the length test
                    // above.
                    if (dat.videofrom == 3) {
                        ActivityLauncher.openDailymotion(context, clearID,
                                dat.title);
                    } else {
                        if (dat.videofrom == 2) {
                            ActivityLauncher.openSeriesDetail(context, clearID
                                    , "", "",
                                    3, dat.videofrom,
                                    dat.title,
                                    3, "", "",
                                    false);
                        } else {
                            ActivityLauncher.openSeriesDetail(context, clearID,
                                    "", "",
                                    3, dat.videofrom
                                    , dat.title, 2, "", "",
                                    false);
                        }
                    }

                }
            });
        }
    }

    /**
     * Holder for topic cards (type 3), laid out wider and shorter than the other two.
     */
    private class SpecialHolder extends RecyclerView.ViewHolder {

        LinearLayout container;
        CardView cardView;
        TextView titleView;
        IconImageView posterView;
        IconImageView deleteButton;

        public SpecialHolder(@NonNull View v1) {
            super(v1);
            container = v1.findViewById(R.id.dAAv);
            cardView = v1.findViewById(R.id.dGCP);
            titleView = v1.findViewById(R.id.dDtc);
            posterView = v1.findViewById(R.id.dfpo);
            deleteButton = v1.findViewById(R.id.dabx);
            deleteButton.setMyImageDrawable(481);
            // Width is two thirds of the space left after 144 pixels, and height is half the
            // 182:268 ratio. For 1080 px: (1080 - 144) / 1.5 = 624, height = 624 * 268 / 182 =
            // 918, then / 2 = 459, the same height as the other cards.
            int w = (int) Math.round((screenWidth - 144) / 1.5);
            ViewGroup.LayoutParams lp = cardView.getLayoutParams();
            lp.width = w;
            lp.height = w * 268 / 182 / 2;
            cardView.setLayoutParams(lp);
            ViewGroup.LayoutParams lp2 = container.getLayoutParams();
            lp2.width = w;
            lp2.height = ViewGroup.LayoutParams.WRAP_CONTENT;

            container.setLayoutParams(lp2);
            bindClicks();
        }

        private void bindClicks() {
            deleteButton.setOnClickListener(v1 -> {
                int index = getLayoutPosition();
                TopicBean dat = datas.get(index).topicBean;
                setDeleteItem(dat.movieId, dat.title, index,
                        view -> MovieManager.getInstance().toggleSubscription(context, dat, true,
                                false));
            });
            container.setOnClickListener(v -> {
                // Only topic taps are guarded against quick repeats; a tap that ClickGuard reports
                // as too fast is dropped.
                if (ClickGuard.isFastClick()) {
                    return;
                }
                int index = getLayoutPosition();
                TopicBean dat = datas.get(index).topicBean;

                // Opens the topic's list screen with its id, title and the topic's info_type_2 and
                // data_type fields, then reports the click under code 21, where the other cards
                // use 20.
                MovieListActivity4.startMyActivity(context, dat.movieId,
                        dat.title, dat.info_type_2, dat.data_type,
                        "2",
                        StringResolver.decode(new byte[]{},
                                new byte[]{}));
                EventReporter.reportItemClick(21, dat.movieId, dat.title);
            });
        }


    }

}
