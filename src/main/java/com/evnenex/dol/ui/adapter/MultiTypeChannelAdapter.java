/*
 * Lays out a channel feed of ChannelData.DataDTO entries in a staggered grid, with two row kinds
 * chosen by each entry's flag. Flag 100 gives a full-width row holding a horizontally paging list
 * of topic tags, split into pages of five and handed to a nested ChannelAdapter. Any other flag
 * gives a channel card whose cover is sized from the screen width measured once in the
 * constructor. Card taps go to the listener set with setItemClickLister, while topic taps report
 * an event and open ShortDramasTopicActivity directly. Entries come in through setDatas, and the
 * caller must then notify the adapter.
 */
package com.evnenex.dol.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.evnenex.dol.R;
import com.evnenex.dol.data.bean.ChannelData;
import com.evnenex.dol.ui.activity.ShortDramasTopicActivity;
import com.evnenex.dol.ui.widget.LinePagerIndicatorDecoration;
import com.evnenex.dol.util.ScreenUtil;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MultiTypeChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity context;
    private LayoutInflater inflater;
    private List<ChannelData.DataDTO> datas = new ArrayList<>();
    private OnChannelClickListener lister;

    private String mSource;
    /**
     * Measured once at construction and used by every ChannelItemHolder to size its cover; a later
     * change in screen width is not picked up by this adapter.
     */
    private final int screenWidth;

    public MultiTypeChannelAdapter(Activity context, String source) {
        this.context = context;
        mSource = source;
        screenWidth = ScreenUtil.getScreenWidth(context);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each entry's flag is its view type, and 100 selects the topic-tag row.
        return datas.get(position).flag;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ChannelItemHolder) {
            setHolder_NewChannelItemHolder((ChannelItemHolder) holder, position);
        } else if (holder instanceof TagRowHolder) {
            setHolder_TagItemHolder((TagRowHolder) holder, position);
        }
    }

    @Override
    public @NonNull
    RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        // The cast below requires the hosting RecyclerView to use a StaggeredGridLayoutManager,
        // because inflating with the parent yields layout params generated by that layout manager.
        // Setting full span makes the tag row stretch across every column.
        if (100 == viewType) {
            View itemView = inflater.inflate(R.layout.s18days_user, parent, false);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
            itemView.setLayoutParams(layoutParams);
            return new TagRowHolder(itemView);
        } else {
            View itemView = inflater.inflate(R.layout.e0show_counter, parent, false);
            return new ChannelItemHolder(itemView);
        }
    }

    public void setDatas(ArrayList<ChannelData.DataDTO> datas) {
        this.datas.clear();
        // Replaces the contents of the adapter's own list without notifying, so the caller must
        // trigger the refresh.
        this.datas.addAll(datas);
    }

    public void setItemClickLister(OnChannelClickListener mclickListener) {
        this.lister = mclickListener;
    }

    public interface OnChannelClickListener {
        void onChannelClick(ChannelData.DataDTO data, int pos);
    }

    private void setHolder_NewChannelItemHolder(ChannelItemHolder holder, int position) {
        ChannelData.DataDTO data = datas.get(position);
        ImageLoader.loadImage(context, holder.cover,
                data.cover, R.drawable.i13resume_manual);
        holder.desc.setText(data.desc);
        holder.title.setText(data.title);
        holder.alias.setText(data.alias);
        // A null newFlag, or any value other than "1", hides the badge. The else branch resets
        // holders that were recycled from a row where the badge was shown.
        if (TextUtils.equals(data.newFlag, "1")) {
            holder.newBadge.setVisibility(View.VISIBLE);
        } else {
            holder.newBadge.setVisibility(View.GONE);
        }

        // Each bind installs a fresh listener that captures this bind's entry and position. lister
        // is read at tap time, so it may be set after binding.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (lister != null) {
                    lister.onChannelClick(data, position);
                }
            }
        });
    }

    private class ChannelItemHolder extends RecyclerView.ViewHolder {
        ImageView cover;
        TextView title;
        TextView desc;
        TextView alias;
        View rootView;
        ImageView newBadge;
        View itemFrame;
        RelativeLayout coverFrame;

        public ChannelItemHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            coverFrame = itemView.findViewById(R.id.diwN);
            itemFrame = itemView.findViewById(R.id.dgyn);
            cover = itemView.findViewById(R.id.dboG);
            title = itemView.findViewById(R.id.ddBc);
            desc = itemView.findViewById(R.id.dhwL);
            alias = itemView.findViewById(R.id.dgHZ);
            newBadge = itemView.findViewById(R.id.dDmA);

            // The cover is half the screen width less 20 px, and its height keeps a 205:157 ratio
            // in integer math. For a 1080 px screen, w1 = (1080 - 20) / 2 = 530 and height = 530 *
            // 205 / 157 = 692.
            int w1 = (screenWidth - 5 * 4) / 2;
            ViewGroup.LayoutParams lp1 = cover.getLayoutParams();
            lp1.width = w1;
            lp1.height = (w1 * 205 / 157);
            cover.setLayoutParams(lp1);
        }
    }

    private void setHolder_TagItemHolder(TagRowHolder holder, int position) {
        // topicTag must be non-null; an empty list produces no pages and leaves the pager empty.
        List<ChannelData.DataTopic> dataList = datas.get(position).topicTag;
        ArrayList<ArrayList<ChannelData.DataTopic>> dramaRows = new ArrayList<>();
        ArrayList<ChannelData.DataTopic> oneRow = null;
        // split topics into pages of five
        for (int i = 0; i < dataList.size(); i++) {
            // A new page starts at every index divisible by five, which begins at index 0, so
            // oneRow is never null when added to. For example, 12 topics give pages of 5, 5 and 2.
            if (i % 5 == 0) {
                oneRow = new ArrayList<>();
                dramaRows.add(oneRow);
            }
            oneRow.add(dataList.get(i));
        }
        // The nested adapter belongs to this holder, so each bind replaces both its pages and its
        // click listener.
        holder.tagAdapter.setDatas(dramaRows);
        holder.tagAdapter.notifyDataSetChanged();
        holder.tagAdapter.setItemClickLister(new ChannelAdapter.TopicClickListener() {
            @Override
            public void onTopicClick(ChannelData.DataTopic data, int pos) {
                // The event is reported before the activity starts, on every topic tap, with
                // arguments that do not depend on the topic.
                EventReporter.reportComment("", "", "", "4");
                ShortDramasTopicActivity.startActivity(context,data.title, 2,data.id);
            }
        });
    }

    private class TagRowHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;
        ChannelAdapter tagAdapter;

        /**
         * Each tag row creates its nested adapter, layout manager and snap helper only once, so a
         * recycled holder reuses them and only its data changes on bind.
         */
        public TagRowHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.dIKO);
            tagAdapter = new ChannelAdapter(context, "1");
            LinearLayoutManager horizontalManager3 = new LinearLayoutManager(context);
            horizontalManager3.setOrientation(RecyclerView.HORIZONTAL);
            recyclerView.setLayoutManager(horizontalManager3);
            recyclerView.setAdapter(tagAdapter);

            // PagerSnapHelper makes each fling settle on a single page of up to five topics.
            PagerSnapHelper snapHelper = new PagerSnapHelper();
            snapHelper.attachToRecyclerView(recyclerView);
            recyclerView.addItemDecoration(new LinePagerIndicatorDecoration());
        }
    }
}
