/*
 * Shows a paged, pull-to-refresh list of movies, fetched by posting urlPath and mParams with a
 * page number and a page size of 30, and groups each page into rows for MovieVerAdapter.
 * onViewCreated reads back the arguments packed by newInstance and builds the list. It loads page
 * one at once if forceLoad is set; otherwise lazyLoad starts the first load. Refresh and the retry
 * button reset page to 1 and load-more advances it, while loadData's callback moves page back when
 * a later page fails or brings no parsable data. A matching String event on EventBus scrolls to
 * the top and refreshes, and an RxBus RemoveItemEvent3 drops a list row.
 */
package com.evnenex.dol.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evnenex.dol.R;
import com.evnenex.dol.base.BaseFragment;
import com.evnenex.dol.net.ResponseCallback;
import com.evnenex.dol.net.HttpApi;
import com.evnenex.dol.core.json.JsonParser;
import com.evnenex.dol.data.bean.CommentBean;
import com.evnenex.dol.data.bean.ActionBean;
import com.evnenex.dol.data.bean.ActionBean.Params;
import com.evnenex.dol.data.bean.MovieResponse;
import com.evnenex.dol.data.bean.SearchMovieResponse.SearchMovieDetailBean2;
import com.evnenex.dol.data.event.RemoveItemEvent3;
import com.evnenex.dol.ui.adapter.MovieVerAdapter;
import com.evnenex.dol.util.EncodedStringConstants;
import com.evnenex.dol.util.StringResolver;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.RxBus;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class MovieListFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.dfiv)
    RecyclerView recyclerView;

    @BindView(R.id.dCDo)
    View loadingView;

    @BindView(R.id.dABs)
    View emptyView;

    @BindView(R.id.ddCf)
    Button retryButton;

    @BindView(R.id.dBZZ)
    LinearLayout contentLayout;

    @BindView(R.id.dCeh)
    SmartRefreshLayout refreshLayout;

    /**
     * Set as soon as any load starts and never reset here, so lazyLoad starts the first load at
     * most once.
     */
    private boolean load = false;
    /**
     * Set by onViewCreated; until then lazyLoad does nothing, because the views and the list do
     * not exist yet.
     */
    private boolean viewCreated = false;

    /**
     * Page being requested, counted from 1; page 1 replaces the rows and higher pages add to them.
     */
    private int page = 1;
    private int page_size = 30;
    private String tabName;

    /**
     * Rows handed to mVerAdapter; it is created in initView after the RxBus subscription, so the
     * RemoveItemEvent3 handler must allow for null.
     */
    private List<CommentBean> dataList;
    private MovieVerAdapter mVerAdapter;

    /**
     * Read from the arguments; when true the first page loads inside onViewCreated instead of
     * waiting for lazyLoad.
     */
    private boolean forceLoad;
    private String urlPath;
    private ArrayList<ActionBean.Params> mParams;
    private Subscription eventSubscription;

    /**
     * Ends the load-more animation; a false result also marks the layout as having no more data.
     * The null check covers callbacks that arrive after unbind has cleared refreshLayout.
     */
    private void finishLoadMore(boolean isSuccess) {
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            if (!isSuccess) {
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
     * Subscribes to RxBus first, then creates dataList, gives it to a new adapter and registers
     * this fragment as the refresh and load-more listener; tabName must already be read, since the
     * adapter takes it.
     */
    private void initView() {
        toSubscribeEvents();

        dataList = new ArrayList<>();

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mVerAdapter = new MovieVerAdapter(getActivity(), "1", tabName);
        mVerAdapter.setDatas(dataList);
        recyclerView.setAdapter(mVerAdapter);
        contentLayout.setVisibility(View.GONE);
    }

    /**
     * Requests the current page, so callers set page before calling. mark is true for the first
     * load and for retry, and only then are the outcome and the elapsed milliseconds reported.
     */
    private void loadData(final boolean mark) {
        // Marks the first load as started so lazyLoad will not begin another; the forceLoad
        // request is used up.
        load = true;
        forceLoad = false;

        // The full loading view only covers page 1; later pages rely on the refresh layout's own
        // footer.
        if (page == 1) {
            loadingView.setVisibility(View.VISIBLE);
        }
        retryButton.setVisibility(View.GONE);
        // Start of the interval reported as endTime - startTime in both callbacks.
        final long startTime = System.currentTimeMillis();
        HttpApi.postParamsListQuery(urlPath, mParams, page, page_size, new ResponseCallback() {
            @Override
            public void onSuccess(int code, String response) {
                long endTime = System.currentTimeMillis();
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
                // A page-1 answer replaces the list, so refresh and retry drop the old rows before
                // setDataNotify adds the new ones.
                if (page == 1) {
                    dataList.clear();
                }

                MovieResponse movieResponse = JsonParser.fromJson(response, MovieResponse.class);
                if (movieResponse != null && movieResponse.data != null) {
                    if (mark) {
                        EventReporter.reportHomeLoadResult("1", "", tabName, endTime - startTime + "");
                    }
                    List<SearchMovieDetailBean2> minfo = movieResponse.data.minfo;
                    // An empty page ends paging: finishLoadMore(false) marks no more data, and
                    // page keeps its advanced value.
                    if (minfo != null && minfo.size() > 0) {
                        emptyView.setVisibility(View.GONE);
                        setDataNotify(movieResponse.data.minfo);
                    } else {
                        finishLoadMore(false);
                    }
                } else {
                    // No parsable data: this undoes the increment from onLoadMore, so the next
                    // load-more asks for the same page again; page 1 is never decremented.
                    if (page > 1) {
                        page--;
                    }
                    if (mark) {
                        EventReporter.reportHomeLoadResult("3", "", tabName, endTime - startTime + "");
                    }
                }
            }

            @Override
            public void onFailed(int code, String error) {
                if (mark) {
                    long endTime = System.currentTimeMillis();
                    // A failure code of -2 is reported as result "2" without the error text; any
                    // other code is reported as "4" with the error.
                    if (code == -2) {
                        EventReporter.reportHomeLoadResult("2", "", tabName, endTime - startTime + "");
                    } else {
                        EventReporter.reportHomeLoadResult("4", error, tabName, endTime - startTime + "");
                    }
                }
                // Same rollback as on success without data, so the failed page is asked for again
                // on the next load-more.
                if (page > 1) {
                    page--;
                }
                finishRefresh();
                finishLoadMore(true);
                // Null checks are needed because this callback can arrive after unbind has set the
                // views to null.
                if (retryButton != null) {
                    retryButton.setVisibility(View.VISIBLE);
                }
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }
                System.out.println();
            }
        });
    }

    /**
     * Packs path, forceLoad, tabName and params into the arguments Bundle, which onViewCreated
     * reads back with the same keys; params travels as a Serializable.
     */
    public static MovieListFragment newInstance(String path, boolean forceLoad, String tabName, ArrayList<Params> params) {
        Bundle args = new Bundle();
        args.putBoolean(StringResolver.decode(new byte[]{}, new byte[]{}), forceLoad);
        args.putString(StringResolver.decode(new byte[]{}, new byte[]{}), path);
        args.putString(StringResolver.decode(new byte[]{}, new byte[]{}), tabName);
        args.putSerializable(StringResolver.decode(new byte[]{}, new byte[]{}), params);
        MovieListFragment fragment = new MovieListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Turns one page of movies into adapter rows. For a page 1 of 30 movies it builds a type 7 row
     * with movies 0 to 5, a type 2 row, and a type 7 row with movies 6 to 29. For 4 movies it
     * builds one type 7 row holding all 4, then a type 2 row. With exactly 6 movies, the third row
     * holds an empty list.
     */
    private void setDataNotify(List<SearchMovieDetailBean2> movies) {
        if (movies != null) {
            if (page == 1) {
                // First page: up to six movies, an item of type 2, then the remaining movies
                if (movies.size() >= 6) {
                    CommentBean item1 = new CommentBean();
                    item1.type = 7;
                    item1.SearchData = new ArrayList<SearchMovieDetailBean2>();
                    item1.SearchData.addAll(movies.subList(0, 6));
                    dataList.add(item1);

                    CommentBean item2 = new CommentBean();
                    item2.type = 2;
                    dataList.add(item2);

                    CommentBean item3 = new CommentBean();
                    item3.type = 7;
                    item3.SearchData = new ArrayList<SearchMovieDetailBean2>();
                    item3.SearchData.addAll(movies.subList(6, movies.size()));
                    dataList.add(item3);
                } else {
                    CommentBean item1 = new CommentBean();
                    item1.type = 7;
                    item1.SearchData = new ArrayList<SearchMovieDetailBean2>();
                    item1.SearchData.addAll(movies);
                    dataList.add(item1);

                    CommentBean item2 = new CommentBean();
                    item2.type = 2;
                    dataList.add(item2);
                }
            } else {
                // On later pages, if page 1 built three rows, the new movies join the last row (24
                // + 30 = 54 on page 2). Otherwise a new type 7 row is added, which brings the list
                // to three rows, so from page 3 on the movies join that row.
                if (dataList.size() == 3) {
                    dataList.get(2).SearchData.addAll(movies);
                } else {
                    CommentBean item4 = new CommentBean();
                    item4.type = 7;
                    item4.SearchData = new ArrayList<SearchMovieDetailBean2>();
                    item4.SearchData.addAll(movies);
                    dataList.add(item4);
                }
            }
        }
        // Runs even when movies is null, so the adapter is always given dataList and redrawn.
        mVerAdapter.setDatas(dataList);
        mVerAdapter.notifyDataSetChanged();
    }

    /**
     * Restarts from page 1 as a reported load.
     */
    @OnClick(R.id.ddCf)
    public void onRetryClick() {
        page = 1;
        loadData(true);
    }

    @Override
    protected void lazyLoad() {
        if (viewCreated && !load) {
            loadData(true);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Removes both subscriptions made while the view was being created, so events after this point
     * do not reach views that have been cleared.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (eventSubscription != null) {
            eventSubscription.unsubscribe();
        }
    }

    @Subscribe
    public void onEvent(String event) {
        // Acts only while both the parent and this fragment are user-visible, so only the tab on
        // screen answers the scroll-top event; autoRefresh leads to onRefresh, which reloads page
        // 1.
        if (getParentFragment().getUserVisibleHint() &&
                getUserVisibleHint() &&
                TextUtils.equals(event, EncodedStringConstants.SCROLL_TOP_EVENT)) {
            if (recyclerView != null) {
                recyclerView.scrollToPosition(0);
                refreshLayout.autoRefresh();
            }
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Advances before loading; loadData's callback moves page back if this page fails or
        // brings no data.
        page += 1;
        loadData(false);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh reloads page 1 without reporting the result.
        page = 1;
        loadData(false);
    }

    @Override
    protected void setViewText() {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The check stops a re-created view from registering twice; onDestroyView unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The arguments are read before initView, because the adapter created there takes tabName.
        if (getArguments() != null) {
            forceLoad = getArguments().getBoolean(StringResolver.decode(new byte[]{}, new byte[]{}));
            urlPath = getArguments().getString(StringResolver.decode(new byte[]{}, new byte[]{}));
            tabName = getArguments().getString(StringResolver.decode(new byte[]{}, new byte[]{}));
            mParams = (ArrayList<Params>) getArguments().getSerializable(StringResolver.decode(new byte[]{}, new byte[]{}));
        }
        viewCreated = true;
        initView();
        if (forceLoad) {
            loadData(true);
        }
    }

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

    @Override
    protected int getLayoutId() {
        return R.layout.v3title_next;
    }

    public void toSubscribeEvents() {
        // Events are handled on the main thread, where dataList is used; a RemoveItemEvent3
        // removes the row at its position only when that index is below the list size.
        eventSubscription = RxBus.getInstance().toObservable().observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if(o != null && o instanceof RemoveItemEvent3){
                            RemoveItemEvent3 event = (RemoveItemEvent3) o;
                            if(dataList != null && dataList.size() > event.position){
                                dataList.remove(event.position);
                            }
                        }
                    }
                })
                .subscribe(RxBus.defaultSubscriber());
    }
}
