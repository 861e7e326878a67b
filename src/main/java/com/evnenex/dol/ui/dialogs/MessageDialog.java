/*
 * Single-action message dialog that cannot be closed by touching outside it or with the Back key.
 * It closes only through its confirm button or its close view. The constructor stores the message,
 * an optional button label and a type code, and initViews picks the heading from that code. The
 * dialog is four fifths of the screen wide.
 */
package com.evnenex.dol.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnenex.dol.R;
import com.evnenex.dol.util.ScreenUtil;
import com.evnenex.dol.util.StringResolver;

public class MessageDialog extends BaseDialog implements DialogInterface.OnKeyListener {

    @BindView(R.id.dDtc)
    TextView titleText;
    @BindView(R.id.dHpU)
    TextView messageText;
    @BindView(R.id.dBQs)
    TextView confirmButton;
    /**
     * title holds the message body, not the heading; the heading comes from dialogType.
     */
    private String title, buttonText;

    public interface MessageDialogListener {
        void onConfirm();

    }

    private MessageDialogListener listener;
    private int dialogType;


    @OnClick(R.id.dilm)
    public void onCloseClick() {
        dismiss();
    }

    /**
     * Unlike the other dialogs here, the listener runs before dismiss, so it is called while this
     * dialog is still showing.
     */
    @OnClick(R.id.dBQs)
    public void onConfirmClick() {
        if (listener != null) {
            listener.onConfirm();
        }
        dismiss();
    }

    /**
     * The messageText parameter is the body text. confirmText may be null or empty to keep the
     * button label from the layout.
     */
    public MessageDialog(Context context, int dialog, String messageText, String confirmText, MessageDialogListener listener) {
        super(context, R.style.NoBackGroundDialog);
        this.listener = listener;
        title = messageText;
        buttonText = confirmText;
        dialogType = dialog;
    }


    @Override
    public int getLayoutId() {
        return R.layout.a12comers_background;
    }

    @Override
    public void initViews() {
        messageText.setText(title);
        // TextUtils.isEmpty treats null and "" alike, so either one keeps the layout's label.
        if (!TextUtils.isEmpty(buttonText)) {
            confirmButton.setText(buttonText);
        }
        // Codes 300 and 302 share one heading, and 304 and 200 share another. Any other code
        // leaves the heading as the layout sets it.
        switch (dialogType) {
            case 300:
            case 302:
                titleText.setText(StringResolver.getInstance().getString(821));
                break;
            case 304:
            case 200:
                titleText.setText(StringResolver.getInstance().getString(836));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Blocks dismissal by tapping outside; the Back key is blocked separately by the key
        // listener.
        setCanceledOnTouchOutside(false);
        setOnKeyListener(this);
    }

    @Override
    public void show() {
        if (((Activity) context).isFinishing()) {
            return;
        }
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Division runs first in integer math: a 1080 px screen gives 1080 / 5 * 4 = 864 px, and
        // 1083 px also gives 864.
        params.width = ScreenUtil.getScreenWidth(context) / 5 * 4;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
    }

    // Consume every key event so the dialog cannot be closed with the Back key.
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

        return true;
    }
}
