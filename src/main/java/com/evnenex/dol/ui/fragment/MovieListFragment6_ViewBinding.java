/*
 * A ButterKnife binder for MovieListFragment6. It fills the list, the empty-state layout and its
 * text from source by id, and unbind sets all three back to null. A second unbind throws
 * IllegalStateException, because target is already null.
 */
package com.evnenex.dol.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnenex.dol.R;
import com.evnenex.dol.view.ItemListView;

public class MovieListFragment6_ViewBinding implements Unbinder {
    private MovieListFragment6 target;

    @UiThread
    public MovieListFragment6_ViewBinding(MovieListFragment6 target, View source) {
        this.target = target;

        // Required lookups make binding throw when an id is missing from the layout.
        target.movieList = Utils.findRequiredViewAsType(source, R.id.daJA, "", ItemListView.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.dGMJ, "", LinearLayout.class);
        target.emptyText = Utils.findRequiredViewAsType(source, R.id.daUs, "", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is cleared before the fields, so the guard stops any repeated call.
        MovieListFragment6 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.movieList = null;
        target.emptyLayout = null;
        target.emptyText = null;
    }
}
