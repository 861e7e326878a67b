/*
 * Shows a paged, pull-to-refresh list of star entries fetched through HttpApi.postStrTwoIntQuery6
 * and shown by StarListAdapter, with the first page split into feature rows, list rows and an ad
 * row. Loads start from onViewCreated when forceLoad is set, from lazyLoad, from the retry button,
 * or from the refresh layout's refresh and load-more callbacks, and all of them go through
 * loadData, which reads and adjusts the shared mPage counter. The response callbacks rebuild or
 * extend dataList and switch between the loading view, the list and the retry button. EventBus
 * string events can scroll to the top and refresh, RxBus RemoveItemEvent4 events drop rows from
 * dataList, and visibility, pause and resume start or destroy the adapter's ad.
 */
package com.evnenex.dol.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evnenex.dol.R;
import com.evnenex.dol.net.ResponseCallback;
import com.evnenex.dol.net.HttpApi;
import com.evnenex.dol.core.json.JsonParser;
import com.evnenex.dol.data.bean.CommentBean;
import com.evnenex.dol.data.bean.CollectionResponse;
import com.evnenex.dol.data.bean.MovieListResponse;
import com.evnenex.dol.data.event.RemoveItemEvent4;
import com.evnenex.dol.mvc.fragment.BaseFragment;
import com.evnenex.dol.ui.adapter.StarListAdapter;
import com.evnenex.dol.ui.widget.ContentPanel;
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

public class StarListFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    /**
     * One-based page number. Refresh and retry reset it to 1 and load-more raises it before the
     * request. A failed or dataless response on a later page lowers it again, so the next
     * load-more asks for the same page.
     */
    private int mPage = 1;
    private int mPageSize = 30;
    @BindView(R.id.dCeh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.dfiv)
    ContentPanel contentPanel;
    @BindView(R.id.dCDo)
    View loadingView;
    @BindView(R.id.ddCf)
    Button retryButton;
    /**
     * Read from the arguments in onViewCreated, where true starts a load at once; loadData clears
     * it.
     */
    private boolean forceLoad;
    private String tabName;
    private StarListAdapter mVerAdapter;
    /**
     * Set by the first loadData call and never cleared here, so lazyLoad fetches at most once and
     * later loads come only from refresh, load-more or retry.
     */
    private boolean load = false;
    /**
     * Stops lazyLoad from loading before the views are bound and initview has run.
     */
    private boolean viewCreated = false;

    /**
     * Rows handed to the adapter. It is null until initview runs, which is why the RxBus handler
     * checks it.
     */
    private List<CommentBean> dataList;
    Unbinder unBind;
    private String idStart;
    /**
     * Defaults to "0" and is replaced from the arguments; loadData compares it with "0" to pick
     * which resolved id string to send.
     */
    private String flag = "0";
    private Subscription eventSubscription;

    /**
     * Stops the load-more footer. When hasData is false it also marks the list as having no more
     * data.
     */
    private void finishLoadMore(boolean hasData) {
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            if (!hasData) {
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
     * Must run after ButterKnife binding, because it touches refreshLayout and contentPanel. It
     * subscribes to RxBus and creates dataList before the adapter exists.
     */
    private void initview() {
        toSubscribeEvents();
        dataList = new ArrayList<>();
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        contentPanel.setFocusableInTouchMode(false);
        contentPanel.setFocusable(false);
        contentPanel.setHasFixedSize(true);
        contentPanel.setNestedScrollingEnabled(false);
        contentPanel.setItemViewCacheSize(300);
        contentPanel.setRecycledViewPool(new RecyclerView.RecycledViewPool());

        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        contentPanel.setLayoutManager(layoutManager);
        mVerAdapter = new StarListAdapter(mActivity, tabName, "1");
        contentPanel.setAdapter(mVerAdapter);
    }

    /**
     * filling is true only for the first load and for retry, and only then are results sent to
     * EventReporter; refresh and load-more pass false.
     */
    private void loadData(final boolean filling) {
        load = true;
        forceLoad = false;
        // The full-screen loading view appears only for the first page; later pages use the
        // refresh footer.
        if (mPage == 1) {
            loadingView.setVisibility(View.VISIBLE);
        }
        retryButton.setVisibility(View.GONE);
        // Captured so both callbacks can report elapsed milliseconds.
        long startTime = System.currentTimeMillis();
        if(TextUtils.equals(flag,"0")){
            idStart = StringResolver.resolve(new byte[]{}, new byte[]{});
        }else{
            idStart = StringResolver.resolve(new byte[]{}, new byte[]{});
        }

        HttpApi.postStrTwoIntQuery6(idStart, mPage, mPageSize, new ResponseCallback() {
            @Override
            public void onSuccess(int code, String result) {
                long time = System.currentTimeMillis() - startTime;
                finishRefresh();
                finishLoadMore(true);
                // Page 1 clears the old rows, so a refresh replaces the list instead of appending
                // to it.
                if (mPage == 1) {
                    dataList.clear();
                }
                loadingView.setVisibility(View.GONE);

                CollectionResponse bean = JsonParser.fromJson(result, CollectionResponse.class);
                if (bean != null && bean.getData() != null) {
                    if (filling) {
                        // Outcome codes sent here and below: "1" for data received, "3" for an
                        // empty or unparsed body, "2" for errorCode -2, and "4" with errorInfo for
                        // any other failure.
                        EventReporter.reportHomeLoadResult("1", "", tabName, time + "");
                    }
                    List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> movies20 = bean.getData().getStars_info();
                    if (movies20 != null && movies20.size() > 0) {
                        contentPanel.setVisibility(View.VISIBLE);
                        setDataNotify(movies20);
                    } else {
                        // An empty page marks that there is no more data. Only an empty first page
                        // also hides the list and shows the retry button.
                        finishLoadMore(false);
                        if (mPage == 1) { //无数据状态显示
                            contentPanel.setVisibility(View.GONE);
                            retryButton.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // Takes back the page step made by onLoadMore, because that page was not
                    // received.
                    if (mPage > 1) {
                        mPage--;
                    }
                    if (filling) {
                        EventReporter.reportHomeLoadResult("3", "", tabName,
                                time + "");
                    }
                    contentPanel.setVisibility(View.GONE);
                    retryButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailed(int errorCode, String errorInfo) {
                if (mPage > 1) {
                    mPage--;
                }
                if (filling) {
                    long time = System.currentTimeMillis() - startTime;
                    if (errorCode == -2) {
                        EventReporter.reportHomeLoadResult("2", "", tabName, time + "");
                    } else {
                        EventReporter.reportHomeLoadResult("4", errorInfo, tabName,
                                time + "");
                    }
                }
                finishRefresh();
                finishLoadMore(true);
                loadingView.setVisibility(View.GONE);
                // Checked for null because the binding's unbind sets retryButton to null.
                if (retryButton != null) {
                    retryButton.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Packs the three values into the arguments bundle; onViewCreated reads them back.
     */
    public static StarListFragment newInstance(boolean forceLoad, String tabName, String flag) {
        Bundle args = new Bundle();
        args.putBoolean(StringResolver.resolve(new byte[]{}, new byte[]{}), forceLoad);
        args.putString(StringResolver.resolve(new byte[]{}, new byte[]{}), tabName);
        args.putString(StringResolver.resolve(new byte[]{}, new byte[]{}), flag);
        StarListFragment fragment = new StarListFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @OnClick(R.id.ddCf)
    public void onRetryClick() {
        mPage = 1;
        loadData(true);
    }

    @Override
    protected void lazyLoad() {
        if (viewCreated && !load) {
            //真正去获取数据
            loadData(true);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.o5menu_operation, container, false);
        unBind = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setViewText() {

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registration in onViewCreated. The RxBus subscription is dropped as well, so
        // events no longer reach this instance once its views are gone.
        EventBus.getDefault().unregister(this);//反注册EventBus
        if (eventSubscription != null) {
            eventSubscription.unsubscribe();
        }
    }

    @Subscribe
    public void onEvent(String event) {
        // Acts only when both this fragment and its parent report themselves visible, so only the
        // tab on screen reacts. SCROLL_TO_TOP jumps to row 0 and calls autoRefresh, which leads to
        // onRefresh and reloads page 1.
        if (this.getParentFragment().getUserVisibleHint() && this.getUserVisibleHint()) {
            if (TextUtils.equals(event, EncodedStringConstants.SCROLL_TO_TOP)) {
                if (contentPanel != null) {
                    contentPanel.scrollToPosition(0);
                    refreshLayout.autoRefresh();
                }
            }
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // Advances the page before the request; loadData's failure paths undo the step.
        mPage += 1;
        loadData(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        stopAdReFresh();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        mPage = 1;
        loadData(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the ad only while this fragment is marked visible.
        if (getUserVisibleHint()) {
            startAdReFresh();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The guard avoids a second registration when the view is created again for the same
        // instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        viewCreated = true;
        // Arguments are read before initview, because the adapter is built with tabName.
        if (getArguments() != null) {
            forceLoad = getArguments().getBoolean(StringResolver.resolve(new byte[]{}, new byte[]{}));
            tabName = getArguments().getString(StringResolver.resolve(new byte[]{}, new byte[]{}));
            flag = getArguments().getString(StringResolver.resolve(new byte[]{}, new byte[]{}));
        }
        initview();
        // Without forceLoad, the first load waits for lazyLoad.
        if (forceLoad) {
            loadData(true);
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Mirrors onResume and onPause, starting the ad when the fragment is shown and destroying
        // it when hidden.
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
     * A first page of 9 or more stars gives up to three type-14 feature rows, then a type-8 row,
     * an ad row of type 2, and a type-8 row with the stars from index 9 on. With 30 stars whose
     * first three all have lists, the rows are 14, 14, 14, then type 8 with stars 3 to 8, then the
     * ad, then type 8 with stars 9 to 29, six rows in all. Fewer than 9 stars give one type-8 row
     * and the ad row.
     */
    private void setDataNotify(List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> movies20) {
        if (mPage == 1) {
            if (movies20.size() >= 9) {
                for (int i = 0; i < 3; i++) {
                    if (movies20.get(i).getS_mlist().size() > 0) {
                        CommentBean bean = new CommentBean();
                        bean.type = 14;
                        bean.featureData = new ArrayList<>();
                        bean.featureData.addAll(movies20.get(i).getS_mlist());
                        bean.moreTitle = movies20.get(i).getStar_name();
                        bean.mlist_id = movies20.get(i).getId();
                        bean.cover = movies20.get(i).getCover();
                        bean.filter_no = i;
                        dataList.add(bean);
                    }
                }

                CommentBean bean2 = new CommentBean();
                bean2.type = 8;
                bean2.featureData = new ArrayList<>();
                bean2.featureData.addAll(movies20.subList(dataList.size(), 9));
                dataList.add(bean2);

                CommentBean adbean = new CommentBean();
                adbean.type = 2;
                dataList.add(adbean);

                CommentBean bean3 = new CommentBean();
                bean3.type = 8;
                bean3.featureData = new ArrayList<>();
                bean3.featureData.addAll(movies20.subList(9, movies20.size()));
                dataList.add(bean3);

            } else {
                CommentBean bean2 = new CommentBean();
                bean2.type = 8;
                bean2.featureData = new ArrayList<>();
                bean2.featureData.addAll(movies20);
                dataList.add(bean2);

                CommentBean adbean = new CommentBean();
                adbean.type = 2;
                dataList.add(adbean);
            }

        } else {
            // Two rows means the short first-page layout (type 8, ad), so later pages extend row
            // 0. Otherwise they extend the last row, the trailing type-8 row.
            if (dataList.size() == 2) {
                dataList.get(0).featureData.addAll(movies20);
            } else if (movies20.size() > 0) {
                dataList.get(dataList.size() - 1).featureData.addAll(movies20);
            }

        }
        mVerAdapter.setDatas(dataList, StringResolver.resolve(new byte[]{}, new byte[]{}), "5", StringResolver.resolve(new byte[]{}, new byte[]{}), "1", "");
        contentPanel.scrollBy(0, 1);
        mVerAdapter.notifyDataSetChanged();
    }


    private void startAdReFresh() {

        if (mVerAdapter != null && mVerAdapter.adView != null) {
            mVerAdapter.startADRefresh();
        }
    }

    private void stopAdReFresh() {
        if (mVerAdapter != null) {
            mVerAdapter.destroyAd();
        }
    }

    public void toSubscribeEvents() {
        // Events are delivered on the main thread. A RemoveItemEvent4 removes the row at its
        // position only when that index is inside dataList; other positions are ignored.
        eventSubscription = RxBus.getInstance().toObservable().observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if (o != null && o instanceof RemoveItemEvent4) {
                            RemoveItemEvent4 event = (RemoveItemEvent4) o;
                            if (dataList != null && dataList.size() > event.position) {
                                dataList.remove(event.position);
                            }
                        }
                    }
                }).subscribe(RxBus.ioScheduler());
    }
}
