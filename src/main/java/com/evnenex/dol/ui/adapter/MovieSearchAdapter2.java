/*
 * Shows search results as poster cards and places an ad slot among them. Entries with data_type -2
 * get the ad layout, whose container is exposed through the public adView field. All other entries
 * get a SearchViewHolder sized to a third of the screen width. The search word must be set with
 * setWord before binding so that title highlighting has something to match. A tap starts a movie
 * or series screen, then reports a SearchResultBean entry to the listener set with
 * setItemClickLister.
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
import com.evnenex.dol.data.bean.SearchMovieResponse;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.SpanUtil;
import com.evnenex.dol.util.StringResolver;
import com.evnenex.dol.util.ScreenUtil;
import com.evnenex.dol.util.ClickGuard;
import com.evnenex.dol.util.MovieItemClickListener;
import com.evnenex.dol.util.ImageLoader;
import com.evnenex.dol.util.ActivityLauncher;
import com.evnenex.dol.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

public class MovieSearchAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Created on the first onCreateViewHolder call and reused for every later row.
     */
    private LayoutInflater inflater;
    private List<SearchMovieResponse.SearchMovieDetailBean2> datas= new ArrayList<>();
    private MovieItemClickListener lister;
    /**
     * Read once in the constructor, so later changes to the screen width do not resize cards in
     * this adapter.
     */
    private final int screenWidth;
    private Context context;
    private String word;
    /**
     * Set by each AdViewHolder as it is created, so it holds the container of the most recently
     * created ad row, or null before one exists.
     */
    public RelativeLayout adView;

    public MovieSearchAdapter2(Context context) {
        this.context = context;
        screenWidth= ScreenUtil.getScreenWidth(context);
    }

    public void setWord(String word) {
        this.word = word;
    }

    public void startADRefresh() {
    }

    public void destroyAd() {
    }

    /**
     * Binds one result card: rating, highlighted title, cover, HD badge, episode line and click
     * handler.
     */
    private void setHolder_SearHolder(SearchViewHolder holder, final int position) {
        final SearchMovieResponse.SearchMovieDetailBean2 item=datas.get(position);
        holder.ratingText.setText(item.rate);
        // A one-character rating gains a decimal: "8" is shown as "8.0", while "7.5" stays as it
        // is.
        if(!TextUtils.isEmpty(item.rate)&&item.rate.length()==1){
            holder.ratingText.setText(item.rate+".0");
        }
        // The parts of the title that match word are coloured with R.color.aKj.
        holder.titleText.setText(SpanUtil.highlight(context.getResources().getColor(R.color.aKj), item.title, word));
        ImageLoader.loadImage(ResourceUtil.getContext(),holder.posterImage,item.cover, R.drawable.i13resume_manual);
        // The badge shows only when quality equals the string StringResolver.resolve returns;
        // otherwise it is removed from the layout.
        if(TextUtils.equals(item.quality, StringResolver.resolve(new byte[0],new byte[0]))){
            holder.hdBadge.setVisibility(View.VISIBLE);
        }else{
            holder.hdBadge.setVisibility(View.GONE);
        }
        // Without new_flag the episode line is plain ss_eps in the normal colour. With it, the
        // line is bold, uses R.color.adZ and is prefixed with resource string 444.
        if(TextUtils.isEmpty(item.new_flag)){
            holder.episodeText.setTextColor(context.getResources().getColor(R.color.aEs));
            holder.episodeText.setText(item.ss_eps);
            holder.episodeText.setTypeface(Typeface.DEFAULT);
        }else{
            holder.episodeText.setTextColor(context.getResources().getColor(R.color.adZ));
            holder.episodeText.setText(StringResolver.getInstance().getString(444)+""+item.ss_eps);
            holder.episodeText.setTypeface(Typeface.DEFAULT_BOLD);
        }
        // Visibility is decided after the text is set. data_type 1 entries show pub_date in place
        // of the episode text; others hide the line when ss_eps is empty.
        if(item.data_type==1){
            holder.episodeText.setVisibility(View.VISIBLE);
            holder.episodeText.setText(item.pub_date);
        }else if(TextUtils.isEmpty(item.ss_eps)){
            holder.episodeText.setVisibility(View.GONE);
        }else{
            holder.episodeText.setVisibility(View.VISIBLE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When ClickGuard.check returns true, the tap is ignored.
                if (ClickGuard.check()) {
                    return;
                }
                // The reported entry carries the id, a dub value and data_type 1 or 3, matching
                // the screen that was opened. If m_type_2 matches neither comparison, no screen
                // opens and data_type keeps its default.
                SearchResultBean.SearceAllSearchMovieDetail movieDetailBean=new SearchResultBean.SearceAllSearchMovieDetail();
                movieDetailBean.id=item.id;
                movieDetailBean.dub= StringResolver.resolve(new byte[0],new byte[0]);
                if(TextUtils.equals(item.m_type_2, StringResolver.resolve(new byte[0],new byte[0]))){
                    movieDetailBean.data_type=1;
                    ActivityLauncher.startVideoAndClose(context, item.id, item.title, 1, 30, "", "", false);
                }else if(TextUtils.equals(item.m_type_2, StringResolver.resolve(new byte[0],new byte[0]))){
                    movieDetailBean.data_type=3;
                    ActivityLauncher.playAndCloseDefault(context,item.id,"", "",30,2,item.title,3,"","",false);
                }
                // The listener receives the position captured at bind time, not one read at click
                // time.
                if(lister!=null){
                    lister.itemClick(movieDetailBean,position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // a data_type -2 entry is the ad slot the search page puts among the results
        return datas.get(position).data_type == -2 ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Ad rows are never bound; their content is set up once in AdViewHolder.
        if (holder instanceof SearchViewHolder) {
            SearchViewHolder viewHolder=(SearchViewHolder)holder;
            setHolder_SearHolder(viewHolder,position);

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        if (viewType == 1) {
            return new AdViewHolder(inflater.inflate(R.layout.a3longest_unnerved, parent, false));
        }
        View view= inflater.inflate(R.layout.h25sportive_maggot, parent, false);
        return new SearchViewHolder(view);
    }

    private class AdViewHolder extends RecyclerView.ViewHolder {
        public AdViewHolder(View v) {
            super(v);
            adView = v.findViewById(R.id.dFrA);
            IconImageView closeIcon = v.findViewById(R.id.daHO);
            TextView labelText = v.findViewById(R.id.dbBD);
            // The close icon and label are set once, when the holder is created, not on each bind.
            closeIcon.setMyImageDrawable(307);
            labelText.setText(StringResolver.getInstance().getString(1131));
        }
    }

    private class SearchViewHolder extends RecyclerView.ViewHolder{
        RelativeLayout cardLayout;
        ImageView posterImage;
        TextView ratingText;
        TextView episodeText;
        TextView titleText;
        LinearLayout ratingLayout;
        TextView hdBadge;
        LinearLayout infoLayout;
        public SearchViewHolder(View vi) {
            super(vi);
            cardLayout=(RelativeLayout) vi.findViewById(R.id.dGxb);
            posterImage=(ImageView) vi.findViewById(R.id.dIiR);
            ratingText=(TextView) vi.findViewById(R.id.dBAU);
            episodeText=(TextView) vi.findViewById(R.id.dicT);
            titleText=(TextView) vi.findViewById(R.id.dDtc);
            ratingLayout=(LinearLayout) vi.findViewById(R.id.dDGz);
            hdBadge=(TextView) vi.findViewById(R.id.ddsl);
            infoLayout=(LinearLayout) vi.findViewById(R.id.dEGa);
            //海报尺寸比例 104:138
            int width=(screenWidth - 112)/3;
            ViewGroup.LayoutParams cardParams=cardLayout.getLayoutParams();
            cardParams.width=width;
            cardParams.height=width*138/104;
            cardLayout.setLayoutParams(cardParams);

            // The rating row under the poster is given the card's width so its text lines up with
            // the poster.
            ViewGroup.LayoutParams infoParams=ratingLayout.getLayoutParams();
            infoParams.width=width;
            infoParams.height= LinearLayout.LayoutParams.WRAP_CONTENT;
            ratingLayout.setLayoutParams(infoParams);
        }
    }

    ///////////////////////////////////////
    //刷新数据
    public void setDatas(List<SearchMovieResponse.SearchMovieDetailBean2> newDatas) {
        // A null list is ignored and the current rows stay; a non-null list replaces them. Nothing
        // is notified, so the caller must refresh the list afterwards.
        if(newDatas!=null){
            datas.clear();
            datas.addAll(newDatas);
        }
    }
    public void setItemClickLister(MovieItemClickListener listener) {
        lister=listener;
    }
}
