/*
 * Hosts the home screen's tab strip and the dialogs and reminder bar shown over it. loadData
 * builds a sync payload on an IO thread from local subscriptions, favorites and watch history, and
 * sends it with the home-data request. The success callback parses the page data, builds one child
 * fragment per tab config and chooses between the push gallery and the big-card video dialog. The
 * flags isApiCallBack, isShowBigCardDialog and showSubRecallDialog are shared by that callback,
 * the RxBus FeatureUnlockEvent handler and the big-card callbacks, so the recall dialog waits for
 * the response and never covers a pending big card.
 */
package com.evnenex.dol.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.billingclient.api.Purchase;
import com.google.android.material.tabs.TabLayout;
import com.evnenex.dol.R;
import com.evnenex.dol.base.App;
import com.evnenex.dol.base.BaseFragment;
import com.evnenex.dol.core.json.JsonParser;
import com.evnenex.dol.net.ConfigKeys;
import com.evnenex.dol.net.HttpApi;
import com.evnenex.dol.net.ResponseCallback;
import com.evnenex.dol.billing.BillingManager;
import com.evnenex.dol.billing.GuideResultCallback;
import com.evnenex.dol.cache.membership.MembershipManager;
import com.evnenex.dol.core.user.UserManager;
import com.evnenex.dol.data.bean.ActionBean;
import com.evnenex.dol.data.bean.EigBean;
import com.evnenex.dol.data.bean.FavoriteItem2;
import com.evnenex.dol.data.bean.HistoryItem2;
import com.evnenex.dol.data.bean.HistorySyncParams;
import com.evnenex.dol.data.bean.MigBean;
import com.evnenex.dol.data.bean.MovieFavorite;
import com.evnenex.dol.data.bean.MovieInfo;
import com.evnenex.dol.data.bean.MovieListResponse;
import com.evnenex.dol.data.bean.PageInfo;
import com.evnenex.dol.data.bean.ServerPurchase;
import com.evnenex.dol.data.bean.SubscribeBean;
import com.evnenex.dol.data.bean.WatchHistory;
import com.evnenex.dol.data.event.FeatureUnlockEvent;
import com.evnenex.dol.data.event.LnrsEvent;
import com.evnenex.dol.data.event.RefreshEvent2;
import com.evnenex.dol.dservice.mservice.DownloadManager3;
import com.evnenex.dol.dservice.mservice.MovieManager;
import com.evnenex.dol.mvc.model.UserInfo;
import com.evnenex.dol.ui.activity.MainActivity;
import com.evnenex.dol.ui.activity.MovieListActivity4;
import com.evnenex.dol.ui.activity.MyCollectionActivity;
import com.evnenex.dol.ui.adapter.FavoriteAdapter;
import com.evnenex.dol.ui.adapter.TabPagerAdapter;
import com.evnenex.dol.ui.dialogs.ChoiceDialog4;
import com.evnenex.dol.ui.dialogs.FlexPickerDialog;
import com.evnenex.dol.ui.dialogs.GalleryDialog;
import com.evnenex.dol.ui.dialogs.LimitedVideoDialog;
import com.evnenex.dol.ui.dialogs.LocationTitlesDialog;
import com.evnenex.dol.ui.dialogs.PriceDialog;
import com.evnenex.dol.ui.dialogs.PriceDialog2;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.ActivityLauncher;
import com.evnenex.dol.util.AppStateUtils;
import com.evnenex.dol.util.BeanConverter;
import com.evnenex.dol.util.ContextHandler;
import com.evnenex.dol.util.DateUtil;
import com.evnenex.dol.util.EncodedStringConstants;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.ImageLoader;
import com.evnenex.dol.util.PathUtils;
import com.evnenex.dol.util.PreferenceStore;
import com.evnenex.dol.util.PreferenceUtils;
import com.evnenex.dol.util.ResourceUtil;
import com.evnenex.dol.util.RxBus;
import com.evnenex.dol.util.ScreenUtil;
import com.evnenex.dol.util.StringFormatter;
import com.evnenex.dol.util.StringResolver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Two entry points lead to loading: onViewCreated when forceLoad is set, and lazyLoad. Both call
 * initView and then loadData, and the load flag stops lazyLoad from repeating this once the first
 * payload has arrived.
 */
public class MainTabFragment extends BaseFragment {

    /**
     * Opens the tab picker dialog, which is built over flexBeanList.
     */
    @BindView(R.id.dDDr)
    IconImageView tabMoreView;
    @BindView(R.id.ddHP)
    TabLayout tabLayout;
    /**
     * Pager whose adapter holds frags; its current item is used as an index into flexBeanList.
     */
    @BindView(R.id.dFgp)
    ViewPager viewPager;
    /**
     * Stays visible together with contentLayout while the request runs. It is hidden only by a
     * successful response that carries data.
     */
    @BindView(R.id.dCaS)
    FrameLayout loadingLayout;
    /**
     * Hidden by a failed request, which shows retryButton in its place.
     */
    @BindView(R.id.dCDo)
    LinearLayout contentLayout;

    // 收藏记录的提醒条，显示后延时消失
    @BindView(R.id.dAtP)
    RelativeLayout collectRecordBar;
    /**
     * Horizontal list fed by centerCollectNotifyAdapter with at most four favorites.
     */
    @BindView(R.id.dhuz)
    RecyclerView collectRecordList;
    @BindView(R.id.dfvd)
    TextView collectRecordText;
    @BindView(R.id.dcrd)
    FrameLayout topBackground;//背景颜色层
    @BindView(R.id.dHgn)
    LinearLayout collectRecordMore;
    @BindView(R.id.daSP)
    IconImageView collectRecordClose;
    /**
     * Becomes visible only after a failed home request; clicking it hides it again and reloads.
     */
    @BindView(R.id.ddCf)
    Button retryButton;


    /**
     * Holds one child fragment per kept tab config, in the same order as titles and flexBeanList.
     * Once it is non-empty, initTabView returns at once, so tabs are built only once per fragment
     * instance.
     */
    ArrayList<Fragment> frags = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    /**
     * Tab configs taken from the response. initTabView drops entries whose dp_type has no case, so
     * after building, an index here equals the pager position.
     */
    private List<ActionBean.DataBean.FlexBean> flexBeanList;


    /**
     * dp_type codes matched by the switch in initTabView. FEATUREFRAGMENTPAGE, COLLECTIONSPAGE and
     * ALLMOVIEPAGE are also compared against the response flag in dealWithPageData. COMMONPAGE_F
     * and COMMONPAGE_TV share one case. SHORT_TV has no case, so such tabs fall to the default
     * branch and are removed.
     */
    final static private String ALLMOVIEPAGE = "1";
    final static private String FEATUREFRAGMENTPAGE = "3";
    final static private String COLLECTIONSPAGE = "5";
    final static private String STARTPAGE = "6";
    final static private String TRAILERPAGE = "7";
    final static private String COMMONPAGE = "8";
    final static private String COMMONPAGE_F = "9";
    final static private String COMMONPAGE_C = "10";
    final static private String COMMONPAGE_TV = "11";
    final static private String SHORT_TV = "14";
    /**
     * Tab id reported by pointShowSh. onPageSelected sets it to the selected config's numeric id,
     * or to the raw position when no configs are held.
     */
    private int flag = 3;
    /**
     * Set true on the main thread when the sync payload arrives, just before the request is sent;
     * lazyLoad checks it.
     */
    private boolean load = false;
    /**
     * Set in onViewCreated so lazyLoad never touches views that are not yet bound.
     */
    private boolean viewCreated = false;

    /**
     * Kept in a field so that the item listener can dismiss the dialog that created it.
     */
    private FlexPickerDialog pageSelectDialog;

    // 是否需要弹出引导回归弹窗
    private boolean showSubRecallDialog = false;
    // 引导回归弹窗弹出的频率
    private int showSubRecallFrequency = 0;

    // 是否为弹出视频大图弹窗
    private boolean isShowBigCardDialog = false;

    // 判断Api数据是否加载完成(如果未加载完成，先不判断引导回归弹窗是否弹出)
    private boolean isApiCallBack = false;

    /**
     * Read from the arguments in onViewCreated. When true, loading starts immediately instead of
     * waiting for lazyLoad, and loadData clears it again.
     */
    private boolean forceLoad;

    // Tab页下方的水平列表数据
    List<MovieFavorite> collectRecordData = new ArrayList<>();

    /**
     * Adapter of collectRecordList; it receives collectRecordData once, in buildCollectRecordData.
     */
    FavoriteAdapter centerCollectNotifyAdapter;

    //    用来添加tab表的颜色
    public int mCurrentColor;

    // 上报，当前是那个tab页面
    String pointMtabName = "";

    // 以下为上报字段
    private String isHaveLikeList = "2";
    /**
     * These reporting values start at "2" and dealWithPageData switches them to "1" when matching
     * sections appear. Nothing here sets them back, so a later response can only add to them.
     * Every reportHomeDialog call passes them in this order.
     */
    private String update_trailer = "2";
    private String update_cam = "2";
    private String update_show = "2";
    private String search_rec_sh = "2";
    private String iptv_guide = "0";

    /**
     * Parsed only when the response flag is FEATUREFRAGMENTPAGE or COLLECTIONSPAGE, then handed to
     * MovieTabFragment by initTabView. pageInfo is parsed only for ALLMOVIEPAGE.
     */
    MovieListResponse pageData;
    PageInfo pageInfo;
    // 大图弹窗中（需要显示的视频）
    MovieInfo finalBigCardBean;


    /**
     * Stores forceLoad under a key produced by StringResolver.decode. onViewCreated reads it back
     * with the same decode call, so both calls must keep identical arguments.
     */
    public static MainTabFragment newInstance(boolean forceLoad) {
        Bundle args = new Bundle();
        args.putBoolean(StringResolver.decode(new byte[]{}, new byte[]{}), forceLoad);
        MainTabFragment fragment = new MainTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.d1insecure_keyboard;
    }


    @Override
    protected void lazyLoad() {
        // Runs only once views are bound and before the first payload has been delivered; after
        // loadData sets load, later calls do nothing.
        if (viewCreated && !load) {
            initView();
            loadData();
        }
    }

    @Override
    protected void setViewText() {
        tabMoreView.setMyImageDrawable(50);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set before the forceLoad check so that a lazyLoad call arriving later can proceed.
        viewCreated = true;
        if (getArguments() != null) {
            forceLoad = getArguments().getBoolean(StringResolver.decode(new byte[]{}, new byte[]{}));
        }
        // With forceLoad, data is loaded now; otherwise loading waits for lazyLoad.
        if (forceLoad) {
            initView();
            loadData();
        }

        // Runs on every view creation, forced or not, so the favorites bar data exists before any
        // load result calls showCollectRecord.
        initCollectRecordView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the fragment becomes visible, it reports the current flag and posts
        // RefreshEvent2 to RxBus subscribers.
        if (isVisibleToUser) {
            pointShowSh();
            RxBus.getDefault().post(new RefreshEvent2());
        }
    }

    /**
     * Returns 0 until the pager is bound.
     */
    public int getTabFragmentPage() {
        if (viewPager != null) {
            return viewPager.getCurrentItem();
        }
        return 0;
    }

    public String getTabFragmentPageName() {
        try {
            // The catch turns an out-of-range pager index into the empty-name fallback below, the
            // same result as a missing config list.
            if (viewPager != null && flexBeanList != null && flexBeanList.size() > 0) {
                return flexBeanList.get(viewPager.getCurrentItem()).getTitle();
            }
        } catch (Exception e) {

        }
        return "";
    }

    /**
     * Wires the retry and tab picker buttons, then checks purchases for the re-subscribe dialog.
     * It runs before loadData on both entry paths.
     */
    private void initView() {
        // 表 初始颜色值
        mCurrentColor = getResources().getColor(R.color.aFS);
        // Retry restores the content area and starts the whole loadData sequence again, including
        // the payload rebuild.
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retryButton.setVisibility(View.GONE);
                contentLayout.setVisibility(View.VISIBLE);
                loadData();
            }
        });

        // The picker receives flexBeanList as it stands at click time; before a successful
        // response that reference is still null.
        tabMoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventReporter.reportTabAction(getTabFragmentPageName(), "12");
                pageSelectDialog = new FlexPickerDialog(getActivity(), flexBeanList, new FlexPickerDialog.ItemSelectedListener() {
                    @Override
                    public void onItemSelected(int index) {
                        pageSelectDialog.dismiss();
                        viewPager.setCurrentItem(index);
                    }
                });
                pageSelectDialog.show();
            }
        });

        // Runs on every initView call, independent of the home request and its result.
        showGuideReSubDialog();
    }

    /**
     * Loading runs in two stages. An RxJava chain builds HistorySyncParams off the main thread
     * from local stores; then the main-thread subscriber sends the home request and handles its
     * callbacks.
     */
    private void loadData() {
        // 上报主页面显示
        EventReporter.reportPageShow(StringResolver.decode(new byte[]{}, new byte[]{}), 1);

        Observable.create(new Observable.OnSubscribe<HistorySyncParams>() {
            @Override
            public void call(Subscriber<? super HistorySyncParams> subscriber) {
                // Three maps keyed by movie id, each holding a seconds value; they are merged into
                // one map at the end.
                final HistorySyncParams params = new HistorySyncParams();
                HashMap<String, Long> deletes = new HashMap<>();
                HashMap<String, Long> favorites = new HashMap<>();
                HashMap<String, Long> bookmarks = new HashMap<>();

                // Subscriptions fill deletes, with each id passed through stripSuffix.
                List<SubscribeBean> be = MovieManager.getInstance().getSubscribeList();
                if (be != null) {
                    for (SubscribeBean f : be) {
                        // The size check runs before the put, so each map can reach 101 entries.
                        // At size 100 the test fails, the put makes 101, and the next pass breaks.
                        if (deletes.size() > 100) {
                            break;
                        }
                        // Dividing the millisecond time by 1000 gives whole seconds: 1700000000123
                        // becomes 1700000000.
                        deletes.put(DownloadManager3.getInstance().stripSuffix(f.movieId), f.savedate.getTime() / 1000);
                    }
                }

                // 收藏
                List<MovieFavorite> hy = MovieManager.getInstance().getFavoriteList();
                if (hy != null) {
                    for (MovieFavorite f : hy) {
                        if (favorites.size() > 100) {
                            break;
                        }
                        // Only favorites with videofrom 2, or a path equal to the decoded string,
                        // are sent. Others are skipped without counting toward the cap.
                        if (f.videofrom == 2 || TextUtils.equals(f.path, StringResolver.decode(new byte[]{}, new byte[]{}))) {
                            favorites.put(DownloadManager3.getInstance().stripSuffix(f.movieId), f.savedate.getTime() / 1000);
                        }
                    }
                }

                // 历史记录
                ArrayList<WatchHistory> history = new ArrayList<>();
                // Local and server histories are combined into one list; either may be null and is
                // then left out.
                ArrayList<WatchHistory> local = MovieManager.getInstance().getWatchHistory();
                ArrayList<WatchHistory> server = BeanConverter.toWatchRecords(DownloadManager3.getInstance().getHistory());
                if (local != null) {
                    history.addAll(local);
                }
                if (server != null) {
                    history.addAll(server);
                }

                if (history.size() > 0) {
                    // The scan below sees the list as prepareList leaves it, and that order
                    // decides which entry becomes yMid.
                    BeanConverter.prepareList(history);
                    for (WatchHistory f : history) {
                        // yMid is the movie id of the first entry whose videofrom is not 3. Once
                        // it is set, the emptiness check keeps it fixed.
                        if (f.videofrom != 3 && TextUtils.isEmpty(params.getyMid())) {
                            params.setyMid(f.movieId);
                        }
                        // continue, rather than break, keeps scanning after the bookmark cap is
                        // reached, so yMid can still be found further down.
                        if (bookmarks.size() > 100) {
                            continue;
                        }
                        // videofrom 3 entries are kept regardless of progress. videofrom 0 or 2
                        // need playProgress above 60000, so 45000 is skipped and 61000 is kept.
                        // Other videofrom values are never bookmarked.
                        if (f.videofrom == 3) {
                            bookmarks.put(f.movieId, f.savedate.getTime() / 1000);
                        } else if (f.playProgress > 60000 && (f.videofrom == 0 || f.videofrom == 2)) {
                            // 只记录播放超过1分钟的
                            bookmarks.put(f.movieId, f.savedate.getTime() / 1000);
                        }
                    }
                }


                // mids
                List<FavoriteItem2> as = MovieManager.getInstance().getSortedRecords();
                // Ids from getSortedRecords are each followed by a comma, so ids a and b give
                // "a,b,". An empty or null list leaves yMids unset.
                if (as != null && as.size() > 0) {
                    StringBuilder yMids = new StringBuilder();
                    for (FavoriteItem2 ff : as) {
                        yMids.append(ff.getmID());
                        yMids.append(",");
                    }
                    params.setyMids(yMids.toString());
                }

                // merge values
                favorites.putAll(deletes);
                // deletes were just copied over favorites, so a subscription time replaces a
                // favorite time for the same id.
                if (bookmarks.size() > 0) {
                    // Each bookmark is then merged in: if favorites already holds a non-zero time
                    // larger than the bookmark's, that larger time wins. For example, favorite
                    // 1000 with bookmark 900 stores 1000, and with bookmark 1200 stores 1200. A
                    // favorite of 0, or none at all, stores the bookmark time.
                    for (Map.Entry<String, Long> test : bookmarks.entrySet()) {
                        Long v = favorites.get(test.getKey());
                        if (v != null && v != 0) { // merge, may be null or zero savedate
                            if (v > test.getValue()) {
                                test.setValue(v);
                            }
                        }
                        favorites.put(test.getKey(), test.getValue());
                    }
                }

                // The merged map becomes the cs JSON string sent with the request.
                params.setHashMap(favorites);
                subscriber.onNext(params);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<HistorySyncParams>() {
                    @Override
                    public void call(final HistorySyncParams params) {
                        // Both flags change before the request is sent, so lazyLoad stops calling
                        // loadData from here on even if the request fails; after that, reloading
                        // goes through the retry button.
                        load = true;
                        forceLoad = false;
                        // Loading and content are both visible while the request runs. Success
                        // with data hides loading; failure hides content.
                        loadingLayout.setVisibility(View.VISIBLE);
                        contentLayout.setVisibility(View.VISIBLE);
                        // startTime feeds totalTime, the elapsed milliseconds attached to every
                        // load and dialog report below.
                        final long startTime = System.currentTimeMillis();
                        // tt is seconds from the device clock, and as3 formats ScreenUtil's
                        // seconds as a UTC time after multiplying by 1000. The last request
                        // argument is another seconds value, passed as text.
                        long tt = System.currentTimeMillis() / 1000;
                        // UTC 时间
                        String as3 = DateUtil.formatUtcTime(ScreenUtil.getTimestampSeconds() * 1000L);
                        String cs = JsonParser.toJson(params.getHashMap());
                        HttpApi.requestHomeData(params.getyMid(), params.getyMids(), cs, tt, as3, System.currentTimeMillis() / 1000 + "", new ResponseCallback() {
                            @Override
                            public void onSuccess(int status, String response) {
                                // 上报主页面请求成功
                                long totalTime = System.currentTimeMillis() - startTime;
                                // A null parse or missing data skips tab building and dialogs, and
                                // reports result "3" instead.
                                ActionBean State = JsonParser.parse(response, ActionBean.class);
                                if (State != null && State.getData() != null) {
                                    // LnrsEvent is posted before the tabs exist, so its listeners
                                    // cannot rely on this fragment's children.
                                    RxBus.getDefault().post(new LnrsEvent(State.getData().getLnrs()));
                                    loadingLayout.setVisibility(View.GONE);

                                    // Must run before initTabView: it fills pageData, which
                                    // MovieTabFragment receives, and the reporting fields read by
                                    // the dialog reports below.
                                    dealWithPageData(response, State.getData().getFlag());
                                    initTabView(State.getData().getFlex());

                                    // A non-empty push list takes precedence over the big card,
                                    // and this branch leaves isShowBigCardDialog unchanged.
                                    if (State.getData().push != null && State.getData().push.size() > 0) {
                                        ShowPlayGuide2(State.getData().push);
                                        EventReporter.reportHomeDialog(1, "1", "", pointMtabName, isHaveLikeList, update_trailer, update_cam, update_show, search_rec_sh, iptv_guide, totalTime + "", "2");
                                    } else {
                                        // 大图弹窗
                                        isShowBigCardDialog = showPlayGuideNew(State.getData().getGi_lst(), totalTime, 0);
                                    }
                                }
                                else{
                                    EventReporter.reportHomeLoadResult("3", "", pointMtabName, totalTime+"");
                                }

                                // 只有当大图弹窗未弹出时，并且请求引导回归事件已经加载完成时，才会弹出引导回归弹窗
                                if (!isShowBigCardDialog && showSubRecallDialog) {
                                    // Reached only if a FeatureUnlockEvent arrived before the
                                    // response. If the event comes later, subscribeEvents shows
                                    // the dialog, because isApiCallBack is set just below.
                                    dealRecallLogic();
                                }

                                // 判断Api请求数据是否加载完成
                                isApiCallBack = true;
                            }

                            // isApiCallBack is set first so that a later FeatureUnlockEvent can
                            // still show the recall dialog. Status -2 reports result "2"; any
                            // other status reports "4" with the message. The favorites bar is then
                            // offered, as when no big card appears.
                            @Override
                            public void onFailed(int status, String mes) {

                                // 判断Api请求数据是否加载完成
                                isApiCallBack = true;

                                // 上报主页面请求失败
                                long totalTime = System.currentTimeMillis() - startTime;
                                if (status == -2) {
                                    EventReporter.reportHomeLoadResult("2", "", pointMtabName, totalTime + "");
                                } else {
                                    EventReporter.reportHomeLoadResult("4", mes, pointMtabName, totalTime + "");
                                }

                                loadingLayout.setVisibility(View.VISIBLE);
                                contentLayout.setVisibility(View.GONE);
                                retryButton.setVisibility(View.VISIBLE);


                                // 网络请求失败（显示上一次收藏记录的提示）
                                showCollectRecord();

                            }
                        });

                    }
                }, new Action1<Throwable>() {
                    // Errors raised while building the payload end here. Only a report is sent,
                    // and the visibility changes made in onNext never happen.
                    @Override
                    public void call(Throwable throwable) {
                        // 上报主页面请求其他错误
                        EventReporter.reportHomeLoadResult("5", throwable.getMessage(), pointMtabName, "");
                    }
                });
    }

    /*
    解析首页返回的页面配置数据
     */
    private void dealWithPageData(String jsonString, String flag) {
        // Re-reads the raw response with fastjson to reach the nested object and its eig, mig,
        // mgk, imu and page strings, all under keys from StringResolver.decode.
        JSONObject object = JSON.parseObject(jsonString);
        object = object.getJSONObject(StringResolver.decode(new byte[]{}, new byte[]{}));
        String eig = object.getString(StringResolver.decode(new byte[]{}, new byte[]{}));
        String mig = object.getString(StringResolver.decode(new byte[]{}, new byte[]{}));
        String mgk = object.getString(StringResolver.decode(new byte[]{}, new byte[]{}));
        String imu = object.getString(StringResolver.decode(new byte[]{}, new byte[]{}));

        String pageDate = object.getString(StringResolver.decode(new byte[]{}, new byte[]{}));
        // Only the FEATUREFRAGMENTPAGE and COLLECTIONSPAGE flags fill pageData and the reporting
        // fields, and ALLMOVIEPAGE fills pageInfo. Any other flag leaves both as they were.
        if (TextUtils.equals(flag, FEATUREFRAGMENTPAGE) || TextUtils.equals(flag, COLLECTIONSPAGE)) {
            pageData = JsonParser.parse(pageDate, MovieListResponse.class);

            EigBean eigBean = JsonParser.parse(eig, EigBean.class);
            MigBean migBean = JsonParser.parse(mig, MigBean.class);
            if (pageData != null && pageData.getKws() != null) {
                // Keywords are appended to the end of tagList and inserted at the front of
                // pathList on every call. RefreshEvent2 then tells listeners they changed.
                PathUtils.tagList.addAll(pageData.getKws());
                PathUtils.pathList.addAll(0, pageData.getKws());
                RxBus.getDefault().post(new RefreshEvent2());
            }

            // 上报字段的判断
            if (pageData != null) {
                // The separately parsed pieces are attached so that the list carries them into
                // MovieTabFragment.
                pageData.setEig(eigBean);

                pageData.setMig(migBean);

                pageData.setMgk(mgk);
                pageData.setImu(imu);

                List<MovieListResponse.DataBeanX> datas = pageData.getData();
                if (datas != null) {
                    // Each section is tested in else-if order. Two secname matches set
                    // isHaveLikeList or search_rec_sh, and a third secname scans movies. Only
                    // sections matching none of the three are tested by data_type for iptv_guide.
                    for (MovieListResponse.DataBeanX durationBeen : datas) {
                        if (TextUtils.equals(durationBeen.getSecname(), StringResolver.decode(new byte[]{}, new byte[]{}))) {
                            isHaveLikeList = "1";
                        } else if (TextUtils.equals(durationBeen.getSecname(), StringResolver.decode(new byte[]{}, new byte[]{}))) {
                            search_rec_sh = "1";
                        } else if (TextUtils.equals(durationBeen.getSecname(), StringResolver.decode(new byte[]{}, new byte[]{}))) {
                            List<MovieListResponse.DataBeanX.DataBean> data = durationBeen.getData();
                            if (data != null && data.size() > 0) {
                                // Only the movies_20 list of the first DataBean is scanned.
                                List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> movies_20 = data.get(0).getMovies_20();
                                if (movies_20 != null && movies_20.size() > 0) {
                                    for (MovieListResponse.DataBeanX.DataBean.Movies20Bean movies_20Bean : movies_20) {
                                        if (TextUtils.equals(movies_20Bean.getM_type_2(), StringResolver.decode(new byte[]{}, new byte[]{}))) {
                                            // For the first m_type_2 value, update "1" sets
                                            // update_cam and "2" sets update_trailer. The second
                                            // m_type_2 value sets update_show, whatever its update
                                            // is.
                                            if (TextUtils.equals(movies_20Bean.getUpdate(), "1")) {
                                                update_cam = "1";
                                            } else if (TextUtils.equals(movies_20Bean.getUpdate(), "2")) {
                                                update_trailer = "1";
                                            }
                                        } else if (TextUtils.equals(movies_20Bean.getM_type_2(), StringResolver.decode(new byte[]{}, new byte[]{}))) {
                                            update_show = "1";
                                        }
                                    }
                                }
                            }

                        } else if (TextUtils.equals(durationBeen.getData_type(), StringResolver.decode(new byte[]{}, new byte[]{})) || TextUtils.equals(durationBeen.getData_type(), StringResolver.decode(new byte[]{}, new byte[]{})) || TextUtils.equals(durationBeen.getData_type(), StringResolver.decode(new byte[]{}, new byte[]{}))) {
                            // iptv_guide becomes "1" for any of three data types and "2" for a
                            // fourth. When sections of both kinds appear, the later one wins.
                            iptv_guide = "1";
                        } else if (TextUtils.equals(durationBeen.getData_type(), StringResolver.decode(new byte[]{}, new byte[]{}))) {
                            iptv_guide = "2";
                        }
                    }
                }
            }

        } else if (TextUtils.equals(flag, ALLMOVIEPAGE)) {
            pageInfo = JsonParser.parse(pageDate, PageInfo.class);
        }
    }

    /**
     * 动态加载对应的fragment
     */
    private void initTabView(List<ActionBean.DataBean.FlexBean> pages) {

        // 如果已经加载到数据了，那么就不用再继续走下面的加载代码了
        if (frags != null && frags.size() > 0) {
            // The early return keeps a second successful load from rebuilding the tabs; its new
            // configs are ignored.
            return;
        }

        if (pages != null && pages.size() > 0) {

            // The list from the response is kept by reference and changed in place by setSelect
            // and remove.
            flexBeanList = pages;

            // 初始选中首页
            flexBeanList.get(0).setSelect(true);
            // The first config's title becomes both the reported tab name and PathUtils.rootPath.
            PathUtils.rootPath = pointMtabName = flexBeanList.get(0).getTitle();

            for (int i = 0; i < flexBeanList.size(); i++) {
                titles.add(flexBeanList.get(i).getTitle());
                // i == 0 tells each child whether it sits in the first slot. After a removal, i is
                // stepped back, so this still holds for the next kept config.
                switch (flexBeanList.get(i).getDp_type()) {

                    case FEATUREFRAGMENTPAGE:
                        frags.add(MovieTabFragment.newInstance(i==0,pageData,flexBeanList.get(i).getTitle()));
                        break;
                    case TRAILERPAGE:
                        frags.add(TrailerListFragment.newInstance(i == 0, flexBeanList.get(i).getTitle()));
                        break;

                    case COMMONPAGE_F:
                    case COMMONPAGE_TV:
                        frags.add(TabFeedFragment.newInstance(flexBeanList.get(i).getApi(), i == 0, flexBeanList.get(i).getTitle(), flexBeanList.get(i).getParams(), flexBeanList.get(i).getBgcolor(),flexBeanList.get(i).getFlow()));
                        break;
                    case COMMONPAGE_C:
                        frags.add(MovieListFragment.newInstance(flexBeanList.get(i).getApi(), i == 0, flexBeanList.get(i).getTitle(), flexBeanList.get(i).getParams()));
                        break;
                    case COLLECTIONSPAGE:
                        frags.add(LatestTopicFragment.newInstance(i == 0, flexBeanList.get(i).getTitle()));
                        break;

                    case COMMONPAGE:
                        frags.add(TabTopicFragment.newInstance(flexBeanList.get(i).getApi(), i == 0, flexBeanList.get(i).getTitle(), flexBeanList.get(i).getParams()));
                        break;
                    case ALLMOVIEPAGE:
                        frags.add(MovieListFragment2.newInstance(100, i == 0, flexBeanList.get(i).getTitle()));
                        break;
                    case STARTPAGE:
                        frags.add(StarListFragment.newInstance(i == 0, flexBeanList.get(i).getTitle(), "0"));
                        break;
                    // For an unknown dp_type, the title added above is removed and the config
                    // dropped, and i-- makes the loop revisit the same index, which now holds the
                    // next config. For example, types "3", "14", "7" give a MovieTabFragment at 0,
                    // drop "14", and place the TrailerListFragment at index 1, keeping all three
                    // lists aligned.
                    default:
                        titles.remove(titles.size() - 1);
                        flexBeanList.remove(i--);
                        break;
                }
            }


            // The child fragment manager ties the tab fragments to this fragment's lifecycle.
            TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager(), frags, titles);
            // tab init
            for (int i = 0; i < titles.size(); i++) {
                tabLayout.addTab(tabLayout.newTab().setText(titles.get(i)));
            }

            tabLayout.setupWithViewPager(viewPager);
            // The limit equals the tab count, so every tab fragment stays alive once created
            // instead of being destroyed when off-screen.
            viewPager.setOffscreenPageLimit(flexBeanList.size());
            viewPager.setAdapter(adapter);
            // Page changes update rootPath, the selection state, flag and the header colour, then
            // report the newly shown tab.
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // 刷新事件
                    RxBus.getDefault().post(new RefreshEvent2());
                    // 监听页面切换，记录tab名称
                    if (flexBeanList != null && flexBeanList.size() > 0) {
                            PathUtils.rootPath = flexBeanList.get(position).getTitle();


                            // 处理当前选中的状态
                            dealPageSelect(position);
                            // getId must be numeric text; Integer.parseInt throws otherwise, and
                            // nothing in this listener catches it.
                            flag = Integer.parseInt(flexBeanList.get(position).getId()) ;

                            // A bgcolor such as "#FF0000" is applied to mCurrentColor, the top
                            // background, the tab strip and the host toolbar. An empty or
                            // unparsable value resets all four to the aFS colour. The cast
                            // requires the host to be MainActivity.
                            if (!TextUtils.isEmpty(flexBeanList.get(position).getBgcolor())) {
                                try {
                                    mCurrentColor = Color.parseColor(flexBeanList.get(position).getBgcolor());
                                    topBackground.setBackgroundColor(Color.parseColor(flexBeanList.get(position).getBgcolor()));
                                    tabLayout.setBackgroundColor(Color.parseColor(flexBeanList.get(position).getBgcolor()));
                                    ((MainActivity) mActivity).toolbar.setBackgroundColor(Color.parseColor(flexBeanList.get(position).getBgcolor()));
                                } catch (Exception ex) {
                                    mCurrentColor = getResources().getColor(R.color.aFS);
                                    tabLayout.setBackgroundColor(getResources().getColor(R.color.aFS));
                                    topBackground.setBackgroundColor(getResources().getColor(R.color.aFS));
                                    ((MainActivity) mActivity).toolbar.setBackgroundColor(getResources().getColor(R.color.aFS));

                                }
                            } else {
                                mCurrentColor = getResources().getColor(R.color.aFS);
                                tabLayout.setBackgroundColor(getResources().getColor(R.color.aFS));
                                topBackground.setBackgroundColor(getResources().getColor(R.color.aFS));
                                ((MainActivity) mActivity).toolbar.setBackgroundColor(getResources().getColor(R.color.aFS));

                            }

                    } else {
                        // Without configs, the position itself is reported as the tab id.
                        flag = position;
                    }


                    // Reported after flag is updated, so the report names the new tab.
                    pointShowSh();
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }
    }

    @Override
    protected Subscription subscribeEvents() {
        // Events are observed on the main thread. Only FeatureUnlockEvent is handled; every other
        // event passes through untouched.
        return RxBus.getDefault().toObservable().observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<Object>() {
            @Override
            public void call(Object event) {
                if (event instanceof FeatureUnlockEvent) {
                    // The request and its frequency are stored even when the dialog cannot show
                    // yet. The response callback, or a big-card close, dismiss or load failure,
                    // can then show it later.
                    showSubRecallDialog = true;
                    FeatureUnlockEvent event2 = (FeatureUnlockEvent) event;
                    showSubRecallFrequency = event2.frequency;

                    // 如果数据已经加载完成，并且大图弹窗没有弹出，那么会直接弹出
                    if (isApiCallBack && !isShowBigCardDialog) {
                        dealRecallLogic();
                    }
                }
            }
        }).subscribe(RxBus.defaultHandler());
    }

    /**
     * 处理引导回归弹窗的逻辑
     */
    private void dealRecallLogic() {
        // Shows nothing unless an activity is attached, the user is logged in and this fragment is
        // visible. A hidden fragment drops the attempt until another trigger calls again.
        if (getActivity() != null && UserManager.isLogin()) {
            // 判断当前页面是否对用户可见
            if (!getUserVisibleHint()) {
                return;
            }
            // A stored value of 0, the default, means there is no earlier time, and the dialog
            // shows at once.
            long last_actuive_frequency_time = PreferenceUtils.getLong(getActivity(), EncodedStringConstants.KEY_RECALL_DIALOG_TIME, 0);
            if (last_actuive_frequency_time != 0) {
                // A negative stored value blocks the dialog outright.
                boolean isFrequencySame = last_actuive_frequency_time > 0;
                if (!isFrequencySame) {
                    return;
                }
                // 按弹出频率判断距离上一次弹窗是否已到时间
                if (showSubRecallFrequency <= 0 || !AppStateUtils.isAtLeastDaysAgo(showSubRecallFrequency, last_actuive_frequency_time)) {
                    // With a positive stored time, the dialog needs a positive frequency and
                    // isAtLeastDaysAgo to accept that many days since the stored time; a frequency
                    // of 0 always returns here.
                    return;
                }
            }
            UserInfo userInfo = UserManager.getUserInfo();
            new LocationTitlesDialog(getActivity(), userInfo.val, userInfo.pid).show();
        }
    }

    /**
     * 处理显示的tab表的状态
     *
     * @param position
     */
    private void dealPageSelect(int position) {
        // Clears every config's selection and then marks one, so exactly one config ends up
        // selected. position must be within flexBeanList.
        for (int i = 0; i < flexBeanList.size(); i++) {
            flexBeanList.get(i).setSelect(false);
        }
        flexBeanList.get(position).setSelect(true);

    }



    /**
     * 上报当前tab页的展示
     */
    private void pointShowSh(){
        // Reports the current flag under a fixed decoded page name; flag stays 3 until the first
        // page change.
        EventReporter.reportTabShow(1, StringResolver.decode(new byte[]{}, new byte[]{}), flag);
    }

    // 推送表单
    private void ShowPlayGuide2(List<ActionBean.PUshBean> list) {
        // The show time is stored in milliseconds under KEY_PUSH_GUIDE_TIME only when a gallery
        // was actually shown.
        if (list != null && list.size() > 0) {
            new GalleryDialog(getActivity(), list).show();
            PreferenceStore.put(ResourceUtil.getContext(), EncodedStringConstants.KEY_PUSH_GUIDE_TIME, System.currentTimeMillis());
        }
    }

    /**
     * 是否显示大图弹窗
     */
    private boolean showPlayGuideNew(List<MovieInfo> list, long totalTime, int types) {

        // 判断用户是否第一次进入
        if (PreferenceUtils.getInt(getContext(), EncodedStringConstants.KEY_BIG_CARD_FIRST_ENTER, 0) == 0) {

            // 第一次进入，直接上报不显示
            EventReporter.reportHomeDialog(2, "1", "", pointMtabName, isHaveLikeList, update_trailer, update_cam, update_show, search_rec_sh, iptv_guide, totalTime + "", "2");

            // The return value becomes isShowBigCardDialog, so true holds back the recall dialog
            // until the shown dialog's own callbacks run. On the very first entry the preference
            // is stored as 1 and false is returned without showing the favorites bar, so the big
            // card can appear only from the second entry on.
            PreferenceUtils.putInt(getContext(), EncodedStringConstants.KEY_BIG_CARD_FIRST_ENTER, 1);
            return false;
        } else if (DateUtil.isInShowPeriod()) {

            // Within the show period, a types-0 call first offers the recruit dialog when
            // secondText is set and the preference has not been cleared. Its callbacks re-enter
            // with types 1, which skips this branch.
            if (types == 0 && !TextUtils.isEmpty(MembershipManager.getInstance().secondText) && PreferenceUtils.getBoolean(App.getAppContext(), EncodedStringConstants.KEY_SHOW_RECRUIT_TESTER, true)) {
                // 上报大图弹窗
                EventReporter.reportHomeDialog(2, "1", "", pointMtabName, isHaveLikeList, update_trailer, update_cam, update_show, search_rec_sh, iptv_guide, totalTime + "", "2");
                showRecruitTesterDialog(list, totalTime);
                return true;
            } else {

                // 取第一个还没有记录过的视频
                if (list != null && list.size() > 0) {
                    // Picks the first video whose fid has no stored big-card record. fid
                    // concatenates id, s_id and e_id, so "12", "3", "4" give "1234".
                    for (MovieInfo bean : list) {
                        String fid = bean.getId() + bean.getS_id() + bean.getE_id();
                        boolean dd = MovieManager.getInstance().existsBigCardRecord(fid);
                        if (!dd) {
                            finalBigCardBean = bean;
                            break;
                        }
                    }
                }

                if (finalBigCardBean != null) {


                    // An empty image link reports and returns false without showing the favorites
                    // bar.
                    if (TextUtils.isEmpty(finalBigCardBean.getGuide_img())) {
                        // 上报，没有图片链接
                        EventReporter.reportHomeDialog(2, "1", "", pointMtabName, isHaveLikeList, update_trailer, update_cam, update_show, search_rec_sh, iptv_guide, totalTime + "", "2");
                        return false;
                    } else if (getActivity() != null && !getActivity().isFinishing() && !PathUtils.initialized) {
                        // The image loads asynchronously, so true is returned before the dialog
                        // appears. The load is skipped when the activity is gone or
                        // PathUtils.initialized is set.
                        ImageLoader.loadBitmap(getActivity(), finalBigCardBean.getGuide_img(), new ImageLoader.ImageLoadCallback() {
                            @Override
                            public void onLoaded(Bitmap bitmap) {
                                // The show date is stored and the fid recorded only after the
                                // image has loaded, so a failed load leaves the video eligible
                                // next time.
                                PreferenceUtils.putString(App.getAppContext(), EncodedStringConstants.KEY_BIG_CARD_SHOW_DATE, DateUtil.formatDate(System.currentTimeMillis()));

                                // 大图弹窗上报，视频id
                                String movidid = finalBigCardBean.getId();
                                String movidS_id = finalBigCardBean.getS_id();
                                String movidE_id = finalBigCardBean.getE_id();
                                // 大图弹窗上报，视频类型
                                String moviType = finalBigCardBean.getType();
                                // 大图弹窗上报，视频名称
                                String title = finalBigCardBean.getTitle();
                                // 大图弹窗fid
                                String fid = finalBigCardBean.getId() + finalBigCardBean.getS_id() + finalBigCardBean.getE_id();

                                // fid is set on the bean before it is stored, so
                                // existsBigCardRecord can match it on later calls.
                                finalBigCardBean.setFid(fid);
                                // 存储到数据库中，下次弹窗时跳过已显示过的视频
                                MovieManager.getInstance().addBigCardRecord(finalBigCardBean);

                                LimitedVideoDialog dialog = new LimitedVideoDialog(getActivity(), bitmap, finalBigCardBean);
                                dialog.setListener(new LimitedVideoDialog.DialogListener() {
                                    @Override
                                    public void onClose() {


                                        EventReporter.reportDialogClick(pointMtabName, "6", movidid, title, "10", "", "", "", "", "", "", "", "1");

                                        // Types "1" and "2" open a movie or an episode page, and
                                        // "3" and "4" open the list screen with differently
                                        // decoded arguments. Any other type only reports the
                                        // click.
                                        switch (moviType) {

                                            case "1":
                                                ActivityLauncher.openMovie(getActivity(), movidid, "", 1, 18, "", "", false);
                                                break;
                                            case "2":
                                                ActivityLauncher.openEpisode(getActivity(), movidid, movidS_id, movidE_id, 18, 2, "", 4, "", "", false);
                                                break;

                                            case "3":
                                                MovieListActivity4.startMyActivity(getActivity(), movidid, "", StringResolver.decode(new byte[]{}, new byte[]{}), "1", "1", pointMtabName);
                                                break;

                                            case "4":
                                                MovieListActivity4.startMyActivity(getActivity(), movidid, "", StringResolver.decode(new byte[]{}, new byte[]{}), "1", "1", pointMtabName);
                                                break;
                                        }

                                        // Closing the big card is one of the points where a held
                                        // recall request is finally shown.
                                        if (showSubRecallDialog) {
                                            dealRecallLogic();
                                        }
                                    }

                                    @Override
                                    public void onBuy() {
                                        EventReporter.reportDialogClick(pointMtabName, "19", movidid, title, "10", "", "", "", "", "", "", "", "1");
                                    }

                                    @Override
                                    public void dismiss() {
                                        // Dismiss behaves like a missed big card: the favorites
                                        // bar may show, followed by any held recall request.
                                        showCollectRecord();
                                        if (showSubRecallDialog) {
                                            dealRecallLogic();
                                        }
                                    }
                                });

                                // 上报大图弹窗
                                EventReporter.reportHomeDialog(2, "1", "", pointMtabName, isHaveLikeList, update_trailer, update_cam, update_show, search_rec_sh, iptv_guide, totalTime + "", "1");

                                dialog.show();
                            }

                            // A failed image load gives the same fallback as a dismiss, and no
                            // big-card record is written.
                            @Override
                            public void onFail () {
                                // 图片加载失败，显示收藏记录信息
                                showCollectRecord();
                                if (showSubRecallDialog) {
                                    dealRecallLogic();
                                }
                            }
                        });
                        return true;
                    } else {
                        // The activity is gone or PathUtils.initialized is set: report, then fall
                        // through to the favorites bar and return false.
                        EventReporter.reportHomeDialog(2, "1", "", pointMtabName, isHaveLikeList, update_trailer, update_cam, update_show, search_rec_sh, iptv_guide, totalTime + "", "2");
                    }
                } else {
                    // No video in the list is still unrecorded, so the favorites bar is offered
                    // instead.
                    EventReporter.reportHomeDialog(2, "1", "", pointMtabName, isHaveLikeList, update_trailer, update_cam, update_show, search_rec_sh, iptv_guide, totalTime + "", "2");
                }
            }
        }
        else{
            // Outside the show period, nothing is shown, and the method falls through to the
            // favorites bar.
            EventReporter.reportHomeDialog(2, "1", "", pointMtabName, isHaveLikeList, update_trailer, update_cam, update_show, search_rec_sh, iptv_guide, totalTime + "", "2");
        }
        // 未弹出大图弹窗时，显示收藏记录的信息
        showCollectRecord();
        return false;
    }

    /**
     * Shown only while the activity is alive. Both confirm and dismiss continue to the big card
     * with types 1.
     */
    private void showRecruitTesterDialog(final List<MovieInfo> data, final long totalTime) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            ChoiceDialog4 dialog4 = new ChoiceDialog4(getActivity(), new ChoiceDialog4.Listener() {
                @Override
                public void onConfirm() {
                    showPlayGuideNew(data, totalTime, 1);
                    // Confirm clears the preference, so later types-0 calls skip the recruit
                    // dialog, and opens secondText as a URL. Dismiss leaves the preference set, so
                    // the recruit dialog comes back on the next load.
                    PreferenceUtils.putBoolean(App.getAppContext(), EncodedStringConstants.KEY_SHOW_RECRUIT_TESTER, false);
                    ScreenUtil.openUrl(getActivity(), MembershipManager.getInstance().secondText);

                }

                @Override
                public void dismiss() {
                    showPlayGuideNew(data, totalTime, 1);
                }

            });
            dialog4.show();
        }
    }

    /**
     * Shows the bar only when there is at least one favorite to mention.
     */
    private void showCollectRecord() {
        if (collectRecordData.isEmpty()) {
            return;
        }

        // Both stored values default to 0L and are read back as Long.
        long lastRecord = (Long) PreferenceStore.get(App.getAppContext(), EncodedStringConstants.KEY_COLLECT_RECORD_DATE, 0L);
        long lastShowTime = (Long) PreferenceStore.get(App.getAppContext(), EncodedStringConstants.KEY_COLLECT_RECORD_SHOW_TIME, 0L);
        // The first entry of collectRecordData is compared by its savedate in milliseconds with
        // the last one stored.
        long newRecord = collectRecordData.get(0).savedate.getTime();
        // A changed first favorite shows the bar at once. An unchanged one waits two days since
        // the last show: the limit is 172800000 ms, so a bar shown 100000000 ms ago returns here.
        if (lastRecord != newRecord) {
            // 有新的收藏记录，直接显示并记录
            PreferenceStore.put(App.getAppContext(), EncodedStringConstants.KEY_COLLECT_RECORD_DATE, newRecord);
        } else {
            long duration = System.currentTimeMillis() - lastShowTime;
            if (duration < 60 * 1000L * 60 * 24 * 2) {
                return;
            }
        }
        // 记录显示时间
        PreferenceStore.put(App.getAppContext(), EncodedStringConstants.KEY_COLLECT_RECORD_SHOW_TIME, System.currentTimeMillis());

        // With one favorite, the second title slot is empty. With two or more, a comma and the
        // second title are passed to string 1745.
        if (collectRecordData.size() == 1) {
            collectRecordText.setText(StringFormatter.format(StringResolver.getInstance().getString(1745), collectRecordData.get(0).title, "", ""));
        } else {
            collectRecordText.setText(StringFormatter.format(StringResolver.getInstance().getString(1745), collectRecordData.get(0).title, ",", collectRecordData.get(1).title));
        }

        // After 1000 ms the bar animates in, and dismissCollectRecord hides it 5000 ms later.
        ContextHandler.getInstance(App.getAppContext()).postDelayed(() -> {
            Animation animation = AnimationUtils.loadAnimation(App.getAppContext(), R.anim.x6figures_subtitle);
            collectRecordBar.startAnimation(animation);
            collectRecordBar.setVisibility(View.VISIBLE);
            dismissCollectRecord(5 * 1000);
        }, 1000 * 1);
    }

    private void initCollectRecordView() {
        collectRecordClose.setMyImageDrawable(388);
        centerCollectNotifyAdapter = new FavoriteAdapter(getContext());
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.HORIZONTAL);
        collectRecordList.setLayoutManager(manager);
        collectRecordList.setAdapter(centerCollectNotifyAdapter);

        // The list is filled once, here, so later showCollectRecord calls see the favorites as
        // they were at view creation.
        buildCollectRecordData();

        // Close hides the bar with no delay.
        collectRecordClose.setOnClickListener(view -> dismissCollectRecord(0));
        collectRecordMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                EventReporter.reportClick(37, "7");
                MyCollectionActivity.startActivity(getActivity());
            }
        });
    }

    /**
     * Builds up to four favorites for the bar, skipping those that are mostly watched.
     */
    private void buildCollectRecordData() {
        List<MovieFavorite> hy = MovieManager.getInstance().getFavoriteList();
        // Sorting and reversing act in place on the list returned by getFavoriteList, leaving it
        // in the reverse of MovieFavorite's natural order.
        Collections.sort(hy);
        Collections.reverse(hy);

        int needNum = 4;

        for (MovieFavorite f : hy) {
            long total = 0;
            int current = 0;
            // videofrom 0 takes progress from local watch history. Other sources look up download
            // history by the stripped id. A missing record leaves total at 0.
            if (f.videofrom == 0) {
                WatchHistory r = MovieManager.getInstance().findWatchHistory(f.movieId);
                if (r != null) {
                    total = r.totalPlayProgress;
                    current = r.playProgress;
                }
            } else {
                HistoryItem2 r = DownloadManager3.getInstance().findHistory(DownloadManager3.getInstance().stripSuffix(f.movieId));
                if (r != null) {
                    total = r.totalPlayProgress;
                    current = r.playProgress;
                }
            }
            // 跳过已播放 90% 以上的
            if (total == 0 || (double) current / total * 100 < 90) {
                // A favorite is kept when total is 0 or under 90% has been watched. For example,
                // 500 of 1000 gives 50 and is kept, while 950 of 1000 gives 95 and is skipped.
                collectRecordData.add(f);
            }
            // Checked after each add, so the loop stops at exactly needNum entries when enough
            // qualify.
            if (collectRecordData.size() == needNum) {
                break;
            }
        }
        centerCollectNotifyAdapter.setData(collectRecordData);
    }

    /**
     * Does nothing if the bar is already hidden. Otherwise it hides the bar with an exit animation
     * after animationOffset ms: 0 for the close button and 5000 after showCollectRecord.
     */
    private void dismissCollectRecord(int animationOffset) {
        if (collectRecordBar.getVisibility() == View.GONE) {
            return;
        }
        ContextHandler.getInstance(App.getAppContext()).postDelayed(() -> {
            Animation animation = AnimationUtils.loadAnimation(App.getAppContext(), R.anim.p4origin_relation);
            collectRecordBar.startAnimation(animation);
            collectRecordBar.setVisibility(View.GONE);
        }, animationOffset);
    }

    /**
     * Offers a re-subscribe dialog based on the first purchase that BillingManager returns; other
     * purchases are not examined.
     */
    public void showGuideReSubDialog() {
        BillingManager.getInstance().queryPurchases(new GuideResultCallback() {
            @Override
            public void onResult(Object result) {
                if (result != null) {
                    // The result is cast unchecked, so it must be a List of Purchase.
                    List<Purchase> purchases = (List<Purchase>) result;
                    if (purchases.size() > 0) {
                        Purchase fpurchase1 = purchases.get(0);
                        // Continues only when n() returns false.
                        if (fpurchase1 != null && !fpurchase1.n()) {
                            // The product id is the first entry of l(), lowercased before the
                            // contains checks. psTime, from h(), is compared with
                            // System.currentTimeMillis as milliseconds.
                            String sku = fpurchase1.l().get(0).toLowerCase();
                            long psTime = fpurchase1.h();
                            // Logged-out users qualify; logged-in users qualify only when bb is
                            // true.
                            if (UserManager.isLogin() && UserManager.getUserInfo().bb
                                    || !UserManager.isLogin()) {
                                // Two layers of sku markers choose a tier. Under the first marker,
                                // three tiers wait 5, 21 or 330 days after psTime, then need 1, 2
                                // or 3 days since KEY_RESUB_DIALOG_TIME before showing a
                                // PriceDialog for the matching RESUB_SKU. The other three markers
                                // use the same waits and cooldowns, but query subscriptions first.
                                if (sku.contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                                    if (sku.contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                                        // 60*60*1000*24*5 is 432000000 ms, which is five days and
                                        // fits in an int.
                                        if (System.currentTimeMillis() > psTime + 60 * 60 * 1000 * 24 * 5) {
                                            long last_time = PreferenceUtils.getLong(App.getAppContext(), EncodedStringConstants.KEY_RESUB_DIALOG_TIME, 0);
                                            // A missing stored time reads as 0, so the cooldown
                                            // passes on the first check.
                                            if (System.currentTimeMillis() - last_time > 60 * 60 * 1000 * 24) {
                                                new PriceDialog(getActivity(), ConfigKeys.RESUB_SKU_SHORT, "").show();
                                            }
                                        }
                                    } else if (sku.contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                                        // The L suffix makes the 21-day product long. The 330-day
                                        // tier below needs it: 28512000000 ms is far beyond int
                                        // range.
                                        if (System.currentTimeMillis() > psTime + 60 * 60 * 1000L * 24 * 21) {
                                            long last_time = PreferenceUtils.getLong(App.getAppContext(), EncodedStringConstants.KEY_RESUB_DIALOG_TIME, 0);
                                            if (System.currentTimeMillis() - last_time > 60 * 60 * 1000 * 24 * 2) {
                                                new PriceDialog(getActivity(), ConfigKeys.RESUB_SKU_MID, "").show();
                                            }
                                        }
                                    } else if (sku.contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                                        if (System.currentTimeMillis() > psTime + 60 * 60 * 1000L * 24 * 330) {
                                            long last_time = PreferenceUtils.getLong(App.getAppContext(), EncodedStringConstants.KEY_RESUB_DIALOG_TIME, 0);
                                            if (System.currentTimeMillis() - last_time > 60 * 60 * 1000 * 24 * 3) {
                                                new PriceDialog(getActivity(), ConfigKeys.RESUB_SKU_LONG, "").show();
                                            }
                                        }
                                    }
                                } else if (sku.contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                                    if (System.currentTimeMillis() > psTime + 60 * 60 * 1000 * 24 * 5) {
                                        long last_time = PreferenceUtils.getLong(App.getAppContext(), EncodedStringConstants.KEY_RESUB_DIALOG_TIME, 0);
                                        if (System.currentTimeMillis() - last_time > 60 * 60 * 1000 * 24) {
                                            // The subscription list decides the dialog. If it
                                            // contains OFFER_SKU_SHORT, a PriceDialog for
                                            // OWNED_OFFER_SKU_SHORT appears; otherwise a
                                            // PriceDialog2 offers OFFER_SKU_SHORT. The mid and
                                            // long branches do the same with their own keys.
                                            BillingManager.getInstance().querySubscriptions(new BillingManager.ProductListCallback() {
                                                // Each callback instance has its own flag, so
                                                // results from separate queries never mix.
                                                boolean iscontainssku = false;

                                                @Override
                                                public void onLoaded(List<ServerPurchase> products) {
                                                    for (ServerPurchase serverPurchase : products) {
                                                        if (TextUtils.equals(serverPurchase.getProductId(), ConfigKeys.OFFER_SKU_SHORT)) {
                                                            iscontainssku = true;
                                                            break;
                                                        }
                                                    }
                                                    if (iscontainssku) {
                                                        new PriceDialog(getActivity(), ConfigKeys.OWNED_OFFER_SKU_SHORT, "").show();

                                                    } else {
                                                        new PriceDialog2(getActivity(), ConfigKeys.OFFER_SKU_SHORT).show();
                                                    }
                                                }
                                            });
                                        }
                                    }
                                } else if (sku.contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                                    // Middle tier: 21 days after purchase and a two-day cooldown
                                    // before querying subscriptions.
                                    if (System.currentTimeMillis() > psTime + 60 * 60 * 1000L * 24 * 21) {
                                        long last_time = PreferenceUtils.getLong(App.getAppContext(), EncodedStringConstants.KEY_RESUB_DIALOG_TIME, 0);
                                        if (System.currentTimeMillis() - last_time > 60 * 60 * 1000 * 24 * 2) {
                                            BillingManager.getInstance().querySubscriptions(new BillingManager.ProductListCallback() {
                                                boolean iscontainssku = false;

                                                @Override
                                                public void onLoaded(List<ServerPurchase> products) {
                                                    for (ServerPurchase serverPurchase : products) {
                                                        if (TextUtils.equals(serverPurchase.getProductId(), ConfigKeys.OFFER_SKU_MID)) {
                                                            iscontainssku = true;
                                                            break;
                                                        }
                                                    }
                                                    if (iscontainssku) {

                                                        new PriceDialog(getActivity(), ConfigKeys.OWNED_OFFER_SKU_MID, "").show();
                                                    } else {
                                                        new PriceDialog2(getActivity(), ConfigKeys.OFFER_SKU_MID).show();
                                                    }
                                                }
                                            });


                                        }
                                    }
                                } else if (sku.contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                                    // Longest tier: 330 days after purchase and a three-day
                                    // cooldown.
                                    if (System.currentTimeMillis() > psTime + 60 * 60 * 1000L * 24 * 330) {
                                        long last_time = PreferenceUtils.getLong(App.getAppContext(), EncodedStringConstants.KEY_RESUB_DIALOG_TIME, 0);
                                        if (System.currentTimeMillis() - last_time > 60 * 60 * 1000 * 24 * 3) {
                                            BillingManager.getInstance().querySubscriptions(new BillingManager.ProductListCallback() {
                                                boolean iscontainssku = false;

                                                @Override
                                                public void onLoaded(List<ServerPurchase> products) {
                                                    for (ServerPurchase serverPurchase : products) {
                                                        if (TextUtils.equals(serverPurchase.getProductId(), ConfigKeys.OFFER_SKU_LONG)) {
                                                            iscontainssku = true;
                                                            break;
                                                        }
                                                    }
                                                    if (iscontainssku) {
                                                        new PriceDialog(getActivity(), ConfigKeys.OWNED_OFFER_SKU_LONG, "").show();

                                                    } else {
                                                        new PriceDialog2(getActivity(), ConfigKeys.OFFER_SKU_LONG).show();
                                                    }
                                                }
                                            });

                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Cancellation shows nothing.
            @Override
            public void onCancel(Object result) {

            }
        });

    }


}
