/*
 * Shows a library screen in a RecyclerView with up to three rows: an optional header, a downloads
 * row built from the local download cache, and a trending row when there are no downloads. Each
 * resume runs loadTrindingData, which fetches trending data while none is cached and then calls
 * initData. initData reads the cache off the main thread and hands it to setData, which condenses
 * it into Datalist before loadData rebuilds the adapter rows. EventBus download messages either
 * reload from the cache or patch the first Datalist entry in place. RxBus events refresh the
 * adapter or open a premium prompt, and the clicked movie is kept for onActivityResult.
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
import com.evnenex.dol.core.cache.DataCache;
import com.evnenex.dol.core.json.JsonParser;
import com.evnenex.dol.core.common.TaskRunner;
import com.evnenex.dol.net.HttpApi;
import com.evnenex.dol.net.ResponseCallback;
import com.evnenex.dol.data.bean.CollectionResponse;
import com.evnenex.dol.data.bean.CommentBean;
import com.evnenex.dol.data.bean.DownloadRecord;
import com.evnenex.dol.data.bean.MovieListResponse;
import com.evnenex.dol.data.bean.UserLibraryData;
import com.evnenex.dol.data.bean.DownMovieBean;
import com.evnenex.dol.data.event.DownloadChangedEvent;
import com.evnenex.dol.data.event.MovieClickEvent;
import com.evnenex.dol.dservice.mservice.DownloadManager3;
import com.evnenex.dol.dservice.mservice.DownloadItem;
import com.evnenex.dol.dservice.mservice.MovieManager;
import com.evnenex.dol.share.HandlerFactory;
import com.evnenex.dol.ui.adapter.HomeAdapter;
import com.evnenex.dol.ui.dialogs.PremiumPromptDialog;
import com.evnenex.dol.ui.popwindow.BottomGridPopup;
import com.evnenex.dol.util.EncodedStringConstants;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.PreferenceStore;
import com.evnenex.dol.util.PreferenceUtils;
import com.evnenex.dol.util.RxBus;
import com.evnenex.dol.util.ResourceUtil;
import com.evnenex.dol.util.ShareHelper;
import com.evnenex.dol.util.StringResolver;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Fragment whose lists are only changed on the main thread, through TaskRunner.runOnMain, EventBus
 * and RxBus callbacks.
 */
public class MovieListFragment5 extends BaseFragment{

    @BindView(R.id.daPC)
    RecyclerView recyclerView;
    /**
     * Created in initview, so the view must exist before data callbacks touch it.
     */
    private HomeAdapter madapter;
    /**
     * Value 1 drops the header row in loadData and is also passed to the adapter; it takes effect
     * on the next loadData.
     */
    private int mtype;
    /**
     * Adapter rows, rebuilt on every loadData: type 0 header, type 1 downloads, type 2 trending.
     */
    private List<UserLibraryData> dataList = new ArrayList<>();
    /**
     * Condensed downloads from setData: at most one unfinished summary copy with no movie id at
     * index 0, then every finished (type 6) cache entry.
     */
    private List<DownMovieBean> Datalist = new ArrayList<>();
    /**
     * Assigned in onViewCreated before initview uses it.
     */
    private Activity context;
    /**
     * Last movie from a MovieClickEvent, read by onActivityResult to start playback.
     */
    private MovieListResponse.DataBeanX.DataBean.Movies20Bean currentDBean;
    /**
     * Kept so showLockDialog can refuse to stack a second prompt.
     */
    private PremiumPromptDialog unLockVideoDialog;
    /**
     * Cached trending response; while null, each loadTrindingData call requests it again.
     */
    private CollectionResponse movieTreadingBean;
    /**
     * Built once a share link arrives; while showing, it blocks new prompts.
     */
    private BottomGridPopup bottomPopup;

    @Override
    protected int getLayoutId() {
        return R.layout.g2reacquire_lock;
    }


    /**
     * queryAll runs on a background thread, and prepare and setData run on the main thread, so
     * Datalist and the adapter are only changed there.
     */
    private void initData() {
        TaskRunner.runInBackground(new Runnable() {
            @Override
            public void run() {
                final List<DownMovieBean> data = DataCache.queryAll();
                TaskRunner.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        DataCache.prepare(data);
                        setData(data);
                    }
                });
            }
        });
    }


    /**
     * Keeps up to 300 bound item views and a pool of its own, and turns off nested scrolling so
     * the list does not scroll with a parent.
     */
    private void initview() {
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setFocusable(false);
        //setHasFixedSize 表示Adapter中数据源已经固定
        recyclerView.setHasFixedSize(true);
        //是否启用嵌套滾動
        recyclerView.setNestedScrollingEnabled(false);
        //ViewHolder的缓存数量，超过缓存数量Adapter的onBindViewHolder方法将不调用,默认是2
        recyclerView.setItemViewCacheSize(300);
        recyclerView.setRecycledViewPool(new RecyclerView.RecycledViewPool());

        madapter = new HomeAdapter(context);
        madapter.setOnMoreClick(new HomeAdapter.MoreClickListener() {
            @Override
            public void onMoreClick() {
                // Runs the full reload path: a trending fetch if needed, then the cache read.
                loadTrindingData();
            }

            @Override
            public void onClick(CommentBean item, int position) {

            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(madapter);
    }

    /**
     * Row example: mtype 0 with no downloads and 5 trending movies gives rows [0, 1, 2]; mtype 1
     * with downloads gives [1].
     */
    private void loadData() {
        dataList.clear();
        if (mtype != 1) {
            UserLibraryData data = new UserLibraryData();
            data.type = 0;
            dataList.add(data);
        }
        UserLibraryData data2 = new UserLibraryData();
        data2.type = 1;
        // The row holds the same list object as Datalist, so later in-place edits of its entries
        // are seen through this row.
        data2.dlData = Datalist;
        dataList.add(data2);
        // The trending row appears only when there is no download at all and the cached response
        // holds at least one movie.
        if (Datalist.size() < 1) {
            if (movieTreadingBean != null && movieTreadingBean.getData().getMovies_info() != null && movieTreadingBean.getData().getMovies_info().size() > 0) {
                UserLibraryData data3 = new UserLibraryData();
                data3.type = 2;
                data3.MData = movieTreadingBean.getData().getMovies_info();
                dataList.add(data3);
            }
        }
        madapter.setDatas(dataList);
        madapter.setType(mtype);
        madapter.notifyDataSetChanged();
    }

    /**
     * With no stored trending type, the network is skipped and only the cache is reloaded.
     */
    private void loadTrindingData(){
        String type = PreferenceUtils.getStringPref(ResourceUtil.getAppContext(), EncodedStringConstants.KEY_TRENDING_TYPE,"");
        if(TextUtils.isEmpty(type)){
            initData();
            return;
        }
        if(TextUtils.equals(type,"")){
            type =  "2";
        }else{
            type =  "1";
        }
        // Once a response is cached, every call goes straight to the cache reload without a
        // request.
        if(movieTreadingBean!=null){
            initData();
            return;
        }
        HttpApi.postStrTwoIntQuery4(type, 1, 20, new ResponseCallback() {
            @Override
            public void onFailed(int statusCode, String error) {
                initData();
                System.out.println();
            }
            @Override
            public void onSuccess(int statusCode, String response) {
                // The parsed response is stored before initData, so the loadData it triggers can
                // add the trending row.
                CollectionResponse  data= JsonParser.fromJson(response, CollectionResponse.class);
                movieTreadingBean = data;
                initData();
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Plays only for request code 256 while HandlerFactory.available is set, and only if a
        // movie was clicked earlier.
        if (requestCode == 256 && HandlerFactory.available) {
            if (currentDBean != null) {
                DownMovieBean libraryItem = new DownMovieBean();
                libraryItem.setMovie_id(currentDBean.getId());
                libraryItem.videofrom = 0;
                libraryItem.setVideoType(StringResolver.decode(new byte[]{}, new byte[]{}));
                libraryItem.downPosterUrl = currentDBean.getCover();
                String fileN = currentDBean.getTitle();
                // Only the file name loses colons, for example "Movie: Two" becomes "Movie  Two";
                // setTitle keeps the original title.
                if (fileN.contains(":")) {
                    fileN = fileN.replace(":", " ");
                }
                libraryItem.setFileName(fileN);
                libraryItem.setTitle(currentDBean.getTitle());
                MovieManager.getInstance().startPlayback(libraryItem, context);
            }
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Every resume reloads trending data and downloads, so the screen shows the current cache.
     */
    @Override
    public void onResume() {
        super.onResume();

        loadTrindingData();
        // The stored preference is cast to boolean; only when it is true is the adapter told it is
        // in a resume pass.
        if ((boolean)PreferenceStore.getPreference(context, EncodedStringConstants.KEY_RESUME_SELECTION,Boolean.FALSE)) {
            if (madapter != null) {
                madapter.setisonResume(true);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onViewCreated.
        EventBus.getDefault().unregister(this);
    }



    //处理下载回调
    @Subscribe
    public void onEvent(Message msg) {
        // Messages that arrive after the activity is gone are dropped.
        if (!ResourceUtil.isAlive(getActivity())){
            return;
        }


        // Only messages with arg1 1002 count: codes -2, -1 and 5 reload from the cache, codes 6,
        // 7, 8, 17 and 18 patch status, code 16 patches progress, and all other codes are ignored.
        if (msg != null && msg.arg1 == 1002) {
            switch (msg.what) {
                case -2:
                case -1:
                case 5:
                    initData();
                    break;
                case 6:
                case 7:
                case 8:
                case 17:
                case 18:
                    upDataUi((DownloadItem) msg.obj);
                    break;
                case 16:
                    upDateProgress((DownloadItem) msg.obj);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 用下载状态更新列表第一条并刷新对应项
     */
    private void upDataUi(DownloadItem progress) {
        // Status patch for the summary row, taking its download status from the item.
        if (progress==null){
            return;
        }
        // If there is no summary at index 0, the reload is only scheduled, because initData
        // finishes later. So the patch below applies only when a summary already exists.
        if (Datalist.size() == 0 || !TextUtils.isEmpty(Datalist.get(0).getMovie_id())) {
            initData();
        }
        if (Datalist.size() > 0 && TextUtils.isEmpty(Datalist.get(0).getMovie_id())) {
            final DownMovieBean libraryItem = Datalist.get(0);
            libraryItem.setType(3);
            libraryItem.setTotalSize(progress.totalSize);
            libraryItem.setProgress(progress.progress);
            libraryItem.setDownStatus(progress.status);
            libraryItem.loadingLength = progress.loadingLength;
            libraryItem.speed = progress.speed;
            libraryItem.downPosterUrl = progress.posterUrl;
            libraryItem.setSpare3(progress.rights);
            try {
                // Example with videoFrom not 0: "x&&Show&&E02" gives "ShowE02". A name with no
                // "&&" yields one part, so index -1 throws and the title becomes "".
                if (progress.videoFrom == 0) {
                    String[] titles = progress.name.split(StringResolver.decode(new byte[]{}, new byte[]{}));
                    libraryItem.title = titles[titles.length - 1];
                } else {
                    String[] titles = progress.name.split("&&");
                    libraryItem.title = titles[titles.length - 2] + titles[titles.length - 1];
                }
            } catch (Exception e) {
                libraryItem.title = "";
            }
            // The adapter update is posted to the view's queue instead of running at once.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    madapter.upItemData(libraryItem);
                }
            });
        }
    }

    /**
     * Same patch as upDataUi, but the status is always set to 2, the title parts are joined with
     * "-", and the adapter is updated at once.
     */
    private void upDateProgress(final DownloadItem progress) {
        if (progress==null){
            return;
        }
        if (Datalist.size() == 0 || !TextUtils.isEmpty(Datalist.get(0).getMovie_id())) {
            initData();
        }
        if (Datalist.size() > 0 && TextUtils.isEmpty(Datalist.get(0).getMovie_id())) {
            DownMovieBean libraryItem = Datalist.get(0);
            libraryItem.setType(3);
            libraryItem.setTotalSize(progress.totalSize);
            libraryItem.setProgress(progress.progress);
            libraryItem.setDownStatus(2);
            libraryItem.loadingLength = progress.loadingLength;
            libraryItem.speed = progress.speed;
            libraryItem.downPosterUrl = progress.posterUrl;
            libraryItem.setSpare3(progress.rights);
            try {
                if (progress.videoFrom == 0) {
                    String[] titles = progress.name.split(StringResolver.decode(new byte[]{}, new byte[]{}));
                    libraryItem.title = titles[titles.length - 1];
                } else {
                    String[] titles = progress.name.split("&&");
                    // Example: "x&&Show&&E02" gives "Show-E02"; a null name or fewer than two
                    // parts gives "".
                    libraryItem.title = titles[titles.length - 2] + "-" + titles[titles.length - 1];
                }
            } catch (Exception e) {
                libraryItem.title = "";
            }
            madapter.upItemData(libraryItem);
        }
    }

    /**
     * The first loop keeps one unfinished entry. For videofrom not 0 it copies the first
     * DownloadRecord whose type is not 6; otherwise it copies the entry itself. The second loop
     * appends every finished entry. Example: cache [A(vf 0, type 3), B(vf 0, type 6), C(vf 1,
     * records typed 2 and 6)] gives [copy of A, B, C].
     */
    private void setData(List<DownMovieBean> data) {
        Datalist.clear();
        for (DownMovieBean libraryItem : data) {
            if (Datalist.size() > 0) {
                break;
            }
            if (libraryItem.videofrom != 0) {
                List<DownloadRecord> downloadRecordList = DownloadManager3.getInstance().queryByListId(libraryItem.getMovie_id());

                for (DownloadRecord downloadRecord : downloadRecordList) {
                    if (Datalist.size() > 0) {
                        break;
                    }
                    if (downloadRecord.type != 6 && Datalist.size() == 0) {
                        // The copy never gets a movie id; that missing id is how upDataUi and
                        // upDateProgress find the summary.
                        DownMovieBean item = new DownMovieBean();
                        item.title = downloadRecord.title;
                        item.downPosterUrl = downloadRecord.downPosterUrl;

                        item.setProgress(downloadRecord.getProgress());
                        item.setDownStatus(downloadRecord.getDownStatus());
                        item.setSpare3(libraryItem.getSpare3());
                        Datalist.add(item);

                    }
                }
            } else {
                if (libraryItem.type != 6 && Datalist.size() == 0) {
                    DownMovieBean item = new DownMovieBean();
                    item.title = libraryItem.title;
                    item.downPosterUrl = libraryItem.downPosterUrl;
                    item.setProgress(libraryItem.getProgress());
                    item.setDownStatus(libraryItem.getDownStatus());
                    item.type = libraryItem.type;

                    item.setSpare3(libraryItem.getSpare3());
                    Datalist.add(item);

                }
            }
        }
        for (DownMovieBean libraryItem : data) {
            if (libraryItem.videofrom != 0) {
                List<DownloadRecord> downloadRecordList = DownloadManager3.getInstance().queryByListId(libraryItem.getMovie_id());
                for (DownloadRecord downloadRecord : downloadRecordList) {
                    if (downloadRecord.type == 6) {
                        // A grouped entry is added once, however many of its records are finished.
                        Datalist.add(libraryItem);
                        break;
                    }
                }
            } else {
                if (libraryItem.type == 6) {
                    Datalist.add(libraryItem);
                }
            }
        }
        // Rebuilds the adapter rows from the new Datalist.
        loadData();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The guard stops a second registration when the view is created again, since
        // unregistering only happens in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }

        context = getActivity();
        initview();
    }

    /**
     * Must be called before the next loadData for the row layout to change.
     */
    public void setType(int type) {
        this.mtype = type;
    }


    @Override
    protected Subscription subscribeEvents() {
        // Events are handled on the main thread. The refresh constant and DownloadChangedEvent
        // only rebind the rows; a MovieClickEvent stores the movie and opens the prompt.
        return RxBus.getInstance().toObservable().observeOn(
                AndroidSchedulers.mainThread()).doOnNext(new Action1<Object>() {
            @Override
            public void call(Object event) {
                if (event.equals(EncodedStringConstants.EVENT_REFRESH)) {
                    madapter.notifyDataSetChanged();
                } else if (event instanceof MovieClickEvent) {
                    currentDBean = ((MovieClickEvent) event).movieBean;
                    showLockDialog(currentDBean);
                } else if (event instanceof DownloadChangedEvent) {
                    madapter.notifyDataSetChanged();
                }
            }

        }).subscribe(RxBus.defaultHandler());
    }

    /**
     * Only one prompt or share popup shows at a time; a click while either is visible is ignored.
     */
    public void showLockDialog(final MovieListResponse.DataBeanX.DataBean.Movies20Bean movie) {
        if (unLockVideoDialog != null && unLockVideoDialog.isShowing()) {
            return;
        }
        if (bottomPopup != null && bottomPopup.isShowing()) {
            return;
        }
        unLockVideoDialog = new PremiumPromptDialog(mActivity, "2", movie.getTitle(), movie.getId(),

                new PremiumPromptDialog.PremiumPromptListener() {

                    @Override
                    public void onPrimary() {
                        // The primary action asks for a share link and builds the bottom popup
                        // with the returned video id and link; the secondary action does nothing.
                        ShareHelper.fetchShareLink(mActivity, StringResolver.decode(new byte[]{}, new byte[]{}), movie.getId(), movie.getTitle(), new ShareHelper.TextCallback() {
                            @Override
                            public void onResult(String videoId, String link) {
                                bottomPopup = new BottomGridPopup(mActivity, videoId, link);
                            }
                        });
                    }

                    @Override
                    public void onSecondary() {

                    }
                }           , this.getResources().getConfiguration().orientation);
        unLockVideoDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // A cancel reports a click event for this movie with action "3".
                EventReporter.reportClick("2", movie.getId(), movie.getTitle(), "3");
            }
        });
        unLockVideoDialog.show();
    }


    /**
     * No text to set; loading runs from onResume instead of these base hooks.
     */
    @Override
    protected void setViewText() {

    }

    @Override
    protected void lazyLoad() {

    }
}
