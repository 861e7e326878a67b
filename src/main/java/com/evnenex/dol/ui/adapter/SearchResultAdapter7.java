/*
 * Shows topic entries as full-width banners, each with an image, a title, a description, an item
 * count and a view count. setDatas replaces the whole list, and bindResult fills each banner and
 * adds a click listener. On a tap, the listener sends three report events and then opens
 * MovieListActivity4 with the topic's fields and the tab name given to the constructor.
 */
package com.evnenex.dol.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evnenex.dol.R;
import com.evnenex.dol.data.bean.TopicBean;
import com.evnenex.dol.ui.activity.MovieListActivity4;
import com.evnenex.dol.util.ClickGuard;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.ImageLoader;
import com.evnenex.dol.util.ScreenUtil;
import com.evnenex.dol.util.StringFormatter;
import com.evnenex.dol.util.StringResolver;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter7 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity context;
    /**
     * This tab name is passed both to the tab report and to the screen opened on a tap.
     */
    private String tabName;
    private List<TopicBean> datas = new ArrayList<>();
    /**
     * Read once, and every banner is sized to this width.
     */
    private final int screenWidth;
    private LayoutInflater inflater;

    public SearchResultAdapter7(Activity context, String tabName){
        this.context=context;
        this.tabName=tabName;
        screenWidth = ScreenUtil.getScreenWidth(context);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // ResultViewHolder is the only holder type created here, so this check passes for every
        // holder this adapter creates.
        if(holder instanceof ResultViewHolder){
            ResultViewHolder resultViewHolder=(ResultViewHolder) holder;
            bindResult( resultViewHolder,position);
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }

        View convertView;

        convertView = inflater.inflate(R.layout.c19unit_ring, parent, false);
        return new SearchResultAdapter7.ResultViewHolder(convertView);
    }


    /**
     * The list is cleared before anything else, so a null or empty list leaves the adapter with no
     * items rather than keeping the old ones.
     */
    public void setDatas(List<TopicBean> list_s){
        datas.clear();
        if (null != list_s && list_s.size() > 0) {
            datas.addAll(list_s);
        }
    }

    private void bindResult(final SearchResultAdapter7.ResultViewHolder holder, final int position){
        final TopicBean bean=datas.get(position);
        ImageLoader.loadImage(context, holder.cover,bean.postUrl, R.drawable.t5view_action);
        holder.titleView.setText(bean.title);
        holder.descView.setText(bean.desc);
        // The count is joined to a resolved label with a single space.
        holder.totalView.setText(bean.total+" "+ StringResolver.getInstance().getString(124));
        // The view count is put into a resolved format string.
        holder.browserView.setText(StringFormatter.format(StringResolver.getInstance().getString(338),bean.browser));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps that come too fast after an earlier one are ignored, so no report is sent
                // and no screen is opened.
                if(ClickGuard.isFastClick()){
                    return;
                }

                // The three reports run in this order, each time before the list screen is
                // started.
                EventReporter.reportItemClick(4,bean.movieId,bean.title);
                EventReporter.reportTabAction(tabName, "6", "", "",
                        "1", bean.title,
                        bean.movieId, bean.title);
                EventReporter.reportPageEvent(17, bean.movieId, "", "",
                        "", 5, bean.title, bean.title, "", "");
                // The fixed "2" and tabName are passed along with the topic's id, title and type
                // fields.
                MovieListActivity4.startMyActivity(context,bean.movieId,bean.title,bean.info_type_2,bean.data_type,"2",tabName);

            }
        });
    }

    private class ResultViewHolder extends  RecyclerView.ViewHolder{

        RelativeLayout container;
        ImageView cover;
        TextView titleView,browserView,descView,totalView;

        public ResultViewHolder(View view){
            super(view);
            container=view.findViewById(R.id.dDtz);
            cover=view.findViewById(R.id.dfpo);
            titleView=view.findViewById(R.id.dFVn);
            descView = view.findViewById(R.id.dclJ);
            browserView=view.findViewById(R.id.dchi);
            totalView=view.findViewById(R.id.dcNd);
            // Full-width banner with a 2:1 aspect ratio
            ViewGroup.LayoutParams lp = container.getLayoutParams();
            // The height uses integer division, so odd widths round down: 1081 gives 540.
            lp.width = screenWidth;
            lp.height = screenWidth/2;
            container.setLayoutParams(lp);
        }
    }
}
