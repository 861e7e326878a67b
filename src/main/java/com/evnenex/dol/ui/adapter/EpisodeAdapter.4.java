/*
 * Shows a list of movie items as fixed-size poster cells, each with a rating badge, a quality
 * badge, a title, a subtitle line and a cover image. setDatas stores the items together with a
 * module key, a list id and column info, and the click listener reads those three values only when
 * an item is tapped. onCreateViewHolder inflates one layout, and EpisodeViewHolder sizes each
 * poster from the screen width read in the constructor. On a tap, bindEpisode picks two report
 * source codes from the module key, sends a report, and then opens a movie detail screen, a series
 * detail screen or an ActionDialog, depending on the item's type fields.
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
import com.evnenex.dol.data.bean.ColumnInfo;
import com.evnenex.dol.data.bean.MovieItem;
import com.evnenex.dol.ui.dialogs.ActionDialog;
import com.evnenex.dol.util.ClickGuard;
import com.evnenex.dol.util.ActivityLauncher;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.ImageLoader;
import com.evnenex.dol.util.ResourceUtil;
import com.evnenex.dol.util.ScreenUtil;
import com.evnenex.dol.util.StringResolver;

import java.util.ArrayList;
import java.util.List;

public class EpisodeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used to inflate views, read colors and start screens or dialogs.
     */
    private Activity context;
    /**
     * Only setDatas replaces these items, and each adapter position indexes straight into this
     * list.
     */
    private List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> datas = new ArrayList<>();
    /**
     * Read once in the constructor, so every holder created later sizes itself against this value.
     */
    private final int screenWidth;

    private LayoutInflater inflater;
    /**
     * moduleKey, mlistId and columnInfo are written by setDatas and read inside click listeners at
     * click time, so a later setDatas call changes what an item that is already bound reports and
     * passes on.
     */
    private String moduleKey;
    private String mlistId;
    private String source;
    private ColumnInfo columnInfo;

    public EpisodeAdapter(Activity context,String source){
        this.context=context;
        this.source = source;
        screenWidth = ScreenUtil.getScreenWidth(context);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only ever returns EpisodeViewHolder, so this check passes for every
        // holder this adapter creates.
        if(holder instanceof EpisodeViewHolder){
            EpisodeViewHolder hisViewHolder=(EpisodeViewHolder) holder;
            bindEpisode(hisViewHolder,position);

        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is created on the first holder and then reused for all later ones.
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }

        View convertView;

        convertView = inflater.inflate(R.layout.u11play_settings, parent, false);
        return new EpisodeAdapter.EpisodeViewHolder(convertView);
    }



    /**
     * The three metadata fields are overwritten even when the list is null. A null list leaves the
     * current items in place.
     */
    public void setDatas(List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> list_s,String moduleKey,String mlistId,ColumnInfo columnInfo){
        this.moduleKey=moduleKey;
        this.mlistId=mlistId;
        this.columnInfo=columnInfo;
        if(list_s!=null){
            datas.clear();
            datas.addAll( list_s);
        }

    }

    private void bindEpisode(EpisodeViewHolder holder, int position){

        MovieListResponse.DataBeanX.DataBean.Movies20Bean movies20Bean = datas.get(position);
        // Holders are recycled, so visibility is reset here first, because an earlier item may
        // have hidden the rating layout.
        holder.rateView.setVisibility(View.VISIBLE);
        holder.rateLayout.setVisibility(View.VISIBLE);
        holder.cover.setScaleType(ImageView.ScaleType.CENTER_CROP);

        if (TextUtils.isEmpty(movies20Bean.getRate())) {
            holder.rateLayout.setVisibility(View.GONE);
        } else {
            // A one-character rating gets ".0" added, so "8" becomes "8.0". The change is written
            // back into the bean, so the next bind sees "8.0" and does not add it again.
            if (movies20Bean.getRate().length() == 1) {
                movies20Bean.setRate(movies20Bean.getRate() + ".0");
            }
        }

        // The quality badge shows only when the item's quality equals this resolved constant.
        if (TextUtils.equals(movies20Bean.getQuality(), StringResolver.decodeString(new byte[]{}, new byte[]{}))) {
            holder.qualityView.setVisibility(View.VISIBLE);
        } else {
            holder.qualityView.setVisibility(View.GONE);
        }
        holder.rateView.setText(movies20Bean.getRate());
        // For two values of m_type_2 the subtitle shows the publish date. For any other value it
        // shows episode info, styled by the new flag.
        if (TextUtils.equals(movies20Bean.getM_type_2(),StringResolver.decodeString( new byte[]{}, new byte[]{})) || TextUtils.equals(movies20Bean.getM_type_2(),StringResolver.decodeString( new byte[]{}, new byte[]{}))) {
            holder.subtitleView.setText(movies20Bean.getPub_date());
        } else {
            // With no new flag the episode text is plain and uses the normal color. Otherwise it
            // gets a resolved prefix, the other color and a bold typeface.
            if (TextUtils.isEmpty(movies20Bean.getNew_flag())) {
                holder.subtitleView.setTextColor(context.getResources().getColor(R.color.aEs));
                holder.subtitleView.setText(movies20Bean.getSs_eps());
                holder.subtitleView.setTypeface(Typeface.DEFAULT);
            } else {
                holder.subtitleView.setTextColor(context.getResources().getColor(R.color.adZ));
                holder.subtitleView.setText( StringResolver.getInstance().getString(444) + "" + movies20Bean.getSs_eps());
                holder.subtitleView.setTypeface(Typeface.DEFAULT_BOLD);
            }
        }
        holder.titleView.setText(movies20Bean.getTitle());
        // The image is loaded through the application context, and the drawable is shown as a
        // placeholder.
        ImageLoader.loadCover(ResourceUtil.getAppContext(), holder.cover, movies20Bean.getCover(), R.drawable.i13resume_manual);

        holder.itemRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps that come too fast after an earlier one are dropped.
                if (ClickGuard.isFastClick()) {
                    return;
                }

                // Report source codes depend on the module the list belongs to
                int sourceType1=0;
                int sourceType2=0;
                // Each module key gives a fixed pair of codes. A key that matches none falls
                // through to 12 and 21.
                if(TextUtils.equals(StringResolver.decodeString(new byte[]{}, new byte[]{}),moduleKey) ){
                    sourceType1= 11;
                    sourceType2= 19;
                }else if(TextUtils.equals(StringResolver.decodeString(new byte[]{}, new byte[]{}),moduleKey)){
                    sourceType1= 27;
                    sourceType2= 128;
                }else if(TextUtils.equals(StringResolver.decodeString(new byte[]{}, new byte[]{}),moduleKey)){
                    sourceType1= 17;
                    // This is the same m_type_2 test used when binding: a match gives 57 and
                    // anything else gives 58.
                    if(TextUtils.equals(movies20Bean.getM_type_2(),StringResolver.decodeString( new byte[]{}, new byte[]{})) || TextUtils.equals(movies20Bean.getM_type_2(),StringResolver.decodeString( new byte[]{}, new byte[]{})) ){
                        sourceType2= 57;
                    }else {
                        sourceType2= 58;
                    }
                }else{
                    sourceType1= 12;
                    sourceType2= 21;
                }

                // Items that pass the m_type_2 test are reported with type 1 and open movie
                // detail. For the rest, m_type decides between series detail (type 2) and the
                // action dialog. If m_type matches neither, nothing is reported or opened.
                if (TextUtils.equals(movies20Bean.getM_type_2(),StringResolver.decodeString( new byte[]{}, new byte[]{})) || TextUtils.equals(movies20Bean.getM_type_2(),StringResolver.decodeString( new byte[]{}, new byte[]{}))) {
                    EventReporter.reportVideoClick(movies20Bean.getId(), movies20Bean.getTitle(), sourceType1, sourceType2, "",
                            "", 1, 0, "", mlistId, movies20Bean.getId());
                    ActivityLauncher.openMovieDetail(context, movies20Bean.getId() + "", movies20Bean.getTitle(), 1, sourceType1, "", mlistId, false);
                } else {
                    if (TextUtils.equals(movies20Bean.getM_type(),StringResolver.decodeString( new byte[]{}, new byte[]{}))) {
                        EventReporter.reportVideoClick(movies20Bean.getId(), movies20Bean.getTitle(), sourceType1, sourceType2, "",
                                "", 2, 0, "", mlistId, movies20Bean.getId());
                        ActivityLauncher.openSeriesDetail(context, movies20Bean.getId() + "", "", "", sourceType1, 2, movies20Bean.getTitle(), 3, "", "", false);
                    } else if (TextUtils.equals(movies20Bean.getM_type(),StringResolver.decodeString( new byte[]{}, new byte[]{}))) {
                            EventReporter.reportDialogEvent("8", "6", movies20Bean.getId(), movies20Bean.getTitle());
                            // The dialog gets a MovieItem that carries only the cover, id and
                            // title, plus the columnInfo stored by setDatas.
                            MovieItem movieItem=new MovieItem();
                            movieItem.setCover(movies20Bean.getCover());
                            movieItem.setId(movies20Bean.getId());
                            movieItem.setTitle(movies20Bean.getTitle());
                            ActionDialog dialog = new ActionDialog(context,"8",movieItem, columnInfo);
                            dialog.show();
                    }
                }
            }
        });

    }

    private class EpisodeViewHolder extends  RecyclerView.ViewHolder {
        LinearLayout tagLayout,rateLayout;
        RelativeLayout container;
        ImageView cover;
        TextView qualityView,rateView,titleView,subtitleView;
        View itemRoot;

        public EpisodeViewHolder(View view) {
            super(view);
            itemRoot = view;
            container = view.findViewById(R.id.dGxb);
            cover = view.findViewById(R.id.dIiR);
            rateView = view.findViewById(R.id.dBAU);
            titleView = view.findViewById(R.id.dDtc);
            qualityView = view.findViewById(R.id.ddsl);
            tagLayout = view.findViewById(R.id.dDGz);
            subtitleView = view.findViewById(R.id.dicT);
            rateLayout=view.findViewById(R.id.dEGa);
            // Three posters per row with a 182:268 aspect ratio
            int width=(screenWidth-160)/3;
            ViewGroup.LayoutParams lp = container.getLayoutParams();
            lp.width = width;
            lp.height = (width*268)/182;
            container.setLayoutParams(lp);

            // The tag layout takes the poster's width and fills the height of its parent.
            ViewGroup.LayoutParams lp1 = tagLayout.getLayoutParams();
            lp1.width=width;
            lp1.height=ViewGroup.LayoutParams.MATCH_PARENT;
            tagLayout.setLayoutParams(lp1);

        }
    }


}
