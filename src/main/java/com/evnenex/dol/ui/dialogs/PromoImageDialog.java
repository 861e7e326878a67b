/*
 * Shows a promo image for a GuideInfo item in a window four fifths of the screen in each
 * dimension, and hands the item to AppStateUtils.launchAppOrLink when the image is tapped or five
 * seconds after show. Both routes go through closeAndReset, which launches, dismisses and cancels
 * the pending timeout. onCreate turns off cancel on outside touch and installs the dialog as its
 * own key listener, whose onKey reports every key as handled, so Back and outside taps do not
 * close it.
 */
package com.evnenex.dol.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnenex.dol.R;
import com.evnenex.dol.base.App;
import com.evnenex.dol.data.bean.GuideInfo;
import com.evnenex.dol.util.AppStateUtils;
import com.evnenex.dol.util.ImageLoader;
import com.evnenex.dol.util.ScreenUtil;

/**
 * Shows an image for a guide item and opens the item on tap or after five seconds.
 */
public class PromoImageDialog extends BaseDialog implements DialogInterface.OnKeyListener {
    @BindView(R.id.dfus)
    ImageView logoImage;

    private Context hostContext;
    private String imageUrl;
    private GuideInfo item;
    /**
     * Holds this dialog's own timeout. Each show() cancels the pending one and replaces it.
     */
    private Handler timeoutHandler;

    public PromoImageDialog(Context context, String imageUrl, GuideInfo item) {
        super(context, R.style.NoBackGroundDialog);
        this.hostContext = context;
        this.imageUrl = imageUrl;
        this.item = item;
    }

    /**
     * If launchAppOrLink throws, the catch still dismisses and clears the handler, so a failed
     * launch does not leave the timeout armed.
     */
    private void closeAndReset(){
        try{
            AppStateUtils.launchAppOrLink(context, item);

            dismiss();

            if (timeoutHandler != null) {
                // Passing null removes every pending callback on this handler, so a tap before the
                // five seconds stops the timed second launch.
                timeoutHandler.removeCallbacksAndMessages(null);
                timeoutHandler = null;
            }
        } catch (Exception e){
            dismiss();
            if (timeoutHandler != null) {
                timeoutHandler.removeCallbacksAndMessages(null);
                timeoutHandler = null;
            }
        }
    }

    @OnClick(R.id.dfus)
    public void onLogoClick(View v) {
        switch (v.getId()) {
            case R.id.dfus:
                closeAndReset();
                break;
        }
    }

    @Override
    public void initViews() {
        ImageLoader.loadImage(context, logoImage, imageUrl, R.drawable.t5view_action);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With outside taps ignored and keys swallowed, only the image tap or the timeout ends the
        // dialog.
        setCanceledOnTouchOutside(false);
        setOnKeyListener(this);
    }

    @Override
    public void show() {
        if (((Activity) context).isFinishing()) {
            return;
        }
        super.show();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ScreenUtil.getScreenWidth(context) / 5 * 4;   // Dialog width = 4/5 of screen width
        // The height is also scaled: a 2400 px tall screen gives 2400 / 5 * 4 = 1920 px.
        lp.height = ScreenUtil.getScreenHeight(context) / 5 * 4;   // Dialog height = 4/5 of screen height
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);

        // Open the item automatically after five seconds
        if (timeoutHandler != null) {
            // Clears a timeout left by an earlier show, so repeated shows keep one pending launch,
            // not several.
            timeoutHandler.removeCallbacksAndMessages(null);
        }
        // Bound to the app's main looper, so the delayed closeAndReset runs on the main thread.
        timeoutHandler = new Handler(App.getInstance().getMainLooper());
        timeoutHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                closeAndReset();
            }
        }, 5000);
    }

    @Override
    public int getLayoutId() {
        return R.layout.u4diplomats_middle;
    }


    @Override
    public boolean onKey(DialogInterface dialog, int keyCode,
                         KeyEvent event) {
        // Every key, Back included, is reported as handled.
        return true;
    }
}
