/*
 * Shows a modal dialog with a message and confirm and cancel buttons, and reports the user's
 * choice to a Callback2 before dismissing itself. onCreate turns off cancel-on-outside-touch and
 * registers the dialog as its own key listener, and onKey consumes every key. show() requires the
 * context to be an Activity. It does nothing while that Activity is finishing; otherwise it shows
 * the dialog and then sizes the window to four fifths of the screen width, centered. The view
 * fields and click handlers are wired by PrivacyPolicyDialog_ViewBinding.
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

public class PrivacyPolicyDialog extends BaseDialog implements DialogInterface.OnKeyListener {

    /**
     * Each button click calls exactly one of these methods, and the dialog dismisses right after
     * the call.
     */
    public interface Callback2 {
        void onConfirm();

        void onCancel();
    }

    @BindView(R.id.dDtc)
    TextView messageView;

    @BindView(R.id.dfRq)
    TextView actionLabelView;

    /**
     * Holds the text from the constructor; onCreate copies it into messageView only when it is
     * neither null nor empty.
     */
    private String message;
    private Callback2 callback;
    private Activity hostActivity;

    public PrivacyPolicyDialog(Context context, String privacyPolicy, Callback2 callback) {
        super(context, R.style.NoBackGroundDialog);

        message = privacyPolicy;
        this.callback = callback;
    }

    @OnClick(R.id.dAia)
    public void onConfirmClick() {
        // The callback may be null; the dialog still dismisses.
        if (callback != null) {
            callback.onConfirm();
        }
        dismiss();
    }

    @OnClick(R.id.dFfa)
    public void onCancelClick() {
        if (callback != null) {
            callback.onCancel();
        }
        dismiss();
    }

    public Activity getHostActivity() {
        return hostActivity;
    }

    public void setHostActivity(Activity hostActivity) {
        this.hostActivity = hostActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Together with the key listener below, this means the dialog closes only through its two
        // buttons.
        setCanceledOnTouchOutside(false);
        setOnKeyListener(this);

        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
        }
    }

    @Override
    public void show() {
        // This cast throws ClassCastException if the dialog was built with a context that is not
        // an Activity.
        if (((Activity) context).isFinishing())
            return;

        super.show();
        // The attributes are changed after super.show(), so these values replace the size the
        // window was first shown with.
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Integer division runs before the multiplication: a 1080 px screen gives 216 * 4 = 864,
        // and a 1081 px screen also gives 864.
        lp.width = ScreenUtil.getScreenWidth(context) / 5 * 4;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
    }

    @Override
    public int getLayoutId() {
        return R.layout.w3trace_politics;
    }

    @Override
    public void initViews() {
        // Both labels are looked up from StringResolver by numeric key, so the layout's own text
        // is replaced here.
        messageView.setText(StringResolver.getInstance().getString(0x1f9));
        actionLabelView.setText(StringResolver.getInstance().getString(0x283));
    }

    // Consume every key so the dialog cannot be closed with Back.
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return true;
    }
}
