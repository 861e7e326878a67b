/*
 * Loads comments for one video page by page into allMovieListData, a list that
 * SearchResultAdapter8 shares and displays. The list holds a header row of type 10 that carries
 * the sort type, then comment rows of type 6, and an end marker of type -30 once every comment is
 * loaded. setWatchID starts a fresh load, scrolling to the bottom fetches the next page, and
 * onSelect reloads from page 1 with a new sort. Every result goes to the CommentCountListener.
 * RxBus events insert a newly posted comment below the header or resume a reply that was waiting
 * for login.
 */
package com.evnenex.dol.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.evnenex.dol.R;
import com.evnenex.dol.base.BaseFragment;
import com.evnenex.dol.data.bean.CommentBean;
import com.evnenex.dol.data.bean.comment.CommentListResponse;
import com.evnenex.dol.data.event.CommentCountEvent;
import com.evnenex.dol.mvc.view.ClassicsFooterView;
import com.evnenex.dol.net.ResponseCallback;
import com.evnenex.dol.net.HttpApi;
import com.evnenex.dol.net.ConfigKeys;
import com.evnenex.dol.ui.activity.VideoPlayerActivity;
import com.evnenex.dol.ui.adapter.SearchResultAdapter8;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.StringResolver;
import com.evnenex.dol.util.RxBus;
import com.evnenex.dol.util.ResourceUtil;
import com.evnenex.dol.core.json.JsonParser;
import com.evnenex.dol.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class CommentFragment2 extends BaseFragment implements SearchResultAdapter8.OnCommentSelectTypeListener {

    @BindView(R.id.dBSr)
    RecyclerView commentRecycler;
    @BindView(R.id.dCeh)
    SmartRefreshLayout refreshLayout;
    private List<CommentBean> allMovieListData = new ArrayList<CommentBean>();
    private SearchResultAdapter8 commentAdapter;
    /**
     * Page being requested; getMoreComment raises it before asking, and a failed request lowers it
     * again while it is above 1.
     */
    private int mPage = 1;

    /**
     * Video id; while it is empty getCommentList sends no request.
     */
    private String v_id;
    private String s_id;
    /**
     * Taken from the arguments and passed to the adapter and the listener.
     */
    private String tv_id;
    /**
     * Total comment count as a string, from the server's len field and raised locally when a
     * comment is posted.
     */
    private String mCommentCount;

    @BindView(R.id.dgCK)
    ClassicsFooterView loadMoreFooter;
    /**
     * Empty-state view, shown until comments arrive and shown again when a fresh load returns
     * nothing.
     */
    private View footerView;
    /**
     * Sort type sent with each request and copied into the header row.
     */
    private String cSelectType = "2";
    private CommentCountListener listener;
    /**
     * Appended from each successful response that carries a word list, and handed to the listener
     * with each update.
     */
    List<String> showCommentFlagList = new ArrayList<>();

    public interface CommentCountListener {
        /**
         * scrollToTop is true only for a fresh load from setWatchID; isAdd is true only when a
         * newly posted comment was inserted locally.
         */
        void onCommentsUpdated(String commentCount, List<CommentBean> data, List<String> showCommentFlagList, boolean scrollToTop, boolean isAdd, String vId, String tId, String sId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.r25voice_smartly;
    }

    @Override
    protected void setViewText() {
    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * refreshLayout is null until views are bound, so the callbacks guard before stopping the
     * load-more spinner.
     */
    private void finishLoadMore() {
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * from is 0 for a fresh load from setWatchID and 1 for load-more or a new sort, and it decides
     * how an empty page is reported.
     */
    private void getCommentList(final int from) {
        if (TextUtils.isEmpty(v_id)) {
            finishLoadMore();
            return;
        }
        // The progress dialog is shown only while the fragment is visible to the user.
        if (getUserVisibleHint()) {
            showProgressDialog();
        }
        HttpApi.postMixedRequest("2", v_id,
                mPage, cSelectType, new ResponseCallback() {
                    @Override
                    public void onFailed(int id, String errorMessage) {
                        // Rolling the page back makes the next scroll ask for the same page again;
                        // page 1 stays at 1.
                        if (mPage > 1) {
                            mPage--;
                        }
                        dismissProgressDialog();
                        finishLoadMore();
                    }

                    @Override
                    public void onSuccess(int id, String response) {
                        dismissProgressDialog();
                        finishLoadMore();
                        CommentListResponse   commentListResponse = JsonParser.fromJson(response, CommentListResponse.class);
                        // Word flags are taken only when the response also has list data.
                        if (commentListResponse != null && commentListResponse.getData().getListData() != null && commentListResponse.getData().getWord() != null) {
                            showCommentFlagList.addAll(commentListResponse.getData().getWord());
                        }
                        if (commentListResponse != null && commentListResponse.getData().getListData() != null && commentListResponse.getData().getListData().size() > 0) {
                            // The header row is added only on page 1, because every path that
                            // resets mPage to 1 also clears the list.
                            if (mPage == 1) {
                                // header row carrying the selected sort type
                                CommentBean commentBean = new CommentBean();
                                commentBean.data_type = cSelectType;
                                commentBean.type = 10;
                                allMovieListData.add(commentBean);
                            }
                            // Data is present, so the empty-state footer comes off.
                            commentAdapter.removeFooterView();
                            for (CommentBean data : commentListResponse.getData().getListData()) {
                                // Every server row is marked as a comment row before it joins the
                                // list.
                                data.type = 6;
                            }
                            allMovieListData.addAll(commentListResponse.getData().getListData());
                            // all comments loaded: append the end marker row
                            if (TextUtils.equals(commentListResponse.getData().getLen(), "" + (allMovieListData.size() - 1))) {
                                // The count check subtracts the header row: len "25" with one
                                // header and 25 comments gives a size of 26, so the marker is
                                // added.
                                CommentBean commentBean = new CommentBean();
                                commentBean.type = -30;
                                allMovieListData.add(commentBean);
                            }
                            // The server total is kept so that load-more and new local comments
                            // can report it.
                            mCommentCount = commentListResponse.getData().getLen();
                            if (listener != null) {
                                // Only a fresh load asks the listener to scroll to the top.
                                listener.onCommentsUpdated(commentListResponse.getData().getLen(), allMovieListData, showCommentFlagList, from == 0, false, v_id, tv_id, s_id);
                            }
                        }else {
                            // An empty fresh load clears the list, shows the empty-state footer
                            // and reports a blank count.
                            if (from == 0){
                                allMovieListData.clear();
                                if (footerView != null){
                                    commentAdapter.setFooterView(footerView);
                                }
                                if (listener != null) {
                                    listener.onCommentsUpdated("", allMovieListData, showCommentFlagList, true, false, v_id, tv_id, s_id);
                                }
                            }else {
                                // An empty later page reports the last known count and leaves the
                                // list as it is.
                                if (listener != null) {
                                    listener.onCommentsUpdated(mCommentCount, allMovieListData, showCommentFlagList, false,false, v_id, tv_id, s_id);
                                }
                            }
                            // An empty or missing page, whether fresh or later, stops further
                            // load-more requests.
                            loadMoreFooter.setNoMoreData(true);
                        }
                        // The adapter reads allMovieListData directly, so it shows every change
                        // above only after this call.
                        commentAdapter.notifyDataSetChanged();
                    }
                });
    }

    private void initView() {
        // Pull-to-refresh is off; only load-more at the bottom fetches data.
        refreshLayout.setEnableRefresh(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        commentRecycler.setLayoutManager(linearLayoutManager);

        // The adapter is given the same list object the fragment edits, not a copy.
        commentAdapter = new SearchResultAdapter8(getActivity(), v_id, "2", allMovieListData);
        commentRecycler.setAdapter(commentAdapter);
        // Inflated without a parent; its layout params below set full width and 45dp margins above
        // and below.
        footerView = LayoutInflater.from(getActivity()).inflate(R.layout.y21windings_newest, null);
        IconImageView ivEmpty = footerView.findViewById(R.id.dcRa);
        ivEmpty.setMyImageDrawable(396);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearParams.setMargins(0, ResourceUtil.dp2px(getActivity(), 45), 0, ResourceUtil.dp2px(getActivity(), 45));
        footerView.setLayoutParams(linearParams);
        // The empty state shows from the start, until the first page with data removes it.
        commentAdapter.setFooterView(footerView);
        // The adapter calls back onSelect when the user changes the sort type.
        commentAdapter.setOnCommentSelectTypeListener(this);
        commentAdapter.notifyDataSetChanged();
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getMoreComment();
            }
        });
    }

    public static CommentFragment2 newInstance(String t_id) {
        Bundle bundle2 = new Bundle();
        CommentFragment2 fragment2 = new CommentFragment2();
        // Read back as tv_id in onActivityCreated.
        bundle2.putString(StringResolver.decode(new byte[]{}, new byte[]{}), t_id);
        fragment2.setArguments(bundle2);
        return fragment2;
    }

    public void getMoreComment() {
        // The page is raised before the request; onFailed rolls it back.
        mPage++;
        getCommentList(1);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The arguments are read before initView so the id is set before any load.
        if (getArguments() != null) {
            tv_id = getArguments().getString(StringResolver.decode(new byte[]{}, new byte[]{}));
        }
        // setWatchID called before this point only stores the ids, because the adapter does not
        // exist yet.
        initView();
    }

    @Override
    protected Subscription subscribeEvents() {
        // Events are handled on the main thread because the handler changes the list and views.
        return RxBus.getInstance().toObservable().observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object object) {
                        if (object instanceof CommentCountEvent) {
                            CommentCountEvent event = (CommentCountEvent) object;
                            // Only an event that carries a comment is handled; the toast text
                            // comes from StringResolver by numeric id.
                            if (event.comment != null) {
                                ToastUtil.show(StringResolver.getInstance().getText(1247));
                                CommentBean bean = event.comment;
                                if (commentAdapter != null) {
                                    commentAdapter.removeFooterView();
                                }
                                // The posted comment is marked as a comment row and goes just
                                // below the header, or after a new header when the list is empty.
                                bean.type = 6;
                                if (allMovieListData.size() == 0) {
                                    CommentBean commentBean = new CommentBean();
                                    commentBean.type = 10;
                                    allMovieListData.add(commentBean);
                                    allMovieListData.add(bean);
                                } else {
                                    allMovieListData.add(1, bean);
                                }
                                if (listener != null) {
                                    // A blank count becomes "1"; otherwise the string is parsed
                                    // and raised by one. The count changes only while a listener
                                    // is registered.
                                    if (TextUtils.isEmpty(mCommentCount)) {
                                        mCommentCount = "1";
                                    } else {
                                        mCommentCount = "" + (Integer.parseInt(mCommentCount) + 1);
                                    }
                                    listener.onCommentsUpdated(mCommentCount, allMovieListData, showCommentFlagList,false, true, v_id, tv_id, s_id);
                                }
                                commentAdapter.notifyDataSetChanged();
                                // Scrolling to the top brings the newly inserted comment into
                                // view.
                                commentRecycler.scrollToPosition(0);
                            }
                        } else if (object.equals(ConfigKeys.LOGIN_SUCCESS) || object.equals(ConfigKeys.LOGIN_FAILED)) {
                            // Both login success and failure resume the reply that was waiting,
                            // chosen by the host VideoPlayerActivity's loginFrom: 1 for the
                            // adapter, 2 for the reply popup's resumeSend and 3 for the popup's
                            // own adapter.
                            if (getActivity() instanceof VideoPlayerActivity) {
                                if (((VideoPlayerActivity) getActivity()).loginFrom == 1 && commentAdapter != null) {
                                    commentAdapter.submitLoginReplyData();
                                } else if (((VideoPlayerActivity) getActivity()).loginFrom == 2 && commentAdapter != null && commentAdapter.replyListPop != null) {
                                    commentAdapter.replyListPop.resumeSend();
                                } else if (((VideoPlayerActivity) getActivity()).loginFrom == 3 && commentAdapter != null && commentAdapter.replyListPop != null && commentAdapter.replyListPop.adapter != null) {
                                    commentAdapter.replyListPop.adapter.submitLoginReplyData();
                                }
                            }
                        }

                    }
                })
                .subscribe(RxBus.defaultSubscriber());
    }

    @Override
    public void onSelect(String selectType) {
        // The list is cleared first so that page 1 begins with a new header carrying the new sort
        // type.
        allMovieListData.clear();
        this.cSelectType = selectType;
        mPage = 1;
        // from is 1, so the listener is not asked to scroll to the top.
        getCommentList(1);
    }

    public void setGetCommentCountListener(CommentCountListener listener) {
        this.listener = listener;
    }

    /**
     * Clears the list and stores the ids, and it loads only when initView has already created the
     * adapter.
     */
    public void setWatchID(String s_id, String movie_id) {
        allMovieListData.clear();
        this.v_id = movie_id;
        this.s_id = s_id;
        if (commentAdapter == null) {
            return;
        }
        // The adapter gets all three ids before the fresh load.
        commentAdapter.setMovie_id(v_id);
        commentAdapter.setT_id(tv_id);
        commentAdapter.setS_id(s_id);
        mPage = 1;
        // from is 0, so an empty result shows the empty state and the listener is asked to scroll
        // to the top.
        getCommentList(0);
    }
}
