/*
 * Shows short dramas in rows of up to three. Each adapter item is one pre-grouped list from
 * setDatas, bound into three fixed slots of the same layout. A slot tap opens ShortTvActivity for
 * that drama and then notifies the listener set with setLister, if there is one. The row
 * container's width is set once per holder from the screen width read in the constructor.
 */
package com.evnenex.dol.ui.adapter;

import android.app.Activity;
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
import com.evnenex.dol.ui.activity.ShortTvActivity;
import com.evnenex.dol.util.ScreenUtil;
import com.evnenex.dol.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ShortDramaRowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity context;
    private LayoutInflater inflater;
    /**
     * The outer list holds rows and each inner list holds the dramas of one row; only the first
     * three entries of an inner list are shown.
     */
    private ArrayList<ArrayList<MovieListResponse.DataBeanRs>> mDatas = new ArrayList<>();
    private OnDramaClickListener lister;
    private final int screenWidth;
    private String tabName;

    public ShortDramaRowAdapter(Activity context, String tabName) {
        this.context = context;
        this.tabName = tabName;
        screenWidth = ScreenUtil.getScreenWidth(context);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // There is only one view type, so every item uses the three-slot layout.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DramaRowHolder) {
            setHolder_ShortDramasHolder((DramaRowHolder) holder, position);
        }
    }

    @Override
    public @NonNull
    RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View itemView = inflater.inflate(R.layout.x23label_selected, parent, false);
        return new DramaRowHolder(itemView);
    }

    public void setDatas(ArrayList<ArrayList<MovieListResponse.DataBeanRs>> datas) {
        // Null or empty input is ignored and the current rows stay. Otherwise the rows are
        // replaced. Neither path sends a notification, so the caller must refresh the
        // RecyclerView.
        if (datas == null || datas.size() <= 0) {
            return;
        }
        mDatas.clear();
        mDatas.addAll(datas);
    }

    public void setLister(OnDramaClickListener lister) {
        this.lister = lister;
    }

    public interface OnDramaClickListener {
        void onDramaClick(MovieListResponse.DataBeanRs drama);
    }

    private void setHolder_ShortDramasHolder(DramaRowHolder holder, int position) {
        List<MovieListResponse.DataBeanRs> dataList = mDatas.get(position);
        // A slot is filled only when the row has an entry for it. With fewer than three entries,
        // this bind does not touch the later slots, so a recycled holder keeps whatever those
        // views already held.
        if (dataList.size() > 0) {
            final MovieListResponse.DataBeanRs data = dataList.get(0);
            ImageLoader.loadRoundImage(context, 8, holder.cover1, data.cover, R.drawable.i13resume_manual);
            holder.desc1.setText(data.desc);
            holder.title1.setText(data.title);
            holder.item1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The activity is started first and the listener runs afterwards. The listener
                    // receives only the drama, not its position.
                    ShortTvActivity.startActivity(context, data.id, 0,9);
                    if (lister != null) {
                        lister.onDramaClick(data);
                    }
                }
            });
        }
        // Binds the same way as the first slot, using the entry at index 1 and the second slot's
        // views.
        if (dataList.size() > 1) {
            final MovieListResponse.DataBeanRs data = dataList.get(1);
            ImageLoader.loadRoundImage(context, 8, holder.cover2, data.cover, R.drawable.i13resume_manual);
            holder.desc2.setText(data.desc);
            holder.title2.setText(data.title);
            holder.item2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShortTvActivity.startActivity(context, data.id, 0,9);
                    if (lister != null) {
                        lister.onDramaClick(data);
                    }
                }
            });
        }
        // This is the third and last slot, so entries from index 3 on are never displayed.
        if (dataList.size() > 2) {
            final MovieListResponse.DataBeanRs data = dataList.get(2);
            ImageLoader.loadRoundImage(context, 8, holder.cover3, data.cover, R.drawable.i13resume_manual);
            holder.desc3.setText(data.desc);
            holder.title3.setText(data.title);
            holder.item3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShortTvActivity.startActivity(context, data.id, 0,9);
                    if (lister != null) {
                        lister.onDramaClick(data);
                    }
                }
            });
        }
    }

    private class DramaRowHolder extends RecyclerView.ViewHolder {
        ImageView cover1, cover2, cover3;
        TextView title1, title2, title3;
        TextView desc1, desc2, desc3;
        RelativeLayout item1, item2, item3;
        LinearLayout container;

        public DramaRowHolder(View itemView) {
            super(itemView);
            cover1 = itemView.findViewById(R.id.dGXh);
            title1 = itemView.findViewById(R.id.dDtq);
            desc1 = itemView.findViewById(R.id.divO);

            cover2 = itemView.findViewById(R.id.dGxV);
            title2 = itemView.findViewById(R.id.dDSx);
            desc2 = itemView.findViewById(R.id.diUK);

            cover3 = itemView.findViewById(R.id.dGbE);
            title3 = itemView.findViewById(R.id.dftR);
            desc3 = itemView.findViewById(R.id.diUr);
            container = itemView.findViewById(R.id.dhaG);

            item1 = itemView.findViewById(R.id.dCxw);
            item2 = itemView.findViewById(R.id.dfna);
            item3 = itemView.findViewById(R.id.dEkX);

            // The container is five sevenths of the screen, dividing first. For 1080 px, 1080 / 7
            // = 154 and 154 * 5 = 770 px, slightly under the exact 771.4.
            ViewGroup.LayoutParams lp1 = container.getLayoutParams();
            lp1.width = (screenWidth / 7) * 5;
            container.setLayoutParams(lp1);
        }

    }
}
