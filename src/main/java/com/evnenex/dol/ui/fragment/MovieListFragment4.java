/*
 * Shows a vertical list of chart movies with pull-to-refresh, load-more paging and a retry button.
 * onActivityCreated reads the arguments written by newInstance, builds the adapter, and loads at
 * once if forceLoad is set; otherwise lazyLoad starts the first load when the base class calls it.
 * loadData shows a preloaded list from the arguments if there is one; otherwise it requests one
 * page from the server. Refresh, retry and load-more all drop that preloaded list and reset or
 * advance the page first. Rows accumulate in dataList, which is handed to the adapter on each
 * update.
 */
package com.evnenex.dol.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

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
import com.evnenex.dol.core.json.JsonParser;
import com.evnenex.dol.net.HttpApi;
import com.evnenex.dol.net.ResponseCallback;
import com.evnenex.dol.data.bean.BoardConfResponse;
import com.evnenex.dol.data.bean.MovieListResponse;
import com.evnenex.dol.ui.adapter.ChartMovieAdapter;
import com.evnenex.dol.util.StringResolver;

import java.util.ArrayList;
import java.util.List;

/**
 *电影榜单分类列表
 *
 */
public class MovieListFragment4 extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

  @BindView(R.id.daPC)
  RecyclerView recyclerView;
  @BindView(R.id.ddCf)
  Button retryButton;
  @BindView(R.id.dCeh)
  SmartRefreshLayout refreshLayout;
  @BindView(R.id.dCDo)
  LinearLayout loadingLayout;

  private int fromType;
  private ChartMovieAdapter mVerAdapter;
  /**
   * The 1-based page number that loadData requests. onLoadMore raises it before the request, and a
   * failure steps it back so the next attempt asks for the same page.
   */
  private int page = 1;
  private int page_size = 30;
  private String source;
  /**
   * Rows from all loaded pages. Only a successful page-1 response clears it.
   */
  private List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> dataList;

  private String categoryId;
  private String subCategoryId;
  private String chartName;
  private boolean forceLoad;
  /**
   * Set once any load starts, so lazyLoad never repeats the first load.
   */
  private boolean load = false;
  /**
   * Keeps lazyLoad from running before initView has created dataList and the adapter.
   */
  private boolean viewCreated = false;
  /**
   * Preloaded rows from the arguments. While this is non-null, loadData shows these rows without a
   * request; every user-driven reload nulls it.
   */
  private ArrayList<MovieListResponse.DataBeanX.DataBean.Movies20Bean> mListData;
  private String parentId;

  /**
   * Every value goes into the arguments Bundle so it survives fragment re-creation. The list uses
   * putSerializable, so its elements must be serializable when the Bundle is saved.
   */
  public static MovieListFragment4 newInstance(String chartName, String subCategoryId, String parentId, String categoryId, boolean forceLoad,
                                               ArrayList<MovieListResponse.DataBeanX.DataBean.Movies20Bean> list, int fromType, String source) {
    Bundle bundle = new Bundle();
    bundle.putBoolean(StringResolver.resolve(new byte[]{}, new byte[]{}), forceLoad);
    bundle.putSerializable(StringResolver.resolve(new byte[]{}, new byte[]{}), list);
    bundle.putString(StringResolver.resolve(new byte[]{}, new byte[]{}), parentId);
    bundle.putString(StringResolver.resolve(new byte[]{}, new byte[]{}), categoryId);
    bundle.putString(StringResolver.resolve(new byte[]{}, new byte[]{}), subCategoryId);
    bundle.putString(StringResolver.resolve(new byte[]{}, new byte[]{}), chartName);
    bundle.putInt(StringResolver.resolve(new byte[]{}, new byte[]{}), fromType);
    bundle.putString(StringResolver.resolve(new byte[]{}, new byte[]{}), source);
    MovieListFragment4 fragment = new MovieListFragment4();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.k18ding_handler;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    viewCreated = true;
    if (getArguments() != null) {
      // If the Bundle holds no list under this key, mListData stays null and loadData goes to the
      // network.
      mListData = (ArrayList<MovieListResponse.DataBeanX.DataBean.Movies20Bean>) getArguments()
              .getSerializable(StringResolver.resolve(new byte[]{}, new byte[]{}));
      forceLoad = getArguments()
              .getBoolean(StringResolver.resolve(new byte[]{}, new byte[]{}));
      parentId = getArguments().getString(StringResolver.resolve(new byte[]{}, new byte[]{}));
      categoryId = getArguments()
              .getString(StringResolver.resolve(new byte[]{}, new byte[]{}));
      subCategoryId = getArguments()
              .getString(StringResolver.resolve(new byte[]{}, new byte[]{}));
      chartName = getArguments()
              .getString(StringResolver.resolve(new byte[]{}, new byte[]{}));
      fromType = getArguments()
              .getInt(StringResolver.resolve(new byte[]{}, new byte[]{}));
      source = getArguments()
              .getString(StringResolver.resolve(new byte[]{}, new byte[]{}));
    }
    initView();
    if (forceLoad) {
      loadData();
    }
  }

  @Override
  protected void setViewText() {

  }

  /**
   * dataList is created here, so loadData must not run before this. The order in onActivityCreated
   * and the viewCreated check in lazyLoad ensure that.
   */
  private void initView() {
    dataList = new ArrayList<>();
    refreshLayout.setOnRefreshListener(this);
    refreshLayout.setOnLoadMoreListener(this);


    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
    recyclerView.setLayoutManager(layoutManager);

    mVerAdapter = new ChartMovieAdapter(getActivity(), fromType, chartName, subCategoryId, source);
    recyclerView.setAdapter(mVerAdapter);
  }

  private void loadData() {
    // Both flags are set first so that a later lazyLoad call does not start another first load.
    load = true;
    forceLoad = false;

    // The preloaded path appends to dataList without clearing it and shows no loading view.
    if (mListData != null) {
      dealWithData(mListData);
    } else {
      loadingLayout.setVisibility(View.VISIBLE);
      retryButton.setVisibility(View.GONE);

      HttpApi.postStrTwoIntQuery7(categoryId, subCategoryId, parentId, page, page_size, new ResponseCallback() {
        @Override
        public void onFailed(int code, String message) {
          // A failed load-more steps the page back, for example from 3 to 2, and page 1 never goes
          // below 1.
          if (page > 1) {
            page--;
          }
          loadingLayout.setVisibility(View.GONE);
          finishRefresh();
          // finishLoadMore is passed true, so the no-more-data state is never set and load-more
          // stays available after a failure.
          finishLoadMore(true);
          if (retryButton != null) retryButton.setVisibility(View.VISIBLE);
        }

        @Override
        public void onSuccess(int code, String message) {
          // A successful first page replaces the earlier rows, and later pages append to them.
          if (page == 1 ) {
            dataList.clear();
          }
          finishRefresh();
          finishLoadMore(true);
          loadingLayout.setVisibility(View.GONE);
          BoardConfResponse response = JsonParser.fromJson(message, BoardConfResponse.class);
          if (response != null && response.getData() != null && response.getData().size() > 0) {
            dataList.addAll(response.getData());
            mVerAdapter.setDatas(dataList);
            mVerAdapter.notifyDataSetChanged();
          } else if ((response == null || response.getData() == null) && page > 1) {
            page--;
          }
        }
      });
    }
  }

  /**
   * 处理请求到的数据的方法
   */
  private void dealWithData(ArrayList<MovieListResponse.DataBeanX.DataBean.Movies20Bean> listDatas) {
    dataList.addAll(listDatas);
    mVerAdapter.setDatas(dataList);
    mVerAdapter.notifyDataSetChanged();
  }

  @Override
  public void onRefresh(@NonNull RefreshLayout refreshLayout) {
    mListData = null;
    page = 1;
    loadData();
  }

  @Override
  public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
    mListData = null;
    page ++;
    loadData();
  }

  private void finishRefresh() {
    if (refreshLayout != null) {
      refreshLayout.finishRefresh();
    }
  }

  /**
   * Passing false would also mark the list as having no more data, but every caller here passes
   * true.
   */
  private void finishLoadMore(boolean loadmore) {
    if (refreshLayout != null) {
      refreshLayout.finishLoadMore();
      if (!loadmore) {
        refreshLayout.setNoMoreData(true);
      }
    }
  }

  @OnClick(R.id.ddCf)
  public void onRetryClick() {
    mListData = null;
    page = 1;
    loadData();
  }

  @Override
  protected void lazyLoad() {
    if (viewCreated && !load) {
      loadData();
    }
  }
}
