/*
 * Shows DownMovieBean download rows in one of two layouts. Rows with status 8 use the finished
 * layout, with folder size and a selection icon, and all others use the progress layout, with
 * percent, speed or a state line chosen from type and status. Holder listeners read the row by
 * layout position and route to setEndClick, setProgressClick or setDeleteItem. These change the
 * record's type or downStatus in place, rebind the row, and either send DownloadItem commands to
 * DownloadService or queue the record with DownloadManager3 or DownloadQueue. isEdit turns taps on
 * finished rows and on the delete area into isSelect toggles followed by the ItemClickListener,
 * and upItemData merges outside state into rows matched by tvId.
 */
package com.evnenex.dol.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import com.litesuits.orm.db.assit.WhereBuilder;
import com.litesuits.orm.db.model.ConflictAlgorithm;
import com.evnenex.dol.R;
import com.evnenex.dol.base.App;
import com.evnenex.dol.core.cache.CacheHelper;
import com.evnenex.dol.core.common.TaskRunner;
import com.evnenex.dol.data.bean.DownloadRecord;
import com.evnenex.dol.data.bean.DownMovieBean;
import com.evnenex.dol.database.DatabaseHolder;
import com.evnenex.dol.dservice.mservice.DownloadManager3;
import com.evnenex.dol.dservice.mservice.DownloadQueue;
import com.evnenex.dol.dservice.mservice.DownloadService;
import com.evnenex.dol.dservice.mservice.DownloadItem;
import com.evnenex.dol.dservice.mservice.MovieManager;
import com.evnenex.dol.ui.dialogs.DeleteConfirmDialog;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.FileUtils;
import com.evnenex.dol.util.ImageLoader;
import com.evnenex.dol.util.ActivityLauncher;
import com.evnenex.dol.util.PathUtils;
import com.evnenex.dol.util.ResourceUtil;
import com.evnenex.dol.util.StringFormatter;
import com.evnenex.dol.util.StringResolver;

import java.io.File;
import java.util.List;

/**
 * 下载列表适配器类
 * 负责展示下载任务列表，支持下载、暂停、删除、编辑模式等功能
 */
public class DownloadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // 数据源：下载记录列表
    private List<DownMovieBean> datas;
    // 布局加载器
    private LayoutInflater inflater;
    // 是否为编辑模式
    private boolean isEdit;
    private boolean isShowPop;
    // 上下文
    private Context context;

    // 条目点击监听器
    private ItemClickListener lister;

    /**
     * 条目点击监听接口
     */
    public interface ItemClickListener {
        /**
         * Called after each isSelect toggle in edit mode, with no arguments.
         */
        void onItemClick();
    }

    /** 构造函数，初始化上下文 */
    public DownloadAdapter(Context context) {
        super();
        this.context = context;
    }

    /** 设置下载记录数据源 */
    public void setDatas(List<DownMovieBean> datas) {
        // Stored by reference, with no copy and no notify call. It must be set before the
        // RecyclerView first asks for the count, because getItemCount reads it directly.
        this.datas = datas;
    }

    /** 获取列表项数量 */
    @Override
    public int getItemCount() {
        return datas.size();
    }

    /** 获取条目视图类型 */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /** 绑定ViewHolder数据 */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DownloadViewHolder) {
            setHolder_DownloadMovie((DownloadViewHolder) holder, position);
        }
    }

    /** 创建ViewHolder */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Falls back to the parent's context when the adapter was built with null.
        if (context == null) {
            context = parent.getContext();
        }
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View v = inflater.inflate(R.layout.w21attributed_interface, parent, false);

        return new DownloadViewHolder(v);

    }

    /** 下载列表ViewHolder类，负责管理条目布局 */
    private class DownloadViewHolder extends RecyclerView.ViewHolder {

        ImageView posterImage;
        TextView titleText;
        ImageView iconView;
        TextView secondaryText;
        TextView speedText;
        TextView percentText;
        ProgressBar progressBar;
        TextView sizeText;
        RelativeLayout deleteArea;
        private final View rootView;

        LinearLayout progressLayout;
        IconImageView selectIcon;
        IconImageView actionIcon;
        DownloadAdapter3 extraView;

        /**
         * Listeners are attached once here rather than in each bind, which is why they look up the
         * row through getLayoutPosition at tap time.
         */
        public DownloadViewHolder(View rootView) {
            super(rootView);

            posterImage = rootView.findViewById(R.id.dGwI);
            titleText = rootView.findViewById(R.id.dFaX);
            iconView = rootView.findViewById(R.id.dfVE);
            secondaryText = rootView.findViewById(R.id.dApd);
            speedText = rootView.findViewById(R.id.dGUS);
            percentText = rootView.findViewById(R.id.daFb);
            progressBar = rootView.findViewById(R.id.ddUu);
            sizeText = rootView.findViewById(R.id.dCrG);
            deleteArea = rootView.findViewById(R.id.dhsO);
            progressLayout = rootView.findViewById(R.id.diJp);
            selectIcon = rootView.findViewById(R.id.diII);
            actionIcon = rootView.findViewById(R.id.dDbc);

            actionIcon.setMyImageDrawable(194);

            this.rootView = rootView;

            setupListeners();

        }

        private void setupListeners() {
            deleteArea.setOnClickListener(v -> {
                // Outside edit mode the area opens the delete dialog. In edit mode it toggles
                // selection, just like a tap on a finished row.
                if (!isEdit) {
                    int position = getLayoutPosition();
                    DownMovieBean record = datas.get(position);
                    setDeleteItem(record, position);
                } else {
                    int position = getLayoutPosition();
                    DownMovieBean record = datas.get(position);
                    record.isSelect = !record.isSelect;
                    notifyDataSetChanged();
                    if (lister != null) {
                        lister.onItemClick();
                    }
                }
            });

            rootView.setOnClickListener(v -> {
                int position = getLayoutPosition();
                DownMovieBean record = datas.get(position);
                // Only status 8 rows open the detail screen or toggle selection. Every other row
                // goes to setProgressClick, even in edit mode.
                if (record.getDownStatus() == 8) {
                    if (isEdit) {
                        record.isSelect = !record.isSelect;
                        DownloadAdapter.this.notifyDataSetChanged();
                        if (lister != null) {
                            lister.onItemClick();
                        }
                    } else {
                        setEndClick(record);
                    }
                } else {
                    setProgressClick(record, position);
                }

            });
        }
    }


    /**
     * 点击已完成的下载条目
     *
     * @param record
     */
    private void setEndClick(final DownMovieBean record) {
        EventReporter.reportNetworkType(1);
        // Opens the detail screen from the list title, title, poster and spare string, plus the
        // list id and tvId, each split by DownloadManager3 into the parts the launcher takes.
        ActivityLauncher.openMovieDetailFromList(context, record.listTitle,
                record.title, record.downPosterUrl,
                record.getStringSpare1(),
                DownloadManager3.getInstance().getPrefix(record.getList_id()),
                DownloadManager3.getInstance().getTvIdBase(record.getTvId()),
                DownloadManager3.getInstance().getSecondPart(record.getList_id()),
                0, null, "");
    }


    private void setProgressClick(DownMovieBean record, int position) {


        // Type 3 rows outside statuses 16, 1 and 500 check the disk first. If the file at
        // getAddress exists, the row becomes type 6 with status 8 and is saved with Replace, so
        // the next bind shows the finished layout. Otherwise it goes through the start or pause
        // toggle.
        if (record.type == 3 && record.getDownStatus() != 16 && record.getDownStatus() != 1 && record.getDownStatus() != 500) {
            if (new File(record.getAddress()).exists()) {
                record.type = 6;
                record.setDownStatus(8);

                DatabaseHolder.getInstance().update(record, ConflictAlgorithm.Replace);
                notifyItemChanged(position, 0);
            } else {
                sendDownloadService(record, position);

            }
        } else {

            // Type 5 is reset to type 1 and handed back to DownloadManager3. The cast requires the
            // record to be a DownloadRecord at runtime.
            if (record.type == 5) {
                record.type = 1;
                notifyItemChanged(position, 0);
                DownloadManager3.getInstance().enqueue(context, (DownloadRecord) record);
            } else {
                // Statuses 16 and 500 both take the retry path, and status 1 goes to
                // sendDownloadWattingService.
                if (record.getDownStatus() == 16) {
                    sendDownloadErrorService(record, position);
                } else if (record.getDownStatus() == 1) {
                    sendDownloadWattingService(record, position);
                } else if (record.getDownStatus() == 500) {
                    sendDownloadErrorService(record, position);
                } else {
                    // Type 6 only sets status 8 in memory and rebinds, with no database write,
                    // unlike the type 3 path above.
                    if (record.type == 6) {
                        record.setDownStatus(8);
                        notifyItemChanged(position, 0);
                    } else if (record.type == 1 || record.type ==
                            7 || record.type == 2) {
                        sendDownloadService(record, position);
                        MovieManager.getInstance().notifyDataChanged();
                        DownloadManager3.getInstance().scheduleNext();
                    }
                }
            }
        }
    }

    /**
     * 发送等待状态的下载任务服务请求
     * 更新任务状态并通知界面更新
     */
    private void sendDownloadWattingService(DownMovieBean record, int position) {
        // The DownloadItem is built before the status changes, so the service receives the old
        // status 1 while the row shows 300.
        DownloadItem info = getFileMovieInfo(record);
        record.downStatus = 300;
        sendCommandToDownload(DownloadService.updateTaskAction, info);
        notifyItemChanged(position, 0);
    }

    /**
     * 发送下载服务请求
     * 根据当前状态切换任务状态
     */
    private void sendDownloadService(DownMovieBean record, int position) {
        // Toggles based on the status copied into info. For example, a row at status 2 becomes 300
        // and reports (5, 1), and clicked again at 300 it becomes 1 and reports (6, 1). In both
        // cases the service is sent info holding the pre-toggle status.
        DownloadItem info = getFileMovieInfo(record);
        if (info.status != 300) {
            EventReporter.reportSize(5, 1);
            record.downStatus = 300;
        } else {
            record.downStatus = 1;
            EventReporter.reportSize(6, 1);
        }
        // The row is rebound before the command is sent, so the new status shows without waiting
        // for the service.
        notifyItemChanged(position, 0);
        sendCommandToDownload(DownloadService.updateTaskAction, info);
    }

    /**
     * 获取文件电影信息对象
     * 将下载记录转换为电影信息对象
     */
    private DownloadItem getFileMovieInfo(DownMovieBean record) {
        // Each call builds a new item. The name joins list id, tvId, list title and file name with
        // "&&" and then appends a StringResolver.decode result, so list 12, tvId 34, "Show" and
        // "ep1" give "12&&34&&Show&&ep1" followed by that result. videoFrom is fixed at 2, and
        // rights come from spare3.
        DownloadItem info = new DownloadItem();
        // 设置视频状态
        info.status = record.downStatus;
        // 拼接视频名称：列表ID、电影ID、列表标题与文件名
        info.name = record.getList_id() + "&&" + record.getTvId() + "&&" + record.listTitle + "&&"
                + record.fileName + StringResolver.decode(new byte[]{}, new byte[]{});
        // 设置视频下载链接
        info.url = record.downUrl;
        // 设置视频ID
        info.movieId = record.getTvId();
        // 设置视频保存路径
        info.path = record.path;
        // 设置视频来源
        info.videoFrom = 2;
        // 设置视频权限
        info.rights = record.getSpare3();
        return info;
    }

    /**
     * 发送删除文件信息请求
     * 执行数据库和文件删除操作，并发送删除服务命令
     */
    public void sendDeleteFileInfo(DownMovieBean record) {
        // The database row and files are removed inside TaskRunner.execute, and the list update is
        // posted back through runOnMainThread. The service delete command below is sent at once
        // and does not wait for either step.
        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                // 从数据库删除记录
                DatabaseHolder.getInstance().delete(new WhereBuilder(DownloadRecord.class, "", new String[]{record.id + ""}));
                // An exception in any file step skips the remaining deletions and the
                // runOnMainThread removal.
                try {
                    String enPath = record.getAddress() + StringResolver.decode(new byte[]{}, new byte[]{});
                    File enfile = new File(enPath);
                    if (enfile.exists()) {
                        // deleteDir is given the parent folder, so the whole directory holding the
                        // file is removed, not just the file.
                        FileUtils.deleteDir(enfile.getParent());
                    }
                    String dePath = record.getAddress();
                    File file = new File(dePath);
                    if (file.exists()) {
                        FileUtils.deleteDir(file.getParent());
                    }

                    // Two further paths under the downloads folder, built as listTitle/title plus
                    // a StringResolver.decode result, are removed as single files when present.
                    String newDownAddress = PathUtils.getFilesDownloadsPath(context) + "/" +
                            record.listTitle + "/" + record.getTitle() + StringResolver.decode(new byte[]{}, new byte[]{});
                    File deletefile = new File(newDownAddress);
                    if (deletefile.exists()) {
                        FileUtils.deleteFile(deletefile.getPath());
                    }
                    String playAddress = PathUtils.getFilesDownloadsPath(context) + "/" +
                            record.listTitle + "/" + record.getTitle() + StringResolver.decode(new byte[]{}, new byte[]{});
                    File playfile = new File(playAddress);
                    if (playfile.exists()) {
                        FileUtils.deleteFile(playfile.getPath());
                    }

                    TaskRunner.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            // remove(Object) leaves the list unchanged when the record is already
                            // gone, as happens after setDeleteItem's onDelete.
                            datas.remove(record);
                            notifyDataSetChanged();
                        }
                    });

                } catch (Exception e) {
                }


            }
        });


        // The service receives the same DownloadItem form used for updates, under
        // deleteTaskAction.
        DownloadItem info = getFileMovieInfo(record);
        Intent intent = new Intent(context, DownloadService.class);
        intent.setAction(DownloadService.deleteTaskAction);
        intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), info);
        // From Android 8.0, startForegroundService is used, and the platform then requires the
        // started service to call startForeground shortly after.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }

    }

    /** 设置下载项点击事件 */
    public void setItemClickLister(ItemClickListener lister) {
        this.lister = lister;
    }

    public void setIsShowPop(boolean showPop) {
        isShowPop = showPop;
    }

    /** 设置编辑模式 */
    public void setEditType(boolean edit) {

        // Takes effect only when rows are next bound, since no notify call is made here.
        isEdit = edit;
    }


    /** 设置下载电影详情 */
    private void setHolder_DownloadMovie(DownloadViewHolder holder, int position) {

        DownMovieBean item = datas.get(position);
        // When splitUrls yields four parts, the fourth overwrites item.title on the bean itself,
        // so later binds start from the shortened title.
        List<String> list = DownloadManager3.getInstance().splitUrls(item.title);
        if (list.size() == 4) {
            item.title = list.get(3);
        }
        // A StringResolver.decode result is removed from the displayed text only, and item.title
        // keeps it.
        String title = item.title.replace(StringResolver.decode(new byte[]{}, new byte[]{}), "");
        holder.titleText.setText(title);
        ImageLoader.loadImage(ResourceUtil.getContext(), holder.posterImage, item.downPosterUrl, R.drawable
                .k13timeout_available);
        // These four views are hidden first because holders are recycled. Each layout branch then
        // shows only the ones it needs.
        holder.iconView.setVisibility(View.GONE);
        holder.secondaryText.setVisibility(View.GONE);
        holder.speedText.setVisibility(View.GONE);
        holder.sizeText.setVisibility(View.GONE);
        if (item.getDownStatus() == 8) {
            setDownFileType_finish(item, holder);
        } else {
            setDownFileType_progress(item, holder);
        }
    }


    /*完成 设置的图标*/
    private void setDownFileType_finish(DownMovieBean item, DownloadViewHolder holder) {

        holder.progressLayout.setVisibility(View.GONE);
        holder.progressBar.setVisibility(View.GONE);
        holder.sizeText.setVisibility(View.VISIBLE);
        // The size is that of the folder holding the file, computed again on every bind.
        long size = CacheHelper.getSize(new File(item.getAddress()).getParentFile());
        String formatSize = FileUtils.formatSize(App.getAppContext(), size);
        holder.sizeText.setText(formatSize);

        // In edit mode the selection icon follows isSelect. Otherwise a fixed drawable replaces
        // it.
        if (isEdit) {
            if (item.isSelect) {
                holder.selectIcon.setMyImageDrawable(272);
            } else {
                holder.selectIcon.setMyImageDrawable(352);
            }
        } else {
            holder.selectIcon.setImageDrawable(AppCompatResources.getDrawable(ResourceUtil.getContext(), R.drawable
                    .l17reacquire_bounce));
        }
    }

    private void setDownFileType_progress(DownMovieBean item, DownloadViewHolder holder) {
        holder.progressLayout.setVisibility(View.VISIBLE);
        holder.progressBar.setVisibility(View.VISIBLE);
        // percentText starts hidden on each bind and becomes visible only for status 2 in types 1
        // to 3, even though its text is set every time.
        holder.percentText.setVisibility(View.GONE);
        holder.speedText.setTextColor(ResourceUtil.getColor(R.color.abI));
        long loadingLength = item.getLoadingLength();
        long totalSize = item.getTotalSize();

        holder.secondaryText.setTextColor(ResourceUtil.getColor(R.color.abI));
        // The ratio is computed before the zero check. With totalSize 0 it becomes Infinity or
        // NaN, but the first branch catches that case, so it is never shown. For example, 512 of
        // 2048 bytes passes 25.0 to StringFormatter, 2100 of 2048 gives 102.5 and shows "100%",
        // and a total of 0 or less falls back to getProgress().
        double v = (double) loadingLength / (double) totalSize;
        double v1 = v * 100;
        double abs = Math.abs(v1);
        if (totalSize == 0 || totalSize < 0) {
            holder.percentText.setText(item.getProgress() + "%");
        } else if (abs >= 100) {
            holder.percentText.setText("100%");
        } else {
            holder.percentText.setText(StringFormatter.format("", abs) + "%");
        }

        // The bar uses getProgress directly, and the byte ratio above feeds only the text.
        int progress = item.getProgress();
        holder.progressBar.setProgress(progress);
        // The type picks the state line. Type 0 shows string 481 in speedText, type 7 shows 293,
        // and types 4 and 5 show 557 in secondaryText. Types 1 to 3 branch further on status, and
        // any other type shows no state text.
        switch (item.type) {
            case 0:
                holder.speedText.setVisibility(View.VISIBLE);
                holder.speedText.setText(StringResolver.getInstance().getString(481));
                break;
            case 7:
                holder.secondaryText.setVisibility(View.VISIBLE);
                holder.secondaryText.setText(StringResolver.getInstance().getString(293));
                break;
            case 4:
            case 5:
                holder.secondaryText.setVisibility(View.VISIBLE);
                holder.secondaryText.setText(StringResolver.getInstance().getString(557));
                break;
            case 1:
            case 2:
            case 3:
                // Status 2 shows the formatted live speed and the percent in the highlight colour,
                // for any of types 1 to 3.
                if (item.getDownStatus() == 2) {
                    holder.speedText.setVisibility(View.VISIBLE);
                    holder.percentText.setVisibility(View.VISIBLE);
                    long speed = item.getSpeed();
                    holder.speedText.setText(ResourceUtil.formatSpeed(speed) + "");
                    holder.speedText.setTextColor(ResourceUtil.getColor(R.color.aGC));
                } else if (item.type == 2 || item.type == 1) {
                    // For types 1 and 2, statuses 0, 111 and 1 show string 481 in speedText, and
                    // every other status shows 293.
                    if (item.getDownStatus() == 0 || item.getDownStatus() == 111 || item.getDownStatus() == 1) {
                        holder.speedText.setVisibility(View.VISIBLE);
                        holder.speedText.setText(StringResolver.getInstance().getString(481));
                    } else {
                        holder.secondaryText.setVisibility(View.VISIBLE);
                        holder.secondaryText.setText(StringResolver.getInstance().getString(293));
                    }
                } else {
                    // Type 3 maps statuses 1 and 111 to string 481, 300 to 293, 500 to 748, and 16
                    // or 700 to an error line in another colour. Any other status shows no text.
                    if (item.getDownStatus() == 1 || item.getDownStatus() == 111) {
                        holder.speedText.setVisibility(View.VISIBLE);
                        holder.speedText.setText(StringResolver.getInstance().getString(481));
                    } else if (item.getDownStatus() == 300) {
                        holder.secondaryText.setVisibility(View.VISIBLE);
                        holder.secondaryText.setText(StringResolver.getInstance().getString(293));
                    } else if (item.getDownStatus() == 500) {
                        holder.secondaryText.setVisibility(View.VISIBLE);
                        holder.secondaryText.setText(StringResolver.getInstance().getString(748));
                    } else if (item.getDownStatus() == 16 || item.getDownStatus() == 700) {
                        holder.secondaryText.setTextColor(ResourceUtil.getColor(R.color.aCI));
                        if (!TextUtils.isEmpty(item.error_Analytical_Info)) {
                            // When the error info contains a StringResolver.decode result, string
                            // 752 is shown. Otherwise 557 is shown, the same as when the error
                            // info is empty.
                            if (item.error_Analytical_Info.contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                                holder.secondaryText.setVisibility(View.VISIBLE);
                                holder.secondaryText.setText(StringResolver.getInstance().getString(752));
                            } else {
                                holder.secondaryText.setVisibility(View.VISIBLE);
                                holder.secondaryText.setText(StringResolver.getInstance().getString(557));
                            }
                        } else {
                            holder.secondaryText.setVisibility(View.VISIBLE);
                            holder.secondaryText.setText(StringResolver.getInstance().getString(557));
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    private void setDeleteItem(DownMovieBean item, int position) {
        // Status 8 rows are passed to the dialog as finished.
        boolean isFinish = item.getDownStatus() == 8 ? true : false;
        // 创建删除确认对话框
        DeleteConfirmDialog cdv = new DeleteConfirmDialog(context, item.getTvId(), item.title, 0, 0, isFinish);
        cdv.setCallback(new DeleteConfirmDialog.Callback2() {
            @Override
            public void onDelete() {
                // Removal uses the position captured when the delete area was tapped, and
                // sendDeleteFileInfo later removes the same record by object.
                datas.remove(position);
                notifyDataSetChanged();
                EventReporter.reportNetworkType(2);
                sendDeleteFileInfo(item);
            }

            @Override
            public void onConfirm() {
                // onConfirm does not delete. It asks the service to make this task the current
                // one.
                sendPriority_D(item, position);
            }
        });
        cdv.show();
    }

    /** 发送优先级下载请求 */
    public void sendPriority_D(DownMovieBean record, int position) {
        // An empty URL makes DownloadManager3 enqueue the record first. The setCurrentAction
        // command is sent either way, carrying the info built before that.
        DownloadItem info = getFileMovieInfo(record);
        if (TextUtils.isEmpty(info.url)) {
            DownloadManager3.getInstance().enqueue(context, (DownloadRecord) record);
        }
        Intent intent = new Intent(context, DownloadService.class);
        intent.setAction(DownloadService.setCurrentAction);
        intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), info);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }

    }

    /** 发送错误状态下载请求 */
    private void sendDownloadErrorService(DownMovieBean record, int position) {
        getFileMovieInfo(record);
        // Retry sets status 1 and places the record in DownloadQueue. No service command is sent
        // from here.
        record.downStatus = 1;
        notifyItemChanged(position, 0);
        //加入等待队列
        DownloadQueue.getInstance().enqueue((DownloadRecord) record);
    }

    /** 向下载服务发送指令 */
    private void sendCommandToDownload(String action, DownloadItem info) {
        Intent intent = new Intent(context, DownloadService.class);
        // Every command carries the DownloadItem under the same extra key and goes through
        // startForegroundService on Android 8.0 and later.
        intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), info);
        intent.setAction(action);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    /**
     * 根据新的状态更新item
     *
     * @param state
     */
    public void upItemData(DownMovieBean state) {
        for (int i = 0; i < datas.size(); i++) {
            DownMovieBean record = datas.get(i);
            // Matching on tvId does not stop at the first hit, so every row sharing that tvId
            // takes the new state and is rebound. A state with no match changes nothing.
            if (record.getTvId().equals(state.getTvId())) {
                record.setData(state);
                notifyItemChanged(i);
            }
        }

    }
}
