/*
 * Shows a paged vertical movie list that is filtered by a two-level choice of filter chips. The
 * first load, from lazyLoad or from onViewCreated when forceLoad is set, fetches the filter config
 * in loadDataTab and turns it into currentBean. setTabData1 and then setTabData2 select the items
 * whose ids equal g1 and g2, and setTabData2 ends by calling loadData for page 1 of that pair.
 * setDataNotify wraps each page into CommentBean rows for MovieVerAdapter, and onLoadMore appends
 * later pages. The same header layout is inflated twice, once inside the list and once as a
 * floating bar in filterContainer, and both copies share the two filter adapters.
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
import com.evnenex.dol.core.json.JsonParser;
import com.evnenex.dol.net.HttpApi;
import com.evnenex.dol.net.ResponseCallback;
import com.evnenex.dol.data.bean.BoardConfResponse;
import com.evnenex.dol.data.bean.CommentBean;
import com.evnenex.dol.data.bean.MovieListResponse;
import com.evnenex.dol.data.bean.MovieOrTVScreenBean;
import com.evnenex.dol.data.bean.FilterItem;
import com.evnenex.dol.data.event.RemoveItemEvent;
import com.evnenex.dol.ui.adapter.FilterAdapter3;
import com.evnenex.dol.ui.adapter.MovieVerAdapter;
import com.evnenex.dol.util.EncodedStringConstants;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.RxBus;
import com.evnenex.dol.util.StringResolver;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Implementing OnLoadMoreListener lets the refresh layout's footer call onLoadMore, which is the
 * only paging path because pull-to-refresh is turned off in initView.
 */
public class MovieTabFragment2 extends BaseFragment implements OnLoadMoreListener {

    @BindView(R.id.dfiv)
    RecyclerView recyclerView;
    @BindView(R.id.dCDo)
    View loadingView;
    @BindView(R.id.dABs)
    View emptyView;
    @BindView(R.id.dDhy)
    TextView titleText;
    @BindView(R.id.dDzy)
    RelativeLayout filterContainer;
    @BindView(R.id.ddCf)
    Button retryButton;
    @BindView(R.id.dCMg)
    View titleDivider;    // Title分割线
    @BindView(R.id.dCeh)
    SmartRefreshLayout refreshLayout;

    private View mHeaderView;   // Filter HeaderView
    /**
     * A second inflation of the same header layout. It is added to filterContainer as a floating
     * filter bar when the title bar is tapped, and it is removed again on a user scroll or after a
     * filter reload.
     */
    private View mHeaderViewFilter;
    /**
     * Holds the rows given to mVerAdapter. The same instance is kept and changed in place: it is
     * cleared on page 1, appended on later pages and shortened by RemoveItemEvent.
     */
    private List<CommentBean> dataList;
    private MovieVerAdapter mVerAdapter;
    private FilterAdapter3 g1Adapter;
    private FilterAdapter3 g2Adapter;
    RecyclerView rv_g1;
    RecyclerView rv_g1_f;
    RecyclerView rv_g2;
    RecyclerView rv_g2_f;
    private String tabName;
    /**
     * Set when any load starts, so lazyLoad fetches the filter config at most once per fragment
     * instance.
     */
    private boolean load = false;
    /**
     * Read from the arguments; when true, onViewCreated loads at once instead of waiting for
     * lazyLoad. Each load start clears it.
     */
    private boolean forceLoad;
    private boolean viewCreated = false;
    private String source;
    /**
     * The filter tree built from the config response; setTabData1 walks it to find the selected
     * first-level item and its second-level items.
     */
    private MovieOrTVScreenBean.MovieOrTVScreenBean2 currentBean;
    /**
     * Static, so every instance shares these; they are set when a g1 or g2 id matches, and they
     * are shown joined in titleText once the header scrolls away.
     */
    public static String g1Title, g2Title;
    private Subscription eventSubscription;

    /**
     * Passing false marks no more data so the footer stops calling onLoadMore; loadData first
     * passes true and then false when a response carries no data.
     */
    private void finishLoadMore(boolean hasMore) {
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            if (hasMore) {
                refreshLayout.setNoMoreData(false);
            } else {
                refreshLayout.setNoMoreData(true);
            }
        }
    }

    private void finishRefresh() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    /**
     * Needs the bound views and the arguments read in onViewCreated, because it configures
     * refreshLayout and recyclerView and passes tabName and source to the adapter.
     */
    private void initView() {
        mHeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.b22corrals_tube, null);
        mHeaderViewFilter = LayoutInflater.from(getActivity()).inflate(R.layout.b22corrals_tube, null);
        mHeaderViewFilter.setVisibility(View.VISIBLE);

        rv_g1 = mHeaderView.findViewById(R.id.derz);
        rv_g2 = mHeaderView.findViewById(R.id.dcjw);
        rv_g1_f = mHeaderViewFilter.findViewById(R.id.derz);
        rv_g2_f = mHeaderViewFilter.findViewById(R.id.dcjw);

        // Hides two sections only in the copy inside the list; the floating copy keeps them.
        mHeaderView.findViewById(R.id.dite).setVisibility(View.GONE);
        mHeaderView.findViewById(R.id.dgAp).setVisibility(View.GONE);
        toSubscribeEvents();
        dataList = new ArrayList<>();

        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        mVerAdapter = new MovieVerAdapter(getActivity(), "1", tabName, "", source);
        mVerAdapter.setDatas(dataList);
        mVerAdapter.setHeaderView(mHeaderView);
        recyclerView.setAdapter(mVerAdapter);


        g1Adapter = new FilterAdapter3(getContext());
        g2Adapter = new FilterAdapter3(getContext());
        rv_g1.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rv_g2.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rv_g1_f.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rv_g2_f.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

        rv_g1.setAdapter(g1Adapter);
        rv_g2.setAdapter(g2Adapter);
        // One adapter per level serves both header copies, so a selection made in the floating bar
        // also shows in the list header.
        rv_g1_f.setAdapter(g1Adapter);
        rv_g2_f.setAdapter(g2Adapter);

        g1Adapter.setItemClickLister(new FilterAdapter3.OnFilterItemClickListener() {
            @Override
            public void onItemClick(FilterItem tabItem) {
                // Choosing a first-level item resets g2 to its first sub-item, so that item must
                // have at least one sub-item. page returns to 1 and setTabData1 reselects the
                // titles and reloads the list.
                g1 = tabItem.id;
                g2 = ((FilterItem) tabItem.getSecondTitle().get(0)).id;
                page = 1;
                setTabData1(false);


            }
        });

        g2Adapter.setItemClickLister(new FilterAdapter3.OnFilterItemClickListener() {
            @Override
            public void onItemClick(FilterItem tabItem) {
                // Only the second level changes; g1 is kept and page 1 is loaded for the new pair.
                g2 = tabItem.id;
                page = 1;
                setTabData1(false);

            }
        });
        recyclerView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Marks scrolling that the finger drives, so onScrolled closes the floating filter
                // only for user drags and not for programmatic scrolls such as scrollToPosition.
                if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                    isRecyclerScroll = true;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    isRecyclerScroll = false;
                }
                // Returning false leaves the event to the RecyclerView's own scrolling.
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
                if (layoutManager instanceof LinearLayoutManager)
                {
                    LinearLayoutManager mLayoutManager = (LinearLayoutManager) layoutManager;
                    // Position 0 is the header view. Once the first visible item is at 1 or more,
                    // the titles show as a bar; for example, titles A and B show as AB.
                    int isItemView = mLayoutManager.findFirstVisibleItemPosition();
                    if (isItemView >= 1) {
                        titleText.setText(g1Title + "" + g2Title);
                        titleText.setVisibility(View.VISIBLE);
                        titleDivider.setVisibility(View.VISIBLE);
                    } else {
                        titleText.setVisibility(View.GONE);
                        titleDivider.setVisibility(View.GONE);
                    }
                    if (isRecyclerScroll) {
                        filterContainer.removeView(mHeaderViewFilter);
                    }

                }
            }
        });

        // Tapping shows the floating filter. Removing it first avoids adding a view that already
        // has this parent, which addView rejects.
        filterContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterContainer.removeView(mHeaderViewFilter);
                filterContainer.addView(mHeaderViewFilter);
                titleText.setVisibility(View.GONE);
                titleDivider.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Restarts from the filter config rather than the page list, so both steps run again: the
     * config, then page 1.
     */
    @OnClick(R.id.ddCf)
    public void onRetryClick() {
        page = 1;
        loadDataTab();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.w6needs_back;
    }

    @Override
    protected void setViewText() {

    }

    /**
     * Starts the first load only when the view exists and nothing has loaded yet, and reports the
     * pair event before loading.
     */
    @Override
    protected void lazyLoad() {
        if (viewCreated && !load) {
            EventReporter.reportPairEvent("2", source);
            loadDataTab();
        }
    }

    /**
     * A 1-based page index. onLoadMore raises it before the request, and a failure, or a success
     * after the view is gone, lowers it again, but never below 1.
     */
    private int page = 1;
    private int page_size = 30;//返回数据条数

    /**
     * Default filter ids, used until a chip click changes them; setTabData1 selects the items
     * whose ids equal these values.
     */
    String g1 = "100";
    String g2 = "102";

    /**
     * Requests one page of movies for the current g1 and g2. isFilter means a filter change caused
     * the call, so on success the floating filter closes and the list scrolls to the top.
     */
    private void loadData(boolean isFilter, final boolean isUse) {
        load = true;
        forceLoad = false;
        // The full-screen spinner shows only for the first page; later pages use the load-more
        // footer.
        if (page == 1) {
            loadingView.setVisibility(View.VISIBLE);
        }

        retryButton.setVisibility(View.GONE);
        HttpApi.postStrTwoIntQuery7(g1, g2, "", page, page_size,
                new ResponseCallback() {
                    @Override
                    public void onFailed(int code, String obj) {
                        // Undoes the increment made by onLoadMore, so the next load-more asks for
                        // the same page again.
                        if (page > 1) {
                            page--;
                        }
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadMore();
                        }
                        if (retryButton != null) {
                            retryButton.setVisibility(View.VISIBLE);
                        }
                        if (loadingView != null) {
                            loadingView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onSuccess(int code, String body) {
                        // the view is gone: the answer is let go, and the page it brought is not counted
                        if (loadingView == null) {
                            if (page > 1) {
                                page--;
                            }
                            return;
                        }
                        loadingView.setVisibility(View.GONE);
                        finishRefresh();
                        finishLoadMore(true);
                        // Page 1 replaces the rows, and the clear happens before parsing, so an
                        // empty or unparsable first page leaves no stale rows.
                        if (page == 1) {
                            dataList.clear();
                        }
                        BoardConfResponse dataBean = JsonParser.parse(body, BoardConfResponse.class);
                        // With no data, page 1 shows the empty view and later pages hide it, and
                        // paging stops; setDataNotify(null) only redraws the adapter.
                        if (dataBean == null || dataBean.getData() == null) {
                            if (page == 1) {
                                emptyView.setVisibility(View.VISIBLE);
                            } else {
                                emptyView.setVisibility(View.GONE);
                            }
                            finishLoadMore(false);
                            setDataNotify(null);
                        } else {
                            emptyView.setVisibility(View.GONE);
                            ArrayList<MovieListResponse.DataBeanX.DataBean.Movies20Bean> movies20 = dataBean.getData();
                            setDataNotify(movies20);
                        }
                        if (isFilter) {
                            filterContainer.removeView(mHeaderViewFilter);
                            recyclerView.scrollToPosition(0);
                        }
                    }
                });
    }

    boolean isRecyclerScroll = false;

    /**
     * Fetches the filter config. On success it builds currentBean, and setTabData1(true) carries
     * on into loadData for page 1. On failure only the retry button shows, and page is not
     * changed.
     */
    private void loadDataTab() {
        load = true;
        forceLoad = false;
        loadingView.setVisibility(View.VISIBLE);

        retryButton.setVisibility(View.GONE);
        HttpApi.postPairBooleanQuery(null, null, false,
                new ResponseCallback() {
                    @Override
                    public void onFailed(int code, String obj) {
                        if (retryButton != null) {
                            retryButton.setVisibility(View.VISIBLE);
                        }
                        if (loadingView != null) {
                            loadingView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onSuccess(int code, String body) {
                        // the view is gone: the answer is let go
                        if (loadingView == null) {
                            return;
                        }
                        if (mHeaderView != null) {
                            mHeaderView.setVisibility(View.VISIBLE);
                        }
                        loadingView.setVisibility(View.GONE);
                        finishRefresh();
                        finishLoadMore(true);
                        BoardConfResponse dataBean = JsonParser.parse(body, BoardConfResponse.class);
                        // Without conf nothing further loads, and the list keeps its rows with the
                        // spinner hidden.
                        if (dataBean == null || dataBean.getConf() == null) {

                        } else {
                            List<BoardConfResponse.ConfBean> confBeanList = dataBean.getConf();

                            // Each ConfBean becomes a first-level FilterItem, and its sub entries
                            // become that item's secondTitle list; for example, a conf with id A
                            // and subs B and C gives one g1 item A with two g2 items.
                            MovieOrTVScreenBean.MovieOrTVScreenBean2 movieOrTVScreenBean = new MovieOrTVScreenBean.MovieOrTVScreenBean2();
                            movieOrTVScreenBean.g1 = new ArrayList<>();
                            for (BoardConfResponse.ConfBean tempConf : confBeanList) {
                                FilterItem t1 = new FilterItem();
                                List<FilterItem> t2 = new ArrayList<>();
                                t1.setId(tempConf.getId());
                                t1.setTitle(tempConf.getTitle());
                                for (BoardConfResponse.ConfBean.SubBean subBean : tempConf.getSub()) {
                                    FilterItem t3 = new FilterItem();
                                    t3.setId(subBean.getSid());
                                    t3.setTitle(subBean.getTitle());
                                    t2.add(t3);
                                }
                                t1.setSecondTitle(t2);
                                movieOrTVScreenBean.g1.add(t1);
                            }


                            currentBean = movieOrTVScreenBean;
                            setTabData1(true);
                        }
                    }
                });
    }

    /**
     * Puts index, forceLoad, tabName and source into the arguments; onViewCreated reads back all
     * of them except index.
     */
    public static MovieTabFragment2 newInstance(int index, boolean forceLoad, String tabName, String source) {
        Bundle bundle = new Bundle();
        bundle.putInt(StringResolver.resolve(new byte[]{}, new byte[]{}), index);
        bundle.putBoolean(StringResolver.resolve(new byte[]{}, new byte[]{}), forceLoad);
        bundle.putString(StringResolver.resolve(new byte[]{}, new byte[]{}), tabName);
        bundle.putString(StringResolver.resolve(new byte[]{}, new byte[]{}), source);
        MovieTabFragment2 fragment = new MovieTabFragment2();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The check stops a second registration when the view is created again on the same
        // instance; onDestroyView unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (getArguments() != null) {
            tabName = getArguments().getString(StringResolver.resolve(new byte[]{}, new byte[]{}));
            forceLoad = getArguments().getBoolean(StringResolver.resolve(new byte[]{}, new byte[]{}));
            source = getArguments().getString(StringResolver.resolve(new byte[]{}, new byte[]{}));
        }
        // From here lazyLoad is allowed to start a load.
        viewCreated = true;
        initView();
        if (forceLoad) {
            loadDataTab();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (eventSubscription != null) {
            eventSubscription.unsubscribe();
        }
    }

    /**
     * The ad refresh resumes only when the fragment becomes visible and the adapter already has an
     * ad view; when hidden, the ad is destroyed.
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
     * Acts only while both this fragment and its parent fragment are visible, so a parent fragment
     * is required. A matching refresh string scrolls to the top and starts the layout's auto
     * refresh.
     */
    @Subscribe
    public void onEvent(String event) {
        if (getParentFragment().getUserVisibleHint() && getUserVisibleHint()) {
            if (TextUtils.equals(event, EncodedStringConstants.REFRESH_EVENT)) {
                if (recyclerView != null) {
                    recyclerView.scrollToPosition(0);
                    refreshLayout.autoRefresh();
                }

            }
        }
    }

    /**
     * The increment comes before the request; loadData's failure path undoes it.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        page++;
        loadData(false, false);

    }

    /**
     * Wraps movies into adapter rows: a type 8 row holds movies in featureData, and a type 2 row
     * is inserted after the first block of page 1.
     */
    private void setDataNotify(ArrayList<MovieListResponse.DataBeanX.DataBean.Movies20Bean> movies20Beans) {
        if (movies20Beans != null) {
            if (page == 1) {
                // On page 1 with 9 or more movies, the first 9 form one block, then a type 2 row,
                // then the rest. For example, 30 movies give blocks of 9 and 21, and exactly 9
                // gives an empty second block. Fewer than 9 give one block followed by the type 2
                // row.
                if (movies20Beans.size() >= 9) {
                    CommentBean commentBean = new CommentBean();
                    commentBean.type = 8;
                    commentBean.featureData = new ArrayList<>();
                    commentBean.featureData.addAll(movies20Beans.subList(0, 9));
                    dataList.add(commentBean);

                    commentBean = new CommentBean();
                    commentBean.type = 2;
                    dataList.add(commentBean);

                    commentBean = new CommentBean();
                    commentBean.type = 8;
                    commentBean.featureData = new ArrayList<>();
                    commentBean.featureData.addAll(movies20Beans.subList(9, movies20Beans.size()));
                    dataList.add(commentBean);
                } else {
                    CommentBean commentBean = new CommentBean();
                    commentBean.type = 8;
                    commentBean.featureData = new ArrayList<>();
                    commentBean.featureData.addAll(movies20Beans);
                    dataList.add(commentBean);

                    commentBean = new CommentBean();
                    commentBean.type = 2;
                    dataList.add(commentBean);
                }
            } else {
                // Each later page adds exactly one type 8 block.
                CommentBean commentBean = new CommentBean();
                commentBean.type = 8;
                commentBean.featureData = new ArrayList<>();
                commentBean.featureData.addAll(movies20Beans);
                dataList.add(commentBean);
            }
        }


        // Sets the same list again and then redraws every row.
        mVerAdapter.setDatas(dataList);
        mVerAdapter.notifyDataSetChanged();
    }

    /**
     * Finds the first-level item whose id equals g1, records its title, marks it selected and
     * passes its sub-items to setTabData2, which loads the list. If no id matches, this call loads
     * no list.
     */
    private void setTabData1(boolean update) {
        if (currentBean != null && currentBean.g1 != null && currentBean.g1.size() > 0) {
            for (FilterItem tmpTabItem : currentBean.g1) {
                // equals is called on the item's id, so every first-level id must be non-null.
                if (tmpTabItem.id.equals(g1)) {
                    g1 = tmpTabItem.id;
                    g1Title = tmpTabItem.title;
                    tmpTabItem.isselect = true;
                    setTabData2(tmpTabItem.getSecondTitle(), update);
                    break;
                }
            }
            g1Adapter.setDatas(currentBean.g1);
        }
        g1Adapter.notifyDataSetChanged();
    }

    /**
     * Marks the item matching g2 as selected and clears the flag on the rest, then loads page 1.
     * If no id matches, g2 stays the same and g2Title keeps its previous value.
     */
    private void setTabData2(List<FilterItem> secondTitle, boolean update) {
        if (secondTitle.size() > 0) {
            for (FilterItem tmpTabItem : secondTitle) {
                if (tmpTabItem.id.equals(g2)) {
                    g2 = tmpTabItem.id;
                    g2Title = tmpTabItem.title;
                    tmpTabItem.isselect = true;

                } else {
                    tmpTabItem.isselect = false;
                }
            }
            g2Adapter.setDatas(secondTitle);
        }
        g2Adapter.notifyDataSetChanged();
        // isFilter is true here, so on success the floating filter closes and the list scrolls
        // back to the top.
        loadData(true, update);
    }

    /**
     * Drops the row at the posted position from dataList when that position is within the list
     * size; the subscription is ended in onDestroyView.
     */
    public void toSubscribeEvents() {
        eventSubscription = RxBus.getInstance().events().observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<Object>() {
            @Override
            public void call(Object event) {
                if (event != null && event instanceof RemoveItemEvent) {
                    final RemoveItemEvent updateEvent = (RemoveItemEvent) event;
                    if (dataList != null && dataList.size() > updateEvent.position) {
                        dataList.remove(updateEvent.position);
                    }
                }
            }
        }).subscribe(RxBus.mainScheduler());
    }
}
