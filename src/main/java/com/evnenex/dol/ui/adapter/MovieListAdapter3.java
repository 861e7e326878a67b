/*
 * Shows movie cards from a list response, either in a horizontal row or in a grid, optionally
 * ending with a tile that opens the full list. The long setDatas stores the module context (title,
 * list id, types, module key, artist name, collection data) and then fills the list. The stored
 * isH value is read in onCreateViewHolder, so setDatas must run before holders are created for the
 * choice to take effect. Binding renders either the "-100" tile or a regular card whose rating,
 * badge and episode text depend on the item's fields. Tapping a regular card picks page and action
 * ids from moduleKey, reports the click, opens a detail screen or a dialog according to the item's
 * type, and posts an RxBus event.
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
import com.evnenex.dol.data.bean.CollectionData;
import com.evnenex.dol.data.bean.EpisodeBean;
import com.evnenex.dol.data.bean.MovieListResponse;
import com.evnenex.dol.ui.activity.MovieListActivity4;
import com.evnenex.dol.ui.dialogs.AnimeGuideDialog;
import com.evnenex.dol.util.ActivityLauncher;
import com.evnenex.dol.util.ClickGuard;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.ImageLoader;
import com.evnenex.dol.util.ResourceUtil;
import com.evnenex.dol.util.RxBus;
import com.evnenex.dol.util.ScreenUtil;
import com.evnenex.dol.util.StringResolver;

import java.util.ArrayList;
import java.util.List;

public class MovieListAdapter3 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    private List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> datas = new ArrayList<>();
    private Activity context;
    /**
     * Set only by the long setDatas; it chooses both the layout and the sizing of each new holder.
     */
    private boolean isH;
    /**
     * These fields are set only by the long setDatas and are forwarded to the full-list activity,
     * the detail screens, the click reports and the dialog.
     */
    private String tilte;
    private String mlistId;
    private String videoType;
    private String itemType;
    private String moduleKey;
    /**
     * The click handler clears this for several module keys, and the cleared value stays in place
     * for later taps until setDatas runs again.
     */
    private String artistName;
    private CollectionData cldata;
    private final int screenWidth;
    /**
     * Called on every regular-card tap that passes the fast-click check, before any report or
     * navigation; the full-list tile never calls it.
     */
    private MovieItemClickListener onMovieItemClick;

    public interface MovieItemClickListener {
        void onClick();
    }

    public void setOnMovieItemClick(MovieItemClickListener movieItemClick) {
        onMovieItemClick = movieItemClick;
    }

    public MovieListAdapter3(Activity context) {
        this.context = context;
        screenWidth = ScreenUtil.getScreenWidth(context);
    }


    private void setHolder_SearHolder(MovieViewHolder holder, int position) {
        MovieListResponse.DataBeanX.DataBean.Movies20Bean myData = datas.get(position);
        // The trailing "-100" entry is the tile that opens the full list
        if (TextUtils.equals(myData.getId(), "-100")) {
            // The tile clears the title, hides the rating, and shows a fixed icon centred on a
            // coloured background in place of a cover.
            holder.titleText.setText("");
            holder.ratingText.setVisibility(View.GONE);
            holder.ratingLayout.setVisibility(View.GONE);
            holder.posterImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            holder.posterImage.setBackgroundColor(context.getResources().getColor(R.color.aFS));
            holder.posterImage.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.h9tearless_test));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the full list using the stored list id, title and types, with "1" and
                    // "" as fixed arguments.
                    MovieListActivity4.startMyActivity(context, mlistId, tilte, videoType, itemType, "1", "");
                }
            });

        } else {
            // Regular cards restore the rating views and the crop scale type, because a recycled
            // holder may have last shown the tile.
            holder.ratingText.setVisibility(View.VISIBLE);
            holder.ratingLayout.setVisibility(View.VISIBLE);
            holder.posterImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // An empty rate hides the rating block. A one-character rate such as "8" is rewritten
            // on the item itself as "8.0", so later binds of the same item find three characters
            // and append nothing.
            if (TextUtils.isEmpty(myData.getRate())) {
                holder.ratingLayout.setVisibility(View.GONE);
            } else {
                if (myData.getRate().length() == 1) {
                    myData.setRate(myData.getRate() + ".0");
                }
            }
            // The badge is shown only when the quality field equals a decoded constant.
            if (TextUtils.equals(myData.getQuality(), StringResolver.decode(new byte[]{}, new byte[]{}))) {
                holder.badgeText.setVisibility(View.VISIBLE);
            } else {
                holder.badgeText.setVisibility(View.GONE);
            }
            holder.ratingText.setText(myData.getRate());
            // For the two m_type_2 values matched here, the episode line shows the publication
            // date. Otherwise it shows the episode count, either in a plain style or, when
            // new_flag is set, bold in another colour with a prefix taken from string 444.
            if (TextUtils.equals(myData.getM_type_2(), StringResolver.decode(new byte[]{}, new byte[]{}))
                    || TextUtils.equals(myData.getM_type_2(), StringResolver.decode(new byte[]{}, new byte[]{}))) {
                holder.episodeText.setText(myData.getPub_date());
            } else {
                if (TextUtils.isEmpty(myData.getNew_flag())) {
                    holder.episodeText.setTextColor(context.getResources().getColor(R.color.aEs));
                    holder.episodeText.setText(myData.getSs_eps());
                    holder.episodeText.setTypeface(Typeface.DEFAULT);
                } else {
                    holder.episodeText.setTextColor(context.getResources().getColor(R.color.adZ));
                    holder.episodeText.setText(StringResolver.getInstance().getString(444) + "" + myData.getSs_eps());
                    holder.episodeText.setTypeface(Typeface.DEFAULT_BOLD);
                }
            }
            holder.titleText.setText(myData.getTitle());
            // Loads the cover through the application context rather than the activity.
            ImageLoader.loadImage(ResourceUtil.getAppContext(), holder.posterImage, myData.getCover(), R.drawable.i13resume_manual);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Taps that ClickGuard rejects do nothing at all: no listener call, no report,
                    // no navigation and no bus event.
                    if (ClickGuard.isFastClick()) {
                        return;
                    }

                    if (onMovieItemClick != null) {
                        onMovieItemClick.onClick();
                    }
                    // pageId defaults to 13, and every branch below assigns actionId. The final
                    // else, with action 23 and page 13, is reached only when moduleKey equals one
                    // of the two constants in the negated condition. Inside that condition, a
                    // nested check selects page 17, with action 57 or 58 depending on m_type_2, or
                    // else page 12 with action 21. artistName is cleared for pages 11, 17 and 12
                    // and kept for pages 27 and 13.
                    int pageId = 13;
                    int actionId;
                    if (TextUtils.equals(StringResolver.decode(new byte[]{}, new byte[]{}), moduleKey)) {
                        artistName = "";
                        pageId = 11;
                        actionId = 19;
                    } else if (TextUtils.equals(StringResolver.decode(new byte[]{}, new byte[]{}), moduleKey)) {
                        pageId = 27;
                        actionId = 128;
                    } else if (!TextUtils.equals(StringResolver.decode(new byte[]{}, new byte[]{}), moduleKey)
                            && !TextUtils.equals(StringResolver.decode(new byte[]{}, new byte[]{}), moduleKey)) {
                        if (TextUtils.equals(StringResolver.decode(new byte[]{}, new byte[]{}), moduleKey)) {
                            artistName = "";
                            pageId = 17;
                            if (TextUtils.equals(myData.getM_type_2(), StringResolver.decode(new byte[]{}, new byte[]{})) || TextUtils.equals(myData.getM_type_2(), StringResolver.decode(new byte[]{}, new byte[]{}))) {
                                actionId = 57;
                            } else {
                                actionId = 58;
                            }
                        } else {
                            artistName = "";
                            pageId = 12;
                            actionId = 21;
                        }
                    } else {
                        actionId = 23;
                    }
                    // Matching m_type_2 values report type 1 and open the movie detail. Otherwise
                    // m_type selects either the TV detail, reported as type 2, or the guide
                    // dialog. Any other m_type opens nothing, but the bus event below is still
                    // posted.
                    if (TextUtils.equals(myData.getM_type_2(), StringResolver.decode(new byte[]{}, new byte[]{}))
                            ||
                            TextUtils.equals(myData.getM_type_2(), StringResolver.decode(new byte[]{}, new byte[]{}))
                    ) {
                        EventReporter.reportVideoClick(myData.getId(), myData.getTitle(), pageId, actionId, "", "", 1, 0, artistName, mlistId, mlistId);
                        ActivityLauncher.startMovieDetail(context, "" + myData.getId(), myData.getTitle(), 1, pageId, artistName, mlistId, false);

                    } else {
                        if (TextUtils.equals(myData.getM_type(), StringResolver.decode(new byte[]{}, new byte[]{}))) {
                            EventReporter.reportVideoClick(myData.getId(), myData.getTitle(), pageId, actionId, "", "", 2, 0, artistName, mlistId, mlistId);
                            ActivityLauncher.startTvDetail(context, "" + myData.getId(), "", "", pageId, 2, tilte, 3, "", "", false);
                        } else if (TextUtils.equals(myData.getM_type(), StringResolver.decode(new byte[]{}, new byte[]{}))) {
                            EventReporter.reportDialogAction("8", "6", myData.getId(), myData.getTitle());
                            // The dialog receives only the item's cover, id and title, together
                            // with the stored collection data.
                            EpisodeBean recommendData = new EpisodeBean();
                            recommendData.setCover(myData.getCover());
                            recommendData.setId(myData.getId());
                            recommendData.setTitle(myData.getTitle());
                            AnimeGuideDialog collectionDialog = new AnimeGuideDialog(context, "8", recommendData, cldata);
                            collectionDialog.show();
                        }

                    }
                    // Posted after every regular tap that passes the fast-click check, whichever
                    // branch ran.
                    RxBus.getInstance().post(StringResolver.decode(new byte[]{}, new byte[]{}));
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the item id parsed as an int: an empty id gives 0 and the tile gives
        // -100. Holders are therefore recycled only between items with the same id, although
        // onCreateViewHolder builds the same holder for every type.
        if (datas.size() > 0) {
            return TextUtils.isEmpty(datas.get(position).getId()) ? 0 : Integer.parseInt(datas.get(position).getId());
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MovieViewHolder) {
            setHolder_SearHolder((MovieViewHolder) holder, position);
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View view;
        // isH is read here when the holder is created, not when it is bound, so changing it later
        // affects only new holders.
        if (isH) {
            view = inflater.inflate(R.layout.z24message_date, parent, false);
        } else {
            view = inflater.inflate(R.layout.a22icon_date, parent, false);
        }
        return new MovieViewHolder(view, isH);
    }

    /**
     * A null list leaves the current items unchanged. Otherwise the contents are replaced, and
     * when isFirst is true and the list is non-empty, a "-100" tile is appended; for example, 5
     * items become 6 rows, with the tile last.
     */
    public void setDatas(List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> datas, boolean isFirst) {
        if (datas != null) {
            this.datas.clear();
            this.datas.addAll(datas);
            if (datas.size() > 0 && isFirst) {
                MovieListResponse.DataBeanX.DataBean.Movies20Bean movies20Bean = new MovieListResponse.DataBeanX.DataBean.Movies20Bean();
                movies20Bean.setId("-100");
                this.datas.add(movies20Bean);
            }

        }

    }

    public void setDatas(List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> datas, boolean isFirst, String tilte, String mlistId, String videoType, String itemType, boolean isH
            , String moduleKey, String artistName, CollectionData cldata) {

        // The context fields are stored before the items so that any later bind or tap sees the
        // matching values.
        this.tilte = tilte;
        this.isH = isH;
        this.mlistId = mlistId;
        this.videoType = videoType;
        this.itemType = itemType;
        this.moduleKey = moduleKey;
        this.artistName = artistName;
        this.cldata = cldata;
        setDatas(datas, isFirst);
    }

    private class MovieViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout cardLayout;
        ImageView posterImage;
        TextView badgeText;
        TextView titleText;
        TextView episodeText;
        LinearLayout infoLayout;
        LinearLayout ratingLayout;
        TextView ratingText;

        public MovieViewHolder(View itemView, boolean isH) {
            super(itemView);
            cardLayout = itemView.findViewById(R.id.dGxb);
            posterImage = itemView.findViewById(R.id.dIiR);
            ratingText = itemView.findViewById(R.id.dBAU);
            titleText = itemView.findViewById(R.id.dDtc);
            badgeText = itemView.findViewById(R.id.ddsl);


            infoLayout = itemView.findViewById(R.id.dDGz);
            episodeText = itemView.findViewById(R.id.dicT);
            ratingLayout = itemView.findViewById(R.id.dEGa);
            if (isH) {
                // Example: on a 1080-pixel screen, width = (1080 - 160) / 3 = 306 and height = 306
                // * 268 / 182 = 450. The info layout takes the same width and fills its parent's
                // height.
                int width = (screenWidth - 160) / 3;
                ViewGroup.LayoutParams layoutParams = cardLayout.getLayoutParams();
                layoutParams.width = width;
                layoutParams.height = width * 268 / 182;
                cardLayout.setLayoutParams(layoutParams);

                ViewGroup.LayoutParams layoutParams2 = infoLayout.getLayoutParams();
                layoutParams2.width = width;
                layoutParams2.height = ViewGroup.LayoutParams.MATCH_PARENT;
                infoLayout.setLayoutParams(layoutParams2);

            } else {
                // Grid cards derive the height first and the width from it. On a 1080-pixel
                // screen, height = 450 and width = 450 * 87 / 115 = 340. At exactly 720 pixels,
                // height = ((720 - 140) / 3) * 268 / 182 = 284 and width = 284 * 90 / 115 = 222.
                // In this branch, only the card layout is resized.
                int width = (screenWidth - 160) / 3;
                int height = width * 268 / 182;
                if (screenWidth == 720) {
                    height = ((screenWidth - 140) / 3) * 268 / 182;
                }

                ViewGroup.LayoutParams layoutParams = cardLayout.getLayoutParams();
                if (screenWidth == 720) {
                    layoutParams.width = (height * 90) / 115;
                } else {
                    layoutParams.width = (height * 87) / 115;
                }
                layoutParams.height = height;
                cardLayout.setLayoutParams(layoutParams);

            }

        }

    }
}
