/*
 * Connects the views of an inflated sign-in layout to the SignInPopWindow fields and routes six
 * views' clicks to onViewClick. The constructor runs when the popup binds its content view; each
 * view found here must exist in both orientation layouts, or binding fails. unbind undoes the work
 * once: it clears the popup's fields and removes every click listener kept here.
 */
package com.evnenex.dol.ui.popwindow.comment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnenex.dol.R;
import com.evnenex.dol.ui.widget.IconImageView;

public class SignInPopWindow_ViewBinding implements Unbinder {
    private SignInPopWindow target;

    /**
     * These views are held only so that unbind can detach their click listeners later.
     */
    private View rateClickView;
    private View deleteClickView;
    private View reportClickView;
    private View reportFlagClickView;
    private View facebookClickView;
    private View cancelClickView;

    @UiThread
    public SignInPopWindow_ViewBinding(SignInPopWindow target, View source) {
        this.target = target;

        // findRequiredView throws when the id is missing from the layout, and the description
        // string becomes part of that error message.
        View rateView = Utils.findRequiredView(source, R.id.dENa, "field 'rateText' and method 'onViewClick'");
        target.rateText = Utils.castView(rateView, R.id.dENa, "field 'rateText'", TextView.class);
        rateClickView = rateView;
        // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
        // still pending. This keeps a fast double tap from starting two logins.
        rateView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });

        View deleteView = Utils.findRequiredView(source, R.id.ddnK, "field 'deleteText' and method 'onViewClick'");
        target.deleteText = Utils.castView(deleteView, R.id.ddnK, "field 'deleteText'", TextView.class);
        deleteClickView = deleteView;
        deleteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });

        View reportView = Utils.findRequiredView(source, R.id.dhHA, "field 'reportText' and method 'onViewClick'");
        target.reportText = Utils.castView(reportView, R.id.dhHA, "field 'reportText'", TextView.class);
        reportClickView = reportView;
        reportView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });

        View reportFlagView = Utils.findRequiredView(source, R.id.dAHs, "field 'reportFlagText' and method 'onViewClick'");
        target.reportFlagText = Utils.castView(reportFlagView, R.id.dAHs, "", TextView.class);
        reportFlagClickView = reportFlagView;
        reportFlagView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });

        View facebookView = Utils.findRequiredView(source, R.id.daCj, "field 'facebookText' and method 'onViewClick'");
        target.facebookText = Utils.castView(facebookView, R.id.daCj, "", TextView.class);
        facebookClickView = facebookView;
        facebookView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });

        // These views only receive text or images, so they are bound without click listeners.
        target.agreementText = Utils.findRequiredViewAsType(source, R.id.dGTB, "", TextView.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.dDtc, "", TextView.class);

        target.iconThird = Utils.findRequiredViewAsType(source, R.id.daWO, "", IconImageView.class);
        target.iconFourth = Utils.findRequiredViewAsType(source, R.id.danS, "", IconImageView.class);
        target.iconSecond = Utils.findRequiredViewAsType(source, R.id.ddyz, "", IconImageView.class);
        target.iconFirst = Utils.findRequiredViewAsType(source, R.id.dBRa, "field 'iconFirst'", IconImageView.class);

        // The cancel view has no field in the popup; it is looked up only to route its click,
        // which dismisses the popup.
        View cancelView = Utils.findRequiredView(source, R.id.dilm, "method 'onViewClick'");
        cancelClickView = cancelView;
        cancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SignInPopWindow source = target;
        // A second unbind call throws instead of silently doing nothing.
        if (source == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so even a partly completed unbind counts as done.
        target = null;

        source.rateText = null;
        source.deleteText = null;
        source.reportText = null;
        source.reportFlagText = null;
        source.facebookText = null;
        source.agreementText = null;
        source.titleText = null;
        source.iconThird = null;
        source.iconFourth = null;
        source.iconSecond = null;
        source.iconFirst = null;

        // Removing the listeners drops the views' references to the popup, so the views no longer
        // keep it reachable.
        rateClickView.setOnClickListener(null);
        rateClickView = null;
        deleteClickView.setOnClickListener(null);
        deleteClickView = null;
        reportClickView.setOnClickListener(null);
        reportClickView = null;
        reportFlagClickView.setOnClickListener(null);
        reportFlagClickView = null;
        facebookClickView.setOnClickListener(null);
        facebookClickView = null;
        cancelClickView.setOnClickListener(null);
        cancelClickView = null;

    }
}
