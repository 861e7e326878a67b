/*
 * Binds ConfirmDialog2's views and click handlers from a view tree and clears them again. The
 * constructor finds each required view, stores it in the dialog's fields and installs debounced
 * listeners that call the dialog's click methods. unbind() nulls those fields, removes the
 * listeners and refuses to run a second time.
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

public class ConfirmDialog2_ViewBinding implements Unbinder {
    private ConfirmDialog2 target;
    private View negativeView;
    private View linkView;

    @UiThread
    public ConfirmDialog2_ViewBinding(ConfirmDialog2 target) {
        // Uses the dialog window's decor view as the root, so the dialog's content must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConfirmDialog2_ViewBinding(final ConfirmDialog2 target, View source) {
        this.target = target;
        // The diAa view is both the linkText field and the positive click target.
        View view = Utils.findRequiredView(source, R.id.diAa, "");
        target.linkText = Utils.castView(view, R.id.diAa, "", TextView.class);
        this.linkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPositiveClick();
            }
        });
        // contentText and hintText are only assigned as fields and get no listener.
        target.contentText = Utils.findRequiredViewAsType(source, R.id.dbss, "field 'contentText'", TextView.class);
        target.hintText = Utils.findRequiredViewAsType(source, R.id.dgkW, "field 'hintText'", TextView.class);
        // The negative view is kept only so its listener can be removed; no dialog field holds it.
        View view2 = Utils.findRequiredView(source, R.id.dFNE, "");
        this.negativeView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNegativeClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied and this.target is nulled first. A later unbind call then takes the
        // throwing path.
        ConfirmDialog2 target = this.target;
        if (target != null) {
            this.target = null;
            target.linkText = null;
            target.contentText = null;
            target.hintText = null;
            // Removing the listeners stops the anonymous classes from holding the dialog after
            // unbind.
            this.linkView.setOnClickListener(null);
            this.linkView = null;
            this.negativeView.setOnClickListener(null);
            this.negativeView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
