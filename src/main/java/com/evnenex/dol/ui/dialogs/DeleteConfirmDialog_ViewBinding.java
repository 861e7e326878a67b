/*
 * Binds DeleteConfirmDialog's views in the manner of ButterKnife's generated bindings. The
 * constructor looks up each required view by id, stores it in the dialog's fields and routes
 * clicks on four views to onOptionClick, keeping those four views so that unbind can detach their
 * listeners. unbind clears the dialog's fields and the stored views, and it may run only once.
 */
package com.evnenex.dol.ui.dialogs;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnenex.dol.R;

public class DeleteConfirmDialog_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses the null value to detect a second call.
     */
    private DeleteConfirmDialog target;
    private View hiddenPanelView;
    private View confirmButtonView;
    private View firstOptionView;
    private View secondOptionView;

    /**
     * Binds against the dialog window's decor view, so the dialog's content must already be set
     * for the required views to be found.
     */
    @UiThread
    public DeleteConfirmDialog_ViewBinding(DeleteConfirmDialog frade) {
        this(frade, frade.getWindow().getDecorView());
    }

    @Override
    @CallSuper
    public void unbind() {
        DeleteConfirmDialog loader = this.target;
        if (loader == null) {
            // A second unbind throws instead of silently doing nothing.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            loader.contentText = null;
            loader.hiddenPanel = null;
            loader.confirmButton = null;
            loader.titleText = null;
            loader.cancelText = null;
            loader.confirmText = null;
            // Detaching the listeners drops the anonymous listeners' references to the dialog.
            this.hiddenPanelView.setOnClickListener(null);
            this.hiddenPanelView = null;
            this.confirmButtonView.setOnClickListener(null);
            this.confirmButtonView = null;
            this.firstOptionView.setOnClickListener(null);
            this.firstOptionView = null;
            this.secondOptionView.setOnClickListener(null);
            this.secondOptionView = null;
        }
    }

    @UiThread
    public DeleteConfirmDialog_ViewBinding(final DeleteConfirmDialog frade, View view) {
        this.target = frade;
        // findRequiredView throws, naming the field in its message, when the id is missing from
        // the layout, so a layout without these ids fails at bind time.
        frade.contentText = Utils.findRequiredViewAsType(view, R.id.deRl, "field 'contentText'", TextView.class);
        View view2 = Utils.findRequiredView(view, R.id.davf, "field 'hiddenPanel' and method 'onOptionClick'");
        frade.hiddenPanel = Utils.castView(view2, R.id.davf, "field 'hiddenPanel'", LinearLayout.class);
        this.hiddenPanelView = view2;
        // DebouncingOnClickListener ignores clicks that arrive before its re-enable has run on the
        // main thread, so a fast double tap does not call onOptionClick twice.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                frade.onOptionClick(v);
            }
        });
        view2 = Utils.findRequiredView(view, R.id.dHRA, "field 'confirmButton' and method 'onOptionClick'");
        frade.confirmButton = Utils.castView(view2, R.id.dHRA, "field 'confirmButton'", LinearLayout.class);
        this.confirmButtonView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                frade.onOptionClick(v);
            }
        });
        frade.titleText = Utils.findRequiredViewAsType(view, R.id.dGHt, "field 'titleText'", TextView.class);
        frade.cancelText = Utils.findRequiredViewAsType(view, R.id.dcEh, "field 'cancelText'", TextView.class);
        frade.confirmText = Utils.findRequiredViewAsType(view, R.id.dfBg, "field 'confirmText'", TextView.class);
        // dFxV and dbhP have no dialog field; only their views are kept here, so unbind can clear
        // their listeners.
        view2 = Utils.findRequiredView(view, R.id.dFxV, "method 'onOptionClick'");
        this.firstOptionView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                frade.onOptionClick(p0);
            }
        });
        view2 = Utils.findRequiredView(view, R.id.dbhP, "method 'onOptionClick'");
        this.secondOptionView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                frade.onOptionClick(p0);
            }
        });
    }
}
