/*
 * Binds a caller-owned list of DownloadRecord rows to item views that show the title and poster
 * and, in edit mode, a selection icon driven by each record's isSelect flag. setDatas and
 * setEditType only store values, so the caller must refresh the adapter for them to show. Deletion
 * runs the database and disk work through TaskRunner.execute, then switches back with
 * TaskRunner.runOnMainThread to change the list and redraw.
 */
package com.evnenex.dol.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.litesuits.orm.db.assit.WhereBuilder;
import com.evnenex.dol.R;
import com.evnenex.dol.core.common.TaskRunner;
import com.evnenex.dol.data.bean.DownloadRecord;
import com.evnenex.dol.database.DatabaseHolder;
import com.evnenex.dol.dservice.mservice.DownloadManager3;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.ActivityLauncher;
import com.evnenex.dol.util.FileUtils;
import com.evnenex.dol.util.ImageLoader;
import com.evnenex.dol.util.ResourceUtil;

import java.io.File;
import java.util.List;

// Downloaded episodes of one series. In edit mode a tap checks or unchecks a file, otherwise it
// opens the title; sendDeleteFileInfo removes a file's record, its files and its row.
public class DownloadFileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    /**
     * Kept by reference, not copied, so the removal in sendDeleteFileInfo also shrinks the list
     * the caller passed in.
     */
    private List<DownloadRecord> datas;
    /**
     * Read at bind time and again inside the click handler, so a row bound before a mode switch
     * acts on the current mode when tapped.
     */
    private boolean isEdit;
    private OnItemClickListener lister;

    public interface OnItemClickListener {
        void onItemClick();
    }

    public DownloadFileAdapter(Context context) {
        this.context = context;
    }

    public void setDatas(List<DownloadRecord> datas) {
        this.datas = datas;
    }

    public void setEditType(boolean edit) {
        isEdit = edit;
    }

    public void setItemClickLister(OnItemClickListener lister) {
        this.lister = lister;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder never runs before setDatas supplies
        // data.
        return datas == null ? 0 : datas.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FileHolder(LayoutInflater.from(context).inflate(R.layout.w21attributed_interface, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FileHolder h = (FileHolder) holder;
        DownloadRecord item = datas.get(position);
        h.title.setText(item.title);
        ImageLoader.loadImage(ResourceUtil.getContext(), h.poster, item.downPosterUrl, R.drawable.k13timeout_available);
        // The icon is hidden outside edit mode, but its drawable still follows isSelect, so a
        // checked record stays checked when edit mode is turned on again.
        h.select.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        h.select.setMyImageDrawable(item.isSelect ? 272 : 352);
        h.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEdit) {
                    // The state lives on the record, not on the view, so a recycled holder redraws
                    // it correctly. getLayoutPosition() is used instead of the captured position,
                    // which can be stale after rows are removed.
                    item.isSelect = !item.isSelect;
                    notifyItemChanged(h.getLayoutPosition());
                } else {
                    ActivityLauncher.openMovieDetailFromList(context, item.listTitle,
                            item.title, item.downPosterUrl,
                            item.getStringSpare1(),
                            DownloadManager3.getInstance().getPrefix(item.getList_id()),
                            DownloadManager3.getInstance().getTvIdBase(item.getTvId()),
                            DownloadManager3.getInstance().getSecondPart(item.getList_id()),
                            0, null, "");
                }
                // The listener fires in both modes, after the toggle or the launch.
                if (lister != null) {
                    lister.onItemClick();
                }
            }
        });
    }

    // The row goes once the record and files are gone (callers loop over the list while deleting).
    public void sendDeleteFileInfo(DownloadRecord file) {
        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                // The database row matched on the record id is deleted before the files, so the
                // record is gone even when no file is found.
                DatabaseHolder.getInstance().delete(new WhereBuilder(DownloadRecord.class, "", new String[]{file.id + ""}));
                File address = new File(file.getAddress());
                // The whole parent folder of the stored path is removed, and only when the file
                // itself still exists. A missing file leaves the folder in place.
                if (address.exists()) {
                    FileUtils.deleteDir(address.getParent());
                }
                // The list and the adapter are changed only on the main thread, as RecyclerView
                // requires. remove(Object) does nothing for a record no longer in the list, and
                // notifyDataSetChanged redraws every row.
                TaskRunner.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        datas.remove(file);
                        notifyDataSetChanged();
                    }
                });
            }
        });
    }

    private static class FileHolder extends RecyclerView.ViewHolder {
        ImageView poster;
        TextView title;
        IconImageView select;

        FileHolder(View v) {
            super(v);
            poster = v.findViewById(R.id.dGwI);
            title = v.findViewById(R.id.dFaX);
            select = v.findViewById(R.id.diII);
        }
    }
}
