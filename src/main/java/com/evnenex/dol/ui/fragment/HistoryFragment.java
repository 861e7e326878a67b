/*
 * Shows watch-history records in a two-column grid with pull-to-refresh and an empty-state view.
 * MovieManager reads the records on a background thread through TaskRunner and posts them back to
 * the main thread, where setDataNotify copies them into the list the adapter holds. Loading starts
 * from the forceLoad argument at view creation, from the retry button, from pull-to-refresh, and
 * on resume or on becoming visible once lazyLoad has set the load flag. Tapping an item opens
 * ShortTvActivity and reports a click; becoming visible reports a show event.
 */
package com.evnenex.dol.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evnenex.dol.R;
import com.evnenex.dol.base.BaseFragment;
import com.evnenex.dol.core.common.TaskRunner;
import com.evnenex.dol.data.bean.HistoryItem;
import com.evnenex.dol.dservice.mservice.MovieManager;
import com.evnenex.dol.ui.activity.ShortTvActivity;
import com.evnenex.dol.ui.adapter.ProgressListAdapter;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.RxBus;
import com.evnenex.dol.util.StringResolver;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class HistoryFragment extends BaseFragment implements OnRefreshListener{
    @BindView(R.id.dCeh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.dfiv)
    RecyclerView recyclerView;
    @BindView(R.id.dCDo)
    View emptyContainer;
    @BindView(R.id.dABs)
    View noDataView;
    @BindView(R.id.ddCf)
    Button retryButton;
    /**
     * Set by lazyLoad; once true, onResume and each visibility change reload the list.
     */
    private boolean load = false;
    /**
     * Set in onViewCreated; lazyLoad does nothing until the bound views exist.
     */
    private boolean viewCreated = false;
    /**
     * The same list instance is given to the adapter; setDataNotify changes it in place instead of
     * replacing it.
     */
    private  List<HistoryItem> dataList;
    private boolean forceLoad;
    private String source;
    /**
     * Tab identifier sent with every click and show event from this fragment.
     */
    private String tab_type = "3";
    private ProgressListAdapter mVerAdapter;
    @Override
    protected int getLayoutId() {
        return R.layout.i10request_constrain;
    }

    @Override
    protected void setViewText() {

    }

    private void finishRefresh(){
        if(refreshLayout!=null) {
            refreshLayout.finishRefresh();
        }
    }

    private void  initView(){
        dataList = new ArrayList<>();
        refreshLayout.setEnableRefresh(true);
        // Load-more is off; each refresh fetches the whole history.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);

        GridLayoutManager layoutManager
                = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(layoutManager);
        mVerAdapter
                = new ProgressListAdapter(getActivity(),source);
        mVerAdapter.setDatas(dataList);
        recyclerView.setAdapter(mVerAdapter);
        mVerAdapter.setItemClickLister(new ProgressListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(HistoryItem entity, int position) {
                // getActivity() is null once the fragment is detached; the click is still reported
                // in that case.
                if(getActivity()!=null){
                    ShortTvActivity.startActivity(getActivity(), entity.getShortTvId(), 0, 39);
                }
                sendPointCl(entity.getShortTvId(),entity.getTitle(),"1");

            }
        });
    }


    private void loadData() {
        // Hides the retry and empty views before the fetch, so an old state does not show during
        // loading.
        retryButton.setVisibility(View.GONE);

        noDataView.setVisibility(View.GONE);

        TaskRunner.runInBackground(new Runnable() {
            @Override
            public void run() {
                // Runs off the main thread. The result must not be null, because isEmpty() is
                // called on it.
                final ArrayList<HistoryItem> items = MovieManager.getInstance().getSortedEpisodeRecords(
                );
                TaskRunner.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // Ends the pull-to-refresh animation whether or not any records came back.
                        finishRefresh();
                        // Both branches replace the list; an empty result clears the grid and
                        // shows noDataView.
                        if (items.isEmpty()) {
                            noDataView.setVisibility(View.VISIBLE);
                            setDataNotify(items);
                        } else {
                            noDataView.setVisibility(View.GONE);
                            setDataNotify(items);
                        }
                    }
                });

            }
        });
    }
    /**
     * Stores forceLoad in the arguments so it survives recreation; onViewCreated reads it back
     * with the same key.
     */
    public static HistoryFragment newInstance(boolean forceLoad){
        Bundle args = new Bundle();
        args.putBoolean(StringResolver.decode(new byte[]{}, new byte[]{}), forceLoad);
        HistoryFragment fragment = new HistoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick(R.id.ddCf)

    public void onRetryClick() {

        loadData();
    }
    @Override
    protected void lazyLoad() {
        // Needs a created view and an unset flag. It only sets the flag; the next visible onResume
        // or visibility change does the actual load.
        if (!viewCreated || load) {
            return;
        }
        load = true;

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A page that is not visible in its pager skips the reload.
        if (!getUserVisibleHint()) {
            return;
        }
        if ( load) {
            loadData();
        }

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(getArguments()!=null){
            forceLoad = getArguments().getBoolean(StringResolver.decode(new byte[]{}, new byte[]{}));
        }
        viewCreated = true;
        initView();
        // With forceLoad false nothing is fetched until a refresh, a retry, or a visible resume
        // after lazyLoad.
        if(forceLoad){
            loadData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Reloads each time the page becomes visible after lazyLoad; the show event is reported on
        // every visible change, whether or not data loaded.
        if (load&&isVisibleToUser) {
            loadData();
        }
        if (isVisibleToUser) {
            sendPointSh();
        }
    }

    @Override
    public Subscription subscribeEvents() {
        // Observes RxBus on the main thread but does nothing with each event;
        // RxBus.defaultSubscriber receives the stream.
        return RxBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object o) {

                    }
                })
                .subscribe(RxBus.defaultSubscriber());

    }

    private void sendPointCl(String shortTvId, String title,String pos) {
        EventReporter.reportListClick(shortTvId,
                title,
                tab_type, pos);
    }

    private void sendPointSh() {
        EventReporter.reportListShow("",
                "",
                tab_type);
    }
    /**
     * 更新数据
     *
     * @param result
     */
    private void setDataNotify(ArrayList<HistoryItem> result) {
        // Clearing and then adding keeps the adapter's reference valid; with 5 old items and 3 new
        // ones, exactly 3 remain.
        if(!dataList.isEmpty()){
            dataList.clear();
        }
        dataList.addAll(result);
        mVerAdapter.setDatas(dataList);
        mVerAdapter.notifyDataSetChanged();
    }
}
