/*
 * Shows a movie's or video's comments in a paged RecyclerView, with back and avatar buttons and a
 * scrolling filter strip. The host activity controls it. It creates the fragment with a movie id
 * and a type, sends pages through setCommentListData and calls noMoreData when paging ends.
 * Load-more requests go back to MoviePlayerActivity or VideoPlayerActivity through
 * getMoreHCommentData, and taps go to the DetailListener the host sets. commentAdapter stays null
 * until onActivityCreated reads the arguments and runs initView. An RxBus subscription reloads the
 * avatar after login or profile changes and is released in onDestroyView.
 */
package com.evnenex.dol.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.evnenex.dol.net.ConfigKeys;
import com.evnenex.dol.core.user.UserManager;
import com.evnenex.dol.data.bean.CommentBean;
import com.evnenex.dol.mvc.view.ClassicsFooterView;
import com.evnenex.dol.ui.activity.MoviePlayerActivity;
import com.evnenex.dol.ui.activity.VideoPlayerActivity;
import com.evnenex.dol.ui.adapter.SearchResultAdapter8;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.ImageLoader;
import com.evnenex.dol.util.ResourceUtil;
import com.evnenex.dol.util.RxBus;
import com.evnenex.dol.util.StringResolver;
import com.evnenex.dol.view.CommentMarqueeView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class CommentFragment extends BaseFragment implements SearchResultAdapter8.OnCommentSelectTypeListener {


    /**
     * Starts empty and becomes the adapter's first data set. setCommentListData later swaps the
     * adapter's list for the caller's, so this list only supplies the initial contents.
     */
    private final ArrayList<CommentBean> mMovieHomeBean;

    @BindView(R.id.dfzQ)
    RecyclerView commentList;
    @BindView(R.id.digZ)
    TextView tipText;
    @BindView(R.id.deCg)
    public TextView countText;
    @BindView(R.id.ddcw)
    ImageView backImage;
    @BindView(R.id.ddHg)
    ImageView avatarImage;
    @BindView(R.id.dCeh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.dgCK)
    ClassicsFooterView loadingFooter;
    @BindView(R.id.diHK)
    public CommentMarqueeView filterView;
    /**
     * Null until initView runs, so both setCommentListData overloads return early when called
     * before onActivityCreated.
     */
    SearchResultAdapter8 commentAdapter;
    private String movieID;
    private String mType;
    private View footerView;

    /**
     * Every data entry point calls this first, so the load-more spinner stops even when the
     * adapter is not ready. The null check covers a bound view that has not been set or has been
     * cleared.
     */
    private void finishLoadMore() {
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
    }

    private void initView() {
        toSubscribeEvents();
        // Loads the avatar only for a logged-in user; otherwise the image from the layout stays.
        if (UserManager.isLoggedIn()) {
            ImageLoader.load(getContext(), avatarImage, UserManager.getUserInfo().user_face, R.drawable.f12sportive_animated);
        }
        filterView.removeUnderLine();
        // Turns off pull-to-refresh, so loading more at the bottom is the only way to fetch
        // further comments.
        refreshLayout.setEnableRefresh(false);
        LinearLayoutManager layoutmanager = new LinearLayoutManager(getContext());
        commentList.setLayoutManager(layoutmanager);
        commentAdapter = new SearchResultAdapter8(getActivity(), movieID, mType, mMovieHomeBean);
        commentList.setAdapter(commentAdapter);
        // Placeholder footer shown while the list is empty; it is removed once non-empty data
        // arrives. It is inflated without a parent, so its LayoutParams are set explicitly: full
        // width, wrap height (-1, -2), and 45dp margins above and below.
        footerView = LayoutInflater.from(getActivity()).inflate(R.layout.y21windings_newest, null);
        IconImageView loadingImage = footerView.findViewById(R.id.dcRa);
        loadingImage.setMyImageDrawable(396);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        layoutParams.setMargins(0, ResourceUtil.dpToPx(getActivity(), 45.0F), 0, ResourceUtil.dpToPx(getActivity(), 45.0F));
        footerView.setLayoutParams(layoutParams);
        commentAdapter.setFooterView(footerView);
        commentAdapter.setOnCommentSelectTypeListener(this);
        commentAdapter.notifyDataSetChanged();
        commentAdapter.setOnItemClickListener(new SearchResultAdapter8.OnItemClickListener() {
            @Override
            public void onItemClick(CommentBean movie, int position) {

            }

            @Override
            public void onItemAction(CommentBean movie, int position) {

            }


        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Only these two host types are asked for the next page. They answer through
                // setCommentListData or noMoreData, and both of those end the loading state.
                if (getActivity() instanceof MoviePlayerActivity) {
                    ((MoviePlayerActivity) getActivity()).getMoreHCommentData();
                } else if (getActivity() instanceof VideoPlayerActivity) {
                    ((VideoPlayerActivity) getActivity()).getMoreHCommentData();
                }
            }
        });
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are dropped until the host calls setOnDetailListener.
                if (onDetailListener != null) {
                    onDetailListener.onBackClick();
                }
            }
        });
        avatarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDetailListener != null) {
                    onDetailListener.onAvatarClick();
                }
            }
        });
        filterView.setOnItemClickListener(new CommentMarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {
                if (onDetailListener != null) {
                    onDetailListener.onFilterClick(textView.getText().toString());
                }
            }
        });
        // Starts the strip with a resolved text. Whatever text the user taps is passed to
        // onFilterClick.
        filterView.startWithText(StringResolver.getInstance().resolve(1258));
    }

    /**
     * Packs the movie id and type into the arguments; onActivityCreated reads them back before
     * building the adapter.
     */
    public static CommentFragment newInstance(String movieId, String data) {
        Bundle bundle = new Bundle();
        CommentFragment fragment = new CommentFragment();
        bundle.putString(StringResolver.decode(new byte[]{}, new byte[]{}), movieId);
        bundle.putString(StringResolver.decode(new byte[]{}, new byte[]{}), data);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Stops the spinner and switches the footer to its no-more-data state.
     */
    public void noMoreData() {
        finishLoadMore();
        loadingFooter.setNoMoreData(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.k18size_password;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reads the arguments before initView because the adapter constructor takes movieID and
        // mType. Without arguments, both reach it as null.
        if (getArguments() != null) {
            movieID = getArguments().getString(StringResolver.decode(new byte[]{}, new byte[]{}));
            mType = getArguments().getString(StringResolver.decode(new byte[]{}, new byte[]{}));
        }
        initView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops bus events from reaching the avatar view after the view has been destroyed.
        if (subscribe != null) {
            subscribe.unsubscribe();
        }
    }
    public DetailListener onDetailListener;
    public void setOnDetailListener(DetailListener onDetailListener) {
        this.onDetailListener = onDetailListener;
    }
    /**
     * Passes the adapter's comment-type choice on to the host listener.
     */
    @Override
    public void onSelect(String type) {
        if(onDetailListener!=null){
            onDetailListener.onCommentTypeSelect(type);
        }
    }
    public interface DetailListener {
        void onBackClick();

        void onAvatarClick();

        void onFilterClick(String text);
        void onCommentTypeSelect(String type);
    }

    /**
     * Replaces the adapter's whole data set instead of appending. The footer is removed only for a
     * non-empty list; an empty or null list leaves it as it was. For example, a page of 10
     * comments removes the footer and shows 10 rows. updateFlag true also scrolls back to the
     * first row.
     */
    public void setCommentListData(List<CommentBean> data, boolean updateFlag) {
        finishLoadMore();
        if (commentAdapter == null) {
            return;
        }
        if (data != null && data.size() > 0) {
            commentAdapter.removeFooterView();
        }
        // Stores the caller's list reference in the adapter, so the caller's later changes to that
        // list appear on the next notify.
        commentAdapter.datas = data;
        commentAdapter.notifyDataSetChanged();
        if (updateFlag) {
            commentList.scrollToPosition(0);
        }

    }

    /**
     * Unlike the first overload, this one puts the placeholder footer back when data is null or
     * empty. It also sets the movie, t_id and s_id values on the adapter before notifying, so the
     * rows bind with the current ids.
     */
    public void setCommentListData(List<CommentBean> data, boolean updateFlag, String movie_id,String t_id, String s_id) {
        finishLoadMore();
        if (commentAdapter == null) {
            return;
        }
        if (data != null && data.size() > 0) {
            commentAdapter.removeFooterView();
        } else {
            if (footerView != null)
                commentAdapter.setFooterView(footerView);
        }
        commentAdapter.setMovie_id(movie_id);
        commentAdapter.setT_id(t_id);
        commentAdapter.setS_id(s_id);
        commentAdapter.datas = data;
        commentAdapter.notifyDataSetChanged();
        if (updateFlag) {
            commentList.scrollToPosition(0);
        }

    }

    @Override
    protected void setViewText() {
        tipText.setText(StringResolver.getInstance().resolve(1296));
    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * Public no-argument constructor, used by newInstance and needed when the system recreates the
     * fragment; arguments carry the data instead.
     */
    public CommentFragment() {
        this.mMovieHomeBean = new ArrayList<>();

    }

    Subscription subscribe;

    /**
     * Subscribes only while subscribe is null, so repeat calls add no second listener. Events are
     * observed on the main thread because the handler touches views. They are ignored while
     * getUserVisibleHint is false, and only USER_INFO_CHANGED or LOGIN_STATE_CHANGED reload the
     * avatar.
     */
    public void toSubscribeEvents() {
        if (subscribe == null) {
            subscribe = RxBus.getInstance().getObservable()
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(new Action1<Object>() {
                        @Override
                        public void call(Object event) {
                            if (event != null && getUserVisibleHint()) {
                                if (event.equals(ConfigKeys.USER_INFO_CHANGED) || event.equals(ConfigKeys.LOGIN_STATE_CHANGED)) {
                                    ImageLoader.load(getContext(), avatarImage, UserManager.getUserInfo().user_face, R.drawable.f12sportive_animated);
                                }
                            }
                        }
                    })
                    .subscribe(RxBus.mainScheduler());
        }

    }
}
