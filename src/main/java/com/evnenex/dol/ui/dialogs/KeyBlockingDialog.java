/*
 * Shows a message text and an icon, both picked by fixed numbers passed to StringResolver and
 * IconImageView, in a centred window four fifths of the screen wide. As a
 * DialogInterface.OnKeyListener, its onKey reports every key as handled. hostActivity is held for
 * callers through its getter and setter.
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

import com.evnenex.dol.R;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.ScreenUtil;
import com.evnenex.dol.util.StringResolver;

/**
 * Message dialog with an icon that consumes all key events it receives.
 */
public class KeyBlockingDialog extends BaseDialog implements DialogInterface.OnKeyListener {
    @BindView(R.id.dIBw)
    TextView messageText;
    @BindView(R.id.dHOY)
    IconImageView iconImage;

    private Activity hostActivity;
    public boolean pending;

    public KeyBlockingDialog(Context context) {
        super(context, R.style.NoBackGroundDialog);
    }

    @Override
    public void initViews() {
        // The text and the drawable come from fixed numeric keys handed to StringResolver.resolve
        // and setMyImageDrawable.
        messageText.setText(StringResolver.getInstance().resolve(1560));
        iconImage.setMyImageDrawable(641);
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
    }

    @Override
    public void show() {
        // context is cast to Activity, so construction needs an Activity; a finishing one
        // suppresses the dialog.
        if (((Activity) context).isFinishing()) {
            return;
        }
        super.show();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // A 720 px wide screen gives 720 / 5 * 4 = 576 px.
        lp.width = ScreenUtil.getScreenWidth(context) / 5 * 4;   // Dialog width = 4/5 of screen width
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;   // Dialog height = Wrap Content
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
    }

    @Override
    public int getLayoutId() {
        return R.layout.d25screen_container;
    }

    /**
     * Result listener
     */
    public interface ResultListener {
        void onAccept();
        void onReject();
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode,
                         KeyEvent event) {
        // Returning true marks the event as handled, so while this is the dialog's key listener
        // the default key handling, such as Back dismissing it, does not run.
        return true;
    }
}
