/*
 * Shows search results in a RecyclerView with a single row layout, three covers across the screen.
 * Each row binds title, cover and quality, then either a rate or an episode/date line depending on
 * m_type_2, plus a favourite toggle backed by MovieManager. A row click first passes the bean to
 * the optional ItemClickListener, then reports through EventReporter and opens a screen via
 * ActivityLauncher. Reporting uses the public static filter fields, which every instance shares.
 * setDatas swaps the list without notifying the RecyclerView.
 */
package com.evnenex.dol.ui.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.TextUtils;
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
import com.evnenex.dol.util.ToastUtil;
import com.evnenex.dol.data.bean.MovieFavorite;
import com.evnenex.dol.data.bean.SearchMovieResponse;
import com.evnenex.dol.dservice.mservice.MovieManager;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.StringResolver;
import com.evnenex.dol.util.ScreenUtil;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.ClickGuard;
import com.evnenex.dol.util.ImageLoader;
import com.evnenex.dol.util.ActivityLauncher;
import com.evnenex.dol.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter9 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity context;
    private LayoutInflater inflater;
    private ItemClickListener lister;
    private List<SearchMovieResponse.SearchMovieDetailBean2> datas = new ArrayList<>();
    private final int screenWidth;

    /**
     * These static fields are set from outside the adapter and read only when a row is clicked, so
     * reports carry whatever filter values are current at click time.
     */
    public static String GENRES;
    public static String ORDERBY;
    public static String COUNTRY;
    public static String RELEASE;
    public static String filterValue;
    public static String TYPE;
    private String  tabName ;
    private String  listID ;
    private String  source ;

    public interface ItemClickListener {
        void onItemClick(SearchMovieResponse.SearchMovieDetailBean2 movie);
    }

    public SearchResultAdapter9(Activity context,String tabName, String listID,String source) {
        this.context = context  ;
        this.tabName = tabName  ;
        this.listID = listID  ;
        this.source = source  ;
        screenWidth = ScreenUtil.getScreenWidth(context);
    }


    @Override
    public int getItemCount() {
        return datas.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Every row has the default view type, so all holders share one recycling pool.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holderr, int position) {

        if (holderr instanceof SearchHolder) {
            setHolder_SearHolder((SearchHolder) holderr, position);
        }

    }

    @Override
    public @NonNull RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        {
            if (inflater == null) {
                inflater = LayoutInflater.from(context);
            }
            View v;

            // viewType is ignored; every result uses this layout.
            v = inflater.inflate(R.layout.o21side_localhost, parent,
                    false);

            return new SearchHolder(v);
        }
    }

    private void setHolder_SearHolder(final SearchHolder holder, int position) {


        final SearchMovieResponse.SearchMovieDetailBean2 bean = datas.get(position);

        holder.titleText.setText(bean.title);

        // The placeholder is shown while the cover loads and when no image arrives.
        ImageLoader.loadImage(ResourceUtil.getAppContext(), holder.coverImage, bean.cover, R.drawable.i13resume_manual);

        // Both branches set visibility so a recycled holder does not keep the previous row's
        // quality label.
        if (!TextUtils.isEmpty(bean.quality)) {
            holder.qualityText.setVisibility(View.VISIBLE);
            holder.qualityText.setText(bean.quality);
        } else {
            holder.qualityText.setVisibility(View.GONE);
        }

        // A one-character rate is padded only in the view: "7" is shown as "7.0" while bean.rate
        // stays "7".
        if (TextUtils.equals(bean.m_type_2, StringResolver.decode(new byte[]{}, new byte[]{}))) {
            holder.episodeText.setVisibility(View.GONE);
            holder.rateText.setText(bean.rate);
            if(!TextUtils.isEmpty(bean.rate) && bean.rate.length() == 1){
                holder.rateText.setText(bean.rate+".0");
            }
            holder.rateText.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(bean.m_type_2, StringResolver.decode(new byte[]{}, new byte[]{}))) {
            holder.rateText.setVisibility(View.GONE);
            if (TextUtils.isEmpty(bean.new_flag)) {
                holder.episodeText.setTextColor(context.getResources().getColor(R.color.aEs));
                holder.episodeText.setText(bean.ss_eps);
                holder.episodeText.setTypeface(Typeface.DEFAULT);
            } else {
                holder.episodeText.setTextColor(context.getResources().getColor(R.color.adZ));
                holder.episodeText.setText((StringResolver.getInstance().getString(444) + "") + bean.ss_eps);
                holder.episodeText.setTypeface(Typeface.DEFAULT_BOLD);
            }


            // A data_type of 1 replaces the text with pub_date but keeps the colour and typeface
            // chosen above. Otherwise the line shows only when ss_eps is non-empty.
            if(bean.data_type == 1) {
                holder.episodeText.setVisibility(View.VISIBLE);
                holder.episodeText.setText(bean.pub_date);
            }else{
                if(TextUtils.isEmpty(bean.ss_eps)) holder.episodeText.setVisibility(View.GONE);
                else holder.episodeText.setVisibility(View.VISIBLE);
            }


        }


        // The assignment inside the condition caches the favourite state on the bean. The click
        // handler below reads that flag to know whether the toggle is adding or removing.
        if (bean.isCollection = MovieManager.getInstance().existsFavorite(bean.id))
            holder.collectIcon.setMyImageDrawable(651);
        else
            holder.collectIcon.setMyImageDrawable(649);

        // The overlay icon always gets drawable 650 whatever the item's state.
        holder.overlayIcon.setMyImageDrawable(650);

        // Builds a favourite record from the bean, storing quality in the path field.
        holder.collectIcon.setOnClickListener(v -> {
            MovieFavorite favoriteBean = new MovieFavorite();
            favoriteBean.movieId = bean.id;
            favoriteBean.postUrl = bean.cover;
            favoriteBean.title = bean.title;
            favoriteBean.path = bean.quality;
            String adstring ;

            // The first m_type_2 value records videofrom 0 and event code "15"; any other type
            // records 1 and "16".
            if (TextUtils.equals(bean.m_type_2, StringResolver.decode(new byte[]{}, new byte[]{}))) {
                favoriteBean.videofrom = 0;
                adstring = "15" ;
            } else {
                favoriteBean.videofrom = 1;
                adstring = "16" ;
            }
            // Nothing changes unless toggleFavorite returns true. On success the handler shows
            // toast 1747 and reports "29" when the bean was not yet a favourite, and reports "30"
            // otherwise. It then flips the cached flag and icon.
            if (MovieManager.getInstance().toggleFavorite(context, favoriteBean, false, false)) {
                if (!bean.isCollection) {
                    ToastUtil.show(StringResolver.getInstance().getString(1747));

                    EventReporter.reportWideEvent(tabName, "29", bean.id, bean.title,adstring, "", "", "");

                } else {
                    EventReporter.reportWideEvent(tabName, "30", bean.id, bean.title,adstring, "", "", "");
                }
                bean.isCollection = !bean.isCollection;
                holder.collectIcon.setMyImageDrawable(bean.isCollection ? 651 : 649);
            }

        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that come too quickly after the previous one are dropped before the
                // listener or any report runs.
                if(ClickGuard.isFastClick()) return ;


                // The external listener runs first, for every type, before reporting and
                // navigation.
                if (lister != null)
                    lister.onItemClick(bean);
                if (TextUtils.equals(bean.m_type_2, StringResolver.decode(new byte[]{}, new byte[]{}))) {




                    // Without a listID, a click is reported only when ORDERBY is set: tabName "1"
                    // uses reportPurchase, anything else uses reportDetailedEvent. With a listID,
                    // reportFullEvent is always sent with code "3".
                    if(TextUtils.isEmpty(listID)){

                        if(!TextUtils.isEmpty(ORDERBY)) {
                            if (TextUtils.equals(tabName, "1")) {
                                EventReporter.reportPurchase("3", "1", bean.id, bean.title, "", TYPE, ORDERBY, GENRES, RELEASE,
                                        COUNTRY, source);
                            } else {

                                EventReporter.reportDetailedEvent(tabName, "6", bean.id, bean.title, "1",
                                        "", "", "", ORDERBY, GENRES, RELEASE, COUNTRY, TYPE);
                            }
                        }

                    }else{
                        EventReporter.reportFullEvent("8", listID, 1, bean.id, bean.title, "1",
                                ORDERBY, GENRES, RELEASE, COUNTRY, "","3",tabName);
                    }

                    // The launch passes 25 when tabName is "1" and 1 otherwise.
                    ActivityLauncher.startVideoAndClose(context, bean.id, bean.title, 1, TextUtils.equals(tabName,"1") ? 25 :1,"","", false);
                } else if (TextUtils.equals(bean.m_type_2, StringResolver.decode(new byte[]{}, new byte[]{}))) {








                    // Same reporting rules as the first type, with type "2" and, for the listID
                    // case, code "4".
                    if(TextUtils.isEmpty(listID)) {

                        if(!TextUtils.isEmpty(ORDERBY)) {
                            if (TextUtils.equals(tabName, "1")) {
                                EventReporter.reportPurchase("3", "2", bean.id, bean.title, "", TYPE, ORDERBY, GENRES, RELEASE,
                                        COUNTRY, source);
                            } else {
                                EventReporter. reportDetailedEvent(tabName, "6", bean.id, bean.title, "2",
                                        "", "", "", ORDERBY, GENRES, RELEASE, COUNTRY, TYPE);
                            }
                        }

                    }else {
                        EventReporter.reportFullEvent( "8", listID, 1, bean.id, bean.title, "2",
                                ORDERBY, GENRES, RELEASE, COUNTRY, "","4",tabName );

                    }


                    // Opens the second type through playAndCloseDefault, again passing 25 for
                    // tabName "1" and 1 otherwise.
                    ActivityLauncher.playAndCloseDefault(context,bean.id,"","",
                            TextUtils.equals(tabName,"1") ? 25 :1,2,bean.title,3,"","",false);
                }
            }
        });
    }

    /**
     * A null list leaves the current rows untouched. The items are copied, and the caller must
     * notify the RecyclerView itself.
     */
    public void setDatas(List<SearchMovieResponse.SearchMovieDetailBean2> data) {
        if (data != null) {
            datas.clear();
            datas.addAll(data);
        }
    }

    /**
     * Only one listener is held; a new call replaces it, and null stops the callback.
     */
    public void setItemClickLister(ItemClickListener itemClickLister) {
        lister = itemClickLister;
    }

    private class SearchHolder extends RecyclerView.ViewHolder {
        RelativeLayout coverLayout;
        ImageView coverImage;
        IconImageView collectIcon;
        IconImageView overlayIcon;
        TextView rateText;
        TextView episodeText;
        TextView titleText;
        LinearLayout infoLayout;
        TextView qualityText;
        LinearLayout bottomLayout;

        public SearchHolder(@NonNull View itemView) {
            super(itemView);
            coverLayout =  itemView.findViewById(R.id.dGxb) ;
            coverImage =  itemView.findViewById(R.id.dIiR) ;
            collectIcon =  itemView.findViewById(R.id.dDsb) ;
            overlayIcon =  itemView.findViewById(R.id.dEPj) ;
            rateText =  itemView.findViewById(R.id.dBAU) ;
            episodeText =  itemView.findViewById(R.id.dicT) ;
            titleText =  itemView.findViewById(R.id.dDtc) ;
            infoLayout =  itemView.findViewById(R.id.dDGz) ;
            qualityText = (TextView) itemView.findViewById(R.id.ddsl) ;
            bottomLayout = (LinearLayout) itemView.findViewById(R.id.dEGa) ;

            // 动态计算封面宽度：(屏幕宽度 - 112) / 3
            int itemWidth = (screenWidth - 112) / 3;
            ViewGroup.LayoutParams coverParams = coverLayout.getLayoutParams();
            // Worked example: with screenWidth 1080 the width is (1080 - 112) / 3 = 322 and the
            // height is 322 * 138 / 104 = 427, using integer division.
            coverParams.width = itemWidth;
            coverParams.height = itemWidth * 138 / 104; // 保持原始比例
            coverLayout.setLayoutParams(coverParams);

            // 文字区域使用相同宽度
            ViewGroup.LayoutParams textParams = infoLayout.getLayoutParams();
            textParams.width = itemWidth;
            textParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            infoLayout.setLayoutParams(textParams);
        }
    }
}
