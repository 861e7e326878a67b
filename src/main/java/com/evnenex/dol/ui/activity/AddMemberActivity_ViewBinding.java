/*
 * Wires AddMemberActivity's annotated fields and its click handler to views under a given root.
 * The constructor looks up each view by id, assigns it to the activity and attaches debounced
 * listeners that all call onViewClick; unbind undoes this. The one-argument constructor uses the
 * window's decor view as the root, so it has to run after the layout has been set.
 */
package com.evnenex.dol.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnenex.dol.R;
import com.evnenex.dol.ui.widget.IconImageView;

public class AddMemberActivity_ViewBinding implements Unbinder {
    private AddMemberActivity target;
    /**
     * The click views are kept in fields so unbind can remove their listeners later.
     */
    private View closeView;
    private View helpIconView;
    private View submitView;

    @UiThread
    public AddMemberActivity_ViewBinding(AddMemberActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing target first makes a second unbind throw instead of nulling the views twice.
        AddMemberActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.inputField = null;
        target.titleText = null;
        target.tipText = null;
        target.errorText = null;
        target.noteText = null;
        target.helpIcon = null;

        // Removing the listeners stops the views from holding the activity through the anonymous
        // listener classes.
        helpIconView.setOnClickListener(null);
        helpIconView = null;

        closeView.setOnClickListener(null);
        closeView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }

    @UiThread
    public AddMemberActivity_ViewBinding(final AddMemberActivity target, View view) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has a different type; the
        // string only labels that error.
        target.inputField = Utils.findRequiredViewAsType(view, R.id.dGli, "field 'inputField'", EditText.class);
        target.titleText = Utils.findRequiredViewAsType(view, R.id.dDtc, "", TextView.class);
        target.tipText = Utils.findRequiredViewAsType(view, R.id.digA, "", TextView.class);
        target.errorText = Utils.findRequiredViewAsType(view, R.id.dFCE, "", TextView.class);
        target.noteText = Utils.findRequiredViewAsType(view, R.id.dcmR, "", TextView.class);

        // The help icon is both a bound field and a click target, so it is looked up once, cast to
        // IconImageView and kept for unbind.
        View helpIconView = Utils.findRequiredView(view, R.id.dHLr, "field 'helpIcon' and method 'onViewClick'");
        target.helpIcon = Utils.castView(helpIconView, R.id.dHLr, "field 'helpIcon'", IconImageView.class);
        this.helpIconView = helpIconView;
        // DebouncingOnClickListener drops further clicks until a reset posted to the main thread
        // runs, so a quick double tap on submit sends a single request.
        helpIconView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });

        this.closeView = Utils.findRequiredView(view, R.id.dGMX, "method 'onViewClick'");
        this.closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });

        this.submitView = Utils.findRequiredView(view, R.id.dfqA, "method 'onViewClick'");
        this.submitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }
}
