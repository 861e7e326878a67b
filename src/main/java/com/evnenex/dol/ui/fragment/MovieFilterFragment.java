/*
 * Shows a paged, filterable list of movie or TV results with five horizontal filter rows (country,
 * type, order, release date, genre) in the list header, plus a second copy of that header that can
 * be pinned over the list by tapping the filter bar. Tapping a filter item stores its id, resets
 * the page to 1 and calls loadData. loadData posts all five filter values, the page and the page
 * size through HttpApi. On success, setSelectData marks the chosen items in the returned filter
 * lists and hands them to the filter adapters, and setDataNotify groups the results into
 * CommentBean rows for MovieVerAdapter. onViewCreated must read the arguments before initView
 * runs, because initView derives the starting type from pageType and passes tabName and source to
 * the list adapter.
 */
package com.evnenex.dol.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.evnenex.dol.R;
import com.evnenex.dol.base.BaseFragment;
import com.evnenex.dol.net.ResponseCallback;
import com.evnenex.dol.net.HttpApi;
import com.evnenex.dol.core.json.JsonParser;
import com.evnenex.dol.data.bean.CommentBean;
import com.evnenex.dol.data.bean.MovieOrTVScreenBean;
import com.evnenex.dol.data.bean.SearchMovieResponse;
import com.evnenex.dol.data.bean.FilterItem;
import com.evnenex.dol.data.event.RemoveItemEvent;
import com.evnenex.dol.ui.adapter.MovieVerAdapter;
import com.evnenex.dol.ui.adapter.FilterAdapter3;
import com.evnenex.dol.ui.adapter.SearchResultAdapter9;
import com.evnenex.dol.util.StringResolver;
import com.evnenex.dol.util.EncodedStringConstants;
import com.evnenex.dol.util.RxBus;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Implements OnLoadMoreListener so that pulling up at the end of the list calls onLoadMore.
 * Pull-to-refresh is switched off in initView.
 */
public class MovieFilterFragment extends BaseFragment implements OnLoadMoreListener {

    @BindView(R.id.dfiv)
    RecyclerView recyclerView;
    @BindView(R.id.dCDo)
    View loadingView;
    @BindView(R.id.dABs)
    View emptyView;
    @BindView(R.id.dDhy)
    TextView filterTitleView;
    @BindView(R.id.dDzy)
    RelativeLayout filterContainer;
    @BindView(R.id.ddCf)
    Button retryButton;
    @BindView(R.id.dCMg)
    View filterShadow;
    @BindView(R.id.dCeh)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Set by the first loadData call and never cleared, so lazyLoad starts at most one automatic
     * load.
     */
    private boolean load = false;
    private boolean viewCreated = false;
    /**
     * True while a finger is down or moving on the list. onScrolled checks it so the pinned filter
     * header is removed only during a touch-driven scroll, not by calls such as scrollToPosition.
     */
    boolean isRecyclerScroll = false;
    /**
     * The five filter ids below are sent with every request and matched against FilterItem.id in
     * setSelectData. All start at "100" except orderby, which starts at "1"; initView then resets
     * type from pageType.
     */
    private String type = "100";
    private String cntyno = "100";
    private String orderby = "1";
    private String pubdate = "100";
    private String genre = "100";
    /**
     * The page is 1-based. Page 1 replaces dataList and shows the full-screen loading view; higher
     * pages append rows. Failures step the page back.
     */
    private int page = 1;
    private int page_size = 30;
    /**
     * Rows of the results list: a CommentBean of type 9 holds a block of results, and type 2 is an
     * ad slot (see setDataNotify). The RxBus handler also removes rows from this list by position.
     */
    private List<CommentBean> dataList;
    private MovieOrTVScreenBean.MovieOrTVScreenBean1 allData;
    private MovieVerAdapter mVerAdapter;
    private int pageType;
    private String tabName;
    /**
     * mHeaderView scrolls with the list as the adapter header. mHeaderViewFilter is a second
     * inflation of the same layout that is added to filterContainer on demand. Both copies share
     * the same five filter adapters, so a selection shows in both.
     */
    private View mHeaderView;
    private View mHeaderViewFilter;
    private boolean forceLoad;
    private String source;
    private Subscription eventSubscription;
    /**
     * Filter rows inside mHeaderView.
     */
    RecyclerView rv_country, rv_type, rv_gender, rv_release, rv_popular;
    /**
     * The same filter rows inside the pinned copy mHeaderViewFilter.
     */
    RecyclerView rv_country_f, rv_type_f, rv_gender_f, rv_release_f, rv_popular_f;

    private FilterAdapter3 countryAdapter;
    private FilterAdapter3 typeAdapter;
    private FilterAdapter3 orderAdapter;
    private FilterAdapter3 pubAdapter;
    private FilterAdapter3 genreAdapter;

    /**
     * Titles of the currently selected filter items, filled in by setSelectData and joined into
     * the pinned title text.
     */
    String typeName, countryName, orderName, pubName, genreName;

    /**
     * Ends the load-more animation. When isok is false it marks that no more data exists, so the
     * footer stops requesting pages. The null check guards against the field having been cleared
     * by unbinding.
     */
    private void hasMore(boolean isok) {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishLoadMore();
            if (isok)
                smartRefreshLayout.setNoMoreData(false);
            else
                smartRefreshLayout.setNoMoreData(true);
        }
    }

    /**
     * Null-guarded for the same reason as hasMore.
     */
    private void finishRefresh() {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.w6needs_back;
    }

    @Override
    protected void setViewText() {
    }

    /**
     * Builds the list, both header copies and the five filter adapters, and wires every listener.
     * It uses the bound views and the argument fields, so it runs from onViewCreated after both
     * are set.
     */
    private void initView() {
        mHeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.b22corrals_tube, null);
        // The second copy is inflated separately because a single view cannot sit in the list
        // header and in filterContainer at once.
        mHeaderViewFilter = LayoutInflater.from(getActivity()).inflate(R.layout.b22corrals_tube, null);
        mHeaderViewFilter.setVisibility(View.VISIBLE);
        rv_type = mHeaderView.findViewById(R.id.ddYp);
        rv_gender = mHeaderView.findViewById(R.id.derz);
        rv_release = mHeaderView.findViewById(R.id.dcjw);
        rv_country = mHeaderView.findViewById(R.id.dite);
        rv_popular = mHeaderView.findViewById(R.id.dgAp);
        rv_type_f = mHeaderViewFilter.findViewById(R.id.ddYp);
        rv_gender_f = mHeaderViewFilter.findViewById(R.id.derz);
        rv_release_f = mHeaderViewFilter.findViewById(R.id.dcjw);
        rv_country_f = mHeaderViewFilter.findViewById(R.id.dite);
        rv_popular_f = mHeaderViewFilter.findViewById(R.id.dgAp);
        // Subscribed here and unsubscribed in onDestroyView.
        toSubscribeEvents();
        // Maps pageType to the initial type id: 1 or 3 gives "1", 2 gives "2", and any other value
        // gives "100". For example, pageType 3 starts with type "1". This value is also handed to
        // MovieVerAdapter.
        if (pageType == 1 || pageType == 3)
            type = "1";
        else if (pageType == 2)
            type = "2";
        else
            type = "100";
        dataList = new ArrayList<>();
        // Only load-more is enabled, so new pages come solely from onLoadMore.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setOnLoadMoreListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        mVerAdapter = new MovieVerAdapter(getActivity(), type, tabName, "", source);
        mVerAdapter.setDatas(dataList);
        mVerAdapter.setHeaderView(mHeaderView);
        recyclerView.setAdapter(mVerAdapter);

        // One adapter per filter is shared by the in-list row and the pinned row. A single notify
        // therefore updates both copies.
        countryAdapter = new FilterAdapter3(getContext());
        typeAdapter = new FilterAdapter3(getContext());
        orderAdapter = new FilterAdapter3(getContext());
        pubAdapter = new FilterAdapter3(getContext());
        genreAdapter = new FilterAdapter3(getContext());

        rv_gender.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        rv_release.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        rv_country.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        rv_popular.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        rv_type.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        rv_type_f.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        rv_gender_f.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        rv_release_f.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        rv_country_f.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        rv_popular_f.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        rv_country.setAdapter(countryAdapter);
        rv_type.setAdapter(typeAdapter);
        rv_popular.setAdapter(orderAdapter);
        rv_release.setAdapter(pubAdapter);
        rv_gender.setAdapter(genreAdapter);
        rv_country_f.setAdapter(countryAdapter);
        rv_type_f.setAdapter(typeAdapter);
        rv_popular_f.setAdapter(orderAdapter);
        rv_release_f.setAdapter(pubAdapter);
        rv_gender_f.setAdapter(genreAdapter);

        // Each filter listener follows the same pattern: store the clicked id and reset the page
        // to 1, so the response replaces the list instead of appending to it. It then loads with
        // isHomeScrollTop true, which scrolls back to the top after a non-empty result.
        countryAdapter.setItemClickLister(new FilterAdapter3.OnFilterItemClickListener() {
            @Override
            public void onItemClick(FilterItem item) {
                page = 1;
                cntyno = item.id;
                loadData(true, false);
            }
        });
        typeAdapter.setItemClickLister(new FilterAdapter3.OnFilterItemClickListener() {
            @Override
            public void onItemClick(FilterItem item) {
                type = item.id;
                page = 1;
                loadData(true, false);
            }
        });
        orderAdapter.setItemClickLister(new FilterAdapter3.OnFilterItemClickListener() {
            @Override
            public void onItemClick(FilterItem item) {
                orderby = item.id;
                page = 1;
                loadData(true, false);
            }
        });
        pubAdapter.setItemClickLister(new FilterAdapter3.OnFilterItemClickListener() {
            @Override
            public void onItemClick(FilterItem item) {
                pubdate = item.id;
                page = 1;
                loadData(true, false);
            }
        });
        genreAdapter.setItemClickLister(new FilterAdapter3.OnFilterItemClickListener() {
            @Override
            public void onItemClick(FilterItem item) {
                genre = item.id;
                page = 1;
                loadData(true, false);
            }
        });

        // Returns false so the RecyclerView still receives and handles the touch. The listener
        // only records whether a finger is on the list.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_MOVE || event.getAction() == MotionEvent.ACTION_DOWN) {
                    isRecyclerScroll = true;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    isRecyclerScroll = false;
                }
                return false;
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                    int firstvisible = linearManager.findFirstVisibleItemPosition();
                    // Position 0 is the header, so a first visible position of 1 or more means the
                    // filter rows have scrolled away. In that case the selected titles are shown
                    // as a summary, for example typeName followed directly by genreName, pubName,
                    // countryName and orderName, with nothing between them.
                    if (firstvisible >= 1) {
                        //显示
                        filterTitleView.setText(typeName + "" + genreName + "" + pubName + "" + countryName + "" + orderName);
                        filterTitleView.setVisibility(View.VISIBLE);
                        filterShadow.setVisibility(View.VISIBLE);
                    } else {
                        filterTitleView.setVisibility(View.GONE);
                        filterShadow.setVisibility(View.GONE);
                    }
                    // Dismisses the pinned filter copy once the user drags the list.
                    if(isRecyclerScroll){
                        filterContainer.removeView(mHeaderViewFilter);
                    }
                }
            }
        });
        // Tapping the collapsed summary pins the full filter copy. The copy is removed first
        // because adding a view that already has a parent throws on Android, so repeated taps
        // would otherwise fail. The summary and shadow are hidden while the copy is shown.
        filterContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterContainer.removeView(mHeaderViewFilter);
                filterContainer.addView(mHeaderViewFilter);
                filterTitleView.setVisibility(View.GONE);
                filterShadow.setVisibility(View.GONE);
            }
        });
    }

    private void loadData(boolean isHomeScrollTop, boolean isShowLoading) {
        long startTime = System.currentTimeMillis();

        // Marks that loading has happened, so later lazyLoad calls do nothing, and clears
        // forceLoad.
        load = true;
        forceLoad = false;

        // Copies the current filter values into SearchResultAdapter9's static fields before every
        // request.
        SearchResultAdapter9.ORDERBY = orderby;
        SearchResultAdapter9.COUNTRY = cntyno;
        SearchResultAdapter9.RELEASE = pubdate;
        SearchResultAdapter9.GENRES = genre;
        SearchResultAdapter9.TYPE = type;

        // Later pages show progress in the load-more footer instead of the full loading view.
        if (page == 1) {
            loadingView.setVisibility(View.VISIBLE);
        }
        retryButton.setVisibility(View.GONE);
        // Argument order is orderby, type, genre, pubdate, page, page size, country, then a
        // constant 0.
        HttpApi.postEightFieldQuery(orderby, type, genre, pubdate, page, page_size,
                cntyno, 0, new ResponseCallback() {
                    @Override
                    public void onFailed(int responseCode, String bodyString) {
                        // Steps the page back so the next load-more asks for the same page again.
                        // For example, a failed page 3 sets page to 2, and the next onLoadMore
                        // requests 3 again. Page 1 stays at 1.
                        if (page > 1) {
                            page--;
                        }
                        if (smartRefreshLayout != null) {
                            smartRefreshLayout.finishLoadMore();
                        }
                        if (retryButton != null) {
                            retryButton.setVisibility(View.VISIBLE);
                        }
                        if (loadingView != null) {
                            loadingView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onSuccess(int responseCode, String bodyString) {
                        if (mHeaderView != null) {
                            mHeaderView.setVisibility(View.VISIBLE);
                        }
                        loadingView.setVisibility(View.GONE);
                        finishRefresh();
                        // Clears any earlier no-more-data flag. An empty result below sets it
                        // again.
                        hasMore(true);
                        // A first-page response replaces the old rows; later pages append to them.
                        if (page == 1) {
                            dataList.clear();
                        }
                        MovieOrTVScreenBean infoBean = JsonParser.fromJson(bodyString, MovieOrTVScreenBean.class);
                        if (infoBean != null && infoBean.data != null) {
                            allData = infoBean.data;
                            // Runs before the rows are built, because setDataNotify notifies the
                            // filter adapters that setSelectData has just given new lists.
                            setSelectData();
                            List<SearchMovieResponse.SearchMovieDetailBean2> dataBeans = infoBean.data.minfo;
                            if (dataBeans != null && dataBeans.size() > 0) {
                                emptyView.setVisibility(View.GONE);
                                setDataNotify(infoBean.data.minfo);
                                if (isHomeScrollTop)
                                    recyclerView.scrollToPosition(0);
                            } else {
                                // An empty first page shows the empty view. An empty later page
                                // only ends paging, keeping the rows already shown.
                                if (page == 1)
                                    emptyView.setVisibility(View.VISIBLE);
                                else
                                    emptyView.setVisibility(View.GONE);
                                hasMore(false);
                                setDataNotify(null);
                            }
                        } else if (page > 1) {
                            page--;
                        }
                    }
                });
    }

    /**
     * Packs the four values into the arguments bundle, and onViewCreated reads them back.
     */
    public static MovieFilterFragment newInstance(int pageType, boolean forceLoad, String source, String tabName) {
        Bundle bundle = new Bundle();
        bundle.putInt(StringResolver.decode(new byte[]{}, new byte[]{}), pageType);
        bundle.putBoolean(StringResolver.decode(new byte[]{}, new byte[]{}), forceLoad);
        bundle.putString(StringResolver.decode(new byte[]{}, new byte[]{}), source);
        bundle.putString(StringResolver.decode(new byte[]{}, new byte[]{}), tabName);
        MovieFilterFragment resultFragment = new MovieFilterFragment();
        resultFragment.setArguments(bundle);
        return resultFragment;
    }

    /**
     * Converts one page of results into rows. For example, page 1 with 30 results gives a block of
     * 9, an ad row, and a block of 21. Page 1 with 5 results gives a block of 5 and an ad row.
     * Page 1 with exactly 9 results ends with an empty block. Page 2 with 30 results appends one
     * block of 30. A null argument adds nothing and only refreshes the adapters.
     */
    private void setDataNotify(List<SearchMovieResponse.SearchMovieDetailBean2> dataBeans) {
        if (dataBeans != null) {
            if (page == 1) {
                if (dataBeans.size() >= 9) {
                    CommentBean topData = new CommentBean();
                    topData.type = 9;
                    topData.SearchData = new ArrayList<>();
                    topData.SearchData.addAll(dataBeans.subList(0, 9));
                    dataList.add(topData);
                    CommentBean adData = new CommentBean();
                    adData.type = 2;
                    dataList.add(adData);
                    CommentBean listData = new CommentBean();
                    listData.type = 9;
                    listData.SearchData = new ArrayList<>();
                    listData.SearchData.addAll(dataBeans.subList(9, dataBeans.size()));
                    dataList.add(listData);
                } else {
                    CommentBean topData = new CommentBean();
                    topData.type = 9;
                    topData.SearchData = new ArrayList<>();
                    topData.SearchData.addAll(dataBeans);
                    dataList.add(topData);
                    CommentBean adData = new CommentBean();
                    adData.type = 2;
                    dataList.add(adData);
                }
            } else {
                CommentBean topData = new CommentBean();
                topData.type = 9;
                topData.SearchData = new ArrayList<>();
                topData.SearchData.addAll(dataBeans);
                dataList.add(topData);
            }
        }
        mVerAdapter.setDatas(dataList);
        mVerAdapter.notifyDataSetChanged();
        countryAdapter.notifyDataSetChanged();
        typeAdapter.notifyDataSetChanged();
        orderAdapter.notifyDataSetChanged();
        pubAdapter.notifyDataSetChanged();
        genreAdapter.notifyDataSetChanged();
    }

    /**
     * For each of the five filter lists, marks the first item whose id equals the current value
     * and records its title. If nothing matches, the earlier title is kept. The method expects
     * allData.filter and all five lists to be present.
     */
    private void setSelectData() {
        MovieOrTVScreenBean.MovieOrTVScreenBean2 filter = allData.filter;
        for (FilterItem item : filter.type) {
            if (item.id.equals(type)) {
                typeName = item.title;
                item.isselect = true;
                break;
            }
        }
        for (FilterItem item : filter.country) {
            if (item.id.equals(cntyno)) {
                countryName = item.title;
                item.isselect = true;
                break;
            }
        }
        for (FilterItem item : filter.orderby) {
            if (item.id.equals(orderby)) {
                item.isselect = true;
                orderName = item.title;
                break;
            }
        }
        for (FilterItem item : filter.pub) {
            if (item.id.equals(pubdate)) {
                item.isselect = true;
                pubName = item.title;
                break;
            }
        }
        for (FilterItem item : filter.genre) {
            if (item.id.equals(genre)) {
                item.isselect = true;
                genreName = item.title;
                break;
            }
        }
        // The adapters receive the freshly parsed lists, so the marks set above are what they
        // display.
        countryAdapter.setDatas(filter.country);
        typeAdapter.setDatas(filter.type);
        orderAdapter.setDatas(filter.orderby);
        pubAdapter.setDatas(filter.pub);
        genreAdapter.setDatas(filter.genre);
    }

    /**
     * Retrying always restarts from page 1, whatever page failed.
     */
    @OnClick(R.id.ddCf)
    public void onRetryClicked() {
        page = 1;
        loadData(true, true);
    }

    /**
     * Loads only after the view exists and before any load has started; otherwise it does nothing.
     */
    @Override
    protected void lazyLoad() {
        if (viewCreated && !load) {
            loadData(false, true);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Undoes the EventBus registration from onViewCreated and the RxBus subscription from
     * initView.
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
     * Reacts only when both this fragment and its parent report themselves visible. A
     * scroll-to-top action jumps to the first row and asks the refresh layout to auto-refresh.
     */
    @Subscribe
    public void onEvent(String action) {
        if (getParentFragment().getUserVisibleHint() && getUserVisibleHint()) {
            if (TextUtils.equals(action, EncodedStringConstants.SCROLL_TO_TOP_EVENT)) {
                if (recyclerView != null) {
                    recyclerView.scrollToPosition(0);
                    smartRefreshLayout.autoRefresh();
                }
            }
        }
    }

    /**
     * Advances the page before loading. The failure paths in loadData step it back.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        page++;
        loadData(false, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The isRegistered check matters because EventBus throws if the same subscriber registers
        // twice, and the view can be created more than once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (getArguments() != null) {
            pageType = getArguments().getInt(StringResolver.decode(new byte[]{}, new byte[]{}));
            tabName = getArguments().getString(StringResolver.decode(new byte[]{}, new byte[]{}));
            forceLoad = getArguments().getBoolean(StringResolver.decode(new byte[]{}, new byte[]{}));
            source = getArguments().getString(StringResolver.decode(new byte[]{}, new byte[]{}));
        }
        viewCreated = true;
        initView();
        // forceLoad makes the first load start immediately instead of waiting for lazyLoad.
        if (forceLoad) {
            loadData(false, true);
        }
    }

    /**
     * Can be called before the view exists, hence the null checks on the adapter. Ads refresh
     * while the page is visible and are destroyed when it is hidden.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (mVerAdapter != null && mVerAdapter.adView != null) {
                mVerAdapter.startADRefresh();
            }
        } else {
            if (mVerAdapter != null) {
                mVerAdapter.destroyAd();
            }
        }
    }

    /**
     * Removes the row at a RemoveItemEvent's position on the main thread. Positions index
     * dataList, and positions at or past its size are ignored.
     */
    public void toSubscribeEvents() {
        eventSubscription = RxBus.instance().toObservable().observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if (o != null && o instanceof RemoveItemEvent) {
                            RemoveItemEvent event = (RemoveItemEvent) o;
                            if (dataList != null && dataList.size() > event.position) {
                                dataList.remove(event.position);
                            }
                        }
                    }
                }).subscribe(RxBus.ioScheduler());
    }

}
