/*
 * Shows a paged two-column grid of chart entries for a category and subcategory pair, with the
 * settings passed through newInstance. A preloaded list in the arguments is shown first without a
 * request. After that, pull-to-refresh asks for page 1 again, and load-more asks for the next page
 * of 30. Page 1 replaces the list and later pages are appended, while failed loads and null
 * responses move page back. Loading starts in onActivityCreated when forceLoad is set, and
 * otherwise on the first lazyLoad.
 */
package com.evnenex.dol.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.evnenex.dol.net.ResponseCallback;
import com.evnenex.dol.net.HttpApi;
import com.evnenex.dol.core.json.JsonParser;
import com.evnenex.dol.data.bean.ChartInfo;
import com.evnenex.dol.data.bean.ChartListResponse;
import com.evnenex.dol.ui.adapter.ChartAdapter;
import com.evnenex.dol.util.StringResolver;

import java.util.ArrayList;
import java.util.List;

public class PagedGridFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

	/**
	 * Holds every row shown so far; the adapter is always handed the whole list, not one page.
	 */
	private List<ChartListResponse.Data> dataList;

	/**
	 * 1-based page number sent with the request; load-more raises it before requesting, and
	 * failures lower it again.
	 */
	private int page = 1;
	private int page_size = 30;

	/**
	 * Set by the first loadData, so lazyLoad triggers at most one load.
	 */
	private boolean load = false;

	/**
	 * Preloaded rows from the arguments; refresh, load-more and retry null it so those always hit
	 * the network.
	 */
	private ArrayList<ChartListResponse.Data> mListData;
	private boolean viewCreated = false;
	private ChartAdapter mVerAdapter;

	private boolean forceLoad;
	private String categoryId;
	private String subCategoryId;
	private String chartName;
	private int fromType;
	private String source;
	private ChartInfo detail;

	@BindView(R.id.daPC)
	RecyclerView recyclerView;

	@BindView(R.id.ddCf)
	Button retryButton;

	@BindView(R.id.dCeh)
	SmartRefreshLayout refreshLayout;

	@BindView(R.id.dCDo)
	LinearLayout loadingLayout;


	@Override
	protected int getLayoutId() {
		return R.layout.k18ding_handler;
	}

	@Override
	protected void setViewText() {

	}

	/**
	 *
	 * 上拉加载完毕
	 * @param existData
	 */
	private void finishLoadMore(boolean existData) {
		if(refreshLayout!=null){
			refreshLayout.finishLoadMore();
			if (!existData) {
				refreshLayout.setNoMoreData(true);
			}
		}
	}

	/**
	 *
	 * 下拉加载完毕
	 */
	private void finishRefresh(){
		if(refreshLayout!=null){
			refreshLayout.finishRefresh();
		}
	}

	/**
	 * Appends to, rather than replaces, the accumulated list.
	 */
	private void dealWithData(ArrayList<ChartListResponse.Data> list){
		dataList.addAll(list);
		mVerAdapter.setDatas(dataList);
		mVerAdapter.notifyDataSetChanged();
	}

	private void initView() {
		// dataList is created here, so loadData and its callbacks must not run before initView.
		dataList = new ArrayList<>();
		refreshLayout.setOnRefreshListener(this);
		refreshLayout.setOnLoadMoreListener(this);

		recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
		// The adapter takes the values read from the arguments, which onActivityCreated fills
		// before it calls initView.
		mVerAdapter = new ChartAdapter(getActivity(), getFragmentManager(),fromType,chartName,subCategoryId,source,detail);
		recyclerView.setAdapter(mVerAdapter);

	}

	private void loadData() {

		// Flags are set before the early return, so a load from the preloaded list also counts as
		// loaded.
		load = true;
		forceLoad = false;
		if (mListData != null) {
			dealWithData(mListData);
			return;
		}
		loadingLayout.setVisibility(View.VISIBLE);
		retryButton.setVisibility(View.GONE);
		// Asks the server for one page of page_size rows for the category pair.
		HttpApi.postPairIntQuery(categoryId, subCategoryId,page, page_size, new ResponseCallback() {
			@Override
			public void onSuccess(int code, String body) {
				// The list is cleared only when the response arrives, so old rows stay visible
				// while page 1 is loading.
				if (page == 1) {
					dataList.clear();
				}
				finishRefresh();
				// Always passes true, so the "no more data" state is never set and load-more stays
				// available.
				finishLoadMore(true);
				loadingLayout.setVisibility(View.GONE);
				ChartListResponse response = JsonParser.fromJson(body, ChartListResponse.class);
				if (response != null && response.getData()!=null && response.getData().size() > 0) {
					dataList.addAll(response.getData());
					mVerAdapter.setDatas(dataList);
					mVerAdapter.notifyDataSetChanged();
				} else if ((response == null || response.getData() == null) && page > 1) {
					page--;
				}
			}

			@Override
			public void onFailed(int code, String body) {
				// Page 1 is never lowered, so a failed refresh retries page 1.
				if (page > 1) {
					page--;
				}
				loadingLayout.setVisibility(View.GONE);
				finishRefresh();
				finishLoadMore(true);
				if (retryButton != null) {
					retryButton.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	@OnClick(R.id.ddCf)
	public void onRetryClick() {
		// Drops the preloaded list and restarts from page 1 over the network.
		mListData = null;
		page = 1;
		loadData();
	}

	/**
	 * Stores every setting under the keys read back in onActivityCreated; a null dataList means
	 * rows come only from the server.
	 */
	public static PagedGridFragment newInstance(String chartName,String categoryId,String subCategoryId,boolean forceLoad, ArrayList<ChartListResponse.Data> dataList,int fromType,String source,ChartInfo info) {
		Bundle bundle = new Bundle();
		bundle.putBoolean(StringResolver.resolve(new byte[]{}, new byte[]{}), forceLoad);
		bundle.putSerializable(StringResolver.resolve(new byte[]{}, new byte[]{}), dataList);
		bundle.putSerializable(StringResolver.resolve(new byte[]{}, new byte[]{}), info);
		bundle.putString(StringResolver.resolve(new byte[]{}, new byte[]{}), subCategoryId);
		bundle.putString(StringResolver.resolve(new byte[]{}, new byte[]{}), categoryId);
		bundle.putString(StringResolver.resolve(new byte[]{}, new byte[]{}), chartName);
		bundle.putInt(StringResolver.resolve(new byte[]{}, new byte[]{}), fromType);
		bundle.putString(StringResolver.resolve(new byte[]{}, new byte[]{}), source);
		PagedGridFragment fragment = new PagedGridFragment();
		fragment.setArguments(bundle);
		return fragment;
	}


	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		viewCreated = true;
		if (getArguments() != null) {
			// An unchecked cast; the argument must hold an ArrayList of chart rows or be absent.
			mListData = (ArrayList<ChartListResponse.Data>) getArguments().getSerializable(StringResolver.resolve(new byte[]{}, new byte[]{}));
			detail = (ChartInfo) getArguments().getSerializable(StringResolver.resolve(new byte[]{}, new byte[]{}));
			forceLoad = getArguments().getBoolean(StringResolver.resolve(new byte[]{}, new byte[]{}));
			categoryId = getArguments().getString(StringResolver.resolve(new byte[]{}, new byte[]{}));
			subCategoryId = getArguments().getString(StringResolver.resolve(new byte[]{}, new byte[]{}));
			chartName = getArguments().getString(StringResolver.resolve(new byte[]{}, new byte[]{}));
			fromType = getArguments().getInt(StringResolver.resolve(new byte[]{}, new byte[]{}));
			source = getArguments().getString(StringResolver.resolve(new byte[]{}, new byte[]{}));
		}
		initView();
		// forceLoad comes from the arguments and is false when none were given.
		if (forceLoad) {
			loadData();
		}
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}


	@Override
	protected void lazyLoad() {
		if (viewCreated && !load) {
			loadData();
		}
	}

	/**
	 *
	 * 刷新
	 * @param refreshLayout
	 */
	@Override
	public void onRefresh(@NonNull RefreshLayout refreshLayout) {
		// Clears the preload so refresh always requests page 1; the old rows stay until the
		// response clears them.
		mListData = null;
		page = 1;
		loadData();
	}

	/**
	 *
	 * 加载更多
	 * @param refreshLayout
	 */
	@Override
	public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
		// Raises the page before the request; loadData lowers it again if the load fails.
		mListData = null;
		page++;
		loadData();
	}
}
