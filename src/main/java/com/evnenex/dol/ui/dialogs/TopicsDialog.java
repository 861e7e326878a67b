/*
 * Shows a centered dialog at four fifths of the screen width with a title and an OK text, both
 * looked up through StringResolver in initViews. The confirm and cancel clicks call the matching
 * method on a callback set with setCallback and then dismiss the dialog. show() does nothing if
 * the Activity is finishing.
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
import com.evnenex.dol.util.ScreenUtil;
import com.evnenex.dol.util.StringResolver;

public class TopicsDialog extends BaseDialog {
    /**
     * Set only through setCallback, never by the constructor. The click handlers call it without a
     * null check, so setCallback must run before the user can click.
     */
    private Callback2 callback;
    @BindView(R.id.deBq)
    TextView okText;
    @BindView(R.id.dbsa)
    TextView titleText;

    public interface Callback2 {
        void onCancel();

        void onConfirm();
    }

    public TopicsDialog(Context context) {
        super(context, R.style.NoBackGroundDialog);
    }

    /**
     * The callback runs before dismiss(), so it sees the dialog still showing.
     */
    @OnClick({R.id.dijo})
    public void onConfirmClick() {
        this.callback.onConfirm();
        dismiss();
    }

    @OnClick({R.id.dgeV})
    public void onCancelClick() {
        this.callback.onCancel();
        dismiss();
    }

    @Override
    public void initViews() {
        this.titleText.setText(StringResolver.getInstance().getString(298));
        this.okText.setText(StringResolver.getInstance().getString(617));
    }

    public void setCallback(Callback2 callback) {
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void show() {
        // This cast needs the dialog context to be an Activity. A finishing Activity makes show()
        // return without showing the dialog.
        if (((Activity) this.context).isFinishing()) {
            return;
        }
        super.show();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Integer division comes first. A 1080 px width gives 216 * 4 = 864 px.
        lp.width = (ScreenUtil.getScreenWidth(this.context) / 5) * 4;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
    }

    @Override
    public int getLayoutId() {
        return R.layout.k1topics_outsider;
    }
}
