/*
 * Shows a dialog whose texts come from StringResolver, with a toggle image plus cancel text, link
 * text and confirm image that each call an ActionListener method before dismissing. show sizes the
 * window from the screen width, or from the screen height when sizeMode is 2, then asks
 * BannerAdManager for an MREC ad in adContainer and reveals the container once the ad loads;
 * dismiss pauses that ad. The toggle flips checked, which starts true and is read by callers
 * through getChecked.
 */
package com.evnenex.dol.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.evnenex.dol.R;
import com.evnenex.dol.ads.BannerAdManager;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.ScreenUtil;
import com.evnenex.dol.util.SpanUtil;
import com.evnenex.dol.util.StringResolver;

/**
 * Dialog with a check toggle, an underlined link and an ad container.
 */
public class UnderlineDialog extends BaseDialog {
    @BindView(R.id.dIEu)
    TextView titleText;
    @BindView(R.id.dDtc)
    TextView descriptionText;
    @BindView(R.id.ddXf)
    TextView linkText;
    @BindView(R.id.dFrA)
    RelativeLayout adContainer;
    @BindView(R.id.dfmh)
    TextView noteText;
    @BindView(R.id.dilm)
    IconImageView topImage;
    @BindView(R.id.dCnX)
    TextView cancelText;
    @BindView(R.id.diTM)
    IconImageView toggleImage;

    /**
     * Action listener
     */
    public interface ActionListener {
        void onCancel();
        void onLink();
        void onConfirm();
    }

    /**
     * May be null; then cancel, link and confirm taps do nothing at all, not even dismiss.
     */
    private ActionListener listener;

    // Size mode: 2 sizes the dialog width from the screen height
    private int sizeMode;
    /**
     * Starts true, matching the checked drawable initViews sets on the toggle.
     */
    boolean checked = true;

    public UnderlineDialog(Context context, int sizeMode, ActionListener listener) {
        super(context, R.style.NoBackGroundDialog);
        this.listener = listener;
        this.sizeMode = sizeMode;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs after every dismiss, including the ones from the three click handlers.
        BannerAdManager.getInstance().pauseMrecAlt();
    }

    @OnClick(R.id.diTM)
    public void onToggleClick() {
        // Starting from true, the first tap sets false with the unchecked drawable and the second
        // restores true with the checked one.
        checked = !checked;
        if (checked) {
            // Checked
            toggleImage.setMyImageDrawable(93);
        } else {
            // Unchecked
            toggleImage.setMyImageDrawable(81);
        }
    }

    @OnClick(R.id.dCnX)
    public void onCancelClick() {
        if (listener != null) {
            // The callback runs before dismiss, so it can still read getChecked and the views.
            listener.onCancel();
            dismiss();
        }
    }

    @OnClick(R.id.ddXf)
    public void onLinkClick() {
        if (listener != null) {
            listener.onLink();
            dismiss();
        }
    }

    /**
     * The confirm action is bound to topImage, not to a text view.
     */
    @OnClick(R.id.dilm)
    public void onConfirmClick() {
        if (listener != null) {
            listener.onConfirm();
            dismiss();
        }
    }

    @Override
    public void initViews() {
        topImage.setMyImageDrawable(205);
        toggleImage.setMyImageDrawable(93);

        titleText.setText(StringResolver.getInstance().resolve(776));

        // buildHighlightSpan receives a colour and two resolved strings and returns styled text
        // for the description.
        SpannableString ss = SpanUtil.buildHighlightSpan(
                context.getResources().getColor(R.color.aKj),
                StringResolver.getInstance().resolve(1059),
                StringResolver.getInstance().resolve(1049)
        );
        descriptionText.setText(ss);
        cancelText.setText(StringResolver.getInstance().resolve(774));
        linkText.setText(StringResolver.getInstance().resolve(770));
        noteText.setText(StringResolver.getInstance().resolve(784));

        // Add underline to text link
        linkText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // Enable anti-alias
        linkText.getPaint().setAntiAlias(true);
    }

    public boolean getChecked() {
        return checked;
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
        // Any value other than 2 uses the screen width: with 1080 px the width is 1080 / 5 * 4 =
        // 864 px either way.
        if (sizeMode == 2) {
            lp.width = ScreenUtil.getScreenHeight(context) / 5 * 4;   // Dialog width = 4/5 of screen height
        } else {
            lp.width = ScreenUtil.getScreenWidth(context) / 5 * 4;   // Dialog width = 4/5 of screen width
        }
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;   // Dialog height = Wrap Content
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);

        // Set AppLovin ad
        BannerAdManager.getInstance().showMrecAlt(adContainer, (Activity) context, new MaxAdViewAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                // adContainer is null after unbind, so a load that lands later is ignored.
                if (adContainer != null) {
                    adContainer.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {

            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {

            }

            @Override
            public void onAdClicked(MaxAd ad) {

            }

            @Override
            public void onAdExpanded(MaxAd ad) {

            }

            @Override
            public void onAdCollapsed(MaxAd ad) {

            }

            @Override
            public void onAdHidden(MaxAd ad) {

            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {

            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.i0priest_underline;
    }
}
