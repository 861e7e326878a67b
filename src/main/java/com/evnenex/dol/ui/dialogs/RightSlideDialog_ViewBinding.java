/*
 * Connects a RightSlideDialog to its layout by finding the two lists, the two titles and the close
 * area by id and storing each in the dialog's field. A missing id or a wrong widget type throws at
 * bind time. The close area gets a debounced click listener that calls onCloseClicked. unbind()
 * clears every field and detaches that listener.
 */
package com.evnenex.dol.ui.dialogs;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnenex.dol.R;

public class RightSlideDialog_ViewBinding implements Unbinder {
    private RightSlideDialog target;
    /**
     * Kept only so that unbind() can detach the close area's listener.
     */
    private View closeAreaView;

    @UiThread
    public RightSlideDialog_ViewBinding(RightSlideDialog rightSlideDialog) {
        // The lookups search the decor view, so the dialog's content must be set before binding.
        this(rightSlideDialog, rightSlideDialog.getWindow().getDecorView());
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        RightSlideDialog rightSlideDialog = this.target;
        // A second unbind() throws because the target was already cleared.
        if (rightSlideDialog == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        rightSlideDialog.alsList = null;
        rightSlideDialog.mlsList = null;
        rightSlideDialog.aTitleView = null;
        rightSlideDialog.mTitleView = null;
        rightSlideDialog.closeArea = null;
        // The listener holds the dialog, so clearing it lets the dialog be freed apart from the
        // view.
        this.closeAreaView.setOnClickListener(null);
        this.closeAreaView = null;
    }

    @UiThread
    public RightSlideDialog_ViewBinding(final RightSlideDialog rightSlideDialog, View view) {
        this.target = rightSlideDialog;
        rightSlideDialog.alsList = Utils.findRequiredViewAsType(view, R.id.dHKN, "field 'alsList'", RecyclerView.class);
        rightSlideDialog.mlsList = Utils.findRequiredViewAsType(view, R.id.daxl, "field 'mlsList'", RecyclerView.class);
        rightSlideDialog.aTitleView = Utils.findRequiredViewAsType(view, R.id.dgIe, "field 'aTitleView'", TextView.class);
        rightSlideDialog.mTitleView = Utils.findRequiredViewAsType(view, R.id.dgJD, "field 'mTitleView'", TextView.class);
        View closeView = Utils.findRequiredView(view, R.id.dhMP, "field 'closeArea' and method 'onCloseClicked'");
        rightSlideDialog.closeArea = Utils.castView(closeView, R.id.dhMP, "field 'closeArea'", RelativeLayout.class);
        this.closeAreaView = closeView;
        // Quick repeated taps reach onCloseClicked once, which avoids running dismiss() twice.
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                rightSlideDialog.onCloseClicked();
            }
        });
    }
}
