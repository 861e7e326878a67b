/*
 * Shows a paged two-column staggered feed of channel items with pull-to-refresh, load-more and a
 * retry button. Every load path (lazy load, forced load in onViewCreated, refresh, load-more,
 * retry) sets page and calls loadData. loadData posts the page number through HttpApi and, on
 * success, parses the reply into ChannelData and appends it to dataList, which the adapter
 * renders. A page-1 reply clears the list and may put a topics header first, and a failure rolls
 * page back so the same page is asked for again. initView must run before any load, because it
 * creates dataList and the adapter that the callbacks use.
 */
package com.evnenex.dol.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evnenex.dol.R;
import com.evnenex.dol.base.BaseFragment;
import com.evnenex.dol.data.bean.ChannelData;
import com.evnenex.dol.core.json.JsonParser;
import com.evnenex.dol.net.HttpApi;
import com.evnenex.dol.net.ResponseCallback;
import com.evnenex.dol.ui.activity.ShortTvActivity;
import com.evnenex.dol.ui.adapter.MultiTypeChannelAdapter;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.RxBus;
import com.evnenex.dol.util.StringResolver;

import java.util.ArrayList;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Feed流Tab页面
 * 支持下拉刷新和上拉加载更多
 */
public class FeedFragment extends BaseFragment implements OnLoadMoreListener, OnRefreshListener {

    /**
     * Built in initView around dataList; each change to that list is followed by
     * notifyDataSetChanged in setDataNotify.
     */
    private MultiTypeChannelAdapter mVerAdapter;
    /**
     * Set by the first loadData so that lazyLoad fetches at most once; refresh, load-more and
     * retry call loadData directly and are not gated by it.
     */
    private boolean load = false;
    private boolean viewCreated = false;
    /**
     * Read from the arguments in onViewCreated; when true the first page loads at once instead of
     * waiting for lazyLoad, and loadData resets it.
     */
    private boolean forceLoad;
    private String source;

    private String tab_type = "2";  // 统计类型

    /**
     * Raised before a load-more request and reset to 1 by refresh and retry. On failure the
     * callbacks lower it again: if page 3 fails, page drops back to 2, so the next load-more asks
     * for page 3 again.
     */
    private int page = 1;  // 当前页码
    /**
     * Handed to the adapter by reference; a page-1 reply clears it and later pages append to it.
     */
    private ArrayList<ChannelData.DataDTO> dataList;  // 数据列表

    /**
     * The view fields are filled by FeedFragment_ViewBinding and set to null on unbind, which is
     * why the network callbacks check them before use.
     */
    @BindView(R.id.dCeh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.dfiv)
    RecyclerView recyclerView;
    @BindView(R.id.dCDo)
    View loadingView;
    @BindView(R.id.ddCf)
    Button retryButton;
    @BindView(R.id.dABs)
    View emptyView;

    @Override
    protected int getLayoutId() {
        return R.layout.s13updated_relation;
    }


    /**
     * 结束加载更多
     *
     * @param hasData 是否有更多数据
     */
    private void finishLoadMore(boolean hasData) {
        // The null check covers a reply arriving after the bindings were cleared; hasData false
        // marks the footer as having no more data, and true clears that mark so load-more works
        // again after a refresh.
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            if (hasData) {
                refreshLayout.setNoMoreData(false);
            } else {
                refreshLayout.setNoMoreData(true);
            }
        }
    }

    /**
     * 结束刷新
     */
    private void finishRefresh() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }


    /**
     * 初始化视图和适配器
     */
    private void initView() {
        // The list must exist before setDatas below, since the adapter keeps this same instance.
        dataList = new ArrayList<>();
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        // 创建瀑布流布局管理器（2列）
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(
                2,
                StaggeredGridLayoutManager.VERTICAL
        );
        recyclerView.setLayoutManager(layoutManager);

        // 创建多类型适配器
        mVerAdapter = new MultiTypeChannelAdapter(getActivity(), source);
        mVerAdapter.setDatas(dataList);
        recyclerView.setAdapter(mVerAdapter);

        // 设置点击监听
        mVerAdapter.setItemClickLister(new MultiTypeChannelAdapter.OnChannelClickListener() {
            @Override
            public void onChannelClick(ChannelData.DataDTO data, int position) {
                // The activity check stops a click made after detachment from starting an
                // activity; the click is still reported either way.
                if (getActivity() != null) {
                    ShortTvActivity.startActivity(getActivity(), data.id, 0, 38);
                }
                // 上报点击事件
                sendPointCl(data.id, data.title, "1");
            }
        });
    }


    private void loadData(boolean isAutoRefresh) {

        // Set before the request goes out so that a lazyLoad during the call does not start a
        // second first load; clearing forceLoad makes the argument flag act only once.
        load = true;
        forceLoad = false;
        // The loading view stays up and the retry button stays hidden until one of the callbacks
        // runs.
        loadingView.setVisibility(View.VISIBLE);
        retryButton.setVisibility(View.GONE);

        HttpApi.postIntValue(page, new ResponseCallback() {
            @Override
            public void onFailed(int code, String e) {
                // Undoes the step made by onLoadMore; page 1 is never lowered, so a failed refresh
                // or retry still asks for page 1 next time.
                if (page > 1) {
                    page--;
                }
                finishRefresh();
                // Load-more stays enabled after a failure, and the retry button is shown only
                // while the view is still bound.
                finishLoadMore(true);
                if (retryButton != null)
                    retryButton.setVisibility(View.VISIBLE);
                if (loadingView != null)
                    loadingView.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(int code, String data) {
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
                // The list is cleared only when a page-1 reply arrives, so the old items stay on
                // screen while a refresh is in flight.
                if (page == 1) {
                    dataList.clear();
                }
                ChannelData channelData = JsonParser.fromJson(data, ChannelData.class);
                // A topics header item with flag 100 goes first, and only on page 1. With some
                // topic tags and 10 items the list holds 11 entries, with the header at index 0;
                // later pages never add it again.
                if (channelData != null && channelData.topics != null && !channelData.topics.isEmpty()) {
                    if (page == 1) {
                        ChannelData.DataDTO topics = new ChannelData.DataDTO();
                        topics.flag = 100;
                        topics.topicTag = channelData.topics;
                        dataList.add(topics);
                    }
                }
                if (channelData != null && channelData.data != null) {
                    emptyView.setVisibility(View.GONE);
                    // This cast needs the parser to have produced an ArrayList for data.
                    ArrayList<ChannelData.DataDTO> data1 = (ArrayList<ChannelData.DataDTO>) channelData.data;
                    setDataNotify(data1);
                } else {
                    // When there is no data list, page 1 shows the empty view and a later page
                    // just ends the list. finishLoadMore(false) overrides the earlier
                    // finishLoadMore(true) so the footer reports no more data, and
                    // setDataNotify(null) still redraws whatever page 1 cleared or added.
                    if (page == 1)
                        emptyView.setVisibility(View.VISIBLE);
                    else
                        emptyView.setVisibility(View.GONE);
                    finishLoadMore(false);
                    setDataNotify(null);
                }
            }
        });
    }


    /**
     * The flag stored here comes back in onViewCreated as forceLoad and decides whether the first
     * page loads at once.
     */
    public static FeedFragment newInstance(boolean load) {
        Bundle args = new Bundle();
        args.putBoolean(StringResolver.resolve(new byte[]{}, new byte[]{}), load);
        FeedFragment fragment = new FeedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reports a click together with this tab's tab_type; type is passed through as given.
     */
    private void sendPointCl(String id_shortTv, String title, String type) {
        EventReporter.reportComment(id_shortTv, title, tab_type, type);
    }

    private void sendPointSh() {
        EventReporter.reportLoginStart("", "", tab_type);
    }


    /**
     * A null newData only redraws; otherwise the items are appended after whatever the list
     * already holds, such as the page-1 topics header.
     */
    private void setDataNotify(ArrayList<ChannelData.DataDTO> newData) {
        if (newData != null) {
            dataList.addAll(newData);
        }
        mVerAdapter.setDatas(dataList);
        mVerAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.ddCf})
    public void reload(){
        // Retry always starts over from page 1, even when the request that failed was a later
        // page.
        page = 1;
        loadData(false);
    }

    @Override
    protected void setViewText() {

    }

    @Override
    protected void lazyLoad() {
        // Loads only once initView has run and nothing has been fetched yet.
        if (viewCreated && !load) {
            loadData(isFirst);
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Raised before the request; onFailed lowers it again if the page does not arrive.
        page++;
        loadData(false);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        loadData(false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The arguments are read before initView and before the forced load below.
        if (getArguments() != null) {
            forceLoad = getArguments().getBoolean(StringResolver.resolve(new byte[]{}, new byte[]{}));
        }
        viewCreated = true;
        initView();
        // With forceLoad set, the first page is fetched at once; load then becomes true, so a
        // later lazyLoad is skipped.
        if (forceLoad) {
            loadData(isFirst);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The show event is reported each time the tab becomes visible, not only the first time.
        if (isVisibleToUser) {
            sendPointSh();
        }
    }

    @Override
    public Subscription subscribeEvents() {
        // Bus events are moved onto the Android main thread before they reach the subscriber from
        // RxBus.mainScheduler(); the caller keeps the returned Subscription to stop them.
        return RxBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object object) {
                    }
                }).subscribe(RxBus.mainScheduler());
    }
}
