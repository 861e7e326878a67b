/*
 * ButterKnife binding for ConfirmDialog. It fills the title, footer and message fields from the
 * root view and attaches debounced tap listeners that call onConfirmClick for the footer view and
 * onCancelClick for a view kept only as a click source. unbind may run once; it clears the fields
 * and detaches both listeners.
 */
package com.evnenex.dol.ui.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnenex.dol.R;

public class ConfirmDialog_ViewBinding implements Unbinder {
    private ConfirmDialog target;

    private View confirmClickView;

    private View cancelClickView;

    @UiThread
    public ConfirmDialog_ViewBinding(ConfirmDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConfirmDialog_ViewBinding(final ConfirmDialog target, View source) {
        this.target = target;

        View view;
        target.titleView = Utils.findRequiredViewAsType(source, R.id.dDtc, "field 'titleView'", TextView.class);
        // The footer view is both a field and the confirm button, so the footer text set in
        // ConfirmDialog labels the confirm action.
        view = Utils.findRequiredView(source, R.id.dhSm, "field 'footerView' and method 'onConfirmClick'");
        target.footerView = Utils.castView(view, R.id.dhSm, "field 'footerView'", TextView.class);
        confirmClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onConfirmClick();
            }
        });
        target.messageView = Utils.findRequiredViewAsType(source, R.id.dAel, "field 'messageView'", TextView.class);
        // The cancel view has no field in the dialog; only its click is bound.
        view = Utils.findRequiredView(source, R.id.dANZ, "method 'onCancelClick'");
        cancelClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancelClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ConfirmDialog target = this.target;
        // A second call throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleView = null;
        target.footerView = null;
        target.messageView = null;

        confirmClickView.setOnClickListener(null);
        confirmClickView = null;
        cancelClickView.setOnClickListener(null);
        cancelClickView = null;
    }
}
