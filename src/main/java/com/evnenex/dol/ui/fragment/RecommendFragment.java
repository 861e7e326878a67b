/*
 * Builds the home library list shown in a RecyclerView from watch history, collected favourites,
 * subscriptions and topics, download entries and, when there are no downloads, a fetched trending
 * list. It also keeps the download row in step with progress events. Loading starts in onResume:
 * loadTrindingData may fetch trending data, then initData reads cached downloads on a background
 * thread, and setData filters them into Datalist on the main thread and calls loadData to rebuild
 * dataList and refresh the adapter. EventBus Message events and RxBus events trigger rebuilds or
 * in-place updates of the first download entry. A movie click opens an unlock dialog, and a result
 * with request code 256 starts playback of that movie.
 */
package com.evnenex.dol.ui.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.evnenex.dol.R;
import com.evnenex.dol.base.BaseFragment;
import com.evnenex.dol.net.HttpApi;
import com.evnenex.dol.net.ResponseCallback;
import com.evnenex.dol.core.cache.DataCache;
import com.evnenex.dol.core.json.JsonParser;
import com.evnenex.dol.core.common.TaskRunner;
import com.evnenex.dol.data.bean.CollectComparator;
import com.evnenex.dol.data.bean.CollectItem;
import com.evnenex.dol.data.bean.CollectionResponse;
import com.evnenex.dol.data.bean.CommentBean;
import com.evnenex.dol.data.bean.DownloadRecord;
import com.evnenex.dol.data.bean.DownMovieBean;
import com.evnenex.dol.data.bean.MovieFavorite;
import com.evnenex.dol.data.bean.MovieListResponse;
import com.evnenex.dol.data.bean.SubscribeBean;
import com.evnenex.dol.data.bean.TopicBean;
import com.evnenex.dol.data.bean.UserLibraryData;
import com.evnenex.dol.data.bean.WatchHistory;
import com.evnenex.dol.data.event.MovieClickEvent;
import com.evnenex.dol.data.event.DownloadChangedEvent;
import com.evnenex.dol.dservice.mservice.DownloadManager3;
import com.evnenex.dol.dservice.mservice.DownloadItem;
import com.evnenex.dol.dservice.mservice.MovieManager;
import com.evnenex.dol.share.HandlerFactory;
import com.evnenex.dol.ui.adapter.HomeAdapter;
import com.evnenex.dol.ui.dialogs.PremiumPromptDialog;
import com.evnenex.dol.ui.popwindow.BottomGridPopup;
import com.evnenex.dol.util.BeanConverter;
import com.evnenex.dol.util.EncodedStringConstants;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.PreferenceStore;
import com.evnenex.dol.util.PreferenceUtils;
import com.evnenex.dol.util.ResourceUtil;
import com.evnenex.dol.util.RxBus;
import com.evnenex.dol.util.ShareHelper;
import com.evnenex.dol.util.StringResolver;

import java.util.stream.Collectors;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class RecommendFragment extends BaseFragment{
    /**
     * Assigned by RecommendFragment_ViewBinding from the daPC id. It is null before binding and
     * after unbind.
     */
    @BindView(R.id.daPC)
    RecyclerView recyclerView;
    /**
     * Read only by loadData, which passes it to the adapter, so a new value shows at the next
     * rebuild.
     */
    private  int mtype;
    /**
     * Sections handed to the adapter, cleared and rebuilt by each loadData; the type marks the
     * filled field: 3 historyData, 4 collectData, 1 dlData, 2 MData.
     */
    private List<UserLibraryData> dataList=new ArrayList<>();
    private  HomeAdapter madapter;
    /**
     * Download entries for the type-1 section, refilled by setData; progress events may change its
     * first element in place.
     */
    private List<DownMovieBean> Datalist=new ArrayList<>();

    /**
     * Parsed trending response; once it is non-null, loadTrindingData skips the network request
     * and only reloads downloads.
     */
    private CollectionResponse movieTreadingBean;

    /**
     * The hosting activity, captured in onViewCreated before initview hands it to HomeAdapter; it
     * is also used for the preference read and for playback.
     */
    private Activity context;
    private PremiumPromptDialog unLockVideoDialog;
    private BottomGridPopup bottomPopup;

    /**
     * Movie from the latest MovieClickEvent, read back in onActivityResult to start playback.
     */
    private MovieListResponse.DataBeanX.DataBean.Movies20Bean currentDBean;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 256 is handled, and only while HandlerFactory.available is true; a
        // null currentDBean means no movie was clicked, so nothing plays.
        if (requestCode == 256 && HandlerFactory.available) {
            if (currentDBean != null) {
                DownMovieBean task = new DownMovieBean();
                task.setMovie_id(currentDBean.getId());
                task.videofrom = 0;
                task.setVideoType(StringResolver.decode(new byte[]{}, new byte[]{}));
                task.downPosterUrl = currentDBean.getCover();
                String title = currentDBean.getTitle();
                // Colons are replaced by spaces only in the file name, while setTitle keeps the
                // original; for example, 'A:B' gives the file name 'A B'.
                if (title.contains(":")) {
                    title = title.replace(":", " ");
                }
                task.setFileName(title);
                task.setTitle(currentDBean.getTitle());
                MovieManager.getInstance().startPlayback(task, context);
            }

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // EventBus throws if the same subscriber registers twice, and onViewCreated can run again
        // for a recreated view while the fragment instance lives on.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
        // Must be set before initview, which passes context to HomeAdapter.
        context = getActivity();
        initview();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onViewCreated, so Message events stop reaching this
        // fragment.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    /**
     * Merges favourites, subscriptions and topics, orders them with CollectComparator and then
     * reverses that order, and adds one type-4 section of up to ten items; nothing is added when
     * all three lists are empty.
     */
    private void buildCollectData() {
        ArrayList<MovieFavorite> favoriteList = MovieManager.getInstance().getFavoriteList();
        ArrayList<SubscribeBean> subscribeList = MovieManager.getInstance().getSubscribeList();
        ArrayList<TopicBean> subscriptions = MovieManager.getInstance().getSubscriptions();
        List<Object> tempCollect = new ArrayList<>();
        tempCollect.addAll(favoriteList);
        tempCollect.addAll(subscribeList);
        tempCollect.addAll(subscriptions);
        if (tempCollect.isEmpty()) return;
        Collections.sort(tempCollect, new CollectComparator());
        // Reversing after the sort puts the elements the comparator ranks last at the front.
        Collections.reverse(tempCollect);
        UserLibraryData userLibraryData = new UserLibraryData();
        userLibraryData.type = 4;
        List<CollectItem> collectList = new ArrayList<>();
        userLibraryData.collectData = collectList;
        // collectList is already attached to userLibraryData, so filling it in place fills the
        // section.
        loopCollectData(collectList, tempCollect, 0);
        dataList.add(userLibraryData);
    }

    // Recursively adds items with distinct movie ids, stopping once ten are collected.
    private void loopCollectData(List<CollectItem> collectData, List<Object> tempCollect, int index) {
        // Ends once index passes the last element, so an empty list yields no items.
        if (index > tempCollect.size() - 1) return;
        CollectItem item = new CollectItem();
        Object obj = tempCollect.get(index);
        if (obj instanceof MovieFavorite) {
            item.type = 1;
            item.favoriteBean = (MovieFavorite) obj;
            MovieFavorite f = (MovieFavorite) obj;
            item.movieId = f.movieId;
        } else if (obj instanceof SubscribeBean) {
            item.type = 2;
            item.subscribeBean = (SubscribeBean) obj;
            SubscribeBean s = (SubscribeBean) obj;
            item.movieId = s.movieId;
        } else if (obj instanceof TopicBean) {
            item.type = 3;
            item.topicBean = (TopicBean) obj;
            TopicBean t = (TopicBean) obj;
            item.movieId = t.movieId;
        }
        // Scans the items already collected for the same movieId, so the first occurrence in
        // sorted order wins; for example, ids [a, b, a, c] give items a, b, c.
        List<CollectItem> temp = (List<CollectItem>) collectData.stream().filter(i -> ((CollectItem) i).movieId.equals(item.movieId)).collect(Collectors.toList());
        if (temp.size() == 0) collectData.add(item);
        // Checked after the add, so recursion stops as soon as the tenth distinct item lands; the
        // call depth grows with each element scanned.
        if (collectData.size() >= 10) return;
        loopCollectData(collectData, tempCollect, index + 1);
    }

    private void initview() {
        // 去掉焦点
        recyclerView.setFocusableInTouchMode(false);
        // 设置不能获取焦点
        recyclerView.setFocusable(false);
        // Nested scrolling is switched off, and up to 300 off-screen item views are cached rather
        // than rebound.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setItemViewCacheSize(300);

        // A dedicated pool keeps item views from being shared with other RecyclerViews.
        RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(pool);
        // 布局和适配器相关的初始化
        madapter= new HomeAdapter(context);
        // The adapter's more action reruns loadTrindingData, which ends in a download reload; the
        // click callback is left empty.
        madapter.setOnMoreClick(new HomeAdapter.MoreClickListener() {
            @Override
            public void onMoreClick() {
                loadTrindingData();
            }

            @Override
            public void onClick(CommentBean commentBean, int position) {

            }
        });
        LinearLayoutManager manager=new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(madapter);
    }

    private void initData()
    {


        // DataCache.queryAll runs off the main thread; the result is posted back because setData
        // ends in an adapter refresh, which must run on the main thread.
        TaskRunner.runInBackground(new Runnable() {
            @Override
            public void run() {

                List<DownMovieBean> list = DataCache.queryAll();
                TaskRunner.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        DataCache.prepare(list);
                        setData(list);
                    }
                });
            }
        });
    }



    // Keeps the first non-type-6 entry, then appends every type-6 entry.
    private void setData(List<DownMovieBean> Datalistt) {
        // The same list object is reused, so the section built by the previous loadData sees the
        // new contents.
        Datalist.clear();
        for(DownMovieBean task:Datalistt){
            // Only one entry is copied: for videofrom 0 the task itself, otherwise its first
            // non-type-6 DownloadRecord found by the task's movie id; the copy never gets a movie
            // id, which is what upDateProgress and upDataUi look for.
            if(Datalist.size()>0){
                break;
            }
            if (task.videofrom == 0) {
                if (task.type != 6&&Datalist.size()==0) {
                    DownMovieBean task4 = new DownMovieBean();
                    task4.title = task.title;
                    task4.downPosterUrl = task.downPosterUrl;
                    task4.setProgress(task.getProgress());
                    task4.setDownStatus(task.getDownStatus());
                    task4.type = task.type;
                    task4.setSpare3(task.getSpare3());
                    Datalist.add(task4);
                }
            } else {
                List<DownloadRecord> list = DownloadManager3.getInstance().queryByListId(task.getMovie_id());
                for (DownloadRecord rec : list) {
                    if(Datalist.size()>0){
                        break;
                    }
                    if (rec.type != 6&&Datalist.size()==0) {
                        DownMovieBean task1 = new DownMovieBean();
                        task1.title = rec.title;
                        task1.downPosterUrl = rec.downPosterUrl;
                        task1.setProgress(rec.getProgress());
                        task1.setDownStatus(rec.getDownStatus());
                        // The record supplies the other fields, but spare3 is taken from the
                        // parent task.
                        task1.setSpare3(task.getSpare3());
                        Datalist.add(task1);
                    }
                }
            }
        }
        // The second pass appends type-6 entries as the original objects rather than copies; for
        // other sources the parent task is added once if any of its records is type 6, so records
        // typed [6, 6] add it only once.
        for(DownMovieBean task:Datalistt){
            if (task.videofrom == 0) {
                if (task.type == 6) {
                    Datalist.add(task);
                }
            } else {
                List<DownloadRecord> list = DownloadManager3.getInstance().queryByListId(task.getMovie_id());
                for (DownloadRecord rec : list) {
                    if (rec.type == 6) {
                        Datalist.add(task);
                        break;
                    }
                }
            }
        }
        loadData();
    }

    /**
     * Takes effect at the next loadData.
     */
    public void setType(int type) {
        mtype=type;
    }


    private void loadData(){
        // Sections are rebuilt in a fixed order: history (type 3) if there is any, the collection
        // (type 4) if there is any, downloads (type 1) always, then trending (type 2) only when
        // there are no downloads and trending movies exist.
        dataList.clear();
        ArrayList<WatchHistory> items = new ArrayList<>();
        // History from DownloadManager3 is converted to WatchHistory and placed ahead of
        // MovieManager's; prepareList then runs once over the merged list.
        ArrayList<WatchHistory> items1 = BeanConverter.toWatchRecords(DownloadManager3.getInstance().getHistory());
        if (items1!=null&&items1.size()>0){
            items.addAll(items1);
        }
        ArrayList<WatchHistory> items2 = MovieManager.getInstance().getWatchHistory();
        if (items2!=null&&items2.size()>0){
            items.addAll(items2);
        }
        if (items.size() > 0) {
            BeanConverter.prepareList(items);
            UserLibraryData userLibraryData3 = new UserLibraryData();
            userLibraryData3.type = 3;
            userLibraryData3.historyData = items;
            dataList.add(userLibraryData3);
        }
        buildCollectData();
        UserLibraryData userLibraryData1 = new UserLibraryData();
        userLibraryData1.type = 1;
        // The section holds Datalist itself, so in-place changes to its first entry show on redraw
        // without a rebuild.
        userLibraryData1.dlData = Datalist;
        dataList.add(userLibraryData1);

        if (Datalist.size()<1){
            if (movieTreadingBean!=null&&movieTreadingBean.getData().getMovies_info()!=null&&movieTreadingBean.getData().getMovies_info().size()>0){
                UserLibraryData userLibraryData2=new UserLibraryData();
                userLibraryData2.type = 2;
                userLibraryData2.MData = movieTreadingBean.getData().getMovies_info();
                dataList.add(userLibraryData2);
            }
        }

        // The whole list is redrawn, because sections may have been added or removed.
        madapter.setDatas(dataList);
        madapter.setType(mtype);
        madapter.notifyDataSetChanged();
    }


    @org.greenrobot.eventbus.Subscribe
    public void onEvent(Message msg) {
        // Events are dropped once the hosting activity is gone, because the handlers touch the
        // adapter and the recycler view.
        if (!ResourceUtil.isActivityAlive(getActivity()))
            return;
        // Only arg1 1002 is handled: what 16 updates progress with a fixed status of 2; -1, -2 and
        // 5 reload downloads; 6, 7, 8, 17 and 18 copy the item's own status into the first entry.
        if (msg != null && msg.arg1 == 1002) {
            switch (msg.what) {
                case 16: {
                    // msg.obj must be a DownloadItem, or the cast throws ClassCastException.
                    DownloadItem progressInfo = (DownloadItem) msg.obj;
                    upDateProgress(progressInfo);
                    break;
                }

                case -1: {
                    initData();

                    break;
                }
                case -2: {
                    initData();

                    break;
                }
                case 5: {
                    initData();

                    break;
                }
                case 6: {
                    DownloadItem progressInfo = (DownloadItem) msg.obj;
                    upDataUi(progressInfo);
                    break;
                }
                case 7:
                    DownloadItem progressInfo = (DownloadItem) msg.obj;
                    upDataUi(progressInfo);
                    break;
                case 8:
                    DownloadItem progressInfo1 = (DownloadItem) msg.obj;
                    upDataUi(progressInfo1);
                    break;

                case 17:
                    DownloadItem progressInfo2 = (DownloadItem) msg.obj;
                    upDataUi(progressInfo2);
                    break;
                case 18:
                    DownloadItem progressInfo3 = (DownloadItem) msg.obj;
                    upDataUi(progressInfo3);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads: trending data is fetched only if it is not held yet, then
        // downloads and sections are rebuilt.
        loadTrindingData();
        // The stored flag defaults to false; when it is true, the adapter is told that it is
        // resuming.
        boolean isfirst = (boolean) PreferenceStore.getPreference(context, EncodedStringConstants.KEY_RESUME_FLAG, false);
        if (isfirst) {
            if (madapter!=null){
                madapter.setisonResume(true);
            }

        }

    }


    private void loadTrindingData() {

        String typetemp = PreferenceUtils.getStringPref(ResourceUtil.getAppContext(), EncodedStringConstants.KEY_TRENDING_TYPE,
                "");
        // An empty stored trending type skips the request and only reloads downloads.
        if (TextUtils.isEmpty(typetemp)) {
            initData();
            return;
        }
        String type = TextUtils.equals(typetemp, "") ? "2":"1";
        // A response that has already been parsed is reused, so the request is made only while
        // movieTreadingBean is null.
        if (movieTreadingBean != null) {
            initData();
            return;
        }
        // Both callbacks end in initData, so downloads reload whether or not the request succeeds;
        // after a failure movieTreadingBean stays null, so the next call tries again.
        HttpApi.postStrTwoIntQuery4(type, 1, 20, new ResponseCallback() {
            @Override
            public void onFailed(int what, String msg) {
                initData();
                System.out.println();
            }

            @Override
            public void onSuccess(int what, String response) {
                // Stored before initData so that the rebuilt sections can include trending movies
                // when there are no downloads.
                movieTreadingBean = JsonParser.fromJson(response,
                        CollectionResponse.class);
                initData();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.g2reacquire_lock;
    }

    @Override
    protected void setViewText() {

    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected Subscription subscribeEvents() {
        // Events are observed on the main thread and matched in order, so the first match wins:
        // string events against EncodedStringConstants keys and typed events by class; errors go
        // to RxBus.errorAction.
        return RxBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if (o.equals(EncodedStringConstants.EVENT_REFRESH_LIST)) {
                            madapter.notifyDataSetChanged();
                        } else if (o instanceof MovieClickEvent) {
                            MovieClickEvent event = (MovieClickEvent) o;
                            // The clicked movie is remembered for onActivityResult before the
                            // dialog opens.
                            currentDBean = event.movieBean;
                            showLockDialog(currentDBean);
                        } else if (o instanceof DownloadChangedEvent) {
                            madapter.notifyDataSetChanged();
                        } else if (o != null && o.equals(EncodedStringConstants.EVENT_DOWNLOADS_CHANGED)) {
                            initData();
                        } else if (TextUtils.equals(o.toString(), EncodedStringConstants.EVENT_RELOAD_DATA)) {
                            loadData();
                        }
                    }
                })
                .subscribe(RxBus.errorAction());
    }

    public void showLockDialog(MovieListResponse.DataBeanX.DataBean.Movies20Bean dataBean) {
        // Returns while the unlock dialog or the share popup is showing, so repeated clicks do not
        // stack dialogs.
        if (unLockVideoDialog != null && unLockVideoDialog.isShowing()) {
            return;
        }
        if (bottomPopup != null && bottomPopup.isShowing()) {
            return;
        }
        // The primary action fetches a share link, and its callback stores a new BottomGridPopup
        // built from the returned subject and body, which the guard above checks on later calls.
        unLockVideoDialog = new PremiumPromptDialog(mActivity, "2",
                dataBean.getTitle(), dataBean.getId(), new PremiumPromptDialog.PremiumPromptListener() {
            @Override
            public void onPrimary() {
                ShareHelper.fetchShareLink(mActivity, StringResolver.decode(
                        new byte[]{},
                        new byte[]{}), dataBean.getId(), dataBean.getTitle(), new ShareHelper.TextCallback() {
                    @Override
                    public void onResult(String subject, String body) {
                        bottomPopup = new BottomGridPopup(mActivity, subject, body);
                    }
                });
            }

            @Override
            public void onSecondary() {
            }
        }, getResources().getConfiguration().orientation);

        // Cancelling the dialog reports a click event with the movie's id and title.
        unLockVideoDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                EventReporter.reportClick("2", dataBean.getId(), dataBean.getTitle(), "3");
            }
        });
        unLockVideoDialog.show();
    }


    private void upDateProgress(DownloadItem msg) {
        if (msg == null) return;
        // With no entries, or with a first entry that carries a movie id, downloads reload
        // asynchronously; the check below still sees the current Datalist, so this event then
        // updates nothing.
        if (Datalist.size() == 0 || !TextUtils.isEmpty(Datalist.get(0).getMovie_id())) {
            initData();
        }

        // Only a first entry without a movie id, such as the copy setData makes, is updated in
        // place: it gets type 3, status 2 and the item's sizes, speed, poster and rights.
        if (Datalist.size() > 0 && TextUtils.isEmpty(Datalist.get(0).getMovie_id())) {
            DownMovieBean info = Datalist.get(0);
            info.setType(3);
            info.setTotalSize(msg.totalSize);
            info.setProgress(msg.progress);
            info.setDownStatus(2);
            info.loadingLength = msg.loadingLength;
            info.speed = msg.speed;
            info.downPosterUrl = msg.posterUrl;
            info.setSpare3(msg.rights);
            try {
                if (msg.videoFrom == 0) {
                    // For videofrom 0 the title is the last part after splitting the name on the
                    // decoded separator.
                    String[] str = msg.name.split(StringResolver.decode(new byte[]{}, new byte[]{}));
                    info.title = str[str.length - 1];
                } else {
                    // Other sources split on '&&' and join the last two parts with '-', so
                    // 'x&&S1&&E2' gives 'S1-E2'; a name without '&&' indexes before the start, and
                    // the catch leaves the title empty.
                    String[] str = msg.name.split("&&");
                    info.title = str[str.length - 2] + "-" + str[str.length - 1];
                }
            } catch (Exception e) {
                info.title = "";
            }

            // Called directly here, whereas upDataUi posts the same call to the recycler view.
            madapter.upItemData(info);


        }

    }

    /**
     * Uses the same gating as upDateProgress, but keeps the item's own status and joins the last
     * two name parts with no separator, so 'x&&S1&&E2' gives 'S1E2'.
     */
    private void upDataUi(final DownloadItem msg) {
        if (msg == null) return;
        if (Datalist.size() == 0 || !TextUtils.isEmpty(Datalist.get(0).getMovie_id())) {
            initData();
        }

        if (Datalist.size() > 0 && TextUtils.isEmpty(Datalist.get(0).getMovie_id())) {
            final DownMovieBean info = Datalist.get(0);
            info.setType(3);
            info.setTotalSize(msg.totalSize);
            info.setProgress(msg.progress);
            info.setDownStatus(msg.status);
            info.loadingLength = msg.loadingLength;
            info.speed = msg.speed;
            info.downPosterUrl = msg.posterUrl;
            info.setSpare3(msg.rights);
            try {
                if (msg.videoFrom == 0) {
                    String[] str = msg.name.split(StringResolver.decode(new byte[]{}, new byte[]{}));
                    info.title = str[str.length - 1];
                } else {
                    String[] str = msg.name.split("&&");
                    info.title = str[str.length - 2] + str[str.length - 1];
                }
            } catch (Exception e) {
                info.title = "";
            }

            // Posting runs the adapter update on the main thread after the recycler view's current
            // work rather than inside this event.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    madapter.upItemData(info);
                }
            });


        }

    }
}
