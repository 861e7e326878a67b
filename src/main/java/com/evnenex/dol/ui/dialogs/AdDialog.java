/*
 * Shows a promotional dialog anchored to the bottom of the screen, built from the AdBean held in
 * MembershipManager's downloadInfo. That bean may be null and is read again on every use. show()
 * sizes and places the window, reports an impression and starts a 400 ms timer that blinks
 * blinkView; dismiss() disposes that timer. The cover and title clicks both call the listener's
 * onAccept, report an event and open the bean's link. The close click only reports, and each of
 * the three handlers ends by dismissing.
 */
package com.evnenex.dol.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnenex.dol.R;
import com.evnenex.dol.cache.membership.MembershipManager;
import com.evnenex.dol.data.bean.AdBean;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.AppHelper;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.ImageLoader;
import com.evnenex.dol.util.ScreenUtil;
import com.evnenex.dol.util.StringResolver;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class AdDialog extends BaseDialog {

    /**
     * Callback supplied by the creator: onAccept runs for either accept click and close for the
     * close click, in both cases before the dialog dismisses.
     */
    public interface AdDialogListener {
        void onAccept();

        void close();
    }

    @BindView(R.id.dfWg)
    IconImageView coverImage;

    @BindView(R.id.dcoE)
    TextView descriptionView;

    @BindView(R.id.dgNa)
    TextView titleView;

    @BindView(R.id.dhur)
    View blinkView;

    private AdDialogListener listener;

    /**
     * Holds the blink timer subscription. It is null until show() first gets past its finishing
     * check, and dismiss() disposes it so ticks stop touching blinkView once the dialog is gone.
     */
    io.reactivex.disposables.Disposable timerDisposable;

    public AdDialog(Context context, AdDialogListener listener) {
        super(context, R.style.NoBackGroundDialog);
        this.listener = listener;
    }

    @Override
    public void dismiss() {
        // The timer is disposed after super.dismiss(). The null check covers a dismiss with no
        // prior show, or one where show returned early.
        super.dismiss();
        if(timerDisposable!=null){
            timerDisposable.dispose();
        }
    }

    @OnClick(R.id.dfWg)
    public void onPrimaryClick() {
        if (listener != null) {
            listener.onAccept();
        }

        // downloadInfo is read at click time. With no bean the listener still fires and the dialog
        // still closes, but nothing is reported or opened.
        if (MembershipManager.getInstance().downloadInfo != null) {
            AdBean adBean =  MembershipManager.getInstance().downloadInfo;
            // The event code, 4 here and 1 in onSecondaryClick, is the only difference between the
            // two accept handlers.
            EventReporter.reportExtendedEvent(4, "6", "1", adBean.getCid(), adBean.getTitle());
            ScreenUtil.openUrl(context, AppHelper.buildReportString(adBean.getKlink(), "", "", "", "", "", "", "5"));
        }

        dismiss();
    }

    @OnClick(R.id.dezZ)
    public void onCloseClick() {
        if (listener != null) {
            listener.close();
        }

        if (MembershipManager.getInstance().downloadInfo != null) {
            AdBean adBean = MembershipManager.getInstance().downloadInfo;
            // Reports with code 6 and opens no link.
            EventReporter.reportExtendedEvent(6, "6", "1", adBean.getCid(), adBean.getTitle());
        }

        dismiss();
    }


    @OnClick(R.id.dgNa)
    public void onSecondaryClick() {
        if (listener != null) {
            listener.onAccept();
        }

        if (MembershipManager.getInstance().downloadInfo != null) {
            AdBean adBean = MembershipManager.getInstance().downloadInfo;
            EventReporter.reportExtendedEvent(1, "6", "1", adBean.getCid(), adBean.getTitle());
            ScreenUtil.openUrl(context, AppHelper.buildReportString(adBean.getKlink(), "", "", "", "", "", "", "5"));
        }

        dismiss();
    }

    @Override
    public void initViews() {
        titleView.setText(StringResolver.getInstance().getString(2049));
        if(MembershipManager.getInstance().downloadInfo!=null) {
            ImageLoader.loadImage(context, coverImage, MembershipManager.getInstance().downloadInfo.getCover());
        }
        descriptionView.setText(StringResolver.decodeString(new byte[]{}, new byte[]{}));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void show() {
        // context must be an Activity or this cast throws. If that Activity is finishing, show
        // returns before any window setup or timer start, leaving timerDisposable as it was.
        if (((Activity) context).isFinishing()) {
            return;
        }

        super.show();
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();

        // The window gets full screen width and content height, and the gravity set below pins it
        // to the bottom.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        if(MembershipManager.getInstance().downloadInfo!=null){
            EventReporter.reportQuadWithFlag("6", "1", MembershipManager.getInstance().downloadInfo.getCid(), MembershipManager.getInstance().downloadInfo.getTitle());
}
        // Toggles the indicator view's visibility on each tick.
        timerDisposable= io.reactivex.Observable.interval(400L, TimeUnit.MILLISECONDS).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            // observeOn moves each tick to the main thread, since interval emits on RxJava's
            // computation scheduler and views may only be changed from the main thread.
            @Override
            public void accept(Long aLong) throws Exception {
                // Flipping on every 400 ms tick shows blinkView for 400 ms and hides it for 400
                // ms, an 800 ms cycle. INVISIBLE keeps the view's layout space, so surrounding
                // views do not shift.
                if(blinkView.getVisibility()==View.VISIBLE){
                    blinkView.setVisibility(View.INVISIBLE);
                }else{
                    blinkView.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    @Override
    public int getLayoutId() {
        // The layout must contain every id that AdDialog_ViewBinding requires, or binding throws.
        return R.layout.d22betrayed_available;
    }

}
