/*
 * Shows a caller-supplied message in a centred dialog and reports the caller's event code on each
 * show. The constructor stores the message, event code and listener, and initViews copies the
 * message into detailText. The three public click methods each dismiss first and only then call
 * the listener, if there is one.
 */
package com.evnenex.dol.ui.dialogs;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.evnenex.dol.R;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.ScreenUtil;

/**
 * Sign-in prompt: a message, a positive button (onPositive) and a text link (onNegative). Every
 * choice closes the dialog; showing it reports the event code given by the caller.
 */
public class TokenDialog extends BaseDialog {
    @BindView(R.id.dDoy)
    TextView actionText;
    @BindView(R.id.dbss)
    TextView detailText;

    private final String message;
    private final String eventCode;
    /**
     * May be null, in which case the click methods only dismiss.
     */
    private final TokenListener listener;

    public TokenDialog(Context context, String message, String eventCode, TokenListener listener) {
        super(context, R.style.NoBackGroundDialog);
        this.message = message;
        this.eventCode = eventCode;
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_token;
    }

    @Override
    public void initViews() {
        detailText.setText(message);
    }

    /**
     * The action text maps to onNegative, not onPositive.
     */
    public void onActionClick() {
        dismiss();
        if (listener != null) {
            listener.onNegative();
        }
    }

    public void onPositiveClick() {
        dismiss();
        if (listener != null) {
            listener.onPositive();
        }
    }

    /**
     * Closes without any callback, so the caller hears neither onPositive nor onNegative.
     */
    public void onDismissClick() {
        dismiss();
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (ScreenUtil.getScreenWidth(context) / 5) * 4;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);
        // Runs on every call to show, after the window is sized, so showing the same dialog twice
        // reports the event twice.
        EventReporter.reportPlainEvent(eventCode);
    }

    public interface TokenListener {
        void onNegative();

        void onPositive();
    }
}
