/*
 * ButterKnife binding for InputDialog. It fills the input, header, title and cancel-label fields
 * and attaches debounced tap listeners that call onCancelClick and onConfirmClick. unbind may run
 * once; it clears the fields and detaches both listeners.
 */
package com.evnenex.dol.ui.dialogs;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnenex.dol.R;

public class InputDialog_ViewBinding implements Unbinder {
    private InputDialog target;

    private View confirmClickView;

    private View cancelClickView;

    @UiThread
    public InputDialog_ViewBinding(InputDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InputDialog_ViewBinding(final InputDialog target, View source) {
        this.target = target;

        View view;
        target.inputField = Utils.findRequiredViewAsType(source, R.id.didF, "field 'inputField'", EditText.class);
        // The header view's id is also the confirm click source, so the header text labels the
        // confirm action.
        target.headerView = Utils.findRequiredViewAsType(source, R.id.dhSm, "field 'headerView'", TextView.class);
        target.titleView = Utils.findRequiredViewAsType(source, R.id.dDtc, "field 'titleView'", TextView.class);
        target.cancelLabelView = Utils.findRequiredViewAsType(source, R.id.dANZ, "field 'cancelLabelView'", TextView.class);
        // The cancel label is looked up a second time here as a plain click source; both lookups
        // return the same view.
        view = Utils.findRequiredView(source, R.id.dANZ, "method 'onCancelClick'");
        cancelClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancelClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.dhSm, "method 'onConfirmClick'");
        confirmClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onConfirmClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        InputDialog target = this.target;
        // Throws on a second call, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.inputField = null;
        target.headerView = null;
        target.titleView = null;
        target.cancelLabelView = null;

        // Detaching the listeners stops a view that outlives the binding from calling into a
        // dialog whose fields are now null.
        cancelClickView.setOnClickListener(null);
        cancelClickView = null;
        confirmClickView.setOnClickListener(null);
        confirmClickView = null;
    }
}
