/*
 * Shows IPTV channels in a RecyclerView, with an optional header view at adapter position 0; when
 * a header is set, every data index is shifted by one. Each channel row either previews its first
 * programme (name, description, start–end time and a programme-list button) or, when it has no
 * programmes, shows the channel's own title and description. The row whose id matches the stored
 * playing channel id gets highlighted colours. Taps on the list button, detail icon and logo open
 * popups and report tracking events, while a tap on the row itself goes to the
 * ChannelClickListener. setDatas and setPalyChannelId only store values, so the caller must
 * trigger a refresh afterwards.
 */
package com.evnenex.dol.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evnenex.dol.R;
import com.evnenex.dol.cache.membership.MembershipManager;
import com.evnenex.dol.data.bean.ChannelListResponse;
import com.evnenex.dol.data.bean.ChannelListResponse2;
import com.evnenex.dol.data.bean.ChannelResponse;
import com.evnenex.dol.ui.popwindow.TitledListPopup;
import com.evnenex.dol.ui.popwindow.ThreeLinePopup;
import com.evnenex.dol.ui.popwindow.ImageTextPopup;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.StringResolver;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.DateUtil;
import com.evnenex.dol.util.ImageLoader;
import com.evnenex.dol.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

public class IptvChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Returned only for position 0 while a header exists; every other position gets the superclass
     * default type, which onCreateViewHolder treats as a channel row.
     */
    public static final int TYPE_HEADER=101;
    private LayoutInflater inflater;
    private List<ChannelListResponse2.ListDTO> datas= new ArrayList<>();
    private ChannelClickListener lister;
    private View mHeaderView;
    private Activity context;
    /**
     * palyChannelId is compared with each item's id to pick the highlighted or normal style.
     */
    private String palyM3u8,palyChannelId;
    private String mSource;
    private String pageType;

    public IptvChannelAdapter(Activity context,String source) {
        this.context = context;
        mSource=source;
    }



    /**
     * Reports the channel held in MembershipManager's cardInfo, not the tapped row, and returns
     * without reporting when no card info exists. Between call sites only actionType and
     * sourcePage vary; the remaining fields are fixed.
     */
    private void sendPointIPTV(int source, int actionType, int sourcePage) {
        ChannelResponse.ChannelInfo channelInfo= MembershipManager.getInstance().cardInfo;
        if(channelInfo==null){
            return;
        }
        EventReporter.reportTrackedEvent(
                channelInfo.getCountry(),
                channelInfo.getmIptvType(),
                channelInfo.getTvg_id(),
                actionType,
                6,
                channelInfo.getTitle(),
                sourcePage,
                channelInfo.getId(),
                "",
                "", StringResolver.resolve(new byte[0],new byte[0]),
                "",
                "");
    }

    //////////////////////////////////////////////////////////////////////////////
    ////新频道列表
    private void setHolder_NewChannelItemHolder(ChannelViewHolder holder,final int position) {
        // position is already header-adjusted by onBindViewHolder, so it indexes datas directly.
        final ChannelListResponse2.ListDTO item=datas.get(position);
        // Only the last row shows its divider; for example, with 5 channels only index 4 shows it.
        if(position==datas.size()-1){
            holder.divider.setVisibility(View.VISIBLE);
        }else{
            holder.divider.setVisibility(View.GONE);
        }
        ImageLoader.loadImageAlt(context,holder.logoImage,item.getLogo(),R.drawable.t5view_action);

        // All five views are reset to visible first, because the branches below hide some of them
        // and a recycled holder would otherwise keep a previous row's hidden state.
        holder.nameText.setVisibility(View.VISIBLE);
        holder.descText.setVisibility(View.VISIBLE);
        holder.tagText.setVisibility(View.VISIBLE);
        holder.detailImage.setVisibility(View.VISIBLE);
        holder.timeText.setVisibility(View.VISIBLE);

        // TextUtils.equals is null-safe and also returns true when both ids are null.
        if (TextUtils.equals(palyChannelId, item.id)) {
            holder.channelLayout.setBackgroundResource(R.drawable.i11unit_forecasts);
            holder.nameText.setTextColor(ResourceUtil.getColor(R.color.ajv));
            holder.tagText.setTextColor(ResourceUtil.getColor(R.color.ajv));
            holder.descText.setTextColor(ResourceUtil.getColor(R.color.ajv));
            holder.timeText.setTextColor(ResourceUtil.getColor(R.color.ajv));
        } else {
            holder.channelLayout.setBackgroundResource(R.drawable.c1display_center);
            holder.nameText.setTextColor(ResourceUtil.getColor(R.color.aGC));
            holder.tagText.setTextColor(ResourceUtil.getColor(R.color.aGC));
            holder.descText.setTextColor(ResourceUtil.getColor(R.color.agA));
            holder.timeText.setTextColor(ResourceUtil.getColor(R.color.agA));
        }


        // Only the first programme is previewed. Its start and end are in seconds and are
        // multiplied by 1000L to get milliseconds in long arithmetic; for example, start 3600
        // becomes 3,600,000 ms.
        if(item.getList()!=null && item.getList().size()>0){//列表或者两个都有
            ChannelListResponse.DataDTO.ListDTO showInfo =item.getList().get(0);
            holder.nameText.setText(showInfo.name);
            holder.descText.setText(showInfo.description);
            holder.timeText.setText(DateUtil.formatTime(showInfo.start*1000L)+"-"+DateUtil.formatTime(showInfo.end*1000L));
            holder.descText.setVisibility(View.VISIBLE);
            holder.listButtonLayout.setVisibility(View.VISIBLE);
        }else{  //没有节目列表
            holder.listButtonLayout.setVisibility(View.GONE);
            holder.timeText.setVisibility(View.GONE);
            // With no programmes, a non-empty description keeps the name and description pair and
            // hides the tag. Otherwise the title moves alone into tagText and the name,
            // description and detail icon are hidden.
            if(!TextUtils.isEmpty(item.getDesc())){
                holder.nameText.setText(item.getTitle());
                holder.descText.setText(item.getDesc());
                holder.tagText.setVisibility(View.GONE);
            }else{
                //没有简介时标题放在 tagText
                holder.tagText.setVisibility(View.VISIBLE);
                holder.descText.setVisibility(View.GONE);
                holder.tagText.setText(item.getTitle());
                holder.nameText.setVisibility(View.GONE);
                holder.descText.setVisibility(View.GONE);
                holder.detailImage.setVisibility(View.GONE);
            }
        }
        // Listeners are set again on every bind so that a recycled view refers to the item it
        // currently shows.
        holder.listButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShowListPop(item.getList(),item.getTitle());
                sendPointIPTV(0,147,1);
            }
        });
        holder.detailImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeats the bind-time branch: programme details when a programme list exists,
                // channel details otherwise.
                if(item.getList()!=null && item.getList().size()>0){
                    ChannelListResponse.DataDTO.ListDTO showInfo =item.getList().get(0);
                    showIPTVShowDetails(showInfo.name,
                            DateUtil.formatTime(showInfo.start*1000L)+"-"+DateUtil.formatTime(showInfo.end*1000L),
                            showInfo.description);
                }else{
                    showIPTVChannelDetails(item.getTitle(),item.getLogo(),item.getDesc());
                }
               sendPointIPTV(0,146,1);

            }
        });
        holder.logoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendPointIPTV(0,149,1);
                showIPTVChannelDetails(item.getTitle(),item.getLogo(),item.getDesc());
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives the data index, which excludes the header offset.
                if (lister != null) {
                    lister.onChannelClick(item,position);
                }
            }
        });
    }

    private void showIPTVChannelDetails(String title, String url, String desc) {
        ImageTextPopup popup=new ImageTextPopup(context,title,url,desc);
    }


    private void showIPTVShowDetails(String name, String time, String desc) {
        ThreeLinePopup threeLinePopup= new ThreeLinePopup(context,name,time,desc);
    }

    private void showShowListPop(List<ChannelListResponse.DataDTO.ListDTO> data,String title) {
        TitledListPopup titledListPopup=new TitledListPopup(context,data,title);
    }

    @Override
    public int getItemCount() {
        // A header adds one position; for example, 10 channels give 11 positions.
        return (mHeaderView == null) ? datas.size() : datas.size()+1;
    }

    @Override
    public int getItemViewType(int position) {
        if(position==0&&mHeaderView!=null){
            return TYPE_HEADER;
        }
        return  super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Converts the adapter position to a data index. The header at position 0 would become -1,
        // but its holder is not a ChannelViewHolder, so it is never bound as a channel.
        if(mHeaderView!=null){
            position=position-1;
        }
        if (holder instanceof ChannelViewHolder) {
            ChannelViewHolder viewHolder=(ChannelViewHolder)holder;
            setHolder_NewChannelItemHolder(viewHolder,position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is created on first use and then reused for every later holder.
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        if(viewType!=TYPE_HEADER){
            View view= inflater.inflate(R.layout.g6admirer_bawled, parent, false);
            return new ChannelViewHolder(view);
        }else{
            // Reached only when getItemViewType saw a non-null mHeaderView, so the view passed to
            // setHeaderView is wrapped as is.
            return new HeaderViewHolder(mHeaderView);
        }
    }
    

    private class HeaderViewHolder extends RecyclerView.ViewHolder{
        HeaderViewHolder(View view) {
            super(view);
        }
    }
    //新频道列表
    private class ChannelViewHolder extends RecyclerView.ViewHolder{
        RelativeLayout channelLayout;
        IconImageView logoImage;
        IconImageView detailImage;
        TextView timeText;
        TextView nameText;
        TextView descText;
        TextView tagText;
        RelativeLayout listButtonLayout;
        TextView moreText;
        View divider;
        View rootView;

        public ChannelViewHolder(View vi) {
            super(vi);
            rootView = vi;
            // Views are looked up once per holder, so binding does no lookups.
            channelLayout=(RelativeLayout) vi.findViewById(R.id.dEEt);
            logoImage=(IconImageView) vi.findViewById(R.id.diJA);//台标
            detailImage=(IconImageView) vi.findViewById(R.id.dBuL);
            nameText=(TextView)vi.findViewById(R.id.dgoM);
            tagText=(TextView)vi.findViewById(R.id.dfCq);
            timeText=(TextView)vi.findViewById(R.id.dhrJ);
            descText=(TextView)vi.findViewById(R.id.dhkC);
            listButtonLayout=(RelativeLayout)vi.findViewById(R.id.dgaG);
            moreText=(TextView)vi.findViewById(R.id.deKS);
            divider = vi.findViewById(R.id.dgYV);

            // The label text and icon do not depend on the row, so they are set once at creation.
            moreText.setText(StringResolver.getInstance().getString(810));

            detailImage.setMyImageDrawable(621);

        }
    }

    ///////////////////////////////////////
    //刷新数据
    public void setDatas(List<ChannelListResponse2.ListDTO> newDatas) {
        // Replaces the contents in place; the list reference stays the same and no change
        // notification is sent.
        datas.clear();
        datas.addAll(newDatas);
    }
    /**
     * A null list leaves the current data untouched; no change notification is sent.
     */
    public void setDatas(List<ChannelListResponse2.ListDTO> newDatas,String m3u8,String channelId,String pageType) {
        if(newDatas!=null){
            datas.clear();
            datas.addAll(newDatas);
        }
    }

    /**
     * Notifies an insertion at position 0 so existing rows shift down by one.
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);
    }
    public void setItemClickLister(ChannelClickListener listener) {
        lister=listener;
    }
    public void setPalyM3u8(String palyM3u8) {
        this.palyM3u8 = palyM3u8;
    }

    /**
     * Only stored; rows change their highlight on their next bind.
     */
    public void setPalyChannelId(String palyChannelId) {
        this.palyChannelId = palyChannelId;
    }

    ////////////////////////////////////////////////
    //频道点击事件
    public interface ChannelClickListener {
        /**
         * position is the index into the data list, without the header offset.
         */
        void onChannelClick(ChannelListResponse2.ListDTO channel, int position);
    }
}
