/*
 * Shows star portraits in a RecyclerView. setDatas copies a list of Movies20Bean entries into the
 * adapter's own list. onCreateViewHolder inflates one fixed layout sized to a third of the screen.
 * bindActorHolder fills in the star's name and cover and wires a click that reports the tap and
 * opens the item's detail page. The screen width is read once in the constructor and shared by
 * every holder, and the inflater is created on the first holder. setDatas does not notify the
 * RecyclerView, so the caller has to trigger a refresh after calling it.
 */
package com.evnenex.dol.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evnenex.dol.R;
import com.evnenex.dol.data.bean.MovieListResponse;
import com.evnenex.dol.util.ScreenUtil;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.ClickGuard;
import com.evnenex.dol.util.ImageLoader;
import com.evnenex.dol.util.ActivityLauncher;
import com.evnenex.dol.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 *     actor明星头像适配器
 * </p>
 */
public class ActorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity context;
    /**
     * The adapter owns this list, and setDatas clears and refills it, so later add or remove calls
     * on the caller's list do not change the rows shown here.
     */
    private List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> datas = new ArrayList<>();
    private LayoutInflater inflater;
    private final int screenWidth;
    private String videoType;
    private String itemType;
    private String movielistID;
    /**
     * When this is null or empty, a click skips the report and only opens the detail page.
     */
    private String tabName;//用于上报hos

    public ActorAdapter(Activity c, String tabName) {
        context = c;
        this.tabName = tabName;
        // This is measured once, and every holder sizes its portrait from this value rather than
        // from the parent's current width.
        screenWidth = ScreenUtil.getScreenWidth(c);

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // The inflater is created from the Activity on first use and reused for every later
        // holder.
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View v = inflater.inflate(R.layout.o4sublimer_action, parent, false);
        holder = new ActorAdapter.ActorViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ActorViewHolder) {
            bindActorHolder((ActorAdapter.ActorViewHolder) holder, position);
        }
    }

    private void bindActorHolder(ActorViewHolder holder, int position) {
        // The item is captured as final so the click listener below acts on the row bound here;
        // rebinding a recycled holder replaces the listener with one for the new item.
        final MovieListResponse.DataBeanX.DataBean.Movies20Bean item = datas.get(position);
        // The scale type is set on every bind because holders are reused between rows.
        holder.cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        holder.nameView.setText(item.getStar_name());
        ImageLoader.load(ResourceUtil.getContext(), holder.cover, item.getCover(), R.drawable.i13resume_manual);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When isFastClick returns true, the repeated tap is dropped, so the detail page
                // is not opened twice.
                if (ClickGuard.isFastClick()) {
                    return;
                }
                if(!TextUtils.isEmpty(tabName)){
                    EventReporter.reportClick(tabName, "6", item.getId(), item.getStar_name(), "3", "", "", "");
                }
                ActivityLauncher.openItemDetail(context, item.getId(), item.getStar_name(), item.getCover());

            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        if (datas.size() > 0) {
            // The numeric id doubles as the view type, so RecyclerView only recycles a holder
            // between rows with the same id. An empty id maps to 0, and the id must otherwise be
            // numeric text, since Integer.parseInt throws NumberFormatException on anything else.
            // onCreateViewHolder ignores the type, so every row still gets the same layout.
            return TextUtils.isEmpty(datas.get(position).getId()) ? 0 : Integer.parseInt(datas.get(position).getId());
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public void setDatas(List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> datas, String videoType, String itemType, String movielistID) {
        // A null list is ignored and leaves the rows and the stored videoType, itemType and
        // movielistID unchanged.
        if (datas != null) {
            this.videoType = videoType;
            this.itemType = itemType;
            this.movielistID = movielistID;
            this.datas.clear();
            this.datas.addAll(datas);
        }
    }

    private class ActorViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout container;
        ImageView cover;
        TextView nameView;
        LinearLayout infoLayout;

        public ActorViewHolder(View itemView) {
            super(itemView);
            container = (RelativeLayout) itemView.findViewById(R.id.dGxb);
            cover = (ImageView) itemView.findViewById(R.id.dIiR);
            nameView = (TextView) itemView.findViewById(R.id.dDtc);
            infoLayout = (LinearLayout) itemView.findViewById(R.id.dDGz);
            // The width is split into three columns with 48 px taken per column. On a 1080 px
            // screen that gives (1080 − 144) / 3 = 312 px wide, and 312 × 268 / 182 = 459 px tall
            // after integer division, which keeps a 182:268 portrait ratio.
            int containerWidth = (screenWidth - 48 * 3) / 3;
            int containerHight = containerWidth * 268 / 182;
            ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
            layoutParams.width = containerWidth;
            layoutParams.height = containerHight;
            container.setLayoutParams(layoutParams);
            ViewGroup.LayoutParams layoutParams2 = infoLayout.getLayoutParams();
            layoutParams2.width = containerWidth;
            // The text block matches the portrait width but grows in height with its content.
            layoutParams2.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            infoLayout.setLayoutParams(layoutParams2);
        }
    }
}
