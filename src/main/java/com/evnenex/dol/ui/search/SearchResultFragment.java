/*
 * Loads items through SearchApi into dataList and filters them on the device by a case-insensitive
 * title match. onActivityCreated builds the views and starts the first loadData. A successful
 * response fills dataList (cleared first on page 1) and shuffles it. It then shows every item, or
 * only the matches when edit_search or the host's "word" extra holds text. Refresh and retry reset
 * page to 1, and load-more adds one, but load-more starts disabled. Typing in edit_search filters
 * again at once and may broadcast HomeActivity.Refresh_UI.
 */
package com.evnenex.dol.ui.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.evnenex.dol.core.json.JsonParser;
import com.evnenex.dol.dservice.mservice.MovieManager;
import com.evnenex.dol.core.net.SearchApi;
import com.evnenex.dol.core.net.SearchCallback;
import com.evnenex.dol.data.bean.SearchResponse;
import com.evnenex.dol.mvc.fragment.BaseFragment;
import com.evnenex.dol.ui.activity.AdActivity;
import com.evnenex.dol.ui.activity.HomeActivity;
import com.evnenex.dol.util.ResourceUtil;
import com.evnenex.dol.util.ActivityLauncher;
import com.evnenex.dol.util.PreferenceStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchResultFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.dBQz)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.dCzV)
    RecyclerView rcyv;
    @BindView(R.id.deZO)
    View ly_progress;
    @BindView(R.id.dDUQ)
    Button btnRetry;
    @BindView(R.id.dBsp)
    View ly_no_data;
    @BindView(R.id.dEFq)
    ImageView iv_remove_ad;
    @BindView(R.id.dApX)
    ImageView iv_setting;
    @BindView(R.id.dFVh)
    TextView tv_progress;
    @BindView(R.id.ddEz)
    EditText edit_search;
    private SearchResultAdapter radioAdapter;
    /**
     * On page 1 the next response replaces dataList; on any higher page the response is appended.
     */
    private int page = 1;
    private int pagesize = 30;
    private String source;
    private String vreg;
    /**
     * Holds every loaded item. Filtering writes its matches to searchData, so dataList never
     * shrinks from a search.
     */
    private List<SearchResponse.SearchItem> dataList;
    /**
     * Makes setmoreData run only after the first successful load that has items, so the intent
     * keyword is applied once there is data to filter.
     */
    private boolean isFirstShow = true;

    Unbinder unBind;

    /**
     * Ends the load-more animation. Passing false also marks that there is no more data, so the
     * footer stops asking; every caller here passes true.
     */
    private void finishLoadMore(boolean haveMoreData) {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishLoadMore();

            if (!haveMoreData) {
                smartRefreshLayout.setNoMoreData(true);
            }
        }
    }

    private void initview() {
        final Activity host = getActivity();
        dataList = new ArrayList<>();

        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);

        // Load-more starts off, so pull-to-refresh and the retry button are the only ways this
        // fragment starts a reload.
        smartRefreshLayout.setEnableLoadMore(false);

        rcyv.setFocusableInTouchMode(false);
        rcyv.setFocusable(false);
        rcyv.setHasFixedSize(true);
        rcyv.setNestedScrollingEnabled(false);
        rcyv.setItemViewCacheSize(300);

        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        rcyv.setRecycledViewPool(viewPool);

        rcyv.setLayoutManager(new LinearLayoutManager(mActivity));
        radioAdapter = new SearchResultAdapter(mActivity);
        rcyv.setAdapter(radioAdapter);

        edit_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit is offered to saveSearchHistory. The list below is filtered again
                // whatever that call returns.
                if (MovieManager.getInstance().saveSearchHistory(s.toString()) && getActivity() != null) {
                    Intent intent = new Intent();
                    intent.setAction(HomeActivity.Refresh_UI);
                    intent.putExtra("showtype", 2);
                    getActivity().sendBroadcast(intent);
                }
                // When the field is empty, getDetailInfo takes its empty branch, which shows the
                // full list again.
                getDetailInfo(s.toString());
            }
        });

        iv_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inside SearchActivity this icon closes the host; anywhere else it opens
                // settings.
                if (host instanceof SearchActivity) {
                    host.finish();
                } else {
                    ActivityLauncher.openSettings(mActivity);
                }
            }
        });
        iv_remove_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdActivity.startActivity(mActivity, 1);
            }
        });
        // In SearchActivity the settings icon gets another drawable and the ad button is hidden;
        // setmoreData repeats this after the first load.
        if (host instanceof SearchActivity) {
            iv_setting.setImageDrawable(ResourceUtil.getDrawable(R.drawable.i2rosary_decompress));
            iv_remove_ad.setVisibility(View.GONE);
        }
    }

    private void finishRefresh() {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
        }
    }

    /**
     * Shows the progress view and hides retry before the request. The callbacks may arrive after
     * unbind has nulled the views, so each one starts by checking ly_progress.
     */
    private void loadData() {
        ly_progress.setVisibility(View.VISIBLE);
        btnRetry.setVisibility(View.GONE);
        SearchApi.search(new SearchCallback() {
            @Override
            public void onSuccess(int requestCode, String json) {
                if (ly_progress == null) {
                    return;
                }
                ly_progress.setVisibility(View.GONE);
                ly_no_data.setVisibility(View.GONE);
                finishRefresh();
                finishLoadMore(true);
                // Page 1 replaces the list; any later page appends to it.
                if (page == 1) {
                    dataList.clear();
                }
                SearchResponse response = JsonParser.fromJson(json, SearchResponse.class);
                // Items are accepted only when infolist has entries. infolist is added first, then
                // infolist_t, before the shuffle in setDataNotify.
                if (response != null && response.data.infolist != null && response.data.infolist.size() > 0) {
                    vreg = response.data.vreg;
                    dataList.addAll(response.data.infolist);
                    dataList.addAll(response.data.infolist_t);
                    setDataNotify();
                } else {
                    // An empty or unparsable first page shows the no-data view; an empty later
                    // page leaves the current items on screen.
                    if (page == 1) {
                        ly_no_data.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(int requestCode, String response) {
                if (ly_progress == null) {
                    return;
                }
                ly_progress.setVisibility(View.GONE);
                finishRefresh();
                finishLoadMore(true);
                if (btnRetry != null) {
                    btnRetry.setVisibility(View.VISIBLE);
                }

                // A failure always shows retry, but the no-data view appears only when page 1
                // failed.
                if (page == 1) {
                    ly_no_data.setVisibility(View.VISIBLE);
                }

            }
        });
    }


    /**
     * The arguments bundle is empty; nothing in this class reads it.
     */
    public static SearchResultFragment newInstance() {
        Bundle args = new Bundle();
        SearchResultFragment fragment = new SearchResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Shuffles dataList in place, so the order changes with each successful load and with each
     * cleared search, then shows either the filtered subset or every item.
     */
    private void setDataNotify() {
        if (radioAdapter != null) {
            Collections.shuffle(dataList);
            // When the search box has text, the filtered view wins, so a reload keeps the user's
            // current filter.
            if (edit_search != null && !TextUtils.isEmpty(edit_search.getText())) {
                getDetailInfo(edit_search.getText().toString());
            } else {
                radioAdapter.setDatas(dataList, vreg);
                radioAdapter.notifyDataSetChanged();
            }
        }

        if (isFirstShow) {
            setmoreData();
        }
    }

    /**
     * Runs once, after the first load that has items. The "word" extra filters the list but is not
     * written into edit_search. It also replaces any matches already applied from edit_search.
     */
    private void setmoreData() {
        isFirstShow = false;
        final Activity host = getActivity();
        if (host instanceof SearchActivity) {
            iv_setting.setImageDrawable(ResourceUtil.getDrawable(R.drawable.i2rosary_decompress));
            iv_remove_ad.setVisibility(View.GONE);
            String keyword = host.getIntent().getStringExtra("word");
            if (!TextUtils.isEmpty(keyword)) {
                getDetailInfo(keyword);
            }
        }
    }

    List<SearchResponse.SearchItem> searchData = new ArrayList<>();

    /**
     * An empty word restores the full list through setDataNotify. Any other word keeps the items
     * whose lowercased title contains the lowercased word: "Star" matches "Lone STARS", while
     * items with empty titles never match. When dataList is still empty, the adapter is left as it
     * was.
     */
    public void getDetailInfo(String word) {
        if (TextUtils.isEmpty(word)) {
            searchData.clear();
            setDataNotify();
            return;
        }

        searchData.clear();
        if (dataList.size() > 0) {
            if (!TextUtils.isEmpty(word)) {
                for (SearchResponse.SearchItem dataItem : dataList) {
                    if (!TextUtils.isEmpty(dataItem.title)) {
                        String title = dataItem.title.toLowerCase();
                        word = word.toLowerCase();
                        if (title.contains(word)) {
                            searchData.add(dataItem);
                        }
                    }
                }

                // The adapter copies searchData into its own list, so clearing searchData on the
                // next call does not change what is on screen.
                radioAdapter.setDatas(searchData, vreg);
                radioAdapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A non-empty "source" preference is stored in the field; an empty one leaves the field
        // null.
        String source = (String) PreferenceStore.get(getContext(), "source", "");
        if (!TextUtils.isEmpty(source)) {
            this.source = source;
        }
        // initview has to run before loadData because the load callbacks write to dataList, which
        // initview creates.
        initview();
        loadData();
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife binds every annotated view here, before onActivityCreated uses any of them.
        View v = inflater.inflate(R.layout.w23logout_credential, container, false);
        unBind = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls every bound view, and the pending network callbacks check ly_progress for
        // exactly that case.
        if (unBind != null) {
            unBind.unbind();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // A page above 1 makes the next response append to the list instead of replacing it.
        page++;
        loadData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // Resets to page 1 so the response replaces dataList instead of appending.
        page = 1;
        loadData();
    }

    @Override
    public void setViewText() {
        tv_progress.setText(ResourceUtil.getString(R.string.text_loading));//Loading：加载的时候显示的文字
        btnRetry.setText(ResourceUtil.getString(R.string.retry));//retry：重试按钮显示的文字
    }

    /**
     * Bound to the retry button with a debounced listener; it restarts loading from page 1.
     */
    @OnClick({R.id.dDUQ})
    public void retryClick() {
        page = 1;
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        showAd();
    }

    public void showAd() {
    }

}
