/*
 * Shows a paged list of live channels narrowed by three filter groups, g1, g2 and g3, whose
 * selected ids are sent with the page number in every HttpApi request. A filter can be chosen from
 * horizontal strips in the list header, from a pinned copy of that header, or from full-screen
 * grid popups. Each choice resets the page to 1 and reloads. Each response replaces or extends
 * dataList and rebuilds the filter strips from the response's filter block. Tapping a channel
 * makes it MembershipManager's current cardInfo, hands it to the PlayListener and marks it as
 * playing, and RxBus events keep that mark in step.
 */
package com.evnenex.dol.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.evnenex.dol.R;
import com.evnenex.dol.base.BaseFragment;
import com.evnenex.dol.ads.InterstitialAdManager2;
import com.evnenex.dol.cache.membership.MembershipManager;
import com.evnenex.dol.core.json.JsonParser;
import com.evnenex.dol.net.HttpApi;
import com.evnenex.dol.net.ResponseCallback;
import com.evnenex.dol.data.bean.ChannelListResponse;
import com.evnenex.dol.data.bean.ChannelListResponse2;
import com.evnenex.dol.data.bean.ChannelResponse;
import com.evnenex.dol.dservice.mservice.MovieManager;
import com.evnenex.dol.ui.adapter.FilterAdapter2;
import com.evnenex.dol.ui.adapter.IptvChannelAdapter;
import com.evnenex.dol.ui.popwindow.FullScreenPopup;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.DateUtil;
import com.evnenex.dol.util.EncodedStringConstants;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.RxBus;
import com.evnenex.dol.util.StringResolver;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Implements OnLoadMoreListener because load-more is the only gesture left active on the refresh
 * layout, so onLoadMore is how later pages are fetched.
 */
public class ChannelListFragment extends BaseFragment implements OnLoadMoreListener {

    /**
     * Checked for null in the response callback as the sign that the view is gone.
     */
    @BindView(R.id.dCDo)
    View loadingView;
    @BindView(R.id.dABs)
    View emptyView;
    @BindView(R.id.ddWl)
    View filterAnchor;
    @BindView(R.id.dDhy)
    TextView stickyTitle;
    /**
     * Holds the pinned copy of the filter header. It is added when the container is tapped, and
     * removed on a user-driven scroll or after a reload that asks to scroll to the top.
     */
    @BindView(R.id.dDzy)
    RelativeLayout headerContainer;
    /**
     * Shown and hidden together with stickyTitle.
     */
    @BindView(R.id.dCMg)
    View titleShadow;
    @BindView(R.id.dCeh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.dfiv)
    RecyclerView recyclerView;
    @BindView(R.id.ddCf)
    Button retryButton;

    private String tabName;
    /**
     * Read from the arguments in onActivityCreated to decide whether to load at once, and cleared
     * by every loadData call.
     */
    private boolean forceLoad;

    private IptvChannelAdapter mVerAdapter;

    /**
     * Each popup is built anew on every show call and kept here so the close button and a grid
     * selection can dismiss it. Each is null until its popup is first shown.
     */
    private PopupWindow mFilterCountryPop, mFiltertvPop, mFilterGenresPop;
    /**
     * The popup content views are inflated once in the initFilter methods and reused for every
     * popup built from them.
     */
    private View mViewFilterCPop;
    private View mViewFilterTPop;
    private View mViewFilterGPop;
    /**
     * The grid adapters map to filter groups as follows: genresAdapter to g1, tvAdapter to g2 and
     * countryAdapter to g3.
     */
    private FilterAdapter2 genresAdapter;
    private FilterAdapter2 tvAdapter;
    private FilterAdapter2 countryAdapter;
    /**
     * The icons and strips ending in _f belong to mHeaderViewFilter. Those without the suffix
     * belong to mHeaderView.
     */
    IconImageView iv_country_f;
    IconImageView iv_alltv_f;
    IconImageView iv_allgenres_f;
    RecyclerView rv_g1_f;
    RecyclerView rv_g2_f;
    RecyclerView rv_g3_f;
    IconImageView iv_country;
    IconImageView iv_alltv;

    private boolean load = false; //是否已经加载过
    /**
     * Set in onActivityCreated before initView, so lazyLoad never fires a request while the bound
     * views are still missing.
     */
    private boolean viewCreated = false;

    IconImageView iv_allgenres;
    RecyclerView rv_g1;
    RecyclerView rv_g2;
    RecyclerView rv_g3;

    /**
     * mHeaderView is the adapter header that scrolls away with the list. mHeaderViewFilter is a
     * second inflation of the same layout, shown pinned inside headerContainer.
     */
    private View mHeaderView;
    private View mHeaderViewFilter;

    int type = 1;

    /**
     * Holds the last response that parsed to non-null. It stays null until the first success, so
     * until then the popups do nothing.
     */
    private ChannelListResponse2 alldata;
    /**
     * These are the filter ids sent with each request. setSelectData matches them against the ids
     * in a response to find the selected item in each strip.
     */
    String g1 = "100";
    String g2 = "200";
    String g3 = "500";
    RecyclerView rvFilterG;
    RecyclerView rvFilterT;
    RecyclerView rvFilterC;
    /**
     * The index of the matched item in each filter list, scrolled to after the strips get new
     * data. Each index keeps its old value when no item matches.
     */
    int g1Pos, g2Pos, g3Pos;
    /**
     * These are the names of the matched filters, used for the sticky title and the event reports.
     * Being static, they are shared by every instance of the fragment and stay null until a match
     * is found.
     */
    public static String g1Title, g2Title,g3Title;
    /**
     * True from finger down or move until finger up. Scrolls caused by code, or flings that go on
     * after the finger lifts, therefore leave the pinned header in place.
     */
    boolean isRecyclerScroll = false;

    /**
     * The page number starts at 1. onLoadMore raises it before the request, and a failure or a
     * null list on a later page lowers it again, so the next load-more asks for the same page. For
     * example, page 3 fails, page goes back to 2, and the next onLoadMore asks for 3 again.
     */
    private int page = 1;
    private int page_size = 30;
    /**
     * mdapter2, mdapter3 and mdapter4 serve g1, g2 and g3. Each one is bound to both the scrolling
     * strip and the pinned strip, so one setDatas fills both.
     */
    private FilterAdapter2 mdapter2;
    private FilterAdapter2 mdapter3;
    private FilterAdapter2 mdapter4;
    /**
     * The one list the channel adapter holds. It is cleared when page is 1 and appended to
     * otherwise.
     */
    private List<ChannelListResponse2.ListDTO> dataList;
    private String source;
    /**
     * Optional host callback, set through setDListener and null-checked before every use.
     */
    private PlayListener mDListener;


    /**
     * Stops the load-more indicator and sets the no-more-data flag to the opposite of hasMore. A
     * successful response always passes true first, so only a response that fails to parse ends
     * paging. An empty list does not end it.
     */
    private void finishLoadMore(boolean hasMore) {
        // refreshLayout is null once the view is gone, and then nothing is done.
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            if (hasMore) {
                refreshLayout.setNoMoreData(false);
            } else {
                refreshLayout.setNoMoreData(true);
            }
        }
    }


    /**
     * Called on every successful response, after the loading view is hidden.
     */
    private void finishRefresh() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }


    /**
     * Builds the popup for the g2 group as a three-column grid. A choice there dismisses the popup
     * and reloads with showloading false, so unlike a choice from a header strip it does not
     * scroll the list back to the top.
     */
    private void initFilterAllTv() {

        mViewFilterTPop = LayoutInflater.from(getActivity()).inflate(R.layout.t8hubbub_container, null);
        rvFilterT = mViewFilterTPop.findViewById(R.id.dBby);
        // The popup exists only after showAllTvPop has run, so before that the close button does
        // nothing.
        mViewFilterTPop.findViewById(R.id.dEuH).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFiltertvPop != null) {
                    mFiltertvPop.dismiss();
                }
            }
        });
        rvFilterT.setVisibility(View.VISIBLE);
        rvFilterT.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        tvAdapter = new FilterAdapter2(getActivity());
        rvFilterT.setAdapter(tvAdapter);

        tvAdapter.setItemClickLister(new FilterAdapter2.FilterClickListener() {
            @Override
            public void onFilterSelected(ChannelListResponse2.FilterDTO.FilterBean filterBean) {
                if (mFiltertvPop != null) {
                    mFiltertvPop.dismiss();
                }
                g2 = filterBean.id;
                // Resetting the page makes the response replace dataList, so rows from the old
                // filter are not mixed with rows from the new one.
                page = 1;
                loadData(false, isFirst);
            }
        });
    }


    /**
     * Same popup setup as initFilterAllTv, but for the g1 group, using genresAdapter and the same
     * layout.
     */
    private void initFilterAllenres() {
        mViewFilterGPop = LayoutInflater.from(getActivity()).inflate(R.layout.t8hubbub_container, null);
        rvFilterG = mViewFilterGPop.findViewById(R.id.dBby);
        mViewFilterGPop.findViewById(R.id.dEuH).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFilterGenresPop != null) {
                    mFilterGenresPop.dismiss();
                }
            }
        });
        rvFilterG.setVisibility(View.VISIBLE);
        rvFilterG.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        genresAdapter = new FilterAdapter2(getActivity());
        rvFilterG.setAdapter(genresAdapter);

        genresAdapter.setItemClickLister(new FilterAdapter2.FilterClickListener() {
            @Override
            public void onFilterSelected(ChannelListResponse2.FilterDTO.FilterBean filterBean) {
                if (mFilterGenresPop != null) {
                    mFilterGenresPop.dismiss();
                }
                g1 = filterBean.id;
                page = 1;
                loadData(false, isFirst);
            }
        });
    }

    /**
     * Same popup setup, but for the g3 group, using countryAdapter and a layout of its own.
     */
    private void initFilterCountry() {
        mViewFilterCPop = LayoutInflater.from(getActivity()).inflate(R.layout.i19rate_front, null);
        rvFilterC = mViewFilterCPop.findViewById(R.id.dBby);
        mViewFilterCPop.findViewById(R.id.dEuH).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFilterCountryPop != null) {
                    mFilterCountryPop.dismiss();
                }
            }
        });
        rvFilterC.setVisibility(View.VISIBLE);
        rvFilterC.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        countryAdapter = new FilterAdapter2(getActivity());
        rvFilterC.setAdapter(countryAdapter);

        countryAdapter.setItemClickLister(new FilterAdapter2.FilterClickListener() {
            @Override
            public void onFilterSelected(ChannelListResponse2.FilterDTO.FilterBean filterBean) {
                if (mFilterCountryPop != null) {
                    mFilterCountryPop.dismiss();
                }
                g3 = filterBean.id;
                page = 1;
                loadData(false, isFirst);
            }
        });

    }


    /**
     * Builds every view, adapter and listener the fragment needs. It must run after the views are
     * bound and before loadData, because the response callback fills dataList and the three strip
     * adapters created here.
     */
    private void initView() {
        initFilterCountry();
        initFilterAllenres();
        initFilterAllTv();

        // The same layout is inflated twice, so the same ids give a scrolling header and a
        // separate pinned header.
        mHeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.z17playable_layer, null);
        mHeaderViewFilter = LayoutInflater.from(getActivity()).inflate(R.layout.z17playable_layer, null);
        mHeaderViewFilter.setVisibility(View.VISIBLE);
        rv_g1 = mHeaderView.findViewById(R.id.dcFo);
        rv_g2 = mHeaderView.findViewById(R.id.dcdr);
        rv_g3 = mHeaderView.findViewById(R.id.dite);
        rv_g1_f = mHeaderViewFilter.findViewById(R.id.dcFo);
        rv_g2_f = mHeaderViewFilter.findViewById(R.id.dcdr);
        rv_g3_f = mHeaderViewFilter.findViewById(R.id.dite);
        iv_country = mHeaderView.findViewById(R.id.dgdf);
        iv_alltv = mHeaderView.findViewById(R.id.dicd);
        iv_allgenres = mHeaderView.findViewById(R.id.dduU);
        iv_country_f = mHeaderViewFilter.findViewById(R.id.dgdf);
        iv_alltv_f = mHeaderViewFilter.findViewById(R.id.dicd);
        iv_allgenres_f = mHeaderViewFilter.findViewById(R.id.dduU);

        iv_country.setMyImageDrawable(0x234);
        iv_alltv.setMyImageDrawable(0x234);
        iv_allgenres.setMyImageDrawable(0x234);

        iv_country_f.setMyImageDrawable(0x234);
        iv_alltv_f.setMyImageDrawable(0x234);
        iv_allgenres_f.setMyImageDrawable(0x234);

        // This list object is handed to the adapter once. Later loads change it in place rather
        // than replacing it.
        dataList = new ArrayList<>();
        // Pull-to-refresh is turned off, and more rows come only through load-more.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        mVerAdapter = new IptvChannelAdapter(getActivity(), source);
        mVerAdapter.setDatas(dataList);
        mVerAdapter.setHeaderView(mHeaderView);

        recyclerView.setAdapter(mVerAdapter);
        mVerAdapter.setItemClickLister(new IptvChannelAdapter.ChannelClickListener() {
            @Override
            public void onChannelClick(ChannelListResponse2.ListDTO dto, int pos) {
                try {
                    if (TextUtils.isEmpty(dto.getM3u8())) {
                        return;
                    }
                    if (MembershipManager.getInstance().cardInfo != null &&
                            TextUtils.equals(MembershipManager.getInstance().cardInfo.getId(), dto.getId())) {
                        return;
                    }
                    if (mDListener != null) {
                        // Called with the channel playing before the switch, which may be null.
                        mDListener.onDPlayLenPoint(MembershipManager.getInstance().cardInfo);
                    }
                    InterstitialAdManager2.getInstance().tryShow(getContext(), null);
                    // The row's fields are copied into a new ChannelInfo. mIptvType takes the
                    // current static g1Title.
                    ChannelResponse.ChannelInfo info = new ChannelResponse.ChannelInfo();
                    info.setId(dto.id);
                    info.setDesc(dto.getDesc());
                    info.setM3u8(dto.getM3u8());
                    info.setTvg_id(dto.getTvg_id());
                    info.setLogo(dto.getLogo());
                    info.setTitle(dto.getTitle());
                    info.setCountry(dto.getCountry());
                    info.setList(dto.getList());
                    info.setmIptvType(g1Title);
                    // This becomes the shared current channel. It must be set before the report
                    // calls below, because they read cardInfo and do nothing while it is null.
                    MembershipManager.getInstance().cardInfo = info;
                    MovieManager.getInstance().addRecentSearch(info);
                    if (mDListener != null) {
                        mDListener.onDemandClickListener(info, dto.getM3u8(), dto.getLogo(), dto.getTitle(), dto.getTvg_id(), dto.id);
                    }
                    // Marks the tapped row as playing and redraws the list.
                    mVerAdapter.setPalyM3u8(dto.getM3u8());
                    mVerAdapter.setPalyChannelId(dto.getId());
                    mVerAdapter.notifyDataSetChanged();
                    RxBus.getInstance().post(EncodedStringConstants.PLAY_CHANGED);
                    sendPointMsh();
                    //观看点位
                    sendPointIPTVItem(3, 1);
                } catch (Exception ignored) {
                }
            }
        });
        // One adapter per filter group, each shared by both header copies.
        mdapter2 = new FilterAdapter2(getContext());
        mdapter3 = new FilterAdapter2(getContext());
        mdapter4 = new FilterAdapter2(getContext());

        rv_g1.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        rv_g2.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        rv_g3.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));

        rv_g1_f.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        rv_g2_f.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        rv_g3_f.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));

        rv_g1.setAdapter(mdapter2);
        rv_g2.setAdapter(mdapter3);
        rv_g3.setAdapter(mdapter4);
        rv_g1_f.setAdapter(mdapter2);
        rv_g2_f.setAdapter(mdapter3);
        rv_g3_f.setAdapter(mdapter4);
        // A strip choice reloads with showloading true. On success that removes the pinned header
        // and scrolls to the top. Only the g1 strip also sends a report, and that report concerns
        // the current channel.
        mdapter2.setItemClickLister(new FilterAdapter2.FilterClickListener() {
            @Override
            public void onFilterSelected(ChannelListResponse2.FilterDTO.FilterBean filterBean) {
                g1 = filterBean.id;
                page = 1;
                loadData(true, false);
                sendPointIPTV(144, 1);
            }
        });
        mdapter3.setItemClickLister(new FilterAdapter2.FilterClickListener() {
            @Override
            public void onFilterSelected(ChannelListResponse2.FilterDTO.FilterBean filterBean) {
                g2 = filterBean.id;
                page = 1;
                loadData(true, false);
            }
        });
        mdapter4.setItemClickLister(new FilterAdapter2.FilterClickListener() {
            @Override
            public void onFilterSelected(ChannelListResponse2.FilterDTO.FilterBean filterBean) {
                g3 = filterBean.id;
                page = 1;
                loadData(true, false);
            }
        });

        // Returns false so the RecyclerView still receives and handles every touch.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                    isRecyclerScroll = true;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    isRecyclerScroll = false;
                }
                return false;
            }
        });

        // Position 0 is the adapter header. At 1 or more the header has scrolled out of view, so
        // the sticky title shows the three filter names joined with no separator. For example, A,
        // B and C give ABC.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    int firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    if (firstVisibleItemPosition >= 1) {
                        stickyTitle.setText(g1Title + "" + g2Title + "" + g3Title);
                        stickyTitle.setVisibility(View.VISIBLE);
                        titleShadow.setVisibility(View.VISIBLE);
                    } else {
                        stickyTitle.setVisibility(View.GONE);
                        titleShadow.setVisibility(View.GONE);
                    }
                    // Removing a view that is not a child does nothing, so this is harmless when
                    // nothing is pinned.
                    if (isRecyclerScroll) {
                        headerContainer.removeView(mHeaderViewFilter);
                    }
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });


        // Tapping pins the filter header. It is removed first because addView throws for a view
        // that already has a parent. Removing it also makes repeated taps leave exactly one copy,
        // and the sticky title hides while the full header is showing.
        headerContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                headerContainer.removeView(mHeaderViewFilter);
                headerContainer.addView(mHeaderViewFilter);
                stickyTitle.setVisibility(View.GONE);
                titleShadow.setVisibility(View.GONE);
            }
        });

        // Each filter icon and its copy in the pinned header open the same popup.
        iv_country.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChangeCountryPop();
            }
        });
        iv_country_f.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChangeCountryPop();
            }
        });

        iv_alltv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAllTvPop();
            }
        });
        iv_alltv_f.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAllTvPop();
            }
        });

        iv_allgenres.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAllgenresPop();
            }
        });
        iv_allgenres_f.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAllgenresPop();
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Starts a request for the current filters and page. showloading does not change the loading
     * view, which appears for every call. When true, a successful response removes the pinned
     * header and scrolls the list to the top.
     */
    private void loadData(boolean showloading, boolean isfirstload) {
        // Once this is set, lazyLoad never loads again, since nothing sets it back to false.
        load = true;
        forceLoad = false;
        loadingView.setVisibility(View.VISIBLE);
        retryButton.setVisibility(View.GONE);

        HttpApi.postStrTwoIntQuery8(g1, g2, g3, page, page_size, new ResponseCallback() {
            @Override
            public void onSuccess(int code, String rst) {
                // the view is gone: the answer is let go, and the page it brought is not counted
                if (loadingView == null) {
                    if (page > 1) {
                        page--;
                    }
                    return;
                }
                loadingView.setVisibility(View.GONE);
                // The load-more flag is reset to true here, and only the parse-failure branch
                // below turns it off.
                finishRefresh();
                finishLoadMore(true);
                // Page 1 replaces the list, which covers a new filter, a retry and the first load.
                // Later pages append.
                if (page == 1) {
                    dataList.clear();
                }

                if (mHeaderView != null) {

                    mHeaderView.setVisibility(View.VISIBLE);

                }
                ChannelListResponse2 data = JsonParser.fromJson(rst, ChannelListResponse2.class);
                if (data != null) {
                    alldata = data;
                    emptyView.setVisibility(View.GONE);
                    // The filter strips are rebuilt only when the response carries a filter block.
                    // Otherwise the earlier strips stay as they were.
                    if (data.filter != null) {
                        setSelectData();
                    }
                    ArrayList<ChannelListResponse2.ListDTO> dtos = (ArrayList<ChannelListResponse2.ListDTO>) data.data;
                    setDataNotify(dtos);
                    // A null list on a later page lowers page, so the next load-more requests that
                    // page again. An empty list is not stepped back.
                    if (dtos == null && page > 1) {
                        page--;
                    }
                } else {
                    // The empty view shows only when the first page fails to parse. On later pages
                    // the rows already loaded stay on screen.
                    if (page == 1) {
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                    }
                    finishLoadMore(false);
                    // Called with null so the playing mark is still reapplied and the adapters
                    // redrawn.
                    setDataNotify(null);
                }
                if (showloading) {
                    headerContainer.removeView(mHeaderViewFilter);
                    recyclerView.scrollToPosition(0);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (page > 1) {
                    page--;
                }
                finishLoadMore(true);
                if (retryButton != null) {
                    retryButton.setVisibility(View.VISIBLE);
                }
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }

            }
        });
    }


    /**
     * Sends a tracked event for the current channel with the g1 and g2 titles, and does nothing
     * when no channel has been played.
     */
    private void sendPointIPTV(int type, int ok) {
        ChannelResponse.ChannelInfo cardInfo = MembershipManager.getInstance().cardInfo;
        if (cardInfo == null) {
            return;
        }
        EventReporter.reportTrackedEvent(cardInfo.getCountry(), g1Title,
                cardInfo.getTvg_id(), type, 6, cardInfo.getTitle(), ok, cardInfo.getId(), "", g2Title,
                StringResolver.resolve(new byte[]{}, new byte[]{}), "", "");
    }

    /**
     * Like sendPointIPTV, but also adds the first programme of the channel's list, if it has one,
     * as its name and a start-end time range.
     */
    private void sendPointIPTVItem(int type, int ok) {
        ChannelResponse.ChannelInfo cardInfo = MembershipManager.getInstance().cardInfo;
        if (cardInfo == null) {
            return;
        }
        String iptvProgramName = "";
        String iptvProgramTime = "";
        if (cardInfo.getList() != null && cardInfo.getList().size() > 0) {
            ChannelListResponse.DataDTO.ListDTO listDTO = cardInfo.getList().get(0);
            iptvProgramName = listDTO.getName();
            // Multiplying by 1000L gives a long. Values above about 2,147,483 would overflow an
            // int after the product.
            iptvProgramTime = DateUtil.formatTime(listDTO.start * 1000L)
                    + "-" + DateUtil.formatTime(listDTO.end * 1000L);
        }
        EventReporter.reportTrackedEvent(cardInfo.getCountry(), g1Title,
                cardInfo.getTvg_id(), type, 6, cardInfo.getTitle(), ok, cardInfo.getId(), "",
                g2Title, StringResolver.resolve(new byte[]{}, new byte[]{}), iptvProgramName, iptvProgramTime);
    }

    /**
     * Reports a play result for the current channel, and does nothing when none is set.
     */
    private void sendPointMsh() {
        ChannelResponse.ChannelInfo cardInfo = MembershipManager.getInstance().cardInfo;
        if (cardInfo == null) {
            return;
        }
        EventReporter.reportIptvPlayResult(6, cardInfo.getTvg_id(),
                cardInfo.getTitle(), cardInfo.getId(), "");
    }

    /**
     * Reapplies the playing mark from cardInfo before redrawing, so newly loaded rows show the
     * current channel. In onSuccess this runs after setSelectData, so the notify calls on the
     * strips show their new lists and selection flags.
     */
    private void setDataNotify(ArrayList<ChannelListResponse2.ListDTO> dtos) {
        //激活频道  如果播放
        if (mVerAdapter != null && MembershipManager.getInstance().cardInfo != null) {
            mVerAdapter.setPalyM3u8(MembershipManager.getInstance().cardInfo.getM3u8());
            mVerAdapter.setPalyChannelId(MembershipManager.getInstance().cardInfo.getId());
        }
        if (dtos != null) {
            dataList.addAll(dtos);
        }
        mVerAdapter.setDatas(dataList);
        mVerAdapter.notifyDataSetChanged();
        mdapter2.notifyDataSetChanged();
        mdapter3.notifyDataSetChanged();
        mdapter4.notifyDataSetChanged();
    }


    /**
     * For each group it finds the item whose id equals the current id, then records its name as
     * the title and its index as the position. It marks that item selected, hands the list to the
     * strip adapter and posts a scroll to that index on both strips. The scrolls are posted, so
     * they run after the current callback returns.
     */
    private void setSelectData() {
        ChannelListResponse2.FilterDTO filterDTO = alldata.filter;
        if (filterDTO == null) {
            return;
        }
        List<ChannelListResponse2.FilterDTO.FilterBean> g1List = filterDTO.g1;
        if (g1List != null && g1List.size() > 0) {
            for (int i = 0; i < filterDTO.g1.size(); i++) {
                ChannelListResponse2.FilterDTO.FilterBean fb = filterDTO.g1.get(i);
                if (TextUtils.equals(fb.id, g1)) {
                    g1Title = fb.name;
                    g1Pos = i;
                    fb.isselect = true;
                    break;
                }
            }
            mdapter2.setDatas(filterDTO.g1);
            rv_g1.post(new Runnable() {
                @Override
                public void run() {
                    rv_g1.scrollToPosition(g1Pos);
                }
            });
            rv_g1_f.post(new Runnable() {
                @Override
                public void run() {
                    rv_g1_f.scrollToPosition(g1Pos);
                }
            });
        }
        List<ChannelListResponse2.FilterDTO.FilterBean> g2List = filterDTO.g2;
        if (g2List != null && g2List.size() > 0) {
            boolean selected = false;
            for (int i = 0; i < filterDTO.g2.size(); i++) {
                ChannelListResponse2.FilterDTO.FilterBean fb = filterDTO.g2.get(i);
                if (TextUtils.equals(fb.id, g2)) {
                    g2Title = fb.name;
                    fb.isselect = true;
                    selected = true;
                    g2Pos = i;
                    break;
                }
            }
            // Only g2 falls back to marking its first item when no id matches. g2Title and g2Pos
            // keep their earlier values in that case. For example, if g2 is not in the list, item
            // 0 is highlighted while the strip scrolls to the old g2Pos.
            if (!selected) {
                filterDTO.g2.get(0).isselect = true;

            }
            mdapter3.setDatas(filterDTO.g2);
            rv_g2.post(new Runnable() {
                @Override
                public void run() {
                    rv_g2.scrollToPosition(g2Pos);
                }
            });
            rv_g2_f.post(new Runnable() {
                @Override
                public void run() {
                    rv_g2_f.scrollToPosition(g2Pos);
                }
            });
        }
        List<ChannelListResponse2.FilterDTO.FilterBean> g3List = filterDTO.g3;
        // g3 is the last group, so returning here skips only its own update.
        if (g3List == null || g3List.size() == 0) {
            return;
        }
        for (int i = 0; i < filterDTO.g3.size(); i++) {
            ChannelListResponse2.FilterDTO.FilterBean fb = filterDTO.g3.get(i);
            // The id is compared as a string, and a null id turns into the text null.
            if(TextUtils.equals(String.valueOf(fb.id), g3)){
                g3Title = fb.name;
                fb.isselect = true;
                g3Pos = i;
                break;
            }

        }
        mdapter4.setDatas(filterDTO.g3);
        rv_g3.post(new Runnable() {
            @Override
            public void run() {
                rv_g3.scrollToPosition(g3Pos);
            }
        });
        rv_g3_f.post(new Runnable() {
            @Override
            public void run() {
                rv_g3_f.scrollToPosition(g3Pos);
            }
        });
    }

    /**
     * Does nothing until a response with filters has arrived. The grid gets the same g2 list
     * object that mdapter3 was given, so the selection flags set in setSelectData show in both. A
     * new FullScreenPopup is built on each call, anchored at filterAnchor.
     */
    private void showAllTvPop() {
        if (alldata == null || alldata.filter == null) {
            return;
        }

        List<ChannelListResponse2.FilterDTO.FilterBean> filterBeanList = alldata.filter.g2;
        tvAdapter.setDatas(filterBeanList);
        tvAdapter.notifyDataSetChanged();
        FullScreenPopup fullScreenPopup = new FullScreenPopup(mViewFilterTPop, filterAnchor);
        mFiltertvPop = fullScreenPopup.getPopup();
    }

    /**
     * Same as showAllTvPop, but for the g1 list and the genres popup.
     */
    private void showAllgenresPop() {
        if (alldata == null || alldata.filter == null) {
            return;
        }

        List<ChannelListResponse2.FilterDTO.FilterBean> filterBeanList = alldata.filter.g1;
        genresAdapter.setDatas(filterBeanList);
        genresAdapter.notifyDataSetChanged();
        FullScreenPopup fullScreenPopup = new FullScreenPopup(mViewFilterGPop, filterAnchor);
        mFilterGenresPop = fullScreenPopup.getPopup();
    }

    /**
     * Same as showAllTvPop, but for the g3 list and the country popup.
     */
    private void showChangeCountryPop() {
        if (alldata == null || alldata.filter == null) {
            return;
        }

        List<ChannelListResponse2.FilterDTO.FilterBean> filterBeanList = alldata.filter.g3;
        countryAdapter.setDatas(filterBeanList);
        countryAdapter.notifyDataSetChanged();
        FullScreenPopup fullScreenPopup = new FullScreenPopup(mViewFilterCPop, filterAnchor);
        mFilterCountryPop = fullScreenPopup.getPopup();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.q18wishes_extension;
    }

    @Override
    protected void setViewText() {
    }

    /**
     * Loads only once the view is set up and no load has yet started. Every later call returns at
     * once.
     */
    @Override
    protected void lazyLoad() {
        if (!viewCreated || load) {
            return;
        }
        loadData(false, isFirst);
    }

    /**
     * Registers for EventBus only if not yet registered. It reads the load flag under the same key
     * that newInstance writes, and sets viewCreated before initView. It loads at once when the
     * flag is true, and otherwise leaves the first load to lazyLoad.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (getArguments() != null) {
            forceLoad = getArguments().getBoolean(StringResolver.resolve(new byte[]{}, new byte[]{}));
        }
        viewCreated = true;
        initView();
        if (forceLoad) {
            loadData(false, isFirst);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Stores the flag under the key that onActivityCreated reads, produced by the same resolve
     * call.
     */
    public static ChannelListFragment newInstance(boolean forceload) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(StringResolver.resolve(new byte[]{}, new byte[]{}), forceload);
        ChannelListFragment fragment = new ChannelListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @OnClick({R.id.ddCf})
    public void onRetryClicked() {
        // Resetting to page 1 makes the retry replace the list rather than append to it.
        page = 1;
        loadData(false, false);
    }

    /**
     * Matches the registration made in onActivityCreated.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Acts only while both this fragment and its parent are visible. On the refresh tag it scrolls
     * to the top and starts the refresh animation.
     */
    @Subscribe
    public void onEvent(String tag) {
        if (getParentFragment().getUserVisibleHint() && getUserVisibleHint()) {
            if (TextUtils.equals(tag, EncodedStringConstants.REFRESH_LIST)) {
                if (recyclerView != null) {
                    recyclerView.scrollToPosition(0);
                    refreshLayout.autoRefresh();
                }
            }
        }
    }

    /**
     * Raises page before loading. A successful response appends the new rows, while a failure or a
     * null list lowers page again.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        page++;
        loadData(false, false);
    }

    /**
     * Callbacks to the host. onDPlayLenPoint receives the channel that was playing before a
     * switch. onDemandClickListener receives the new channel and its stream URL, logo, title, tvg
     * id and id.
     */
    public interface PlayListener {

        void onDemandClickListener(ChannelResponse.ChannelInfo info, String m3u8, String logo,
                                   String tv, String tvgId, String id);

        void onDPlayLenPoint(ChannelResponse.ChannelInfo cardInfo);
    }


    public void setDListener(PlayListener mDListener) {
        this.mDListener = mDListener;
    }

    /**
     * Listens on the main thread for the play-state tag and then reapplies the playing mark from
     * cardInfo to the channel list. Other objects and tags are ignored, and nothing is done while
     * no channel is set or before the adapter exists.
     */
    @Override
    public Subscription subscribeEvents() {
        return RxBus.getInstance()
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if (o instanceof String) {
                            String tag = (String) o;
                            if (TextUtils.equals(tag, EncodedStringConstants.PLAY_STATE_CHANGED)) {
                                if (MembershipManager.getInstance().cardInfo != null) {
                                    if (mVerAdapter == null) return;
                                    mVerAdapter.setPalyM3u8(MembershipManager.getInstance().cardInfo.getM3u8());
                                    mVerAdapter.setPalyChannelId(MembershipManager.getInstance().cardInfo.getId());
                                    mVerAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                }).subscribe(RxBus.mainThread());
    }
}
