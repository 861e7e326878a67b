/*
 * Shows a fixed two-button prompt whose four texts all come from StringResolver in initViews. The
 * generated ChoiceDialog2_ViewBinding fills the bound TextView fields and routes the two button
 * clicks to onCancelClick and onConfirmClick. Each handler first notifies the optional
 * ChoiceCallback and then dismisses. show sizes and centres the window, and only when the host
 * Activity is not finishing.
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
import com.evnenex.dol.util.ScreenUtil;
import com.evnenex.dol.util.StringResolver;

public class ChoiceDialog2 extends BaseDialog implements android.content.DialogInterface.OnKeyListener {

    /**
     * Only stored and returned through the accessor pair below; nothing else in this class reads
     * it.
     */
    private Activity hostActivity;
    public boolean visible;
    @BindView(R.id.dIBw)
    TextView titleText;
    @BindView(R.id.diAa)
    TextView firstButton;
    @BindView(R.id.dHrH)
    TextView secondButton;
    @BindView(R.id.dDtc)
    TextView bodyText;
    private ChoiceCallback callback;

    public ChoiceDialog2(Context c, ChoiceCallback callback) {
        super(c, R.style.NoBackGroundDialog);
        this.callback = callback;
    }

    /**
     * The second button maps to onStart. With a null callback, the click only dismisses.
     */
    @OnClick(R.id.dHrH)
    public void onConfirmClick() {
        if (callback != null) {
            callback.onStart();
        }
        dismiss();
    }

    /**
     * The first button maps to onCancel. A null callback is allowed here too.
     */
    @OnClick(R.id.diAa)
    public void onCancelClick() {
        if (callback != null) {
            callback.onCancel();
        }
        dismiss();
    }

    @Override
    public void initViews() {
        titleText.setText(StringResolver.getInstance().getString(1561));
        firstButton.setText(StringResolver.getInstance().getString(1462));
        secondButton.setText(StringResolver.getInstance().getString(1562));
        bodyText.setText(StringResolver.getInstance().getString(1559));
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
        // context must be an Activity, or the cast throws. Skipping a finishing Activity avoids
        // opening a window for a host that is closing.
        if (!((Activity) context).isFinishing()) {
            super.show();
            Window dialogWindow = getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            int width = ScreenUtil.getScreenWidth(context);
            // The division runs before the multiply, so the result is truncated: 1080 px gives 216
            // * 4 = 864, and 1081 px also gives 864.
            lp.width = width / 5 * 4;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
            dialogWindow.setGravity(Gravity.CENTER);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.q7fetched_constrain;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return true;
    }

    public interface ChoiceCallback {

        void onCancel();

        void onStart();
    }
}
