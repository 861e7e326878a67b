/*
 * Looks up PromoDialog's five view fields by id under a root view. It attaches debounced listeners
 * to the open and skip buttons, and both listeners call onButtonClick with the clicked view.
 * unbind() nulls the fields, detaches both listeners and throws if called a second time.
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

public class PromoDialog_ViewBinding implements Unbinder {
    private PromoDialog target;

    private View openClickView;
    private View skipClickView;

    @UiThread
    public PromoDialog_ViewBinding(final PromoDialog target) {
        // With the decor view as root, ids are searched across the whole dialog window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PromoDialog_ViewBinding(final PromoDialog target, View source) {
        this.target = target;

        View view;
        target.bodyView = Utils.findRequiredViewAsType(source, R.id.dHpU, "field 'bodyView'", TextView.class);
        target.titleView = Utils.findRequiredViewAsType(source, R.id.dDtc, "", TextView.class);
        // The open and skip views are both field and click target: each is looked up once, then
        // cast for its field.
        view = Utils.findRequiredView(source, R.id.dFzn, "field 'openButton' and method 'onButtonClick'");
        target.openButton = Utils.castView(view, R.id.dFzn, "", TextView.class);
        this.openClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // onButtonClick picks its branch from v's id, which lets both listeners share it.
                target.onButtonClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.dgjQ, "field 'skipButton' and method 'onButtonClick'");
        target.skipButton = Utils.castView(view, R.id.dgjQ, "", TextView.class);
        this.skipClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonClick(v);
            }
        });
        target.iconView = Utils.findRequiredViewAsType(source, R.id.ddWN, "field 'iconView'", IconImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PromoDialog target = this.target;
        // target is nulled right after this check, so a repeat call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bodyView = null;
        target.titleView = null;
        target.openButton = null;
        target.skipButton = null;
        target.iconView = null;

        // Detaching the listeners drops their references to the dialog.
        this.openClickView.setOnClickListener(null);
        this.openClickView = null;
        this.skipClickView.setOnClickListener(null);
        this.skipClickView = null;
    }
}
