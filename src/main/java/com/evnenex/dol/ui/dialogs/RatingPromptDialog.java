/*
 * Centred, non-cancelable prompt that either opens SignInActivity or closes. The constructor
 * builds and labels the view, and setEmail can then store an address to prefill the sign-in
 * screen. Confirm passes the constructor's source tag and the optional email; cancel only closes.
 * Each show and each click is reported.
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
import android.widget.TextView;

import com.evnenex.dol.R;
import com.evnenex.dol.mvc.activity.SignInActivity;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.ScreenUtil;
import com.evnenex.dol.util.StringResolver;

public class RatingPromptDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private String sourceTag;
    private String email;
    private TextView confirmButton;
    private TextView cancelButton;

    public RatingPromptDialog(Context context, String sourceTag) {
        super(context, R.style.NoBackGroundDialog);
        this.context = context;
        this.sourceTag = sourceTag;
        initDialog();
    }

    private void bindViews(View parentView) {
        confirmButton = (TextView) parentView.findViewById(R.id.dFPB);
        cancelButton = (TextView) parentView.findViewById(R.id.dCWK);
        TextView subTitle = (TextView) parentView.findViewById(R.id.dfMH);
        TextView title = (TextView) parentView.findViewById(R.id.dflQ);
        subTitle.setText(StringResolver.getInstance().getString(335));
        title.setText(StringResolver.getInstance().getString(336));
        cancelButton.setText(StringResolver.getInstance().getString(589));
        confirmButton.setText(StringResolver.getInstance().getString(328));

        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    private void initDialog() {
        // Back and outside taps are turned off, so only the two buttons close the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.n21eggnog_ratings, null, false);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(dialogView);
        bindViews(dialogView);
    }

    /**
     * Empty input is ignored, so the last non-empty email stays in place.
     */
    public void setEmail(String email) {
        if (TextUtils.isEmpty(email)) {
            return;
        }
        this.email = email;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dFPB:
                // The dialog is dismissed before the activity starts, so the prompt is already
                // gone when the sign-in screen opens.
                dismiss();
                Intent intent = new Intent(context, SignInActivity.class);
                intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), sourceTag);
                // The email extra is added only when one was set; no password is passed here.
                if (!TextUtils.isEmpty(email)) {
                    intent.putExtra(SignInActivity.EMAIL_ACCOUNT, email);
                }
                context.startActivity(intent);

                // Confirm reports (2, 1) and cancel reports (2, 2).
                EventReporter.reportCount(2, 1);
                break;

            case R.id.dCWK:
                dismiss();

                EventReporter.reportCount(2, 2);
                break;

        }
    }

    @Override
    public void show() {
        super.show();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // A 1080 px wide screen gives 1080/4 = 270, times 3 = 810 px.
        lp.width = 3 * (ScreenUtil.getScreenWidth(context) / 4);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);

        // Counted on every call to show.
        EventReporter.reportSingleValue(2);
    }
}
