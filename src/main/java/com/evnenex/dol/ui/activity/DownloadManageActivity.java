/*
 * Builds a download list from two database tables and keeps it in step with download events
 * arriving on the default EventBus. It also lets the user select and delete rows, start or pause
 * every task through DownloadService, and see external storage usage. initData fills the shared
 * dataList, which the adapter renders. The event handlers patch rows in that same list by matching
 * getTvId against the event's movieId. The isOnResume flag, set in onResume and cleared in
 * onPause, makes per-task row updates drop while the screen is hidden, and every onResume reloads
 * the list in full. setDataType and setSelectType recompute the two toggle labels from dataList
 * after changes.
 */
package com.evnenex.dol.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StatFs;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.litesuits.orm.db.model.ConflictAlgorithm;
import com.evnenex.dol.R;
import com.evnenex.dol.database.DatabaseHolder;
import com.evnenex.dol.base.App;
import com.evnenex.dol.base.BaseActivity;
import com.evnenex.dol.data.bean.DownMovieBean;
import com.evnenex.dol.data.bean.DownloadRecord;
import com.evnenex.dol.dservice.mservice.DownloadService;
import com.evnenex.dol.dservice.mservice.DownloadItem;
import com.evnenex.dol.dservice.mservice.DownloadManager3;
import com.evnenex.dol.ui.adapter.DownloadAdapter;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.EncodedStringConstants;
import com.evnenex.dol.util.StringResolver;
import com.evnenex.dol.util.StringFormatter;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.PreferenceStore;
import com.evnenex.dol.util.ResourceUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Download list screen. It shows rows from two tables (DownloadRecord, then DownMovieBean) and
 * offers an edit mode for selecting and deleting, a start-all/pause-all toggle and a storage usage
 * bar. It listens for Message events on the default EventBus from onCreate until onDestroy.
 */
public class DownloadManageActivity extends BaseActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.m21forget_increased;
    }

    @Override
    protected String pageName() {
        return null;
    }


    private Handler mHandler;
    /**
     * Holds the activity itself; starall, stopAll and onResume use it as the Context for service
     * intents and preferences.
     */
    private Context context = this;

    @BindView(R.id.dCHc)
    ImageView backButton;

    @BindView(R.id.dfzd)
    TextView titleText;

    @BindView(R.id.dFNt)
    IconImageView editButton;

    @BindView(R.id.dfiv)
    RecyclerView recyclerView;

    @BindView(R.id.deXc)
    LinearLayout allStopLayout;

    @BindView(R.id.dflJ)
    IconImageView allStopButton;

    @BindView(R.id.dCvw)
    TextView allStopText;
    @BindView(R.id.dEwv)
    TextView cancelEditText;
    @BindView(R.id.ddKi)
    LinearLayout bottomBar;
    @BindView(R.id.demU)
    TextView selectAllText;
    @BindView(R.id.dAVc)
    TextView deleteText;
    @BindView(R.id.dEyM)
    TextView usedSpaceText;
    @BindView(R.id.dgMK)
    TextView freeSpaceText;
    @BindView(R.id.ddUu)
    ProgressBar storageProgress;
    @BindView(R.id.ddKI)
    TextView hintText;
    @BindView(R.id.dCZX)
    TextView storageTitleText;

    /**
     * One list object serves the whole screen. It is handed to the adapter once in initView, then
     * cleared and refilled in place by initData instead of being reassigned, and patched row by
     * row by the event handlers.
     */
    private List<DownMovieBean> dataList = new ArrayList<>();
    private DownloadAdapter mAdapter;

    /**
     * True when every row's status is 300 or 111, and also when the list is empty. setDataType
     * recomputes it, and the bottom toggle click flips it before sending the matching service
     * command.
     */
    private boolean isAllStop = true;
    /**
     * Each change to this flag is copied to the adapter with setEditType and followed by a full
     * notifyDataSetChanged.
     */
    private boolean isEdit = false;

    /**
     * Set in onResume and cleared in onPause; upData, upDataProgress and upError skip their row
     * updates while it is false.
     */
    boolean isOnResume;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isRegistered guard stops a repeat register for the same subscriber, which EventBus
        // would reject with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this); // 注册eventbus
        }
        DownloadManager3.getInstance().scheduleNext();

        // initView creates mAdapter, which initData dereferences. The first initData call comes
        // from onResume, after onCreate has returned.
        initView();

        readSDCard();

        sendPoint();
    }


    @Override
    protected void onDestroy() {
        // Pairs with the register in onCreate, so the bus stops delivering to this activity once
        // it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Handles only messages with arg1 == 1002. Codes -2, -1, 5, 769 and 1793 reload the whole
     * list. Codes 6, 7, 8 and 18 update one task's status, 16 updates its progress, and 17 takes
     * the error path. Other codes are ignored. For the per-task codes obj must be a
     * DownloadItem or the cast throws. With the default thread mode, delivery happens on the
     * posting thread.
     */
    @Subscribe
    public void onEvent(Message message) {
        // Aliveness is checked first because every branch below touches views or the adapter.
        if (!ResourceUtil.isActivityAlive(this)) {
            return;
        }
        if (message == null) {
            return;
        }
        // Only messages tagged with arg1 1002 are handled; any other Message posted to the default
        // bus falls through here.
        if (message.arg1 != 1002) {
            return;
        }
        switch (message.what) {
            case -2:
                initData();
                break;
            case -1:
                initData();
                break;
            case 6:
                upData((DownloadItem) (message.obj));
                break;
            case 16:
                upDataProgress((DownloadItem) (message.obj));
                break;
            case 7:
                upData((DownloadItem) (message.obj));
                break;
            case 8:
                upData((DownloadItem) (message.obj));
                break;
            case 18:
                upData((DownloadItem) (message.obj));
                break;
            case 5:
                initData();
                break;
            case 17:
                exceptionTypeHandling((DownloadItem) (message.obj));
                break;
            case 769:
                initData();
                break;
            case 1793:
                initData();
                break;
            default:
        }
    }

    private void Collections() {
        // 升序
        Collections.sort(dataList, new DownStatusComparator());
    }

    class DownStatusComparator implements Comparator<DownMovieBean> {
        // 按照状态进行排序

        @Override
        public int compare(DownMovieBean o1, DownMovieBean o2) {
            long o1s = o1.getDownStatus();   // 状态排序
            long o2s = o2.getSpare1();
            if (o1s > o2s) {
                return 1;
            } else if (o1s < o2s) {
                return -1;
            } else {
                return 0;
            }
        }
    }


    /**
     * Refreshes the start/pause toggle directly on the delivering thread before patching the
     * failing row. upData, by contrast, posts that refresh to the UI thread.
     */
    private void exceptionTypeHandling(DownloadItem progress) {

        //全部下载 = 图标
        setDataType();

        upError(progress);
    }

    /**
     * Returns true only if every row has isSelect set. An empty list also yields true, because the
     * loop never runs.
     */
    private boolean getEditSelectType() {
        boolean isAll = true;
        for (DownMovieBean info : dataList) {
            if (!info.isSelect) {
                isAll = false;
            }
        }
        return isAll;
    }

    private void initData() {
        dataList.clear();
        // The query result is cast to ArrayList, so a different List implementation returned by
        // DatabaseHolder would throw ClassCastException here.
        ArrayList<DownloadRecord> download_lists = (ArrayList<DownloadRecord>) DatabaseHolder.getInstance()
                .query(DownloadRecord.class);

        ArrayList<DownMovieBean> download_lists2 = (ArrayList<DownMovieBean>) DatabaseHolder.getInstance()
                .query(DownMovieBean.class);

        // DownloadRecord rows go in before DownMovieBean rows, and the list is not sorted
        // afterwards, so this is the display order. Adding them to a DownMovieBean list compiles
        // only because DownloadRecord is a DownMovieBean subtype.
        for (DownloadRecord upEntity : download_lists) {
            // Rows of type 6 are left out, the same filter that sendPoint applies to its counts.
            if (upEntity.type != 6) {
                dataList.add(upEntity);
            }
        }

        for (DownMovieBean upEntity : download_lists2) {
            if (upEntity.type != 6) {
                dataList.add(upEntity);
            }
        }

        // A full refresh is needed because the contents were replaced wholesale; setDataType then
        // recomputes the toggle from the new rows.
        mAdapter.notifyDataSetChanged();

        setDataType();
    }

    // 初始化控件
    private void initView() {
        // 编辑和取消按钮

        editButton.setVisibility(View.VISIBLE);
        cancelEditText.setVisibility(View.GONE);
        editButton.setMyImageDrawable(220);

        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventReporter.reportVolumeChange(3, 0);
                // Entering edit mode swaps the edit icon for the cancel text and shows the bottom
                // bar with select-all and delete.
                editButton.setVisibility(View.GONE);
                cancelEditText.setVisibility(View.VISIBLE);

                //显示选择界面
                isEdit = true;
                mAdapter.setEditType(isEdit);
                mAdapter.notifyDataSetChanged();
                bottomBar.setVisibility(View.VISIBLE);

            }
        });

        cancelEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventReporter.reportVolumeChange(3, 0);
                editButton.setVisibility(View.VISIBLE);
                cancelEditText.setVisibility(View.GONE);

                isEdit = false;
                mAdapter.setEditType(isEdit);
                mAdapter.notifyDataSetChanged();
                bottomBar.setVisibility(View.GONE);
            }
        });

        titleText.setText(StringResolver.getInstance().getString(18));


        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                EventReporter.reportSize(1, 0);
            }
        });

        selectAllText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Works as a toggle: when every row is already selected it clears all selections,
                // otherwise it selects all. With an empty list, getEditSelectType is true and the
                // loop does nothing.
                if (getEditSelectType()) {
                    //已经全选
                    for (DownMovieBean info : dataList) {
                        info.isSelect = false;
                    }
                } else {
                    //全选
                    for (DownMovieBean info : dataList) {
                        info.isSelect = true;
                    }
                }

                // The label is set after the flags change, so it shows string 589 when all rows
                // are now selected and 540 otherwise.
                setSelectType();

                //全部选中
                mAdapter.notifyDataSetChanged();

            }
        });

        deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventReporter.reportVolumeChange(6, 0);
                // Each selected row is passed to the adapter's sendDeleteFileInfo in list order.
                // Edit mode is then closed with the same steps as the cancel button.
                for (DownMovieBean info : dataList) {
                    if (info.isSelect) {
                        mAdapter.sendDeleteFileInfo(info);
                    }
                }

                editButton.setVisibility(View.VISIBLE);
                cancelEditText.setVisibility(View.GONE);

                isEdit = false;
                mAdapter.setEditType(isEdit);
                mAdapter.notifyDataSetChanged();
                bottomBar.setVisibility(View.GONE);
            }
        });

        // 初始化界面


        //列表
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(linearLayoutManager);

        // mAdapter exists from this point on; initData and every event handler rely on it.
        mAdapter = new DownloadAdapter(this);

        mAdapter.setDatas((List<DownMovieBean>) dataList);

        mAdapter.setEditType(isEdit);

        // What a row click refreshes depends on the mode: the select-all label in edit mode, the
        // start/pause toggle otherwise.
        mAdapter.setItemClickLister(new DownloadAdapter.ItemClickListener() {
            @Override
            public void onItemClick() {

                if (isEdit) {
                    //刷新编辑界面
                    setSelectType();
                } else {
                    //刷新全部暂停

                    setDataType();

                }
            }
        });

        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        recyclerView.setAdapter(mAdapter);

        //底部按钮
        allStopLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When isAllStop is true, meaning every row is in status 300 or 111, the tap sends
                // start-all; otherwise it sends pause-all. The flag is flipped at once, without
                // waiting for any reply from the service, and setDataType recomputes it on the
                // next status event or reload.
                if (isAllStop) {
                    isAllStop = !isAllStop;
                    starall();
                    EventReporter.reportVolumeChange(2, 0);
                } else {
                    isAllStop = !isAllStop;
                    stopAll();
                    EventReporter.reportVolumeChange(1, 0);
                }
            }
        });
    }

    //全部下载 或者 全部暂停

    private void setDataType() {
        // Starts from true and turns false at the first row whose status is neither 300 nor 111.
        // Example: statuses [300, 111] keep it true and show icon 249 with text 423; [300, 6] stop
        // at the second row and show 248 with 264. An empty list counts as true.
        isAllStop = true;
        for (DownMovieBean info : dataList) {
            if (info.getDownStatus() != 300
                    && info.getDownStatus() != 111) {
                isAllStop = false;
                break;
            }
        }

        if (isAllStop) {
            allStopButton.setMyImageDrawable(249);
            allStopText.setText(StringResolver.getInstance().getString(423));
        } else {
            allStopButton.setMyImageDrawable(248);
            allStopText.setText(StringResolver.getInstance().getString(264));
        }
    }

    private void setSelectType() {
        if (getEditSelectType()) {
            selectAllText.setText(StringResolver.getInstance().getString(589));
        } else {
            selectAllText.setText(StringResolver.getInstance().getString(540));
        }
    }


    private void starall() {
        // From API 26, startForegroundService is used. The platform then expects DownloadService
        // to call startForeground promptly after starting.
        Intent intent = new Intent(context, DownloadService.class);
        intent.setAction(DownloadService.startAllAction);
        // The action string is sent twice: as the intent action and as the extraKey extra.
        intent.putExtra(DownloadService.extraKey, DownloadService.startAllAction);
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    /**
     * Counts rows not of type 6, once per creation. DownloadRecord rows are reported as the first
     * argument, DownMovieBean rows as the second.
     */
    private void sendPoint() {
        //统计下载的数量
        ArrayList<DownloadRecord> download_lists = (ArrayList<DownloadRecord>) DatabaseHolder.getInstance()
                .query(DownloadRecord.class);
        int moviesCount = 0;
        int dramasCount = 0;

        ArrayList<DownMovieBean> download_lists1 = (ArrayList<DownMovieBean>) DatabaseHolder.getInstance()
                .query(DownMovieBean.class);
        for (DownloadRecord upEntity : download_lists) {
            if (upEntity.type != 6) {
                dramasCount++;
            }
        }
        for (DownMovieBean upEntity : download_lists1) {
            if (upEntity.type != 6) {
                moviesCount++;
            }
        }

        EventReporter.reportPlayStop(dramasCount, moviesCount);
    }


    private void stopAll() {
        // Same start path as starall, differing only in pauseAllAction.
        Intent intent = new Intent(context, DownloadService.class);
        intent.setAction(DownloadService.pauseAllAction);
        intent.putExtra(DownloadService.extraKey, DownloadService.pauseAllAction);
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    private void upData(final DownloadItem progress) {

        // setDataType is posted to the UI thread because, with the default thread mode, this
        // handler runs on whichever thread posted the event. It is posted even when progress is
        // null or the screen is paused.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setDataType();
            }
        });

        if (progress == null)
            return;

        if (!isOnResume) {
            return;
        }

        // Every row whose getTvId equals the event's movieId is updated, not just the first. Rows
        // with a null id are skipped so that equals is never called on null.
        for (int i = 0; i < dataList.size(); i++) {
            DownMovieBean taskInfo = dataList.get(i);

            if (taskInfo == null
                    || taskInfo.getTvId() == null) {
                continue;
            }

            if (taskInfo.getTvId().equals(progress.movieId)) {
                // Only the status is copied here; sizes, progress and speed keep their old values.
                taskInfo.setDownStatus(progress.status);
                mAdapter.upItemData(taskInfo);
            }
        }

    }

    private void upDataProgress(final DownloadItem progress) {

        if (progress == null) {
            return;
        }

        if (!isOnResume) {
            return;
        }

        for (int i = 0; i < dataList.size(); i++) {

            DownMovieBean taskInfo = dataList.get(i);

            if (taskInfo == null
                    || taskInfo.getTvId() == null) {
                continue;
            }

            if (taskInfo.getTvId().equals(progress.movieId)) {
                // Matching rows get type 3 and the event's sizes, progress and speed. The status
                // is copied only if the row is not already at 300, 500 or 18: a row at 300
                // receiving status 6 keeps 300, while a row at 6 takes the new value.
                taskInfo.setType(3);

                //状态站位
                if (taskInfo.getDownStatus() != 300
                        && taskInfo.getDownStatus() != 500
                        && taskInfo.getDownStatus() != 18) {
                    taskInfo.setDownStatus(progress.status);
                }

                taskInfo.setTotalSize(progress.totalSize);
                taskInfo.setLoadingLength(progress.loadingLength);
                taskInfo.setProgress(progress.progress);
                taskInfo.setSpeed(progress.speed);
                mAdapter.upItemData(taskInfo);
            }
        }
    }

    private void upDateAllUI(int sendStatus) {

        if (!isOnResume) {
            return;
        }

        for (DownMovieBean d : dataList) {
            if (d.getDownStatus() != 8
                    && d.type != 6
                    && d.type != 2) {

                if (d.type == 1
                        || d.type == 7
                        || d.type == 5) {
                    // 类型 1 和 7 按 sendStatus 是否为 300 互相切换
                    if (d.type == 1) {
                        if (sendStatus == 300) {
                            d.type = 7;
                            DatabaseHolder.getInstance()
                                    .update(d, ConflictAlgorithm.Replace);
                        }
                    } else if (d.type == 7) {
                        if (sendStatus != 300) {
                            d.type = 1;
                            DatabaseHolder.getInstance()
                                    .update(d, ConflictAlgorithm.Replace);
                        }
                    }
                } else {
                    //其他状态
                    d.setType(3);
                    if (sendStatus == 300) {
                        d.setDownStatus(sendStatus);
                    } else {
                        if (d.getDownStatus() != 2) {
                            d.setDownStatus(sendStatus);
                        }
                    }
                }
            }
        }

        mAdapter.notifyDataSetChanged();

        if (context != null) {
            DownloadManager3.getInstance().scheduleNext();
        }

    }

    private void upError(final DownloadItem progress) {

        if (progress == null)
            return;

        if (!isOnResume                 // 页面不可见
                ) {
            return;
        }

        for (int i = 0; i < dataList.size(); i++) {

            DownMovieBean info = dataList.get(i);

            if (info == null
                    || info.getTvId() == null) {
                continue;
            }

            // Applies the same patch as upDataProgress: type 3, the guarded status copy, and the
            // event's sizes, progress and speed.
            if (info.getTvId().equals(progress.movieId)) {
                info.setType(3);

                //状态站位
                if (info.getDownStatus() != 300
                        && info.getDownStatus() != 500
                        && info.getDownStatus() != 18) {
                    info.setDownStatus(progress.status);
                }

                info.setTotalSize(progress.totalSize);
                info.setLoadingLength(progress.loadingLength);
                info.setProgress(progress.progress);
                info.setSpeed(progress.speed);
                mAdapter.upItemData(info);
            }
        }

    }


    @Override
    protected void onPause() {
        super.onPause();
        // From here until the next onResume, per-task row updates are ignored.
        isOnResume = false;
    }


    @Override
    protected void onResume() {
        super.onResume();

        isOnResume = true;


        // The cast and unboxing assume the stored preference is a Boolean, with Boolean.FALSE as
        // the fallback when unset. This method only ever switches the adapter flag on.
        if ((Boolean) PreferenceStore.get(context
                , EncodedStringConstants.KEY_SHOW_POP
                , Boolean.FALSE)) {

            if (mAdapter != null) {
                mAdapter.setIsShowPop(true);
            }

        }

        // Rebuilds the list on every resume, replacing whatever rows stood before the pause.
        initData();
    }

    @Override
    protected void setViewText() {

        // The initial label 540 matches the not-all-selected text that setSelectType uses.
        selectAllText.setText(StringResolver.getInstance().getString(540));
        deleteText.setText(StringResolver.getInstance().getString(661));
        cancelEditText.setText(StringResolver.getInstance().getString(756));
        hintText.setText(StringResolver.getInstance().getString(502));
        storageTitleText.setText(StringResolver.getInstance().getString(414));
    }

    public static void startMyActivity(Context context, int type) {
        Intent intent = new Intent(context, DownloadManageActivity.class);
        // The extra's key is produced by StringResolver.decode from the two byte arrays at call
        // time, and type is stored under it as an int.
        intent.putExtra(StringResolver.decode(new byte[]{125, 89, 91, 68, 77, 83}, new byte[]{46, 54}), type);
        context.startActivity(intent);
    }

    /**
     * 获取内存和剩余内存空间
     */
    public void readSDCard() {

        // Only mounted external storage is measured; otherwise the storage views keep whatever
        // they already showed.
        String state = Environment.getExternalStorageState();

        //判断sd卡是否存在
        if (Environment.MEDIA_MOUNTED.equals(state)) {

            File sdcardDir = Environment.getExternalStorageDirectory();
            StatFs sf = new StatFs(sdcardDir.getPath());
            // Block counts are multiplied as long before the float cast, then divided by 1024
            // three times to give GB.
            long blockSize = sf.getBlockSize();
            long blockCount = sf.getBlockCount();
            long availCount = sf.getAvailableBlocks();

            // Example: blockSize 4096 and blockCount 16777216 give 64.0 GB. With 2621440 available
            // blocks, availableSize is 10.0 and useMemorySize is 54.0, so the progress becomes
            // (int)(54 / 64 * 100) = 84.
            float totalMemorySize = ((float) (blockCount * blockSize)) / 1024 / 1024 / 1024;
            float availableSize = ((float) (availCount * blockSize)) / 1024 / 1024 / 1024;

            float useMemorySize = totalMemorySize - availableSize;

            //Set storage space style.
            try {
                // Free space of 0.1 GB or less selects the first drawable.
                if (availableSize <= 0.1) {
                    storageProgress.setProgressDrawable(App.getAppContext().getResources().getDrawable(R.drawable.u6started_rendered));
                } else {
                    storageProgress.setProgressDrawable(App.getAppContext().getResources().getDrawable(R.drawable.p5inline_unnerved));
                }

                //设置已使用空间占比   百分比
                storageProgress.setProgress((int) (useMemorySize / totalMemorySize * 100));

                String total = StringFormatter
                        .format("%.2f", totalMemorySize);

                String use = StringFormatter
                        .format("%.2f", useMemorySize);

                String free = StringFormatter
                        .format("%.2f", availableSize);

                // Each size is formatted with the "%.2f" pattern and shown after two spaces with a
                // GB suffix.
                usedSpaceText.setText("  " + use + "GB");
                freeSpaceText.setText("  " + free + "GB");
            } catch (Exception e) {

            }
        }
    }

    /**
     * 用于全部继续
     */
    public void sendAllStart() {
        Intent intent = new Intent(this, DownloadService.class);
        intent.setAction(DownloadService.resumeAllAction);
        intent.putExtra(DownloadService.extraKey, DownloadService.pauseAllAction);
        if (Build.VERSION.SDK_INT >= 26) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
    }


}
