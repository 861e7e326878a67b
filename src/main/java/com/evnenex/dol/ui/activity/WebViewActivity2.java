/*
 * Hosts a BrowserFragment in a screen with a title bar, back, home and share controls, and a
 * points badge. Callers launch it through the static startActivity overloads, which pack URL,
 * title, source and type extras into the intent. onCreate then reads the title and type back in
 * initView, hides the home button for type 1, and swaps in a fragment built from that type. Bus
 * events observed on the main thread make the badge visible, and the back key is handed to the
 * fragment instead of closing the screen.
 */
package com.evnenex.dol.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.evnenex.dol.R;
import com.evnenex.dol.base.BaseActivity;
import com.evnenex.dol.data.bean.TaskPointBean;
import com.evnenex.dol.data.event.PointsEvent;
import com.evnenex.dol.data.event.UserEvent;
import com.evnenex.dol.ui.fragment.BrowserFragment;
import com.evnenex.dol.util.ActivityLauncher;
import com.evnenex.dol.util.EncodedStringConstants;
import com.evnenex.dol.util.RxBus;
import com.evnenex.dol.util.StringResolver;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class WebViewActivity2 extends BaseActivity {

    @BindView(R.id.dfzd)
    public TextView titleText;
    @BindView(R.id.dCHc)
    public ImageView backButton;
    @BindView(R.id.dFNt)
    public ImageView homeButton;
    @BindView(R.id.dbHY)
    public ImageView shareButton;
    @BindView(R.id.ddyk)
    public LinearLayout rootLayout;
    @BindView(R.id.dCDy)
    public TextView pointsBadge;
    /**
     * Set only in initView; onKeyUp dereferences it, so it must not be reached before onCreate.
     */
    private BrowserFragment fragment;

    /**
     * 初始化控件
     */
    private void initView() {
        //获取传递过来的值
        String title = getIntent().getStringExtra(StringResolver.decode(new byte[]{}, new byte[]{}));//标题
        // Defaults to 0 when the extra is absent, which is the case for every overload except the
        // one taking an int, so the home button stays visible for those callers.
        int type = getIntent().getIntExtra(StringResolver.decode(new byte[]{}, new byte[]{}), 0);//类型

        // An empty or missing title leaves whatever text the layout gives titleText.
        if (!TextUtils.isEmpty(title)) {
            titleText.setText(title);
        }

        shareButton.setOnClickListener(v -> {
            // Share taps pass this activity and the ids 102 and 1 to ActivityLauncher.noOpWithIds.
            ActivityLauncher.noOpWithIds(this, 102, 1);
        });

        if (type == 1) {
            homeButton.setVisibility(View.GONE);
        }
        // Example: startActivity(ctx, url, title, 1, from) gives type 1, so the home button is
        // GONE and the fragment is built with newInstance(1).
        fragment = BrowserFragment.newInstance(type);
        fragment.setWebviewonResume();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft2 = fm.beginTransaction();
        ft2.replace(R.id.dCUD, fragment);
        // commitAllowingStateLoss does not throw if the activity's state has already been saved;
        // the replacement may then be lost if the activity is recreated from that state.
        ft2.commitAllowingStateLoss();
        /**
         * 返回按钮直接关闭当前界面。
         */
        backButton.setOnClickListener(v -> finish());
    }


    /**
     * 启动该Activity的方法
     */
    public static void startActivity(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity2.class);
        intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), url);
        context.startActivity(intent);
    }

    /**
     * 启动该Activity的方法
     *
     * @param context 上下文
     */
    public static void startActivity(Context context, String url, String from) {
        Intent intent = new Intent(context, WebViewActivity2.class);
        intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), url);
        intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), from);
        context.startActivity(intent);
    }

    /**
     * 启动该Activity的方法
     *
     * @param context 上下文
     */
    public static void startActivity(Context context, String url, String title, String from) {
        Intent intent = new Intent(context, WebViewActivity2.class);
        intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), url);
        intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), from);
        intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), title);
        context.startActivity(intent);
    }

    /**
     * 启动该Activity的方法
     *
     * @param context 上下文
     * @param type    1 时隐藏首页按钮
     */
    public static void startActivity(Context context, String url, String title, int type, String from) {
        Intent intent = new Intent(context, WebViewActivity2.class);
        intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), url);
        intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), title);
        intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), from);
        intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.l5blocking_bawled;
    }

    @Override
    protected void setViewText() {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView uses titleText, shareButton, homeButton and backButton, so they must be bound
        // by the time super.onCreate returns.
        initView();
    }

    @Override
    protected Subscription subscribeEvents() {
        // Events are moved to the main thread because the handler changes view visibility.
        return RxBus.getDefault().toObservable().observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // The branches only ever show the badge; nothing here hides it again, so
                        // once visible it stays visible for this screen.
                        if (o instanceof UserEvent) {
                            // 用户事件在此不处理
                        }else if (o instanceof PointsEvent){
                            if (((PointsEvent) o).count>0){
                                pointsBadge.setVisibility(View.VISIBLE);
                            }
                        }else if (o.equals(EncodedStringConstants.BADGE_EVENT)){
                            pointsBadge.setVisibility(View.VISIBLE);
                        }else if (o instanceof TaskPointBean){
                            if (((TaskPointBean) o).isHasPoint()){
                                pointsBadge.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }).subscribe(RxBus.defaultSubscriber());
    }

    @Override
    protected String pageName() {
        return null;
    }


    /**
     * 控制事件
     *
     * @param keyCode 键值
     * @param event   事件
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_UP)) {//监听Back键抬起事件
            // The released back key is consumed and handed to the fragment's getCanGoBack;
            // returning true keeps super.onKeyUp from seeing it, so this method never finishes the
            // activity on its own.
            fragment.getCanGoBack();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }


}
