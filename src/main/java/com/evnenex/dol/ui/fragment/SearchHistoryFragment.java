/*
 * Shows the user's recent search terms as labels above a single-column list of channels fetched
 * from the server. onViewCreated fills the history first, then sets up the list adapter and only
 * then calls loadData, which needs that adapter. Tapping a history label sends the term to the
 * TagClickListener given through setListener. Tapping a channel makes it the current cardInfo in
 * MembershipManager, saves it as a recent search, posts refresh events and finishes the activity.
 * The first parsed server response is kept in hotwordBean and reused by later loadData calls. The
 * retry button reloads after a failure, and the clear button wipes the stored history and redraws.
 */
package com.evnenex.dol.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnenex.dol.R;
import com.evnenex.dol.base.BaseFragment;
import com.evnenex.dol.core.json.JsonParser;
import com.evnenex.dol.ads.InterstitialAdManager2;
import com.evnenex.dol.cache.membership.MembershipManager;
import com.evnenex.dol.net.HttpApi;
import com.evnenex.dol.net.ResponseCallback;
import com.evnenex.dol.api.StateCache;
import com.evnenex.dol.data.bean.ChannelListResponse;
import com.evnenex.dol.data.bean.ChannelResponse;
import com.evnenex.dol.data.bean.SearchRecord;
import com.evnenex.dol.data.event.ChannelEvent;
import com.evnenex.dol.dservice.mservice.MovieManager;
import com.evnenex.dol.ui.adapter.ChannelListAdapter;
import com.evnenex.dol.ui.adapter.KeywordTagAdapter;
import com.evnenex.dol.util.DateUtil;
import com.evnenex.dol.util.EncodedStringConstants;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.RxBus;
import com.evnenex.dol.util.StringResolver;
import com.evnenex.dol.util.ToastUtil;
import com.evnenex.dol.view.LabelView;
import com.evnenex.dol.view.SafeGridLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchHistoryFragment extends BaseFragment {

    @BindView(R.id.dAKg)
    LinearLayout historyContainer;
    @BindView(R.id.dBTj)
    TextView historyTitle;
    @BindView(R.id.dCQi)
    LabelView historyLabels;
    @BindView(R.id.dagO)
    ImageView expandButton;
    @BindView(R.id.dcHp)
    LinearLayout historyFooter;
    @BindView(R.id.dCDo)
    LinearLayout loadingLayout;
    @BindView(R.id.ddCf)
    Button retryButton;
    @BindView(R.id.daPC)
    RecyclerView recyclerView;
    @BindView(R.id.dgYB)
    TextView hotTitleText;

    KeywordTagAdapter historyAdapter;
    /**
     * Holds at most 10 records, newest first. initHistory creates it, and getHistory expects it to
     * exist.
     */
    List<SearchRecord> historyLists;
    /**
     * Once set to any non-null parse result, loadData fills the adapter from it and never fetches
     * again.
     */
    private ChannelListResponse hotwordBean;
    private TagClickListener listener;
    private int page = 1;
    private int mSource;
    private int mPtype = 1;
    /**
     * Passed as-is into ChannelListAdapter.
     */
    private SearchHomeFragment.TagClickListener lister;
    private ChannelListAdapter mVerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.o1costume_animated;
    }

    @Override
    protected void setViewText() {
        historyTitle.setText(StringResolver.getInstance().getString(284));
    }

    @Override
    protected void lazyLoad() {
    }

    /**
     * Shows one toast when the stored history was cleared and another when it was not. In both
     * cases it then calls getHistory, which hides the history section if the store is empty.
     */
    private void clearHitory() {
        boolean b = MovieManager.getInstance().clearSearchHistory();
        if (b) {
            ToastUtil.show(getActivity(), StringResolver.getInstance().getString(398));
        } else {
            ToastUtil.show(getActivity(), StringResolver.getInstance().getString(343));
        }
        getHistory();
    }

    /**
     * Removing the line limit first lets the label view lay out every label, so the delayed check
     * below can count real lines.
     */
    private void getHistory() {
        historyLabels.setMaxLines(0);
        List<SearchRecord> history = MovieManager.getInstance().getSearchHistory();
        if (history != null && history.size() > 0) {
            toShowHistory(true);
            historyLists.clear();
            // newest first, at most 10 entries
            Collections.reverse(history);
            // The stored list is oldest first, so it is reversed and cut to the first 10. For
            // example, 15 records keep the 10 newest and 4 records keep all 4.
            if (history.size() >= 10) {
                for (int i = 0; i < 10; i++) {
                    historyLists.add(history.get(i));
                }

            } else {
                historyLists.addAll(history);
            }
        } else
            toShowHistory(false);

        ArrayList<String> strings = new ArrayList<>();
        for (int i = 0; i < historyLists.size(); i++) {
            strings.add(historyLists.get(i).getText());
        }
        historyLabels.setLabels(strings);
        historyLabels.setOnLabelClickListener(new LabelView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                String value = label.getText().toString();
                EventReporter.logSanitizedEvent(6, mSource, value + "", -1, 5);
                if (listener != null) {
                    // The search type and the cache type are set before the listener call. These
                    // steps and the listener call are skipped when no listener is set, but the tap
                    // is still logged.
                    SearchFragment.search_text_type = 5;
                    StateCache.getInstance().getOrCreateItem(value).setType(2);
                    listener.onTagClickListener(value, 5);
                }
            }
        });
        // collapse to two lines once the labels are laid out
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (historyLabels.getLines() > 2) {
                    historyLabels.setMaxLines(2);
                    expandButton.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams layoutParams = expandButton.getLayoutParams();
                    ViewGroup.MarginLayoutParams cc = (ViewGroup.MarginLayoutParams) expandButton.getLayoutParams();
                    cc.height = historyLabels.getChildAt(0).getMeasuredHeight();
                    cc.setMargins(cc.leftMargin, cc.topMargin + cc.height, cc.rightMargin, cc.bottomMargin);
                    expandButton.setLayoutParams(cc);
                }
            }
        }, 500);

        // Expanding removes the line limit again. The button is hidden with INVISIBLE, so it keeps
        // its space.
        expandButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                historyLabels.setMaxLines(0);
                expandButton.setVisibility(View.INVISIBLE);
                EventReporter.logSanitizedEvent(14, mSource, "", -1, 0);
            }
        });
    }

    private void initHistory() {
        historyLists = new ArrayList<>();
        getHistory();
    }

    private void initView() {
        // A span count of 1 gives a single-column list.
        SafeGridLayoutManager layoutManager = new SafeGridLayoutManager(getActivity(), 1);
        recyclerView.setLayoutManager(layoutManager);
        mVerAdapter = new ChannelListAdapter(getActivity(), mPtype, lister, mSource);
        recyclerView.setAdapter(mVerAdapter);
        mVerAdapter.notifyDataSetChanged();

        mVerAdapter.setOnItemClickListener(new ChannelListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ChannelListResponse.DataDTO bean, int position) {
                try {
                    // Taps are ignored for channels without a stream URL, and for the channel that
                    // is already current.
                    if (TextUtils.isEmpty(bean.getM3u8())) {
                        return;
                    }
                    if (MembershipManager.getInstance().cardInfo != null) {
                        if (TextUtils.equals(MembershipManager.getInstance().cardInfo.getId(), bean.getId())) {
                            return;
                        }
                    }
                    EventReporter.logSanitizedEvent(18, mSource, "", -1, 5);
                    // This event carries the previous cardInfo, because the new channel is
                    // assigned to cardInfo only further down.
                    RxBus.getInstance().post(new ChannelEvent(MembershipManager.getInstance().cardInfo));
                    InterstitialAdManager2.getInstance().tryShow(getContext(),null);
                    // The list item is copied into a ChannelInfo with an empty country. The copy
                    // is what gets saved as a recent search and becomes the current channel.
                    ChannelResponse.ChannelInfo channelInfo = new ChannelResponse.ChannelInfo();
                    channelInfo.setId(bean.id);
                    channelInfo.setDesc(bean.getChannelDes());
                    channelInfo.setM3u8(bean.getM3u8());
                    channelInfo.setTvg_id(bean.getTvg_id());
                    channelInfo.setLogo(bean.getLogo());
                    channelInfo.setTitle(bean.getTitle());
                    channelInfo.setCountry("");//country
                    channelInfo.setList(bean.getList());

                    MovieManager.getInstance().addRecentSearch(channelInfo);
                    // cardInfo must be set before sendPointIPTVItem, which reads the channel from
                    // it.
                    MembershipManager.getInstance().cardInfo = channelInfo;
                    sendPointIPTVItem(3, 1);
                    RxBus.getInstance().post(EncodedStringConstants.EVENT_REFRESH_PRIMARY);
                    RxBus.getInstance().post(EncodedStringConstants.EVENT_REFRESH_SECONDARY);
                    RxBus.getInstance().post(EncodedStringConstants.EVENT_REFRESH_TERTIARY);
                    getActivity().finish();

                } catch (Exception e) {
                }
            }
        });

        hotTitleText.setText(StringResolver.getInstance().getString(1451));
    }

    /**
     * Returns when the view is unbound, so no request is sent after the layout is gone.
     */
    private void loadData() {
        if (loadingLayout == null || loadingLayout == null) {
            return;
        }
        // The cached response is reused. The adapter is refilled only when the cache has entries,
        // and no request is made.
        if (hotwordBean != null) {
            if (hotwordBean != null && hotwordBean.data != null) {
                if (hotwordBean.data != null && hotwordBean.data.size() > 0) {
                    mVerAdapter.setDatas(hotwordBean.data);
                    mVerAdapter.notifyDataSetChanged();
                }
            }
            return;
        }
        // The retry button is hidden while loading and shown again only if the request fails.
        loadingLayout.setVisibility(View.VISIBLE);
        retryButton.setVisibility(View.GONE);
        HttpApi.getPlainInfo(new ResponseCallback() {
            @Override
            public void onFailed(int code, String msg) {
                loadingLayout.setVisibility(View.GONE);
                if (retryButton != null) {
                    retryButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSuccess(int code, String response) {
                // Any non-null parse result is cached, even one with an empty list, so later
                // loadData calls do not fetch again. The hot-list title shows only when there are
                // entries.
                hotwordBean = JsonParser.fromJson(response, ChannelListResponse.class);
                loadingLayout.setVisibility(View.GONE);
                if (hotwordBean != null && hotwordBean.data != null && hotwordBean.data.size() > 0) {
                    mVerAdapter.setDatas(hotwordBean.data);
                    mVerAdapter.notifyDataSetChanged();
                    hotTitleText.setVisibility(View.VISIBLE);
                } else {
                    hotTitleText.setVisibility(View.GONE);
                }
            }
        });

    }

    public static SearchHistoryFragment newInstance() {
        return new SearchHistoryFragment();
    }

    /**
     * Reports the current channel; nothing is reported when there is none. Programme name and time
     * come from the first list entry. start and end are in seconds and are multiplied by 1000 for
     * formatting, so start 3600 becomes 3600000 ms. The time string is the two formatted times
     * joined by "-".
     */
    private void sendPointIPTVItem(int position1, int status) {
        ChannelResponse.ChannelInfo info = MembershipManager.getInstance().cardInfo;
        if (info == null) {
            return;
        }
        String programme = "";
        String time = "";
        if (info.getList() != null && info.getList().size() > 0) {
            ChannelListResponse.DataDTO.ListDTO listDTO = (ChannelListResponse.DataDTO.ListDTO) info.getList().get(0);
            programme = listDTO.getName();
            time = DateUtil.formatTime(listDTO.start * 1000L) + "-" + DateUtil.formatTime(listDTO.end * 1000L);
        }
        EventReporter.reportTrackedEvent(info.getCountry(), MembershipManager.getInstance().cardInfo.getmIptvType(), info.getTvg_id(), position1, 6, info.getTitle(), status, info.getId(), "", "", "", programme, time);
    }


    /**
     * When shown, the expand button starts INVISIBLE and keeps its space until the delayed line
     * check decides. When hidden, everything uses GONE and takes no space.
     */
    private void toShowHistory(boolean isShow) {
        if (isShow) {
            historyContainer.setVisibility(View.VISIBLE);
            historyLabels.setVisibility(View.VISIBLE);
            expandButton.setVisibility(View.INVISIBLE);
            historyFooter.setVisibility(View.VISIBLE);
        } else {
            historyContainer.setVisibility(View.GONE);
            historyLabels.setVisibility(View.GONE);
            expandButton.setVisibility(View.GONE);
            historyFooter.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.ddCf)
    public void onRetryClick() {
        page = 1;
        loadData();
    }

    /**
     * The expand button is hidden before clearing, because the redraw may not show it again.
     */
    @OnClick(R.id.dIhy)
    public void onClearClick(View view) {
        if (view.getId() == R.id.dIhy) {
            expandButton.setVisibility(View.GONE);
            clearHitory();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Without a listener, history taps are logged but not passed on.
     */
    public void setListener(TagClickListener listener) {
        this.listener = listener;
    }

    public interface TagClickListener {
        public void onTagClickListener(String string, int type);
    }

    /**
     * initHistory must run before initView and loadData, and initView must run before loadData,
     * because loadData uses mVerAdapter.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSource = getActivity().getIntent().getIntExtra(StringResolver.decode(new byte[]{}, new byte[]{}), 0);
        mSource = 17;
        initHistory();
        // A source of 0 is reported as 1.
        if (mSource != 0) {
            EventReporter.reportCodeAndMessage(mSource, "");
        } else {
            EventReporter.reportCodeAndMessage(1, "");
        }
        initView();
        loadData();
    }
}
