/*
 * Binds and clears the three view fields of BottomGridPopup. ButterKnife.bind(this, view) finds
 * this class by its name and runs its constructor, which looks up each required view by id and
 * type. unbind() sets the fields back to null. A second call throws IllegalStateException, because
 * target is cleared on the first call.
 */
package com.evnenex.dol.ui.popwindow;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnenex.dol.R;

public class BottomGridPopup_ViewBinding implements Unbinder {
    private BottomGridPopup target;

    @UiThread
    public BottomGridPopup_ViewBinding(BottomGridPopup target, View source) {
        this.target = target;

        target.cancelLayout = Utils.findRequiredViewAsType(source, R.id.dEnR, "", LinearLayout.class);
        target.gridRecycler = Utils.findRequiredViewAsType(source, R.id.dArz, "", RecyclerView.class);
        target.cancelText = Utils.findRequiredViewAsType(source, R.id.diAa, "", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BottomGridPopup target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cancelLayout = null;
        target.gridRecycler = null;
        target.cancelText = null;
    }
}
