/*
 * Attaches a ThreeButtonDialog's six views to its fields and gives three of them debounced click
 * listeners: subtitleText calls onPrimaryClick, bodyText calls onSecondaryClick and cancelButton
 * calls onCancelClick. The title, notice and root layout are bound without click handling. Each
 * clicked view is kept in its own field, so unbind(), which may run only once, can remove its
 * listener after nulling the dialog's fields.
 */
package com.evnenex.dol.ui.dialogs;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnenex.dol.R;

public class ThreeButtonDialog_ViewBinding implements Unbinder {
    private ThreeButtonDialog target;

    private View subtitleView;

    private View bodyView;

    private View cancelView;

    @UiThread
    public ThreeButtonDialog_ViewBinding(ThreeButtonDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ThreeButtonDialog_ViewBinding(final ThreeButtonDialog dialog, View source) {
        this.target = dialog;

        View view;
        dialog.titleText = Utils.findRequiredViewAsType(source, R.id.dDtc, "field 'titleText'", TextView.class);
        dialog.noticeText = Utils.findRequiredViewAsType(source, R.id.dHRv, "field 'noticeText'", TextView.class);
        // The subtitle text also serves as the primary button; the tapped view is not passed on
        // because onPrimaryClick takes no argument.
        view = Utils.findRequiredView(source, R.id.daWC, "field 'subtitleText' and method 'onPrimaryClick'");
        dialog.subtitleText = Utils.castView(view, R.id.daWC, "field 'subtitleText'", TextView.class);
        subtitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                dialog.onPrimaryClick();
            }
        });
        // The body text likewise serves as the secondary button.
        view = Utils.findRequiredView(source, R.id.deUV, "field 'bodyText' and method 'onSecondaryClick'");
        dialog.bodyText = Utils.castView(view, R.id.deUV, "field 'bodyText'", TextView.class);
        bodyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                dialog.onSecondaryClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.dCWK, "field 'cancelButton' and method 'onCancelClick'");
        dialog.cancelButton = Utils.castView(view, R.id.dCWK, "field 'cancelButton'", TextView.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                dialog.onCancelClick();
            }
        });
        // Bound last: a missing id above throws IllegalStateException before this line, and the
        // fields set earlier keep their values.
        dialog.rootLayout = Utils.findRequiredViewAsType(source, R.id.dHsR, "field 'rootLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ThreeButtonDialog dialog = this.target;
        if (dialog == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        dialog.titleText = null;
        dialog.noticeText = null;
        dialog.subtitleText = null;
        dialog.bodyText = null;
        dialog.cancelButton = null;
        dialog.rootLayout = null;
        // Only the three clicked views hold listeners, so only they are cleared.
        subtitleView.setOnClickListener(null);
        subtitleView = null;
        bodyView.setOnClickListener(null);
        bodyView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
