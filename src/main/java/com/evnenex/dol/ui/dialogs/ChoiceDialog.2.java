/*
 * Shows a confirm dialog with a title and three text buttons, all labelled from StringResolver,
 * and reports the user's choice to a ChoiceListener as ACTION_CANCEL or ACTION_CONFIRM. The
 * companion binding fills the four view fields and sends taps on all three buttons to
 * onOptionClick, so setListener should be called before the user can tap. onCreate turns off
 * closing by outside touch and by keys. show() does nothing for a finishing activity; otherwise it
 * sizes the window and hides the don't-ask-again button unless showCheckbox was set.
 */
package com.evnenex.dol.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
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
import com.evnenex.dol.util.EncodedStringConstants;
import com.evnenex.dol.util.PreferenceUtils;
import com.evnenex.dol.util.ScreenUtil;
import com.evnenex.dol.util.StringResolver;

public class ChoiceDialog extends BaseDialog implements  DialogInterface.OnKeyListener {
    @BindView(R.id.dDtc)
    TextView titleView;
    @BindView(R.id.dCxU)
    TextView cancelView;
    @BindView(R.id.dDjX)
    TextView dontAskAgainView;
    @BindView(R.id.dCWK)
    TextView confirmView;
    public static final int REQUEST_CODE = 1111;
    public static final int ACTION_CANCEL = 0;
    public static final int ACTION_CONFIRM = 1;

    private ChoiceListener listener;
    private boolean showCheckbox;
    /**
     * Used for the preference write in onOptionClick; show() uses the inherited context field
     * instead.
     */
    private Context context2;

    public ChoiceDialog(Context context, boolean showCheckbox) {
        super(context, R.style.NoBackGroundDialog);
        this.context2 = context;
        this.showCheckbox = showCheckbox;
    }

    @OnClick({R.id.dCWK, R.id.dCxU, R.id.dDjX})
    public void onOptionClick(View v) {
        // Cancel reports ACTION_CANCEL but, unlike the other two branches, does not call
        // dismiss(), so the dialog stays on screen. Don't-ask-again stores false under
        // SHOW_CHOICE_DIALOG before reporting, then confirms exactly as the confirm button does.
        // Each listener call comes before dismiss(), and a null listener just skips the report.
        switch (v.getId()) {
            case R.id.dCxU: {
                if (listener != null)
                    listener.onResult(ACTION_CANCEL);
                break;
            }
            case R.id.dDjX: {
                PreferenceUtils.putBooleanPref(context2, EncodedStringConstants.SHOW_CHOICE_DIALOG, false);
                if (listener != null)
                    listener.onResult(ACTION_CONFIRM);
                dismiss();
                break;
            }
            case R.id.dCWK: {
                if (listener != null)
                    listener.onResult(ACTION_CONFIRM);
                dismiss();
                break;
            }
        }

    }

    @Override
    public void initViews() {
        titleView.setText(StringResolver.getInstance().getString(544));
        cancelView.setText(StringResolver.getInstance().getString(498));
        dontAskAgainView.setText(StringResolver.getInstance().getString(603));
        confirmView.setText(StringResolver.getInstance().getString(589));
    }

    public void setListener(ChoiceListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setCanceledOnTouchOutside(false);
        this.setOnKeyListener(this);
    }

    @Override
    public void show() {
        // context is cast to Activity, so the dialog must be built with an Activity or this throws
        // ClassCastException; a finishing activity returns early, so the dialog is never added to
        // an activity that is closing.
        if (((Activity) context).isFinishing()) {
            return;
        }
        super.show();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Integer division truncates before the multiply: a 1080 px screen gives 1080/5*4 = 864,
        // and a 1083 px screen also gives 864.
        lp.width = ScreenUtil.getScreenWidth(context) / 5 * 4; // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
        // Checked on every show(), after super.show() has built the views; the button is only ever
        // hidden here, never made visible again.
        if (!showCheckbox) {
            dontAskAgainView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.q22agent_smartly;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // consume every key, so back does not close the dialog
        return true;
    }

    public interface ChoiceListener {
        void onResult(int result);
    }
}
