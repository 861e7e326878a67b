/*
 * Shows one season's episodes in a RecyclerView that borrows VideoPlayerActivity's adapter, with
 * an externally supplied header view placed above the list. Header and episode data may arrive
 * before or after the view exists. setHeaderView and setEpsData store their input and draw only if
 * the container or list is already present. onViewCreated then draws whatever was stored earlier.
 * showEpisodes resolves the current season from the detail bean and tells the adapter whether it
 * is the last season.
 */
package com.evnenex.dol.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnenex.dol.R;
import com.evnenex.dol.base.BaseFragment;
import com.evnenex.dol.data.bean.MovieTVHomeBean;
import com.evnenex.dol.data.bean.SeriesDetailBean;
import com.evnenex.dol.ui.activity.VideoPlayerActivity;
import com.evnenex.dol.ui.adapter.EpisodeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * First tab of the title page: the detail header the player builds, above the episodes of the current season
 * (the player's episode adapter, whose clicks play an episode).
 */
public class EpisodeListFragment extends BaseFragment {
    /**
     * Bundle keys under which newInstance stores its arguments. onViewCreated reads the detail and
     * season back.
     */
    private static final String KEY_SOURCE = "source";
    private static final String KEY_MOVIE_ID = "movie_id";
    private static final String KEY_DETAIL = "detail";
    private static final String KEY_SEASON = "season";
    private static final String KEY_SEASON_TITLE = "season_title";

    private FrameLayout headerContainer;
    private RecyclerView episodeList;
    private View headerView;
    /**
     * Owned by VideoPlayerActivity, not created here, so setDatas below changes what that
     * activity's adapter holds. It stays null under any other host, and then no episodes are
     * shown.
     */
    private EpisodeAdapter madapter;
    private MovieTVHomeBean ttDetailBean;
    private MovieTVHomeBean.MovieTVSeriesMyflixerDetailBean4 seasonData;
    private List<SeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> episodes;
    /**
     * Season ID as a string, compared with each season's numeric id after converting it with + "".
     */
    private String seasonId;

    public static EpisodeListFragment newInstance(int mSource, String movid, MovieTVHomeBean bean, MovieTVHomeBean.MovieTVSeriesMyflixerDetailBean4 seasonData, String seasonTitle) {
        Bundle args = new Bundle();
        EpisodeListFragment fragment = new EpisodeListFragment();
        args.putInt(KEY_SOURCE, mSource);
        args.putString(KEY_MOVIE_ID, movid);
        args.putSerializable(KEY_DETAIL, bean);
        args.putSerializable(KEY_SEASON, seasonData);
        args.putString(KEY_SEASON_TITLE, seasonTitle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_episode_list;
    }

    @Override
    protected void setViewText() {
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            ttDetailBean = (MovieTVHomeBean) getArguments().getSerializable(KEY_DETAIL);
            // A seasonData value already set on this instance survives a view rebuild. The
            // argument only fills it while it is still null.
            if (seasonData == null) {
                seasonData = (MovieTVHomeBean.MovieTVSeriesMyflixerDetailBean4) getArguments().getSerializable(KEY_SEASON);
            }
        }
        headerContainer = view.findViewById(R.id.episode_header);
        episodeList = view.findViewById(R.id.dfiv);
        episodeList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // An adapter is taken only when the host is VideoPlayerActivity.
        if (getActivity() instanceof VideoPlayerActivity) {
            madapter = ((VideoPlayerActivity) getActivity()).mAdapter;
        }
        if (madapter != null) {
            episodeList.setAdapter(madapter);
        }
        // Draws any header or episodes that were stored before the view existed.
        showHeader();
        if (episodes != null) {
            showEpisodes();
        }
    }

    /**
     * Safe to call before onViewCreated: the view is kept and attached once headerContainer
     * exists.
     */
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        if (headerContainer != null) {
            showHeader();
        }
    }

    /**
     * Shows the episodes of one season. The last season's list ends with the save/update row.
     */
    public void setEpsData(List<SeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> entities, String season, String seasonTitle) {
        // The list is copied, so later changes to the caller's list do not reach the adapter. A
        // null entities throws here.
        episodes = new ArrayList<>(entities);
        seasonId = season;
        if (episodeList != null) {
            showEpisodes();
        }
    }

    private void showHeader() {
        if (headerView == null) {
            return;
        }
        // A view can have only one parent, and addView throws IllegalStateException if it is still
        // attached elsewhere. For that reason it is detached first, for example when the header
        // moves between fragments.
        if (headerView.getParent() instanceof ViewGroup) {
            ((ViewGroup) headerView.getParent()).removeView(headerView);
        }
        // Clearing first keeps the container at exactly one header, even when showHeader runs
        // repeatedly.
        headerContainer.removeAllViews();
        headerContainer.addView(headerView);
    }

    private void showEpisodes() {
        if (madapter == null) {
            return;
        }
        // Stays 1 unless seasonId equals the id of the last entry in ssn_list. Example: with
        // season ids 11, 12, 13, a seasonId of "13" gives 0 and "12" gives 1. A missing detail
        // bean or season list also gives 1.
        int adsshow = 1;
        if (ttDetailBean != null && ttDetailBean.data != null && ttDetailBean.data.ssn_list != null) {
            // No break, so if several seasons share the id the last match wins. With no match,
            // seasonData keeps its previous value.
            for (MovieTVHomeBean.MovieTVSeriesMyflixerDetailBean4 bean : ttDetailBean.data.ssn_list) {
                if (TextUtils.equals(bean.id + "", seasonId)) {
                    seasonData = bean;
                }
            }
            List<MovieTVHomeBean.MovieTVSeriesMyflixerDetailBean4> seasons = ttDetailBean.data.ssn_list;
            if (!seasons.isEmpty() && TextUtils.equals(seasons.get(seasons.size() - 1).id + "", seasonId)) {
                adsshow = 0;
            }
        }
        madapter.setDatas(episodes, seasonData, adsshow);
        // Redraws the whole list, since the adapter is not told which rows changed.
        madapter.notifyDataSetChanged();
    }
}
