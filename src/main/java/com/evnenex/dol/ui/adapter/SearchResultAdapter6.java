/*
 * Shows a vertical list of titled sections. Each section row presents the first three entries of
 * its data list with cover, title, rate and a rate badge, and one trailing "more" row ends the
 * list. setDatas drops sections with fewer than three entries and appends a synthetic entry whose
 * info_type_2 is "-100". getItemViewType maps that entry to view type -1, onCreateViewHolder
 * inflates a separate layout for it, and onBindViewHolder dispatches on the holder class. Every
 * tap first reports an event through EventReporter with tabName, then opens a movie screen, a
 * series screen or TabbedListActivity for the section's G1 and G2 values.
 */
package com.evnenex.dol.ui.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import com.evnenex.dol.R;
import com.evnenex.dol.base.App;
import com.evnenex.dol.data.bean.MovieListResponse;
import com.evnenex.dol.ui.activity.TabbedListActivity;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.ImageLoader;
import com.evnenex.dol.util.ActivityLauncher;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.ResourceUtil;
import com.evnenex.dol.util.ScreenUtil;
import com.evnenex.dol.util.StringResolver;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter6 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * This Activity is used for inflation, cover loading and every screen launch.
     */
    private Activity context;
    /**
     * Passed as the first argument of each event report, and tested in setDatas to decide the G1
     * and G2 of the "more" entry.
     */
    private String tabName;
    private final int screenWidth;
    /**
     * Forwarded unchanged to TabbedListActivity.
     */
    private String sourceTag;
    /**
     * Six drawables in a fixed order that getTxtColor hands out cyclically.
     */
    List<Drawable> mColorList = new ArrayList<>();


    public SearchResultAdapter6(Activity context,String tabName,String sourceTag) {
        // Loaded through the application's resources when the adapter is constructed, so each
        // adapter instance holds its own list.
        mColorList.add(App.getInstance().getResources().getDrawable(R.drawable.o24origin_page));
        mColorList.add(App.getInstance().getResources().getDrawable(R.drawable.t21disobeyed_counter));
        mColorList.add(App.getInstance().getResources().getDrawable(R.drawable.v11hubbub_history));
        mColorList.add(App.getInstance().getResources().getDrawable(R.drawable.v25refreshing_mannered));
        mColorList.add(App.getInstance().getResources().getDrawable(R.drawable.b13event_retry));
        mColorList.add(App.getInstance().getResources().getDrawable(R.drawable.h6origin_desc));
        this.context = context;
        this.tabName = tabName;
        screenWidth = ScreenUtil.getScreenWidth(context);
        this.sourceTag = sourceTag;
    }

    /**
     * One section row with three fixed slots (0, 1 and 2), plus a header made of nameText and
     * moreText.
     */
    private class MovieViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout item0Layout;
        RelativeLayout item1Layout;
        RelativeLayout item2Layout;
        ImageView cover0;
        TextView title0;
        TextView rate0;
        ImageView cover1;
        TextView title1;
        TextView rate1;
        ImageView cover2;
        TextView title2;
        TextView rate2;
        TextView subText0;
        TextView subText1;
        TextView subText2;
        IconImageView badge0;
        IconImageView badge1;
        IconImageView badge2;
        LinearLayout titleLayout;
        TextView nameText;
        TextView moreText;
        RelativeLayout extraLayout;


        public MovieViewHolder(View itemView) {
            super(itemView);
            titleLayout = (LinearLayout) itemView.findViewById(R.id.dFEn);
            // The header icon is set once here and not kept in a field, because binding never
            // changes it.
            IconImageView iconImageView = (IconImageView) itemView.findViewById(R.id.dCVG);
            iconImageView.setMyImageDrawable(124);
            extraLayout = (RelativeLayout) itemView.findViewById(R.id.dGxb);
            item0Layout = (RelativeLayout) itemView.findViewById(R.id.dfwH);
            item1Layout = (RelativeLayout) itemView.findViewById(R.id.dDZz);
            item2Layout = (RelativeLayout) itemView.findViewById(R.id.dBTX);
            nameText = (TextView) itemView.findViewById(R.id.daMQ);
            cover0 = (ImageView) itemView.findViewById(R.id.dFPW);
            title0 = (TextView) itemView.findViewById(R.id.dELk);
            rate0 = (TextView) itemView.findViewById(R.id.dFWy);
            badge2 = (IconImageView) itemView.findViewById(R.id.dGRf);
            badge0 = (IconImageView) itemView.findViewById(R.id.dhcB);
            badge1 = (IconImageView) itemView.findViewById(R.id.desW);
            cover1 = (ImageView) itemView.findViewById(R.id.dhyO);
            title1 = (TextView) itemView.findViewById(R.id.dgIv);
            rate1 = (TextView) itemView.findViewById(R.id.ddWC);
            cover2 = (ImageView) itemView.findViewById(R.id.dbNX);
            title2 = (TextView) itemView.findViewById(R.id.dauM);
            rate2 = (TextView) itemView.findViewById(R.id.dgmP);
            subText0 = (TextView) itemView.findViewById(R.id.dDjr);
            subText1 = (TextView) itemView.findViewById(R.id.dDkN);
            subText2 = (TextView) itemView.findViewById(R.id.dDJs);
            moreText = (TextView) itemView.findViewById(R.id.dcjI);
            // The label and the three badge drawables are identical for every section, so they are
            // set once per holder.
            moreText.setText(StringResolver.getInstance().getString(443));
            badge0.setMyImageDrawable(292);
            badge1.setMyImageDrawable(292);
            badge2.setMyImageDrawable(292);

        }
    }


    /**
     * Uses movies.get(0) through get(2) without checks. setDatas keeps only sections with at least
     * three entries, and that is what makes these calls valid. Only the first three entries are
     * shown.
     */
    private void setHolder_SearHolder(final MovieViewHolder holder, int position) {

        final MovieListResponse.DataBeanT section = mDatas.get(position);

        holder.titleLayout.setVisibility(View.VISIBLE);
        holder.nameText.setText(section.getName().trim());

        final List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> movies = section.getData();
        ImageLoader.loadCover(context, holder.cover0, movies.get(0).getCover(), R.drawable.i13resume_manual);
        holder.title0.setText(movies.get(0).getTitle());

        // A badge appears only when its slot's rate is non-empty. INVISIBLE keeps its space, so
        // the three slots stay aligned.
        if (TextUtils.isEmpty(movies.get(0).getRate())) {
            holder.badge0.setVisibility(View.INVISIBLE);
        } else {
            holder.badge0.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(movies.get(1).getRate())) {
            holder.badge1.setVisibility(View.INVISIBLE);
        } else {
            holder.badge1.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(movies.get(2).getRate())) {
            holder.badge2.setVisibility(View.INVISIBLE);
        } else {
            holder.badge2.setVisibility(View.VISIBLE);
        }
        holder.rate0.setText(movies.get(0).getRate());
        // Each slot's listener captures the final movies and section references. The first branch
        // whose m_type_2 comparison matches reports code "7" and calls startMovie. The second
        // branch reports code "8" and calls startSeries. If neither comparison matches, the tap
        // does nothing.
        holder.item0Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.equals(movies.get(0).getM_type_2(), StringResolver.decode(new byte[]{}, new byte[]{}))) {
                    EventReporter.reportClick(tabName,
                            "6", movies.get(0).getId(), movies.get(0).getTitle(),
                            "7", section.getName(), section.getG2(), section.getName());
                    ActivityLauncher.startMovie(context,
                            movies.get(0).getId(),
                            movies.get(0).getTitle(),
                            1, 15, "", "",false);
                } else if (TextUtils.equals(movies.get(0).getM_type_2(), StringResolver.decode(new byte[]{}, new byte[]{}))) {
                    EventReporter.reportClick(tabName,
                            "6", movies.get(0).getId(), movies.get(0).getTitle(),
                            "8", section.getName(), section.getG2(), section.getName());
                    // The series launch gets the id as a string and fixed values for its other
                    // arguments.
                    ActivityLauncher.startSeries(context,
                            movies.get(0).getId() + "", "", "", 15, 2, movies.get(0).getTitle(), 4, "","",false);
                }
            }
        });

        ImageLoader.loadCover(context, holder.cover1, movies.get(1).getCover(), R.drawable.i13resume_manual);
        holder.title1.setText(movies.get(1).getTitle());
        holder.rate1.setText(movies.get(1).getRate());
        // Same routing as slot 0, but for entry 1.
        holder.item1Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.equals(movies.get(1).getM_type_2(), StringResolver.decode(new byte[]{}, new byte[]{}))) {
                    EventReporter.reportClick(tabName,
                            "6", movies.get(1).getId(), movies.get(1).getTitle(),
                            "7", section.getName(), section.getG2(), section.getName());
                    ActivityLauncher.startMovie(context,
                            movies.get(1).getId() + "",
                            movies.get(1).getTitle(),
                            1, 15, "", "",false);
                } else if (TextUtils.equals(movies.get(1).getM_type_2(), StringResolver.decode(new byte[]{}, new byte[]{}))) {
                    EventReporter.reportClick(tabName,
                            "6", movies.get(1).getId(), movies.get(1).getTitle(),
                            "8", section.getName(), section.getG2(), section.getName());
                    ActivityLauncher.startSeries(context,
                            movies.get(1).getId() + "", "", "", 15, 2, movies.get(1).getTitle(), 4, "","",false);
                }
            }
        });

        ImageLoader.loadCover(context, holder.cover2, movies.get(2).getCover(), R.drawable.i13resume_manual);
        holder.title2.setText(movies.get(2).getTitle());
        holder.rate2.setText(movies.get(2).getRate());
        // Same routing as slot 0, but for entry 2.
        holder.item2Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.equals(movies.get(2).getM_type_2(), StringResolver.decode(new byte[]{}, new byte[]{}))) {
                    EventReporter.reportClick(tabName,
                            "6", movies.get(2).getId(), movies.get(2).getTitle(),
                            "7", section.getName(), section.getG2(), section.getName());
                    ActivityLauncher.startMovie(context,
                            movies.get(2).getId() + "",
                            movies.get(2).getTitle(),
                            1, 15, "", "",false);
                } else if (TextUtils.equals(movies.get(2).getM_type_2(), StringResolver.decode(new byte[]{}, new byte[]{}))) {
                    EventReporter.reportClick(tabName,
                            "6", movies.get(2).getId(), movies.get(2).getTitle(),
                            "8", section.getName(), section.getG2(), section.getName());
                    ActivityLauncher.startSeries(context,
                            movies.get(2).getId() + "", "", "", 15, 2, movies.get(2).getTitle(), 4, "","",false);
                }
            }
        });


        // Reports the header tap, then opens TabbedListActivity with mode "1", the section's G1
        // and G2, and sourceTag.
        holder.nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventReporter.reportClick(tabName,
                        "8", "", "",
                        "9", section.getName(), section.getG2(), section.getName());
                TabbedListActivity.startActivity(context, "1", section.getG1(), section.getG2(),sourceTag);
            }
        });

        // Delegates to nameText, so both header views send the same report and open the same
        // screen.
        holder.moreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.nameText.performClick();
            }
        });
    }
    /**
     * Binds the trailing entry with a fixed drawable scaled CENTER_INSIDE. A tap reports code "13"
     * with empty section fields, then opens TabbedListActivity using the synthetic entry's G1 and
     * G2. Those are "200" and "201", or unset, depending on the tabName check in setDatas.
     */
    private void setHolder_SearHolder_More(final MoreViewHolder holder, int position) {

        final MovieListResponse.DataBeanT section = mDatas.get(position);

        holder.coverImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        holder.coverImage.setImageDrawable(AppCompatResources.getDrawable(context,R.drawable.h9tearless_test));

        holder.coverImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventReporter.reportClick(tabName,
                        "13", "", "",
                        "9", "", "", "");
                TabbedListActivity.startActivity(context, "1", section.getG1(), section.getG2(),sourceTag);
            }
        });
    }



    @Override
    public int getItemCount() {
        return mDatas.size();
    }



    /**
     * Holder for the trailing entry; its cover size is computed from the screen instead of taken
     * from the layout.
     */
    private class MoreViewHolder extends RecyclerView.ViewHolder {

        ImageView coverImage;

        public MoreViewHolder(@NonNull View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.dhXS);


            ViewGroup.LayoutParams params = coverImage.getLayoutParams();
            // Integer arithmetic: a 1080px screen gives width 216. The height is dp2px(93) times
            // 18/5, so if dp2px returns 279, the height is 5022 / 5 = 1004.
            params.width = screenWidth * 1 / 5;
            params.height = ResourceUtil.dp2px(context, 93.0F)* 18 / 5;

            coverImage.setLayoutParams(params);
        }
    }


    private LayoutInflater inflater;
    /**
     * Filtered sections in their original order, followed by at most one synthetic "more" entry at
     * the end.
     */
    private List<MovieListResponse.DataBeanT> mDatas = new ArrayList<>();


    @Override
    public int getItemViewType(int position) {

        // Only the synthetic entry carries "-100", and it becomes type -1. Every other position
        // gets the default type 0 and a MovieViewHolder.
        if (TextUtils.equals(mDatas.get(position).getInfo_type_2(),"-100")){
            return -1;
        }
        return super.getItemViewType(position);
    }

    /**
     * Positions at or past the list size wrap with modulo. With six drawables, position 7 gives 7
     * % 6 = 1, the second drawable, and position 3 returns index 3 directly.
     */
    public Drawable getTxtColor(int position){
        if (position>=mColorList.size()){
            return mColorList.get(position %mColorList.size());
        }
        return mColorList.get(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder class created for the view type, not on the data, so
        // getItemViewType and onCreateViewHolder must agree.
        if (holder instanceof MovieViewHolder){
            setHolder_SearHolder((MovieViewHolder) holder, position);
        }else if (holder instanceof MoreViewHolder){
            setHolder_SearHolder_More((MoreViewHolder) holder,position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Created lazily from the Activity and reused for both layouts.
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        // Type -1 is the synthetic "more" entry; every other type gets the section layout.
        if (viewType == -1){
            View itemView = inflater.inflate(R.layout.x3collection_expected, parent, false);
            return new MoreViewHolder(itemView);
        }else {
            View itemView = inflater.inflate(R.layout.t17data_width, parent, false);
            return new MovieViewHolder(itemView);
        }
    }

    /**
     * Keeps only sections with at least three items and appends a trailing "more" entry.
     */
    public void setDatas(List<MovieListResponse.DataBeanT> datas) {
        // A null or empty input returns at once and keeps the current list. Otherwise the list is
        // cleared and refilled. For example, input sections holding 5, 2 and 3 entries keep
        // indices 0 and 2. No notify call is made in this method.
        if (datas != null && datas.size() > 0) {
            mDatas.clear();
            for (int x=0;x<datas.size();x++){
                if (datas.get(x).getData() != null && datas.get(x).getData().size() >= 3){
                    // Stores the index from the input list, including skipped positions, on the
                    // caller's own section object.
                    datas.get(x).setOrder(x);
                    mDatas.add(datas.get(x));
                }
            }
            // The "more" entry is added only when at least one section survived. Otherwise the
            // list is left empty after the clear.
            if (mDatas.size()>0){
                MovieListResponse.DataBeanT socialDataBean = new MovieListResponse.DataBeanT();
                // G1 and G2 are set only when tabName is non-empty and contains the string
                // returned by StringResolver.decode. Otherwise they stay unset on the new bean.
                if (!TextUtils.isEmpty(tabName) && tabName.contains(StringResolver.decode(new byte[]{}, new byte[]{}))){
                    socialDataBean.setG1("200");
                    socialDataBean.setG2("201");
                }

                // This marker is what getItemViewType turns into view type -1.
                socialDataBean.setInfo_type_2("-100");
                mDatas.add(socialDataBean);
            }

        }
    }
}
