/*
 * Wires a NormalPurchaseFragment to its inflated layout. The constructor looks up each required
 * view in the source tree, stores most of them in the fragment's fields, and sends clicks on three
 * views to the fragment's single onViewClick handler. unbind undoes this by clearing the
 * fragment's fields and removing the listeners. It can run only once per binding, because it
 * throws when the target is already cleared. The three click views are held here, not on the
 * fragment, so that unbind can detach their listeners.
 */
package com.evnenex.dol.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnenex.dol.R;
import com.evnenex.dol.ui.widget.IconImageView;

public class NormalPurchaseFragment_ViewBinding implements Unbinder {
    private NormalPurchaseFragment target;

    /**
     * These are the views whose click listeners this binding installed, held so unbind can remove
     * them. Only detailClickView also has a fragment field; the views behind buyClickView and
     * closeClickView get none.
     */
    private View detailClickView;
    private View buyClickView;
    private View closeClickView;

    @UiThread
    public NormalPurchaseFragment_ViewBinding(final NormalPurchaseFragment target, View source) {
        this.target = target;

        View view;
        target.trialPriceText = Utils.findRequiredViewAsType(source, R.id.dhTC, "field 'trialPriceText'", TextView.class);
        target.priceText = Utils.findRequiredViewAsType(source, R.id.diqv, "", TextView.class);
        // The detail link is both a field and a click source. It is fetched once as a plain View,
        // then cast for the field and kept for the listener setup.
        view = Utils.findRequiredView(source, R.id.dCct, "field 'viewDetailLink' and method 'onViewClick'");
        target.viewDetailLink = Utils.castView(view, R.id.dCct, "", TextView.class);
        detailClickView = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still
        // pending, so rapid taps reach onViewClick once. All three views share that handler, which
        // can tell them apart by the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClick(clickView);
            }
        });
        target.titleText = Utils.findRequiredViewAsType(source, R.id.dEjM, "", TextView.class);
        target.benefitFiveText = Utils.findRequiredViewAsType(source, R.id.dEiY, "", TextView.class);
        target.benefitThreeText = Utils.findRequiredViewAsType(source, R.id.dEId, "field 'benefitThreeText'", TextView.class);
        target.benefitFourText = Utils.findRequiredViewAsType(source, R.id.dEHO, "field 'benefitFourText'", TextView.class);
        target.benefitSixText = Utils.findRequiredViewAsType(source, R.id.dEiA, "", TextView.class);
        target.benefitOneText = Utils.findRequiredViewAsType(source, R.id.dIEu, "", TextView.class);
        target.benefitTwoText = Utils.findRequiredViewAsType(source, R.id.dIeD, "", TextView.class);
        target.vipBadgeImage = Utils.findRequiredViewAsType(source, R.id.dEgp, "", IconImageView.class);
        // This view is bound only for its click; the fragment gets no field for it.
        view = Utils.findRequiredView(source, R.id.dcOO, "method 'onViewClick'");
        buyClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClick(clickView);
            }
        });
        view = Utils.findRequiredView(source, R.id.dilm, "method 'onViewClick'");
        closeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClick(clickView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NormalPurchaseFragment target = this.target;
        // A second unbind throws here, before any field is touched, because the first call already
        // set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.trialPriceText = null;
        target.priceText = null;
        target.viewDetailLink = null;
        target.titleText = null;
        target.benefitFiveText = null;
        target.benefitThreeText = null;
        target.benefitFourText = null;
        target.benefitSixText = null;
        target.benefitOneText = null;
        target.benefitTwoText = null;
        target.vipBadgeImage = null;

        // Removing the listeners drops the anonymous classes' hold on the fragment. These fields
        // are non-null after construction, because findRequiredView throws instead of returning
        // null.
        detailClickView.setOnClickListener(null);
        detailClickView = null;
        buyClickView.setOnClickListener(null);
        buyClickView = null;
        closeClickView.setOnClickListener(null);
        closeClickView = null;
    }
}
