/*
 * Shows a non-dimmed tooltip near the bottom of the screen for one sidebar item; the user can
 * close it, tap it to open a link, or let a countdown open that link by itself. The constructor
 * sets up the window, binds the views and starts the CountDownTimer at once, so the countdown runs
 * from construction, not from show(). The close, play and timeout paths each report an event
 * through EventReporter and then call dismissSafely(), which dismisses only while the owning
 * Activity is alive. show() does nothing unless the context is an Activity that is not finishing.
 */
package com.evnenex.dol.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evnenex.dol.R;
import com.evnenex.dol.data.bean.SidebarItemBean;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.AppHelper;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.ImageLoader;
import com.evnenex.dol.util.ScreenUtil;

public class CountdownTipDialog extends Dialog{
    CountDownTimer timer;
    private Context context;

    /**
     * Total countdown length for the CountDownTimer; with a 1000 ms interval, onTick fires about
     * once a second until onFinish.
     */
    public static final int AUTO_DISMISS_MS = 3000;
    /**
     * Lowered by one on each onTick, so after n ticks it holds 4 - n; the first tick gives 3.
     */
    private int remainingSeconds = 4;
    public CountdownTipDialog(@NonNull final Context context, String src, String titlePrefix, String description, String coverUrl, final SidebarItemBean shortTvModel) {
        super(context, R.style.XToastDialogStyle);
        this.context = context;
        Window window = this.getWindow();
        WindowManager.LayoutParams wl = this.getWindow().getAttributes();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        wl.gravity = Gravity.BOTTOM;
        // FLAG_NOT_TOUCH_MODAL passes touches outside the dialog to the window behind it, so the
        // tooltip does not block the screen. Plain assignment replaces any flags already in wl.
        wl.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        // verticalMargin is a fraction of the screen height; with BOTTOM gravity it raises the
        // dialog 9% above the bottom edge.
        wl.verticalMargin = 0.09f;

        window.setBackgroundDrawableResource(R.color.aAs);

        // A dim amount of zero leaves the content behind the dialog fully visible.
        window.setDimAmount(0f);
        window.setAttributes(wl);
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                }
                // Returning false leaves the key event unconsumed, so the dialog's default
                // handling still receives it after dismiss().
                return false;
            }
        });
        setContentView(R.layout.m23network_tooltip);
        IconImageView ivClose = findViewById(R.id.daOx) ;
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // shortTvModel must not be null, because both click handlers and onFinish read its
                // id and title.
                EventReporter.reportDialogAction("11","7", shortTvModel.id,shortTvModel.title);
                dismissSafely();
            }
        });
        View play_show = findViewById(R.id.dfoW) ;
        play_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventReporter.reportDialogAction("11","1", shortTvModel.id,shortTvModel.title);
                // The play tap opens the same link as the timeout path, tagged "11", and dismisses
                // after opening it.
                ScreenUtil.openLink(context, AppHelper.buildQuery4(src, shortTvModel.id, shortTvModel.title,"11"));
                dismissSafely();
            }
        });
        IconImageView cover = findViewById(R.id.dIdC) ;
        ImageLoader.loadImage(context, cover, coverUrl, R.drawable.k13timeout_available);

        TextView descView= findViewById(R.id.dCXS) ;
        descView.setText(description);
        TextView titleView =  findViewById(R.id.dBdW) ;
        titleView.setText(titlePrefix+" "+shortTvModel.title);
        final  TextView countdownView =  findViewById(R.id.dbzP) ;

        // The timer starts here, not in show(). If show() declines to display the dialog, onFinish
        // sees isShowing() as false and does nothing.
        timer = new CountDownTimer(AUTO_DISMISS_MS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                remainingSeconds--;
                countdownView.setText(String.format("", remainingSeconds));
            }

            @Override
            public void onFinish() {
                // Prevents opening the link after the user has already closed or played, because
                // dismissing the dialog does not stop the timer.
                if (isShowing()) {
                    EventReporter.reportDialogAction("11","13", shortTvModel.id,shortTvModel.title);
                    ScreenUtil.openLink(context, AppHelper.buildQuery4(src, shortTvModel.id, shortTvModel.title,"11"));
                    dismissSafely();
                }
            }
        };
        timer.start();
    }
    /**
     * Returns without dismissing when the context is not an Activity or is finishing or destroyed,
     * so the dialog is never dismissed against a window that is gone.
     */
    private void dismissSafely() {
        if (context == null || !(context instanceof Activity) || ((Activity) context).isFinishing() ) {
            return;
        }
        if (context == null || ((Activity) context).isDestroyed()) {
            return;
        }
        dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void show() {
        // A non-Activity context gets no dialog and no show event.
        if(!(context instanceof Activity)){
            return;
        }
        if( ((Activity) context).isFinishing()){
            return;
        }
        super.show();
        // The show event is reported only after super.show() has run.
        EventReporter.reportDialogShow("11");
    }
}
