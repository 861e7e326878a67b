/*
 * Shows a dialog whose title, subtitle, body and cancel texts are given at construction, and
 * reports taps to an OnButtonClickListener as primary, secondary or cancel. The binding wires the
 * subtitle to onPrimaryClick, the body to onSecondaryClick and the cancel text to onCancelClick,
 * so the subtitle and body views act as the two action buttons. initViews writes the stored
 * strings into the bound views. show() spans the full screen width and does nothing for a
 * finishing activity.
 */
package com.evnenex.dol.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnenex.dol.R;
import com.evnenex.dol.util.ResourceUtil;
import com.evnenex.dol.util.ScreenUtil;

public class ThreeButtonDialog extends BaseDialog {
    @BindView(R.id.dHsR)
    RelativeLayout rootLayout;
    @BindView(R.id.deUV)
    TextView bodyText;
    @BindView(R.id.daWC)
    TextView subtitleText;
    @BindView(R.id.dHRv)
    TextView noticeText;
    @BindView(R.id.dDtc)
    TextView titleText;
    @BindView(R.id.dCWK)
    TextView cancelButton;
    private String title;
    private String subtitle;
    private String body;
    private String cancelLabel;
    private OnButtonClickListener listener;

    public ThreeButtonDialog(Context context, String title, String subtitle, String body, String cancelLabel, OnButtonClickListener listener) {
        super(context, R.style.NoBackGroundDialog);
        this.title = title;
        this.subtitle = subtitle;
        this.body = body;
        this.cancelLabel = cancelLabel;
        this.listener = listener;
    }

    @OnClick(2131363423)
    public void onSecondaryClick() {
        // Each handler dismisses only after its listener call, and only when a listener was given;
        // with a null listener a tap leaves the dialog open.
        OnButtonClickListener listener = this.listener;
        if (listener != null) {
            listener.onSecondary();
            dismiss();
        }
    }

    @OnClick(2131363017)
    public void onPrimaryClick() {
        OnButtonClickListener listener = this.listener;
        if (listener != null) {
            listener.onPrimary();
            dismiss();
        }
    }

    @OnClick(2131362333)
    public void onCancelClick() {
        OnButtonClickListener listener = this.listener;
        if (listener != null) {
            listener.onCancel();
            dismiss();
        }
    }

    @Override
    public void initViews() {
        // A null or empty title hides the title view; its text is still set below, with no visible
        // effect.
        if (TextUtils.isEmpty(title)) {
            titleText.setVisibility(View.GONE);
        }
        titleText.setText(title);
        subtitleText.setText(subtitle);
        bodyText.setText(body);
        cancelButton.setText(cancelLabel);
        rootLayout.setBackgroundColor(ResourceUtil.getColor(R.color.aAs));
    }

    public void hideCancelButton() {
        // The field is null before the views are bound, and then this call does nothing.
        TextView cancelButton = this.cancelButton;
        if (cancelButton != null) {
            cancelButton.setVisibility(View.GONE);
        }
    }

    public void showNotice(String notice) {
        // No null check here, so calling this before binding throws NullPointerException. This
        // method is the only place that makes the notice view visible.
        noticeText.setVisibility(View.VISIBLE);
        noticeText.setText(notice);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void show() {
        if (((Activity) context).isFinishing()) {
            return;
        }
        super.show();
        // Full screen width, height wraps content, centred.
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Full screen width, unlike the four-fifths width that ChoiceDialog and ShareGridDialog
        // use.
        attributes.width = ScreenUtil.getScreenWidth(context);
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        window.setGravity(Gravity.CENTER);
    }

    @Override
    public int getLayoutId() {
        return R.layout.i17callback_uses;
    }

    public interface OnButtonClickListener {
        void onCancel();

        void onSecondary();

        void onPrimary();
    }
}
