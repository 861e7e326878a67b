/*
 * Shows a centred prompt over an Activity with three choices: open an external page for this app's
 * package, open the feedback page inside FragmentContainerActivity, or cancel. Each choice
 * dismisses the dialog and, when an Activity is set, finishes it. ActionDialog_ViewBinding fills
 * the view fields and routes clicks to onActionClick, and initViews sets their labels from
 * StringResolver ids. show sizes the window and then clears the ACTION_DIALOG_PENDING preference.
 */
package com.evnenex.dol.ui.dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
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
import com.evnenex.dol.ui.activity.FeedbackPage;
import com.evnenex.dol.ui.activity.FragmentContainerActivity;
import com.evnenex.dol.util.EncodedStringConstants;
import com.evnenex.dol.util.PreferenceUtils;
import com.evnenex.dol.util.ScreenUtil;
import com.evnenex.dol.util.StringResolver;

public class ActionDialog extends BaseDialog implements DialogInterface.OnKeyListener {
    /**
     * Host Activity: it launches the chosen page, it is finished by every choice, and its
     * isFinishing state gates show.
     */
    private Activity activity;

    @BindView(R.id.dDtc)
    TextView titleText;
    @BindView(R.id.dBsq)
    TextView appPageText;
    @BindView(R.id.dAWI)
    TextView feedbackText;
    @BindView(R.id.dCWK)
    TextView cancelText;

    public ActionDialog(Activity activity) {
        super(activity, R.style.NoBackGroundDialog);
        this.activity = activity;
    }

    @OnClick({R.id.dCWK, R.id.dAWI, R.id.dBsq})
    public void onActionClick(View view) {
        // Each branch dismisses even when activity is null, and touches the Activity only when it
        // is set.
        switch (view.getId()) {
            // Cancel finishes the host as well, so leaving the dialog also leaves the screen
            // beneath it.
            case R.id.dCWK: {
                if (activity != null) activity.finish();
                dismiss();
                break;
            }
            case R.id.dBsq: {
                // Opens an external page for this app's package
                if (activity != null) {
                    // The URI is a decoded prefix followed by the package name. finish runs after
                    // startActivity, so the launch is made from a live Activity.
                    activity.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse(StringResolver.decode(new byte[]{}, new byte[]{}) +
                                    activity.getPackageName())));
                    activity.finish();
                }
                dismiss();
                break;
            }
            case R.id.dAWI: {
                if (activity != null) {
                    Intent intent = new Intent(activity, FragmentContainerActivity.class);
                    // The page extra tells the container which page to show; FEEDBACK's value
                    // selects the feedback page.
                    intent.putExtra(FragmentContainerActivity.BUNDLE_KEY_PAGE, FeedbackPage.FEEDBACK.getValue());
                    activity.startActivity(intent);
                    activity.finish();
                }
                dismiss();
                break;
            }
        }
    }

    @Override
    public void initViews() {
        titleText.setText(StringResolver.getInstance().getString(712));
        appPageText.setText(StringResolver.getInstance().getString(710));
        feedbackText.setText(StringResolver.getInstance().getString(709));
        cancelText.setText(StringResolver.getInstance().getString(589));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Together with onKey consuming every key, this means the dialog can be left only through
        // one of its three actions.
        setCanceledOnTouchOutside(false);
        setOnKeyListener(this);
    }

    @Override
    public void show() {
        // Returns without showing when the host is finishing, which also leaves the pending flag
        // untouched.
        if (activity.isFinishing()) return;
        super.show();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Division comes first, so any remainder is dropped: for 1080 px, 1080 / 5 = 216 and 216 *
        // 4 = 864 px; for 1081 px the result is also 864.
        lp.width = 4 * (ScreenUtil.getScreenWidth(activity) / 5);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
        // Cleared only after super.show(), so a show skipped on a finishing Activity leaves the
        // flag pending.
        PreferenceUtils.putBooleanPref(context, EncodedStringConstants.ACTION_DIALOG_PENDING, false);
    }

    // Swallows all key events, including back
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.o16welcomed_scroll;
    }
}
