/*
 * Shows a centred dialog with an icon, title, subtitle, close label and action button. The action
 * reports the url through EventReporter when it is non-empty, opens a decoded fixed URI with
 * ACTION_VIEW and then dismisses; close only dismisses. show sizes the window by orientation and
 * reports the url once the dialog is displayed.
 */
package com.evnenex.dol.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnenex.dol.R;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.ScreenUtil;
import com.evnenex.dol.util.StringResolver;

public class OpenLinkDialog extends BaseDialog {
    @BindView(R.id.dDtc)
    TextView titleText;
    @BindView(R.id.dHpU)
    TextView subtitleText;
    @BindView(R.id.dDMj)
    TextView closeView;
    @BindView(R.id.dfbn)
    TextView buttonText;
    @BindView(R.id.dAzf)
    IconImageView iconView;

    /**
     * Used only for event reporting; the link opened on click does not come from it.
     */
    private String url;

    public OpenLinkDialog(Context context, String url) {
        super(context, R.style.NoBackGroundDialog);
        this.url = url;
    }

    @OnClick(R.id.dFvX)
    public void onOpenLinkClick() {
        // A null or empty url skips the report, but the link still opens.
        if (!TextUtils.isEmpty(url)) {
            EventReporter.reportPairEvent2(url, "1");
        }
        context.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(StringResolver.decode(new byte[]{}, new byte[]{}))));
        dismiss();
    }

    @OnClick(R.id.dDMj)
    public void onCloseClick() {
        dismiss();
    }

    @Override
    public void initViews() {
        iconView.setMyImageDrawable(225);
        titleText.setText(StringResolver.getInstance().getString(976));
        subtitleText.setText(StringResolver.getInstance().getString(975));
        closeView.setText(StringResolver.getInstance().getString(586));
        buttonText.setText(StringResolver.getInstance().getString(973));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void show() {
        // context is cast to Activity, so constructing the dialog with a non-Activity context
        // makes show throw ClassCastException.
        if (((Activity) context).isFinishing()) return;
        super.show();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        int orientation = context.getResources().getConfiguration().orientation;
        // In landscape the width is taken from the screen height; in any other orientation it is
        // taken from the screen width.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            lp.width = ScreenUtil.getScreenHeight(context);
        } else {
            lp.width = ScreenUtil.getScreenWidth(context);
        }
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
        // Reported only after super.show(), so a show skipped on a finishing Activity records
        // nothing.
        if (!TextUtils.isEmpty(url)) {
            EventReporter.reportSingleValue(url);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.n13palettes_insets;
    }
}
