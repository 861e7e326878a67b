/*
 * Binds a VideoUnlockDialog to its layout in the Butter Knife style. It fills seven view fields
 * and attaches debounced click listeners that forward the confirm, skip and close views to the
 * dialog's handlers. The three clickable views are kept so unbind can remove their listeners.
 * unbind nulls every field and may run only once per binding.
 */
package com.evnenex.dol.ui.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnenex.dol.R;

public class VideoUnlockDialog_ViewBinding implements Unbinder {
    private VideoUnlockDialog target;

    private View confirmView;

    private View skipView;

    private View closeView;

    @UiThread
    public VideoUnlockDialog_ViewBinding(VideoUnlockDialog target) {
        // The search root defaults to the window's decor view, so the layout has to be in the
        // window before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoUnlockDialog_ViewBinding(final VideoUnlockDialog target, View source) {
        this.target = target;

        target.optionsContainer = Utils.findRequiredViewAsType(source, R.id.dfvP, "", RelativeLayout.class);
        View view;
        // Confirm, skip and close each serve as both a field and a click target. Each view is
        // found once, cast to TextView for the field, and reused for the listener.
        view = Utils.findRequiredView(source, R.id.ddly, "field 'confirmButton' and method 'onConfirmClicked'");
        target.confirmButton = Utils.castView(view, R.id.ddly, "", TextView.class);
        confirmView = view;
        // The debounced listener ignores a click that arrives before the previous one has been
        // handled, so a double tap cannot run the unlock flow twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onConfirmClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.dgms, "field 'skipButton' and method 'onSkipClicked'");
        target.skipButton = Utils.castView(view, R.id.dgms, "", TextView.class);
        skipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSkipClicked();
            }
        });
        // Lookups throw if the id is missing or the view is not the requested type, so no bound
        // field is left null.
        target.lockIcon = Utils.findRequiredViewAsType(source, R.id.dBqm, "field 'lockIcon'", ImageView.class);
        target.adBadge = Utils.findRequiredViewAsType(source, R.id.daKk, "", ImageView.class);
        view = Utils.findRequiredView(source, R.id.dDqS, "field 'closeButton' and method 'onCloseClicked'");
        target.closeButton = Utils.castView(view, R.id.dDqS, "", TextView.class);
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseClicked();
            }
        });
        target.adContainer = Utils.findRequiredViewAsType(source, R.id.dFrA, "", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoUnlockDialog target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.optionsContainer = null;
        target.confirmButton = null;
        target.skipButton = null;
        target.lockIcon = null;
        target.adBadge = null;
        target.closeButton = null;
        target.adContainer = null;

        // Removing the listeners stops later taps from reaching a dialog whose view fields are now
        // null.
        confirmView.setOnClickListener(null);
        confirmView = null;
        skipView.setOnClickListener(null);
        skipView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
