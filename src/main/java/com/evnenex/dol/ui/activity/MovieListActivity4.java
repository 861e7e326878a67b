/*
 * Shows the titles of one list page by page, with pull to refresh and load more, plus a local
 * filter by word. The intent extras set the list id, the type and the labels. videoType decides
 * which request is sent and which part of the reply is read. mPage is shared by loadData and the
 * refresh and load more handlers; it is raised before a load more and lowered again when that load
 * fails. Each page is added to movies, and showMovies filters movies by word and hands the result
 * to MovieListAdapter.
 */
package com.evnenex.dol.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.evnenex.dol.base.BaseActivity;
import com.evnenex.dol.core.json.JsonParser;
import com.evnenex.dol.data.bean.CollectionResponse;
import com.evnenex.dol.data.bean.MovieListResponse;
import com.evnenex.dol.net.HttpApi;
import com.evnenex.dol.net.ResponseCallback;
import com.evnenex.dol.ui.adapter.MovieListAdapter;
import com.evnenex.dol.ui.widget.SearchEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The titles of a list (a section's "more", a topic, a board), page by page, with a box that finds the
 * list's titles holding a word. Opened for searching, the box takes the focus.
 */
public class MovieListActivity4 extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    /**
     * VIDEO_TV selects the second request and the reply's filter_tinfo list; any other videoType
     * uses the first request and filter_minfo.
     */
    public static String VIDEO_MOVIE = "movie";
    public static String VIDEO_TV = "tv";
    public static String Z_MOVIE = "z_movie";

    private static final String EXTRA_ID = "list_id";
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_VIDEO_TYPE = "video_type";
    private static final String EXTRA_ITEM_TYPE = "item_type";
    private static final String EXTRA_SOURCE = "source";
    private static final String EXTRA_SEARCH = "search";
    private static final String EXTRA_TAB_NAME = "tab_name";

    @BindView(R.id.dFaH)
    SearchEditText searchEdit;
    @BindView(R.id.dhtE)
    TextView searchResultText;
    @BindView(R.id.diAa)
    TextView cancelButton;
    @BindView(R.id.daPC)
    RecyclerView recyclerView;
    @BindView(R.id.ddCf)
    Button retryButton;
    @BindView(R.id.dCDo)
    LinearLayout loadingLayout;
    @BindView(R.id.dCeh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.dBCX)
    ImageView clearIcon;
    @BindView(R.id.dBgJ)
    ImageView searchIcon;
    @BindView(R.id.dfxd)
    TextView titleText;

    private String movieListID;
    private String title;
    private String videoType;
    private String itemType;
    private String source;
    private String tabName;
    /**
     * Set to "2" for VIDEO_TV and "1" otherwise, and passed to the adapter.
     */
    private String listType;
    /**
     * The word filters only the titles already loaded; it is not sent with any request.
     */
    private String word = "";

    /**
     * The page is 1-based. Page 1 replaces the list and any later page is appended to it.
     */
    private int mPage = 1;
    private final int mPageSize = 30;
    private final List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> movies = new ArrayList<>();
    private MovieListAdapter mAdapter;

    public static void startMyActivity(Context context, String movieListID, String title, String videoType,
                                       String itemType, String source, String tabName) {
        startMyActivity(context, movieListID, title, videoType, itemType, source, false, tabName);
    }

    public static void startMyActivity(Context context, String movieListID, String title, String videoType,
                                       String itemType, String source, boolean search, String tabName) {
        Intent intent = new Intent(context, MovieListActivity4.class);
        intent.putExtra(EXTRA_ID, movieListID);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_VIDEO_TYPE, videoType);
        intent.putExtra(EXTRA_ITEM_TYPE, itemType);
        intent.putExtra(EXTRA_SOURCE, source);
        intent.putExtra(EXTRA_SEARCH, search);
        intent.putExtra(EXTRA_TAB_NAME, tabName);
        // Starting an activity from a context that is not an activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_movie_list4;
    }

    @Override
    protected String pageName() {
        return null;
    }

    @Override
    protected void setViewText() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        movieListID = intent.getStringExtra(EXTRA_ID);
        title = intent.getStringExtra(EXTRA_TITLE);
        videoType = intent.getStringExtra(EXTRA_VIDEO_TYPE);
        itemType = intent.getStringExtra(EXTRA_ITEM_TYPE);
        source = intent.getStringExtra(EXTRA_SOURCE);
        tabName = intent.getStringExtra(EXTRA_TAB_NAME);
        listType = TextUtils.equals(videoType, VIDEO_TV) ? "2" : "1";

        titleText.setText(title);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MovieListAdapter(this, tabName);
        recyclerView.setAdapter(mAdapter);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing alone does not filter. The typed text is copied into searchResultText,
                // and tapping that view applies it. The view is shown only while the box holds
                // text.
                searchResultText.setText(s);
                searchResultText.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        if (intent.getBooleanExtra(EXTRA_SEARCH, false)) {
            searchEdit.requestFocus();
        }
        loadData();
    }

    private void loadData() {
        // The full-screen loading view is used only for the first page; load more relies on the
        // refresh layout's footer.
        if (mPage == 1) {
            loadingLayout.setVisibility(View.VISIBLE);
        }
        retryButton.setVisibility(View.GONE);
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onFailed(int code, String desc) {
                // Undoes the increment made by onLoadMore, so the next load more asks for the same
                // page again. For example, if page 3 fails, mPage goes back to 2 and the next
                // attempt requests 3.
                if (mPage > 1) {
                    mPage--;
                }
                // Both are finished because the failure may come from a refresh or from a load
                // more.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                loadingLayout.setVisibility(View.GONE);
                retryButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(int code, String text) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                loadingLayout.setVisibility(View.GONE);
                CollectionResponse response = JsonParser.parse(text, CollectionResponse.class);
                // A reply that cannot be parsed counts as a failure, with the same page rollback.
                if (response == null || response.getData() == null) {
                    if (mPage > 1) {
                        mPage--;
                    }
                    retryButton.setVisibility(View.VISIBLE);
                    return;
                }
                List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> data = TextUtils.equals(videoType, VIDEO_TV)
                        ? response.getData().getFilter_tinfo() : response.getData().getFilter_minfo();
                // The list is cleared before the empty check, so an empty first page leaves no
                // titles shown.
                if (mPage == 1) {
                    movies.clear();
                }
                if (data == null || data.isEmpty()) {
                    // mPage is not lowered for an empty page. After this the layout blocks further
                    // load more until onRefresh resets it.
                    refreshLayout.setNoMoreData(true);
                } else {
                    movies.addAll(data);
                }
                // The current word is applied to every page once it loads, so newly loaded titles
                // are filtered too.
                showMovies();
            }
        };
        if (TextUtils.equals(videoType, VIDEO_TV)) {
            // Both requests send the current page and the fixed page size of 30.
            HttpApi.postSixStrTwoIntQuery2(movieListID, "1", "2", "100", "100", "100", mPage, mPageSize, callback);
        } else {
            HttpApi.postSixStrTwoIntQuery(movieListID, "1", "1", "100", "100", "100", mPage, mPageSize, callback);
        }
    }

    /** Shows the loaded titles, or those whose title holds the searched word. */
    private void showMovies() {
        List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> shown = new ArrayList<>();
        // Matching ignores case because both sides are lowercased with Locale.ROOT. For example,
        // the word "Star" matches "Lone STAR". While a word is set, titles with a null name are
        // left out.
        String key = word.toLowerCase(Locale.ROOT);
        for (MovieListResponse.DataBeanX.DataBean.Movies20Bean movie : movies) {
            if (key.isEmpty() || (movie.getTitle() != null && movie.getTitle().toLowerCase(Locale.ROOT).contains(key))) {
                shown.add(movie);
            }
        }
        // The adapter always gets a list newly built from all of movies, so clearing the word
        // brings back every loaded title.
        mAdapter.setDatas(shown, videoType, itemType, movieListID, "1", "100", "100", "100", word, listType, source);
        mAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.dhtE, R.id.ddCf, R.id.dBCX})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dhtE:
                // The text is trimmed, so a box holding only spaces shows all titles.
                word = searchEdit.getText() == null ? "" : searchEdit.getText().toString().trim();
                showMovies();
                break;
            case R.id.ddCf:
                // Retry always starts again from page 1 and replaces the list, even after a failed
                // load more.
                mPage = 1;
                loadData();
                break;
            case R.id.dBCX:
                // Clearing the box also hides searchResultText through the text watcher.
                searchEdit.setText("");
                word = "";
                showMovies();
                break;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPage = 1;
        // Allows load more again after an earlier empty page had marked the list as finished.
        refreshLayout.setNoMoreData(false);
        loadData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is raised before the request is made, and onFailed lowers it back if the load
        // does not succeed.
        mPage++;
        loadData();
    }
}
