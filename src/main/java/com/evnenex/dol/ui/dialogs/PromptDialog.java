/*
 * Prompt with confirm, cancel and close actions that cannot be dismissed by an outside tap or by
 * any key. initViews sets the icon and the fixed texts from StringResolver. The binding routes the
 * three buttons to the click methods, each of which notifies the listener when one is present and
 * always dismisses. show sizes the window to four fifths of the screen width.
 */
package com.evnenex.dol.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnenex.dol.R;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.ScreenUtil;
import com.evnenex.dol.util.StringResolver;

public class PromptDialog extends BaseDialog implements DialogInterface.OnKeyListener {
    @BindView(R.id.dDtc)
    TextView titleView;
    @BindView(R.id.dHpU)
    TextView messageView;
    @BindView(R.id.dBQs)
    TextView descriptionView;
    @BindView(R.id.dDVC)
    TextView cancelView;
    @BindView(R.id.ddoM)
    IconImageView iconView;
    private Activity activity;
    private PromptListener listener;

    public PromptDialog(Context context, PromptListener listener) {
        super(context, R.style.NoBackGroundDialog);
        this.listener = listener;


    }

    @OnClick(R.id.dDVC)
    public void onCancelClick() {
        if (listener != null)
            listener.onCancel();
        dismiss();
    }

    @OnClick(R.id.dAia)
    public void onConfirmClick() {
        if (listener != null)
            listener.onConfirm();
        dismiss();
    }

    @OnClick(R.id.dFfa)
    public void onCloseClick() {
        if (listener != null)
            listener.onClose();
        dismiss();
    }

    @Override
    public void initViews() {
        iconView.setMyImageDrawable(274);
        cancelView.setText(StringResolver.getInstance().getString(589));
        titleView.setText(StringResolver.getInstance().getString(745));
        messageView.setText(StringResolver.getInstance().getString(746));
        descriptionView.setText(StringResolver.getInstance().getString(747));
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setCanceledOnTouchOutside(false);
        // Registering the dialog as its own key listener, with onKey always returning true,
        // consumes every key including back, so the user can close it only through the three
        // buttons.
        this.setOnKeyListener(this);
    }

    @Override
    public void show() {
        // The context must be an Activity or the cast throws; a finishing activity gets no dialog.
        if (((Activity) context).isFinishing()) {
            return;
        }
        super.show();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Integer math: a 720-pixel screen gives 720 / 5 * 4 = 576 pixels wide.
        lp.width = ScreenUtil.getScreenWidth(context) / 5 * 4; // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
    }

    @Override
    public int getLayoutId() {
        return R.layout.j25placement_horizon;
    }

    /**
     * Returns true for every key code and action, marking each key as handled.
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return true;
    }

    /**
     * Each callback fires before dismiss; the listener may be null, in which case the buttons only
     * dismiss.
     */
    public interface PromptListener {
        void onConfirm();

        void onCancel();

        void onClose();
    }
}
