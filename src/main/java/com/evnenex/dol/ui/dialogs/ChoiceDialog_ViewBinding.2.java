/*
 * Attaches a ChoiceDialog's views to its fields and sends taps on the cancel, don't-ask-again and
 * confirm buttons to its onOptionClick. Each clicked view is kept so that unbind() can detach it.
 * Every lookup is required and throws IllegalStateException when the id is missing, so binding
 * must follow setting the dialog's content. unbind() may run only once; it clears the dialog's
 * fields and the click listeners.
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

public class ChoiceDialog_ViewBinding implements Unbinder {
    private ChoiceDialog target;

    private View cancelClickView;

    private View dontAskAgainClickView;

    private View confirmClickView;

    @UiThread
    public ChoiceDialog_ViewBinding(ChoiceDialog target) {
        // Looks views up from the dialog window's decor view, so the dialog's layout must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChoiceDialog_ViewBinding(final ChoiceDialog target, View source) {
        this.target = target;

        View view;
        target.titleView = Utils.findRequiredViewAsType(source, R.id.dDtc, "field 'titleView'", TextView.class);
        // One lookup serves both the field and the click wiring. The debouncing listener drops
        // repeat taps that arrive before the first click has been handled, and it passes the
        // tapped view on so onOptionClick can switch on its id.
        view = Utils.findRequiredView(source, R.id.dCxU, "field 'cancelView' and method 'onOptionClick'");
        target.cancelView = Utils.castView(view, R.id.dCxU, "field 'cancelView'", TextView.class);
        cancelClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOptionClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dDjX, "field 'dontAskAgainView' and method 'onOptionClick'");
        target.dontAskAgainView = Utils.castView(view, R.id.dDjX, "field 'dontAskAgainView'", TextView.class);
        dontAskAgainClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOptionClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dCWK, "field 'confirmView' and method 'onOptionClick'");
        target.confirmView = Utils.castView(view, R.id.dCWK, "field 'confirmView'", TextView.class);
        confirmClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOptionClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChoiceDialog target = this.target;
        // A second unbind() fails here, before it can touch the click views that were already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleView = null;
        target.cancelView = null;
        target.dontAskAgainView = null;
        target.confirmView = null;

        // Removing the listeners drops their reference to the dialog, which was captured when they
        // were created.
        cancelClickView.setOnClickListener(null);
        cancelClickView = null;
        dontAskAgainClickView.setOnClickListener(null);
        dontAskAgainClickView = null;
        confirmClickView.setOnClickListener(null);
        confirmClickView = null;
    }
}
