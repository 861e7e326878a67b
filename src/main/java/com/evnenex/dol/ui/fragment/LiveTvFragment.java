/*
 * Shows a live TV channel list grouped into sections and keeps a scrollable tab strip in step with
 * the section headers. The groups are fetched from the server together with the stored favorite
 * and recent channel ids. They are flattened into one row list in which type 0 rows are section
 * headers, type 2 rows are recently played channels, type 3 rows are favorites added locally and
 * type 10 rows stand in for the hidden rest of a group cut to ten channels. liveTvBeansData holds
 * the group rows, and allLiveTvBeansData adds the recent section in front and the favorites
 * section inside it; that second list is what the adapter shows. Taps, long taps, "show all" taps
 * and bus events each rebuild allLiveTvBeansData, hand it to the adapter and then recompute header
 * row indexes so tabs and jumps land on the right rows. The playing channel is shared through
 * MembershipManager.cardInfo and currentPlayBean, and playback is started by passing its stream
 * url and details to the PlayerCallback set by the host.
 */
package com.evnenex.dol.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.evnenex.dol.R;
import com.evnenex.dol.base.App;
import com.evnenex.dol.base.BaseFragment;
import com.evnenex.dol.ads.InterstitialAdManager2;
import com.evnenex.dol.cache.membership.MembershipManager;
import com.evnenex.dol.net.HttpApi;
import com.evnenex.dol.net.ResponseCallback;
import com.evnenex.dol.core.json.JsonParser;
import com.evnenex.dol.util.ToastUtil;
import com.evnenex.dol.data.bean.ChannelListResponse;
import com.evnenex.dol.data.bean.ChannelResponse;
import com.evnenex.dol.data.bean.FavoriteItem;
import com.evnenex.dol.dservice.mservice.MovieManager;
import com.evnenex.dol.ui.adapter.LiveChannelAdapter;
import com.evnenex.dol.ui.popwindow.SelectListPopup;
import com.evnenex.dol.ui.popwindow.TextLinePopup;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.DateUtil;
import com.evnenex.dol.util.EncodedStringConstants;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.PreferenceUtils;
import com.evnenex.dol.util.ResourceUtil;
import com.evnenex.dol.util.RxBus;
import com.evnenex.dol.util.StringResolver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * TV
 */

public class LiveTvFragment extends BaseFragment {

    /**
     * Shown while the channel request runs; on failure it stays visible next to the retry button
     * and the content is hidden.
     */
    @BindView(R.id.dCaS)
    FrameLayout loadingLayout;
    /**
     * Displays allLiveTvBeansData through the adapter; a user touch on it turns on the
     * scroll-to-tab syncing in onScrolled.
     */
    @BindView(R.id.dDdU)
    RecyclerView channelRecycler;
    @BindView(R.id.ddOf)
    IconImageView titleIcon;
    @BindView(R.id.dCDo)
    LinearLayout contentLayout;
    /**
     * Opens the section picker; setTitlePosData hides it when there are fewer than four sections.
     */
    @BindView(R.id.dHIq)
    IconImageView orderIcon;
    @BindView(R.id.dFJZ)
    TextView headerText;
    /**
     * Hint overlay shown on the HISTORY_TIP bus event; tapping it hides it and stores a preference
     * so later HISTORY_TIP checks skip it.
     */
    @BindView(R.id.dBJc)
    FrameLayout tipLayout;
    /**
     * Holds one tab per header row in titleListData, in the same order, so a tab index is also an
     * index into titleListData.
     */
    @BindView(R.id.ddHP)
    TabLayout categoryTabs;
    /**
     * Shown instead of the loading overlay when loadData is asked not to show loading, and hidden
     * again on success.
     */
    @BindView(R.id.dcwV)
    FrameLayout placeholderLayout;
    /**
     * Shown when the request fails; tapping it hides it, shows the content again and repeats the
     * request.
     */
    @BindView(R.id.ddCf)
    Button retryButton;

    /**
     * Set when loadData starts a request, so a later lazyLoad does not start another one.
     */
    private boolean load = false;
    // 페이지 로딩 완료였는지 확인하다
    private boolean viewCreated = false;
    // 현재 데이터
    private List<ChannelResponse.ChannelInfo> liveTvBeansData = new ArrayList<>();
    /**
     * Header rows of allLiveTvBeansData in display order, each carrying its own row index via
     * setPos; notifytitleListData rebuilds it after each change to the row list.
     */
    private List<ChannelResponse.ChannelInfo> titleListData = new ArrayList<>();
    /**
     * The exact list handed to the adapter, so adapter positions index straight into it: recent
     * section first, then the group rows, with the favorites section inserted among them when
     * present.
     */
    private List<ChannelResponse.ChannelInfo> allLiveTvBeansData = new ArrayList<>();
    /**
     * Details of the playing channel, passed to PlayerCallback together with its stream url
     * whenever playback changes.
     */
    String movie_id = "";
    String serverChannelId = "";
    String title = "";
    int mSource = 0;
    String mCover = "";
    // 즐기다 즐겨찾기
    private List<ChannelResponse.ChannelInfo> favLiveTVBanList = new ArrayList<>();
    // 즐기다 즐겨찾기
    private String favoritesStr = StringResolver.decode(new byte[]{
            
    }, new byte[]{
            
    });

    /**
     * Row index at which addFavData placed the favorites section; notifyFavData scrolls the list
     * there after a favorites change.
     */
    private int favDataPos = 0;
    /**
     * Index into titleListData of the section before which the favorites section is inserted; with
     * headers for recent, group A and group B, favorites go just before group B.
     */
    private int favModulePos =2;

    /**
     * One entry per group that had a "more" row, keyed by group name and holding its show-all
     * flag, so notifyOnMoreData knows which groups to expand.
     */
    private List<ChannelResponse.ChannelInfo> onMoreListData = new ArrayList<>();

    // 최근 재생
    private String recentlyPlayStr = StringResolver.decode(new byte[]{

    }, new byte[]{

    });
    // 최근 재생
    private List<ChannelResponse.ChannelInfo> recLiveTVBanList = new ArrayList<>();

    // 전체 데이터
    private List<ChannelResponse.ChannelGroup> allTabData;

    /**
     * Index into titleListData of the section last chosen by tab, picker or scrolling;
     * setTitlePosData(true) marks that title selected again after a rebuild.
     */
    private int currentOrderPos;

    /**
     * Read from the fragment arguments; when true the request starts in onActivityCreated instead
     * of waiting for lazyLoad.
     */
    private boolean forceLoad;
    /**
     * True after the user touches the list, false after a tab or the picker moves it, so only user
     * scrolling moves the tabs and a programmatic jump does not reselect tabs while it runs.
     */
    private boolean isRecyclerScroll;
    private LinearLayoutManager linearLayoutManager;

    private LiveChannelAdapter adapter;
    /**
     * Channel now playing; the tap handler compares stream urls with it to ignore a tap on the
     * same channel.
     */
    private ChannelResponse.ChannelInfo currentPlayBean;

    private List<ChannelResponse.ChannelInfo> liveTVHistory;// 최근 재생

    String TAG = "";
    /**
     * Title of the section in view; it is sent with each tracked event and copied onto cardInfo by
     * mCompareStrType.
     */
    String mIptvType = StringResolver.decode(new byte[]{
    }, new byte[]{
    });

    /**
     * Host receiver for play requests; every call site checks it for null first.
     */
    private PlayerCallback mFListener;

    /**
     * Method newInstance
     *
     * @param forceLoad : when page create, load data
     * @return LiveTvFragment
     */
    public static LiveTvFragment newInstance(boolean forceLoad) {
        // The flag goes into the arguments bundle so it is still there when the fragment is
        // recreated; onActivityCreated reads it back under the same key.
        Bundle args = new Bundle();
        args.putBoolean(StringResolver.decode(new byte[]{

        }, new byte[]{

        }), forceLoad);
        LiveTvFragment fragment = new LiveTvFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs once the host activity exists. It reads forceLoad, marks the views as ready for
     * lazyLoad and starts the request if forced. Then it wires the list, tabs and header.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            forceLoad = getArguments().getBoolean(StringResolver.decode(new byte[]{

            }, new byte[]{

            }));
        }
        // lazyLoad only loads once this is true, so a visibility callback that comes before the
        // views exist is ignored.
        viewCreated = true;

        if (forceLoad) {
            loadData(true);
        }
        initRecycleUI();
        initView();
    }

    private void initView() {
        // Icon and header text are looked up by number through the icon view and StringResolver.
        titleIcon.setMyImageDrawable(592);
        String title = StringResolver.getInstance().getString(1458);
        headerText.setText(title);
    }

    private void loadData(boolean isShowLoading) {
        // Both id lists are sent as JSON arrays of channel ids; "[]" stands for an empty list.
        String favoriteData = "[]";
        ArrayList<String> favList = new ArrayList<>();
        List<ChannelResponse.ChannelInfo> liveTVHistory_2 = MovieManager.getInstance().getRecentSearches();

        String liveTVHistory =  "[]";
        // Recent ids keep the order returned by getRecentSearches.
        if(liveTVHistory_2!=null && liveTVHistory_2.size()>0){
            for (ChannelResponse.ChannelInfo bean : liveTVHistory_2) {
                favList.add(bean.getId());
            }
            liveTVHistory =  JsonParser.toJson(favList);
        }
         ArrayList<String> list = new ArrayList<>();
         List<FavoriteItem> favoriteItems= MovieManager.getInstance().getFavoriteItems();
         if(favoriteItems!=null&&favoriteItems.size()>0){
         for (FavoriteItem bean : favoriteItems) {
         list.add(bean.getId());
         }
         // Favorite ids are sent in reverse of their stored order; a single id is left as is,
         // since reversing it changes nothing.
         if (list.size() > 1) {
         Collections.reverse(list);
         }
         favoriteData = JsonParser.toJson(list);
         }
        // While waiting, either the loading overlay with the content or the placeholder is shown.
        if (isShowLoading) {
            loadingLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.VISIBLE);
        } else {
            placeholderLayout.setVisibility(View.VISIBLE);
        }

        // Marked before the response arrives, so a lazyLoad during the request does not send a
        // second one; the forced load is used up here.
        load = true;
        forceLoad = false;

        // The group rows and raw groups are rebuilt from the response, so they are emptied first.
        allLiveTvBeansData.clear();
        liveTvBeansData.clear();
        allTabData = null;

        HttpApi.postPairQuery(favoriteData, liveTVHistory, new ResponseCallback() {
            // On failure the content is hidden and the retry button shown; onViewClicked undoes
            // this and calls loadData again.
            @Override
            public void onFailed(int error, String errorMessage) {
                loadingLayout.setVisibility(View.VISIBLE);
                contentLayout.setVisibility(View.GONE);
                retryButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(int code, String data) {
                // On success both waiting views are hidden before parsing, so they stay hidden
                // even if the response holds no groups.
                loadingLayout.setVisibility(View.GONE);
                placeholderLayout.setVisibility(View.GONE);
                ChannelResponse channelResponse = JsonParser.fromJson(data, ChannelResponse.class);
                // A response that fails to parse or has no groups ends here, with the lists left
                // empty from the clearing above.
                if (channelResponse == null || channelResponse.getData() == null || channelResponse.getData().size() <= 0) {
                    return;
                }
                List<ChannelResponse.ChannelGroup> dataBeans = channelResponse.getData();
                // The raw groups are kept so notifyOnMoreData and playPopularFirstChanel can
                // rebuild rows from them later.
                allTabData = channelResponse.getData();
                if (dataBeans != null && dataBeans.size() > 0 ) {
                    for (ChannelResponse.ChannelGroup item : dataBeans) {
                        List<ChannelResponse.ChannelInfo> liveTvBeanList = item.getIptv_info();
                        if (liveTvBeanList != null && liveTvBeanList.size() > 0) {
                            // The recent group is not shown as a normal section. Its channels are
                            // retyped 2 and kept in recLiveTVBanList, which notifyAllData puts at
                            // the top.
                            if (TextUtils.equals(item.getName(), recentlyPlayStr)) {
                                // 최근 재생
                                for (ChannelResponse.ChannelInfo bea : liveTvBeanList) {
                                    bea.type = 2;//최근 재생
                                }
                                recLiveTVBanList.addAll(liveTvBeanList);
                            } else {
                                ChannelResponse.ChannelInfo titleBean = new ChannelResponse.ChannelInfo();
                                titleBean.setTitle(item.getName());
                                titleBean.type = 0;//타이틀
                                liveTvBeansData.add(titleBean);
                                // 그룹 데이터에 맞는 내용
                                if(liveTvBeanList.size()>9){
                                    liveTvBeansData.addAll(liveTvBeanList.subList(0,10));
                                }else{
                                    liveTvBeansData.addAll(liveTvBeanList);
                                }
                                if(liveTvBeanList.size()>10){
                                    // 더 많은 데이터
                                    ChannelResponse.ChannelInfo  temBean = new ChannelResponse.ChannelInfo();
                                    temBean.setTitle(item.getName());
                                    temBean.type = 10;
                                    liveTvBeansData.add(temBean);
                                }

                            }

                            // The favorites group appears as a normal section and is also copied
                            // in full into favLiveTVBanList, which addFavData and the selection
                            // syncing use.
                            if (TextUtils.equals(item.getName(), favoritesStr)) {
                                favLiveTVBanList.addAll(item.getIptv_info());
                            }
                        }

                    }
                }

                // allLiveTvBeansData starts as the group rows only; notifyAllData then puts the
                // recent section in front and picks the channel to play.
                allLiveTvBeansData.addAll(liveTvBeansData);

                notifyAllData(isShowLoading);
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // Loads on the first visibility callback after the views exist, unless a request has
        // already started.
        if (viewCreated && !load) {
            loadData(true);
        }
    }

    public void setFListener(PlayerCallback fListener) {
        // Must be set before the response arrives for the first channel to start playing
        // automatically.
        this.mFListener = fListener;
    }

    @OnClick({R.id.ddCf, R.id.dHIq, R.id.dBJc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ddCf:
                // Retry: undoes the failure layout and loads again with the loading overlay.
                retryButton.setVisibility(View.GONE);
                contentLayout.setVisibility(View.VISIBLE);
                loadData(true);
                break;
            case R.id.dHIq:
                showSelectOrderPop();
                // The picker event is only reported once a channel has played.
                if(currentPlayBean!=null){
                    sendPointIPTV(133, 1);

                }
                break;
            case R.id.dBJc:
                tipLayout.setVisibility(View.GONE);
                // Stored so that neither the HISTORY_TIP handler nor notifyHistoryData offers the
                // tip again.
                PreferenceUtils.putBoolean(App.getContext(), EncodedStringConstants.HISTORY_TIP, true);
                break;
            default:
                break;
        }
    }


    private void initRecycleUI() {
        adapter = new LiveChannelAdapter(getActivity(),"");
        adapter.setOnItemClickListener(new LiveChannelAdapter.OnChannelClickListener() {
            @Override
            public void onItemClick(ChannelResponse.ChannelInfo movieBean, int postion) {
                try {
                    // A tap on the channel already playing, matched by stream url, does nothing.
                    if (currentPlayBean != null && TextUtils.equals(currentPlayBean.getM3u8(), movieBean.getM3u8()))
                        return;
                    // Reported before cardInfo is replaced below, so the listener receives the
                    // channel that was playing until now.
                    if (mFListener != null) {
                        mFListener.onFPlayLenPoint(MembershipManager.getInstance().cardInfo);
                    }
                    // The interstitial ad is offered before the new channel is passed to the
                    // player.
                    InterstitialAdManager2.getInstance().tryShow(getContext(), null);
                    // Uses the history size from before addRecentSearch. With 3 recent channels
                    // the recent section fills rows 0 to 3, so a tap at position 3 or lower counts
                    // as a recent tap, and notifyHistoryData then scrolls back to the top.
                    boolean isFrom = postion <= MovieManager.getInstance().getRecentSearches().size();
                    currentPlayBean = movieBean;
                    // The channel goes into stored history and the local recent list, then becomes
                    // cardInfo; the rebuild and the reports below read cardInfo.
                    MovieManager.getInstance().addRecentSearch(movieBean);
                    addRecLiveList(movieBean);
                    MembershipManager.getInstance().cardInfo = movieBean;
                    notifyHistoryData(movieBean,isFrom);
                    mCover = movieBean.getLogo();//커버
                    title = movieBean.getTitle();
                    movie_id = movieBean.getTvg_id();
                    serverChannelId = movieBean.getId();
                    if (mFListener != null) {
                        // Starts playback in the host with the stream url and channel details.
                        mFListener.onFeaturedClickListener(currentPlayBean, movieBean.getM3u8(), mCover, title, movie_id, serverChannelId);
                    }
                    RxBus.getInstance().post(EncodedStringConstants.CHANNEL_PLAYED);
                    sendPointMsh();
                    // Events are reported only after cardInfo points at the new channel, so they
                    // describe it.
                    sendPointIPTVItem(3, 1);
                } catch (Exception e) {

                }

            }

            @Override
            public void onItemLongClick(ChannelResponse.ChannelInfo bean,int pos,View view) {
                // Only rows of the recent section offer the delete popup.
                if(bean.type!=2)
                    return;
                showLongClickPop(view,bean);
            }

            @Override
            public void onShowAll(ChannelResponse.ChannelInfo bean ,int pos) {
                // pos is the adapter position of the type 10 row, which indexes
                // allLiveTvBeansData. The flag is copied into onMoreListData first, because
                // notifyOnMoreData clears allLiveTvBeansData and reads the flag only from
                // onMoreListData.
                allLiveTvBeansData.get(pos).setShowAllData(true);
                notifyOnMoreListData();
                notifyOnMoreData();
                sendPointIPTV(148, 1);
            }
        });
        // Vertical, non-reversed layout; the scroll syncing and moveToCurrentPos both use this
        // manager's positions.
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        channelRecycler.setLayoutManager(linearLayoutManager);
        channelRecycler.setAdapter(adapter);

        channelRecycler.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Any touch marks the scrolling that follows as user-driven; returning false
                // leaves the touch to the list's normal handling.
                isRecyclerScroll = true;
                return false;
            }
        });

        channelRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (!isRecyclerScroll) {
                    return;
                }
                // When a header row becomes the first visible row, the tab whose header has that
                // row index is highlighted. With headers at rows 0, 4 and 15, reaching row 15
                // highlights tab 2 and sets mIptvType to that section's title.
                int nowShowPos = linearLayoutManager.findFirstVisibleItemPosition();
                if(allLiveTvBeansData.size()>0) {
                    if (allLiveTvBeansData.size() > nowShowPos
                            && nowShowPos != -1
                            && allLiveTvBeansData.get(nowShowPos).type == 0) {
                        if (titleListData.size() > 0) {
                            for (int i = 0; i < titleListData.size(); i++) {
                                titleListData.get(i).setSelect(false);
                                if (titleListData.get(i).getPos() == nowShowPos) {
                                    currentOrderPos = i;
                                    titleListData.get(i).setSelect(true);
                                    // Moves the tab strip indicator to match the scrolled section.
                                    categoryTabs.setScrollPosition(i, 0, true);
                                    mCompareStrType(i);

                                }
                            }
                        }
                    }
                }
            }
        });

        categoryTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab's custom view holds the title text. titleListData entries are marked by
                // matching that text, so sections with equal titles would all be marked.
                TextView text = (TextView) tab.getCustomView().findViewById(R.id.dDtc);
                if(titleListData.size()>0){
                    for(ChannelResponse.ChannelInfo item : titleListData){
                        if(TextUtils.equals(text.getText().toString(),item.getTitle())){
                            item.setSelect(true);
                        }else{
                            item.setSelect(false);
                        }
                    }
                }
                // Cleared before jumping, so the scroll it causes is not treated as user scrolling
                // and does not move the tabs.
                isRecyclerScroll = false;
                text.setSelected(true);
                int position = tab.getPosition();
                if (titleListData.size() > position) {
                    currentOrderPos = position;
                    int startPos = titleListData.get(position).getPos();
                    moveToCurrentPos(channelRecycler, linearLayoutManager, startPos);
                    // Reports the tab choice with the chosen section's title.
                    sendPointIPTVLive_tab(144, 1, titleListData.get(currentOrderPos).getTitle());
                }
                getIPTVType();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Clears the old tab's highlight; a scroll caused by the tab change is not treated
                // as user scrolling.
                isRecyclerScroll = false;
                tab.getCustomView().findViewById(R.id.dDtc).setSelected(false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Tapping the current tab again jumps back to the start of its section without
                // reporting an event.
                TextView text = (TextView) tab.getCustomView().findViewById(R.id.dDtc);
                isRecyclerScroll = false;
                text.setSelected(true);

                int position = tab.getPosition();
                if (titleListData.size() > position) {
                    int startPos = titleListData.get(position).getPos();
                    moveToCurrentPos(channelRecycler, linearLayoutManager, startPos);
                }
                getIPTVType();
            }
        });
    }

    private void moveToCurrentPos(final RecyclerView mRv, final LinearLayoutManager linearLayoutManager, final int position) {
        // Posted so it runs after pending layout, such as right after notifyDataSetChanged.
        // scrollToPositionWithOffset with offset 0 then puts the row at the top edge rather than
        // just somewhere in view.
        mRv.post(new Runnable() {
            @Override
            public void run() {
                mRv.scrollToPosition(position);
                linearLayoutManager.scrollToPositionWithOffset(position, 0);
            }
        });

    }

    private void notifyOnMoreData(){
        // Rebuilds the group rows from allTabData. Each group whose onMoreListData entry is
        // flagged is expanded; then the recent and favorites sections are added again and the
        // existing tabs are kept.
        if(allTabData==null||allTabData.size()==0){
            return;
        }

        allLiveTvBeansData.clear();
        liveTvBeansData.clear();

        for (ChannelResponse.ChannelGroup item : allTabData) {
            if (TextUtils.equals(item.getName(), recentlyPlayStr)) {
                continue;
            }else{
                List<ChannelResponse.ChannelInfo> liveTvBeanList = item.getIptv_info();
                if (liveTvBeanList != null && liveTvBeanList.size() > 0) {
                    ChannelResponse.ChannelInfo titleBean = new ChannelResponse.ChannelInfo();
                    titleBean.setTitle(item.getName());
                    titleBean.type = 0;//타이틀
                    liveTvBeansData.add(titleBean);
                    boolean isOnMore = false;
                    // If several entries share a group name, the last one decides whether the
                    // group is expanded.
                    for (ChannelResponse.ChannelInfo moer : onMoreListData) {
                        if (TextUtils.equals(item.getName(), moer.getTitle())) {
                            isOnMore = moer.isShowAllData();
                        }
                    }
                    if(isOnMore){
                        liveTvBeansData.addAll(liveTvBeanList);
                    }else {
                        // 그룹 데이터에 맞는 내용
                        if (liveTvBeanList.size() > 9) {
                            liveTvBeansData.addAll(liveTvBeanList.subList(0, 10));
                        }else{
                            liveTvBeansData.addAll(liveTvBeanList);
                        }
                        if(liveTvBeanList.size()>10){
                            // 더 많은 데이터
                            ChannelResponse.ChannelInfo  temBean = new ChannelResponse.ChannelInfo();
                            temBean.setTitle(item.getName());
                            temBean.type = 10;
                            liveTvBeansData.add(temBean);

                        }
                    }

                }


            }
        }

        allLiveTvBeansData.addAll(liveTvBeansData);

        // The recent section goes back at row 0 with the entry playing the current stream
        // selected; this step expects a channel to have played already.
        if (recLiveTVBanList != null && recLiveTVBanList.size() > 0) {
            for (ChannelResponse.ChannelInfo bea : recLiveTVBanList) {
                bea.type = 2;//최근 재생

                if(TextUtils.equals(bea.getM3u8(),currentPlayBean.getM3u8())){
                    bea.setSelect(true);
                }
            }
            ChannelResponse.ChannelInfo titles = new ChannelResponse.ChannelInfo();
            titles.setTitle(ResourceUtil.getString(R.string.recently_pl));
            titles.type = 0;//타이틀
            allLiveTvBeansData.add(0, titles);
            allLiveTvBeansData.addAll(1, recLiveTVBanList);
        }

        // With isHistory true, addFavData returns at once when there are no favorites; otherwise
        // it puts the existing favorites section back.
        addFavData(false,true,false);

        adapter.setDatas(allLiveTvBeansData);
        adapter.notifyDataSetChanged();

        // true keeps the current tabs and only reselects the title at currentOrderPos.
        setTitlePosData(true);
    }

    private void notifyOnMoreListData(){
        // Copies the show-all flag of each type 10 row onto the onMoreListData entries with the
        // same group name.
        if(allLiveTvBeansData!=null&&allLiveTvBeansData.size()>0){
            for(int i=0;i<allLiveTvBeansData.size();i++){
                if(allLiveTvBeansData.get(i).type==10){
                    for(int j=0;j<onMoreListData.size();j++){
                        if(TextUtils.equals(allLiveTvBeansData.get(i).getTitle(),onMoreListData.get(j).getTitle())){
                            onMoreListData.get(j).setShowAllData(allLiveTvBeansData.get(i).isShowAllData());
                        }
                    }
                }
            }
        }
    }

    private void notifyAllData(boolean refresh) {
        // First build after a response. It puts the recent section in front, with the entry
        // matching cardInfo selected when cardInfo is set.
        if (recLiveTVBanList != null && recLiveTVBanList.size() > 0) {
            if (MembershipManager.getInstance().cardInfo != null) {
                for (ChannelResponse.ChannelInfo bea : recLiveTVBanList) {
                    bea.type = 2;//최근 재생
                    if (TextUtils.equals(bea.getId(), MembershipManager.getInstance().cardInfo.getId())) {
                        bea.setSelect(true);
                    } else {
                        bea.setSelect(false);
                    }
                }
            }

            ChannelResponse.ChannelInfo channelInfo = new ChannelResponse.ChannelInfo();
            channelInfo.setTitle(ResourceUtil.getString(R.string.recently_pl));
            channelInfo.type = 0;//타이틀

            allLiveTvBeansData.add(0, channelInfo);
            allLiveTvBeansData.addAll(1, recLiveTVBanList);
        }
        boolean isFirst = false;
        List<ChannelResponse.ChannelInfo> firstHistory = new ArrayList<>();
        // Picks the first playable row, skipping headers and rows without a stream url. That is
        // the newest recent channel when history exists, and otherwise the first channel of the
        // first group.
        for (ChannelResponse.ChannelInfo item : allLiveTvBeansData) {
            if (item.type == 0 || TextUtils.isEmpty(item.getM3u8()))
                continue;
            currentPlayBean = item;
            MembershipManager.getInstance().cardInfo = item;
            mCover = item.getLogo();//커버
            title = item.getTitle();
            movie_id = item.getTvg_id();
            serverChannelId = item.getId();
            item.setSelect(true);
            // refresh is loadData's isShowLoading; when set, the host starts playing the picked
            // channel at once.
            if (refresh && mFListener != null) {
                mFListener.onFeaturedClickListener(currentPlayBean, item.getM3u8(), mCover, title, movie_id, serverChannelId);
            }
            // With no history, the picked channel is copied as a type 2 row and stored as history,
            // and a new recent header is prepared. The list then opens with a recent section
            // holding the auto-played channel.
            if (recLiveTVBanList == null || recLiveTVBanList.size() < 1) {
                ChannelResponse.ChannelInfo channelInfo = new ChannelResponse.ChannelInfo();
                channelInfo.setTitle(ResourceUtil.getString(R.string.recently_pl));
                channelInfo.type = 0;//타이틀

                ChannelResponse.ChannelInfo ariartv = new ChannelResponse.ChannelInfo();
                ariartv.type = 2;
                ariartv.setSelect(true);
                ariartv.setM3u8(item.getM3u8());
                ariartv.setDesc(item.getDesc());
                ariartv.setTvg_id(item.getTvg_id());
                ariartv.setLogo(item.getLogo());
                ariartv.setCountry(item.getCountry());
                ariartv.setTitle(item.getTitle());
                ariartv.setId(item.getId());
                ariartv.setList(item.getList());
                firstHistory.add(0, channelInfo);
                firstHistory.add(1, ariartv);
                isFirst = true;

                MovieManager.getInstance().addRecentSearch(ariartv);
                addRecLiveList(ariartv);
            }
            break;
        }
        // Inserted after the loop because the loop iterates allLiveTvBeansData itself.
        if (isFirst) {
            if (firstHistory != null && firstHistory.size() > 0) {
                allLiveTvBeansData.add(0, firstHistory.get(0));
                allLiveTvBeansData.add(1, firstHistory.get(1));
            }
        }

        if (allLiveTvBeansData != null && allLiveTvBeansData.size() > 0) {
            for (ChannelResponse.ChannelInfo item : allLiveTvBeansData) {
                // Each row whose id matches cardInfo is marked, so a channel shown in both the
                // recent section and a group is selected in both; this expects cardInfo to be set
                // by now.
                if (TextUtils.equals(item.getId(), MembershipManager.getInstance().cardInfo.getId())) {
                    item.setSelect(true);
                } else {
                    item.setSelect(false);
                }
            }
        }
        adapter.setDatas(allLiveTvBeansData);
        adapter.notifyDataSetChanged();

        if (!refresh) {
            // Only a load without the overlay resets the tab strip and list to the top here.
            categoryTabs.setScrollPosition(0, 0, true, true);
            channelRecycler.scrollToPosition(0);
        }

        // false rebuilds all tabs from the new header rows.
        setTitlePosData(false);
    }

    private void notifytitleListData() {
        // Records each header's row index and must follow every insert or removal in
        // allLiveTvBeansData, since tab and picker jumps read these indexes. For rows [recent
        // header, r1, r2, A header, a1 to a10, more row], headers sit at 0 and 3 and the more row
        // at 14.
        titleListData.clear();
        if (allLiveTvBeansData != null && allLiveTvBeansData.size() > 0) {
            for (int i = 0; i < allLiveTvBeansData.size(); i++) {
                if (allLiveTvBeansData.get(i).type == 0) {
                    allLiveTvBeansData.get(i).setPos(i);
                    titleListData.add(allLiveTvBeansData.get(i));
                }
                // Type 10 rows are recorded by group name and row index into onMoreListData.
                if(allLiveTvBeansData.get(i).type==10){
                    ChannelResponse.ChannelInfo bean = new ChannelResponse.ChannelInfo();
                    bean.setTitle(allLiveTvBeansData.get(i).getTitle());
                    bean.setPos(i);
                    onMoreListData.add(bean);
                }
            }
        }
    }

    private void notifyFavData(boolean isfav) {
        // Runs after a favorites change. It reselects the playing channel in the group rows and
        // rebuilds allLiveTvBeansData from them, then lets addFavData add or remove the playing
        // channel in the favorites section.
        if (liveTvBeansData != null&&currentPlayBean!=null) {
            for (ChannelResponse.ChannelInfo item : liveTvBeansData) {
                item.setSelect(false);
                if (TextUtils.equals(item.getId(), MembershipManager.getInstance().cardInfo.getId())) {
                    item.setSelect(true);
                }
            }
        }
        allLiveTvBeansData.clear();
        allLiveTvBeansData.addAll(liveTvBeansData);

        // The recent section is only put back when cardInfo has an id.
        if (recLiveTVBanList != null && recLiveTVBanList.size() > 0) {
            if (MembershipManager.getInstance().cardInfo.getId() != null) {
                for (ChannelResponse.ChannelInfo bea : recLiveTVBanList) {
                    bea.type = 2;//최근 재생
                    if (TextUtils.equals(bea.getId(), MembershipManager.getInstance().cardInfo.getId())) {
                        bea.setSelect(true);
                    } else {
                        bea.setSelect(false);
                    }
                }
                ChannelResponse.ChannelInfo channelInfo = new ChannelResponse.ChannelInfo();
                channelInfo.setTitle(ResourceUtil.getString(R.string.recently_pl));
                channelInfo.type = 0;//타이틀
                allLiveTvBeansData.add(0, channelInfo);
                allLiveTvBeansData.addAll(1, recLiveTVBanList);
            }
        }
        // Whether a favorites tab existed before this change decides below whether the tabs must
        // be rebuilt.
        boolean isOldMData = false;
        if(titleListData!=null&&titleListData.size()>0){
            for(ChannelResponse.ChannelInfo item :titleListData){
                if(TextUtils.equals(item.getTitle(),favoritesStr)){
                    isOldMData = true;
                }
            }
        }
        // isNoData is true so that, when the channel was unfavorited, addFavData removes its
        // favorites row.
        addFavData(isfav,false,true);

        adapter.setDatas(allLiveTvBeansData);
        adapter.notifyDataSetChanged();

        if(!isOldMData){
            // A favorites section that appears for the first time needs a new tab, so the tab
            // strip is rebuilt.
            setTitlePosData(false);
        }

        // When favorites remain, the tab strip moves to favModulePos and the list moves to the row
        // where the favorites section starts.
        if(favLiveTVBanList != null
                &&favLiveTVBanList.size()>0){
            if(titleListData.size()>currentOrderPos){
                categoryTabs.setScrollPosition(favModulePos, 0, true);
                moveToCurrentPos(channelRecycler, linearLayoutManager, favDataPos);
            }
        }
    }

    private void notifyHistoryData(ChannelResponse.ChannelInfo bean, boolean refresh) {
        // Rebuild after a channel is played or history changes: bean is marked selected in the
        // group rows and in the recent section.
        if (liveTvBeansData != null) {
            for (ChannelResponse.ChannelInfo item : liveTvBeansData) {
                item.setSelect(false);
                if (TextUtils.equals(item.getId(), bean.getId())) {
                    item.setSelect(true);
                }
            }
        }
        allLiveTvBeansData.clear();
        allLiveTvBeansData.addAll(liveTvBeansData);

        // Posts HISTORY_TIP when the recent list holds exactly three channels and the tip has not
        // been dismissed; the bus handler then shows the tip.
        if(recLiveTVBanList!=null&&recLiveTVBanList.size()==3&&!PreferenceUtils.getBoolean(App.getContext(), EncodedStringConstants.HISTORY_TIP, false)){
            RxBus.getInstance().post(EncodedStringConstants.HISTORY_TIP);
        }

        if (recLiveTVBanList != null && recLiveTVBanList.size() > 0) {
            for (ChannelResponse.ChannelInfo bea : recLiveTVBanList) {
                bea.type = 2;//최근 재생
                if (TextUtils.equals(bea.getId(), bean.getId())) {
                    bea.setSelect(true);
                } else {
                    bea.setSelect(false);
                }
            }
            ChannelResponse.ChannelInfo channelInfo = new ChannelResponse.ChannelInfo();
            channelInfo.setTitle(ResourceUtil.getString(R.string.recently_pl));
            channelInfo.type = 0;//타이틀
            allLiveTvBeansData.add(0, channelInfo);
            allLiveTvBeansData.addAll(1, recLiveTVBanList);
        }

        // Puts an existing favorites section back without changing its contents.
        addFavData(false,true,false);

        adapter.setDatas(allLiveTvBeansData);
        adapter.notifyDataSetChanged();
        // true keeps the tabs and only reselects the current section.
        setTitlePosData(true);

        // refresh jumps to the top, where the recent section holding bean begins.
        if (refresh) {
            moveToCurrentPos(channelRecycler, linearLayoutManager, 0);
        }
    }

    private void addFavData(boolean isfav,boolean isHistory,boolean isNoData) {
        // isHistory means only put existing favorites back; isfav means the playing channel was
        // just favorited; isNoData means it was just unfavorited. With isHistory and no favorites
        // there is nothing to put back.
        if (isHistory && favLiveTVBanList.size() == 0) {
            return;
        }

        ChannelResponse.ChannelInfo favBean = new ChannelResponse.ChannelInfo();
        favBean.setTitle(favoritesStr);
        favBean.type = 0;//타이틀
        // A copy of cardInfo retyped 3, so the favorites row does not change the type of the row
        // it came from.
        ChannelResponse.ChannelInfo info = getNewLiveBean(MembershipManager.getInstance().cardInfo);
        info.type = 3;
        // A new favorite goes first in favLiveTVBanList and right after the favorites header in
        // liveTvBeansData. An id already present is not added twice, and without a header iaPo
        // stays 0, so the row goes at index 1.
        if (!isHistory&&isfav) {
            if(favLiveTVBanList.size()==0){
                favLiveTVBanList.add(0,info);
            }else {
                boolean isHas = false;
                for (ChannelResponse.ChannelInfo item : favLiveTVBanList) {
                    if (TextUtils.equals(item.getId(), info.getId())) {
                        isHas = true;
                    }
                }
                if (!isHas) {
                    favLiveTVBanList.add(0, info);
                    if (liveTvBeansData != null && liveTvBeansData.size() > 0) {
                        int iaPo = 0;
                        for (int i = 0; i < liveTvBeansData.size(); i++) {
                            if (TextUtils.equals(liveTvBeansData.get(i).getTitle(), favoritesStr)) {
                                iaPo = i;
                                break;
                            }
                        }
                        liveTvBeansData.add(iaPo + 1, info);
                    }
                }
            }
        }

        boolean isFavMDataTemp =false;

        if (titleListData != null && titleListData.size() > 0) {
            for (ChannelResponse.ChannelInfo item : titleListData) {
                if (TextUtils.equals(item.getTitle(), favoritesStr)) {
                    isFavMDataTemp = true;
                }
            }
        }

        // This needs at least three sections. The favorites section goes at the start row of the
        // section at titleListData index 2; with headers at rows 0, 3 and 14 it is inserted at row
        // 14 and that section moves down.
        if(titleListData!=null&&titleListData.size()>favModulePos){
            // 즐겨찾기 모듈의 시작 위치
            int pos = titleListData.get(favModulePos).getPos();
            if (favLiveTVBanList != null && favLiveTVBanList.size() > 0) {
                currentOrderPos  = favDataPos;
                // If no favorites tab exists yet, the header and all favorites are inserted as a
                // block.
                if(!isFavMDataTemp){
                    allLiveTvBeansData.add(pos,favBean);
                    allLiveTvBeansData.addAll(pos + 1,favLiveTVBanList);
                }else {
                    // If the section already exists, a newly favorited channel is placed right
                    // after the row at pos.
                    if (isfav) {
                        allLiveTvBeansData.add(pos + 1, favLiveTVBanList.get(0));
                    }else if(isNoData){
                        if (liveTvBeansData != null && liveTvBeansData.size() > 0) {
                            int index = 0;
                            for (int i = 0; i < liveTvBeansData.size(); i++) {
                                if (TextUtils.equals(liveTvBeansData.get(i).getTitle(), favoritesStr)) {
                                    for(int j=i;j<liveTvBeansData.size();j++){
                                        ChannelResponse.ChannelInfo item=liveTvBeansData.get(j);
                                        if(TextUtils.equals(info.getId(),item.getId())){
                                            index = j;
                                            break;
                                        }
                                    }
                                }
                            }
                            liveTvBeansData.remove(index);
                        }

                        if (allLiveTvBeansData != null && allLiveTvBeansData.size() > 0) {
                            int index = 0;
                            for (int i = 0; i < allLiveTvBeansData.size(); i++) {
                                if (TextUtils.equals(allLiveTvBeansData.get(i).getTitle(), favoritesStr)) {
                                    for(int j=i;j<allLiveTvBeansData.size();j++){
                                        ChannelResponse.ChannelInfo item=allLiveTvBeansData.get(j);
                                        if(TextUtils.equals(info.getId(),item.getId())){
                                            favLiveTVBanList.remove(item);
                                            index = j;
                                            break;
                                        }
                                    }
                                }
                            }
                            allLiveTvBeansData.remove(index);
                        }
                    }
                }
                // Header indexes are recomputed because rows moved; favDataPos keeps the row where
                // the favorites section starts.
                notifytitleListData();
                favDataPos = pos;
            }
        }

        // Marks the favorite matching the playing channel and clears the rest.
        if (favLiveTVBanList != null
                && favLiveTVBanList.size() > 0) {
            if(MembershipManager.getInstance().cardInfo!=null){
                for (ChannelResponse.ChannelInfo item : favLiveTVBanList) {
                    if (TextUtils.equals(item.getId(), MembershipManager.getInstance().cardInfo.getId())) {
                        item.setSelect(true);
                    } else {
                        item.setSelect(false);
                    }

                }
            }

        }
    }

    private void addRecLiveList(ChannelResponse.ChannelInfo info) {
        // Keeps newest first with no duplicate ids and at most ten entries. An id already present
        // keeps its place, and when a new id makes 11 entries the last one is dropped.
        if (info == null)
            return;

        if (recLiveTVBanList.size() == 0) {
            recLiveTVBanList.add(info);
        } else {
            boolean isHas = false;
            for (ChannelResponse.ChannelInfo item : recLiveTVBanList) {
                if (TextUtils.equals(item.getId(), info.getId())) {
                    isHas = true;
                }
            }
            if (!isHas) {
                recLiveTVBanList.add(0, info);
            }

            if (recLiveTVBanList.size() > 10) {
                recLiveTVBanList.remove(recLiveTVBanList.size() - 1);
            }


        }
    }

    private void delRecLiveList(ChannelResponse.ChannelInfo bean) {
        // Removes the first entry with the same id; a null bean or a missing id leaves the list
        // unchanged.
        if (bean == null)
            return;
        if (recLiveTVBanList == null) {
            recLiveTVBanList = new ArrayList<>();
        }
        if (recLiveTVBanList != null && recLiveTVBanList.size() > 0) {
            ChannelResponse.ChannelInfo isRemoveBean = null;
            for (ChannelResponse.ChannelInfo bea : recLiveTVBanList) {
                if (TextUtils.equals(bea.getId(), bean.getId())) {
                    isRemoveBean = bea;
                    break;
                }
            }
            if (isRemoveBean != null) {
                recLiveTVBanList.remove(isRemoveBean);
            }
        }


    }

    private void setTitlePosData(boolean refresh) {
        // Always recomputes the header indexes first. false rebuilds every tab from scratch; true
        // keeps the tabs and only reselects the title at currentOrderPos.
        notifytitleListData();

        if (!refresh) {

            // Each header becomes a tab built from R.layout.q13corner_maximum, with its title in
            // R.id.dDtc; the first tab and its title start selected.
            categoryTabs.removeAllTabs();
            for (int i = 0; i < titleListData.size(); i++) {
                TabLayout.Tab tab = categoryTabs.newTab();
                tab.setCustomView(R.layout.q13corner_maximum);
                TextView text = (TextView) tab.getCustomView().findViewById(R.id.dDtc);

                if(i==0){
                    titleListData.get(i).setSelect(true);
                    tab.getCustomView().findViewById(R.id.dDtc).setSelected(true);
                }
                text.setText(titleListData.get(i).getTitle());
                categoryTabs.addTab(tab);
            }

            // tab4?
            if (titleListData.size() < 4) {
                orderIcon.setVisibility(View.GONE);
            } else {
                orderIcon.setVisibility(View.VISIBLE);
            }
        }else{
            // If currentOrderPos is out of range after a rebuild, no title is reselected.
            if(titleListData.size()>currentOrderPos){
                titleListData.get(currentOrderPos).setSelect(true);
            }
        }
    }

    private void showLongClickPop(final View view, final ChannelResponse.ChannelInfo bean) {
        // Needs an attached activity. The popup deletes a recent channel from stored history and
        // from the local list.
        if (getActivity() == null)
            return;
        TextLinePopup popup = new TextLinePopup(getActivity());
        popup.setListener(new TextLinePopup.PositionListener() {
            @Override
            public void onSelect(int position) {
                // The toast text depends on whether stored history held the id.
                boolean isRemove = MovieManager.getInstance().removeRecentSearch(bean.getId());
                delRecLiveList(bean);
                ToastUtil.show(isRemove?StringResolver.getInstance().getString(1456):StringResolver.getInstance().getString(1449));
                // If the deleted channel is playing, playback moves to the newest remaining recent
                // channel, or to the first channel of the popular group once history is empty.
                // Otherwise the list is only rebuilt around the current channel.
                if(MembershipManager.getInstance().cardInfo!=null
                        &&TextUtils.equals(MembershipManager.getInstance().cardInfo.getId(),bean.getId())
                        ){

                    if(recLiveTVBanList!=null){
                        if(recLiveTVBanList.size()>0){
                            playLiveHistoryChanel(true);
                        }else{
                            playPopularFirstChanel(true);
                        }
                    }
                }else {
                    notifyHistoryData(currentPlayBean, true);
                }
                sendPointIPTV(150, 1);
            }
        });
        popup.showAboveView(view);
    }

    private void showSelectOrderPop() {
        // The picker lists the same titleListData as the tabs, so a picked index is both a tab
        // index and a titleListData index. Picking one moves the tab indicator, jumps to that
        // header row and updates mIptvType.
        SelectListPopup popup = new SelectListPopup(getActivity(), titleListData);
        popup.setListener(new SelectListPopup.OnSelectListener() {
            @Override
            public void onSelected(int position) {
                isRecyclerScroll = false;
                categoryTabs.setScrollPosition(position, 0, true);
                if (titleListData.size() > position) {
                    int startPos = titleListData.get(position).getPos();
                    moveToCurrentPos(channelRecycler, linearLayoutManager, startPos);
                }
                mCompareStrType(position);
            }
        });
    }

    private void getIPTVType(){
        // The tab strip's selected index is used as the titleListData index for mCompareStrType.
        if(titleListData!=null&&titleListData.size()>0){
            if(categoryTabs!=null){
                int type = categoryTabs.getSelectedTabPosition();
                mCompareStrType(type);
            }
        }
    }

    private void mCompareStrType(int position){
         // An out-of-range index or an empty title leaves mIptvType as it is. Otherwise the title
         // is also stored on cardInfo, which must be set by then.
         String type ="";
            if (titleListData.size() > position) {
                type = titleListData.get(position).getTitle();
            }
            if(TextUtils.isEmpty(type))
                return;
            mIptvType = type;
            MembershipManager.getInstance().cardInfo.setmIptvType(mIptvType);
    }

    private void playPopularFirstChanel(boolean reFresh) {
        ChannelResponse.ChannelInfo lastPlayBean = null;
        // Needs more than one group. It uses the group whose name matches a StringResolver
        // constant, or group 0 if none matches, and plays that group's first type 1 channel with a
        // stream url.
        if (allTabData != null && allTabData.size() > 1) {
            int flagPop = 0;
            for (int i = 0; i < allTabData.size(); i++) {
                if (TextUtils.equals(allTabData.get(i).getName(),StringResolver.decode(new byte[]{
                        
                }, new byte[]{
                        
                }))) {
                    flagPop = i;
                    break;
                }
            }
            List<ChannelResponse.ChannelInfo> dataList = allTabData.get(flagPop).getIptv_info();
            if (dataList != null && dataList.size() > 0) {
                for (ChannelResponse.ChannelInfo item : dataList) {
                    if (item.type == 1 && !TextUtils.isEmpty(item.getM3u8())) {
                        lastPlayBean = item;
                        break;
                    }
                }

                if (lastPlayBean != null) {
                    currentPlayBean = lastPlayBean;

                    lastPlayBean.setSelect(true);
                    MembershipManager.getInstance().cardInfo = lastPlayBean;
                    mCover = lastPlayBean.getLogo();//커버
                    title = lastPlayBean.getTitle();
                    movie_id = lastPlayBean.getTvg_id();
                    serverChannelId = lastPlayBean.getId();
                    if (reFresh && mFListener != null) {
                        mFListener.onFeaturedClickListener(currentPlayBean, lastPlayBean.getM3u8(), mCover, title, movie_id, serverChannelId);
                    }
                    // The channel is also copied as a recent row and stored in history. The rows
                    // inserted here are replaced when notifyHistoryData rebuilds the list below.
                    if (recLiveTVBanList != null) {
                        ChannelResponse.ChannelInfo ariartv = new ChannelResponse.ChannelInfo();
                        ariartv.type = 2;
                        ariartv.setSelect(true);

                        ariartv.setM3u8(lastPlayBean.getM3u8());
                        ariartv.setTvg_id(lastPlayBean.getTvg_id());
                        ariartv.setLogo(lastPlayBean.getLogo());
                        ariartv.setCountry(lastPlayBean.getCountry());
                        ariartv.setTitle(lastPlayBean.getTitle());
                        ariartv.setId(lastPlayBean.getId());
                        ariartv.setList(lastPlayBean.getList());
                        ariartv.setDesc(lastPlayBean.getDesc());
                        ChannelResponse.ChannelInfo channelInfo = new ChannelResponse.ChannelInfo();
                        channelInfo.setTitle(ResourceUtil.getString(R.string.recently_pl));
                        channelInfo.type = 0;//타이틀

                        allLiveTvBeansData.add(0, channelInfo);
                        allLiveTvBeansData.add(1, ariartv);

                        MovieManager.getInstance().addRecentSearch(ariartv);
                        addRecLiveList(ariartv);
                    }
                }
            }
        }
        if (lastPlayBean != null) {
            notifyHistoryData(lastPlayBean, true);
        }
    }

    private void playLiveHistoryChanel(boolean reFresh) {
        ChannelResponse.ChannelInfo lastPlayBean = null;
        // Plays the newest recent channel with a stream url, then rebuilds the list and scrolls to
        // the top; if none qualifies nothing changes.
        if (recLiveTVBanList != null && recLiveTVBanList.size() > 0) {
            for (ChannelResponse.ChannelInfo item : recLiveTVBanList) {
                if (!TextUtils.isEmpty(item.getM3u8())) {
                    lastPlayBean = item;
                    break;
                }
            }
        }

        if (lastPlayBean != null) {
            currentPlayBean = lastPlayBean;
            lastPlayBean.setSelect(true);

            MembershipManager.getInstance().cardInfo = lastPlayBean;
            mCover = lastPlayBean.getLogo();//커버
            title = lastPlayBean.getTitle();
            movie_id = lastPlayBean.getTvg_id();
            serverChannelId = lastPlayBean.getId();
            if (reFresh && mFListener != null) {
                mFListener.onFeaturedClickListener(currentPlayBean, lastPlayBean.getM3u8(), mCover, title, movie_id, serverChannelId);
            }
        }

        if (lastPlayBean != null) {
            notifyHistoryData(lastPlayBean, true);
        }
    }

    public ChannelResponse.ChannelInfo getNewLiveBean(ChannelResponse.ChannelInfo info) {
        // Field-by-field copy used where a row needs its own type or selection, as with the type 3
        // favorites row; info must not be null.
        ChannelResponse.ChannelInfo ariartv = new ChannelResponse.ChannelInfo();
        ariartv.type = info.type;
        ariartv.setSelect(info.isSelect());
        ariartv.setM3u8(info.getM3u8());
        ariartv.setTvg_id(info.getTvg_id());
        ariartv.setLogo(info.getLogo());
        ariartv.setCountry(info.getCountry());
        ariartv.setTitle(info.getTitle());
        ariartv.setId(info.getId());
        ariartv.setList(info.getList());
        ariartv.setDesc(info.getDesc());
        return ariartv;
    }

    /**
     * Implemented by the host. The first method gets the channel to play with its stream url and
     * details. The second is called on a tap with the channel that was playing before it.
     */
    public interface PlayerCallback {
        void onFeaturedClickListener(ChannelResponse.ChannelInfo currentPlayBean, String liveTvURL, String mCover, String title, String movie_id, String serverChannelId);
        void onFPlayLenPoint(ChannelResponse.ChannelInfo beanInfo);
    }

    @Override
    protected int getLayoutId() {
        // Layout that contains every view bound above.
        return R.layout.x10bakers_task;
    }


    @Override
    protected void setViewText() {
        // Sets the picker icon by number.
        orderIcon.setMyImageDrawable(564);
    }

    @Override
    public Subscription subscribeEvents() {
        // Handles bus events on the main thread; strings other than the three below and non-string
        // events are ignored, and errors go to RxBus's error handler.
        return RxBus.getInstance().toObservable().observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object event) {
                        if (event instanceof String) {
                            if (TextUtils.equals((String) event, EncodedStringConstants.FAVORITE_CHANGED)) {
                                // Whether the playing channel is now in stored favorites decides
                                // whether notifyFavData adds or removes its row; this expects
                                // cardInfo to be set.
                                boolean isFav = MovieManager.getInstance().existsSearchKeyword(MembershipManager.getInstance().cardInfo.getId());
                                notifyFavData(isFav);
                            } else if (TextUtils.equals((String) event, EncodedStringConstants.ADD_TO_HISTORY)) {
                                // Adds the playing channel to stored and local history, rebuilds
                                // the list and scrolls to the top.
                                if (MembershipManager.getInstance().cardInfo != null) {
                                    MovieManager.getInstance().addRecentSearch(MembershipManager.getInstance().cardInfo);
                                    addRecLiveList(MembershipManager.getInstance().cardInfo);
                                    notifyHistoryData(MembershipManager.getInstance().cardInfo, true);
                                }
                            }else if(TextUtils.equals((String) event, EncodedStringConstants.HISTORY_TIP)&&!PreferenceUtils.getBoolean(App.getContext(), EncodedStringConstants.HISTORY_TIP, false)){
                                // The tip refers to the recent section, so the list and tab strip
                                // go back to the top; once dismissed, the preference check above
                                // skips this branch.
                                tipLayout.setVisibility(View.VISIBLE);
                                if(channelRecycler!=null&&linearLayoutManager!=null){
                                    moveToCurrentPos(channelRecycler,linearLayoutManager,0);
                                }
                                if(categoryTabs!=null){
                                    categoryTabs.setScrollPosition(0, 0, true);
                                }
                            }
                        }
                    }
                }).subscribe(RxBus.getErrorHandler());
    }

    private void sendPointMsh(){
        // Reports a play of the cardInfo channel; nothing is sent before any channel has played.
        ChannelResponse.ChannelInfo item=MembershipManager.getInstance().cardInfo;
        if(item == null){
            return;
        }
        EventReporter.reportIptvPlayResult(6,item.getTvg_id(),item.getTitle(),item.getId(),"");
    }
    private void sendPointIPTV(int number,int eventCS) {
        // number and eventCS are passed through with the cardInfo channel's details and the
        // current section title; skipped before any channel has played.
        ChannelResponse.ChannelInfo info =MembershipManager.getInstance().cardInfo;
        if (info == null) {
            return;
        }
                EventReporter.reportTrackedEvent(info.getCountry(), mIptvType, info.getTvg_id(), number, 6, info.getTitle(), eventCS, info.getId(), "", "", StringResolver.decode(new byte[]{}, new byte[]{}),
                        "", "");
              }

    private void sendPointIPTVItem(int number,int eventCS) {
        ChannelResponse.ChannelInfo info =MembershipManager.getInstance().cardInfo;
        if (info == null) {
            return;
        }
        String time="";
        String name="";
        // Adds the channel's first programme. Its start and end are in seconds, multiplied by 1000
        // for DateUtil and sent as "start-end"; a start of 3600 becomes 3600000 ms.
        if(info.getList()!=null&&info.getList().size()>0) {

            ChannelListResponse.DataDTO.ListDTO list=info.getList().get(0);
            time = DateUtil.formatTime(list.start * 1000L)+"-"+DateUtil.formatTime(list.end * 1000L);
            name = list.getName();

        }
        EventReporter.reportTrackedEvent(info.getCountry(), mIptvType, info.getTvg_id(), number, 6, info.getTitle(), eventCS, info.getId(), "", "", StringResolver.decode(new byte[]{}, new byte[]{}),
                name, time);
    }
    private void sendPointIPTVLive_tab(int number, int eventCS,String name) {
        // Same report as sendPointIPTV with the chosen tab title as an extra field.
        ChannelResponse.ChannelInfo info =MembershipManager.getInstance().cardInfo;
        if (info == null) {
            return;
        }
        EventReporter.reportTrackedEvent(info.getCountry(), mIptvType, info.getTvg_id(), number, 6, info.getTitle(), eventCS, info.getId(), name, "", StringResolver.decode(new byte[]{}, new byte[]{}),
                "", "");
    }
}
