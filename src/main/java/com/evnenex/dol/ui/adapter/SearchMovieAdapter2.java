/*
 * Renders search results as cards in a RecyclerView, with one layout for every row and the content
 * chosen by each item's data_type. setDatas fills the adapter's own list, onCreateViewHolder
 * inflates the card and builds its six-column episode grid, and onBindViewHolder hands the row to
 * setitem1. setitem1 sets visibility and text for the item and attaches four click handlers. Those
 * handlers toggle a favourite through goSave, open a detail screen, or add a subscription through
 * saveSub, and report each action to the optional MovieItemClickListener. MovieManager is the
 * shared store for favourites and subscriptions, read when binding and written on click.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnenex.dol.R;
import com.evnenex.dol.util.ToastUtil;
import com.evnenex.dol.data.bean.SearchResultBean;
import com.evnenex.dol.data.bean.SubscribeBean;
import com.evnenex.dol.data.bean.MovieFavorite;
import com.evnenex.dol.dservice.mservice.MovieManager;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.StringResolver;
import com.evnenex.dol.util.EncodedStringConstants;
import com.evnenex.dol.util.ScreenUtil;
import com.evnenex.dol.util.RxBus;
import com.evnenex.dol.util.MovieItemClickListener;
import com.evnenex.dol.util.PreferenceUtils;
import com.evnenex.dol.util.ImageLoader;
import com.evnenex.dol.util.ActivityLauncher;
import com.evnenex.dol.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchMovieAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * Used to inflate rows, read colours and launch detail screens, so it must be an Activity
     * rather than an application context.
     */
    private Activity context;
    private LayoutInflater inflater;
    /**
     * The adapter's own list; setDatas copies entries into it instead of keeping the caller's
     * list.
     */
    private List<SearchResultBean.SearceAllSearchMovieDetail> datas =new ArrayList<>();
    /**
     * May stay null; every use inside this class checks for null before calling it.
     */
    private MovieItemClickListener lister;
    private final int screenWidth;
    public SearchMovieAdapter2(Activity context) {
        this.context=context;
        screenWidth= ScreenUtil.getScreenWidth(context);
    }

    /**
     * A null argument leaves the current rows in place. A non-null list replaces them all, and an
     * empty list clears them. No notify method is called here, so the RecyclerView redraws only
     * when something else triggers a refresh.
     */
    public void setDatas(List<SearchResultBean.SearceAllSearchMovieDetail> s){
        if(s!=null){
            datas.clear();
            datas.addAll(s);
        }
    }
    public void setItemClickLister(MovieItemClickListener lister){
        this.lister=lister;
    }
    @Override
    public int getItemCount() {
        return datas.size();
    }
    @Override
    public int getItemViewType(int position) {
        // Returns the default type, so every row shares one view type and one holder class.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The check always passes, because onCreateViewHolder only ever creates
        // SearchMovieViewHolder instances.
        if(holder instanceof SearchMovieViewHolder){
            setHolder_SearHolder((SearchMovieViewHolder) holder,position);
        }

    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is created on the first call and reused for every later holder.
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View items = inflater.inflate(R.layout.u21logout_resource, parent, false);
        RecyclerView.ViewHolder holder = new SearchMovieViewHolder(items);
        return holder;
    }

    /**
     * Holds the view references of one card so that binding does no lookups. It also owns a
     * per-row EpisodeAdapter that shows the episode grid for items that are neither type 1 nor
     * type 4.
     */
    private class SearchMovieViewHolder extends RecyclerView.ViewHolder{
        TextView headerText;
        TextView saveText;
        LinearLayout playLayout;
        IconImageView saveIcon;
        IconImageView badgeIcon;
        RelativeLayout posterFrame;
        LinearLayout clickArea;
        ImageView poster;
        TextView dateText;
        TextView newEpsText;
        TextView rateText;
        LinearLayout infoLayout;
        TextView boardText;
        TextView tagsText;
        TextView infoText;
        TextView starsText;
        RelativeLayout actionLayout;
        LinearLayout subscribeLayout;
        TextView typeText;
        RecyclerView episodeList;
        EpisodeAdapter episodeAdapter;
        public SearchMovieViewHolder(View view) {
            super(view);
            headerText= view.findViewById(R.id.dihM);
            saveText = view.findViewById(R.id.dijv);
            playLayout= view.findViewById(R.id.dhWT);
            saveIcon= view.findViewById(R.id.dePu);
            badgeIcon= view.findViewById(R.id.ddKQ);
            badgeIcon.setMyImageDrawable(94);
            posterFrame= view.findViewById(R.id.dfHR);
            clickArea= view.findViewById(R.id.dgWm);
            poster= view.findViewById(R.id.dbQe);
            dateText= view.findViewById(R.id.dbvb);
            newEpsText= view.findViewById(R.id.dhXW);
            rateText= view.findViewById(R.id.dBvE);

            titleText= view.findViewById(R.id.dIEu);
            qualityText= view.findViewById(R.id.ddsl);
            infoLayout= view.findViewById(R.id.dfnu);
            boardText= view.findViewById(R.id.dfyw);
            tagsText= view.findViewById(R.id.dBJa);
            infoText= view.findViewById(R.id.dImu);
            starsText= view.findViewById(R.id.dHrw);
            actionLayout= view.findViewById(R.id.dhQw);
            subscribeLayout= view.findViewById(R.id.dHyV);
            typeText= view.findViewById(R.id.dHhL);
            episodeList= view.findViewById(R.id.dfiv);

            headerText.setText(StringResolver.getInstance().getString(1539));
            GridLayoutManager gridLayoutManager1 = new GridLayoutManager (context, 6);
            episodeList.setLayoutManager (gridLayoutManager1);
            // The episode adapter receives the listener that is set at the moment this holder is
            // built. A listener set after holders exist reaches the card buttons but not the
            // episode grids of those earlier holders.
            episodeAdapter = new EpisodeAdapter(context);
            episodeAdapter.setOnItemClick(lister);
            episodeList.setAdapter(episodeAdapter);
        }
        /**
         * Gives the poster frame the passed width and a 3:4 width-to-height ratio, and lets the
         * body container wrap its content. Integer division truncates: a width of 300 gives a
         * height of 400, and 301 gives 1204/3 = 401.
         */
        private void setItemSize(int screenWidthMinus48Dp, RelativeLayout posterFrame, LinearLayout bodyContainer) {
            ViewGroup.LayoutParams layoutParams1 = posterFrame.getLayoutParams();
            layoutParams1.width = screenWidthMinus48Dp;
            layoutParams1.height = (screenWidthMinus48Dp * 4)/3;
            posterFrame.setLayoutParams(layoutParams1);
            ViewGroup.LayoutParams params = bodyContainer.getLayoutParams();
            params.width = screenWidthMinus48Dp;
            params.height= ViewGroup.LayoutParams.WRAP_CONTENT;
            bodyContainer.setLayoutParams(params);
        }
        TextView titleText;
        TextView qualityText;
    }
    private void setHolder_SearHolder(SearchMovieViewHolder holder, int position) {
        SearchResultBean.SearceAllSearchMovieDetail searchMovieDetail = datas.get(position);
        setitem1(holder,searchMovieDetail,position);
    }
    /**
     * Binds one item to a recycled holder. The first lines reset every view whose visibility the
     * branches below may change, so state left by a previous item does not carry over. The quality
     * check runs first, and the data_type branch can then override its play and subscribe choice.
     * Each call also replaces all click listeners, so every handler captures this item and the
     * position at bind time.
     */
    private void setitem1(SearchMovieViewHolder holder, SearchResultBean.SearceAllSearchMovieDetail searchMovieDetail,int position) {
        holder.dateText.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the stars line's space reserved when an item has no
        // stars.
        holder.starsText.setVisibility(View.INVISIBLE);
        holder.playLayout.setVisibility(View.VISIBLE);
        holder.subscribeLayout.setVisibility(View.VISIBLE);
        holder.newEpsText.setVisibility(View.GONE);
        holder.rateText.setText(searchMovieDetail.rate);
        holder.titleText.setText(searchMovieDetail.title);
        holder.tagsText.setText(searchMovieDetail.tags);
        if(!TextUtils.isEmpty(searchMovieDetail.gif)){
            ImageLoader.loadGif(ResourceUtil.getAppContext(), holder.poster, searchMovieDetail.gif, R.drawable.i13resume_manual);
        }else{
            ImageLoader.loadImage(ResourceUtil.getAppContext(), holder.poster, searchMovieDetail.cover, R.drawable.i13resume_manual);
        }
        holder.dateText.setTextColor(context.getResources().getColor(R.color.aEs));
        holder.dateText.setTypeface(Typeface.DEFAULT);
        holder.qualityText.setText(StringResolver.decode(new byte[]{}, new byte[]{}));
        // When the item's quality equals the decoded value, the quality label and subscribe area
        // are shown and the play area is hidden. Otherwise the reverse applies, and the type
        // branches below may still change the result.
        if( TextUtils.equals(searchMovieDetail.quality ,StringResolver.decode(new byte[]{}, new byte[]{}))){
            holder.qualityText.setVisibility(View.VISIBLE);
            holder.subscribeLayout.setVisibility(View.VISIBLE);
            holder.playLayout.setVisibility(View.GONE);
        }else{
            holder.qualityText.setVisibility(View.GONE);
            holder.subscribeLayout.setVisibility(View.GONE);
            holder.playLayout.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(searchMovieDetail.board)){
            holder.boardText.setVisibility(View.VISIBLE);
            holder.boardText.setText(searchMovieDetail.board);
        }else{
            holder.boardText.setVisibility(View.GONE);
        }
        holder.episodeList.setVisibility(View.GONE);

        if(!TextUtils.isEmpty(searchMovieDetail.stars)){
            holder.starsText.setVisibility(View.VISIBLE);
            holder.starsText.setText(StringResolver.getInstance().getString(611)+":"+searchMovieDetail.stars);
        }
        // Type 1: the date text is set but hidden, and the favourite icon reflects a lookup by the
        // plain id.
        if(searchMovieDetail.data_type==1){
            holder.typeText.setText(StringResolver.getInstance().getString(1452));
            holder.dateText.setText(searchMovieDetail.pub_date);
            holder.dateText.setVisibility(View.GONE);
            if(MovieManager.getInstance().existsFavorite(searchMovieDetail.id)){
                holder.saveIcon.setMyImageDrawable(560);
                holder.saveText.setText(StringResolver.getInstance().getString(1417));
            }else {
                holder.saveIcon.setMyImageDrawable(559);
                holder.saveText.setText(StringResolver.getInstance().getString(1400));
            }
            // The info line is pub_date, plus " / country" when a country is present, then a space
            // and the tags. With pub_date P, country C and tags T it reads "P / C T"; with no
            // country it reads "P T".
            String info = searchMovieDetail.pub_date;
            if(!TextUtils.isEmpty(searchMovieDetail.country)){
                info=searchMovieDetail.pub_date+" / "+searchMovieDetail.country;
            }
            holder.infoText.setText(info+" "+searchMovieDetail.tags);
            holder.infoLayout.setVisibility(View.VISIBLE);
        }else if(searchMovieDetail.data_type==4){
            holder.playLayout.setVisibility(View.GONE);
            holder.subscribeLayout.setVisibility(View.GONE);
            holder.dateText.setText(searchMovieDetail.pub_date);
            holder.infoLayout.setVisibility(View.VISIBLE);
            holder.qualityText.setVisibility(View.VISIBLE);
            holder.qualityText.setText(StringResolver.getInstance().getString(736));
        }else{
            holder.typeText.setText(StringResolver.getInstance().getString(1455));
            holder.playLayout.setVisibility(View.GONE);
            holder.subscribeLayout.setVisibility(View.VISIBLE);
            // Other types look up the favourite by the id with the decoded value appended, not by
            // the plain id used for type 1.
            if(MovieManager.getInstance().existsFavorite(searchMovieDetail.id+ StringResolver.decode(new byte[]{}, new byte[]{}))){
                holder.saveIcon.setMyImageDrawable(560);
                holder.saveText.setText(StringResolver.getInstance().getString(1417));
            }else {
                holder.saveIcon.setMyImageDrawable(559);
                holder.saveText.setText(StringResolver.getInstance().getString(1400));
            }
            holder.infoText.setText(searchMovieDetail.country+" "+searchMovieDetail.tags);
            //期数
            holder.episodeList.setVisibility(View.VISIBLE);
            // The episode grid gets this item, its episode list and the row position, and it is
            // redrawn in full on every bind.
            holder.episodeAdapter.setDatas(searchMovieDetail,searchMovieDetail.eps_list,position);
            holder.episodeAdapter.notifyDataSetChanged();
            holder.infoLayout.setVisibility(View.GONE);
            // Without new_flag, the date line shows ss_eps in the normal colour. With it, ss_eps
            // moves to the extra newEpsText view, and the date line shows a fixed label in the
            // highlight colour.
            if(TextUtils.isEmpty(searchMovieDetail.new_flag)){
                holder.dateText.setTextColor(context.getResources().getColor(R.color.aEs));
                holder.dateText.setTypeface(Typeface.DEFAULT);
                holder.dateText.setText(searchMovieDetail.ss_eps);
            }else{
                holder.newEpsText.setVisibility(View.VISIBLE);
                holder.dateText.setTextColor(context.getResources().getColor(R.color.aCe));
                holder.dateText.setText(StringResolver.getInstance().getString(444));
                holder.newEpsText.setText(""+searchMovieDetail.ss_eps);
            }
        }
        // A tap anywhere in the click area is forwarded to actionLayout, so both run the same
        // open-detail logic.
        holder.clickArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.actionLayout.performClick();
            }
        });
        holder.playLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The favourite is toggled before the listener is told, so the listener sees the
                // item's state after the change. If goSave fails or returns false, the listener is
                // still called.
                boolean isSav=goSave(searchMovieDetail,holder.saveIcon,holder.saveText);
                if(lister!=null){
                    if(isSav){
                        searchMovieDetail.dub=StringResolver.decode(new byte[]{}, new byte[]{});
                    }else{
                        searchMovieDetail.dub=StringResolver.decode(new byte[]{}, new byte[]{});
                    }
                    lister.itemClick(searchMovieDetail, position);
                }
            }
        });
        holder.actionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(lister!=null){
                    // The listener receives position*9+1 rather than the plain position, so row 0
                    // reports 1 and row 2 reports 19.
                    lister.itemClick(searchMovieDetail, position*9+1);
                }
                // Picks the screen by data_type: 1 opens movie details, and 4 opens the
                // Dailymotion screen. 3 and all other values both open series details but pass
                // different numeric arguments, 2 and 3 for type 3 and 1 and 2 otherwise.
                if(searchMovieDetail.data_type==1){
                    ActivityLauncher.openMovieDetail(context, searchMovieDetail.id, searchMovieDetail.title, 1,4, "","", false);
                }else if(searchMovieDetail.data_type==4){
                    ActivityLauncher.openDailymotion(context, searchMovieDetail.id, searchMovieDetail.title);
                }else if(searchMovieDetail.data_type==3){
                    ActivityLauncher.openSeriesDetail(context, searchMovieDetail.id, "", "", 4, 2, searchMovieDetail.title, 3, "", "", false);
                }else {
                    ActivityLauncher.openSeriesDetail(context, searchMovieDetail.id, "", "", 4, 1, searchMovieDetail.title, 2, "", "", false);
                }
            }
        });
        //订阅区
        holder.subscribeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 1 subscribes with videofrom 0 and every other type with 2. The listener
                // then gets action code 32 or 33 to match.
                if(searchMovieDetail.data_type==1){
                    saveSub(searchMovieDetail, 0);
                }else{
                    saveSub(searchMovieDetail,2);
                }
                if(lister!=null){
                    if(searchMovieDetail.data_type==1){
                        lister.itemClickHDorUP(searchMovieDetail, position, 32);
                    }else{
                        lister.itemClickHDorUP(searchMovieDetail, position, 33);
                    }
                }
            }
        });

    }
    /**
     * Toggles the item's favourite and updates the given icon and label to match. It returns true
     * only when the item is a favourite after the toggle. It returns false for a null item, for a
     * failed toggle, and when the toggle removed the favourite.
     */
    private boolean goSave(SearchResultBean.SearceAllSearchMovieDetail mMovieDetails,IconImageView saveIcon,TextView saveText) {
        if(mMovieDetails==null) {
            return false;
        }
        boolean isSav = false;
        MovieFavorite movieFavorite = new MovieFavorite();
        // Type 1 stores the plain id, with quality as the path. Other types store the id, the
        // decoded value and videofrom joined, so with videofrom 2 the stored id ends in "2", and
        // no path is set.
        if (mMovieDetails.data_type == 1) {
            movieFavorite.movieId = mMovieDetails.id;
            movieFavorite.postUrl = mMovieDetails.cover;
            movieFavorite.title = mMovieDetails.title;
            movieFavorite.path = mMovieDetails.quality;
            movieFavorite.videofrom = 0;
        } else {
            movieFavorite.videofrom = 2;
            String key = StringResolver.decode(new byte[]{}, new byte[]{});
            movieFavorite.movieId = mMovieDetails.id + key + movieFavorite.videofrom;
            movieFavorite.postUrl = mMovieDetails.cover;
            movieFavorite.title = mMovieDetails.title;
        }
        // A successful toggle may have added or removed the entry, so existsFavorite is read back
        // to learn which happened.
        boolean success = MovieManager.getInstance().toggleFavorite(context, movieFavorite, true, false);
        if (success) {
            isSav = MovieManager.getInstance().existsFavorite(movieFavorite.movieId);
            if(isSav){
                // The saved-flag preference is set only when an entry was added, never when one
                // was removed.
                PreferenceUtils.putBooleanPref(ResourceUtil.getAppContext(), EncodedStringConstants.SAVED_FLAG_KEY,true);
            }
        } else {
            // On failure the icon and label keep their previous state.
            return false;
        }
        if (isSav) {
            saveIcon.setMyImageDrawable(560);
            saveText.setText(StringResolver.getInstance().getString(1417));
        } else {
            saveIcon.setMyImageDrawable(559);
            saveText.setText(StringResolver.getInstance().getString(1400));
        }
        return isSav;
    }

    /**
     * Adds a subscription for the item unless one with the same id already exists. type 2 builds a
     * composite id as goSave does for non-movie types, and any other type uses the plain id.
     */
    private void saveSub(SearchResultBean.SearceAllSearchMovieDetail searchMovieDetail, int type) {
        try{
            SubscribeBean bean=new  SubscribeBean();
            bean.videofrom=type;
            if(type==2){
                String key= StringResolver.decode(new byte[]{}, new byte[]{});
                bean.movieId=searchMovieDetail.id+key+ bean.videofrom;
                // The toast is shown before the existence check, so it also appears when the item
                // is already subscribed.
                ToastUtil.show(StringResolver.getInstance().getString(1453));
            }else {
                bean.movieId=searchMovieDetail.id;
                ToastUtil.show(StringResolver.getInstance().getString(1450));
            }
            bean.postUrl=searchMovieDetail.cover;
            bean.title=searchMovieDetail.title;
            if(type==2){
                try {
                    // Parsing and re-printing normalises the season id, turning "007" into "7". A
                    // missing or non-numeric ssn_id throws, the exception is caught, and season_id
                    // stays unset.
                    bean.season_id = "" + Long.parseLong(searchMovieDetail.ssn_id);
                }catch (Exception e){

                }
            }
            // Only a new subscription sets the saved flag, posts the subscribe event on RxBus and
            // saves the bean locally. The event is posted before the local save.
            if(!MovieManager.getInstance().existsSubscription(bean.movieId)){
                PreferenceUtils.putBooleanPref(ResourceUtil.getAppContext(), EncodedStringConstants.SAVED_FLAG_KEY,true);
                RxBus.getInstance().post(EncodedStringConstants.SUBSCRIBE_EVENT);
                MovieManager.getInstance().saveItemLocal(bean,true, false);
            }
        }catch (Exception e){

        }
    }
}
