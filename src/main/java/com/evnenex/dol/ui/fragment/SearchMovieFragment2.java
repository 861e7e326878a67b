/*
 * Shows paged search results for a word in a three-column staggered grid, filtered by a content
 * type chosen with radio buttons. Checking a radio button, pulling to refresh, loading more or
 * tapping retry each set page and v_type and then call loadData. loadData either replays a cached
 * first page for that type or posts a paged search request, whose callback parses the JSON, builds
 * dataList through getDetailInfo and hands it to the adapter. First-page results are kept per type
 * in typeList0 to typeList4, so returning to a type already fetched shows it without a request.
 * Visibility callbacks start and stop the adapter's ad refresh, and the first visible moment sends
 * one playback report built from counters gathered from first pages.
 */
package com.evnenex.dol.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evnenex.dol.R;
import com.evnenex.dol.net.HttpApi;
import com.evnenex.dol.net.ResponseCallback;
import com.evnenex.dol.core.json.JsonParser;
import com.evnenex.dol.util.ToastUtil;
import com.evnenex.dol.data.bean.SearchResultBean;
import com.evnenex.dol.data.bean.SearchMovieResponse;
import com.evnenex.dol.mvc.fragment.BaseFragment;
import com.evnenex.dol.ui.activity.FragmentContainerActivity;
import com.evnenex.dol.ui.activity.FeedbackPage;
import com.evnenex.dol.ui.adapter.MovieSearchAdapter2;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.SpanUtil;
import com.evnenex.dol.util.StringResolver;
import com.evnenex.dol.util.StringFormatter;
import com.evnenex.dol.util.EncodedStringConstants;
import com.evnenex.dol.util.ScreenUtil;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.ImageLoader;
import com.evnenex.dol.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchMovieFragment2 extends BaseFragment implements OnRefreshListener, OnLoadMoreListener, CompoundButton.OnCheckedChangeListener {

    /**
     * When true at onActivityCreated, a load starts at once; loadData clears it.
     */
    private boolean forceLoad;
    /**
     * Search text sent with every request, given to the adapter and included in each reported
     * event.
     */
    private String word;
    /**
     * List handed to the adapter; rebuilt on page one with a marker entry of data_type -2, and
     * appended to on later pages.
     */
    private List<SearchMovieResponse.SearchMovieDetailBean2> dataList;
    /**
     * One-based page number: onLoadMore raises it before requesting, a failed later page lowers it
     * back, and refresh, retry and type changes reset it to 1.
     */
    private int page = 1;
    /**
     * Current type filter; it selects which typeList caches page one and is captured per request
     * so late responses for another type are dropped.
     */
    private int v_type = 0;
    private int pagesize = 30;
    /**
     * Mirrors the no-more-data state set on refreshLayout; onRefresh clears it.
     */
    boolean noMoreData = false;
    private MovieSearchAdapter2 radioAdapter;
    /**
     * Played when the report bar appears; animation1 is played when it is hidden.
     */
    private Animation animation;
    private Animation animation1;
    @BindView(R.id.dCeh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.dfiv)
    RecyclerView resultList;
    @BindView(R.id.daSf)
    RadioButton allRadio;
    @BindView(R.id.daIU)
    RadioButton movieRadio;
    @BindView(R.id.dbyH)
    RadioButton typeTwoRadio;
    @BindView(R.id.dFYH)
    RadioButton typeThreeRadio;
    /**
     * Set by any loadData call so lazyLoad starts the first load only once.
     */
    private boolean load = false;
    /**
     * Set in onActivityCreated after views are bound; lazyLoad does nothing until then.
     */
    private boolean viewCreated = false;
    /**
     * Once the user taps report or close, the report bar is not shown again on page two.
     */
    private boolean isShowReport = false;
    @BindView(R.id.ddEM)
    LinearLayout reportLayout;
    @BindView(R.id.dGpi)
    TextView reportButton;
    @BindView(R.id.dilm)
    ImageView closeImage;
    @BindView(R.id.dCNN)
    TextView searchTip;
    /**
     * Starts at 2 and becomes 3 when a first-page item has best == 1; setIsResume reports it both
     * as a number and as a "1"/"0" flag.
     */
    private int if_bestmatch = 2;
    @BindView(R.id.deFM)
    TextView emptyTextTwo;
    @BindView(R.id.degf)
    TextView emptyTextOne;
    @BindView(R.id.dGoK)
    TextView headerText;
    @BindView(R.id.dgne)
    TextView subHeaderText;
    @BindView(R.id.deGV)
    TextView spanText;
    @BindView(R.id.dehW)
    TextView spanTextTwo;
    @BindView(R.id.deHc)
    TextView tipText;
    @BindView(R.id.dBHk)
    IconImageView leftImage;
    @BindView(R.id.dBhU)
    IconImageView rightImage;
    @BindView(R.id.dCDo)
    View loadingView;
    @BindView(R.id.dbXJ)
    TextView loadingText;
    @BindView(R.id.ddCf)
    Button retryButton;
    @BindView(R.id.dABs)
    View errorView;
    /**
     * Incremented for each first-page item whose board is non-empty; sent in the playback report.
     */
    private int charts_no = 0;
    Unbinder unBind;
    @BindView(R.id.dEoB)
    RadioGroup typeGroup;
    /**
     * Replaced in onActivityCreated by the text of mSource, so the value given to newInstance is
     * kept only until then.
     */
    private String source;
    private int mSource;
    private int search_type;
    /**
     * 0 until a response arrives, 1 after a response with items, 2 after an empty or unparsable
     * one; reported by setIsResume.
     */
    private int result;

    @BindView(R.id.dGYT)
    LinearLayout guideLayout;
    @BindView(R.id.dbQG)
    RelativeLayout guideClickLayout;
    @BindView(R.id.dbYO)
    IconImageView guideBgImage;
    @BindView(R.id.dANj)
    TextView guideTitleText;
    @BindView(R.id.dIdC)
    IconImageView guideImage;
    /**
     * Link from the last guide info; the guide click acts only while it is non-empty.
     */
    private String guideLink;

    /**
     * Page-one cache for v_type 0; while non-empty, loadData replays it instead of requesting. The
     * lists below do the same for types 1 to 4.
     */
    List<SearchMovieResponse.SearchMovieDetailBean2> typeList0 = new ArrayList<>();

    List<SearchMovieResponse.SearchMovieDetailBean2> typeList1 = new ArrayList<>();

    List<SearchMovieResponse.SearchMovieDetailBean2> typeList2 = new ArrayList<>();

    List<SearchMovieResponse.SearchMovieDetailBean2> typeList3 = new ArrayList<>();

    List<SearchMovieResponse.SearchMovieDetailBean2> typeList4 = new ArrayList<>();


    /**
     * Word and search_type go both into the arguments and the fields, so onActivityCreated can
     * restore them after recreation; source is only set on the field.
     */
    public static SearchMovieFragment2 newInstance(String source, String word, int search_type) {
        Bundle bundle = new Bundle();
        bundle.putString(EncodedStringConstants.ARG_WORD, word);
        bundle.putInt(EncodedStringConstants.ARG_SEARCH_TYPE, search_type);
        SearchMovieFragment2 frament = new SearchMovieFragment2();
        frament.setArguments(bundle);
        frament.search_type = search_type;
        frament.source = source;
        frament.word = word;
        return frament;
    }


    /**
     * Retry always restarts from page one of the current type.
     */
    @OnClick(R.id.ddCf)
    public void onRetryClick() {
        page = 1;
        loadData();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.z3should_press, container, false);
        // Binding must finish before initview, which uses the bound views, runs in
        // onActivityCreated.
        unBind = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewCreated = true;
        if (getArguments() != null) {
            word = getArguments().getString(EncodedStringConstants.ARG_WORD);
            search_type = getArguments().getInt(EncodedStringConstants.ARG_SEARCH_TYPE);
        }
        // The source number comes from the activity intent with a default of 0, and source becomes
        // its decimal text, e.g. 0 gives "0".
        mSource = getActivity().getIntent().getIntExtra(StringResolver.decode(new byte[]{}, new byte[]{}), 0);
        source = mSource + "";
        // initview creates dataList and the adapter, so it must run before any loadData call.
        initview();
        if (forceLoad) {
            loadData();
        }
    }

    /**
     * Must run before the report bar is shown or hidden, because both paths start these
     * animations.
     */
    private void initAnimations_One() {
        animation = AnimationUtils.loadAnimation(getActivity(), R.anim.a7size_initial);
        animation1 = AnimationUtils.loadAnimation(getActivity(), R.anim.g11parallax_start);
    }

    private void initview() {
        typeGroup.setVisibility(View.VISIBLE);
        dataList = new ArrayList<>();
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        allRadio.setOnCheckedChangeListener(this);
        typeTwoRadio.setOnCheckedChangeListener(this);
        movieRadio.setOnCheckedChangeListener(this);
        typeThreeRadio.setOnCheckedChangeListener(this);
        // The list takes no focus and does not nested-scroll.
        resultList.setFocusableInTouchMode(false);
        resultList.setFocusable(false);
        resultList.setHasFixedSize(true);
        resultList.setNestedScrollingEnabled(false);
        // Keeps up to 300 item views off-screen and uses its own recycled view pool rather than a
        // shared one.
        resultList.setItemViewCacheSize(300);
        resultList.setRecycledViewPool(new RecyclerView.RecycledViewPool());
        resultList.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        radioAdapter = new MovieSearchAdapter2(mActivity);
        radioAdapter.setWord(word);
        resultList.setAdapter(radioAdapter);

        // Report opens the feedback page, then hides the bar for good through isShowReport.
        reportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoDetail(FeedbackPage.FEEDBACK);
                isShowReport = true;
                reportLayout.setVisibility(View.GONE);
                reportLayout.startAnimation(animation1);
            }
        });
        // Close hides the bar the same way without opening the feedback page.
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isShowReport = true;
                reportLayout.setVisibility(View.GONE);
                reportLayout.startAnimation(animation1);
            }
        });

        // Does nothing until a response has set guideLink; otherwise it reports an event and opens
        // the link.
        guideClickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(guideLink)) {
                    EventReporter.reportDetailedPlay(10, "", word, SearchFragment.search_text_type, 11, "", 0, 0);
                    ScreenUtil.openLink(getActivity(), guideLink);
                }
            }
        });

        // Radio labels come from the resolver's text table.
        allRadio.setText(StringResolver.getInstance().getText(358));
        typeTwoRadio.setText(StringResolver.getInstance().getText(204));
        movieRadio.setText(StringResolver.getInstance().getText(124));
        typeThreeRadio.setText(StringResolver.getInstance().getText(736));
        initAnimations_One();
    }

    /**
     * Page is advanced before the request; onFailed rolls it back if the type has not changed, so
     * the next load-more asks for the same page again.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        page++;
        loadData();
    }

    /**
     * Null-guarded so a call without a bound layout does nothing.
     */
    private void finishRefresh() {
        if (refreshLayout != null)
            refreshLayout.finishRefresh();
    }

    /**
     * With false it also marks no more data; each call in this class passes true, so it only ends
     * the load-more animation.
     */
    private void finishLoadMore(boolean isSuc) {
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            if (!isSuc) {
                refreshLayout.setNoMoreData(true);
                noMoreData = true;
            }
        }
    }

    private void loadData() {
        load = true;
        forceLoad = false;
        // Page one stops both indicators and empties dataList before either the cache or a request
        // fills it.
        if (page == 1) {
            finishRefresh();
            finishLoadMore(true);
            dataList.clear();
            // Cache replay: after viewing type 1, switching away and back finds typeList1
            // non-empty, so setShowData rebuilds dataList with its marker and no request or
            // loading view happens.
            if (v_type == 0 && typeList0.size() > 0) {
                setShowData(typeList0);
                return;
            }
            if (v_type == 1 && typeList1.size() > 0) {
                setShowData(typeList1);
                return;
            }
            if (v_type == 2 && typeList2.size() > 0) {
                setShowData(typeList2);
                return;
            }

            if (v_type == 3 && typeList3.size() > 0) {
                setShowData(typeList3);
                return;
            }
            if (v_type == 4 && typeList4.size() > 0) {
                setShowData(typeList4);
                return;
            }
            // An event per type is reported only when that type's first page is actually
            // requested; type 0 sends none.
            if (v_type == 1) {
                EventReporter.reportDetailedPlay(6, "", word, SearchFragment.search_text_type, 1, "", 0, 0);
            } else if (v_type == 2) {
                EventReporter.reportDetailedPlay(7, "", word, SearchFragment.search_text_type, 1, "", 0, 0);
            } else if (v_type == 3) {
                EventReporter.reportDetailedPlay(8, "", word, SearchFragment.search_text_type, 1, "", 0, 0);
            } else if (v_type == 4) {
                EventReporter.reportDetailedPlay(9, "", word, SearchFragment.search_text_type, 4, "", 0, 0);
            }
        }
        loadingView.setVisibility(View.VISIBLE);
        retryButton.setVisibility(View.GONE);
        // The type at request time is captured so callbacks can compare it with the current v_type
        // and ignore results for a type the user has left.
        final int type = v_type;
        HttpApi.postPagedSearch(word, page, v_type, new ResponseCallback() {
            @Override
            public void onFailed(int requestCode, String msg) {
                // Only later pages of the same type roll back; page one stays at 1.
                if (page > 1 && type == v_type) {
                    page--;
                }
                loadingView.setVisibility(View.GONE);
                finishRefresh();
                finishLoadMore(true);
                // Retry appears only if the failed request still matches the shown type.
                if (retryButton != null && type == v_type)
                    retryButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(int requestCode, String s) {
                // Indicators are cleared for every response, even a stale one dropped just below.
                loadingView.setVisibility(View.GONE);
                errorView.setVisibility(View.GONE);
                finishRefresh();
                finishLoadMore(true);
                if (type != v_type)
                    return;
                // Cleared again so a page-one response replaces whatever the list holds by now.
                if (page == 1)
                    dataList.clear();
                SearchMovieResponse temp = JsonParser.fromJson(s, SearchMovieResponse.class);
                // The guide is hidden by default; when the response carries guide info with a
                // link, it is shown and the method returns before results are processed, leaving
                // dataList, caches and result unchanged.
                guideLayout.setVisibility(View.GONE);

                if (temp != null && temp.data != null && temp.data.z_info != null && !TextUtils.isEmpty(temp.data.z_info.getLink())) {
                    SearchResultBean.GuideInfo guideInfo = temp.data.z_info;
                    if (guideInfo != null && !TextUtils.isEmpty(guideInfo.getLink())) {
                        guideLayout.setVisibility(View.VISIBLE);
                        loadingView.setVisibility(View.GONE);
                        errorView.setVisibility(View.GONE);
                        guideTitleText.setText(guideInfo.getName());
                        guideLink = guideInfo.getLink();
                        ImageLoader.loadImage(getContext(), guideBgImage, guideInfo.getBg(), R.drawable.t5view_action);
                        ImageLoader.loadImage(getContext(), guideImage, guideInfo.getImg(), R.drawable.t5view_action);
                        return;
                    }
                }

                // With items, the list is built and redrawn, then page one is scanned for
                // best-match and board counters and cached under the current type.
                if (temp != null && temp.data != null && temp.data.mtt_list != null && temp.data.mtt_list.size() > 0) {
                    getDetailInfo(temp.data.mtt_list);
                    setDataNotify();
                    if (page == 1) {
                        for (int i = 0; i < temp.data.mtt_list.size(); i++) {
                            SearchMovieResponse.SearchMovieDetailBean2 bean = temp.data.mtt_list.get(i);
                            if (bean.best == 1)
                                if_bestmatch = 3;
                            if (!TextUtils.isEmpty(bean.board))
                                charts_no++;
                        }
                        // v_type equals the captured type here because stale responses returned
                        // earlier.
                        if (v_type == 0) {
                            typeList0.addAll(temp.data.mtt_list);
                        }

                        if (v_type == 1) {
                            typeList1.addAll(temp.data.mtt_list);
                        }
                        if (v_type == 2) {
                            typeList2.addAll(temp.data.mtt_list);
                        }
                        if (v_type == 3) {
                            typeList3.addAll(temp.data.mtt_list);
                        }
                        if (v_type == 4) {
                            typeList4.addAll(temp.data.mtt_list);
                        }
                    }
                    // The report bar slides in on a successful second page unless dismissed, with
                    // the word formatted into the tip text.
                    if (page == 2) {
                        if (!isShowReport) {
                            reportLayout.setVisibility(View.VISIBLE);
                            reportLayout.startAnimation(animation);
                            searchTip.setText(StringFormatter.format(StringResolver.getInstance().getText(453), word));
                        }
                    }
                    result = 1;
                } else {
                    result = 2;
                    setDataNotify();
                    refreshLayout.setNoMoreData(true);
                    noMoreData = true;
                    ToastUtil.show(StringResolver.getInstance().getText(1372));
                }
            }
        });

    }

    /**
     * Pull-to-refresh restarts at page one; if the current type has a cached first page, loadData
     * shows the cache rather than requesting.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        noMoreData = false;
        page = 1;
        loadData();

    }

    /**
     * On page one a marker entry with data_type -2 goes after the ninth item, or at the end when
     * there are fewer than nine: 12 items give items 0 to 8, the marker, then items 9 to 11, 13
     * entries; 5 items give 6. Later pages are appended unchanged. It reads the page field, so
     * callers must set page first.
     */
    private void getDetailInfo(List<SearchMovieResponse.SearchMovieDetailBean2> resultBean) {
        if (resultBean != null) {
            if (page == 1) {
                if (resultBean.size() >= 9) {
                    dataList.addAll(resultBean.subList(0, 9));
                    SearchMovieResponse.SearchMovieDetailBean2 pmBean = new SearchMovieResponse.SearchMovieDetailBean2();
                    pmBean.data_type = -2;
                    dataList.add(pmBean);
                    dataList.addAll(resultBean.subList(9, resultBean.size()));
                } else {
                    dataList.addAll(resultBean);
                    SearchMovieResponse.SearchMovieDetailBean2 pmBean = new SearchMovieResponse.SearchMovieDetailBean2();
                    pmBean.data_type = -2;
                    dataList.add(pmBean);
                }
            } else {
                dataList.addAll(resultBean);
            }
        }
    }

    /**
     * The adapter's ad is torn down whenever the fragment pauses.
     */
    @Override
    public void onPause() {
        super.onPause();
        stopAdReFresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * True once the visible extent plus the offset reach three quarters of the range, using
     * integer division: a range of 1000 gives 1000 / 4 * 3 = 750.
     */
    protected boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange() / 4 * 3)
            return true;
        return false;
    }

    /**
     * 当懒加载时
     */
    @Override
    protected void lazyLoad() {
        if (!viewCreated || load) {
            return;
        }
        loadData();
    }

    /**
     * Passes the same list reference each time and redraws every item.
     */
    private void setDataNotify() {
        radioAdapter.setDatas(dataList);
        radioAdapter.notifyDataSetChanged();
    }

    private void setShowData(List<SearchMovieResponse.SearchMovieDetailBean2> resultList) {
        getDetailInfo(resultList);
        setDataNotify();
    }


    /**
     * Opens the container activity at the given page, passing the search tip text and a fixed 17
     * as extras.
     */
    private void gotoDetail(FeedbackPage fromType) {
        Intent intent = new Intent(getActivity(), FragmentContainerActivity.class);
        intent.putExtra(FragmentContainerActivity.BUNDLE_KEY_PAGE, fromType.getValue());
        String keywords = searchTip.getText().toString();
        intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), keywords);
        intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), 17);
        getActivity().startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Ad refresh resumes only when the fragment is marked visible to the user.
        if (getUserVisibleHint()) {
            startAdReFresh();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking also calls this but is ignored; each checked button resets to page one of its
        // type: daSf 0, daIU 1, dbyH 2, dFYH 3. No button here selects type 4.
        switch (buttonView.getId()) {
            case R.id.daSf:
                if (isChecked) {
                    page = 1;
                    v_type = 0;
                    loadData();
                }
                break;
            case R.id.daIU:
                if (isChecked) {
                    page = 1;
                    v_type = 1;
                    loadData();
                }
                break;
            case R.id.dFYH:
                if (isChecked) {
                    page = 1;
                    v_type = 3;
                    loadData();
                }
                break;
            case R.id.dbyH:
                if (isChecked) {
                    page = 1;
                    v_type = 2;
                    loadData();
                }
                break;
        }
    }

    /**
     * Needs both the adapter and its ad view to exist.
     */
    private void startAdReFresh() {
        if (radioAdapter != null && radioAdapter.adView != null) {
            radioAdapter.startADRefresh();
        }
    }

    private void stopAdReFresh() {
        if (radioAdapter != null) {
            radioAdapter.destroyAd();
        }
    }


    /**
     * Ensures setIsResume reports only once per fragment instance.
     */
    boolean isShowSh = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // May run before the view is created, which is why the ad helpers check for a null
        // adapter; any exception is printed and swallowed.
        try {
            if (getUserVisibleHint()) {
                if (!isShowSh) {
                    isShowSh = true;
                    setIsResume();
                }
                startAdReFresh();
            } else {
                stopAdReFresh();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sends the counters as they are at first visibility; if no response has arrived, result is 0
     * and if_bestmatch 2.
     */
    public void setIsResume() {
        EventReporter.reportPlayback(source, 8, if_bestmatch == 3 ? "1" : "0", result,
                word, "null", if_bestmatch, search_type, charts_no);
    }

    /**
     * Checking a button fires onCheckedChanged, which loads that type; values other than 0 to 3 do
     * nothing.
     */
    public void setClickRadioButton(int checkId) {
        if (checkId == 0) {
            allRadio.setChecked(true);
        } else if (checkId == 1) {
            movieRadio.setChecked(true);
        } else if (checkId == 2) {
            typeTwoRadio.setChecked(true);
        } else if (checkId == 3) {
            typeThreeRadio.setChecked(true);
        }
    }


    @Override
    public void setViewText() {
        rightImage.setMyImageDrawable(585);
        leftImage.setMyImageDrawable(585);
        headerText.setText(StringResolver.getInstance().getText(1440));
        subHeaderText.setText(StringResolver.getInstance().getText(1438));
        SpannableString spanStringOne = SpanUtil.colorSpan(ResourceUtil.getColor(R.color.aHE), StringResolver.getInstance().getText(1445), StringResolver.decode(new byte[]{}, new byte[]{}));
        spanText.setText(spanStringOne);
        tipText.setText(StringResolver.getInstance().getText(1447));
        SpannableString spanString = SpanUtil.colorSpans(ResourceUtil.getColor(R.color.aHE), StringResolver.getInstance().getText(1446), new String[]{}, true);
        spanTextTwo.setText(spanString);
        emptyTextOne.setText(StringResolver.getInstance().getText(1443));
        emptyTextTwo.setText(StringResolver.getInstance().getText(1442));
        reportButton.setText(StringResolver.getInstance().getText(447));

        loadingText.setText(ResourceUtil.getString(R.string.text_loading));
        retryButton.setText(ResourceUtil.getString(R.string.retry));
    }


}
