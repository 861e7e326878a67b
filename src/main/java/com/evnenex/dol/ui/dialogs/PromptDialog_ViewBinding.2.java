/*
 * Binds PromptDialog's views and click handlers from a view tree and clears them on unbind. Three
 * views get debounced click listeners that route to the dialog's primary, secondary and close
 * handlers. The other views are only stored in fields. unbind() nulls every field, removes the
 * three listeners and throws if it is called again.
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
import com.evnenex.dol.ui.widget.IconImageView;

public class PromptDialog_ViewBinding implements Unbinder {
    private PromptDialog target;
    private View confirmView;
    private View closeView;
    private View cancelView;

    @UiThread
    public PromptDialog_ViewBinding(PromptDialog target) {
        // The decor view of the dialog's window is the search root, so the dialog content must be
        // in place first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PromptDialog_ViewBinding(final PromptDialog target, View source) {
        this.target = target;
        // titleText, detailText, hintText, iconImage and adContainer are assigned here and further
        // down without any click handling.
        target.titleText = Utils.f(source, R.id.dIEu, "", TextView.class);
        target.detailText = Utils.f(source, R.id.dDtc, "", TextView.class);
        // The confirm view fills confirmButton and sends clicks to onPrimaryClick.
        View view = Utils.findRequiredView(source, R.id.dgXz, "field 'fbv3o' and method 'fb29o'");
        target.confirmButton = Utils.c(view, R.id.dgXz, "", TextView.class);
        this.confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPrimaryClick();
            }
        });
        // The cancel view fills cancelButton and sends clicks to onSecondaryClick.
        View view2 = Utils.findRequiredView(source, R.id.dhBo, "field 'fcrf8' and method 'fbavf'");
        target.cancelButton = Utils.c(view2, R.id.dhBo, "", TextView.class);
        this.cancelView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSecondaryClick();
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.dilm, "");
        // The view stored as headerImage is also the one whose clicks call onCloseClick.
        target.headerImage = Utils.c(view3, R.id.dilm, "", IconImageView.class);
        this.closeView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCloseClick();
            }
        });
        target.hintText = Utils.f(source, R.id.ddxH, "field 'farrp'", TextView.class);
        target.iconImage = Utils.f(source, R.id.dIdC, "", IconImageView.class);
        target.adContainer = Utils.f(source, R.id.dFrA, "", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy is taken and this.target is cleared first, so a second call reaches the
        // IllegalStateException.
        PromptDialog target = this.target;
        if (target != null) {
            this.target = null;
            target.titleText = null;
            target.detailText = null;
            target.confirmButton = null;
            target.cancelButton = null;
            target.headerImage = null;
            target.hintText = null;
            target.iconImage = null;
            target.adContainer = null;
            // All three click views are released here. The other fields were nulled on the dialog
            // above.
            this.confirmView.setOnClickListener(null);
            this.confirmView = null;
            this.cancelView.setOnClickListener(null);
            this.cancelView = null;
            this.closeView.setOnClickListener(null);
            this.closeView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
