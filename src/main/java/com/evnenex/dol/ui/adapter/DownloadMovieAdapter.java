/*
 * Binds a list of DownMovieBean entries into RecyclerView rows and shows each one either as a
 * finished download or as one still in progress. A row counts as finished when its movie id is
 * non-empty. Finished rows show the size on disk and then either a delete action (videofrom 0) or
 * a count of completed episodes with an open action. In-progress rows show progress plus speed or
 * status text chosen from type and downStatus. Deleting goes through a confirmation dialog, drops
 * the row, clears database rows and files on a background task and sends delete actions to
 * DownloadService.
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
import androidx.recyclerview.widget.RecyclerView;

import com.litesuits.orm.db.assit.WhereBuilder;
import com.evnenex.dol.R;
import com.evnenex.dol.base.App;
import com.evnenex.dol.core.cache.CacheHelper;
import com.evnenex.dol.core.common.TaskRunner;
import com.evnenex.dol.data.bean.DownMovieBean;
import com.evnenex.dol.data.bean.DownloadRecord;
import com.evnenex.dol.database.DatabaseHolder;
import com.evnenex.dol.dservice.mservice.DownloadItem;
import com.evnenex.dol.dservice.mservice.DownloadManager3;
import com.evnenex.dol.dservice.mservice.DownloadService;
import com.evnenex.dol.ui.activity.DownloadListActivity;
import com.evnenex.dol.ui.activity.DownloadManageActivity;
import com.evnenex.dol.ui.dialogs.DeleteConfirmDialog;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.ActivityLauncher;
import com.evnenex.dol.util.AppConstants;
import com.evnenex.dol.util.StringResolver;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.FileUtils;
import com.evnenex.dol.util.ImageLoader;
import com.evnenex.dol.util.PathUtils;
import com.evnenex.dol.util.PreferenceStore;
import com.evnenex.dol.util.ResourceUtil;
import com.evnenex.dol.util.StringFormatter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

//专门显示视频的
public class DownloadMovieAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * May be null at construction; onCreateViewHolder fills it from the parent view. It is used for
   * preferences, dialogs, activity launches and service starts.
   */
  private Context context;
  /**
   * Adapter-owned list: setDatas copies the caller's elements into it, and a confirmed delete
   * removes from it by position.
   */
  private List<DownMovieBean> datas = new ArrayList<>();
  private LayoutInflater inflater;
  /**
   * When true, every in-progress row that is bound hides the first-time hint, even on the bind
   * that would otherwise show it.
   */
  private boolean isonresume = false;

  public DownloadMovieAdapter(Context context) {
    this.context = context;
  }


  /**
   * Holders are recycled, so every optional view is set back to GONE before the finished or
   * in-progress branch runs. Without that reset, a delete button shown for a finished row would
   * stay visible when the holder is reused for an in-progress row.
   */
  private void setHolder_DownloadMovie(DownloadHolder holder, final int position) {
    final DownMovieBean downloadMovie = datas.get(position);
    // When the title splits into exactly four parts, the fourth becomes the title. The bean in the
    // list is changed in place, so later binds see the shortened title.
    List<String> list = DownloadManager3.getInstance().splitUrls(downloadMovie.title);

    if (list.size() == 4) {
      downloadMovie.title = list.get(3);
    }
    // Every occurrence of a fixed substring is removed before display. The in-progress branch
    // later replaces titleText again, so there only subtitleText keeps this value.
    String refreshTitle = downloadMovie.title.replace(
        StringResolver.decrypt(new byte[] {}, new byte[] {}), "");
    holder.titleText.setText(refreshTitle);
    holder.subtitleText.setText(refreshTitle);

    ImageLoader.loadImage(ResourceUtil.getContext(), holder.poster, downloadMovie.downPosterUrl,
        R.drawable.k13timeout_available);

    holder.statusIcon.setVisibility(View.GONE);
    holder.statusText.setVisibility(View.GONE);
    holder.speedText.setVisibility(View.GONE);
    holder.sizeText.setVisibility(View.GONE);
    holder.downloadCountText.setVisibility(View.GONE);
    holder.endCountText.setVisibility(View.GONE);

    holder.actionLayout.setVisibility(View.GONE);
    holder.deleteButton.setVisibility(View.GONE);
    holder.endButton.setVisibility(View.GONE);

    // Reacts only while the delete button is visible, which happens only for finished rows with
    // videofrom 0. The position is the one captured at bind time.
    holder.actionLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (holder.deleteButton.getVisibility() == View.VISIBLE) {
          setDeleteItem(downloadMovie, position);
        }
      }
    });


    //根据类型设置

    //设置 完成 项
    if (!TextUtils.isEmpty(downloadMovie.getMovie_id())) {
      // A non-empty movie id is the sole test for a finished row.
      holder.hintLayout.setVisibility(View.GONE);
      setDownFileType_finish(downloadMovie, holder);
    } else {
      //在进行中 显示 隐藏
      boolean isshow =
          (Boolean) PreferenceStore.getPreference(context, AppConstants.KEY_DOWNLOAD_HINT_SHOWN,
              Boolean.FALSE);
      // The preference is set to true on the first in-progress bind that sees it false, so only
      // that bind forces the hint visible. Later binds leave hintLayout as it is unless isonresume
      // hides it.
      if (!isshow) {
        holder.hintLayout.setVisibility(View.VISIBLE);
        PreferenceStore.putPreference(context, AppConstants.KEY_DOWNLOAD_HINT_SHOWN, Boolean.TRUE);
      }
      if (isonresume) {
        holder.hintLayout.setVisibility(View.GONE);
      }
      setDownFileType_progress(downloadMovie, holder);
    }

  }

  /**
   * 点击完成后 的跳转
   */
  private void setEndClick(DownMovieBean downloadMovie) {
    //电影版
    if (downloadMovie.videofrom == 0) {
      // With videofrom 0, status code 4 is reported and the player opens with the movie id and
      // title. Any other videofrom reports 5 and opens DownloadListActivity for that id instead.
      EventReporter.reportStatus(4, downloadMovie.getMovie_id(),
          downloadMovie.title);
      ActivityLauncher.startVideoAndClose(context, downloadMovie.getMovie_id(),
          downloadMovie.title, 1, 2, "", "", false);
    } else {
      //电视剧版
      EventReporter.reportStatus(5,
          downloadMovie.getMovie_id(),
          downloadMovie.title);
      DownloadListActivity.startMyActivity(context, downloadMovie.getMovie_id(),
          downloadMovie.title, 0);
    }

  }

  /**
   * 未完成项 的跳转
   */
  private void setProgressClick(DownMovieBean downloadMovie, int layoutposition) {
    // Every in-progress item leads to the same manage screen with argument 0, after logging type
    // 3.
    EventReporter.reportLogType(3);
    DownloadManageActivity.startMyActivity(context, 0);

  }

  /**
   * Counts the entries in both tables whose type is not 6, the value getEndTTNum treats as
   * completed. For example, records with types 6, 1 and 2 plus movies with types 6 and 6 give 2.
   * The callback runs on the background thread, so the caller must post any UI work to the main
   * thread.
   */
  private void getDowlingNum(CountCallback callback) {

    TaskRunner.runInBackground(new Runnable() {
      @Override
      public void run() {

        List<DownloadRecord> downloadRecords =
            (List<DownloadRecord>) DatabaseHolder.getInstance().query(DownloadRecord.class);
        List<DownMovieBean> downloadMovies =
            (List<DownMovieBean>) DatabaseHolder.getInstance().query(DownMovieBean.class);

        int unfinishCount = 0;

        for (int i = 0; i < downloadRecords.size(); i++) {

          if (downloadRecords.get(i).type
              != 6) {
            unfinishCount++;
          }
        }

        for (int i = 0; i < downloadMovies.size(); i++) {

          if (downloadMovies.get(i).type
              != 6) {
            unfinishCount++;
          }
        }

        // With a null callback the queries still run, but the count is discarded.
        if (callback != null) {
          callback.onCount(unfinishCount);
        }

      }
    });
  }

  /**
   * Does not rebind rows; the new value takes effect on the next bind.
   */
  public void setisOnResume(boolean onResume) {
    this.isonresume = onResume;
  }

  interface CountCallback {

    void onCount(int count);
  }

  /**
   * Runs the query on the calling thread, which is the main thread during a bind. For example,
   * five episode records for the id with three at type 6 return 3.
   */
  private int getEndTTNum(String videoId) {

    int downisCount = 0;

    List<DownloadRecord> downloadRecords =
        DownloadManager3.getInstance().queryByListId(videoId);

    for (int i = 0; i < downloadRecords.size(); i++) {
      DownloadRecord downloadRecord = downloadRecords.get(i);
      if (downloadRecord.type == 6) {
        downisCount++;
      }
    }

    return downisCount;
  }

  /**
   * Builds the DownloadItem sent with the service delete request for a single-file entry. The name
   * is the movie id, a fixed separator, the file name and a fixed suffix, and videoFrom is set to
   * 0.
   */
  private DownloadItem getFileMovieInfo(DownMovieBean downloadRecord) {

    DownloadItem info = new DownloadItem();

    info.status = downloadRecord.downStatus;
    info.name = downloadRecord.getMovie_id()
        + StringResolver.decrypt(new byte[] {}, new byte[] {})
        + downloadRecord.fileName + StringResolver.decrypt(new byte[] {}, new byte[] {});
    info.url = downloadRecord.downUrl;
    info.movieId = downloadRecord.getMovie_id();
    info.path = downloadRecord.path;
    info.videoFrom = 0;

    return info;
  }

  /**
   * Unlike the movie variant, the name is the raw fileName, movieId comes from the tv id, and
   * videoFrom is left unset here.
   */
  private DownloadItem getFileMovieTVInfo(DownloadRecord downloadRecord) {

    DownloadItem info = new DownloadItem();

    info.status = downloadRecord.downStatus;
    info.name = downloadRecord.fileName;
    info.url = downloadRecord.downUrl;
    info.movieId = downloadRecord.getTvId();
    info.path = downloadRecord.path;

    return info;
  }

  /**
   * Only the background task removes the database row and the files. The service intent for the
   * bean itself is sent right away on the calling thread, so nothing orders it against that
   * cleanup.
   */
  private void sendDeleteFileInfo(final DownMovieBean downloadMovie) {

    TaskRunner.runInBackground(new Runnable() {
      @Override
      public void run() {
        // Deletes the DownMovieBean row matched by its numeric id.
        DatabaseHolder.getInstance()
            .delete(new WhereBuilder(DownMovieBean.class, "",
                new String[] {"" + downloadMovie.id}));

        // An exception anywhere in the file cleanup stops the rest of the cleanup for this item.
        // The database row deleted above stays deleted.
        try {
          if (downloadMovie.videofrom == 0) {
            // Both checks remove the folder that holds the download. The second check still runs
            // when the derived file is missing but the address itself exists.
            String coverPath = downloadMovie.getAddress()
                + StringResolver.decrypt(new byte[] {}, new byte[] {});
            File coverfile = new File(coverPath);
            if (coverfile.exists()) {
              FileUtils.deleteDirectory(coverfile.getParent());
            }

            String movePath = downloadMovie.getAddress();
            File movefile = new File(movePath);
            if (movefile.exists()) {
              FileUtils.deleteDirectory(movefile.getParent());
            }

            // Two further files, named from the title plus a fixed suffix in the app's downloads
            // directory, are deleted one by one.
            String rePath =
                PathUtils.getFilesDownloadsPath(context) + "/" + downloadMovie.getTitle()
                    + StringResolver.decrypt(new byte[] {}, new byte[] {});
            File file_re = new File(rePath);
            if (file_re.exists()) {
              FileUtils.deleteFile(file_re.getPath());
            }

            String venPath =
                PathUtils.getFilesDownloadsPath(context) + "/" + downloadMovie.getTitle()
                    + StringResolver.decrypt(new byte[] {}, new byte[] {});
            File file_ven = new File(venPath);
            if (file_ven.exists()) {
              FileUtils.deleteFile(file_ven.getPath());
            }

            System.out.println();
          } else {
            // All episode records for the series are removed from the database first. The
            // in-memory list still drives the loop, which removes each episode's folder and sends
            // that episode its own delete intent.
            List<DownloadRecord> downloadRecords =
                DownloadManager3.getInstance().queryByListId(downloadMovie.getMovie_id());
            DatabaseHolder.getInstance().delete(downloadRecords);

            for (int i = 0; i < downloadRecords.size(); i++) {
              DownloadRecord downloadRecord = downloadRecords.get(i);
              String address = downloadRecord.getAddress() +
                  StringResolver.decrypt(new byte[] {}, new byte[] {});
              File file = new File(address);
              if (file.exists()) {
                FileUtils.deleteDirectory(file.getParent());
              }

              String recordAddress = downloadRecord.getAddress();
              File recordFile = new File(recordAddress);
              if (recordFile.exists()) {
                FileUtils.deleteDirectory(recordFile.getParent());
              }

              DownloadItem info = getFileMovieTVInfo(downloadRecord);
              Intent intent = new Intent(context, DownloadService.class);

              intent.setAction(DownloadService.deleteTaskAction);
              intent.putExtra(StringResolver.decrypt(new byte[] {}, new byte[] {}),
                  info);
              // From Android O on, starting a service from the background must go through
              // startForegroundService. Older versions use plain startService.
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

    // This request covers the bean itself. For series entries it goes out alongside the
    // per-episode requests sent from the background task.
    DownloadItem downloadInfo = getFileMovieInfo(downloadMovie);
    Intent intent = new Intent(context, DownloadService.class);

    intent.setAction(DownloadService.deleteTaskAction);
    intent.putExtra(StringResolver.decrypt(new byte[] {}, new byte[] {}),
        downloadInfo);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      context.startForegroundService(intent);
    } else {
      context.startService(intent);
    }
  }

  private void setDeleteItem(final DownMovieBean downloadMovie, final int position) {

    // downStatus 8 marks a finished download, and the dialog receives that flag. The title falls
    // back to fileName when it is null.
    boolean isEnd = (downloadMovie.getDownStatus() == 8) ? true
        : false;

    String title = (downloadMovie.title == null) ? downloadMovie.fileName : downloadMovie.title;

    final DeleteConfirmDialog deleteDialog =
        new DeleteConfirmDialog(context, downloadMovie.getMovie_id(), title, 0, 0,
            isEnd);
    deleteDialog.setCallback(new DeleteConfirmDialog.Callback2() {
      @Override
      public void onDelete() {

        if (datas == null) {
          return;
        }

        // If the list has shrunk since this row was bound, the delete is dropped completely,
        // including the file and service cleanup.
        if (datas.size() <= position) {
          return;
        }

        // notifyDataSetChanged rebinds every row, so click handlers that captured a position get
        // fresh ones after the removal.
        datas.remove(position);
        notifyDataSetChanged();

        sendDeleteFileInfo(downloadMovie);

        EventReporter.reportSize(4, 1);
      }

      // The dialog's confirm path needs no action here.
      @Override
      public void onConfirm() {

      }
    });

    deleteDialog.show();
  }

  /**
   * 进行中   设置 电影
   */
  private void setDownFileType_progress(DownMovieBean downloadMovie, DownloadHolder holder) {

    // Each bind starts a new background count over both tables. The result is written to the row
    // on the main thread.
    getDowlingNum(new CountCallback() {
      @Override
      public void onCount(final int count) {
        TaskRunner.runOnMainThread(new Runnable() {
          @Override
          public void run() {
            if (holder.downloadCountText != null) {
              holder.downloadCountText.setText("" + count);
            }
          }
        });
      }
    });

    holder.downloadCountText.setVisibility(View.VISIBLE);

    holder.iconView.setVisibility(View.GONE);
    holder.loadingLayout.setVisibility(View.VISIBLE);
    holder.progressBar.setVisibility(View.VISIBLE);
    holder.percentText.setVisibility(View.GONE);
    holder.subtitleText.setVisibility(View.VISIBLE);
    // titleText gets a fixed string for every in-progress row, replacing the title set earlier;
    // the title itself stays in subtitleText.
    holder.titleText.setText(StringResolver.getInstance().getString(18));
    long startLength = downloadMovie.getLoadingLength();

    long totalLength = downloadMovie.getTotalSize();
    holder.statusText.setTextColor(ResourceUtil.getColor(R.color.abI));

    // Percent is start / total × 100, for example 50 of 200 gives 25. With a total of 0 and a
    // start above 0, the division gives Infinity, which passes this test and shows 100%. 0/0 gives
    // NaN, fails the test and falls to the stored progress.
    if (Math.abs((double) startLength / totalLength * 100) >= 100) {
      holder.percentText.setText("100%");
    } else if (totalLength == 0 || totalLength < 0) {
      holder.percentText.setText(downloadMovie.getProgress() + "%");
    } else {

      holder.percentText.setText(
          StringFormatter.format("",
              Math.abs((double) startLength / totalLength * 100)) + "%");
    }
    // The bar uses the stored progress value, not the ratio computed above.
    holder.progressBar.setProgress(downloadMovie.getProgress());
    //当前任务的等待情况
    int type = downloadMovie.type;
    // Types 1–3 show speed while downStatus is 2. Types 1 and 2 otherwise show string 481 for
    // statuses 0, 1 and 111, and 293 for the rest. Type 3 maps statuses 1/111, 300, 500 and 16/700
    // to their own texts and shows nothing for any other status.
    if (type == 1 || type == 2 || type == 3) {
      if (downloadMovie.getDownStatus() == 2) {
        holder.speedText.setVisibility(View.VISIBLE);
        long speed = downloadMovie.getSpeed();
        holder.speedText.setText(ResourceUtil.formatSpeed(speed) + "");
        holder.speedText.setTextColor(ResourceUtil.getColor(R.color.aEW));
      } else if (downloadMovie.type == 2 || downloadMovie.type == 1) {
        if (downloadMovie.getDownStatus() != 0
            && downloadMovie.getDownStatus() != 111
            && downloadMovie.getDownStatus() != 1) {
          holder.statusText.setVisibility(View.VISIBLE);
          holder.statusText.setText(StringResolver.getInstance().getString(293));
        } else {
          holder.speedText.setVisibility(View.VISIBLE);
          holder.speedText.setText(StringResolver.getInstance().getString(481));
        }
      } else {
        if (downloadMovie.getDownStatus() == 1
            || downloadMovie.getDownStatus() == 111) {
          holder.speedText.setVisibility(View.VISIBLE);
          holder.speedText.setText(StringResolver.getInstance().getString(481));
        } else if (downloadMovie.getDownStatus() == 300) {
          holder.statusText.setVisibility(View.VISIBLE);
          holder.statusText.setText(StringResolver.getInstance().getString(293));
        } else if (downloadMovie.getDownStatus() == 500) {
          holder.statusText.setVisibility(View.VISIBLE);
          holder.statusText.setText(StringResolver.getInstance().getString(748));
        } else if (downloadMovie.getDownStatus() == 16 ||
            downloadMovie.getDownStatus() == 700) {
          // The error color holds only until the next bind, which resets it at the start of this
          // method.
          holder.statusText.setTextColor(ResourceUtil.getColor(R.color.aCI));
          if (!TextUtils.isEmpty(downloadMovie.error_Analytical_Info)) {
            // Only error info that contains a fixed marker gets string 752. Any other error text,
            // or none at all, gets 557.
            if (downloadMovie.error_Analytical_Info.contains(
                StringResolver.decrypt(new byte[] {}, new byte[] {}))) {
              holder.statusText.setVisibility(View.VISIBLE);
              holder.statusText.setText(StringResolver.getInstance().getString(752));
            } else {
              holder.statusText.setVisibility(View.VISIBLE);
              holder.statusText.setText(StringResolver.getInstance().getString(557));
            }
          } else {
            holder.statusText.setVisibility(View.VISIBLE);
            holder.statusText.setText(StringResolver.getInstance().getString(557));
          }
        }
      }
    } else if (type == 4 || type == 5) {
      holder.statusText.setVisibility(View.VISIBLE);
      holder.statusText.setText(StringResolver.getInstance().getString(557));
    } else if (type == 0) {
      holder.speedText.setVisibility(View.VISIBLE);
      holder.speedText.setText(StringResolver.getInstance().getString(481));
    } else if (type == 7) {
      holder.statusText.setVisibility(View.VISIBLE);
      holder.statusText.setText(StringResolver.getInstance().getString(293));
    }
  }

  /**
   * 完成   设置 电影
   */
  private void setDownFileType_finish(DownMovieBean downloadMovie, DownloadHolder holder) {

    holder.subtitleText.setVisibility(View.GONE);
    holder.loadingLayout.setVisibility(View.GONE);
    holder.progressBar.setVisibility(View.GONE);
    holder.sizeText.setVisibility(View.VISIBLE);
    holder.actionLayout.setVisibility(View.VISIBLE);

    holder.iconView.setVisibility(View.GONE);
    // This initial length is replaced in both branches below.
    File file = new File(downloadMovie.getAddress());
    long filesize = file.length();

    if (downloadMovie.videofrom == 0) {
      String address = downloadMovie.getAddress();
      long foldersize = 0;
      // When the address contains a fixed marker, the whole parent folder is measured; otherwise
      // only the file is.
      if (address.contains(
          StringResolver.decrypt(new byte[] {}, new byte[] {}))) {
        File folder = file.getParentFile();
        foldersize = CacheHelper.getFolderSize(folder);
      } else {
        foldersize = CacheHelper.getFileSize(file);
      }
      filesize = foldersize;

      holder.deleteButton.setVisibility(View.VISIBLE);
    } else { // tv
      // Series entries measure the address itself as a folder.
      filesize = CacheHelper.getFolderSize(file);

      holder.endCountText.setVisibility(View.VISIBLE);
      // The completed-episode count comes from a synchronous query made during the bind.
      holder.endCountText.setText("" + getEndTTNum(downloadMovie.getMovie_id()));
      holder.endButton.setVisibility(View.VISIBLE);
    }

    String formattedSize = FileUtils.formatFileSize(App.getAppContext(), filesize);
    holder.sizeText.setText(formattedSize);
  }

  @Override
  public int getItemCount() {
    return datas.size();
  }

  @Override
  public int getItemViewType(int position) {
    // Only one view type exists.
    return super.getItemViewType(position);
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    // onCreateViewHolder only ever creates DownloadHolder, so this check always passes.
    if (holder instanceof DownloadHolder) {
      setHolder_DownloadMovie((DownloadHolder) holder, position);
    }
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // The context is taken from the parent when the constructor got null, and later code relies on
    // it.
    if (context == null) {
      context = parent.getContext();
    }
    if (inflater == null) {
      inflater = LayoutInflater.from(context);
    }

    View view = inflater.inflate(R.layout.k11name_underline, parent, false);

    return new DownloadHolder(view);
  }

  /**
   * Replaces the contents without notifying, so the caller has to trigger a refresh. Passing null
   * makes addAll throw.
   */
  public void setDatas(List<DownMovieBean> datas) {
    this.datas.clear();
    this.datas.addAll(datas);
  }

  /**
   * Looks up the row views once. Click handlers read the position at click time, not at bind time.
   */
  private class DownloadHolder extends RecyclerView.ViewHolder {

    ImageView poster;
    IconImageView iconView;
    TextView titleText;
    ImageView statusIcon;
    TextView statusText;
    TextView speedText;
    TextView percentText;
    ProgressBar progressBar;
    TextView sizeText;
    RelativeLayout actionLayout;
    LinearLayout loadingLayout;
    TextView subtitleText;
    TextView downloadCountText;
    TextView endCountText;
    View deleteButton;
    View endButton;

    private final View rootView;

    LinearLayout hintLayout;
    TextView hintText;

    public DownloadHolder(View itemView) {
      super(itemView);
      poster = itemView.findViewById(R.id.dGwI);
      iconView = itemView.findViewById(R.id.dDbc);
      titleText = itemView.findViewById(R.id.dFaX);
      statusIcon = itemView.findViewById(R.id.dfVE);
      statusText = itemView.findViewById(R.id.dApd);
      speedText = itemView.findViewById(R.id.dGUS);
      percentText = itemView.findViewById(R.id.daFb);
      progressBar = itemView.findViewById(R.id.ddUu);
      sizeText = itemView.findViewById(R.id.dCrG);
      actionLayout = itemView.findViewById(R.id.dhsO);
      loadingLayout = itemView.findViewById(R.id.diJp);
      subtitleText = itemView.findViewById(R.id.delV);
      downloadCountText = itemView.findViewById(R.id.dheF);
      endCountText = itemView.findViewById(R.id.dfui);
      deleteButton = itemView.findViewById(R.id.diII);
      endButton = itemView.findViewById(R.id.dIIG);
      rootView = itemView;

      hintLayout = (LinearLayout) itemView.findViewById(R.id.ddjC);
      hintText = (TextView) itemView.findViewById(R.id.dHgd);

      // The icon and hint text are fixed, so they are set once here rather than on each bind.
      iconView.setMyImageDrawable(194);
      hintText.setText(StringResolver.getInstance().getString(771));

      setClickListeners();
    }

    private void setClickListeners() {

      endButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // getLayoutPosition is read at click time, so a row that moved after binding still opens
          // the right item.
          int pos = DownloadHolder.this.getLayoutPosition();
          DownMovieBean downloadMovie = datas.get(pos);
          // The end button acts only for finished items (status 8); the root click below sends
          // every other status to the manage screen.
          if (downloadMovie.getDownStatus() == 8) {
            setEndClick(downloadMovie);
          }
        }
      });

      rootView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          int pos = DownloadHolder.this.getLayoutPosition();
          DownMovieBean downloadMovie = datas.get(pos);
          if (downloadMovie.getDownStatus() == 8) {
            setEndClick(downloadMovie);
          } else {
            setProgressClick(downloadMovie, pos);
          }
        }
      });
    }
  }
}
