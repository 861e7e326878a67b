/*
 * Shows a paged, single-column list of IPTV channels that match a search word, and switches
 * playback to the channel the user taps. newInstance stores the word and marks the fragment to
 * load at once. onActivityCreated sets up the list and refresh listeners, then calls loadData,
 * which posts the current page and appends the parsed channels to datasList for the adapter.
 * Pull-to-refresh and retry reset page to 1, load-more increments it, and failed or bodiless
 * responses roll it back. A tap makes the channel the shared current channel in MembershipManager,
 * reports it, posts bus events and closes the host activity.
 */
package com.evnenex.dol.ui.fragment;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evnenex.dol.R;
import com.evnenex.dol.base.BaseFragment;
import com.evnenex.dol.cache.membership.MembershipManager;
import com.evnenex.dol.ads.InterstitialAdManager2;
import com.evnenex.dol.net.HttpApi;
import com.evnenex.dol.net.ResponseCallback;
import com.evnenex.dol.core.json.JsonParser;
import com.evnenex.dol.util.ToastUtil;
import com.evnenex.dol.data.bean.ChannelListResponse;
import com.evnenex.dol.data.bean.ChannelResponse;
import com.evnenex.dol.data.event.ChannelEvent;
import com.evnenex.dol.dservice.mservice.MovieManager;
import com.evnenex.dol.ui.adapter.ChannelListAdapter;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.StringResolver;
import com.evnenex.dol.util.EncodedStringConstants;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.RxBus;
import com.evnenex.dol.util.DateUtil;
import com.evnenex.dol.view.SafeGridLayoutManager;
import com.evnenex.dol.view.ClickableTextSpan;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own refresh and load-more listener, so the pull gestures drive the page counter
 * directly.
 */
public class IptvChannelFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.daPC)
    RecyclerView resultList;
    @BindView(R.id.dgHi)
    TextView emptyTitle;

    @BindView(R.id.dCDo)
    LinearLayout loadingView;
    @BindView(R.id.dABs)
    LinearLayout noDataLayout;

    @BindView(R.id.dBzd)
    IconImageView iconView;
    @BindView(R.id.ddCf)
    Button retryButton;
    @BindView(R.id.dCHR)
    TextView noDataText;

    @BindView(R.id.dCeh)
    SmartRefreshLayout refreshLayout;
    /**
     * Search word sent with every page request and with the click and search reports; onCreate
     * restores it from the arguments.
     */
    public String word;
    /**
     * Entry type that the host sets through setEnterType; it is passed to the click and search
     * reports.
     */
    int enterType;
    private int mPtype;
    private int mSource = 0;
    /**
     * 1-based index of the page the next request asks for; onLoadMore raises it and the callbacks
     * in loadData can roll it back.
     */
    private int page = 1;
    /**
     * Number of rows requested per page.
     */
    private int page_size = 10;
    private boolean load = false;
    /**
     * Set in onActivityCreated just before initView, so lazyLoad never starts a request before the
     * list and adapter exist.
     */
    private boolean viewCreated = false;
    /**
     * True from newInstance and after every successful load; when it is set, onActivityCreated
     * loads right away instead of waiting for lazyLoad.
     */
    private boolean forceLoad;
    private String searchWord;
    private ChannelListAdapter mVerAdapter;
    private SearchHomeFragment.TagClickListener lister;
    private ChannelListResponse hotwordBean;
    /**
     * Rows from every page loaded so far, handed whole to the adapter after each successful page.
     */
    private List<ChannelListResponse.DataDTO> datasList = new ArrayList<>();

    /**
     * The word goes both on the field for immediate use and into the arguments bundle, which
     * onCreate reads back, so it survives the system recreating the fragment.
     */
    public static IptvChannelFragment newInstance(int type, String word) {
        Bundle args = new Bundle();
        args.putString(EncodedStringConstants.ARG_WORD, word);
        IptvChannelFragment fragment = new IptvChannelFragment();
        fragment.word = word;
        // shown on its own (not in a pager), so it loads as soon as its view is ready
        fragment.forceLoad = true;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.x13access_maximum;
    }

    @Override
    protected void setViewText() {
        iconView.setMyImageDrawable(617);
        emptyTitle.setText(StringResolver.getInstance().resolve(1454));
    }

    /**
     * Loads only once the view exists; before onActivityCreated the bound views and the adapter
     * are not ready.
     */
    @Override
    protected void lazyLoad() {
        if (viewCreated && !load) {
            loadData();
        }
    }

    /**
     * Order matters: viewCreated and initView must come before loadData, because the response
     * callback uses the adapter that initView creates.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mSource = getActivity().getIntent().getIntExtra(StringResolver.decode(new byte[]{}, new byte[]{}), 0);
        searchWord = getActivity().getIntent().getStringExtra(EncodedStringConstants.ARG_WORD);
        // the intent value is overridden: this screen always reports a fixed source
        mSource = 17;
        viewCreated = true;
        initView();
        if (forceLoad) {
            loadData();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Overwrites the field from the arguments, so a fragment rebuilt by the system without
        // newInstance still has its word.
        word = getArguments().getString(EncodedStringConstants.ARG_WORD);
    }

    public int getEnterType() {
        return enterType;
    }

    public void setEnterType(int enterType) {
        this.enterType = enterType;
    }

    /**
     * Builds the list as one non-focusable column with nested scrolling off and up to 300
     * off-screen item views cached, then attaches the tap handler.
     */
    private void initView() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setEnableLoadMore(true);
        resultList.setFocusableInTouchMode(false);
        resultList.setFocusable(false);
        resultList.setHasFixedSize(true);
        resultList.setNestedScrollingEnabled(false);
        resultList.setItemViewCacheSize(300);
        SafeGridLayoutManager safeLayoutManager = new SafeGridLayoutManager(getActivity(), 1);
        resultList.setLayoutManager(safeLayoutManager);
        // mSource has already been fixed in onActivityCreated before initView runs, so the adapter
        // gets that value.
        mVerAdapter = new ChannelListAdapter(getActivity(), mPtype, lister, mSource);
        resultList.setAdapter(mVerAdapter);
        mVerAdapter.notifyDataSetChanged();
        mVerAdapter.setOnItemClickListener(new ChannelListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ChannelListResponse.DataDTO item, int positon) {
                try {
                    if (item != null) {
                        // The click is reported before any check, even for a channel that turns
                        // out to have no stream URL.
                        EventReporter.reportExtendedEvent(1, "", enterType, word, 0,
                                0, 0, "5", item.getId(), item.getTvg_id(), item.getTitle());
                    }
                    // A channel with no stream URL cannot be played, so the tap stops here.
                    if (TextUtils.isEmpty(item.getM3u8())) {
                        return;
                    }
                    // the chosen channel is already the current one
                    if (MembershipManager.getInstance().cardInfo != null && TextUtils.equals(MembershipManager.getInstance().cardInfo.getId(), item.getId())) {
                        return;
                    }
                    // Posted before cardInfo is replaced below, so the event carries the channel
                    // being left.
                    RxBus.getInstance().post(new ChannelEvent(MembershipManager.getInstance().cardInfo));
                    InterstitialAdManager2.getInstance().tryShow(getContext(), null);
                    // Copies the list row into the channel type kept as the current channel; the
                    // country is left empty.
                    ChannelResponse.ChannelInfo channelInfo = new ChannelResponse.ChannelInfo();
                    channelInfo.setId(item.id);
                    channelInfo.setDesc(item.getChannelDes());
                    channelInfo.setM3u8(item.getM3u8());
                    channelInfo.setTvg_id(item.getTvg_id());
                    channelInfo.setLogo(item.getLogo());
                    channelInfo.setTitle(item.getTitle());
                    channelInfo.setCountry("");
                    channelInfo.setList(item.getList());
                    MovieManager.getInstance().addRecentSearch(channelInfo);
                    MembershipManager.getInstance().cardInfo = channelInfo;
                    // Must follow the assignment above, because sendPointIPTVItem reads the new
                    // current channel back from MembershipManager.
                    sendPointIPTVItem(3,1);
                    RxBus.getInstance().post(EncodedStringConstants.EVENT_CHANNEL_SELECTED);
                    RxBus.getInstance().post(EncodedStringConstants.EVENT_CHANNEL_PLAY);
                    RxBus.getInstance().post(EncodedStringConstants.EVENT_CHANNEL_UPDATE);
                    getActivity().finish();
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Does nothing until the views are bound, which it checks through loadingView. Otherwise it
     * shows the spinner, hides the retry and empty views, and posts the current page with the
     * word.
     */
    private void loadData() {
        if (loadingView != null) {
            if (loadingView != null) {
                loadingView.setVisibility(View.VISIBLE);
            }
            retryButton.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.GONE);
            HttpApi.postIndexedItem(page, page_size, word, new ResponseCallback() {
                @Override
                public void onSuccess(int code, String body) {
                    // After any successful load, a later onActivityCreated loads immediately.
                    forceLoad = true;
                    finishRefresh();
                    finishLoadMore(true);
                    // Clearing here, when the page-1 response arrives rather than before the
                    // request, keeps the old rows on screen while a refresh is in flight.
                    if (page == 1) {
                        datasList.clear();
                    }

                    loadingView.setVisibility(View.GONE);
                    hotwordBean = JsonParser.fromJson(body, ChannelListResponse.class);
                    if (hotwordBean != null && hotwordBean.data != null && hotwordBean.data.size() > 0) {
                        datasList.addAll(hotwordBean.data);
                        mVerAdapter.setDatas(datasList);
                        mVerAdapter.notifyDataSetChanged();
                        EventReporter.reportSearch("" + mSource, 1, enterType, 1, word, "null");
                    } else {
                        // Rolls the page back only when the body or its data is missing; an empty
                        // data list keeps the advanced page. Example: load-more moves to page 3,
                        // no body parses, page drops back to 2, and the next load-more asks for
                        // page 3 again.
                        if (page > 1 && (hotwordBean == null || hotwordBean.data == null)) {
                            page--;
                        }
                        EventReporter.reportSearch("" + mSource, 1, enterType, 2, word, "null");
                        noData();
                    }
                }

                @Override
                public void onFailed(int code, String reason) {
                    // Undoes the increment from onLoadMore so the failed page is requested again;
                    // page 1 stays at 1.
                    if (page > 1) {
                        page--;
                    }
                    loadingView.setVisibility(View.GONE);
                    finishRefresh();
                    finishLoadMore(true);
                    if (retryButton != null) {
                        retryButton.setVisibility(View.VISIBLE);
                    }
                    // Status -1 marks a failure in the search report, with the failure reason in
                    // place of "null"; the success branch reports 1 for results and 2 for none.
                    EventReporter.reportSearch("" + mSource, 1, enterType, -1, word, reason);
                }
            });

        }
    }

    @OnClick(R.id.ddCf)
    public void onRetryClick() {
        // Retry restarts from page 1, so a successful response replaces the list rather than
        // adding to it.
        page = 1;
        loadData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Incremented first; loadData requests the new page and the callbacks roll it back on
        // failure.
        page++;
        loadData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        loadData();
    }

    /**
     * When rows are already shown, an empty extra page only shows a toast; with no rows, the empty
     * layout appears with a message that ends in the search word.
     */
    private void noData() {
        if (this.datasList != null && this.datasList.size() > 0) {
            ToastUtil.show(StringResolver.getInstance().resolve(1372));
        } else {
            noDataLayout.setVisibility(View.VISIBLE);
            String getstr = StringResolver.getInstance().resolve(1459);
            String s = getstr + word;
            String tagtext = word;
            SpannableString spannableString = new SpannableString(s);
            ClickableTextSpan clickableTextSpan = new ClickableTextSpan(getContext(), "", new ClickableTextSpan.onClockRestore() {


                @Override
                public void clockRestore() {

                }


            });
            // highlight the searched word at the end of the message
            int offset = s.lastIndexOf(tagtext);
            // Because the word is appended last, lastIndexOf lands on that suffix: a 15-character
            // message and the word "news" give offset 15 and a span from 15 to 19, even if "news"
            // also occurs inside the message.
            spannableString.setSpan(clickableTextSpan, offset, offset + tagtext.length(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);

            noDataText.setText(spannableString);
        }

    }

    private void finishRefresh() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    /**
     * Ends the load-more animation; passing false also marks the list as having no more data.
     * Every call in this class passes true.
     */
    private void finishLoadMore(boolean hasMore) {
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            if (!hasMore) {
                refreshLayout.setNoMoreData(true);
            }
        }
    }

    /**
     * Lets the host reload with the current word and page; it does not reset page to 1.
     */
    public void setshowData() {
        loadData();
    }

    /**
     * Reports an event for the current channel, adding the name and time range of the first
     * programme in its list when there is one; with no current channel it reports nothing.
     */
    private void sendPointIPTVItem(int operateType, int channelIdx) {
        ChannelResponse.ChannelInfo data = MembershipManager.getInstance().cardInfo;
        if(data==null){
            return;
        }
        String currenttime="";
        String programenName="";
        if(data.getList()!=null&&data.getList().size()>0){
            ChannelListResponse.DataDTO.ListDTO dto = data.getList().get(0);
            programenName = dto.getName();
            // start and end are in seconds; multiplying by 1000L gives milliseconds in long
            // arithmetic, so 3600 becomes 3600000 without int overflow.
            currenttime = DateUtil.format(dto.start * 1000L)+"-"+DateUtil.format(dto.end * 1000L);
        }

        EventReporter.reportTrackedEvent(data.getCountry(), MembershipManager.getInstance().cardInfo.getmIptvType(), data.getTvg_id(),operateType,6,data.getTitle(),channelIdx,data.getId(),"","","",programenName,currenttime);
    }

}
