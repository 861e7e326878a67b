/*
 * ButterKnife binding for PromptDialog. It fills the title, message, description, cancel and icon
 * fields from the root view and attaches debounced tap listeners for cancel, close and confirm.
 * The close and confirm views are click sources only and get no field in the dialog. unbind may
 * run once; it clears all five fields and detaches all three listeners.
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
import com.evnenex.dol.ui.widget.IconImageView;

public class PromptDialog_ViewBinding implements Unbinder {
    private PromptDialog target;

    private View cancelClickView;

    private View closeClickView;

    private View confirmClickView;

    @UiThread
    public PromptDialog_ViewBinding(PromptDialog target) {
        // The decor view is the search root, so this constructor works only once the dialog's
        // content view exists.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PromptDialog_ViewBinding(final PromptDialog target, View source) {
        this.target = target;

        View view;
        target.titleView = Utils.findRequiredViewAsType(source, R.id.dDtc, "field 'titleView'", TextView.class);
        target.messageView = Utils.findRequiredViewAsType(source, R.id.dHpU, "field 'messageView'", TextView.class);
        target.descriptionView = Utils.findRequiredViewAsType(source, R.id.dBQs, "field 'descriptionView'", TextView.class);
        // cancelView is the only view here that is both a field and a click source.
        view = Utils.findRequiredView(source, R.id.dDVC, "field 'cancelView' and method 'onCancelClick'");
        target.cancelView = Utils.castView(view, R.id.dDVC, "field 'cancelView'", TextView.class);
        cancelClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancelClick();
            }
        });
        target.iconView = Utils.findRequiredViewAsType(source, R.id.ddoM, "field 'iconView'", IconImageView.class);
        // A missing close or confirm view makes construction throw, even though the dialog keeps
        // no reference to either.
        view = Utils.findRequiredView(source, R.id.dFfa, "method 'onCloseClick'");
        closeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.dAia, "method 'onConfirmClick'");
        confirmClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onConfirmClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PromptDialog target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleView = null;
        target.messageView = null;
        target.descriptionView = null;
        target.cancelView = null;
        target.iconView = null;

        // Each listener is removed before its reference is dropped, so the view cannot call into a
        // dialog whose fields have been cleared.
        cancelClickView.setOnClickListener(null);
        cancelClickView = null;
        closeClickView.setOnClickListener(null);
        closeClickView = null;
        confirmClickView.setOnClickListener(null);
        confirmClickView = null;
    }
}
