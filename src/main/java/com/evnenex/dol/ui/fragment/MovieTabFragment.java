/*
 * Shows one tab of a home feed as a two-column staggered list of section rows. A load either
 * renders a MovieListResponse handed in through the arguments, or builds a HistorySyncParams from
 * local subscriptions, favorites and watch history on an IO thread, posts it with page and
 * pagesize, and turns each returned section into CommentBean rows in dealWithData. Once a response
 * reports pagecnt equal to total, later loads switch to a second query whose results dealWithData2
 * appends, paged by rPage. All paths write into the single dataList, which setDataNotify hands to
 * ProgramAdapter. RxBus and EventBus messages remove rows, redraw unread-comment state or scroll
 * to the top and refresh, and per-row "more" clicks page extra items into an existing row.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evnenex.dol.R;
import com.evnenex.dol.api.DataStoreFacade;
import com.evnenex.dol.base.App;
import com.evnenex.dol.base.BaseFragment;
import com.evnenex.dol.core.user.UserManager;
import com.evnenex.dol.cache.membership.MembershipManager;
import com.evnenex.dol.core.json.JsonParser;
import com.evnenex.dol.net.HttpApi;
import com.evnenex.dol.net.ResponseCallback;
import com.evnenex.dol.data.bean.EpisodeBean;
import com.evnenex.dol.data.bean.CollectionResponse;
import com.evnenex.dol.data.bean.CommentBean;
import com.evnenex.dol.data.bean.CommentBean2;
import com.evnenex.dol.data.bean.FavoriteItem2;
import com.evnenex.dol.data.bean.HistorySyncParams;
import com.evnenex.dol.data.bean.MovieFavorite;
import com.evnenex.dol.data.bean.MovieListResponse;
import com.evnenex.dol.data.bean.MovieScreenResponse;
import com.evnenex.dol.data.bean.WatchHistory;
import com.evnenex.dol.data.bean.SearchMovieResponse;
import com.evnenex.dol.data.bean.ShortDramaBean;
import com.evnenex.dol.data.bean.SubscribeBean;
import com.evnenex.dol.data.event.ItemDeleteEvent;
import com.evnenex.dol.data.event.PointsEvent;
import com.evnenex.dol.data.event.RefreshEvent3;
import com.evnenex.dol.data.event.RemoveItemEvent2;
import com.evnenex.dol.dservice.mservice.DownloadManager3;
import com.evnenex.dol.dservice.mservice.MovieManager;
import com.evnenex.dol.ui.adapter.ProgramAdapter;
import com.evnenex.dol.ui.widget.ContentPanel;
import com.evnenex.dol.util.AppStateUtils;
import com.evnenex.dol.util.BeanConverter;
import com.evnenex.dol.util.EncodedStringConstants;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.GifLoader;
import com.evnenex.dol.util.ImageLoader;
import com.evnenex.dol.util.ListUtils;
import com.evnenex.dol.util.PreferenceUtils;
import com.evnenex.dol.util.RxBus;
import com.evnenex.dol.util.ShareHelper;
import com.evnenex.dol.util.StringResolver;
import com.evnenex.dol.util.UnreadCache;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Acts as the pull-to-refresh and load-more listener for refreshLayout and as the adapter's "more"
 * click handler, so all three kinds of paging run through this one instance and share its
 * counters.
 */
public class MovieTabFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener, ProgramAdapter.MoreClickListener {

    /**
     * Row list view; initview gives it its layout manager, view pool and adapter, and the event
     * handlers scroll it back to the top.
     */
    @BindView(R.id.dfiv)
    ContentPanel contentPanel;
    /**
     * Its pull gesture calls onRefresh and its bottom gesture calls onLoadMore; autoRefresh from
     * the event handlers also goes through onRefresh.
     */
    @BindView(R.id.dCeh)
    SmartRefreshLayout refreshLayout;
    /**
     * Created in initview, so it is null until the view exists; the visibility and ad callbacks
     * check for null because they can run earlier.
     */
    private ProgramAdapter radioAdapter;
    /**
     * Hidden after the first network response, whether it succeeds or fails.
     */
    @BindView(R.id.dCDo)
    View loadingView;
    /**
     * Hidden when a network load starts and shown again on any network failure; its click resets
     * paging through onRetryClick.
     */
    @BindView(R.id.ddCf)
    Button retryButton;
    /**
     * One-based page of the main feed query. onLoadMore raises it before loading, and a failure or
     * a null data list lowers it again, so the next attempt asks for the same page.
     */
    private int page = 1;
    private int pagesize = 30;
    /**
     * Page of the fallback query used after the main feed runs out; it advances only after
     * dealWithData2 has appended a page, so a failed request is simply repeated.
     */
    private int rPage = 1;
    private int rPageSize = 30;
    /**
     * Every row shown by the adapter, in display order. The main route clears it only when page 1
     * succeeds, so old rows stay visible until a refresh returns data.
     */
    private List<CommentBean> dataList;
    private String tabName;
    /**
     * Read from the arguments: when true the tab loads as soon as its view exists, otherwise it
     * waits for lazyLoad. loadData sets it back to false.
     */
    private boolean forceLoad;
    /**
     * Preloaded response from the arguments. While it is set, loadData renders it with no network
     * call, so refresh, load-more and the refresh events clear it first to force a request.
     */
    private MovieListResponse mMovieHomeBean;
    /**
     * Set by the first loadData call so that lazyLoad starts loading only once per fragment
     * instance.
     */
    private boolean load = false;
    /**
     * Keeps lazyLoad from touching bound views and dataList before onViewCreated has run initview.
     */
    private boolean viewCreated = false;

    /**
     * Packs the three values under keys resolved through StringResolver.decode; onViewCreated
     * reads them back with the same calls, so a key changed in one place must change in the other.
     * The response goes in as a Serializable.
     */
    public static MovieTabFragment newInstance(boolean forceLoad, MovieListResponse movieHomeBean, String tabName) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(StringResolver.decode(new byte[]{}, new byte[]{}), forceLoad);
        bundle.putString(StringResolver.decode(new byte[]{}, new byte[]{}), tabName);
        bundle.putSerializable(StringResolver.decode(new byte[]{}, new byte[]{}), movieHomeBean);
        MovieTabFragment fragment = new MovieTabFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.o5menu_operation;
    }

    /**
     * Left empty; this tab sets no text of its own.
     */
    @Override
    public void setViewText() {

    }

    /**
     * Decides the type of header rows: the first header built after a page-1 load gets type -3 and
     * every later one type 3. dealWithData resets it to true on page 1.
     */
    private boolean firstTitle = true;


    /**
     * Must run before any loadData call, because the load paths append to dataList and notify
     * radioAdapter, both created here.
     */
    private void initview() {
        // A fresh list on each view creation, so rows built for an earlier view are not kept.
        dataList = new ArrayList<>();
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Focus is turned off on the list, so it does not take focus on touch.
        contentPanel.setFocusableInTouchMode(false);
        contentPanel.setFocusable(false);

        // Fixed size, nested scrolling off and a 300-view cache keep already bound rows around
        // while the two columns scroll.
        contentPanel.setHasFixedSize(true);
        contentPanel.setNestedScrollingEnabled(false);
        contentPanel.setItemViewCacheSize(300);
        // A private pool keeps at most 5 recycled views of view type 101 for this list.
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        recycledViewPool.setMaxRecycledViews(101, 5);
        contentPanel.setRecycledViewPool(recycledViewPool);

        // Two vertical columns; the adapter receives the same span count of 2.
        final StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        contentPanel.setLayoutManager(gridLayoutManager);
        // The adapter gets the tab name, so the same adapter class can behave per tab.
        radioAdapter = new ProgramAdapter(mActivity, 0, tabName, 2);
        radioAdapter.setOnMoreClick(this);
        contentPanel.setAdapter(radioAdapter);
    }


    /**
     * Chooses one of three sources: the preloaded response, the main feed query, or the fallback
     * query once the feed is exhausted. All results end in dealWithData or dealWithData2, which
     * add to dataList and redraw.
     */
    private void loadData() {
        // Marks the tab as loaded even if the request later fails; a retry then comes from the
        // button or a refresh, not from lazyLoad.
        load = true;
        forceLoad = false;
        // The preloaded route calls no network, so the retry button and loading view are left as
        // they are.
        if (mMovieHomeBean != null) {
            dealWithData(mMovieHomeBean);
        } else {
            retryButton.setVisibility(View.GONE);
            // Both counters start at -1 and are reset to -1 by refresh and retry, so the first
            // load always takes the main route. Example: a response with pagecnt 3 and total 3
            // makes the next load-more use the fallback query; pagecnt 2 with total 3 keeps the
            // main route.
            if (mPagecnt != mTotal || mPagecnt == -1) {

                // Reads the local stores off the main thread, then posts the request from the main
                // thread.
                Observable.create(new Observable.OnSubscribe<HistorySyncParams>() {
                    @Override
                    public void call(Subscriber<? super HistorySyncParams> subscriber) {
                        HistorySyncParams hsp = new HistorySyncParams();
                        Map<String, Long> subscribeMap = new HashMap();
                        HashMap<String, Long> favoriteMap = new HashMap<>();
                        Map<String, Long> historyMap = new HashMap<>();
                        // Only page 1 collects local state; later pages emit a HistorySyncParams
                        // with none of its fields set here.
                        if (page == 1) {
                            ArrayList<SubscribeBean> subscribeList = MovieManager.getInstance().getSubscribeList();
                            if (subscribeList != null) {
                                for (SubscribeBean bean2 : subscribeList) {
                                    // The size check runs before each put, so up to 101 entries
                                    // are taken (sizes 0 through 100 still pass).
                                    if (subscribeMap.size() > 100) {
                                        break;
                                    }
                                    // Keyed by the movie id after DownloadManager3.stripSuffix,
                                    // valued by the save time converted from milliseconds to
                                    // seconds.
                                    subscribeMap.put(DownloadManager3.getInstance().stripSuffix(bean2.movieId), bean2.savedate.getTime() / 1000);
                                }
                            }

                            ArrayList<MovieFavorite> favoriteList = MovieManager.getInstance().getFavoriteList();
                            if (favoriteList != null) {
                                for (MovieFavorite bean2 : favoriteList) {
                                    // Same 101-entry cap as the subscriptions.
                                    if (favoriteMap.size() > 100) {
                                        break;
                                    }
                                    // Only favorites with videofrom 2, or whose path equals the
                                    // string resolved here, are sent.
                                    if ((bean2.videofrom == 2) || TextUtils.equals(bean2.path, StringResolver.decode(new byte[]{}, new byte[]{}))) {
                                        favoriteMap.put(DownloadManager3.getInstance().stripSuffix(bean2.movieId), bean2.savedate.getTime() / 1000);
                                    }
                                }
                            }

                            // Combines two history sources: MovieManager's list and the download
                            // manager's history converted to WatchHistory.
                            ArrayList<WatchHistory> temp = new ArrayList<>();
                            ArrayList<WatchHistory> list1 = MovieManager.getInstance().getWatchHistory();
                            ArrayList<WatchHistory> list2 = BeanConverter.toWatchRecords(DownloadManager3.getInstance().getHistory());
                            if (list1 != null) {
                                temp.addAll(list1);
                            }
                            if (list2 != null) {
                                temp.addAll(list2);
                            }
                            if (temp.size() > 0) {
                                // The combined list goes through BeanConverter.prepareList before
                                // it is read, so both the choice of yMid and the capped entries
                                // follow the list order that call leaves.
                                BeanConverter.prepareList(temp);
                                for (WatchHistory bean2 : temp) {
                                    // yMid becomes the movie id of the first entry whose videofrom
                                    // is not 3.
                                    if (bean2.videofrom != 3 && TextUtils.isEmpty(hsp.getyMid())) {
                                        hsp.setyMid(bean2.movieId);
                                    }

                                    // With the check at "<= 100", up to 101 distinct keys are
                                    // stored; a repeated movie id overwrites the earlier time
                                    // instead of adding a key.
                                    if (historyMap.size() <= 100) {
                                        // Entries with videofrom 3 are always sent; the rest need
                                        // more than 60000 ms of progress and videofrom 0 or 2.
                                        if (bean2.videofrom == 3) {
                                            historyMap.put(bean2.movieId, bean2.savedate.getTime() / 1000);
                                        } else {
                                            if (bean2.playProgress > 60000) {//播放超过1分钟
                                                if (bean2.videofrom == 0 || bean2.videofrom == 2) {
                                                    historyMap.put(bean2.movieId, bean2.savedate.getTime() / 1000);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // yMids is every stored record id joined with commas, with a trailing
                            // comma, e.g. ids a and b give "a,b,".
                            List<FavoriteItem2> localFavorites = MovieManager.getInstance().getSortedRecords();
                            if (localFavorites != null && localFavorites.size() > 0) {
                                StringBuilder builder = new StringBuilder();
                                for (FavoriteItem2 item2 : localFavorites) {
                                    builder.append(item2.getmID()).append(",");
                                }
                                hsp.setyMids(builder.toString());
                            }

                            // Subscriptions are merged into the favorites map, so for the same key
                            // the subscription time wins.
                            favoriteMap.putAll(subscribeMap);
                            // Each history entry is merged keeping the later of its own time and
                            // any nonzero subscription or favorite time. Example: favorite 1700
                            // and history 1600 store 1700; favorite 1700 and history 1800 store
                            // 1800.
                            if (historyMap.size() > 0) {
                                for (Map.Entry<String, Long> entry : historyMap.entrySet()) {
                                    Long value = favoriteMap.get(entry.getKey()); //订阅或收藏
                                    if (value != null && value != 0 && value > entry.getValue()) {
                                        entry.setValue(value);
                                    }
                                    favoriteMap.put(entry.getKey(), entry.getValue());
                                }
                            }
                            hsp.setHashMap(favoriteMap);
                        }
                        // Always emits exactly one value, so the request is sent even when every
                        // local list is empty.
                        subscriber.onNext(hsp);
                        subscriber.onCompleted();
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<HistorySyncParams>() {
                    @Override
                    public void call(HistorySyncParams hsp) {
                        // The merged id-to-seconds map is sent as JSON, with the current time in
                        // seconds as a string.
                        String s = JsonParser.toJson(hsp.getHashMap());
                        long time = System.currentTimeMillis() / 1000;
                        HttpApi.postSixFieldPageQuery(hsp.getyMid(), hsp.getyMids(), s, page, pagesize, time + "", new ResponseCallback() {
                            @Override
                            public void onFailed(int code, String error) {
                                // Rolls back the page that onLoadMore added, so load-more asks for
                                // the same page again; page 1 is never lowered.
                                if (page > 1) {
                                    page--;
                                }
                                loadingView.setVisibility(View.GONE);
                                finishRefresh();
                                // Always passes true, so a failure never marks the list as having
                                // no more data.
                                finishLoadMore(true);
                                if (retryButton != null) {
                                    retryButton.setVisibility(View.VISIBLE);
                                }
                            }

                            @Override
                            public void onSuccess(int code, String response) {
                                loadingView.setVisibility(View.GONE);
                                finishRefresh();
                                finishLoadMore(true);
                                // The clear happens only on success, just before the new page-1
                                // rows are built.
                                if (page == 1) {
                                    dataList.clear();
                                }
                                MovieListResponse hbean = JsonParser.fromJson(response, MovieListResponse.class);
                                // An empty but present data list keeps the page as it is; only a
                                // null response or null data rolls it back. Example: page 3 with
                                // an empty list stays at 3, so the next load-more asks for page 4.
                                if (hbean != null && hbean.getData() != null && hbean.getData().size() > 0) {
                                    dealWithData(hbean);
                                } else if ((hbean == null || hbean.getData() == null) && page > 1) {
                                    page--;
                                }
                            }
                        });
                    }
                });
            } else {
                // Fallback query with fixed arguments and the rPage counter; its failure path has
                // no page to roll back because rPage advances only on success.
                HttpApi.postEightFieldQuery2("1", "100", "100", "100", rPage, rPageSize, "100", 2, new ResponseCallback() {
                    @Override
                    public void onFailed(int code, String error) {
                        loadingView.setVisibility(View.GONE);
                        finishRefresh();
                        finishLoadMore(true);
                        if (retryButton != null) {
                            retryButton.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onSuccess(int code, String response) {
                        loadingView.setVisibility(View.GONE);
                        finishRefresh();
                        finishLoadMore(true);
                        MovieScreenResponse cci = JsonParser.fromJson(response, MovieScreenResponse.class);
                        // Each level of the parsed response is checked, so a malformed response
                        // only stops the spinners.
                        if (cci != null && cci.data != null && cci.data.minfo != null) {
                            dealWithData2(cci.data.minfo);
                        }
                    }
                });
            }
        }
    }

    /**
     * Last pagecnt and total from dealWithData; -1 means no response yet. The pair selects the
     * route in loadData.
     */
    private int mPagecnt = -1;
    private int mTotal = -1;

    /**
     * Stores the membership records and a preference from the response, then turns each section
     * into rows appended to dataList and redraws. Used by both the preloaded and the main network
     * route.
     */
    private void dealWithData(MovieListResponse result) {
        // mig is stored only when mgk equals "1"; otherwise the earlier thirdRecord stays.
        if (result.getMig() != null) {
            if (TextUtils.equals(result.getMgk(), "1")) {
                MembershipManager.getInstance().thirdRecord = result.getMig();
            }
        }
        // eig fills exactly one of firstRecord and secondRecord, chosen by gtype "2", and nulls
        // the other, so the two never hold values from the same response.
        if (result.getEig() != null) {
            if (TextUtils.equals(result.getEig().getGtype(), "2")) {
                MembershipManager.getInstance().secondRecord = result.getEig();
                MembershipManager.getInstance().firstRecord = null;
            } else {
                MembershipManager.getInstance().firstRecord = result.getEig();
                MembershipManager.getInstance().secondRecord = null;
            }
        }

        // Written on every call, even when the response carries no value for it.
        PreferenceUtils.putString(App.getAppContext(), EncodedStringConstants.PREF_IMU, result.getImu());
        if (MembershipManager.getInstance().firstRecord != null) {
            // Preloads the cover image of firstRecord when one is set, whether from this response
            // or from an earlier one.
            ImageLoader.preload(MembershipManager.getInstance().firstRecord.getCover());
        }
        // Saved before any rows are built, so the route for the next load is set even if row
        // building fails.
        mPagecnt = result.getPagecnt();
        mTotal = result.getTotal();
        // Page 1 starts with an optional shortcut row of type 11 and always a type 9 row.
        if (page == 1) {
            firstTitle = true;
            if (result.getShortcut() != null && result.getShortcut().size() > 0) {
                CommentBean commentBeanT = new CommentBean();
                commentBeanT.type = 11;
                commentBeanT.smallTagsData = result.getShortcut();
                dataList.add(commentBeanT);
            }
            CommentBean commentBean = new CommentBean();
            commentBean.type = 9;
            dataList.add(commentBean);
        }

        // Iterates a copy so that removing a section from result.getData() cannot shift the loop's
        // own list; the loop stops after the first section whose secname matches the resolved
        // string.
        List<MovieListResponse.DataBeanX> newData = new ArrayList<>();
        newData.addAll(result.getData());
        for (int i = 0; i < newData.size(); i++) {
            MovieListResponse.DataBeanX da = newData.get(i);
            if (TextUtils.equals(da.getSecname(), StringResolver.decode(new byte[]{}, new byte[]{}))) {
                // Builds the watch history from both sources and uses it to drop banner items the
                // user has nearly finished.
                List<WatchHistory> tempList = new ArrayList<>();
                ArrayList<WatchHistory> list1 = MovieManager.getInstance().getWatchHistory();
                if (list1 == null) {
                    list1 = new ArrayList<>();
                }
                ArrayList<WatchHistory> list2 = BeanConverter.toWatchRecords(DownloadManager3.getInstance().getHistory());
                if (list2 != null && list2.size() > 0) {
                    list1.addAll(list2);
                }
                if (list1.size() > 0) {
                    BeanConverter.prepareList(list1);
                    // Lists longer than 100 keep only their first 99 entries, since subList's end
                    // index is exclusive; e.g. 150 entries leave 99, while exactly 100 are all
                    // kept.
                    if(list1.size() > 100) {
                        tempList.addAll(list1.subList(0, 99));
                    } else {
                        tempList.addAll(list1);
                    }
                    List<MovieListResponse.DataBeanX.DataBean> dataBeans = da.getData();

                    // Only the movies_20 list of the section's first data item is filtered, so
                    // that section needs at least one data item.
                    List<MovieListResponse.DataBeanX.DataBean.Movies20Bean>banner = dataBeans.get(0).getMovies_20();
                    if (banner != null && banner.size() > 0) {
                        List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> temp = new ArrayList<>();
                        for (WatchHistory bean : tempList) {
                            // An entry counts as finished above 90 percent of its total; a total
                            // of 0 is skipped, so there is no division by zero. Example: progress
                            // 95 of total 100 gives 0.95, so its banner item is removed; 90 of 100
                            // is kept.
                            if (bean.totalPlayProgress > 0 && (((float)bean.playProgress / (float) bean.totalPlayProgress) > 0.9)) {
                                // At most one banner item is taken per history entry: the first
                                // with the same id.
                                for (int x = 0; x < banner.size(); x++) {
                                    if (TextUtils.equals(banner.get(x).getId(), bean.movieId)) {
                                        temp.add(banner.get(x));
                                        break;
                                    }
                                }
                            }
                        }

                        // Removes the finished items from the response's own list, so the banner
                        // rows built below no longer contain them.
                        banner.removeAll(temp);
                        // When four or fewer items remain, the whole section is dropped from the
                        // response before rows are built.
                        if (dataBeans.get(0).getMovies_20().size() <= 4) {
                            if (TextUtils.equals(da.getSecname(), StringResolver.decode(new byte[]{}, new byte[]{}))) {
                                result.getData().remove(i);
                            }
                        }
                    }
                }

                // Only the first matching section is filtered.
                break;
            }
        }



        // Builds rows in response order; sections whose secname matches the resolved string become
        // banner rows, and all others become header and content rows.
        for (int i = 0; i < result.getData().size(); i++) {
            MovieListResponse.DataBeanX dataBeanX = result.getData().get(i);
            if (TextUtils.equals(dataBeanX.getSecname(), StringResolver.decode(new byte[]{}, new byte[]{}))) {
                CommentBean commentBean2 = new CommentBean();
                // Fewer than 3 items give a type 4 row with the list as it is; 3 or 4 items give
                // type -4 with ListUtils.repeat(..., 1); 5 or more give type -4 with
                // ListUtils.repeat(..., 2).
                if (dataBeanX.getData().size() < 3) {
                    commentBean2.type = 4;
                    commentBean2.bannerData = dataBeanX.getData();
                } else {
                    commentBean2.type = -4;
                    if (dataBeanX.getData().size() < 5) {
                        commentBean2.bannerData = ListUtils.repeat(dataBeanX.getData(), 1);
                    } else {
                        commentBean2.bannerData = ListUtils.repeat(dataBeanX.getData(), 2);
                    }
                }

                commentBean2.data_type = dataBeanX.getData_type();
                commentBean2.videoType = dataBeanX.getInfo_type();
                commentBean2.secname = dataBeanX.getSecname();
                commentBean2.secdisplayname = dataBeanX.getName();
                // Inserted at index 0, above the page-1 shortcut and type 9 rows and, on later
                // pages, above every existing row.
                dataList.add(0, commentBean2);
                // A type 2 row follows the second section (i == 1) on page 1 when at least two
                // sections exist.
                if (page == 1 && result.getData().size() >= 2 && i == 1) {
                    CommentBean commentBeanT = new CommentBean();
                    commentBeanT.type = 2;
                    dataList.add(commentBeanT);
                }
            } else {
                // Sections of data_type 4 or 41 are skipped when the matching preference is set;
                // being in the same branch, such a section at i == 1 also adds no type 2 row.
                if ((PreferenceUtils.getBoolean(mActivity, EncodedStringConstants.KEY_HIDE_SECTION_TYPE_4, false) && TextUtils.equals(dataBeanX.getData_type(), "4")) ||
                        (PreferenceUtils.getBoolean(mActivity, EncodedStringConstants.KEY_HIDE_SECTION_TYPE_41, false) && TextUtils.equals(dataBeanX.getData_type(), "41"))) {
                    // hidden section type
                } else {
                    // Only these data types get rows; any other type adds nothing except the
                    // possible type 2 row below.
                    if (TextUtils.equals("1", dataBeanX.getData_type())
                            || TextUtils.equals("2", dataBeanX.getData_type())
                            || TextUtils.equals("3", dataBeanX.getData_type())
                            || TextUtils.equals("4", dataBeanX.getData_type())
                            || TextUtils.equals("5", dataBeanX.getData_type())
                            || TextUtils.equals("6", dataBeanX.getData_type())
                            || TextUtils.equals("7", dataBeanX.getData_type())
                            || TextUtils.equals("8", dataBeanX.getData_type())
                            || TextUtils.equals("9", dataBeanX.getData_type())
                            || TextUtils.equals("10", dataBeanX.getData_type())
                            || TextUtils.equals("14", dataBeanX.getData_type())
                            || TextUtils.equals("20", dataBeanX.getData_type())
                            || TextUtils.equals("21", dataBeanX.getData_type())
                            || TextUtils.equals("22", dataBeanX.getData_type())
                            || TextUtils.equals("23", dataBeanX.getData_type())
                            || TextUtils.equals("25", dataBeanX.getData_type())
                            || TextUtils.equals("31", dataBeanX.getData_type())
                            || TextUtils.equals("41", dataBeanX.getData_type())
                            || TextUtils.equals("40", dataBeanX.getData_type())

                    ) {
                        // Types 7, 9, 10 and 14 get a content row but no header row.
                        if (!(TextUtils.equals("7", dataBeanX.getData_type())
                                || TextUtils.equals("9", dataBeanX.getData_type())
                                || TextUtils.equals("10", dataBeanX.getData_type())
                                || TextUtils.equals("14", dataBeanX.getData_type())
                        )) {
                            CommentBean commentBeanT = new CommentBean();
                            commentBeanT.mlist_id = dataBeanX.getPlaylist_key();
                            if (firstTitle) {
                                firstTitle = false;
                                commentBeanT.type = -3;
                            } else {
                                commentBeanT.type = 3;
                            }
                            commentBeanT.videoType = dataBeanX.getInfo_type();
                            commentBeanT.data_type = dataBeanX.getData_type();
                            commentBeanT.secdisplayname = dataBeanX.getName();
                            commentBeanT.secdisplayname2 = dataBeanX.getName2();
                            commentBeanT.secname = dataBeanX.getSecname();
                            commentBeanT.open_mode = dataBeanX.getOpen_mode();


                            // moreTitle is set only when seeall equals "1"; otherwise it stays
                            // unset.
                            if (TextUtils.equals("1", dataBeanX.getSeeall())) {
                                commentBeanT.moreTitle = dataBeanX.getSeeall_value();
                            }
                            // Types 20, 21 and 22 copy their texts, covers, link, icon and app
                            // name onto the header row; the content row below copies the same
                            // fields.
                            if (TextUtils.equals("20", dataBeanX.getData_type()) || TextUtils.equals("21", dataBeanX.getData_type())
                                    || TextUtils.equals("22", dataBeanX.getData_type())
                            ) {
                                commentBeanT.text1 = dataBeanX.getText1();
                                commentBeanT.text2 = dataBeanX.getText2();
                                commentBeanT.text3 = dataBeanX.getText3();
                                commentBeanT.text4 = dataBeanX.getText4();
                                commentBeanT.bgcovers = dataBeanX.getBgcovers();
                                commentBeanT.link1 = dataBeanX.getKlink();
                                commentBeanT.icon1 = dataBeanX.getIcon1();
                                commentBeanT.app_name = dataBeanX.getApp_name();

                                commentBeanT.s2 = dataBeanX.getS2();
                                commentBeanT.s3 = dataBeanX.getS3();
                                commentBeanT.s3img = dataBeanX.getS3img();
                            }

                            // Type 25 copies its banner data, texts, button texts and keys onto
                            // the header; the content row receives the same set except the display
                            // names.
                            if (TextUtils.equals("25", dataBeanX.getData_type())) {
                                commentBeanT.bannerData = dataBeanX.getData();
                                commentBeanT.text2 = dataBeanX.getText2();
                                commentBeanT.link1 = dataBeanX.getKlink();
                                commentBeanT.icon1 = dataBeanX.getIcon1();
                                commentBeanT.app_name = dataBeanX.getApp_name();

                                commentBeanT.k1 = dataBeanX.getK1();
                                commentBeanT.desc = dataBeanX.getDesc();
                                commentBeanT.text12 = dataBeanX.getText12();
                                commentBeanT.text6 = dataBeanX.getText6();
                                commentBeanT.bttext1 = dataBeanX.getBttext1();

                                commentBeanT.text7 = dataBeanX.getText7();
                                commentBeanT.text8 = dataBeanX.getText8();
                                commentBeanT.k5 = dataBeanX.getK5();
                                commentBeanT.k3 = dataBeanX.getK3();
                                commentBeanT.text9 = dataBeanX.getText9();

                                commentBeanT.text10 = dataBeanX.getText10();
                                commentBeanT.text11 = dataBeanX.getText11();
                                commentBeanT.bttext2 = dataBeanX.getBttext2();
                                commentBeanT.k4 = dataBeanX.getK4();
                                commentBeanT.bttext3 = dataBeanX.getBttext3();

                                // For premium members with no app found by
                                // AppStateUtils.hasAnyInstalledApp, both header names are replaced
                                // by text13 and text14.
                                if (MembershipManager.getInstance().isPremium() && !AppStateUtils.hasAnyInstalledApp(App.getAppContext())) {
                                    commentBeanT.secdisplayname = dataBeanX.getText13();
                                    commentBeanT.secdisplayname2 = dataBeanX.getText14();
                                }

                                commentBeanT.btt4 = dataBeanX.getBtt4();
                                commentBeanT.k6 = dataBeanX.getK6();
                                commentBeanT.d1 = dataBeanX.getD1();
                                commentBeanT.text17 = dataBeanX.getText17();
                            }

                            // Types 40 and 41 convert every data item to an EpisodeBean for the
                            // header; the content row builds its own separate list the same way.
                            if (TextUtils.equals("40", dataBeanX.getData_type())
                                    || TextUtils.equals("41", dataBeanX.getData_type())) {
                                commentBeanT.cldata = dataBeanX.cldata;
                                commentBeanT.animeGuideBeans = new ArrayList<>();
                                for (MovieListResponse.DataBeanX.DataBean item : dataBeanX.getData()) {
                                    EpisodeBean ad = new EpisodeBean();
                                    ad.formatData(item);
                                    commentBeanT.animeGuideBeans.add(ad);
                                }
                            }
                            dataList.add(commentBeanT);
                        }

                        // Every whitelisted section gets one type 0 content row, whether or not it
                        // got a header.
                        CommentBean commentBean3 = new CommentBean();
                        commentBean3.type = 0;
                        commentBean3.total = dataBeanX.getTotal();
                        commentBean3.cover = dataBeanX.getCover();
                        commentBean3.open_mode = dataBeanX.getOpen_mode();
                        commentBean3.mlist_id = dataBeanX.getPlaylist_key();
                        commentBean3.secdisplayname = dataBeanX.getName();
                        commentBean3.secname = dataBeanX.getSecname();
                        commentBean3.videoType = dataBeanX.getInfo_type();

                        if (TextUtils.equals("1", dataBeanX.getSeeall())) {
                            commentBean3.moreTitle = dataBeanX.getSeeall_value();
                        }
                        commentBean3.display_type = dataBeanX.getDisplay_type();
                        commentBean3.data_type = dataBeanX.getData_type();

                        // featureData prefers the first data item's tvshow_info, then its
                        // movies_20; filter_no becomes that list's size and is sent again as a
                        // paging argument by onClick. Without data items, charts come next, then
                        // data_rs.
                        if (dataBeanX.getData() != null && dataBeanX.getData().size() > 0) {
                            if (dataBeanX.getData().get(0).getTvshow_info() != null && dataBeanX.getData().get(0).getTvshow_info().size() > 0) {
                                commentBean3.featureData = dataBeanX.getData().get(0).getTvshow_info();
                                commentBean3.filter_no = commentBean3.featureData.size();
                            } else if (dataBeanX.getData().get(0).getMovies_20() != null && dataBeanX.getData().get(0).getMovies_20().size() > 0) {
                                commentBean3.featureData = dataBeanX.getData().get(0).getMovies_20();
                                commentBean3.filter_no = commentBean3.featureData.size();
                            }
                        } else if (dataBeanX.getData_charts() != null && dataBeanX.getData_charts().size() > 0) {
                            commentBean3.featureChartsData = dataBeanX.getData_charts();
                        } else if (dataBeanX.getData_rs() != null && dataBeanX.getData_rs().size() > 0) {
                            commentBean3.featureShortDramasData = dataBeanX.getData_rs();
                        }

                        // Types 5 and 9 also keep the whole data list as bannerData, and filter_no
                        // is set to the size of that list instead.
                        if (TextUtils.equals(dataBeanX.getData_type(), "5") || TextUtils.equals(dataBeanX.getData_type(), "9")) {
                            List<MovieListResponse.DataBeanX.DataBean> da = dataBeanX.getData();
                            commentBean3.bannerData = da;
                            if (da != null) {
                                commentBean3.filter_no = da.size();
                            }
                        } else if (TextUtils.equals("20", dataBeanX.getData_type()) || TextUtils.equals("21", dataBeanX.getData_type())
                                || TextUtils.equals("22", dataBeanX.getData_type())
                        ) {
                            commentBean3.bannerData = dataBeanX.getData();
                            commentBean3.text1 = dataBeanX.getText1();
                            commentBean3.text2 = dataBeanX.getText2();
                            commentBean3.text3 = dataBeanX.getText3();
                            commentBean3.text4 = dataBeanX.getText4();
                            commentBean3.bgcovers = dataBeanX.getBgcovers();
                            commentBean3.link1 = dataBeanX.getKlink();
                            commentBean3.icon1 = dataBeanX.getIcon1();
                            commentBean3.app_name = dataBeanX.getApp_name();

                            commentBean3.s2 = dataBeanX.getS2();
                            commentBean3.s3 = dataBeanX.getS3();
                            commentBean3.s3img = dataBeanX.getS3img();
                        } else if (TextUtils.equals("23", dataBeanX.getData_type())) {
                            // Type 23 keeps its data list only in iptvData2.
                            commentBean3.iptvData2 = dataBeanX.getData();
                        } else if (TextUtils.equals("25", dataBeanX.getData_type())) {
                            commentBean3.bannerData = dataBeanX.getData();
                            commentBean3.text2 = dataBeanX.getText2();
                            commentBean3.link1 = dataBeanX.getKlink();
                            commentBean3.icon1 = dataBeanX.getIcon1();
                            commentBean3.app_name = dataBeanX.getApp_name();

                            commentBean3.k1 = dataBeanX.getK1();
                            commentBean3.desc = dataBeanX.getDesc();
                            commentBean3.text12 = dataBeanX.getText12();
                            commentBean3.text6 = dataBeanX.getText6();
                            commentBean3.bttext1 = dataBeanX.getBttext1();

                            commentBean3.text7 = dataBeanX.getText7();
                            commentBean3.text8 = dataBeanX.getText8();
                            commentBean3.k5 = dataBeanX.getK5();
                            commentBean3.k3 = dataBeanX.getK3();
                            commentBean3.text9 = dataBeanX.getText9();

                            commentBean3.text10 = dataBeanX.getText10();
                            commentBean3.text11 = dataBeanX.getText11();
                            commentBean3.bttext2 = dataBeanX.getBttext2();
                            commentBean3.k4 = dataBeanX.getK4();
                            commentBean3.bttext3 = dataBeanX.getBttext3();

                            commentBean3.btt4 = dataBeanX.getBtt4();
                            commentBean3.k6 = dataBeanX.getK6();
                            commentBean3.d1 = dataBeanX.getD1();
                            commentBean3.text17 = dataBeanX.getText17();
                            // preload at most two gifs
                            int count = 0;
                            // Items without a gif are skipped and do not count toward the limit.
                            for (MovieListResponse.DataBeanX.DataBean dataBean : dataBeanX.getData()) {
                                if(!TextUtils.isEmpty(dataBean.gif)) {
                                    GifLoader.preload(dataBean.gif);
                                    count++;
                                    if (count == 2) {
                                        break;
                                    }
                                }
                            }
                        } else if (TextUtils.equals("40", dataBeanX.getData_type())
                                || TextUtils.equals("41", dataBeanX.getData_type())) {
                            // Reported once for every type 40 or 41 section that is built.
                            EventReporter.reportSection("6");
                            commentBean3.cldata = dataBeanX.cldata;
                            commentBean3.animeGuideBeans = new ArrayList<>();
                            for (MovieListResponse.DataBeanX.DataBean item : dataBeanX.getData()) {
                                EpisodeBean ad = new EpisodeBean();
                                ad.formatData(item);
                                commentBean3.animeGuideBeans.add(ad);
                            }
                        } else if (TextUtils.equals("31", dataBeanX.getData_type())) {
                            commentBean3.shortDramasBeans = new ArrayList<>();
                            for (MovieListResponse.DataBeanX.DataBean item : dataBeanX.getData()) {
                                ShortDramaBean ad = new ShortDramaBean();
                                ad.formatData(item);
                                commentBean3.shortDramasBeans.add(ad);
                            }
                        }
                        // The server's moreflag seeds the row's paging state; onClick sets it to
                        // "0" once a page comes back empty or the total is reached.
                        commentBean3.moreflag = dataBeanX.getMoreflag();
                        dataList.add(commentBean3);
                    }

                    // Same type 2 row after the second section on page 1, for sections that are
                    // not banners.
                    if (page == 1 && result.getData().size() >= 2 && i == 1) {
                        CommentBean commentBeanT = new CommentBean();
                        commentBeanT.type = 2;
                        dataList.add(commentBeanT);
                    }
                }
            }
        }

        // Only a page-1 build refreshes ShareHelper's counters and calls
        // UserManager.updateState(0).
        if (page == 1) {
            ShareHelper.refreshCounters(getContext());
            UserManager.updateState(0);
        }
        setDataNotify();
    }

    /**
     * Requires a logged-in user; fetches comments on an IO thread, keeps the ones that pass the
     * filter below, and replaces the shared UnreadCache list on the main thread.
     */
    private void upDateCommentData() {
        if (!UserManager.isLoggedIn()) {
            return;
        }

        DataStoreFacade.getInstance().getComments()
                .subscribeOn(Schedulers.io())
                .map(new Func1<List<CommentBean2.DataBean>, List<CommentBean2.DataBean>>() {
                    @Override
                    public List<CommentBean2.DataBean> call(List<CommentBean2.DataBean> list) {
                        List<CommentBean2.DataBean> data = new ArrayList<>();
                        if (list != null) {
                            for (CommentBean2.DataBean bean2 : list) {
                                // Kept only when root_id is non-empty, unread is not 1 and the
                                // read status is 0.
                                if (!TextUtils.isEmpty(bean2.getRoot_id()) && bean2.getUnread() != 1 && bean2.getCommentReadStatus() == 0) {
                                    data.add(bean2);
                                }
                            }
                        }
                        return data;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<CommentBean2.DataBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    // Errors are dropped, so UnreadCache keeps its previous contents.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<CommentBean2.DataBean> list) {
                        // Cleared and refilled in place, so other holders of the static list see
                        // the new contents.
                        UnreadCache.unreadComments.clear();
                        UnreadCache.unreadComments.addAll(list);
                        if (radioAdapter != null) {
                            radioAdapter.notifyDataSetChanged();
                        }
                        // Reported only when at least one comment passed the filter.
                        if (UnreadCache.unreadComments.size() > 0) {
                            EventReporter.reportUnreadComment("1");
                        }
                    }
                });
    }

    /**
     * Appends one page of fallback results. On the first fallback page a type 3 header row is
     * added first, with open_mode "100" and title string 734.
     */
    private void dealWithData2(List<SearchMovieResponse.SearchMovieDetailBean2> tDatas) {
        ArrayList<CommentBean> datas2 = BeanConverter.toCommentBeans(tDatas);
        if (rPage == 1) {
            CommentBean commentBean = new CommentBean();
            commentBean.open_mode = "100";
            commentBean.type = 3;
            commentBean.secdisplayname = StringResolver.getInstance().getString(734);
            dataList.add(commentBean);
        }
        dataList.addAll(datas2);
        setDataNotify();
        // Advanced only after a successful append, so the next fallback load asks for the
        // following page.
        rPage++;
    }

    /**
     * Events are handled on the main thread. Row removals run only while this tab is visible to
     * the user, while the refresh and unread events below are handled regardless of visibility.
     */
    @Override
    protected Subscription subscribeEvents() {
        return RxBus.getInstance().toObservable().observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<Object>() {
            @Override
            public void call(Object obj) {
                if (obj != null && getUserVisibleHint()) {
                    if (obj instanceof RemoveItemEvent2) {
                        RemoveItemEvent2 event = (RemoveItemEvent2) obj;
                        // Removes two rows at the same index, since the second row shifts down
                        // into the first one's place.
                        if (dataList != null && dataList.size() > event.position) {
                            dataList.remove(event.position);
                            dataList.remove(event.position);
                        }
                    } else if (obj instanceof ItemDeleteEvent) {
                        ItemDeleteEvent event = (ItemDeleteEvent) obj;
                        // Only delete events of type 2 are handled; any other type ends the
                        // handler, including the checks below.
                        if (event.type != 2) {
                            return;
                        }
                        if (dataList != null && dataList.size() > event.position) {
                            dataList.remove(event.position);
                            setDataNotify();
                        }
                    }
                }

                // A PointsEvent triggers a new unread-comment fetch.
                if (obj instanceof PointsEvent) {
                    upDateCommentData();
                } else if (obj instanceof RefreshEvent3) {
                    UnreadCache.unreadComments.clear();
                    if (radioAdapter != null) {
                        radioAdapter.notifyDataSetChanged();
                    }
                }  else if (obj != null && TextUtils.equals(obj.toString(), StringResolver.decode(new byte[]{}, new byte[]{}))) {
                    if (radioAdapter != null) {
                        radioAdapter.notifyDataSetChanged();
                    }
                } else if (obj != null && obj.equals(EncodedStringConstants.EVENT_HOME_REFRESH)) {
                    mMovieHomeBean = null;
                    contentPanel.scrollToPosition(0);
                    refreshLayout.autoRefresh();
                }
            }
        }).subscribe(RxBus.defaultSubscriber());
    }

    /**
     * Null-checked so that network callbacks can call it when no layout is bound.
     */
    private void finishRefresh() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    /**
     * A false flag would also mark the list as having no more data; every call here passes true.
     */
    private void finishLoadMore(boolean flag) {
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            if (!flag) {
                refreshLayout.setNoMoreData(true);
            }
        }
    }

    /**
     * Resets both page counters and the pagination pair, so loadData takes the main route again
     * from page 1.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mMovieHomeBean = null;
        page = 1;
        rPage = 1;
        mPagecnt = -1;
        mTotal = -1;
        loadData();
    }

    /**
     * page advances even when the fallback route is active, where page is not read.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        mMovieHomeBean = null;
        page++;
        loadData();
    }

    /**
     * Registers for EventBus once, reads the arguments, builds the list and loads at once only
     * when forceLoad was set.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The registration check prevents a second registration when the view is created again;
        // onDestroyView unregisters.
        if(!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // Set before any load, so lazyLoad can start the first load later if forceLoad is false.
        viewCreated = true;
        if (getArguments() != null) {
            forceLoad = getArguments().getBoolean(StringResolver.decode(new byte[]{}, new byte[]{}));
            tabName = getArguments().getString(StringResolver.decode(new byte[]{}, new byte[]{}));
            // Reads back the values stored by newInstance under the same resolved keys.
            mMovieHomeBean = (MovieListResponse) getArguments().getSerializable(StringResolver.decode(new byte[]{}, new byte[]{}));
        }
        initview();
        if (forceLoad) {
            loadData();
        }
    }

    /**
     * Loads the next page of one row's items after its "more" click. The videoType selects the
     * endpoint; each success advances group.page, appends to the row's list, sets moreflag to "0"
     * when a page is empty or the total is reached, and redraws position po.
     */
    @Override
    public void onClick(CommentBean group, int po) {
        if (TextUtils.equals(group.videoType, StringResolver.decode(new byte[]{}, new byte[]{}))) {
            // Asks for 9 items per page and appends stars_info, converted to DataBeans, to
            // bannerData instead of featureData.
            HttpApi.postIntsStrIntQuery2(group.page, 9, group.mlist_id, group.filter_no, new ResponseCallback() {
                @Override
                public void onSuccess(int code, String response) {
                    CollectionResponse cresult = JsonParser.fromJson(response, CollectionResponse.class);
                    if (cresult != null && cresult.getData() != null) {
                        group.page = group.page + 1;
                        List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> album = cresult.getData().getStars_info();
                        // An empty page ends paging for the row and redraws it without changing
                        // its list.
                        if (album.size() == 0) {
                            group.moreflag = "0";
                            radioAdapter.notifyItemChanged(po);
                            return;
                        }
                        group.bannerData.addAll(BeanConverter.toDataBeans(album));
                        // Paging ends only when the list size equals the server total exactly.
                        if (cresult.getData().getTotal() == group.bannerData.size()) {
                            group.moreflag = "0";
                        }
                        radioAdapter.notifyItemChanged(po);
                    }
                }

                // Failure only redraws the row; group.page is unchanged, so the next click asks
                // for the same page.
                @Override
                public void onFailed(int code, String error) {
                    if (radioAdapter != null) {
                        radioAdapter.notifyItemChanged(po);
                    }
                }
            });
        } else if (TextUtils.equals(group.videoType, StringResolver.decode(new byte[]{}, new byte[]{})) && TextUtils.equals(group.mlist_id, "1")) {
            HttpApi.postIntsStrIntQuery3(group.page, 9, group.mlist_id, group.filter_no, new ResponseCallback() {
                @Override
                public void onSuccess(int code, String response) {
                    CollectionResponse cresult = JsonParser.fromJson(response, CollectionResponse.class);
                    if (cresult != null && cresult.getData() != null) {
                        group.page = group.page + 1;
                        List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> album = cresult.getData().getMovies_info();

                        if (album.size() == 0) {
                            group.moreflag = "0";
                            radioAdapter.notifyItemChanged(po);
                            return;
                        }
                        group.featureData.addAll(album);
                        if (cresult.getData().getTotal() == group.featureData.size()) {
                            group.moreflag = "0";
                        }
                        radioAdapter.notifyItemChanged(po);
                    }
                }

                @Override
                public void onFailed(int code, String error) {
                    if (radioAdapter != null) {
                        radioAdapter.notifyItemChanged(po);
                    }
                }
            });
        } else if (TextUtils.equals(group.videoType, StringResolver.decode(new byte[]{}, new byte[]{}))) {
            HttpApi.postIntsStrIntQuery(group.page, 9, group.mlist_id, group.filter_no, new ResponseCallback() {
                @Override
                public void onSuccess(int code, String response) {
                    CollectionResponse cresult = JsonParser.fromJson(response, CollectionResponse.class);
                    if (cresult != null && cresult.getData() != null) {
                        group.page = group.page + 1;
                        List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> album = cresult.getData().getMovies_info();
                        if (album.size() == 0) {
                            group.moreflag = "0";
                            radioAdapter.notifyItemChanged(po);
                            return;
                        }
                        group.featureData.addAll(album);
                        if (cresult.getData().getTotal() == group.featureData.size()) {
                            group.moreflag = "0";
                        }
                        radioAdapter.notifyItemChanged(po);
                    }
                }

                @Override
                public void onFailed(int code, String error) {
                    if (radioAdapter != null) {
                        radioAdapter.notifyItemChanged(po);
                    }
                }
            });
        } else if (TextUtils.equals(group.videoType, StringResolver.decode(new byte[]{}, new byte[]{}))) {
            // This endpoint asks for 4 items per page instead of 9.
            HttpApi.postIntsStrIntQuery5(group.page, 4, group.mlist_id, group.filter_no, new ResponseCallback() {
                @Override
                public void onSuccess(int code, String response) {
                    CollectionResponse cresult = JsonParser.fromJson(response, CollectionResponse.class);
                    if (cresult != null && cresult.getData() != null) {
                        group.page = group.page + 1;
                        List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> album = cresult.getData().getMovies_info();
                        if (album.size() == 0) {
                            group.moreflag = "0";
                            radioAdapter.notifyItemChanged(po);
                            return;
                        }
                        group.featureData.addAll(album);
                        if (cresult.getData().getTotal() == group.featureData.size()) {
                            group.moreflag = "0";
                        }
                        radioAdapter.notifyItemChanged(po);
                    }
                }

                @Override
                public void onFailed(int code, String error) {
                    if (radioAdapter != null) {
                        radioAdapter.notifyItemChanged(po);
                    }
                }
            });
        } else if (TextUtils.equals(group.videoType, StringResolver.decode(new byte[]{}, new byte[]{}))) {
            // Appends the response's tvshow_info rather than movies_info.
            HttpApi.postIntsStrIntQuery4(group.page, 9, group.mlist_id, group.filter_no, new ResponseCallback() {
                @Override
                public void onSuccess(int code, String response) {
                    CollectionResponse cresult = JsonParser.fromJson(response, CollectionResponse.class);
                    if (cresult != null && cresult.getData() != null) {
                        group.page = group.page + 1;
                        List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> album = cresult.getData().getTvshow_info();

                        if (album.size() == 0) {
                            group.moreflag = "0";
                            radioAdapter.notifyItemChanged(po);
                            return;
                        }
                        group.featureData.addAll(album);
                        if (cresult.getData().getTotal() == group.featureData.size()) {
                            group.moreflag = "0";
                        }
                        radioAdapter.notifyItemChanged(po);
                    }
                }

                @Override
                public void onFailed(int code, String error) {
                    if (radioAdapter != null) {
                        radioAdapter.notifyItemChanged(po);
                    }
                }
            });
        } else {
            // Any other videoType uses the same endpoint and handling as the postIntsStrIntQuery
            // branch above.
            HttpApi.postIntsStrIntQuery(group.page, 9, group.mlist_id, group.filter_no, new ResponseCallback() {
                @Override
                public void onSuccess(int code, String response) {
                    CollectionResponse cresult = JsonParser.fromJson(response, CollectionResponse.class);
                    if (cresult != null && cresult.getData() != null) {
                        group.page = group.page + 1;
                        List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> album = cresult.getData().getMovies_info();

                        if (album.size() == 0) {
                            group.moreflag = "0";
                            radioAdapter.notifyItemChanged(po);
                            return;
                        }
                        group.featureData.addAll(album);
                        if (cresult.getData().getTotal() == group.featureData.size()) {
                            group.moreflag = "0";
                        }
                        radioAdapter.notifyItemChanged(po);
                    }
                }

                @Override
                public void onFailed(int code, String error) {
                    if (radioAdapter != null) {
                        radioAdapter.notifyItemChanged(po);
                    }
                }
            });
        }
    }

    /**
     * Passes the list to the adapter, scrolls the list by one pixel, then redraws every row.
     */
    private void setDataNotify() {
        radioAdapter.setDatas(dataList);
        contentPanel.scrollBy(0,1);
        radioAdapter.notifyDataSetChanged();
    }

    /**
     * Resets the same counters as onRefresh but not mMovieHomeBean; the button is shown only after
     * a network failure, which happens only when that field was already null.
     */
    @OnClick(R.id.ddCf)
    public void onRetryClick() {
        page = 1;
        rPage = 1;
        mPagecnt = -1;
        mTotal = -1;
        loadData();
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onViewCreated.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(String event) {
        // Handled only when both the parent fragment and this tab are visible to the user, so only
        // the tab on screen scrolls to the top and refreshes.
        if (getParentFragment().getUserVisibleHint() && getUserVisibleHint()) {
            if (TextUtils.equals(event, EncodedStringConstants.EVENT_REFRESH_TOP)) {
                if (contentPanel != null) {
                    mMovieHomeBean = null;
                    contentPanel.scrollToPosition(0);
                    refreshLayout.autoRefresh();
                }
            }
        }
    }


    /**
     * Starts the first load once the view exists, if neither forceLoad nor an earlier call has
     * loaded already.
     */
    @Override
    protected void lazyLoad() {
        if (viewCreated && !load) {
            loadData();
        }
    }

    /**
     * Starts the adapter's ad refresh only when it already holds an ad view.
     */
    private void startAdReFresh() {
        if (radioAdapter != null && radioAdapter.adView != null) {
            radioAdapter.startADRefresh();
        }
    }

    /**
     * Hiding the tab or pausing it destroys the adapter's ad through this method.
     */
    private void stopAdReFresh() {
        if (radioAdapter != null) {
            radioAdapter.destroyAd();
        }
    }

    /**
     * Can be called before the view exists; both helper methods check radioAdapter for null.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            startAdReFresh();
        } else {
            stopAdReFresh();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        stopAdReFresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Ads resume only for the tab that is currently visible.
        if (getUserVisibleHint()) {
            startAdReFresh();
        }
    }
}
