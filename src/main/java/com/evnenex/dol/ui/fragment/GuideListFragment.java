/*
 * Shows a paged three-column grid of episode entries loaded from the server, with a header text
 * and a clickable banner taken from the GuideInfo passed in the arguments. newInstance stores a
 * force-load flag and that GuideInfo; onActivityCreated reads them back, builds the views and
 * loads page 1 at once if forced, otherwise lazyLoad starts the first load once the view exists.
 * loadData posts the current page and appends the results to dataList, a list shared with the
 * adapter, clearing it first when the page is 1. onLoadMore advances the page before the request,
 * and failed or dropped responses step it back.
 */
package com.evnenex.dol.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evnenex.dol.R;
import com.evnenex.dol.base.BaseFragment;
import com.evnenex.dol.core.json.JsonParser;
import com.evnenex.dol.net.HttpApi;
import com.evnenex.dol.net.ResponseCallback;
import com.evnenex.dol.data.bean.GuideInfo;
import com.evnenex.dol.data.bean.EpisodeBean;
import com.evnenex.dol.data.bean.GuideListResponse;
import com.evnenex.dol.ui.adapter.GuideAdapter;
import com.evnenex.dol.ui.dialogs.AnimeGuideDialog;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.AppHelper;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.ScreenUtil;
import com.evnenex.dol.util.StringResolver;

import java.util.ArrayList;
import java.util.List;

public class GuideListFragment extends   BaseFragment  implements OnRefreshListener, OnLoadMoreListener, GuideAdapter.GuideItemClickListener {
    /**
     * Read from the arguments in onActivityCreated and must be non-null before initView; supplies
     * the header text (wbtn1), the banner link (glink) and the data handed to the item dialog
     * (cldata).
     */
    private GuideInfo moduleData;
    /**
     * When true, onActivityCreated loads straight away; loadData sets it back to false.
     */
    private boolean forceLoad;
    @BindView(R.id.dfiv)
    RecyclerView recyclerView;
    @BindView(R.id.dCDo)
    View loadingView;
    @BindView(R.id.dABs)
    View emptyView;
    @BindView(R.id.ddCf)
    Button retryButton;
    @BindView(R.id.dCeh)
    SmartRefreshLayout refreshLayout;
    private List<EpisodeBean> dataList;
    private GuideAdapter guideAdapter;
    /**
     * 1-based page sent by loadData; a failure steps it back, so after page 2 fails it returns to
     * 1 and the next load-more asks for 2 again.
     */
    private int page = 1;
    private int page_size = 30;
    /**
     * Set by the first loadData and never cleared here, so lazyLoad starts at most one load.
     */
    private boolean load = false;
    /**
     * Set in onActivityCreated so lazyLoad does not touch views before they are bound.
     */
    private boolean viewCreated = false;
    @BindView(R.id.dBeI)
    TextView headerText;
    @BindView(R.id.dAga)
    CardView bannerCard;
    @BindView(R.id.dIJD)
    IconImageView iconView;

    /**
     * 处理加载更多
     */
    private void finishLoadMore(boolean hasMore) {
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();

            if (!hasMore) {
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
     * Needs bound views and moduleData; the same dataList instance goes to the adapter, so later
     * appends through setDataNotify reach it, and with refresh disabled only load-more and retry
     * start requests.
     */
    private void initView() {
        headerText.setText(moduleData.wbtn1);
        dataList = new ArrayList<>();
        refreshLayout.setEnableRefresh(false);//刷新
        refreshLayout.setOnLoadMoreListener(this);//加载更多
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        guideAdapter = new GuideAdapter(getActivity());
        guideAdapter.setDatas(dataList);
        guideAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(guideAdapter);
        bannerCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventReporter.reportRecommendClick("2", "1", "", "");
                ScreenUtil.openLink(getActivity(), AppHelper.buildQuery4(moduleData.glink, "", "", ""));
            }
        });
    }

    /**
     * Shows the loading view and hides retry before posting page and page_size; every UI change in
     * the callback happens after the response arrives.
     */
    private void loadData(boolean loading) {
        load = true;
        forceLoad = false;
        loadingView.setVisibility(View.VISIBLE);
        retryButton.setVisibility(View.GONE);
        final long t = System.currentTimeMillis();
        HttpApi.postPageRequest(page, page_size, new ResponseCallback() {
            @Override
            public void onFailed(int requestCode, String errCode) {
                // Keeps the load-more footer open (hasMore true) and shows the retry button so the
                // user can try again.
                if (page > 1) {
                    page--;
                }
                finishLoadMore(true);
                if (retryButton != null) {
                    retryButton.setVisibility(View.VISIBLE);
                }
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSuccess(int requestCode, final String result) {
                // the view is gone: the answer is let go, and the page it brought is not counted
                if (loadingView == null) {
                    if (page > 1) {
                        page--;
                    }
                    return;
                }
                // Clears both the refresh and load-more states before the data is examined, so
                // neither spinner stays stuck.
                loadingView.setVisibility(View.GONE);
                finishRefresh();
                finishLoadMore(true);
                // A retry or page-1 load replaces the grid; later pages append to what is already
                // shown.
                if (page == 1) {
                    dataList.clear();
                }
                GuideListResponse response = JsonParser.fromJson(result, GuideListResponse.class);
                // Non-null but empty data ends paging with no-more-data; non-empty data hides the
                // empty view and is appended; unparsable or missing data on a later page rolls the
                // page back.
                if (response != null && response.getData() != null) {
                    if (response == null || response.getData() == null || response.getData().isEmpty()) {
                        finishLoadMore(false);
                    } else {
                        emptyView.setVisibility(View.GONE);
                        setDataNotify(response.getData());

                    }
                } else if (page > 1) {
                    page--;
                }
            }
        });
    }

    /**
     * Both values are read back in onActivityCreated through the same StringResolver calls.
     */
    public static GuideListFragment newInstance(boolean forceLoad, GuideInfo data) {
        Bundle args = new Bundle();
        args.putBoolean(StringResolver.resolve(new byte[]{}, new byte[]{}), forceLoad);
        args.putSerializable(StringResolver.resolve(new byte[]{}, new byte[]{}),data );
        GuideListFragment fragment = new GuideListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Appends to the shared list, hands it to the adapter again and redraws the whole grid.
     */
    private void setDataNotify(List<EpisodeBean> datas) {
        dataList.addAll(datas);
        guideAdapter.setDatas(dataList);
        guideAdapter.notifyDataSetChanged();
    }

    /**
     * Wired to the retry button by the binding class; resetting to page 1 makes a successful
     * answer replace the list.
     */
    @OnClick(2131363288)
    public void retryLoad() {
        page = 1;
        loadData(true);
    }


    @Override
    protected void lazyLoad() {
        if (!viewCreated) {
            return;
        }
        if (!load) {
            loadData(true);
        }
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments()!= null){
            forceLoad = getArguments().getBoolean(StringResolver.resolve(new byte[]{}, new byte[]{}));
            moduleData = (GuideInfo) getArguments().getSerializable(StringResolver.resolve(new byte[]{}, new byte[]{}));
        }
        viewCreated = true;
        initView();
        if (forceLoad) {
            loadData(true);
        }
    }
    @Override
    protected void setViewText() {

    }




    @Override
    protected int getLayoutId() {
        return R.layout.i16policy_insanely;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        loadData(false);
    }

    /**
     * 上拉加载更多
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        page++;
        loadData(false);
    }

    @Override
    public void onGuideItemClick(EpisodeBean record) {
        if (getActivity() != null){
            EventReporter.reportRecommendClick("2", "6", record.getId(), record.getTitle());
            AnimeGuideDialog guideDialog = new AnimeGuideDialog(getActivity(), "12", record, moduleData.cldata);
            guideDialog.show();

        }
    }
}
