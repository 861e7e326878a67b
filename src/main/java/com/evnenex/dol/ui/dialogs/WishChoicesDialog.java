/*
 * Shows two resolved labels and two buttons in a centred window as wide as the screen. Both
 * buttons go to onButtonClick: dismiss just closes, and confirm calls the ConfirmListener when one
 * is set and then closes either way. The constructor takes a FragmentActivity, which satisfies
 * show's cast of context to Activity.
 */
package com.evnenex.dol.ui.dialogs;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnenex.dol.R;
import com.evnenex.dol.util.ScreenUtil;
import com.evnenex.dol.util.StringResolver;

/**
 * Dialog with two labels, a confirm button and a dismiss button.
 */
public class WishChoicesDialog extends BaseDialog {

    /**
     * Confirm listener
     */
    public interface ConfirmListener {
        void onConfirm();
    }

    @BindView(R.id.dDtc)
    TextView firstText;
    @BindView(R.id.diAa)
    TextView dismissButton;
    @BindView(R.id.dDtx)
    TextView confirmButton;
    @BindView(R.id.dHpU)
    TextView secondText;

    /**
     * May be null; confirm then only dismisses.
     */
    private ConfirmListener listener;

    public WishChoicesDialog(FragmentActivity context, ConfirmListener listener) {
        super(context, R.style.NoBackGroundDialog);
        this.listener = listener;
    }

    @OnClick({R.id.diAa, R.id.dDtx})
    public void onButtonClick(View v) {
        // Dispatches on the clicked view's id; any other id does nothing.
        switch (v.getId()) {
            case R.id.diAa:
                dismiss();
                break;
            case R.id.dDtx:
                if (listener != null) {
                    listener.onConfirm();
                }
                // Dismiss comes after the callback, so the listener runs while the dialog is still
                // showing.
                dismiss();
                break;
        }
    }

    @Override
    public void initViews() {
        // Localized labels
        firstText.setText(StringResolver.getInstance().resolve(1238));
        secondText.setText(StringResolver.getInstance().resolve(1276));
        dismissButton.setText(StringResolver.getInstance().resolve(589));
        confirmButton.setText(StringResolver.getInstance().resolve(598));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void show() {
        if (((Activity) context).isFinishing()) {
            return;
        }
        super.show();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Full screen width with no 4/5 scaling, e.g. 1080 px on a 1080 px wide screen.
        lp.width = ScreenUtil.getScreenWidth(context);   // Dialog width = screen width
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;   // Dialog height = Wrap Content
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
    }

    @Override
    public int getLayoutId() {
        return R.layout.d23wishes_choices;
    }
}
