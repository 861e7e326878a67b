/*
 * Bottom-anchored, toast-like dialog with a message, a close icon and a tappable area that opens
 * VideoSearchActivity. The constructor sets up the window, wires the views and schedules an
 * auto-dismiss after LONG_DURATION_MS. Closing by the back key or the icon reports one event pair,
 * and tapping the area reports another. The icon, the area and the timer all close the dialog
 * through dismissIfAttached. show proceeds only for a live Activity and reports each display.
 */
package com.evnenex.dol.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evnenex.dol.R;
import com.evnenex.dol.ui.activity.VideoSearchActivity;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.PathUtils;
import com.evnenex.dol.util.StringFormatter;
import com.evnenex.dol.util.StringResolver;

public class ToastDialog extends Dialog {
    /**
     * Only LONG_DURATION_MS is used here, as the auto-dismiss delay.
     */
    public final static int SHORT_DURATION_MS = 1500, LONG_DURATION_MS = 5000;
    TextView messageView;
    private Handler handler;
    private Context context;

    public ToastDialog(@NonNull Context context) {
        super(context, R.style.XToastDialogStyle);
        // Handler() binds to the Looper of the thread that builds the dialog, so that thread must
        // have one, normally the main thread.
        handler = new Handler();
        this.context = context;
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        // The assignment replaces all other flags; NOT_TOUCH_MODAL lets touches outside the window
        // reach the screen behind it.
        lp.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        // Places the window 9% of the screen height above the bottom edge.
        lp.verticalMargin = 0.09F;
        dialogWindow.setBackgroundDrawableResource(R.color.aAs);
        dialogWindow.setDimAmount(0f);
        dialogWindow.setAttributes(lp);

        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
                    EventReporter.reportNamedPair("1", "2");

                    dialog.dismiss();
                }
                // Returning false hands the key on to normal handling after the explicit dismiss.
                return false;
            }
        });

        final ToastDialog toastDialog = this;
        setContentView(R.layout.j11palettes_bounces);
        ((IconImageView) findViewById(R.id.dbct)).setMyImageDrawable(137);
        IconImageView closeButton = ((IconImageView) findViewById(R.id.dEJJ));
        closeButton.setMyImageDrawable(331);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventReporter.reportNamedPair("1", "2");

                dismissIfAttached();
            }
        });
        findViewById(R.id.dfoW).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventReporter.reportNamedPair("1", "1");

                dismissIfAttached();

                VideoSearchActivity.startActivity(toastDialog.context, 27);
            }
        });
        messageView = (TextView) findViewById(R.id.dCXS);
        // The resolved template is filled with PathUtils.secretPrefix.
        String message = StringFormatter.format(StringResolver.getInstance().getString(1244), PathUtils.secretPrefix);
        messageView.setText(message);
        // The timer starts at construction, not at show: a dialog shown 2000 ms after it was built
        // stays up for only about 3000 ms.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (toastDialog.isShowing()) {
                    dismissIfAttached();
                }
            }
        }, LONG_DURATION_MS);
    }

    /**
     * Dismisses only for a live Activity; a finishing or destroyed Activity, or a non-Activity
     * context, leaves the dialog as it is.
     */
    private void dismissIfAttached() {
        if (null != context && context instanceof Activity && !((Activity) context).isFinishing()) {
            if (null != context && ((Activity) context).isDestroyed()) {
                return;
            }
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void show() {
        // Non-Activity contexts and finishing Activities get no window, and the event is reported
        // only after a real show.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        super.show();

        EventReporter.reportSingleText("1");
    }
}
