/*
 * Shows a two-column staggered list of movie sections taken either from a MovieListResponse passed
 * in the arguments or from pages fetched with HttpApi.postSortedPage. Data moves from loadData,
 * through dealWithData, which flattens each section into typed CommentBean rows in dataList, and
 * then through setDataNotify into ProgramAdapter. Pull-to-refresh and load-more clear the
 * preloaded response and move page, so the next loadData goes to the network. "More" clicks on a
 * row fetch 9 extra items and append them to that row's bean. EventBus and RxBus events can
 * trigger a refresh, a row removal or a redraw, and ad refresh starts and stops as the fragment's
 * visibility changes.
 */
package com.evnenex.dol.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evnenex.dol.R;
import com.evnenex.dol.base.BaseFragment;
import com.evnenex.dol.net.HttpApi;
import com.evnenex.dol.net.ResponseCallback;
import com.evnenex.dol.core.json.JsonParser;
import com.evnenex.dol.data.bean.CommentBean;
import com.evnenex.dol.data.bean.CollectionResponse;
import com.evnenex.dol.data.bean.WatchHistory;
import com.evnenex.dol.data.bean.MovieListResponse;
import com.evnenex.dol.data.event.RemoveItemEvent2;
import com.evnenex.dol.data.event.ItemDeleteEvent;
import com.evnenex.dol.dservice.mservice.DownloadManager3;
import com.evnenex.dol.ui.adapter.ProgramAdapter;
import com.evnenex.dol.ui.widget.ContentPanel;
import com.evnenex.dol.util.StringResolver;
import com.evnenex.dol.util.BeanConverter;
import com.evnenex.dol.util.EncodedStringConstants;
import com.evnenex.dol.util.RxBus;
import com.evnenex.dol.util.PreferenceUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Acts as its own refresh, load-more and row "more" listener, so every paging path ends in
 * loadData or in onClick below.
 */
public class MovieListFragment3 extends BaseFragment implements OnRefreshListener, OnLoadMoreListener, ProgramAdapter.MoreClickListener {
    @BindView(R.id.dCeh)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.dfiv)
    ContentPanel recyclerView;

    @BindView(R.id.dCDo)
    View loadingView;
    @BindView(R.id.ddCf)
    Button retryButton;
    /**
     * Holds the ButterKnife binding; the views above are assigned by
     * MovieListFragment3_ViewBinding and are null again after unbind, which is why several
     * callbacks null-check them.
     */
    Unbinder unBind;

    private ProgramAdapter radioAdapter;

    /**
     * The flattened row list shared by loading, event removal and history insertion; it is handed
     * to the adapter as a whole by setDataNotify.
     */
    private List<CommentBean> dataList;

    /**
     * The next server page to request, starting at 1 with 30 sections per page; onLoadMore raises
     * it before loading and onFailed lowers it again.
     */
    private int page = 1;
    private int pagesize = 30;
    /**
     * Set as soon as loadData starts, so lazyLoad does not load a second time once data has been
     * requested.
     */
    private boolean load = false;
    private boolean viewCreated = false;
    /**
     * Read from the arguments; when true, data loads in onActivityCreated instead of waiting for
     * lazyLoad.
     */
    private boolean forceLoad;

    /**
     * Preloaded data that loadData uses instead of the network until a refresh or load-more sets
     * it to null.
     */
    private MovieListResponse mMovieHomeBean;

    private String tabName;

    /**
     * Lets dealWithData mark only the first title row of a refreshed list with type -3, while
     * later title rows get type 3.
     */
    private boolean firstTitle = true;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The check keeps a second register call from throwing if the activity is created again
        // while this fragment is still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Must be set before any load, because lazyLoad does nothing until the views exist.
        viewCreated = true;
        if (getArguments() != null) {
            // Reads the three values newInstance stored, using the same StringResolver calls for
            // the keys; both sides must resolve to matching keys or the defaults of false and null
            // are used.
            forceLoad = getArguments().getBoolean(StringResolver.resolve(new byte[]{}, new byte[]{}));
            tabName = getArguments().getString(StringResolver.resolve(new byte[]{}, new byte[]{}));
            mMovieHomeBean= (MovieListResponse) getArguments().getSerializable(StringResolver.resolve(new byte[]{}, new byte[]{}));
        }
        // initview creates dataList and the adapter, and loadData and dealWithData need both.
        initview();
        if (forceLoad){
            loadData();
        }
    }

    private void initview() {
        dataList= new ArrayList<>();
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Turns off focus and nested scrolling, keeps up to 300 off-screen item views and uses a
        // private pool that keeps at most 5 recycled views of view type 101.
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setFocusable(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setItemViewCacheSize(300);
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        recycledViewPool.setMaxRecycledViews(101, 5);
        recyclerView.setRecycledViewPool(recycledViewPool);
        StaggeredGridLayoutManager linearLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Wraps the two-span layout manager around the adapter and registers this fragment for the
        // adapter's "more" clicks, which arrive in onClick.
        radioAdapter = new ProgramAdapter(mActivity,1,tabName,4);
        radioAdapter.setOnMoreClick(this);
        recyclerView.setAdapter(radioAdapter);
    }


    @Override
    protected void lazyLoad() {
        // Runs only once the view is created and only if nothing has loaded yet.
        if (viewCreated && !load) {
            loadData();
        }
    }

    private void loadData(){
        // Setting both flags before loading stops a lazyLoad or a forced load from starting a
        // second request.
        load = true;
        forceLoad = false;
        // Uses the preloaded response without a network call; page is left unchanged here.
        if (mMovieHomeBean != null) {
            dealWithData(mMovieHomeBean);

        } else {
            loadingView.setVisibility(View.VISIBLE);
            retryButton.setVisibility(View.GONE);
            HttpApi.postSortedPage(page, pagesize, new ResponseCallback() {
                @Override
                public void onFailed(int httpCode, String bodyString) {
                    // Undoes the increment made by onLoadMore. For example, a failed request for
                    // page 3 resets page to 2, so the next load-more asks for page 3 again.
                    if (page > 1) {
                        page--;
                    }
                    loadingView.setVisibility(View.GONE);
                    finishRefresh();
                    finishLoadMore(true);
                    // Null-checked because the response can arrive after the views have been
                    // unbound.
                    if (retryButton != null) {
                        retryButton.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onSuccess(int httpCode, String bodyString) {
                    loadingView.setVisibility(View.GONE);
                    finishRefresh();
                    finishLoadMore(true);
                    // Clears the list only on page 1, so a refresh replaces the rows while a
                    // load-more appends to them. The list is not cleared when the request fails.
                    if (page == 1) {
                        dataList.clear();
                    }
                    MovieListResponse response = JsonParser.fromJson(bodyString, MovieListResponse.class);
                    // An empty or unparseable body counts as the end of the data, and
                    // setNoMoreData is switched on instead of adding rows.
                    if (response != null && response.getData() != null && response.getData().size() > 0) {
                        dealWithData(response);
                    } else {
                        finishLoadMore(false);
                    }
                }
            });
        }
    }

    @OnClick({R.id.ddCf})
    public void onRetryClick(){
        // Starts over from page 1; on success the old rows are cleared before the new ones are
        // added.
        page=1;
        loadData();
    }

    /**
     * Bundles the force flag, the tab name and the optional preloaded response that
     * onActivityCreated reads back.
     */
    public static MovieListFragment3 newInstance(boolean force, MovieListResponse bean, String tabName) {
        Bundle args = new Bundle();
        args.putBoolean(StringResolver.resolve(new byte[]{}, new byte[]{}), force);
        args.putString(StringResolver.resolve(new byte[]{}, new byte[]{}), tabName);
        args.putSerializable(StringResolver.resolve(new byte[]{}, new byte[]{}), bean);
        MovieListFragment3 fragment = new MovieListFragment3();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Dropping the preloaded response makes loadData fetch page + 1 from the network.
        mMovieHomeBean=null;
        page++;
        loadData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Sets page to 1 so onSuccess clears dataList before adding the fresh rows.
        mMovieHomeBean=null;
        page = 1;
        loadData();
    }

    private void finishRefresh() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    /**
     * Always ends the load-more animation; only a false hasMore also marks the list as having no
     * more data.
     */
    private void finishLoadMore(boolean hasMore) {
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            if (!hasMore) {
                refreshLayout.setNoMoreData(true);
            }
        }
    }

    @Override
    public void setViewText() {

    }


    @Override
    protected int getLayoutId() {
        return R.layout.o5menu_operation;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts ad refresh only when the fragment is the one the user sees, since a resumed
        // fragment in a pager may be off-screen.
        if (getUserVisibleHint()) {
            startAdReFresh();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        stopAdReFresh();
    }


    /**
     * Does nothing until the adapter has an ad view; stopAdReFresh calls destroyAd on the adapter
     * whenever one exists.
     */
    private void startAdReFresh() {
        if (radioAdapter!=null&&radioAdapter.adView!=null){
            radioAdapter.startADRefresh();
        }
    }

    private void stopAdReFresh() {
        if (radioAdapter!=null){
            radioAdapter.destroyAd();
        }
    }

    @Subscribe
    public void onEvent(String ev) {
        // Acts only when both the parent fragment and this tab are visible, so one tab-refresh
        // broadcast refreshes just the tab on screen.
        if (getParentFragment().getUserVisibleHint()) {
            if (getUserVisibleHint()) {
                if (TextUtils.equals(ev, EncodedStringConstants.EVENT_REFRESH_TAB)) {
                    if (recyclerView != null) {
                        // Clearing the preloaded response and calling autoRefresh sends control
                        // through onRefresh, which reloads page 1 from the network after the jump
                        // to the top.
                        mMovieHomeBean = null;
                        recyclerView.scrollToPosition(0);
                        refreshLayout.autoRefresh();
                    }
                }
            }
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Ads run only while the tab is shown to the user and are torn down when it is hidden.
        if (isVisibleToUser) {
            startAdReFresh();
        } else {
            stopAdReFresh();
        }
    }

    @Override
    public void onClick(CommentBean commentBean, final int i) {
        //加载更多
        final CommentBean item=commentBean;
        if (TextUtils.equals(item.videoType,StringResolver.resolve(new byte[]{}, new byte[]{}))){
            HttpApi.postIntsStrIntQuery2(item.page, 9,item.mlist_id,item.filter_no, new ResponseCallback() {
                @Override
                public void onSuccess(int httpCode, String bodyString) {
                    CollectionResponse response = JsonParser.fromJson(bodyString, CollectionResponse.class);
                    if (response != null&&response.getData()!=null) {
                        item.page++;
                        List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> info=response.getData().getStars_info();
                        // An empty batch ends paging for the row by setting moreflag to "0"; the
                        // row is still redrawn.
                        if (info.size()==0){
                            item.moreflag="0";
                            radioAdapter.notifyItemChanged(i);
                            return;
                        }
                        item.bannerData.addAll(BeanConverter.toDataBeans(info));
                        // Ends paging once the appended list reaches the server total. For
                        // example, with a total of 25 and 18 items already held, a batch of 7
                        // makes the size 25 and sets moreflag to "0".
                        if (response.getData().getTotal()==item.bannerData.size()){
                            item.moreflag="0";
                        }
                        radioAdapter.notifyItemChanged(i);
                    }
                }

                @Override
                public void onFailed(int httpCode, String bodyString) {
                    // The row is redrawn on failure too, so the adapter can rebind it even though
                    // no items were added.
                    if (radioAdapter!=null){
                        radioAdapter.notifyItemChanged(i);
                    }
                }
            });
        }else  if (TextUtils.equals(item.videoType,StringResolver.resolve(new byte[]{}, new byte[]{}))){
            HttpApi.postIntsStrIntQuery(item.page, 9,item.mlist_id,item.filter_no, new ResponseCallback() {
                @Override
                public void onSuccess(int httpCode, String bodyString) {
                    CollectionResponse response = JsonParser.fromJson(bodyString, CollectionResponse.class);
                    if (response != null&&response.getData()!=null) {
                        item.page++;
                        List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> info=response.getData().getMovies_info();
                        if (info.size()==0){
                            item.moreflag="0";
                            radioAdapter.notifyItemChanged(i);
                            return;
                        }
                        item.featureData.addAll(info);
                        // Same rule as the first branch, but counted against featureData, which
                        // this branch appends to.
                        if (response.getData().getTotal()==item.featureData.size()){
                            item.moreflag="0";
                        }
                        radioAdapter.notifyItemChanged(i);
                    }
                }

                @Override
                public void onFailed(int httpCode, String bodyString) {
                    if (radioAdapter!=null){
                        radioAdapter.notifyItemChanged(i);
                    }
                }
            });
        }else {
            // This request covers every videoType that matches neither resolved string, and it
            // reads tvshow info from the response.
            HttpApi.postIntsStrIntQuery4(item.page, 9,item.mlist_id,item.filter_no, new ResponseCallback() {
                @Override
                public void onSuccess(int httpCode, String bodyString) {
                    CollectionResponse response = JsonParser.fromJson(bodyString, CollectionResponse.class);
                    if (response != null&&response.getData()!=null) {
                        item.page++;
                        List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> info=response.getData().getTvshow_info();
                        if (info.size()==0){
                            item.moreflag="0";
                            radioAdapter.notifyItemChanged(i);
                            return;
                        }
                        item.featureData.addAll(info);
                        if (response.getData().getTotal()==item.featureData.size()){
                            item.moreflag="0";
                        }
                        radioAdapter.notifyItemChanged(i);
                    }
                }

                @Override
                public void onFailed(int httpCode, String bodyString) {
                    if (radioAdapter!=null){
                        radioAdapter.notifyItemChanged(i);
                    }
                }
            });
        }
    }

    /**
     * Listens on RxBus with delivery on the main thread and ignores every event while this tab is
     * not visible to the user.
     */
    @Override
    protected Subscription subscribeEvents() {
        return RxBus.instance().toObservable().observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<Object>() {
            @Override
            public void call(Object obj) {
                if (obj != null) {
                    if (!getUserVisibleHint()) return;
                    if (obj instanceof RemoveItemEvent2) {
                        RemoveItemEvent2 event = (RemoveItemEvent2) obj;
                        if (dataList != null && dataList.size() > event.position) {
                            dataList.remove(event.position);
                            dataList.remove(event.position);
                        }
                    } else if (TextUtils.equals(obj.toString(), StringResolver.resolve(new byte[]{}, new byte[]{})) ){
                            if (radioAdapter!=null){
                                radioAdapter.notifyDataSetChanged();
                            }
                    }else if (obj instanceof ItemDeleteEvent) {
                        ItemDeleteEvent event = (ItemDeleteEvent) obj;
                        // Handles only delete events of type 4; it removes that row if the
                        // position is inside the list and then pushes the list to the adapter.
                        if (event.type != 4) return;
                        if (dataList != null && dataList.size() > event.position) {
                            dataList.remove(event.position);
                            setDataNotify();
                        }
                    }


                }
            }


        }).subscribe(RxBus.ioScheduler());


    }



    /**
     * Turns one response page into adapter rows and appends them to dataList, except that banner
     * rows go to the front. Rows are marked with type codes: 11 for shortcuts, 4 for a banner, -3
     * or 3 for a section title, 0 for section content and 2 for the single extra row added to page
     * 1.
     */
    private void dealWithData(MovieListResponse response) {

        // Only page 1 resets firstTitle and gets the shortcut row, so a load-more never adds a
        // second shortcut row or a -3 title.
        if (page == 1) {
            firstTitle=true;
            if (response.getShortcut()!=null&&response.getShortcut().size()>0) {
                CommentBean shortcutBean=new CommentBean();
                shortcutBean.type=11;
                shortcutBean.smallTagsData=response.getShortcut();
                dataList.add(shortcutBean);
            }
        }
        for (int i = 0; i < response.getData().size(); i++) {
            MovieListResponse.DataBeanX item=response.getData().get(i);
            if (TextUtils.equals(item.getSecname(),StringResolver.resolve(new byte[]{}, new byte[]{}))){
                CommentBean bannerBean = new CommentBean();
                bannerBean.type = 4;
                bannerBean.videoType = item.getInfo_type();
                bannerBean.data_type=item.getData_type();
                bannerBean.secname=item.getSecname();
                bannerBean.secdisplayname=item.getName();
                bannerBean.bannerData = item.getData();
                // Inserting at index 0 places the banner ahead of the shortcut row added above and
                // ahead of any earlier banner.
                dataList.add(0,bannerBean);

            }else{
                // When the preference is on, sections whose data_type is "4" are skipped, and
                // neither a title nor a content row is added for them.
                if (PreferenceUtils.getBooleanPref(mActivity, EncodedStringConstants.KEY_HIDE_SECTION_TYPE_4, false)) {
                    if (TextUtils.equals(item.getData_type(), "4")) {
                        continue;
                    }

                }
                // types 7, 9 and 10 get no title row
                if (!TextUtils.equals("7",item.getData_type())&&!TextUtils.equals("9",item.getData_type())&&!TextUtils.equals("10",item.getData_type())){
                    // The title row shares the section's playlist key, names and open_mode with
                    // the content row, and gets moreTitle only when seeall is "1".
                    CommentBean commentBean = new CommentBean();
                    commentBean.mlist_id=item.getPlaylist_key();
                    if (firstTitle) {
                        firstTitle=false;
                        commentBean.type=-3;
                    }else {
                        commentBean.type = 3;
                    }
                    commentBean.videoType = item.getInfo_type();
                    commentBean.data_type=item.getData_type();
                    commentBean.secdisplayname=item.getName();
                    commentBean.secname=item.getSecname();
                    commentBean.open_mode=item.getOpen_mode();
                    if (TextUtils.equals("1",item.getSeeall())){
                        commentBean.moreTitle=item.getSeeall_value();
                    }
                    dataList.add(commentBean);
                }

                final CommentBean item2=new CommentBean();
                item2.type=0;
                item2.total= item.getTotal();
                item2.cover=item.getCover();
                item2.open_mode=item.getOpen_mode();
                item2.mlist_id=item.getPlaylist_key();
                item2.secdisplayname=item.getName();
                item2.secname=item.getSecname();
                item2.videoType=item.getInfo_type();
                if (TextUtils.equals("1",item.getSeeall())){
                    item2.moreTitle=item.getSeeall_value();
                }
                item2.display_type=item.getDisplay_type();
                item2.data_type=item.getData_type();
                // featureData comes from the first data entry, with tvshow_info tried before
                // movies_20. filter_no records how many items the row starts with, and onClick
                // sends it with each "more" request. Sections with no data entries fall back to
                // chart data.
                if (item.getData()!=null&&item.getData().size()>0){
                    if (item.getData().get(0).getTvshow_info()!=null&&item.getData().get(0).getTvshow_info().size()>0){
                        item2.featureData=item.getData().get(0).getTvshow_info();
                        item2.filter_no=item2.featureData.size();
                    }else if (item.getData().get(0).getMovies_20()!=null&&item.getData().get(0).getMovies_20().size()>0){
                        item2.featureData=item.getData().get(0).getMovies_20();
                        item2.filter_no=item2.featureData.size();
                    }
                }else {
                    if (item.getData_charts()!=null&&item.getData_charts().size()>0){
                        item2.featureChartsData=item.getData_charts();
                    }
                }
                // Sections whose data_type is "5" or "9" also keep the raw data list as
                // bannerData, and filter_no is then the size of that list instead.
                if (TextUtils.equals(item.getData_type(),"5")||TextUtils.equals(item.getData_type(),"9")){
                    item2.bannerData=item.getData();
                    if (item2.bannerData!=null){
                        item2.filter_no=item2.bannerData.size();
                    }
                }

                item2.moreflag=item.getMoreflag();
                dataList.add(item2);
                if (page == 1) {
                    // On page 1 the type 2 row follows the content row of the section at index 1,
                    // or the only section when there is one. For example, with 3 sections it comes
                    // after the second; if the section at index 1 is a banner or is skipped, no
                    // type 2 row is added.
                    if (response.getData().size()>=2&&i==1){
                        CommentBean woaidecommentBean = new CommentBean();
                        woaidecommentBean.type = 2;
                        dataList.add(woaidecommentBean);
                    }else  if (response.getData().size()<2&&response.getData().size()-1==i){
                        CommentBean woaidecommentBean = new CommentBean();
                        woaidecommentBean.type = 2;
                        dataList.add(woaidecommentBean);
                    }

                }
            }

        }
        setDataNotify();
    }

    /**
     * Every change to dataList reaches the screen through here; the whole list is handed over
     * again and a full redraw follows a one-pixel scroll.
     */
    private void setDataNotify(){
        radioAdapter.setDatas(dataList);
        recyclerView.scrollBy(0,1);
        radioAdapter.notifyDataSetChanged();
    }

    /**
     * Chooses where a history row goes: after a leading banner (type 4 at index 0), a shortcut row
     * (type 11 at index 0 or 1), or both. For example, a banner and then a shortcut give index 2,
     * either one alone gives 1, and neither gives 0.
     */
    private void upHistoryData(){
        if (dataList==null||dataList.size()<=0) return;
        boolean historyExist2=false;
        boolean historyExist3=false;
        if (dataList.get(0).type==4){
            historyExist2=true;
        }else {
            if (dataList.get(0).type==11){
                historyExist3=true;
            }
        }
        if (dataList.size()>1&&dataList.get(1).type==11){
            historyExist3=true;
        }
        if (historyExist2&&historyExist3){
            insertHistoryDataPos(2);
        }else if (historyExist2|historyExist3){
            insertHistoryDataPos(1);
        }else {
            insertHistoryDataPos(0);
        }

        setDataNotify();
    }


    /**
     * Returns without a change when pos is past the end of the list. A history row already at pos
     * (type 1) gets the full history, or is removed when there is none; otherwise a new type 1 row
     * is inserted.
     */
    private void insertHistoryDataPos(int pos){
        if (dataList.size()<=pos) return;
        CommentBean item=dataList.get(pos);
        ArrayList<WatchHistory> historyData = BeanConverter.toWatchRecords(DownloadManager3.getInstance().getHistory());
        if (historyData!=null){
            BeanConverter.prepareList(historyData);
        }
        if (item.type==1){
            if (historyData != null && historyData.size() > 0) {
                item.historyData=historyData;
            }else {
                dataList.remove(pos);
            }
        }else {
            if (historyData != null && historyData.size() > 0) {
                ArrayList<WatchHistory> tempData = new ArrayList<>();
                // Caps a new history row at its first 9 entries; for example, 14 records become 9.
                if (historyData.size() > 9) {
                    for (int z = 0; z < historyData.size(); z++) {
                        if (z >= 9) {
                            break;
                        }
                        tempData.add(historyData.get(z));

                    }
                } else {
                    tempData.addAll(historyData);
                }
                CommentBean historyBean = new CommentBean();
                historyBean.type = 1;
                historyBean.historyData = tempData;
                dataList.add(pos,historyBean);

            }

        }
    }


}
