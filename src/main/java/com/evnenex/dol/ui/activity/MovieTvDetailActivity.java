/*
 * Shows the episodes of one series by loading its detail by id, listing its seasons and filling a
 * RecyclerView with the selected season's episodes. Control runs onCreate, then initview, then
 * loadDetail, whose response picks the last season and calls loadMflxEps. Picking a season in the
 * popup opened from seasonLayout calls loadMflxEps again. movieTVHomeBean and movieTVSeasonBean4
 * hold the latest detail and the current season, and both the episode click and the popup read
 * them. Tapping an episode starts playback, closes the screen and reports the 1-based episode
 * position.
 */
package com.evnenex.dol.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.evnenex.dol.R;
import com.evnenex.dol.api.ApiRequests;
import com.evnenex.dol.base.BaseActivity;
import com.evnenex.dol.core.json.JsonParser;
import com.evnenex.dol.net.HttpApi;
import com.evnenex.dol.net.ResponseCallback;
import com.evnenex.dol.core.user.UserManager;
import com.evnenex.dol.data.bean.MovieTVHomeBean;
import com.evnenex.dol.data.bean.SeriesDetailBean;
import com.evnenex.dol.data.event.ApiCallback;
import com.evnenex.dol.ui.adapter.EpisodeAdapter;
import com.evnenex.dol.ui.adapter.TitleAdapter;
import com.evnenex.dol.ui.popwindow.DropDownPopup;
import com.evnenex.dol.util.ActivityLauncher;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.ListViewUtil;
import com.evnenex.dol.util.StringResolver;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class MovieTvDetailActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.dGMJ)
    LinearLayout seasonLayout;

    @BindView(R.id.dfiv)
    RecyclerView episodeList;
    @BindView(R.id.dgNe)
    View emptyView;

    @BindView(R.id.dCHc)
    ImageView backButton;
    @BindView(R.id.dBWw)
    LinearLayout loadingLayout;
    @BindView(R.id.ddCf)
    Button retryButton;

    @BindView(R.id.dfzd)
    TextView titleText;
    @BindView(R.id.daUs)
    TextView seasonText;

    /**
     * Kept so the anonymous listeners can pass the activity where a Context is needed.
     */
    private Context context = this;
    private String m_id;
    private String mtitle;

    private MovieTVHomeBean movieTVHomeBean;
    private EpisodeAdapter madapter;
    private SeriesDetailBean movieHomeBean2;
    /**
     * Holds the current season. loadDetail's response and the season popup set it, and its id goes
     * with every episode play.
     */
    private MovieTVHomeBean.MovieTVSeriesMyflixerDetailBean4 movieTVSeasonBean4;
    private int search_type;
    private String mword;

    private void initview() {
        titleText.setText(mtitle);
        seasonLayout.setOnClickListener(this);
        seasonLayout.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);

        // The list takes no focus, does not nested-scroll and keeps up to 300 off-screen item
        // views cached, so scrolling back does not rebind them.
        episodeList.setFocusableInTouchMode(false);
        episodeList.setFocusable(false);
        episodeList.setHasFixedSize(true);
        episodeList.setNestedScrollingEnabled(false);
        episodeList.setItemViewCacheSize(300);
        episodeList.setRecycledViewPool(new RecyclerView.RecycledViewPool());
        final LinearLayoutManager manager = new LinearLayoutManager(context);
        episodeList.setLayoutManager(manager);
        madapter = new EpisodeAdapter(context);
        // Playback uses the current season's id and the clicked item's id. position is 0-based, so
        // the report sends position + 1; the first row reports episode 1 out of madapter's item
        // count.
        madapter.setOnMoreClick(new EpisodeAdapter.OnMoreClickListener() {
            @Override
            public void onMoreClick(SeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 item, final int position) {
                ActivityLauncher.playAndCloseDefault(context, m_id, movieTVSeasonBean4.id + "", item.id + "", 4, 2, mtitle, 3, "", "", false);
                finish();
                setPoint(2, movieTVSeasonBean4.title, movieTVHomeBean.data.ssn_list.size(), position + 1, madapter.getDatas().size());
            }
        });
        episodeList.setAdapter(madapter);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadDetail();
            }
        });
    }

    /**
     * Called from onCreate and from the retry button. It shows the loading view and hides retry
     * until an answer arrives.
     */
    private void loadDetail() {
        loadingLayout.setVisibility(View.VISIBLE);
        retryButton.setVisibility(View.GONE);
        ApiRequests.submitWithUid(m_id, new ApiCallback<MovieTVHomeBean>() {
            @Override
            public void onFailure(Call<MovieTVHomeBean> call, Throwable t) {
                loadingLayout.setVisibility(View.GONE);
                retryButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponse(Call<MovieTVHomeBean> call, Response<MovieTVHomeBean> response) {
                // A missing body or data goes to onFailure with a null Throwable, which leaves the
                // same retry state as a network error.
                if (response.body() == null || response.body().data == null) {
                    onFailure(call, null);
                    return;
                }
                loadingLayout.setVisibility(View.GONE);
                movieTVHomeBean = response.body();
                if (movieTVHomeBean.data != null) {
                    if (movieTVHomeBean.data != null) {
                        UserManager.setLogout(movieTVHomeBean.data.logout);
                    }
                }
                if (movieTVHomeBean.data != null) {
                    if (movieTVHomeBean.data.ssn_list != null) {
                        // seasonLayout stays GONE unless at least one season arrived. So the
                        // season popup, which reads ssn_list, is only reachable after such a
                        // response.
                        if (movieTVHomeBean.data.ssn_list.size() > 0) {
                            seasonLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
                List<MovieTVHomeBean.MovieTVSeriesMyflixerDetailBean4> seasons = movieTVHomeBean.data.ssn_list;
                // No seasons to load episodes for
                if (seasons == null || seasons.isEmpty())
                    return;
                // The last entry is loaded first; for example, with three seasons it is index 2.
                movieTVSeasonBean4 = seasons.get(seasons.size() - 1);
                loadMflxEps("" + movieTVSeasonBean4.id, movieTVSeasonBean4.title);
            }
        });
    }

    /**
     * The season label is set at once, before the episodes arrive. On failure the retry button
     * reappears, and it reloads the whole detail, not just this season.
     */
    private void loadMflxEps(String seasonId, String seasonName) {
        seasonText.setText(seasonName);
        HttpApi.postStrParam3(seasonId, new ResponseCallback() {
            @Override
            public void onFailed(int what, String result) {
                loadingLayout.setVisibility(View.GONE);
                retryButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(int what, String result) {
                // The raw JSON string is parsed into SeriesDetailBean. Its eps_list replaces the
                // adapter data, and then the whole list is refreshed.
                movieHomeBean2 = JsonParser.fromJson(result, SeriesDetailBean.class);
                madapter.setDatas(movieHomeBean2.data.eps_list);
                madapter.notifyDataSetChanged();
                System.out.println();
            }
        });
    }

    /**
     * Only seasonLayout registers this activity as its click listener, so every call opens the
     * season popup anchored to it.
     */
    @Override
    public void onClick(View v) {
        showPop(0, seasonLayout);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.j11selected_tracked;
    }

    @Override
    protected void setViewText() {

    }

    @Override
    protected String pageName() {
        return null;
    }

    public static void startMyActivity(Context context, String id, String title, int sType, String word) {
        Intent intent = new Intent(context, MovieTvDetailActivity.class);
        intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), id);
        intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), title);
        intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), sType);
        intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), word);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(final @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        m_id = getIntent().getStringExtra(StringResolver.decode(new byte[]{}, new byte[]{}));
        mtitle = getIntent().getStringExtra(StringResolver.decode(new byte[]{}, new byte[]{}));
        search_type=getIntent().getIntExtra(StringResolver.decode(new byte[]{}, new byte[]{}),0);
        mword= getIntent().getStringExtra(StringResolver.decode(new byte[]{}, new byte[]{}));

        initview();
        loadDetail();
    }

    /**
     * Forwards to EventReporter with the search word, search type and series id from the intent.
     * Callers pass 1 for a season pick and 2 for an episode play.
     */
    private void setPoint(int i ,String title,int totalseason,int eppos,int eptotal){
        EventReporter.reportPlaybackProgress(i,title,totalseason,eppos,eptotal,mword,search_type,m_id);
    }

    /**
     * Builds a dropdown anchored to the given view, lists every season through TitleAdapter, then
     * passes the filled list to ListViewUtil.adjustHeight. Choosing position p makes ssn_list[p]
     * current, loads its episodes, dismisses the popup and reports kind 1 with episode position
     * and total of 0.
     */
    private void showPop(int viewType, final View anchor) {
        final View view = LayoutInflater.from(this).inflate(R.layout.x18rate_forward, null);
        final PopupWindow popup = new DropDownPopup(viewType, view, anchor).getPopup();
        ListView seasonList = view.findViewById(R.id.dFuO);
        TitleAdapter adapterTitle = new TitleAdapter(this);
        seasonList.setAdapter(adapterTitle);
        adapterTitle.setTitles(movieTVHomeBean.data.ssn_list);
        seasonList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                movieTVSeasonBean4 = movieTVHomeBean.data.ssn_list.get(position);
                loadMflxEps("" + movieTVSeasonBean4.id, movieTVSeasonBean4.title);
                popup.dismiss();
                setPoint(1, movieTVSeasonBean4.title, movieTVHomeBean.data.ssn_list.size(), 0, 0);
            }
        });
        ListViewUtil.adjustHeight(seasonList);
    }
}
