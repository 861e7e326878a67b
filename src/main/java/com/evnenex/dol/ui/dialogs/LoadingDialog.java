/*
 * Offers a rewarded action through a clickable card, plus a close button. onCreate blocks
 * outside-touch and key dismissal, then picks the card colour and status text by whether
 * RewardedAdManager reports a reward ready for the host Activity. A card click always calls back,
 * but closes the dialog only in the ready case. The generated binding routes the card and the
 * close button to onCardClick and onCloseClick.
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

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnenex.dol.R;
import com.evnenex.dol.ads.RewardedAdManager;
import com.evnenex.dol.util.ResourceUtil;
import com.evnenex.dol.util.ScreenUtil;
import com.evnenex.dol.util.StringResolver;

public class LoadingDialog extends com.evnenex.dol.ui.dialogs.BaseDialog implements android.content.DialogInterface.OnKeyListener {

    private String label;
    private Activity hostActivity;
    @BindView(R.id.dDtc)
    TextView titleText;
    @BindView(R.id.dgrD)
    CardView loadingCard;
    @BindView(R.id.dgXz)
    TextView statusText;
    @BindView(R.id.dCWK)
    TextView closeButton;
    /**
     * May be null; both card branches check before calling it.
     */
    private LoadingCallback callback;

    public LoadingDialog(Context c, LoadingCallback callback) {
        super(c, R.style.NoBackGroundDialog);
        this.label = label;
        this.callback = callback;
    }

    /**
     * When ready, onAction is followed by dismiss. When not ready, onAction is called and the
     * dialog stays open.
     */
    @OnClick(R.id.dgrD)
    public void onCardClick() {
        // Readiness is checked again at click time, and context must be an Activity for the cast.
        if (RewardedAdManager.getInstance().isRewardReady((Activity) context)) {
            if (callback != null) {
                callback.onAction();
            }
            dismiss();
        } else {
            if (callback != null) {
                callback.onAction();
            }
        }
    }

    /**
     * Only dismisses; LoadingCallback.onClose is not called from this class.
     */
    @OnClick(R.id.dCWK)
    public void onCloseClick() {
        dismiss();
    }


    @Override
    public void initViews() {
        titleText.setText(StringResolver.getInstance().getString(699));
        statusText.setText(StringResolver.getInstance().getString(671));
        closeButton.setText(StringResolver.getInstance().getString(637));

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
        setCanceledOnTouchOutside(false);
        setOnKeyListener(this);
        // Checked once at creation, so the colour and status shown do not follow later changes in
        // readiness.
        if (RewardedAdManager.getInstance().isRewardReady((Activity) context)) {
            // loadingCard must already be bound when super.onCreate returns, because it is used
            // here.
            loadingCard.setCardBackgroundColor(getContext().getResources().getColor(R.color.afg));
            // The ready case reuses the same string 671 that initViews puts in statusText.
            statusText.setText(StringResolver.getInstance().getString(671));
        } else {
            loadingCard.setCardBackgroundColor(getContext().getResources().getColor(R.color.aBX));
            statusText.setText(ResourceUtil.getString(R.string.loadings));
        }
    }

    @Override
    public void show() {
        if (!((Activity) context).isFinishing()) {
            super.show();
            Window dialogWindow = getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            int width = ScreenUtil.getScreenWidth(context);
            // With the division done first, a 1080 px width gives a window 864 px wide.
            lp.width = width / 5 * 4;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
            dialogWindow.setGravity(Gravity.CENTER);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.i15footer_fired;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return true;
    }

    public interface LoadingCallback {

        void onAction();

        void onClose();
    }
}
