/*
 * Centered prompt whose texts and buttons depend on the type string. Types "1" and "4" show the
 * detail and an underlined secondary action, type "5" shows only a primary action, and any other
 * value shows a formatted title with a cancel link. Every button reports through EventReporter
 * with the same type, channel and detail plus a per-button code before it acts. show sizes the
 * window to four-fifths of a screen dimension chosen by layoutMode and, unless layoutMode is 2,
 * asks BannerAdManager to show an ad in adContainer; dismiss always calls pauseMrecAlt.
 */
package com.evnenex.dol.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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
import com.evnenex.dol.cache.membership.MembershipManager;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.PathUtils;
import com.evnenex.dol.util.ResourceUtil;
import com.evnenex.dol.util.ScreenUtil;
import com.evnenex.dol.util.StringFormatter;
import com.evnenex.dol.util.StringResolver;

/**
 * Premium purchase prompt dialog.
 */
public class PremiumPromptDialog extends BaseDialog {

    /**
     * detail, channel and type go into every report; type also picks the branch in initViews, and
     * detail is either shown as text or formatted into the title.
     */
    private String detail;
    private String channel;
    private String type;
    /**
     * Set only by the seven-argument constructor and shown only for type "4"; the six-argument
     * constructor leaves it null.
     */
    private String extra;
    /**
     * 2 sizes the window by screen width and skips the ad; any other value sizes by screen height
     * and loads the ad.
     */
    private int layoutMode;

    /**
     * With no listener this click does nothing at all: no report, no callback and no dismiss.
     */
    @OnClick(R.id.dhBo)
    public void onSecondaryClick() {
        if (listener != null) {
            EventReporter.reportClick(type, channel, detail, "4");
            listener.onSecondary();
            dismiss();
        }
    }

    @OnClick(R.id.dgXz)
    public void onPrimaryClick() {
        if (listener != null) {
            EventReporter.reportClick(type, channel, detail, "1");
            listener.onPrimary();
            // Type "5" stays open after the primary action so the listener can decide what happens
            // next; every other type dismisses.
            if(!TextUtils.equals(type,"5")){
                dismiss();
            }
        }
    }

    /**
     * Unlike the other two buttons, close does not need a listener and always dismisses.
     */
    @OnClick(R.id.dilm)
    public void onCloseClick() {
        EventReporter.reportClick(type, channel, detail, "2");
        dismiss();
    }

    @BindView(R.id.dilm)
    IconImageView iconImage;

    @BindView(R.id.dIdC)
    IconImageView headerImage;

    @BindView(R.id.dDtc)
    TextView detailText;

    @BindView(R.id.dIEu)
    TextView titleText;

    @BindView(R.id.dgXz)
    TextView confirmButton;

    @BindView(R.id.dhBo)
    TextView cancelButton;

    @BindView(R.id.ddxH)
    TextView badgeText;

    @BindView(R.id.dFrA)
    RelativeLayout adContainer;

    private PremiumPromptListener listener;

    public PremiumPromptDialog(Context context, String type, String detail, String extra, String channel, PremiumPromptListener listener,int layoutMode) {
        super(context, R.style.NoBackGroundDialog);
        this.listener = listener;
        this.detail = detail;
        this.channel = channel;
        this.type = type;
        this.layoutMode = layoutMode;
        this.extra = extra;
    }

    /**
     * Leaves extra null, so a type "4" dialog built this way shows the badge with no text.
     */
    public PremiumPromptDialog(Context context, String type, String detail, String channel, PremiumPromptListener listener, int layoutMode) {
        super(context, R.style.NoBackGroundDialog);
        this.listener = listener;
        this.detail = detail;
        this.channel = channel;
        this.type = type;
        this.layoutMode = layoutMode;
    }


    @Override
    public void dismiss() {
        super.dismiss();
        // Runs on every dismissal, whatever layoutMode is, after the window has closed.
        BannerAdManager.getInstance().pauseMrecAlt();
    }

    @Override
    public void initViews() {
        iconImage.setMyImageDrawable(205);

        // Type "4" is type "1" plus a visible badge carrying extra.
        if (TextUtils.equals("1", type) || TextUtils.equals("4", type)) {
            if (TextUtils.equals("4", type)) {
                badgeText.setVisibility(View.VISIBLE);
                badgeText.setText(extra);
            }
            titleText.setText(StringResolver.getInstance().getString(767));
            detailText.setText(detail);
            detailText.setVisibility(View.VISIBLE);
            confirmButton.setText(StringResolver.getInstance().getString(765));

            cancelButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            cancelButton.getPaint().setAntiAlias(true);
            // With no prefix set, the secondary label is a fixed resolved string; otherwise the
            // prefix is formatted into a different resolved string.
            if (TextUtils.isEmpty(PathUtils.secretPrefix)) {
                cancelButton.setText(StringResolver.getInstance().getString(766));
            } else {
                cancelButton.setText(StringFormatter.format(StringResolver.getInstance().getString(763), PathUtils.secretPrefix));
            }
            // INVISIBLE rather than GONE keeps the button's space, so the layout doesn't shift
            // when shouldShowAds is false.
            if (!MembershipManager.getInstance().shouldShowAds()) {
                cancelButton.setVisibility(View.INVISIBLE);
            }
            
        } else if (TextUtils.equals("5", type)) {
            titleText.setText(StringResolver.getInstance().getString(1192));

            // Only the primary button is offered; the secondary is hidden but keeps its space.
            cancelButton.setVisibility(View.INVISIBLE);

            if(TextUtils.isEmpty(PathUtils.secretPrefix)){
                confirmButton.setText(StringResolver.getInstance().getString(766));
            }else{
                confirmButton.setText(PathUtils.secretPrefix+" "+ResourceUtil.getString(R.string.Get_Premium));
            }

        } else {
            // Fallback for any other type, null included: detail is formatted into the title
            // instead of being shown in detailText.
            titleText.setText(StringFormatter.format(StringResolver.getInstance().getString(914), detail));
            confirmButton.setText(StringResolver.getInstance().getString(774));

            cancelButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            cancelButton.getPaint().setAntiAlias(true);
            cancelButton.setText(ResourceUtil.getString(R.string.cancel));
        }

        headerImage.setMyImageDrawable(56);
    }

    @Override
    public int getLayoutId() {
        return R.layout.b25upload_uses;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void show() {

        // Requires the dialog to be built from an Activity; if it is finishing, nothing is shown,
        // reported or loaded.
        if (((Activity) context).isFinishing()) {
            return;
        }
        super.show();

        Window window = getWindow();

        WindowManager.LayoutParams wl = window.getAttributes();

        if(layoutMode == 2){
            // Division happens before multiplication: a width of 1082 gives 1082 / 5 = 216, then
            // 216 * 4 = 864.
            wl.width = ScreenUtil.getScreenWidth(context) / 5 * 4;
        }else {
            // Other modes use four-fifths of the screen height as the window width.
            wl.width = ScreenUtil.getScreenHeight(context) / 5 * 4;
        }

        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        window.setAttributes(wl);

        window.setGravity(Gravity.CENTER);

        // Reported on each show that gets past the finishing check, so showing the same instance
        // twice reports twice.
        EventReporter.reportFeedback(type, channel, detail);

        if(layoutMode != 2){
            // Only onAdLoaded does anything: it makes the container visible, so after a failed
            // load the container keeps whatever visibility the layout gives it.
            BannerAdManager.getInstance().showMrecAlt(adContainer, (Activity) context, new MaxAdViewAdListener() {
                @Override
                public void onAdExpanded(MaxAd ad) {

                }

                @Override
                public void onAdCollapsed(MaxAd ad) {
                }

                @Override
                public void onAdLoaded(MaxAd ad) {
                    // The callback can arrive later, so the field is checked before use.
                    if (adContainer != null) {
                        adContainer.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onAdDisplayed(MaxAd ad) {

                }

                @Override
                public void onAdHidden(MaxAd ad) {

                }

                @Override
                public void onAdClicked(MaxAd ad) {

                }

                @Override
                public void onAdLoadFailed(String adUnitId, MaxError error) {

                }

                @Override
                public void onAdDisplayFailed(MaxAd ad, MaxError error) {

                }

            });
        }

    }

    public interface PremiumPromptListener {
        void onPrimary();

        void onSecondary();
    }
}
