/*
 * Shows a list of movies as a vertical RecyclerView in which each row holds up to three poster
 * cards side by side. The seven-argument setDatas stores context strings for the list (id, title,
 * video type, item type, section) and splits the flat movie list into rows of three. It may first
 * append a placeholder movie with id "-100" that opens the full list screen. When a row is bound,
 * each present card gets a cover, title, badges and a click handler; the handler reports an event
 * and then opens the player, a list screen or a detail screen depending on the movie's fields and
 * the stored item type. When the item type is "6", each card also shows a subscribe toggle backed
 * by MovieManager.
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
import com.evnenex.dol.data.bean.TrailerRecord;
import com.evnenex.dol.data.bean.MovieListResponse;
import com.evnenex.dol.data.bean.MovieListResponse.DataBeanX.DataBean.Movies20Bean;
import com.evnenex.dol.dservice.mservice.MovieManager;
import com.evnenex.dol.ui.activity.MovieListActivity4;
import com.evnenex.dol.util.StringResolver;
import com.evnenex.dol.util.EncodedStringConstants;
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
 * Every adapter position is one row of up to three movies rather than one movie, and only one view
 * type and layout is used.
 */
public class MovieGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Each inner list is one grid row with one to three movies, filled by setDatas; a row index
     * here is the adapter position.
     */
    private List<List<MovieListResponse.DataBeanX.DataBean.Movies20Bean>> mDatas = new ArrayList<>();

    /**
     * Used to launch screens, load drawables and colors, and build the layout inflater, so it must
     * outlive the adapter's use.
     */
    private Activity context;
    /**
     * These list-level values are set only by the seven-argument setDatas and are read inside
     * click handlers when a card is tapped, so each tap uses the latest values and not the ones
     * present when the row was bound.
     */
    private String videoType;
    private String mlistId;//影片列表id
    private String tilte;
    private String secname;
    private String itemType;

    /**
     * Passed through to every event report and to the list screen launches; set once in the
     * constructor.
     */
    private String tabName;

    /**
     * Read once when the adapter is built and used by every view holder to size the columns, so a
     * later change in screen width is not picked up by this adapter.
     */
    private final int screenWidth;

    /**
     * The screen width is measured here, before any view holder exists, because GridViewHolder
     * reads it when it sizes its columns.
     */
    public MovieGridAdapter(Activity context,String tabName) {
        this.context = context;
        this.tabName = tabName;
        screenWidth = ScreenUtil.getScreenWidth(context);
    }


    @Override
    public int getItemCount() {
        // Counts rows, not movies: 8 movies give rows of 3, 3 and 2, so this returns 3.
        return mDatas.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // onCreateViewHolder only ever creates GridViewHolder, so this check always passes for
        // holders made by this adapter.
        if (holder instanceof GridViewHolder) {
            bindRow((GridViewHolder) holder, position);
        }
    }

    private void bindRow(GridViewHolder holder, final int position) {
        // The row is bound by index: its first, second and third movies go to the matching card
        // slots.
        List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> movies20Beans = mDatas.get(position);

        // All three cards are hidden first because holders are recycled. A short last row, for
        // example one with 2 movies, would otherwise keep showing the third card from a row bound
        // earlier.
        holder.firstInfoLayout.setVisibility(View.GONE);
        holder.secondInfoLayout.setVisibility(View.GONE);
        holder.thirdInfoLayout.setVisibility(View.GONE);

        // Each card present in the row is made visible and bound. Indexes past 2 are ignored, but
        // setDatas never builds a row longer than three.
        for (int i = 0; i < movies20Beans.size(); i++) {
            if (i == 0) {
                holder.firstInfoLayout.setVisibility(View.VISIBLE);
                bindFirstItem(holder, movies20Beans.get(0), position);
            } else if (i == 1) {
                holder.secondInfoLayout.setVisibility(View.VISIBLE);
                bindSecondItem(holder, movies20Beans.get(1));
            } else if (i == 2) {
                holder.thirdInfoLayout.setVisibility(View.VISIBLE);
                bindThirdItem(holder, movies20Beans.get(2));
            }
        }
    }

    /**
     * Binds the left card of a row. It differs from the other two slots in three ways: its click
     * listener sits on the whole info layout instead of the cover, its event code depends on the
     * row position, and one section branch switches the content type to 31.
     */
    private void bindFirstItem(GridViewHolder holder, final Movies20Bean b, final int position) {


        //id 为 -100 的是追加的最后一项
        if (TextUtils.equals(b.getId(), "-100")) {
            // Placeholder card appended by setDatas: its title is cleared and all badges are
            // hidden so nothing left from a recycled real movie shows, and it shows a fixed
            // drawable instead of a cover.
            holder.firstTitleText.setText("");

            holder.firstQualityBadge.setVisibility(View.GONE);
            holder.firstUpdateBadge.setVisibility(View.GONE);
            holder.firstRateText.setVisibility(View.GONE);
            holder.firstRateLayout.setVisibility(View.GONE);

            holder.firstStatusText.setVisibility(View.GONE);
            // CENTER_INSIDE keeps the fixed drawable unscaled inside the frame; the real-movie
            // branch resets this to CENTER_CROP, which matters because holders move between the
            // two cases.
            holder.firstCover.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            holder.firstCover.setImageDrawable(AppCompatResources.getDrawable(context,R.drawable.h9tearless_test));

            // Tapping the placeholder opens the list screen for the whole list, using the stored
            // list id, title, video type and item type rather than anything from the placeholder
            // bean.
            holder.firstInfoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Drops a tap that ClickGuard reports as too soon after a previous one, so
                    // repeated taps do not open the screen twice.
                    if(ClickGuard.isFastClick()){
                        return;
                    }
                    // 跳转到电影列表界面

                    MovieListActivity4.startMyActivity(context,mlistId,tilte,videoType,itemType,"1",tabName);
                }
            });
        } else {
            // Restores the status text that the placeholder branch hides, because this holder may
            // have shown a placeholder before.
            holder.firstStatusText.setVisibility(View.VISIBLE);

            // The cover URL is loaded through ImageLoader with a fallback drawable for when no
            // image is available, and CENTER_CROP fills the sized poster frame.
            holder.firstTitleText.setText(b.getTitle());
            holder.firstCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            //加载封面
            ImageLoader.loadImage(
                    ResourceUtil.getContext(), holder.firstCover, b.getCover(), R.drawable.i13resume_manual);

            // Sets the quality badge, update badge, rating and status line from the bean; see
            // bindMovieState for how each one is chosen.
            bindMovieState(holder.firstQualityBadge, holder.firstUpdateBadge,
                    holder.firstRateText, holder.firstRateLayout,holder.firstStatusText,b,itemType);

            // The listener is created on every bind, so it captures the bean and position of the
            // current row and not those of a recycled one.
            holder.firstInfoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When open_type is "1", the tap reports event code "5" and opens the list
                    // screen with this movie's id and title. That branch comes before the
                    // fast-click check, so these taps are never throttled.
                    if (TextUtils.equals(b.getOpen_type(), "1")) {
                        EventReporter.reportClick(tabName,"6",b.getId(),b.getTitle(),"5",secname,mlistId,tilte);
                        MovieListActivity4.startMyActivity(context,b.getId()+"",b.getTitle(), StringResolver.decode(new byte[0], new byte[]{}), itemType,"7",false,tabName);
                    } else {
                        // The fast-click guard applies only to the play paths below.
                        if(ClickGuard.isFastClick()){
                            return;
                        }

                        // The movie's m_type picks between two paths compared against decoded
                        // constants: the first reports an event and then acts by item type, and
                        // the second starts series playback. An m_type matching neither does
                        // nothing.
                        if (TextUtils.equals(b.getM_type(), StringResolver.decode(new byte[0], new byte[]{}))) {
                            // Content type defaults to 9. Only the fourth section branch changes
                            // it, to 31, and the chosen value is passed to startPlay below.
                            int contentType = 9;

                            // The section name picks the event code. In this first branch, a tap
                            // on the left card of row 0 reports "25" and any other row reports
                            // "26".
                            if(TextUtils.equals(secname,StringResolver.decode(new byte[0], new byte[]{}))){
                                // Position is the row index, so only the first row's left card
                                // reports "25".
                                if(position == 0){
                                    EventReporter.reportClick(tabName,"6",b.getId(),b.getTitle(),"25",secname,mlistId,tilte);
                                }else {
                                    EventReporter.reportClick(tabName,"6",b.getId(),b.getTitle(),"26",secname,mlistId,tilte);
                                }
                                contentType = 9;
                            }else if(TextUtils.equals(secname,StringResolver.decode(new byte[0], new byte[]{}))){
                                // The event code here depends on the movie's update field: "1"
                                // reports "27" and any other value, null included, reports "28".
                                String playSource = "";
                                if(TextUtils.equals(b.getUpdate(),"1")){
                                    playSource = "27";
                                }else {
                                    playSource = "28";
                                }
                                EventReporter.reportClick(tabName,"6",b.getId(),b.getTitle(),playSource,secname,mlistId,tilte);
                                contentType = 9;
                            }else if(TextUtils.equals(secname,StringResolver.decode(new byte[0], new byte[]{}))){
                                EventReporter.reportClick(tabName,"6",b.getId(),b.getTitle(),"30",secname,mlistId,tilte);
                                contentType = 9;
                            }else if(TextUtils.equals(secname,StringResolver.decode(new byte[0], new byte[]{}))){
                                EventReporter.reportClick(tabName,"6",b.getId(),b.getTitle(),"36",secname,mlistId,tilte);
                                // Only this section branch sends content type 31 to the player;
                                // every other branch leaves 9.
                                contentType = 31;
                            }else {
                                EventReporter.reportClick(tabName,"6",b.getId(),b.getTitle(),"1",secname,mlistId,tilte);
                                contentType = 9;
                            }
                            //跳转到播放
                            if (TextUtils.equals(itemType, "1") || TextUtils.equals(itemType, "4")) {
                                // Item types "1" and "4" play the movie directly. Type "2" opens a
                                // list screen titled with the list title rather than the movie
                                // title. Type "6" opens the detail screen. Any other item type
                                // reports the event and navigates nowhere.
                                ActivityLauncher.startPlay(context, b.getId() + "", b.getTitle(), 1, contentType, "", "",false);
                            } else if (TextUtils.equals(itemType, "2")) {
                                //跳转电影列表
                                MovieListActivity4.startMyActivity(context, b.getId() + "", tilte, videoType, itemType,"1",tabName);

                            } else if (TextUtils.equals(itemType, "6")) {
                                //跳转到预告详情页
                                ActivityLauncher.openItemDetail(context, b.getId() + "", b.getTitle(), "");
                            }

                        } else if (TextUtils.equals(b.getM_type(),
                                StringResolver.decode(new byte[0], new byte[]{}))) {

                            // Series path: the same section switch picks an event code, with "29"
                            // in the second branch and "2" as the default, and the resulting
                            // content type goes to startSeriesPlay whatever the item type is.
                            int contentType = 9;

                            if(TextUtils.equals(secname,StringResolver.decode(new byte[0], new byte[]{}))){
                                if(position == 0){
                                    EventReporter.reportClick(tabName,"6",b.getId(),b.getTitle(),"25",secname,mlistId,tilte);
                                }else {
                                    EventReporter.reportClick(tabName,"6",b.getId(),b.getTitle(),"26",secname,mlistId,tilte);
                                }
                                contentType = 9;
                            }else if(TextUtils.equals(secname,StringResolver.decode(new byte[0], new byte[]{}))){
                                EventReporter.reportClick(tabName,"6",b.getId(),b.getTitle(),"29",secname,mlistId,tilte);
                                contentType = 9;
                            }else if(TextUtils.equals(secname,StringResolver.decode(new byte[0], new byte[]{}))){
                                EventReporter.reportClick(tabName,"6",b.getId(),b.getTitle(),"30",secname,mlistId,tilte);
                                contentType = 9;
                            }else if(TextUtils.equals(secname,StringResolver.decode(new byte[0], new byte[]{}))){
                                EventReporter.reportClick(tabName,"6",b.getId(),b.getTitle(),"36",secname,mlistId,tilte);
                                contentType = 31;
                            }else {
                                EventReporter.reportClick(tabName,"6",b.getId(),b.getTitle(),"2",secname,mlistId,tilte);
                                contentType = 9;
                            }

                            // The movie id and title are passed along with the computed content
                            // type; every other argument is a fixed value.
                            ActivityLauncher.startSeriesPlay(context, b.getId() + "", "", "", contentType, 2, b.getTitle(), 4, "", "",false);
                        }
                    }
                }
            });
        }

        //订阅按钮
        if (TextUtils.equals(itemType, "6")) {
            // Subscribe controls show only for item type "6"; in every other case the else branch
            // hides them so a recycled holder does not keep them.
            holder.firstSubscribeText.setVisibility(View.VISIBLE);
            holder.firstSubscribeIcon.setVisibility(View.VISIBLE);
            setSubscribeType(b, holder.firstSubscribeText, holder.firstSubscribeIcon);

            // Each tap saves the trailer through MovieManager and then redraws this button from
            // the subscription state that results.
            holder.firstSubscribeText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saveTrailer(b, holder.firstSubscribeText, holder.firstSubscribeIcon);
                }
            });
        } else {
            holder.firstSubscribeText.setVisibility(View.GONE);
            holder.firstSubscribeIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Binds the middle card with the same placeholder, badge and subscribe handling as the left
     * card. Its click listener sits on the cover, and its event codes do not depend on the row
     * position.
     */
    private void bindSecondItem(GridViewHolder holder, final Movies20Bean b) {
        //id 为 -100 的是追加的最后一项
        if (TextUtils.equals(b.getId(), "-100")) {
            // Placeholder card: its text and badges are cleared or hidden so nothing left from a
            // recycled movie shows, and a fixed drawable stands in for the cover.
            holder.secondTitleText.setText("");

            holder.secondUpdateBadge.setVisibility(View.GONE);
            holder.secondQualityBadge.setVisibility(View.GONE);
            holder.secondRateText.setVisibility(View.GONE);

            holder.secondRateLayout.setVisibility(View.GONE);

            holder.secondStatusText.setVisibility(View.GONE);

            // CENTER_INSIDE is set for the fixed drawable and is put back to CENTER_CROP in the
            // real-movie branch.
            holder.secondCover.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            holder.secondCover.setImageDrawable(AppCompatResources.getDrawable(context,R.drawable.h9tearless_test));


            // Opens the full list screen from the stored list fields, after the fast-click guard.
            holder.secondCover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(ClickGuard.isFastClick()){
                        return;
                    }
                    // 跳转到电影列表界面

                    MovieListActivity4.startMyActivity(context,mlistId,tilte,videoType,itemType,"1",tabName);
                }
            });
        } else {
            holder.secondStatusText.setVisibility(View.VISIBLE);

            holder.secondTitleText.setText(b.getTitle());
            holder.secondCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            //加载封面
            ImageLoader.loadImage(
                    ResourceUtil.getContext(), holder.secondCover, b.getCover(), R.drawable.i13resume_manual);

            bindMovieState(holder.secondQualityBadge, holder.secondUpdateBadge,
                    holder.secondRateText, holder.secondRateLayout,holder.secondStatusText,b,itemType);

            // Rebuilt on every bind so the tap uses this row's bean.
            holder.secondCover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // open_type "1" reports code "5" and opens the list screen for this movie,
                    // ahead of the fast-click guard, so these taps are not throttled.
                    if (TextUtils.equals(b.getOpen_type(), "1")) {
                        EventReporter.reportClick(tabName,"6",b.getId(),b.getTitle(),"5",secname,mlistId,tilte);
                        MovieListActivity4.startMyActivity(context,b.getId()+"",b.getTitle(), StringResolver.decode(new byte[0], new byte[]{}), itemType,"7",false,tabName);
                    } else {
                        // Throttles only the play and navigation paths that follow.
                        if(ClickGuard.isFastClick()){
                            return;
                        }

                        if (TextUtils.equals(b.getM_type(), StringResolver.decode(new byte[0], new byte[]{}))) {
                            // In this slot the content type stays 9 on every branch; only the
                            // event code changes with the section ("26", "27"/"28" from the update
                            // field, or "1").
                            int contentType = 9;

                            if(TextUtils.equals(secname,StringResolver.decode(new byte[0], new byte[]{}))){
                                EventReporter.reportClick(tabName,"6",b.getId(),b.getTitle(),"26",secname,mlistId,tilte);
                            }else if(TextUtils.equals(secname,StringResolver.decode(new byte[0], new byte[]{}))){
                                String playSource = "";
                                if(TextUtils.equals(b.getUpdate(),"1")){
                                    playSource = "27";
                                }else {
                                    playSource = "28";
                                }

                                EventReporter.reportClick(tabName,"6",b.getId(),b.getTitle(),playSource,secname,mlistId,tilte);
                            }else {
                                EventReporter.reportClick(tabName,"6",b.getId(),b.getTitle(),"1",secname,mlistId,tilte);
                            }
                            //跳转到播放
                            if (TextUtils.equals(itemType, "1") || TextUtils.equals(itemType, "4")) {
                                // Acts on the stored item type in the same way as the left card:
                                // "1"/"4" play, "2" opens the list, "6" opens the detail screen,
                                // and any other type only reports the event.
                                ActivityLauncher.startPlay(context, b.getId() + "", b.getTitle(), 1, contentType, "", "",false);
                            } else if (TextUtils.equals(itemType, "2")) {
                                //跳转电影列表
                                MovieListActivity4.startMyActivity(context, b.getId() + "", tilte, videoType, itemType,"1",tabName);

                            } else if (TextUtils.equals(itemType, "6")) {
                                //跳转到预告详情页
                                ActivityLauncher.openItemDetail(context, b.getId() + "", b.getTitle(), "");
                            }

                        } else if (TextUtils.equals(b.getM_type(),
                                StringResolver.decode(new byte[0], new byte[]{}))) {

                            // Series path event codes: "26", "29", or "2" by default.
                            if(TextUtils.equals(secname,StringResolver.decode(new byte[0], new byte[]{}))){
                                EventReporter.reportClick(tabName,"6",b.getId(),b.getTitle(),"26",secname,mlistId,tilte);
                            }else if(TextUtils.equals(secname,StringResolver.decode(new byte[0], new byte[]{}))){
                                EventReporter.reportClick(tabName,"6",b.getId(),b.getTitle(),"29",secname,mlistId,tilte);
                            }else {
                                EventReporter.reportClick(tabName,"6",b.getId(),b.getTitle(),"2",secname,mlistId,tilte);
                            }

                            // Series playback in this slot always passes content type 9.
                            ActivityLauncher.startSeriesPlay(context, b.getId() + "", "", "", 9, 2, b.getTitle(), 4, "", "",false);
                        }
                    }

                }
            });


        }

        //订阅按钮
        if (TextUtils.equals(itemType, "6")) {
            // Subscribe controls appear only for item type "6" and are refreshed from MovieManager
            // on each bind.
            holder.secondSubscribeText.setVisibility(View.VISIBLE);
            holder.secondSubscribeIcon.setVisibility(View.VISIBLE);
            setSubscribeType(b, holder.secondSubscribeText, holder.secondSubscribeIcon);

            holder.secondSubscribeText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saveTrailer(b, holder.secondSubscribeText, holder.secondSubscribeIcon);
                }
            });
        } else {
            holder.secondSubscribeText.setVisibility(View.GONE);
            holder.secondSubscribeIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Binds the right card; apart from its view fields, it behaves exactly like the middle card.
     */
    private void bindThirdItem(GridViewHolder holder, final Movies20Bean b) {


        //id 为 -100 的是追加的最后一项
        if (TextUtils.equals(b.getId(), "-100")) {
            // Placeholder card: its text and badges are reset so a recycled holder shows nothing
            // from its previous movie.
            holder.thirdTitleText.setText("");

            holder.thirdQualityBadge.setVisibility(View.GONE);
            holder.thirdUpdateBadge.setVisibility(View.GONE);
            holder.thirdRateText.setVisibility(View.GONE);
            holder.thirdRateLayout.setVisibility(View.GONE);

            holder.thirdStatusText.setVisibility(View.GONE);

            holder.thirdCover.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            holder.thirdCover.setImageDrawable(AppCompatResources.getDrawable(context,R.drawable.h9tearless_test));

            // Opens the full list screen for the list, after the fast-click check.
            holder.thirdCover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(ClickGuard.isFastClick()){
                        return;
                    }
                    // 跳转到电影列表界面

                    MovieListActivity4.startMyActivity(context,mlistId,tilte,videoType,itemType,"1",tabName);
                }
            });
        } else {


            holder.thirdStatusText.setVisibility(View.VISIBLE);

            holder.thirdTitleText.setText(b.getTitle());
            holder.thirdCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            //加载封面
            ImageLoader.loadImage(
                    ResourceUtil.getContext(), holder.thirdCover, b.getCover(), R.drawable.i13resume_manual);

            bindMovieState(holder.thirdQualityBadge, holder.thirdUpdateBadge,
                    holder.thirdRateText, holder.thirdRateLayout,holder.thirdStatusText,b,itemType);



            // The listener is on the cover and captures the current bean.
            holder.thirdCover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.equals(b.getOpen_type(), "1")) {
                        EventReporter.reportClick(tabName,"6",b.getId(),b.getTitle(),"5",secname,mlistId,tilte);
                        MovieListActivity4.startMyActivity(context,b.getId()+"",b.getTitle(), StringResolver.decode(new byte[0], new byte[]{}), itemType,"7",false,tabName);
                    } else {
                        if(ClickGuard.isFastClick()){
                            return;
                        }

                        // The content type stays 9 here; the section only picks the reported event
                        // code before the item-type dispatch.
                        if (TextUtils.equals(b.getM_type(), StringResolver.decode(new byte[0], new byte[]{}))) {
                            int contentType = 9;

                            if(TextUtils.equals(secname,StringResolver.decode(new byte[0], new byte[]{}))){
                                EventReporter.reportClick(tabName,"6",b.getId(),b.getTitle(),"26",secname,mlistId,tilte);
                            }else if(TextUtils.equals(secname,StringResolver.decode(new byte[0], new byte[]{}))){
                                String playSource = "";
                                if(TextUtils.equals(b.getUpdate(),"1")){
                                    playSource = "27";
                                }else {
                                    playSource = "28";
                                }
                                EventReporter.reportClick(tabName,"6",b.getId(),b.getTitle(),playSource,secname,mlistId,tilte);
                            }else {
                                EventReporter.reportClick(tabName,"6",b.getId(),b.getTitle(),"1",secname,mlistId,tilte);
                            }
                            //跳转到播放
                            if (TextUtils.equals(itemType, "1") || TextUtils.equals(itemType, "4")) {
                                ActivityLauncher.startPlay(context, b.getId() + "", b.getTitle(), 1, contentType, "", "",false);
                            } else if (TextUtils.equals(itemType, "2")) {
                                //跳转电影列表
                                MovieListActivity4.startMyActivity(context, b.getId() + "", tilte, videoType, itemType,"1",tabName);

                            } else if (TextUtils.equals(itemType, "6")) {
                                //跳转到预告详情页
                                ActivityLauncher.openItemDetail(context, b.getId() + "", b.getTitle(), "");
                            }

                        } else if (TextUtils.equals(b.getM_type(),
                                StringResolver.decode(new byte[0], new byte[]{}))) {

                            // Series path: the event code is "26", "29", or "2" by default, and
                            // playback always uses content type 9.
                            if(TextUtils.equals(secname,StringResolver.decode(new byte[0], new byte[]{}))){
                                EventReporter.reportClick(tabName,"6",b.getId(),b.getTitle(),"26",secname,mlistId,tilte);
                            }else if(TextUtils.equals(secname,StringResolver.decode(new byte[0], new byte[]{}))){
                                EventReporter.reportClick(tabName,"6",b.getId(),b.getTitle(),"29",secname,mlistId,tilte);
                            }else {
                                EventReporter.reportClick(tabName,"6",b.getId(),b.getTitle(),"2",secname,mlistId,tilte);
                            }


                            // Starts series playback for this movie whatever the stored item type
                            // is.
                            ActivityLauncher.startSeriesPlay(context, b.getId() + "", "", "", 9, 2, b.getTitle(), 4, "", "",false);
                        }
                    }
                }
            });
        }

        //订阅按钮
        if (TextUtils.equals(itemType, "6")) {
            // Shows and wires the subscribe toggle for item type "6" and hides it in every other
            // case.
            holder.thirdSubscribeText.setVisibility(View.VISIBLE);
            holder.thirdSubscribeIcon.setVisibility(View.VISIBLE);
            setSubscribeType(b, holder.thirdSubscribeText, holder.thirdSubscribeIcon);

            holder.thirdSubscribeText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saveTrailer(b, holder.thirdSubscribeText, holder.thirdSubscribeIcon);
                }
            });
        } else {
            holder.thirdSubscribeText.setVisibility(View.GONE);
            holder.thirdSubscribeIcon.setVisibility(View.GONE);
        }
    }


    /*
    * 更新和评分状态
    * */
    private void bindMovieState(TextView tv19, TextView upd, TextView info, LinearLayout info_layout, TextView status_len, Movies20Bean b, String type) {
        // Fills a card's quality badge, update badge, rating and status line from one movie. The
        // quality badge is shown only when the quality field equals a decoded constant. The rest
        // depends first on open_type and then on whether m_type_2 contains a decoded constant.
        if (TextUtils.equals(b.getQuality(), StringResolver.decode(new byte[0], new byte[]{}))) {
            tv19.setVisibility(View.VISIBLE);
        } else {
            tv19.setVisibility(View.GONE);
        }

        // For open_type "1", the update badge and rating text are hidden and the status line shows
        // the count field followed by a resolved string, with its own color, background and a
        // plain typeface.
        if (TextUtils.equals(b.getOpen_type(), "1")) {
            upd.setVisibility(View.GONE);

            info.setVisibility(View.GONE);
            status_len.setTextColor(context.getResources().getColor(R.color.aEs));
            status_len.setBackground(context.getResources().getDrawable(R.drawable.v1news_actions));
            status_len.setText(b.getCnts() + " " + StringResolver.getInstance().getString(740));
            status_len.setTypeface(Typeface.DEFAULT);
        } else {
            // Both rating views are made visible first, then the layout is hidden again if there
            // is no rating, which undoes any hiding left by a recycled holder.
            info.setVisibility(View.VISIBLE);
            info_layout.setVisibility(View.VISIBLE);

            // An empty or null rating hides the rating layout. The text view is still set below,
            // to an empty value or to null.
            if (TextUtils.isEmpty(b.getRate())) {
                info_layout.setVisibility(View.GONE);
            } else {
                // A one-character rating is padded: "8" becomes "8.0". The bean itself is changed,
                // so later binds see "8.0" and do not pad it again.
                if (b.getRate().length() == 1) {
                    //一个字符的需要补齐
                    b.setRate(b.getRate() + ".0");
                }
            }
            // Ratings of any other length are shown exactly as received.
            info.setText(b.getRate());

            // The first branch shows the episode field in the status line and maps update values
            // "1", "2" and "3" to resolved strings. Value "3" also puts a resolved prefix before
            // the episode text.
            if (b.getM_type_2().contains(StringResolver.decode(new byte[0], new byte[]{}))) {
                status_len.setTextColor(context.getResources().getColor(R.color.aEs));
                status_len.setText(b.getSs_eps());
                // A null, empty or "0" update value hides the update badge.
                if (!TextUtils.isEmpty(b.getUpdate()) && !TextUtils.equals(b.getUpdate(), "0")) {
                    upd.setVisibility(View.VISIBLE);
                    if (TextUtils.equals(b.getUpdate(), "1")) {
                        upd.setText(StringResolver.getInstance().getString(1332));
                    } else if (TextUtils.equals(b.getUpdate(), "2")) {
                        upd.setText(StringResolver.getInstance().getString(1328));
                    } else if (TextUtils.equals(b.getUpdate(), "3")) {
                        // Only value "3" changes the status line as well as the badge text.
                        status_len.setText(StringResolver.getInstance().getString(1330) + " " + b.getSs_eps());
                        upd.setText(StringResolver.getInstance().getString(1329));
                    }
                } else {
                    upd.setVisibility(View.GONE);
                }
            } else {
                // The second branch always hides the update badge and puts the update state into
                // the status line, colored differently.
                upd.setVisibility(View.GONE);

                status_len.setTextColor(context.getResources().getColor(R.color.aKj));
                // Update "1" or "2" shows a resolved prefix followed by the quality field; any
                // other value clears the status line so old text does not remain.
                if (TextUtils.equals(b.getUpdate(), "1")) {
                    status_len.setText(StringResolver.getInstance().getString(1330) + " " + b.getQuality());
                } else if (TextUtils.equals(b.getUpdate(), "2")) {
                    status_len.setText(StringResolver.getInstance().getString(1333) + " " + b.getQuality());
                } else {
                    status_len.setText("");
                }

            }
        }

    }

    /**
     * Handles a subscribe tap: it builds a TrailerRecord from the movie's id, cover and title and
     * hands it to MovieManager, then reads the subscription state back to choose what to report
     * and how to draw the button.
     */
    private void saveTrailer(final Movies20Bean mSubcscribeCallback, final TextView subscribe, final ImageView iconSubscribe) {
        // Any exception thrown in these steps is caught and ignored, so the button keeps the look
        // it had before the tap.
        try {
            TrailerRecord file = new TrailerRecord();
            file.videofrom = 0;
            file.movieId = mSubcscribeCallback.getId();
            file.postUrl = mSubcscribeCallback.getCover();
            file.title = mSubcscribeCallback.getTitle();
            // The subscription check runs after this save, so the branch below follows whatever
            // state MovieManager holds once the save has run.
            MovieManager.getInstance().saveTrailer(file);
            // When the movie is subscribed, event 12 is reported and a preference flag is set to
            // true; when it is not, event 13 is reported and the flag is left unchanged.
            if (MovieManager.getInstance().isSubscribed(file.movieId)) {

                EventReporter.reportMoreClick(12, mSubcscribeCallback.getId(), "", "", "", 3, "", "", "", "");
                PreferenceUtils.putBoolean(ResourceUtil.getContext(), EncodedStringConstants.KEY_TRAILER_SUBSCRIBED, true);

            } else {
                EventReporter.reportMoreClick(13, mSubcscribeCallback.getId(), "", "", "", 3, "", "", "", "");
            }
            // Redraws the button from the new state so the tap shows up at once without rebinding
            // the row.
            setSubscribeType(mSubcscribeCallback, subscribe, iconSubscribe);
        } catch (Exception e) {

        }
    }

    /**
     * Draws the subscribe button from MovieManager's current state for the movie id; it is called
     * on bind and after each toggle.
     */
    private void setSubscribeType(final Movies20Bean b, final TextView text, final ImageView icon) {
        boolean isSubscribed = MovieManager.getInstance().isSubscribed(b.getId());
        // The selected state mirrors the subscription so a selector background, if the layout has
        // one, can follow it.
        text.setSelected(isSubscribed);

        // Subscribed and unsubscribed states each set their own resolved string and color.
        if (isSubscribed) {
            text.setText(StringResolver.getInstance().getString(471));
            text.setTextColor(ResourceUtil.getColor(R.color.aHJ));
        } else {
            text.setText(StringResolver.getInstance().getString(292));
            text.setTextColor(ResourceUtil.getColor(R.color.aeS));
        }
    }

    /**
     * Every row uses the same layout, whatever the view type.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The inflater is built once on first use and kept in the field below for later rows.
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }

        // Passing the parent with attachToRoot false keeps the layout's parameters and leaves
        // attaching to the RecyclerView.
        View view = inflater.inflate(R.layout.m2rating_running, parent, false);
        return new GridViewHolder(view);
    }

    /**
     * Holds the views for the three card slots of one row. It is an inner class so it can read the
     * adapter's screen width when it sizes the cards.
     */
    private class GridViewHolder extends RecyclerView.ViewHolder {

        //幅1 S
        TextView firstUpdateBadge;
        RelativeLayout firstPosterFrame;
        ImageView firstCover;
        TextView firstRateText;
        TextView firstStatusText;
        TextView firstTitleText;
        LinearLayout firstInfoLayout;
        LinearLayout firstRateLayout;
        TextView firstSubscribeText;
        //幅1 E

        //幅2 S
        TextView secondUpdateBadge;
        RelativeLayout secondPosterFrame;
        ImageView secondCover;
        TextView secondRateText;
        TextView secondStatusText;
        TextView secondTitleText;
        LinearLayout secondInfoLayout;
        LinearLayout secondRateLayout;
        TextView secondSubscribeText;
        //幅2 E

        //幅3 S
        TextView thirdUpdateBadge;
        RelativeLayout thirdPosterFrame;
        ImageView thirdCover;
        TextView thirdRateText;
        TextView thirdStatusText;
        TextView thirdTitleText;
        LinearLayout thirdInfoLayout;
        LinearLayout thirdRateLayout;
        TextView thirdSubscribeText;
        //幅3 E

        TextView firstQualityBadge;
        TextView secondQualityBadge;
        TextView thirdQualityBadge;

        ImageView firstSubscribeIcon;
        ImageView secondSubscribeIcon;
        ImageView thirdSubscribeIcon;

        /**
         * Looks up each slot's views and sizes its poster frame and info layout once per holder,
         * so binding never changes sizes.
         */
        public GridViewHolder(View itemView) {
            super(itemView);

            // Each column is one third of the screen width after 180 pixels are taken off; for a
            // 1080-pixel screen that is (1080 - 180) / 3 = 300.
            int columnWidth = (screenWidth - 180) / 3;


            //第一幅 s
            firstUpdateBadge = (TextView) itemView.findViewById(R.id.dFnh);

            secondUpdateBadge = (TextView) itemView.findViewById(R.id.dHHn);
            thirdUpdateBadge = (TextView) itemView.findViewById(R.id.dHHg);


            firstPosterFrame = (RelativeLayout) itemView.findViewById(R.id.dGxb);
            firstCover = (ImageView) itemView.findViewById(R.id.dIiR);
            firstRateText = (TextView) itemView.findViewById(R.id.dBAU);
            firstStatusText = (TextView) itemView.findViewById(R.id.dicT);
            firstTitleText = (TextView) itemView.findViewById(R.id.dDtc);
            firstInfoLayout = (LinearLayout) itemView.findViewById(R.id.dDGz);
            firstRateLayout = (LinearLayout) itemView.findViewById(R.id.dEGa);
            firstSubscribeText = (TextView) itemView.findViewById(R.id.dEOb);

            firstQualityBadge = (TextView) itemView.findViewById(R.id.ddsl);
            secondQualityBadge = (TextView) itemView.findViewById(R.id.ddcA);
            thirdQualityBadge = (TextView) itemView.findViewById(R.id.ddBI);

            // The subscribe text starts with the same resolved string that setSubscribeType uses
            // for a subscribed movie; binding with item type "6" replaces it with the real state.
            firstSubscribeText.setText(StringResolver.getInstance().getString(471));

            firstSubscribeIcon = (ImageView) itemView.findViewById(R.id.dGPk);


            // The frame height keeps a 182:268 width-to-height ratio with integer division: a
            // width of 300 gives 300 * 268 / 182 = 441.
            int w21 = 182;
            int h27 = 268;
            ViewGroup.LayoutParams firstPosterFrameLayoutParams = firstPosterFrame.getLayoutParams();
            firstPosterFrameLayoutParams.width = columnWidth;
            firstPosterFrameLayoutParams.height = (columnWidth * h27) / w21;
            firstPosterFrame.setLayoutParams(firstPosterFrameLayoutParams);


            // The info layout is as wide as the poster column and fills the row's height.
            ViewGroup.LayoutParams poster1InfoLayoutParams = firstInfoLayout.getLayoutParams();
            poster1InfoLayoutParams.width = columnWidth;
            poster1InfoLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            firstInfoLayout.setLayoutParams(poster1InfoLayoutParams);
            //第一幅 e


            //第二幅 s
            secondPosterFrame = (RelativeLayout) itemView.findViewById(R.id.dfHR);
            secondCover = (ImageView) itemView.findViewById(R.id.dbQe);
            secondRateText = (TextView) itemView.findViewById(R.id.dBvE);
            secondStatusText = (TextView) itemView.findViewById(R.id.dibc);
            secondTitleText = (TextView) itemView.findViewById(R.id.dIEu);
            secondInfoLayout = (LinearLayout) itemView.findViewById(R.id.dAIC);
            secondRateLayout = (LinearLayout) itemView.findViewById(R.id.dfnu);
            secondSubscribeText = (TextView) itemView.findViewById(R.id.ddZp);

            // The same starting text is set for the middle slot.
            secondSubscribeText.setText(StringResolver.getInstance().getString(471));

            secondSubscribeIcon = (ImageView) itemView.findViewById(R.id.dcyX);

            // Same sizing as the first slot, so all three posters line up.
            ViewGroup.LayoutParams secondPosterFrameLayoutParams = secondPosterFrame.getLayoutParams();
            secondPosterFrameLayoutParams.width = columnWidth;
            secondPosterFrameLayoutParams.height = (columnWidth * h27) / w21;
            secondPosterFrame.setLayoutParams(secondPosterFrameLayoutParams);

            ViewGroup.LayoutParams poster2InfoLayoutParams = secondInfoLayout.getLayoutParams();
            poster2InfoLayoutParams.width = columnWidth;
            poster2InfoLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            secondInfoLayout.setLayoutParams(poster2InfoLayoutParams);
            //第二幅 e

            //第三幅 s
            thirdPosterFrame = (RelativeLayout) itemView.findViewById(R.id.dfhQ);
            thirdCover = (ImageView) itemView.findViewById(R.id.dbqi);
            thirdRateText = (TextView) itemView.findViewById(R.id.dBUe);
            thirdStatusText = (TextView) itemView.findViewById(R.id.diAj);
            thirdTitleText = (TextView) itemView.findViewById(R.id.dIeD);
            thirdInfoLayout = (LinearLayout) itemView.findViewById(R.id.dAIw);
            thirdRateLayout = (LinearLayout) itemView.findViewById(R.id.dfmv);
            thirdSubscribeText = (TextView) itemView.findViewById(R.id.dDaB);

            // The right slot gets the same starting text and sizing as the other two.
            thirdSubscribeText.setText(StringResolver.getInstance().getString(471));

            thirdSubscribeIcon = (ImageView) itemView.findViewById(R.id.dczC);

            ViewGroup.LayoutParams thirdPosterFrameLayoutParams = thirdPosterFrame.getLayoutParams();
            thirdPosterFrameLayoutParams.width = columnWidth;
            thirdPosterFrameLayoutParams.height = (columnWidth * h27) / w21;
            thirdPosterFrame.setLayoutParams(thirdPosterFrameLayoutParams);

            ViewGroup.LayoutParams poster3InfoLayoutParams = thirdInfoLayout.getLayoutParams();
            poster3InfoLayoutParams.width = columnWidth;
            poster3InfoLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            thirdInfoLayout.setLayoutParams(poster3InfoLayoutParams);
            //第三幅 e
        }
    }

    /**
     * Created lazily in onCreateViewHolder.
     */
    private LayoutInflater inflater;


    /**
     * Adds the movies to the existing rows without clearing them. Grouping restarts at the first
     * new movie, so a partly filled last row is left as it is and the new movies begin a new row.
     */
    public void setDatas(List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> list, boolean isMoreData) {
        // A null or empty list adds nothing.
        if (list != null && list.size() > 0) {

            //末尾追加一条 id 为 -100 的数据
            if (isMoreData && list.size() > 4 && !TextUtils.equals(list.get(list.size() - 1).getId(),"-100")) {
                // When more data is signalled and there are more than 4 movies, one placeholder
                // with id "-100" is added to the caller's own list. The last-item check stops a
                // second placeholder when the same list is passed again. For example, 7 movies
                // become 8 entries.
                Movies20Bean temp = new Movies20Bean();
                temp.setId("-100");
                list.add(temp);
            }

            // Each time the index reaches a multiple of 3, a new row starts; currentRow is never
            // null inside the loop because i = 0 always starts one.
            List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> currentRow = null;

            for (int i = 0; i < list.size(); i++) {

                //每 3 项一行
                if (i % 3 == 0) {
                    currentRow = new ArrayList<>();
                    mDatas.add(currentRow);
                }
                // For 8 entries, indexes 0-2, 3-5 and 6-7 give rows of 3, 3 and 2.
                currentRow.add(list.get(i));
            }
        }
    }

    /**
     * Replaces everything: the old rows are cleared and the list-level fields that click handlers
     * and event reports read are stored before the rows are rebuilt.
     */
    public void setDatas(List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> list, boolean isMoreData,String tilte,String mlistId,String vieotype,String item,String section) {
        mDatas.clear();
        this.tilte  = tilte;
        this.mlistId = mlistId;
        this.videoType = vieotype;
        this.secname  = section;
        this.itemType = item;

        // The stored fields are set before the rows are built, so any row bound afterward sees the
        // new values.
        setDatas(list,isMoreData);
    }

}
