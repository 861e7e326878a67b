/*
 * Shows one feedback thread, with the original feedback as a header row followed by its replies,
 * fetched from the server by the id in the host activity's intent. onViewCreated reads the intent
 * extras. initView then builds the list and requests the data, and the response flows through
 * notifyData into the adapter. Pull-to-refresh and a matching refresh event on the RxBus repeat
 * the same load. When the intent's flag is set, the locally stored feedback record gets the update
 * time from the intent, and tapping the content area opens the reply page for the same id.
 */
package com.evnenex.dol.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.litesuits.orm.db.DataBase;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.model.ConflictAlgorithm;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evnenex.dol.R;
import com.evnenex.dol.base.BaseFragment;
import com.evnenex.dol.core.json.JsonParser;
import com.evnenex.dol.net.HttpApi;
import com.evnenex.dol.net.ResponseCallback;
import com.evnenex.dol.data.bean.FeedbackBean;
import com.evnenex.dol.data.bean.FeedbackResponse;
import com.evnenex.dol.database.DatabaseHolder;
import com.evnenex.dol.ui.activity.FragmentContainerActivity;
import com.evnenex.dol.ui.activity.FeedbackPage;
import com.evnenex.dol.ui.adapter.FeedbackDetailAdapter;
import com.evnenex.dol.util.StringResolver;
import com.evnenex.dol.util.EncodedStringConstants;
import com.evnenex.dol.util.RxBus;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class FeedbackDetailFragment extends BaseFragment {

  public static final String FB_DETAILS_ID = StringResolver.decode(new byte[]{},
      new byte[]{});
  /**
   * Intent flag; when true and an update-time extra is present, onViewCreated rewrites the stored
   * record.
   */
  boolean fbDpdate;
  /**
   * Thread id read from the intent; when it is empty nothing is loaded, refresh events are ignored
   * and clicks do nothing.
   */
  String fbDetailsId;
  public static final String FB_DETAILS_UPDATE = StringResolver.decode(new byte[]{}, new byte[]{});

  String fbUpdateTime;
  public static final String FB_DETAILS_UPDATE_TIME =
      StringResolver.decode(new byte[]{}, new byte[]{});


  @BindView(R.id.dgrm)
  RecyclerView recyclerView;

  @BindView(R.id.dCDo)
  LinearLayout loadingLayout;

  @BindView(R.id.dcVc)
  TextView titleText;

  @BindView(R.id.dGme)
  SmartRefreshLayout refreshLayout;

  @BindView(R.id.dAia)
  RelativeLayout contentLayout;

  FeedbackDetailAdapter mAdapter;

  /**
   * Rows handed to the adapter; each initRv call replaces it with a fresh empty list.
   */
  private List<FeedbackResponse.DataDTO.ReplyDTO> fbList;

  @Override
  protected int getLayoutId() {
    return R.layout.h4insertion_frames;
  }

  @Override
  protected void setViewText() {

  }

  /**
   * Rebuilds the adapter before loading, so both the first load and a refresh event start from a
   * new adapter and list.
   */
  private void initView() {
    titleText.setText(StringResolver.getInstance().getString(988));
    initRv();
    loadData(fbDetailsId);
    refreshLayout.setOnRefreshListener(refreshLayout -> loadData(fbDetailsId));
  }

  /**
   * Shows the loading overlay, then posts the id; both callbacks hide it so the overlay ends with
   * the request, but only a success reaches notifyData.
   */
  private void loadData(String replyId) {
    loadingLayout.setVisibility(View.VISIBLE);
    HttpApi.postStrQuery10(replyId, new ResponseCallback() {
      @Override
      public void onFailed(int code, String message) {
        hideProgress();
      }

      @Override
      public void onSuccess(int code, String data) {
        hideProgress();
        notifyData(data);
      }
    });

  }

  /**
   * Each view is null-checked because a network callback can arrive after unbind has set the bound
   * fields to null.
   */
  private void hideProgress(){
    if(refreshLayout != null){
      refreshLayout.finishRefresh();
    }
    if(loadingLayout != null){
      loadingLayout.setVisibility(View.GONE);
    }
    if(contentLayout != null){
      contentLayout.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Rows are rebuilt only when the status is 200 and the feedback and its reply list are both
   * present; any other response just clears fbList without notifying the adapter.
   */
  private void notifyData(String data) {
    fbList.clear();
    FeedbackResponse feedbackResponse = JsonParser.parse(data, FeedbackResponse.class);
    if (feedbackResponse != null){
      if (feedbackResponse.status == 200 && feedbackResponse.data != null
          && feedbackResponse.data.fb != null && feedbackResponse.data.reply != null) {
        fbList.addAll(feedbackResponse.data.reply);
        // the original feedback is shown as the first item, above the replies
        FeedbackResponse.DataDTO.ReplyDTO replyDTO = new FeedbackResponse.DataDTO.ReplyDTO();
        replyDTO.viewType = 1;
        replyDTO.content = feedbackResponse.data.fb.content;
        // With three replies the list becomes four rows: index 0 is the built row with viewType 1
        // carrying the feedback text, and indexes 1 to 3 are the replies in server order.
        fbList.add(0, replyDTO);
        if(mAdapter == null){
          initRv();
        }
        if (fbList != null && fbList.size() > 0){
          // The adapter receives the feedback object as well as the row list.
          mAdapter.setFbData(feedbackResponse.data.fb);
          mAdapter.setReplyDatas(fbList);
          mAdapter.notifyDataSetChanged();
        }
      }
    }

  }

  /**
   * Returns before any list setup or loading when the id extra is missing or empty.
   */
  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    Intent intent = getActivity().getIntent();
    if (intent != null) {
      fbDetailsId = intent.getStringExtra(FB_DETAILS_ID);
      fbDpdate = intent.getBooleanExtra(FB_DETAILS_UPDATE, false);
      if(TextUtils.isEmpty(fbDetailsId)){
        return;
      }
      initView();
      // The stored-record write runs after initView has started the request, and only when the
      // flag is true and the time is non-empty.
      if (fbDpdate) {
        fbUpdateTime = intent.getStringExtra(FB_DETAILS_UPDATE_TIME);
        if (!TextUtils.isEmpty(fbUpdateTime)) {
          updateDb(fbDetailsId, fbUpdateTime);
        }
      }
    }
  }

  /**
   * Also resets fbList to a new empty list, so it has to run before notifyData clears and fills
   * fbList.
   */
  private void initRv() {
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    recyclerView.setLayoutManager(linearLayoutManager);
    mAdapter = new FeedbackDetailAdapter(getActivity());
    fbList = new ArrayList<>();
    recyclerView.setAdapter(mAdapter);
  }

  /**
   * Queries stored records matching the id and overwrites update_time on the first result only; an
   * empty result writes nothing.
   */
  private void updateDb(String replyId, String updateTime) {
    DataBase dataBase = DatabaseHolder.getInstance();
    ArrayList<FeedbackBean> feedbackEntities =
        dataBase.query(QueryBuilder.create(FeedbackBean.class).whereIn("", replyId));
    if (feedbackEntities != null && feedbackEntities.size() > 0) {
      FeedbackBean feedbackEntity = feedbackEntities.get(0);

      feedbackEntity.update_time = updateTime;
      // The Replace conflict algorithm lets the row be overwritten if the update hits a constraint
      // conflict.
      dataBase.update(feedbackEntity, ConflictAlgorithm.Replace);
    }
  }

  /**
   * The generated binding wires this to clicks on contentLayout.
   */
  @OnClick(R.id.dAia)
  public void onFeedbackClick() {
    if (TextUtils.isEmpty(fbDetailsId)) {
      return;
    }
    goFeedBack();
  }

  /**
   * Opens the container activity on the feedback-reply page and passes the thread id under the
   * reply fragment's key.
   */
  private void goFeedBack() {

    Intent intent = new Intent(getActivity(), FragmentContainerActivity.class);
    intent.putExtra(FragmentContainerActivity.BUNDLE_KEY_PAGE, FeedbackPage.FEEDBACK_REPLY.getValue());
    intent.putExtra(CommentReplyFragment.FB_REPLY_ID, fbDetailsId);
    getActivity().startActivity(intent);

  }

  @Override
  protected void lazyLoad() {

  }

  @Override
  protected Subscription subscribeEvents() {

    // Events are handled on the main thread because initView touches views and the adapter.
    return RxBus.getInstance().toObservable().observeOn(AndroidSchedulers.mainThread()).doOnNext(o -> {
      if (o instanceof String) {
        if (TextUtils.equals((String) o, EncodedStringConstants.EVENT_FEEDBACK_REFRESH)) {
          // Only a string equal to the refresh constant triggers a reload, and only once an id is
          // known.
          if (!TextUtils.isEmpty(fbDetailsId)) {
            initView();
          }
        }
      }
    }).subscribe(RxBus.defaultSubscriber());
  }

}
