/*
 * Shows a two-column grid of hot words for the type code mPtype. The list is fetched once through
 * HttpApi.postIntStrValue2 and kept in hotwordBean. Later loadData calls reuse that copy and send
 * no new request. Loading starts in onActivityCreated when forceLoad is set, and otherwise through
 * lazyLoad, setshowData or the retry button. initView must run before loadData, because loadData
 * writes into mVerAdapter. Pull-to-refresh and load-more are both switched off in initView, so the
 * refresh callbacks are registered but not offered to the user.
 */
package com.evnenex.dol.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.evnenex.dol.data.bean.HotWordBean;
import com.evnenex.dol.ui.adapter.HotWordAdapter;
import com.evnenex.dol.util.StringResolver;
import com.evnenex.dol.view.SafeGridLayoutManager;

import java.util.List;

public class HotWordFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

	private List<String> dataList;

	private int page = 1;
	private int page_size = 30;

	private boolean load = false;

	private boolean viewCreated = false;
	private HotWordAdapter mVerAdapter;

	/**
	 * Type code passed both to the adapter and as the request argument; it stays 0 when the
	 * no-argument constructor is used.
	 */
	private int mPtype;
	/**
	 * When true at onActivityCreated, loading begins at once instead of waiting for lazyLoad; a
	 * successful response sets it true.
	 */
	private boolean forceLoad;
	private SearchHomeFragment.TagClickListener lister;
	@BindView(R.id.daPC)
	RecyclerView recyclerView;

	@BindView(R.id.ddCf)
	Button retryButton;

	@BindView(R.id.dCeh)
	SmartRefreshLayout refreshLayout;

	@BindView(R.id.dCDo)
	LinearLayout loadingLayout;
	/**
	 * Parsed response. Once non-null, loadData shows it and returns without a request; it stays
	 * null after a failure or an unparsable body, so the next call requests again.
	 */
	private HotWordBean hotwordBean;
	/**
	 * Read from the hosting activity's intent (default 0) in onActivityCreated, just before
	 * initView hands it to the adapter.
	 */
	private int mSource;


	@Override
	protected int getLayoutId() {
		return R.layout.k18ding_handler;
	}

	@Override
	protected void setViewText() {

	}

	/**
	 * The only constructor that sets the tag listener, type code and forceLoad; the no-argument
	 * one leaves them null, 0 and false.
	 */
	public HotWordFragment(SearchHomeFragment.TagClickListener lister, int ptype, boolean forceLoad){
		this.lister = lister;
		this.mPtype = ptype;
		this.forceLoad = forceLoad;
	}

	public HotWordFragment() {}


	/**
	 * Ends the load-more animation and marks "no more data" only when existData is false; every
	 * call in this class passes true.
	 */
	private void finishLoadMore(boolean existData) {
		if(refreshLayout!=null){
			refreshLayout.finishLoadMore();
			if (!existData) {
				refreshLayout.setNoMoreData(true);
			}
		}
	}
	private void finishRefresh(){
		if(refreshLayout!=null){
			refreshLayout.finishRefresh();
		}
	}


	/**
	 * Runs from onActivityCreated after mSource is read, so the adapter receives the real source
	 * value rather than 0.
	 */
	private void initView() {

        //添加下拉刷新监听，并关闭下拉刷新与加载更多
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);

        //创建佈局管理器
        SafeGridLayoutManager manager = new SafeGridLayoutManager(getActivity(), 2);

        recyclerView.setLayoutManager(manager);

		mVerAdapter = new HotWordAdapter(getActivity(),mPtype,lister,mSource);

        recyclerView.setAdapter(mVerAdapter);
        mVerAdapter.notifyDataSetChanged();

    }

	private void loadData() {
		// loadingLayout is null before binding and after unbind, so this stops any work on a view
		// that isn't there.
		if(loadingLayout==null){
			return;
		}
		if(loadingLayout==null){
			return;
		}
		//已有数据时直接显示，不再请求
		if(hotwordBean!=null){
			if(hotwordBean!=null){
				// An empty cached list leaves the adapter's current rows untouched.
				if(hotwordBean.data!=null&&hotwordBean.data.size()>0){
					mVerAdapter.setDatas(hotwordBean.data);
					mVerAdapter.notifyDataSetChanged();
				}
			}
			return;
		}

		// Shows the spinner and hides the retry button before the request; both callbacks hide the
		// spinner again.
		loadingLayout.setVisibility(View.VISIBLE);
		retryButton.setVisibility(View.GONE);
		HttpApi.postIntStrValue2(mPtype, new ResponseCallback() {
			@Override
			public void onSuccess(int code, String body) {

				forceLoad = true;
				finishRefresh();
				finishLoadMore(true);
				loadingLayout.setVisibility(View.GONE);
				// Parsing happens after the spinner is hidden; a null or empty data list leaves
				// the grid unchanged.
				hotwordBean = JsonParser.fromJson(body, HotWordBean.class);
				if (hotwordBean != null && hotwordBean.data!=null && hotwordBean.data.size() > 0) {
					mVerAdapter.setDatas(hotwordBean.data);
					mVerAdapter.notifyDataSetChanged();
				}
			}

			@Override
			public void onFailed(int code, String body) {
				// hotwordBean is not set here, so a retry click sends a fresh request.
				loadingLayout.setVisibility(View.GONE);
				finishRefresh();
				finishLoadMore(true);
				if (retryButton != null) {
					retryButton.setVisibility(View.VISIBLE);
				}
			}
		});

	}
	
	/**
	 * Public hook for a host to trigger loading; it shows cached data if there is any.
	 */
	public void setshowData(){
		loadData();
	}

	@OnClick(R.id.ddCf)
	public void onRetryClick() {
		page = 1;
		loadData();
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// getActivity() must be non-null here, which holds while onActivityCreated runs.
		mSource = getActivity().getIntent().getIntExtra(StringResolver.resolve(new byte[]{}, new byte[]{}), 0);
		viewCreated = true;
		initView();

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
		// load is never set true in this class, so every lazyLoad after view creation reaches
		// loadData, which falls back on the cache.
		if (viewCreated && !load) {
			loadData();
		}
	}

	@Override
	public void onRefresh(@NonNull RefreshLayout refreshLayout) {
		page = 1;
		loadData();
	}

	@Override
	public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
		page++;
		loadData();
	}
}
