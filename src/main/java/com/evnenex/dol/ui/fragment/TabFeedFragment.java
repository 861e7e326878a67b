/*
 * Shows one feed tab as a two-column staggered grid built from a flat list of CommentBean rows.
 * onViewCreated reads the arguments packed by newInstance, and initview then builds the adapter
 * and player. loadData requests pages from tabUrl, and dealWithData turns each section of the
 * response into rows in the shared dataList; setDataNotify then hands that list to ProgramAdapter.
 * Once the server's page count equals its total and the tab supports a feed, loads switch to a
 * second request whose results dealWithData2 appends. An ExoPlayer is built when the tab becomes
 * visible and released when it is paused, stopped, hidden or destroyed, and RxBus and EventBus
 * events remove rows, redraw the list or scroll it to the top.
 */
package com.evnenex.dol.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evnenex.dol.R;
import com.evnenex.dol.net.HttpApi;
import com.evnenex.dol.net.ResponseCallback;
import com.evnenex.dol.core.json.JsonParser;
import com.evnenex.dol.data.bean.ActionBean;
import com.evnenex.dol.data.bean.CollectionResponse;
import com.evnenex.dol.data.bean.CommentBean;
import com.evnenex.dol.data.bean.MovieListResponse;
import com.evnenex.dol.data.bean.ScreenMovieResponse;
import com.evnenex.dol.data.bean.SearchMovieResponse;
import com.evnenex.dol.data.event.RemoveItemEvent2;
import com.evnenex.dol.data.event.ItemDeleteEvent;
import com.evnenex.dol.mvc.fragment.BaseFragment;
import com.evnenex.dol.ui.adapter.ProgramAdapter;
import com.evnenex.dol.ui.widget.ContentPanel;
import com.evnenex.dol.util.ListUtils;
import com.evnenex.dol.util.StringResolver;
import com.evnenex.dol.util.BeanConverter;
import com.evnenex.dol.util.EncodedStringConstants;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.RxBus;
import com.evnenex.dol.util.PreferenceUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * The fragment is the refresh and load-more listener for its own SmartRefreshLayout and
 * ProgramAdapter's more-click listener, so every paging callback comes back into this class.
 */
public class TabFeedFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener, ProgramAdapter.MoreClickListener {
    @BindView(R.id.dfiv)
    ContentPanel contentPanel;
    @BindView(R.id.ddCf)
    Button retryButton;
    @BindView(R.id.dCeh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.dCDo)
    View loadingView;
    @BindView(R.id.dFOK)
    RelativeLayout rootLayout;
    /**
     * Read from the arguments; when true, onViewCreated loads at once instead of waiting for
     * lazyLoad, and loadData clears it again.
     */
    private boolean forceLoad;
    private String tabName;
    private ArrayList<ActionBean.Params> mParams;
    private String tabUrl;
    private String mBgColor;
    /**
     * One-based page of the tab list request: onLoadMore increments it, refresh and retry reset it
     * to 1, and a failed list request steps it back when it is above 1.
     */
    private int page = 1;
    private int pagesize = 30;
    /**
     * Set by the first loadData so that lazyLoad starts at most one load.
     */
    private boolean load = false;
    private boolean viewCreated = false;
    /**
     * Rows shared with the adapter through setDatas; a successful page-1 list response clears it,
     * and the event handlers remove rows from it by position.
     */
    private List<CommentBean> dataList;
    /**
     * Stays -1 unless mBgColor parses as a color, and the root background is only changed when it
     * is not -1.
     */
    private int showColor = -1;
    /**
     * Both stay -1 until a tab list response arrives; loadData compares them to decide whether to
     * switch to the feed request, and refresh and retry put mPagecnt back to -1 to force the list
     * request again.
     */
    private int mPagecnt = -1;
    private int mTotal = -1;
    private String mSupportFeed;
    /**
     * Page of the feed request, kept apart from page; dealWithData2 advances it only after a
     * successful feed response, so a failed request asks for the same page again.
     */
    private int rPage = 1;
    private int rPageSize = 30;
    /**
     * The first header row built after a page-1 response gets type -3 and every later one gets
     * type 3.
     */
    private boolean firstTitle = true;
    /**
     * True until setDataNotify first runs; while it is true, pause, stop and hiding the tab leave
     * the player alive.
     */
    private boolean isFirstShow = true;
    private Subscription eventSubscription;

    private ProgramAdapter radioAdapter;
    /**
     * Owned by this fragment: getExoPlayer builds a new one each time it is called, and
     * releasePlayer releases it and sets the field to null.
     */
    private com.google.android.exoplayer2.ExoPlayer mExoPlayer;
    Unbinder unBind;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife binds the annotated views here, so every bound field is null until this has
        // run.
        View view = inflater.inflate(R.layout.e2final_location, container, false);
        unBind = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Hands the whole list to the adapter and redraws everything rather than the changed range,
     * after nudging the list down by one pixel; this first display is what lets later lifecycle
     * callbacks release the player.
     */
    private void setDataNotify() {
        radioAdapter.setDatas(dataList);
        contentPanel.scrollBy(0, 1);
        radioAdapter.notifyDataSetChanged();
        isFirstShow = false;
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // loadData decides from mPagecnt and mTotal whether this next page comes from the tab list
        // or the feed request.
        page++;
        loadData(false);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resets both counters and sets mPagecnt to -1 so the next request is the tab list, not
        // the feed; passing false means no load result is reported.
        page = 1;
        rPage = 1;
        mPagecnt = -1;
        loadData(false);
    }

    @Override
    protected void lazyLoad() {
        // Loads only after the view exists and only if nothing has loaded yet; when forceLoad was
        // set, onViewCreated has already loaded, so load is true and this does nothing.
        if (viewCreated && !load) {
            loadData(true);
        }
    }

    @OnClick(R.id.ddCf)
    public void onRetryClick() {
        // Same reset as a pull-to-refresh, but loadData(true) also reports the load result with
        // its duration.
        page = 1;
        mPagecnt = -1;
        rPage = 1;
        loadData(true);
    }


    @Override
    public void setViewText() {

    }

    /**
     * Packs the six values into the fragment's arguments so they outlive recreation; onViewCreated
     * reads them back before initview uses them.
     */
    public static TabFeedFragment newInstance(String supportFeed, boolean isForce, String tabName, ArrayList<ActionBean.Params> params, String bgColor, String url) {
        Bundle args = new Bundle();
        args.putBoolean(StringResolver.decode(new byte[]{}, new byte[]{}), isForce);
        args.putString(StringResolver.decode(new byte[]{}, new byte[]{}), tabName);
        args.putString(StringResolver.decode(new byte[]{}, new byte[]{}), supportFeed);
        args.putString(StringResolver.decode(new byte[]{}, new byte[]{}), url);
        args.putString(StringResolver.decode(new byte[]{}, new byte[]{}), bgColor);
        args.putSerializable(StringResolver.decode(new byte[]{}, new byte[]{}), params);
        TabFeedFragment fragment = new TabFeedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the visible tab gets a player, and only once initview has built the adapter. A
        // fresh player is built because pause or stop may have released the last one.
        if (getUserVisibleHint()) {
            if (radioAdapter != null) {
                mExoPlayer = getExoPlayer();
                radioAdapter.setExoPlayer(mExoPlayer);
                radioAdapter.goPlayer();
                startAdReFresh();
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // EventBus throws if an object registers twice, so registration is guarded in case the
        // view is created again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        viewCreated = true;
        // The arguments must be read before initview, which passes tabName, mSupportFeed and the
        // parsed mBgColor to the adapter.
        if (getArguments() != null) {
            forceLoad = getArguments().getBoolean(StringResolver.decode(new byte[]{}, new byte[]{}));
            tabName = getArguments().getString(StringResolver.decode(new byte[]{}, new byte[]{}));
            mSupportFeed = getArguments().getString(StringResolver.decode(new byte[]{}, new byte[]{}));
            tabUrl = getArguments().getString(StringResolver.decode(new byte[]{}, new byte[]{}));
            mBgColor = getArguments().getString(StringResolver.decode(new byte[]{}, new byte[]{}));
            mParams = (ArrayList<ActionBean.Params>) getArguments().getSerializable(StringResolver.decode(new byte[]{}, new byte[]{}));
        }
        initview();

        if (forceLoad) {
            loadData(true);
        }
    }

    /**
     * Copies the paging counts that loadData compares, then flattens each section of a tab list
     * response into rows. On page 1 it first adds a shortcut row of type 11 when shortcuts exist,
     * and it resets firstTitle so the first header of this response gets type -3.
     */
    private void dealWithData(MovieListResponse data) {
        mPagecnt = data.getPagecnt();
        mTotal = data.getTotal();
        if (page == 1) {
            firstTitle = true;
            if (data.getShortcut() != null && data.getShortcut().size() > 0) {
                CommentBean bean = new CommentBean();
                bean.type = 11;
                bean.smallTagsData = data.getShortcut();
                dataList.add(bean);
            }
        }
        for (int i = 0; i < data.getData().size(); i++) {
            MovieListResponse.DataBeanX dataBeanX = data.getData().get(i);
            // A section whose secname matches the decoded constant becomes one banner row inserted
            // at index 0, above all rows already in the list. For example, 2 items give type 4
            // with the items unchanged; 4 items give type -4 with ListUtils.group(data, 1); 6
            // items give type -4 with ListUtils.group(data, 2).
            if (TextUtils.equals(dataBeanX.getSecname(), StringResolver.decode(new byte[]{}, new byte[]{}))) {
                CommentBean bean = new CommentBean();
                if (dataBeanX.getData().size() < 3) {
                    bean.type = 4;
                    bean.bannerData = dataBeanX.getData();
                } else {
                    bean.type = -4;
                    if (dataBeanX.getData().size() < 5) {
                        bean.bannerData = ListUtils.group(dataBeanX.getData(), 1);
                    } else {
                        bean.bannerData = ListUtils.group(dataBeanX.getData(), 2);
                    }
                }

                bean.videoType = dataBeanX.getInfo_type();
                bean.data_type = dataBeanX.getData_type();
                bean.secname = dataBeanX.getSecname();
                bean.secdisplayname = dataBeanX.getName();
                dataList.add(0, bean);
            } else {
                // When the preference is set, sections of data_type "4" are skipped entirely,
                // including the divider check below.
                if (PreferenceUtils.getBoolean(mActivity, EncodedStringConstants.KEY_HIDE_SECTION_TYPE_4, false) && TextUtils.equals(dataBeanX.getData_type(), "4")) {
                    continue;
                }
                // Only data_type values "1" to "11" produce rows; any other section is dropped,
                // though it can still trigger the divider.
                if (TextUtils.equals("1", dataBeanX.getData_type()) || TextUtils.equals("2", dataBeanX.getData_type()) || TextUtils.equals("3", dataBeanX.getData_type()) || TextUtils.equals("4", dataBeanX.getData_type()) || TextUtils.equals("5", dataBeanX.getData_type()) || TextUtils.equals("6", dataBeanX.getData_type()) || TextUtils.equals("7", dataBeanX.getData_type()) || TextUtils.equals("8", dataBeanX.getData_type()) || TextUtils.equals("9", dataBeanX.getData_type()) || TextUtils.equals("10", dataBeanX.getData_type()) || TextUtils.equals("11", dataBeanX.getData_type())) {
                    // Types 7, 9, 10 and 11 get no header row, only the content row built below.
                    if (!TextUtils.equals("7", dataBeanX.getData_type())
                            && !TextUtils.equals("9", dataBeanX.getData_type())
                            && !TextUtils.equals("10", dataBeanX.getData_type())
                            && !TextUtils.equals("11", dataBeanX.getData_type())) {
                        CommentBean bean = new CommentBean();
                        if (firstTitle) {
                            firstTitle = false;
                            bean.type = -3;
                        } else {
                            bean.type = 3;
                        }
                        bean.mlist_id = dataBeanX.getPlaylist_key();
                        bean.videoType = dataBeanX.getInfo_type();
                        bean.data_type = dataBeanX.getData_type();
                        bean.secdisplayname = dataBeanX.getName();
                        bean.secname = dataBeanX.getSecname();
                        bean.open_mode = dataBeanX.getOpen_mode();
                        if (TextUtils.equals("1", dataBeanX.getSeeall())) {
                            bean.moreTitle = dataBeanX.getSeeall_value();
                        }
                        dataList.add(bean);
                    }
                    // The content row (type 0) carries the section's fields; moreflag, page and
                    // featureData are what onClick later updates when the user asks for more.
                    CommentBean itemCommentsBean = new CommentBean();
                    itemCommentsBean.type = 0;
                    itemCommentsBean.total = dataBeanX.getTotal();
                    itemCommentsBean.cover = dataBeanX.getCover();
                    itemCommentsBean.link1 = dataBeanX.getLink1();
                    itemCommentsBean.link2 = dataBeanX.getLink2();
                    itemCommentsBean.subtitle = dataBeanX.getSubtitle();
                    itemCommentsBean.open_mode = dataBeanX.getOpen_mode();
                    itemCommentsBean.mlist_id = dataBeanX.getPlaylist_key();
                    itemCommentsBean.secdisplayname = dataBeanX.getName();
                    itemCommentsBean.secname = dataBeanX.getSecname();
                    itemCommentsBean.videoType = dataBeanX.getInfo_type();
                    if (TextUtils.equals("1", dataBeanX.getSeeall())) {
                        itemCommentsBean.moreTitle = dataBeanX.getSeeall_value();
                    }
                    itemCommentsBean.display_type = dataBeanX.getDisplay_type();
                    itemCommentsBean.data_type = dataBeanX.getData_type();
                    // featureData comes from the first item's tvshow_info, or else from its
                    // movies_20, and filter_no records its size; chart data is used only when the
                    // section has no items at all.
                    if (dataBeanX.getData() != null && dataBeanX.getData().size() > 0) {
                        if (dataBeanX.getData().get(0).getTvshow_info() != null && dataBeanX.getData().get(0).getTvshow_info().size() > 0) {
                            itemCommentsBean.featureData = dataBeanX.getData().get(0).getTvshow_info();
                            itemCommentsBean.filter_no = itemCommentsBean.featureData.size();
                        } else if (dataBeanX.getData().get(0).getMovies_20() != null && dataBeanX.getData().get(0).getMovies_20().size() > 0) {
                            itemCommentsBean.featureData = dataBeanX.getData().get(0).getMovies_20();
                            itemCommentsBean.filter_no = itemCommentsBean.featureData.size();
                        }
                    } else if (dataBeanX.getData_charts() != null && dataBeanX.getData_charts().size() > 0) {
                        itemCommentsBean.featureChartsData = dataBeanX.getData_charts();
                    }
                    // For data_type 5, 9 and 11 the raw items become bannerData, and filter_no is
                    // overwritten with their count.
                    if (TextUtils.equals(dataBeanX.getData_type(), "5") || TextUtils.equals(dataBeanX.getData_type(), "9") || TextUtils.equals(dataBeanX.getData_type(), "11")) {
                        itemCommentsBean.bannerData = dataBeanX.getData();
                        if (itemCommentsBean.bannerData != null) {
                            itemCommentsBean.filter_no = itemCommentsBean.bannerData.size();
                        }
                    }
                    itemCommentsBean.moreflag = dataBeanX.getMoreflag();
                    dataList.add(itemCommentsBean);
                }
                // On page 1 one divider row (type 2) goes after the second section's rows. If the
                // response has a single section it goes after that one instead, and an empty
                // response adds none.
                if (page == 1) {
                    if (data.getData().size() >= 2 && i == 1) {
                        CommentBean bean = new CommentBean();
                        bean.type = 2;
                        dataList.add(bean);
                    } else if (data.getData().size() < 2 && data.getData().size() - 1 == i) {
                        CommentBean bean = new CommentBean();
                        bean.type = 2;
                        dataList.add(bean);
                    }
                }
            }
        }
        setDataNotify();
    }

    /**
     * Converts feed results into rows and appends them to the end of the list. The first feed page
     * is preceded by a header row with open_mode "100" and the text resolved by StringResolver.
     */
    private void dealWithData2(List<SearchMovieResponse.SearchMovieDetailBean2> data) {
        ArrayList<CommentBean> list = BeanConverter.toCommentBeans(data);
        if (rPage == 1) {
            CommentBean bean = new CommentBean();
            bean.open_mode = "100";
            bean.type = 3;
            bean.secdisplayname = StringResolver.getInstance().getText(734);
            dataList.add(bean);
        }
        dataList.addAll(list);

        setDataNotify();
        rPage++;
    }

    private void initview() {
        // Subscribes before the list exists, but each handler checks dataList for null before
        // touching it.
        toSubscribeEvents();
        if (!TextUtils.isEmpty(mBgColor))
            try {
                showColor = Color.parseColor(mBgColor);
            } catch (Exception e) {
            }
        if (showColor != -1) rootLayout.setBackgroundColor(showColor);
        dataList = new ArrayList<>();
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        contentPanel.setFocusableInTouchMode(false);
        contentPanel.setFocusable(false);
        contentPanel.setHasFixedSize(true);
        contentPanel.setNestedScrollingEnabled(false);
        // Keeps up to 300 off-screen rows bound instead of recycling them, and caps the shared
        // pool for view type 101 at five views.
        contentPanel.setItemViewCacheSize(300);
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        recycledViewPool.setMaxRecycledViews(101, 5);
        contentPanel.setRecycledViewPool(recycledViewPool);
        contentPanel.setLayoutManager(
                new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mExoPlayer = getExoPlayer();
        // Built after the color is parsed, because the adapter takes showColor at construction.
        radioAdapter = new ProgramAdapter(mActivity, 0, tabName, showColor, 5, mSupportFeed);
        radioAdapter.setOnMoreClick(this);
        radioAdapter.setExoPlayer(mExoPlayer);
        contentPanel.setAdapter(radioAdapter);
    }

    /**
     * Builds a new player each time it is called, with adaptive track selection and decoder
     * fallback enabled; the caller owns it and must release it through releasePlayer.
     */
    private com.google.android.exoplayer2.ExoPlayer getExoPlayer() {
        AdaptiveTrackSelection.Factory factory = new AdaptiveTrackSelection.Factory();
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(mActivity, factory);
        DefaultRenderersFactory renderersFactory =
                new DefaultRenderersFactory(mActivity.getApplicationContext()).setEnableDecoderFallback(true);
        return new ExoPlayer.Builder(mActivity, renderersFactory).setTrackSelector(trackSelector).build();
    }

    /**
     * Marks the tab as loaded and clears forceLoad; the loading view is only shown for page 1, so
     * load-more relies on the refresh footer instead. startTime measures the duration that gets
     * reported.
     */
    private void loadData(boolean showLoading) {
        load = true;
        forceLoad = false;
        if (page == 1) {
            loadingView.setVisibility(View.VISIBLE);
        }
        retryButton.setVisibility(View.GONE);
        final long startTime = System.currentTimeMillis();
        long currentTime = System.currentTimeMillis() / 1000;
        // All tab pages loaded and the tab supports a feed: continue with feed items
        if (mPagecnt == mTotal && mPagecnt != -1 && TextUtils.equals(mSupportFeed, "1")) {
            // Failure only stops the indicators and shows retry; rPage is not advanced, so the
            // next load-more asks for the same feed page again.
            HttpApi.postEightFieldQuery2("1",
                    "100",
                    "100",
                    "100",
                    rPage, rPageSize, "100", 2, new ResponseCallback() {
                        @Override
                        public void onFailed(int code, String error) {
                            loadingView.setVisibility(View.GONE);
                            finishRefresh();
                            finishLoadMore(true);
                            if (retryButton != null) {
                                retryButton.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onSuccess(int code, String data) {
                            loadingView.setVisibility(View.GONE);
                            finishRefresh();
                            finishLoadMore(true);
                            ScreenMovieResponse comments = JsonParser.fromJson(data, ScreenMovieResponse.class);
                            if (comments != null && comments.data != null && comments.data.minfo != null) {
                                TabFeedFragment.this.dealWithData2(comments.data.minfo);
                            }
                        }
                    });
            return;
        }
        // The current time in seconds is sent as a string with the tab URL, the extra parameters
        // and the paging values.
        HttpApi.postListQuery(tabUrl, mParams, page, pagesize,
                currentTime + "",
                new ResponseCallback() {
                    @Override
                    public void onFailed(int code, String data) {
                        // Steps the page back so the next load-more asks for it again; for
                        // example, if page 2 fails, page returns to 1 and onLoadMore raises it to
                        // 2 again.
                        if (page > 1) {
                            page--;
                        }
                        // Results are only reported for loads made with showLoading; code -2 is
                        // reported as "2" with no message, and any other failure as "4" with the
                        // error text.
                        if (showLoading) {
                            long time = System.currentTimeMillis() - startTime;
                            if (code == -2) {
                                EventReporter.reportHomeLoadResult("2", "", tabName, time + "");
                            } else {
                                EventReporter.reportHomeLoadResult("4", data, tabName, time + "");
                            }
                        }
                        loadingView.setVisibility(View.GONE);
                        finishRefresh();
                        finishLoadMore(true);
                        if (retryButton != null) {
                            retryButton.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onSuccess(int code, String data) {
                        final long time = System.currentTimeMillis() - startTime;
                        loadingView.setVisibility(View.GONE);
                        finishRefresh();
                        finishLoadMore(true);
                        // Cleared before parsing, so a successful page-1 response replaces the old
                        // rows even when it turns out to be empty.
                        if (page == 1) {
                            dataList.clear();
                        }
                        MovieListResponse comments = JsonParser.fromJson(data, MovieListResponse.class);
                        // An unparsable or empty response marks the list as having no more data
                        // and is reported as "3"; otherwise it is reported as "1" and turned into
                        // rows.
                        if (comments == null || comments.getData() == null || comments.getData().size() <= 0) {
                            finishLoadMore(false);
                            if (showLoading) {
                                EventReporter.reportHomeLoadResult("3", "", tabName, time + "");
                            }
                        } else {
                            if (showLoading)
                                EventReporter.reportHomeLoadResult("1", "", tabName, time + "");
                            dealWithData(comments);
                        }
                    }
                });
    }

    private void finishRefresh() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    /**
     * Passing false also sets SmartRefreshLayout's no-more-data state, so the footer stops asking
     * for further pages.
     */
    private void finishLoadMore(boolean needLoadMore) {
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            if (!needLoadMore) {
                refreshLayout.setNoMoreData(true);
            }
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        // Before the first data is displayed the player is kept alive; after that, stopping
        // releases it, and the ad refresh is stopped in either case.
        if (!isFirstShow)
            releasePlayer();
        stopAdReFresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!isFirstShow)
            releasePlayer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player whatever the value of isFirstShow.
        releasePlayer();
    }

    /**
     * The player is stopped and removed from the adapter before it is released, and the field is
     * then nulled so repeated calls do nothing and the next show builds a new one.
     */
    private void releasePlayer() {
        if (mExoPlayer != null) {
            mExoPlayer.stop(true);
            radioAdapter.removePlayer();
            mExoPlayer.release();
            mExoPlayer = null;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (!isFirstShow)
                if (radioAdapter != null) {
                    mExoPlayer = getExoPlayer();
                    radioAdapter.setExoPlayer(mExoPlayer);
                    radioAdapter.goPlayer();
                }
            startAdReFresh();
        } else {
            if (!isFirstShow)
                releasePlayer();
            stopAdReFresh();
        }
    }

    /**
     * Ad refresh only starts once the adapter has an ad view.
     */
    private void startAdReFresh() {
        if (radioAdapter != null && radioAdapter.adView != null) {
            radioAdapter.startADRefresh();
        }
    }

    private void stopAdReFresh() {
        if (radioAdapter != null)
            radioAdapter.destroyAd();
    }

    /**
     * Both buses are left here, matching the registration in onViewCreated and the subscription
     * made by initview.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (eventSubscription != null) {
            eventSubscription.unsubscribe();
        }
    }

    /**
     * Listens to RxBus on the main thread; events arriving while this tab is hidden are ignored,
     * so only the visible tab reacts.
     */
    public void toSubscribeEvents() {
        eventSubscription = RxBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object rxBusEvent) {
                        if (rxBusEvent == null) return;
                        if (!getUserVisibleHint()) return;
                        if (rxBusEvent instanceof RemoveItemEvent2) {
                            RemoveItemEvent2 event = (RemoveItemEvent2) rxBusEvent;
                            // A position at or beyond the list size is ignored.
                            if (dataList == null || dataList.size() <= event.position) return;
                            // Two rows are removed: the one at the position, and then the row that
                            // has shifted into its place.
                            dataList.remove(event.position);
                            dataList.remove(event.position);
                        } else if (TextUtils.equals(rxBusEvent.toString(), StringResolver.decode(new byte[]{}, new byte[]{}))) {
                            if (radioAdapter != null) {
                                radioAdapter.notifyDataSetChanged();
                            }
                        } else if (rxBusEvent instanceof ItemDeleteEvent) {
                            ItemDeleteEvent event = (ItemDeleteEvent) rxBusEvent;
                            // Only delete events of type 5 apply to this list; after the row is
                            // removed the whole list is pushed to the adapter again.
                            if (event.type != 5) {
                                return;
                            }
                            if (dataList == null || dataList.size() <= event.position) return;
                            dataList.remove(event.position);
                            setDataNotify();
                        }
                    }
                })
                .subscribe(RxBus.errorAction());
    }

    @Subscribe
    public void onEvent(String msg) {
        // Acts only when both the parent fragment and this tab are visible; scrolling to the top
        // and calling autoRefresh ends up in onRefresh, which reloads page 1.
        if (getParentFragment().getUserVisibleHint() && getUserVisibleHint()) {
            if (TextUtils.equals(msg, EncodedStringConstants.EVENT_SCROLL_TOP_REFRESH)) {
                if (contentPanel != null) {
                    contentPanel.scrollToPosition(0);
                    refreshLayout.autoRefresh();
                }
            }
        }
    }


    /**
     * Loads more items into one row, picking the request by the row's videoType. A success raises
     * bean.page and appends the new items, and moreflag becomes "0" when nothing new arrives or
     * the stored count reaches the server total. For example, with a total of 20, 18 stored and 2
     * arriving, 20 equals 20. A failure just redraws the row.
     */
    @Override
    public void onClick(CommentBean bean, int position) {
        if (TextUtils.equals(bean.videoType, StringResolver.decode(new byte[]{}, new byte[]{}))) {
            HttpApi.postIntsStrIntQuery2(bean.page, 9, bean.mlist_id, bean.filter_no, new ResponseCallback() {
                @Override
                public void onFailed(int code, String error) {
                    if (radioAdapter != null)
                        radioAdapter.notifyItemChanged(position);
                }

                @Override
                public void onSuccess(int code, String data) {
                    CollectionResponse movies = JsonParser.fromJson(data, CollectionResponse.class);
                    if (movies == null || movies.getData() == null) return;
                    bean.page += 1;
                    List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> moreData = movies.getData().getStars_info();
                    if (moreData.size() == 0) {
                        bean.moreflag = "0";
                        radioAdapter.notifyItemChanged(position);
                        return;
                    }

                    // Stars are converted to data beans and appended to bannerData, and that
                    // list's size is what gets compared with the total.
                    bean.bannerData.addAll(BeanConverter.toDataBeans(moreData));
                    if (movies.getData().getTotal() == bean.bannerData.size()) {
                        bean.moreflag = "0";
                    }
                    radioAdapter.notifyItemChanged(position);
                }
            });
        } else if (TextUtils.equals(bean.videoType, StringResolver.decode(new byte[]{}, new byte[]{})) && TextUtils.equals(bean.mlist_id, "1")) {
            HttpApi.postIntsStrIntQuery(bean.page, 9, bean.mlist_id, bean.filter_no, new ResponseCallback() {
                @Override
                public void onFailed(int code, String error) {
                    if (radioAdapter != null)
                        radioAdapter.notifyItemChanged(position);
                }

                @Override
                public void onSuccess(int code, String data) {
                    CollectionResponse movies = JsonParser.fromJson(data, CollectionResponse.class);
                    if (movies == null || movies.getData() == null) return;
                    bean.page += 1;
                    List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> moreData = movies.getData().getMovies_info();
                    if (moreData.size() == 0) {
                        bean.moreflag = "0";
                        radioAdapter.notifyItemChanged(position);
                        return;
                    }

                    // Movie results are appended to featureData, which dealWithData filled from
                    // the section's first item.
                    bean.featureData.addAll(moreData);
                    if (movies.getData().getTotal() == bean.featureData.size()) {
                        bean.moreflag = "0";
                    }
                    radioAdapter.notifyItemChanged(position);
                }
            });
        } else if (TextUtils.equals(bean.videoType, StringResolver.decode(new byte[]{}, new byte[]{}))) {
            HttpApi.postIntsStrIntQuery3(bean.page, 9, bean.mlist_id, bean.filter_no, new ResponseCallback() {
                @Override
                public void onFailed(int code, String error) {
                    if (radioAdapter != null)
                        radioAdapter.notifyItemChanged(position);
                }

                @Override
                public void onSuccess(int code, String data) {
                    CollectionResponse movies = JsonParser.fromJson(data, CollectionResponse.class);
                    if (movies == null || movies.getData() == null) return;
                    bean.page += 1;
                    List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> moreData = movies.getData().getMovies_info();
                    if (moreData.size() == 0) {
                        bean.moreflag = "0";
                        radioAdapter.notifyItemChanged(position);
                        return;
                    }
                    bean.featureData.addAll(moreData);
                    if (movies.getData().getTotal() == bean.featureData.size()) {
                        bean.moreflag = "0";
                    }
                    radioAdapter.notifyItemChanged(position);
                }
            });
        } else if (TextUtils.equals(bean.videoType, StringResolver.decode(new byte[]{}, new byte[]{}))) {
            // This request asks for 4 items per call, where the other branches ask for 9.
            HttpApi.postIntsStrIntQuery5(bean.page, 4, bean.mlist_id,
                    bean.filter_no, new ResponseCallback() {
                        @Override
                        public void onFailed(int code, String error) {
                            if (radioAdapter != null)
                                radioAdapter.notifyItemChanged(position);
                        }

                        @Override
                        public void onSuccess(int code, String data) {
                            CollectionResponse movies = JsonParser.fromJson(data, CollectionResponse.class);
                            if (movies == null || movies.getData() == null) return;
                            bean.page += 1;
                            List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> moreData = movies.getData().getMovies_info();
                            if (moreData.size() == 0) {
                                bean.moreflag = "0";
                                radioAdapter.notifyItemChanged(position);
                                return;
                            }
                            bean.featureData.addAll(moreData);
                            if (movies.getData().getTotal() == bean.featureData.size()) {
                                bean.moreflag = "0";
                            }
                            radioAdapter.notifyItemChanged(position);
                        }
                    });
        } else if (TextUtils.equals(bean.videoType, StringResolver.decode(new byte[]{}, new byte[]{}))) {
            HttpApi.postIntsStrIntQuery4(bean.page, 9, bean.mlist_id, bean.filter_no, new ResponseCallback() {
                @Override
                public void onFailed(int code, String error) {
                    if (radioAdapter != null)
                        radioAdapter.notifyItemChanged(position);
                }

                @Override
                public void onSuccess(int code, String data) {
                    CollectionResponse movies = JsonParser.fromJson(data, CollectionResponse.class);
                    if (movies == null || movies.getData() == null) return;
                    bean.page += 1;
                    // Unlike the movie branches, this one reads tvshow_info from the response
                    // before appending to featureData.
                    List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> moreData = movies.getData().getTvshow_info();
                    if (moreData.size() == 0) {
                        bean.moreflag = "0";
                        radioAdapter.notifyItemChanged(position);
                        return;
                    }
                    bean.featureData.addAll(moreData);
                    if (movies.getData().getTotal() == bean.featureData.size()) {
                        bean.moreflag = "0";
                    }
                    radioAdapter.notifyItemChanged(position);
                }
            });
        }
    }
}
