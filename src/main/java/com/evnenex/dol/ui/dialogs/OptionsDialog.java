/*
 * Shows a centred, wrap-content dialog with three icons and a title, and forwards accept, decline
 * and close clicks to an ActionListener supplied by the caller. None of the handlers dismisses the
 * dialog, so the listener decides what happens next. show returns early when the context Activity
 * is finishing.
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
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.StringResolver;

public class OptionsDialog extends BaseDialog{
    /**
     * May be null; each handler checks it and then does nothing.
     */
    private ActionListener listener;

    @BindView(R.id.dHlg)
    IconImageView firstOptionView;
    @BindView(R.id.dilm)
    IconImageView secondOptionView;
    @BindView(R.id.dBzz)
    IconImageView thirdOptionView;
    @BindView(R.id.dHpU)
    TextView titleText;

    public OptionsDialog(Context context, ActionListener listener) {
        super(context, R.style.NoBackGroundDialog);
        this.listener = listener;
    }


    @OnClick(R.id.dcjp)
    public void onAccept() {
        if (listener != null) listener.onAccept();
    }

    @OnClick(R.id.dDlm)
    public void onDecline() {
        if (listener != null) listener.onDecline();
    }

    /**
     * Close is bound to the second option's icon view, so tapping that icon is the close action.
     */
    @OnClick(R.id.dilm)
    public void onCloseClick() {
        if (listener != null) listener.onClose();
    }

    @Override
    public void initViews() {
        thirdOptionView.setMyImageDrawable(130);
        firstOptionView.setMyImageDrawable(259);
        secondOptionView.setMyImageDrawable(205);
        titleText.setText(StringResolver.getInstance().getString(936));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void show() {
        // Casts context, so a non-Activity context makes show throw ClassCastException.
        if (((Activity) context).isFinishing()) return;
        super.show();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
    }

    @Override
    public int getLayoutId() {
        return R.layout.s16cruise_insets;
    }

    /**
     * Implementations must dismiss the dialog themselves if they need it closed, because the
     * dialog's handlers only forward.
     */
    public interface ActionListener {

        void onAccept();

        void onDecline();

        void onClose();
    }
}
