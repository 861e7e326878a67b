/*
 * Shows watch-history rows mixed with ad slots in one list. getItemViewType marks an entry as an
 * ad (type 1) when its type field equals a resolved constant and as a history row (type 0)
 * otherwise, and onCreateViewHolder inflates the matching layout. History rows pass mSource and
 * their entry to HistoryRowView. Ad slots pass their container to showAD on every bind. setDatas
 * replaces the list and addDatas appends to it, without change notification.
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
import com.evnenex.dol.data.bean.EpisodeModel;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.StringResolver;
import com.evnenex.dol.view.HistoryRowView;

import java.util.ArrayList;
import java.util.List;

public class HistoryWithAdAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<EpisodeModel.DataType> datas = new ArrayList<>();
    private List<RelativeLayout> viewList = new ArrayList<>();
    public RelativeLayout  adView;
    private Activity context;
    private final int mSource;
    private LayoutInflater inflater;
    String genre;

    public HistoryWithAdAdapter(int mSource, Activity mContext) {
        this.context = mContext;
        this.mSource = mSource;
    }

    public static class HistoryHolder extends RecyclerView.ViewHolder {
        public View tv_title;
        public HistoryRowView my_rlview;

        public HistoryHolder(View v) {
            super(v);
            tv_title = v.findViewById(R.id.diEU);
            my_rlview = v.findViewById(R.id.dcOC);

            v.setTag(this);
        }
    }
    /**
     * The close icon and label text are set once when the holder is created, so binding only has
     * to fill the ad container.
     */
    private class AdViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        TextView labelText;
        RelativeLayout adContainer;
        public AdViewHolder(View v) {
            super(v);
            itemView=v;
            adContainer = v.findViewById(R.id.dFrA);
            IconImageView closeIcon = v.findViewById(R.id.daHO);
            labelText = v.findViewById(R.id.dbBD);
            closeIcon.setMyImageDrawable(307);
            labelText.setText(StringResolver.getInstance().getString(1131));
        }
    }
    /**
     * Any exception while binding is swallowed, leaving the row with whatever it last displayed.
     */
    private void setHolder_HistoryHolder(HistoryHolder viewHolder, int i) {
        try {
            EpisodeModel.DataType videoModel = datas.get(i);
            viewHolder.my_rlview.setData(mSource, videoModel);
        } catch (Exception e) {
        }
    }
    /**
     * The position is not used; every ad slot hands its container to showAD.
     */
    private void setHolder_SearAdHolder(AdViewHolder holder, int i) {
        showAD(holder.adContainer);
    }

    /**
     * A null list is ignored; otherwise entries are appended after the existing ones.
     */
    public void addDatas(List<EpisodeModel.DataType> videoModels) {
        if (videoModels != null)
            this.datas.addAll(videoModels);
    }

    /**
     * A null list leaves the current entries in place.
     */
    public void setDatas(List<EpisodeModel.DataType> videoModels) {
        if (videoModels != null) {
            this.datas.clear();
            this.datas.addAll(videoModels);
        }
    }

    /**
     * Returns the live backing list, not a copy.
     */
    public List<EpisodeModel.DataType> getdata() {
        return datas;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        // The cases must match the values getItemViewType returns, 0 and 1.
        switch (i) {
            case 0:
                View v = inflater.inflate(R.layout.e5skip_container, viewGroup, false);
                return new HistoryHolder(v);
            case 1:
                View adView = inflater.inflate(R.layout.a3longest_unnerved, viewGroup, false);
                return new AdViewHolder(adView);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof HistoryHolder) {
            setHolder_HistoryHolder((HistoryHolder) viewHolder, i);
        }else if (viewHolder instanceof AdViewHolder){
            setHolder_SearAdHolder((AdViewHolder) viewHolder,i);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Entries with a null type field fail the comparison and are treated as history rows. The
        // position must be within datas.
        if (TextUtils.equals(datas.get(position).type, StringResolver.decode(new byte[]{35, 74}, new byte[]{})))
            return 1;
        return 0;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Receives the container of each ad slot as it is bound.
     */
    public void showAD(final RelativeLayout container) {
    }

    public void destroyAd(){
    }
    public void startADRefresh() {
    }

}
