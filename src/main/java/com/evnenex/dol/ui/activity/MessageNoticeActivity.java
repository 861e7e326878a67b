package com.evnenex.dol.ui.activity;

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
import com.evnenex.dol.base.App;
import com.evnenex.dol.base.BaseActivity;
import com.evnenex.dol.ads.BannerAdManager;
import com.evnenex.dol.data.bean.CommentBean2;
import com.evnenex.dol.ui.adapter.MessageNewAdapter;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.EncodedStringConstants;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.NotificationHelper;
import com.evnenex.dol.util.PreferenceUtils;
import com.evnenex.dol.util.PushFlagHandler;
import com.evnenex.dol.util.StringFormatter;
import com.evnenex.dol.util.StringResolver;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MessageNoticeActivity extends BaseActivity implements MessageNewAdapter.ItemClickListener{
    @BindView(R.id.dfzd)
    TextView headerText;
    @BindView(R.id.dFNt)
    IconImageView editToggleIcon;
    @BindView(R.id.ddmN)
    LinearLayout actionBar;
    @BindView(R.id.ddpG)
    RecyclerView messageList;
    @BindView(R.id.digK)
    LinearLayout editBar;
    @BindView(R.id.dAmT)
    IconImageView checkAllIcon;
    @BindView(R.id.dEEz)
    TextView emptyHintText;
    @BindView(R.id.demI)
    TextView deleteButton;
    @BindView(R.id.dfFF)
    TextView updateLabel;
    @BindView(R.id.diyu)
    TextView settingsLabel;
    @BindView(R.id.dizk)
    TextView tipText;

    @BindView(R.id.denv)
    RelativeLayout networkBanner;
    @BindView(R.id.dcsE)
    LinearLayout notifyBar;
    @BindView(R.id.dglP)
    RelativeLayout commentBoxLayout;
    @BindView(R.id.dadq)
    View commentBoxView;
    @BindView(R.id.dDVH)
    TextView commentText;
    @BindView(R.id.dFeC)
    IconImageView backIcon;
    @BindView(R.id.deSV)
    IconImageView moreIcon;

    private CommentBean2.DataBean commentBoxBean;

    private MessageNewAdapter messageNewAdapter;

    private List<CommentBean2.DataBean> mNotices;

    boolean isCheck=true;
    /*
     * 删除选中的结果
     * */
    private void deleteData() {
        if (messageNewAdapter!=null){
            EventReporter.reportMessageAction("",5);
            List<CommentBean2.DataBean> beans = messageNewAdapter.getCheckedResources();
            if (beans.size()>0){
                DataStoreFacade.getInstance().deleteComments(beans)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<List<CommentBean2.DataBean>>() {
                            @Override
                            public void onCompleted() {
                                loadData();
                                resetUI();
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(List<CommentBean2.DataBean> myResourceBeans) {

                            }
                        });
            }
        }
    }

    /*
        * 初始化页面
        * */
    private void iniView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        messageList.setLayoutManager(linearLayoutManager);
        mNotices = new ArrayList<>();
        messageNewAdapter = new MessageNewAdapter(this, mNotices);
        messageNewAdapter.setItemOnClickListener(this);
        messageList.setAdapter(messageNewAdapter);
        editBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isCheck=!isCheck;
                if (isCheck){
                    checkAllIcon.setMyImageDrawable(272);
                }else {
                    checkAllIcon.setMyImageDrawable(352);
                }
                if (messageNewAdapter!=null){
                    messageNewAdapter.setCheckAlls(isCheck);
                }
            }
        });
    }

    /*
        * 加载数据
        * */
    private void loadData() {
        DataStoreFacade.getInstance().getComments()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<CommentBean2.DataBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(List<CommentBean2.DataBean> messageBeen) {
                        if (messageBeen!=null&&messageBeen.size()>0){
                            mNotices.clear();
                            for (CommentBean2.DataBean item:messageBeen){
                                if (TextUtils.isEmpty(item.getRoot_id())&&!TextUtils.isEmpty(item.getJobid())) {
                                    item.setSelect(true);
                                    mNotices.add(item);
                                }
                            }
                            if (messageNewAdapter!=null){
                                messageNewAdapter.notifyDataSetChanged();
                            }
                        }else {
                            if (messageNewAdapter!=null){
                                messageNewAdapter.clearDatas();
                            }
                        }
                    }
                });
    }

    private void reSetCommentBox() {
        commentBoxBean = null;
        boolean isBoxOn = PreferenceUtils.getBooleanPref(this, EncodedStringConstants.KEY_COMMENT_BOX, true);
        commentBoxView.setVisibility(isBoxOn ? View.VISIBLE : View.GONE);
        DataStoreFacade.getInstance().getComments()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<CommentBean2.DataBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(List<CommentBean2.DataBean> messageBeen) {
                        for (CommentBean2.DataBean item : messageBeen) {
                            if (!TextUtils.isEmpty(item.getRoot_id())&&item.getUnread()!=1 && commentBoxBean == null) {
                                commentBoxBean = item;
                                break;
                            }
                        }
                        if (commentBoxBean != null) {
                            commentBoxLayout.setVisibility(View.VISIBLE);
                            commentText.setText(StringFormatter.truncate(MessageNoticeActivity.this,(commentBoxBean.getUname()+" : "+commentBoxBean.getContent()),20));
                            EventReporter.reportCommentBox(NotificationHelper.isNotificationAllowed(MessageNoticeActivity.this) ? 0:1, isBoxOn ? "1" : "2");
                        } else {
                            EventReporter.reportCommentBox(NotificationHelper.isNotificationAllowed(MessageNoticeActivity.this) ? 0:1, "2");
                            commentBoxLayout.setVisibility(View.GONE);
                        }
                    }
                });
    }


    /*
     * 重置状态，是否全选
     * */
    private void resetUI() {
        if (editBar.getVisibility() == View.VISIBLE) {
            editBar.setVisibility(View.GONE);
            actionBar.setVisibility(View.GONE);
            messageNewAdapter.setEditAll(false);
            messageNewAdapter.setCheckAlls(false);
            checkAllIcon.setMyImageDrawable(264+88);
        } else {
            editBar.setVisibility(View.VISIBLE);
            actionBar.setVisibility(View.VISIBLE);
            messageNewAdapter.setEditAll(true);
            messageNewAdapter.setCheckAlls(true);
            checkAllIcon.setMyImageDrawable(264+8);
        }
    }

    private void updateData() {
        if (messageNewAdapter!=null){
            EventReporter.reportMessageAction("",6);
            List<CommentBean2.DataBean> beans = messageNewAdapter.getCheckedResources();
            if (beans.size()>0){
                DataStoreFacade.getInstance().markCommentsUnread(beans)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<List<CommentBean2.DataBean>>() {
                            @Override
                            public void onCompleted() {
                            loadData();
                            resetUI();
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(List<CommentBean2.DataBean> myResourceBeans) {

                            }
                        });
            }
        }
    }

    @Override
    public void checkItemOnClickListener() {
        if (messageNewAdapter!=null){
            if (messageNewAdapter.getCheckedResources().size()<=0){
                deleteButton.setTextColor(getResources().getColor(R.color.aID));
                updateLabel.setTextColor(getResources().getColor(R.color.aID));
            }else {
                deleteButton.setTextColor(getResources().getColor(R.color.aeS));
                updateLabel.setTextColor(getResources().getColor(R.color.aeS));
            }
        }

    }

    @OnClick({R.id.dFNt,R.id.dfFF, R.id.demI,R.id.diyu,R.id.dCHc,R.id.dbcx,R.id.dglP})
    public void handleClick(View view) {
        switch (view.getId()) {
            case R.id.dCHc:
                finish();
                break;
            case R.id.dFNt:
                resetUI();
                break;
            case R.id.dfFF:
                updateData();
                break;
            case R.id.demI:
               deleteData();
                break;
            case R.id.diyu:
                EventReporter.reportMessageAction("", 7);
                NotificationHelper.openAppNotificationSettings(this);
                break;
            case R.id.dbcx:
                EventReporter.reportMessageAction("",8);
                networkBanner.setVisibility(View.GONE);
                break;
            case R.id.dglP:
                EventReporter.reportMessageAction("", 10);
                MessageActivity.startActivity(MessageNoticeActivity.this,"1");
                break;
        }
    }

    @Override
    public void itemOnClickListener(CommentBean2.DataBean noticeBean,int pos) {
        if (editBar.getVisibility()==View.VISIBLE){
            return;
        }
        DataStoreFacade.getInstance().updateComment(noticeBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CommentBean2.DataBean>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(CommentBean2.DataBean noticeBean) {

                    }
                });
        noticeBean.setUnread(1);
        if (messageNewAdapter!=null){
            messageNewAdapter.notifyItemChanged(pos);
        }
        PushFlagHandler.handleBeanFlag(this,noticeBean);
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
    protected void onPause() {
        super.onPause();
        BannerAdManager.getInstance().pauseBanner();
    }

    @Override
    protected void onResume() {
        super.onResume();
        reSetCommentBox();
        BannerAdManager.getInstance().showBanner(notifyBar,this);
        if (!NotificationHelper.isNotificationAllowed(this)) {
            networkBanner.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void setViewText() {
        backIcon.setMyImageDrawable(270);
        checkAllIcon.setMyImageDrawable(264+8);
        headerText.setText(StringResolver.getInstance().getString(582));
        updateLabel.setText(StringResolver.getInstance().getString(369));
        deleteButton.setText(StringResolver.getInstance().getString(661));
        emptyHintText.setText(StringResolver.getInstance().getString(540));
        editToggleIcon.setMyImageDrawable(212+8);
        moreIcon.setMyImageDrawable(214+8);
        deleteButton.setText(StringResolver.getInstance().getString(661));
        tipText.setText(StringResolver.getInstance().getString(708));
        settingsLabel.setText(StringResolver.getInstance().getString(701));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.d20side_animated;
    }

    @Override
    protected String pageName() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        iniView();
        loadData();
        PreferenceUtils.putBooleanPref(App.getAppContext(), EncodedStringConstants.KEY_NEW_MESSAGE,false);
    }
}
