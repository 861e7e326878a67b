/*
 * Shows one module's items in a vertical list with pull-to-refresh, load-more and retry, set up
 * from four arguments read in onViewCreated. Each load sends id and the page number through
 * HttpApi, and the replies are parsed into ChannelData and appended to dataList, which
 * MixedCardAdapter renders. When the list reaches the reply's total, a footer item with flag 1 is
 * appended and load-more is shut off. source chooses the adapter mode and the click path: 2 opens
 * the item and reports a quad event, and any other value opens it with other arguments and reports
 * a detail event.
 */
package com.evnenex.dol.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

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
import com.evnenex.dol.data.bean.ChannelData;
import com.evnenex.dol.core.json.JsonParser;
import com.evnenex.dol.net.HttpApi;
import com.evnenex.dol.net.ResponseCallback;
import com.evnenex.dol.ui.activity.ShortTvActivity;
import com.evnenex.dol.ui.adapter.MixedCardAdapter;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.RxBus;
import com.evnenex.dol.util.StringResolver;

import java.util.ArrayList;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 模块卡片列表Fragment
 * 显示特定模块下的短剧列表，支持下拉刷新和上拉加载更多
 */
public class ModuleFragment extends BaseFragment implements OnLoadMoreListener, OnRefreshListener {

    private MixedCardAdapter mVerAdapter;
    /**
     * Set by the first loadData so that lazyLoad fetches at most once; refresh, load-more and
     * retry are not gated by it.
     */
    private boolean load = false;
    private boolean viewCreated = false;
    /**
     * Read from the arguments in onViewCreated; when true the first page loads at once, and
     * loadData resets it.
     */
    private boolean forceLoad;
    /**
     * Defaults to 0 when the arguments lack it, which takes the non-2 click path; the adapter also
     * receives it as a string.
     */
    private int source;      // 来源标识
    /**
     * Passed with page to HttpApi.postStrIntWithPage; defaults to an empty string.
     */
    private String id;       // 模块ID
    /**
     * Used only in the event reported for clicks when source is 2.
     */
    private String moduleName; // 模块名称
    /**
     * Raised before load-more and reset to 1 by refresh and retry. A failed page 3 drops it back
     * to 2, so the next load-more asks for 3 again.
     */
    private int page = 1;    // 当前页码
    private ArrayList<ChannelData.DataDTO> dataList;

    /**
     * Filled by ModuleFragment_ViewBinding and nulled on unbind, which is why the callbacks check
     * the views before use.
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
        return R.layout.q23glared_trackers;
    }


    private void finishLoadMore(boolean hasData) {
        // Guards against replies that arrive after unbind; passing false marks the footer as
        // having no more data.
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            if (hasData) {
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


    private void initView() {
        dataList = new ArrayList<>();
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // This runs after the arguments are read, so source is already set when the adapter and
        // the click handler use it.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        mVerAdapter = new MixedCardAdapter(getActivity(), source + "");
        mVerAdapter.setDatas(dataList);
        recyclerView.setAdapter(mVerAdapter);
        mVerAdapter.setItemClickLister(new MixedCardAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ChannelData.DataDTO data, int itemParam) {
                // Both branches guard against a missing activity but still report the click.
                if (source == 2) {
                    // 跳转到短剧详情页面
                    if (getActivity() != null) {
                        ShortTvActivity.startActivity(getActivity(), data.id, 0, 43);
                    }
                    EventReporter.reportQuadEvent("1", moduleName,
                            data.id, data.title);

                } else {
                    if (getActivity() != null) {
                        ShortTvActivity.startActivity(getActivity(), data.id, 0, 10);
                    }
                    EventReporter.reportDetail(source + "", "", 1,
                            data.id, data.title, "7", "11");
                }
            }
        });
    }


    private void loadData(boolean isAutoRefresh) {

        // Set before the request so that a lazyLoad during the call does not start a second first
        // load; clearing forceLoad makes the argument act only once.
        load = true;
        forceLoad = false;
        loadingView.setVisibility(View.VISIBLE);
        retryButton.setVisibility(View.GONE);

        HttpApi.postStrIntWithPage(id, page, new ResponseCallback() {
            @Override
            public void onFailed(int code, String e) {
                // Undoes the load-more step, but never goes below 1; load-more stays enabled and
                // retry is shown only while the view is bound.
                if (page > 1) {
                    page--;
                }
                finishRefresh();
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
                // Clearing waits for a page-1 reply, so old items stay visible during a refresh.
                if (page == 1) {
                    dataList.clear();
                }
                ChannelData channelData = JsonParser.fromJson(data, ChannelData.class);
                // The reply's total drives the end-of-list check in setDataNotify.
                if (channelData != null && channelData.data != null) {
                    emptyView.setVisibility(View.GONE);
                    ArrayList<ChannelData.DataDTO> data1 = (ArrayList<ChannelData.DataDTO>) channelData.data;
                    setDataNotify(data1, channelData.total);
                } else {
                    // When there is no data list, page 1 shows the empty view and later pages do
                    // not. finishLoadMore(false) reports no more data, and the call with null and
                    // 0 only redraws.
                    if (page == 1)
                        emptyView.setVisibility(View.VISIBLE);
                    else
                        emptyView.setVisibility(View.GONE);
                    finishLoadMore(false);
                    setDataNotify(null, 0);
                }
            }
        });
    }


    /**
     * Puts four values into the arguments; onViewCreated reads them back, using false, 0 and empty
     * strings as defaults.
     */
    public static ModuleFragment newInstance(boolean load, int source, String id, String moduleName) {
        Bundle args = new Bundle();
        args.putBoolean(StringResolver.resolve(new byte[]{}, new byte[]{}), load);
        args.putInt(StringResolver.resolve(new byte[]{}, new byte[]{}), source);
        args.putString(StringResolver.resolve(new byte[]{}, new byte[]{}), id);
        args.putString(StringResolver.resolve(new byte[]{}, new byte[]{}), moduleName);
        ModuleFragment fragment = new ModuleFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Items are appended before the total check. For example, with total 25 and 10 items per
     * reply, page 3 brings the list to 25; since 25 >= 25, one footer item is added (26 entries)
     * and load-more stops. An empty or null reply adds no footer.
     */
    private void setDataNotify(ArrayList<ChannelData.DataDTO> newData, int totalNum) {
        if (newData != null) {
            dataList.addAll(newData);
        }
        if (dataList.size() >= totalNum) {
            if (newData != null && !newData.isEmpty()) {
                ChannelData.DataDTO loading = new ChannelData.DataDTO();
                loading.flag = 1;
                dataList.add(loading);
                // This runs after the finishLoadMore(true) in onSuccess, so the no-more state set
                // here is the one that stays.
                refreshLayout.setNoMoreData(true);
            }
        }
        mVerAdapter.setDatas(dataList);
        mVerAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.ddCf})
    public void reload(){
        // Retry starts over from page 1, whichever page failed.
        page = 1;
        loadData(false);
    }


    @Override
    protected void lazyLoad() {
        // Loads only after initView has run and before anything has been fetched.
        if (viewCreated && !load) {
            loadData(isFirst);
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Raised before the request; onFailed lowers it if the page does not come back.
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
        // All four arguments are read before initView, which depends on source.
        if (getArguments() != null) {
            forceLoad = getArguments().getBoolean(StringResolver.resolve(new byte[]{}, new byte[]{}));
            source = getArguments().getInt(StringResolver.resolve(new byte[]{}, new byte[]{}), 0);
            id = getArguments().getString(StringResolver.resolve(new byte[]{}, new byte[]{}), "");
            moduleName = getArguments().getString(StringResolver.resolve(new byte[]{}, new byte[]{}), "");
        }
        viewCreated = true;
        initView();
        // With forceLoad set, the first page is fetched at once, and load being true then stops
        // lazyLoad from repeating it.
        if (forceLoad) {
            loadData(isFirst);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Only the base behaviour runs here; becoming visible reports no event in this fragment.
        super.setUserVisibleHint(isVisibleToUser);

    }

    @Override
    protected void setViewText() {

    }

    @Override
    public Subscription subscribeEvents() {
        // Bus events are observed on the Android main thread and handed to the subscriber from
        // RxBus.mainScheduler(); the returned Subscription lets the caller stop them.
        return RxBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object object) {
                    }
                }).subscribe(RxBus.mainScheduler());
    }
}
