/*
 * Centered full-window prompt built from a D1Bean. The title and message come from the bean and
 * are hidden when empty, and the button labels fall back to resolved strings when the bean gives
 * none. Confirm logs an event, opens a URL built from the bean's fields and both tags through
 * PathUtils, and then dismisses. Cancel logs an event with fixed leading values and dismisses.
 * Outside touches are ignored and the key listener consumes every key, so the buttons are the
 * dialog's own way of closing it.
 */
package com.evnenex.dol.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnenex.dol.R;
import com.evnenex.dol.data.bean.AdGuideBean;
import com.evnenex.dol.util.AppHelper;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.PathUtils;
import com.evnenex.dol.util.StringResolver;

/**
 * Full-screen, non-cancelable prompt that opens the bean's link on confirm.
 */
public class UpdateDialog extends BaseDialog implements DialogInterface.OnKeyListener {

    @BindView(R.id.diIY)
    TextView titleText;

    @BindView(R.id.dFcG)
    TextView messageText;

    @BindView(R.id.dduS)
    TextView confirmButton;

    @BindView(R.id.diAa)
    TextView cancelButton;

    /**
     * Used as the context for opening the URL on confirm.
     */
    private Context dialogContext;
    /**
     * Must be non-null before initViews or any click, since each of those paths reads from it.
     */
    public AdGuideBean.DataBean.D1Bean bean;

    /**
     * Both defaults are overwritten by the constructor.
     */
    private String pageTag = "0";
    private String fromTag = "";

    @OnClick({R.id.dcnD, R.id.dduS, R.id.diAa})
    public void onActionClick(View v){
        switch (v.getId()){
            case R.id.dduS:
                // Sends the bean's status as the first field; the cancel path sends a fixed value
                // there instead.
                EventReporter.logSixStringEvent(
                        bean.getStatus()+"", "1", pageTag,fromTag, bean.getA1(),"2"
                );
                // The external open happens before dismissal, so the dialog closes whatever the
                // opener does.
                PathUtils.openUrlExternally(dialogContext,AppHelper.buildTypeUrl(bean.getL3(),bean.getA1(),fromTag,pageTag));
                dismiss();
                break;
            case R.id.diAa:
                EventReporter.logSixStringEvent(
                        "2", "2", pageTag,fromTag, bean.getA1(),"2"
                );
                dismiss();
                break;
        }
    }

    public UpdateDialog(Context context,String fromTag,String pageTag,AdGuideBean.DataBean.D1Bean bean) {
        super(context, R.style.NoBackGroundDialog);
        this.dialogContext = context ;
        this.pageTag = fromTag;
        this.fromTag = pageTag;
        this.bean = bean;
    }
    @Override
    public void initViews() {

        titleText.setText(bean.getT3());
        // The text is set before the empty check, so an empty title ends up GONE instead of taking
        // blank space.
        if(TextUtils.isEmpty(bean.getT3())){
            titleText.setVisibility(View.GONE);
        }

        messageText.setText(bean.getT4());
        if(TextUtils.isEmpty(bean.getT4())){
            messageText.setVisibility(View.GONE);
        }

        // An empty or null label from the bean falls back to a resolved string; the same rule
        // applies to cancel below.
        if(TextUtils.isEmpty(bean.getUpdate())){
            confirmButton.setText(StringResolver.getInstance().getString(679));
        }else{
            confirmButton.setText(bean.getUpdate());
        }

        if(TextUtils.isEmpty(bean.getCancel())){
            cancelButton.setText(StringResolver.getInstance().getString(589));
        }else{
            cancelButton.setText(bean.getCancel());
        }
        // Cancel is made visible whatever the layout declares.
        cancelButton.setVisibility(View.VISIBLE);

        // Reported during view setup, once for each initViews call.
        EventReporter.reportWithDefaultExtra(bean.getStatus()+"",pageTag,  fromTag, "2");

        cancelButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        cancelButton.getPaint().setAntiAlias(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.f16billows_ivar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Outside touches never cancel; together with onKey returning true, back cannot close the
        // dialog either.
        setCanceledOnTouchOutside(false);
        setOnKeyListener(this);
    }

    @Override
    public void show() {
        // Requires the dialog to be built from an Activity; if it is finishing, nothing is shown.
        if( ((Activity)context).isFinishing() ){
            return;
        }
        super.show();

        Window window = getWindow();

        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.MATCH_PARENT;

        window.setAttributes(wl);

        window.setGravity(Gravity.CENTER);
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // true consumes every key event delivered to the dialog, so none reaches the default
        // handling.
        return true;
    }
}
