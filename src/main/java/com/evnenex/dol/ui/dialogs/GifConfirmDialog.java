/*
 * Shows a confirm/cancel prompt with an animated GIF and a message built around the cached user's
 * name. The constructor reports an event at once. onCreate blocks outside-touch and key dismissal
 * and loads the GIF from a URL stored in preferences, and initViews fills the texts. Clicks reach
 * onButtonClick through the generated binding; it calls the GifConfirmCallback, reports the chosen
 * button under trackId, then dismisses.
 */
package com.evnenex.dol.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnenex.dol.R;
import com.evnenex.dol.base.App;
import com.evnenex.dol.cache.membership.MembershipManager;
import com.evnenex.dol.data.bean.UserInfo;
import com.evnenex.dol.util.EncodedStringConstants;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.GifLoader;
import com.evnenex.dol.util.PreferenceUtils;
import com.evnenex.dol.util.ScreenUtil;
import com.evnenex.dol.util.StringFormatter;
import com.evnenex.dol.util.StringResolver;

import pl.droidsonroids.gif.GifImageView;

public class GifConfirmDialog extends BaseDialog implements android.content.DialogInterface.OnKeyListener {

    private String trackId;
    private String label;
    private Context hostContext;
    @BindView(R.id.dBVD)
    TextView confirmButton;
    @BindView(R.id.dgPC)
    TextView cancelButton;
    @BindView(R.id.ddWN)
    GifImageView gifImageView;
    @BindView(R.id.dHpU)
    TextView messageText;
    private final GifConfirmCallback listener;

    private boolean autoCloseEnabled = false;

    /**
     * The third argument is stored in trackId and reported here at construction, so the event is
     * logged even if show is never called. The fourth argument goes into label.
     */
    public GifConfirmDialog(Context c, GifConfirmCallback l, String tag, String trackId) {
        super(c, R.style.NoBackGroundDialog);
        this.hostContext = c;
        this.listener = l;
        this.trackId = tag;
        this.label = trackId;
        EventReporter.reportSimpleEvent(tag);
    }

    /**
     * When the preference is absent, the empty default is handed to GifLoader.
     */
    private void loadGif() {
        String gifUrl =
                PreferenceUtils.getStringPref(App.getAppContext(), EncodedStringConstants.gifUrlKey, "");
        GifLoader.load(gifImageView, gifUrl);
    }


    /**
     * listener is called without a null check, so it must be non-null. Confirm reports "1" and
     * cancel reports "2", in each case after the callback and before dismissal.
     */
    @OnClick({R.id.dBVD, R.id.dgPC})
    public void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.dBVD:
                listener.onConfirm();
                EventReporter.reportNetworkState("1", trackId);
                dismiss();
                break;
            case R.id.dgPC:
                listener.close();
                EventReporter.reportNetworkState("2", trackId);
                dismiss();
                break;
        }
    }



    @Override
    public void initViews() {
        confirmButton.setText(StringResolver.getInstance().getString(1530));
        cancelButton.setText(StringResolver.getInstance().getString(1261));
        // Underlines the cancel text.
        cancelButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        // firstName stays empty when there is no cached data or the name is blank, so the format
        // call always gets its argument.
        UserInfo userInfo = MembershipManager.getInstance().getCachedPlanData();
        String firstName = "";
        if (userInfo != null && !TextUtils.isEmpty(userInfo.name)) {
            firstName = userInfo.name;
        }
        String message =
                StringFormatter.format(StringResolver.getInstance().getString(1688), firstName);
        messageText.setText(message);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);
        // onKey returns true for every key, including back, so only the two buttons can close this
        // dialog.
        setOnKeyListener(this);
        // gifImageView has to be bound by this point, because loadGif uses it directly.
        loadGif();
    }

    @Override
    public void show() {
        // context must be an Activity. Nothing is shown while the Activity is finishing.
        if (!((Activity) context).isFinishing()) {
            super.show();
            Window dialogWindow = getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            int width = ScreenUtil.getScreenWidth(context);
            // Four fifths of the screen width, with the division done first: a 1080 px width gives
            // 864.
            lp.width = width / 5 * 4;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
            dialogWindow.setGravity(Gravity.CENTER);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.n5verbose_middle;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return true;
    }

    public interface GifConfirmCallback {

        void onConfirm();

        void close();
    }
}
