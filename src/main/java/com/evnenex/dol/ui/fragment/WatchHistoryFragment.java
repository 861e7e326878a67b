/*
 * Shows the merged watch history as a three-column grid and lets the user select and delete
 * entries. On every resume and after login, loadData reads two local history sources off the main
 * thread, merges them and hands at most 100 entries to getAlsoLikeData. For logged-in users,
 * getAlsoLikeData asks the server for per-movie details and recommendations before the list goes
 * into the adapter. Logged-out users get the entries as they are. All UI paths share dataList,
 * which loadData clears and the callbacks fill, and update_show, which is sent with the report at
 * the end of each load.
 */
package com.evnenex.dol.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evnenex.dol.R;
import com.evnenex.dol.base.BaseFragment;
import com.evnenex.dol.ads.BannerAdManager;
import com.evnenex.dol.core.json.JsonParser;
import com.evnenex.dol.net.ConfigKeys;
import com.evnenex.dol.net.HttpApi;
import com.evnenex.dol.net.ResponseCallback;
import com.evnenex.dol.core.user.UserManager;
import com.evnenex.dol.data.bean.HistoryItem2;
import com.evnenex.dol.data.bean.WatchHistory;
import com.evnenex.dol.data.bean.RecommendResponse;
import com.evnenex.dol.dservice.mservice.DownloadManager3;
import com.evnenex.dol.dservice.mservice.MovieManager;
import com.evnenex.dol.ui.adapter.SearchResultAdapter;
import com.evnenex.dol.util.ActivityLauncher;
import com.evnenex.dol.util.AnimEndCallback;
import com.evnenex.dol.util.BeanConverter;
import com.evnenex.dol.util.EncodedStringConstants;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.RxBus;
import com.evnenex.dol.util.StringResolver;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class WatchHistoryFragment extends BaseFragment {
	/**
	 * Taken from the arguments in onViewCreated and passed to the adapter and to every load
	 * report, so it must be read before initview runs.
	 */
	private String mSource;
	
	@BindView(R.id.dfiv)
	RecyclerView recyclerView;
	@BindView(R.id.dCDo)
	View loadingView;
	@BindView(R.id.dAVc)
	TextView playButton;
	@BindView(R.id.demU)
	TextView selectAllButton;
	@BindView(R.id.dFje)
	LinearLayout selectBar;
	@BindView(R.id.dcsE)
	LinearLayout playerContainer;
	@BindView(R.id.dgBV)
	LinearLayout emptyView;
	@BindView(R.id.dARl)
	TextView helpButton;
	@BindView(R.id.dFPR)
	TextView headerLabelOne;
	@BindView(R.id.diOf)
	TextView headerLabelTwo;
	@BindView(R.id.dbGT)
	TextView headerLabelThree;
	@BindView(R.id.dhde)
	TextView rankButton;
	@BindView(R.id.dHmX)
	TextView menuLabelOne;
	@BindView(R.id.dHMV)
	TextView menuLabelThree;
	@BindView(R.id.dHMv)
	TextView menuLabelTwo;
	@BindView(R.id.diGE)
	FrameLayout loginPrompt;

	/**
	 * Owns the displayed rows and their isSelect flags; the select-all, delete and setSelect paths
	 * all read its getDatas().
	 */
	private SearchResultAdapter radioAdapter;

	/**
	 * Created in initview, cleared at the start of each loadData and filled only inside the
	 * callbacks of getAlsoLikeData.
	 */
	private List<WatchHistory> dataList;
	/**
	 * Told 1 when a load finds entries and 0 when it finds none.
	 */
	AnimEndCallback commonClickListener;
	
	/**
	 * Starts as "2" and becomes "1" once any server entry has a non-empty update value other than
	 * "0"; it is sent with each load report.
	 */
	private String update_show="2";
	/**
	 * Puts str into the fragment's arguments, where onViewCreated reads it back under the same
	 * resolved key into mSource.
	 */
	public static WatchHistoryFragment newInstance(String str){
		Bundle bundle = new Bundle();
		bundle.putString(StringResolver.resolve(new byte[]{}, new byte[]{}),str);
		WatchHistoryFragment fragment = new WatchHistoryFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	protected void lazyLoad() {

	}

	/**
	 * Sends one request for all given entries, then appends them to dataList and refreshes the
	 * adapter on every outcome: success, failure or logged out. Logged-out users skip the network
	 * and the loading view entirely.
	 */
	private void getAlsoLikeData(final List<WatchHistory> items)
	{

		if(UserManager.isLoggedIn()) {
			loadingView.setVisibility(View.VISIBLE);
			// Joins the stripped movie ids with a trailing comma, e.g. ids "a" and "b" become
			// "a,b,".
			StringBuilder stringBuilder = new StringBuilder();
			for (WatchHistory item : items) {
				String movieid = DownloadManager3.getInstance().stripSuffix(item.movieId);
				stringBuilder.append(movieid);
				stringBuilder.append(",");
			}
			HttpApi.postStrQuery9(stringBuilder.toString(), new ResponseCallback() {
				@Override
				public void onFailed(int code, String responseString) {
					// The binding sets the view to null on unbind, so a reply that arrives after
					// the view is gone must not touch it.
					if (loadingView != null) {
						loadingView.setVisibility(View.GONE);
					}
					// On failure the entries are shown without server details or recommendations.
					dataList.addAll(items);
					setDataNotify();
					EventReporter.reportPairWithSuffix(mSource,update_show);
				}

				@Override
				public void onSuccess(int code, String responseString) {
					if (loadingView != null) {
						loadingView.setVisibility(View.GONE);
					}

					// Copies quality, update, new flag and episode fields from the reply object
					// keyed by each stripped id; an exception is swallowed, leaving the rest of
					// the entries without these fields while the list still shows.
					try {
						JSONObject jsonObject = JSON.parseObject(responseString).getJSONObject(StringResolver.resolve(new byte[]{}, new byte[]{}));
						for (WatchHistory item : items) {
							if(!TextUtils.isEmpty(responseString)) {
								String movieid = DownloadManager3.getInstance().stripSuffix(item.movieId);
								JSONObject dataitem = jsonObject.getJSONObject(movieid);
								String quality = dataitem.getString(StringResolver.resolve(new byte[]{}, new byte[]{}));
								String update = dataitem.getString(StringResolver.resolve(new byte[]{}, new byte[]{}));
								String new_flag = dataitem.getString(StringResolver.resolve(new byte[]{}, new byte[]{}));
								String ss_eps = dataitem.getString(StringResolver.resolve(new byte[]{}, new byte[]{}));
								item.s_quality = quality;
								item.s_new_flag = new_flag;
								item.s_ss_eps = ss_eps;
								item.s_update = update;
								if(!TextUtils.isEmpty(update)&&!TextUtils.equals(update,"0")){
									update_show = "1";
								}

							}
						}
					}catch (Exception e){

					}

					// The same reply is parsed a second time for recommendations; when present, a
					// header row (dataType 2) and a row carrying the whole recommended list
					// (dataType 1) go after the history entries.
					RecommendResponse likeResponse = JsonParser.parse(responseString, RecommendResponse.class);
					if (likeResponse != null && likeResponse.getData_2() != null) {
						// 头部显示
						WatchHistory headerItem = new WatchHistory();
						headerItem.dataType = 2;
						items.add(headerItem);
						WatchHistory likeItem = new WatchHistory();
						likeItem.dataType = 1;
						likeItem.youMayAlsoLike = new ArrayList<>();
						likeItem.youMayAlsoLike.addAll(likeResponse.getData_2());
						items.add(likeItem);
					}
					dataList.addAll(items);
					setDataNotify();
					EventReporter.reportPairWithSuffix(mSource,update_show);
				}
			});
		}else {

			dataList.addAll(items);
			setDataNotify();
			EventReporter.reportPairWithSuffix(mSource,update_show);
		}
	}

	private void initview() {
		dataList = new ArrayList<>();
		// Three columns, scrolling vertically.
		recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, RecyclerView.VERTICAL));
		radioAdapter = new SearchResultAdapter(mActivity,mSource);
		recyclerView.setAdapter(radioAdapter);
		
		// When select mode turns on, sets the select-all label to string 540 if any row is
		// unselected, or string 246 if all rows are already selected.
		radioAdapter.setClickCallBack(new SearchResultAdapter.OnSelectModeListener(){
			@Override
			public void onSelectModeChanged(boolean isEnableSelectMode) {
				if(isEnableSelectMode){
					List<WatchHistory> datas = radioAdapter.getDatas();
					if(datas!=null&&datas.size()>0){
						boolean hasNoSelect = false;//是否有未选中的
						for(WatchHistory movieItem:datas){
							if(movieItem.isSelect==false){
								hasNoSelect = true;
							}
						}
						if(hasNoSelect){
							selectAllButton.setText(StringResolver.getResolver().getString(540));
						}else{
							selectAllButton.setText(StringResolver.getResolver().getString(246));

						}
					}
				}
				
			}
		});

		// Toggles all rows: if any row is unselected, every row is selected and the label becomes
		// string 246; otherwise every row is cleared and the label goes back to string 540.
		selectAllButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				List<WatchHistory> datas = radioAdapter.getDatas();
				if(datas!=null&&datas.size()>0){
					boolean hasNoSelect = false;//是否有未选中的
					for(WatchHistory movieItem:datas){
						if(movieItem.isSelect==false){
							hasNoSelect = true;
						}
					}
					if(hasNoSelect){
						//全选
						for(WatchHistory movieItem:datas){
							movieItem.isSelect =true;
						}
						radioAdapter.notifyDataSetChanged();
						selectAllButton.setText(StringResolver.getResolver().getString(246));
					}else{
						//全不选
						for(WatchHistory movieItem:datas){
							movieItem.isSelect =false;
						}
						radioAdapter.notifyDataSetChanged();
						selectAllButton.setText(StringResolver.getResolver().getString(540));
					}
				}
			}
		});
		playButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				List<WatchHistory> datas = radioAdapter.getDatas();
				if(datas!=null&&datas.size()>0){
					ArrayList<WatchHistory> removeMoviewItem = new ArrayList<WatchHistory>();
					ArrayList<HistoryItem2> removeHistoryItem = new ArrayList<HistoryItem2>();
					// Only selected rows with a non-empty movieId are deleted; rows with videofrom
					// 0 go in one list as they are, and the others are converted to HistoryItem2
					// for the second source.
					for(WatchHistory movieItem:datas){
						if(movieItem.isSelect&&!TextUtils.isEmpty(movieItem.movieId)){
							if(movieItem.videofrom==0){
								removeMoviewItem.add(movieItem);
							}else{
								HistoryItem2 history = BeanConverter.toHistoryItem(movieItem);
								removeHistoryItem.add(history);
							}
						}
					}
					MovieManager.getInstance().deleteHistoryEntries(removeMoviewItem, removeHistoryItem);
				}
				ArrayList<WatchHistory> moviesWatch = MovieManager.getInstance().getWatchHistory();//获取最近观看的影片
				ArrayList<WatchHistory> histories = BeanConverter.toWatchRecords(DownloadManager3.getInstance().getHistory());//获取历史播放数据
				// Since && binds tighter than ||, this reloads when either source still has an
				// entry or when there is no activity; otherwise both are empty and the host
				// activity is closed.
				if(moviesWatch!=null&&moviesWatch.size()>=1||histories!=null&&histories.size()>=1||getActivity()==null){
					loadData();
				}else{
					getActivity().finish();
				}
			}
		});
		helpButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EventReporter.reportTwoFieldEvent("11", "1");
				ActivityLauncher.openWebView(getActivity(), "27", "");
			}
		});
		rankButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EventReporter.reportTwoFieldEvent("10", "1");
				ActivityLauncher.startPickerForResult(getActivity(),"26",0);
			}
		});
		loginPrompt.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				EventReporter.reportTwoFieldEvent("4", "1");
				ActivityLauncher.startPickerForResult(getActivity(), "12", 0);
			}
		});
		
	}


	/**
	 * Clears dataList right away, but the adapter keeps its old rows until getAlsoLikeData calls
	 * setDataNotify.
	 */
	private void loadData() {
		dataList.clear();
		Observable.create(new Observable.OnSubscribe<ArrayList<WatchHistory>>() {
			@Override
			public void call(Subscriber<? super ArrayList<WatchHistory>> subscriber) {
				// Watch-history entries come first, followed by the converted play history.
				ArrayList<WatchHistory> movieItems = new ArrayList<>();
				ArrayList<WatchHistory> moviesWatch = MovieManager.getInstance().getWatchHistory();//获取最近观看的影片
				ArrayList<WatchHistory> histories = BeanConverter.toWatchRecords(DownloadManager3.getInstance().getHistory());//获取历史播放数据
				if (moviesWatch != null) {
					movieItems.addAll(moviesWatch);
				}
				if (histories != null) {
					movieItems.addAll(histories);
				}
				if (movieItems.size() > 0) {
					BeanConverter.prepareList(movieItems);
				}
				subscriber.onNext(movieItems);
				subscriber.onCompleted();
			}
		}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ArrayList<WatchHistory>>() {
			@Override
			public void call(ArrayList<WatchHistory> movieItems) {
				if (movieItems.size() > 0) {
					showLogin();
					emptyView.setVisibility(View.GONE);
					if (commonClickListener != null) {
						commonClickListener.onAnimEnd(1);
					}
					// Only the first 100 merged entries are sent on, e.g. 130 entries give a
					// request for entries 0 to 99.
					if (movieItems.size() > 100) {
						getAlsoLikeData(movieItems.subList(0, 100));
					} else {
						getAlsoLikeData(movieItems);
					}
				} else {
					// The empty case reports at once, since getAlsoLikeData is not called; the
					// empty view is shown only to logged-out users.
					EventReporter.reportPairWithSuffix(mSource, update_show);
					if (commonClickListener != null) {
						commonClickListener.onAnimEnd(0);
					}
					if (!UserManager.isLoggedIn()) {
						emptyView.setVisibility(View.VISIBLE);
					}
				}
				// Fires when the empty view is visible after this pass, which a non-empty result
				// never leaves.
				if (emptyView.getVisibility() == View.VISIBLE) {
					EventReporter.reportPlainEvent("11");
				}
			}
		});
	}

	/**
	 * Hands the shared dataList itself to the adapter, then redraws every row.
	 */
	private void setDataNotify() {
		radioAdapter.setDatas(dataList);
		radioAdapter.notifyDataSetChanged();
	}

	@OnClick(R.id.ddCf)
	public void onRetryClick() {
		loadData();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		BannerAdManager.getInstance().pauseBanner();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (getActivity()!=null&&getUserVisibleHint()) {
			BannerAdManager.getInstance().showBanner(playerContainer, getActivity());
		}
		loadData();
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if(getArguments()!=null){
			mSource = getArguments().getString(StringResolver.resolve(new byte[]{}, new byte[]{}));
		}
		initview();
	}	
	public void setCommonClickListener(AnimEndCallback listener){
		this.commonClickListener = listener;
	}

	/**
	 * Switches the adapter's select mode and clears every row's isSelect flag, so each entry into
	 * or out of select mode starts with nothing selected; the select bar is shown only while the
	 * mode is on.
	 */
	public void setSelect(boolean isSelect){
		List<WatchHistory> datas = radioAdapter.getDatas();
		radioAdapter.setSelectType(isSelect);
		if(datas!=null&&datas.size()>0){
			for(WatchHistory movieItem:datas){
				movieItem.isSelect =false;
			}
			radioAdapter.notifyDataSetChanged();
		}
		selectAllButton.setText(StringResolver.getResolver().getString(540));
		if(isSelect){
			selectBar.setVisibility(View.VISIBLE);
		}else{
			selectBar.setVisibility(View.GONE);
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			//相当于Fragment的onResume
			if(getActivity()!=null) {
				BannerAdManager.getInstance().showBanner(playerContainer, getActivity());
			}
		} else {
			//相当于Fragment的onPause
			if(getActivity()!=null&&playerContainer!=null) {
				BannerAdManager.getInstance().pauseBanner();
			}
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.i5parent_positions;
	}

	@Override
	public void setViewText() {
		menuLabelOne.setText(StringResolver.getResolver().getString(907));
		menuLabelThree.setText(StringResolver.getResolver().getString(899));
		menuLabelTwo.setText(StringResolver.getResolver().getString(361));
		helpButton.setText(StringResolver.getResolver().getString(361));
		headerLabelOne.setText(StringResolver.getResolver().getString(1311));
		headerLabelTwo.setText(StringResolver.getResolver().getString(1309));
		headerLabelThree.setText(StringResolver.getResolver().getString(1301));
		playButton.setText(StringResolver.getResolver().getString(661));
		selectAllButton.setText(StringResolver.getResolver().getString(540));
	}

	@Override
	protected Subscription subscribeEvents(){
		return  RxBus.getInstance().toObservable().observeOn(AndroidSchedulers.mainThread()).doOnNext(
				 new Action1<Object>(){
					@Override
					public void call(Object obj) {
						if (obj != null && obj.equals(ConfigKeys.LOGIN_START)) {
							loginPrompt.setVisibility(View.GONE);
							emptyView.setVisibility(View.GONE);
						    showProgressDialog();
						} else if (obj != null && obj.equals(EncodedStringConstants.LOGIN_DONE)) {
							dismissProgressDialog();
							loadData();
						}
					}
				}).subscribe(RxBus.defaultScheduler());
	}

	/**
	 * Only logged-out users see the login prompt, and each time it is shown an event is reported.
	 */
	private void showLogin() {
	    if (!UserManager.isLoggedIn()) {
			EventReporter.reportPlainEvent("4");
			loginPrompt.setVisibility(View.VISIBLE);
		}
	}
}
