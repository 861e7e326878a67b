/*
 * Shows a modal notice whose header paragraph mixes plain text with two tappable links, each
 * opening WebViewActivity on a configured URL. initViews fills the texts. onCreate blocks outside
 * touches and key cancellation, and ties the checkbox to the SHOW_NOTICE preference. show sizes
 * the window after the superclass has shown it. The three buttons either just dismiss, dismiss and
 * finish the host activity, or record acceptance in preferences before dismissing; every
 * preference write goes through the activity field set by setActivity, not the constructor's
 * context.
 */
package com.evnenex.dol.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnenex.dol.R;
import com.evnenex.dol.base.App;
import com.evnenex.dol.net.ConfigKeys;
import com.evnenex.dol.mvc.activity.WebViewActivity;
import com.evnenex.dol.util.EncodedStringConstants;
import com.evnenex.dol.util.PreferenceUtils;
import com.evnenex.dol.util.ScreenUtil;
import com.evnenex.dol.util.StringResolver;

public class NoticeDialog extends BaseDialog implements DialogInterface.OnKeyListener {
    /**
     * Set only through setActivity; the constructor leaves it null, and it is the context handed
     * to every PreferenceUtils write in this class.
     */
    private Activity activity;

    @BindView(R.id.dDtc) TextView headerText;
    @BindView(R.id.dBQs) TextView titleText;
    @BindView(R.id.dfGp) TextView bodyText;
    @BindView(R.id.dEyJ) CheckBox dontShowAgain;

    @OnClick(R.id.dFfa) public void onDismissClicked() {
        dismiss();
    }

    /**
     * Closes the dialog and, when it was built with an Activity context, finishes that activity as
     * well; with any other context only the dialog closes.
     */
    @OnClick(R.id.dAia) public void onExitClicked() {
        dismiss();
        Context context = this.context;
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    @OnClick(R.id.dBMb)
    public void onAcceptClicked() {
        // Both the acceptance flag and SHOW_NOTICE are stored as true, so accepting overrides
        // whatever the checkbox last wrote to SHOW_NOTICE.
        PreferenceUtils.putBooleanPref(this.activity, EncodedStringConstants.ACCEPTED_KEY, true);
        PreferenceUtils.putBooleanPref(this.activity, SHOW_NOTICE, true);
        dismiss();
    }

    @Override
    public void initViews() {
        titleText.setText(StringResolver.decode(new byte[]{}, new byte[]{}));
        bodyText.setText(StringResolver.decode(new byte[]{},
                new byte[]{}));

        // The header is built by appending in this order: intro text, terms link, the separator
        // padded with one space on each side, privacy link, then closing text.
        String introText = StringResolver.decode(new byte[]{}, new byte[]{});
        String termsLinkText = StringResolver.decode(new byte[]{},
                new byte[]{});
        String separatorText = StringResolver.decode(new byte[]{},
                new byte[]{});
        String privacyLinkText = StringResolver.decode(new byte[]{},
                new byte[]{});

        String closingText = StringResolver.decode(new byte[]{}, new byte[]{});

        headerText.setText(introText);
        // The span covers the whole link string, from 0 to its length, and EXCLUSIVE_EXCLUSIVE
        // keeps the text appended after it from joining the link.
        SpannableString termsLink = new SpannableString(termsLinkText);
        termsLink.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(NoticeDialog.this.context, WebViewActivity.class);
                intent.putExtra(WebViewActivity.BUNDLE_URL, ConfigKeys.termsUrl);
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Runs after the default link styling from super, so this colour replaces the
                // theme's link colour while the underline stays.
                ds.setColor(App.getAppContext().getResources().getColor(R.color.aaM));
            }
        }, 0, termsLink.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        headerText.append(termsLink);
        headerText.append(" " + separatorText + " ");

        SpannableString privacyLink = new SpannableString(privacyLinkText);
        privacyLink.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(NoticeDialog.this.context, WebViewActivity.class);
                intent.putExtra(WebViewActivity.BUNDLE_URL, ConfigKeys.privacyUrl);
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(App.getAppContext().getResources().getColor(R.color.aaM));
            }
        }, 0, privacyLink.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        headerText.append(privacyLink);
        headerText.append(closingText);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans, and
        // neither link would open.
        headerText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Uses the NoBackGroundDialog style; the activity field stays null until setActivity is
     * called.
     */
    public NoticeDialog(Context context) {
        super(context, R.style.NoBackGroundDialog);
    }

    public static final String SHOW_NOTICE = "SHOW_NOTICE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Outside touches cannot dismiss, and the key listener consumes every key including back,
        // so the user can leave only through the dialog's buttons.
        setCanceledOnTouchOutside(false);
        setOnKeyListener(this);
        // Each toggle writes the checked state straight to SHOW_NOTICE, so unticking the box
        // writes false.
        dontShowAgain.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PreferenceUtils.putBooleanPref(activity, SHOW_NOTICE, isChecked);
            }
        });

    }

    @Override
    public void show() {
        // Does not show when the host activity is already finishing; the cast assumes the dialog
        // was built with an Activity context.
        if (((Activity) this.context).isFinishing()) {
            return;
        }

        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();

        // Width is four fifths of the screen height in landscape and of the screen width in
        // portrait. The division runs first, so a 1080 px side gives 1080 / 5 * 4 = 864 px.
        if (this.context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            layoutParams.width = ScreenUtil.getScreenHeight(context) / 5 * 4;
        } else {
            layoutParams.width = ScreenUtil.getScreenWidth(context) / 5 * 4;
        }

        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        window.setAttributes(layoutParams);
        window.setGravity(Gravity.CENTER);
    }

    @Override
    public int getLayoutId() {
        return R.layout.x11placement_unnerved;
    }

    /**
     * Returning true marks every key event as handled, which is what stops back from cancelling
     * the dialog.
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return true;
    }
}
