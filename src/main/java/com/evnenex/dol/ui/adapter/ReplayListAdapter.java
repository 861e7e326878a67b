/*
 * Shows replay entries as poster cards with titles. Each card is half the screen width minus 40
 * dp. setDatas copies the given entries into the adapter's own list and keeps the tab bean; the
 * caller must refresh the adapter afterwards. A tap tells the optional listener about the entry
 * and then opens ReplayPlayerActivity for it.
 */
package com.evnenex.dol.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evnenex.dol.R;
import com.evnenex.dol.data.bean.CommentBean;
import com.evnenex.dol.data.bean.MovieListResponse;
import com.evnenex.dol.ui.activity.ReplayPlayerActivity;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.ImageLoader;
import com.evnenex.dol.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class ReplayListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<MovieListResponse.DataBeanX.DataBean> datas = new ArrayList<>();
    private final int screenWidth;
    private OnItemClickListener lister;
    private CommentBean movieTabBean;

    public ReplayListAdapter(Context context) {
        this.context = context;
        screenWidth = ScreenUtil.getScreenWidth(context);
    }

    public List<MovieListResponse.DataBeanX.DataBean> getDatas() {
        return datas;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Only SearchViewHolder is ever created, so this check passes for every bound row.
        if (holder instanceof SearchViewHolder) {
            setHolder_SearHolder((SearchViewHolder) holder, position);
        }
    }

    private void setHolder_SearHolder(SearchViewHolder holder, int position) {
        final MovieListResponse.DataBeanX.DataBean item = datas.get(position);
        holder.title.setText(item.getTitle());
        ImageLoader.displayImage(context, holder.poster, item.getCover(), R.drawable.t5view_action);
        // The click listener is set again at each bind so it captures this row's item.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lister != null) {
                    lister.onItemClick(item);
                }
                // Navigation happens whether or not a listener is set.
                ReplayPlayerActivity.startActivity(context, 9, item.getId(), item.getTitle(), 1,item.getSs_id());
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Falls back to the parent's context when the adapter was built without one.
        if (context == null)
            context = parent.getContext();
        if (inflater == null)
            inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.p14rosary_infinite, parent, false);
        viewHolder = new SearchViewHolder(view);
        return viewHolder;
    }


    /**
     * The entries are copied, so later changes to the caller's list do not reach the adapter. A
     * null list keeps the old entries but still replaces the tab bean.
     */
    public void setDatas(List<MovieListResponse.DataBeanX.DataBean> listBannerBeans, CommentBean movieTabBean) {
        if (listBannerBeans != null) {
            this.datas.clear();
            this.datas.addAll(listBannerBeans);
        }
        this.movieTabBean = movieTabBean;
    }

    private class SearchViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout container;
        TextView title;
        IconImageView poster;

        public SearchViewHolder(View view) {
            super(view);
            container = view.findViewById(R.id.dDGz);
            poster = view.findViewById(R.id.dAGK);
            title = view.findViewById(R.id.dGLn);

            ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
            // Example: 1080 px wide at 3x density gives 1080/2 - 120 = 420 px. The halving is
            // integer division before the dp value is subtracted.
            layoutParams.width = (int) (screenWidth / 2 - ScreenUtil.dpToPx(context, 40.0F));
            container.setLayoutParams(layoutParams);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(MovieListResponse.DataBeanX.DataBean dataBean);

    }

    /**
     * A null listener only turns off the callback; taps still open the player.
     */
    public void setLister(OnItemClickListener lister) {
        this.lister = lister;
    }

}
