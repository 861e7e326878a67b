/*
 * Binds SearchActivity's eleven view fields to views found by id under a root view, and clears
 * them again on unbind.
 */
package com.evnenex.dol.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnenex.dol.R;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.ui.widget.SearchEditText;

public class SearchActivity_ViewBinding implements Unbinder {
    private SearchActivity target;

    @UiThread
    public SearchActivity_ViewBinding(final SearchActivity target) {
        // Uses the window's decor view as the root, so every id is looked up across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind finds target already null and throws, so each binding can be unbound
        // only once.
        final SearchActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // The target is cleared first, and then every bound field is set to null so that the
        // activity no longer holds references to its views.
        this.target = null;
        target.titleText = null;
        target.hintText = null;
        target.expandLayout = null;
        target.searchBarLayout = null;
        target.searchInput = null;
        target.searchIcon = null;
        target.closeIcon = null;
        target.arrowIcon = null;
        target.countText = null;
        target.subtitleText = null;
        target.drawableView = null;
    }

    @UiThread
    public SearchActivity_ViewBinding(final SearchActivity target, View rootView) {
        this.target = target;
        // Each lookup throws if the id is missing or the view has the wrong type. Views whose
        // description string is empty give an error message that does not name the field.
        target.titleText = Utils.findRequiredViewAsType(rootView, R.id.dfzd, "field 'titleText'", TextView.class);
        target.hintText = Utils.findRequiredViewAsType(rootView, R.id.dESU, "", TextView.class);
        target.expandLayout = Utils.findRequiredViewAsType(rootView, R.id.dAAt, "", LinearLayout.class);
        target.searchBarLayout = Utils.findRequiredViewAsType(rootView, R.id.diVn, "", RelativeLayout.class);
        target.searchInput = Utils.findRequiredViewAsType(rootView, R.id.dFaH, "", SearchEditText.class);
        target.searchIcon = Utils.findRequiredViewAsType(rootView, R.id.dHSF, "", ImageView.class);
        target.closeIcon = Utils.findRequiredViewAsType(rootView, R.id.dCxE, "", ImageView.class);
        target.arrowIcon = Utils.findRequiredViewAsType(rootView, R.id.dFNt, "", ImageView.class);
        target.countText = Utils.findRequiredViewAsType(rootView, R.id.dixT, "field 'countText'", TextView.class);
        target.subtitleText = Utils.findRequiredViewAsType(rootView, R.id.dahs, "", TextView.class);
        target.drawableView = Utils.findRequiredViewAsType(rootView, R.id.dIHu, "", IconImageView.class);
    }
}
