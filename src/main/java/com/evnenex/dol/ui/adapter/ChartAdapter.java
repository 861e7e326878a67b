/*
 * Shows ranked chart entries from ChartListResponse.Data, each with an order number, rank badge,
 * rate, stars, date plus tags and a cover, inflated into ChartHolder. A tap compares the entry's
 * m_type_2 with two StringResolver.decode results. The first match reports an event and opens the
 * movie detail, the second reports an event and opens the series detail. fromType decides which
 * report method is called and which source code, 16 or 15, goes to ActivityLauncher, while chartId
 * and chartName are passed into every report.
 */
package com.evnenex.dol.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnenex.dol.R;
import com.evnenex.dol.data.bean.ChartInfo;
import com.evnenex.dol.data.bean.ChartListResponse;
import com.evnenex.dol.ui.activity.TabbedListActivity;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.StringResolver;
import com.evnenex.dol.util.ScreenUtil;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.ImageLoader;
import com.evnenex.dol.util.ActivityLauncher;

import java.util.ArrayList;
import java.util.List;

public class ChartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private final int screenWidth;
    private List<ChartListResponse.Data> datas = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * Set by the constructor. On a tap, 0 selects reportLevelEvent and source 16, and any other
     * value selects reportLoginResult and source 15.
     */
    private int fromType = 0;
    private String chartId;
    private String chartName;

    public ChartAdapter(Context context, FragmentManager fragmentManager, int fromType, String name, String chartId, String source, ChartInfo detail) {
        this.context = context;
        this.fromType = fromType;
        this.chartId = chartId;
        this.chartName = name;
        screenWidth = ScreenUtil.getScreenWidth(context);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only ever creates ChartHolder, so every holder passes this check.
        if (holder instanceof ChartHolder) {
            setHolder_SearHolder((ChartHolder) holder, position);
        }
    }

    private void setHolder_SearHolder(ChartHolder myHolder, int position) {

        ChartListResponse.Data bean = datas.get(position);
        // A null or empty rate hides the mark icon. The rate text is still set on the next line,
        // so it shows blank.
        if (TextUtils.isEmpty(bean.getRate()))
            myHolder.orderMarkView.setVisibility(View.GONE);
        else
            myHolder.orderMarkView.setVisibility(View.VISIBLE);
        myHolder.rateView.setText(bean.getRate());
        myHolder.titleView.setText(bean.getTitle());
        // Date and tags are concatenated with nothing between them, so a date and a tag list
        // appear as one run of text.
        myHolder.dateTagsView.setText(bean.getPub_date() + "" + bean.getTags());
        // Appending "" turns the int order into text. Passing a bare int to setText would be taken
        // as a string resource id.
        myHolder.orderView.setText(bean.getOrder() + "");
        // The label is the StringResolver entry 611, then " : ", then the stars value.
        myHolder.starsView.setText(StringResolver.getInstance().getString(611) + " : " + bean.getStars());
        ImageLoader.loadImage(context, myHolder.coverView,
                bean.getCover(), R.drawable.i13resume_manual);

        // Orders 1, 2 and 3 each get their own badge, and every other order shares one badge,
        // including 0 or negative values. For example, order 4 and order 57 show the same badge.
        if (bean.getOrder() == 1)
            myHolder.rankBadge.setMyImageDrawable(9);
        else if (bean.getOrder() == 2)
            myHolder.rankBadge.setMyImageDrawable(123);
        else if (bean.getOrder() == 3)
            myHolder.rankBadge.setMyImageDrawable(39);
        else
            myHolder.rankBadge.setMyImageDrawable(284);
        // Rebuilt per bind, capturing this row's bean. An m_type_2 that matches neither decode
        // result leaves the tap doing nothing.
        myHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.equals(bean.getM_type_2(), StringResolver.decode(new byte[]{}, new byte[]{}))) {
                    // When fromType is not 0, the report reads TabbedListActivity's static tabId
                    // and tabName as they stand at the moment of the tap.
                    if (fromType == 0) {
                        EventReporter.reportLevelEvent(bean.getId(), bean.getTitle(), 43
                                , 1, chartName, chartId);
                    } else {
                        EventReporter.reportLoginResult("3", TabbedListActivity.tabId
                                , TabbedListActivity.tabName, chartId, chartName, bean.getId(), 1);
                    }
                    // The movie detail receives the id as a string and source 16 when fromType is
                    // 0, or 15 otherwise.
                    ActivityLauncher.openMovieDetail(context, "" + bean.getId(), bean.getTitle(), 1
                            , fromType == 0 ? 16 : 15, "", "", false);
                } else if (TextUtils.equals(bean.getM_type_2(), StringResolver.decode(new byte[]{}, new byte[]{}))) {
                    if (fromType == 0) {
                        EventReporter.reportLevelEvent(bean.getId(), bean.getTitle(), 43
                                , 3, chartName, chartId);
                    } else {
                        EventReporter.reportLoginResult("3", TabbedListActivity.tabId
                                , TabbedListActivity.tabName, chartId, chartName, bean.getId(), 1);
                    }
                    // The series detail follows the same source rule, and the other literal
                    // arguments are passed unchanged.
                    ActivityLauncher.openSeriesDetail(context, "" + bean.getId(), "", "",
                            fromType == 0 ? 16 : 15, 2, bean.getTitle(),
                            4, "", "", false);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is created on first use and reused for every later row.
        if (inflater == null)
            inflater = LayoutInflater.from(context);
        RecyclerView.ViewHolder holder = null;
        View view = inflater.inflate(R.layout.b1active_interface,
                parent, false);
        holder = new ChartHolder(
                view);

        return holder;
    }

    /**
     * Unlike the other adapters, null keeps the current rows instead of clearing them. A list
     * replaces them with a copy, and no notify call is made.
     */
    public void setDatas(List<ChartListResponse.Data> datas) {
        if (datas != null) {
            this.datas.clear();
            this.datas.addAll(datas);
        }
    }

    private class ChartHolder extends RecyclerView.ViewHolder {
        TextView orderView;
        TextView rateView;
        TextView dateTagsView;
        ImageView coverView;
        IconImageView rankBadge;
        TextView titleView;
        TextView starsView;
        IconImageView orderMarkView;

        public ChartHolder(@NonNull View v) {
            super(v);
            dateTagsView = v.findViewById(R.id.dILk);
            orderView = v.findViewById(R.id.dGKo);
            coverView = v.findViewById(R.id.dcpt);
            rankBadge = v.findViewById(R.id.dhVE);
            titleView = v.findViewById(R.id.dgSR);
            starsView = v.findViewById(R.id.dGRN);
            rateView = v.findViewById(R.id.deOD);
            orderMarkView = v.findViewById(R.id.dcet);
            // The mark icon's drawable is set once per holder because it is the same on every row.
            // Binding only toggles its visibility.
            orderMarkView.setMyImageDrawable(292);
        }
    }
}
