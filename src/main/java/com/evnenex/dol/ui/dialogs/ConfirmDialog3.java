/*
 * Centered two-button confirmation dialog that shows a fixed title and the message passed to the
 * constructor. It reports the user's choice through ConfirmDialogListener. Both click handlers
 * dismiss first and then notify the listener, so the dialog is already closing when the callback
 * runs.
 */
package com.evnenex.dol.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnenex.dol.R;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.StringResolver;

public class ConfirmDialog3 extends BaseDialog {


    @BindView(R.id.dafF)
    TextView titleText;
    @BindView(R.id.dAwM)
    TextView messageText;
    @BindView(R.id.ddAL)
    IconImageView leftIcon;
    @BindView(R.id.dilm)
    IconImageView rightIcon;

    private ConfirmDialogListener listener;
    private String message;

    public interface ConfirmDialogListener {
        void onConfirm();

        void onCancel();

    }

    @OnClick(R.id.dAJL)
    public void onConfirmClick() {
        dismiss();
        if (listener != null) {
            listener.onConfirm();
        }
    }

    @OnClick(R.id.dilm)
    public void onCancelClick() {
        dismiss();
        if (listener != null) {
            listener.onCancel();
        }
    }

    /**
     * The listener may be null, in which case both buttons only dismiss.
     */
    public ConfirmDialog3(Context context, String content, ConfirmDialogListener listener) {
        super(context, R.style.NoBackGroundDialog);
        this.listener = listener;
        message = content;
    }


    @Override
    public int getLayoutId() {
        return R.layout.z24mine_left;
    }

    /**
     * Writes into the bound view fields, so those fields must be set before this runs.
     */
    @Override
    public void initViews() {
        rightIcon.setMyImageDrawable(205);
        leftIcon.setMyImageDrawable(158);
        titleText.setText(StringResolver.getInstance().getString(317));
        messageText.setText(message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void show() {
        // The cast requires the context to be an Activity. Showing is skipped while that Activity
        // is finishing, because adding a window to a finishing Activity can fail.
        if (((Activity) context).isFinishing()) {
            return;
        }
        super.show();
        // The window attributes are changed after super.show() so the window already exists.
        // Wrap-content size and center gravity keep the dialog only as large as its content.
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
    }

}
