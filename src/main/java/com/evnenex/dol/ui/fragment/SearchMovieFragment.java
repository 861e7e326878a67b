/*
 * Shows paged search results for one keyword in a three-column grid, with pull-to-refresh and
 * load-more. The keyword comes from the arguments, and onActivityCreated sets up the grid and then
 * requests page 1. The page field is shared by the listeners and the network callback: refresh and
 * retry reset it to 1, load-more raises it, and some failures roll it back. A successful page 1
 * replaces the list, and later pages append to it. Views are bound by ButterKnife in onCreateView.
 */
package com.evnenex.dol.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.evnenex.dol.core.json.JsonParser;
import com.evnenex.dol.data.bean.SearchMovieResponse;
import com.evnenex.dol.mvc.fragment.BaseFragment;
import com.evnenex.dol.net.HttpApi;
import com.evnenex.dol.net.ResponseCallback;
import com.evnenex.dol.ui.adapter.MovieSearchAdapter2;
import com.evnenex.dol.util.EncodedStringConstants;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.ResourceUtil;
import com.evnenex.dol.util.StringResolver;

import java.util.ArrayList;
import java.util.List;

public class SearchMovieFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.dCeh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.dfiv)
    RecyclerView recyclerView;
    @BindView(R.id.dCDo)
    View loadingView;
    @BindView(R.id.dGpi)
    TextView tvHint;
    @BindView(R.id.dbXJ)
    TextView tvLoading;
    @BindView(R.id.ddCf)
    Button btnRetry;
    Unbinder unBind;
    /**
     * Page numbers start at 1.
     */
    private int page = 1;
    private int pagesize = 30;
    private String word;
    /**
     * Holds every loaded page in order. The adapter is handed this same list on each update.
     */
    private List<SearchMovieResponse.SearchMovieDetailBean2> dataList;
    private MovieSearchAdapter2 radioAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.u8stop_noblemen, container, false);
        // The returned Unbinder is kept in unBind.
        unBind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments, word stays null and is still sent with the request and passed to
            // the adapter.
            word = getArguments().getString(EncodedStringConstants.KEY_WORD);
        }
        initview();
        loadData();
    }

    public static SearchMovieFragment newInstance(String word) {
        Bundle bundle = new Bundle();
        bundle.putString(EncodedStringConstants.KEY_WORD, word);
        SearchMovieFragment fragment = new SearchMovieFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initview() {
        dataList = new ArrayList<>();
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setFocusable(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // Up to 300 off-screen items are kept bound. setHasFixedSize assumes item changes never
        // resize the RecyclerView itself.
        recyclerView.setItemViewCacheSize(300);
        recyclerView.setRecycledViewPool(new RecyclerView.RecycledViewPool());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        radioAdapter = new MovieSearchAdapter2(mActivity);
        radioAdapter.setWord(word);
        recyclerView.setAdapter(radioAdapter);
    }

    @OnClick(R.id.ddCf)
    public void onRetryClick() {
        // Retry restarts from the first page whatever page failed.
        page = 1;
        loadData();
    }


    private void loadData() {
        // Each call posts the current page. The loading view is shown and the retry button hidden
        // until the callback runs.
        loadingView.setVisibility(View.VISIBLE);
        btnRetry.setVisibility(View.GONE);
        HttpApi.postKeywordPage(word, page, new ResponseCallback() {
            @Override
            public void onFailed(int code, String msg) {
                // Rolls back so the next load-more asks for the same page again. For example, if
                // page 3 fails, page drops to 2, and the next load-more requests 3 again.
                if (page > 1) {
                    page--;
                }
                loadingView.setVisibility(View.GONE);
                finishRefresh();
                // Passing true never sets no-more-data, so load-more stays enabled after failures
                // and empty pages.
                finishLoadMore(true);
                if (btnRetry != null)
                    btnRetry.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(int code, String response) {
                loadingView.setVisibility(View.GONE);
                finishRefresh();
                finishLoadMore(true);
                // The list is cleared only on a successful page 1, so a failed refresh keeps the
                // old items on screen.
                if (page == 1) {
                    dataList.clear();
                }
                SearchMovieResponse searchMovieResponse = JsonParser.fromJson(response, SearchMovieResponse.class);
                // A non-empty list is appended and reported with status 1. Otherwise status 2 is
                // reported, and page is rolled back only when parsing returned null. A parsed
                // empty page keeps page advanced: an empty page 4 leaves page at 4, so the next
                // load-more asks for 5.
                if (searchMovieResponse != null && searchMovieResponse.data != null && searchMovieResponse.data.mtt_list != null && searchMovieResponse.data.mtt_list.size() > 0) {
                    dataList.addAll(searchMovieResponse.data.mtt_list);
                    setDataNotify();
                    // search_text_type is the static value last set by SearchFragment.
                    EventReporter.reportPlayback("5", 8, "0", 1, word, "null", 2, SearchFragment.search_text_type, 0);
                }else {
                    if (searchMovieResponse == null && page > 1) {
                        page--;
                    }
                    EventReporter.reportPlayback("5", 8, "0", 2, word, "null", 2, SearchFragment.search_text_type, 0);
                }

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void setDataNotify() {
        // The full list is handed over again and every item is redrawn.
        radioAdapter.setDatas(dataList);
        radioAdapter.notifyDataSetChanged();
    }


    @Override
    protected void lazyLoad() {

    }

    @Override
    public void setViewText() {
        tvHint.setText(StringResolver.getInstance().getText(447));

        tvLoading.setText(ResourceUtil.getString(R.string.text_loading));
        btnRetry.setText(ResourceUtil.getString(R.string.retry));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void finishRefresh() {
        if (refreshLayout != null)
            refreshLayout.finishRefresh();
    }

    /**
     * hasMore false would mark the end of the data, but every call in this class passes true.
     */
    private void finishLoadMore(boolean hasMore) {

        if (refreshLayout != null){
            refreshLayout.finishLoadMore();
            if (!hasMore){
                refreshLayout.setNoMoreData(true);
            }
        }

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Raised before the request. onFailed, and a null parse in onSuccess, undo this increment.
        page++;
        loadData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        loadData();
    }
}
