/*
 * Shows a full-width dialog with a title, an action button, an underlined link, an optional
 * message and a toggle image. Callers pass the texts and an InfoCallback, and optionally a trackId
 * that turns on event reports at show and on the action click. The generated binding routes the
 * action button to onActionClick, while initViews attaches the link handler itself.
 * enableImageToggle swaps that link handler for a toggle that saves its state to preferences.
 */
package com.evnenex.dol.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnenex.dol.R;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.EncodedStringConstants;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.PreferenceUtils;
import com.evnenex.dol.util.ResourceUtil;
import com.evnenex.dol.util.ScreenUtil;

public class InfoDialog extends BaseDialog {

    @BindView(R.id.dDtc)
    TextView titleText;
    @BindView(R.id.dHRv)
    TextView messageText;
    @BindView(R.id.daWC)
    TextView actionButton;
    @BindView(R.id.dCWK)
    TextView linkText;
    @BindView(R.id.dHsR)
    RelativeLayout rootLayout;
    @BindView(R.id.dCwl)
    IconImageView toggleImage;
    private InfoCallback listener;
    private String linkLabel;
    private String message;
    private String title;
    /**
     * Starts false and is changed only by the toggle image's listener, which saves it after each
     * flip.
     */
    boolean toggled = false;
    /**
     * Stays null with the five-argument constructor, so no events are reported in that case.
     */
    private String trackId;

    public InfoDialog(Context context, String title, String message, String linkLabel, InfoCallback listener) {
        super(context, R.style.NoBackGroundDialog);
        this.title = title;
        this.message = message;
        this.linkLabel = linkLabel;
        this.listener = listener;
    }


    @OnClick(R.id.daWC)
    public void onActionClick() {
        // With a null listener the click does nothing: no report and no dismiss.
        if (listener != null) {
            if (!TextUtils.isEmpty(trackId)) {
                EventReporter.reportPairEvent2(trackId, "1");
            }
            listener.onConfirm();
            dismiss();
        }
    }

    @Override
    public void initViews() {
        // Starts with the same drawable that enableImageToggle uses for the off state.
        toggleImage.setMyImageDrawable(81);
        // An empty title hides the view, but its text is still set below.
        if (TextUtils.isEmpty(title)) {
            titleText.setVisibility(View.GONE);
        }
        titleText.setText(title);
        // message is the action button's text. Over 20 characters, both texts shrink to 12 sp: 25
        // characters gives 12, while exactly 20 characters or null gives 16.
        if (!TextUtils.isEmpty(message) && message.length() > 20) {
            actionButton.setTextSize(12);
            linkText.setTextSize(12);
        } else {
            actionButton.setTextSize(16);
            linkText.setTextSize(16);
        }
        actionButton.setText(message);
        linkText.setText(linkLabel);
        linkText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        rootLayout.setBackgroundColor(ResourceUtil.getColor(R.color.aAs));
        // The link closes the dialog only when a listener is present.
        linkText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onLinkClick();
                    dismiss();
                }
            }
        });
    }

    /**
     * Does nothing before views are bound, so in that case the link stays visible.
     */
    public void hideLink() {
        if (linkText != null) {
            linkText.setVisibility(View.GONE);
        }
    }

    public void setActionBackground(Drawable drawable) {
        if (actionButton != null) {
            actionButton.setBackground(drawable);
        }
    }

    /**
     * Must run after binding, because linkText and toggleImage are used without checks. Afterwards
     * the link no longer calls onLinkClick or dismisses.
     */
    public void enableImageToggle() {
        linkText.setOnClickListener(null);
        toggleImage.setVisibility(View.VISIBLE);
        toggleImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                toggled = !toggled;
                if (toggled) {
                    toggleImage.setMyImageDrawable(93);
                } else {
                    toggleImage.setMyImageDrawable(81);
                }
                // Written on every tap, so the stored flag follows the last drawable shown.
                PreferenceUtils.putBooleanPref(context, EncodedStringConstants.toggleKey, toggled);
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Needs the views bound. Sets the view visible before putting in the styled text.
     */
    public void setSpannableMessage(SpannableString spannableString) {
        messageText.setVisibility(View.VISIBLE);
        this.messageText.setText(spannableString);
    }

    public void setMessage(String message) {
        messageText.setVisibility(View.VISIBLE);
        this.messageText.setText(message);
    }

    @Override
    public void show() {

        if (!((Activity) context).isFinishing()) {
            super.show();

            Window dialogWindow = getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            int width = ScreenUtil.getScreenWidth(context);
            // Uses the full screen width, unlike the four-fifths width of the other dialogs here.
            lp.width = width;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
            dialogWindow.setGravity(Gravity.CENTER);

            // Reported on each successful show, so showing the dialog twice reports twice.
            if (!TextUtils.isEmpty(trackId)) {
                EventReporter.reportSingleValue(trackId);
            }
        }
    }

    /**
     * Same as the first constructor, but also sets trackId, which enables event reporting.
     */
    public InfoDialog(Context context, String trackId, String title, String message, String linkLabel, InfoCallback listener) {
        super(context, R.style.NoBackGroundDialog);
        this.trackId = trackId;
        this.title = title;
        this.message = message;
        this.linkLabel = linkLabel;
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.u9register_rendered;
    }

    public interface InfoCallback {

        void onLinkClick();

        void onConfirm();
    }
}
