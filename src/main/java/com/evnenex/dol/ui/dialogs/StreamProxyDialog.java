/*
 * Shows a full-width dialog anchored to the bottom of the screen. It picks one image from a URL, a
 * local path or a placeholder URL, and takes its title, detail and button texts from a GuideInfo.
 * Views are filled in onCreate rather than initViews. show() works out clickSource from actionType
 * and isProxy, reports it, and sets MembershipManager.flagU and App.isPendingAd to true. The
 * dismiss override sets both back to false. The confirm and action clicks report with that
 * clickSource and then launch through AppStateUtils, and the close click only dismisses.
 */
package com.evnenex.dol.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnenex.dol.R;
import com.evnenex.dol.base.App;
import com.evnenex.dol.cache.membership.MembershipManager;
import com.evnenex.dol.data.bean.GuideInfo;
import com.evnenex.dol.util.AppStateUtils;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.ImageLoader;
import com.evnenex.dol.util.ScreenUtil;
import com.evnenex.dol.util.StringResolver;

public class StreamProxyDialog extends BaseDialog implements DialogInterface.OnKeyListener {
    /**
     * Starts as "" and stays "" if actionType matches neither branch in show(). Click reports then
     * send the empty value.
     */
    String clickSource;
    private Context hostContext;
    private GuideInfo dialogData;
    @BindView(R.id.dDYM)
    LinearLayout optionsLayout;
    @BindView(R.id.divP)
    TextView messageText;
    @BindView(R.id.dhxi)
    TextView detailText;
    @BindView(R.id.ditR)
    TextView confirmButton;
    @BindView(R.id.dfus)
    ImageView placeholderImage;
    @BindView(R.id.dhIp)
    ImageView mainImage;
    @BindView(R.id.dcyk)
    ImageView iconImage;
    @BindView(R.id.dGSG)
    TextView titleText;
    @BindView(R.id.dHnQ)
    View proxyContainer;
    @BindView(R.id.dHwf)
    ImageView backgroundImage;
    @BindView(R.id.dbaq)
    RelativeLayout previewLayout;
    private String imageUrl;
    private String imagePath;
    private String message;
    private String actionType;
    private String placeholderUrl;
    private String imageType;
    private boolean isProxy = false;
    /**
     * Fixed page type sent with every report from this dialog.
     */
    String pageType = "4";

    // Consumes every key, so the dialog cannot be closed with Back.
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return true;
    }

    /**
     * The dialog is dismissed whether the launch succeeds or throws. The exception is caught and
     * dropped, so the shared flags are still reset.
     */
    private void finishWithRecord() {
        try {
            AppStateUtils.launchAppOrLink(this.context, this.dialogData);
            dismiss();
        } catch (Exception e) {
            dismiss();
        }
    }

    /**
     * super.dismiss() runs first, then the flags set in show() are cleared. show() and this method
     * must stay paired, or flagU and isPendingAd remain true after the dialog closes.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        MembershipManager manager = MembershipManager.getInstance();
        manager.flagU = false;
        App.isPendingAd = false;
    }

    public StreamProxyDialog(Context context, String imagePath, String imageUrl, String message, String actionType, String placeholderUrl, String imageType, boolean isProxy, GuideInfo guideInfo) {
        super(context, R.style.NoBackGroundDialog);
        this.clickSource = "";
        this.hostContext = context;
        this.imagePath = imagePath;
        this.imageUrl = imageUrl;
        this.message = message;
        this.actionType = actionType;
        this.placeholderUrl = placeholderUrl;
        this.imageType = imageType;
        this.isProxy = isProxy;
        this.dialogData = guideInfo;
    }

    /**
     * The three ids share one handler. deka reports code 4 and ditR reports code 1, and both then
     * launch through finishWithRecord, while dilm dismisses without a report.
     */
    @OnClick({R.id.dilm, R.id.ditR, R.id.deka})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id != R.id.deka) {
            if (id == R.id.dilm) {
                dismiss();
            } else if (id == R.id.ditR) {
                EventReporter.reportDetailedEvent(1, this.pageType, this.clickSource, "");
                finishWithRecord();
            }
        } else {
            EventReporter.reportDetailedEvent(4, this.pageType, this.clickSource, "");
            finishWithRecord();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);
        setOnKeyListener(this);
        // Image priority: a non-empty imageUrl wins, then a non-empty imagePath, and otherwise
        // placeholderUrl. setVisibility(8) is GONE and 0 is VISIBLE.
        if (!TextUtils.isEmpty(this.imageUrl)) {
            this.placeholderImage.setVisibility(8);
            this.mainImage.setVisibility(0);
            ImageLoader.displayImage(this.context, this.mainImage, this.imageUrl, R.drawable.t5view_action);
        } else if (!TextUtils.isEmpty(this.imagePath)) {
            this.placeholderImage.setVisibility(8);
            this.mainImage.setVisibility(0);
            // For a local path, one imageType hides the proxy container and preview, and the other
            // shows them and loads the same path into the background too. If imageType matches
            // neither, mainImage is shown but nothing is loaded into it, and the two layouts keep
            // their layout visibility.
            if (TextUtils.equals(this.imageType, StringResolver.decode(new byte[]{41}, new byte[]{25, 33}))) {
                this.proxyContainer.setVisibility(8);
                this.previewLayout.setVisibility(8);
                ImageLoader.loadImage(this.context, this.mainImage, this.imagePath, R.drawable.t5view_action);
            } else if (TextUtils.equals(this.imageType, StringResolver.decode(new byte[]{44}, new byte[]{}))) {
                this.proxyContainer.setVisibility(0);
                this.previewLayout.setVisibility(0);
                ImageLoader.loadImage(this.context, this.mainImage, this.imagePath, R.drawable.t5view_action);
                ImageLoader.loadImage(this.context, this.backgroundImage, this.imagePath, R.drawable.t5view_action);
            }
        } else {
            this.placeholderImage.setVisibility(0);
            this.mainImage.setVisibility(8);
            // Passing 0 as the fallback resource means no drawable is supplied for the
            // placeholder.
            ImageLoader.loadImage(this.context, this.placeholderImage, this.placeholderUrl, 0);
        }
        GuideInfo guideInfo = this.dialogData;
        // The icon is loaded only when dialogData exists and icon1 is non-empty, so otherwise
        // iconImage keeps its layout default.
        if (guideInfo != null && !TextUtils.isEmpty(guideInfo.icon1)) {
            ImageLoader.loadImage(this.context, this.iconImage, this.dialogData.icon1, 0);
        }
        this.titleText.setText(this.dialogData.text9);
        this.messageText.setText(this.message);
        String extra = "";
        // The detail text is text10 or text11, chosen by actionType, or empty for any other type.
        // Concatenating with "" turns a null field into the text "null".
        if (TextUtils.equals(this.actionType, StringResolver.decode(new byte[]{44}, new byte[]{}))) {
            extra = "" + this.dialogData.text10;
        } else if (TextUtils.equals(this.actionType, StringResolver.decode(new byte[]{5}, new byte[]{}))) {
            extra = "" + this.dialogData.text11;
        }
        this.detailText.setText(extra);
        // k4 of "0" shows the options layout and "1" hides it. Any other value leaves its layout
        // visibility unchanged.
        if (TextUtils.equals(this.dialogData.k4, "0")) {
            this.optionsLayout.setVisibility(0);
        } else if (TextUtils.equals(this.dialogData.k4, "1")) {
            this.optionsLayout.setVisibility(8);
        }
        this.confirmButton.setText(this.dialogData.bttext2);
    }

    @Override
    public void show() {
        // The dialog context must be an Activity for this cast. When it is finishing, neither the
        // report nor the shared flags are touched.
        if (((Activity) this.context).isFinishing()) {
            return;
        }
        super.show();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The width is the full screen width, height -2 is WRAP_CONTENT and gravity 80 is
        // Gravity.BOTTOM.
        lp.width = ScreenUtil.getScreenWidth(this.context);
        lp.height = -2;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(80);
        // The reported source depends on the action type and on whether this is the proxy variant.
        if (TextUtils.equals(this.actionType, StringResolver.decode(new byte[]{44}, new byte[]{}))) {
            if (this.isProxy) {
                this.clickSource = "4";
            } else {
                this.clickSource = "1";
            }
        } else if (TextUtils.equals(this.actionType, StringResolver.decode(new byte[]{5}, new byte[]{}))) {
            if (this.isProxy) {
                this.clickSource = "5";
            } else {
                this.clickSource = "3";
            }
        }
        EventReporter.reportSourceEvent(this.pageType, this.clickSource, this.message);
        MembershipManager manager = MembershipManager.getInstance();
        // These flags are set only after the dialog is actually shown, and dismiss() clears them
        // again.
        manager.flagU = true;
        App.isPendingAd = true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.z12stream_proxy;
    }

    /**
     * Left empty because all view setup for this dialog happens in onCreate.
     */
    @Override
    public void initViews() {
    }
}
