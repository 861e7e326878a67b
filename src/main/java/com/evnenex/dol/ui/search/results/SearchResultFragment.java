/*
 * Loads a list of video items from the network, shows them shuffled through a SearchResultAdapter
 * and filters them by title as the user types into the keyword field. onActivityCreated wires the
 * views in initview and starts loadData, and pull to refresh and the retry button reset page to 1
 * and load again. Each successful load replaces or extends dataList and pushes a shuffled copy to
 * the adapter. Typing builds searchData from dataList and shows that instead. Typed text also goes
 * to MembershipManager.verifyCode, and a true result broadcasts MainActivity.Refresh_UI.
 */
package com.evnenex.dol.ui.search.results;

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
import com.evnenex.dol.cache.membership.MembershipManager;
import com.evnenex.dol.core.json.JsonParser;
import com.evnenex.dol.net.HttpApi;
import com.evnenex.dol.net.ResponseCallback;
import com.evnenex.dol.data.bean.SearchResponse;
import com.evnenex.dol.mvc.fragment.BaseFragment;
import com.evnenex.dol.ui.activity.MainActivity;
import com.evnenex.dol.ui.activity.VideoSearchActivity;
import com.evnenex.dol.util.ActivityLauncher;
import com.evnenex.dol.util.PreferenceStore;
import com.evnenex.dol.util.ResourceUtil;
import com.evnenex.dol.util.StringResolver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchResultFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {


    @BindView(R.id.dfiv)
    RecyclerView recyclerView;

    Unbinder unBind;
    /**
     * page is not sent with the request. When it is 1, it decides whether dataList is cleared and
     * whether the empty view is shown.
     */
    private int page = 1;
    private int pagesize = 30;
    @BindView(R.id.dbXJ)
    TextView loadingText;

    @BindView(R.id.dCTJ)
    EditText keywordInput;

    @BindView(R.id.dCeh)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.dCDo)
    View loadingView;

    @BindView(R.id.dcsV)
    ImageView backButton;
    @BindView(R.id.dABs)
    View emptyView;
    @BindView(R.id.dFbc)
    ImageView moreButton;
    @BindView(R.id.ddCf)
    Button retryButton;
    /**
     * Holds every item from every successful load since the last first-page load, and is the
     * source for both the full list and the title filter.
     */
    private List<SearchResponse.SearchItem> dataList;

    private SearchResultAdapter radioAdapter;
    private String vreg;

    /**
     * Holds the items of dataList whose titles match the current query, and is cleared at the
     * start of each filter.
     */
    List<SearchResponse.SearchItem> searchData=new ArrayList<>();
    private String source;

    public static SearchResultFragment newInstance() {
        Bundle args = new Bundle();

        SearchResultFragment fragment = new SearchResultFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * The layout is null once the view bindings are cleared, hence the check. Passing false also
     * marks that no more data exists, which stops further load-more requests.
     */
    private void finishLoadMore(boolean showNoMoreData) {
        if (refreshLayout != null) {

            refreshLayout.finishLoadMore();
            if (!showNoMoreData)
                refreshLayout.setNoMoreData(true);
        }
    }

    private void finishRefresh() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    private void initview() {
        dataList = new ArrayList<>();
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Load more is switched off here, so after the first load only refresh and retry reach
        // loadData.
        refreshLayout.setEnableLoadMore(false);
        // The list is made unfocusable so it does not take focus away from the keyword field.
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setFocusable(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // Up to 300 off-screen item views stay bound before going to the pool, and a private pool
        // keeps these views apart from other lists.
        recyclerView.setItemViewCacheSize(300);
        RecyclerView.RecycledViewPool recycledViewPool=new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(recycledViewPool);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        radioAdapter = new SearchResultAdapter(mActivity);
        recyclerView.setAdapter(radioAdapter);

        keywordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit is checked by verifyCode, and a true result sends the Refresh_UI
                // broadcast with an int extra of 2. The text is filtered as a query either way.
                boolean result = MembershipManager.getInstance().verifyCode(s.toString(),getActivity());
                    if(result) {
                        if (getActivity() != null) {
                            Intent intens = new Intent();
                            intens.setAction(MainActivity.Refresh_UI);
                            intens.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), 2);
                            getActivity().sendBroadcast(intens);
                        }
                    }
                getDetailInfo(s.toString());
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 ActivityLauncher.openSettings(mActivity);
            }
        });
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                VideoSearchActivity.startActivity(mActivity,-1);
            }
        });
    }

    private void loadData() {
        // The loading view and retry button are reset before each request. Each callback then
        // hides the loading view and ends any running refresh or load-more animation.
        loadingView.setVisibility(View.VISIBLE);
        retryButton.setVisibility(View.GONE);
        HttpApi.getAppConfig(new ResponseCallback() {
            @Override
            public void onFailed(int code, String errorMsg) {
                loadingView.setVisibility(View.GONE);
                finishRefresh();
                finishLoadMore(true);
                if (retryButton != null) {
                    retryButton.setVisibility(View.VISIBLE);
                }
                // After a failed later page the earlier items stay on screen, and only a failed
                // first page shows the empty view.
                if (page==1) {
                    emptyView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSuccess(int code, String result) {
                loadingView.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
                finishRefresh();
                finishLoadMore(true);
                // A first-page result replaces the list, and any later page is appended to it.
                if (page==1) {
                    dataList.clear();
                }
                SearchResponse response = JsonParser.fromJson(result, SearchResponse.class);

                if (response != null){
                    // Both infolist and infolist_t are appended, but only a non-empty infolist
                    // counts as a result.
                    List<SearchResponse.SearchItem> movies=response.data.infolist;

                    if (movies != null && movies.size() > 0) {
                        vreg = response.data.vreg;
                        dataList.addAll(response.data.infolist);
                        dataList.addAll(response.data.infolist_t);
                        setDataNotify();
                        // Returning here keeps the empty view hidden. Any other outcome on the
                        // first page falls through and shows it.
                        return;
                    }
                }
                if (page==1) {
                    emptyView.setVisibility(View.VISIBLE);
                }
            }

        });
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.k5shovel_overlay, container, false);
        unBind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A non-empty stored preference replaces source, and an empty one leaves it null.
        String data1 = (String) PreferenceStore.getPreference(getContext(),StringResolver.decode(new byte[]{}, new byte[]{}),"");
        if(!TextUtils.isEmpty(data1)){
            source=data1;
        }
        initview();
        loadData();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // page grows by one per load-more, so the next result is appended instead of replacing the
        // list.
        page++;

        loadData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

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

    @Override
    public void setViewText() {
        loadingText.setText(ResourceUtil.getString(R.string.text_loading));
        retryButton.setText(ResourceUtil.getString(R.string.retry));
    }

    private void setDataNotify(){
        if (radioAdapter != null) {
            // The whole list is reshuffled on every call, so the order changes after each load and
            // each time the query is cleared.
            Collections.shuffle(dataList);//打乱

            radioAdapter.setDatas(dataList,vreg);
            radioAdapter.notifyDataSetChanged();
        }
    }
    @OnClick(R.id.ddCf)
    public void onRetryClick() {
        // Retry restarts from the first page, so its result replaces the list.
        page = 1;
        loadData();
    }

    /**
     * Filters dataList by a case-insensitive substring match on title and shows the matches, and
     * an empty query restores the full list through setDataNotify. Example: the query "Star"
     * matches the title "Lone star" because both sides are lowercased, while items with an empty
     * title never match. If dataList is empty, the adapter is left as it was.
     */
    public void getDetailInfo(String query1)

    {

        String query=query1;
        if (TextUtils.isEmpty(query))
        {

            searchData.clear();
            setDataNotify();
            return;
        }

        searchData.clear();
        if (dataList.size()>0&&!TextUtils.isEmpty(query))
        {

            for (SearchResponse.SearchItem item:dataList)
            {

                if (!TextUtils.isEmpty(item.title)&&item.title.toLowerCase().contains(query.toLowerCase())){

                    searchData.add(item);
                }

            }


            radioAdapter.setDatas(searchData,vreg);

            radioAdapter.notifyDataSetChanged();

        }



    }
}
