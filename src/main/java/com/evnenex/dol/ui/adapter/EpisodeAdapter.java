/*
 * Shows a season's episodes in a RecyclerView in one of three modes fixed per adapter instance:
 * full episode rows with download state, compact episode-number cells, or at most six square
 * search-result boxes. The mode decides which holder onCreateViewHolder builds, and
 * onBindViewHolder sends each holder to its own bind method. Download state for a row comes from
 * DownloadManager3, looked up by a key built from the episode. Tapping the download control turns
 * that record into a DownloadItem and starts DownloadService with it. The adapter and its callers
 * share the beans' isPlaying flags, and every setDatas call must be followed by a notify from the
 * caller.
 */
package com.evnenex.dol.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evnenex.dol.R;
import com.evnenex.dol.cache.membership.MembershipManager;
import com.evnenex.dol.data.bean.SearchResultBean;
import com.evnenex.dol.data.bean.SeriesDetailBean;
import com.evnenex.dol.data.bean.MovieTVHomeBean;
import com.evnenex.dol.data.bean.DownloadRecord;
import com.evnenex.dol.dservice.mservice.DownloadService;
import com.evnenex.dol.dservice.mservice.DownloadItem;
import com.evnenex.dol.dservice.mservice.DownloadManager3;
import com.evnenex.dol.ui.widget.CircularProgressView;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.MovieItemClickListener;
import com.evnenex.dol.util.StringResolver;
import com.evnenex.dol.util.ScreenUtil;
import com.evnenex.dol.util.ActivityLauncher;

import java.util.ArrayList;
import java.util.List;

public class EpisodeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Set only by the three-argument setDatas; when it is 0 and the adapter is not in number-cell
     * mode, getItemCount adds one extra footer row, which setHolder_Holder renders as the
     * save/update label.
     */
    private int mtype  ;

    private OnSaveUpdateClickListener onItemSaveUpdateClickListener;

    /**
     * The adapter keeps its own list, but addAll copies references, so isPlaying changes made on
     * click also reach the beans the caller passed in.
     */
    private List<SeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> datas = new ArrayList<>();

    private final MovieTVHomeBean ttallDetail;
    private final String movId;
    private  MovieTVHomeBean.MovieTVSeriesMyflixerDetailBean4 seasonData;
    private int mSource;
    private final int screenWidth;
    private OnItemClickListener mOnItemClickListener;
    private OnMoreClickListener mOnMoreClickListener;
    private OnEpisodeClickListener lister;
    // episode number boxes of the episode popup (the EpisodeAdapter(Context, String) rows)
    private boolean numberRows;
    // at most six episode boxes of a search result (setDatas(searchDetail, list, basePosition))
    private SearchResultBean.SearceAllSearchMovieDetail searchDetail;
    private int basePosition;
    /**
     * True when the last search setDatas list held more than six episodes; a null list leaves the
     * previous value in place.
     */
    private boolean isMoreShow = false;
    private MovieItemClickListener itemLister;

    public interface OnItemClickListener{
        void onItemClick(int pos);
    }
    public interface OnMoreClickListener{
        void onMoreClick(SeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 data,int pos);
    }
    public EpisodeAdapter(Context context) {
        this(context, null, null, null, 0);
    }

    /**
     * numberRows is set after the main constructor runs; onCreateViewHolder tests it before
     * searchDetail, so number cells win even if search data is set later.
     */
    public EpisodeAdapter(Context context, String movid) {
        this(context, null, movid, null, 0);
        numberRows = true;
    }

    public EpisodeAdapter(Context context, MovieTVHomeBean ttallDetail, String movId, MovieTVHomeBean.MovieTVSeriesMyflixerDetailBean4 seasonData, int mSource) {
        this.context = context;
        this.mSource = mSource;
        screenWidth = ScreenUtil.getScreenWidth(context);
        this.movId = movId;
        this.ttallDetail = ttallDetail;
        this.seasonData = seasonData;
    }


    /**
     * Returns the first DownloadRecord stored under this key, or null when the query returns null
     * or an empty list; callers treat null as "never downloaded".
     */
    private DownloadRecord downStatus(String id){
        List<DownloadRecord> list = DownloadManager3.getInstance().queryByListKey(id);
        DownloadRecord recode = null;
        if (list!=null&&list.size()>0){
            recode = list.get(0);
        }
        return recode;

    }


    /**
     * Builds a fresh DownloadItem from a record for DownloadService: the name joins list id, TV
     * id, list title and file name with "&&", and the URL, path, movie id and rights are copied
     * across.
     */
    private DownloadItem getFileMovieInfo(DownloadRecord record) {
        DownloadItem fileMovieInfo= new DownloadItem();
        fileMovieInfo.status = record.downStatus;
        fileMovieInfo.name = record.getList_id() + "&&" + record.getTvId() + "&&" + record.listTitle + "&&" + record.fileName + StringResolver.decode(new byte[]{}, new byte[]{});
        fileMovieInfo.url = record.downUrl;
        fileMovieInfo.movieId = record.getTvId();
        fileMovieInfo.path = record.path;
        fileMovieInfo.videoFrom = 2;
        fileMovieInfo.rights = record.getSpare3();
        return fileMovieInfo;
    }

    /**
     * Binds a full episode row, or the footer when position equals datas.size() in mtype 0. Click
     * handlers capture this position and the looked-up record at bind time, so a later data change
     * needs a rebind.
     */
    private void setHolder_Holder( EpisodeViewHolder holder, int position) {
        // The extra last row (mtype 0) is the save/update footer
        if (position==datas.size() && mtype == 0){
            holder.container.setVisibility(View.GONE);
            holder.saveUpdateLabel.setVisibility(View.VISIBLE);
            holder.saveUpdateLabel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemSaveUpdateClickListener != null){
                        onItemSaveUpdateClickListener.onClick();
                    }
                }
            });

        }else {
            SeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 seasonEpisodeBean = datas.get(position);
            holder.container.setVisibility(View.VISIBLE);
            holder.saveUpdateLabel.setVisibility(View.GONE);
            // Only episodes with an itemBean get their title, icons and click handlers set here.
            if (seasonEpisodeBean.itemBean!=null) {
                holder.title.setText(seasonEpisodeBean.title);
                if (seasonEpisodeBean.isPlaying) {
                    holder.title.setTextColor(context.getResources().getColor(R.color.aEW));
                } else {
                    holder.title.setTextColor(context.getResources().getColor(R.color.aGC));
                }
                holder.moreButton.setVisibility(View.VISIBLE);
                // This is the badge's default; each download-record branch below then hides it
                // again.
                if (MembershipManager.getInstance().shouldShowAds()){
                    holder.vipBadge.setVisibility(View.VISIBLE);
                }else {
                    holder.vipBadge.setVisibility(View.INVISIBLE);
                }
                long totalSize = seasonEpisodeBean.itemBean.getTotalSize();
                // Looked up by itemBean.yid. A row with no record shows only the more button, with
                // its icon reset, because a recycled holder may still show another row's state.
                DownloadRecord record = downStatus(seasonEpisodeBean.itemBean.yid);
                if (null!=record) {
                    if (record.getDownStatus() == 8) {
                        holder.progressView.setVisibility(View.GONE);
                        holder.downloadButton.setVisibility(View.GONE);
                        holder.moreButton.setVisibility(View.GONE);
                        holder.vipBadge.setVisibility(View.INVISIBLE);
                        holder.finishedIcon.setVisibility(View.VISIBLE);
                    } else if (record.getDownStatus() == 1) {
                        holder.progressView.setVisibility(View.GONE);
                        holder.downloadButton.setVisibility(View.VISIBLE);
                        holder.moreButton.setVisibility(View.GONE);
                        holder.vipBadge.setVisibility(View.INVISIBLE);
                        holder.finishedIcon.setVisibility(View.GONE);
                    } else if (record.getDownStatus() == 300) {
                        holder.downloadButton.setVisibility(View.VISIBLE);
                        holder.progressView.setVisibility(View.GONE);
                        holder.finishedIcon.setVisibility(View.GONE);
                        holder.moreButton.setVisibility(View.GONE);
                        holder.vipBadge.setVisibility(View.INVISIBLE);
                    } else if (record.type == 7) {
                        holder.downloadButton.setVisibility(View.VISIBLE);
                        holder.progressView.setVisibility(View.GONE);
                        holder.finishedIcon.setVisibility(View.GONE);
                        holder.moreButton.setVisibility(View.GONE);
                        holder.vipBadge.setVisibility(View.INVISIBLE);
                    } else if (record.getDownStatus() == 8) {
                        holder.downloadButton.setVisibility(View.GONE);
                        holder.progressView.setVisibility(View.GONE);
                        holder.moreButton.setVisibility(View.GONE);
                        holder.vipBadge.setVisibility(View.INVISIBLE);
                        holder.finishedIcon.setVisibility(View.VISIBLE);
                    } else if (record.getType() == 3) {
                        if (record.getDownStatus() == 2 && totalSize > 0) {
                            holder.moreButton.setVisibility(View.GONE);
                            holder.vipBadge.setVisibility(View.INVISIBLE);
                            holder.downloadButton.setVisibility(View.GONE);
                            holder.finishedIcon.setVisibility(View.GONE);
                            holder.progressView.setVisibility(View.VISIBLE);
                            // Scales a 0–100 progress to 0–360 before dividing, so integer math
                            // keeps precision: 25 gives 9000/100 = 90, 33 gives 11880/100 = 118.
                            holder.progressView.setProgress(seasonEpisodeBean.itemBean.getProgress() * 360 / 100);
                        } else if (record.getDownStatus() == 8) {
                            holder.moreButton.setVisibility(View.GONE);
                            holder.vipBadge.setVisibility(View.INVISIBLE);
                            holder.downloadButton.setVisibility(View.GONE);
                            holder.finishedIcon.setVisibility(View.VISIBLE);
                            holder.progressView.setVisibility(View.GONE);
                        } else {
                            holder.downloadButton.setVisibility(View.VISIBLE);
                            holder.progressView.setVisibility(View.GONE);
                            holder.moreButton.setVisibility(View.GONE);
                            holder.vipBadge.setVisibility(View.INVISIBLE);
                            holder.finishedIcon.setVisibility(View.GONE);
                        }
                    } else {
                        holder.downloadButton.setVisibility(View.VISIBLE);
                        holder.progressView.setVisibility(View.GONE);
                        holder.moreButton.setVisibility(View.GONE);
                        holder.vipBadge.setVisibility(View.INVISIBLE);
                        holder.finishedIcon.setVisibility(View.GONE);
                    }
                }else {
                    holder.downloadButton.setVisibility(View.GONE);
                    holder.progressView.setVisibility(View.GONE);
                    holder.moreButton.setMyImageDrawable(148);
                    holder.moreButton.setVisibility(View.VISIBLE);
                    holder.finishedIcon.setVisibility(View.GONE);

                }
                holder.moreButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mOnMoreClickListener!=null){
                            mOnMoreClickListener.onMoreClick(seasonEpisodeBean,position);
                        }
                    }
                });

                // Marks only this episode as playing, then rebinds every row so titles pick up the
                // playing colour, and only after that reports the position.
                holder.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        for (int i = 0; i < datas.size(); i++) {
                            SeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 item = datas.get(i);
                            item.isPlaying = false;
                        }
                        seasonEpisodeBean.isPlaying = true;
                        notifyDataSetChanged();
                        if (mOnItemClickListener != null){
                            mOnItemClickListener.onItemClick(position);
                        }
                    }
                });

                // The download button is visible only in branches where a record was found, so the
                // captured record is non-null whenever this can be tapped.
                holder.downloadButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendPriority_D(record, position);

                    }
                });

                holder.progressView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityLauncher.openSeason(context, mSource);
                    }
                });

            }

        }

    }

    public List<SeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> getDatas() {
        return datas;
    }

    @Override
    public int getItemCount() {
        // In search mode the count is capped at six boxes. In full-row mode with mtype 0 it is one
        // more than the data size, to make room for the footer. Example: 10 episodes give 6 boxes,
        // 11 rows, or 10 number cells.
        if (searchDetail != null) {
            return Math.min(datas.size(), 6);
        }
        if (mtype == 0 && !numberRows){
            return datas.size() + 1;
        }
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {

        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // There is only one view type, so the holder's class, fixed by the adapter's mode when it
        // was created, decides which bind method runs.
        if (holder instanceof EpisodeViewHolder){
            setHolder_Holder((EpisodeViewHolder)holder,position);

        } else if (holder instanceof NumberViewHolder) {
            bindEpisodeHolder((NumberViewHolder) holder, position);
        } else if (holder instanceof BoxHolder) {
            bindEpisode((BoxHolder) holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is created lazily on first use from the constructor's context and then
        // reused.
        if (inflater == null){
            inflater = LayoutInflater.from(context);
        }
        // Number-cell mode is checked first, then search mode. Since these flags are read at
        // creation time, they must be set before the RecyclerView first creates holders.
        if (numberRows) {
            return new NumberViewHolder(inflater.inflate(R.layout.w10diplomats_ease, parent, false));
        }
        if (searchDetail != null) {
            return new BoxHolder(inflater.inflate(R.layout.a11separator_line, parent, false));
        }
        View episodeView;
        episodeView = inflater.inflate(R.layout.v6play_player,parent,false);
        return new EpisodeViewHolder(episodeView);
    }

    /**
     * Hands a download record to DownloadService. A record whose built item has an empty URL is
     * enqueued with DownloadManager3 first, but the service is started in either case.
     */
    public void sendPriority_D(DownloadRecord record,int pos){
        DownloadItem fileMovieInfo=getFileMovieInfo(record);
        if (TextUtils.isEmpty(fileMovieInfo.url)){
            DownloadManager3.getInstance().enqueue(context,record);
        }
        Intent intent = new Intent(context, DownloadService.class);
        intent.setAction(DownloadService.setCurrentAction);
        intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}) , fileMovieInfo);
        // From Android O on, a service started from the background must be started as a foreground
        // service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
        // Rebinds every row so the new download state can show up.
        notifyDataSetChanged();
    }

    /**
     * Replaces the rows and sets the footer mode. It does not notify the RecyclerView, and a null
     * list throws from addAll.
     */
    public void setDatas(List<SeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> datas, MovieTVHomeBean.MovieTVSeriesMyflixerDetailBean4 seasonData,int mtype) {
        this.datas.clear();
        this.datas.addAll(datas);
        this.seasonData = seasonData;
        this.mtype = mtype;
    }

    /**
     * A null list keeps the current rows. Like the other setters, this does not notify.
     */
    public void setDatas(List<SeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> list) {
        // 自定义数据
        if (list != null) {
            datas.clear();
            datas.addAll(list);
        }
    }

    public void setOnItemClick(OnEpisodeClickListener listener) {
        lister = listener;
    }

    /**
     * Switches the adapter into search-box mode by setting searchDetail. basePosition is only
     * passed through to the click listener, and isMoreShow is recomputed only when the list is
     * non-null.
     */
    public void setDatas(SearchResultBean.SearceAllSearchMovieDetail searchDetail, List<SeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> list, int basePosition) {
        if (list != null) {
            this.datas.clear();
            this.datas.addAll(list);
            isMoreShow = list.size() > 6;
        }
        this.basePosition = basePosition;
        this.searchDetail = searchDetail;
    }

    public void setOnItemClick(MovieItemClickListener lister) {
        this.itemLister = lister;
    }

    /**
     * Fills one search box. With more than six episodes, boxes 0–1 show the first two, box 2 shows
     * "...", and boxes 3–5 show the last three. For example, with ten episodes numbered 1–10 the
     * boxes read 1, 2, ..., 8, 9, 10.
     */
    private void bindEpisode(BoxHolder episodeHolder, int position) {
        episodeHolder.badgeView.setVisibility(View.GONE);
        final SeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 episode = datas.get(position);
        if (isMoreShow && position == 2) {
            episodeHolder.numberText.setText("...");
        } else if (isMoreShow && position == 3) {
            episodeHolder.numberText.setText(datas.get(datas.size() - 3).eps_num + "");
        } else if (isMoreShow && position == 4) {
            episodeHolder.numberText.setText(datas.get(datas.size() - 2).eps_num + "");
        } else if (isMoreShow && position == 5) {
            episodeHolder.numberText.setText(datas.get(datas.size() - 1).eps_num + "");
        } else {
            episodeHolder.numberText.setText(episode.eps_num + "");
        }
        //更新标签
        if (datas.size() > 6 ) {
            if (!TextUtils.isEmpty(searchDetail.new_flag) && position == 5) {
                episodeHolder.badgeView.setVisibility(View.VISIBLE);
            }
        } else if (!TextUtils.isEmpty(searchDetail.new_flag) && position == datas.size() - 1) {
            episodeHolder.badgeView.setVisibility(View.VISIBLE);
        }
        episodeHolder.numberText.setTextColor(context.getResources().getColor(R.color.aGC));
        // For boxes 2–5 in the condensed layout, the bean passed is datas.get(position), not the
        // episode whose number is shown. isMoreShow and the full list go with it so the listener
        // can tell the difference.
        episodeHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemLister != null) {
                    itemLister.itemClickEPSNum(searchDetail, episode,
                            position, basePosition,
                            isMoreShow, datas);
                }
            }
        });
    }

    public interface OnEpisodeClickListener {
        void onEpisodeClick(SeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 bean, int position);
    }

    /**
     * Binds one number cell: the episode number, a background marking the playing episode, and a
     * downloaded icon driven by the download record.
     */
    private void bindEpisodeHolder(NumberViewHolder episodeHolder, int position) {
        final SeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 epsBean = datas.get(position);
        episodeHolder.episodeNumber.setText(epsBean.eps_num + "");
        if (epsBean.isPlaying) {
            episodeHolder.itemRoot.setBackgroundResource(R.drawable.m24controls_estimable);
            episodeHolder.episodeNumber.setTextColor(context.getResources().getColor(R.color.aGC));
        } else {
            episodeHolder.itemRoot.setBackgroundResource(R.drawable.f24meta_keyboard);
            episodeHolder.episodeNumber.setTextColor(context.getResources().getColor(R.color.aGC));
        }
        // The download lookup key is the episode id, "@@", the movie id passed to the constructor,
        // and two resolved suffixes.
        String find_tag_id = epsBean.id + "@@" + movId + StringResolver.decode(new byte[]{}, new byte[]{})
                + StringResolver.decode(new byte[]{}, new byte[]{});
        DownloadRecord recordServe = downStatus(find_tag_id);
        if (recordServe != null) {
            // The icon is shown only for status 8. INVISIBLE keeps its space, so the cell's layout
            // does not shift between states.
            if (recordServe.getDownStatus() == 8) {
                episodeHolder.downloadedIcon.setVisibility(View.VISIBLE);
            } else {
                episodeHolder.downloadedIcon.setVisibility(View.INVISIBLE);
            }
        } else {
            episodeHolder.downloadedIcon.setVisibility(View.INVISIBLE);
        }

        // Here the listener is told before the rebind, the reverse of the full-row click. It
        // receives the bean and the position captured at bind time.
        episodeHolder.itemRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < datas.size(); i++) {
                    datas.get(i).isPlaying = false;
                }
                epsBean.isPlaying = true;
                if (lister != null) {
                    lister.onEpisodeClick(epsBean, position);
                }
                notifyDataSetChanged();
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setOnItemSaveUpdateClickListener(OnSaveUpdateClickListener onItemSaveUpdateClickListener) {
        this.onItemSaveUpdateClickListener = onItemSaveUpdateClickListener;
    }

    public void setOnMoreClick(OnMoreClickListener onItemMoreClickListener){
        this.mOnMoreClickListener = onItemMoreClickListener;
    }

    public interface OnSaveUpdateClickListener{
        void onClick();
    }

    /**
     * Looks up the full-row views once and sets their fixed icons and the footer label text. The
     * per-row visibility is left to setHolder_Holder.
     */
    private class EpisodeViewHolder extends RecyclerView.ViewHolder{

        public TextView title;
        public LinearLayout container;
        IconImageView moreButton,downloadButton;
        IconImageView finishedIcon;
        TextView saveUpdateLabel;
        IconImageView sourceIcon;
        CircularProgressView progressView;
        public View rootView;
        ImageView vipBadge;

        public EpisodeViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            title = itemView.findViewById(R.id.dDtc);
            container = itemView.findViewById(R.id.dHIy);
            saveUpdateLabel = itemView.findViewById(R.id.dduS);
            moreButton = itemView.findViewById(R.id.dhqM);
            downloadButton = itemView.findViewById(R.id.dcqA);
            finishedIcon = itemView.findViewById(R.id.dbLK);
            progressView = itemView.findViewById(R.id.dapj);
            vipBadge = itemView.findViewById(R.id.dcvY);
            sourceIcon = itemView.findViewById(R.id.dFRn);
            sourceIcon.setMyImageDrawable(194);

            saveUpdateLabel.setText(StringResolver.getCodeId().getString(1206));

            finishedIcon.setMyImageDrawable(319);
            moreButton.setMyImageDrawable(148);
            downloadButton.setMyImageDrawable(192);
        }
    }

    /**
     * Like EpisodeViewHolder, this sets the icon at dbLK once without keeping a field for it. The
     * downloaded icon is the only view whose visibility bindEpisodeHolder changes.
     */
    private class NumberViewHolder extends RecyclerView.ViewHolder {
        IconImageView statusImage;
        TextView episodeNumber;
        View downloadedIcon;
        View itemRoot;


        public NumberViewHolder(View itemView) {
            super(itemView);
            itemRoot = itemView;
            IconImageView iconImage = itemView.findViewById(R.id.dbLK);
            iconImage.setMyImageDrawable(319);
            episodeNumber = itemView.findViewById(R.id.dCGJ);
            downloadedIcon = itemView.findViewById(R.id.dcaD);
            statusImage = itemView.findViewById(R.id.dhqM);
            statusImage.setMyImageDrawable(148);

        }
    }

    /**
     * Search boxes are sized as squares from the screen width. As an inner class, it reads the
     * adapter's context.
     */
    private class BoxHolder extends RecyclerView.ViewHolder {
        View rootView;
        TextView numberText;
        IconImageView badgeView;

        public BoxHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            numberText = (TextView)itemView.findViewById(R.id.dCGJ);
            badgeView = (IconImageView)itemView.findViewById(R.id.diog);
            //计算小块样式
            int width = ScreenUtil.getScreenWidth(context);
            // Side = width * 2 / 15 in integer math: a 1080 px screen gives 2160 / 15 = 144 px per
            // box.
            int boxWidth = width * 2 / 15;
            // The parameters are non-null because onCreateViewHolder inflates with the parent and
            // attachToRoot false, which makes LayoutInflater generate them.
            ViewGroup.LayoutParams params = rootView.getLayoutParams();
            params.height = boxWidth;
            params.width = boxWidth;
            rootView.setLayoutParams(params);
            badgeView.setMyImageDrawable(607);
        }
    }
}
