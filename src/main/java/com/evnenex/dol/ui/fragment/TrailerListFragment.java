/*
 * Shows a paged trailer list with pull-to-refresh and load-more through SmartRefreshLayout. `page`
 * holds the page being fetched: refresh and retry reset it to 1, load-more raises it, and loadData
 * posts it with page_size, replacing the list on page 1 and appending on later pages. The first
 * load runs in onViewCreated when the forceLoad argument is true, or otherwise in lazyLoad once
 * the view exists and no load has started. EventBus is registered in onViewCreated and
 * unregistered in onDestroyView, and a scroll-to-top event jumps to the top and refreshes. Item
 * clicks report an event that carries the tab name.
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
import com.evnenex.dol.data.bean.TrailerListResponse;
import com.evnenex.dol.data.bean.TrailerListResponse.TrailerBean;
import com.evnenex.dol.core.json.JsonParser;
import com.evnenex.dol.net.HttpApi;
import com.evnenex.dol.net.ResponseCallback;
import com.evnenex.dol.ui.adapter.TrailerAdapter2;
import com.evnenex.dol.util.EncodedStringConstants;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.StringResolver;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TrailerListFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.daPC)
    RecyclerView recyclerView;
    @BindView(R.id.ddCf)
    Button retryButton;
    @BindView(R.id.dCeh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.dCDo)
    LinearLayout loadingView;

    private TrailerAdapter2 mVerAdapter;
    private ArrayList<TrailerBean> dataList;
    /**
     * One-based page number. When a later page fails, it is moved back so the next load-more asks
     * for the same page again.
     */
    private int page = 1;
    /**
     * Number of items requested for each page.
     */
    private int page_size = 30;
    /**
     * Set by loadData and never cleared here, so lazyLoad starts at most one load.
     */
    private boolean load = false;
    /**
     * lazyLoad does nothing until this is set in onViewCreated, because loadData needs the bound
     * views and the adapter.
     */
    private boolean viewCreated = false;
    /**
     * Read from the arguments in onViewCreated and cleared at the start of each loadData.
     */
    private boolean forceLoad;

    private String tabName;

    @Override
    protected void setViewText() {
    }

    /**
     * Pass true to just end the load-more animation. Pass false to also mark that there is no more
     * data, so the footer stops offering to load more.
     */
    private void finishLoadMore(boolean changeState) {
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            if (!changeState) {
                refreshLayout.setNoMoreData(true);
            }
        }
    }

    private void finishRefresh() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    private void initView() {
        dataList = new ArrayList<>();
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        mVerAdapter = new TrailerAdapter2(getActivity());
        recyclerView.setAdapter(mVerAdapter);
        mVerAdapter.setOnClickListener(new TrailerAdapter2.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (!TextUtils.isEmpty(tabName)) {
                    // `position` indexes dataList, the same list handed to the adapter through
                    // setDatas. No event is sent when tabName is empty.
                    EventReporter.reportWideEvent(tabName, "6", dataList.get(position).getYid(), dataList.get(position).getName(), "4", "", "", "");
                }
            }
        });
    }

    @OnClick(R.id.ddCf)
    public void onRetryClick() {
        // Retry starts again from the first page and reports its result like an initial load.
        page = 1;
        loadData(true);
    }

    /**
     * reportEvent is true for the first load and for retry; refresh and load-more pass false, so
     * only those first two are timed and reported.
     */
    private void loadData(final boolean reportEvent) {
        load = true;
        forceLoad = false;
        loadingView.setVisibility(View.VISIBLE);
        retryButton.setVisibility(View.GONE);
        final long startTime = System.currentTimeMillis();
        HttpApi.postListPage(page, page_size, new ResponseCallback() {
            @Override
            public void onSuccess(int code, String data) {
                long endTime = System.currentTimeMillis();
                long duration = endTime - startTime;
                // Clearing on page 1 means a refresh replaces the list instead of adding copies to
                // it.
                if (page == 1) {
                    dataList.clear();
                }
                finishRefresh();
                // Ends loading with the footer still active; the else branch below calls it again
                // with false when no list came back.
                finishLoadMore(true);
                loadingView.setVisibility(View.GONE);
                TrailerListResponse listModel = JsonParser.parse(data, TrailerListResponse.class);
                if (listModel != null && listModel.getData() != null && listModel.getData().getTrailer() != null) {
                    if (reportEvent) {
                        EventReporter.reportHomeLoadResult("1", "", tabName, duration + "");
                    }
                    dataList.addAll(listModel.getData().getTrailer());
                    mVerAdapter.setDatas(dataList);
                    mVerAdapter.notifyDataSetChanged();
                } else {
                    // A missing or unparseable list marks no more data. On page 1 the list was
                    // already cleared above, so a refresh with a bad body leaves the screen empty.
                    finishLoadMore(false);
                    if (reportEvent) {
                        EventReporter.reportHomeLoadResult("3", "", tabName, duration + "");
                    }
                }
            }

            @Override
            public void onFailed(int code, String message) {
                // Undoes the raise from onLoadMore; page 1 is never lowered. For example, a
                // load-more from page 2 to 3 that fails puts `page` back to 2.
                if (page > 1) {
                    page--;
                }
                if (reportEvent) {
                    long endTime = System.currentTimeMillis();
                    long duration = endTime - startTime;
                    // Code -2 is reported without a message; every other failure code is reported
                    // with the message text.
                    if (code == -2) {
                        EventReporter.reportHomeLoadResult("2", "", tabName, duration + "");
                    } else {
                        EventReporter.reportHomeLoadResult("4", message, tabName, duration + "");
                    }
                }
                loadingView.setVisibility(View.GONE);
                finishRefresh();
                finishLoadMore(true);
                if (retryButton != null) {
                    retryButton.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public static TrailerListFragment newInstance(boolean forceLoad, String tabName) {
        Bundle bundle = new Bundle();
        // Both keys come from StringResolver.decode, and onViewCreated reads the arguments back
        // with the same calls.
        bundle.putBoolean(StringResolver.decode(new byte[]{}, new byte[]{}), forceLoad);
        bundle.putString(StringResolver.decode(new byte[]{}, new byte[]{}), tabName);
        TrailerListFragment mTrailerListFragment = new TrailerListFragment();
        mTrailerListFragment.setArguments(bundle);
        return mTrailerListFragment;
    }

    @Override
    protected void lazyLoad() {
        if (viewCreated) {
            if (!load) {
                loadData(true);
            }
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.k18ding_handler;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(String string) {
        // Needs a parent fragment, and acts only when both the parent and this fragment are
        // visible to the user.
        if (getParentFragment().getUserVisibleHint() && getUserVisibleHint()) {
            if (TextUtils.equals(string, EncodedStringConstants.EVENT_SCROLL_TO_TOP)) {
                if (recyclerView != null) {
                    recyclerView.scrollToPosition(0);
                    // autoRefresh triggers onRefresh, which reloads from page 1.
                    refreshLayout.autoRefresh();
                }
            }
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Raises the page before the request; onFailed lowers it again if the request fails.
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
        // The check prevents a second registration when onViewCreated runs again without an
        // unregister in between.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        viewCreated = true;
        if (getArguments() != null) {
            forceLoad = getArguments().getBoolean(StringResolver.decode(new byte[]{}, new byte[]{}));
            tabName = getArguments().getString(StringResolver.decode(new byte[]{}, new byte[]{}));
        }
        // Must run before loadData, which uses dataList, mVerAdapter and refreshLayout.
        initView();
        if (forceLoad) {
            loadData(true);
        }
    }
}
