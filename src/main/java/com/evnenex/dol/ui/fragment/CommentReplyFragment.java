/*
 * Takes a reply text for one feedback item, posts it to the server and stores the returned update
 * time locally. onViewCreated reads the target id from the host activity's intent. onSubmitClick
 * checks the text and the id, hides the keyboard and calls submitReply, which shows the loading
 * layout and sends the request with the current user's uid. On success the matching stored
 * FeedbackBean gets the new update_time, a reply-done event goes out on RxBus and the host
 * activity finishes. On failure only the progress is hidden, so the screen stays open and the user
 * can press send again.
 */
package com.evnenex.dol.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.litesuits.orm.db.DataBase;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.model.ConflictAlgorithm;
import com.evnenex.dol.R;
import com.evnenex.dol.base.BaseFragment;
import com.evnenex.dol.core.user.UserManager;
import com.evnenex.dol.core.json.JsonParser;
import com.evnenex.dol.net.HttpApi;
import com.evnenex.dol.net.ResponseCallback;
import com.evnenex.dol.database.DatabaseHolder;
import com.evnenex.dol.data.bean.FeedbackBean;
import com.evnenex.dol.data.bean.ReplyResponse;
import com.evnenex.dol.util.EncodedStringConstants;
import com.evnenex.dol.util.ResourceUtil;
import com.evnenex.dol.util.RxBus;
import com.evnenex.dol.util.StringResolver;

import java.util.ArrayList;

public class CommentReplyFragment extends BaseFragment {

    @BindView(R.id.dcZr)
    EditText replyInput;
    @BindView(R.id.dCDo)
    LinearLayout loadingLayout;
    /**
     * Intent extra key under which the launching screen must put the feedback id that
     * onViewCreated reads.
     */
    public static final String FB_REPLY_ID = StringResolver.decode(new byte[]{}, new byte[]{});
    /**
     * Stays null when the extra is absent, and onSubmitClick then returns without sending.
     */
    String fbReplyId;

    /**
     * The null check matters because the network callback can arrive after unbind has set
     * loadingLayout to null.
     */
    private void hideProgress() {
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.GONE);
        }
    }

    private void submitReply(String replyId, String content) {
        loadingLayout.setVisibility(View.VISIBLE);
        // A user who is not logged in is sent as uid "0".
        String uid = UserManager.getUserInfo() == null ? "0" : UserManager.getUserInfo().uid;
        // Only the id, the text and the uid carry data; the last two text fields go out empty.
        HttpApi.postFiveFieldQuery(replyId, content, uid, "", "", new ResponseCallback() {
            @Override
            public void onFailed(int code, String msg) {
                hideProgress();
            }

            @Override
            public void onSuccess(int code, String response) {
                // The progress is hidden before parsing, so the indicator clears even when the
                // body cannot be parsed.
                hideProgress();
                ReplyResponse replyResponse = JsonParser.fromJson(response, ReplyResponse.class);
                // The local record changes only for status 200 with a data block. The event and
                // the finish below run for any successful HTTP callback.
                if (replyResponse != null && replyResponse.status == 200) {
                    ReplyResponse.DataDTO dataDTO = replyResponse.data;
                    if (dataDTO != null) {
                        updateDb(replyId, dataDTO.update_time);
                    }
                }
                RxBus.getInstance().post(EncodedStringConstants.EVENT_REPLY_DONE);
                // getActivity() is null when the fragment was detached while the request was
                // pending.
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
    }

    /**
     * Takes the first FeedbackBean the query returns, overwrites its update_time and writes it
     * back with Replace. Nothing is written when the query finds no row.
     */
    private void updateDb(String id, String update_time) {
        DataBase dataBase = DatabaseHolder.getInstance();
        ArrayList<FeedbackBean> data = dataBase.query(QueryBuilder.create(FeedbackBean.class).whereIn("", id));
        if (data != null && data.size() > 0) {
            FeedbackBean fbBean = data.get(0);
            fbBean.update_time = update_time;
            dataBase.update(fbBean, ConflictAlgorithm.Replace);
        }
    }

    @OnClick(R.id.dAia)
    public void onSubmitClick() {
        // Trimming first makes whitespace-only input count as empty, so nothing is sent for it.
        String text = replyInput.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (TextUtils.isEmpty(fbReplyId)) {
            return;
        }
        ResourceUtil.hideKeyboard(getActivity(), replyInput);
        submitReply(fbReplyId, text);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.w18corner_rigged;
    }

    @Override
    protected void setViewText() {

    }

    @Override
    protected void lazyLoad() {

    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The id comes from the activity's intent, not from fragment arguments, so the host
        // activity must be started with the extra.
        Intent intent = getActivity().getIntent();
        if (intent != null) {
            fbReplyId = intent.getStringExtra(FB_REPLY_ID);
        }
        replyInput.setHint(StringResolver.getInstance().getString(985));
    }

}
