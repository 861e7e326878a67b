package com.evnenex.dol.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnenex.dol.R;
import com.evnenex.dol.base.App;
import com.evnenex.dol.cache.membership.MembershipManager;
import com.evnenex.dol.data.bean.AdGuideBean;
import com.evnenex.dol.data.bean.UserInfo;
import com.evnenex.dol.share.ShareHelper;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.AppHelper;
import com.evnenex.dol.util.EncodedStringConstants;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.PathUtils;
import com.evnenex.dol.util.PreferenceUtils;
import com.evnenex.dol.util.RxBus;
import com.evnenex.dol.util.StringResolver;

public class StatusDialog extends BaseDialog implements DialogInterface.OnKeyListener {

    private String status = "0";
    private String product = "";
    private String channel = "1";

    private String accountId = "";
    int mode = 1;
    int statusCode = 0;


    private Context ownerContext;

    public static AdGuideBean.DataBean.D2Bean d2Bean;
    public static AdGuideBean.DataBean.GdNstllBean gdBean;

    public StatusDialog(Context context, String status, String product, String channel, AdGuideBean.DataBean.GdNstllBean bean, AdGuideBean.DataBean.D2Bean d2Bean) {
        super(context, R.style.NoBackGroundDialog);
        this.ownerContext = context;
        this.status = status;
        this.product = product;
        this.channel = channel;
        this.gdBean = bean;
        this.d2Bean = d2Bean;
        gdBean.setU_product(product);
        gdBean.setU_status(status);

        resolveMode();
    }

    public static void setD2Bean(AdGuideBean.DataBean.D2Bean bean) {
        d2Bean = bean;
    }

    public static void setGdNstllBean(AdGuideBean.DataBean.GdNstllBean bean) {
        FinalCommandDialog.commandData = bean;
    }

    @OnClick({R.id.dayj, R.id.dgLW})
    public void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.dgLW:
                EventReporter.logSixStringEvent("2", "2", status, product, accountId, channel);
                StatusDialog.this.dismiss();
                break;

            case R.id.dayj:
                if(mode == 1) {
                    if(gdBean == null) return;
                    EventReporter.logSixStringEvent(statusCode + "", "1", status, product, accountId, channel);
                    launchRoute();
                }else {
                    if(d2Bean == null) return;
                    EventReporter.logSixStringEvent(statusCode + "", "1", status, product, accountId, channel);
                    handlePayment();
                }
                break;
        }
    }

    private void launchRoute() {
        PathUtils.openUrlExternally(ownerContext, AppHelper.buildTypeUrl(gdBean.getL3(), gdBean.getA1(), product, status));
        if(statusCode == 2) {
            StatusDialog.this.dismiss();
        }
    }

    private void handlePayment() {
        if(TextUtils.equals(d2Bean.getS1(), "1")) {
            if (TextUtils.isEmpty(PreferenceUtils.getStringPref(context, EncodedStringConstants.e1, "")) &&
                    !product.contains(StringResolver.decode(
                            new byte[]{},
                            new byte[]{}
                    )) &&
                    !product.trim().contains(StringResolver.decode(
                            new byte[]{},
                            new byte[]{}
                    ))
            ) {
                PreferenceUtils.putStringPref(context, EncodedStringConstants.K2, StringResolver.decode(
                        new byte[]{},
                        new byte[]{}
                ));
                PreferenceUtils.putStringPref(context, EncodedStringConstants.e1, StringResolver.decode(
                        new byte[]{},
                        new byte[]{}
                ));
            }

            PreferenceUtils.putStringPref(App.getAppContext(), EncodedStringConstants.m3, "");
            PreferenceUtils.putStringPref(App.getAppContext(), EncodedStringConstants.o3, "");
            PreferenceUtils.putStringPref(App.getAppContext(), EncodedStringConstants.l3, "0");
            RxBus.getInstance().post(EncodedStringConstants.u3);
            StatusDialog.this.dismiss();

        }else {
            UserInfo bean = MembershipManager.getInstance().getCachedPlanData();
            if(bean != null) {
                if(ShareHelper.isAppInstalled(context, d2Bean.getA1())) {
                    App.isStartupReady = false;
                    ShareHelper.launchApp((Activity)context, d2Bean.getL3(), d2Bean.getA1(),"6", bean.l2,"1",product, status);
                }else {
                    App.isStartupReady = false;
                    PathUtils.openUrlExternally(context, AppHelper.buildShareMessageEncoded(d2Bean.getL3(), d2Bean.getA1(), "6", bean.l2,"1", product, status));
                }
            }
        }
        if(statusCode == 2) {
            StatusDialog.this.dismiss();
        }
    }

    @BindView(R.id.dceh)
    IconImageView iconView;

    @BindView(R.id.ditd)
    TextView heading;

    @BindView(R.id.dHLm)
    TextView titleView;

    @BindView(R.id.dHLc)
    TextView bodyView;

    @BindView(R.id.dHLG)
    TextView subBodyView;

    @BindView(R.id.dayj)
    TextView primaryButton;

    @BindView(R.id.dgLW)
    RelativeLayout footerLayout;

    private void resolveMode() {
        if(gdBean != null && gdBean.getStatus() != 0 && d2Bean != null && d2Bean.getStatus() == 0) {
            mode = 1;
            statusCode = gdBean.getStatus();
        }else if(d2Bean != null && d2Bean.getStatus() != 0 && gdBean != null && gdBean.getStatus() == 0) {
            mode = 2;
            statusCode = d2Bean.getStatus();
        }else if(gdBean != null && gdBean.getStatus() != 0 && d2Bean != null && d2Bean.getStatus() != 0) {
            //both active: gdBean takes precedence
            mode = 1;
            statusCode = gdBean.getStatus();
        }

        if(mode == 1) {
            if(gdBean != null)
                accountId = gdBean.getA1();
        }else {
            if(d2Bean != null)
                accountId = d2Bean.getA1();
        }
    }

    @Override
    public void initViews() {

        iconView.setMyImageDrawable(640);

        if(mode == 2) {
            heading.setVisibility(View.GONE);
            titleView.setText(d2Bean.getT1());
            if(TextUtils.equals(d2Bean.getS1(), "1")) {
                primaryButton.setText(d2Bean.getB2());
                bodyView.setText(d2Bean.getT3());
            }else {

                if (ShareHelper.isAppInstalled(context, accountId)) {
                    primaryButton.setText(d2Bean.getB2());
                    bodyView.setText(d2Bean.getT3());
                } else {
                    primaryButton.setText(d2Bean.getB1());
                    bodyView.setText(d2Bean.getT2());
                }

            }
            if(statusCode == 2) {
                footerLayout.setVisibility(View.VISIBLE);
            }else {
                footerLayout.setVisibility(View.GONE);
            }
        }else {
            heading.setVisibility(View.VISIBLE);
            heading.setText(this.gdBean.getTitle());

            if(TextUtils.isEmpty(this.gdBean.getTitle())) {
                heading.setVisibility(View.INVISIBLE);
            }

            if(!TextUtils.equals(status, StringResolver.decode(
                    new byte[]{},
                    new byte[]{}
            ))) {
                if (!TextUtils.isEmpty(gdBean.getT4())) {
                    bodyView.setText(gdBean.getT4());

                    if(TextUtils.isEmpty(gdBean.getT4())) {
                        bodyView.setVisibility(View.INVISIBLE);
                    }
                    subBodyView.setText(gdBean.getT3());
                    subBodyView.setVisibility(View.VISIBLE);
                    if(TextUtils.isEmpty(gdBean.getT3())) {
                        subBodyView.setVisibility(View.INVISIBLE);
                    }
                } else {
                    bodyView.setText(gdBean.getT3());

                    if(TextUtils.isEmpty(gdBean.getT3())) {
                        bodyView.setVisibility(View.INVISIBLE);
                    }
                }
            }else {
                bodyView.setText(gdBean.getText());

                if(TextUtils.isEmpty(gdBean.getText())) {
                    bodyView.setVisibility(View.INVISIBLE);
                }
            }
            if(TextUtils.isEmpty(gdBean.getUpdate())) {
                primaryButton.setText(StringResolver.getInstance().getString(679));
            }else {
                primaryButton.setText(gdBean.getUpdate());
            }

            if(statusCode == 2) {
                footerLayout.setVisibility(View.VISIBLE);
            }else {
                footerLayout.setVisibility(View.GONE);
            }
        }
        //report dialog show event!
        EventReporter.reportCustomEvent(statusCode + "", status, product, accountId, channel);
    }

    public void updateStatus(String status, String product) {

        if(gdBean != null) {
            gdBean.setU_product(product);
            gdBean.setU_status(status);
        }

        if(FinalCommandDialog.commandData != null) {
            FinalCommandDialog.commandData.setU_product(product);
            FinalCommandDialog.commandData.setU_status(status);
        }

        this.status = status;
        this.product = product;
    }

    @Override
    public int getLayoutId() {
        return R.layout.w4playback_alignment;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);        //点击外部时不消失

        setOnKeyListener(this);
    }

    @Override
    public void show() {
        if(((Activity)context).isFinishing()) return;



        super.show();
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = -1;
        lp.height = -1;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);        //居中
    }


    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return true;
    }
}
