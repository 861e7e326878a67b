/*
 * Feeds a RecyclerView in one of two modes, chosen by which constructor is used. In topic mode,
 * each row is a list of up to five topics drawn across five slots with dividers, and clicks go to
 * a TopicClickListener. In channel mode, each row is one channel title, and clicks go to an
 * ItemClickListener. Every mode-dependent method checks whether channels is non-null, so the two
 * modes never mix within one instance. setDatas only replaces the topic rows, so the caller must
 * refresh the list after calling it.
 */
package com.evnenex.dol.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evnenex.dol.R;
import com.evnenex.dol.data.bean.ChannelData;
import com.evnenex.dol.data.bean.ChannelResponse;
import com.evnenex.dol.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

public class ChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    /**
     * Each outer entry is one row, and each inner list holds that row's topics; the bind loop
     * shows at most the first five.
     */
    private List<List<ChannelData.DataTopic>> datas = new ArrayList<>();
    private Activity context;
    private String mSource;
    // the channel titles of the channel select popup (ChannelAdapter(Activity, List))
    private List<ChannelResponse.ChannelInfo> channels;
    /**
     * Receives clicks in channel mode only; topic rows report through lister instead.
     */
    ItemClickListener<ChannelResponse.ChannelInfo> listener;
    /**
     * Topic mode: channels stays null, so item count, layout and binding all follow datas.
     */
    public ChannelAdapter(Activity context,String source) {
        this.context = context;this.mSource = source;
    }

    /**
     * Channel mode: the given list is kept by reference, so later changes to it show up on the
     * next refresh.
     */
    public ChannelAdapter(Activity context, List<ChannelResponse.ChannelInfo> datas) {
        this.context = context;
        this.channels = datas;
    }

    public void setListener(ItemClickListener<ChannelResponse.ChannelInfo> listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A non-null channels list means channel mode, and datas is ignored while it is set.
        if (channels != null) {
            return channels.size();
        }
        return datas.size();
    }


    /**
     * 根据当前位置返回要填充数据的viewType
     */
    @Override
    public int getItemViewType(int position) {
        // Returns the default type, so every row shares one view type and onCreateViewHolder picks
        // the layout by mode instead.
        return super.getItemViewType(position);
    }


    /**
     * Holds five topic slots and four dividers; divider N sits before topic N+1, so it is shown
     * only when that topic exists.
     */
    private class ChannelViewHolder extends RecyclerView.ViewHolder {

        View root;
        TextView topic1,topic2,topic3,topic4,topic5;
        View divider1,divider2,divider3,divider4;

        public ChannelViewHolder(View itemView) {
            super(itemView);
            root = itemView;
            topic1 = itemView.findViewById(R.id.dBnv);
            topic2 = itemView.findViewById(R.id.dBIB);
            topic3 = itemView.findViewById(R.id.dBjk);
            topic4 = itemView.findViewById(R.id.dBMm);
            topic5 = itemView.findViewById(R.id.dBnB);

            divider1 = itemView.findViewById(R.id.dhKw);
            divider2 = itemView.findViewById(R.id.dhKF);
            divider3 = itemView.findViewById(R.id.dhKl);
            divider4 = itemView.findViewById(R.id.dhkR);

        }
    }

    /**
     * Fills one topic row, colouring each topic by its isSelect flag and wiring a click handler on
     * each of the five slots.
     */
    private void setHolder_NewChannelItemHolder(ChannelViewHolder holder, int position) {

        List<ChannelData.DataTopic> item = datas.get(position);

        // Resets a recycled holder: without this, a shorter row would still show dividers and
        // titles left over from a longer one. topic1 needs no reset because any non-empty row
        // overwrites it.
        holder.divider1.setVisibility(View.GONE);
        holder.divider2.setVisibility(View.GONE);
        holder.divider3.setVisibility(View.GONE);
        holder.divider4.setVisibility(View.GONE);
        holder.topic2.setText("");
        holder.topic3.setText("");
        holder.topic4.setText("");
        holder.topic5.setText("");

        // For example, a row of three topics fills topic1 to topic3 and shows divider1 and
        // divider2, while topic4 and topic5 stay blank and dividers 3 and 4 stay hidden. Topics
        // past index 4 match no branch and are never drawn.
        for(int i=0;i<item.size();i++){

            if(i==0){

                if (item.get(0).isSelect) {
                    holder.topic1.setTextColor(ResourceUtil.getColor(R.color.aKj));
                } else {
                    holder.topic1.setTextColor(ResourceUtil.getColor(R.color.ahy));
                }
                holder.topic1.setText(item.get(0).title);
            }else if(i==1){
                holder.divider1.setVisibility(View.VISIBLE);
                if (item.get(1).isSelect) {
                    holder.topic2.setTextColor(ResourceUtil.getColor(R.color.aKj));
                } else {
                    holder.topic2.setTextColor(ResourceUtil.getColor(R.color.ahy));
                }
                holder.topic2.setText(item.get(1).title);
            }else if(i==2){
                holder.divider2.setVisibility(View.VISIBLE);
                if (item.get(2).isSelect) {
                    holder.topic3.setTextColor(ResourceUtil.getColor(R.color.aKj));
                } else {
                    holder.topic3.setTextColor(ResourceUtil.getColor(R.color.ahy));
                }
                holder.topic3.setText(item.get(2).title);
            }else if(i==3){
                holder.divider3.setVisibility(View.VISIBLE);
                if (item.get(3).isSelect) {
                    holder.topic4.setTextColor(ResourceUtil.getColor(R.color.aKj));
                } else {
                    holder.topic4.setTextColor(ResourceUtil.getColor(R.color.ahy));
                }
                holder.topic4.setText(item.get(3).title);
            }else if(i==4){
                holder.divider4.setVisibility(View.VISIBLE);
                if (item.get(4).isSelect) {
                    holder.topic5.setTextColor(ResourceUtil.getColor(R.color.aKj));
                } else {
                    holder.topic5.setTextColor(ResourceUtil.getColor(R.color.ahy));
                }
                holder.topic5.setText(item.get(4).title);
            }
        }

        // Each handler captures the row list and the position passed at bind time, and passes that
        // position to the listener.
        holder.topic1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(lister!=null){

                    // No size check here, so this relies on every row holding at least one topic.
                    lister.onTopicClick(item.get(0),position);
                }
            }
        });
        holder.topic2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The size check turns a blank slot into a no-op instead of an out-of-range
                // lookup.
                if(lister!=null && item.size()>1){

                    lister.onTopicClick(item.get(1),position);
                }
            }
        });
        holder.topic3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(lister!=null && item.size()>2){

                    lister.onTopicClick(item.get(2),position);
                }
            }
        });
        holder.topic4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(lister!=null && item.size()>3){

                    lister.onTopicClick(item.get(3),position);
                }
            }
        });
        holder.topic5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(lister!=null && item.size()>4){

                    lister.onTopicClick(item.get(4),position);
                }
            }
        });


    }



    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only topic mode creates ChannelViewHolder, so any other holder must come from channel
        // mode, where channels is set.
        if (holder instanceof ChannelViewHolder) {
            setHolder_NewChannelItemHolder((ChannelViewHolder) holder, position);
        } else {
            convert(holder, channels.get(position), position);
        }
    }

    /**
     * Binds one channel title, using colour aKj when it is selected and aHp otherwise. The click
     * only reports position, item and view; it changes no selection state here.
     */
    private void convert(final RecyclerView.ViewHolder holder, final ChannelResponse.ChannelInfo item, final int position) {
        TextView textView = (TextView) holder.itemView.findViewById(R.id.dHTa);
        textView.setText(item.getTitle());
        if (item.isSelect()){
            textView.setTextColor(ResourceUtil.getColor(R.color.aKj));
        }else {
            textView.setTextColor(ResourceUtil.getColor(R.color.aHp));
        }
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击处理 select
                if (listener!=null){
                    listener.onItemClick(position,item,v);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The inflater is created once, from the activity, on the first holder request.
        if(inflater==null){
            inflater = LayoutInflater.from(context);
        }
        if (channels != null) {
            // A plain anonymous holder is enough, because convert looks up its TextView again on
            // every bind.
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.m15recovery_frames, parent, false)) {
            };
        }
        View view = inflater.inflate(R.layout.b8full_long, parent, false);
        return new ChannelViewHolder(view);
    }

    /**
     * Copies the outer list into datas but does not notify the adapter, so the caller must trigger
     * the redraw.
     */
    public void setDatas(ArrayList<ArrayList<ChannelData.DataTopic>> data) {

        this.datas.clear();
        datas.addAll(data);
    }

    /**
     * Topic-mode click callback; index is the row position, not the topic's slot within the row.
     */
    public interface TopicClickListener{
        public void onTopicClick(ChannelData.DataTopic item,int index);
    }

    private TopicClickListener lister;

    public void setItemClickLister(TopicClickListener lister){

        this.lister = lister;
    }

}
