/*
 * Binds ChoiceDialog2's four TextView fields to views found under a root view, and wires both
 * buttons to the dialog's click methods through debouncing listeners. The one-argument constructor
 * uses the dialog window's decor view as the root, so the dialog's content has to be set first.
 * unbind nulls the fields and detaches the listeners, and it may run only once per binding.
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

public class ChoiceDialog2_ViewBinding implements Unbinder {
    private ChoiceDialog2 target;
    /**
     * The clickable views are kept so that unbind can detach their listeners later.
     */
    private View firstButtonView;
    private View secondButtonView;

    @UiThread
    public ChoiceDialog2_ViewBinding(ChoiceDialog2 frade) {
        this(frade, frade.getWindow().getDecorView());
    }

    @Override
    @CallSuper
    public void unbind() {
        ChoiceDialog2 loader = target;
        if (loader == null) {
            // target is nulled on the first unbind, so a second call lands here and throws.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target = null;
            loader.titleText = null;
            loader.firstButton = null;
            loader.secondButton = null;
            loader.bodyText = null;
            // Removing the listeners drops the anonymous listeners' references to the dialog.
            firstButtonView.setOnClickListener(null);
            firstButtonView = null;
            secondButtonView.setOnClickListener(null);
            secondButtonView = null;
        }
    }

    @UiThread
    public ChoiceDialog2_ViewBinding(final ChoiceDialog2 frade, View view) {
        this.target = frade;
        frade.titleText = Utils.findRequiredViewAsType(view, R.id.dIBw, "field 'titleText'", TextView.class);
        // findRequiredView throws IllegalStateException with this description if the id is missing
        // from the layout.
        View btn = Utils.findRequiredView(view, R.id.diAa, "field 'firstButton' and method 'onCancelClick'");
        frade.firstButton = Utils.castView(btn, R.id.diAa, "field 'firstButton'", TextView.class);
        this.firstButtonView = btn;
        // The debouncing listener ignores a click that arrives before the previous one is handled,
        // so a double tap calls onCancelClick once.
        btn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                frade.onCancelClick();
            }
        });
        // The same local is reused for the second button, after the first view has been saved in
        // its field.
        btn = Utils.findRequiredView(view, R.id.dHrH, "field 'secondButton' and method 'onConfirmClick'");
        frade.secondButton = Utils.castView(btn, R.id.dHrH, "field 'secondButton'", TextView.class);
        this.secondButtonView = btn;
        btn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                frade.onConfirmClick();
            }
        });
        frade.bodyText = Utils.findRequiredViewAsType(view, R.id.dDtc, "field 'bodyText'", TextView.class);
    }
}
