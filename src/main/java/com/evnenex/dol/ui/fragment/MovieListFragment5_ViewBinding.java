/*
 * Butter Knife binding for MovieListFragment5: the constructor finds the required RecyclerView by
 * its id in the given view and stores it in the fragment. unbind clears that field and throws if
 * called a second time.
 */
package com.evnenex.dol.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnenex.dol.R;

public class MovieListFragment5_ViewBinding implements Unbinder {
    private MovieListFragment5 target;

    @UiThread
    public MovieListFragment5_ViewBinding(MovieListFragment5 target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.daPC, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MovieListFragment5 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
