/*
 * Shows a two-column staggered feed of topics fetched page by page through
 * HttpApi.postTwoIntQuery, turning each JSON response into CommentBean rows for a ProgramAdapter.
 * Loading starts right after view creation when the forceLoad argument is true, or later from
 * lazyLoad; pull-to-refresh, load-more and retry each set the shared page counter before calling
 * loadData. A string event on EventBus scrolls to the top and refreshes, and an RxBus subscription
 * removes a row for delete events whose pageType is 3. Visibility changes, onResume and onPause
 * start or tear down the adapter's ad refresh.
 */
package com.evnenex.dol.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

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
import com.evnenex.dol.data.bean.CommentBean;
import com.evnenex.dol.data.bean.MovieListResponse;
import com.evnenex.dol.data.event.ItemDeleteEvent;
import com.evnenex.dol.net.HttpApi;
import com.evnenex.dol.net.ResponseCallback;
import com.evnenex.dol.core.json.JsonParser;
import com.evnenex.dol.ui.adapter.ProgramAdapter;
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
 * Implementing both SmartRefresh listeners lets the single refreshLayout drive page resets
 * (onRefresh) and page steps (onLoadMore) on this fragment.
 */
public class LatestTopicFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {
    /**
     * These four views are injected by ButterKnife once the layout from getLayoutId is inflated,
     * so they exist only while the view does; the helper methods null-check refreshLayout and
     * retryButton for that reason.
     */
    @BindView(R.id.daPC)
    RecyclerView recyclerView;
    @BindView(R.id.ddCf)
    Button retryButton;
    @BindView(R.id.dCeh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.dCDo)
    LinearLayout loadingView;

    /**
     * Taken from the arguments; true makes onViewCreated load at once, and loadData clears it so
     * it takes effect only once.
     */
    private boolean forceLoad;
    /**
     * 1-based page sent with each request: page 1 replaces the list, higher pages append to it.
     * onLoadMore raises it before the request and onFailed lowers it again.
     */
    private int page = 1;
    private int page_size = 30;
    private String tabName;
    /**
     * Set by the first loadData so lazyLoad does not fetch a second time.
     */
    private boolean load=false;
    /**
     * Guards lazyLoad, which may be called before the bound views and dataList exist.
     */
    private boolean viewCreated=false;
    private ProgramAdapter mVerAdapter;
    /**
     * Rows owned by this fragment and handed to the adapter after every change; created in
     * initView.
     */
    private List<CommentBean> dataList;
    /**
     * Kept so onDestroyView can stop RxBus delivery once the view is gone.
     */
    private Subscription eventSubscription;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 判断是否已经注册了EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            // EventBus throws when a subscriber registers twice, and onViewCreated runs again for
            // each new view.
            EventBus.getDefault().register(this);
        }
        viewCreated=true;
        // Without arguments, forceLoad stays false and tabName null, so nothing loads until
        // lazyLoad and load results are not reported.
        if (getArguments()!=null){
            forceLoad=getArguments().getBoolean(StringResolver.resolve(new byte[]{}, new byte[]{}));
            tabName=getArguments().getString(StringResolver.resolve(new byte[]{}, new byte[]{}));
        }
        // Must run before loadData, which uses dataList, the adapter and the bound views.
        initView();
        if (forceLoad){
            loadData(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in onViewCreated; dropping the RxBus subscription keeps delete
        // events from touching the adapter of a destroyed view.
        EventBus.getDefault().unregister(this);
        if (eventSubscription != null) {
            eventSubscription.unsubscribe();
        }
    }

    @Subscribe
    public void onEvent(String event) {
        // Both this fragment and its parent must be user-visible, so only the tab on screen reacts
        // to the broadcast.
        if (getParentFragment().getUserVisibleHint()&&getUserVisibleHint()) {
            if (TextUtils.equals(event, EncodedStringConstants.SCROLL_TOP_REFRESH)) {
                if (recyclerView != null) {
                    recyclerView.scrollToPosition(0);
                    // autoRefresh ends up in onRefresh, which reloads page 1 without reporting.
                    refreshLayout.autoRefresh();
                }
            }
        }
    }

    /**
     * hasMore false marks the footer as having no more data so it stops asking for onLoadMore.
     */
    private void finishLoadMore(boolean hasMore){
        if (refreshLayout!=null) {
            refreshLayout.finishLoadMore();
            if (!hasMore){
                refreshLayout.setNoMoreData(true);
            }
        }
    }

    private void finishRefresh(){
        if (refreshLayout!=null) {
            refreshLayout.finishRefresh();
        }
    }

    public void toSubscribeEvents(){
        // Events are observed on the main thread because the handler changes dataList and notifies
        // the adapter.
        eventSubscription = RxBus.getInstance().toObservable().observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1() {
            @Override
            public void call(Object o) {
                if (o!=null&&getUserVisibleHint()) {
                    if (o instanceof ItemDeleteEvent) {
                        ItemDeleteEvent event = (ItemDeleteEvent) o;
                        // Only events whose pageType equals the value this fragment passes to
                        // ProgramAdapter in initView are applied here.
                        if (event.pageType != 3) {
                            return;
                        }
                        // position indexes dataList, which includes the header and extra rows; an
                        // out-of-range value, such as 5 on a list of 5, is ignored.
                        if (dataList != null && dataList.size() > event.position) {
                            dataList.remove(event.position);
                            mVerAdapter.setDatas(dataList);
                            mVerAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }).subscribe(RxBus.defaultSubscriber());
    }

    @OnClick(R.id.ddCf)
    public void onRetryClick() {
        // Retry always restarts from the first page and reports the result.
        page = 1;
        loadData(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.k18ding_handler;
    }

    @Override
    protected void setViewText() {
    }

    @Override
    protected void lazyLoad() {
        // Fetches only the first time it is called after the view exists; later calls do nothing
        // because load stays true.
        if (viewCreated && !load){
            loadData(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Ads refresh only while the tab is shown and are torn down when it is hidden.
        if (isVisibleToUser){
            startAdReFresh();
        }else {
            stopAdReFresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            startAdReFresh();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ads are destroyed on pause whether or not the tab is visible; onResume restarts them
        // only when it is.
        stopAdReFresh();
    }

    private void initView(){
        toSubscribeEvents();
        dataList=new ArrayList<>();
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // A dedicated pool that holds up to five recycled views of view type 101.
        RecyclerView.RecycledViewPool pool=new RecyclerView.RecycledViewPool();
        pool.setMaxRecycledViews(101,5);
        recyclerView.setRecycledViewPool(pool);
        // Two vertical columns, each item keeping its own height.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // The last argument, 3, is the same value the delete-event filter compares against
        // pageType.
        mVerAdapter=new ProgramAdapter(getActivity(),0,tabName,3);
        recyclerView.setAdapter(mVerAdapter);
    }

    private void loadData(final boolean report){
        load=true;
        forceLoad=false;
        // The full-screen loading view is shown only for the first page; later pages rely on the
        // load-more footer.
        if (page==1) {
            loadingView.setVisibility(View.VISIBLE);
        }
        retryButton.setVisibility(View.GONE);
        // Start of the timing used for costTime in both callbacks.
        final long startTime=System.currentTimeMillis();
        HttpApi.postTwoIntQuery(page, page_size, new ResponseCallback() {
            @Override
            public void onSuccess(int what, final String json) {
                long endTime=System.currentTimeMillis();
                long costTime=endTime-startTime;
                // The old rows are cleared only once a page-1 response succeeds, so a failed
                // refresh leaves the previous list on screen.
                if (page==1) {
                    dataList.clear();
                }
                finishRefresh();
                // Resets the footer first; the empty branch below then marks no more data.
                finishLoadMore(true);
                loadingView.setVisibility(View.GONE);
                MovieListResponse listResponse= JsonParser.fromJson(json,MovieListResponse.class);
                // The row building and adapter update happen only for a parsed response with at
                // least one item.
                if (listResponse!=null&&listResponse.getData()!=null&&listResponse.getData().size()>0) {
                    if (report) {
                        if (!TextUtils.isEmpty(tabName))
                            EventReporter.reportHomeLoadResult("1", "", tabName, "" + costTime);
                    }
                    // pinned topics are grouped into a single header entry
                    CommentBean topBean=new CommentBean();
                    // Collects every item with Top_coll "1" into this one type 12 row instead of
                    // giving each its own row.
                    topBean.type=12;
                    topBean.newTopicData=new ArrayList<>();
                    for (int i = 0; i < listResponse.getData().size(); i++) {
                        MovieListResponse.DataBeanX dataBean= listResponse.getData().get(i);
                        CommentBean bean=new CommentBean();
                        // Items with Top_coll "1" join topBean; each other item becomes its own
                        // type 10 row holding a one-item list.
                        if (TextUtils.equals(dataBean.getTop_coll(),"1")){
                            topBean.newTopicData.add(dataBean);
                        }else {
                            bean.type = 10;
                            bean.newTopicData = new ArrayList<>();
                            bean.newTopicData.add(dataBean);
                            dataList.add(bean);
                        }
                        // extra entry after the seventh item of the first page
                        if (page == 1 && listResponse.getData().size() >= 7 && i == 6) {
                            // The check runs on the response index, not on the rows added, so
                            // pinned items shift it: with ten items where item 2 is pinned, the
                            // type 2 row follows six type 10 rows.
                            CommentBean bean1 = new CommentBean();
                            bean1.type = 2;
                            dataList.add(bean1);
                        }
                    }
                    // Inserted at index 0 after the loop so it sits above every other row, which
                    // also shifts every row position by one.
                    if (topBean.newTopicData.size()>0&&page==1)
                        dataList.add(0,topBean);
                    // adapter
                    mVerAdapter.setDatas(dataList);
                    // A full notify redraws the whole grid, both after appending a page and after
                    // replacing page 1.
                    mVerAdapter.notifyDataSetChanged();
                }else {
                    // Follows the earlier finishLoadMore(true), so an empty or unparsable response
                    // marks the feed as having no more data.
                    finishLoadMore(false);
                    if (report) {
                        if (!TextUtils.isEmpty(tabName))
                            EventReporter.reportHomeLoadResult("3", "", tabName, "" + costTime);
                    }
                }
            }

            @Override
            public void onFailed(int what, String json) {
                // Steps back a failed load-more so the next one asks for the same page again, for
                // example page 3 fails, page returns to 2, and the next load-more requests 3.
                if (page > 1) {
                    page--;
                }
                if (report) {
                    long endTime=System.currentTimeMillis();
                    long costTime=endTime-startTime;
                    if (!TextUtils.isEmpty(tabName)) {
                        // A what of -2 is reported under its own code without the body; any other
                        // failure sends the response text along.
                        if (what == -2)
                            EventReporter.reportHomeLoadResult("2", "", tabName, "" + costTime);
                        else
                            EventReporter.reportHomeLoadResult("4", json, tabName, "" + costTime);
                    }
                }
                // Loading view, both indicators and retry button are reset on failure whatever the
                // page.
                loadingView.setVisibility(View.GONE);
                finishRefresh();
                finishLoadMore(true);
                if (retryButton != null) {
                    retryButton.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A refresh restarts at page 1 and does not report the result.
        page=1;
        loadData(false);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is raised before the request; onFailed lowers it again if the request fails.
        page++;
        loadData(false);
    }

    /**
     * Stores forceLoad and tabName in the arguments under the StringResolver keys that
     * onViewCreated reads back.
     */
    public static LatestTopicFragment newInstance(boolean forceLoad, String tabName){
        Bundle bundle=new Bundle();
        bundle.putBoolean(StringResolver.resolve(new byte[]{}, new byte[]{}),forceLoad);
        bundle.putString(StringResolver.resolve(new byte[]{}, new byte[]{}),tabName);
        LatestTopicFragment fragment=new LatestTopicFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Starts ad refresh only when the adapter already holds an ad view.
     */
    private void startAdReFresh(){
        if (mVerAdapter!=null && mVerAdapter.adView !=null)
            mVerAdapter.startADRefresh();
    }

    /**
     * Hiding or pausing destroys the adapter's ad rather than pausing it.
     */
    private void stopAdReFresh(){
        if (mVerAdapter!=null) {
            mVerAdapter.destroyAd();
        }
    }
}
