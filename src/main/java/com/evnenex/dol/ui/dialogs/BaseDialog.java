/*
 * Abstract dialog base that builds its content from a subclass layout and tracks background work
 * so it can be cleaned up. onCreate sets the layout from getLayoutId, binds ButterKnife fields to
 * the dialog, then calls initViews, so subclasses see bound views there. RxJava 2 disposables and
 * RxJava 1 subscriptions are collected lazily and released together when the dialog is dismissed.
 * A ProgressDialog can be shown with a resource or plain-text message; this is skipped while the
 * owning Activity is finishing or destroyed.
 */
package com.evnenex.dol.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;

import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;

import butterknife.ButterKnife;

import com.evnenex.dol.R;
import com.evnenex.dol.util.ResourceUtil;

import org.reactivestreams.Subscriber;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Flowable;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

abstract class BaseDialog extends Dialog {
    public ProgressDialog progressDialog;
    protected Context context;
    protected CompositeDisposable disposables;
    private CompositeSubscription subscriptions;

    public BaseDialog(Context context) {
        super(context);
        this.context = context;
        // The request is made in the constructor so it comes before the setContentView in
        // onCreate; the three-argument constructor does not make it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    protected BaseDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    /**
     * Activity.isDestroyed exists only from API 17, so older devices check isFinishing alone.
     */
    private boolean isActivityAlive(Activity activity) {
        boolean isAlive = false;
        if (Build.VERSION.SDK_INT >= 17) {
            isAlive = !(activity.isDestroyed() || activity.isFinishing());
        } else {
            isAlive = !activity.isFinishing();
        }
        return isAlive;
    }

    /**
     * The composite is created on first use; dismiss calls clear on it, which disposes the current
     * entries and leaves it ready for later additions.
     */
    public void addDisposable(Disposable disposable) {
        if (null == disposables) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    /**
     * Work runs on the IO scheduler and results arrive on the main thread. The Subscriber form of
     * subscribe returns nothing, so this stream is not held in disposables and the observer
     * handles its own cancellation.
     */
    public <T> void subscribeIoObserveMain(Flowable<T> observable, Subscriber<T> observer) {
        observable.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Null subscriptions are skipped, and the composite is created on the first non-null one.
     */
    protected void addSubscription(Subscription subscription) {
        if (null != subscription) {
            if (null == this.subscriptions) {
                this.subscriptions = new CompositeSubscription();
            }
            this.subscriptions.add(subscription);
        }
    }

    @LayoutRes
    public abstract int getLayoutId();

    /**
     * The window closes first and then all tracked work is released, so callbacks from that work
     * stop after dismissal.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        disposeSubscriptions();
    }

    /**
     * Does nothing for a null context or a dead Activity; otherwise it closes the most recent
     * progress dialog if that dialog is showing.
     */
    public void dismissProgress() {
        if (null != context) {
            if (context instanceof Activity) {
                if (!isActivityAlive((Activity) context)) {
                    return;
                }
            }
            if (null != progressDialog && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    public void disposeSubscriptions() {
        if (disposables != null) {
            disposables.clear();
        }
        // unsubscribe is called only when the composite holds at least one subscription.
        if (subscriptions != null && subscriptions.hasSubscriptions()) {
            subscriptions.unsubscribe();
        }
    }

    public abstract void initViews();

    /**
     * Returns null when the Activity is dead; otherwise it returns the new dialog, which also
     * replaces the progressDialog field. A message id of 0 selects the shared loading text
     * instead.
     */
    public ProgressDialog showProgressRes(@StringRes int msgResId) {
        if (null != context) {
            if (context instanceof Activity) {
                if (!isActivityAlive((Activity) context)) {
                    return null;
                }
            }

            progressDialog = new ProgressDialog(context);
            progressDialog.setCancelable(isProgressCancelable());
            progressDialog.setCanceledOnTouchOutside(isProgressCancelable());
            if (0 == msgResId) {
                progressDialog.setMessageString(ResourceUtil.getString(R.string.text_loading));
            } else {
                progressDialog.setMessageRes(msgResId);
            }
            if (!((Activity) context).isFinishing()) {
                progressDialog.show();
            }
        }
        return progressDialog;
    }

    /**
     * Makes the same checks and gives the same return as showProgressRes, but passes the text
     * straight through; the progress dialog hides its label when the text is empty.
     */
    public ProgressDialog showProgressText(CharSequence text) {
        if (null != context) {
            if (context instanceof Activity) {
                if (!isActivityAlive((Activity) context)) {
                    return null;
                }
            }
            progressDialog = new ProgressDialog(context);
            progressDialog.setCancelable(isProgressCancelable());
            progressDialog.setCanceledOnTouchOutside(isProgressCancelable());
            progressDialog.setMessageText(text);
            if (!((Activity) context).isFinishing()) {
                progressDialog.show();
            }
        }
        return progressDialog;
    }

    /**
     * Subclasses override this to keep the progress dialog open on back press and outside taps; by
     * default both close it.
     */
    protected boolean isProgressCancelable() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The order matters: the layout must exist before ButterKnife binds views, and the bound
        // fields must be set before initViews uses them.
        setContentView(getLayoutId());
        ButterKnife.bind(this, this);
        initViews();
    }
}
