/*
 * Shows movie search results for a word in a three-column grid, paged by pull-to-refresh and
 * load-more. onCreateView inflates and binds the layout. onActivityCreated then reads the word,
 * builds the grid and starts the first load right away, since lazyLoad does nothing. loadData
 * posts the word and page; page-1 responses replace dataList, later ones append, and setDataNotify
 * hands the list to the adapter. A failure rolls the page back and shows the retry button.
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
import com.evnenex.dol.net.ResponseCallback;
import com.evnenex.dol.net.HttpApi;
import com.evnenex.dol.core.json.JsonParser;
import com.evnenex.dol.data.bean.SearchMovieResponse;
import com.evnenex.dol.mvc.fragment.BaseFragment;
import com.evnenex.dol.ui.adapter.MovieSearchAdapter2;
import com.evnenex.dol.util.StringResolver;
import com.evnenex.dol.util.EncodedStringConstants;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchResultFragment3 extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.dfiv)
    RecyclerView resultList;
    @BindView(R.id.dCDo)
    View loadingView;
    @BindView(R.id.dbXJ)
    TextView loadingText;
    @BindView(R.id.ddCf)
    Button retryButton;
    @BindView(R.id.dCeh)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.dGpi)
    TextView titleText;
    Unbinder unBind;

    /**
     * Read from the arguments in onActivityCreated; it stays null if the fragment has no
     * arguments.
     */
    private String word;
    /**
     * 1-based index of the page the next request asks for.
     */
    private int page = 1;
    private int pagesize = 30;


    private MovieSearchAdapter2 radioAdapter;
    /**
     * Created in initview, so loadData must not run before initview.
     */
    private List<SearchMovieResponse.SearchMovieDetailBean2> dataList;

    public static SearchResultFragment3 newInstance(String word) {
        Bundle args = new Bundle();
        args.putString(EncodedStringConstants.ARG_WORD, word);
        SearchResultFragment3 fragment = new SearchResultFragment3();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setViewText() {
        titleText.setText(StringResolver.getInstance().resolve(447));
        loadingText.setText(ResourceUtil.getString(R.string.text_loading));
        retryButton.setText(ResourceUtil.getString(R.string.retry));
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Arguments are absent when the fragment is built without newInstance, so the word is read
        // only if they exist.
        if (getArguments() != null) {
            word = getArguments().getString(EncodedStringConstants.ARG_WORD);
        }
        // initview must run first: it creates dataList and the adapter that the response callback
        // uses, and passes the just-read word to the adapter.
        initview();
        loadData();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.u8stop_noblemen, container, false);
        // ButterKnife finds SearchResultFragment3_ViewBinding for this class and fills the
        // annotated fields from contentView.
        unBind = ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick(R.id.ddCf)
    public void onRetryClick() {
        // Restarts from page 1, so a successful response replaces the grid.
        page = 1;
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initview() {
        dataList = new ArrayList<>();
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        resultList.setFocusableInTouchMode(false);
        resultList.setFocusable(false);
        resultList.setHasFixedSize(true);
        resultList.setNestedScrollingEnabled(false);
        resultList.setItemViewCacheSize(300);
        // A separate pool keeps this grid from sharing recycled item views with other lists.
        resultList.setRecycledViewPool(new RecyclerView.RecycledViewPool());
        GridLayoutManager safeLayoutManager = new GridLayoutManager(mActivity, 3);
        resultList.setLayoutManager(safeLayoutManager);
        radioAdapter = new MovieSearchAdapter2(mActivity);

        radioAdapter.setWord(word);

        resultList.setAdapter(radioAdapter);

    }

    private void loadData() {

        loadingView.setVisibility(View.VISIBLE);
        retryButton.setVisibility(View.GONE);

        HttpApi.postKeywordPage(word, page, new ResponseCallback() {
            @Override
            public void onSuccess(int code, String body) {
                loadingView.setVisibility(View.GONE);

                finishRefresh();
                finishLoadMore(true);
                // Clearing only when the page-1 response arrives keeps the current grid on screen
                // during a refresh.
                if (page == 1) {
                    dataList.clear();
                }
                SearchMovieResponse response = JsonParser.fromJson(body, SearchMovieResponse.class);
                if (response != null && response.data != null && response.data.mtt_list != null && response.data.mtt_list.size() > 0) {
                    dataList.addAll(response.data.mtt_list);
                    setDataNotify();
                    EventReporter.reportPlayback("5", 8, "0", 1, word, "null", 2, SearchFragment.search_text_type, 0);

                } else {

                    // Only a missing body rolls the page back. A parsed response with an empty
                    // list keeps the advanced page, and the grid keeps its rows because nothing is
                    // added or redrawn.
                    if (response == null && page > 1) {
                        page--;
                    }
                    EventReporter.reportPlayback("5", 8, "0", 2, word, "null", 2, SearchFragment.search_text_type, 0);

                }
            }

            @Override
            public void onFailed(int code, String reason) {
                // Undoes onLoadMore's increment so the same page is asked for again; page 1 stays
                // at 1.
                if (page > 1) {
                    page--;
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

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        loadData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Incremented before the request; the callbacks undo it on failure or a missing body.
        page += 1;
        loadData();
    }

    private void finishRefresh() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    /**
     * Ends the load-more animation; false would also flag that no more data exists, but both calls
     * here pass true.
     */
    private void finishLoadMore(boolean hasMore) {
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            if (!hasMore) {
                refreshLayout.setNoMoreData(true);

            }
        }
    }

    /**
     * Hands the whole accumulated list to the adapter and redraws every item, not just the new
     * page.
     */
    private void setDataNotify() {

        radioAdapter.setDatas(dataList);
        radioAdapter.notifyDataSetChanged();
    }
}
