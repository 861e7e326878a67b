package com.evnenex.dol.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.evnenex.dol.R;
import com.evnenex.dol.base.BaseActivity;
import com.evnenex.dol.data.event.DataChangedEvent;
import com.evnenex.dol.ui.fragment.PurchaseFragment;
import com.evnenex.dol.ui.fragment.NormalPurchaseFragment;
import com.evnenex.dol.ui.fragment.TrialPurchaseFragment;
import com.evnenex.dol.core.user.UserManager;
import com.evnenex.dol.util.ActivityLauncher;
import com.evnenex.dol.util.RxBus;
import com.evnenex.dol.util.ScreenUtil;
import com.evnenex.dol.util.StringResolver;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 移除广告
 */
public class RemoveAdActivity extends BaseActivity {

    private int mSource;
    private String mBgImg;
    private PurchaseFragment removeAdFragment;
    private TrialPurchaseFragment removeADFragmentChangeBg;
    private NormalPurchaseFragment removeAdNormalFragment;

    private boolean isFestival;

    public static void startActivity(Context context, int source, String bgName,boolean isFestival) {
        Intent intent = new Intent(context, RemoveAdActivity.class);
        intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), source);
        intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), isFestival);
        intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), bgName);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.s23insertion_commuted;
    }

    @Override
    protected void setViewText() {

    }

    @Override
    protected String pageName() {
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSource = getIntent().getIntExtra(StringResolver.decode(new byte[]{}, new byte[]{}), 1);
        isFestival = getIntent().getBooleanExtra(StringResolver.decode(new byte[]{}, new byte[]{}),false);
        mBgImg = getIntent().getStringExtra(StringResolver.decode(new byte[]{}, new byte[]{}));
        if (isFestival){
            removeAdFragment = PurchaseFragment.newInstance(mSource,mBgImg);
            setFragment(removeAdFragment, R.id.dgpH);
        }else {
                long userRecordTime  = ScreenUtil.getUserRecordTime();
                long currentTime = System.currentTimeMillis()/1000;
                // more than 28 hours since the recorded time
                if (currentTime - userRecordTime > 100800L){
                    removeADFragmentChangeBg = TrialPurchaseFragment.newInstance(true,mSource);
                    setFragment(removeADFragmentChangeBg, R.id.dgpH);
                }else {
                    removeAdNormalFragment = NormalPurchaseFragment.newInstance(true,mSource);
                    setFragment(removeAdNormalFragment, R.id.dgpH);
                }
        }

    }
    @Override
    protected Subscription subscribeEvents() {
        return RxBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override public void call(Object o) {
                        if (o instanceof DataChangedEvent) {
                            if (!UserManager.isPremium()) {
                                ActivityLauncher.launchPage(RemoveAdActivity.this,"28","");
                            }
                        }
                    }
                })
                .subscribe(RxBus.defaultSubscriber());
    }
}
