/*
 * Shows one collection of movies or TV shows as a paged list, under a collapsing header that
 * describes the collection, with four filter tabs for order, genre, release period and country.
 * onCreate reads the collection's id, title and types from the Intent, builds the views and calls
 * loadData. loadData posts the current filter values and page to one of two HttpApi endpoints,
 * chosen by videoType. Each successful reply fills the header on page 1, rebuilds the filter
 * choices and appends items to movieTabBeanList, which MovieListAdapter displays. The fields
 * cntyno, orderby, pubdate, genre and mPage are shared by every handler: filter picks and retry
 * reset mPage to 1 before loading, load-more raises it, and failed loads lower it again.
 */
package com.evnenex.dol.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evnenex.dol.R;
import com.evnenex.dol.base.BaseActivity;
import com.evnenex.dol.ads.BannerAdManager;
import com.evnenex.dol.net.ResponseCallback;
import com.evnenex.dol.net.HttpApi;
import com.evnenex.dol.core.json.JsonParser;
import com.evnenex.dol.data.bean.CollectionResponse;
import com.evnenex.dol.data.bean.MovieListResponse;
import com.evnenex.dol.data.bean.TopicBean;
import com.evnenex.dol.data.bean.MovieOrTVScreenBean;
import com.evnenex.dol.data.bean.FilterItem;
import com.evnenex.dol.dservice.mservice.MovieManager;
import com.evnenex.dol.ui.adapter.TabAdapter;
import com.evnenex.dol.ui.adapter.SearchTabAdapter;
import com.evnenex.dol.ui.adapter.MovieListAdapter;
import com.evnenex.dol.ui.popwindow.AnchoredPopup;
import com.evnenex.dol.ui.widget.ScrollLayoutManager;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.StringResolver;
import com.evnenex.dol.util.StringFormatter;
import com.evnenex.dol.util.EncodedStringConstants;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.RxBus;
import com.evnenex.dol.util.ShareHelper;
import com.evnenex.dol.util.PreferenceUtils;
import com.evnenex.dol.util.ImageLoader;
import com.evnenex.dol.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Implements the refresh and load-more listeners itself, so refreshLayout calls onRefresh and
 * onLoadMore on this activity directly.
 */
public class MovieListActivity3 extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    /**
     * loadData and onCreate compare videoType against these two values to choose the endpoint, the
     * filter lists and listType; when videoType matches neither, loadData shows the loading view
     * but sends no request.
     */
    public static String VIDEO_TV = StringResolver.decode(new byte[]{}, new byte[]{});
    public static String VIDEO_MOVIE = StringResolver.decode(new byte[]{}, new byte[]{});

    @BindView(R.id.desd)
    AppBarLayout appBar;
    @BindView(R.id.daEh)
    LinearLayout genreLayout;
    @BindView(R.id.daPC)
    RecyclerView movieRecycler;
    @BindView(R.id.dBGI)
    LinearLayout orderbyLayout;
    @BindView(R.id.dBkL)
    LinearLayout pubdateLayout;
    @BindView(R.id.dCeh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.dcsE)
    LinearLayout quickControlContainer;
    @BindView(R.id.dBZZ)
    LinearLayout filterAnchor;
    @BindView(R.id.dCDo)
    LinearLayout loadingView;
    @BindView(R.id.dIIO)
    LinearLayout countryLayout;
    /**
     * The header fields without BindView live in the separately inflated headerView and are looked
     * up in initHeaderView, so they stay null until that method has run.
     */
    private ImageView iv_header_back;
    private ImageView iv_topic_cover;
    @BindView(R.id.dCXV)
    FrameLayout headerContainer;
    @BindView(R.id.dImu)
    TextView countryText;
    @BindView(R.id.dezP)
    TextView orderbyText;
    @BindView(R.id.dFfT)
    TextView genreText;
    @BindView(R.id.dDBZ)
    TextView pubdateText;
    @BindView(R.id.dHrC)
    ImageView pubdateIcon;
    @BindView(R.id.ddCf)
    Button retryButton;
    private TextView tv_header_title;
    private TextView tv_header_des;
    private TextView tv_header_views;
    private TextView tv_header_counts;
    @BindView(R.id.deyA)
    TextView titleText;
    private TextView tv_share;
    private TextView tv_collected;

    @BindView(R.id.dDDg)
    IconImageView shareButton;
    @BindView(R.id.dGKg)
    IconImageView collectButton;

    private ImageView iv_header_search;
    private ImageView iv_share;
    private ImageView iv_collected;
    @BindView(R.id.dhAn)
    ImageView genreIcon;
    @BindView(R.id.dgdf)
    ImageView countryIcon;
    @BindView(R.id.dHxq)
    ImageView orderbyIcon;

    private View bg_mengceng;
    private View bg_mengceng2;
    /**
     * Created once in initFilterView around mViewFilter and anchored under filterAnchor; every
     * loadData call dismisses it before sending a request.
     */
    private AnchoredPopup instance;
    private View fr_view;
    private View ly_share;
    private View ly_collected;


    private View ly_share_or_collected_view;
    private View headerView;
    /**
     * Popup content holding both filter lists: rv_filter_one for order options and rv_filter_three
     * for the other three groups.
     */
    private View mViewFilter;

    private SearchTabAdapter orderbyAdapter;
    private TabAdapter pubdateAdapter;
    private TabAdapter genreAdapter;
    private TabAdapter mAdapterCountry;

    private String title;

    private String movieListID;
    private String videoType;
    private String itemType;
    /**
     * Overwritten from the Intent in onCreate; goshare parses it with Integer.valueOf, so it must
     * hold a decimal integer by then.
     */
    private String source = "1";
    /**
     * Set in onCreate to "1" for movies and "2" for anything else, then passed to every
     * EventReporter call and to the adapter.
     */
    private String listType = "1";
    private String tabName;

    private MovieListAdapter mVerAdapter;
    private boolean isClickFilter;

    /**
     * Pages are 1-based and each request asks for mPageSize items; page 1 replaces the list and
     * higher pages append to it.
     */
    private int mPage = 1;
    private int mPageSize = 30;

    /**
     * "100" is the value setSelectData treats as the unfiltered choice for country, release period
     * and genre, so those tabs show their default label instead of an item title.
     */
    private String cntyno = "100";          // 国家
    private String orderby = "1";           // 排序方式
    private String pubdate = "100";         // 年代
    private String genre = "100";           // 标签

    /**
     * Both callbacks of every request call this and finishRefresh, so whichever gesture started
     * the load has its indicator stopped.
     */
    private void finishLoadMore() {
        if (refreshLayout != null)
            refreshLayout.finishLoadMore();
    }

    private void finishRefresh() {
        if (refreshLayout != null)
            refreshLayout.finishRefresh();
    }

    /**
     * Reports event code 6, then joins the titles of the first two loaded items with "@", e.g.
     * titles A and B give "A@B", and a single item A gives "A@A". With no items loaded, the event
     * is still reported but nothing is shared.
     */
    private void goshare() {
        EventReporter.reportDetail(source, movieListID, 6, "", "", "", listType);
        String typeText = "";
        Object coverurl;
        if (movieTabBeanList != null && movieTabBeanList.size() > 0) {

            if (movieTabBeanList.size() == 1) {
                MovieListResponse.DataBeanX.DataBean.Movies20Bean tabbean1 = movieTabBeanList.get(0);
                coverurl = tabbean1.getTitle();
                typeText = coverurl + "@" + coverurl;
            } else {
                MovieListResponse.DataBeanX.DataBean.Movies20Bean tabbean1 = movieTabBeanList.get(0);
                MovieListResponse.DataBeanX.DataBean.Movies20Bean tabbean2 = movieTabBeanList.get(1);
                typeText = tabbean1.getTitle() + "@" + tabbean2.getTitle();
            }
            ShareHelper.shareTypedText(this, "top", movieListID, typeText, Integer.valueOf(source));
        }
    }

    /**
     * Builds the four filter adapters and the popup. The order list is vertical, and the 3-column
     * grid is shared by genre, release period and country by swapping its adapter. It must run
     * before the first reply reaches setSelectData, which fills these adapters; initView calls it
     * before loadData.
     */
    private void initFilterView() {
        mAdapterCountry = new TabAdapter(this);
        orderbyAdapter = new SearchTabAdapter(this);
        pubdateAdapter = new TabAdapter(this);
        genreAdapter = new TabAdapter(this);

        mViewFilter = LayoutInflater.from(this).inflate(R.layout.t14supported_magnify, null, false);
        rv_filter_one = mViewFilter.findViewById(R.id.dhoz);
        rv_filter_three = mViewFilter.findViewById(R.id.dBby);

        // Default tab labels shown until setSelectData replaces them with the titles of the
        // selected items.
        orderbyText.setText(StringResolver.getInstance().resolve(406));
        genreText.setText(StringResolver.getInstance().resolve(432));
        pubdateText.setText(StringResolver.getInstance().resolve(576));
        countryText.setText(StringResolver.getInstance().resolve(678));

        rv_filter_one.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv_filter_three.setLayoutManager(new GridLayoutManager(this, 3));


        // The dismiss listener calls resetTvIv, so whichever tab a click highlighted returns to
        // normal once the popup closes.
        if(instance == null) {
            instance = new AnchoredPopup(mViewFilter, filterAnchor);

            instance.setDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    resetTvIv();
                }
            });
        }

        // Each tab click highlights only its own text and icon, shows the list it needs, hides the
        // other list and opens the popup; the highlight lasts until dismissal.
        orderbyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                orderbyText.setTextColor(getResources().getColor(R.color.ahF));
                orderbyIcon.setImageDrawable(AppCompatResources.getDrawable(ResourceUtil.getContext(), R.drawable.b9logout_invalid));
                rv_filter_one.setVisibility(View.VISIBLE);
                rv_filter_three.setVisibility(View.GONE);
                rv_filter_one.setAdapter(orderbyAdapter);
                if(instance != null) {
                    instance.show();
                }
            }
        });
        genreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                genreText.setTextColor(getResources().getColor(R.color.ahF));
                genreIcon.setImageDrawable(AppCompatResources.getDrawable(ResourceUtil.getContext(), R.drawable.b9logout_invalid));
                rv_filter_three.setAdapter(genreAdapter);
                rv_filter_three.setVisibility(View.VISIBLE);
                rv_filter_one.setVisibility(View.GONE);
                if(instance != null) {
                    instance.show();
                }
            }
        });
        pubdateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pubdateText.setTextColor(getResources().getColor(R.color.ahF));
                pubdateIcon.setImageDrawable(AppCompatResources.getDrawable(ResourceUtil.getContext(), R.drawable.b9logout_invalid));
                rv_filter_three.setAdapter(pubdateAdapter);
                rv_filter_three.setVisibility(View.VISIBLE);
                rv_filter_one.setVisibility(View.GONE);
                if(instance != null) {
                    instance.show();
                }
            }
        });
        countryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                countryText.setTextColor(getResources().getColor(R.color.ahF));
                countryIcon.setImageDrawable(AppCompatResources.getDrawable(ResourceUtil.getContext(), R.drawable.b9logout_invalid));
                rv_filter_three.setAdapter(mAdapterCountry);
                rv_filter_three.setVisibility(View.VISIBLE);
                rv_filter_one.setVisibility(View.GONE);
                if(instance != null) {
                    instance.show();
                }
            }
        });
        // A tap on the popup content outside the lists hides both lists; this listener does not
        // call dismiss.
        mViewFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rv_filter_one.setVisibility(View.GONE);
                rv_filter_three.setVisibility(View.GONE);
            }
        });

        // Each pick stores the chosen id in its filter field, resets to page 1 and loads with
        // isFilter true, so the list jumps back to the top. loadData closes the popup, and the
        // success handler empties the old items because mPage is 1.
        mAdapterCountry.setItemClickLister(new TabAdapter.TabSelectListener() {
            @Override
            public void onTabSelected(FilterItem bean) {
                mPage = 1;
                cntyno = bean.id;
                loadData(true);
            }
        });

        orderbyAdapter.setItemClickLister(new SearchTabAdapter.ItemClickListener() {
            @Override
            public void onItemClick(FilterItem bean) {
                orderby = bean.id;
                mPage = 1;
                loadData(true);
            }
        });

        pubdateAdapter.setItemClickLister(new TabAdapter.TabSelectListener() {
            @Override
            public void onTabSelected(FilterItem bean) {
                pubdate = bean.id;
                mPage = 1;
                loadData(true);
            }
        });

        genreAdapter.setItemClickLister(new TabAdapter.TabSelectListener() {
            @Override
            public void onTabSelected(FilterItem bean) {
                genre = bean.id;
                mPage = 1;
                loadData(true);
            }
        });
    }

    /**
     * Needs headerView to be inflated already, which initView does just before calling it. It
     * hides the back button, search icon, first overlay, fr_view and the share/collect row, shows
     * the second overlay, sets the collect label from the stored subscription state, and attaches
     * the header to headerContainer.
     */
    private void initHeaderView() {
        iv_header_back = headerView.findViewById(R.id.dbsT);
        iv_header_search = headerView.findViewById(R.id.dAjy);
        iv_topic_cover = headerView.findViewById(R.id.dfpo);
        tv_header_title = headerView.findViewById(R.id.dFVn);
        tv_header_des = headerView.findViewById(R.id.dclJ);
        tv_header_views = headerView.findViewById(R.id.dchi);
        tv_header_counts = headerView.findViewById(R.id.dcNd);
        fr_view = headerView.findViewById(R.id.ddQi);
        ly_share_or_collected_view = headerView.findViewById(R.id.dFDM);
        ly_share = headerView.findViewById(R.id.ddhN);
        ly_collected = headerView.findViewById(R.id.dDAC);
        tv_share = headerView.findViewById(R.id.daIh);
        tv_collected = headerView.findViewById(R.id.dcFP);
        iv_share = headerView.findViewById(R.id.dIHu);
        iv_collected = headerView.findViewById(R.id.dcoA);

        bg_mengceng = headerView.findViewById(R.id.dfYG);
        bg_mengceng2 = headerView.findViewById(R.id.dAWp);

        iv_header_back.setVisibility(View.GONE);
        bg_mengceng.setVisibility(View.GONE);

        bg_mengceng2.setVisibility(View.VISIBLE);
        iv_header_search.setVisibility(View.GONE);
        fr_view.setVisibility(View.GONE);

        ly_share_or_collected_view.setVisibility(View.GONE);

        iv_header_back.setOnClickListener(view -> onBackPressed());


        // Initial collect state comes from MovieManager; saveTopic later sets the same label and
        // icon pair after each toggle, so the two places have to use matching resources.
        if (MovieManager.getInstance().isSubscribed(movieListID)) {
            tv_collected.setText(StringResolver.getInstance().resolve(237));
            collectButton.setMyImageDrawable(327);
        } else {
            tv_collected.setText(StringResolver.getInstance().resolve(410));
            collectButton.setMyImageDrawable(8);
        }

        tv_share.setText(StringResolver.getInstance().resolve(331));


        // headerView was inflated with no parent, so it only appears once it is added here.
        headerContainer.addView(headerView);

        ly_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goshare();
            }
        });

        ly_collected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveTopic();
            }
        });
    }

    /**
     * The order matters: filter views first, then the refresh listeners, then the header inflation
     * that initHeaderView depends on, then the list and its adapter, and last the collapse fade.
     */
    private void initView() {
        titleText.setAlpha(0f);
        titleText.setText(title);

        initFilterView();

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Pull-down refresh is turned off while load-more stays on, so new first pages come from
        // filter picks and the retry button.
        refreshLayout.setEnableRefresh(false);
        headerView = LayoutInflater.from(this).inflate(R.layout.m17stop_front, null, false);
        final IconImageView headerback = headerView.findViewById(R.id.dEXo);
        headerback.setMyImageDrawable(379);

        initHeaderView();

        ScrollLayoutManager layoutManager = new ScrollLayoutManager(this);
        movieRecycler.setLayoutManager(layoutManager);

        mVerAdapter = new MovieListAdapter(this, tabName);
        movieRecycler.setAdapter(mVerAdapter);

        // 折叠时头部渐隐、标题渐显
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // offset runs from 0 when expanded to 1 when fully collapsed, e.g. a scroll range
                // of 400 and i = -100 give 0.25, so the header alpha is 0.75 and the title alpha
                // is 0.25.
                float offset = (float)Math.abs(i) / appBarLayout.getTotalScrollRange();
                headerContainer.setAlpha(1 - offset);
                titleText.setAlpha(offset);
            }
        });
    }

    /**
     * Shows the loading view, hides retry and closes the popup, then sends the filter fields and
     * mPage to the endpoint chosen by videoType, with "1" for movies and "2" for TV as the third
     * argument. isFilter only decides, in setDataNotify, whether to scroll back to the top.
     */
    private void loadData(final boolean isFilter) {
        loadingView.setVisibility(View.VISIBLE);
        retryButton.setVisibility(View.GONE);
        movieRecycler.setVisibility(View.VISIBLE);

        if(instance != null) instance.dismiss();

        if (TextUtils.equals(videoType, VIDEO_MOVIE)) {

            HttpApi.postSixStrTwoIntQuery(movieListID, orderby, "1", genre, pubdate, cntyno, mPage, mPageSize,
                    new ResponseCallback() {
                        @Override
                        public void onFailed(int code, String desc) {
                            // A failed load-more page is rolled back, e.g. mPage 3 goes back to 2,
                            // so the next load-more asks for page 3 again; page 1 never goes below
                            // 1.
                            if (mPage > 1) mPage--;
                            finishRefresh();
                            finishLoadMore();
                            loadingView.setVisibility(View.GONE);
                            if (retryButton != null) retryButton.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onSuccess(int code, String text) {
                            finishRefresh();
                            finishLoadMore();

                            // Page 1 empties the accumulated list before parsing, so a first page
                            // that fails to parse also leaves the list empty.
                            if (mPage == 1) movieTabBeanList.clear();

                            loadingView.setVisibility(View.GONE);
                            CollectionResponse response = JsonParser.parse(text, CollectionResponse.class);

                            if (response != null && response.getData() != null) {

                                // setHeaderMessage only acts on page 1, while the filter choices
                                // are rebuilt from every page's reply.
                                setHeaderMessage(response.getData());

                                setSelectData(response.getData().getMlist_filter());

                                List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> data = response.getData().getFilter_minfo();
                                // A page with no items rebinds the adapter to the current list,
                                // which after a filter pick on page 1 shows an empty list.
                                if (data != null && data.size() > 0) {
                                    setDataNotify(data, isFilter);
                                } else {
                                    mVerAdapter.setDatas(movieTabBeanList, videoType, itemType, movieListID,
                                            orderby, genre, pubdate, cntyno, "", listType, source);
                                    mVerAdapter.notifyDataSetChanged();
                                }
                            } else {
                                // When the reply has no data object, the page is rolled back as on
                                // failure, the list is hidden and retry is shown.
                                if (mPage > 1) mPage--;
                                movieRecycler.setVisibility(View.GONE);
                                retryButton.setVisibility(View.VISIBLE);
                            }
                        }
                    });
        } else if (TextUtils.equals(videoType, VIDEO_TV)) {

            // Mirrors the movie branch but reads the TV filter lists and TV items from the reply.
            HttpApi.postSixStrTwoIntQuery2(movieListID, orderby, "2", genre, pubdate, cntyno, mPage, mPageSize,
                    new ResponseCallback() {
                        @Override
                        public void onFailed(int code, String desc) {
                            if (mPage > 1) mPage--;
                            finishRefresh();
                            finishLoadMore();
                            loadingView.setVisibility(View.GONE);
                            if (retryButton != null) retryButton.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onSuccess(int code, String text) {
                            finishRefresh();
                            finishLoadMore();

                            if (mPage == 1) movieTabBeanList.clear();

                            loadingView.setVisibility(View.GONE);
                            final CollectionResponse response = JsonParser.parse(text, CollectionResponse.class);

                            if (response != null && response.getData() != null) {
                                setHeaderMessage(response.getData());

                                setSelectData(response.getData().getTlist_filter());

                                List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> data = response.getData().getFilter_tinfo();
                                if (data != null && data.size() > 0) {
                                    setDataNotify(data, isFilter);
                                } else {
                                    mVerAdapter.setDatas(movieTabBeanList, videoType, itemType, movieListID,
                                            orderby, genre, pubdate, cntyno, "", listType, source);

                                    mVerAdapter.notifyDataSetChanged();
                                }
                            } else {
                                if (mPage > 1) mPage--;
                                movieRecycler.setVisibility(View.GONE);
                                retryButton.setVisibility(View.VISIBLE);
                            }
                        }
                    });
        }
    }

    /**
     * Restores all four tabs to the normal icon and text color, whichever tab opened the popup.
     */
    private void resetTvIv() {
        orderbyIcon.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.b19recovery_operations));
        genreIcon.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.b19recovery_operations));
        pubdateIcon.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.b19recovery_operations));
        countryIcon.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.b19recovery_operations));

        orderbyText.setTextColor(getResources().getColor(R.color.aJu));
        genreText.setTextColor(getResources().getColor(R.color.aJu));
        pubdateText.setTextColor(getResources().getColor(R.color.aJu));
        countryText.setTextColor(getResources().getColor(R.color.aJu));
    }

    /**
     * Returns early until setHeaderMessage has stored the header tags on the first successful
     * page. The count tag is unboxed with an int cast, so it has to be an Integer. The TopicBean
     * is built from those tags plus the Intent values.
     */
    private void saveTopic() {
        if (tv_header_counts.getTag() == null) return;
        final String cover = (String) iv_topic_cover.getTag();
        final int countsData = (int) tv_header_counts.getTag();

        final String desc = (String) tv_header_des.getTag();
        final String browser = (String) tv_header_views.getTag();

        final TopicBean topic = new TopicBean();
        topic.movieId = movieListID;
        topic.title = this.title;
        topic.info_type_2 = videoType;

        topic.data_type = itemType;
        topic.total = countsData;
        topic.desc = desc;
        topic.browser = browser;
        topic.postUrl = cover;

        // Only when the toggle returns true does the new state get read back: subscribing reports
        // event 7, updates label and icon and sets the collected preference, while unsubscribing
        // reports event 8 and restores the label and icon without clearing the preference.
        if (MovieManager.getInstance().toggleSubscription(this, topic, true, false)) {
            if (MovieManager.getInstance().isSubscribed(movieListID)) {
                EventReporter.reportDetail(source, movieListID, 7, "", "", "", listType);

                tv_collected.setText(StringResolver.getInstance().resolve(237));
                collectButton.setMyImageDrawable(327);
                PreferenceUtils.putBooleanPref(ResourceUtil.getContext(), EncodedStringConstants.PREF_TOPIC_COLLECTED, true);

            } else {
                EventReporter.reportDetail(source, movieListID, 8, "", "", "", listType);

                tv_collected.setText(StringResolver.getInstance().resolve(410));
                collectButton.setMyImageDrawable(8);
            }
        }
    }

    /**
     * Holds every item loaded so far for the current filters; the same list instance is handed to
     * the adapter after each page, and goshare reads its first two entries.
     */
    private List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> movieTabBeanList = new ArrayList<>();

    /**
     * Appends the page, rebinds the adapter with the current filter values, moves the list by one
     * pixel, refreshes it, and for filter picks scrolls back to the first item.
     */
    private void setDataNotify(List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> data, boolean isFilter) {
        movieTabBeanList.addAll(data);
        mVerAdapter.setDatas(movieTabBeanList, videoType, itemType, movieListID, orderby, genre, pubdate, cntyno, "", listType, source);
        movieRecycler.scrollBy(0, 1);
        mVerAdapter.notifyDataSetChanged();
        if (isFilter) movieRecycler.scrollToPosition(0);
    }

    /**
     * Runs only for page 1. It stores the raw cover, total, description and view count as view
     * tags for saveTopic and shows formatted text, e.g. a total of 25 becomes "25 " followed by
     * the resolved label.
     */
    private void setHeaderMessage(CollectionResponse.DataBean data) {
        if (mPage == 1) {
            iv_topic_cover.setTag(data.getCover());
            tv_header_counts.setTag(data.getTotal());
            tv_header_des.setTag(data.getDesc());
            tv_header_views.setTag(data.getBrowser());

            ImageLoader.load(this, iv_topic_cover, data.getCover(), R.drawable.t5view_action);
            tv_header_title.setText(this.title);
            tv_header_des.setText(data.getDesc());
            tv_header_counts.setText(data.getTotal() + " " + StringResolver.getInstance().resolve(124));
            tv_header_views.setText(StringFormatter.format(StringResolver.getInstance().resolve(338), data.getBrowser()));
        }
    }

    RecyclerView rv_filter_one;                 //排序
    RecyclerView rv_filter_three;               //国家、年代、标签

    /**
     * For each of the four groups, marks the first item whose id equals the current filter value
     * as selected and puts its title on the tab; country, release period and genre show their
     * default label for "100". When no id matches, the tab text is left as it was. Each list is
     * then handed to its adapter.
     */
    private void setSelectData(MovieOrTVScreenBean.MovieOrTVScreenBean2 data) {

        for (FilterItem country : data.country) {
            if (country.id.equals(cntyno)) {

                country.isselect = true;
                if(TextUtils.equals(country.id, "100")) {
                    countryText.setText(StringResolver.getInstance().resolve(678));
                } else {
                    countryText.setText(country.title);
                }
                break;
            }
        }
        for (FilterItem orderBy : data.orderby) {
            if (orderBy.id.equals(orderby)) {

                orderBy.isselect = true;
                orderbyText.setText(orderBy.title);
                break;
            }
        }

        for (FilterItem publish : data.pub) {
            if (publish.id.equals(pubdate)) {

                publish.isselect = true;
                if(TextUtils.equals(publish.id, "100")) {
                    pubdateText.setText(StringResolver.getInstance().resolve(576));
                } else {
                    pubdateText.setText(publish.title);
                }
                break;
            }
        }

        for (FilterItem genre : data.genre) {
            // The loop variable hides the genre field, so the current filter value has to be read
            // as this.genre.
            if (genre.id.equals(this.genre)) {

                genre.isselect = true;
                if(TextUtils.equals(genre.id, "100")) {
                    genreText.setText(StringResolver.getInstance().resolve(432));
                } else {
                    genreText.setText(genre.title);
                }
                break;
            }
        }

        mAdapterCountry.setDatas(data.country);
        orderbyAdapter.setDatas(data.orderby);
        pubdateAdapter.setDatas(data.pub);
        genreAdapter.setDatas(data.genre);
    }


    /**
     * dBgJ opens MovieListActivity4 for the same collection with its title, types, source and tab
     * name. The collect and share buttons reuse saveTopic and goshare, and retry reloads page 1
     * without scrolling to the top.
     */
    @OnClick({R.id.dBgJ, R.id.dGKg, R.id.dDDg, R.id.dCHc, R.id.ddCf})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dBgJ:
                MovieListActivity4.startMyActivity(this, movieListID, title, videoType, itemType, source, true, tabName);
                break;
            case R.id.dGKg:
                saveTopic();
                break;
            case R.id.dDDg:
                goshare();
                break;
            case R.id.dCHc:
                finish();
                break;
            case R.id.ddCf:
                mPage = 1;
                loadData(false);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.d12creative_default;
    }

    @Override
    protected String pageName() {
        return null;
    }

    @Override
    protected void setViewText() {
        shareButton.setMyImageDrawable(58);
    }

    /**
     * Window features must be requested before content is added, so this runs before
     * super.onCreate.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        // 透明状态栏，内容延伸到状态栏下
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        super.onCreate(savedInstanceState);

        // The extras are read before initView, because the title, collection id and tab name are
        // used while the header and adapter are built.
        Intent intent = getIntent();
        title = intent.getStringExtra(StringResolver.decode(new byte[]{}, new byte[]{}));
        movieListID = intent.getStringExtra(StringResolver.decode(new byte[]{}, new byte[]{}));
        videoType = intent.getStringExtra(StringResolver.decode(new byte[]{}, new byte[]{}));

        itemType = intent.getStringExtra(StringResolver.decode(new byte[]{}, new byte[]{}));
        source = intent.getStringExtra(StringResolver.normalize(StringResolver.decode(new byte[]{}, new byte[]{})));
        tabName = intent.getStringExtra(StringResolver.decode(new byte[]{}, new byte[]{}));
        initView();
        loadData(false);

        // listType is derived only after the first request has been sent; like loadData, it treats
        // VIDEO_MOVIE as "1" and any other videoType as "2".
        listType = TextUtils.equals(videoType, VIDEO_MOVIE) ? "1" : "2";
        EventReporter.reportView(listType, source, movieListID, tabName);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Starts again from page 1, so the success handler replaces the list instead of appending
        // to it.
        mPage = 1;
        loadData(false);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is raised before loading; both failure paths in loadData lower it again.
        mPage++;
        loadData(false);
    }

    @Override
    protected void onPause() {
        // The banner is paused while the activity is in the background and shown again in
        // quickControlContainer on resume, together with the quick controls.
        super.onPause();
        BannerAdManager.getInstance().pauseBanner();
    }

    @Override
    protected void onResume() {
        super.onResume();
        BannerAdManager.getInstance().showBanner(quickControlContainer, this);
        showQuickControlsView();

    }

    @Override
    protected Subscription subscribeEvents() {
        // Events are observed on the main thread, as view changes require; both the hide and close
        // events only hide the quick controls, and any other event is ignored here.
        return RxBus.getInstance()
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object event) {
                        if (event instanceof String && TextUtils.equals((String) event, EncodedStringConstants.EVENT_HIDE_QUICK_CONTROLS)) {
                            hideQuickControlsView();
                        } else if (event instanceof String && TextUtils.equals((String) event, EncodedStringConstants.EVENT_CLOSE_QUICK_CONTROLS)) {
                            hideQuickControlsView();
                        }
                    }
                })
                .subscribe(RxBus.defaultHandler());
    }
}
