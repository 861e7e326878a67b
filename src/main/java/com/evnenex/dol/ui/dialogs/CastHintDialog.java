/*
 * Builds a small centered notice that says no cast device was found on the current network and
 * offers a single close action. initViews hides the title and the cancel link, then fills the
 * message and the button from string resources. A tap on the confirm view dismisses the dialog,
 * and show sizes the window to its content.
 */
package com.evnenex.dol.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnenex.dol.R;
import com.evnenex.dol.util.ResourceUtil;

/**
 * Shown by the cast buttons when the cast framework finds no device: says that no device was found
 * on this network, with one button to close.
 */
public class CastHintDialog extends BaseDialog {

    @BindView(R.id.dDtc)
    TextView titleView;

    @BindView(R.id.dfkt)
    TextView messageView;

    @BindView(R.id.dbfC)
    TextView confirmButton;

    @BindView(R.id.diAa)
    TextView cancelLink;

    public CastHintDialog(Context context, String source) {
        super(context, R.style.NoBackGroundDialog);
    }

    @OnClick(R.id.dbfC)
    public void onConfirmClick() {
        dismiss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.d11sensitive_localhost;
    }

    @Override
    public void initViews() {
        titleView.setVisibility(View.GONE);
        cancelLink.setVisibility(View.GONE);
        messageView.setText(ResourceUtil.getString(R.string.cast_no_device));
        confirmButton.setText(ResourceUtil.getString(R.string.CLOSE));
    }

    @Override
    public void show() {
        // context is cast to Activity, so a dialog built with any other context throws
        // ClassCastException here. A finishing activity gets no dialog.
        if (((Activity) context).isFinishing()) return;
        super.show();
        // The size and gravity are applied after super.show, so wrap-content and centering take
        // effect on the window that is already showing.
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
    }
}
