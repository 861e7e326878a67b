/*
 * Shows a centred, non-cancelable prompt that either sends the user to LoginActivity or simply
 * closes. The constructor inflates the layout and binds the buttons at once, so setMessage,
 * setEmail and setPassword work on a live view at any time before a click. A confirm click carries
 * the two tags given to the constructor into the login screen, plus the stored credentials when an
 * email was set. Each show and each button click is reported through EventReporter.
 */
package com.evnenex.dol.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnenex.dol.R;
import com.evnenex.dol.base.App;
import com.evnenex.dol.mvc.activity.LoginActivity;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.ImageLoader;
import com.evnenex.dol.util.ScreenUtil;
import com.evnenex.dol.util.StringResolver;

public class AccountPromptDialog extends Dialog implements View.OnClickListener {
    private Context context;
    /**
     * Both are passed on unchanged as extras of the login Intent when confirm is clicked.
     */
    private String sourceTag, targetTag;

    private ImageView iconView;
    private TextView messageView;
    private TextView confirmButton;
    private TextView cancelButton;
    private TextView laterButton;
    /**
     * Both stay null until a non-empty value is set; the password is sent only when the email is
     * non-empty.
     */
    private String email;
    private String password;

    public AccountPromptDialog(Context context, String sourceTag, String targetTag) {
        super(context, R.style.NoBackGroundDialog);
        this.context = context;
        this.sourceTag = sourceTag;
        this.targetTag = targetTag;
        initDialog();
    }

    private void bindViews(View parentView) {
        confirmButton = (TextView) parentView.findViewById(R.id.dFPB);
        cancelButton = (TextView) parentView.findViewById(R.id.dCWK);
        laterButton = (TextView) parentView.findViewById(R.id.dBhF);
        iconView = (ImageView) parentView.findViewById(R.id.dDNC);
        messageView = (TextView) parentView.findViewById(R.id.dEdi);
        TextView titleView = (TextView) parentView.findViewById(R.id.dflQ);

        titleView.setText(StringResolver.getInstance().getString(879));
        confirmButton.setText(StringResolver.getInstance().getString(418));
        cancelButton.setText(StringResolver.getInstance().getString(589));
        laterButton.setText(StringResolver.getInstance().getString(438));
        laterButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    private void initDialog() {
        // With both off, the back key and outside taps do nothing, so only the three buttons close
        // the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.k11click_bottom, null, false);
        // This must run before setContentView, because the window refuses feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(dialogView);
        bindViews(dialogView);
    }

    /**
     * An empty message keeps the layout's own text, and an empty URL leaves the icon alone;
     * otherwise the image loads with a placeholder drawable.
     */
    public void setMessage(String message, String iconUrl) {
        if (!TextUtils.isEmpty(message) && null != messageView) {
            messageView.setText(message);
        }

        if (!TextUtils.isEmpty(iconUrl) && null != iconView) {
            ImageLoader.loadImage(App.getAppContext(), iconView, iconUrl, R.drawable.k13timeout_available);
        }
    }

    /**
     * Empty input is ignored, so an earlier non-empty email survives a later call with "" or null.
     */
    public void setEmail(String email) {
        if (TextUtils.isEmpty(email)) {
            return;
        }
        this.email = email;
    }

    /**
     * Same rule as setEmail: an empty value keeps whatever password was stored before.
     */
    public void setPassword(String pwd) {
        if (TextUtils.isEmpty(pwd)) {
            return;
        }
        this.password = pwd;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dFPB:
                dismiss();
                Intent loginIntent = new Intent(context, LoginActivity.class);
                loginIntent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), sourceTag);
                if (!TextUtils.isEmpty(email)) {
                    loginIntent.putExtra(LoginActivity.EMAIL_ACCOUNT, email);
                    // This may be null if setPassword never received a non-empty value; the extra
                    // is added anyway.
                    loginIntent.putExtra(LoginActivity.EMAIL_PWD, password);
                }
                loginIntent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), targetTag);
                context.startActivity(loginIntent);

                EventReporter.reportPromptClick(1, 1);
                break;

            // Later and cancel share one path: they close the dialog and report the same (1, 2)
            // event, with no navigation.
            case R.id.dBhF:
            case R.id.dCWK:
                dismiss();

                EventReporter.reportPromptClick(1, 2);
                break;

        }
    }

    @Override
    public void show() {
        // The attributes are changed after super.show(), once the window exists, and the size is
        // applied again on every show.
        super.show();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Integer division comes first: a 1080 px screen gives 1080/5 = 216, times 4 = 864 px, and
        // a 1082 px screen gives the same 864.
        lp.width = 4 * (ScreenUtil.getScreenWidth(context) / 5);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);

        // This is reported on every call, so showing the same instance twice counts twice.
        EventReporter.reportPromptShow(1);
    }
}
