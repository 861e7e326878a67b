package com.evnenex.dol.ui.dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnenex.dol.R;
import com.evnenex.dol.core.user.UserManager;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.ResourceUtil;
import com.evnenex.dol.util.ScreenUtil;
import com.evnenex.dol.util.StringFormatter;
import com.evnenex.dol.util.StringResolver;

public class AboutDialog extends BaseDialog implements DialogInterface.OnKeyListener {
    private Activity activity;
    @BindView(R.id.ddWN)
    IconImageView iconImage;
    /**
     * May be null; onClickView checks it before calling onAction.
     */
    private Callback2 callback;
    @BindView(R.id.dFzn)
    TextView versionText;
    @BindView(R.id.dgjQ)
    TextView linkText;
    @BindView(R.id.dDtc)
    TextView appNameText;
    @BindView(R.id.dIeD)
    TextView copyrightText;

    public interface Callback2 {
        void onAction();
    }

    // Consumes every key, so the dialog cannot be closed with Back.
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return true;
    }

    public AboutDialog(Activity activity, Callback2 callback) {
        super(activity, R.style.NoBackGroundDialog);
        this.activity = activity;
        this.callback = callback;
    }

    @OnClick({R.id.dgjQ, R.id.dcXD})
    public void onClickView(View view) {
        // Dispatches on the view id. A click on any other id does nothing.
        int id = view.getId();
        if (id != R.id.dcXD) {
            if (id == R.id.dgjQ) {
                // The event is reported before the callback runs, and the dialog is dismissed only
                // after the callback returns.
                EventReporter.reportTripleCodes(48, 44, 1);
                if (this.callback != null) {
                    this.callback.onAction();
                }
                dismiss();
            }
        } else {
            EventReporter.reportTripleCodes(47, 44, 1);
            // The link is opened with the Activity given to the constructor, not with the base
            // dialog context.
            ScreenUtil.openLink(this.activity, StringResolver.decode(new byte[]{}, new byte[]{}));
            dismiss();
        }
    }

    @Override
    public void initViews() {
        this.iconImage.setMyImageDrawable(639);
        this.versionText.setText(StringResolver.decode(new byte[]{}, new byte[]{}));
        this.linkText.setText(StringResolver.decode(new byte[]{}, new byte[]{}));
        // Underlines the link text.
        this.linkText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        this.appNameText.setText(StringFormatter.format(StringResolver.getInstance().getString(1569), UserManager.getInstance().app_name));
        this.copyrightText.setText(StringFormatter.format(StringResolver.getInstance().getString(1565), ResourceUtil.getString(R.string.app_name)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);
        setOnKeyListener(this);
    }

    @Override
    public void show() {
        // This cast needs the dialog context to be an Activity, or it throws ClassCastException.
        // If the Activity is finishing, the dialog is not shown and no session event is reported.
        if (((Activity) this.context).isFinishing()) {
            return;
        }
        super.show();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The division runs before the multiplication. A 1080 px width gives 216 * 4 = 864, and a
        // 1082 px width also gives 864 because the remainder is dropped.
        lp.width = (ScreenUtil.getScreenWidth(this.context) / 5) * 4;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
        EventReporter.reportSessionType(44, 1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.k12dotage_offset;
    }
}
