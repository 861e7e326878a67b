/*
 * Shows one cell per episode with its number, a highlight on the current episode and a lock icon
 * for locked episodes when the viewer is not premium. setDatas must run before binding: it
 * replaces the list, stores the current episode id and builds curIdUnlock, one unlock flag per
 * position, from a "##"-separated id string. onBindViewHolder then reads that state through
 * setHolder_nflChannelHolderV. Taps go to the registered listener with the position, the episode
 * and the tapped cell.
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
import com.evnenex.dol.data.bean.EpisodeResponse;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.ResourceUtil;
import com.evnenex.dol.util.ScreenUtil;
import com.evnenex.dol.util.StringResolver;

import java.util.ArrayList;
import java.util.List;

public class EpisodeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Adapter-owned list; setDatas clears and refills it, so the caller's list is copied in rather
     * than held.
     */
    private List<EpisodeResponse.EpisodeData.Episode> datas = new ArrayList<>();
    public String unlockEpsIdSpName;
    /**
     * Indexed like datas; only setDatas fills it, and only for non-premium viewers, so it stays
     * null until then.
     */
    private boolean[] curIdUnlock;
    private ItemClickListener onItemClickListener;
    private Activity context;
    private int mSource;
    private String curEpsId;
    private LayoutInflater inflater;
    private int screenWidth;

    public EpisodeListAdapter(Activity mContext, int mSource) {
        this.context = mContext;
        this.mSource = mSource;
        this.screenWidth = ScreenUtil.getScreenWidth(mContext);
    }

    private class EpisodeViewHolder extends RecyclerView.ViewHolder {
        IconImageView lockIcon;
        RelativeLayout episodeBox;
        TextView numberText;

        public EpisodeViewHolder(View v) {
            super(v);
            lockIcon=v.findViewById(R.id.dgnw);
            numberText=v.findViewById(R.id.dDtc);
            episodeBox=v.findViewById(R.id.diwN);
            lockIcon.setMyImageDrawable(674);
        }
    }

    /**
     * Lock rules: premium viewers never see the lock; lock "1" shows it unless that position's
     * unlock flag is true; lock "0" hides it. Any other lock value leaves the visibility as the
     * recycled view had it.
     */
    private void setHolder_nflChannelHolderV(EpisodeViewHolder holder, final int position) {
        final EpisodeResponse.EpisodeData.Episode data = datas.get(position);
        if (MembershipManager.getInstance().isPremium()) {
            holder.lockIcon.setVisibility(View.GONE);
        } else {
            if (TextUtils.equals(data.lock,"1")){
                // With no flags built yet, every locked episode shows the lock.
                if (curIdUnlock == null || curIdUnlock.length<=0) {
                    holder.lockIcon.setVisibility(View.VISIBLE);
                } else {
                    // Works because the flags were built from the same list, in the same order,
                    // that setDatas copied into datas.
                    if (curIdUnlock[position]){
                        holder.lockIcon.setVisibility(View.GONE);
                    }else {
                        holder.lockIcon.setVisibility(View.VISIBLE);
                    }
                }
            }else if (TextUtils.equals(data.lock,"0")){
                holder.lockIcon.setVisibility(View.GONE);
            }
        }

        // The current episode is matched by id, not by position, so it stays highlighted even if
        // its index changes.
        if (TextUtils.equals(data.id, curEpsId)){
            holder.episodeBox.setBackgroundResource(R.drawable.p23token_referer);
            holder.numberText.setTextColor(ResourceUtil.getColor(R.color.ahH));
        }else {
            holder.episodeBox.setBackgroundResource(R.drawable.j2resume_limited);
            holder.numberText.setTextColor(ResourceUtil.getColor(R.color.aGC));

        }
        // An episode number of "0" is shown as a resolved text label at 13sp; real numbers use
        // 16sp.
        if (TextUtils.equals(data.num,"0")){
            holder.numberText.setText(StringResolver.getInstance().getString(736));
            holder.numberText.setTextSize(13);
        }else{
            holder.numberText.setText(data.num);
            holder.numberText.setTextSize(16);
        }

        // The listener field is read at click time, so a listener set after binding still gets the
        // tap. The position passed is the one captured at bind time.
        holder.episodeBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(position, data, holder.episodeBox);
            }
        });
    }

    /**
     * A null list keeps the old rows but still updates the current id and unlock source. Example:
     * unlock string "a##b" and episode ids [a, c, b] give flags [true, false, true].
     */
    public void setDatas(List<EpisodeResponse.EpisodeData.Episode> dataBean, String curEpsId, String unlockEpsIdSpName) {
        if (dataBean != null){
            this.datas.clear();
            this.datas.addAll(dataBean);
        }

        this.curEpsId=curEpsId;
        this.unlockEpsIdSpName=unlockEpsIdSpName;
        // Premium viewers skip the flag build, because binding hides every lock for them anyway.
        if (!MembershipManager.getInstance().isPremium()){
            if (!TextUtils.isEmpty(unlockEpsIdSpName)){
                String[] split = unlockEpsIdSpName.split("##");

                curIdUnlock = new boolean[dataBean.size()];
                for (int i = 0; i <dataBean.size() ; i++) {
                    EpisodeResponse.EpisodeData.Episode data = dataBean.get(i);
                    // Stops at the first matching id. Setting false on a miss only records that no
                    // match has been found yet.
                    for (int i1 = 0; i1 < split.length; i1++) {
                        if (TextUtils.equals(data.id, split[i1])) {
                            curIdUnlock[i] = true;
                            break;
                        }else {
                            curIdUnlock[i] = false;
                        }
                    }
                }
            }else {
                // No unlock string means nothing is unlocked, so every locked episode keeps its
                // lock icon.
                curIdUnlock = new boolean[dataBean.size()];
                for (int i = 0; i <dataBean.size() ; i++) {
                    curIdUnlock[i] = false;
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The inflater is created on first use and reused for every later holder.
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View v = inflater.inflate(R.layout.j24sickened_next, viewGroup, false);
        return new EpisodeViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof EpisodeViewHolder) {
            setHolder_nflChannelHolderV((EpisodeViewHolder) viewHolder, i);
        }
    }

    public void setOnItemClickListener(ItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // There is a single view type, so every row uses the one holder type created below.
        return 0;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }
}
