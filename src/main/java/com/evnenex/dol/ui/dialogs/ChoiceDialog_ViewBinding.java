/*
 * ButterKnife view binding for ChoiceDialog. It looks up each annotated view in the given root,
 * stores it in the dialog's package-visible fields, and routes taps on the cancel link and the two
 * option containers to the dialog's click methods through debounced listeners. The three clickable
 * views are also kept here so that unbind can detach their listeners. unbind clears every field
 * and may run only once.
 */
package com.evnenex.dol.ui.dialogs;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnenex.dol.R;

public class ChoiceDialog_ViewBinding implements Unbinder {
    private ChoiceDialog target;

    private View cancelView;

    private View firstView;

    private View secondView;

    /**
     * Uses the window's decor view as the search root, so the dialog's content must already be set
     * when this runs.
     */
    @UiThread
    public ChoiceDialog_ViewBinding(ChoiceDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChoiceDialog_ViewBinding(final ChoiceDialog dialog, View source) {
        this.target = dialog;

        // Each required lookup throws if the id is missing or the view has another type, so a
        // layout change fails here rather than as a later null field.
        View view;
        dialog.headerText = Utils.findRequiredViewAsType(source, R.id.dDtc, "field 'headerText'", TextView.class);
        // The cancel link is looked up once and serves both as the field and as the click source.
        view = Utils.findRequiredView(source, R.id.dCWK, "field 'cancelLink' and method 'onCancelClick'");
        dialog.cancelLink = Utils.castView(view, R.id.dCWK, "field 'cancelLink'", TextView.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                dialog.onCancelClick();
            }
        });
        dialog.rootLayout = Utils.findRequiredViewAsType(source, R.id.dHsR, "field 'rootLayout'", RelativeLayout.class);
        // Taps are taken on the whole first container, not just its title, so the full row
        // responds.
        view = Utils.findRequiredView(source, R.id.deZw, "field 'firstContainer' and method 'onFirstClick'");
        dialog.firstContainer = Utils.castView(view, R.id.deZw, "field 'firstContainer'", LinearLayout.class);
        firstView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                dialog.onFirstClick();
            }
        });
        dialog.firstTitleView = Utils.findRequiredViewAsType(source, R.id.dgFT, "field 'firstTitleView'", TextView.class);
        dialog.firstDetailView = Utils.findRequiredViewAsType(source, R.id.dDck, "field 'firstDetailView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.dEaq, "field 'secondContainer' and method 'onSecondClick'");
        dialog.secondContainer = Utils.castView(view, R.id.dEaq, "field 'secondContainer'", LinearLayout.class);
        secondView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                dialog.onSecondClick();
            }
        });
        dialog.secondTitleView = Utils.findRequiredViewAsType(source, R.id.dgFe, "field 'secondTitleView'", TextView.class);
        dialog.secondDetailView = Utils.findRequiredViewAsType(source, R.id.dBle, "field 'secondDetailView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChoiceDialog dialog = this.target;
        if (dialog == null)
            throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so a second unbind hits the check above instead of touching
        // released views.
        this.target = null;
        dialog.headerText = null;
        dialog.cancelLink = null;
        dialog.rootLayout = null;
        dialog.firstContainer = null;
        dialog.firstTitleView = null;
        dialog.firstDetailView = null;
        dialog.secondContainer = null;
        dialog.secondTitleView = null;
        dialog.secondDetailView = null;
        // Listeners are detached as well as dropped, so a view that outlives the binding cannot
        // call back into the dialog.
        cancelView.setOnClickListener(null);
        cancelView = null;
        firstView.setOnClickListener(null);
        firstView = null;
        secondView.setOnClickListener(null);
        secondView = null;
    }
}
