/*
 * Shows the search results for one keyword as a paged, pull-to-refresh list of typed rows.
 * onCreateView binds the views, onActivityCreated sets up the adapter in initview, and loadData
 * then posts the keyword and page. getDetailInfo receives the parsed SearchResultBean and either
 * shows a guide card or appends rows to dataList, which is then passed whole to RadioAdapter. The
 * page field is state shared by these steps: refresh and retry reset it to 1, and the list is
 * cleared when that response arrives; load-more increments it, and a failed request moves it back.
 * Clicks from the adapter become reporting events, and some of them also start playback, a detail
 * page or a new search, while RxBus state events show a toast that hides itself after five
 * seconds.
 */
package com.evnenex.dol.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evnenex.dol.R;
import com.evnenex.dol.api.ItemStats;
import com.evnenex.dol.api.StateCache;
import com.evnenex.dol.base.BaseFragment;
import com.evnenex.dol.net.ResponseCallback;
import com.evnenex.dol.net.HttpApi;
import com.evnenex.dol.core.json.JsonParser;
import com.evnenex.dol.data.bean.SearchResultBean;
import com.evnenex.dol.data.bean.ContentItem;
import com.evnenex.dol.data.bean.SeriesDetailBean;
import com.evnenex.dol.data.bean.ResultListItem;
import com.evnenex.dol.data.bean.FavoriteItem2;
import com.evnenex.dol.data.bean.MatchGroup;
import com.evnenex.dol.data.bean.ExploreListBean;
import com.evnenex.dol.data.bean.SearchMovieResponse;
import com.evnenex.dol.data.event.StateEvent;
import com.evnenex.dol.dservice.mservice.MovieManager;
import com.evnenex.dol.ui.activity.FragmentContainerActivity;
import com.evnenex.dol.ui.activity.FeedbackPage;
import com.evnenex.dol.ui.activity.MovieTvDetailActivity;
import com.evnenex.dol.ui.activity.VideoSearchActivity;
import com.evnenex.dol.ui.adapter.RadioAdapter;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.ui.widget.ContentPanel;
import com.evnenex.dol.util.SpanUtil;
import com.evnenex.dol.util.StringResolver;
import com.evnenex.dol.util.StringFormatter;
import com.evnenex.dol.util.EncodedStringConstants;
import com.evnenex.dol.util.ScreenUtil;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.RxBus;
import com.evnenex.dol.util.MovieItemClickListener;
import com.evnenex.dol.util.ImageLoader;
import com.evnenex.dol.util.ActivityLauncher;
import com.evnenex.dol.util.ResourceUtil;
import com.evnenex.dol.util.PathUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Implements SmartRefreshLayout's refresh and load-more listeners and the adapter's click
 * callbacks, so this fragment receives every list event itself.
 */
public class SearchResultFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener, MovieItemClickListener, RadioAdapter.RadioClickListener {

    /**
     * Decimal text of mSource. newInstance sets it, but onCreate overwrites it from the host
     * activity's intent, and setIsResume sends it with its report.
     */
    public String source;
    /**
     * Int read from the host activity's intent in onCreate, default 0; it is passed on when a tap
     * on the toast opens VideoSearchActivity.
     */
    private int mSource;
    private String word;
    private int search_type;
    private int search_from_pageNum;
    /**
     * Rows handed to RadioAdapter. initview creates the list, a successful page-1 response clears
     * it, and otherwise rows are only appended or inserted. Each row's type code tells the adapter
     * what kind of row it is, e.g. 3 for related words, 5 for explore fill, 9 for more results and
     * -2 for a row with no data.
     */
    private List<ResultListItem> dataList;
    private RadioAdapter radioAdapter;
    /**
     * Set through setFragment; while it is null, hotword taps are only reported and no new search
     * starts.
     */
    private SearchFragment searchMovieFragment;

    @BindView(R.id.dCDo)
    View loadingView;
    @BindView(R.id.ddCf)
    Button retryButton;
    @BindView(R.id.dABs)
    View errorView;
    @BindView(R.id.dfiv)
    ContentPanel contentPanel;
    @BindView(R.id.dCeh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.dilm)
    ImageView closeImage;
    @BindView(R.id.dbQG)
    RelativeLayout guideLayout;
    @BindView(R.id.ddEM)
    LinearLayout reportTipLayout;
    @BindView(R.id.dCNN)
    TextView searchHintText;
    @BindView(R.id.dGpi)
    TextView feedbackText;
    @BindView(R.id.dHbC)
    LinearLayout toastLayout;
    @BindView(R.id.dhEI)
    TextView toastText;
    @BindView(R.id.dbXJ)
    TextView loadingText;
    /**
     * p_order and p_if_tags go into every report; itemClick and itemClickEPSNum recompute
     * p_if_tags from the tapped entry's tags.
     */
    private int p_order = 0;
    private int p_if_tags;
    /**
     * Counts the main-list entries that have a non-empty board; it is sent with the setIsResume
     * report.
     */
    private int charts_no = 0;

    @Override
    public void checked(int i) {
    }

    /**
     * Guards insertFirstSearchData so that only the first main-list entry of a response is stored;
     * it is reset at the start of each response that has no guide link.
     */
    private boolean isAddS = false;
    private boolean isAddTopOrCast = false;
    private Animation animation;
    private Animation closeAnimation;
    /**
     * 1-based page of the current request. onLoadMore raises it before loading, and a failed later
     * page lowers it again.
     */
    private int page = 1;
    private int pagesize = 30;
    @BindView(R.id.dBhU)
    IconImageView emptyImageLeft;
    @BindView(R.id.dBHk)
    IconImageView emptyImageRight;
    @BindView(R.id.dgne)
    TextView noResultHint;
    @BindView(R.id.dGoK)
    TextView noResultTitle;
    @BindView(R.id.deHc)
    TextView emptyTitleText;
    @BindView(R.id.dGYT)
    LinearLayout detailCard;
    @BindView(R.id.dbYO)
    IconImageView detailBgImage;
    @BindView(R.id.dIdC)
    IconImageView detailImage;
    /**
     * Becomes true once the user closes or follows the report tip, and stops the page-2 tip from
     * showing again.
     */
    private boolean isShowReport = false;
    /**
     * Link of the guide card. It stays empty until a response carries one, and taps on guideLayout
     * do nothing while it is empty.
     */
    private String guideLink;
    @BindView(R.id.degf)
    TextView tipSubtitle;
    @BindView(R.id.deFM)
    TextView tipTitle;
    @BindView(R.id.deGV)
    TextView spanTextView;
    @BindView(R.id.dDKi)
    IconImageView emptyImage;
    @BindView(R.id.dehW)
    TextView reportTipText;
    @BindView(R.id.dANj)
    TextView guideTitle;
    Unbinder unBind;
    /**
     * 2 until a page-1 response has a main list, then 3; setIsResume reports it and turns 3 into
     * an if_bm of "1".
     */
    private int if_bestmatch = 2;
    private ItemStats searchPoint;
    /**
     * Parent fragment kept by onCreateView when it is a SearchResultFragment2. It is handed to
     * RadioAdapter, so it must be set before initview runs.
     */
    private SearchResultFragment2 baseFragment;
/**
 * Ends the load-more footer if the view is still bound. Passing false also sets no-more-data, so
 * the footer stops asking for pages; both callers in loadData pass true.
 */
private void finishLoadMore(boolean succeed) {
    SmartRefreshLayout refreshLayout = this.refreshLayout;
    if (refreshLayout != null) {
        refreshLayout.finishLoadMore();
        if (!succeed) {
            refreshLayout.setNoMoreData(true);
        }
    }
}
/**
 * Ends the pull-to-refresh header, and is skipped once the view is no longer bound.
 */
private void finishRefresh() {
    SmartRefreshLayout refreshLayout = this.refreshLayout;
    if (refreshLayout != null) {
        refreshLayout.finishRefresh();
    }
}
/**
 * Turns one response into rows. A guide entry with a link takes over: the card is shown, the rows
 * are left untouched and the method returns early. Otherwise page 1 builds the full layout while
 * later pages only append the more list, and the list is then rendered, or explore data is fetched
 * first when related words are the only row.
 */
private void getDetailInfo(SearchResultBean beann) {
       // Hidden at the start of each response; only the guide branch below shows it again.
       detailCard.setVisibility(View.GONE);
       SearchResultBean.GuideInfo guideInfo = beann.data.z_info;
       if (guideInfo == null || TextUtils.isEmpty(guideInfo.getLink())) {
           isAddS = false;
           SearchResultBean.SearchMovieDetailBean1 mdl = beann.data;
           List<SearchResultBean.SearceAllSearchMovieDetail> serch_list = mdl.mtt_list;
           List<SearchResultBean.SearceAllSearchMovieDetail> rlt = mdl.more;
           List<String> rltd_word = mdl.rltd_word;
           List<SearchResultBean.SearceAllSearchMovieDetail> rltd_like = mdl.rltd_like;
           List<SearchResultBean.SearceAllSearchMovieDetail> rltd_cast = mdl.rltd_cast;
           List<MatchGroup> mat_list = mdl.mat_list;
           // Later pages carry only the more list, which is appended as an untitled type-9 row;
           // the other lists are read only for page 1.
           if (page != 1) {
               if (rlt != null && rlt.size() > 0) {
                   ResultListItem mSearchResult = new ResultListItem();
                   mSearchResult.type = 9;
                   mSearchResult.mtt_list = rlt;
                   dataList.add(mSearchResult);
               }
           } else {
               isAddTopOrCast = false;
               // With a main list, its first entry is stored through insertFirstSearchData,
               // if_bestmatch becomes 3, and each entry with a board adds to charts_no. The main
               // row and a type -2 row follow, then the optional like, match-group, related-word,
               // cast and more rows in that fixed order.
               if (serch_list != null && serch_list.size() > 0) {
                   for (int i = 0; i < serch_list.size(); i++) {
                       SearchResultBean.SearceAllSearchMovieDetail mtt = serch_list.get(i);
                       if (!isAddS) {
                           isAddS = true;
                           insertFirstSearchData(serch_list.get(i));
                       }
                       if_bestmatch = 3;
                       if (!TextUtils.isEmpty(mtt.board)) {
                           charts_no++;
                       }
                   }
                   ResultListItem mSearchResult = new ResultListItem();
                   mSearchResult.type = 0;
                   mSearchResult.title = StringResolver.getInstance().getString(9);
                   mSearchResult.mtt_list = serch_list;
                   dataList.add(mSearchResult);
                   ResultListItem lineMR = new ResultListItem();
                   lineMR.type = -2;
                   dataList.add(lineMR);
                   if (rltd_like != null && rltd_like.size() > 0 && page == 1) {
                       ResultListItem mSearchResult2 = new ResultListItem();
                       mSearchResult2.type = 2;
                       mSearchResult2.rltd_like = rltd_like;
                       mSearchResult2.title = StringResolver.getInstance().getString(1322);
                       dataList.add(mSearchResult2);
                   }
                   if (mat_list != null && mat_list.size() > 0 && page == 1) {
                       // Each match group becomes its own type-2 row, titled with the group's
                       // name, in server order.
                       for (int i = 0; i < mat_list.size(); i++) {
                           ResultListItem mSearchResult2 = new ResultListItem();
                           mSearchResult2.type = 2;
                           mSearchResult2.title = mat_list.get(i).getName();
                           mSearchResult2.mat_list = mat_list.get(i).getData();
                           dataList.add(mSearchResult2);
                       }
                   }
                   if (rltd_word != null && rltd_word.size() > 0 && page == 1) {
                       // Only the first related word is saved to the stored history, but the whole
                       // list still becomes a row.
                       setRelateData(rltd_word.get(0));
                       ResultListItem rlt_word = new ResultListItem();
                       rlt_word.type = 3;//搜索提示词
                       rlt_word.rltd_word = rltd_word;
                       dataList.add(rlt_word);
                   }
                   if (rltd_cast != null && rltd_cast.size() > 0) {
                       // Sets new_flag to "1" on the first cast entry, changing the response
                       // object itself before it is shown.
                       rltd_cast.get(0).new_flag = "1";
                       ResultListItem rltd_cast_rl = new ResultListItem();
                       rltd_cast_rl.type = 4;
                       rltd_cast_rl.rltd_cast = rltd_cast;
                       dataList.add(rltd_cast_rl);
                   }
                   if (rlt != null && rlt.size() > 0) {
                       ResultListItem mSearchResult3 = new ResultListItem();
                       mSearchResult3.type = 9;
                       mSearchResult3.title = StringResolver.getInstance().getString(1444);
                       mSearchResult3.mtt_list = rlt;
                       dataList.add(mSearchResult3);
                   }
               } else {
                   // No main list. If the more list exists it becomes the result block, with cast
                   // and topic rows around it. Otherwise only topic rows are shown, or related
                   // words when there are no topics.
                   if (rlt != null && rlt.size() > 0) {
                       List<ContentItem> cast_list = beann.data.cast_list;          //人物信息
                       if (cast_list != null && cast_list.size() > 0) {
                           for (ContentItem contentItem : cast_list) {
                               ResultListItem resultListItem = new ResultListItem();
                               resultListItem.type = 6;
                               resultListItem.castInfo = contentItem;
                               dataList.add(resultListItem);
                           }
                       }
                       // topNum records whether a type -2 row was already inserted at index 1,
                       // after the first row present. On page 1 the list was cleared, so that
                       // first row can only be a cast row.
                       int topNum = 0;
                       if (dataList != null && dataList.size() >= 1) {
                           ResultListItem topLine = new ResultListItem();
                           topLine.type = -2;
                           dataList.add(1, topLine);
                           topNum = 1;
                       }
                       List<ContentItem> topic_list = beann.data.topic_list;             //专题信息
                       if (topic_list != null && topic_list.size() > 0) {
                           for (ContentItem contentItem : topic_list) {
                               ResultListItem resultListItem = new ResultListItem();
                               resultListItem.type = 6;
                               resultListItem.topicInfo = contentItem;
                               dataList.add(resultListItem);
                           }
                       }
                       // Without cast rows, the result row is appended first and the type -2 row
                       // is then inserted at index 1. More than six results are split: for
                       // example, 10 results and no topics give [titled row of 6, type -2 row,
                       // untitled row of 4].
                       if (topNum == 0) {
                           if (rlt != null && rlt.size() > 6) {
                               List<SearchResultBean.SearceAllSearchMovieDetail> rltList = new ArrayList<>();
                               List<SearchResultBean.SearceAllSearchMovieDetail> rltListThree = new ArrayList<>();
                               for (int i = 0; i < rlt.size(); i++) {
                                   if (i < 6) {
                                       rltList.add(rlt.get(i));
                                   } else {
                                       rltListThree.add(rlt.get(i));
                                   }
                               }
                               ResultListItem mSearchResult = new ResultListItem();
                               mSearchResult.type = 8;
                               mSearchResult.title = StringResolver.getInstance().getString(9);
                               mSearchResult.mtt_list = rltList;
                               dataList.add(mSearchResult);
                               ResultListItem topLine = new ResultListItem();
                               topLine.type = -2;
                               dataList.add(1, topLine);
                               ResultListItem mSearchResult2 = new ResultListItem();
                               mSearchResult2.type = 8;
                               mSearchResult2.isNoTitle = true;
                               mSearchResult2.title = StringResolver.getInstance().getString(9);
                               mSearchResult2.mtt_list = rltListThree;
                               dataList.add(mSearchResult2);
                           } else {
                               // Six or fewer results stay in one titled row; with no topics the
                               // list becomes [results, type -2 row].
                               ResultListItem mSearchResult = new ResultListItem();
                               mSearchResult.type = 8;
                               mSearchResult.title = StringResolver.getInstance().getString(9);
                               mSearchResult.mtt_list = rlt;
                               dataList.add(mSearchResult);
                               ResultListItem topLine = new ResultListItem();
                               topLine.type = -2;
                               dataList.add(1, topLine);
                           }
                       } else {
                           ResultListItem mSearchResult = new ResultListItem();
                           mSearchResult.type = 8;
                           mSearchResult.title = StringResolver.getInstance().getString(9);
                           mSearchResult.mtt_list = rlt;
                           dataList.add(mSearchResult);
                       }
                       if (rltd_word != null && rltd_word.size() > 0) {
                           setRelateData(rltd_word.get(0));
                           ResultListItem rlt_word = new ResultListItem();
                           rlt_word.type = 3;//搜索提示词
                           rlt_word.rltd_word = rltd_word;
                           dataList.add(rlt_word);
                       }
                   } else {
                       List<ContentItem> topic_list = beann.data.topic_list;             //专题信息
                       if (topic_list != null && topic_list.size() > 0) {
                           for (ContentItem contentItem : topic_list) {
                               ResultListItem resultListItem = new ResultListItem();
                               resultListItem.type = 6;
                               resultListItem.topicInfo = contentItem;
                               dataList.add(resultListItem);
                           }
                       } else {
                           if (rltd_word != null && rltd_word.size() > 0) {
                               setRelateData(rltd_word.get(0));
                               ResultListItem rlt_word = new ResultListItem();
                               rlt_word.type = 3;//搜索提示词
                               rlt_word.rltd_word = rltd_word;
                               dataList.add(rlt_word);
                           }
                       }
                   }
               }
               // The impression report goes out at most once per fragment, on the first page-1
               // response that reaches this point.
               if (!isShowSh) {
                   setIsResume();
               }
           }
       } else {
           detailCard.setVisibility(View.VISIBLE);
           loadingView.setVisibility(View.GONE);
           errorView.setVisibility(View.GONE);
           guideTitle.setText(guideInfo.getName());
           guideLink = guideInfo.getLink();
           ImageLoader.load(getContext(), detailBgImage, guideInfo.getBg(), R.drawable.t5view_action);
           ImageLoader.load(getContext(), detailImage, guideInfo.getImg(), R.drawable.t5view_action);
           return;
       }
       // When related words are the only page-1 row, explore data is fetched to fill the list, and
       // that request's callback renders it; otherwise the rows are rendered here.
       if (page == 1 && dataList.size() == 1 && dataList.get(0).type == 3) {
           getExploreData();
       } else {
           loadingView.setVisibility(View.GONE);
           errorView.setVisibility(View.GONE);
           setDataNotify();
       }
       // The report tip appears when the second page arrives, unless the user already dismissed
       // it. Its hint text is formatted with the keyword, and gotoDetail later reads it back.
       if (page == 2 && !isShowReport) {
           reportTipLayout.setVisibility(View.VISIBLE);
           reportTipLayout.startAnimation(animation);
           searchHintText.setText(StringFormatter.format(StringResolver.getInstance().getString(453), word));
       }
   }
/**
 * Requests an explore list with fixed arguments and the current page. Both callbacks hide the
 * loading and error views. Only a non-empty minfo list changes the rows: it is put in front as a
 * type-5 row and the list is re-rendered.
 */
private void getExploreData() {
    HttpApi.postEightFieldQuery2("1", "100", "100", "100", page, 9, "100", 0, new ResponseCallback() {
        @Override
        public void onFailed(int position, String error) {
            loadingView.setVisibility(View.GONE);
            errorView.setVisibility(View.GONE);
        }
        @Override
        public void onSuccess(int code, String response) {
            loadingView.setVisibility(View.GONE);
            errorView.setVisibility(View.GONE);
            ExploreListBean bean = JsonParser.fromJson(response, ExploreListBean.class);
            if (bean != null && bean.data != null) {
                List<SearchMovieResponse.SearchMovieDetailBean2> movie_list;
                movie_list = bean.data.minfo;
                if (movie_list != null && movie_list.size() > 0) {
                    List<SearchMovieResponse.SearchMovieDetailBean2> ml = bean.data.minfo;
                    ResultListItem mSearchResult = new ResultListItem();
                    mSearchResult.type = 5;
                    mSearchResult.replenish_data = new ArrayList<>();
                    mSearchResult.replenish_data.addAll(ml);
                    dataList.add(0, mSearchResult);
                    setDataNotify();
                }
            }
        }
    });
}
/**
 * Opens FragmentContainerActivity on the given page, passing the report tip's hint text and the
 * number 17 as extras. Nothing happens once the fragment has no activity.
 */
private void gotoDetail(FeedbackPage page) {
    if (getActivity() != null) {
        Intent ds = new Intent(getActivity(), FragmentContainerActivity.class);
        ds.putExtra(FragmentContainerActivity.BUNDLE_KEY_PAGE, page.getValue());
        String movie_name = searchHintText.getText().toString();
        ds.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), movie_name);
        ds.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), 17);
        getActivity().startActivity(ds);
    }
}
/**
 * Needs the views bound in onCreateView, and baseFragment, word and search_type already set. It
 * also creates dataList, so it must run before loadData.
 */
private void initview() {
    dataList = new ArrayList<>();

    refreshLayout.setOnRefreshListener(this);
    refreshLayout.setOnLoadMoreListener(this);

    contentPanel.setFocusableInTouchMode(false);
    contentPanel.setFocusable(false);
    contentPanel.setHasFixedSize(true);
    contentPanel.setNestedScrollingEnabled(false);
    // Keeps up to 300 off-screen rows cached, and the private pool is not shared with other lists.
    contentPanel.setItemViewCacheSize(300);
    contentPanel.setRecycledViewPool(new RecyclerView.RecycledViewPool());
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
    contentPanel.setLayoutManager(linearLayoutManager);
    radioAdapter = new RadioAdapter(mActivity, baseFragment, word, search_type);
    radioAdapter.setRadioClickLister(this);
    contentPanel.setAdapter(radioAdapter);
    radioAdapter.setItemClickLister(this);
    // A tap on the toast hides it and opens VideoSearchActivity with the source read in onCreate.
    toastLayout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            toastLayout.setVisibility(View.GONE);
            VideoSearchActivity.startActivity(getActivity(), mSource);
        }
    });
    // Opening feedback also dismisses the report tip for good through isShowReport.
    feedbackText.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            gotoDetail(FeedbackPage.FEEDBACK);
            isShowReport = true;
            reportTipLayout.setVisibility(View.GONE);
            reportTipLayout.startAnimation(closeAnimation);
        }
    });
    closeImage.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            isShowReport = true;
            reportTipLayout.setVisibility(View.GONE);
            reportTipLayout.startAnimation(closeAnimation);
        }
    });
    guideLayout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only a non-empty guide link is reported and opened.
            if (!TextUtils.isEmpty(guideLink)) {
                String aid = "";
                EventReporter.reportPlayEvent(31, aid, search_type, word, 11, 0, 0, "");
                ScreenUtil.openLink(getActivity(), guideLink);
            }
        }
    });
    // Used when reportTipLayout is shown and hidden.
    animation = AnimationUtils.loadAnimation(getActivity(), R.anim.a7size_initial);
    closeAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.g11parallax_start);
}
/**
 * Stores the first main-list entry in MovieManager with its id, its title and the current time;
 * entries whose data_type is 4 are skipped.
 */
private void insertFirstSearchData(SearchResultBean.SearceAllSearchMovieDetail detail) {
    if (detail.data_type != 4) {
        FavoriteItem2 item = new FavoriteItem2();
        item.setmID(detail.id);
        item.setText(detail.title);
        item.setInsertTime(System.currentTimeMillis());
        MovieManager.getInstance().insert(item);
    }
}
/**
 * Posts the keyword and the current page. A request failure or an unparsable reply shows the error
 * view on page 1; on later pages it lowers page again, so the next load-more asks for the same
 * page. The retry button is hidden while the request runs and shown again only when the request
 * fails.
 */
private void loadData() {
    loadingView.setVisibility(View.VISIBLE);
    retryButton.setVisibility(View.GONE);
    HttpApi.postKeywordPage(word, page, new ResponseCallback() {
        @Override
        public void onFailed(int position, String error) {
            loadingView.setVisibility(View.GONE);
            finishRefresh();
            finishLoadMore(true);
            if (retryButton != null) {
                retryButton.setVisibility(View.VISIBLE);
            }
            if (page == 1) {
                errorView.setVisibility(View.VISIBLE);
            } else {
                page--;
            }
        }
        @Override
        public void onSuccess(int position, String response) {
            finishRefresh();
            finishLoadMore(true);
            if (page == 1) {
                // A new first page replaces all rows, so they are cleared only after the new
                // response has arrived.
                dataList.clear();
            }
            SearchResultBean bean = JsonParser.fromJson(response, SearchResultBean.class);
            if (bean != null && bean.data != null) {
                getDetailInfo(bean);
            } else {
                loadingView.setVisibility(View.GONE);
                errorView.setVisibility(View.GONE);
                if (page == 1) {
                    errorView.setVisibility(View.VISIBLE);
                } else {
                    page--;
                }
            }
        }
    });
}
/**
 * Keeps the arguments in the bundle so that onCreate can restore word, search_type and
 * search_from_pageNum after recreation; the fields are also set directly. The mSource argument
 * lasts only until onCreate overwrites source.
 */
public static SearchResultFragment newInstance(String mSource, String word, int search_type, int search_from_pageNum) {
    Bundle bundle = new Bundle();
    bundle.putString(EncodedStringConstants.KEY_WORD, word);
    bundle.putInt(EncodedStringConstants.KEY_SEARCH_TYPE, search_type);
    bundle.putInt(EncodedStringConstants.KEY_SEARCH_FROM_PAGE_NUM, search_from_pageNum);
    SearchResultFragment fragment = new SearchResultFragment();
    fragment.search_type = search_type;
    fragment.search_from_pageNum = search_from_pageNum;
    fragment.source = mSource;
    fragment.word = word;
    fragment.setArguments(bundle);
    return fragment;
}
/**
 * Gives the adapter the same dataList and redraws every row; it runs after each change to the list
 * is finished.
 */
private void setDataNotify() {
    radioAdapter.setDatas(dataList);
    radioAdapter.notifyDataSetChanged();
}
/**
 * Prepends a related word to the stored list, skipping words found in PathUtils.pathList. The list
 * keeps the newest 10: with 10 stored, adding one makes 11 and the last one is dropped. Words
 * already stored are not removed first, so a word can appear more than once.
 */
private void setRelateData(String relate) {
    if (PathUtils.pathList.contains(relate)) {
        return;
    }
    List<String> relateList = com.hdl.m3u8.SharedPreferencesHelper.getList(mActivity, EncodedStringConstants.KEY_RELATED_WORDS);
    relateList.add(0, relate);
    int max_relate = 10;
    if (relateList.size() > max_relate) {
        relateList = relateList.subList(0, max_relate);
    }
    com.hdl.m3u8.SharedPreferencesHelper.putList(mActivity, EncodedStringConstants.KEY_RELATED_WORDS, relateList);
}
/**
 * Hides the toast after 5000 ms if it is still bound and visible; each event schedules its own
 * timer on the main thread.
 */
private void toastTimer() {
    new Handler().postDelayed(new Runnable() {
        @Override
        public void run() {
            if (toastLayout != null && toastLayout.getVisibility() == View.VISIBLE) {
                toastLayout.setVisibility(View.GONE);
            }
        }
    }, 5000);
}

    /**
     * Retry restarts from page 1, so the rows are cleared again once the request succeeds.
     */
    @OnClick(R.id.ddCf)
    public void onRetryClick() {
        page = 1;
        loadData();
    }

    /**
     * Starts a new search for the tapped word through the parent search fragment with text type 6.
     * It then reports the tap, with the tapped word as the id and the current keyword as context.
     */
    @Override
    public void hotwordclick(String word) {
        p_order = 0;
        p_if_tags = 0;
        if (searchMovieFragment != null) {
            SearchFragment.search_text_type = 6;
            searchMovieFragment.gotoSearch(word, 6);
        }
        EventReporter.reportPlayEvent(9, word, search_type, this.word, 4, p_if_tags, p_order, "1");
    }

    /**
     * Only reports the click. p_if_tags is 3 for best with a board, else 1 for medit, else 2 for a
     * board alone, else 0; e.g. best=1 with an empty board and medit=0 gives 0. content_type turns
     * data_type 1, 3, 5 and 4 into "1", "2", "3" and "4", and any other value into "1".
     */
    @Override
    public void itemClick(SearchResultBean.SearceAllSearchMovieDetail detail, int pos) {
        p_order = 0;
        if (detail.best == 1 && !TextUtils.isEmpty(detail.board)) {
            p_if_tags = 3;
        } else if (detail.medit == 1) {
            p_if_tags = 1;
        } else if (!TextUtils.isEmpty(detail.board)) {
            p_if_tags = 2;
        } else {
            p_if_tags = 0;
        }
        String content_type = "1";
        if (detail.data_type == 1) {
            content_type = "1";
        } else if (detail.data_type == 3) {
            content_type = "2";
        } else if (detail.data_type == 5) {
            content_type = "3";
        } else if (detail.data_type == 4) {
            content_type = "4";
        }
        int eventType = 1;
        // data_type 1, 3 and 4 are reported as item type 1, and other values pass through
        // unchanged, e.g. 5 stays 5.
        int itemType = detail.data_type;
        if (itemType == 1 ||
                itemType == 4 ||
                itemType == 3) {
            itemType = 1;
        }
        // dub is compared with decoded strings in order. The first match sets eventType and
        // sometimes itemType; no match leaves event 1 and the item type from above.
        if (TextUtils.equals(detail.dub, StringResolver.decode(new byte[]{}, new byte[]{}))) {
            eventType = 24;
        }
        else if (TextUtils.equals(detail.dub, StringResolver.decode(new byte[]{}, new byte[]{}))) {
            eventType = 29;
            itemType = 19;
        }
        else if (TextUtils.equals(detail.dub, StringResolver.decode(new byte[]{}, new byte[]{}))) {
            eventType = 30;
            itemType = 15;
        }
        else if (TextUtils.equals(detail.dub, StringResolver.decode(new byte[]{}, new byte[]{}))) {
            eventType = 27;
        }
        else if (TextUtils.equals(detail.dub, StringResolver.decode(new byte[]{}, new byte[]{}))) {
            eventType = 1;
            itemType = 14;
        }
        else if (TextUtils.equals(detail.dub, StringResolver.decode(new byte[]{}, new byte[]{}))) {
            eventType = 1;
            itemType = 9;
        }
        else if (TextUtils.equals(detail.dub, StringResolver.decode(new byte[]{}, new byte[]{}))) {
            eventType = 1;
            itemType = 1;
        }
        EventReporter.reportPlayEvent(eventType, detail.id, search_type, word, itemType, p_if_tags, pos, content_type);
    }

    /**
     * Handles an episode button. num 0 to 5 becomes click type 13 to 18, and any other value
     * becomes 0. After the report, a left-side num 2 opens the detail page, and any other tap
     * plays the chosen episode.
     */
    @Override
    public void itemClickEPSNum(SearchResultBean.SearceAllSearchMovieDetail detail, SeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 eps, int num, int pos, boolean isLeft, List<SeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> list) {
        int click_type = 0;
        if (num == 0) {
            click_type = 13;
        } else if (num == 1) {
            click_type = 14;
        } else if (num == 2) {
            click_type = 15;
        } else if (num == 3) {
            click_type = 16;
        } else if (num == 4) {
            click_type = 17;
        } else if (num == 5) {
            click_type = 18;
        }
        p_order = 0;
        if (detail.best == 1 && !TextUtils.isEmpty(detail.board)) {
            p_if_tags = 3;
        } else if (detail.medit == 1) {
            p_if_tags = 1;
        } else if (!TextUtils.isEmpty(detail.board)) {
            p_if_tags = 2;
        } else {
            p_if_tags = 0;
        }
        String content_type = "1";
        if (detail.data_type == 1) {
            content_type = "1";
        } else if (detail.data_type == 3) {
            content_type = "2";
        } else if (detail.data_type == 5) {
            content_type = "3";
        } else if (detail.data_type == 4) {
            content_type = "4";
        }

        EventReporter.reportPlayEvent(click_type, detail.id, search_type, word, 1, p_if_tags, pos, content_type);
        if (isLeft && num == 2) {
            MovieTvDetailActivity.startMyActivity(getActivity(), detail.id, detail.title, search_type, word);
        } else {
            // On the left side, num 3, 4 and 5 pick the third-, second- and last-from-end
            // episodes; e.g. with 20 episodes, num 4 picks index 18. Other taps use list.get(num),
            // and in every case the eps argument is replaced.
            if (isLeft && num == 3) {
                eps = list.get(list.size() - 3);
            } else if (isLeft && num == 4) {
                eps = list.get(list.size() - 2);
            } else if (isLeft && num == 5) {
                eps = list.get(list.size() - 1);
            } else {
                eps = list.get(num);
            }
            // Plays the chosen episode, passing the series id and episode id as strings.
            ActivityLauncher.startPlay(getActivity(), detail.id, detail.ssn_id + "", eps.id + "", 4,
                    2, detail.title, 3, "", "", false);
        }
    }

    /**
     * Reports a tap with an event type given by the caller. p_if_tags is not recomputed here, so
     * it keeps the value the last handler set. The item type gets the same data_type collapse and
     * dub overrides as itemClick, but the event is not changed.
     */
    @Override
    public void itemClickHDorUP(SearchResultBean.SearceAllSearchMovieDetail detail, int pos, int eventType) {
        String content_type = "1";
        if (detail.data_type == 1) {
            content_type = "1";
        } else if (detail.data_type == 3) {
            content_type = "2";
        } else if (detail.data_type == 5) {
            content_type = "3";
        } else if (detail.data_type == 4) {
            content_type = "4";
        }
        int itemType = detail.data_type;
        if (itemType == 1 ||
                itemType == 4 ||
                itemType == 3) {
            itemType = 1;
        }
        if (TextUtils.equals(detail.dub, StringResolver.decode(new byte[]{}, new byte[]{}))) {
            itemType = 14;
        }
        else if (TextUtils.equals(detail.dub, StringResolver.decode(new byte[]{}, new byte[]{}))) {
            itemType = 9;
        }
        else if (TextUtils.equals(detail.dub, StringResolver.decode(new byte[]{}, new byte[]{}))) {
            itemType = 1;
        }
        EventReporter.reportPlayEvent(eventType, detail.id, search_type, word, itemType, p_if_tags, pos, content_type);
    }

    /**
     * Reports a see-all tap with item type 14 and an empty id, after clearing the tag and order
     * values.
     */
    @Override
    public void itemClickMSeeall(int event) {
        p_order = 0;
        p_if_tags = 0;
        String aid = "";
        EventReporter.reportPlayEvent(event, aid, search_type, word, 14, 0, 0, "1");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initview();
        loadData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The source comes from the host activity's intent, not from the arguments, and is then
        // mirrored as text in source.
        mSource = getActivity().getIntent().getIntExtra(StringResolver.decode(new byte[]{}, new byte[]{}), 0);
        source = mSource + "";
        if (getArguments() != null) {
            word = getArguments().getString(EncodedStringConstants.KEY_WORD);      //搜索keyword
            search_type = getArguments().getInt(EncodedStringConstants.KEY_SEARCH_TYPE);
            search_from_pageNum = getArguments().getInt(EncodedStringConstants.KEY_SEARCH_FROM_PAGE_NUM);
        }
        // Gets the StateCache entry for the keyword, creating it if needed.
        searchPoint = StateCache.getInstance().getOrCreateItem(word);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.c13resources_time, container, false);
        unBind = ButterKnife.bind(this, inflate);
        // Only a SearchResultFragment2 parent is kept; otherwise baseFragment stays null and is
        // passed to the adapter as null.
        Fragment fragment = getParentFragment();
        if (fragment != null && fragment instanceof SearchResultFragment2) {
            this.baseFragment = (SearchResultFragment2) fragment;
        }
        return inflate;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.c13resources_time;
    }

    /**
     * Empty: loading starts from onActivityCreated instead.
     */
    @Override
    protected void lazyLoad() {
    }

    /**
     * Advances the page before loading; loadData moves it back if that page fails.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        page += 1;
        loadData();                  //获取搜索数据
    }

    /**
     * Pull-to-refresh restarts at page 1, and the rows are replaced once the response arrives.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        loadData();                  //获取搜索数据
    }
    @Override
    public void onResume() {
        super.onResume();
    }
    /**
     * Must be called before hotword taps can start new searches.
     */
    public void setFragment(SearchFragment sf) {
        searchMovieFragment = sf;
    }
    /**
     * Set by setIsResume, so getDetailInfo sends the impression report only while no earlier call
     * has sent one.
     */
    boolean isShowSh = false;

    /**
     * Reports the result impression with the source, keyword, search type and charts_no. if_bm is
     * "1" when a main list was shown (if_bestmatch 3) and "0" with the default of 2.
     */
    public void setIsResume() {
        isShowSh = true;
        String if_bm = "0";
        if (if_bestmatch == 3) {
            if_bm = "1";
        }
        EventReporter.reportPlayback(source, 9, if_bm, 1, word, "null", if_bestmatch, search_type, charts_no);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        try {
            getUserVisibleHint();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setViewText() {
        iconRight();
    }
/**
 * Fills the empty-state, report-tip, loading and retry texts from StringResolver and resources;
 * SpanUtil applies the highlight color to two of them.
 */
private void iconRight() {
    emptyImageRight.setMyImageDrawable(585);
    emptyImageLeft.setMyImageDrawable(585);
    noResultTitle.setText(StringResolver.getInstance().getString(1440));
    noResultHint.setText(StringResolver.getInstance().getString(1438));
    String s = StringResolver.getInstance().getString(1445);
    SpannableString ss = SpanUtil.highlight(ResourceUtil.getColor(R.color.aHE), s,
            StringResolver.decode(new byte[]{}, new byte[]{}));
    spanTextView.setText(ss);
    emptyTitleText.setText(StringResolver.getInstance().getString(1447));
    String msg = StringResolver.getInstance().getString(1446);
    SpannableString mOtherString = SpanUtil.highlightAll(ResourceUtil.getColor(R.color.aHE), msg, new String[]{}, true);
    reportTipText.setText(mOtherString);
    tipSubtitle.setText(StringResolver.getInstance().getString(1443));
    tipTitle.setText(StringResolver.getInstance().getString(1442));
    feedbackText.setText(StringResolver.getInstance().getString(447));
    loadingText.setText(ResourceUtil.getString(R.string.text_loading));
    retryButton.setText(ResourceUtil.getString(R.string.retry));
    emptyImage.setMyImageDrawable(55);
}
    @Override
    protected Subscription subscribeEvents() {
        return RxBus.getInstance().toObservable().observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object object) {
                        if (object != null && object instanceof StateEvent) {
                            StateEvent event = (StateEvent) object;
                            if (event.state) {
                                toastText.setText(StringResolver.getInstance().getString(126));
                            } else {
                                toastText.setText(StringResolver.getInstance().getString(70));
                            }
                            toastLayout.setVisibility(View.VISIBLE);
                            toastTimer();
                        }
                    }
                }).subscribe(RxBus.errorHandler());
    }
}
