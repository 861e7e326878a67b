/*
 * Binds two text fields of a TokenDialog and sends debounced taps on three views to its
 * onActionClick, onPositiveClick and onDismissClick methods. The positive and dismiss views are
 * looked up only to attach listeners and are never stored on the dialog, so this object keeps them
 * for unbind(). Every id must be present in the dialog's layout, and unbind() may run only once.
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

public class TokenDialog_ViewBinding implements Unbinder {
    private TokenDialog target;

    private View actionView;

    private View positiveView;

    private View dismissView;

    @UiThread
    public TokenDialog_ViewBinding(TokenDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TokenDialog_ViewBinding(final TokenDialog dialog, View source) {
        this.target = dialog;

        View view;
        // actionText is both a stored field and the view that triggers onActionClick.
        view = Utils.findRequiredView(source, R.id.dDoy, "field 'actionText' and method 'onActionClick'");
        dialog.actionText = Utils.castView(view, R.id.dDoy, "field 'actionText'", TextView.class);
        actionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                dialog.onActionClick();
            }
        });
        dialog.detailText = Utils.findRequiredViewAsType(source, R.id.dbss, "field 'detailText'", TextView.class);
        // No cast is needed, since only setOnClickListener is called on this view.
        view = Utils.findRequiredView(source, R.id.dgkW, "method 'onPositiveClick'");
        positiveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                dialog.onPositiveClick();
            }
        });
        // This is the same id as ShareGridDialog's close button, sent here to onDismissClick.
        view = Utils.findRequiredView(source, R.id.dilm, "method 'onDismissClick'");
        dismissView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                dialog.onDismissClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Throws on a second call; the kept views are cleared after the dialog's fields.
        TokenDialog dialog = this.target;
        if (dialog == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        dialog.actionText = null;
        dialog.detailText = null;
        actionView.setOnClickListener(null);
        actionView = null;
        positiveView.setOnClickListener(null);
        positiveView = null;
        dismissView.setOnClickListener(null);
        dismissView = null;
    }
}
