/*
 * Shows a popup with the comments filed under one parent CommentBean, pages through them from the
 * server and posts new text addressed to that parent. The constructor stores its arguments and
 * then calls initViews, which sets up the list and requests page 1. The list comes from views that
 * createContentView binds, so that binding must already have run. After that, onLoadMore asks for
 * further pages, each appended to the one comments list the adapter draws from, while sendComment
 * puts a successfully posted comment at the top of the same list. pendingText keeps the typed
 * draft across the input dialog, a login prompt, a failed post and a later resumeSend.
 */
package com.evnenex.dol.ui.popwindow.comment;

import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.evnenex.dol.R;
import com.evnenex.dol.net.HttpApi;
import com.evnenex.dol.net.ResponseCallback;
import com.evnenex.dol.core.user.UserManager;
import com.evnenex.dol.core.json.JsonParser;
import com.evnenex.dol.util.ToastUtil;
import com.evnenex.dol.data.bean.CommentBean;
import com.evnenex.dol.data.bean.comment.CommentResponse2;
import com.evnenex.dol.data.bean.comment.CommentListResponse2;
import com.evnenex.dol.ui.activity.VideoPlayerActivity;
import com.evnenex.dol.ui.activity.MoviePlayerActivity;
import com.evnenex.dol.ui.adapter.CommentAdapter;
import com.evnenex.dol.ui.popwindow.BasePopWindow;
import com.evnenex.dol.util.StringResolver;
import com.evnenex.dol.util.ScreenUtil;
import com.evnenex.dol.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CommentPopWindow2 extends BasePopWindow implements OnLoadMoreListener {
    View rootView;
    @BindView(R.id.dfiv)
    RecyclerView commentList;
    @BindView(R.id.dDtc)
    TextView titleView;
    @BindView(R.id.ddjU)
    ProgressBar loadingBar;
    @BindView(R.id.digZ)
    TextView inputHint;
    @BindView(R.id.ddHg)
    ImageView avatarView;
    @BindView(R.id.dCeh)
    SmartRefreshLayout refreshLayout;
    /**
     * Passed on unchanged to the adapter and as the last two text arguments of
     * postElevenFieldQuery, like extraTwo below.
     */
    private String extraOne = "";
    private String extraTwo = "";
    public CommentAdapter adapter;
    /**
     * Page number for loadComments. It starts at 1, grows once per load-more and goes back when
     * that load-more fails or its answer can't be read.
     */
    private int pageIndex = 1;
    /**
     * The one list instance the adapter shows: loadComments appends to it, sendComment inserts at
     * index 0, and each change is followed by setDatas with this same list and
     * notifyDataSetChanged.
     */
    private List<CommentBean> comments = new ArrayList<>();
    private String bizId;
    private String bizType;
    /**
     * The parent comment; its id keys every list request, and its id, uid and uname become the
     * target of a post, so it must not be null.
     */
    private CommentBean comment;
    /**
     * Draft text: set on every edit in the input dialog, cleared just before a post, put back when
     * the post fails, and sent later by resumeSend.
     */
    private String pendingText = "";

    public CommentPopWindow2(FragmentActivity activity, String bizId, String bizType, CommentBean comments,
                             String tone, String ttwo) {
        super(activity);
        this.comment = comments;
        this.bizId = bizId;
        this.bizType = bizType;
        this.extraOne = tone;
        this.extraTwo = ttwo;
        initViews();
    }


    @Override
    protected View createContentView() {
        // The two layouts must both contain every view id bound below, since the binding throws
        // when a required view is missing.
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            rootView = LayoutInflater.from(activity).inflate(R.layout.y11listen_reachable, null, false);
        } else {
            rootView = LayoutInflater.from(activity).inflate(R.layout.c6playable_scale, null, false);
        }
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    private void initViews() {
        titleView.setText(StringResolver.getInstance().getString(1236));
        inputHint.setText(StringResolver.getInstance().getString(1297));
        // The avatar is loaded only for a logged-in user here; resumeSend loads it again after
        // login.
        if (UserManager.isLoggedIn()) {
            ImageLoader.loadImage(activity, avatarView, UserManager.getUser().user_face, R.drawable.f12sportive_animated);
        }
        // Pull-to-refresh is off, so paging happens only by load-more at the bottom.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(this);
        // Stays visible until the first list response, and both callbacks of loadComments hide it.
        loadingBar.setVisibility(View.VISIBLE);
        LinearLayoutManager llm = new LinearLayoutManager(activity);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        commentList.setLayoutManager(llm);
        adapter = new CommentAdapter(activity, bizId, bizType, extraOne, extraTwo);
        // The adapter gets the same list instance that later requests change, so new items appear
        // only after notifyDataSetChanged.
        adapter.setDatas(comments);
        commentList.setAdapter(adapter);
        loadComments();
    }

    /**
     * The avatar and the input hint both open the input dialog, but an avatar tap also calls
     * sendPoint(86) when the host is one of the two player activities; the close view only
     * dismisses.
     */
    @OnClick({R.id.dcvc, R.id.ddHg, R.id.dilm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dilm:
                dismiss();
                break;
            case R.id.ddHg:
                if (activity instanceof MoviePlayerActivity) {
                    ((MoviePlayerActivity) activity).sendPoint(86);
                } else if (activity instanceof VideoPlayerActivity) {
                    ((VideoPlayerActivity) activity).sendPoint(86);
                }
                showInputDialog();
                break;
            case R.id.dcvc:
                showInputDialog();
                break;
        }
    }

    private void showInputDialog() {
        // The dialog opens with pendingText, so a draft left unsent earlier is shown again.
        new CommentPopWindow(StringResolver.getInstance().getString(1297), pendingText, new CommentPopWindow.ReplyInputListener() {
            @Override
            public void onTextChanged(String text) {
                pendingText = text;
            }

            @Override
            public void onSend(String text) {
                // When logged out, the text is not cleared: it stays in pendingText from
                // onTextChanged, so resumeSend can post it after the login dialog the player
                // activity shows.
                if (UserManager.isLoggedIn()) {
                    // Cleared before the request so that onFailed can put the text back.
                    pendingText = "";
                    sendComment(text);
                } else {
                    if (activity instanceof MoviePlayerActivity) {
                        ((MoviePlayerActivity) activity).showLoginDialog("18", 2);
                    } else if (activity instanceof VideoPlayerActivity) {
                        ((VideoPlayerActivity) activity).showLoginDialog("18", 2);
                    }
                }
            }
        }).show(activity.getSupportFragmentManager(), "input");
    }

    private void sendComment(String text) {
        // Every post sends the status "0".
        String stattus = "0";
        String commentId = comment.getId();
        String userId = comment.getUid();
        String toUname = comment.getUname();
        if (activity instanceof MoviePlayerActivity) {
            ((MoviePlayerActivity) activity).sendPoint(90);
        } else if (activity instanceof VideoPlayerActivity) {
            ((VideoPlayerActivity) activity).sendPoint(90);
        }
        // Arguments in order: bizType, current user id, bizId, text, parent comment id, parent
        // author id, current user name, status, parent author name, then the two extra values.
        HttpApi.postElevenFieldQuery(bizType, UserManager.getUserId(), bizId, text, commentId,
                userId, UserManager.getUser().user_name, stattus, toUname,extraOne,extraTwo,new ResponseCallback() {
                    @Override
                    public void onSuccess(int i, String json) {
                        CommentResponse2 commentResponse = JsonParser.fromJson(json, CommentResponse2.class);
                        if (commentResponse != null && commentResponse.getData() != null) {
                            // A response without data leaves the list unchanged and shows no
                            // toast; otherwise the new comment goes on top and the list scrolls to
                            // it.
                            comments.add(0, commentResponse.getData());
                            adapter.setDatas(comments);
                            adapter.notifyDataSetChanged();
                            commentList.scrollToPosition(0);
                            ToastUtil.show(StringResolver.getInstance().getString(1247));
                        }
                    }

                    @Override
                    public void onFailed(int i, String json) {
                        // Restores the draft so that the input dialog or resumeSend offers it
                        // again.
                        pendingText = text;
                    }
                });
    }

    @Override
    protected int getPopupWidth() {
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            return ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }

    @Override
    protected int getPopupHeight() {
        // Landscape height is two fifths of the screen width using integer division; for a width
        // of 2400 that is 480 times 2, which is 960. Portrait returns the full width, for example
        // 1080.
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            int widthFifth = ScreenUtil.getScreenWidth(activity) / 5;
            return widthFifth * 2;
        }
        return ScreenUtil.getScreenWidth(activity);
    }

    @Override
    protected boolean isPortrait() {
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * Does nothing when the activity is null or finishing. In landscape the popup sits at the
     * bottom of the decor view, shifted right by three fifths of the width (2400 gives 480 times
     * 3, which is 1440). In portrait it is anchored to ll_container on the player activities, or
     * to the decor view on any other host.
     */
    public void showPopup() {
        if (activity != null && !activity.isFinishing()) {
            if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                int widthFifth = ScreenUtil.getScreenWidth(activity) / 5;
                showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, widthFifth * 3, 0);
            } else {
                if (activity instanceof MoviePlayerActivity) {
                    showAtLocation(((MoviePlayerActivity) activity).ll_container, Gravity.CENTER | Gravity.BOTTOM, 0, 0);
                } else if (activity instanceof VideoPlayerActivity) {
                    showAtLocation(((VideoPlayerActivity) activity).ll_container, Gravity.CENTER | Gravity.BOTTOM, 0, 0);
                } else {
                    showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER | Gravity.BOTTOM, 0, 0);
                }
            }
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page number is raised before the request, and loadComments lowers it again when the
        // page cannot be used.
        pageIndex++;
        loadComments();
    }

    private void loadComments() {
        HttpApi.postQuadIntQuery(bizType, bizId,
                comment.getId(), pageIndex, new ResponseCallback() {
                    @Override
                    public void onSuccess(int i, String json) {
                        // The load-more footer is stopped in every outcome, so it never keeps
                        // spinning after a response.
                        stopLoadMore();
                        loadingBar.setVisibility(View.GONE);
                        CommentListResponse2 commentListResponse = JsonParser.fromJson(json, CommentListResponse2.class);
                        // A non-null but empty data list keeps the raised page number. A missing
                        // or unreadable answer lowers it, but never below 1; for example, a failed
                        // page 3 sets it back to 2, and a failed page 1 stays at 1.
                        if (commentListResponse != null && commentListResponse.getData() != null) {
                            comments.addAll(commentListResponse.getData());
                            adapter.setDatas(comments);
                            adapter.notifyDataSetChanged();
                        } else if (pageIndex > 1) {
                            pageIndex--;
                        }
                    }

                    @Override
                    public void onFailed(int i, String json) {
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                        stopLoadMore();
                        loadingBar.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * refreshLayout becomes null once unbind in the binding class has cleared the fields, and a
     * response arriving after that would otherwise crash here.
     */
    private void stopLoadMore() {
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Static helper that sets one of two system UI flag sets on the given view, chosen by whether
     * the SDK level is at least 19.
     */
    public static void hideSystemUi(View controlsView) {
        controlsView.setSystemUiVisibility(Build.VERSION.SDK_INT >= 19 ? 5894 : 1799);
    }

    /*****
     * 接下来处理是否发表评论
     *****/
    public void resumeSend() {
        // Loads the avatar without checking login, then posts the stored draft if there is one.
        // The draft is cleared before sending, so a failure puts it back for the next call.
        ImageLoader.loadImage(activity, avatarView, UserManager.getUser().user_face, R.drawable.f12sportive_animated);
        if (TextUtils.isEmpty(pendingText)) {
            return;
        }
        String text = pendingText;
        pendingText = "";
        sendComment(text);
    }
}
