/*
 * Small progress window with an optional label, built fully in the constructor so its setters work
 * before show. Both constructors request no title before setContentView, as the window requires;
 * the one-argument form is always cancelable. show proceeds only for an Activity that is not
 * finishing, so any other context gives a dialog that never appears.
 */
package com.evnenex.dol.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.evnenex.dol.R;

public class ProgressDialog extends Dialog {
    TextView messageView;
    private Context context;

    public ProgressDialog(@NonNull Context context) {
        super(context, R.style.progress_dialog_no_frame);
        this.context = context;
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.d3topic_comments);

        messageView = (TextView) findViewById(R.id.dbXJ);
    }

    public ProgressDialog(@NonNull Context context, boolean cancelable) {
        super(context, R.style.progress_dialog_no_frame);
        this.context = context;
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
        setContentView(R.layout.d3topic_comments);

        messageView = (TextView) findViewById(R.id.dbXJ);
    }

    /**
     * Sets the text without touching visibility, so a label hidden by an empty setMessageText or
     * setMessageString stays hidden.
     */
    public void setMessageRes(@StringRes int messageRes) {
        if (null != messageView) {
            messageView.setText(messageRes);
        }
    }

    /**
     * Empty or null text hides the label rather than showing a blank line.
     */
    public void setMessageText(CharSequence message) {
        if (!TextUtils.isEmpty(message) && null != messageView) {
            messageView.setText(message);
            messageView.setVisibility(View.VISIBLE);
        } else {
            messageView.setVisibility(View.GONE);
        }
    }

    public void setMessageString(String message) {
        if (!TextUtils.isEmpty(message) && null != messageView) {
            messageView.setText(message);
            messageView.setVisibility(View.VISIBLE);
        } else {
            messageView.setVisibility(View.GONE);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void show() {
        // Non-Activity contexts and finishing Activities are ignored silently, and the caller gets
        // no signal that nothing was shown.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        super.show();
    }
}
