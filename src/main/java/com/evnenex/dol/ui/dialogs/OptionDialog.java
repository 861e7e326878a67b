/*
 * Centred yes/no dialog whose choice reaches the caller through OnChoiceListener. The constructor
 * inflates the layout, sets every text, decides whether the subtitle shows from two stored flags
 * and reports the show event, all before show is called. Only confirm notifies the listener; both
 * buttons close the dialog and report which one was pressed.
 */
package com.evnenex.dol.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.evnenex.dol.R;
import com.evnenex.dol.util.EncodedStringConstants;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.PreferenceStore;
import com.evnenex.dol.util.PreferenceUtils;
import com.evnenex.dol.util.ScreenUtil;
import com.evnenex.dol.util.StringResolver;

public class OptionDialog extends Dialog implements View.OnClickListener {
    private Context context;

    private TextView titleView;
    private TextView subtitleView;
    private TextView confirmButton;
    private TextView cancelButton;
    private OnChoiceListener listener;

    public OptionDialog(Context context) {
        super(context, R.style.NoBackGroundDialog);
        this.context = context;
        initDialog();
    }

    private void bindViews(View parentView) {
        titleView = (TextView) parentView.findViewById(R.id.dDtc);
        subtitleView = (TextView) parentView.findViewById(R.id.dGcF);
        confirmButton = (TextView) parentView.findViewById(R.id.dFPB);
        cancelButton = (TextView) parentView.findViewById(R.id.diAa);

        cancelButton.setText(StringResolver.getInstance().getString(589));
        confirmButton.setText(StringResolver.getInstance().getString(634));
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        titleView.setText(StringResolver.getInstance().getString(532));
        subtitleView.setText(StringResolver.getInstance().getString(232));

        // The subtitle is shown when either stored flag is set
        boolean isVip = PreferenceUtils.getBoolean(context, EncodedStringConstants.KEY_VIP, false);
        // PreferenceStore returns an Object, hence the cast, with Boolean.FALSE passed as the
        // default.
        boolean unlocked = (Boolean) PreferenceStore.get(context, EncodedStringConstants.KEY_UNLOCKED, Boolean.FALSE);
        if (isVip || unlocked) {
            subtitleView.setVisibility(View.VISIBLE);
        } else {
            subtitleView.setVisibility(View.GONE);
        }

        // This runs from the constructor, so the event is reported when the dialog is built, even
        // if it is never shown.
        EventReporter.reportOptionShow();
    }

    private void initDialog() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.u14creative_louisiana, null, false);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(dialogView);
        bindViews(dialogView);
    }

    /**
     * The listener is optional and can be set at any time before a click; with none set, confirm
     * only closes the dialog and reports.
     */
    public void setListener(OnChoiceListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dFPB:
                // Dismiss comes first, so the listener runs with the dialog already closed and may
                // open another one; it receives choice 1 and data 1.
                dismiss();
                if (null != listener) {
                    listener.onChoice(1, 1);
                }
                EventReporter.reportOptionClick(2);
                break;

            case R.id.diAa:
                dismiss();

                // Cancel reports 1 and calls no listener, while confirm reports 2.
                EventReporter.reportOptionClick(1);
                break;
        }
    }

    @Override
    public void show() {
        super.show();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = 3 * (ScreenUtil.getScreenWidth(context) / 4);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
    }

    /**
     * Confirm is the only caller here, and it passes 1 for both choice and data.
     */
    public interface OnChoiceListener {
        void onChoice(int choice, Object data);
    }
}
