/*
 * Shows a centered dialog four fifths of the screen wide that offers two choices. The skip button
 * notifies the listener, stores a boolean preference and dismisses. The open button starts
 * AddMemberActivity and dismisses without notifying the listener. Outside touches and key presses
 * are both blocked, so within the dialog these two buttons are the only way to close it.
 */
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
import com.evnenex.dol.ui.activity.AddMemberActivity;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.EncodedStringConstants;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.PreferenceUtils;
import com.evnenex.dol.util.ScreenUtil;
import com.evnenex.dol.util.StringResolver;

public class PromoDialog extends BaseDialog implements DialogInterface.OnKeyListener {

    @BindView(R.id.ddWN)
    IconImageView iconView;
    @BindView(R.id.dDtc)
    TextView titleView;
    @BindView(R.id.dHpU)
    TextView bodyView;
    @BindView(R.id.dFzn)
    TextView openButton;
    @BindView(R.id.dgjQ)
    TextView skipButton;

    private OnConfirmListener listener;
    /**
     * Used to launch AddMemberActivity; the same object serves as context, which show() casts back
     * to Activity.
     */
    private Activity activity;

    public PromoDialog(Activity activity, OnConfirmListener listener) {
        super(activity, R.style.NoBackGroundDialog);
        this.activity = activity;
        this.listener = listener;
        // Reported on construction, so this event fires even when show() later returns early for a
        // finishing activity.
        EventReporter.reportSimpleEvent("1");
    }

    @OnClick({R.id.dFzn, R.id.dgjQ})
    public void onButtonClick(View button) {
        int id = button.getId();

        // The skip path calls the listener first, then stores the preference and reports, then
        // dismisses.
        if (id== R.id.dgjQ) {
            if (listener != null) {
                listener.onConfirm();
            }

            // Stored as true under prefKey only on skip; the open path leaves the preference
            // untouched.
            PreferenceUtils.putBooleanPref(getContext(), EncodedStringConstants.prefKey, true);
            EventReporter.reportNetworkState("1", "1");
            dismiss();
        }else if (id== R.id.dFzn) {
            EventReporter.reportNetworkState("2", "1");
            // Launches from the held Activity, then dismisses without calling the listener.
            AddMemberActivity.startActivity(activity);
            dismiss();
        }
    }

    @Override
    public void initViews() {
        iconView.setMyImageDrawable(638);
        openButton.setText(StringResolver.getInstance().getString(1587));
        skipButton.setText(StringResolver.decodeString(new byte[]{}, new byte[]{}));
        // setFlags replaces all of the paint's flags with the underline flag alone, clearing any
        // others set on it.
        skipButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        titleView.setText(StringResolver.getInstance().getString(1592));
        bodyView.setText(StringResolver.getInstance().getString(1580));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Together with the key listener below, this means neither an outside touch nor the back
        // key closes the dialog.
        this.setCanceledOnTouchOutside(false);
        setOnKeyListener(this);
    }

    @Override
    public void show() {
        if (((Activity) context).isFinishing()) {
            return;
        }
        super.show();
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Integer division runs first: a 1080 px screen gives 1080/5=216, times 4 is 864. A 1082
        // px screen also gives 864, because the remainder is dropped.
        lp.width = (ScreenUtil.getScreenWidth(context) / 5) * 4;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);
    }

    @Override
    public int getLayoutId() {
        return R.layout.c14service_middle;
    }

    public interface OnConfirmListener {
        void onConfirm();
    }

    // Consumes every key event, so the dialog cannot be dismissed with a key press.
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return true;
    }
}
