/*
 * Connects AdDialog's annotated fields and click handlers to views found by id under a root view,
 * and undoes that in unbind(). Three views get debounced click listeners that route to
 * onPrimaryClick, onSecondaryClick and onCloseClick. The cover and title views serve as both field
 * and click target. unbind() may run only once per binding.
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

public class AdDialog_ViewBinding implements Unbinder {
    private AdDialog target;

    /**
     * These three views are kept only so unbind() can remove their click listeners.
     */
    private View coverClickView;
    private View closeClickView;
    private View titleClickView;

    @UiThread
    public AdDialog_ViewBinding(final AdDialog target) {
        // Uses the dialog window's decor view as root, so every id is searched across the whole
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AdDialog_ViewBinding(final AdDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent, and this text names the field and method
        // in that exception's message.
        view = Utils.findRequiredView(source, R.id.dfWg, "field 'coverImage' and method 'onPrimaryClick'");
        target.coverImage = Utils.castView(view, R.id.dfWg, "", IconImageView.class);
        this.coverClickView = view;
        // The debouncing listener drops a click that arrives before the main thread has posted
        // again, so a quick double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPrimaryClick();
            }
        });
        target.descriptionView = Utils.findRequiredViewAsType(source, R.id.dcoE, "field 'descriptionView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.dgNa, "field 'titleView' and method 'onSecondaryClick'");
        target.titleView = Utils.castView(view, R.id.dgNa, "field 'titleView'", TextView.class);
        this.titleClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSecondaryClick();
            }
        });
        // blinkView needs no cast because its field is a plain View.
        target.blinkView = Utils.findRequiredView(source, R.id.dhur, "");
        // The close view has no field, only a click handler.
        view = Utils.findRequiredView(source, R.id.dezZ, "method 'onCloseClick'");
        this.closeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCloseClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AdDialog target = this.target;
        // A second unbind throws here instead of failing on the already nulled click views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.coverImage = null;
        target.descriptionView = null;
        target.titleView = null;
        target.blinkView = null;

        // Clearing the listeners drops the anonymous listeners' references to the dialog.
        this.coverClickView.setOnClickListener(null);
        this.coverClickView = null;
        this.titleClickView.setOnClickListener(null);
        this.titleClickView = null;
        this.closeClickView.setOnClickListener(null);
        this.closeClickView = null;
    }
}
