/*
 * Shows a paged, filterable movie list with five filter bars: type, sort order, genre, release
 * date and country. Each bar opens one shared anchored popup showing one of the filter adapters;
 * picking an option stores its id in the matching filter field, resets page to 1 and calls
 * loadData. loadData posts the filters to HttpApi, and a parsed response feeds setSelectData,
 * which rebuilds the filter options, and setDataNotify, which turns the movies into list blocks.
 * SmartRefreshLayout pull-to-refresh and load-more move the page counter. An EventBus home-refresh
 * string scrolls to the top and refreshes, and RxBus RemoveItemEvent messages drop entries from
 * the shared dataList.
 */
package com.evnenex.dol.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evnenex.dol.R;
import com.evnenex.dol.base.BaseFragment;
import com.evnenex.dol.net.ResponseCallback;
import com.evnenex.dol.net.HttpApi;
import com.evnenex.dol.core.json.JsonParser;
import com.evnenex.dol.data.bean.CommentBean;
import com.evnenex.dol.data.bean.MovieOrTVScreenBean;
import com.evnenex.dol.data.bean.SearchMovieResponse;
import com.evnenex.dol.data.bean.FilterItem;
import com.evnenex.dol.data.event.RemoveItemEvent;
import com.evnenex.dol.ui.adapter.TabAdapter;
import com.evnenex.dol.ui.adapter.MovieVerAdapter;
import com.evnenex.dol.ui.adapter.SearchTabAdapter;
import com.evnenex.dol.ui.adapter.SearchResultAdapter9;
import com.evnenex.dol.ui.popwindow.AnchoredPopup;
import com.evnenex.dol.util.Constants;
import com.evnenex.dol.util.StringResolver;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.RxBus;
import com.evnenex.dol.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class MovieListFragment2 extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.dGVY)
    LinearLayout typeLayout;
    @BindView(R.id.dgdf)
    ImageView countryArrow;
    @BindView(R.id.dCvw)
    TextView typeText;
    @BindView(R.id.dIIO)
    LinearLayout countryLayout;
    @BindView(R.id.dflJ)
    ImageView typeArrow;
    @BindView(R.id.dezP)
    TextView orderbyText;
    @BindView(R.id.dhAn)
    ImageView genreArrow;
    @BindView(R.id.daEh)
    LinearLayout genreLayout;
    @BindView(R.id.dBGI)
    LinearLayout orderbyLayout;
    @BindView(R.id.dFfT)
    TextView genreText;
    @BindView(R.id.dHrC)
    ImageView pubdateArrow;
    @BindView(R.id.dBkL)
    LinearLayout pubdateLayout;
    @BindView(R.id.dImu)
    TextView countryText;
    @BindView(R.id.dDBZ)
    TextView pubdateText;
    @BindView(R.id.dHxq)
    ImageView orderbyArrow;

    @BindView(R.id.dBZZ)
    LinearLayout filterAnchor;
    @BindView(R.id.dfiv)
    RecyclerView movieRecycler;
    @BindView(R.id.dCeh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.dCDo)
    View loadingView;
    @BindView(R.id.dABs)
    View emptyView;
    @BindView(R.id.ddCf)Button retryButton;
    private View mHeaderViewFilter;
    RecyclerView rv_filter_one;
    RecyclerView rv_filter_three;
    /**
     * Page kind read from the arguments: 1 or 3 sets type to "1", 2 sets it to "2", and any other
     * value sets it to "100".
     */
    private int mpageType;
    private MovieVerAdapter mVerAdapter;
    /**
     * Set true by the first loadData call, so lazyLoad does not start a second initial load.
     */
    private boolean load = false;
    /**
     * Set in onViewCreated before initView; lazyLoad does nothing until it is true, because
     * loadData needs the bound views.
     */
    private boolean viewCreated = false;
    /**
     * Filter ids sent with every query. When a filter's id is "100", setSelectData shows that
     * bar's default StringResolver label instead of an item title.
     */
    private String type = "100";
    private String cntyno = "100";
    private String orderby = "1";
    private String pubdate = "100";
    private String genre = "100";
    private String tabName;
    private String listID;
    /**
     * One-based page number. Load-more raises it before the request, and a failed or unparseable
     * response lowers it again so the same page is asked for next time.
     */
    private int page = 1;
    /**
     * Page size sent with every query.
     */
    private int page_size = 30;
    /**
     * Rows handed to mVerAdapter: type 7 entries carry a SearchData list of movies, and type 2
     * entries carry no data.
     */
    private List<CommentBean> dataList;
    private TabAdapter mAdapterCountry;
    private SearchTabAdapter mdapter2;
    private TabAdapter mdapter3;
    private TabAdapter mdapter4;
    private SearchTabAdapter mdapter5;
    /**
     * Taken from the arguments to request an immediate load in onViewCreated; loadData clears it.
     */
    private boolean forceLoad;
    /**
     * Data from the latest parsed response; setSelectData reads its filter lists.
     */
    private MovieOrTVScreenBean.MovieOrTVScreenBean1 alldata;
    /**
     * Popup that hosts mHeaderViewFilter, created once and shared by all five filter bars.
     */
    AnchoredPopup instance;
    private Subscription eventSubscription;

    /**
     * hasData false sets the footer's no-more-data state so load-more stops; true clears it again.
     * The null check covers callbacks that arrive after the view is gone.
     */
    private void finishLoadMore(boolean hasData) {
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            if (hasData) {
                refreshLayout.setNoMoreData(false);
            } else {
                refreshLayout.setNoMoreData(true);
            }
        }
    }

    private void finishRefresh() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    /**
     * 初始化
     *
     *
     */
    private void initView() {
        // Subscribes to RxBus first, so removals can reach dataList once it exists.
        toSubscribeEvents();
        // The type bar is shown only while genre still holds "100", meaning no genre argument
        // replaced it in onViewCreated.
        if (TextUtils.equals(genre,"100")){
            typeLayout.setVisibility(View.VISIBLE);
        }
        // The popup content holds two lists: rv_filter_one, a vertical list used for type and sort
        // order, and rv_filter_three, a 3-column grid used for genre, release date and country.
        mHeaderViewFilter= LayoutInflater.from(getActivity()).inflate(R.layout.t14supported_magnify, null);
        rv_filter_one=mHeaderViewFilter.findViewById(R.id.dhoz);
        rv_filter_three=mHeaderViewFilter.findViewById(R.id.dBby);
        orderbyText.setText(StringResolver.getInstance().getString(406));
        genreText.setText(StringResolver.getInstance().getString(432));
        pubdateText.setText(StringResolver.getInstance().getString(576));
        countryText.setText(StringResolver.getInstance().getString(678));
        typeText.setText(StringResolver.getInstance().getString(768));
        // Sets the starting type filter from the page kind. Example: mpageType 3 gives type "1",
        // and mpageType 0 gives "100".
        if (mpageType == 1 || mpageType==3) {
            type = "1";
        }else if (mpageType==2){
            type = "2";
        }else {
            type = "100";
        }
        dataList = new ArrayList<CommentBean>();
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        movieRecycler.setLayoutManager(layoutManager);
        // The adapter receives the type computed just above, together with tabName and listID from
        // the arguments.
        mVerAdapter = new MovieVerAdapter(getActivity(),type,tabName,listID);
        mVerAdapter.setDatas(dataList);
        movieRecycler.setAdapter(mVerAdapter);
        mAdapterCountry = new TabAdapter(getContext());
        //排序
        mdapter2 = new SearchTabAdapter(getContext());
        //类型
        mdapter5 = new SearchTabAdapter(getContext());
        //发行日期
        mdapter3 = new TabAdapter(getContext());
        //题材
        mdapter4 = new TabAdapter(getContext());
        rv_filter_one.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rv_filter_three.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // The popup is built only once. Its dismiss listener restores every bar's arrow and text
        // color through resetTvIv, whichever bar opened it.
        if (instance == null) {
            instance = new AnchoredPopup(mHeaderViewFilter, filterAnchor);
            instance.setDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    resetTvIv();
                }
            });
        }
        // Each bar click follows the same steps: highlight its text and arrow, make the right list
        // visible, give that list the bar's adapter, then show the shared popup.
        typeLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                typeText.setTextColor(getResources().getColor(R.color.ahF));
                typeArrow.setImageDrawable(AppCompatResources.getDrawable(ResourceUtil.getContext(), R.drawable.b9logout_invalid));
                rv_filter_one.setVisibility(View.VISIBLE);
                rv_filter_three.setVisibility(View.GONE);
                rv_filter_one.setAdapter(mdapter5);
                if (instance != null) {
                    instance.show();
                }
            }
        });

        orderbyLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                orderbyText.setTextColor(getResources().getColor(R.color.ahF));
                orderbyArrow.setImageDrawable(AppCompatResources.getDrawable(ResourceUtil.getContext(), R.drawable.b9logout_invalid));
                rv_filter_one.setVisibility(View.VISIBLE);
                rv_filter_three.setVisibility(View.GONE);
                rv_filter_one.setAdapter(mdapter2);
                if (instance != null) {
                    instance.show();
                }
            }
        });

        genreLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                genreText.setTextColor(getResources().getColor(R.color.ahF));
                genreArrow.setImageDrawable(AppCompatResources.getDrawable(ResourceUtil.getContext(), R.drawable.b9logout_invalid));
                rv_filter_three.setAdapter(mdapter4);
                rv_filter_three.setVisibility(View.VISIBLE);
                rv_filter_one.setVisibility(View.GONE);
                if (instance != null) {
                    instance.show();
                }
            }
        });

        pubdateLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pubdateText.setTextColor(getResources().getColor(R.color.ahF));
                pubdateArrow.setImageDrawable(AppCompatResources.getDrawable(ResourceUtil.getContext(), R.drawable.b9logout_invalid));
                rv_filter_three.setAdapter(mdapter3);
                rv_filter_three.setVisibility(View.VISIBLE);
                rv_filter_one.setVisibility(View.GONE);
                if (instance != null) {
                    instance.show();
                }
            }
        });

        countryLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                countryText.setTextColor(getResources().getColor(R.color.ahF));
                countryArrow.setImageDrawable(AppCompatResources.getDrawable(ResourceUtil.getContext(), R.drawable.b9logout_invalid));
                rv_filter_three.setAdapter(mAdapterCountry);
                rv_filter_three.setVisibility(View.VISIBLE);
                rv_filter_one.setVisibility(View.GONE);
                if (instance != null) {
                    instance.show();
                }
            }
        });

        // Tapping the popup content outside the lists hides both lists.
        mHeaderViewFilter.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                rv_filter_one.setVisibility(View.GONE);
                rv_filter_three.setVisibility(View.GONE);
            }
        });

        // Every option listener stores the picked id in its filter field, goes back to page 1 and
        // reloads with scrollTop true, so the new result replaces the list from the top.
        mAdapterCountry.setItemClickLister(new TabAdapter.TabSelectListener() {
            @Override
            public void onTabSelected(FilterItem item) {
                MovieListFragment2.this.page = 1;
                MovieListFragment2.this.cntyno = item.id;
                MovieListFragment2.this.loadData(true, false);
            }
        });
        mdapter5.setItemClickLister(new SearchTabAdapter.ItemClickListener() {
            @Override
            public void onItemClick(FilterItem value) {
                MovieListFragment2.this.type = value.id;
                MovieListFragment2.this.page = 1;
                MovieListFragment2.this.loadData(true, false);
            }
        });
        mdapter2.setItemClickLister(new SearchTabAdapter.ItemClickListener() {
            @Override
            public void onItemClick(FilterItem value) {
                MovieListFragment2.this.orderby = value.id;
                MovieListFragment2.this.page = 1;
                MovieListFragment2.this.loadData(true, false);
            }
        });

        mdapter3.setItemClickLister(new TabAdapter.TabSelectListener() {
            @Override
            public void onTabSelected(FilterItem item) {
                MovieListFragment2.this.pubdate = item.id;
                MovieListFragment2.this.page = 1;
                MovieListFragment2.this.loadData(true, false);
            }
        });
        mdapter4.setItemClickLister(new TabAdapter.TabSelectListener() {
            @Override
            public void onTabSelected(FilterItem item) {
                MovieListFragment2.this.genre = item.id;
                MovieListFragment2.this.page = 1;
                MovieListFragment2.this.loadData(true, false);
            }
        });
        filterAnchor.setVisibility(View.VISIBLE);
    }

    /**
     * scrollTop jumps the list to the first row after a non-empty result. firstLoad enables the
     * load-result reports, which are sent only when tabName is non-empty.
     */
    private void loadData(final boolean scrollTop, final boolean firstLoad) {
        // Start time used to report how long the request took.
        final long startTime = System.currentTimeMillis();
        load = true;
        forceLoad = false;
        // Copies the current filters into static fields of SearchResultAdapter9 before every
        // request.
        SearchResultAdapter9.ORDERBY = orderby;
        SearchResultAdapter9.COUNTRY = cntyno;
        SearchResultAdapter9.RELEASE = pubdate;
        SearchResultAdapter9.GENRES = genre;
        SearchResultAdapter9.TYPE = type;
        // The full-screen loading view is shown only for page 1; later pages rely on the load-more
        // footer.
        if (page == 1) {
            loadingView.setVisibility(View.VISIBLE);
        }
        retryButton.setVisibility(View.GONE);
        // Closes the filter popup, since a reload usually follows a filter choice.
        if (instance != null) {
            instance.dismiss();
        }
        // Sends sort order, type, genre, release date, page, page size and country; the response
        // is handled in the callback below.
        HttpApi.postEightFieldQuery(orderby, type, genre, pubdate, page, page_size, cntyno, 0, new ResponseCallback() {
            @Override
            public void onSuccess(int code, String content) {
                long expendTime = System.currentTimeMillis() - startTime;
                // the view is gone: the answer is let go, and the page it brought is not counted
                if (loadingView == null) {
                    if (page > 1) {
                        page--;
                    }
                    return;
                }
                loadingView.setVisibility(View.GONE);
                finishRefresh();
                // Load-more is re-enabled here; the empty-result branch below switches it off
                // again.
                finishLoadMore(true);
                // On page 1 the old rows are dropped, so a refresh or filter change replaces the
                // list instead of appending to it.
                if (page == 1) {
                    dataList.clear();
                }
                // A response with no parsable data goes to the else branch, which rolls the page
                // back and reports result "3" on a first load.
                MovieOrTVScreenBean screen = JsonParser.fromJson(content, MovieOrTVScreenBean.class);
                if (screen != null && screen.data != null) {
                    // On a first load of a named tab, a parsed response is reported as result "1"
                    // with the elapsed milliseconds.
                    if (firstLoad && !TextUtils.isEmpty(tabName)) {
                        EventReporter.reportHomeLoadResult("1", "", tabName, expendTime + "");
                    }
                    // Rebuilds the filter option lists from every parsed response, whether or not
                    // it holds movies.
                    alldata = screen.data;
                    setSelectData();
                    if (screen.data.minfo != null && screen.data.minfo.size() > 0) {
                        emptyView.setVisibility(View.GONE);
                        setDataNotify(screen.data.minfo);
                        if (scrollTop) {
                            movieRecycler.scrollToPosition(0);
                        }
                    } else {
                        // An empty page 1 shows the empty view. An empty later page keeps the rows
                        // already shown, hides the empty view and marks no more data. Example:
                        // page 3 comes back empty, so rows from pages 1 and 2 stay.
                        if (page == 1) {
                            emptyView.setVisibility(View.VISIBLE);
                        } else {
                            emptyView.setVisibility(View.GONE);
                        }
                        finishLoadMore(false);
                        // With null, setDataNotify adds nothing and only refreshes the adapters.
                        setDataNotify(null);
                    }
                } else {
                    if (page > 1) {
                        page--;
                    }
                    if (firstLoad && !TextUtils.isEmpty(tabName)) {
                        EventReporter.reportHomeLoadResult("3", "", tabName, expendTime + "");
                    }
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // First-load failures of a named tab are reported: code -2 as result "2", and any
                // other code as "4" together with the error message.
                if (firstLoad && !TextUtils.isEmpty(tabName)) {
                    long expendTime = System.currentTimeMillis() - startTime;
                    if (code == -2) {
                        EventReporter.reportHomeLoadResult("2", "", tabName, expendTime + "");
                    } else {
                        EventReporter.reportHomeLoadResult("4", msg, tabName, expendTime + "");
                    }
                }
                if (page > 1) {
                    page--;
                }
                finishRefresh();
                // Load-more stays enabled after a failure so the user can try again; the retry
                // button is also shown.
                finishLoadMore(true);
                if (retryButton!=null){
                    retryButton.setVisibility(View.VISIBLE);
                }
                if (loadingView!=null){
                    loadingView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Packs the page kind, the genre id, two further strings and the immediate-load flag into the
     * arguments, under keys produced by StringResolver.decode. onViewCreated reads them back: the
     * genre string replaces the default only when non-empty, and the two further strings become
     * tabName and listID.
     */
    public static MovieListFragment2 newInstance(int typez, String mType, String eventID, String title, boolean hasShow) {
        Bundle bundle = new Bundle();
        bundle.putInt(StringResolver.decode(new byte[]{}, new byte[]{}), typez);
        bundle.putString(StringResolver.decode(new byte[]{}, new byte[]{}), mType);
        bundle.putString(StringResolver.decode(new byte[]{}, new byte[]{}), eventID);
        bundle.putString(StringResolver.decode(new byte[]{}, new byte[]{}), title);
        bundle.putBoolean(StringResolver.decode(new byte[]{}, new byte[]{}), hasShow);
        MovieListFragment2 fragment2 = new MovieListFragment2();
        fragment2.setArguments(bundle);
        return fragment2;
    }

    /**
     * Packs only the page kind, the immediate-load flag and a string that onViewCreated reads back
     * as listID. The genre stays "100" and tabName stays null, so no load results are reported.
     */
    public static MovieListFragment2 newInstance(int typez, boolean hasShow, String listID) {
        Bundle bundle = new Bundle();
        bundle.putInt(StringResolver.decode(new byte[]{}, new byte[]{}), typez);
        bundle.putBoolean(StringResolver.decode(new byte[]{}, new byte[]{}), hasShow);
        bundle.putString(StringResolver.decode(new byte[]{}, new byte[]{}), listID);
        MovieListFragment2 fragment2 = new MovieListFragment2();
        fragment2.setArguments(bundle);
        return fragment2;
    }

    /**
     * Called when the popup is dismissed; returns all five arrows and labels to their idle
     * drawable and color.
     */
    private void resetTvIv() {
        orderbyArrow.setImageDrawable(AppCompatResources.getDrawable(ResourceUtil.getContext(), R.drawable.b19recovery_operations));
        genreArrow.setImageDrawable(AppCompatResources.getDrawable(ResourceUtil.getContext(), R.drawable.b19recovery_operations));
        pubdateArrow.setImageDrawable(AppCompatResources.getDrawable(ResourceUtil.getContext(), R.drawable.b19recovery_operations));
        countryArrow.setImageDrawable(AppCompatResources.getDrawable(ResourceUtil.getContext(), R.drawable.b19recovery_operations));
        typeArrow.setImageDrawable(AppCompatResources.getDrawable(ResourceUtil.getContext(), R.drawable.b19recovery_operations));
        orderbyText.setTextColor(getResources().getColor(R.color.aJu));
        genreText.setTextColor(getResources().getColor(R.color.aJu));
        pubdateText.setTextColor(getResources().getColor(R.color.aJu));
        countryText.setTextColor(getResources().getColor(R.color.aJu));
        typeText.setTextColor(getResources().getColor(R.color.aJu));
    }


    /**
     * A non-empty page 1 is split around one type 2 row. Example: 30 items give a type 7 block
     * with items 0 to 8, a type 2 row, then a type 7 block with items 9 to 29. 5 items give one
     * block of 5 followed by the type 2 row. Exactly 9 items leave the third block empty.
     */
    private void setDataNotify(List<SearchMovieResponse.SearchMovieDetailBean2> datas) {
        if (datas != null) {
            if (page == 1) {
                if (datas.size()>=9){
                    CommentBean commentBean = new CommentBean();
                    commentBean.type = 7;
                    commentBean.SearchData = new ArrayList<>();
                    commentBean.SearchData.addAll(datas.subList(0,9));
                    dataList.add(commentBean);


                    CommentBean commentBean2 = new CommentBean();
                    commentBean2.type = 2;
                    dataList.add(commentBean2);

                    CommentBean commentBean3 = new CommentBean();
                    commentBean3.type = 7;
                    commentBean3.SearchData = new ArrayList<>();
                    commentBean3.SearchData.addAll(datas.subList(9,datas.size()));
                    dataList.add(commentBean3);
                }else {
                    CommentBean commentBean = new CommentBean();
                    commentBean.type = 7;
                    commentBean.SearchData = new ArrayList<>();
                    commentBean.SearchData.addAll(datas);
                    dataList.add(commentBean);

                    CommentBean commentBean2 = new CommentBean();
                    commentBean2.type = 2;
                    dataList.add(commentBean2);
                }

            } else {
                // Each later page is appended as a single type 7 block holding all of its items.
                CommentBean commentBean = new CommentBean();
                commentBean.type = 7;
                commentBean.SearchData = new ArrayList<>();
                commentBean.SearchData.addAll(datas);
                dataList.add(commentBean);
            }
        }
        // The filter adapters are notified too, because setSelectData has just given them new
        // option lists.
        mVerAdapter.setDatas(dataList);
        mVerAdapter.notifyDataSetChanged();
        mAdapterCountry.notifyDataSetChanged();
        mdapter2.notifyDataSetChanged();
        mdapter3.notifyDataSetChanged();
        mdapter4.notifyDataSetChanged();
        mdapter5.notifyDataSetChanged();
    }

    /**
     * For each filter list, only the first item whose id equals the current value is marked
     * selected and names the bar. If no item matches, the bar keeps its previous label. The items
     * are parsed fresh from each response, so only the current match carries the flag.
     */
    private void setSelectData() {
        MovieOrTVScreenBean.MovieOrTVScreenBean2 data = alldata.filter;

        //筛选国家
        for (FilterItem mdate : data.country) {
            if (mdate.id.equals(cntyno)) {
                if (TextUtils.equals(mdate.id,"100")){
                    countryText.setText(StringResolver.getInstance().getString(678));
                }else {
                    countryText.setText(mdate.title);
                }
                mdate.isselect = true;
                break;
            }
        }

        //筛选类型
        for (FilterItem mdate : data.type) {
            if (mdate.id.equals(type)) {
                if (TextUtils.equals(mdate.id,"100")){
                    typeText.setText(StringResolver.getInstance().getString(768));
                }else {
                    typeText.setText(mdate.title);
                }
                mdate.isselect = true;
                break;
            }
        }

        //筛选排序
        for (FilterItem mdate : data.orderby) {
            // Unlike the other bars, the sort bar always shows the matched item's title, with no
            // default label for "100".
            if (mdate.id.equals(orderby)) {
                mdate.isselect = true;
                orderbyText.setText(mdate.title);
                break;
            }
        }

        //筛选年份
        for (FilterItem mdate : data.pub) {
            if (mdate.id.equals(pubdate)) {
                mdate.isselect = true;
                if (TextUtils.equals(mdate.id,"100")){
                    pubdateText.setText(StringResolver.getInstance().getString(576));
                }else {
                    pubdateText.setText(mdate.title);
                }
                break;
            }
        }
        //筛选分类
        for (FilterItem mdate : data.genre) {
            if (mdate.id.equals(genre)) {
                mdate.isselect = true;
                if (TextUtils.equals(mdate.id,"100")){
                    genreText.setText(StringResolver.getInstance().getString(432));
                }else {
                    genreText.setText(mdate.title);
                }
                break;
            }
        }
        // Hands each option list to its adapter: country, sort order and release date first, then
        // genre and type.
        mAdapterCountry.setDatas(data.country);
        mdapter2.setDatas(data.orderby);
        mdapter3.setDatas(data.pub);
        mdapter4.setDatas(data.genre);
        mdapter5.setDatas(data.type);
    }

    /**
     * Retry starts again from page 1 as a first load, so its result is reported like an initial
     * load.
     */
    @OnClick(R.id.ddCf)
    public void onRetryClick() {
        page = 1;
        loadData(true, true);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.v3title_next;
    }

    @Override
    protected void setViewText() {

    }

    @Override
    protected void lazyLoad() {
        // Loads only when the view is ready and no load has started yet, so a later call after a
        // successful start does nothing.
        if (viewCreated) {
            if (!load) {
                loadData(false, true);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both bus subscriptions end with the view; toSubscribeEvents and onViewCreated subscribe
        // again if the view is recreated.
        EventBus.getDefault().unregister(this);
        if (eventSubscription != null) {
            eventSubscription.unsubscribe();
        }
    }

    @Subscribe
    public void onEvent(String event) {
        // Acts only when both this fragment and its parent fragment are visible, so hidden tabs
        // ignore the home refresh.
        if (getParentFragment().getUserVisibleHint()&&getUserVisibleHint()){
            if (TextUtils.equals(event, Constants.HOME_REFRESH_ACTION) ) {
                if (movieRecycler != null) {
                    movieRecycler.scrollToPosition(0);
                    // autoRefresh runs the refresh animation and leads to onRefresh, which reloads
                    // page 1.
                    refreshLayout.autoRefresh();
                }
            }
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is raised before the request; loadData lowers it again if the request fails or
        // its response cannot be parsed.
        page++;
        loadData(false, false);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        page = 1;
        loadData(false, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The guard prevents a second registration, which EventBus refuses with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (getArguments() != null) {
            mpageType = getArguments().getInt(StringResolver.decode(new byte[]{}, new byte[]{}));
            if (!TextUtils.isEmpty(getArguments().getString(StringResolver.decode(new byte[]{}, new byte[]{})))){
                genre = getArguments().getString(StringResolver.decode(new byte[]{}, new byte[]{}));
            }
            tabName = getArguments().getString(StringResolver.decode(new byte[]{}, new byte[]{}));
            listID = getArguments().getString(StringResolver.decode(new byte[]{}, new byte[]{}));
            forceLoad = getArguments().getBoolean(StringResolver.decode(new byte[]{}, new byte[]{}));
        }
        // Must be set before initView and any load, since lazyLoad checks it.
        viewCreated = true;
        initView();
        // Loads at once when the arguments request it; otherwise the first load waits for
        // lazyLoad.
        if (forceLoad) {
            loadData(false, true);
        }
    }



    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // On becoming visible, ad refresh restarts only if the adapter already has an ad view; on
        // becoming hidden, the adapter's ad is destroyed.
        if (isVisibleToUser) {
            if (mVerAdapter!=null&&mVerAdapter.adView!=null) {
                mVerAdapter.startADRefresh();
            }
        } else {
            if (mVerAdapter!=null) {
                mVerAdapter.destroyAd();
            }
        }
    }
    public void toSubscribeEvents(){
       // Events are handled on the main thread, so removals from dataList happen on the same
       // thread that builds it.
       eventSubscription = RxBus.getInstance().toObservable().observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o!=null){
                    if (o instanceof RemoveItemEvent){
                        RemoveItemEvent removeItemEvent= (RemoveItemEvent)o;
                        // The size check skips positions past the end of the list.
                        if (dataList!=null&&dataList.size()>removeItemEvent.position) {
                            dataList.remove(removeItemEvent.position);
                        }
                    }
                }
            }
        }).subscribe(RxBus.defaultSubscriber());
    }
}
