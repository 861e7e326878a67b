/*
 * Shows a compact row of square episode-number boxes for one search result, capped at six cells.
 * setDatas stores the episode list, the search result and a base position. getItemCount limits the
 * row to six, and bindEpisode maps each cell to an episode number, using an ellipsis cell when
 * there are more than six episodes. Taps go to the MovieItemClickListener set through
 * setOnItemClick, along with the raw cell position, basePosition, isMoreShow and the full list.
 */
package com.evnenex.dol.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evnenex.dol.R;
import com.evnenex.dol.data.bean.SearchResultBean;
import com.evnenex.dol.data.bean.SeriesDetailBean;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.MovieItemClickListener;
import com.evnenex.dol.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 *     最多显示6个集数；
 *     多于6个时，第3个位置显示...，最后3个位置显示最后三集
 */
public class EpisodeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<SeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> datas = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    private final int screenWidth;
    /**
     * Not read in binding; it is passed unchanged to the listener.
     */
    private int basePosition;
    /**
     * True when the last non-null list had more than six episodes; it switches binding to the
     * collapsed layout.
     */
    private boolean isMoreShow = false;
    //待点击的查询结果
    private SearchResultBean.SearceAllSearchMovieDetail searchDetail;
    //即按集点击
    private MovieItemClickListener lister;

    public EpisodeAdapter(Context context) {
        this.context = context;
        screenWidth = ScreenUtil.getScreenWidth(context);
    }

    /**
     * A null list keeps the old episodes and flag, but basePosition and searchDetail are always
     * replaced. It does not notify the RecyclerView.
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

    @Override
    public int getItemViewType(int position) {

        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // The row never has more than six cells, whatever the list size.
        if (datas.size() > 6) {
            return 6;
        } else {
            return datas.size();
        }
    }

    public List<SeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> getDatas() {
        return datas;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EpisodeHolder) {
            bindEpisode((EpisodeHolder) holder, position);
        }
    }

    private void bindEpisode(EpisodeHolder episodeHolder, int position) {
        // Reset first because holders are recycled; the check below turns the badge back on only
        // for the right cell.
        episodeHolder.badgeView.setVisibility(View.GONE);
        final SeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 episode = datas.get(position);
        // Example with ten episodes numbered 1 to 10: cells 0 and 1 show 1 and 2, cell 2 shows
        // "...", and cells 3 to 5 show 8, 9 and 10 from the last three entries.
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
        episodeHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (lister != null) {
                    // episode is datas.get(position) even on cells 2 to 5, which show other
                    // numbers. That is why the listener also gets the position, isMoreShow and the
                    // full list.
                    lister.itemClickEPSNum(searchDetail, episode,
                            position, basePosition,
                            isMoreShow, datas);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Falls back to the parent's context when the adapter was built without one.
        if (context == null) {
            context = parent.getContext();
        }
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View view = inflater.inflate(R.layout.a11separator_line, parent, false);
        EpisodeHolder holder = new EpisodeHolder(view);
        return holder;
    }

    public void setOnItemClick(MovieItemClickListener lister) {
        this.lister = lister;
    }

    private class EpisodeHolder extends RecyclerView.ViewHolder {
        View rootView;
        TextView numberText;
        IconImageView badgeView;

        public EpisodeHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            numberText = (TextView)itemView.findViewById(R.id.dCGJ);
            badgeView = (IconImageView)itemView.findViewById(R.id.diog);
            //计算小块样式
            int width = ScreenUtil.getScreenWidth(context);
            // Boxes are square at 2/15 of the screen width; for example, a width of 1080 gives
            // 144.
            int boxWidth = width * 2 / 15;
            ViewGroup.LayoutParams params = rootView.getLayoutParams();
            params.height = boxWidth;
            params.width = boxWidth;
            rootView.setLayoutParams(params);
            badgeView.setMyImageDrawable(607);
        }
    }
}
