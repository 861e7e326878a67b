/*
 * Lists trailers in a RecyclerView, one row each with a full-width cover image, a name and a
 * formatted view count. Callers supply the data through setDatas and notify the adapter
 * themselves. A tap on a cover reports its position to the registered listener.
 */
package com.evnenex.dol.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evnenex.dol.R;
import com.evnenex.dol.data.bean.TrailerListResponse;
import com.evnenex.dol.util.ImageLoader;
import com.evnenex.dol.util.NumberFormatter;
import com.evnenex.dol.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class TrailerAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    private Activity context;
    private OnItemClickListener onClickListener;
    private List<TrailerListResponse.TrailerBean> datas = new ArrayList<>();
    /**
     * Read once in the constructor and used by every holder to size its cover.
     */
    private final int screenWidth;

    public interface OnItemClickListener{
        void onItemClick(int pos);
    }

    public TrailerAdapter2(Activity context) {
        this.context = context;
        screenWidth = ScreenUtil.getScreenWidth(context);
    }

    /**
     * Binds a trailer row. A view count of zero hides the count with INVISIBLE, keeping its space;
     * any other value is formatted by NumberFormatter. The cover loads with a placeholder
     * drawable.
     */
    private void setHolder_SearHolder(TrailerViewHolder holder, int position){
        TrailerListResponse.TrailerBean trailerBean = datas.get(position);
        holder.name.setText(trailerBean.getName());
        if (trailerBean.getBrowser_count()==0){
            holder.browserCount.setVisibility(View.INVISIBLE);
        }else {
            holder.browserCount.setText(NumberFormatter.formatCount(trailerBean.getBrowser_count()));
            holder.browserCount.setVisibility(View.VISIBLE);
        }
        ImageLoader.loadImage(context,holder.cover,trailerBean.getCover(),R.drawable.t5view_action);
        // The position is captured at bind time, so after the list changes it stays correct only
        // once the rows have been rebound.
        holder.cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickListener!=null){
                    onClickListener.onItemClick(position);
                }

            }
        });

    }


    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TrailerViewHolder){
            setHolder_SearHolder((TrailerViewHolder)holder,position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater==null){
            inflater = LayoutInflater.from(context);
        }
        View searView = inflater.inflate(R.layout.o2button_estimable,parent,false);
        return new TrailerViewHolder(searView);
    }


    /**
     * Always clears first, so a null or empty list leaves the adapter empty. It does not notify
     * the RecyclerView.
     */
    public void setDatas(List<TrailerListResponse.TrailerBean> trailerList) {
        datas.clear();
        if (trailerList!=null&&trailerList.size()>0){
            datas.addAll(trailerList);
        }
    }

    public void setOnClickListener(OnItemClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    private class TrailerViewHolder extends RecyclerView.ViewHolder{

        ImageView cover;
        TextView name;
        TextView browserCount;
        public TrailerViewHolder(View itemView) {
            super(itemView);

            cover = itemView.findViewById(R.id.dfus);
            name = itemView.findViewById(R.id.dDtc);
            browserCount = itemView.findViewById(R.id.dBzH);

            // Cover spans the screen width with an 11:20 aspect ratio
            ViewGroup.LayoutParams layoutParams = cover.getLayoutParams();
            layoutParams.width =  screenWidth;
            // Dividing before multiplying truncates: a 1080 px width gives 54 * 11 = 594 px, and
            // 1079 px gives 53 * 11 = 583 px.
            layoutParams.height = ((screenWidth/20)*11);
            cover.setLayoutParams(layoutParams);
        }

    }
}
