/*
 * Shows the cover images of a topic's top items. Tapping a cover opens playback through one of two
 * `ActivityLauncher` calls chosen by the item's `v_type`, passing the topic's title and id. Every
 * tap then reports a play event using the search word and search type given to the constructor.
 * `setDatas` takes the whole topic, keeps it for those click-time title and id values, copies its
 * top items, and refreshes.
 */
package com.evnenex.dol.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evnenex.dol.R;
import com.evnenex.dol.data.bean.ContentItem;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.ActivityLauncher;
import com.evnenex.dol.util.ImageLoader;
import com.evnenex.dol.util.ResourceUtil;
import com.evnenex.dol.util.StringResolver;

import java.util.ArrayList;
import java.util.List;

public class TopicCoverAdapter extends RecyclerView.Adapter<TopicCoverAdapter.TopicCoverHolder> {

    private Context context;
    private List<ContentItem.TopicItem> datas = new ArrayList<>();
    private LayoutInflater inflater;
    private int search_type;
    private String word;
    /**
     * Topic whose title and id go into every launch call; it is set only through `setDatas`.
     */
    private ContentItem topicInfo;

    public TopicCoverAdapter(Context context, String word, int search_type) {
        this.context = context;
        this.word = word;
        this.search_type = search_type;
    }


    /**
     * Tests `v_type` against two resolved values in turn. When neither matches, no screen opens
     * but the play event below is still reported.
     */
    private void mJump(ContentItem.TopicItem itemV) {
        if (TextUtils.equals(StringResolver.decode(new byte[]{102}, new byte[]{}), itemV.getV_type())) {
            ActivityLauncher.startVideoAndCloseWithFlag(context, itemV.getId(), topicInfo.getTitle(), 1, 10, "", topicInfo.getId(), false, false);
        } else if (TextUtils.equals(StringResolver.decode(new byte[]{18}, new byte[]{}), itemV.getV_type())) {
            ActivityLauncher.playAndClose(context, itemV.getId(), "", "", 10, 2, topicInfo.getTitle(), 3, "", topicInfo.getId(), false, false);
        }
        // Sent on every tap, after either launch call or when no launch happened, with the
        // constructor's word and search type.
        EventReporter.reportPlayEvent(1, itemV.getId(), search_type, word, 15, 0, 0, "");
    }

    @Override
    public void onBindViewHolder(@NonNull TopicCoverHolder holder, int position) {
        bindTopicHolder(holder, position);
    }

    private void bindTopicHolder(TopicCoverHolder holder, int position) {
        ContentItem.TopicItem itemV = datas.get(position);
        ImageLoader.loadImage(ResourceUtil.getAppContext(), holder.iv_cover, itemV.getCover(), R.drawable.i13resume_manual);
        // The click handler goes on the cover view rather than on the whole item view.
        holder.iv_cover.setOnClickListener(v -> mJump(itemV));
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @NonNull
    @Override
    public TopicCoverHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View view = inflater.inflate(R.layout.l3control_step, parent, false);
        return new TopicCoverHolder(view);
    }

    /**
     * A null topic is ignored and the old covers stay. Otherwise the topic is stored, its top
     * items are copied, and the view is refreshed.
     */
    public void setDatas(ContentItem topicInfo) {
        if (topicInfo != null) {
            this.topicInfo = topicInfo;
            datas.clear();
            datas.addAll(topicInfo.getTop());
            notifyDataSetChanged();
        }
    }

    /**
     * Static holder with a single cover view looked up once per holder.
     */
    protected static class TopicCoverHolder extends RecyclerView.ViewHolder {
        IconImageView iv_cover;

        public TopicCoverHolder(@NonNull View itemView) {
            super(itemView);
            iv_cover = itemView.findViewById(R.id.dfus);
        }
    }
}
