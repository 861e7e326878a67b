/*
 * Shows locally stored messages in a list, merges in newer ones fetched from the server, and
 * offers an edit mode for selecting and deleting items. onCreate sets up an empty list, mNotices,
 * shared with MessageAdapter. loadData(true) then reads the local store on an io thread, filters
 * it and passes it to getServerData, which merges the server results, saves them and appends the
 * merged list to mNotices. Loads after a delete use loadData(false), which refills mNotices from
 * the store alone. Edit mode is tracked by editBar's visibility: resetUI toggles it, and item
 * clicks and back presses check it. A tip bar asks the user to turn on notifications when they are
 * off.
 */
package com.evnenex.dol.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnenex.dol.R;
import com.evnenex.dol.api.DataStoreFacade;
import com.evnenex.dol.base.BaseActivity;
import com.evnenex.dol.net.HttpApi;
import com.evnenex.dol.net.ResponseCallback;
import com.evnenex.dol.core.json.JsonParser;
import com.evnenex.dol.data.bean.CommentBean2;
import com.evnenex.dol.data.bean.comment.MessageListResponse;
import com.evnenex.dol.data.event.RefreshEvent3;
import com.evnenex.dol.receiver.ReceiverConstants;
import com.evnenex.dol.ui.adapter.MessageAdapter;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.NotificationHelper;
import com.evnenex.dol.util.PrefKeys;
import com.evnenex.dol.util.PreferenceUtils;
import com.evnenex.dol.util.PushFlagHandler;
import com.evnenex.dol.util.RxBus;
import com.evnenex.dol.util.StringResolver;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MessageActivity extends BaseActivity implements MessageAdapter.MessageItemListener {
    @BindView(R.id.dfzd)
    TextView headerText;
    @BindView(R.id.ddpG)
    RecyclerView messageRecyclerView;
    @BindView(R.id.dAjj)
    TextView selectAllText;
    @BindView(R.id.dAVc)
    TextView deleteButton;
    @BindView(R.id.ddmN)
    LinearLayout editBar;
    @BindView(R.id.dFNt)
    IconImageView toolbarIcon;
    @BindView(R.id.dizk)
    TextView emptyText;
    @BindView(R.id.deSV)
    IconImageView emptyIcon;
    @BindView(R.id.diyu)
    TextView loginButton;
    @BindView(R.id.denv)
    RelativeLayout loginTipLayout;
    @BindView(R.id.ddiC)
    RelativeLayout loadingLayout;

    private MessageAdapter messageNewAdapter;
    /**
     * The list shared with the adapter. It is only changed in place and then followed by
     * notifyDataSetChanged, so the adapter keeps working on the same instance.
     */
    private List<CommentBean2.DataBean> mNotices;
    /**
     * Where the screen was opened from, as passed by the launcher; it is attached to event reports
     * and handed to the adapter.
     */
    private String mSource;

    public static void startActivity(Context context, String source) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(context, MessageActivity.class);
        // The key must come from the same decode call that onCreate uses to read the extra back.
        bundle.putString(StringResolver.decode(new byte[]{}, new byte[]{}), source);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Called by the adapter when checks change. With nothing checked, the delete label is plain
     * and in the acV colour. Otherwise it shows the count and switches to aGC: 3 of 5 checked
     * gives the label followed by "(3)", and the select-all label switches to string 246 only when
     * all 5 are checked.
     */
    @Override
    public void checkItemOnClickListener() {
        if (messageNewAdapter != null) {
            List<CommentBean2.DataBean> mResources = messageNewAdapter.getCheckedResources();
            if (mResources.size() <= 0) {
                selectAllText.setText(StringResolver.getInstance().getString(540));
                deleteButton.setText(StringResolver.getInstance().getString(583));
                deleteButton.setTextColor(getResources().getColor(R.color.acV));
            } else {
                deleteButton.setTextColor(getResources().getColor(R.color.aGC));
                deleteButton.setText(StringResolver.getInstance().getString(583) + "(" + mResources.size() + ")");
                if (mResources.size() == mNotices.size()) {
                    selectAllText.setText(StringResolver.getInstance().getString(246));
                } else {
                    selectAllText.setText(StringResolver.getInstance().getString(540));
                }
            }
        }

    }

    @Override
    public void deleteItem(CommentBean2.DataBean data, int position) {
        EventReporter.logTwoStringEvent("4", mSource);
        DataStoreFacade.getInstance().deleteComment(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CommentBean2.DataBean>() {
                    @Override
                    public void onCompleted() {
                        loadData(false);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(CommentBean2.DataBean dataBean) {

                    }
                });
    }

    @OnClick({R.id.dCHc, R.id.dFNt, R.id.dbcx, R.id.diyu, R.id.dAVc, R.id.dAjj})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.dAVc:
                deleteData();
                break;
            case R.id.dAjj:
                // Acts as a toggle: if any item is unchecked, everything is checked, and when all
                // are already checked, everything is cleared.
                boolean check = messageNewAdapter.getCheckedResources().size() != mNotices.size();
                messageNewAdapter.setCheckAlls(check);
                break;
            case R.id.dCHc:
                finish();
                break;
            case R.id.dFNt:
                //做编辑操作，显示可编辑的样式
                EventReporter.logTwoStringEvent("5", mSource);
                // Enters edit mode, or leaves it if edit mode is already on.
                resetUI();
                break;
            case R.id.dbcx:
                EventReporter.reportCounter("", 8);
                // The tip stays hidden until onResume shows it again while notifications are still
                // off.
                loginTipLayout.setVisibility(View.GONE);
                break;
            case R.id.diyu:
                EventReporter.reportCounter("", 7);
                NotificationHelper.openAppNotificationSettings(MessageActivity.this);
                break;
            default:
                break;
        }
    }

    @Override
    public void itemOnClickListener(CommentBean2.DataBean data, int position) {
        if (editBar.getVisibility() == View.VISIBLE) {
            return;
        }
        EventReporter.logTwoStringEvent("1", mSource);
        PushFlagHandler.handleBeanFlag(this, data);
    }

    @Override
    public void onBackPressed() {
        if (editBar.getVisibility() == View.VISIBLE) {
            resetUI();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before iniView so that the adapter receives the source.
        mSource = getIntent().getStringExtra(StringResolver.decode(new byte[]{}, new byte[]{}));
        iniView();

        // Passing true makes this first load also mark the local items and query the server.
        loadData(true);

        // Opening the message screen resets all three message tip flags to false.
        PreferenceUtils.putBooleanPref(this, PrefKeys.PrefKeyMessageTipA, false);
        PreferenceUtils.putBooleanPref(this, PrefKeys.PrefKeyMessageTipB, false);
        PreferenceUtils.putBooleanPref(this, PrefKeys.PrefKeyMessageTipC, false);

        EventReporter.logIntStringEvent(NotificationHelper.areNotificationsEnabled(this) ? 0 : 1, mSource);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including after coming back from notification settings. It only
        // ever shows the tip; hiding it is left to the tip's close view.
        if (!NotificationHelper.areNotificationsEnabled(this)) {
            loginTipLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void setViewText() {
        headerText.setText(StringResolver.decode(new byte[]{}, new byte[]{}));
        selectAllText.setText(StringResolver.getInstance().getString(540));
        toolbarIcon.setMyImageDrawable(220);
        emptyIcon.setMyImageDrawable(222);
        emptyText.setText(StringResolver.getInstance().getString(708));
        loginButton.setText(StringResolver.getInstance().getString(701));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.y21trace_array;
    }

    @Override
    protected String pageName() {
        return null;
    }

    /**
     * Deletes every checked item off the main thread. It does nothing when no item is checked;
     * once done, it reloads from the store and leaves edit mode through resetUI, which also clears
     * the checks.
     */
    private void deleteData() {
        if (messageNewAdapter != null) {
            EventReporter.reportCounter("", 5);

            List<CommentBean2.DataBean> mChecked = messageNewAdapter.getCheckedResources();
            if (mChecked.size() > 0) {
                DataStoreFacade.getInstance().deleteComments(mChecked)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<List<CommentBean2.DataBean>>() {
                            @Override
                            public void onCompleted() {
                                loadData(false);
                                resetUI();
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(List<CommentBean2.DataBean> dataBeans) {

                            }
                        });
            }
        }
    }

    private void getServerData(List<CommentBean2.DataBean> localNotices) {
        // The last saved message date is sent as a cursor, and "0" is sent before any fetch has
        // saved one.
        HttpApi.postDeviceKeyQuery(PreferenceUtils
                .getStringPref(this, PrefKeys.PrefKeyLastMessageDate, "0"), new ResponseCallback() {
            @Override
            public void onFailed(int code, String msg) {
                if (loadingLayout != null) {
                    loadingLayout.setVisibility(View.GONE);
                }
                mNotices.addAll(localNotices);
                if (messageNewAdapter != null) {
                    messageNewAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onSuccess(int code, String msg) {
                if (loadingLayout != null) {
                    loadingLayout.setVisibility(View.GONE);
                }
                MessageListResponse response = JsonParser.fromJson(msg, MessageListResponse.class);
                if (response != null && response.getData() != null) {
                    List<CommentBean2.DataBean> mServerList = response.getData().getList();
                    List<CommentBean2.DataBean> saveTemp = new ArrayList<>();
                    if (mServerList != null && mServerList.size() > 0) {
                        for (CommentBean2.DataBean dataBean : mServerList) {
                            // An empty date gives a push time of 0; otherwise the date string is
                            // parsed as an integer.
                            if (TextUtils.isEmpty(dataBean.getDate())) {
                                dataBean.setPush_time(0);
                            } else {
                                dataBean.setPush_time(Integer.parseInt(dataBean.getDate()));
                            }
                            dataBean.setJobid(dataBean.getId());

                            // Items with a_type "1" are copied into the movie fields and flagged
                            // FLAG_MOVIE, and "2" into the TT fields with FLAG_TT; any other type
                            // keeps its flag.
                            if (TextUtils.equals(dataBean.getA_type(), "1")) {
                                dataBean.setFlag(ReceiverConstants.FLAG_MOVIE);
                                dataBean.setMid(dataBean.getV_id());
                                dataBean.setMname(dataBean.getTitle());
                            } else if (TextUtils.equals(dataBean.getA_type(), "2")) {
                                dataBean.setFlag(ReceiverConstants.FLAG_TT);
                                dataBean.setTTid(dataBean.getTid());
                                dataBean.setTTname(dataBean.getTitle());
                            }

                            // Collects the first local item that has the same id, and these are
                            // removed below so the server copy takes its place. For example, local
                            // [A, B, C] and server [B', D] give saveTemp [B] and local [A, C].
                            for (int i = 0; i < localNotices.size(); i++) {
                                if (TextUtils.equals(dataBean.getId(), localNotices.get(i).getId())) {
                                    saveTemp.add(localNotices.get(i));
                                    break;
                                }
                            }

                        }
                        if (localNotices.size() > 0) {
                            localNotices.removeAll(saveTemp);
                        }

                        // The first server item's date becomes the cursor sent with the next
                        // query.
                        PreferenceUtils.putStringPref(MessageActivity.this, PrefKeys.PrefKeyLastMessageDate,
                                mServerList.get(0).getDate());
                        // With exactly one local item left, the server items go after it;
                        // otherwise they go in front, so local [A, C] and server [B', D] become
                        // [B', D, A, C].
                        if (localNotices.size() == 1) {
                            localNotices.addAll(mServerList);
                        } else {
                            localNotices.addAll(0, mServerList);
                        }
                        //将从服务器拉下来的数据存于本地
                        DataStoreFacade.getInstance().insertComments(mServerList)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe();
                    }
                }
                // mNotices is appended to, not cleared first; this path runs only from the first
                // load in onCreate, and a RefreshEvent3 is posted on RxBus afterwards.
                mNotices.addAll(localNotices);
                if (messageNewAdapter != null) {
                    messageNewAdapter.notifyDataSetChanged();
                }
                //发布刷新事件
                RxBus.getDefault().post(new RefreshEvent3());
            }
        });
    }

    private void iniView() {
        // The loading layout stays visible until the server query succeeds or fails.
        loadingLayout.setVisibility(View.VISIBLE);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        messageRecyclerView.setLayoutManager(linearLayoutManager);

        mNotices = new ArrayList<>();

        // The adapter holds the same mNotices instance, so every later change to the list reaches
        // it.
        messageNewAdapter = new MessageAdapter(this, mNotices, mSource);

        messageNewAdapter.setItemOnClickListener(this);
        messageRecyclerView.setAdapter(messageNewAdapter);

    }

    /**
     * Reads all stored items on an io thread, filters them, and delivers the result on the main
     * thread.
     */
    private void loadData(boolean isFreshTime) {
        DataStoreFacade.getInstance().getComments()
                .subscribeOn(Schedulers.io())
                .map(new Func1<List<CommentBean2.DataBean>, List<CommentBean2.DataBean>>() {
                    @Override
                    public List<CommentBean2.DataBean> call(List<CommentBean2.DataBean> dataBeans) {
                        List<CommentBean2.DataBean> dataBeanList = new ArrayList<>();
                        if (dataBeans != null) {
                            for (CommentBean2.DataBean dataBean : dataBeans) {
                                // Keeps only items that have a non-empty root id and an unread
                                // value other than 1; a null result from the store gives an empty
                                // list.
                                if (!TextUtils.isEmpty(dataBean.getRoot_id()) && dataBean.getUnread() != 1) {
                                    dataBeanList.add(dataBean);
                                }
                            }
                        }
                        return dataBeanList;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<CommentBean2.DataBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<CommentBean2.DataBean> dataBeans) {
                        // On the first load the items go to markCommentsUnread and then to the
                        // server merge, which fills mNotices.
                        if (isFreshTime) {
                            updateData(dataBeans);
                            getServerData(dataBeans);
                        } else {
                            // Replaces the contents in place so that the adapter's reference to
                            // the list stays valid.
                            mNotices.clear();
                            mNotices.addAll(dataBeans);
                            messageNewAdapter.notifyDataSetChanged();
                        }

                    }
                });
    }

    private void resetUI() {
        if (editBar.getVisibility() == View.VISIBLE) {
            //恢复原有的样式
            editBar.setVisibility(View.GONE);
            // Leaving edit mode also clears every check, so the next edit session starts with
            // nothing selected.
            messageNewAdapter.setEditAll(false);
            messageNewAdapter.setCheckAlls(false);
        } else {
            //恢复可编辑的样式
            editBar.setVisibility(View.VISIBLE);
            messageNewAdapter.setEditAll(true);
        }
    }

    /**
     * 将新收到的数据更新到数据库中
     */
    private void updateData(List<CommentBean2.DataBean> dataBeans) {
        // Skips the store call for an empty list; the result of the call is not observed.
        if (dataBeans.size() > 0) {
            DataStoreFacade.getInstance().markCommentsUnread(dataBeans)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe();
        }
    }
}
