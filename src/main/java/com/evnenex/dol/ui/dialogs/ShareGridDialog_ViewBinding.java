/*
 * Binds a ShareGridDialog's close button, hint text and grid to its fields and sends debounced
 * close-button taps to onCloseClick. Lookups throw IllegalStateException when the layout lacks an
 * id, so binding must follow setting the content. unbind() may run only once; it clears the fields
 * and the close listener.
 */
package com.evnenex.dol.ui.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnenex.dol.R;
import com.evnenex.dol.ui.widget.IconImageView;

public class ShareGridDialog_ViewBinding implements Unbinder {
    private ShareGridDialog target;

    private View closeView;

    @UiThread
    public ShareGridDialog_ViewBinding(ShareGridDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShareGridDialog_ViewBinding(final ShareGridDialog dialog, View source) {
        this.target = dialog;

        View view;
        view = Utils.findRequiredView(source, R.id.dilm, "field 'closeButton' and method 'onCloseClick'");
        dialog.closeButton = Utils.castView(view, R.id.dilm, "field 'closeButton'", IconImageView.class);
        closeView = view;
        // The tapped view is passed on so that onCloseClick's id check sees the close button.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                dialog.onCloseClick(p0);
            }
        });
        dialog.hintText = Utils.findRequiredViewAsType(source, R.id.dHpU, "field 'hintText'", TextView.class);
        dialog.gridView = Utils.findRequiredViewAsType(source, R.id.dFiF, "field 'gridView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareGridDialog dialog = this.target;
        if (dialog == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        dialog.closeButton = null;
        dialog.hintText = null;
        dialog.gridView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
