/*
 * Shows a fixed notice. initViews fills the icon, title and message from StringResolver, a click
 * on the dDMj view dismisses the dialog, and show wraps the window around its content and centers
 * it. If the host activity is finishing, nothing is shown.
 */
package com.evnenex.dol.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnenex.dol.R;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.StringResolver;

public class NoticeDialog extends BaseDialog {
    @BindView(R.id.dDtc)
    TextView titleText;
    @BindView(R.id.dHpU)
    TextView messageText;
    @BindView(R.id.ddAL)
    IconImageView iconImage;

    /**
     * show() casts this context to Activity, so callers must pass an Activity.
     */
    public NoticeDialog(Context context) {
        super(context, R.style.NoBackGroundDialog);
    }

    @OnClick({R.id.dDMj})
    public void onCloseClicked() {
        dismiss();
    }
    @Override
    public int getLayoutId() {
        return R.layout.h25timeout_forward;
    }

    @Override
    public void initViews() {
        iconImage.setMyImageDrawable(230);
        messageText.setText(StringResolver.getInstance().getString(1188));
        titleText.setText(StringResolver.getInstance().getString(968));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void show() {
        // Returns without showing when the host activity is finishing.
        if (((Activity) context).isFinishing()) {
            return;
        }
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Both dimensions wrap the content, unlike the fixed-width dialogs in this package.
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
    }
}
