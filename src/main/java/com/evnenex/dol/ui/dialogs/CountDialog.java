/*
 * Centered dialog that shows a number with a fixed title and description, plus a confirm action
 * and an underlined cancel link. Each click records an event through EventReporter, dismisses the
 * dialog and then notifies CountDialogListener. Showing the dialog records one more event once the
 * window is up.
 */
package com.evnenex.dol.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnenex.dol.R;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.StringResolver;

public class CountDialog extends BaseDialog {


    @BindView(R.id.dDtc)
    TextView titleText;
    @BindView(R.id.dhmt)
    TextView countText;
    @BindView(R.id.dfkt)
    TextView descriptionText;
    @BindView(R.id.diAa)
    TextView cancelButton;

    private CountDialogListener listener;
    /**
     * Defaults to 0, which is what the one-argument constructor leaves and what countText then
     * shows.
     */
    private int count ;

    public interface CountDialogListener {
        void onConfirm();
        void onCancel();

    }

    @OnClick(R.id.dHuh)
    public void onConfirmClick() {
        // The event is recorded before dismiss, so it is logged even when the listener is null.
        EventReporter.reportCount(5, 16);
        dismiss();
        if (listener != null) {
            listener.onConfirm();
        }
    }

    @OnClick(R.id.diAa)
    public void onCancelClick() {
        EventReporter.reportCount(2, 16);
        dismiss();
        if (listener != null) {
            listener.onCancel();
        }
    }

    /**
     * Leaves listener null and count at 0, so both buttons only log and dismiss.
     */
    public CountDialog(Context context) {
        super(context, R.style.NoBackGroundDialog);
    }

    public CountDialog(Context context, int count, CountDialogListener listener) {
        super(context, R.style.NoBackGroundDialog);
        this.listener = listener;
        this.count = count;
    }

    @Override
    public int getLayoutId() {
        return R.layout.a22decreases_danser;
    }

    @Override
    public void initViews() {
        titleText.setText(StringResolver.getInstance().getString(800));
        descriptionText.setText(StringResolver.getInstance().getString(978));

        cancelButton.setText(StringResolver.getInstance().getString(589));
        // setFlags replaces every paint flag with the underline flag, which is why anti-aliasing
        // is switched back on right after.
        cancelButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        cancelButton.getPaint().setAntiAlias(true);
        // String.valueOf renders the int as plain decimal: 12 becomes "12", and a negative value
        // keeps its sign.
        countText.setText(String.valueOf(count));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void show() {
        // Requires an Activity context. If that Activity is finishing, the method returns before
        // showing anything or logging.
        if (((Activity) context).isFinishing()) {
            return;
        }
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
        // Logged only after the dialog was actually shown, so a skipped show records nothing.
        EventReporter.reportSingleValue(16);
    }

}
