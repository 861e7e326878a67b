/*
 * Shows downloaded and still-downloading movies as a grid of fixed-ratio poster cards, and turns
 * taps on those cards into commands for the download service. onBindViewHolder sends an item with
 * status 8 to the finished layout and every other item to the progress layout, which fills in
 * percent, speed and a status label from the item's type and status. A tap on a card goes to
 * setEndClick or setProgressClick. Those update the item's fields, redraw its row, and either send
 * a DownloadItem built by getFileMovieInfo to DownloadService as an Intent action or hand the item
 * to MovieManager or DownloadScheduler. A tap on delete opens a confirm dialog: one callback
 * removes the row and erases database rows and files in the background, the other asks the service
 * to make the task current.
 */
package com.evnenex.dol.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.litesuits.orm.db.assit.WhereBuilder;
import com.litesuits.orm.db.model.ConflictAlgorithm;
import com.evnenex.dol.R;
import com.evnenex.dol.database.DatabaseHolder;
import com.evnenex.dol.core.cache.CacheHelper;
import com.evnenex.dol.core.common.TaskRunner;
import com.evnenex.dol.data.bean.DownMovieBean;
import com.evnenex.dol.data.bean.DownloadRecord;
import com.evnenex.dol.dservice.mservice.DownloadManager3;
import com.evnenex.dol.dservice.mservice.DownloadScheduler;
import com.evnenex.dol.dservice.mservice.DownloadService;
import com.evnenex.dol.dservice.mservice.DownloadItem;
import com.evnenex.dol.dservice.mservice.MovieManager;
import com.evnenex.dol.ui.activity.DownloadListActivity;
import com.evnenex.dol.ui.dialogs.DeleteConfirmDialog;
import com.evnenex.dol.util.ActivityLauncher;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.FileUtils;
import com.evnenex.dol.util.ImageLoader;
import com.evnenex.dol.util.PathUtils;
import com.evnenex.dol.util.ResourceUtil;
import com.evnenex.dol.util.ScreenUtil;
import com.evnenex.dol.util.StringFormatter;
import com.evnenex.dol.util.StringResolver;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadAdapter3 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity context;
    private LayoutInflater inflater;
    private List<DownMovieBean> dataList = new ArrayList<>();
    /**
     * Read once in the constructor; every holder sizes its card from this value.
     */
    private final int screenWidth;

    public DownloadAdapter3(Activity context) {
        this.context = context;
        screenWidth = ScreenUtil.getScreenWidth(context);
    }

    public List<DownMovieBean> getData() {
        return dataList;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates DownloadViewHolder.
        DownloadViewHolder resultAdapter = (DownloadViewHolder) holder;
        DownMovieBean item = dataList.get(position);
        String title = item.fileName;

        // Cuts the display title at the first marker found. When both markers occur, only the
        // first branch runs.
        if (title.contains(StringResolver.resolve(new byte[]{},new byte[]{}))) {
            title = title.substring(0, title.indexOf(StringResolver.resolve(new byte[]{},new byte[]{})));
        }else if(title.contains(StringResolver.resolve(new byte[]{},new byte[]{}))){
            title = title.substring(0, title.indexOf(StringResolver.resolve(new byte[]{},new byte[]{})));
        }

        resultAdapter.title.setText(title);
        File file = new File(item.getAddress());
        // A locally cached poster for the file's address is used in place of the remote URL when
        // it exists; both loads show the same placeholder drawable.
        String cachePath = CacheHelper.getCachePath(file);
        File cacheFile = new File(cachePath);
        if (cacheFile.exists()) {
            ImageLoader.loadImage(ResourceUtil.getAppContext(), resultAdapter.poster, cachePath, R.drawable.k13timeout_available);
        } else {
            ImageLoader.loadImage(ResourceUtil.getAppContext(), resultAdapter.poster, item.downPosterUrl, R.drawable.k13timeout_available);
        }
        // Status 8 is the only status that selects the finished layout; every other status gets
        // the progress layout.
        if (item.getDownStatus() == 8) {
            setDownFileType_finish(item,resultAdapter);
        } else {
            setDownFileType_progress(item,resultAdapter);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is created lazily on the first holder and reused after that.
        if (inflater == null)
            inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.b12disobeyed_louisiana, parent, false);
        return new DownloadViewHolder(view);
    }


    private class DownloadViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout container;
        ImageView poster;
        TextView title, statusText, percentText, speedText;
        LinearLayout progressLayout,bottomLayout;
        AppCompatImageView deleteButton;

        public DownloadViewHolder(View view) {
            super(view);
            container = view.findViewById(R.id.dGxb);
            poster = view.findViewById(R.id.dIiR);
            title = view.findViewById(R.id.dDtc);
            deleteButton = view.findViewById(R.id.dcKT);
            progressLayout = view.findViewById(R.id.dEGa);
            percentText = view.findViewById(R.id.daFb);
            speedText = view.findViewById(R.id.dGUS);
            statusText = view.findViewById(R.id.dCvw);
            bottomLayout = view.findViewById(R.id.dDGz);
            // The width splits the screen into three cards after 64 px of gaps, and the height
            // keeps a 182:268 ratio, for example 1080 px gives (1080-64)/3 = 338 wide and
            // 338*268/182 = 497 high. Multiplying before dividing keeps integer precision.
            int itemWidth = (screenWidth - 64) / 3;
            ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
            layoutParams.width = itemWidth;
            layoutParams.height = itemWidth * 268 / 182;
            container.setLayoutParams(layoutParams);

            // Keeps the text area under the poster as wide as the card, while its height follows
            // its content.
            ViewGroup.LayoutParams layoutParams2 = bottomLayout.getLayoutParams();
            layoutParams2.width = itemWidth;
            layoutParams2.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            bottomLayout.setLayoutParams(layoutParams2);

            initListeners();
        }

        private void initListeners() {

            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so it matches the current layout rather
                    // than the position from bind time.
                    final int position = getLayoutPosition();
                    final DownMovieBean item = dataList.get(position);
                    setDeleteItem(item, position);
                    EventReporter.reportSize(3,1);
                }
            });
            // 点击整个item
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final int position = getLayoutPosition();
                    final DownMovieBean item = dataList.get(position);
                    if (item.getDownStatus() == 8) {
                        setEndClick(item);
                    } else {
                        setProgressClick(item, position);
                    }
                }
            });

        }
    }


    /**
     * Builds the service payload for a movie entry: the name joins the movie id and file name with
     * markers, and videoFrom is fixed at 0.
     */
    private DownloadItem getFileMovieInfo(DownMovieBean item) {

        DownloadItem downloadTaskInfo = new DownloadItem();

        downloadTaskInfo.status = item.downStatus;
        downloadTaskInfo.name = item.getMovie_id() + StringResolver.resolve(new byte[]{},new byte[]{}) + item.fileName + StringResolver.resolve(new byte[]{},new byte[]{});
        downloadTaskInfo.url = item.downUrl;
        downloadTaskInfo.movieId = item.getMovie_id();
        downloadTaskInfo.path = item.path;
        downloadTaskInfo.videoFrom = 0;
        downloadTaskInfo.rights = item.getSpare3();
        return downloadTaskInfo;
    }

    /**
     * TV counterpart of getFileMovieInfo: it keeps the record's file name unchanged, takes movieId
     * from the TV id and sets videoFrom to 2.
     */
    private DownloadItem getFileMovieTVInfo(DownloadRecord item) {

        DownloadItem downloadTaskInfo = new DownloadItem();

        downloadTaskInfo.status = item.downStatus;
        downloadTaskInfo.name = item.fileName;
        downloadTaskInfo.url = item.downUrl;
        downloadTaskInfo.movieId = item.getTvId();
        downloadTaskInfo.path = item.path;
        downloadTaskInfo.videoFrom = 2;
        downloadTaskInfo.rights = item.getSpare3();
        return downloadTaskInfo;
    }

    /**
     * The database and file cleanup runs on TaskRunner, while the service delete for the movie
     * itself is sent right away on the calling thread, so the service can get it before the
     * background work finishes.
     */
    private void sendDeleteFileInfo(DownMovieBean downloadItem) {

        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                //删除数据库的内容
                DatabaseHolder.getInstance().delete(new WhereBuilder(DownMovieBean.class,
                        "", downloadItem.id + ""));
                try {
                    //删除本地的视频
                    if (downloadItem.videofrom == 0) {
                        String address = downloadItem.getAddress() + StringResolver.resolve(new byte[]{},new byte[]{});
                        File file = new File(address);
                        if (file.exists()) {
                            // Deletes the whole parent folder of the address, not just the file.
                            FileUtils.deleteDirectory(file.getParent());
                        }

                        String pathstr = downloadItem.getAddress();
                        File file_um = new File(pathstr);
                        if (file_um.exists()) {
                            FileUtils.deleteDirectory(file_um.getParent());
                        }

                        // Two more names under the app's downloads path, keyed by title; each file
                        // is deleted only if it exists.
                        String saveUmPath = PathUtils.getFilesDownloadsPath(context) + "/" + downloadItem.getTitle() + StringResolver.resolve(new byte[]{},new byte[]{});
                        File extFile = new File(saveUmPath);
                        if (extFile.exists()) {
                            FileUtils.deleteFile(extFile.getPath());
                        }
                        String saveExtPath = PathUtils.getFilesDownloadsPath(context) + "/" + downloadItem.getTitle() + StringResolver.resolve(new byte[]{},new byte[]{});
                        File file1 = new File(saveExtPath);
                        if (file1.exists()) {
                            FileUtils.deleteFile(file1.getPath());
                        }
                        System.out.println();

                    } else {
                        // The records are fetched before they are deleted from the database, so
                        // their addresses are still known for the file cleanup below.
                        List<DownloadRecord> downloadRecords = DownloadManager3.getInstance().queryByListId(downloadItem.getMovie_id());
                        DatabaseHolder.getInstance().delete(downloadRecords);
                        for (int i = 0; i < downloadRecords.size(); i++) {
                            DownloadRecord item = downloadRecords.get(i);
                            String address = item.getAddress() + StringResolver.resolve(new byte[]{},new byte[]{});
                            File file = new File(address);
                            if (file.exists()) {
                                FileUtils.deleteDirectory(file.getParent());
                            }

                            String pathstr = item.getAddress();
                            File file_um = new File(pathstr);
                            if (file_um.exists()) {
                                FileUtils.deleteDirectory(file_um.getParent());
                            }
                            // Each record gets its own delete command to the service, built with
                            // videoFrom 2.
                            DownloadItem downloadTaskInfo = getFileMovieTVInfo(item);
                            Intent intent = new Intent(context, DownloadService.class);
                            intent.setAction(DownloadService.deleteTaskAction);
                            intent.putExtra(StringResolver.resolve(new byte[]{},new byte[]{}), downloadTaskInfo);
                            // From Android 8.0 (API 26) the service is started with
                            // startForegroundService; older versions use startService. The same
                            // split appears in every sender here.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                context.startForegroundService(intent);
                            } else {
                                context.startService(intent);
                            }
                        }
                        System.out.println();
                    }
                } catch (Exception e) {
                }
            }
        });

        DownloadItem downloadTaskInfo = getFileMovieInfo(downloadItem);
        Intent intent = new Intent(context, DownloadService.class);
        intent.setAction(DownloadService.deleteTaskAction);
        intent.putExtra(StringResolver.resolve(new byte[]{},new byte[]{}), downloadTaskInfo);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    /**
     * Shared sender for service commands; it uses the same extra key as the other intents in this
     * adapter.
     */
    private void sendCommandToDownload(String action, DownloadItem downloadTaskInfo) {
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra(StringResolver.resolve(new byte[]{},new byte[]{}), downloadTaskInfo);
        intent.setAction(action);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    /**
     * Stores the caller's list by reference and does not notify, so the caller must refresh the
     * adapter.
     */
    public void setData(List<DownMovieBean> dataList) {
        this.dataList = dataList;
    }

    /**
     * The dialog gets isDownComplete for status 8, and the file name when the title is null.
     */
    private void setDeleteItem(final DownMovieBean item, final int position) {
        boolean isDownComplete = false;
        if (item.getDownStatus() == 8) {
            isDownComplete = true;
        }
        String movieTitle = item.title != null ? item.title : item.fileName;

        DeleteConfirmDialog confirmDialog = new DeleteConfirmDialog(context,
                item.getMovie_id(), movieTitle,
                0, 0, isDownComplete);
        confirmDialog.setCallback(new DeleteConfirmDialog.Callback2() {
            @Override
            public void onDelete() {
                // The row is removed before the file deletion starts, so it disappears at once;
                // notifyDataSetChanged rebinds every row because later positions shift down.
                dataList.remove(position);
                notifyDataSetChanged();

                sendDeleteFileInfo(item);
                EventReporter.reportSize(4,1);
            }

            @Override
            public void onConfirm() {
                // Moves this task to the front through sendPriority_D.
                sendPriority_D(item, position);
            }
        });
        confirmDialog.show();
    }

    /**
     * Finished items hide the progress area for any videofrom value.
     */
    private void setDownFileType_finish(DownMovieBean downloadItem,DownloadViewHolder resultAdapter) {
        if (downloadItem.videofrom == 1) {
            resultAdapter.progressLayout.setVisibility(View.GONE);
        } else {
            resultAdapter.progressLayout.setVisibility(View.GONE);
        }
    }

    private void setDownFileType_progress(DownMovieBean downloadItem,DownloadViewHolder resultAdapter) {
        // Speed and percent start hidden; only status 2 with type 1, 2 or 3 shows them again
        // below.
        resultAdapter.progressLayout.setVisibility(View.VISIBLE);
        resultAdapter.speedText.setVisibility(View.GONE);
        resultAdapter.percentText.setVisibility(View.GONE);


        long loading = downloadItem.getLoadingLength();
        long total = downloadItem.getTotalSize();
        // Example: 250 of 1000 gives 25.0. A zero total gives Infinity when loading is positive,
        // which shows 100%, or NaN when loading is zero, which fails both tests and falls back to
        // getProgress(). Math.abs turns a negative ratio positive.
        double p = Math.abs(loading * 1.0 / total * 100);
        if (p >= 100) {
            resultAdapter.percentText.setText("100%");
        } else {
            if (total != 0 && total >= 0) {
                String format = StringFormatter.format("", p);
                resultAdapter.percentText.setText(format + "%");
            } else {
                resultAdapter.percentText.setText(downloadItem.getProgress() + "%");
            }
        }
        long downloadSpeed = downloadItem.getSpeed();
        String formatSpeed = ResourceUtil.formatSpeed(downloadSpeed);
        resultAdapter.speedText.setText(formatSpeed + "");

        // Types 4 and 5 share the same label, and types 1 to 3 choose their label from the status.
        int dataType = downloadItem.type;
        switch (dataType) {
            case 7:
                resultAdapter.statusText.setText(StringResolver.getInstance().getString(293));
                break;
            case 4:
                resultAdapter.statusText.setText(StringResolver.getInstance().getString(557));
                break;
            case 5:
                resultAdapter.statusText.setText(StringResolver.getInstance().getString(557));
                break;
            case 1:
            case 2:
            case 3:
                // Status 2 is checked before the type. Types 1 and 2 then only tell statuses 0,
                // 111 and 1 apart from the rest, while type 3 goes through the status chain below.
                // For example, type 3 with status 500 shows string 748.
                if (downloadItem.getDownStatus() == 2) {
                    resultAdapter.statusText.setText(StringResolver.getInstance().getString(18));
                    resultAdapter.speedText.setVisibility(View.VISIBLE);
                    resultAdapter.percentText.setVisibility(View.VISIBLE);
                } else if (downloadItem.type == 2 || downloadItem.type == 1) {
                    if (downloadItem.getDownStatus() == 0 || downloadItem.getDownStatus() == 111 || downloadItem.getDownStatus() == 1) {
                        resultAdapter.statusText.setText(StringResolver.getInstance().getString(481));
                    } else {
                        resultAdapter.statusText.setText(StringResolver.getInstance().getString(293));
                    }
                } else if (downloadItem.getDownStatus() == 1 || downloadItem.getDownStatus() == 111) {
                    resultAdapter.statusText.setText(StringResolver.getInstance().getString(481));
                } else if (downloadItem.getDownStatus() == 300) {
                    resultAdapter.statusText.setText(StringResolver.getInstance().getString(293));
                } else if (downloadItem.getDownStatus() == 500) {
                    resultAdapter.statusText.setText(StringResolver.getInstance().getString(748));
                } else if (downloadItem.getDownStatus() == 16 || downloadItem.getDownStatus() == 700) {
                    // Statuses 16 and 700 show string 752 only when the error text contains the
                    // marker; otherwise they show 557.
                    if (!TextUtils.isEmpty(downloadItem.error_Analytical_Info) && downloadItem.error_Analytical_Info.contains(StringResolver.resolve(new byte[]{},new byte[]{}))) {
                        resultAdapter.statusText.setText(StringResolver.getInstance().getString(752));
                    } else {
                        resultAdapter.statusText.setText(StringResolver.getInstance().getString(557));
                    }
                }
                break;
            default:
                break;
        }

    }

    /**
     * A finished movie with videofrom 0 opens the player directly; any other source opens the list
     * screen for that movie id.
     */
    private void setEndClick(DownMovieBean item) {
        if (item.videofrom == 0) {
            ActivityLauncher.startVideoAndClose(context,item.getMovie_id(),item.title,1,2,"","",false);
            EventReporter.reportSize(2,1);
        } else {
            DownloadListActivity.startMyActivity(context, item.getMovie_id(), item.title, 0);
        }
    }

    private void setProgressClick(DownMovieBean item, int position) {
        // Checks run in order. Type 3 is handled first unless its status is 16, 1 or 500, then
        // type 5, then status 16, 1 or 500, then type 6 or types 1, 7 and 2. For example, type 3
        // with status 16 skips this branch and reaches the retry through sendDownloadErrorService.
        if (item.type == 3 && item.getDownStatus() != 16 && item.getDownStatus() != 1 && item.getDownStatus() != 500) {
            // the file is already on disk: mark the item as finished
            File addresfile = new File(item.getAddress());
            if(addresfile.exists()){
                item.type = 6;
                item.setDownStatus(8);
                // Replace overwrites the existing row, so the finished state persists.
                DatabaseHolder.getInstance().update(item, ConflictAlgorithm.Replace);
                // A partial-change payload is passed, but with no payload-aware bind override the
                // row is fully rebound.
                notifyItemChanged(position,0);
                return;
            }
            sendDownloadService(item, position);
            return;
        }
        // Type 5 is switched to type 1 and started at once through MovieManager instead of the
        // service.
        if (item.type == 5) {
            item.type = 1;
            notifyItemChanged(position,0);
            MovieManager.getInstance().startDownloadNow(item);
            return;
        }
        if (item.getDownStatus() == 16) {
            sendDownloadErrorService(item, position);
        } else if (item.getDownStatus() == 1) {
            sendDownloadWattingService(item, position);
        } else if (item.getDownStatus() == 500) {
            sendDownloadErrorService(item, position);
        } else {
            if (item.type == 6) {
                // This change stays in memory only and is not written to the database.
                item.setDownStatus(8);
                notifyItemChanged(position,0);
            } else if (item.type == 1 || item.type == 7 || item.type == 2) {
                sendDownloadService(item, position);
                MovieManager.getInstance().notifyDataChanged();
                DownloadManager3.getInstance().scheduleNext();
            }
        }
    }

    /**
     * Retry path: the item is set to status 1, redrawn and queued on DownloadScheduler; no service
     * intent is sent.
     */
    private void sendDownloadErrorService(DownMovieBean item, int position) {
        EventReporter.reportSize(7,1);
        DownloadItem fileMovieInfo = getFileMovieInfo(item);
        item.downStatus = 1;
        notifyItemChanged(position,0);
        DownloadScheduler.getInstance().enqueue(item);
    }

    /**
     * The payload is built before the status changes, so the service gets the old status. For
     * example, status 2 becomes 300 locally while the intent still carries 2.
     */
    private void sendDownloadService(DownMovieBean item, int position) {
        DownloadItem fileMovieInfo = getFileMovieInfo(item);
        // A null URL returns before any state change or redraw.
        if(fileMovieInfo.url ==null){
            return;
        }
        if (fileMovieInfo.status != 300) {
            EventReporter.reportSize(5,1);
            item.setDownStatus(300);
        } else {
            item.downStatus=1;
            EventReporter.reportSize(6,1);
        }
        notifyItemChanged(position,0);
        sendCommandToDownload(DownloadService.updateTaskAction, fileMovieInfo);
    }

    /**
     * Reached from status 1, so the item becomes 300 while the payload sent still carries 1; the
     * row is redrawn after the command is sent.
     */
    private void sendDownloadWattingService(DownMovieBean item, int position) {
        DownloadItem fileMovieInfo = getFileMovieInfo(item);
        item.downStatus = 300;
        sendCommandToDownload(DownloadService.updateTaskAction, fileMovieInfo);
        notifyItemChanged(position,0);
    }

    /**
     * 置顶按钮
     */
    public void sendPriority_D(DownMovieBean item, int position) {
        // An item with an empty or null URL is first started through MovieManager, but the
        // set-current command is sent in either case.
        DownloadItem downloadTaskInfo = getFileMovieInfo(item);
        if(TextUtils.isEmpty(downloadTaskInfo.url)){
            MovieManager.getInstance().startDownloadNow(item);
        }
        Intent intent = new Intent(context, DownloadService.class);
        intent.setAction(DownloadService.setCurrentAction);
        intent.putExtra(StringResolver.resolve(new byte[]{},new byte[]{}), downloadTaskInfo);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }
}
