/*
 * Binds a list of channels into a RecyclerView, one row per channel, using a single row layout.
 * Each bind shows the first entry of the channel's program list when there is one. Otherwise it
 * shows the channel title with its description, or the title alone. It also highlights the row
 * whose id matches the id of MembershipManager's card info. Taps on the logo, the info icon and
 * the "more" area open popups built from the same channel, while a tap on the row goes to the
 * optional OnItemClickListener. setDatas replaces the rows but does not notify, so the caller must
 * notify the adapter afterwards.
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
import com.evnenex.dol.ui.fragment.SearchHomeFragment;
import com.evnenex.dol.ui.popwindow.TitledListPopup;
import com.evnenex.dol.ui.popwindow.ThreeLinePopup;
import com.evnenex.dol.ui.popwindow.ImageTextPopup;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.StringResolver;
import com.evnenex.dol.util.DateUtil;
import com.evnenex.dol.util.ImageLoader;
import com.evnenex.dol.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

public class ChannelListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Owned by the adapter; setDatas copies entries into it instead of keeping the caller's list.
     */
    private List<ChannelListResponse.DataDTO> datas = new ArrayList<>();
    private LayoutInflater inflater;
    private Activity context;
    private OnItemClickListener onItemClickListener;
    private final SearchHomeFragment.TagClickListener lister;
    private int mAdapterType;
    private final int mSource;

    public ChannelListAdapter(Activity context,int adapterType,  SearchHomeFragment.TagClickListener clickListener, int source) {
        this.context = context;
        this.mAdapterType = adapterType;
        this.lister = clickListener;
        this.mSource = source;
    }

    /**
     * Looks up every child view once. The "more" label and the info icon are the same for every
     * row, so they are set here instead of on each bind.
     */
    private class ChannelViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        RelativeLayout itemLayout;
        IconImageView mLogoView;
        IconImageView infoIcon;
        TextView textView1;
        TextView textView2;
        TextView textView3;
        TextView textView4;
        TextView tv_more;
        RelativeLayout rl_more;

        View view_line;

        public ChannelViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            itemLayout = itemView.findViewById(R.id.dEEt);
            mLogoView = itemView.findViewById(R.id.diJA);
            infoIcon = itemView.findViewById(R.id.dBuL);
            textView1 = itemView.findViewById(R.id.dgoM);
            textView2 = itemView.findViewById(R.id.dfCq);
            textView3 = itemView.findViewById(R.id.dhrJ);
            textView4 = itemView.findViewById(R.id.dhkC);
            rl_more = itemView.findViewById(R.id.dgaG);
            tv_more = itemView.findViewById(R.id.deKS);
            view_line = itemView.findViewById(R.id.dgYV);

            tv_more.setText(StringResolver.getInstance().getString(810));
            infoIcon.setMyImageDrawable(621);
        }
    }

    /**
     * Binds the channel at position i. Holders are recycled, so every branch sets each visibility,
     * text colour and background it relies on; a step left out would show the state of whichever
     * row used the holder before.
     */
    private void setChannelHolder(ChannelViewHolder holder, final int i) {
        final ChannelListResponse.DataDTO channel = datas.get(i);
        // The divider shows only under the last row; e.g. with 5 channels only position 4 gets it.
        if (i == datas.size() - 1) {
            holder.view_line.setVisibility(View.VISIBLE);
        }else {
            holder.view_line.setVisibility(View.GONE);
        }
        ImageLoader.loadLogo(context, holder.mLogoView, channel.logo, R.drawable.t5view_action);

        // Highlight the channel that is currently selected
        if (MembershipManager.getInstance().cardInfo!=null && TextUtils.equals(MembershipManager.getInstance().cardInfo.getId(), channel.id)) {
            holder.itemLayout.setBackgroundResource(R.drawable.i11unit_forecasts);
            holder.textView2.setTextColor(ResourceUtil.getColor(R.color.ajv));
            holder.textView1.setTextColor(ResourceUtil.getColor(R.color.ajv));
            holder.textView4.setTextColor(ResourceUtil.getColor(R.color.ajv));
            holder.textView3.setTextColor(ResourceUtil.getColor(R.color.ajv));
        }else {
            // Unselected rows reset the background and colours explicitly, otherwise a recycled
            // holder could keep the highlight of a selected row.
            holder.itemLayout.setBackgroundResource(R.drawable.c1display_center);
            holder.textView2.setTextColor(ResourceUtil.getColor(R.color.aGC));
            holder.textView1.setTextColor(ResourceUtil.getColor(R.color.aGC));
            holder.textView4.setTextColor(ResourceUtil.getColor(R.color.agA));
            holder.textView3.setTextColor(ResourceUtil.getColor(R.color.agA));
        }

        // Everything starts visible, then the branches below hide what the row does not use.
        holder.textView2.setVisibility(View.VISIBLE);
        holder.textView4.setVisibility(View.VISIBLE);
        holder.textView1.setVisibility(View.VISIBLE);
        holder.infoIcon.setVisibility(View.VISIBLE);
        holder.textView3.setVisibility(View.VISIBLE);

        List<ChannelListResponse.DataDTO.ListDTO> programList = channel.list;
        // With a non-empty program list only its first entry is shown; the full list is reachable
        // through the "more" area shown in this branch.
        if (programList != null && programList.size() > 0) {
            ChannelListResponse.DataDTO.ListDTO programListDTO = programList.get(0);
            holder.textView1.setText(programListDTO.name);
            holder.textView4.setText(programListDTO.description);

            // start and end are multiplied by 1000L before formatting, so they are read as seconds
            // and turned into milliseconds; e.g. 3600 becomes 3600000. The L suffix keeps the
            // product in long arithmetic.
            holder.textView3.setText(DateUtil.formatTime(programListDTO.start * 1000L) + "-" + DateUtil.formatTime(programListDTO.end * 1000L));
            holder.textView4.setVisibility(View.VISIBLE);
            holder.textView2.setVisibility(View.GONE);
            holder.rl_more.setVisibility(View.VISIBLE);
        } else {
            holder.rl_more.setVisibility(View.GONE);
            holder.textView3.setVisibility(View.GONE);
            if (!(TextUtils.isEmpty(channel.channelDes))) {
                holder.textView1.setText(channel.title);
                holder.textView4.setText(channel.channelDes);
                holder.textView2.setVisibility(View.GONE);

            }else {
                holder.textView2.setVisibility(View.VISIBLE);
                holder.textView4.setVisibility(View.GONE);
                holder.textView2.setText(channel.title);
                holder.textView1.setVisibility(View.GONE);
                holder.textView4.setVisibility(View.GONE);
                holder.infoIcon.setVisibility(View.GONE);
            }
        }
        // Listeners are replaced on every bind and capture this bind's channel and position, so a
        // click acts on the row as it was last bound.
        holder.rl_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShowListPop(channel.list,channel.title);
            }
        });
        // Follows the same choice as the binding above: program details when the list has an
        // entry, channel details otherwise.
        holder.infoIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<ChannelListResponse.DataDTO.ListDTO> programList = channel.list;
                if (programList != null && programList.size() > 0) {
                    ChannelListResponse.DataDTO.ListDTO programListDTO = programList.get(0);
                    showIPTVShowDetails(programListDTO.name,DateUtil.formatTime(programListDTO.start * 1000L) + "-" + DateUtil.formatTime(programListDTO.end * 1000L),programListDTO.description);
                }else {
                    showIPTVChannelDetails(channel.title,channel.logo,channel.channelDes);
                }
            }
        });
        holder.mLogoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showIPTVChannelDetails(channel.getTitle(),channel.getLogo(),channel.channelDes);
            }
        });
        // Reports the position captured at bind time; it is not re-read from the holder at click
        // time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener !=null){
                    onItemClickListener.onItemClick(channel,i);
                }
            }
        });
    }

    /**
     * Each call constructs a new popup with the activity and keeps no reference to it.
     */
    private void showIPTVChannelDetails(String channelName, String tvImage, String sessionSummary) {
        new ImageTextPopup(context, channelName, tvImage, sessionSummary);
    }

    private void showIPTVShowDetails(String showName, String playTimerInterval, String sessionSummary) {
        new ThreeLinePopup(context, showName, playTimerInterval, sessionSummary);
    }

    private void showShowListPop(List<ChannelListResponse.DataDTO.ListDTO> dataList, String channelName) {
        new TitledListPopup(context, dataList, channelName);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Returns the default type, so there is a single view type and onCreateViewHolder always
     * inflates the same layout.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof ChannelViewHolder) {
            setChannelHolder((ChannelViewHolder) viewHolder, i);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        // Created for the first holder and reused for later ones.
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View inflate = null;
        inflate = inflater.inflate(R.layout.g6admirer_bawled, viewGroup, false);

        viewHolder = new ChannelViewHolder(inflate);
        return viewHolder;
    }

    /**
     * Clears first and then copies, so a null argument would throw in addAll after the list has
     * already been emptied. No notify call is made here.
     */
    public void setDatas(List<ChannelListResponse.DataDTO> datas) {
        this.datas.clear();
        this.datas.addAll(datas);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener{
        void onItemClick(ChannelListResponse.DataDTO item, int position);
    }

}
