/*
 * Binds TopicsDialog's two text fields and two click targets from a view tree, and clears them on
 * unbind. The confirm and cancel views get debounced listeners that call onConfirmClick and
 * onCancelClick. unbind() nulls the fields, removes both listeners and throws if it is called
 * twice.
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

public class TopicsDialog_ViewBinding implements Unbinder {
    private TopicsDialog target;
    private View cancelView;
    private View confirmView;

    @UiThread
    public TopicsDialog_ViewBinding(TopicsDialog target) {
        // The root is the dialog window's decor view, so the dialog content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TopicsDialog_ViewBinding(TopicsDialog target, View source) {
        this.target = target;
        // okText and titleText are only stored as fields and have no listeners.
        target.okText = Utils.findRequiredViewAsType(source, R.id.deBq, "", TextView.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.dbsa, "", TextView.class);
        // The confirm view is not kept in any dialog field. It is held here only so unbind can
        // detach its listener.
        View view = Utils.findRequiredView(source, R.id.dijo, "");
        this.confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onConfirmClick();
            }
        });
        // The cancel view, like the confirm view, exists here only as a click target.
        View view2 = Utils.findRequiredView(source, R.id.dgeV, "method 'onCancelClick'");
        this.cancelView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCancelClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // this.target is cleared before anything else, so a second call finds null and throws
        // IllegalStateException.
        TopicsDialog target = this.target;
        if (target != null) {
            this.target = null;
            target.okText = null;
            target.titleText = null;
            // Removing both listeners drops the anonymous classes' references to the dialog.
            this.confirmView.setOnClickListener(null);
            this.confirmView = null;
            this.cancelView.setOnClickListener(null);
            this.cancelView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
