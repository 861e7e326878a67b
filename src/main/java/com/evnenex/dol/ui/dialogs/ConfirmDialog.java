/*
 * Confirm and cancel dialog with optional title, message and footer texts. Texts given to the
 * four-argument constructor are written into the views on each show, after the base show, and a
 * null or empty text leaves the layout's own text in place. The binding routes a tap on the footer
 * view to onConfirmClick and a tap on a separate view to onCancelClick; both call the listener and
 * then dismiss.
 */
package com.evnenex.dol.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnenex.dol.R;
import com.evnenex.dol.util.ScreenUtil;

public class ConfirmDialog extends BaseDialog {
    @BindView(R.id.dDtc)
    TextView titleView;
    @BindView(R.id.dhSm)
    TextView footerView;
    @BindView(R.id.dAel)
    TextView messageView;
    private String title, message, footer;
    private ConfirmListener listener;

    /**
     * This constructor leaves all three texts null, so applyTexts changes nothing and the layout's
     * texts show.
     */
    public ConfirmDialog(Context context) {
        super(context, R.style.NoBackGroundDialog);
    }

    /**
     * There is no null check here, so setListener must be called before either button can be
     * tapped.
     */
    @OnClick(R.id.dhSm)
    public void onConfirmClick() {
        listener.onConfirm();
        dismiss();

    }

    @OnClick(R.id.dANZ)
    public void onCancelClick() {
        listener.onCancel();
        dismiss();
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setCanceledOnTouchOutside(false);
    }

    @Override
    public void show() {
        if (((Activity) context).isFinishing()) {
            return;
        }
        super.show();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Integer division runs first: a 1080-pixel screen gives 1080 / 5 * 4 = 864, and 1079
        // gives 215 * 4 = 860.
        lp.width = ScreenUtil.getScreenWidth(context) / 5 * 4; // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
        applyTexts();
    }

    private void applyTexts() {
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
        }
        if (!TextUtils.isEmpty(footer)) {
            footerView.setText(footer);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.n13click_left;
    }


    public void onDialogStart() {

    }

    public void onDialogStop() {

    }

    public ConfirmDialog(Context context, String title, String message, String footer) {
        super(context, R.style.NoBackGroundDialog);
        this.title = title;
        this.message = message;
        this.footer = footer;

    }

    @Override
    public void initViews() {

    }

    public interface ConfirmListener {
        void onConfirm();

        void onCancel();
    }
}
