/*
 * Finds the two views GenreListActivity uses, writes them into its fields and nulls them again on
 * unbind. findRequiredViewAsType throws if an id is missing or its view has another type.
 */
package com.evnenex.dol.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnenex.dol.R;

public class GenreListActivity_ViewBinding implements Unbinder {
    private GenreListActivity target;

    @UiThread
    public GenreListActivity_ViewBinding(GenreListActivity target) {
        // With no explicit root, lookups search the activity's whole window decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GenreListActivity_ViewBinding(GenreListActivity target, View source) {
        this.target = target;

        target.titleText = Utils.findRequiredViewAsType(source, R.id.dfzd, "", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.dcuk, "field 'toolbar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GenreListActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, so a second unbind throws instead of repeating the work.
        this.target = null;

        target.titleText = null;
        target.toolbar = null;
    }
}
